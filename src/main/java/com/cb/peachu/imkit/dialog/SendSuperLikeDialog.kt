/*
 * Centered dialog offering to send a gift. It shows the avatar of the user named by sender_id, the
 * gift icon and title, and a description chosen by whether it is a super gift. All inputs come
 * from bundle keys read in parseBundle, while the three callbacks are set by the caller and fire
 * on show, close and send. initView also starts an endless pulse on the highlight view, which is
 * cancelled by either button and when the view detaches.
 */
package com.cb.peachu.imkit.dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.databinding.DialogSendSuperLikeBinding
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.service.UserService
import com.library.common.base.BaseCenterDialog
import app.callback.ImageLoader2
import kotlin.math.max

class SendSuperLikeDialog : BaseCenterDialog() {

    private var senderId = ""
    private var giftId = ""
    private var giftTitle = ""
    private var giftIcon = ""
    private var isSuperGift = false

    var onSend: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null
    var onShow: (() -> Unit)? = null

    private lateinit var binding: DialogSendSuperLikeBinding

    override fun parseBundle(bundle: Bundle?) {
        // Missing keys fall back to empty strings and false, so a dialog shown without a bundle
        // still builds, just with blank content.
        senderId = bundle?.getString("sender_id") ?: ""
        giftId = bundle?.getString("gift_id") ?: ""
        giftTitle = bundle?.getString("gift_title") ?: ""
        giftIcon = bundle?.getString("gift_icon") ?: ""
        isSuperGift = bundle?.getBoolean("is_super_gift") ?: false
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogSendSuperLikeBinding.inflate(inflater)
        return binding.root
    }

    override fun initData() {
    }

    override fun initView(view: View?) {
        // Endless pulsing scale with fading alpha on the highlight view
        val scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f).apply {
            addUpdateListener {
                // Scale runs from 0.8 to 1.0 and back, 500 ms each way, and alpha moves inversely
                // on the same fraction with a 0.2 floor: fraction 0 gives scale 0.8 and alpha 1,
                // 0.5 gives 0.9 and 0.5, and anything from 0.8 up gives alpha 0.2.
                val animatedValue = it.animatedValue as Float
                binding.animView.scaleX = animatedValue
                binding.animView.scaleY = animatedValue
                binding.animView.alpha = max(1f - it.animatedFraction, 0.2f)
            }
            duration = 500
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
        scaleAnimator.start()
        // The infinite animator keeps running unless cancelled; detaching the view covers ways of
        // leaving that bypass the two buttons.
        binding.animView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                scaleAnimator.cancel()
            }
        })
        // Fires before the content is filled in, once each time initView runs.
        onShow?.invoke()
        if (isSuperGift) {
            binding.tvSuperLikeDesc.text = getString(R.string.i_want_a_favorite_gift)
        } else {
            binding.tvSuperLikeDesc.text = getString(R.string.str_upgrade_with_gift)
        }
        ImageLoader2.load(requireContext(), giftIcon, binding.ivSuperLikeIcon)
        binding.tvSuperLikeTitle.text = giftTitle
        // A sender that UserService does not know yields a null user, so a null avatar URL is
        // passed along with the placeholder drawable.
        val imUser = ServiceLocator.getService(UserService::class.java).getUser(senderId)
        ImageLoader2.loadWithPlaceholder(requireContext(), imUser?.avatar, binding.rivAvatar, R.drawable.shape_placeholder)
        binding.ivClose.setOnClickListener {
            // Each button stops the pulse, fires its own callback, and then dismisses.
            scaleAnimator.cancel()
            onClose?.invoke()
            dismissDialog()
        }
        binding.btnSend.setOnClickListener {
            scaleAnimator.cancel()
            onSend?.invoke()
            dismissDialog()
        }
    }

    override fun setDialogWidthRate(): Float = -1f
}
