/*
 * Per-tick countdown for a program unlock. Each call copies the shared counter into the program's
 * second field and then decrements the counter. When the copied value is zero, it slides the
 * unlock banner in, schedules its exit and sends an unlock analytics event. The counter is shared
 * by reference, so whoever creates the ticks sets the starting value.
 */
package com.cb.peachu.callkit.ui

import call.clicks.CallLikeAnimRunnable
import com.cb.peachu.callkit.CommonCallManager
import com.app.report.AnalyticsTracker
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.library.common.ext.ViewExtensions
import com.net.httpworker.entity.ProgramList
import kotlin.jvm.internal.Ref
import app.callkit.CallManagerProvider

class ProgramListDisposable(
    private val list: ProgramList,
    private val counter: Ref.IntRef,
    private val activity: CallActivity
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // This is a post-decrement: with the counter at 2, ticks record 2, 1 and 0 and fire only
        // on the third; later ticks record negatives and never fire again.
        var num = counter.element
        counter.element = counter.element - 1
        list.second = num
        if (list.second == 0) {
            val programMessage = ProgramMessage()
            programMessage.programId = list.programId
            programMessage.programName = list.programName
            programMessage.programPrice = list.programPrice
            val itemShowCallback = activity.callingHolder
            if (itemShowCallback != null) {
                val binding = itemShowCallback.binding
                if (binding != null) {
                    // Hiding first resets the banner, so the slide-in below always starts from a
                    // hidden state.
                    val hide2 = binding.cslUnlockProLayout
                    if (hide2 != null) {
                        ViewExtensions.hide(hide2)
                    }
                }
                val show = binding?.cslUnlockProLayout
                if (show != null) {
                    show.post {
                        // The unlock banner slides in from the left; CallLikeAnimRunnable 1 slides it out.
                        ViewExtensions.show(show)
                        // The start offset equals the banner's width, e.g. a 400 px banner starts
                        // at -400 and eases to 0 over 300 ms.
                        show.translationX = -show.width.toFloat()
                        show.animate().setDuration(300).translationX(0f)
                    }
                }
                val hide3 = binding?.cslUnlockProLayout
                if (hide3 != null) {
                    // Fires 3.5 s after the tick, about 3.2 s after the 300 ms slide-in ends.
                    hide3.postDelayed(
                        CallLikeAnimRunnable(itemShowCallback, 1),
                        3500L
                    )
                }
            }
            val kv = mutableMapOf<String, String?>()
            CommonCallManager.instance
            kv["anchor_id"] = CallManagerProvider.manager().peerId.toString()
            kv["program_id"] = list.programId.toString()
            kv["program_name"] = list.programName
            kv["program_price"] = list.programPrice.toString()
            // Any type other than 1 is reported as anchor.
            kv["program_tepe"] = if (list.type == 1) "official" else "anchor"
            AnalyticsTracker.track("unlock_program_video_call", kv)
        }
    }
}
