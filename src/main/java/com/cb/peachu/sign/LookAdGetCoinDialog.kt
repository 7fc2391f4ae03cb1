/*
 * Shows a centered dialog that tracks how many ads the user has watched toward a coin reward and
 * lets them watch another. initData observes the presenter's view config and requests the "coins"
 * config, and each value it delivers is drawn by updateUI. The watch button runs lookAd, and the
 * close button runs the optional callback before dismissing.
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
import com.cb.peachu.sign.databinding.DialogLookAdGetCoinBinding
import com.library.common.base.BaseCenterDialog
import com.net.httpworker.entity.ad.ViewConfig

import java.math.RoundingMode
import java.text.DecimalFormat

import daybox.CoinAdListener

/**
 * 功能：观看广告领取金币弹框
 */
class LookAdGetCoinDialog : BaseCenterDialog() {
    private var onCloseDialog: (() -> Unit)? = null
    private lateinit var dialogBinding: DialogLookAdGetCoinBinding
    /**
     * Created lazily on first use in initData and scoped to this dialog by
     * ViewModelProvider(this).
     */
    val presenter: AdPresenter by lazy {
        ViewModelProvider(this)[AdPresenter::class.java]
    }
    /**
     * Built once with this dialog and passed to every showAd call, whichever placement is chosen.
     */
    private val listener = CoinAdListener(this)

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogLookAdGetCoinBinding.inflate(inflater, container, false)
        return dialogBinding.root
    }

    override fun initData() {
        presenter.mViewConfigData.observeForever {
            updateUI(it!!)
        }
        presenter.getAdViewConfig("coins")
    }

    override fun initView(view: View?) {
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
        // Returning early here keeps the activity!! calls below from ever seeing null.
        if (activity == null) {
            return
        }
        // Placement kind 0 is tried first; kind 1 is only looked up when no kind 0 ad is ready.
        val adPlacementId = AdvertRegistry.getAdvert()
            .randomPlacementId(0)
        if (AdvertRegistry.getAdvert().isAdReady(adPlacementId)) {
            AdvertRegistry.getAdvert().showAd(adPlacementId, activity!!, listener)
        } else {
            /**
             * 激励广告加载失败走插屏广告
             */
            val adInterstitialId = AdvertRegistry.getAdvert()
                .randomPlacementId(1)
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
        // Example: counts 3 and total_counts 7 give about 42.857; the pattern 0.## with FLOOR
        // keeps two decimals without rounding up, so the label shows 42.85%.
        val progress = viewConfig.counts.toFloat() / viewConfig.total_counts
        val df = DecimalFormat("0.##")
        df.roundingMode = RoundingMode.FLOOR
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
            // The flag true makes 44 a dip size; the span covers the first N characters of the
            // text, N being the digit count of total_counts, so 2 characters for a total of 30.
            val absoluteSizeSpan = AbsoluteSizeSpan(44, true)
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
