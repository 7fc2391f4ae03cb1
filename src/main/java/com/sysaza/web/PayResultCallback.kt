package com.sysaza.web

import android.widget.Toast
import app.toast.ToastHelper
import billing.PayCallback
import com.cb.store.ProductPayHelper

/** Result of a Google purchase started by a web page: a paid order is verified with the server like a store purchase; a failure is toasted. */
class PayResultCallback(private val bridge: WebJsBridge) : PayCallback {
    override fun onPaySuccess(payMethod: Int, orderNo: String?, extra: String?) {
        ProductPayHelper.getIns().onPaySuccess(payMethod, 1, orderNo, extra)
    }

    override fun onPayFail(payMethod: Int, orderNo: String?, extra: String?) {
        ToastHelper.getInstance().showToastFor(Toast.LENGTH_SHORT, "onPayFail:$extra")
    }

    override fun onPayCancel(payMethod: Int, orderNo: String?, extra: String?) {}
}
