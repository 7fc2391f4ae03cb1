/*
 * Shows an in-app banner for one conversation: its last message text and the peer's avatar, with a
 * click handler on the root view. setData resets the dismissed flag, animates the view down by 100
 * pixels and fills it, while updateConversation only refills it. Both then restart a single 2000
 * ms dismiss timer held in dismissRunnable.
 */
package com.cb.peachu.imkit.notification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import api.ApiConfig
import app.callback.BackToNormalRunnable
import app.callback.ImageLoader2
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.databinding.NotificationMsgInAppBinding
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.service.UserService
import app.imkit.listener.ClickDispatcher
import app.message.Conversation
import app.message.IMUser
import app.wrapper.TaggedHolder

class MessageInApp : FrameLayout {
    @JvmField
    var conversation: Conversation? = null
    @JvmField
    var dismissed = false

    @JvmField
    val dismissRunnable = BackToNormalRunnable(this, 23)


    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Initialized after the super constructor and before the constructor body, so the click
     * listener set below already finds the inflated root.
     */
    @JvmField
    val binding =
        NotificationMsgInAppBinding.bind(LayoutInflater.from(context).inflate(R.layout.notification_msg_in_app, this))

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, def: Int) : super(context, attr, def) {
        binding?.root?.let { it.setOnClickListener(ClickDispatcher(this, 1)) }
    }

    private fun setRealData(convers: Conversation) {
        conversation = convers
        binding?.contentTv?.text = convers.last_message

        val user: IMUser? = ServiceLocator.getService(UserService::class.java).getUser(convers.peer_id)
        // When no cached user is found, the avatar URL is built from the base URL, the peer id and
        // the suffix; the user-info request below is made in both cases.
        val avatarUrl = if (user == null) {
            "${ApiConfig.baseUrl}/user/avatar/${convers.peer_id}/${ApiConfig.avatarSuffix}"
        } else {
            user.avatar
        }
        ImageLoader2.loadImage(context, avatarUrl, binding?.avatarImg, R.drawable.shape_placeholder)
        ServiceLocator.getService(UserService::class.java).getUserInfo(convers.peer_id,
                TaggedHolder(convers, this, 21))
    }

    fun updateConversation(conversation: Conversation) {
        setRealData(conversation)

        val dimissRunnable = dismissRunnable
        // Removing the pending runnable first keeps a single timer, so each new message moves
        // dismissal to 2000 ms after the latest call.
        removeCallbacks(dimissRunnable)
        postDelayed(dimissRunnable, 2000L)
    }

    fun setData(conversation: Conversation) {
        dismissed = false
        animate().translationY(100f).setDuration(200).setInterpolator(LinearInterpolator()).start()

        setRealData(conversation)

        val dimissRunnable = dismissRunnable
        removeCallbacks(dimissRunnable)
        postDelayed(dimissRunnable, 2000L)

    }
}
