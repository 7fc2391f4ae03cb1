/*
 * Routes every click to one fixed handler, chosen by the integer actionId given at construction,
 * so one listener class serves buttons on the home, chat, store, mine and settings screens. Each
 * branch passes on the clicked view, and the target takes its context from it. The id never
 * changes after construction, so what a view does depends only on the id its ClickRouter was built
 * with.
 */
package com.cb.peachu.home.adapter

import android.util.Log
import android.view.View
import com.cb.peachu.home.fragment.HomeFragment
import com.cb.peachu.imkit.adapter.BannerMsgAdAdapter
import com.cb.peachu.imkit.dialog.ClearConversationDialog
import com.cb.peachu.imkit.holder.VideoRecommendHolder
import com.cb.peachu.imkit.ui.ConversationFragment
import com.cb.peachu.mine.MineFragment
import com.cb.peachu.mine.activity.LevelActivity
import com.cb.peachu.mine.activity.SettingActivity
import com.cb.peachu.storeui.coin.DiamondsActivity
import com.cb.peachu.storeui.vip.VipPurchaseActivity
import com.cb.peachu.storeui.vip.VipTicketDialog
import com.cb.router.provider.StoreServiceProvider
import app.callback.ImageLoader2

// Dispatches clicks of several screens by action id
class ClickRouter(@JvmField val actionId: Int) : View.OnClickListener {
    /**
     * Ids 0 to 22 each map to one handler. Any other value, negative or larger, falls through to
     * opening the favourite-language page in SettingActivity.
     */
    override fun onClick(v: View) {
        when (actionId) {
            0 -> BannerHomeAdAdapter.onNoOpBannerClick(v)
            1 -> HomeFragment.onNoOpClick(v)
            2 -> ConversationFragment.onOpenNotificationClick(v)
            3 -> DiamondsActivity.onCustomerServiceClick(v)
            4 -> DiamondsActivity.onBroadcastClick(v)
            5 -> VipPurchaseActivity.openOrderRecord(v)
            6 -> VipTicketDialog.onHomeClick(v)
            7 -> {
                val rtcManager = app.util2.AppUtils.getRtcManager()
                // The camera switch is tried only once the shared RTC manager reports initialized,
                // and the safe call skips it if no engine exists yet. Otherwise the click is only
                // logged.
                if (rtcManager.initialized) {
                    rtcManager.rtcEngine?.switchCamera()
                } else {
                    Log.e("[ RtcManager ]", "RtcManager not init")
                }
            }
            8 -> StoreServiceProvider.showCoinChargeDialog(v.context, 5, null)
            9 -> BannerMsgAdAdapter.onBannerClicked(v)
            10 -> ClearConversationDialog.onAutoClearClick(v)
            11 -> VideoRecommendHolder.showUnderConstruction(v)
            12 -> MineFragment.openSafeCenter(v)
            13 -> MineFragment.openUgcProfile(v)
            14 -> MineFragment.onProfileClick(v)
            15 -> MineFragment.openVipStore(v)
            16 -> MineFragment.openCustomerService(v)
            17 -> LevelActivity.openDiamondsStore(v)
            18 -> SettingActivity.openPrivacyPolicy(v)
            19 -> SettingActivity.openTermsOfService(v)
            20 -> SettingActivity.openSupportPage(v)
            21 -> SettingActivity.openLanguageSettings(v)
            22 -> SettingActivity.openBlacklistPage(v)
            else -> SettingActivity.openFavLanguagePage(v)
        }
    }
}
