/*
 * Creates an animator that slides the send-like layout on X from -200 to 1; it throws when
 * unbound.
 */
package com.cb.peachu.callkit.ui

import android.animation.ObjectAnimator

class SendLikeAnimInit(
    private val holder: CallingHolder
) : () -> ObjectAnimator {
    override fun invoke(): ObjectAnimator {
        return ObjectAnimator.ofFloat(holder.binding?.sendLikeLayout!!, "translationX", -200f, 1f)
    }
}
