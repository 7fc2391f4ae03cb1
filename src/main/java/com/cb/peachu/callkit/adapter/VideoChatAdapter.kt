/*
 * Shows in-call chat messages as text and program bubbles, choosing sender or receiver layouts by
 * comparing each message's senderId with the logged-in userId. Text rows can request a
 * translation, which runs on an executor, while translateMap tracks which message ids have a
 * pending request. A repeating 3-second timer started by startDismissMessageTask removes messages
 * older than 8 seconds, one per tick, until stopDismissMessageTask disposes it. handleMessage lets
 * a Handler refresh a single row by position.
 */
package com.cb.peachu.callkit.adapter

import app.account.MultiCallback
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import chat.VideoChatListener
import com.cb.peachu.callkit.R
import com.app.report.AnalyticsTracker
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.vanniktech.emoji.EmojiTextView
import util.CommonUtils
import app.callback.TaskHolder
import app.dispatch2.RunnableTask
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.message.MessageEntity
import app.threadpool.ExecutorPools
import translate.Translator as TranslateManager
import java.util.concurrent.TimeUnit

class VideoChatAdapter(ctx: Context) : BaseRVAdapter<MessageEntity>(ctx), Handler.Callback {

    private var listener: VideoChatListener? = null
    private val ITEM_TEXT_ME = 0
    private val ITEM_TEXT_OTHER = 1
    private val ITEM_PROGRAM_ME = 2
    private val ITEM_PROGRAM_OTHER = 3
    /**
     * Maps message ids whose translation has been requested to the row position at request time; a
     * present key blocks another request for that message.
     */
    private val translateMap = HashMap<String, Int>()
    /**
     * Read once when the adapter is built, so getItemViewType does not see a later account change.
     */
    private val userId = MultiCallback.getInstance().userId
    private var dismissDisposable: Disposable? = null

    fun getListener(): VideoChatListener? {
        return null
    }

    fun setListener(listener: VideoChatListener?) {}

    override fun getItemViewType(position: Int): Int {
        val message = mList[position]
        val meSend = userId == message.senderId
        // Messages other than TextMessage and ProgramMessage fall back to the base view type,
        // which getLayoutId maps to 0 and onBindItemView leaves unbound.
        return when (message.message) {
            is TextMessage -> if (meSend) ITEM_TEXT_ME else ITEM_TEXT_OTHER
            is ProgramMessage -> if (meSend) ITEM_PROGRAM_ME else ITEM_PROGRAM_OTHER
            else -> super.getItemViewType(position)
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            ITEM_TEXT_ME -> R.layout.item_video_message_me
            ITEM_TEXT_OTHER -> R.layout.item_video_message_other
            ITEM_PROGRAM_ME -> R.layout.item_video_program_me
            ITEM_PROGRAM_OTHER -> R.layout.item_video_program_other
            else -> 0
        }
    }

