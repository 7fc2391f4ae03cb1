/*
 * Plays the frame animation set as this image's drawable, starting it 300 ms after a start request
 * and stopping it on its first or last frame. startLoading sets isLoading and posts this view as a
 * Runnable on mHandler; run then starts the AnimationDrawable and, in one-shot mode, sends
 * ANIM_STOP delayed by the summed frame durations. The stop methods clear isLoading, select a
 * frame, stop the drawable and remove the pending post. The drawable is cached on first use, so
 * the view must hold an AnimationDrawable before any start or stop call.
 */
package com.ui.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.ui.anim.LoadingHandler

class LoadingImage : AppCompatImageView, Runnable {

    var ANIM_STOP = 0x00001550
    var isLoading = false

    private var animLoadingDrawable: AnimationDrawable? = null
    private var mHandler: LoadingHandler? = LoadingHandler(this, this)

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    private fun initAnim() {
        if (animLoadingDrawable == null) {
            // The cast throws if the drawable is another type, and once cached a later drawable
            // change is not picked up.
            animLoadingDrawable = drawable as AnimationDrawable
        }
    }

    override fun onDetachedFromWindow() {
        // Drops a pending start so run cannot fire after the view leaves the window.
        mHandler?.removeCallbacks(this)
        super.onDetachedFromWindow()
    }

    override fun run() {
        // A stop call made during the 300 ms delay clears this flag, so a late run does nothing.
        if (isLoading) {
            animLoadingDrawable?.start()
            val isOne = animLoadingDrawable?.isOneShot
            if (isOne != null && isOne) {
                var duration: Long? = null
                animLoadingDrawable?.let {
                    var time = 0L
                    val frameCount = it.numberOfFrames
                    // Example: three frames of 100 ms each give a 300 ms delay.
                    for (i in 0 until frameCount) {
                        time += it.getDuration(i).toLong()
                    }
                    duration = time
                }
                if (duration != null) {
                    mHandler?.sendEmptyMessageDelayed(ANIM_STOP, duration!!)
                }
            }
        }
    }

    fun startLoading(isOneShot: Boolean = false) {
        initAnim()
        if (!isLoading) {
            // Removes any earlier post so only one delayed start is pending.
            mHandler?.removeCallbacks(this)
            isLoading = true
            animLoadingDrawable?.setOneShot(isOneShot)
            mHandler?.postDelayed(this, 300)
        }
    }

    fun stopLoading() {
        initAnim()
        if (isLoading) {
            isLoading = false
            animLoadingDrawable?.selectDrawable(0)
            animLoadingDrawable?.stop()
        }
        mHandler?.removeCallbacks(this)
    }

    fun stopByFirst() {
        animLoadingDrawable?.selectDrawable(0)
        animLoadingDrawable?.stop()
        mHandler?.removeCallbacks(this)
        isLoading = false
    }

    fun stopLoadingByFirst() {
        initAnim()
        animLoadingDrawable?.selectDrawable(0)
        animLoadingDrawable?.stop()
        mHandler?.removeCallbacks(this)
        isLoading = false
    }

    fun stopLoadingByLast() {
        initAnim()
        if (isLoading) {
            isLoading = false
            val frameCount = animLoadingDrawable?.numberOfFrames ?: 0
            // With three frames this selects index 2, the last frame.
            animLoadingDrawable?.selectDrawable(frameCount - 1)
            animLoadingDrawable?.stop()
        }
        mHandler?.removeCallbacks(this)
    }
}
