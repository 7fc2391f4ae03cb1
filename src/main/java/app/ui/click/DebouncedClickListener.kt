package app.ui.click

import android.view.View
import com.library.common.ext.ViewExtensions

/**
 * Runs [action] only when the last accepted click on a view with the same id
 * happened more than [intervalMillis] ago.
 */
class DebouncedClickListener(
    val intervalMillis: Long,
    val action: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        // A view id with no recorded click reads as 0. Views sharing an id share one debounce
        // timer.
        val lastTime = ViewExtensions.lastClickMap.value[v.id] ?: 0L
        val now = System.currentTimeMillis()
        // A click exactly intervalMillis after the last accepted one is still rejected.
        if (now - lastTime <= intervalMillis) return
        ViewExtensions.lastClickMap.value[v.id] = now
        action(v)
    }
}
