/*
 * Shows a non-cancelable center dialog when a payment is blocked, with its artwork and top-up
 * target chosen by the code string read in parseBundle. initView sets the images for "8203",
 * "8204" or "8205", attaches a dialog-scoped CardsPresenter and wires the top-up, no-thanks and
 * close buttons. initData observes the presenter's isShowAd to either play a rewarded ad or close
 * the dialog. As the presenter's StoreView, most callbacks close this dialog and then open another
 * store dialog or route to a store page. Analytics events carry "card_popup" and the current code.
 */
package com.cb.peachu.storeui.card

import app.click.AdEventReporter
import store.ChargeListener
import payment.PaymentHelper
import popup.PopupCallback
import purchase.PurchaseCallback
import app.router.RouterHelper
import router.KindCallback
import app.store.StoreView
import wallet.WalletCallback

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.Postcard
import com.cb.advert.AdvertRegistry
import com.cb.peachu.storeui.R
import com.cb.peachu.storeui.databinding.DialogPayInsufficientBinding
import com.app.report.AnalyticsTracker
import com.cb.router.provider.StoreServiceProvider
import com.cb.store.CardsPresenter
import com.library.common.base.BaseCenterDialog
import com.library.common.base.ActivityTracker
import com.net.httpworker.entity.getPayEventValue

/**
 * 支付受阻弹窗
 */
class PayInsufficientDialog : BaseCenterDialog(), StoreView {

    /**
     * Set in getRootView and null before inflation, so every use goes through a safe call.
     */
    private var dialogBinding: DialogPayInsufficientBinding? = null
    /**
     * Created in initView through ViewModelProvider with this dialog as owner; its answer to
     * noThank comes back through isShowAd or the StoreView callbacks.
     */
    private var presenter: CardsPresenter? = null

    // 点击监听
    var listener: ChargeListener? = null

    // 弹窗类型码
    @JvmField
    var code: String? = null

    /**
     * Same effect as assigning listener directly; only the close button calls closeDialog on it.
     */
    fun setChargeListener(listener: ChargeListener?) {
        this.listener = listener
    }

