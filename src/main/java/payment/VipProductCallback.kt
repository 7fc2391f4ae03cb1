package payment

/** Receives the VIP card products and the gift products of a store request. */
interface VipProductCallback {
    fun onProductsLoaded(cardProduct: ArrayList<*>?, giftProduct: ArrayList<*>?)
}
