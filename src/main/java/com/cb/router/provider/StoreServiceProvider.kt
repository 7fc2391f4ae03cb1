/*
 * Defines the integer source codes and a process-wide store service that hands every IStoreService
 * call to an implementation fetched by router path. The implementation is looked up once, when the
 * object is first touched, and held in a private field. Each override then passes its arguments
 * and results through unchanged. getSourceFromInt is the one member with its own logic, turning a
 * code into a text label.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.service.store.IStoreCallback
import com.cb.router.service.store.IStoreService
import com.net.httpworker.entity.Product
import app.router.RouterHelper

/**
 * The codes are distinct and cover 1 to 35 except 22 and 23. getSourceFromInt is the only shown
 * code that reads them, so a new code needs its own branch there or it comes out as unknown.
 */
const val ALBUM_PURCHASE_STORE_SOURCE = 8
/**
 * No branch in getSourceFromInt matches 25, so this code yields the unknown label.
 */
const val BIND_INVITED_CODE = 25
const val CALL_BULR_VIDEO_STORE_SOURCE = 12
const val CALL_STORE_SOURCE = 2
const val CHAT_ADD_FRIENDS = 34
const val CHAT_CARD_ORDER = 33
const val CHAT_OFFICIAL_STORE_SOURCE = 15
const val CHAT_STORE_SOURCE = 1
const val CHAT_UNLOCK_VIP_BOTTOM = 35
const val CONSTELLATION_STORE_SOURCE = 9
const val DIALOG = 20
const val FREE_PAY_STORE_SOURCE = 5
const val GIFT_STORE_SOURCE = 11
const val H5 = 24
const val HOME_STORE_SOURCE = 13
const val LEVEL_STORE_SOURCE = 3
const val LIKE_STORE_SOURCE = 10
const val MATCH_GENDER_STORE_SOURCE = 14
const val MINE = 21
const val MINE_STORE_SOURCE = 4
const val NEW_PKG_STORE_SOURCE = 7
const val PAY_INSUFFICIENT = 17
const val POP_TYPE_CHECK_ALBUM = 26
const val POP_TYPE_DIAMOND_STORE = 31
const val POP_TYPE_MSG_SEND = 30
const val POP_TYPE_PROGRAM = 32
const val POP_TYPE_SELECT_COUNTRY = 27
const val POP_TYPE_TRANSLATE = 29
const val POP_TYPE_WHO_LIKE_ME = 28
const val PROGRAM_STORE_SOURCE = 6
const val VIDEO_RECOMMEND_SOURCE = 16
const val YX = 18
const val YX_LIST = 19

/**
 * As a Kotlin object it has one instance, created on first access. It implements IStoreService and
 * also wraps another IStoreService, so callers can use it without resolving the route themselves.
 */
object StoreServiceProvider : IStoreService {

    /**
     * Set once in the init block below and never reassigned. Every forwarding method reads it, and
     * the object initializer has assigned it before any of them can run.
     */
    private val storeService: IStoreService

    // Resolve the store service implementation through the router path.
    init {
        RouterHelper.getInstance()
        // If navigation returns null or an object of another type, the cast throws and the
        // object's initializer fails. Later uses of StoreServiceProvider then fail too, and the
        // lookup is not retried.
        storeService = RouterHelper.build("/store/service").navigation() as IStoreService
    }

    override fun clearNewPkgProduct() {
        storeService.clearNewPkgProduct()
    }

    override fun delete() {
        storeService.delete()
    }

    /**
     * Nullable results pass straight through with no default or caching added, so null here is
     * exactly what the routed service returned.
     */
    override fun getFirstChargeProduct(): Product? {
        return storeService.getFirstChargeProduct()
    }

    override fun getFirstChargeProductList(): MutableList<Product>? {
        return storeService.getFirstChargeProductList()
    }

    override fun getNewPackProduct(): Product? {
        return storeService.getNewPackProduct()
    }

