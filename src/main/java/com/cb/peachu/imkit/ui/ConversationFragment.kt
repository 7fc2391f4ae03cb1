/*
 * Shows the user's recent conversations in a RecyclerView whose DelegateAdapter stacks a header
 * adapter above a conversation-list adapter, with an ad banner and a prompt to turn on
 * notifications. Conversation lists and single changes are routed three ways: the conversation
 * whose peerId equals the configured office account goes to the header, pinned ones are left out
 * or removed, and the rest go to the conversation adapter. After each change the empty view is
 * toggled and the conversation row count is pushed to a parent MessageFragment. Until
 * initViewBinding and initData have run, the binding and adapters are null, so every access is
 * null-safe and is skipped before then.
 */
package com.cb.peachu.imkit.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.app.NotificationManagerCompat
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.app.report.AnalyticsTracker
import app.message.Conversation
import app.session.ViewUtils
import app.ui.callbacks.DispatchCallback
import app.callback3.ForwardingCallback
import app.account.MultiCallback
import listeners.AllConversationCallback
import com.cb.im.RecentConversationFragment
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.adapter.BannerMsgAdAdapter
import com.cb.peachu.imkit.adapter.ConversationAdapter
import com.cb.peachu.imkit.adapter.ConversationHeaderAdapter
import com.cb.peachu.imkit.databinding.FragmentJoganConversationBinding
import com.cb.peachu.imkit.dialog.ClearConversationDialog
import com.cb.peachu.imkit.dialog.MessageMoreFuncDialog
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.service.ConversationService
import com.library.common.user.ConfigCenter
import com.library.common.user.StatusManager
import com.net.httpworker.model.ChatSettingsModel
import com.social.peachu.PeauchApp
import java.text.SimpleDateFormat
import java.util.Date

class ConversationFragment() : RecentConversationFragment() {
    /**
     * Null until initViewBinding binds the inflated view. It is public because the companion's
     * close handler hides the notification layout through it.
     */
    var viewBinding: FragmentJoganConversationBinding? = null
    /**
     * Created in initData and stays null if the fragment has no context then; every caller goes
     * through it null-safely.
     */
    private var conversationAdapter: ConversationAdapter? = null
    private var conversationHeaderAdapter: ConversationHeaderAdapter? = null
    private var delegateAdapter: DelegateAdapter? = null
    /**
     * Built on first use, which is the getAds call in initData, and tied to this fragment's
     * lifecycle.
     */
    private val commonModel: ChatSettingsModel by lazy { ChatSettingsModel(lifecycle) }
    /**
     * Starts with an empty item list; it is null when initView runs without a context.
     */
    var bannerAdapter: BannerMsgAdAdapter? = null

