/*
 * Shows the user's ID and password, with buttons to copy them to the clipboard. When pwdData is
 * still null as initData runs, the data is fetched with fetchPwdData, and the reply goes to
 * DispatchCallback with code 21. Otherwise the preset data fills the views at once. The close and
 * copy buttons each get an AccountClickListener tagged 0, 1 or 2. setPwdData writes into the
 * TextViews bound in initView, so it must not run before initView.
 */
package com.cb.peachu.mine.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.callbacks.DispatchCallback
import com.cb.peachu.mine.R
import com.library.common.base.BaseCenterDialog
import com.net.httpworker.entity.PwdData
import com.net.httpworker.repository.UserRepository
import listener.AccountClickListener
import request.RequestBuilder
import scheduler.ActivityScheduler
import app.toast.ToastHelper

class AccountDialog : BaseCenterDialog() {

    /**
     * The setter is renamed because the default JVM setter, setPwdData(PwdData?), would clash with
     * the member function of the same signature below.
     */
    @set:JvmName("storePwdData") var pwdData: PwdData? = null
    private lateinit var tv_user_id: TextView
    private lateinit var tv_user_pwd: TextView

    fun doShow(context: Context?) {
        showDialog(context, null)
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.dialog_account_info, container, false)
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    /**
     * Chooses between a network fetch and an immediate fill, so a caller that sets pwdData before
     * showing avoids the request.
     */
    override fun initData() {
        if (pwdData == null) {
            getAccountPwd()
        } else {
            setPwdData(pwdData)
        }
    }

    override fun initView(viewRoot: View) {
        tv_user_id = viewRoot.findViewById(R.id.tv_user_id)
        tv_user_pwd = viewRoot.findViewById(R.id.tv_user_pwd)

        viewRoot.findViewById<View>(R.id.btn_close).setOnClickListener(AccountClickListener(this, 0))
        viewRoot.findViewById<View>(R.id.tv_copy_uid).setOnClickListener(AccountClickListener(this, 1))
        viewRoot.findViewById<View>(R.id.tv_copy_pwd).setOnClickListener(AccountClickListener(this, 2))
    }

    private fun getAccountPwd() {
        UserRepository.getUserService().fetchPwdData(RequestBuilder(18).build())
                .compose(ActivityScheduler(requireActivity(), 0))
                .subscribe(DispatchCallback(this, 21))
    }

    fun setPwdData(data: PwdData?) {
        // Returns silently when the dialog has no context or the data is null, leaving the text
        // views as they were.
        if (context == null || data == null) return
        // The id is joined to an empty string to make a String format argument, so id 42 becomes
        // "42".
        tv_user_id.text = context!!.getString(R.string.user_id, "" + data.id)
        tv_user_pwd.text = context!!.getString(R.string.password, data.pwd)
    }

    fun copyAccountInfo(info: String?) {
        // Throws if called once the dialog has no context. Unlike setPwdData, there is no null
        // guard here.
        val cm = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip gets an empty label, and info is passed through even when null.
        val mClipData = ClipData.newPlainText("", info)
        cm.setPrimaryClip(mClipData)
        ToastHelper.getInstance().showToast(R.string.copied)
    }

}
