/*
 * Per-tick timer callback for a video call countdown. It lowers a counter shared with the caller
 * and redraws the "Wait:" text with the remaining seconds. When the count reaches zero, it
 * disposes the adapter's subscription and hides the text and icon.
 */
package com.cb.peachu.imkit.adapter

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import com.library.common.ext.gone
import kotlin.jvm.internal.Ref
import span.SpanTextBuilder

internal class CallVideoCountdownListener(
    private val countdown: Ref.IntRef,
    private val countdownView: TextView?,
    private val adapter: ChattingAdapter,
    private val icon: ImageView?,
) : (Long?) -> Unit {
    override fun invoke(it: Long?) {
        // Each tick changes the same shared counter; a start of 3 shows 2, then 1, and the third
        // tick reaches 0 and hides the views.
        countdown.element--
        if (countdown.element > 0) {
            val builder = SpanTextBuilder.from(countdownView)
            builder.append("Wait:")
            builder.append("${countdown.element}")
            builder.spanEnabled = true
            builder.spans = arrayOf<Any>(ForegroundColorSpan(Color.parseColor("#FFF362")))
            builder.append("s")
            builder.create()
        }
        // Countdown finished: stop the timer and hide the countdown views
        if (countdown.element == 0) {
            adapter.disposable?.dispose()
            countdownView?.gone()
            icon?.gone()
        }
    }
}
