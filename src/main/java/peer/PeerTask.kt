package peer

import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import com.social.peachu.PeauchApp

/** Kind 0 removes the incoming-call notification that was posted under the peer's uid. */
class PeerTask(private val peerId: String?, private val kind: Int) : Runnable {
    override fun run() {
        val id = peerId
        if (kind == 0 && !id.isNullOrEmpty() && TextUtils.isDigitsOnly(id) && id.length < 10) {
            NotificationManagerCompat.from(PeauchApp.instance).cancel(id.toInt())
        }
    }
}
