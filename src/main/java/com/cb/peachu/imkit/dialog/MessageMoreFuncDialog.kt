/*
 * Bottom sheet offering conversation actions: clear chat history, cancel, and a do-not-disturb
 * switch. When it opens, initData asks the server for the current do-not-disturb state and hands
 * the reply to MessageDisturbCallback. When the switch is tapped, it reads the cached state from
 * the user's shared preferences to decide whether a confirmation dialog comes first. Both the read
 * and the write requests are tied to the lifecycle of the lazily built ChatSettingsModel.
 */
package com.cb.peachu.imkit.dialog

import app.account.MultiCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.peachu.imkit.databinding.DialogMessageMoreFuncBinding
import com.cb.peachu.imkit.ui.ConversationFragment
import com.app.report.AnalyticsTracker
import com.library.common.base.BaseBottomDialog
import com.net.httpworker.model.ChatSettingsModel
import app.request.executor.RxUtils
import app.imkit.listener.ConversationOptionListener
import app.imkit.listener.MessageDisturbCallback
import app.callback3.RequestBuilder2
import app.session.ViewUtils

class MessageMoreFuncDialog : BaseBottomDialog() {

    private val commonModel by lazy { ChatSettingsModel(lifecycle) }
    /**
     * Assigned in getRootView and used by initView, so initView must run after getRootView or the
     * lateinit access throws.
     */
    lateinit var dialogBinding: DialogMessageMoreFuncBinding

    private var listener: ConversationOptionListener? = null

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        dialogBinding = DialogMessageMoreFuncBinding.inflate(inflater)
        return dialogBinding.root
    }

    override fun initData() {
        RxUtils.subscribe(
            commonModel.getApi().getDisturb(RequestBuilder2(18).build()),
            commonModel.lifecycle,
            MessageDisturbCallback(this, 0)
        )
    }

    override fun initView(view: View?) {
        dialogBinding.deleteHistoryBtn.setOnClickListener { clickDeleteHistory(it) }
        dialogBinding.cancelBtn.setOnClickListener { clickCancel(it) }
        dialogBinding.ivTopSwitch.setOnClickListener { clickDisturbSwitch(it) }
    }

    fun setOptionClickListener(listener: ConversationOptionListener?) {
        this.listener = listener
    }

    private fun clickDeleteHistory(view: View) {
        // Acts only when a listener was set, and that listener must be a MultiCallback whose
        // target is a ConversationFragment, or the casts throw; the sheet is dismissed either way.
        listener?.let {
            ((it as MultiCallback).target as ConversationFragment).showClearConversationDialog()
        }
        dismissDialog()
    }

    private fun clickCancel(view: View) {
        dismissDialog()
    }

    private fun clickDisturbSwitch(view: View) {
        // A missing preferences object or a missing key counts as off, so in that case the tap
        // goes through the confirmation dialog.
        val open = ViewUtils.getUserManager().dataStore.sharedPreferences?.getBoolean("disturb_status", false) ?: false
        // Turning do-not-disturb on asks for confirmation first
        if (!open) {
            showDoNotDisturbDialog()
        } else {
            setDisturbStatus()
        }
    }

    private fun setDisturbStatus() {
        RxUtils.subscribe(
            commonModel.getApi().setDisturb(RequestBuilder2(18).build()),
            commonModel.lifecycle,
            MessageDisturbCallback(this, 1)
        )
    }

    private fun showDoNotDisturbDialog() {
        val dialog = DoNotDisturbDialog()
        // Runs only if the user confirms; both analytics events fire before the request, so a
        // declined dialog leaves both the setting and the trackers untouched.
        dialog.confirm = {
            AnalyticsTracker.thinkingAnalytics?.track("open_do_ont_disturb", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("open_do_ont_disturb", null)
            setDisturbStatus()
        }
        dialog.showDialog(context, null)
    }
}
