/*
 * Backs the VIP ticket store. start fetches the ticket store list right away, and getPayment
 * fetches payment methods on demand. Each result goes to a callback wrapping this presenter.
 */
package com.cb.store

import app.account.MultiCallback
import request.RequestBuilder
import app.store.VipStoreView
import app.transform.SchedulerTransformer
import app.ui.callbacks.DispatchCallback
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.repository.ChargeRepository

class VipTicketPresenter : BaseUIPresenter<VipStoreView>() {
	override fun start() {
		getVipTicketStore()
	}

	fun getVipTicketStore() {
		ChargeRepository.api().getVipTicketStore(RequestBuilder(18).build())
			.compose(SchedulerTransformer(null, 0))
			.subscribe(DispatchCallback(this, 12))

	}

	fun getPayment() {
		ChargeRepository.api().getPayment(RequestBuilder(18).build())
			.compose(SchedulerTransformer(null, 0))
			.subscribe(
				DispatchCallback(
					MultiCallback(
						this,
						12
					), 10
				)
			)
	}

	override fun onDetach() {}
}
