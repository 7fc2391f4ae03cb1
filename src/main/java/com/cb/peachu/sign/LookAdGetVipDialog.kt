/*
 * Shows a centered dialog that tracks ad views toward a VIP reward and offers to play another ad.
 * initData registers an observer on the presenter's view config and then requests the "vip"
 * config, and each delivered value is drawn by updateUI. The watch button goes through lookAd,
 * which picks a ready ad from the registry. The close button invokes the optional callback, then
 * dismisses.
 */
package com.cb.peachu.sign

import app.toast.ToastHelper

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.cb.advert.AdPresenter
import com.cb.advert.AdvertRegistry
import com.cb.peachu.sign.databinding.DialogLookAdGetVipBinding
import com.library.common.base.BaseCenterDialog
import com.net.httpworker.entity.ad.ViewConfig

import java.math.RoundingMode
import java.text.DecimalFormat

import daybox.VipAdListener

/**
 * 功能：观看广告领取VIP弹框
 */
class LookAdGetVipDialog : BaseCenterDialog() {
    private var onCloseDialog: (() -> Unit)? = null
    /**
     * Assigned in getRootView, which has to run before initView, initData or updateUI touch the
     * views.
     */
    private lateinit var dialogBinding: DialogLookAdGetVipBinding
    val presenter: AdPresenter by lazy {
        ViewModelProvider(this)[AdPresenter::class.java]
    }
    /**
     * Receives this dialog and is the callback for both the first and the fallback ad placement.
     */
    private val listener = VipAdListener(this)

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogLookAdGetVipBinding.inflate(inflater, container, false)
        return dialogBinding.root
    }

    override fun initData() {
        presenter.mViewConfigData.observeForever {
            updateUI(it!!)
        }
        presenter.getAdViewConfig("vip")
    }

    override fun initView(view: View?) {
        // With cancel turned off, closing goes through closeBtn, which runs onCloseDialog before
        // dismissDialog.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        dialogBinding.lookAdBtn.setOnClickListener {
            lookAd()
        }

        dialogBinding.closeBtn.setOnClickListener {
            onCloseDialog?.invoke()
            dismissDialog()
        }
    }

    private fun lookAd() {
        if (activity == null) {
            return
        }
        val adPlacementId = AdvertRegistry.getAdvert()
            .randomPlacementId(0)
        // Kind 1 is queried only after kind 0 reports no ready ad.
        if (AdvertRegistry.getAdvert().isAdReady(adPlacementId)) {
            AdvertRegistry.getAdvert().showAd(adPlacementId, activity!!, listener)
        } else {
            /**
             * 激励广告加载失败走插屏广告
             */
            val adInterstitialId = AdvertRegistry.getAdvert()
                .randomPlacementId(1)
            // When neither kind has a ready ad, a toast is shown and nothing plays.
            if (!AdvertRegistry.getAdvert().isAdReady(adInterstitialId)) {
                ToastHelper.getInstance()
                    .showToast(0, "No content available to play, please try again later")
                return
            }
            AdvertRegistry.getAdvert().showAd(adInterstitialId, activity!!, listener)
        }
    }

    override fun parseBundle(bundle: Bundle?) {}

    override fun setDialogWidthRate(): Float {
        return -1.0f
    }

    fun setOnCloseDialogListener(onCloseDialog: (() -> Unit)?) {
        this.onCloseDialog = onCloseDialog
    }


    private fun updateUI(viewConfig: ViewConfig) {
        dialogBinding.progressBar.progress = viewConfig.counts
        dialogBinding.progressBar.max = viewConfig.total_counts
        val progress = viewConfig.counts.toFloat() / viewConfig.total_counts
        val df = DecimalFormat("0.##")
        df.roundingMode = RoundingMode.FLOOR
        // Example: counts 1 of total_counts 3 is 33.333…, which floors to "33.33"; counts equal to
        // total format as "100".
        val value = df.format(progress * 100)
        dialogBinding.progressTv.text =
            context?.getString(
                R.string.look_ad_progress_value, "${value}%"
            )
        val text = context?.getString(
            R.string.look_ad_need_total_value,
            viewConfig.total_counts.toString()
        )
        if (!text.isNullOrEmpty()) {
            val spannableString = SpannableString(text)
            val absoluteSizeSpan = AbsoluteSizeSpan(44, true)
            // Enlarges only the leading characters, as many as total_counts has digits, e.g. 3
            // characters for 120.
            spannableString.setSpan(
                absoluteSizeSpan,
                0,
                viewConfig.total_counts.toString().length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            dialogBinding.totalCountTv.text = spannableString
        }
    }

}
