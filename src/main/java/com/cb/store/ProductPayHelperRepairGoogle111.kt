/*
 * Receives the result code of an order query. Only 0 leads to a payment report, which passes
 * purchaseToken before orderId; any other code is ignored.
 */
package com.cb.store

import app.store.PayReportCallback
import com.net.httpworker.repository.PaymentRepo
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
internal class ProductPayHelperRepairGoogle111(
		val helper: ProductPayHelper,
		val orderId: String,
		val purchaseToken: String
) : Lambda<Unit>(1), Function1<Int, Unit> {
	override fun invoke(p1: Int) {
		if (p1 == 0) {
			PaymentRepo.reportPayment(purchaseToken, orderId, PayReportCallback(orderId))
		}
	}
}
