/*
 * Non-cancelable dialog shown when the card balance is too low, offering a top-up, an ad for more
 * cards, or closing. initView creates the CardsPresenter, sets the ad button's visibility from the
 * isShowAd bundle flag and wires the buttons. initData then observes the presenter's isShowAd
 * result, which either plays an interstitial ad or closes the dialog. After the ad closes,
 * showRewardCard opens CardRewardsDialog and dismisses this one. Each pay-related step logs an
 * event tagged with this pop-up's type and code.
 */
package com.cb.peachu.storeui.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.cb.advert.AdEvenListener
import com.cb.advert.AdvertRegistry
import com.cb.peachu.storeui.databinding.DialogInsufficientBalanceBinding
import com.app.report.AnalyticsTracker
import com.cb.store.CardsPresenter
import com.library.common.base.BaseCenterDialog
import com.library.common.ext.hide
import com.library.common.ext.visible as show
import com.net.httpworker.entity.getPayEventValue
import store.ChargeListener

class InsufficientBalanceDialog : BaseCenterDialog() {
    private var isShowAd: Boolean? = null
    private var dialogBinding: DialogInsufficientBalanceBinding? = null
    private var presenter: CardsPresenter? = null
    private var listener: ChargeListener? = null


    override fun setDialogWidthRate(): Float = 0.85f

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogInsufficientBalanceBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun parseBundle(bundle: Bundle?) {
        // A missing bundle leaves isShowAd null, and initView then leaves the ad button's
        // visibility as the layout sets it.
        isShowAd = bundle?.getBoolean("isShowAd")
    }

    override fun initData() {
        // The observer is bound to the dialog's own lifecycle, so it is removed with the dialog.
        presenter?.isShowAd?.observe(this) {
            if (it) {
                showAd()
            } else {
                dismissDialog()
            }
        }
    }

    private fun showAd() {
        val adPlacement =
            AdvertRegistry.getAdvert().randomPlacementId(1)
        val adReady = AdvertRegistry.getAdvert().isAdReady(adPlacement)
        // 统计
        AnalyticsTracker.logEvent("ad_call", mapOf(
            "placement_id" to (adPlacement ?: ""),
            "adFormat" to "Interstitial",
            "placement" to "get_more_cards",
            "ad_if_ready" to adReady
        ))
        // Without a ready ad or an attached activity, the dialog closes and no reward is shown;
        // the ad_call event above is logged in both cases.
        if (adReady && activity != null){
            AdvertRegistry.getAdvert().showAd(adPlacement, activity!!, object: AdEvenListener{
                override fun onAdClicked() {

                }

                override fun onAdClosed() {
                    showRewardCard()
                }

                override fun onAdOpen(adInfo: Any?) {}
            })
        }else{
            dismissDialog()
        }
    }

    /**
     * 展示奖励弹窗
     */
    fun showRewardCard() {
        // requireContext would throw once the fragment is detached, so the reward dialog is
        // skipped then, but this dialog is dismissed either way.
        if (isAdded) {
            CardRewardsDialog().showDialog(requireContext(), null)
        }
        dismissDialog()
    }

    override fun initView(view: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        presenter = ViewModelProvider(this)[CardsPresenter::class.java]
        isShowAd?.let {
            if (it) {
                dialogBinding?.llGetMoreCards?.show()
            } else {
                dialogBinding?.llGetMoreCards?.hide()
            }
        }
        trackPayEvent("pop_recharge")
        dialogBinding?.apply {
            llTopUp.setOnClickListener {
                PaymentCardDialog().showDialog(requireContext(), null)
                trackPayEvent("pop_fuzzy_msg_topup")
            }
            llGetMoreCards.setOnClickListener {
                presenter?.getAdShow("get_more_cards")
                AnalyticsTracker.thinkingSdk?.track("get_more_cards", null)
                AnalyticsTracker.firebaseAnalytics?.logEvent("get_more_cards", null)
            }
            ivClose.setOnClickListener {
                // The listener is told about the close before the dialog is dismissed; a null
                // listener is skipped.
                listener?.closeDialog()
                trackPayEvent("pop_fuzzy_msg_no")
                dismissDialog()
            }
        }
    }

    private fun trackPayEvent(event: String) {
        val payEventValue = getPayEventValue()
        payEventValue.pop_type = "card_popup"
        payEventValue.pop_code = "8202"
        AnalyticsTracker.logEvent(event, payEventValue.toMap())
    }

    fun getListener(): ChargeListener? {
        return listener
    }

    /**
     * setChargeListener and setListener both write the same field, so whichever is called last
     * wins.
     */
    fun setChargeListener(listener: ChargeListener?) {
        this.listener = listener
    }

    fun setListener(listener: ChargeListener?) {
        this.listener = listener
    }
}
