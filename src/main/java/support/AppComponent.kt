package support

import android.view.ViewGroup
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/** The one app-wide preload of a call video: its player, URL and the view that holds it. */
object AppComponent {
    @JvmStatic var preloadPlayer: StandardGSYVideoPlayer? = null
    @JvmStatic var preloadUrl: String? = null
    @JvmStatic var preloadContainer: ViewGroup? = null
}
