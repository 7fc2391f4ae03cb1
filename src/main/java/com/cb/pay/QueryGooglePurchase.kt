/*
 * Lists the unconsumed in-app purchases from the shared billing client, reconnecting and waiting
 * one second first if it is not ready. The listener is called once for each purchase returned. The
 * query's response code is ignored, and nothing is reported if the client is still not ready.
 */
package com.cb.pay

import billing.BillingHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

//查询历史订单未消耗订单
suspend fun PayClient.queryGooglePurchase(listener: (transactionId: String, receipt: String, Token: String) -> Unit) {
    //未连接时先重连，等待1秒后再检查
    if(!BillingHolder.billingClient.isReady || BillingHolder.connectionState != 0){
        reconnect()
        delay(1000)
    }
    withContext(Dispatchers.Main){
        if (BillingHolder.billingClient.isReady && BillingHolder.connectionState == 0){
            // 查询未消耗的商品
            BillingHolder.billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            ) { _, purchases ->
                for (purchase in purchases) {
                    // A purchase with no order id is passed to the listener as an empty string.
                    listener(purchase.orderId ?: "", purchase.originalJson, purchase.purchaseToken)
                }
            }
        }
    }
}
