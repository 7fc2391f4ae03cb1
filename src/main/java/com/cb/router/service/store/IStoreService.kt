/*
 * Declares the store provider contract that StoreServiceProvider wraps. It has product getters
 * that may return null, a payment-in-progress flag, and dialogs that mostly take a context, an Int
 * source code and an optional callback.
 */
package com.cb.router.service.store

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.net.httpworker.entity.Product

interface IStoreService : IProvider {
    fun clearNewPkgProduct()
    fun getFirstChargeProduct(): Product?
    fun getFirstChargeProductList(): MutableList<Product>?
    fun getNewPackProduct(): Product?
    fun getWillingnessCoin(): Product?
    fun getWillingnessVip(): Product?
    fun isInPayment(): Boolean
    fun showCardPaymentDialog(context: Context)
    fun showCoinChargeDialog(context: Context, source: Int, callback: IStoreCallback?)
    fun showDiamondWillingDialog(context: Context, source: Int, callback: IStoreCallback?)
    fun showFirstChargeVipDialog(context: Context, source: Int, callback: IStoreCallback?)
    fun showInsufficientBalanceDialog(context: Context, isShowAd: Boolean, callback: IStoreCallback?)
    fun showLeaveDialog(context: Context)
    fun showLimitedTimeProductDialog(context: Context, product: Product, countDown: Long)
    fun showNewUserDialog(context: Context, source: Int, callback: IStoreCallback?)
    /**
     * Only this method gives callback a default of null. Callers may omit it here, but must pass
     * it, even as null, to the other dialog methods.
     */
    fun showPayInsufficientDialog(context: Context, code: String, callback: IStoreCallback? = null)
    fun showPurchaseRecord(context: Context)
    fun showVipChargeDialog(context: Context, source: Int, callback: IStoreCallback?)
    fun showVipTicketDialog(context: Context, source: Int)
    fun showVipWillingDialog(context: Context, source: Int, callback: IStoreCallback?)
    fun delete()
}
