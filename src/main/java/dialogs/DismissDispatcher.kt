package dialogs

import android.content.DialogInterface
import com.social.peachu.PeauchApp

/** Dialog dismiss handler; kind 0: the app-level alert closed, so PeauchApp may show it again. */
class DismissDispatcher(val target: Any?, val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> (target as PeauchApp).isDialogShown = false
        }
    }
}
