/*
 * Binds a chat conversation's list of MessageEntity rows into a vlayout RecyclerView, picking a
 * row layout from each message's type and sender and filling it according to the message's class.
 * getItemViewType turns messageType codes, plus whether sender_id equals the signed-in user, into
 * view-type ints; getLayoutId maps those to layouts; onBindItemView dispatches on the message
 * class to one bind method per kind. The bind methods share helpers for send status, avatar, time
 * separators, copying, translation and media download. Taps go out through the public callback
 * properties or the resend listener. Shared mutable state is mList, the single audio player held
 * in RouterUtils with lastPlayPosition, and countDownMap of countdown subscriptions.
 */
package com.cb.peachu.imkit.adapter

import app.account.MultiCallback
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.MaskFilterSpan
import android.util.Log
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.router2.RouterUtils
import audio.MediaErrorListener
import app.wrapper.TaggedHolder
import result.ResultCallback2
import app.chat.click.ChattingTask
import app.chat.click.MakeCallHolder
import app.chat.click.ReplaceLinkSpan
import app.chat.click.ResendListener
import app.ui.callbacks.FriendLinkSpan
import reflect.naming.JsonCodec
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.Glide
import com.cb.base.VideoPlayerActivity
import com.cb.im.presenter.ChattingPresenter
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.dialog.SendSuperLikeDialog
import com.cb.peachu.imkit.ui.ChattingProgramPayCallback as ChatResendListener
import com.app.report.AnalyticsTracker
import com.cb.router.R as RouterR
import com.cb.router.provider.StoreServiceProvider
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.entity.custom.AnchorContactMessage
import com.cb.rtm.im.entity.custom.AnchorReceivedGiftMessage
import com.cb.rtm.im.entity.custom.AudioMessage
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.CallRecordMessage
import com.cb.rtm.im.entity.custom.CallVideoMessage
import com.cb.rtm.im.entity.custom.GiftMessage
import com.cb.rtm.im.entity.custom.GiftSendMessage
import com.cb.rtm.im.entity.custom.ImageMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.cb.rtm.im.entity.custom.IntimateValueMessage
import com.cb.rtm.im.entity.custom.NotifyMsg
import com.cb.rtm.im.entity.custom.OfficialMessage
import com.cb.rtm.im.entity.custom.OfficialNotityMessage
import com.cb.rtm.im.entity.custom.OfficialPayActivityMessage
import com.cb.rtm.im.entity.custom.OfficialVipMessage
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.StrategyCallMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.TipMessage
import com.cb.rtm.im.entity.custom.VideoMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.UserService
import com.library.common.base.BaseVLayoutAdapter
import com.library.common.ext.clickThrottled as debounceClicks
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.library.common.holder.SuperViewHolder
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.StoryScript
import com.net.httpworker.entity.yx.NativeContent
import com.net.httpworker.entity.yx.RedirectConfig
import com.net.httpworker.repository.UserRepository
import com.social.peachu.PeauchApp
import com.vanniktech.emoji.EmojiTextView
import com.liulishuo.okdownload.DownloadTask
import entity.MessageContent
import app.message.MessageEntity
import events.ListResultListener
import app.threadpool.ExecutorPools
import handlers.HandlerHolder
import app.callback.ImageLoader2
import app.callback.StringHelper
import app.network.AppHelper
import options.ImageRequestOptions
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import app.router.RouteNavigator
import org.greenrobot.eventbus.EventBus
import app.callback3.ForwardingCallback
import app.callback3.RequestBuilder2
import app.callback2.ResponseCallback
import app.router.RouterHelper
import router.KindCallback
import app.rx.ThreadSwitchTransformer
import scheduler.ActivityScheduler
import span.SpanTextBuilder
import app.dispatch2.RunnableTask
import app.core.AppUtils.Companion as TimeUtils
import jp.wasabeef.glide.transformations.BlurTransformation
import translate.Translator
import app.session.ViewUtils
import app.util2.AppUtils
import app.toast.ToastHelper

/**
 * Rows come from mList in BaseVLayoutAdapter. getItemViewType chooses the layout, but
 * onBindItemView chooses the bind method by message class. A message's messageType code and its
 * message class must therefore agree, so that the bind method finds the view ids it reads in the
 * inflated layout.
 */
class ChattingAdapter(context: Context) : BaseVLayoutAdapter<MessageEntity>(context) {
    /**
     * View-type ids returned by getItemViewType and matched in getLayoutId. The values 1 to 29 are
     * all distinct, and ITEM_TEXT_ME below is 0, so no two row kinds share an id.
     */
    private val ITEM_TEXT_OTHER = 1
    private val ITEM_IMG_ME = 2
    private val ITEM_IMG_OTHER = 3
    private val ITEM_AUDIO_ME = 4
    private val ITEM_AUDIO_OTHER = 5
    private val ITEM_GIFT_ME = 6
    private val ITEM_VIDEO_ME = 7
    private val ITEM_VIDEO_OTHER = 8
    private val ITEM_VIDEO_CALL_ME = 9
    private val ITEM_VIDEO_CALL_OTHER = 10
    private val ITEM_OFFICAL_NOTIFY = 11
    private val ITEM_SCRIPT_OTHER = 12
    private val ITEM_PROGRAM_ME = 13
    private val ITEM_PROGRAM_OTHER = 14
    private val ITEM_INTIMATE = 15
    private val ITEM_ASK_SPUER_LIKE = 16
    private val ITEM_INITMATE_UPGRADE = 17
    private val ITEM_INITMATE_UPGRADE_SEND = 18
    private val ITEM_OFFICAL_VIP = 19
    private val ITEM_ANCHOR_RECEIVED_GIFT = 20
    private val ITEM_ANCHOR_CONTACT = 21

    //模糊消息
    private val ITEM_BLUR_IMAGE = 22
    private val ITEM_BLUR_VIDEO = 23
    private val ITEM_BLUR_TEXT = 24
    private val ITEM_CALL_VIDEO = 25

    //充值活动通知
    private val ITEM_PAY_ACTIVITY = 26

    //添加好友
    private val ITEM_ADD_FRIENDS = 27

    //通知消息
    private val ITEM_NOTIFY_MSG = 28

    //策略通话
    private val ITEM_STRAGETY_CALL = 29


    /**
     * Set through setResendListener. handleMessageStatus and the intimacy card buttons cast it to
     * ChatResendListener to reach the host activity, so the listener passed in must be of that
     * type for those taps to work.
     */
    private var listener: ResendListener? = null
    /**
     * Countdown subscriptions from bindCallVideoMsg, keyed by the hashCode of the countdown
     * TextView. A recycled view therefore finds and disposes the ticker it started on an earlier
     * bind, and cancelCountDown walks every entry.
     */
    private var countDownMap: SparseArray<Disposable>? = SparseArray()
    /**
     * Keyed by message_id. translateResult removes a message's entry when its translation arrives.
     */
    val translationInMap: MutableMap<String, Int> by lazy { HashMap<String, Int>() }
    /**
     * Read once, on first use. Rows compare sender_id against it to choose the own or incoming
     * layout and the voice icon, so this adapter instance never sees a later change of account.
     */
    private val userId: String by lazy { MultiCallback.getInstance().userId }
    /**
     * Invoked from the super-like dialog's send action with the GiftsBean built from an
     * IntimateUpgradeMessage. The second argument receives the reportSource string that
     * onUpgradeGiftClicked passes in.
     */
    var onSendGift: ((gift: GiftsBean, msgId: String) -> Unit)? = null
    /**
     * Holds the most recently created countdown subscription. Each one is also stored in
     * countDownMap, which is what cancelCountDown disposes.
     */
    var disposable: Disposable? = null
    /**
     * View type for the user's own text rows. The value 0 is not used by any other constant, so
     * the first branch of getLayoutId matches only these rows.
     */
    private var ITEM_TEXT_ME: Int = 0
    var onTranslateAction: (() -> Unit)? = null
    /**
     * Receives the product_id of a pay-activity message when its detail text or body is tapped,
     * from the bind method or from the companion's onPayActivityClicked.
     */
    var onOfficialPayActivityAction: ((Int) -> Unit)? = null
    var onAddFriendAction: (() -> Unit)? = null
    var onCallAction: (() -> Unit)? = null
    /**
     * The arguments are: whether the content is blurred, a kind string ("contact_info", "video",
     * "text" or "img"), the icon code that selects the lock label, a video_id (given for videos,
     * null otherwise), and the tapped message.
     */
    var onBlurMsgClickAction: ((isBlur: Boolean, type: String, iconType: Int?, videoId: Int?, message: MessageEntity) -> Unit)? =
        null

    /**
     * Adapter position of the audio row that is playing, or -1. Tapping the same row again stops
     * playback. Tapping another row stops the first one and then starts the new one.
     */
    private var lastPlayPosition = -1

    /**
     * One vertical linear layout helper lays out every chat row as a single list.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    /**
     * Example: an image (messageType 2) whose sender_id equals userId becomes ITEM_IMG_ME, and
     * from anyone else ITEM_IMG_OTHER. Codes 4, 8, 10, 12, 13, 14, 15, 17, 20 to 24, 30, 5004 and
     * 5011 ignore the sender. Code 9 and any unlisted code go to the text decision, where a
     * TextMessage flagged isScript becomes a script row.
     */
    override fun getItemViewType(position: Int): Int {
        val recordBean = mList[position]
        val msgType = recordBean.messageType
        val sendFlag = userId == recordBean.sender_id//是否发送
        return when (msgType) {
            2 -> if (sendFlag) ITEM_IMG_ME else ITEM_IMG_OTHER
            3 -> if (sendFlag) ITEM_AUDIO_ME else ITEM_AUDIO_OTHER
            // Gift messages use the own-gift layout no matter who sent them.
            4 -> ITEM_GIFT_ME
            5 -> if (sendFlag) ITEM_VIDEO_ME else ITEM_VIDEO_OTHER
            6 -> if (sendFlag) ITEM_VIDEO_CALL_ME else ITEM_VIDEO_CALL_OTHER
            17 -> ITEM_ANCHOR_RECEIVED_GIFT
            30 -> ITEM_PAY_ACTIVITY
            5004 -> ITEM_NOTIFY_MSG
            5011 -> ITEM_STRAGETY_CALL
            8 -> ITEM_OFFICAL_NOTIFY
            10 -> ITEM_ADD_FRIENDS
            11 -> if (sendFlag) ITEM_PROGRAM_ME else ITEM_PROGRAM_OTHER
            12 -> ITEM_INTIMATE
            // Code 13 casts the message to IntimateUpgradeMessage, so a type-13 entry must carry
            // that class. checkIsSuperGift then sends it to the super-like request card or to the
            // level-upgrade card. bindIntimateUpgradeMsg repeats the same test to fill either
            // layout.
            13 -> if (checkIsSuperGift(recordBean.message as IntimateUpgradeMessage)) ITEM_ASK_SPUER_LIKE else ITEM_INITMATE_UPGRADE
            14 -> ITEM_INITMATE_UPGRADE_SEND
            15 -> ITEM_OFFICAL_VIP
            20 -> ITEM_ANCHOR_CONTACT
            21 -> ITEM_BLUR_IMAGE
            22 -> ITEM_BLUR_VIDEO
            23 -> ITEM_BLUR_TEXT
            24 -> ITEM_CALL_VIDEO
            9 -> {
                val textMsg = recordBean.message
                if (textMsg is TextMessage && textMsg.isScript) {
                    ITEM_SCRIPT_OTHER
                } else {
                    if (sendFlag) ITEM_TEXT_ME else ITEM_TEXT_OTHER
                }
            }
            else -> {
                // Unlisted codes take the same path as code 9, so an unknown code shows as a plain
                // text or script row.
                val textMsg = recordBean.message
                if (textMsg is TextMessage && textMsg.isScript) {
                    ITEM_SCRIPT_OTHER
                } else {
                    if (sendFlag) ITEM_TEXT_ME else ITEM_TEXT_OTHER
                }
            }
        }
    }

