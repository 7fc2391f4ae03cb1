/*
 * Drives the in-call screen bound to a LayoutCallingBinding. On construction it joins the chat
 * room for the current channel and peer, attaches the gift layout and chat list, sets the starting
 * states of the mike, camera and programme button, and then wires the click listeners. Incoming
 * MessageEntity objects arrive through handleMessage, which sends gifts into the gift layout's
 * blocking queue via enqueueGift, shows toasts, plays the received-like fade, or appends text and
 * programme messages to the chat adapter. Animators, the emoji popup and the chat adapter are
 * built lazily on first use, after binding has been assigned.
 */
package com.cb.peachu.callkit.ui

import app.account.MultiCallback
import android.animation.ObjectAnimator
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import app.callkit.CallManagerProvider
import call.clicks.CallBottomBarClickListener
import call.clicks.CallControlClickListener
import call.clicks.CallLikeAnimRunnable
import com.cb.peachu.callkit.adapter.VideoChatAdapter
import com.cb.peachu.callkit.databinding.LayoutCallingBinding
import com.cb.peachu.home.adapter.ClickRouter
import com.app.report.AnalyticsTracker
import com.cb.router.provider.ProgramProvider
import com.cb.rtm.im.entity.custom.GiftSendMessage
import com.cb.rtm.im.entity.custom.LikeMessage
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.ToastMessage
import com.facebook.internal.B_2
import com.google.gson.Gson
import com.kwai.network.adcore.Q_2
import com.library.common.utils.GsonUtils
import com.net.httpworker.entity.GiftsBean
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.trello.rxlifecycle3.android.ActivityEvent
import com.vanniktech.emoji.EmojiPopup
import giftlist.CallGiftAdapter
import app.gift.GiftBasketItem
import app.message.MessageEntity
import io.reactivex.Observable
import reflect.naming.JsonCodec
import app.request.executor.RxUtils
import app.ui.text.InputTextWatcher
import app.toast.ToastHelper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class CallingHolder(val activity: CallActivity, view: View?) {

    val gson: Lazy<Gson> = lazy { Gson() }
    val chatAdapter: Lazy<VideoChatAdapter> = lazy {
        VideoChatAdapter(activity)
    }
    /**
     * Built on first access from the binding's root and message input; the binding!! calls throw
     * if the holder was created with a null view.
     */
    val emojiPopup: Lazy<EmojiPopup> = lazy {
        EmojiPopup.Builder.fromRootView(binding!!.root).build(binding!!.etMessageInput)
    }

    val gsyVideoOptionBuilder: Lazy<GSYVideoOptionBuilder> = lazy {
        GSYVideoOptionBuilder()
    }
    /**
     * Squeezes the like button horizontally from full width to 80%; the target is null when there
     * is no binding.
     */
    val sendLikeAnim: Lazy<ObjectAnimator> = lazy {
        ObjectAnimator.ofFloat(binding?.likeImg, "scaleX", 1.0f, 0.8f)
    }
    val receiveLikeAnim: Lazy<ObjectAnimator> = lazy {
        ObjectAnimator.ofFloat(binding?.receiveLikeLayout, "alpha", 0f, 1f)
    }
    /** Slides the bought-programme banner in (TaggedHolder kind 9). */
    val programAnimator: Lazy<ObjectAnimator> = lazy(SendProgramAnimInit(this))
    val context get() = activity
    val sendProgramAnim: Lazy<ObjectAnimator> = lazy {
        ObjectAnimator.ofFloat(binding?.ivVideoProgram, "scaleX", 1.0f, 0.8f)
    }

    /**
     * Declared after the lazy properties that read it, which is fine because lazy blocks only run
     * on first access, after construction has assigned this value. A null view leaves it null, and
     * most view access then uses safe calls.
     */
    val binding: LayoutCallingBinding? = if (view != null) LayoutCallingBinding.bind(view) else null

    /**
     * Runs after the property initialisers above it, so binding is already set when the views are
     * configured here.
     */
    init {
        val channel = CallManagerProvider.instance().channel
        val peerId = CallManagerProvider.instance().peerId
        activity.presenter?.joinChatRoom(channel, peerId)

        val giftAdapter = CallGiftAdapter()
        binding?.giftLayout?.setGiftAdapter(giftAdapter)

        val layoutManager = LinearLayoutManager(binding?.root?.context)
        binding?.chatRecyclerView?.layoutManager = layoutManager
        binding?.chatRecyclerView?.adapter = getChatAdapter()
        // The dismiss task is started as soon as the adapter is attached, before any message has
        // arrived.
        getChatAdapter().startDismissMessageTask()

        binding?.flMike?.isActivated = true
        binding?.flCloseCarmer?.isSelected = false
        // The programme button is hidden only for userRole 4 and shown for every other role.
        binding?.ivVideoProgram?.visibility = if (MultiCallback.getInstance().userRole == 4) View.GONE else View.VISIBLE
        ProgramProvider.showProgramGuideDialog(activity, false)

        // 每 15 秒触发一次，直到页面销毁
        RxUtils.applySchedulers(Observable.interval(15, TimeUnit.SECONDS))
            .compose(activity.bindUntilEvent<Long>(ActivityEvent.DESTROY))
            .subscribe { }

        // Listeners are attached last, once the adapters and initial view states exist.
        initEvent()
    }

    private fun initEvent() {
        binding?.ivCallClose?.setOnClickListener(CallControlClickListener(activity, this, 2))
        binding?.ivCallReport?.setOnClickListener(CallBottomBarClickListener(this, 2))
        binding?.tvLeftTimePay?.setOnClickListener(ClickRouter(8))
        binding?.llMessageBox?.setOnClickListener(CallBottomBarClickListener(this, 3))
        binding?.ivVideoGift?.setOnClickListener(CallControlClickListener(this, activity, 6))

        binding?.flSwitchCamera?.setOnClickListener(ClickRouter(7))
        binding?.flCloseCarmer?.setOnClickListener(CallControlClickListener(this, activity, 0))
        binding?.flMike?.setOnClickListener(CallBottomBarClickListener(this, 0))

        binding?.ivMessageEmoji?.setOnClickListener(CallBottomBarClickListener(this, 1))
        binding?.etMessageInput?.setOnClickListener(CallControlClickListener(this, activity, 1))
        binding?.etMessageInput?.addTextChangedListener(InputTextWatcher(this, 3))
        binding?.ivMessageSend?.setOnClickListener(CallControlClickListener(this, activity, 3))
        binding?.likeImg?.setOnClickListener(CallControlClickListener(this, activity, 4))
        // The programme button wraps its CallControlClickListener so the analytics event with the
        // peer id is tracked before the click is forwarded.
        val programClickListener = CallControlClickListener(activity, this, 5)
        binding?.ivVideoProgram?.setOnClickListener { v ->
            AnalyticsTracker.track("click_program_list_video", mutableMapOf<String, String?>().apply {
                put("anchor_id", CallManagerProvider.instance().peerId.toString())
            })
            programClickListener.onClick(v)
        }
    }

    fun hideKeyboard(){
        B_2.f0(activity, binding?.etMessageInput)
    }

    fun getChatAdapter(): VideoChatAdapter {
        return chatAdapter.value
    }

    /**
     * Wraps a gift as a GiftBasketItem attributed to the local user and queues it on the gift
     * layout. Display time defaults to 3000 ms; a dynamic gift whose stay_time is above 3 uses
     * stay_time seconds instead, so stay_time 5 gives 5000 ms while stay_time 3 keeps 3000 ms. A
     * null giftBean, or a missing gift layout or basket, drops the gift without any message.
     */
    fun enqueueGift(combo: Int, giftBean: GiftsBean?) {
        var duration = 3000L
        if (giftBean?.dynamic != null && giftBean.dynamic.stay_time > 3) {
            duration = giftBean.dynamic.stay_time * 1000L
        }
        if (giftBean != null) {
            val senderId = MultiCallback.getInstance().userId.toInt()
            val item = GiftBasketItem()
            item.senderId = senderId
            item.giftId = giftBean.id
            item.giftPic = giftBean.mid_pic
            item.duration = duration
            item.combo = combo
            // 放入礼物队列，由礼物布局依次播放
            val giftLayout = binding?.giftLayout
            if (giftLayout != null) {
                val basket = giftLayout.giftBasket
                if (basket != null) {
                    try {
                        // The cast expects the basket's queue to be a LinkedBlockingQueue. put
                        // waits while a bounded queue is full, and an interrupt during that wait
                        // is only logged.
                        val queue = basket.queue as LinkedBlockingQueue<GiftBasketItem>
                        queue.put(item)
                        Log.d("GiftBasket", "puted size:" + queue.size)
                    } catch (e: InterruptedException) {
                        Log.d(giftLayout.logTag, "IllegalStateException=" + e.message)
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the concrete type of the wrapped message; null messages and types not listed
     * here are ignored.
     */
    fun handleMessage(message: MessageEntity?) {
        if (message == null) return
        val entity = message.message
        if (entity is GiftSendMessage) {
            var bean: Any? = null
            // The gift payload is turned back into JSON and parsed as GiftsBean. A missing payload
            // or a parse failure leaves bean null, so nothing is queued.
            val json = entity.toJson()
            if (json != null) {
                try {
                    bean = (GsonUtils.gson.value as JsonCodec).fromJson(GiftsBean::class.java, json.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val giftBean = bean as GiftsBean?
            giftBean?.also {
                // The message's count becomes the combo of the queued gift.
                enqueueGift((message.message as GiftSendMessage).count, it)
            }
        } else if (entity is ToastMessage) {
            ToastHelper.getInstance().showText(0, entity.message_content)

        }else if (entity is LikeMessage) {
            //不接收自己发送的消息
            if (message.senderId != MultiCallback.getInstance().userId){
                // The like overlay is made visible and faded in over 300 ms. CallLikeAnimRunnable
                // is posted 3500 ms later on the same view.
                binding?.receiveLikeLayout?.visibility = View.VISIBLE
                receiveLikeAnim.value.run {
                    duration = 300L
                    repeatCount = 0
                    interpolator = LinearInterpolator()
                    start()
                }
                var delayTime: Long = 3500
               binding?.receiveLikeLayout?.postDelayed(CallLikeAnimRunnable(this, 0), delayTime)
            }
        } else if (entity is TextMessage) {
            // Text and programme messages share the chat list. After each add the list scrolls to
            // the last index, itemCount - 1.
            getChatAdapter().add(message)
            binding?.chatRecyclerView?.smoothScrollToPosition(getChatAdapter().itemCount-1)
        } else if (entity is ProgramMessage) {
            getChatAdapter().add(message)
            binding?.chatRecyclerView?.smoothScrollToPosition(getChatAdapter().itemCount-1)
        }

    }

    companion object {
        @JvmStatic
        fun postRestoreView(view: View?) {
            // Posts a Q_2 built from the view with a 400 ms delay; a null view does nothing.
            view?.postDelayed(Q_2(view, 13), 400)
        }
    }


}