    /**
     * Dialog width as a fraction of the width used by BaseCenterDialog, here 85 percent.
     */
    override fun setDialogWidthRate(): Float {
        return 0.85f
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogPayInsufficientBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun initView(view: View?) {
        // Back presses and outside taps are disabled, so the dialog closes through its buttons,
        // the ad result or a presenter callback.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        // The presenter is attached before the click listeners are set, so noThank always has a
        // view to report back to.
        presenter = ViewModelProvider(this)[CardsPresenter::class.java]
        presenter?.onAttachView(this)

        // Logged once each time initView runs, before any button is pressed.
        trackEvent("pop_recharge")

        dialogBinding?.apply {
            // Any other code, including null, keeps the layout's default images, and the top-up
            // button then only tracks and dismisses.
            when (code) {
                "8203" -> {
                    ivTopImg.setImageResource(R.drawable.img_dia_vip_grey)
                    ivTopUp.setImageResource(R.drawable.ic_vip)
                }

                "8204" -> {
                    ivTopImg.setImageResource(R.drawable.img_dia_coins_grey)
                    ivTopUp.setImageResource(R.drawable.ic_comm_coins)
                }

                "8205" -> {
                    ivTopImg.setImageResource(R.drawable.img_dia_card_grey)
                    ivTopUp.setImageResource(R.drawable.ic_cards_white)
                }
            }
            llTopUp.setOnClickListener {
                trackEvent("pop_fuzzy_msg_topup")
                dismissDialog()
                when (code) {
                    "8203" -> {
                        // The VIP store gets source "pay_insufficient" and no pop_code, unlike
                        // goVipStore, which forwards the code.
                        val postcard: Postcard = RouterHelper.getInstance().build("/store/vip/activity")
                        postcard.withString("source", "pay_insufficient").navigation()
                    }
                    "8204" -> {
                        val postcard: Postcard = RouterHelper.getInstance().build("/store/diamonds/activity")
                        postcard.withString("source", "pay_insufficient").navigation()
                    }
                    "8205" -> {
                        PaymentHelper.getInstance()
                        // For "8205" a PaymentCardDialog opens in place of a routed store page.
                        PaymentCardDialog().showDialog(requireContext(), null)
                    }
                }
            }
            llNoThanks.setOnClickListener {
                // This button does not dismiss the dialog itself; the presenter decides, either
                // through isShowAd or a view callback.
                presenter?.noThank()
                trackEvent("pop_fuzzy_msg_no")
            }
            ivClose.setOnClickListener {
                // The listener is told before the dialog closes.
                listener?.closeDialog()
                dismissDialog()
            }
        }
    }

    override fun initData() {
        // The observer is bound to the dialog's lifecycle, not the activity's. True plays an ad
        // and false closes the dialog. Nothing is observed if the dialog is not attached to an
        // activity.
        activity?.let {
            presenter?.isShowAd?.observe(this) { isWatch ->
                if (isWatch) {
                    showAd()
                } else {
                    dismissDialog()
                }
            }
        }
    }

    // 点击了看广告领取
    private fun showAd() {
        // A placement is tried first with argument 0 and then with 1 if it is not ready; if
        // neither is ready, the dialog just closes.
        var placementId = AdvertRegistry.getAdvert().randomPlacementId(0)
        var isReady = AdvertRegistry.getAdvert().isAdReady(placementId)
        if (!isReady) {
            placementId = AdvertRegistry.getAdvert().randomPlacementId(1)
            isReady = AdvertRegistry.getAdvert().isAdReady(placementId)
        }
        // ad_call is logged whether or not an ad will play, using the readiness after the fallback
        // and an empty string for a null placement.
        AnalyticsTracker.logEvent("ad_call", mutableMapOf<String, Any>().apply {
            put("placement_id", placementId.orEmpty())
            put("adFormat", "RewardedVideo")
            put("placement", "get_more_cards")
            put("ad_if_ready", isReady)
        })

        if (isReady) {
            // The topmost tracked activity is preferred, falling back to this dialog's host
            // activity.
            val activity = ActivityTracker.getTopActivity() ?: requireActivity()
            AdvertRegistry.getAdvert().showAd(placementId, activity, AdEventReporter(this, 1))  // 观看广告
        } else {
            dismissDialog()
        }
    }

    private fun trackEvent(eventName: String) {
        // Starts from getPayEventValue, adds the popup type and code, and sends the result as a
        // map.
        AnalyticsTracker.logEvent(eventName, getPayEventValue().apply {
            pop_type = "card_popup"
            // The label makes sure the dialog's code is read inside the apply block.
            pop_code = this@PayInsufficientDialog.code
        }.toMap())
    }

    /**================================================= ViewModel Callback ========================================================= */
    override fun onDismissDialog() {
        dismissDialog()
    }

    /**
     * Lets the presenter start the ad directly, without going through isShowAd.
     */
    override fun onShowAd() = showAd()

    override fun showVipLimit() {
        // 不做处理
    }

    override fun showAdCard() {
        dismissDialog()
        // Opens the same insufficient-balance dialog as showCardCharge, passing true here and
        // false there, each with its own callback.
        StoreServiceProvider.showInsufficientBalanceDialog(requireContext(), true, PopupCallback(1))
    }

    override fun showWillingVip() {
        dismissDialog()
        StoreServiceProvider.showVipWillingDialog(requireContext(), Gravity.CENTER, PurchaseCallback(2))
    }

    override fun showNewUser() {
        dismissDialog()
        StoreServiceProvider.showNewUserDialog(requireContext(), Gravity.CENTER, PaymentHelper())
    }

    override fun showCardCharge() {
        dismissDialog()
        StoreServiceProvider.showInsufficientBalanceDialog(requireContext(), false, WalletCallback(1))
    }

    override fun showInsufficientBalance(code: String) {
    }

    override fun showWillingDiamond() {
        dismissDialog()
        StoreServiceProvider.showDiamondWillingDialog(requireContext(), Gravity.CENTER, WalletCallback(2))
    }

    override fun showFirstChargeVip() {
        dismissDialog()
        StoreServiceProvider.showFirstChargeVipDialog(requireContext(), Gravity.CENTER, KindCallback(1))
    }

    override fun viewAdVipDialog() {
    }

    override fun viewAdCoinDialog() {
    }

    override fun showVipChargeDialog() {
        dismissDialog()
        StoreServiceProvider.showVipChargeDialog(requireContext(), Gravity.CENTER, PopupCallback(2))
    }

    override fun showCoinChargeDialog() {
        dismissDialog()
        StoreServiceProvider.showCoinChargeDialog(requireContext(), Gravity.CENTER, PurchaseCallback(1))
    }

    override fun goVipStore() {
        dismissDialog()
        val postcard: Postcard = RouterHelper.getInstance().build("/store/vip/activity")
        // Forwards the current code as pop_code with source "vip_store"; goDiamondStore does the
        // same with "coin_store".
        postcard.withString("source", "vip_store").withString("pop_code", code).navigation()
    }

    override fun goDiamondStore() {
        dismissDialog()
        val postcard: Postcard = RouterHelper.getInstance().build("/store/diamonds/activity")
        postcard.withString("source", "coin_store").withString("pop_code", code).navigation()
    }

    // 展示卡片弹窗
    private fun showRewardCard() {
        if (isAdded) {
            CardRewardsDialog().showDialog(requireContext(), null)
        }
        dismissDialog()
    }

    override fun parseBundle(bundle: Bundle?) {
        // A null bundle or a missing key leaves code null, so no image or top-up branch matches.
        code = bundle?.getString("code")
    }
}
