/*
 * Shows the card count passed in the card_num extra, a pulsing animation, and send and back
 * buttons. One infinite, reversing ValueAnimator drives the pulse: onAnimationUpdate sets the
 * view's scale from the animated value and its alpha from the fraction, and onDestroy cancels it.
 * The static companion methods take the activity explicitly. Back finishes the activity, and send
 * calls StoreServiceProvider.showPayInsufficientDialog.
 */
package com.cb.peachu.mine.activity

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import app.list.ActivityContract
import com.cb.base.BaseActivity
import com.cb.peachu.mine.R
import com.cb.peachu.mine.databinding.ActivityChatCardBinding
import com.cb.peachu.storeui.coin.MultiTargetAnimatorListener
import com.cb.router.provider.StoreServiceProvider
import com.gyf.immersionbar.ImmersionBar
import com.library.common.structure.BaseNoUIPresenter
import clicks.ViewClickListener

class ChatCardActivity : BaseActivity<BaseNoUIPresenter, ActivityContract>() {
    /**
     * Null when initViewBinding gets no view. Every use goes through ?., so in that case the
     * updates do nothing.
     */
    private var binding:ActivityChatCardBinding? = null

    /**
     * Scale runs from 0.8 to 1. The animator is created on first use.
     */
    private val valueAnim: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0.8f,1f)
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .init()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_chat_card
    }

    override fun initData() {}

    override fun initViewBinding(contentView: View?) {
        if (null != contentView) {
            binding = ActivityChatCardBinding.bind(contentView)
        } else {
            binding = null
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val cardCount = intent.getStringExtra("card_num")
        binding?.tvChatCardNum?.text = cardCount
        valueAnim.addUpdateListener(MultiTargetAnimatorListener(this, 6))
        valueAnim.duration = 500L
        valueAnim.repeatMode = ValueAnimator.REVERSE
        // -1 is ValueAnimator.INFINITE, so the animation runs until onDestroy cancels it.
        valueAnim.repeatCount = -1
        valueAnim.start()
        binding?.btnSend?.setOnClickListener(ViewClickListener(this, 0))
        binding?.ivBack?.setOnClickListener(ViewClickListener(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the endless animation so that its listener no longer updates views of a destroyed
        // activity.
        valueAnim.cancel()
    }

    companion object {
        @JvmStatic
        fun onAnimationUpdate(activity: ChatCardActivity, animation: ValueAnimator) {
            val value = animation.animatedValue as Float

            // Alpha falls as the fraction rises, with a floor of 0.2. A fraction of 0.3 gives 0.7,
            // and a fraction of 0.9 gives 0.1, which is raised to 0.2.
            val alpha = 1 - animation.animatedFraction
            val alphaF = if (alpha < 0.2f) 0.2f else alpha

            activity.binding?.run {
                animView.scaleX = value
                animView.scaleY = value
                animView.alpha = alphaF
            }
        }

        @JvmStatic
        fun onBackClick(activity: ChatCardActivity, view: View){
            activity.finish()
        }

        @JvmStatic
        fun onSendClick(activity: ChatCardActivity, view: View){
            StoreServiceProvider.showPayInsufficientDialog(activity, "8205")
        }
    }

}
