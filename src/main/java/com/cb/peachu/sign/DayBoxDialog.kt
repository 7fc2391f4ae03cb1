/*
 * Hosts the daily box flow inside a LinearLayout. showBoxState either calls
 * UserRepository.fetchAds(1, DayBoxResponseHandler) for a new box, or inflates a waiting layout
 * whose progress bar, percentage and time left update every second. When the countdown passes
 * zero, the waiting layout is removed and the same fetch is issued. For the double award,
 * showDoubleAwardAd shows a rewarded ad when one is ready, and otherwise fetches the award at
 * once. The countdown subscription is disposed and boxListener cleared when the view leaves the
 * window.
 */
package com.cb.peachu.sign

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.text.TextUtilsCompat
import ads.AdPlacementHelper
import app.callback.StringHelper
import app.click.AdEventReporter
import app.core.AppUtils
import app.session.ViewUtils
import com.app.report.AnalyticsTracker
import com.cb.advert.AdvertRegistry
import com.cb.peachu.sign.databinding.LayoutDayBoxAwaitBinding
import com.cb.peachu.sign.databinding.LayoutDayBoxBinding
import com.cb.peachu.sign.databinding.LayoutDoubleBoxBinding
import com.library.common.base.ActivityTracker
import com.net.httpworker.repository.UserRepository
import com.social.peachu.PeauchApp
import daybox.DayBoxClickListener
import daybox.DayBoxListener
import daybox.DayBoxPositionAction
import daybox.DayBoxResponseHandler
import daybox.DoubleAwardCallback
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import listener.DayBoxKeyListener

class DayBoxDialog : LinearLayout {
    companion object {
        const val DEFAULT_VALUE = 0

        /** The rewarded ad of the double award has paid out: the double award is fetched, as without an ad. */
        @JvmStatic
        fun onAdRevenue(dialog: DayBoxDialog) {
            dialog.adFinish = true
            dialog.getDoubleAward()
        }

        // Scales the view up and moves it, mirroring the horizontal offset for right-to-left locales
        @JvmStatic
        fun animateBoxFly(view: ImageView?, x: Int, y: Int) {
            val translationX = if (TextUtilsCompat.getLayoutDirectionFromLocale(
                    PeauchApp.instance.resources.configuration.locale
                ) == View.LAYOUT_DIRECTION_RTL
            ) x.toFloat() else -x.toFloat()
            // The move lasts 200 ms and enlarges the view four times; only the horizontal offset
            // is mirrored, while translationY is applied as given.
            view?.animate()?.setDuration(200L)?.scaleX(4.0f)?.scaleY(4.0f)?.translationX(translationX)
                ?.translationY(y.toFloat())
        }
    }

    private var initialState = DEFAULT_VALUE + 1;
    private var awaitState = DEFAULT_VALUE;
    /**
     * Seconds still to wait, decremented by the countdown; the progress uses it as the numerator.
     */
    private var remainingSeconds: Long = DEFAULT_VALUE.toLong(); //Seconds
    /**
     * The progress denominator defaults to 18 hours, which is 64800 seconds; showBoxState replaces
     * it with countdownTime when that is non-null.
     */
    private var totalSeconds: Long = 18L * 60 * 60; // Total seconds
    var awaitBinding: LayoutDayBoxAwaitBinding? = null
    var dayBoxBinding: LayoutDayBoxBinding? = null
    private var doubleBoxBinding: LayoutDoubleBoxBinding? = null
    private var countdownDisposable: Disposable? = null;
    /**
     * Gives outside code read access to the countdown subscription without letting it be replaced.
     */
    val disposable: Disposable? get() = countdownDisposable
    var turntableConfig: List<String>? = null
    var rotate: RotateAnimation? = null
    var rotate2: RotateAnimation? = null // 定义旋转动画
    /**
     * Set to true both when the ad pays out and when no ad could be shown, before the award is
     * fetched.
     */
    var adFinish = false


