/*
 * Starts a Google Play purchase of a single in-app product. If the client is not ready, it
 * reconnects and waits one second, then switches to the main thread. If the connection is still
 * down, it reports result code 2 and shows an alert. Otherwise it asynchronously queries the
 * product details for pay.sku. On success it launches the billing flow for the first returned
 * product, tagged with the account id and the optional payload. Every failure path reports code 2
 * through onPayResult, but a flow that launches with OK reports nothing here.
 */
package com.cb.pay

import account.AccountProvider
import android.app.Activity
import android.app.AlertDialog
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import billing.BillingHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun PayClient.launchGooglePay(activity: Activity, pay: Pay) {
    //未连接时先重连，等待1秒后再检查
    if(!BillingHolder.billingClient.isReady || BillingHolder.connectionState != 0){
        reconnect()
        delay(1000)
    }
    // Dialogs and launchBillingFlow need the UI thread, so all of the readiness handling and the
    // query setup run on Dispatchers.Main.
    withContext(Dispatchers.Main){
        val ready = BillingHolder.billingClient.isReady && BillingHolder.connectionState == 0
        if (!ready){
            // The failure is reported before the dialog is built, so callers are notified even if
            // the activity cannot show it.
            onPayResult(2,"","Google Play Not available")
            try {
                // Skipping a finishing or destroyed activity avoids attaching a dialog to a dead
                // window; BadTokenException is still caught for other races.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val alertDialog = AlertDialog.Builder(activity)
                        .setTitle("In-App Billing Setup Failed")
                        .setMessage("Failed establish a connection with the In-App Billing service on Google Play." +
                                " Please make sure network or you have logged into Google Play with your Google Account" +
                                " or you can try later.")
                        .setPositiveButton("OK", null).create()
                    alertDialog.show()
                    val window = alertDialog.window
                    window?.setGravity(Gravity.CENTER)
                    val display = window?.windowManager?.defaultDisplay
                    val layoutParams = window?.attributes
                    // The dialog width is set after show() to 88% of the display width, truncated;
                    // for example, 1080 px gives 950.4, so 950 px.
                    display?.width?.times(0.88)?.let { layoutParams?.width = it.toInt() }
                    window?.attributes = layoutParams
                }
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            }
            // This ends only the withContext block, which is also the end of the function.
            return@withContext
        }else {
            // The list holds exactly one sku, so the loop builds a single INAPP product entry.
            val skuIds = mutableListOf(pay.sku)
            val products: MutableList<QueryProductDetailsParams.Product> = ArrayList()
            for (product in skuIds) {
                products.add(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(product)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            }

            // This runs from the query callback. A missing or empty details list is treated the
            // same as a non-OK response code.
            val queryProductDetailsListener: (Int, List<ProductDetails>?) -> Unit = { responseCode, productDetailsList ->
                if(responseCode == BillingClient.BillingResponseCode.OK && productDetailsList != null && productDetailsList.isNotEmpty()){
                    Log.i("[ PayClient ]", "launchGooglePay before:"+(BillingHolder.billingClient.isReady && BillingHolder.connectionState == 0))
                    Log.i("[ PayClient ]", "launchGooglePay before:"+productDetailsList[0])
                    val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetailsList[0])
                        .build()
                    val builder = BillingFlowParams.newBuilder()
                        .setObfuscatedAccountId(AccountProvider.getInstance().getAccountId())
                    // The profile id is set only when a developerPayload is present.
                    pay.developerPayload?.let { builder.setObfuscatedProfileId(it) }
                    val billingParams = builder
                        .setProductDetailsParamsList(mutableListOf(productDetailsParams))
                        .build()
                    // Only element 0 of the details is used, which matches the single queried sku.
                    val result: BillingResult = BillingHolder.billingClient.launchBillingFlow(activity, billingParams)
                    val result1 = result.responseCode
                    Log.i("[ PayClient ]", "launchGooglePay result:"+result1)
                    if (result1 != BillingClient.BillingResponseCode.OK) {
                        // The message joins the query response code with the launch response code,
                        // so both stages appear in the error text.
                        onPayResult(2,"","Pay failure:"+responseCode+","+"result="+result1+",sku="+pay.sku+",product:" + productDetailsList.size)
                    }
                }else{
                    // Here productDetailsList may be null, so its size shows as "null" in the
                    // message.
                    onPayResult(2,"","Sku not exist:"+responseCode+",sku="+pay.sku+",product:" + productDetailsList?.size)
                }
            }
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build()
            //加载sku商品信息
            BillingHolder.billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                queryProductDetailsListener(billingResult.responseCode, productDetailsList)
            }
        }
    }
}
