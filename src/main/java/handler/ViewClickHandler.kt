package handler

import android.view.View

/** Click listener whose kind picks the job for target. 8: the recorder panel's keyboard button hides the panel (target). */
class ViewClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 8) (target as View).visibility = View.GONE
    }
}
