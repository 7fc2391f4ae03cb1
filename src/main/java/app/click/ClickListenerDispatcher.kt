/*
 * Routes clicks from many screens through one listener class. The constructor captures a target
 * object and an integer kind. On each click, onClick uses kind to pick a static handler on the
 * owning class and casts target to the type that handler expects. A kind that does not match its
 * target only fails when the view is clicked, as a ClassCastException from the cast. Most branches
 * pass the clicked view along, while kinds 2 and 24 act on the target directly.
 */
package app.click

import android.view.View
import android.widget.PopupWindow

import com.cb.peachu.callkit.adapter.VideoChatAdapter
import com.cb.peachu.favlan.LanguageActivity
import com.cb.peachu.home.activity.RankActivity
import com.cb.peachu.home.dialog.LanguageFilterPopupA
import com.cb.peachu.home.dialog.RecommondDialog
import com.cb.peachu.home.fragment.HomeFragment
import com.cb.peachu.imkit.adapter.ChattingAdapter
import com.cb.peachu.imkit.adapter.HistoryRecordAdapter
import com.cb.peachu.imkit.adapter.VideoRecommendAdapter
import com.cb.peachu.imkit.databinding.ActivityVideoRecommendBinding
import com.cb.peachu.imkit.ui.ConversationFragment
import com.cb.peachu.imkit.ui.LikeMeFragment
import com.cb.peachu.imkit.ui.StrangerActivity
import com.cb.peachu.imkit.ui.VideoRecommendActivity
import com.cb.peachu.storeui.card.CardRewardsDialog
import com.cb.peachu.storeui.card.PaymentCardDialog
import com.cb.peachu.storeui.coin.CoinChargeDialog
import com.cb.peachu.storeui.coin.DiamondsActivity
import com.cb.peachu.storeui.pay.NewWebPayActivity
import com.cb.peachu.storeui.vip.VipChargeDialog
import com.cb.peachu.storeui.vip.VipWillingnessDialog
import com.cb.peachu.ugc.ProfileAlbumAdapter
import com.cb.peachu.ugc.ReportDialog
import com.cb.rtm.im.entity.custom.NotifyMsg
import com.cb.yx.YxWebActivity
import com.cb.yx.adapter.YxListAdapter
import com.library.common.base.BottomOptionDialog
import com.net.httpworker.entity.yx.YxBean
import com.sysaza.web.WebActivity
import com.cb.pay.WebviewPayActivity
import app.home.popup.LanguageFilterPopup

/**
 * Shared click listener that forwards a click to the handler selected by [kind],
 * passing along the captured [target].
 */
class ClickListenerDispatcher(
    val target: Any?,
    val kind: Int
) : View.OnClickListener {
    /**
     * The kind is fixed at construction, so one instance always takes the same branch. Nothing
     * checks the target's type before the cast.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> CardRewardsDialog.onIKnowClick(target as CardRewardsDialog, view)
            1 -> PaymentCardDialog.onPayButtonClick(target as PaymentCardDialog, view)
            2 -> {
                // Kind 2 expects a NewWebPayActivity, which the assignment shows is a
                // WebviewPayActivity. It is finished in place, with no handler call and no use of
                // view.
                val activity: WebviewPayActivity = target as NewWebPayActivity
                activity.finish()
            }
            3 -> ProfileAlbumAdapter.onAddAlbumClick(target as ProfileAlbumAdapter, view)
            4 -> ReportDialog.handleCloseClick(target as ReportDialog, view)
            7 -> RankActivity.onViewClicked(target as RankActivity, view)
            8 -> HomeFragment.onNewPackClick(target as HomeFragment, view)
            9 -> ConversationFragment.onCloseNotificationClick(target as ConversationFragment, view)
            10 -> LikeMeFragment.onSeeWhoLikeClick(target as LikeMeFragment, view)
            11 -> StrangerActivity.onClearUnreadClick(target as StrangerActivity, view)
            // Unlike its neighbours, kind 12 captures the view binding rather than the activity,
            // and the activity's handler receives that binding.
            12 -> VideoRecommendActivity.onGuideClick(target as ActivityVideoRecommendBinding, view)
            13 -> CoinChargeDialog.onCloseClick(target as CoinChargeDialog, view)
            14 -> DiamondsActivity.onBackClick(target as DiamondsActivity, view)
            15 -> VipChargeDialog.onCloseClicked(target as VipChargeDialog, view)
            16 -> VipWillingnessDialog.handleProductClick(target as VipWillingnessDialog, view)
            // Kind 17 captures a YxBean item rather than the adapter instance.
            17 -> YxListAdapter.onItemClick(target as YxBean, view)
            18 -> BottomOptionDialog.onOptionClick(target as BottomOptionDialog, view)
            19 -> WebActivity.handleToolBarBackClick(target as WebActivity, view)
            20 -> VideoChatAdapter.bindTextMsgClick(target as VideoChatAdapter, view)
            21 -> LanguageActivity.saveClickHandler(target as LanguageActivity, view)
            22 -> YxWebActivity.onBackClick(target as YxWebActivity, view)
            23 -> LanguageFilterPopupA.onBackgroundClick(target as LanguageFilterPopupA, view)
            24 -> {
                // Kind 24 treats the LanguageFilterPopup as a PopupWindow and dismisses it,
                // leaving view unused.
                val window: PopupWindow = target as LanguageFilterPopup
                window.dismiss()
            }
            25 -> RecommondDialog.onCloseClick(target as RecommondDialog, view)
            26 -> ChattingAdapter.onNotifyClicked(target as NotifyMsg, view)
            // Kind 27 captures a String and is the only handler here that takes view before
            // target.
            27 -> ChattingAdapter.onAvatarClicked(view, target as String)
            // Any kind not matched above, including 5, 6, negatives and values over 28, reaches
            // the else branch, which casts target to VideoRecommendAdapter.
            28 -> HistoryRecordAdapter.showUnderConstructionToast(target as HistoryRecordAdapter, view)
            else -> VideoRecommendAdapter.onCallClick(target as VideoRecommendAdapter, view)
        }
    }
}
