/*
 * Tick handler for the store refresh timer. It logs the tick number it receives, then asks
 * CurrentProductHolder to refresh diamonds, willing products, payments, VIP, tickets and cards in
 * that order. StoreModuleInitializer subscribes the shared instance.
 */
package com.cb.store

import android.util.Log
import app.store.CurrentProductHolder
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
internal class ProductDataSourceTimerUpdate1 : Lambda<Unit>(1), Function1<Long?, Unit> {
	override fun invoke(p1: Long?) {
		Log.i("ProductDataSource", "timerUpdate:" + p1)

		CurrentProductHolder.refreshDiamonds()
		CurrentProductHolder.refreshWilling()
		CurrentProductHolder.refreshPayment()
		CurrentProductHolder.refreshVip()
		CurrentProductHolder.refreshTicket()
		CurrentProductHolder.refreshCards()

	}

	companion object {
		val instance = ProductDataSourceTimerUpdate1()



	}
}