    /**
     * The parent count is read after routing, so it covers only the non-pinned, non-office rows.
     */
    override fun getRecentConversation(list: List<Conversation>?) {
        handleStrangerAndOffice(list)
        conversationAdapter?.let {
            updateParentUserNum(it.itemCount)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        viewBinding?.banner?.setIndicator(viewBinding?.circleIndicater,false)
        // The selected indicator is 20 dp wide, converted to pixels for the current screen
        // density.
        viewBinding?.circleIndicater?.indicatorConfig?.setSelectedWidth(ViewUtils.dpToPx(requireContext(),20f))
        viewBinding?.banner?.addBannerLifecycleObserver(this)
        viewBinding?.multipleView?.setRefreshVisible(true)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        viewBinding?.multipleView?.setNoticeText(R.string.no_content)
        viewBinding?.btnOpenNotification?.setOnClickListener { onOpenNotificationClick(it) }
        viewBinding?.btnClose?.setOnClickListener { onCloseNotificationClick(this, it) }
        // Both the adapter and the banner's adapter stay null if no context is attached.
        bannerAdapter = context?.let { BannerMsgAdAdapter(mutableListOf(),it) }

        viewBinding?.banner?.setAdapter(bannerAdapter)

    }

    override fun initData() {
        super.initData()
        val layoutManager = context?.let { VirtualLayoutManager(it) }
        viewBinding?.recyclerView?.layoutManager = layoutManager
        conversationAdapter = context?.let {
            ConversationAdapter(it,officeAccount())
        }
        conversationHeaderAdapter = context?.let {
            ConversationHeaderAdapter(it, officeAccount())
        }

        delegateAdapter = DelegateAdapter(layoutManager)
        // The list order decides the layout order, so the header rows render above the
        // conversation rows.
        val ads = arrayListOf(conversationHeaderAdapter,conversationAdapter).toList()
        delegateAdapter?.setAdapters(ads)
        viewBinding?.recyclerView?.adapter = delegateAdapter
        // An empty placeholder gives the header a row before any office conversation reaches
        // updateOfficial.
        conversationHeaderAdapter?.add(Conversation())
        getAds()
        refreshRecentConversation()
        conversationAdapter?.setItemClickListener(ForwardingCallback(this,22))
    }

    private fun getAds(){
        commonModel.loadAds(4,
            DispatchCallback(this,17)
        )
    }

    /**
     * Example: given A (office peerId), B (pinned) and C, A is hidden, unpinned, saved through the
     * service and shown in the header, B is dropped, and only C reaches the list. If several
     * entries match the office id, the last one wins.
     */
    internal fun handleStrangerAndOffice(list: List<Conversation>?){
        Log.i("RecentPresenter","handleStrangerAndOffice size:${list?.size}")
        val officeAcc = officeAccount()
        var office : Conversation? = null
        list?.forEach {
            if(it.peerId == officeAcc){
                it.visible = false
                it.pinned = false
                office = it
            }
        }
        // This runs even when no office conversation was found, passing null.
        ServiceLocator.getService(ConversationService::class.java).updateConversation(office)
        office?.let {
            conversationHeaderAdapter?.updateOfficial(it)
        }
        // A null input becomes an empty list, which receiveConversationList treats as empty and
        // only refreshes the empty view for.
        val finalList = list?.filter {
            !it.pinned && it.peerId!=officeAcc
        }?.toMutableList() ?: mutableListOf()
        Log.i("RecentPresenter","handleStrangerAndOffice size:${finalList.size}")
        Log.i("RecentPresenter","handleStrangerAndOffice thread:${Thread.currentThread()}")
        receiveConversationList(finalList)
    }

    /**
     * Requests every conversation for the current user id from the conversation service, with a
     * callback built on this fragment.
     */
    private fun handlerStranger() {
        val service = ServiceLocator.getService(ConversationService::class.java)
        val uid = MultiCallback.getInstance().userId
        service.getAllConversation(uid, AllConversationCallback(this, 16))
    }

    private fun officeAccount():String{
        return ConfigCenter.instance.getOfficeAccount()
    }

    override fun onPause() {
        super.onPause()

        //  清除7天前的聊天记录
        autoClearConversationThan7()

        // stayDuration comes from the base fragment and is sent under the "all" list name.
        val map = linkedMapOf<String, Any>()
        map["stay_duration"] = stayDuration
        map["list_name"] = "all"
        AnalyticsTracker.trackEvent("left_im_list_page", map)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from system settings updates the notification
        // prompt at once.
        checkNotification()

        val map = linkedMapOf(
            "list_name" to "all"
        )

        AnalyticsTracker.trackEvent("im_list_page", map)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun showMoreDialog() {
        val messageMoreFuncDialog = MessageMoreFuncDialog()
        messageMoreFuncDialog.setOptionClickListener (
            MultiCallback(this,20)
        )
        messageMoreFuncDialog.showDialog(context, null)
    }

    fun showClearConversationDialog(){
        val clearConversationDialog = ClearConversationDialog()
        // Old conversations are deleted only if the user confirms; dismissing the dialog does
        // nothing.
        clearConversationDialog.confirm = {
            deleteThan7DayConversation()
        }
        clearConversationDialog.showDialog(context,null)
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { FragmentJoganConversationBinding.bind(it) }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_jogan_conversation
    }

    /**
     * Example: a pinned change removes that peer's row, a change from the office account refreshes
     * the header, and any other change is added or updated in the list. The parent count is
     * updated in all three cases.
     */
    override fun onConversationChange(conversation: Conversation) {
        if (conversation.pinned) {
            removeConversation(conversation.peerId)
        } else {
            if (conversation.peerId == officeAccount()) {
                conversationHeaderAdapter?.updateOfficial(conversation)
            }else{
                receiveConversation(conversation)
            }
        }
        conversationAdapter?.let {
            updateParentUserNum(it.itemCount)
        }
    }

    fun removeConversation(conversationId: String?) {
        // A null id skips the removal but still refreshes the empty view.
        if (conversationId != null) {
            conversationAdapter?.removeConversationByUserId(conversationId)
        }
        showOrHideNullLayout()
    }

    private fun receiveConversation(conversation: Conversation?) {
        // A null conversation, or a list adapter that is not yet built, is ignored without
        // touching the empty view.
        if (conversation != null && conversationAdapter != null) {
            conversationAdapter!!.addConversation(conversation)
            showOrHideNullLayout()
        }
    }

    private fun receiveConversationList(recentConversationList: MutableList<Conversation>?) {
        Log.i("RecentPresenter","receiveConversationList thread:${Thread.currentThread()}"+" start")
        // An empty list leaves the adapter untouched and only toggles the empty view.
        if (recentConversationList.isNullOrEmpty() || conversationAdapter == null) {
            showOrHideNullLayout()
            return
        }
        conversationAdapter!!.addConversationList(recentConversationList)
        showOrHideNullLayout()
        Log.i("RecentPresenter","receiveConversationList thread:${Thread.currentThread()}"+" end")
    }

    override fun onDeleteConversation(deleteConversationList: List<Conversation>?) {
        conversationAdapter?.removeConversation(deleteConversationList)
        conversationAdapter?.let {
            updateParentUserNum(it.itemCount)
        }
    }

    override fun onConversationRemove(conversationId: String?) {
        removeConversation(conversationId)
        conversationAdapter?.let {
            updateParentUserNum(it.itemCount)
        }
    }

    private fun showOrHideNullLayout() {
        // Counts only the conversation rows; the header always holds its placeholder row, so it
        // is left out and the empty view shows when the conversation list is empty.
        viewBinding?.multipleView?.visibility = if (conversationAdapter != null && conversationAdapter!!.itemCount <= 0)View.VISIBLE else View.GONE
    }

    /**
     * The count reaches the parent only when this fragment is hosted inside a MessageFragment;
     * otherwise it is dropped.
     */
    private fun updateParentUserNum(num:Int){
        val parent = parentFragment
        if(parent is MessageFragment){
            parent.updateAllUserNum(num)
        }
    }

    companion object {
        @JvmStatic
        fun onOpenNotificationClick(view: View?) {
            val context = view?.context
            try {
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                // On API 26 and later the settings screen reads the package from the provider
                // extras; older releases read the app_package and app_uid extras.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context?.packageName)
                    intent.putExtra("android.provider.extra.CHANNEL_ID", context?.applicationInfo?.uid)
                } else {
                    intent.putExtra("app_package", context?.packageName)
                    intent.putExtra("app_uid", context?.applicationInfo?.uid)
                }
                context?.startActivity(intent)
            } catch (e: Exception) {
                // Any exception from the first startActivity falls back to the app's details page.
                // A failure in the fallback call is not caught.
                e.printStackTrace()
                // Fall back to the app details settings page
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", context?.packageName, null)
                context?.startActivity(intent)
            }
        }
        @JvmStatic
        fun onCloseNotificationClick(fragment: ConversationFragment, view: View?) {
            // The date is stored as a yyyy-MM-dd string, the same format checkNotification
            // compares against, so the prompt stays hidden for the rest of that calendar day.
            val today = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
            StatusManager.instance.prefs.putString("close_notify", today)
            fragment.viewBinding?.openNotificationLayout?.visibility = View.GONE
        }
    }

    private fun autoClearConversationThan7(){
        // A null SharedPreferences yields null, which is not true, so nothing is cleared.
        val value = StatusManager.instance.prefs.sharedPreferences?.getBoolean("auto_clear_conversation",false)
        if (value == true){
            deleteThan7DayConversation()
        }
    }

    /**
     * 检查是否打开通知
     */
    private fun checkNotification() {
        val notificationManager = NotificationManagerCompat.from(PeauchApp.app)
        val enable = notificationManager.areNotificationsEnabled()
        // The stored dismissal date is read only when notifications are disabled; when they are
        // enabled, closeToday is simply false.
        val closeToday = if (enable) false else SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis())) == StatusManager.instance.prefs.getString("close_notify", "")
        // The prompt shows only when notifications are off and it has not been dismissed today.
        viewBinding?.openNotificationLayout?.visibility = if (!enable && !closeToday) View.VISIBLE else View.GONE
    }
}
