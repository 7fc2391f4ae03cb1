/*
 * On a message whose `what` equals `image.ANIM_STOP`, clears `image.isLoading` and ignores all
 * other messages. The no-argument `Handler` constructor binds to the creating thread's `Looper`.
 */
package app.ui.anim

import android.os.Handler
import android.os.Message
import com.ui.view.LoadingImage
import java.lang.ref.WeakReference

class LoadingHandler(val image: LoadingImage, loadingImage: LoadingImage) : Handler() {
    private val _targetLayout: WeakReference<LoadingImage> = WeakReference<LoadingImage>(loadingImage)

    override fun handleMessage(msg: Message) {
        when(msg.what){
            image.ANIM_STOP->{
                image.isLoading = false
            }

        }

    }
}
