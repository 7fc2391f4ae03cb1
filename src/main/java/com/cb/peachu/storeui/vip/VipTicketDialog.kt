/*
 * Shows the VIP monthly ticket pop-up, with a privilege banner, a horizontal product list and buy
 * and learn-more buttons, all filled by updateUI from VipTicketPopUpData. initData starts two
 * loads, getVipTicketPopUp and a "vip_ticket" page-type fetch, each handled by a
 * VipTicketDialogCallback with a different int. While the dialog is shown it is registered on
 * EventBus. onDismiss unregisters it and, if showAd is set, tries an interstitial ad.
 * trackPayEvent reports pop events, taking order_source from the "source" bundle argument unless
 * the pay event already carries "paid_strategy_call_vt".
 */
package com.cb.peachu.storeui.vip

import app.adcallback.AdEventReporter
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cb.advert.AdvertRegistry
import com.cb.peachu.storeui.BaseChargeDialog
import com.cb.peachu.storeui.adapter.BannerItemAdapterPop
import com.cb.peachu.storeui.adapter.VipTicketProductAdapter
import com.cb.peachu.storeui.databinding.DialogVipTicketBinding
import com.app.report.AnalyticsTracker
import com.library.common.base.ActivityTracker
import com.library.common.ext.ViewExtensions
import com.net.httpworker.entity.VipTicketPopUpData
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.repository.ChargeRepository
import com.net.httpworker.repository.UserRepository
import event.EventMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import request.RequestBuilder
import app.router.RouterHelper
import scheduler.ActivityScheduler

/**
 * 功能　: vip月票弹窗
 */
class VipTicketDialog : BaseChargeDialog() {
    /**
     * Assigned in getRootView; every later view access uses safe calls on it.
     */
    private var binding: DialogVipTicketBinding? = null

    /**
     * Shared by the product RecyclerView, the item click, the buy click and updateUI, so the
     * checked item the buy button reads is the one the user tapped.
     */
    private val adapter: VipTicketProductAdapter by lazy { VipTicketProductAdapter() }

    //关闭时是否展示广告
    @JvmField var showAd = false

    //来源
    private var source: String = ""

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogVipTicketBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun parseBundle(bundle: Bundle?) {
        // A missing bundle or key gives an empty source, which trackPayEvent may then write as
        // order_source.
        source = bundle?.getString("source") ?: ""
    }

    override fun initData() {
        //vip月票弹框信息
        getVipTicketInfo()

        //满足一定条件的广告
        UserRepository.fetchByPageType(
            "vip_ticket",
            VipTicketDialogCallback(this, 1)
        )
    }

    override fun initView(view: View?) {

        // Back press and outside taps do not close it. Closing goes through dismissDialog, from
        // ivClose, payFinish(true) or event 9001.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        //注册订阅者
        EventBus.getDefault().register(this)

        //1.上报事件
        trackPayEvent("pop_recharge")

        //轮播
        //这里我们无需把 view binding 出来，轮播的使用只需要调用 mBanner.setXXX 方法即可，超级简单
        val mBanner = binding?.banner
        if (mBanner != null) {
            // Ties the banner to this dialog's lifecycle, then attaches the circle indicator to
            // the banner this call returns.
            val mBannerNew = mBanner.addBannerLifecycleObserver(this)
            mBannerNew?.setIndicator(binding?.circleIndicator, false)
        }

        //vip月票产品列表
        val gridLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.rvProduct?.let { ViewExtensions.bindAdapter(it, gridLayoutManager, adapter, true) }

        binding?.ivClose?.setOnClickListener { dismissDialog() }
        // Opens the ticket store activity route; the dialog stays open underneath.
        binding?.stvLearnMore?.setOnClickListener {
            //跳到VIP月票界面
            val postcard = RouterHelper.getInstance().build("/store/vip/ticket/activity")
            postcard.navigation()
        }
        adapter.setOnItemClickListener { _, _, position -> adapter.setCheck(position) }
        // Without a selected product the tap does nothing. With one, "pop_recharge_continue" is
        // tracked before goRecharge starts the "vip_ticket" recharge.
        binding?.stvBuy?.setOnClickListener {
            val product = adapter.selectedItem
            if (product != null) {
                //上报充值按钮点击事件
                trackPayEvent("pop_recharge_continue")
                //走充值逻辑
                goRecharge("vip_ticket", product)
            }
        }
    }

    /**
     * 0.9 is the width fraction handed to BaseChargeDialog.
     */
    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    override fun reportCallLocation() {
    }

    //支付结果回调
    override fun payFinish(successful: Boolean) {
        //支付成功后关闭弹窗
        if (successful) {
            // A failed payment leaves the dialog open, so the user can try again.
            dismissDialog()
        }
    }

