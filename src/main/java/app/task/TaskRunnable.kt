/*
 * Runs one fixed app-wide action when executed. It can close the match success page or start
 * CallActivity, and it can stop playback or start a looping ringtone. It can also show or hide a
 * loading dialog, refresh the gift account, or open the diamond store with its payment event
 * source set. No state is kept between runs apart from the usageId chosen at construction.
 */
package app.task

import android.content.Intent
import android.media.MediaPlayer
import androidx.fragment.app.FragmentActivity
import com.cb.peachu.callkit.R
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.giftkit.GiftDialog
import com.cb.router.provider.ConstellationServiceProvider
import com.net.httpworker.entity.payEventValue
import com.social.peachu.PeauchApp
import com.library.common.base.ActivityTracker
import com.cb.rtm.im.MessageObserver
import app.render.LoadingDialogUtils
import app.router.RouterHelper
import app.media.DatabaseProvider

/**
 * This runs one fixed action chosen by usageId (0-7, 9, 12); any other id does nothing.
 */
class TaskRunnable: Runnable {
    private val usageId:Int

    constructor(usageId: Int){
        this.usageId = usageId
    }

    private fun notifyStatusListeners() {
        synchronized(MessageObserver.statusListeners) {
            for (wr in MessageObserver.statusListeners) {
            }
        }
    }

    override fun run() {
        when(usageId){
            0->synchronized(MessageObserver.statusListeners) {
                for (wr in MessageObserver.statusListeners) {
                }
            }
            1->{
                notifyStatusListeners()
            }
            2->{
                ConstellationServiceProvider.closeMatchSuccessPage()
            }
            3->{
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // application instance rather than from an Activity.
                val intent = Intent(PeauchApp.instance, CallActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                PeauchApp.instance.startActivity(intent)
            }
            4->{
                DatabaseProvider.stop()
            }
            5->{
                // The dialog is shown only when the top activity is a FragmentActivity other than
                // CallActivity; in any other case nothing happens.
                val activity = ActivityTracker.getTopActivity()
                if (activity is FragmentActivity) {
                    if (activity !is CallActivity) {
                        LoadingDialogUtils.show(activity)
                    }
                }
            }
            6->{
                LoadingDialogUtils.dismiss()
            }
            7->{
                try {
                    // stop() runs before ringtonePlayer is replaced, the same call that case 4
                    // makes.
                    DatabaseProvider.stop()

                    // If create returns null, the safe calls below do nothing, and any exception
                    // in this block is swallowed, so a failure just means no ring.
                    DatabaseProvider.ringtonePlayer = MediaPlayer.create(
                        PeauchApp.instance,
                        R.raw.call_ring
                    )
                    // Looping keeps the ring playing until the player is stopped elsewhere.
                    DatabaseProvider.ringtonePlayer?.isLooping = true
                    DatabaseProvider.ringtonePlayer?.start()
                }catch (e:Exception){}
            }
            9->{
                GiftDialog.refreshGiftAccount()
            }
            12->{
                RouterHelper.getInstance()
                // The store page gets source "bind_list", and the same value is then written to
                // order_source on payEventValue.
                val postcard = RouterHelper.build("/store/diamonds/activity")
                postcard.withString("source", "bind_list").navigation()
                // payEventValue is read, changed and assigned back, so its setter runs with the
                // updated order_source.
                val event = payEventValue
                event.order_source = "bind_list"
                payEventValue = event
            }
        }
    }
}
