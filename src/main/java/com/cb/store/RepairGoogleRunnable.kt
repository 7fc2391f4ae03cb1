/*
 * Runnable that starts a billing order repair pass, with ProductPayHelperRepairGoogle11 as its
 * callback.
 */
package com.cb.store

import billing.BillingHolder

/**
 * 补单
 */
class RepairGoogleRunnable(private val helper: ProductPayHelper) : Runnable {
	override fun run() {
		BillingHolder.get().repairOrders(
				ProductPayHelperRepairGoogle11(
						helper
				)
		)
	}
}
