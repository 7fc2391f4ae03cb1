/*
 * One listener object serves many unrelated screens. Each interface method casts target to the
 * class that type selects, then calls that class's static handler with the callback's arguments.
 * The type given at construction must match target's class, or the cast throws ClassCastException
 * when the callback fires. A code not listed in a when falls to its else branch, so any unknown
 * type is handled as that branch's screen.
 */
package com.cb.peachu.home.fragment

import android.view.View
import app.conversation.ConversationView as BlockCallback
import callback.RefreshCallback
import com.cb.peachu.favlan.FavLanguageActivity
import com.cb.peachu.favlan.LanguageActivity
import com.cb.peachu.home.adapter.OnItemSelectListener
import com.cb.peachu.imkit.databinding.ActivityHistoryRecordBinding
import com.cb.peachu.imkit.dialog.MoreChatDialog
import com.cb.peachu.imkit.ui.ChattingActivity
import com.cb.peachu.imkit.ui.HistoryRecordActivity
import com.cb.peachu.imkit.ui.LikeFragment
import com.cb.peachu.imkit.ui.StrangerActivity
import com.cb.peachu.storeui.coin.DiamondsActivity
import com.cb.peachu.storeui.vip.VipTicketActivity
import com.cb.peachu.storeui.vip.VipTicketDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.LanguageBean
import com.net.httpworker.entity.Product
import com.library.common.base.OnItemClickListener
import listener.ConfirmListener

/** Forwards each callback to [target]; [type] selects the handler where one callback serves several screens. */
class HotMultiListener(val target: Any?, val type: Int) : com.scwang.smart.refresh.layout.listener.OnRefreshListener,
    BlockCallback, RefreshCallback, OnItemClickListener, BaseQuickAdapter.OnItemClickListener,
    OnItemSelectListener, ConfirmListener {
    override fun autoRefreshLayout() {
        when (type) {
            // Type 2 expects target to be the history screen's view binding rather than the
            // activity.
            2 -> HistoryRecordActivity.autoRefreshLayout(target as ActivityHistoryRecordBinding)
            else -> LikeFragment.autoRefreshView(target as LikeFragment)
        }
    }

    /**
     * Ignores type, so target must always be a MoreChatDialog.
     */
    override fun onBlockChecked(block: Block?) {
        (target as MoreChatDialog).handleBlockResult(block)
    }

    override fun onItemSelected(position: Int, bean: Any?) {
        // For example, type 18 with a FavLanguageBean goes to FavLanguageActivity, and type 5
        // casts bean to Product. Every other type expects a LanguageActivity and a LanguageBean.
        when (type) {
            18 -> FavLanguageActivity.languageItemSelectHandler(target as FavLanguageActivity,
                position,
                bean as FavLanguage.FavLanguageBean)

            5 -> DiamondsActivity.onPaymentContinueClick(target as DiamondsActivity,
                position,
                bean as Product)
            else -> LanguageActivity.languageBeanSelected(target as LanguageActivity, position, bean as LanguageBean)
        }
    }

    override fun onConfirm() {
        // Ignores type, so target must be a StrangerActivity.
        StrangerActivity.clearUnreadCounts(target as StrangerActivity)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            6 -> VipTicketActivity.onAdapterItemClick(target as VipTicketActivity, adapter, view, position)
            else -> VipTicketDialog.onAdapterItemClick(target as VipTicketDialog, adapter, view, position)
        }
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Type 0 refreshes RankFragment, and any other type sends the pull to ChattingActivity's
        // load-more handler.
        when (type) {
            0 -> RankFragment.onRefreshRequested(target as RankFragment, refreshLayout)
            else -> ChattingActivity.onLoadMoreRefresh(target as ChattingActivity, refreshLayout)
        }
    }
}
