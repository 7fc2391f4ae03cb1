/*
 * Bottom sheet of chat options for one peer: delete the conversation, block, report, or cancel.
 * The peer id arrives through the bundle, usually packed by showDialog(context, targetId).
 * initData loads the peer's block state into block, and pullBlack then uses it to choose between
 * calling blockUser and opening the shared block dialog. handleBlockResult writes a block result
 * onto the stored conversation. Deleting and blocking finish the host activity through the
 * listener, which must be a ChattingGiftCallback or the cast throws.
 */
package com.cb.peachu.imkit.dialog

import app.account.MultiCallback
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.block.CallbackAdapter
import com.cb.peachu.home.fragment.HotMultiListener
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.ui.ChattingGiftCallback
import com.cb.router.provider.UGCServiceProvider
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.service.ConversationService
import com.library.common.base.BaseBottomDialog
import com.net.httpworker.entity.Block
import app.conversation.ConversationView
import com.net.httpworker.model.UserModel
import app.imkit.listener.ChatOptionListener
import app.toast.ToastHelper

open class MoreChatDialog : BaseBottomDialog(), View.OnClickListener {
    /**
     * Stays false until the loadBlockList callback fires, so a tap on the block item before then
     * takes the not-blocked path.
     */
    internal var block = false
    internal var addBlackTv: TextView? = null
    private var listener: ChatOptionListener? = null
    /**
     * Starts as an empty string, but parseBundle sets it to null when the key is absent; the
     * report and block dialogs then receive an empty string instead.
     */
    private var peerId: String? = ""

    private val userModel = UserModel()

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {

        return inflater.inflate(R.layout.dialog_chat_more_layout, container, false)
    }

    override fun initView(rootView: View?) {
        rootView?.findViewById<View>(R.id.tv_delete)?.setOnClickListener(this)

        addBlackTv = rootView?.findViewById(R.id.add_black)
        addBlackTv?.setOnClickListener(this)
        rootView?.findViewById<View>(R.id.tv_report)?.setOnClickListener(this)
        rootView?.findViewById<View>(R.id.tv_cancel)?.setOnClickListener(this)
    }

    override fun initData() {
        userModel.loadBlockList(peerId, object : ConversationView {
            // A null Block and a false flag both leave the peer counted as not blocked.
            override fun onBlockChecked(block: Block?) { this@MoreChatDialog.block = block?.block == true }
        })
    }

    /**
     * A null block only dismisses. Otherwise, when a listener is set, it copies the new blocked
     * flag onto the stored conversation for the current user and peer, saves it, and finishes the
     * host activity before dismissing.
     */
    fun handleBlockResult(block: Block?) {
        block?.let {
            this.listener?.let { listener ->
                val callback = listener as ChattingGiftCallback
                val conversation = ServiceLocator.getService(ConversationService::class.java)
                    .getConversation(MultiCallback.getInstance().userId, peerId)
                if (conversation != null) {
                    conversation.blocked = it.block
                }
                ServiceLocator.getService(ConversationService::class.java).updateConversation(conversation)
                callback.activity.finish()
            }
        }
        dismissDialog()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_black -> {
                pullBlack()
            }
            R.id.tv_delete -> {
                // Without a listener nothing is deleted and the sheet just closes. With one, the
                // conversation between the current user and the peer is removed, a toast is shown
                // and the host activity is finished.
                this.listener?.let { listener ->
                    val callback = listener as ChattingGiftCallback
                    val service = ServiceLocator.getService(ConversationService::class.java)
                    service.deleteConversation(MultiCallback.getInstance().userId, peerId)
                    ToastHelper.getInstance().showToast(R.string.delete)
                    callback.activity.finish()
                }

                dismiss()
            }
            R.id.tv_report -> {

                UGCServiceProvider.showReportDialog(requireContext(), 2, peerId ?: "")
                dismiss()
            }
            R.id.tv_cancel -> {

                dismiss()
            }
        }
    }

    private fun pullBlack() {
        // When already blocked the request goes straight to blockUser. Otherwise the shared block
        // dialog takes over and this sheet closes at once.
        if (block) {
            userModel.blockUser(peerId, HotMultiListener(this, 21))
        } else {
            UGCServiceProvider.showBlockDialog(requireContext(), peerId ?: "")
            dismissDialog()
        }
    }

    override fun parseBundle(bundle: Bundle?) {
        bundle?.let { peerId = it.getString("peerId") }
    }

    fun setListener(listener: ChatOptionListener?) {
        this.listener = listener
    }

    /**
     * Packs targetId under the same "peerId" key that parseBundle reads back.
     */
    fun showDialog(context: Context, targetId: String?) {
        val bundle = Bundle()
        bundle.putString("peerId", targetId)
        showDialog(context, bundle)
    }
}
