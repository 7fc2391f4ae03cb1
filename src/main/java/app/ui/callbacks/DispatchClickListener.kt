/*
 * Routes a click to one of fifteen branches: kinds 0 to 13 each have their own branch, and any
 * other value goes to the program-list order handler. Each branch casts the two slots to the types
 * its handler takes. Most casts are nullable, so a null is handed on to the handler, but kinds 4,
 * 8 and 13 cast both slots to non-null types, and kind 7 casts its second slot that way, so a null
 * there throws. Hang-up (kind 8) is the only branch with its own logic: it builds a confirmation
 * dialog instead of delegating.
 */
package app.ui.callbacks

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import call.clicks.CallUserHolder
import call.clicks.ConfirmDialogListener
import com.cb.peachu.baseres.AppAlertDialog
import com.cb.peachu.callkit.R
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.home.adapter.BannerHomeAdapter
import com.cb.peachu.home.adapter.HotAnchorAdapter
import com.cb.peachu.home.adapter.HotAnchorAdapterB
import com.cb.peachu.home.adapter.RankAdapter
import com.cb.peachu.imkit.adapter.ChattingAdapter
import com.cb.peachu.mine.MineFragment
import com.cb.peachu.programkit.ProgramListAdapter
import com.cb.peachu.storeui.coin.DiamondsActivity
import com.cb.peachu.storeui.vip.VipWillingnessDialog
import com.cb.peachu.ugc.ReportAdapter
import com.cb.peachu.ugc.ReportDialog
import com.cb.rtm.im.entity.custom.OfficialNotityMessage
import com.cb.rtm.im.entity.custom.OfficialPayActivityMessage
import com.cb.rtm.im.entity.custom.OfficialVipMessage
import com.cb.yx.adapter.BannerYxAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.entity.RankData
import com.net.httpworker.entity.UserData
import com.net.httpworker.entity.yx.Banner

/**
 * Click listener holding two arguments; the action is chosen by [clickKind].
 */
public class DispatchClickListener(val arg1: Any?, val arg2: Any?, val clickKind: Int) : View.OnClickListener {

    /**
     * The view is non-null here, unlike the parameter in ActionClickListener, so kind 8 can read
     * v.context without a check.
     */
    override fun onClick(v: View) {
        when (clickKind) {
            // Each of kinds 0 to 7 passes the slots on in the order its handler declares them, and
            // that order differs: kind 2 puts the banner in arg1, while kind 3 puts the adapter in
            // arg1.
            0 -> ReportDialog.handleSubmitClick(
                arg1 as ReportDialog?,
                arg2 as ReportAdapter?,
                v
            )

            1 -> BannerHomeAdapter.onBannerClick(
                arg1 as Banner?,
                arg2 as BannerHomeAdapter.BannerHolder?,
                v
            )

            2 -> HotAnchorAdapter.onBannerClick(
                arg1 as Banner?,
                arg2 as HotAnchorAdapter?,
                v
            )

            3 -> HotAnchorAdapterB.onLikeClick(
                arg1 as HotAnchorAdapterB?,
                arg2 as AnchorBean?,
                v
            )

            // Both casts are non-null, so a null RankAdapter or RankData throws before the handler
            // runs.
            4 -> RankAdapter.onAddFriendClick(
                arg1 as RankAdapter,
                arg2 as RankData,
                v
            )

            5 -> DiamondsActivity.onProductContinueClick(
                arg1 as DiamondsActivity?,
                arg2 as Product?,
                v
            )

            6 -> VipWillingnessDialog.handleCloseClick(
                arg1 as ValueAnimator?,
                arg2 as VipWillingnessDialog?,
                v
            )

            7 -> BannerYxAdapter.onBannerClick(
                arg1 as Banner?,
                arg2 as BannerYxAdapter.BannerHolder,
                v
            )

            8 -> {
                val activity = arg1 as CallActivity
                val holder = arg2 as CallUserHolder
                // Ask for confirmation before hanging up
                if (activity.isEnable) {
                    val context = v.context
                    val hangUp = context.getString(R.string.hang_up)
                    val hangUpTip = context.getString(R.string.hang_up_tip)
                    // The confirm button goes to a ConfirmDialogListener built from holder.owner
                    // with kind 1. When isEnable is false the click does nothing at all.
                    val listener = ConfirmDialogListener(holder.owner, 1)
                    val dialog = AppAlertDialog()
                    dialog.setOnButtonClickListener(listener)
                    // Uses the same three keys as the alert built in DispatchRunnable kind 5.
                    val bundle = Bundle()
                    bundle.putString("message", hangUpTip)
                    bundle.putString("cancelText", "")
                    bundle.putString("confirmText", hangUp)
                    dialog.showDialog(context, bundle)
                }
            }

            // Kinds 9 to 12 all go to ChattingAdapter. Kinds 9 and 12 take the message first,
            // while kinds 10 and 11 take the adapter first.
            9 -> ChattingAdapter.onOfficialNotifyClicked(
                arg1 as OfficialNotityMessage?,
                arg2 as ChattingAdapter?,
                v
            )

            10 -> ChattingAdapter.onImagePreviewClicked(
                arg1 as ChattingAdapter?,
                arg2 as LocalMedia?,
                v
            )

            11 -> ChattingAdapter.onPayActivityClicked(
                arg1 as ChattingAdapter?,
                arg2 as OfficialPayActivityMessage?,
                v
            )

            12 -> ChattingAdapter.onOfficialVipClicked(
                arg1 as OfficialVipMessage?,
                arg2 as ChattingAdapter?,
                v
            )

            // Both casts are non-null, so a null user or fragment throws.
            13 -> MineFragment.onVipTicketClick(
                arg1 as UserData,
                arg2 as MineFragment,
                v
            )

            else -> ProgramListAdapter.onPlaceOrderClick(
                arg1 as ProgramListAdapter?,
                arg2 as ProgramList?,
                v
            )
        }
    }
}
