package com.cb.peachu.storeui.pay

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import com.cb.pay.PayClient
import com.cb.pay.WebviewPayActivity

/**
 * Web checkout host: loads extra pay_url; the page reports through the "Bak" bridge to the billing
 * client and back to the launcher as extras flag (1 success, 2 fail, 3 cancel) and order_no.
 */
class NewWebPayActivity : WebviewPayActivity() {
    var mBtnClose: View? = null
    var progressBar: ProgressBar? = null
    var source: String? = null
    var orderNo: String? = null
    val pageLocation: String? get() = source

    override fun onPayResult(flag: Int) {
        PayClient.getInstance().onWebPayResult(flag, orderNo)
        setResult(RESULT_OK, Intent().putExtra("flag", flag).putExtra("order_no", orderNo).putExtra("source", source))
        finish()
    }
}