    /**
     * Several view types share one layout. Blur text, image and video reuse the incoming layouts,
     * strategy calls reuse the incoming call row, and ITEM_INITMATE_UPGRADE_SEND reuses the
     * own-gift row. Every value getItemViewType can return has a branch here, so the else result 0
     * is reached only for other values.
     */
    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            ITEM_TEXT_ME -> R.layout.item_chat_text_me
            ITEM_TEXT_OTHER, ITEM_BLUR_TEXT -> R.layout.item_chat_text_other
            ITEM_IMG_ME -> R.layout.item_chat_image_me
            ITEM_IMG_OTHER, ITEM_BLUR_IMAGE -> R.layout.item_chat_image_other
            ITEM_AUDIO_ME -> R.layout.item_chat_audio_me
            ITEM_AUDIO_OTHER -> R.layout.item_chat_audio_other
            ITEM_GIFT_ME -> R.layout.item_chat_gift_me
            ITEM_VIDEO_ME -> R.layout.item_chat_video_me
            ITEM_VIDEO_OTHER, ITEM_BLUR_VIDEO -> R.layout.item_chat_video_other
            ITEM_VIDEO_CALL_ME -> R.layout.item_chat_call_me
            ITEM_VIDEO_CALL_OTHER, ITEM_STRAGETY_CALL -> R.layout.item_chat_call_other
            ITEM_OFFICAL_NOTIFY -> R.layout.item_chat_offical_notify
            ITEM_SCRIPT_OTHER -> R.layout.item_chat_script_other
            ITEM_PROGRAM_ME -> R.layout.item_chat_program_me
            ITEM_PROGRAM_OTHER -> R.layout.item_chat_program_other
            ITEM_INTIMATE -> R.layout.item_chat_intimate_value
            ITEM_ASK_SPUER_LIKE -> R.layout.item_chat_ask_super_like
            ITEM_INITMATE_UPGRADE -> R.layout.item_chat_intimate_upgrade
            ITEM_OFFICAL_VIP -> R.layout.item_vip_offical
            ITEM_INITMATE_UPGRADE_SEND -> R.layout.item_chat_gift_me
            ITEM_ANCHOR_RECEIVED_GIFT -> R.layout.item_anchor_received_gift
            ITEM_ANCHOR_CONTACT -> R.layout.item_chat_contact
            ITEM_CALL_VIDEO -> R.layout.item_chat_wait_call
            ITEM_PAY_ACTIVITY -> R.layout.item_chat_offical_pay_activity
            ITEM_ADD_FRIENDS -> R.layout.item_chat_add_friends
            ITEM_NOTIFY_MSG -> R.layout.item_chat_notify
            else -> 0
        }
    }

    /**
     * The first matching "is" branch wins, so a class that extends another listed class has to
     * appear above it. A message whose class is not listed binds nothing, and the recycled row
     * keeps whatever it showed before. TextMessage is last and splits on isScript, the same test
     * getItemViewType uses.
     */
    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val recordBean = mList[position]
        val messageTag = recordBean.message
        when (messageTag) {
            is AudioMessage -> bindAudioMsg(recordBean, holder, position)
            is VideoMessage -> bindVideoMsg(recordBean, holder, position)
            is ImageMessage -> bindImageMsg(recordBean, holder, position)
            is GiftMessage -> bindGiftMsg(recordBean, holder, position)
            is CallRecordMessage -> bindCallMsg(recordBean, holder, position)
            is StrategyCallMessage -> bindStrategyMsg(recordBean, holder, position)
            is OfficialMessage -> bindOfficalMsg(recordBean, holder, position)
            is OfficialNotityMessage -> bindOfficalNotifyMsg(recordBean, holder, position)
            is ProgramMessage -> bindProgramMsg(recordBean, holder, position)
            is IntimateValueMessage -> bindIntimateValueMsg(recordBean, holder, position)
            is IntimateUpgradeMessage -> bindIntimateUpgradeMsg(recordBean, holder, position)
            is OfficialVipMessage -> bindOfficialVipMsg(recordBean, holder, position)
            is GiftSendMessage -> bindGiftSendMsg(recordBean, holder, position)
            is AnchorReceivedGiftMessage -> bindAnchorReceivedMsg(recordBean, holder, position)
            is AnchorContactMessage -> bindAnchorContactMsg(recordBean, holder, position)
            is BlurTextMessage -> bindBlurTextMsg(recordBean, holder, position)
            is BlurImageMessage -> bindBlurImageMsg(recordBean, holder, position)
            is BlurVideoMessage -> bindBlurVideoMsg(recordBean, holder, position)
            is CallVideoMessage -> bindCallVideoMsg(recordBean, holder, position)
            is OfficialPayActivityMessage -> bindOfficialPayActivityMsg(
                recordBean,
                holder,
                position
            )
            is TipMessage -> bindTipMsg(recordBean, holder, position)
            is NotifyMsg -> bindOfficialNotifyMsg(recordBean, holder, position)
            is TextMessage -> {
                if (messageTag.isScript) {
                    bindScriptMsg(recordBean, holder, position)
                } else {
                    bindText(recordBean, holder, position)
                }
            }
        }

    }

    /**
     * Fills an own or incoming text row: content, send status, translation block, long-press copy,
     * translate button, avatar and time separator.
     */
    private fun bindText(item: MessageEntity, holder: SuperViewHolder?, position: Int) {
        val textMsg = item.message as TextMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvContent = holder?.getView<TextView>(R.id.tv_message_content)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<ProgressBar>(R.id.pb_sending)
        val translateLine = holder?.getView<View>(R.id.translate_line)
        val tvTranslateContent = holder?.getView<TextView>(R.id.tv_message_translate)
        val btnTranslate = holder?.getView<ImageView>(R.id.translate_btn)

        tvContent?.text = textMsg.message_content
        //显示发送状态
        handleMessageStatus(item, ivSendSending, ivSendFail)

        // A stored non-empty translation switches the button to its selected icon and shows the
        // divider and the translated text. Otherwise both are hidden, so a recycled row does not
        // keep a translation from an earlier message.
        val trans = textMsg.message_translate
        if (trans.isNullOrEmpty()) {
            btnTranslate?.setImageResource(R.drawable.ic_chat_translate_def)
            translateLine?.visibility = View.GONE
            tvTranslateContent?.visibility = View.GONE
        } else {
            btnTranslate?.setImageResource(R.drawable.ic_chat_translate_sel)
            translateLine?.visibility = View.VISIBLE
            tvTranslateContent?.visibility = View.VISIBLE
            tvTranslateContent?.text = textMsg.message_translate
        }

        // Returning false reports the long click as not consumed after the text has been copied.
        tvContent?.setOnLongClickListener {
            copyText(tvContent)
            return@setOnLongClickListener false
        }
        // Sends the stored message_content, not the text on screen. The translated text comes back
        // through translateResult.
        btnTranslate?.setOnClickListener {
            translateClicked(textMsg.message_content, item, position)
        }
        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * Audio rows show a still voice icon until tapped. When no local file_path exists, the clip is
     * queued for download and this bind sets neither the duration nor a click handler. A later
     * bind that finds a path enables playback through the single MediaPlayer stored in
     * RouterUtils.
     */
    private fun bindAudioMsg(item: MessageEntity, holder: SuperViewHolder?, position: Int) {
        val audio = item.message as AudioMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvDuration = holder?.getView<TextView>(R.id.tv_audio_duration)
        val llVoiceRoot = holder?.getView<View>(R.id.ll_audio_root)
        val ivVoiceAnim = holder?.getView<ImageView>(R.id.iv_voice_anim)


        val ivSendSending = holder?.getView<View?>(R.id.pb_sending)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        //显示发送状态
        handleMessageStatus(item, ivSendSending, ivSendFail)
        val path = audio.file_path

        if (userId == item.sender_id) {
            ivVoiceAnim?.setBackgroundResource(R.drawable.icon_chat_voice_me_03)
        } else {
            ivVoiceAnim?.setBackgroundResource(R.drawable.icon_chat_voice_other_03)
        }
        //本地无文件,进行下载
        if (path == null || path.isEmpty()) {

            // "amr" is the file extension given to the downloaded clip.
            startDownloadFile(position, audio.media_url, "amr", item)
        } else {
            // Example: an audio_duration of 7 is shown as 7s''.
            tvDuration?.text = String.format("%ss''", audio.audio_duration)
            llVoiceRoot?.setOnClickListener {
                // Any row already marked as playing is stopped first: the shared player is
                // released and cleared, and that row is rebound with a payload so it returns to
                // its still icon. If the tapped row was the one playing, lastPlayPosition goes
                // back to -1 and the handler returns, which makes a second tap act as stop.
                if (lastPlayPosition >= 0) {
                    val player = RouterUtils.mediaPlayer
                    if (null != player) {
                        player.release()
                        RouterUtils.mediaPlayer = null
                    }
                    notifyItemChanged(lastPlayPosition, "")
                    if (lastPlayPosition == position) {
                        lastPlayPosition = -1
                        return@setOnClickListener
                    }
                }
                // The row is recorded as playing before playback starts, so the next tap on any
                // audio row can stop it.
                lastPlayPosition = position
                if (userId == item.sender_id) {
                    ivVoiceAnim?.setBackgroundResource(R.drawable.voice_play_me)
                } else {
                    ivVoiceAnim?.setBackgroundResource(R.drawable.voice_play_other)
                }
                // The voice_play drawables have to be AnimationDrawable backgrounds for this cast
                // to succeed.
                val anim = ivVoiceAnim?.background as AnimationDrawable
                anim.start()
                // Runs when playback finishes and also from the catch block below. It stops the
                // animation, clears lastPlayPosition and restores the still icon.
                val onCompletionListener = MediaPlayer.OnCompletionListener {
                    anim.stop()
                    lastPlayPosition = -1
                    if (userId == item.sender_id) {
                        ivVoiceAnim?.setBackgroundResource(R.drawable.icon_chat_voice_me_03)
                    } else {
                        ivVoiceAnim?.setBackgroundResource(R.drawable.icon_chat_voice_other_03)
                    }
                }
                // A player released above was set to null, so in that case a new MediaPlayer is
                // created and given the error listener. A player still present, for example after
                // a clip finished, is reset so it accepts a new data source.
                val currentPlayer = RouterUtils.mediaPlayer
                if (currentPlayer == null) {
                    val newPlayer = MediaPlayer()
                    RouterUtils.mediaPlayer = newPlayer
                    newPlayer.setOnErrorListener(MediaErrorListener())
                } else {
                    currentPlayer.reset()
                }
                try {
                    RouterUtils.mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    RouterUtils.mediaPlayer?.setOnCompletionListener(onCompletionListener)
                    RouterUtils.mediaPlayer?.setDataSource(path)
                    // prepare() is synchronous, so the click handler waits until the file is
                    // ready. A failure anywhere in this block is printed and the row returns to
                    // its still frame.
                    RouterUtils.mediaPlayer?.prepare()
                    RouterUtils.mediaPlayer?.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                    onCompletionListener.onCompletion(RouterUtils.mediaPlayer)
                }
            }
        }

        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }


    private fun bindVideoMsg(item: MessageEntity, holder: SuperViewHolder?, position: Int) {
        val video = item.message as VideoMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)


        val ivThumb = holder?.getView<ImageView>(R.id.iv_image_view)
        val ivSendSending = holder?.getView<View?>(R.id.pb_sending)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        //显示发送状态
        handleMessageStatus(item, ivSendSending, ivSendFail)

        val path = video.file_path
        val url: String?

        if (path == null || path.isEmpty()) {
            url = video.media_url
            startDownloadFile(position, url, "mp4", item)
        } else {
            url = "file://$path"
        }
        ImageLoader2.load(mContext, url, ivThumb, R.drawable.shape_placeholder)
        ivThumb?.setOnClickListener {
            //播放视频
            val play = if (path == null || path.isEmpty()) {
                video.media_url
            } else {
                path
            }
            VideoPlayerActivity.startActivity(mContext, play)
        }
        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * The displayed image and the preview both use file_path, the local copy. When file_path is
     * empty, media_url is queued for download, and the loader gets the empty path until a later
     * bind sees the file.
     */
    private fun bindImageMsg(item: MessageEntity, holder: SuperViewHolder?, position: Int) {
        val image = item.message as ImageMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val ivImage = holder?.getView<ImageView>(R.id.iv_image_view)
        //发送状态
        val ivSendSending = holder?.getView<View?>(R.id.pb_sending)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)

        //显示发送状态
        handleMessageStatus(item, ivSendSending, ivSendFail)
        val url = image.file_path
        // The preview list holds this one LocalMedia and opens at index 0.
        val localMedia = LocalMedia().apply { path = url }

        ImageLoader2.load(mContext, url, ivImage, R.drawable.shape_placeholder)
        ivImage?.setOnClickListener {
            // PictureSelector needs an Activity here, so mContext has to be one for the cast to
            // succeed.
            PictureSelector.create(mContext as Activity)
                .openPreview()
                .setImageEngine(AppHelper.getInstance())
                .setExternalPreviewEventListener(ListResultListener())
                .startActivityPreview(0, false, arrayListOf(localMedia))
        }
        //本地无文件,进行下载
        if (url == null || url.isEmpty()) {
            startDownloadFile(position, image.media_url, "jpg", item)
        }
        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * Gift rows show the name, the price, the icon from mid_pic and the send status. The count is
     * prefixed with X, so a count of 3 shows as X3.
     */
    private fun bindGiftMsg(item: MessageEntity, holder: SuperViewHolder?, position: Int) {
        val gift = item.message as GiftMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val ivGiftIcon = holder?.getView<ImageView>(R.id.ivGiftIcon)
        val tvGiftCount = holder?.getView<TextView>(R.id.tvGiftCount)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        //显示发送状态
        val ivSendSending = holder?.getView<View?>(R.id.pb_sending)
        val tvGiftTitle = holder?.getView<TextView>(R.id.tvGiftTitle)
        val tvGiftPrice = holder?.getView<TextView>(R.id.tvGiftPrice)
        tvGiftTitle?.text = gift.name
        tvGiftPrice?.text = gift.price.toString()
        Log.e("TAG", "bindGiftMsg:${item.status}")
        handleMessageStatus(item, ivSendSending, ivSendFail)
        ImageLoader2.load(mContext, gift.mid_pic, ivGiftIcon, R.drawable.shape_placeholder)
        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
        tvGiftCount?.text = "X" + gift.count
    }

    /**
     * Shows the same gift card fields as bindGiftMsg. is_receive_gift dims the card and its status
     * to 30% opacity, and the gift mark label is shown only for gift.type 1 or 2.
     */
    private fun bindGiftSendMsg(item: MessageEntity?, holder: SuperViewHolder?, position: Int) {

        val gift = item!!.message as GiftSendMessage
        val cslTop = holder?.getView<ConstraintLayout>(R.id.cslTop)
        val tvSendStatus = holder?.getView<TextView>(R.id.tvSendStatus)
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvGiftMark = holder?.getView<TextView>(R.id.tvGiftMark)
        val ivGiftIcon = holder?.getView<ImageView>(R.id.ivGiftIcon)
        val tvGiftCount = holder?.getView<TextView>(R.id.tvGiftCount)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        //显示发送状态
        val ivSendSending = holder?.getView<View?>(R.id.pb_sending)
        val tvGiftTitle = holder?.getView<TextView>(R.id.tvGiftTitle)
        val tvGiftPrice = holder?.getView<TextView>(R.id.tvGiftPrice)
        tvGiftTitle?.text = gift.name
        tvGiftPrice?.text = gift.price.toString()
        Log.e("TAG", "bindGiftSendMsg: ${gift.type}")

        // The else branch sets alpha back to full, so a recycled row does not stay dimmed.
        if (gift.is_receive_gift) {
            cslTop?.alpha = 0.3f
            tvSendStatus?.alpha = 0.3f
        } else {
            cslTop?.alpha = 1.0f
            tvSendStatus?.alpha = 1.0f
        }

        // Any type other than 1 or 2, including unknown ones, hides the mark.
        tvGiftMark?.run {
            when (gift.type) {
                1, 2 -> {
                    visible()
                }
                else -> {
                    gone()
                }
            }
        }

        handleMessageStatus(item, ivSendSending, ivSendFail)
        ImageLoader2.load(
            mContext,
            gift.mid_pic, ivGiftIcon, R.drawable.shape_placeholder
        )
        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
        tvGiftCount?.text = "X" + gift.count
    }


    /**
     * Shows only the sender name and the gift icon. No time separator or avatar is bound for this
     * row.
     */
    private fun bindAnchorReceivedMsg(item: MessageEntity?, holder: SuperViewHolder?, position: Int) {
        val anchorReceivedMsg = item!!.message as AnchorReceivedGiftMessage
        val tv_anchor_name = holder?.getView<TextView>(R.id.tvAnchorName)
        val ivGift = holder?.getView<ImageView>(R.id.giftIcon)
        tv_anchor_name?.text = item.senderName
        val context = mContext
        val midPic = anchorReceivedMsg.mid_pic
        // defaultOptions is set to null just before the check below, so the plain Glide load
        // branch runs here.
        ImageLoader2.defaultOptions = null
        if (context != null && ivGift != null) {
            try {
                if (ImageLoader2.defaultOptions == null) {
                    Glide.with(context).load(midPic).into(ivGift)
                } else {
                    Glide.with(context).load(midPic).apply(ImageLoader2.defaultOptions!!).into(ivGift)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * A contact card. The type code picks the platform label and icon for codes 1 to 4; any other
     * code shows the same as 1. is_blur blurs the contact text and shows a lock label. A tap
     * either reports the blurred card through onBlurMsgClickAction or copies the visible contact
     * to the clipboard.
     */
    private fun bindAnchorContactMsg(item: MessageEntity, holder: SuperViewHolder?, position: Int) {

        val anchorReceivedMsg = item.message as AnchorContactMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val ivIcon = holder?.getView<ImageView>(R.id.ivContactIcon)
        val tvContact = holder?.getView<TextView>(R.id.tvContact)
        val tvContactFrom = holder?.getView<TextView>(R.id.tvContactName)
        val iv_bg = holder?.getView<ImageView>(R.id.ivBottomBg)
        val cslTop = holder?.getView<ConstraintLayout>(R.id.cslTop)
        val ivMsgFlag = holder?.getView<ImageView>(R.id.ivMsgFlag)

        // A local function, so the background and the top layout share one handler. In the
        // unblurred branch it copies tvContact's text as currently displayed.
        fun onContactClicked(view: View?) {
            if (anchorReceivedMsg.is_blur) {
                onBlurMsgClickAction?.invoke(
                    true,
                    "contact_info",
                    anchorReceivedMsg.icon,
                    null,
                    item
                )
            } else {
                //复制文本
                val data = ClipData.newPlainText("", tvContact?.text)
                val clipboardManager =
                    mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(
                    data
                )
                ToastHelper.getInstance().showToast(R.string.copied)
            }
        }
        // The "as View" casts require both ids to be present in the layout. The same handler is
        // attached to both views.
        arrayOf<View?>(iv_bg as View, cslTop as View).forEach {
            it?.setOnClickListener(::onContactClicked)
        }

        // Holds a drawable resource id. Glide loads it with the same id as placeholder, and
        // dontAnimate stops a fade from playing each time a row is rebound.
        var imgUrl = 0
        when (anchorReceivedMsg.type) {
            1 -> {
                tvContactFrom?.text = "Twitter"
                imgUrl = R.drawable.ic_twitter
            }
            2 -> {
                tvContactFrom?.text = "Facebook"
                imgUrl = R.drawable.ic_facebook
            }
            3 -> {
                tvContactFrom?.text = "Whatsapp"
                imgUrl = R.drawable.ic_whatsapp
            }
            4 -> {
                tvContactFrom?.text = "Instagram"
                imgUrl = R.drawable.ic_instagram
            }
            else -> {
                tvContactFrom?.text = "Twitter"
                imgUrl = R.drawable.ic_twitter
            }
        }
        // getBlurMsgDrawable returns -1 for unknown icon codes. In that case nothing is done to
        // the flag view, so it keeps its current visibility and image.
        if (anchorReceivedMsg.is_blur) {
            getBlurMsgDrawable(anchorReceivedMsg.icon)
                .takeIf { it != -1 }?.let {
                    ivMsgFlag?.visible()
                    ivMsgFlag?.setImageResource(it)
                }
            makeTextBlur(anchorReceivedMsg.content, tvContact)
        } else {
            ivMsgFlag?.gone()
            tvContact?.text = anchorReceivedMsg.content
        }
        val context = mContext
        if (context != null && ivIcon != null) {
            try {
                Glide.with(context)
                    .load(imgUrl)
                    .placeholder(imgUrl)
                    .dontAnimate()
                    .into(ivIcon)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }


    /**
     * Call records show the formatted duration when duration is positive, and the message's own
     * text otherwise. For example, 42 is passed to the call_duration_data format string. A tap on
     * the row only logs a create_call event with call_from history_message.
     */
    private fun bindCallMsg(item: MessageEntity, holder: SuperViewHolder?, position: Int) {
        val msg = item.message as CallRecordMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)


        val rlMissCall = holder?.getView<View>(R.id.rl_miss_call)
        val tvMessageContent = holder?.getView<TextView>(R.id.tv_message_content)
        if (msg.duration > 0) {
            tvMessageContent?.text = String.format(
                mContext.getString(R.string.call_duration_data), msg.duration
            )
        } else {
            tvMessageContent?.text = msg.message_content
        }

        fun onCallClicked() {
            AnalyticsTracker.track(
                "create_call",
                mutableMapOf(
                    "call_from" to "history_message"
                )
            )
        }
        // clickThrottled with a 1000 ms window keeps rapid taps from logging the event several
        // times.
        rlMissCall?.debounceClicks(1000L) { onCallClicked() }
        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }


    /**
     * NotifyMsg rows show a title, an image and content. A tap on the content block goes through
     * the companion's bindOfficialNotifyMsgClick, the same handler the static onNotifyClicked
     * uses.
     */
    private fun bindOfficialNotifyMsg(
        item: MessageEntity,
        holder: SuperViewHolder?,
        position: Int
    ) {
        val notify = item.message as NotifyMsg
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val contentTitle = holder?.getView<TextView>(R.id.content_title)
        val tvContent = holder?.getView<TextView>(R.id.tv_content)
        val ivContentImg = holder?.getView<ImageView>(R.id.content_img)

        val llContent = holder?.getView<LinearLayout>(R.id.llContent)

        contentTitle?.text = notify.title
        val context = mContext
        val img = notify.img
        ImageLoader2.defaultOptions = null
        if (context != null && ivContentImg != null) {
            try {
                if (ImageLoader2.defaultOptions == null) {
                    Glide.with(context).load(img).into(ivContentImg)
                } else {
                    Glide.with(context).load(img).apply(ImageLoader2.defaultOptions!!).into(ivContentImg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        tvContent?.text = notify.content

        // The tapped view is passed along, and its context is used for the jump.
        llContent?.setOnClickListener { bindOfficialNotifyMsgClick(notify, it) }


        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }


    /**
     * Fills a recharge-activity card. A tap on the detail text or the body passes product_id to
     * onOfficialPayActivityAction and logs click_officia_msg. Every bind logs received_officia_msg
     * with the activity_id, so a card scrolled back into view logs it again.
     */
    private fun bindOfficialPayActivityMsg(
        item: MessageEntity,
        holder: SuperViewHolder?,
        position: Int
    ) {
        val notify = item.message as OfficialPayActivityMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val contentTitle = holder?.getView<TextView>(R.id.content_title)
        val ivContentImg = holder?.getView<ImageView>(R.id.content_img)
        val tvDetail = holder?.getView<TextView>(R.id.tvDetail)
        val llContent = holder?.getView<LinearLayout>(R.id.llContent)
        contentTitle?.text = notify.content
        val context = mContext
        val img = notify.img
        ImageLoader2.defaultOptions = null
        if (context != null && ivContentImg != null) {
            try {
                Glide.with(context)
                    .load(img)
                    .into(ivContentImg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Both tvDetail and tvDetail's sibling llContent are asserted non-null, so this layout has
        // to contain both ids.
        arrayOf<View?>(tvDetail!!, llContent!!).forEach { view ->
            view?.setOnClickListener {
                onOfficialPayActivityAction?.invoke(notify.product_id)
                AnalyticsTracker.track(
                    "click_officia_msg", mutableMapOf(
                        "button_name" to "recharge_activity",
                        "activity_id" to notify.activity_id
                    )
                )
            }
        }

        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
        // Logged on bind rather than on tap.
        AnalyticsTracker.track(
            "received_officia_msg", mutableMapOf(
                "msg_type" to "recharge_activity",
                "activity_id" to notify.activity_id
            )
        )
    }


    /**
     * With show_type 1, the row shows its text, an optional redirect line (hidden when empty) and
     * an optional image, and the whole row becomes a tap target for the redirect. Any other
     * show_type empties both texts and makes the content, image and redirect views visible.
     */
    private fun bindOfficalNotifyMsg(
        item: MessageEntity,
        holder: SuperViewHolder?,
        position: Int
    ) {
        val notify = item.message as OfficialNotityMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvContent = holder?.getView<TextView>(R.id.content_tv)
        val ivContentImg = holder?.getView<ImageView>(R.id.content_img)
        val tvRedirectContent = holder?.getView<TextView>(R.id.redirect_content_tv)
        // The image view is shown only when notify.image is non-empty. Otherwise it is hidden, so
        // a recycled row does not keep an earlier picture.
        if (notify.show_type == 1) {
            tvContent?.text = notify.text
            tvRedirectContent?.text = notify.redirect_content
            tvRedirectContent?.isGone = TextUtils.isEmpty(notify.redirect_content)
            if (!TextUtils.isEmpty(notify.image)) {
                ivContentImg?.isVisible = true
                val context = mContext
                val image = notify.image
                ImageLoader2.defaultOptions = null
                if (context != null && ivContentImg != null) {
                    try {
                        if (ImageLoader2.defaultOptions == null) {
                            Glide.with(context).load(image).into(ivContentImg)
                        } else {
                            Glide.with(context).load(image).apply(ImageLoader2.defaultOptions!!).into(ivContentImg)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                ivContentImg?.isVisible = false
            }
            holder?.itemView?.setOnClickListener {
                onOfficialNotifyClicked(notify)
            }
        } else {
            tvContent?.text = ""
            tvRedirectContent?.text = ""
            tvContent?.isVisible = true
            ivContentImg?.isVisible = true
            tvRedirectContent?.isVisible = true
        }
        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * With redirect_type 1, the URL, with auth parameters appended, opens in the app's web page
     * route. Any other value hands the same URL to the system as an ACTION_VIEW intent.
     */
    private fun onOfficialNotifyClicked(notify: OfficialNotityMessage) {
        if (notify.redirect_type == 1) {
            RouteNavigator.openWebPage(
                AppUtils.appendAuthParams(
                    notify.redirect_url
                )
            )
        } else {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run when mContext is not an Activity.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(AppUtils.appendAuthParams(notify.redirect_url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                mContext.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No installed app can handle this redirect; the click does nothing.
            }
        }
    }

    /**
     * Official text rows. getOfficialMessage builds the body with clickable link spans, so a
     * LinkMovementMethod is installed to deliver the taps, and a transparent highlight keeps a
     * pressed link from drawing a colored box. Translation works as in bindText.
     */
    private fun bindOfficalMsg(item: MessageEntity, holder: SuperViewHolder?, position: Int) {
        val official = item.message as OfficialMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvContent = holder?.getView<TextView>(R.id.tv_message_content)
        val translateLine = holder?.getView<View?>(R.id.translate_line)
        val tvTranslateContent = holder?.getView<TextView>(R.id.tv_message_translate)
        val btnTranslate = holder?.getView<ImageView?>(R.id.translate_btn)

        val text = getOfficialMessage(official)
        tvContent?.text = text
        // When getOfficialMessage returns null, the content view is left empty.
        tvContent?.movementMethod = LinkMovementMethod.getInstance()
        tvContent?.highlightColor = Color.TRANSPARENT

        val trans = official.message_translate
        if (trans.isNullOrEmpty()) {
            btnTranslate?.setImageResource(R.drawable.ic_chat_translate_def)
            translateLine?.visibility = View.GONE
            tvTranslateContent?.visibility = View.GONE

        } else {
            btnTranslate?.setImageResource(R.drawable.ic_chat_translate_sel)
            translateLine?.visibility = View.VISIBLE
            tvTranslateContent?.visibility = View.VISIBLE
            tvTranslateContent?.text = official.message_translate
        }

        tvContent?.setOnLongClickListener {
            copyText(tvContent)
            return@setOnLongClickListener false
        }

        // Sends official.text, the raw format string, rather than the text built from the links.
        btnTranslate?.setOnClickListener {
            translateClicked(official.text, item, position)
        }

        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * Substitutes each link's content into official.text as String.format arguments, then places a
     * ReplaceLinkSpan over the first occurrence of each argument. Example: "Tap %s or %s" with
     * links A and B gives "Tap A or B", with spans over 4..5 and 9..10. Returns null for an empty
     * link list, null text or an empty result.
     */
    private fun getOfficialMessage(official: OfficialMessage): SpannableString? {
        var messageSpan: SpannableString? = null
        try {
            val linkList = official.list
            if (linkList.isNullOrEmpty()) {
                return null
            }
            val size = linkList.size
            val argus = arrayOfNulls<String?>(size)
            for (index in 0 until size) {
                linkList[index].let {
                    argus[index] = it.content
                }
            }
            val message = String.format(official.text ?: return null, *argus)
            if (message.isNullOrEmpty()) {
                return null
            }
            val span = SpannableString(message)
            messageSpan = span
            for (index in 0 until size) {
                linkList[index].let {
                    // A null link content, or a content not found in the message, throws here. The
                    // catch then returns the span built so far, with the links processed earlier
                    // still attached. Two links with the same content both mark the first
                    // occurrence.
                    val txt = argus[index]!!
                    val startIndex = message.indexOf(txt)
                    span.setSpan(
                        ReplaceLinkSpan(this@ChattingAdapter, it),
                        startIndex,
                        startIndex + txt.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return span
        } catch (e: Exception) {
            return messageSpan
        }

    }

    /**
     * VIP notice row. It shows the content, a "VIP time:" line with vip_end_time colored through
     * SpanTextBuilder, and a go button routed by type. Every bind logs the received event.
     */
    private fun bindOfficialVipMsg(item: MessageEntity?, holder: SuperViewHolder?, position: Int) {
        item ?: return
        val vipMessage = item.message as OfficialVipMessage
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val tvMessageContent = holder?.getView<TextView>(R.id.tv_message_content)
        val tvVipTime = holder?.getView<TextView>(R.id.tvVipTime)
        val tvVipGo = holder?.getView<TextView>(R.id.tvVipGo)

        tvMessageContent?.text = vipMessage.content
        tvVipTime?.text = "VIP time:${vipMessage.vip_end_time}"
        val spanBuilder = SpanTextBuilder.create(tvVipTime)
        spanBuilder.append("VIP time:")
        spanBuilder.append(vipMessage.vip_end_time)
        spanBuilder.spans =
            arrayOf<Any>(ForegroundColorSpan(ViewUtils.getColorCompat(mContext, R.color.color_ff2d2b)))
        spanBuilder.create()
        // user_register uses INVISIBLE rather than GONE, so the empty time line still takes up its
        // space.
        if (vipMessage.type == "user_register") {
            tvVipTime?.visibility = View.INVISIBLE
        } else {
            tvVipTime?.visible()
        }

        tvVipGo?.setOnClickListener {
            onOfficialVipClicked(vipMessage)
        }
        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
        trackOfficialEvent(vipMessage)
    }

    /**
     * "expire" and "will_expire" open the VIP charge dialog with the same arguments and differ
     * only in the button_name they log. "user_register" and "vip" both restart the home activity
     * in a cleared task with a fade-in. Any other type does nothing.
     */
    private fun onOfficialVipClicked(vipMessage: OfficialVipMessage) {
        when (vipMessage.type) {
            "expire" -> {
                AnalyticsTracker.track("click_officia_msg", hashMapOf("button_name" to "main_vip_sku_popup"))
                StoreServiceProvider.showVipChargeDialog(mContext, 15, null)
            }
            "user_register" -> {
                AnalyticsTracker.track("click_officia_msg", hashMapOf("button_name" to "anchor_list_page"))
                RouterHelper.getInstance().build("/home/main/activity")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withTransition(RouterR.anim.image_fade_in, 0).navigation()
            }
            "vip" -> {
                AnalyticsTracker.track("click_officia_msg", hashMapOf("button_name" to "anchor_list_page"))
                RouterHelper.getInstance().build("/home/main/activity")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withTransition(RouterR.anim.image_fade_in, 0).navigation()
            }
            "will_expire" -> {
                AnalyticsTracker.track("click_officia_msg", hashMapOf("button_name" to "will_vip_sku_popup"))
                StoreServiceProvider.showVipChargeDialog(mContext, 15, null)
            }
        }
    }

    /**
     * Maps each known VIP type to the msg_type value it logs. Other types log nothing.
     */
    private fun trackOfficialEvent(vipMessage: OfficialVipMessage) {
        when (vipMessage.type) {
            "expire" -> AnalyticsTracker.track("received_officia_msg", hashMapOf("msg_type" to "vip_expires"))
            "will_expire" -> AnalyticsTracker.track("received_officia_msg", hashMapOf("msg_type" to "vip_will_expires"))
            "vip" -> AnalyticsTracker.track("received_officia_msg", hashMapOf("msg_type" to "become_vip"))
            "user_register" -> AnalyticsTracker.track("received_officia_msg", hashMapOf("msg_type" to "register"))
        }
    }


    /**
     * Program rows show the name, the price and the send status.
     */
    private fun bindProgramMsg(item: MessageEntity, holder: SuperViewHolder?, position: Int) {
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val msg = item.message as ProgramMessage
        val programCard = holder?.getView<EmojiTextView>(R.id.program_name_tv)
        val tvProgramPrice = holder?.getView<TextView>(R.id.program_price_tv)
        val ivSendSending = holder?.getView<View?>(R.id.pb_sending)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        //显示发送状态
        handleMessageStatus(item, ivSendSending, ivSendFail)
        programCard?.text = msg.programName
        tvProgramPrice?.text = msg.programPrice.toString()

        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }


    /**
     * Intimacy card. It formats intimate_value_data with the value and colors the text red from
     * the %d position to the end. It seeks the Lottie animation to a frame chosen by value band
     * and wires the gift and explain buttons.
     */
    private fun bindIntimateValueMsg(item: MessageEntity, holder: SuperViewHolder?, position: Int) {
        val clIntimacyFreeCall = holder?.getView<ConstraintLayout>(R.id.intimacy_view)
        val tvIntimacyFreeCallCount = holder?.getView<TextView>(R.id.intimate_value_tv)
        val ltvIntimacy = holder?.getView<LottieAnimationView>(R.id.intimate_value_view)
        val tvIntimacyLevel = holder?.getView<TextView>(R.id.content_tv)
        val operateLayout_1 = holder?.getView<LinearLayout>(R.id.operate_layout_1)
        val financialLayout = holder?.getView<LinearLayout>(R.id.gift_layout)
        val chatLayout = holder?.getView<LinearLayout>(R.id.call_layout)
        val operateLayout_2 = holder?.getView<LinearLayout>(R.id.operate_layout_2)


        val msg = item.message as IntimateValueMessage

        // Example: for "Intimacy %d" and the value 120, the text is "Intimacy 120" and the span
        // runs from index 9 to the end, covering "120". The string resource has to contain %d,
        // because setSpan does not accept the -1 that indexOf would return without it.
        val values = mContext.getString(R.string.intimate_value_data)
        val indexOfD: Int = values.indexOf("%d")
        val text: String = String.format(values, msg.intimate_values)

        val ssb = SpannableStringBuilder(text)
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF2D2B")),
            indexOfD, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        tvIntimacyFreeCallCount?.text = ssb
        tvIntimacyLevel?.text = msg.content
        val freeCallCount = msg.intimate_values
        operateLayout_1?.visibility = View.VISIBLE
        operateLayout_2?.visibility = View.GONE
        //set ltv
        val value = freeCallCount
        // Example: 120 falls in 51..300, giving 0.5, so with a maxFrame of 90 the animation rests
        // on frame 45. Negative values and values above 1800 both take 1.0.
        val frameScale = when (value) {
            in 0..50 -> 0.25f
            in 51..300 -> 0.50f
            in 301..1800 -> 0.75f
            else -> 1.0f
        }
        val frame = ltvIntimacy?.maxFrame
        if (frame != null) {
            val frameIndex = (frame * frameScale).toInt()
            ltvIntimacy.frame = frameIndex
        }

        // These handlers reach the activity through the cast resend listener, and they do nothing
        // until setResendListener has been called.
        financialLayout?.setOnClickListener {
            listener?.let { (it as ChatResendListener).activity.loadGiftList() }
            trackIntimacy(item)
        }
        chatLayout?.debounceClicks(1000L) {
        }
        operateLayout_2?.setOnClickListener {
            listener?.let { (it as ChatResendListener).activity.loadGiftList() }
        }
        clIntimacyFreeCall?.setOnClickListener {
            listener?.let { (it as ChatResendListener).activity.showIntimacyExplainDialog() }
        }
    }

    /**
     * Handles both the super-like request and the level-upgrade card, split by the same
     * checkIsSuperGift test as getItemViewType. A super gift shows its label text and price. An
     * upgrade splits labels_desc on "-" into two levels, so "2-3" shows Lv2 and Lv3.
     */
    private fun bindIntimateUpgradeMsg(
        item: MessageEntity?,
        holder: SuperViewHolder?,
        position: Int
    ) {
        item ?: return
        val upgradeGiftMessage = item.message as IntimateUpgradeMessage
        val isSuperGift = checkIsSuperGift(upgradeGiftMessage)

        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val tvGiftTitle = holder?.getView<TextView>(R.id.tvGiftTitle)
        val tvGiftPrice = holder?.getView<TextView>(R.id.tvGiftPrice)
        val tvGiftMark = holder?.getView<TextView>(R.id.tvGiftMark)
        val tvSendStatus = holder?.getView<TextView>(R.id.tvSendStatus)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val ivIcon = holder?.getView<ImageView>(R.id.ivGiftIcon)
        val sendButton = holder?.getView<ImageView>(R.id.ivBottomBg)
        val cslTop = holder?.getView<ConstraintLayout>(R.id.cslTop)
        tvGiftTitle?.text = upgradeGiftMessage.name
        if (isSuperGift) {
            tvGiftMark?.visible()
            tvGiftMark?.text = upgradeGiftMessage.labels_desc
            tvGiftPrice?.text = upgradeGiftMessage.price.toString()
        } else {
            val tvLeft = holder?.getView<TextView>(R.id.tvLeftLevel)
            val tvRight = holder?.getView<TextView>(R.id.tvRightLevel)
            upgradeGiftMessage.labels_desc?.let {
                if (it.contains("-")) {
                    // Only the first two parts are used, so "1-2-3" shows Lv1 and Lv2. Text
                    // without a "-" leaves both level views unchanged.
                    val arr = it.split("-")
                    tvLeft?.text = "Lv${arr[0]}"
                    tvRight?.text = "Lv${arr[1]}"
                }
            }
        }
        // Once is_send is set, the send button is disabled and the card, button, status and mark
        // are dimmed to 30%. The else branch restores them for recycled rows.
        if (upgradeGiftMessage.is_send) {
            sendButton?.isEnabled = false
            cslTop?.alpha = 0.3f
            sendButton?.alpha = 0.3f
            tvSendStatus?.alpha = 0.3f
            tvGiftMark?.alpha = 0.3f
        } else {
            sendButton?.isEnabled = true
            cslTop?.alpha = 1.0f
            sendButton?.alpha = 1.0f
            tvSendStatus?.alpha = 1.0f
            tvGiftMark?.alpha = 1.0f
        }
        val reportSource = ""
        val listener = View.OnClickListener {
            onUpgradeGiftClicked(upgradeGiftMessage, item, isSuperGift, reportSource)
        }
        // The "as View" casts require both ids in the layout. One listener serves both views.
        arrayOf<View?>(sendButton as View, cslTop as View).forEach { it?.setOnClickListener(listener) }


        val context = mContext
        val midPic = upgradeGiftMessage.mid_pic
        ImageLoader2.defaultOptions = null
        if (context != null && ivIcon != null) {
            try {
                Glide.with(context).load(midPic).into(ivIcon)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * Turns the message into a GiftsBean tagged with the message id and scene, then opens
     * SendSuperLikeDialog with the sender, gift id, title and icon in a Bundle. Sending from the
     * dialog calls onSendGift with that bean. Opening the dialog logs click_request_gift_card.
     */
    private fun onUpgradeGiftClicked(
        upgradeGiftMessage: IntimateUpgradeMessage,
        item: MessageEntity,
        isSuperGift: Boolean,
        reportSource: String
    ) {
        val giftsBean = upgradeGiftMessage.toGiftBean().apply {
            ask_message_id = item.message_id
            scene = item.scene
        }
        val dialog = SendSuperLikeDialog()
        // The bean is captured when the dialog opens, so changes to the message afterwards do not
        // reach the send call.
        dialog.onSend = {
            onSendGift?.invoke(giftsBean, reportSource)
        }
        dialog.onShow = {
        }
        dialog.onClose = {
        }
        val params = Bundle().apply {
            putString("sender_id", item.sender_id)
            putBoolean("is_super_gift", isSuperGift)
            putString("gift_id", upgradeGiftMessage.id.toString())
            putString("gift_title", upgradeGiftMessage.name)
            putString("gift_icon", upgradeGiftMessage.mid_pic)
        }
        dialog.showDialog(mContext, params)
        trackSuperGiftDialogEvent("click_request_gift_card", item, upgradeGiftMessage)
    }

    /**
     * Every value is sent as a string. A null name or scene is sent as the text null, through
     * toString.
     */
    fun trackSuperGiftDialogEvent(
        eventName: String,
        item: MessageEntity,
        upgradeGiftMessage: IntimateUpgradeMessage
    ) {
        val params = mutableMapOf(
            "anchor_id" to item.sender_id,
            "gift_id" to upgradeGiftMessage.id.toString(),
            "gift_name" to upgradeGiftMessage.name.toString(),
            "item_num" to upgradeGiftMessage.count.toString(),
            "gift_price" to upgradeGiftMessage.price.toString(),
            "gift_source" to item.scene.toString(),
        )

        AnalyticsTracker.track(eventName, params)
    }

    /**
     * Script rows show the question and one generated button per entry in stay_options.
     */
    private fun bindScriptMsg(item: MessageEntity, holder: SuperViewHolder?, position: Int) {
        val textMessage = item.message as TextMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val llOption = holder?.getView<LinearLayout>(R.id.ll_option)

        val tvQuestion = holder?.getView<TextView>(R.id.tv_question)

        val script = textMessage.storyScript
        tvQuestion?.text = script?.stay_question

        // Removes the buttons added by an earlier bind, because a recycled container keeps its
        // child views.
        llOption?.removeAllViews()
        // A null script or an empty option list leaves the container empty.
        if (script?.stay_options != null && script.stay_options.size > 0) {
            script.stay_options.forEach { option ->
                val view = genTextView(option)
                llOption?.addView(view)
                view.setOnClickListener {
                    // Disabling the tapped option before the request starts keeps a double tap
                    // from sending a second answer.
                    it.isClickable = false
                    answerScript(position, it, option, script, item)
                }
            }
        }
        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * Each option becomes a centered 16sp white TextView, 192 by 40 dp, on the answer background,
     * with a 16 dp top margin. LinearLayout params are used because the options go into the
     * ll_option LinearLayout.
     */
    private fun genTextView(options: StoryScript.Options): TextView {
        val height = ViewUtils.dpToPx(mContext, 40f)
        val width = ViewUtils.dpToPx(mContext, 192f)
        val marginTop = ViewUtils.dpToPx(mContext, 16f)
        val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(width, height)
        params.setMargins(0, marginTop, 0, 0)
        val textView = TextView(mContext)
        textView.gravity = Gravity.CENTER
        textView.textSize = 16f
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        textView.setBackgroundResource(R.drawable.shape_script_answer)
        textView.text = options.answer
        textView.layoutParams = params
        return textView
    }

    /**
     * Strategy calls show the formatted duration when duration is positive, and the message text
     * otherwise, the same as bindCallMsg.
     */
    private fun bindStrategyMsg(item: MessageEntity, holder: SuperViewHolder?, position: Int) {
        //策略通话
        val msg = item.message as StrategyCallMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)


        val rlMissCall = holder?.getView<View>(R.id.rl_miss_call)
        val tvMessageContent = holder?.getView<TextView>(R.id.tv_message_content)
        if (msg.duration > 0) {
            tvMessageContent?.text = String.format(
                mContext.getString(R.string.call_duration_data), msg.duration
            )
        } else {
            tvMessageContent?.text = msg.message_content
        }

        fun onCallClicked() {

        }
        rlMissCall?.debounceClicks(1000L) { onCallClicked() }
        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }


    /**
     * 点击选项回复接口
     */
    private fun answerScript(
        position: Int,
        view: View,
        option: StoryScript.Options,
        script: StoryScript,
        message: MessageEntity
    ) {
        // The answer is logged first. Then the stored record loses its script options and extraId
        // and is written back to the list and to storage, and rows from this position down are
        // rebound. Only after that is the answer sent to the server.
        AnalyticsTracker.track("reply_strategy_message", LinkedHashMap<String, Any?>().apply {
            put("anchor_id", message.sender_id)
            put("story_id", script.id)
            put("answer_story_id", option.answer_story_id)
        })

        // The callback forwards the result to a ChattingTask built from this adapter, the row
        // position, the message and the tapped view.
        val callback = ForwardingCallback(9)
        val optionId = option.answer_story_id
        val optionMsg = option.answer
        val messageId = message.message_id
        val channelId = message.channelId
        val scriptId = script.id

        val listener = ChattingTask(this, position, message, view)
        callback.target = listener

        val messageService = ServiceLocator.getService(MessageService::class.java)
        // The stored copy is read back by message id, and that object, not the bound item,
        // replaces the list entry.
        val record = messageService.queryMessageByMessageId(messageId)
        //清空之前的选项
        val tm = record?.message
        if (tm is TextMessage) {
            tm.script_options = ""
        }
        record?.extraId = ""
        record?.message = tm

        //刷新界面
        getList()[position] = record
        messageService.updateMessage(record)
        // Rebinding from this position to the end also recomputes the time separators of the rows
        // below.
        notifyItemRangeChanged(position, itemCount - position)
        //local refresh
        EventBus.getDefault().post(ListResultListener())


        val rc_answer = ResponseCallback(
            callback,
            optionMsg,
            scriptId,
            1
        )

        // The request carries the message's channel id and the chosen answer_story_id.
        val params = RequestBuilder2(18).run {
            put(channelId, "channel_id")
            put(optionId, "stay_option_id")
            build()
        }
        val service = UserRepository.getUserService()

        service.answerStoryOption(params).compose(ThreadSwitchTransformer(1)).subscribe(rc_answer)

    }

    /**
     * Builds a TextMessage whose content and extra_id come from the arguments. generateIMMessage
     * receives item.receiverId and item.sender_id in that order. The result is marked SUCCESS,
     * stored with its conversation updated, and returned, but it is not added to mList here.
     */
    fun insertMessageRecord(item: MessageEntity, content: String?, scriptId: String?): MessageEntity {
        val textMessage = TextMessage()
        textMessage.message_content = content
        textMessage.extra_id = scriptId
        val record = ServiceLocator.getService(MessageService::class.java)
            .generateIMMessage(item.receiverId, item.sender_id, textMessage)
        record.status = Status.SUCCESS
        ServiceLocator.getService(MessageService::class.java).insertMessage(record, true)
        ServiceLocator.getService(ConversationService::class.java).addOrUpdateConversation(record, true)
        return record
    }


    /**
     * Covers the whole string with a BlurMaskFilter of radius 10. The software layer type stays on
     * the view after it is recycled into an unblurred row.
     */
    private fun makeTextBlur(content: String?, tvContent: TextView?) {
        tvContent?.setLayerType(View.LAYER_TYPE_SOFTWARE, null) //filter setMaskFilter have to set this
        val blurFilterSpan = SpannableString(content)
        val filter = BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL)
        blurFilterSpan.setSpan(
            MaskFilterSpan(filter),
            0,
            blurFilterSpan.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvContent?.text = blurFilterSpan
    }

    /**
     * Loads through ImageLoader2 with a BlurTransformation of radius 50 and sampling 1, keeping
     * the usual placeholder.
     */
    private fun showImageBlur(content: String?, ivImg: ImageView?) {
        ImageLoader2.loadWithOptions(
            mContext, content, ivImg,
            ImageRequestOptions().placeholder(R.drawable.shape_placeholder)
                .transform(BlurTransformation(50, 1))
        )
    }

    /**
     * Works like bindVideoMsg, but the remote source is content and is_blur blurs the thumbnail
     * and shows the lock label. A tap never plays the video here; it reports is_blur, "video", the
     * icon and video_id through onBlurMsgClickAction.
     */
    private fun bindBlurVideoMsg(item: MessageEntity, holder: SuperViewHolder?, position: Int) {
        val video = item.message as BlurVideoMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)


        val ivThumb = holder?.getView<ImageView>(R.id.iv_image_view)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<View?>(R.id.pb_sending)
        val ivMsgFlag = holder?.getView<ImageView>(R.id.ivMsgFlag)
        //显示发送状态
        handleMessageStatus(item, ivSendSending, ivSendFail)

        val path = video.file_path
        val url: String?

        //本地无文件,进行下载
        if (path == null || path.isEmpty()) {
            // A content that does not start with http makes startDownloadFile return without
            // queuing anything.
            startDownloadFile(position, video.content, "mp4", item)
            url = video.content
        } else {
            url = "file://$path"
        }

        // The blur is applied to whichever source was picked above, whether the local file or the
        // remote URL.
        if (video.is_blur) {
            getBlurMsgDrawable(video.icon).takeIf { it != -1 }?.let {
                ivMsgFlag?.visible()
                ivMsgFlag?.setImageResource(it)
            }
            showImageBlur(url, ivThumb)
        } else {
            ivMsgFlag?.gone()
            ImageLoader2.load(mContext, url, ivThumb, R.drawable.shape_placeholder)
        }
        ivThumb?.setOnClickListener {
            onBlurMsgClickAction?.invoke(
                video.is_blur,
                "video",
                video.icon,
                video.video_id,
                item
            )
        }
        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * When is_blur is set, blurred text rows blur both the content and any stored translation. A
     * tap, throttled to 500 ms, reports blurred text through onBlurMsgClickAction. The translate
     * button sends the raw content.
     */
    private fun bindBlurTextMsg(item: MessageEntity, holder: SuperViewHolder?, position: Int) {
        val textMsg = item.message as BlurTextMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvContent = holder?.getView<TextView>(R.id.tv_message_content)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<ProgressBar>(R.id.pb_sending)
        val btnTranslate = holder?.getView<ImageView>(R.id.translate_btn)
        val translateLine = holder?.getView<View>(R.id.translate_line)
        val tvTranslateContent = holder?.getView<TextView>(R.id.tv_message_translate)
        val ivMsgFlag = holder?.getView<ImageView>(R.id.ivMsgFlag)

        // The translation block is filled before the content, and it follows the same show-or-hide
        // rule as bindText.
        val trans = textMsg.message_translate
        if (trans.isNullOrEmpty()) {
            btnTranslate?.setImageResource(R.drawable.ic_chat_translate_def)
            translateLine?.visibility = View.GONE
            tvTranslateContent?.visibility = View.GONE
        } else {
            btnTranslate?.setImageResource(R.drawable.ic_chat_translate_sel)
            translateLine?.visibility = View.VISIBLE
            tvTranslateContent?.visibility = View.VISIBLE
            if (textMsg.is_blur) {
                makeTextBlur(textMsg.message_translate, tvTranslateContent)
            } else {
                tvTranslateContent?.text = textMsg.message_translate
            }
        }

        //blur
        if (textMsg.is_blur) {
            getBlurMsgDrawable(textMsg.icon).takeIf { it != -1 }?.let {
                ivMsgFlag?.visible()
                ivMsgFlag?.setImageResource(it)
            }
            makeTextBlur(textMsg.content, tvContent)
        } else {
            ivMsgFlag?.gone()
            tvContent?.text = textMsg.content
        }

        //显示发送状态
        handleMessageStatus(item, ivSendSending, ivSendFail)
        // clickThrottled with a 500 ms window. onBlurTextClicked ignores taps on text that is not
        // blurred.
        tvContent?.debounceClicks(500L) {
            onBlurTextClicked(textMsg, item)
        }
        tvContent?.setOnLongClickListener {
            copyText(tvContent)
            return@setOnLongClickListener false
        }
        btnTranslate?.setOnClickListener {
            translateClicked(textMsg.content, item, position)
        }
        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * Taps on text that is not blurred do nothing.
     */
    private fun onBlurTextClicked(
        textMsg: BlurTextMessage,
        item: MessageEntity
    ) {
        if (textMsg.is_blur) {
            onBlurMsgClickAction?.invoke(true, "text", textMsg.icon, null, item)
        }
    }

    /**
     * Copies the view's current text to the clipboard with an empty label and shows a copied
     * toast.
     */
    private fun copyText(tvContent: TextView?) {
        //复制文本
        val data = ClipData.newPlainText("", tvContent?.text)
        val clipboardManager =
            mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(
            data
        )
        ToastHelper.getInstance().showToast(R.string.copied)
    }

    // Queries the translation permission first and translates when it is granted.
    private fun translateClicked(
        originText: String?,
        item: MessageEntity,
        position: Int
    ) {
        val onResult: (Boolean) -> Unit = { granted ->
            if (granted) {
                translateMessage(position, originText, item)
            }
        }
        val callback = ResultCallback2(mContext, 6) { onResult(true) }
        val params = RequestBuilder2(18).run {
            put(6, "query_type")
            put(null, "extra_info")
            build()
        }
        UserRepository.getUserService().queryInfo(params)
            .compose(ActivityScheduler(null, 0))
            .subscribe(callback)
    }

    /**
     * Builds a two-part hint: the send-failed text followed by the add-friends text.
     * SpanTextBuilder makes the added part clickable through FriendLinkSpan and colors it with
     * color_835BFF. No time or avatar is bound for this row.
     */
    private fun bindTipMsg(item: MessageEntity, holder: SuperViewHolder?, position: Int) {
        val tipMsg = item.message as TipMessage
        SpanTextBuilder.create(
            holder?.getView<TextView>(R.id.tvAddFriendTips)
        ).run {
            append(mContext.getString(R.string.str_send_failed_please))
            append(mContext.getString(R.string.str_add_friends))
            setClickSpan(
                FriendLinkSpan(
                    this@ChattingAdapter,
                    2
                )
            )
            spans = arrayOf<Any>(ForegroundColorSpan(ViewUtils.getColorCompat(mContext, R.color.color_835BFF)))
            create()
        }
    }

    /**
     * Both the display and the preview use content. A tap on a blurred image goes to
     * onBlurMsgClickAction with "img", and a tap on an unblurred one opens the preview.
     */
    private fun bindBlurImageMsg(item: MessageEntity, holder: SuperViewHolder?, position: Int) {
        val image = item.message as BlurImageMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val ivImage = holder?.getView<ImageView>(R.id.iv_image_view)
        //发送状态
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<View?>(R.id.pb_sending)
        val ivMsgFlag = holder?.getView<ImageView>(R.id.ivMsgFlag)
        //显示发送状态
        handleMessageStatus(item, ivSendSending, ivSendFail)

        if (image.is_blur) {
            getBlurMsgDrawable(image.icon).takeIf { it != -1 }?.let {
                ivMsgFlag?.visible()
                ivMsgFlag?.setImageResource(it)
            }
            showImageBlur(image.content, ivImage)
        } else {
            ivMsgFlag?.gone()
            ImageLoader2.load(mContext, image.content, ivImage, R.drawable.shape_placeholder)
        }
        val url = image.content
        val localMedia = LocalMedia().apply { path = url }

        // The blur flag is read at tap time from the message object, so a message updated in place
        // changes what the next tap does.
        ivImage?.setOnClickListener {
            if (image.is_blur) {
                onBlurMsgClickAction?.invoke(
                    true,
                    "img",
                    image.icon,
                    null,
                    item
                )
            } else {
                PictureSelector.create(mContext as Activity)
                    .openPreview()
                    .setImageEngine(AppHelper.getInstance())
                    .setExternalPreviewEventListener(KindCallback(20))
                    .startActivityPreview(0, false, arrayListOf(localMedia))
            }
        }
        //本地无文件,进行下载
        if (url == null || url.isEmpty()) {
            startDownloadFile(position, image.content, "jpg", item)
        }
        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * A wait-call card with an optional countdown to message.seconds, which is compared with the
     * current time in seconds. Example: a value 125 s ahead of now starts secRemains at 125. The
     * interval fires at once, so the first tick shows 02:04, then 02:03, and both views hide when
     * the count reaches 0.
     */
    private fun bindCallVideoMsg(item: MessageEntity, holder: SuperViewHolder?, position: Int) {
        val message = item.message as CallVideoMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)

        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvName = holder?.getView<TextView>(R.id.tvAnchorName)
        val tvCountDown = holder?.getView<TextView>(R.id.tvCountDown)
        val ivBottomBg = holder?.getView<ImageView>(R.id.ivBottomBg)
        val tvCallMe = holder?.getView<TextView>(R.id.tvCallMe)
        val cslTop = holder?.getView<ConstraintLayout>(R.id.cslTop)
        val ivClock = holder?.getView<ImageView>(R.id.ivClock)

        val socNow = System.currentTimeMillis() / 1000
        // A null seconds value skips the countdown block, and the countdown views keep their
        // current state.
        val socRemains = message.seconds?.let { it - socNow }

        // a recycled view may still own a running countdown
        countDownMap?.get(tvCountDown?.hashCode() ?: 0)?.dispose()
        if (socRemains != null) {
            var secRemains = socRemains.toInt()
            // An expired time hides the countdown and the clock, and no ticker is started.
            if (secRemains <= 0) {
                tvCountDown?.gone()
                ivClock?.gone()
            } else {
                tvCountDown?.visible()
                ivClock?.visible()
                val onTick: (Long) -> Unit = {
                    secRemains--
                    if (secRemains <= 0) {
                        tvCountDown?.gone()
                        ivClock?.gone()
                    } else {
                        tvCountDown?.text = String.format("%02d:%02d", secRemains / 60, secRemains % 60)
                    }
                }
                // Each subscription is stored in countDownMap under the view's hashCode, so the
                // next bind of the same view, or cancelCountDown, can dispose it.
                disposable = StringHelper.applySchedulers(Observable.interval(0L, 1L, TimeUnit.SECONDS))
                    .subscribe { onTick(it) }
                countDownMap?.put(tvCountDown?.hashCode() ?: 0, disposable)
            }
        }

        arrayOf<View?>(ivBottomBg as View, cslTop as View).forEach {
            it?.setOnClickListener {
                onCallAction?.invoke()
            }
        }


        // Empty content shows the sender's name. Non-empty content replaces the call-me label and
        // hides the name. Null content takes the second branch.
        if (message.content?.isEmpty() == true) {
            tvName?.visible()
            tvName?.text = item.senderName
        } else {
            tvCallMe?.text = message.content
            tvName?.gone()
        }


        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * The anchor is the other party: the receiver when the signed-in user sent the card, the
     * sender otherwise. Two events are logged. Any exception, such as a different message class or
     * a null anchor id, is printed and the remaining events are skipped.
     */
    private fun trackIntimacy(message: MessageEntity) {
        //亲密度卡券统计
        try {
            val msg = message.message as IntimateValueMessage
            val isMeSendToAnchor = message.sender_id == MultiCallback.getInstance().userId
            val anchorId = if (isMeSendToAnchor) {
                message.receiverId
            } else {
                message.sender_id
            }
            LinkedHashMap<String, Any?>().run {
                put("anchor_id", anchorId!!)
                put("intimacy_card_level", msg.intimate_levels)
                AnalyticsTracker.track("click_intimacy_card_unlock", this)
            }

            LinkedHashMap<String, Any?>().run {
                put("anchor_id", anchorId)
                AnalyticsTracker.track("intimacy_gift_drawer", this)

            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * SENDING shows the progress view and SUCCESS hides both views. FAIL and any other status show
     * the fail icon.
     */
    private fun handleMessageStatus(item: MessageEntity, ivSendSending: View?, ivSendFail: View?) {
        //显示消息发送状态
        when (item.status) {
            Status.SENDING -> {
                ivSendSending?.visibility = View.VISIBLE
                ivSendFail?.visibility = View.GONE
            }
            Status.SUCCESS -> {
                ivSendFail?.visibility = View.GONE
                ivSendSending?.visibility = View.GONE
            }
            Status.FAIL -> {
                ivSendFail?.visibility = View.VISIBLE
                ivSendSending?.visibility = View.GONE
            }
            else -> {
                ivSendFail?.visibility = View.VISIBLE
                ivSendSending?.visibility = View.GONE
            }
        }
        // Tapping the fail icon asks the host activity's presenter to resend this message. With no
        // listener set, the tap does nothing.
        ivSendFail?.setOnClickListener {
            val resendListener = listener
            if (resendListener != null) {
                val presenter: ChattingPresenter? = (resendListener as ChatResendListener).activity.presenter
                presenter?.resendMessage(item)
            }
        }
    }


    /**
     * The time label appears when more than 60000 ms has passed since the row above. Example:
     * 1,000,000 then 1,070,000 differ by 70,000, so the time shows; 1,050,000 would hide it. The
     * first row compares against 0, so it shows for any timestamp above 60000.
     */
    private fun calcTime(position: Int, item: MessageEntity, tvTime: TextView?) {
        val time = getLastMessageTime(position)
        val currentTime = item.timeStamp
        if (currentTime - time > 60000) {
            tvTime?.visibility = View.VISIBLE
            tvTime?.text = TimeUtils.formatDateTime(currentTime)
        } else {
            tvTime?.visibility = View.GONE
        }
    }

    /**
     * The avatar loads through UserService with a TaggedHolder holding this adapter and the view.
     */
    private fun loadAvatar(uid: String?, ivAvatar: ImageView?) {
        ServiceLocator.getService(UserService::class.java).getUserInfo(
            uid, TaggedHolder(this, ivAvatar, 18)
        )
        ivAvatar?.setOnClickListener {
            if (uid.isNullOrEmpty()) return@setOnClickListener
            // Only a non-empty all-digit uid opens a page, and never the user's own uid by either
            // source. A digit string beyond Int range makes toInt throw NumberFormatException.
            if (!TextUtils.isDigitsOnly(uid)) return@setOnClickListener
            if (!uid.equals(RouterUtils.getUserManager().getUid())
                && !uid.equals(MultiCallback.getInstance().userId)
            ) {
                RouteNavigator.openAnchorActivity(
                    uid.toInt(),
                    "chat",
                    true
                )
            }
        }
    }

    /**
     * Returns the timeStamp of the row above. Position 0, or a null entry above, gives 0.
     */
    private fun getLastMessageTime(position: Int): Long {
        return if (position > 0) mList[position - 1]?.timeStamp ?: 0L else 0L
    }

    /**
     * Finds the first row with the same message_id, swaps in the new entity and rebinds that one
     * row. An id that is not in the list changes nothing.
     */
    fun updateMessageStatus(message: MessageEntity) {
        var position = -1
        for (index in 0 until mList.size) {
            if (mList[index].message_id == message.message_id) {
                position = index
                mList[index] = message
                break
            }
        }
        if (position != -1) {
            notifyItemChanged(position)
        }
    }


    /**
     * The listener passed in must be a ChatResendListener, because the fail-icon tap and the
     * intimacy buttons cast it to that type.
     */
    fun setResendListener(listener: ResendListener?) {
        this.listener = listener
    }

    /**
     * Submits the translation of originText to an executor, with a MakeCallHolder callback that
     * carries this adapter, the position and the message. The event is logged to each analytics
     * sink that exists.
     */
    fun translateMessage(
        position: Int,
        originText: String?,
        message: MessageEntity
    ) {
        val translator = Translator.getInstance()
        val callback = MakeCallHolder(this, position, message)
        ExecutorPools.getExecutor(1).submit(RunnableTask(translator, originText, callback, 1))
        AnalyticsTracker.thinkingSdk?.track("message_translate", null)
        AnalyticsTracker.firebase?.logEvent("message_translate", null)
    }

    /**
     * 回去翻译内容
     */
    fun translateResult(
        translateText: String?,
        position: Int,
        message: MessageEntity
    ) {
        // Only text, blur text and official messages keep the translation. The entry is written at
        // the message's current index when the list still holds this message. Storage is updated
        // either way.
        translationInMap.remove(message.message_id)
        // Other message classes get no translation field set, but they are still stored and
        // refreshed below.
        val tm = message.message
        when (tm) {
            is TextMessage -> tm.message_translate = translateText
            is BlurTextMessage -> tm.message_translate = translateText
            is OfficialMessage -> tm.message_translate = translateText
        }
        val index = mList.indexOf(message)
        if (index != -1) {
            mList[index] = message
            // Rows after the index are rebound as well as the message's own row.
            notifyItemRangeChanged(index, itemCount - index)
        }
        ServiceLocator.getService(MessageService::class.java).updateMessage(message)
    }

    /**
     * 取消计时
     */
    fun cancelCountDown() {
        // Disposes each stored countdown that is still running, but keeps the map entries.
        // Interval tickers keep firing until this is called or the same view is bound again.
        if (countDownMap == null) return
        for (i in 0 until countDownMap!!.size()) {
            val key = countDownMap!!.keyAt(i)
            // get the object by the key.
            val disposable = countDownMap!![key]
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }

    fun checkIsSuperGift(message: MessageContent): Boolean {
        val tags: String?
        when (message) {
            is IntimateUpgradeMessage -> {
                tags = message.labels
            }
            is GiftSendMessage -> {
                tags = message.labels
            }
            else -> {
                tags = ""
            }
        }
        var isSuperGift = true
        if (!TextUtils.isEmpty(tags)) {
            if (tags != null && tags.matches(Regex("^@\\d+@$"))) {
                val tag = Integer.parseInt(tags.substring(1, tags.length - 1))
                isSuperGift = tag > 300 || tag < 200
            }
        }
        return isSuperGift
    }

    /**
     * Replaces the row by message_id and rebinds it with the new entity as payload. An id that is
     * not in the list is ignored.
     */
    fun updateGiftMessage(customMessage: MessageEntity) {
        val index = mList.indexOfFirst { it.message_id == customMessage.message_id }
        if (index != -1) {
            mList[index] = customMessage
            notifyItemChanged(index, customMessage)
        }
    }

    /**
     * Maps icon codes 1 to 4 to lock-label drawables. -1 tells callers to leave the flag view as
     * it is.
     */
    private fun getBlurMsgDrawable(type: Int?): Int {
        return when (type) {
            1 -> R.drawable.label_msg_vip
            2 -> R.drawable.label_msg_coin
            3 -> R.drawable.label_msg_card
            4 -> R.drawable.label_msg_ad
            else -> -1
        }
    }

    /**
     * Only URLs starting with http, which includes https, are fetched. A null or empty url does
     * nothing. The file name is the current time in milliseconds plus the extension, for example
     * 123456.mp4. The task is queued with a HandlerHolder that receives the callback, the folder
     * and the name.
     */
    private fun startDownloadFile(
        position: Int,
        url: String?,
        mediaType: String,
        msg: MessageEntity
    ) {
        if (url != null) {
            if (!url.startsWith("http") && !url.startsWith("https")) {
                return
            }
        }
        val downloadCallback = MakeCallHolder(msg, this, position)
        if (!TextUtils.isEmpty(url)) {
            val builder = StringBuilder()
            // The base folder is <filesDir>/im/ by default, or <packageName>/files/im/ under
            // /data/data when filesDir is null.
            val filesDir = PeauchApp.instance.filesDir
            var filePath = StringBuilder().append(
                if (filesDir == null) "/data/data/" + PeauchApp.instance.packageName + "/files"
                else filesDir.absolutePath
            ).append("/im/").toString()
            try {
                // Mounted, writable external storage replaces the base with <external>/im/. Any
                // failure while checking it keeps the internal path.
                val state = Environment.getExternalStorageState()
                if (!TextUtils.isEmpty(state) && Environment.MEDIA_MOUNTED == state) {
                    val directory = Environment.getExternalStorageDirectory()
                    if (directory != null && directory.exists() && directory.canWrite()) {
                        filePath = directory.absolutePath + "/im/"
                    }
                }
            } catch (e: Exception) {
                e.message
            }
            //if file not exist, create it.
            var fileDir = File(filePath)
            if (!fileDir.exists()) {
                fileDir.mkdirs()
            }
            // The ImFile subfolder is created under the chosen base, and filePath becomes that
            // folder with a trailing slash.
            fileDir = File(builder.append(filePath).append("/ImFile").toString())
            if (!fileDir.exists()) {
                fileDir.mkdirs()
            }
            filePath = fileDir.absolutePath + "/"
            val fileName = System.currentTimeMillis().toString() + "." + mediaType

            val file = File(filePath)

            if (!file.exists()) {
                file.mkdirs()
            }
            // OkDownload receives the parent folder as a file Uri and the file name separately.
            val parentFile = Uri.fromFile(file)
            // OkDownload queues the task unless the same task is already completed, queued or running.
            val getTask = DownloadTask.Builder(url!!, parentFile).setFilename(fileName).build()
            getTask.enqueue(HandlerHolder(downloadCallback, filePath, fileName, 6))

        }
    }

    /**
     * These static entry points take the adapter and message as nullable parameters and assert
     * them with !!, so callers must pass non-null values. They repeat the instance click behavior.
     */
    companion object {
        @JvmStatic fun onNotifyClicked(notify: NotifyMsg, view: View) = bindOfficialNotifyMsgClick(notify, view)
        fun onOfficialNotifyClicked(notify: OfficialNotityMessage?, adapter: ChattingAdapter?, v: View) = adapter!!.onOfficialNotifyClicked(notify!!)
        /**
         * Plays the local path when it is non-empty, and media_url otherwise, the same as the tap
         * handler in bindVideoMsg.
         */
        fun onVideoClicked(path: String?, video: VideoMessage?, adapter: ChattingAdapter?, v: View?) =
            VideoPlayerActivity.startActivity(adapter!!.mContext, if (path.isNullOrEmpty()) video!!.media_url else path)
        fun onBlurVideoClick(adapter: ChattingAdapter?, video: BlurVideoMessage?, item: MessageEntity?, v: View?) {
            adapter!!.onBlurMsgClickAction?.invoke(video!!.is_blur, "video", video.icon, video.video_id, item!!)
        }
        fun onOfficialVipClicked(vip: OfficialVipMessage?, adapter: ChattingAdapter?, v: View) = adapter!!.onOfficialVipClicked(vip!!)
        fun onPayActivityClicked(adapter: ChattingAdapter?, message: OfficialPayActivityMessage?, v: View) {
            val notify = message!!
            adapter!!.onOfficialPayActivityAction?.invoke(notify.product_id)
            AnalyticsTracker.track("click_officia_msg", mutableMapOf("button_name" to "recharge_activity", "activity_id" to notify.activity_id))
        }
        fun onImagePreviewClicked(adapter: ChattingAdapter?, media: LocalMedia?, v: View) = PictureSelector.create(adapter!!.mContext as Activity).openPreview()
            .setImageEngine(AppHelper.getInstance()).setExternalPreviewEventListener(ListResultListener()).startActivityPreview(0, false, arrayListOf(media))

        /** Opens the anchor page of a numeric uid other than the user's own. */
        @JvmStatic fun onAvatarClicked(view: View?, uid: String) {
            if (uid.isEmpty() || !TextUtils.isDigitsOnly(uid)) return
            if (uid != RouterUtils.getUserManager().getUid() && uid != MultiCallback.getInstance().userId) RouteNavigator.openAnchorActivity(uid.toInt(), "chat", true)
        }

        /**
         * Builds a RedirectConfig from the message's config, copying the native page and user id
         * when present. Without a config, an empty url and pop code are passed. JumpHelper then
         * routes with the source "offical" and the message type.
         */
        @JvmStatic fun bindOfficialNotifyMsgClick(notify: NotifyMsg, view: View) {
            val config = notify.config
            val redirectConfig = if (config != null) {
                val content = config.nativeContent
                RedirectConfig(
                    config.url,
                    config.popCode,
                    if (content != null) NativeContent(
                        content.uiPage, content.userId
                    ) else null
                )
            } else {
                RedirectConfig(
                    "", "", null
                )
            }

            app.router.JumpHelper.jump(
                view.context,
                "offical",
                notify.type,
                redirectConfig
            )
        }
    }
}
