package com.cb.pay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import billing.PayCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.social.peachu.PeauchApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Billing client: launches a Pay by its payType (1 Google Play, 2 intent app with web fallback,
 * 3 intent app, else the web page) and reports the outcome to the PayCallback with code 1 success,
 * 2 failure, 3 cancel. Success only hands the order on for server verification.
 */
class PayClient : PurchasesUpdatedListener {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var callback: PayCallback? = null
    private var pay: Pay? = null
    private var webPending = false

    fun reconnect() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                responseCode = result.responseCode
                connectionState = result.responseCode
            }

            override fun onBillingServiceDisconnected() {
                connectionState = -1
            }
        })
    }

    fun launchPay(activity: Activity, pay: Pay, callback: PayCallback?, webActivity: Class<out Activity>?) {
        this.pay = pay
        this.callback = callback
        when (pay.payType) {
            1 -> scope.launch { launchGooglePay(activity, pay) }
            2, 3 -> if (!startIntentApp(activity, pay)) {
                if (pay.payType == 2 && webActivity != null) startWeb(activity, pay, webActivity)
                else onPayResult(2, pay.orderNo, "No payment app")
            }
            else -> if (webActivity != null) startWeb(activity, pay, webActivity) else onPayResult(2, pay.orderNo, "No web page")
        }
    }

    fun launchPayPayment(activity: Activity, pay: Pay, callback: PayCallback?, webActivity: Class<out Activity>?) =
        launchPay(activity, pay, callback, webActivity)

    fun launchBillingFlow(activity: Activity, pay: Pay, callback: PayCallback?, webActivity: Class<out Activity>?) =
        launchPay(activity, pay, callback, webActivity)

    private fun startIntentApp(activity: Activity, pay: Pay): Boolean {
        val url = pay.intentUrl ?: return false
        return try {
            activity.startActivityForResult(Intent(Intent.ACTION_VIEW, Uri.parse(url)), REQUEST_INTENT_PAY)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun startWeb(activity: Activity, pay: Pay, webActivity: Class<out Activity>) {
        val intent = Intent(activity, webActivity).putExtra("pay_url", pay.webPayUrl).putExtra("source", pay.extra)
        webPending = true
        activity.startActivityForResult(intent, REQUEST_WEB_PAY)
    }

    /** Outcome of the current purchase: 1 success, 2 failure, else cancelled. */
    fun onPayResult(code: Int, orderId: String?, msg: String?) {
        val cb = callback ?: return
        val type = pay?.payType ?: 0
        when (code) {
            1 -> cb.onPaySuccess(type, orderId, msg)
            2 -> cb.onPayFail(type, orderId, msg)
            else -> cb.onPayCancel(type, orderId, msg)
        }
    }

    /**
     * Web page result (1 success, 2 fail, 3 cancel), reported once: by the page's bridge as it comes, which
     * also reaches a pop-up whose host activity does not hand on activity results, or on return to the host.
     */
    fun onWebPayResult(flag: Int, orderNo: String?) {
        if (!webPending) return
        webPending = false
        onPayResult(flag, orderNo ?: pay?.orderNo, pay?.extra ?: "")
    }

    /** Return from the web page: extras flag and order_no; no data is a closed page. */
    fun onPayResult(requestCode: Int, data: Intent?): Boolean {
        if (requestCode != REQUEST_WEB_PAY) return false
        onWebPayResult(data?.getIntExtra("flag", 3) ?: 3, data?.getStringExtra("order_no"))
        return true
    }

    fun isReturnFromWebActivity(requestCode: Int, data: Intent?) = onPayResult(requestCode, data)

    /** Return from an intent payment app: its status is checked by the server, unless the app reports a failure. */
    fun onQueryResult(requestCode: Int, data: Intent?): Boolean {
        if (requestCode != REQUEST_INTENT_PAY) return false
        val status = (data?.getStringExtra("Status") ?: data?.getStringExtra("response") ?: "").lowercase()
        val p = pay
        onPayResult(if (status.contains("fail")) 2 else 1, p?.orderNo, p?.intentUrl ?: "")
        return true
    }

    fun onActivityResult(requestCode: Int, data: Intent?) = onQueryResult(requestCode, data)

    /** JSON from the pay page: flag and order_no. */
    fun handlePayResult(json: String?) {
        val o = try { JSONObject(json ?: "") } catch (e: Exception) { JSONObject() }
        onPayResult(o.optInt("flag", 2), o.optString("order_no", pay?.orderNo ?: ""), json)
    }

    /** A consumed Google purchase goes on for verification; profileId is the server order. */
    fun notifyPurchase(code: Int, profileId: String?, json: String?) = onPayResult(code, profileId, json)

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> purchases?.forEach { p ->
                queryOrder(p.purchaseToken) { code ->
                    if (code == 0) notifyPurchase(1, JSONObject(p.originalJson).optString("obfuscatedProfileId", pay?.orderNo ?: ""), p.originalJson)
                    else onPayResult(2, pay?.orderNo, "Consume failure:$code")
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> onPayResult(3, pay?.orderNo, result.debugMessage)
            else -> onPayResult(2, pay?.orderNo, "Pay failure:" + result.responseCode + "," + result.debugMessage)
        }
    }

    /** Consumes the purchase with this token; listener gets the billing response code. */
    fun queryOrder(purchaseToken: String, listener: (Int) -> Unit) {
        scope.launch { consumePurchaseByToken(purchaseToken) { listener(it.responseCode) } }
    }

    /** Unconsumed Google purchases: listener(token to consume, order id, token to report). */
    fun repairOrders(listener: (String?, String?, String?) -> Unit) {
        scope.launch {
            queryGooglePurchase { transactionId, receipt, token ->
                val orderNo = try { JSONObject(receipt).optString("obfuscatedProfileId") } catch (e: Exception) { "" }
                listener(token, orderNo.ifEmpty { transactionId }, token)
            }
        }
    }

    companion object {
        const val REQUEST_WEB_PAY = 1001
        const val REQUEST_INTENT_PAY = 1002

        @JvmStatic
        var connectionState = -1

        @JvmStatic
        var responseCode = -1

        val lazyInstance: Lazy<PayClient> = lazy { PayClient() }

        @get:JvmName("instanceValue")
        val instance: PayClient get() = lazyInstance.value

        @JvmStatic
        val billingClient: BillingClient by lazy {
            BillingClient.newBuilder(PeauchApp.getContext()).setListener { r, p -> instance.onPurchasesUpdated(r, p) }
                .enablePendingPurchases().build()
        }

        @JvmStatic fun getInstance() = instance
        @JvmStatic fun instance() = instance
        @JvmStatic fun get() = instance
        @JvmStatic fun getInsa() = instance
    }
}
