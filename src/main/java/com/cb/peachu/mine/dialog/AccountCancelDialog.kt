/*
 * Confirmation dialog that sends the destroyUser request only after the user ticks a check image.
 * The check image's selected state is the only flag tying the views together: its click toggles
 * it, and confirm reads it to choose between sending the request and showing a toast. Cancel just
 * dismisses, and tapping outside is turned off in initView.
 */
package com.cb.peachu.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.callbacks.DispatchCallback
import com.cb.peachu.mine.R
import com.library.common.base.BaseCenterDialog
import com.net.httpworker.repository.UserRepository
import request.RequestBuilder
import scheduler.ActivityScheduler
import app.toast.ToastHelper

class AccountCancelDialog : BaseCenterDialog(), View.OnClickListener {

    /**
     * Bound in initView. onClick reads its isSelected as the agreement flag, so no click can be
     * handled before initView runs.
     */
    private lateinit var ivCheck: ImageView

    override fun initData() {

    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.dialog_account_cancel, container, false)
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun initView(viewRoot: View?) {
        setDialogCanceledOnTouchOutside(false)
        ivCheck = viewRoot!!.findViewById(R.id.iv_check)
        viewRoot.findViewById<View>(R.id.tv_cancel).setOnClickListener(this)
        viewRoot.findViewById<View>(R.id.tv_confirm).setOnClickListener(this)

        // Starts unticked, so the first confirm tap is refused with a toast until the user taps
        // the check image.
        ivCheck.isSelected = false
        ivCheck.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_check -> {
                // Each tap flips the state, so two taps return it to unticked.
                v.isSelected = !v.isSelected
            }
            R.id.tv_cancel -> dismissDialog()
            R.id.tv_confirm -> {
                if (ivCheck.isSelected) {
                    cancelAccount()
                } else {
                    ToastHelper.getInstance().showMessage(0, getString(R.string.str_please_check_rule))
                }
            }
        }
    }

    /**
     * The result goes to DispatchCallback with this dialog and code 20. Nothing here dismisses the
     * dialog or changes the check state.
     */
    private fun cancelAccount() {
        UserRepository.getUserService().destroyUser(RequestBuilder(18).build())
                .compose(ActivityScheduler(requireActivity(), 0))
                .subscribe(DispatchCallback(this, 20))
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

}
