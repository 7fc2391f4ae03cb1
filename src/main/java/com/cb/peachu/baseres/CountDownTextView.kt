/*
 * start runs a CountDownTimer over the stored duration with 1 s ticks, and each tick shows the
 * time left. stop and detaching both cancel the timer, and start always cancels a running timer
 * first.
 */
package com.cb.peachu.baseres

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** TextView counting down [setDuration] milliseconds once started, then calling the finish listener. */
class CountDownTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    enum class FormatType { HH_MM_SS, MM_SS }

    var format = FormatType.HH_MM_SS
    private var duration = 0L
    private var timer: CountDownTimer? = null
    private var finishListener: (() -> Unit)? = null

    fun setDuration(millis: Long) {
        duration = millis
        show(millis)
    }

    fun setOnCountdownFinishListener(listener: (() -> Unit)?) {
        finishListener = listener
    }

    fun start() {
        stop()
        // duration is read only here, so setDuration during a run changes the text but not the
        // running timer.
        timer = object : CountDownTimer(duration, 1000) {
            override fun onTick(left: Long) = show(left)
            override fun onFinish() {
                show(0)
                // The timer is cleared before the listener runs, so a listener that calls start
                // begins a new timer.
                timer = null
                finishListener?.invoke()
            }
        }.start()
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }

    private fun show(millis: Long) {
        // Rounds up so a partial second still shows. 1 ms left shows 00:00:01, and 61000 ms shows
        // 00:01:01 (01:01 in MM_SS).
        val s = (millis + 999) / 1000
        // MM_SS does not wrap minutes at 60: 3700 s shows 61:40.
        text = if (format == FormatType.MM_SS) "%02d:%02d".format(s / 60, s % 60)
        else "%02d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