    var boxListener: DayBoxListener? = null

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Being clickable keeps touches from reaching views underneath. Taking focus lets
        // DayBoxKeyListener receive key events.
        isClickable = true
        isFocusableInTouchMode = true
        requestFocus()
        setOnKeyListener(DayBoxKeyListener(this, 1))
    }

    @SuppressLint("CheckResult")
    private fun getDoubleAward() {
        UserRepository.fetchAds(2, DoubleAwardCallback(this, 0))
    }

    fun showDoubleAwardAd() {

        val adKey = AdPlacementHelper.getPlacementId(0)
        val topActivity = ActivityTracker.getTopActivity()

        val isAdReady = AdPlacementHelper.isAdReady(adKey)
        val map = mutableMapOf<String?, Any>().apply {
            // The placement id may be null; it is logged as an empty string in that case.
            put("placement_id", adKey ?: "")
            put("adFormat", "RewardedVideo")
            put("placement", "daily_box_receive")
            put("ad_if_ready", isAdReady)
        }
        AnalyticsTracker.trackEvent("ad_call", map)

        // An ad is shown only when it is ready and there is an activity to host it; in every other
        // case the award is fetched straight away with adFinish set.
        if (isAdReady && topActivity != null) {
            AdvertRegistry.getAdvert().showAd(adKey, topActivity, AdEventReporter(this, 7))
        } else {
            adFinish = true
            getDoubleAward()
        }
    }

    @SuppressLint("CheckResult")
    private fun getDoubleCoin() {

        UserRepository.fetchAds(3, DoubleAwardCallback(this, 1))

    }
    @SuppressLint("CheckResult")
    fun showBoxState(
        isNewBox: Boolean,
        leftTime: Long?,
        countdownTime: Long?,
        turntableConfig: List<String>?
    ) {
        // A null leftTime becomes 0, which skips the countdown and fetches the new box at once.
        remainingSeconds = leftTime ?: 0
        totalSeconds = countdownTime ?: (18L * 60 * 60)
        this.turntableConfig = turntableConfig
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (isNewBox) {
            // A new box skips the waiting layout entirely.
            UserRepository.fetchAds(1, DayBoxResponseHandler(this))

        } else {
            val awaitView =
                LayoutInflater.from(context).inflate(R.layout.layout_day_box_await, null)
            awaitBinding = LayoutDayBoxAwaitBinding.bind(awaitView)
            addView(awaitView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            awaitBinding?.run {
                llPlayAd.visibility = GONE
                tvNoThanks.visibility = GONE
                progressBar.visibility = View.VISIBLE
                progressBarTv.visibility = View.VISIBLE
                backLightImg.playAnimation()
                // Progress is the share of time already passed: 16200 left of 64800 gives (1 -
                // 0.25) * 100, shown as 75%.
                val z  =(1 - remainingSeconds / totalSeconds.toFloat()) * 100
                progressBarTv.text = z.toInt().toString() + "%"
                progressBar.progress = z.toInt()
                leftTimeTv.text = remainingSeconds.times(1000).let { AppUtils.formatHoursMinutesSeconds(it) }
                if (remainingSeconds > 0) {
                    // Unlike the pro dialog, the first tick waits one second, because the current
                    // value has already been drawn above.
                    countdownDisposable = StringHelper.applySchedulers(Observable.interval(1, 1, TimeUnit.SECONDS))
                        .subscribe { tick ->
                            remainingSeconds--;
                            // The fetch fires only once the count drops below zero, so 0 is shown
                            // for one tick: from 2 the labels read 1 and 0, and the third tick
                            // fetches.
                            if (remainingSeconds < 0) {
                                countdownDisposable?.dispose()
                                // The waiting layout is removed before the new box is requested,
                                // so the two layouts are never shown together.
                                removeAllViews()
                                UserRepository.fetchAds(1, DayBoxResponseHandler(this@DayBoxDialog))

                            } else {
                                val process = (1 - remainingSeconds / totalSeconds.toFloat()) * 100
                                awaitBinding?.progressBarTv?.text = process.toInt().toString() + "%"
                                awaitBinding?.progressBar?.progress = process.toInt()
                                awaitBinding?.leftTimeTv?.text =
                                    remainingSeconds.times(1000).let {
                                        AppUtils.formatHoursMinutesSeconds(
                                            it
                                        )
                                    }
                            }

                        }
                }else{
                    removeAllViews()
                    UserRepository.fetchAds(1, DayBoxResponseHandler(this@DayBoxDialog))
                }
            }

            awaitBinding?.closeBtn?.setOnClickListener(DayBoxClickListener(this, 0))

            //Calculate display effect parameter
            val dayBoxImgWidth = ViewUtils.dpToPx(context, 180f) / 5.6
            val turnImgWidth = ViewUtils.dpToPx(context, 32f) / 2
            val moveToX =
                ViewUtils.getScreenWidth(context) / 2 - dayBoxImgWidth + turnImgWidth
            // The vertical target is 40% of the display height, plus the same box offset, less the
            // status bar height.
            val moveToY =
                context.resources.displayMetrics.heightPixels / 2.5 + dayBoxImgWidth -
                        ViewUtils.getStatusBarHeight(context)
            // The action is posted so it runs after the box image has been laid out.
            awaitBinding?.dayBoxImg?.post(DayBoxPositionAction(this, moveToX, moveToY, 0))


            //埋点 进入倒计时状态
            AnalyticsTracker.thinkingAnalytics?.track("daily_box_cool", null)
            // Each tracker is nullable, so the event goes only to those that exist.
            AnalyticsTracker.firebaseAnalytics?.logEvent("daily_box_cool", null)
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing here stops the ticker from updating bindings or fetching after the view is
        // removed; clearing boxListener drops the reference to the listener.
        countdownDisposable?.run { dispose() }
        boxListener = null
    }

}
