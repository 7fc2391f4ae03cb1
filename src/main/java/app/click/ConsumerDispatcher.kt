/*
 * Adapts an RxJava Consumer so one class can serve many subscriptions. The constructor fixes an
 * integer kind and a one-argument function. On each emission, accept either calls function on the
 * value itself or passes both to a static handler on a presenter, activity, fragment or dialog.
 * Every branch receives the same value and function, so the chosen handler is the only thing that
 * changes.
 */
package app.click

import com.cb.home.HotPresenter
import com.cb.home.MainPresenter
import com.cb.match.ConstellationPresenter
import com.cb.match.MatchingPresenter
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.home.activity.AnchorHomeActivity
import com.cb.peachu.home.fragment.DiscoverFragment
import com.cb.peachu.imkit.ui.ChattingActivity
import com.cb.peachu.storeui.card.PaymentCardDialog

import io.reactivex.functions.Consumer

/**
 * Rx consumer that either invokes [function] directly or hands the value and
 * [function] to the handler selected by [kind].
 */
class ConsumerDispatcher(
    val kind: Int,
    val function: Function1<Any?, Any?>
) : Consumer<Any?> {
    /**
     * Kinds 1 through 8 and 16 call function directly, so those instances behave like a plain
     * lambda consumer.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> PaymentCardDialog.accept(value, function)
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            3 -> function.invoke(value)
            4 -> function.invoke(value)
            5 -> function.invoke(value)
            6 -> function.invoke(value)
            7 -> function.invoke(value)
            8 -> function.invoke(value)
            // From here on each branch hands value and function to a named static handler, and
            // that handler decides whether and when function runs.
            9 -> HotPresenter.invokeFunction(value, function)
            10 -> MainPresenter.acceptAdvertiserId(value, function)
            11 -> MainPresenter.acceptStartReportStay(value, function)
            12 -> MainPresenter.acceptReportEvent(value, function)
            13 -> MainPresenter.acceptRateScoreDialog(value, function)
            14 -> MainPresenter.acceptBroadcastInterval(value, function)
            15 -> MainPresenter.acceptReceiveEvent(value, function)
            16 -> function.invoke(value)
            17 -> ConstellationPresenter.invokeStart(value, function)
            18 -> ConstellationPresenter.invokeStartConstellation(value, function)
            19 -> ConstellationPresenter.invokeLaunchCountDown(value, function)
            20 -> ConstellationPresenter.invokeNextMatch(value, function)
            21 -> MatchingPresenter.acceptCountDownTick(value, function)
            22 -> AnchorHomeActivity.acceptItem(value, function)
            23 -> DiscoverFragment.acceptUserStatus(value, function)
            24 -> ChattingActivity.invokeVoiceGuide(value, function)
            25 -> ChattingActivity.invokeFreeMsgCountDown(value, function)
            26 -> ChattingActivity.invokeBubbleDelay(value, function)
            27 -> ChattingActivity.invokeCountDown(value, function)
            // A kind not listed, such as a negative number or one over 28, falls to the else
            // branch, CallActivity.runProgramList.
            28 -> ChattingActivity.invokeReadyRecord(value, function)
            else -> CallActivity.runProgramList(value, function)
        }
    }
}