    /**
     * Picks the label with a when over the constants above, so 7 gives new_pkg and 13 gives home.
     * Any value without a branch, such as 0, 22 or a negative number, gives unknown. The mapping
     * is not one-to-one: 6 and 32 both give program, so a label cannot always be turned back into
     * its code.
     */
    fun getSourceFromInt(source: Int): String {
        return when (source) {
            NEW_PKG_STORE_SOURCE -> "new_pkg"
            HOME_STORE_SOURCE -> "home"
            CALL_STORE_SOURCE -> "call"
            CALL_BULR_VIDEO_STORE_SOURCE -> "call_bulr_video"
            CHAT_STORE_SOURCE -> "chat"
            CHAT_OFFICIAL_STORE_SOURCE -> "chat_official_store"
            LIKE_STORE_SOURCE -> "like_me"
            MINE_STORE_SOURCE -> "store"
            LEVEL_STORE_SOURCE -> "level_store"
            PROGRAM_STORE_SOURCE -> "program"
            GIFT_STORE_SOURCE -> "gift"
            FREE_PAY_STORE_SOURCE -> "free_pay"
            CONSTELLATION_STORE_SOURCE -> "constellation"
            ALBUM_PURCHASE_STORE_SOURCE -> "album_purchase"
            MATCH_GENDER_STORE_SOURCE -> "match_gender"
            VIDEO_RECOMMEND_SOURCE -> "video_recommend"
            PAY_INSUFFICIENT -> "pay_insufficient"
            YX -> "yx"
            YX_LIST -> "yx_list"
            DIALOG -> "dialog"
            MINE -> "mine"
            H5 -> "h5"
            // The label does not follow the constant name, so anything that matches on the text
            // must use im_unlock_picture.
            POP_TYPE_CHECK_ALBUM -> {
                "im_unlock_picture"
            }
            POP_TYPE_SELECT_COUNTRY -> {
                "select_country"
            }
            POP_TYPE_WHO_LIKE_ME -> {
                "who_like_me"
            }
            POP_TYPE_TRANSLATE -> {
                "translate"
            }
            POP_TYPE_MSG_SEND -> "msg_send"
            POP_TYPE_DIAMOND_STORE -> "diamond_store"
            // Same label as PROGRAM_STORE_SOURCE (6).
            POP_TYPE_PROGRAM -> "program"
            CHAT_CARD_ORDER -> "chat_card_order"
            CHAT_ADD_FRIENDS -> "chat_add_friends"
            CHAT_UNLOCK_VIP_BOTTOM -> "chat_unlock_vip_bottom"
            else -> "unknown"
        }
    }

    override fun getWillingnessCoin(): Product? {
        return storeService.getWillingnessCoin()
    }

    override fun getWillingnessVip(): Product? {
        return storeService.getWillingnessVip()
    }

    override fun isInPayment(): Boolean {
        return storeService.isInPayment()
    }

    override fun showCardPaymentDialog(context: Context) {
        storeService.showCardPaymentDialog(context)
    }

    override fun showCoinChargeDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService.showCoinChargeDialog(context, source, callback)
    }

    override fun showDiamondWillingDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService.showDiamondWillingDialog(context, source, callback)
    }

    override fun showFirstChargeVipDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService.showFirstChargeVipDialog(context, source, callback)
    }

    override fun showInsufficientBalanceDialog(context: Context, isShowAd: Boolean, callback: IStoreCallback?) {
        storeService.showInsufficientBalanceDialog(context, isShowAd, callback)
    }

    override fun showLeaveDialog(context: Context) {
        storeService.showLeaveDialog(context)
    }

    override fun showLimitedTimeProductDialog(context: Context, product: Product, countDown: Long) {
        storeService.showLimitedTimeProductDialog(context, product, countDown)
    }

    override fun showNewUserDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService.showNewUserDialog(context, source, callback)
    }

    /**
     * The default null for callback declared in IStoreService carries over to this override, so
     * calls through the object may leave callback out.
     */
    override fun showPayInsufficientDialog(context: Context, code: String, callback: IStoreCallback?) {
        storeService.showPayInsufficientDialog(context, code, callback)
    }

    override fun showPurchaseRecord(context: Context) {
        storeService.showPurchaseRecord(context)
    }

    override fun showVipChargeDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService.showVipChargeDialog(context, source, callback)
    }

    override fun showVipTicketDialog(context: Context, source: Int) {
        storeService.showVipTicketDialog(context, source)
    }

    override fun showVipWillingDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService.showVipWillingDialog(context, source, callback)
    }

    /**
     * Empty because the delegate is resolved in the object initializer instead; context is ignored
     * and may be null.
     */
    override fun init(context: Context?) {
    }
}
