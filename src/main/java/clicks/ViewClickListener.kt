package clicks

import android.view.View
import com.cb.peachu.mine.activity.ChatCardActivity

/** ChatCardActivity's clicks by [kind]: 0 send (card charge), anything else back. */
class ViewClickListener(private val activity: ChatCardActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) ChatCardActivity.onSendClick(activity, v) else ChatCardActivity.onBackClick(activity, v)
    }
}
