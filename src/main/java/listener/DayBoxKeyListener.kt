package listener

import android.view.KeyEvent
import android.view.View
import com.cb.peachu.sign.DayBoxDialog
import daybox.DayBoxClickListener

/** Back key on the day box: closes it as the close button of the given DayBoxClickListener action does. */
class DayBoxKeyListener(private val dialog: DayBoxDialog, private val action: Int) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) DayBoxClickListener(dialog, action).onClick(v)
        return true
    }
}