    override fun handleMessage(message: Message): Boolean = when (message.what) {
        // Code 1001 refreshes the row at arg1 and reports the message as handled; every other code
        // returns false, so the Handler treats it as unhandled.
        1001 -> true.also { notifyItemChanged(message.arg1) }
        else -> false
    }

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        when (mList[position].message) {
            is TextMessage -> bindTextMsg(holder, position)
            is ProgramMessage -> bindProgramMsg(holder, position)
        }
    }

    private fun bindProgramMsg(holder: SuperViewHolder, position: Int) {
        val programMessage = mList[position].message as ProgramMessage
        val view = holder.getView<EmojiTextView>(R.id.program_name_tv)
        val view1 = holder.getView<TextView>(R.id.program_price_tv)
        view.text = programMessage.programName
        // Appending an empty string turns the numeric price into text.
        view1.text = programMessage.programPrice.toString() + ""
    }

    private fun bindTextMsg(holder: SuperViewHolder, position: Int) {
        val tvMsgContent = holder.getView<TextView>(R.id.tv_message_content)
        val tvMsgTranslate = holder.getView<TextView>(R.id.tv_message_translate)
        val translateLine = holder.getView<View>(R.id.translate_line)
        val translateBtn = holder.getView<ImageView>(R.id.translate_btn)

        val message = mList[position]
        val textMessage = message.message as TextMessage
        val content = textMessage.message_content
        tvMsgContent.text = content
        // Rows are recycled, so both branches set visibility and the button icon explicitly; an
        // existing translation shows the translation line and the selected icon.
        if (!TextUtils.isEmpty(textMessage.message_translate)) {
            if (tvMsgTranslate != null && translateLine != null) {
                translateLine.setVisibility(View.VISIBLE)
                tvMsgTranslate.setVisibility(View.VISIBLE)
                tvMsgTranslate.setText(textMessage.message_translate)
                translateBtn.setImageResource(R.drawable.ic_videochat_translate_sel)
            }
        } else {
            if (tvMsgTranslate != null && translateLine != null) {
                translateLine.setVisibility(View.GONE)
                tvMsgTranslate.setVisibility(View.GONE)
                translateBtn.setImageResource(R.drawable.ic_videochat_translate_def)
            }
        }
        if (translateBtn != null && tvMsgTranslate != null && translateLine != null) {
            translateBtn.setOnClickListener {
                // A click starts a translation only when the message has none and no request for
                // its id is pending. The in-translation placeholder is shown first, so repeated
                // taps while waiting do nothing.
                if (TextUtils.isEmpty(textMessage.message_translate) && !translateMap.containsKey(message.messageId)) {
                    translateMap[message.messageId] = position
                    translateLine.setVisibility(View.VISIBLE)
                    tvMsgTranslate.setVisibility(View.VISIBLE)
                    tvMsgTranslate.setText(R.string.in_translation)
                    translateBtn.setImageResource(R.drawable.ic_videochat_translate_sel)
                    translateMessage(position, content, message)
                }
            }
        }
        holder.itemView.setOnClickListener { }
    }

    fun translateMessage(pos: Int, content: String?, message: MessageEntity?) {
        val translator = TranslateManager.getInstance()
        // TaskHolder carries this adapter, the message and its position so the result can be
        // matched back to the row. The work is submitted to executor pool 1, and each analytics
        // tracker is called if present.
        val callback = TaskHolder(this, message, pos)
        ExecutorPools.getExecutor(1).submit(RunnableTask(translator, content, callback, 1))
        AnalyticsTracker.thinkingAnalytics?.track("video_translate", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("video_translate", null)
    }

    // Removes the first message that has been shown for at least 8 seconds.
    private fun checkMessage() {
        val now = System.currentTimeMillis()
        for (i in mList.indices) {
            val message = mList[i]
            val total = now - message.timeStamp
            // With timeStamp 10,000 and now 18,500 the age is 8,500 ms, so the message is removed.
            // The loop breaks after one removal because remove shifts the later indices.
            if (total >= 8000L) {
                remove(i)
                break
            }
        }
    }

    fun startDismissMessageTask() {
        // An already running timer is kept, so repeated calls never stack intervals.
        if (dismissDisposable != null) {
            return
        }
        Log.i("VideoChatAdapter", "start")
        dismissDisposable = CommonUtils.applyComposer(Observable.interval(3000, TimeUnit.MILLISECONDS))
            .subscribe { checkMessage() }
    }

    fun stopDismissMessageTask() {
        // Clearing the field lets startDismissMessageTask start a new timer later.
        if (dismissDisposable != null) {
            dismissDisposable!!.dispose()
            dismissDisposable = null
        }
    }

    companion object {
        @JvmStatic fun bindTextMsgClick(adapter: VideoChatAdapter, view: View?) {} // the item row has no click action
        @JvmStatic fun getTranslateMap(adapter: VideoChatAdapter?) = adapter!!.translateMap
    }
}
