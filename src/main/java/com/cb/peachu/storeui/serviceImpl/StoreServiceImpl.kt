/*
 * Implements the store service behind a router route, so other modules can open store dialogs and
 * read cached products without referencing store classes. The product getters read the shared
 * ProductCache. delete clears it, and clearNewPkgProduct clears one entry locally and also asks
 * the server to clear it. Each dialog method builds a source string from the caller's int type,
 * wraps the caller's IStoreCallback in a guard, forwarder or adapter, and shows one dialog.
 * Several dialogs appear only when the cache holds a matching product and the account type is not
 * 4. init, showPurchaseRecord and showLeaveDialog do nothing.
 */
package com.cb.peachu.storeui.serviceImpl

import android.content.Context
import android.os.Bundle
import app.store.dialog.StoreCallbackAdapter
import app.store.dialog.StoreCallbackForwarder
import app.store.dialog.StoreCallbackGuard
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.peachu.storeui.card.InsufficientBalanceDialog
import com.cb.peachu.storeui.card.PayInsufficientDialog
import com.cb.peachu.storeui.card.PaymentCardDialog
import com.cb.peachu.storeui.coin.CoinChargeDialog
import com.cb.peachu.storeui.coin.CoinWillingnessDialog
import com.cb.peachu.storeui.coin.FirstChargeDialog
import com.cb.peachu.storeui.coin.LimitedTimeDialog
import com.cb.peachu.storeui.coin.VipChargeWillingnessDialog
import com.cb.peachu.storeui.pay.NewWebPayActivity
import com.cb.peachu.storeui.pay.PaymentActivity
import com.cb.peachu.storeui.vip.VipChargeDialog
import com.cb.peachu.storeui.vip.VipTicketDialog
import com.cb.peachu.storeui.vip.VipWillingnessDialog
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.store.IStoreCallback
import com.cb.router.service.store.IStoreService
import com.library.common.base.ActivityTracker
import com.library.common.base.BaseNewDialog
import com.net.httpworker.entity.Product
import com.net.httpworker.repository.ChargeRepository
import dialogs.StoreDialogManager
import params.RequestParams
import scheduler.ActivityScheduler
import store.ProductCache
import store.ProductRequestListener
import com.library.common.user.UserManager

@Route(path = "/store/service")
class StoreServiceImpl : IStoreService {
    override fun init(context: Context?) {
    }

    /**
     * True while any tracked activity is a PaymentActivity or NewWebPayActivity. For example, this
     * stays true while the web pay page is open above the checkout screen.
     */
    override fun isInPayment(): Boolean = ActivityTracker.instance.activities.any {
        it is PaymentActivity || it is NewWebPayActivity
    }

    override fun delete() {
        // Nulls the four single-product entries first, then resets each product list and the
        // willingness state.
        ProductCache.newPkgProduct = null
        ProductCache.firstChargeProduct = null
        ProductCache.willingnessCoin = null
        ProductCache.willingnessVip = null
        ProductCache.resetVipProducts()
        ProductCache.resetCoinProducts()
        ProductCache.resetFirstChargeProducts()
        ProductCache.resetWillingness()
        ProductCache.resetLimitedTimeProducts()
    }

    override fun clearNewPkgProduct() {
        // The cache is cleared before the request is sent, so getNewPackProduct returns null even
        // if the request later fails.
        ProductCache.newPkgProduct = null
        val listener = ProductRequestListener(5)
        ChargeRepository.api().clearNewPkg(RequestParams(18).build())
            .compose(ActivityScheduler(null, 0))
            .subscribe(listener)
    }

    override fun getNewPackProduct(): Product? = ProductCache.newPkgProduct

    override fun getFirstChargeProduct(): Product? = ProductCache.firstChargeProduct

    override fun getWillingnessCoin(): Product? = ProductCache.willingnessCoin

    override fun getWillingnessVip(): Product? = ProductCache.willingnessVip

    override fun getFirstChargeProductList(): MutableList<Product>? = ProductCache.firstChargeProductList

    override fun showNewUserDialog(
        context: Context,
        type: Int,
        callback: IStoreCallback?
    ) {
        // The source is "vip_" plus the name for the type; for example, a name of "home" gives
        // "vip_home".
        val source = "vip_${StoreServiceProvider.getSourceFromInt(type)}"
        StoreDialogManager.getInstance()
        val listener = StoreCallbackGuard(callback, 1)
        val list = ProductCache.firstChargeProductList
        if (list != null && list.isNotEmpty()) {
            // Uses the first cached product whose sign is "1". With a null or empty list, or no
            // match, nothing is shown and the callback is never called.
            val product = list.firstOrNull { it.sign == "1" }
            if (product != null) {
                val dialog = FirstChargeDialog()
                dialog.setChargeListener(listener)
                dialog.showPopupWindow(context, source, product)
            }
        }
    }

