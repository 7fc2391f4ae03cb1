/*
 * Consumes a purchase by its token through the shared billing client, reconnecting and waiting one
 * second first if the client is not ready; the listener is never called if the connection is still
 * down after that wait.
 */
package com.cb.pay

import billing.BillingHolder
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import kotlinx.coroutines.delay

/**
 * 消耗商品
 */
suspend fun PayClient.consumePurchaseByToken(purchaseToken:String, listener: (BillingResult) -> Unit){
    //未连接时先重连，等待1秒后再检查
    if(!BillingHolder.billingClient.isReady || BillingHolder.connectionState != 0){
        reconnect()
        delay(1000)
    }
    // The check is repeated because reconnect may not have finished within the one-second delay.
    if (BillingHolder.billingClient.isReady && BillingHolder.connectionState == 0){
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        BillingHolder.billingClient.consumeAsync(consumeParams) { billingResult, _ ->
            listener(billingResult)
        }
    }
}
