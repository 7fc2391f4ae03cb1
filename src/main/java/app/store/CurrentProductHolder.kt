/*
 * Keeps the latest store products and payment methods in process-wide fields that popups read
 * directly. Each refresh method fires one or two requests through load, which applies the payload
 * only when the reply reports success, so a failed request keeps the older values. The reset
 * methods clear groups of fields, so reads see null until the next refresh lands. onRecharge runs
 * as an EventBus subscriber and refreshes two groups.
 */
package app.store

import app.callback3.RequestBuilder2
import app.request.executor.ResponseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.ProductData
import com.net.httpworker.entity.VipTicketPopUpData
import com.net.httpworker.repository.ChargeRepository
import event.EventMessage
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import scheduler.ActivityScheduler

/**
 * Cached products and payment methods for the store popups, refreshed by StoreModuleInitializer's
 * 15 s timer and after a recharge (EventMessage 9000/9001).
 */
object CurrentProductHolder {
    var payment: List<Payment>? = null
    /**
     * Returns a fresh mutable copy on each read, so callers can change it without touching
     * payment; it is null while nothing is loaded.
     */
    val payments: MutableList<Payment?>? get() = payment?.toMutableList()
    var coinProducts: List<Product>? = null
    var limitedTimeProducts: List<Product>? = null
    var vipProducts: List<Product>? = null
    var cardProducts: List<Product>? = null
    var ticket: VipTicketPopUpData? = null
    var firstChargeProductList: MutableList<Product>? = null
    var newPkgProduct: Product? = null
    var firstChargeProduct: Product? = null
    var willingnessCoin: Product? = null
    var willingnessVip: Product? = null

    /** End of the limited-time offer, epoch seconds. */
    var endTime: Long? = null
    /**
     * Seconds left until endTime, or null when unset or already past. With endTime 1000 and the
     * clock at 940 s it gives 60; at 1000 s it gives null.
     */
    val countdownSeconds: Long? get() = endTime?.let { it - System.currentTimeMillis() / 1000 }?.takeIf { it > 0 }

    /** The willingness product on offer. */
    val product: Product? get() = willingnessCoin ?: willingnessVip

    private fun load(o: Observable<BaseResponse<ProductData>>, block: (ProductData) -> Unit) {
        o.compose(ActivityScheduler(null, 0)).subscribe(object : ResponseObserver() {
            override fun onSuccess(response: BaseResponse<*>?) {
                // Failed or empty replies leave the fields untouched; the block runs only with a
                // non-null payload.
                if (response?.isSuccess == true) (response.data as ProductData?)?.let(block)
            }
        })
    }

    /**
     * Each request gets its own body, built by RequestBuilder2 kind 18.
     */
    private fun body() = RequestBuilder2(18).build()

    fun refreshDiamonds() {
        load(ChargeRepository.api().fetchDiamondPopup(body())) {
            coinProducts = it.list
            limitedTimeProducts = it.limit_product
            // endTime comes from count_down, and countdownSeconds reads it as epoch seconds.
            endTime = it.count_down
        }
        load(ChargeRepository.api().fetchNewUserProducts(body())) { d ->
            firstChargeProductList = d.list
            // Sign "1" picks the new-package product and sign "2" the first-charge product; with
            // no match each field becomes null.
            newPkgProduct = d.list?.firstOrNull { it.sign == "1" }
            firstChargeProduct = d.list?.firstOrNull { it.sign == "2" }
        }
    }

    fun refreshWilling() {
        // Only the first product of each willingness list is kept, and an empty list sets the
        // field to null.
        load(ChargeRepository.api().fetchDiamondWillProducts(body())) { willingnessCoin = it.list?.firstOrNull() }
        load(ChargeRepository.api().fetchVipWill(body())) { willingnessVip = it.list?.firstOrNull() }
    }

    fun refreshPayment() {
        // An empty or missing payment list keeps the previous methods instead of clearing them.
        load(ChargeRepository.api().fetchPaymentWays(body())) { if (!it.payment.isNullOrEmpty()) payment = it.payment }
    }

    fun refreshVip() {
        load(ChargeRepository.api().fetchVipPopupProducts(body())) { vipProducts = it.list }
    }

    fun refreshTicket() {
        // The ticket reply is not a ProductData, so it skips load; a successful reply with no data
        // sets ticket to null.
        ChargeRepository.api().fetchVipTicketPopup(body()).compose(ActivityScheduler(null, 0)).subscribe(object : ResponseObserver() {
            override fun onSuccess(response: BaseResponse<*>?) {
                if (response?.isSuccess == true) ticket = response.data as VipTicketPopUpData?
            }
        })
    }

    fun refreshCards() {
        load(ChargeRepository.api().fetchCardPopupProducts(body())) { cardProducts = it.list }
    }

    fun resetVipProducts() { vipProducts = null }
    fun resetCoinProducts() { coinProducts = null }
    fun resetFirstChargeProducts() { firstChargeProductList = null }
    fun resetWillingness() { willingnessCoin = null; willingnessVip = null }
    /**
     * endTime is cleared with the limited products, so countdownSeconds returns null as well.
     */
    fun resetLimitedTimeProducts() { limitedTimeProducts = null; endTime = null }

    @Subscribe
    fun onRecharge(event: EventMessage) {
        // Recharge events 9000 and 9001 refresh the diamond and willingness data; all other codes
        // are ignored.
        if (event.code == 9000 || event.code == 9001) {
            refreshDiamonds()
            refreshWilling()
        }
    }
}
