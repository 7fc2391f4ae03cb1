package com.cb.peachu.imkit.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.MultiCallback
import app.click.ClickListenerDispatcher
import app.list.ActivityContract
import com.cb.base.BaseActivity
import com.cb.peachu.baseres.AppAlertDialog
import com.cb.peachu.home.fragment.HotMultiListener
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.adapter.StrangerAdapter
import com.cb.peachu.imkit.databinding.ActivityStrangerBinding
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.service.ConversationService
import com.library.common.structure.BaseNoUIPresenter
import com.library.common.user.ConfigCenter

/** 陌生人消息盒子: the conversations opened from the list's channel "999" row. */
class StrangerActivity : BaseActivity<BaseNoUIPresenter, ActivityContract>() {

    private var viewBinding: ActivityStrangerBinding? = null
    private var strangeAdapter: StrangerAdapter? = null

    fun getViewBinding() = viewBinding
    fun getStrangeAdapter() = strangeAdapter
    fun getOfficeAccount(): String = ConfigCenter.instance.getOfficeAccount()

    override fun getLayoutResId(): Int = R.layout.activity_stranger
    override fun createPresenter(): BaseNoUIPresenter? = null

    override fun initViewBinding(rootView: View?) {
        viewBinding = rootView?.let { ActivityStrangerBinding.bind(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle.setText(R.string.str_stranger)
        toolbarRightText.setText(R.string.str_clear_unread)
        toolbarRightText.setOnClickListener(ClickListenerDispatcher(this, 11))
        strangeAdapter = StrangerAdapter(this)
        viewBinding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        viewBinding?.recyclerView?.adapter = strangeAdapter
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        viewBinding?.multipleView?.setNoticeText(R.string.no_content)
    }

    /** The list arrives on the main thread in MultiCallback.onStrangerListLoaded. */
    override fun initData() {
        ServiceLocator.getService(ConversationService::class.java)
            .getAllConversation(MultiCallback.getInstance().userId, MultiCallback(this, 9))
    }

    companion object {
        /** Asks first; the confirm button clears the unread counts (HotMultiListener.onConfirm). */
        @JvmStatic
        fun onClearUnreadClick(activity: StrangerActivity, view: View) {
            val dialog = AppAlertDialog()
            dialog.setOnButtonClickListener(HotMultiListener(activity, 11)::onConfirm)
            val bundle = Bundle()
            bundle.putString("message", activity.getString(R.string.str_clear_unread_tip))
            dialog.showDialog(activity, bundle)
        }

        /** Clears every listed stranger's unread count in the store and on screen. */
        @JvmStatic
        fun clearUnreadCounts(activity: StrangerActivity) {
            val adapter = activity.strangeAdapter ?: return
            val service = ServiceLocator.getService(ConversationService::class.java)
            for (conversation in adapter.getList()) {
                conversation.unreadCount = 0
                service.updateConversation(conversation)
            }
            adapter.notifyDataSetChanged()
        }
    }
}
