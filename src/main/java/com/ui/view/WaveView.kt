package com.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Voice-recording waveform: one vertical line per sample, lineSpace px apart, height relative to the
 * loudest sample so far (maxValue). Writers append to samples under this view's lock and call
 * invalidate at most once per drawInterval ms.
 */
class WaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    @JvmField var samples: MutableList<Short> = ArrayList()
    @JvmField var maxValue: Short = 1
    @JvmField var maxLocked = false
    @JvmField var viewWidth = 0
    @JvmField var lineSpace = (3 * resources.displayMetrics.density).toInt().coerceAtLeast(1)
    @JvmField var lastDrawTime = 0L
    @JvmField var drawInterval = 50L
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; strokeWidth = lineSpace / 2f }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val mid = height / 2f
        val max = maxOf(maxValue.toInt(), 1)
        synchronized(this) {
            samples.forEachIndexed { i, s ->
                val half = maxOf(1f, mid * s / max)
                val x = (i * lineSpace).toFloat()
                canvas.drawLine(x, mid - half, x, mid + half, paint)
            }
        }
    }
}
