package app.home.popup

import android.app.Activity

/** Home popup click hook: its content is shown over the activity it fired in (callback TaskRunnable kind 24). */
class ActivityClickListener(@JvmField val content: Content) {
    /** What the popup shows over an activity. */
    fun interface Content {
        fun show(activity: Activity)
    }
}
