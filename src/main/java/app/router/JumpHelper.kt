/*
 * Turns a redirect config into at most one navigation, checked in a fixed priority order. It also
 * supplies StorePops, which maps store dialog requests onto StoreServiceProvider. The source
 * string selects the store source number passed to pop-ups and is forwarded as the source extra to
 * native pages.
 */
package app.router

import android.content.Context
import app.callback.StoreDialogCallback
import app.render.LoadingDialogUtils
import com.cb.router.provider.CHAT_OFFICIAL_STORE_SOURCE
import com.cb.router.provider.DIALOG
import com.cb.router.provider.HOME_STORE_SOURCE
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.provider.YX
import com.net.httpworker.entity.yx.RedirectConfig

/**
 * Opens the target of a banner, pop-up or official notice (source "banner", "pop", "yx_banner", "offical"):
 * a url opens a web page (type "game" the game page), a pop code the store pop-up it names, else the
 * native page named by ui_page (a route path, or anchor/chat/vip/coin store) for user_id.
 */
object JumpHelper {
    @JvmStatic
    fun jump(context: Context, source: String, type: String?, config: RedirectConfig?) {
        // Null config fields become empty strings, so a missing config falls through every branch
        // and nothing opens.
        val url = config?.url.orEmpty()
        val popCode = config?.popCode.orEmpty()
        val native = config?.nativeContent
        // Any source other than the three listed, including "banner", maps to the home store
        // source.
        val storeSource = when (source) { "yx_banner" -> YX; "pop" -> DIALOG; "offical" -> CHAT_OFFICIAL_STORE_SOURCE; else -> HOME_STORE_SOURCE }
        when {
            // Order settles conflicts: a config with both a url and a pop code opens the web page
            // and ignores the pop code.
            url.isNotEmpty() && type == "game" -> RouterHelper.build("/web/game/activity").withString("url", url).navigation(context)
            url.isNotEmpty() -> RouteNavigator.openWebPage(url)
            // The pop code is routed like a server error code, so "8101" opens the coin charge
            // dialog, with no close callback.
            popCode.isNotEmpty() -> LoadingDialogUtils.handleErrorCode(popCode, StorePops(context, storeSource), storeSource)
            native != null -> openPage(context, source, native.uiPage, native.userId)
        }
    }

    private fun openPage(context: Context, source: String, page: String, userId: Long) {
        // Matching ignores case, works by substring, and the first match wins. For example
        // "VIP_Chat" contains "chat", so it opens the chat, not the VIP store. A page that matches
        // nothing opens nothing.
        val p = page.lowercase()
        fun store(path: String) = RouterHelper.build(path).withString("source", source).navigation(context)
        when {
            // A path page opens as given, with userId narrowed by toInt to its low 32 bits as
            // anchorId.
            p.startsWith("/") -> RouterHelper.build(page).withInt("anchorId", userId.toInt()).withString("source", source).navigation(context)
            "chat" in p -> RouterHelper.build("/im/chat/activity").withString("peerId", userId.toString())
                .withString("source", source).withInt("listPosition", -1).navigation(context)
            "anchor" in p || "user" in p -> RouteNavigator.openAnchorActivity(userId.toInt(), source, false)
            "vip" in p -> store("/store/vip/activity")
            "coin" in p || "diamond" in p || "store" in p -> store("/store/diamonds/activity")
        }
    }

    /** Store pop-ups by pop code; the ad-reward variants open the matching charge dialog. [cb] gets each dialog's close/charge. */
    class StorePops(val c: Context, val s: Int, val cb: com.cb.router.service.store.IStoreCallback? = null) : StoreDialogCallback {
        /**
         * The ad-reward variants reuse the plain dialogs: ad coin opens coin charge, ad VIP and
         * VIP limit open VIP charge, and ad card opens card charge.
         */
        override fun showAdCoinDialog() = showCoinChargeDialog()
        override fun showCoinChargeDialog() = StoreServiceProvider.showCoinChargeDialog(c, s, cb)
        override fun showWillingDiamond() = StoreServiceProvider.showDiamondWillingDialog(c, s, cb)
        /**
         * The card payment dialog gets only the context; neither the source nor cb is passed to
         * it.
         */
        override fun showCardCharge() = StoreServiceProvider.showCardPaymentDialog(c)
        override fun showAdVipDialog() = showVipChargeDialog()
        override fun showAdCard() = showCardCharge()
        override fun showVipChargeDialog() = StoreServiceProvider.showVipChargeDialog(c, s, cb)
        override fun showFirstChargeVip() = StoreServiceProvider.showFirstChargeVipDialog(c, s, cb)
        override fun showWillingVip() = StoreServiceProvider.showVipWillingDialog(c, s, cb)
        override fun showVipLimit() = showVipChargeDialog()
        override fun showPayInsufficientDialog(code: String) = StoreServiceProvider.showPayInsufficientDialog(c, code, cb)
        override fun showNewUserGift() = StoreServiceProvider.showNewUserDialog(c, s, cb)
    }
}
