/*
 * Order-repair callback that acts only when all three strings are non-empty. It queries the order
 * named by the first string.
 */
package com.cb.store

import billing.BillingHolder
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
internal class ProductPayHelperRepairGoogle11(
		val helper: ProductPayHelper
) : Lambda<Unit>(3), Function3<String?, String?, String?, Unit> {
	override fun invoke(p1: String?, p2: String?, p3: String?) {
		if (p1.isNullOrEmpty() || p2.isNullOrEmpty() || p3.isNullOrEmpty()) {
			return
		}
		// The second string becomes orderId and the third becomes purchaseToken in the follow-up
		// callback.
		BillingHolder.get().queryOrder(p1, ProductPayHelperRepairGoogle111(helper, p2, p3))
	}
}