    override fun showFirstChargeVipDialog(
        context: Context,
        type: Int,
        callback: IStoreCallback?
    ) {
        val source = "vip_${StoreServiceProvider.getSourceFromInt(type)}"
        StoreDialogManager.getInstance()
        val listener = StoreCallbackForwarder(callback, 0)
        val list = ProductCache.firstChargeProductList
        if (list != null && list.isNotEmpty()) {
            // Same lookup as showNewUserDialog but for sign "2". Accounts of type 4 never see this
            // dialog.
            val product = list.firstOrNull { it.sign == "2" }
            if (UserManager.getInstance().getAccountType() != 4 && product != null) {
                val dialog = VipWillingnessDialog()
                dialog.setChargeListener(listener)
                dialog.showPopupWindow(context, source, product)
            }
        }
    }

    override fun showVipWillingDialog(
        context: Context,
        type: Int,
        callback: IStoreCallback?
    ) {
        val source = "vip_${StoreServiceProvider.getSourceFromInt(type)}"
        StoreDialogManager.getInstance()
        val listener = StoreCallbackGuard(callback, 2)
        val product = ProductCache.willingnessVip
        // The cached product only decides whether to show the dialog; it is not passed to the
        // dialog.
        if (UserManager.getInstance().getAccountType() != 4 && product != null) {
            val dialog = VipChargeWillingnessDialog()
            dialog.setChargeListener(listener)
            dialog.showPopupWindow(context, source)
        }
    }

    override fun showDiamondWillingDialog(
        context: Context,
        type: Int,
        callback: IStoreCallback?
    ) {
        val source = "vip_${StoreServiceProvider.getSourceFromInt(type)}"
        StoreDialogManager.getInstance()
        val listener = StoreCallbackGuard(callback, 0)
        val product = ProductCache.willingnessCoin
        if (UserManager.getInstance().getAccountType() != 4 && product != null) {
            val dialog = CoinWillingnessDialog()
            dialog.setChargeListener(listener)
            dialog.showPopupWindow(context, source)
        }
    }

    override fun showCoinChargeDialog(
        context: Context,
        type: Int,
        callback: IStoreCallback?
    ) {
        // Unlike the willingness dialogs, this one and the VIP charge dialog are shown without
        // checking the cache or the account type.
        val source = "coin_${StoreServiceProvider.getSourceFromInt(type)}"
        StoreDialogManager.getInstance()
        val listener = StoreCallbackAdapter(callback, 0)
        val dialog = CoinChargeDialog()
        dialog.setChargeListener(listener)
        dialog.showPopupWindow(context, source)
    }

    override fun showVipChargeDialog(
        context: Context,
        type: Int,
        callback: IStoreCallback?
    ) {
        val source = "vip_${StoreServiceProvider.getSourceFromInt(type)}"
        StoreDialogManager.getInstance()
        val listener = StoreCallbackAdapter(callback, 2)
        val dialog = VipChargeDialog()
        dialog.setChargeListener(listener)
        dialog.showPopupWindow(context, source)
    }

    override fun showInsufficientBalanceDialog(
        context: Context,
        showAd: Boolean,
        callback: IStoreCallback?
    ) {
        StoreDialogManager.getInstance()
        val listener = StoreCallbackAdapter(callback, 1)
        val dialog = InsufficientBalanceDialog()
        dialog.setChargeListener(listener)
        val bundle = Bundle()
        // The dialog reads the ad flag from the bundle under the key "isShowAd".
        bundle.putBoolean("isShowAd", showAd)
        dialog.showDialog(context, bundle)
    }

    override fun showPayInsufficientDialog(
        context: Context,
        code: String,
        callback: IStoreCallback?
    ) {
        StoreDialogManager.getInstance()
        val listener = StoreCallbackForwarder(callback, 1)
        val dialog = PayInsufficientDialog()
        dialog.setChargeListener(listener)
        val bundle = Bundle()
        // The caller's code is handed to the dialog in the bundle under "code".
        bundle.putString("code", code)
        dialog.showDialog(context, bundle)
    }

    override fun showVipTicketDialog(context: Context, type: Int) {
        // Here the type name comes first with a "_vt" suffix, e.g. "home_vt", instead of the
        // "vip_" prefix. No callback is attached.
        val source = "${StoreServiceProvider.getSourceFromInt(type)}_vt"
        val dialog: BaseNewDialog = VipTicketDialog()
        val bundle = Bundle().apply {
            putString("source", source)
        }
        dialog.showDialog(context, bundle)
    }

    override fun showCardPaymentDialog(context: Context) {
        StoreDialogManager.getInstance()
        // Shown with a null bundle, so the dialog gets no arguments.
        PaymentCardDialog().showDialog(context, null)
    }

    override fun showPurchaseRecord(context: Context) {
    }

    override fun showLimitedTimeProductDialog(context: Context, product: Product, time: Long) {
        val dialog = LimitedTimeDialog()
        // The product and time are set before showing, so the dialog has them when it opens.
        dialog.setData(product, time)
        dialog.showDialog(context, null)
    }


    override fun showLeaveDialog(context: Context) {
    }
}