    //vip月票商品弹窗信息
    private fun getVipTicketInfo() {
        //设置请求接口
        ChargeRepository.getApi().getVipTicketPopUp(RequestBuilder(18).build())
            .compose(ActivityScheduler(null, 0))
            //设置观察者
            .subscribe(VipTicketDialogCallback(this, 0))
    }

    /**
     * Skipped while context is null, when the dialog is not attached. Null data passes a null
     * equity list, null text and null products on to the banner and adapters.
     */
    fun updateUI(data: VipTicketPopUpData?) {
        val context = context
        if (context != null) {
            val bannerItemAdapterPop = BannerItemAdapterPop(
                data?.equityList,
                context
            )
            binding?.banner?.setAdapter(bannerItemAdapterPop)
            binding?.stvLearnMore?.text = data?.knowMoreText
            adapter.setNewData(data?.productList)
        }
    }

    //=====================广告===========================

    /**
     * 广告
     */
    private fun showAd() {
        //获取广告配置信息
        val placementID = AdvertRegistry.getAdvert().randomPlacementId(1)
        //广告是否准备就绪
        val isAdReady = AdvertRegistry.getAdvert().isAdReady(placementID)

        //广告调用事件分析
        val map = LinkedHashMap<String, Any>()
        // A null placement id is reported as an empty string. The ad_call event is tracked whether
        // or not the ad is ready, but the ad is shown only when it is ready, on the current top
        // activity.
        map["placement_id"] = placementID ?: ""
        map["adFormat"] = "Interstitial"
        map["placement"] = "vip_ticket"
        map["ad_if_ready"] = isAdReady
        AnalyticsTracker.track("ad_call", map)
        if (isAdReady) {
            val activity = ActivityTracker.getTopActivity()
            AdvertRegistry.getAdvert().showAd(
                placementID,
                activity!!,
                AdEventReporter(2)
            )
        }
    }

    /**
     * Runs after the dialog is dismissed, so the ad opens once the pop-up is gone. Unregistering
     * here balances the register call in initView.
     */
    override fun onDismiss(dialog: DialogInterface) {
        //这个方法运行在dismiss之后
        super.onDismiss(dialog)
        //取消注册订阅者
        EventBus.getDefault().unregister(this)

        //广告
        if (showAd) {
            showAd()
        }
    }


    //===========================订阅事件============================
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage) {
        // Code 9001 closes the dialog; any other code is ignored.
        when (event.code) {
            9001 -> {
                dismissDialog()
            }
            else -> {
            }
        }
    }

    /**
     * Runs on each start: it centres the window and sets the background dim to 0.6 by writing the
     * changed attributes back to the window.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        window?.setGravity(Gravity.CENTER)
        val params = window?.attributes
        params?.dimAmount = 0.6f
        window?.attributes = params
    }

    //=============上报数据====================
    private fun trackPayEvent(eventName: String) {
        //上报数据
        val payEvent = getPayEventValue()

        // Example: a stored order_source of "paid_strategy_call_vt" is kept. Any other value, such
        // as "vip_ticket", is replaced by source, which may be empty.
        val order_source = if (payEvent.order_source != "paid_strategy_call_vt") source else "paid_strategy_call_vt"

        // The cover, anchor fields and position_id are read first and assigned again after the pop
        // fields are set, so the tracked map carries them alongside order_source, pop_type and
        // pop_code.
        val newCover = payEvent.cover
        val anchor_id = payEvent.anchor_id
        val anchor_type = payEvent.anchor_type
        val anchor_country = payEvent.anchor_country
        val anchor_level = payEvent.anchor_level
        val rechargeType = payEvent.position_id

        //按照弹窗分
        payEvent.order_source = order_source
        // pop_type and pop_code are fixed values that mark every event from this dialog.
        payEvent.pop_type = "vip_ticket"
        payEvent.pop_code = "80006"

        payEvent.cover = newCover
        payEvent.anchor_id = anchor_id
        payEvent.anchor_type = anchor_type
        payEvent.anchor_country = anchor_country
        payEvent.anchor_level = anchor_level
        payEvent.position_id = rechargeType

        // The same map goes to AnalyticsTracker and to the "HotAnchor" debug log.
        AnalyticsTracker.track(eventName, payEvent.toMap())
        Log.d("HotAnchor", "trackPayEvent-popRecharge:PayEvent->" + payEvent.toMap().toString())
    }
    companion object {
        /**
         * onHomeClick opens the same route as the learn-more button. onAdapterItemClick checks a
         * position on the given dialog's adapter, like its item click listener.
         */
        fun onHomeClick(v: View) = RouterHelper.getInstance().build("/store/vip/ticket/activity").navigation()
        fun onAdapterItemClick(d: VipTicketDialog, adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) = d.adapter.setCheck(position)
    }
}
