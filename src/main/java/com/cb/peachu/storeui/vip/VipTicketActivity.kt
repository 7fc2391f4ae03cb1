/*
 * Shows the VIP monthly ticket store screen: it fills a user header, a privilege image and a
 * horizontal product list from VipTicketStoreData, and on buy sends the selected product with the
 * cached payment methods to payment. initData asks the presenter for payments, which come back
 * through onPaymentList and are kept in newPaymentList. An EventMessage with code 9001 makes the
 * presenter fetch the store data, and onVipTicketStore applies it. The buy button navigates only
 * once both a selected product and a stored payment list exist. Every view access goes through the
 * nullable binding set in initViewBinding.
 */
package com.cb.peachu.storeui.vip

import app.account.MultiCallback
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.BaseActivity
import com.cb.peachu.storeui.R
import com.cb.peachu.storeui.adapter.VipTicketStoreProductAdapter
import com.cb.peachu.storeui.databinding.ActivityVipTicketBinding
import com.cb.peachu.storeui.pay.PaymentActivity
import com.cb.store.ProductPayHelper
import com.cb.store.VipTicketPresenter
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.ViewExtensions
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.VipTicketStoreData
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.entity.setPayEventValue
import app.store.VipStoreView
import event.EventMessage
import app.callback.ImageLoader2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 功能　: vip月票页
 */
@Route(path = "/store/vip/ticket/activity")
class VipTicketActivity : BaseActivity<VipTicketPresenter, VipStoreView>(),
    VipStoreView {
    /**
     * Stays null until initViewBinding binds the inflated view, so any earlier view access is
     * skipped by the safe calls rather than failing.
     */
    private var binding: ActivityVipTicketBinding? = null

    //当前可支付Payment
    private var newPaymentList: ArrayList<Payment>? = null

    /**
     * One lazy instance serves the RecyclerView, the click listeners and onVipTicketStore, so the
     * selection read at buy time is the one set by the item click.
     */
    private val adapter: VipTicketStoreProductAdapter by lazy { VipTicketStoreProductAdapter() }

    override fun getLayoutResId(): Int {
        return R.layout.activity_vip_ticket
    }

    override fun initData() {
        // Only the payment list is requested here; store data is fetched from onEvent on code
        // 9001.
        presenter?.getPayment()
    }

    override fun initView(savedInstanceState: Bundle?) {
        //需要接收事件
        isNeedEventBus = true

        binding?.btnBack?.setOnClickListener { finish() }
        //VIP 特权列表
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding?.rvVipPrivileges?.let { ViewExtensions.bindAdapter(it, linearLayoutManager, adapter, true) }
        // The tapped position becomes the adapter's checked item, which the buy click later reads
        // back through selectedItem.
        adapter.setOnItemClickListener { _, _, position ->
            //选中
            adapter.setCheck(position)
        }
        // setPaySource runs on every tap, even when the product or payment list is missing and no
        // navigation follows.
        binding?.stvBuy?.setOnClickListener {
            //Vip月票列表选中的item
            val product = adapter.selectedItem
            //设置支付来源分析
            setPaySource()
            //跳到支付页面 Vip月票页
            if (product != null && newPaymentList != null) goToPaymentActivity(
                product,
                newPaymentList!!,
                "vip_ticket_store"
            )
        }
    }

    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)
        binding = view?.let { ActivityVipTicketBinding.bind(it) }
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .init()
    }

    override fun createPresenter(): VipTicketPresenter? {
        return initPresenter(VipTicketPresenter::class.java)
    }

    //============================事件订阅===============================

    /**
     * 刷新数据
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage) {
        // Every code other than 9001 is ignored.
        when (event.code) {
            9001 -> presenter?.getVipTicketStore()
            else -> {
            }
        }
    }

    //===========================支付==================================
    /**
     * 跳转到支付页
     *
     * @param product
     * @param newPaymentList
     * @param payManner
     */
    private fun goToPaymentActivity(
        product: Product?,
        newPaymentList: ArrayList<Payment>,
        payManner: String?
    ) {
        // When MultiCallback reports userRole 4, payment starts at once with the first cached
        // method and no payment page. Otherwise PaymentActivity receives the whole list to choose
        // from. Index 0 exists because onPaymentList stores only non-empty lists.
        if (MultiCallback.getInstance().userRole == 4) {
            ProductPayHelper.getIns().startPayment(payManner, newPaymentList[0], product!!)
        } else {
            PaymentActivity.start(this, product, newPaymentList, 1, false, payManner)
        }
    }

    /**
     * 设置支付来源
     *
     */
    private fun setPaySource() {
        // Reads the shared pay-event value, changes only order_source to "vip_ticket" and writes
        // it back, so fields set elsewhere are kept.
        val payEventValue = getPayEventValue()
        payEventValue.order_source = "vip_ticket"
        setPayEventValue(payEventValue)
    }


    //=================================回调=========================

    /**
     * 支付列表
     * @param payments
     */
    override fun onPaymentList(payments: List<Payment>?) {
        // A null or empty result leaves any earlier list in place, so a later empty response does
        // not disable buying.
        if (payments != null && payments.isNotEmpty()) {
            // A fresh ArrayList is built because goToPaymentActivity and PaymentActivity.start
            // take an ArrayList, not a List.
            newPaymentList = ArrayList()
            for (p in payments) {
                newPaymentList?.add(p)
            }
        }
    }

    /**
     * 商城
     *
     * @param data
     */
    override fun onVipTicketStore(data: VipTicketStoreData?) {
        // Null data leaves the screen unchanged.
        if (data != null) {
            binding?.tvUserName?.text = data.vipUserInfo.name
            val avatar = data.vipUserInfo.avatar
            ImageLoader2.loadImage(this, avatar, binding?.rivAvatar)
            // An empty expiry string hides the expiry view; otherwise it is shown with that text.
            if (data.vipUserInfo.vipExpiredTime.isEmpty()) {
                binding?.tvExpireTime?.let { ViewExtensions.gone(it) }
            } else {
                binding?.tvExpireTime?.let { ViewExtensions.visible(it) }
                binding?.tvExpireTime?.text = data.vipUserInfo.vipExpiredTime
            }
            val equityUrl = data.equityUrl
            ImageLoader2.loadImage(this, equityUrl, binding?.ivVipPrivileges)
            // Lifetime members get stvLifeTime with the button text in place of the buy button and
            // product list. The adapter is not refreshed in that branch, so any earlier products
            // stay in it, hidden.
            if (data.vipUserInfo.isLifeTime) {
                binding?.stvLifeTime?.text = data.buttonText
                binding?.stvBuy?.let { ViewExtensions.gone(it) }
                binding?.stvLifeTime?.let { ViewExtensions.visible(it) }
                binding?.rvVipPrivileges?.let { ViewExtensions.gone(it) }
            } else {
                binding?.stvBuy?.text = data.buttonText
                binding?.stvBuy?.let { ViewExtensions.visible(it) }
                binding?.stvLifeTime?.let { ViewExtensions.gone(it) }
                binding?.rvVipPrivileges?.let { ViewExtensions.visible(it) }
                adapter.setNewData(data.productList)
            }
        }
    }
    /**
     * Selects a position on the given activity's adapter, with the same effect as the item click
     * listener set in initView.
     */
    companion object { fun onAdapterItemClick(a: VipTicketActivity, adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) = a.adapter.setCheck(position) }
}
