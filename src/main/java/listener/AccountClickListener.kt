package listener

import android.view.View
import com.cb.peachu.mine.dialog.AccountDialog

/** AccountDialog's clicks by [index]: 0 closes it, 1 copies the user id, 2 copies the password. */
class AccountClickListener(private val dialog: AccountDialog, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> dialog.dismissDialog()
            1 -> dialog.copyAccountInfo(dialog.pwdData?.id)
            else -> dialog.copyAccountInfo(dialog.pwdData?.pwd)
        }
    }
}
