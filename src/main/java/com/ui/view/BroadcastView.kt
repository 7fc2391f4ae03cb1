/*
 * Lays out a horizontal banner of user avatar, one-line message and gift icon, and steps through a
 * list of broadcasts one at a time. showBroadcast resets the state and calls showNext, which shows
 * one item and posts the shared next Runnable to run again after SHOW_MS. clear and
 * onDetachedFromWindow remove that pending Runnable, so no step runs after either of them.
 */
package com.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.net.httpworker.entity.BroadcastInfo

/**
 * Gift / recharge broadcast banner: shows each entry (user avatar, message, gift icon for gift
 * broadcasts) for [SHOW_MS], one after another; after the last one it calls the finish callback.
 */
class BroadcastView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val userAvatar = ImageView(context)
    private val message = TextView(context)
    private val giftAvatar = ImageView(context)
    private var items: List<BroadcastInfo> = emptyList()
    private var index = 0
    private var isGift = true
    private var onFinish: (() -> Unit)? = null
    /**
     * One Runnable instance is kept so removeCallbacks can find and cancel the step that
     * postDelayed queued.
     */
    private val next = Runnable { showNext() }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Icon size is 24 dp in pixels, e.g. density 2 gives 48 px, and the message padding is a
        // quarter of that, 12 px on each side.
        val size = (24 * resources.displayMetrics.density).toInt()
        message.setSingleLine()
        message.ellipsize = TextUtils.TruncateAt.END
        message.setPadding(size / 4, 0, size / 4, 0)
        addView(userAvatar, LayoutParams(size, size))
        // Zero width with weight 1 gives the message whatever space the two icons leave.
        addView(message, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(giftAvatar, LayoutParams(size, size))
    }

    /** Shows [list] in text colour [textColor]; [isGift] adds the gift picture to each entry. */
    fun showBroadcast(isGift: Boolean, @ColorRes textColor: Int, list: List<BroadcastInfo>, onFinish: () -> Unit) {
        // Clearing first cancels any step still pending from an earlier list, so two chains never
        // run at once.
        clear()
        this.isGift = isGift
        this.onFinish = onFinish
        items = list
        message.setTextColor(ContextCompat.getColor(context, textColor))
        showNext()
    }

    /** Stops the rotation and empties the banner. */
    fun clear() {
        removeCallbacks(next)
        items = emptyList()
        index = 0
        message.text = ""
        userAvatar.setImageDrawable(null)
        giftAvatar.setImageDrawable(null)
    }

    private fun showNext() {
        // After the last item index equals the size. With two items, they show at 0 and 3000 ms
        // and onFinish runs at 6000 ms; an empty list returns at once without calling onFinish.
        if (index >= items.size) {
            if (items.isNotEmpty()) onFinish?.invoke()
            return
        }
        // Post-increment reads the current item and advances index for the next step.
        val info = items[index++]
        message.text = info.msg
        Glide.with(this).load(info.user_avatar).circleCrop().into(userAvatar)
        // GONE rather than INVISIBLE frees the gift icon's space for the message.
        giftAvatar.visibility = if (isGift) View.VISIBLE else View.GONE
        if (isGift) Glide.with(this).load(info.gift_avatar).into(giftAvatar)
        startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left))
        postDelayed(next, SHOW_MS)
    }

    override fun onDetachedFromWindow() {
        // Cancelling the pending step stops showNext from running on a detached view.
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }

    companion object {
        const val SHOW_MS = 3000L
    }
}
