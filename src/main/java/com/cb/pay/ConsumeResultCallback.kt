/*
 * Handles the end of a purchase consume. Only an OK response code leads it to read the account and
 * profile ids from the purchase's original JSON and report the purchase to the shared
 * BillingHolder with code 1, and any other response is ignored.
 */
package com.cb.pay

import app.callback.AccountIds
import app.callback.ConsumeResult
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

internal class ConsumeResultCallback(private val purchase: Purchase) :
    (ConsumeResult, String) -> Unit {

    override fun invoke(consumeResult: ConsumeResult, s: String) {
        if (consumeResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val holder = BillingHolder.instance
            val json = org.json.JSONObject(purchase.originalJson)
            val accountId = json.optString("obfuscatedAccountId")
            val profileId = json.optString("obfuscatedProfileId")
            // No ids at all means there is nothing to attach to the report
            val accountIds = if (accountId == null && profileId == null) {
                null
            } else {
                profileId
            }
            // Only the profile id is passed as the ids, and the account id is used only in the
            // check above.
            holder.notifyPurchase(1,
                    accountIds,
                    purchase.originalJson)
        }
    }
}
