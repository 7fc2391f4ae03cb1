/*
 * Bottom sheet that shows the gift catalogue in a GridViewPager along with the diamond balance, a
 * free-gift badge and a gift broadcast banner. The user picks a gift and a count to send. initData
 * links the dialog to the GiftSender singleton and starts two requests, settings and the gift
 * demand list, each with a GiftLoadCallback. onLoadGiftSuccess, onMyBalance and onFreeGift fill
 * the views. The companion's bindGiftItem and selectGiftAt read and write the dialog's giftList
 * and mCheckedGift. onDestroyView releases the send listener, EventBus and the GiftSender link.
 */
package com.cb.peachu.giftkit

import android.os.Bundle
import com.ui.view.gridpager.GridViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.api.GiftApi
import app.callback.DelegatingTarget
import app.callback.ImageLoader2
import app.callback3.ParamBuilder
import app.gift.callback.GiftLoadCallback
import app.rx.ThreadSwitchTransformer
import app.session.ViewUtils
import app.task.TaskRunnable
import app.webpay.DispatchAdapter
import app.list.ListResultListener
import com.cb.gift.GiftSender
import com.app.report.AnalyticsTracker
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.service.gift.IGiftServiceCallback
import com.facebook.internal.B_2
import com.library.common.base.BaseBottomDialog
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.FreeGiftData
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.repository.GiftRepository
import com.net.httpworker.repository.UserRepository
import com.ui.view.BroadcastView
import com.ui.view.dialog.SuperLikeDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GiftDialog : BaseBottomDialog() {

    private lateinit var tv_send: TextView
    private lateinit var gridViewPager: GridViewPager
    private lateinit var broadcastView: BroadcastView
    private var tv_balance: TextView? = null
    private var mBalance = 0

    private lateinit var free_gift_layout: View
    private lateinit var tv_free_gift_count: TextView
    private lateinit var iv_free_gift: ImageView

    /**
     * Gift used by the send button; set to the first gift on each list load and replaced by
     * selectGiftAt.
     */
    private var mCheckedGift: GiftsBean? = null
    private var giftList: MutableList<GiftsBean>? = null
    /**
     * Count to send; it starts at 1, and the minus button never takes it below 1.
     */
    private var giftNum = 1
    private var isLoadingUserAccount = false

    private var listener: ListResultListener? = null

    override fun getRootView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        return layoutInflater.inflate(R.layout.dialog_gift_layout, viewGroup, false)
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun initData() {
        // Runs before any list is loaded, so giftList is still null and this call does nothing;
        // the grid is filled from onLoadGiftSuccess.
        setGiftListData()
        val giftSender = GiftSender.getInstance()
        giftSender.dialog = this
        // The two GiftLoadCallback instances differ only by their 1 and 0 argument;
        // refreshGiftAccount repeats this settings request.
        UserRepository.fetchSettings(null, GiftLoadCallback(giftSender, 1))
        val giftListObserver = GiftLoadCallback(giftSender, 0)
        val params = ParamBuilder(18)
        val observable = (GiftRepository.service.value as GiftApi).giftDemandList(params.build())
        observable.compose(ThreadSwitchTransformer(1)).subscribe(giftListObserver)
    }

    override fun initView(view: View?) {
        tv_balance = view!!.findViewById<TextView>(R.id.tv_balance_diamonds)
        tv_send = view.findViewById<TextView>(R.id.tv_send_gift)
        free_gift_layout = view.findViewById<View>(R.id.free_gift_layout)
        tv_free_gift_count = view.findViewById<TextView>(R.id.tv_free_gift_count)
        iv_free_gift = view.findViewById<ImageView>(R.id.iv_free_gift)
        gridViewPager = view.findViewById<GridViewPager>(R.id.gridpager)
        broadcastView = view.findViewById<BroadcastView>(R.id.broadcastView)

        val num_tv = view.findViewById<TextView>(R.id.num_tv)
        val reduceBtn = view.findViewById<ImageView>(R.id.reduce_btn)
        val addBtn = view.findViewById<ImageView>(R.id.add_btn)
        num_tv.text = "" + giftNum
        reduceBtn.setOnClickListener {
            if (giftNum > 1) {
                giftNum--
                num_tv.text = "" + giftNum
            }
        }
        addBtn.setOnClickListener {
            giftNum++
            num_tv.text = "" + giftNum
        }

        // Without a checked gift the tap does nothing. The listener must be a DelegatingTarget
        // whose target is an IGiftServiceCallback; a null target skips the call, and any other
        // listener type throws ClassCastException.
        tv_send.setOnClickListener {
            if (mCheckedGift != null) {
                gridViewPager.postDelayed(TaskRunnable(9), 1000)
                if (listener != null) {
                    val target = (listener as DelegatingTarget).target as IGiftServiceCallback?
                    val checkedGift = mCheckedGift
                    val sendGiftCount = giftNum
                    target?.onSendGiftBean(sendGiftCount, checkedGift!!)
                }
            }
        }
    }

    /**
     * The listener is dropped first so no send reaches the caller. EventBus is then unregistered
     * to pair with onViewCreated, GiftServiceProvider.dismissGiftDialog is called, and
     * GiftSender's reference is cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
        EventBus.getDefault().unregister(this)
        GiftServiceProvider.dismissGiftDialog()
        GiftSender.getInstance().dialog = null
    }

    /**
     * The badge appears only when data exists, prop_num is above zero and extra_info is set. For
     * example, prop_num 3 shows "x 3" with the gift's mid_pic, while prop_num 0 or a null payload
     * hides it.
     */
    fun onFreeGift(data: FreeGiftData?) {
        if (data != null && data.prop_num > 0 && data.extra_info != null) {
            free_gift_layout.visibility = View.VISIBLE
            val giftsBean = data.extra_info
            tv_free_gift_count.text = "x " + data.prop_num
            ImageLoader2.load(context, giftsBean?.mid_pic, iv_free_gift, R.drawable.icon_gift_default)
        } else {
            free_gift_layout.visibility = View.GONE
        }
    }

    fun onLoadGiftError() {
    }

    /**
     * Replaces the list and rebinds the grid, which makes the first gift the checked one.
     */
    fun onLoadGiftSuccess(giftsBeans: MutableList<GiftsBean>) {
        giftList = giftsBeans
        setGiftListData()
    }

    private fun setGiftListData() {
        val giftList = giftList
        // context is null once the dialog is detached, so a response that arrives late is ignored.
        if (giftList != null && context != null) {
            if (giftList.size > 0) {
                mCheckedGift = giftList[0]
            }
            val giftsBeans = giftList
            val count = giftsBeans.size
            // An empty list leaves itemCount unchanged, while the binders are still replaced and
            // the grid is refreshed.
            if (count > 0) {
                gridViewPager.itemCount = count
            }
            gridViewPager.imageBinder = GridViewPager.ImageBinder { noOpGiftImage(it) }
            gridViewPager.gridItemBinder = DispatchAdapter(this, 25)
            gridViewPager.gridItemClickListener = DispatchAdapter(this, 25)
            //更新视图数据
            gridViewPager.refresh()
        }
    }

    /**
     * Accepts only a non-empty string of digits: "250" shows 250, while null, "" or "12a" all show
     * 0.
     */
    fun onMyBalance(params: String?) {
        if (!TextUtils.isEmpty(params) && TextUtils.isDigitsOnly(params)) {
            setBalance(params!!.toInt())
        } else {
            setBalance(0)
        }
    }

    fun setBalance(balance: Int) {
        mBalance = balance
        tv_balance?.setText(balance.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so events are received only while the view
        // exists.
        EventBus.getDefault().register(this)
    }

    /**
     * Sticky, so the latest BroadcastDataList posted before this dialog opened is delivered on
     * registration. An event without a gift entry leaves the banner unchanged. A tap logs
     * "click_broadcast" with source_page "gift_drawer" and opens SuperLikeDialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceiveBroadcastEvent(dataList: BroadcastDataList) {
        val broadcast = dataList.gift ?: return
        broadcastView.visibility = View.VISIBLE
        broadcastView.setOnClickListener {
            val map = HashMap<String, Any?>()
            map["source_page"] = "gift_drawer"
            AnalyticsTracker.trackEvent("click_broadcast", map)
            SuperLikeDialog().showDialog(requireContext(), null)
        }
        broadcastView.showBroadcast(true, R.color.color_3, broadcast) {

        }
    }

    fun setOnSendClickListener(listener: ListResultListener?) {
        this.listener = listener
    }

    companion object {
        @JvmStatic
        fun selectGiftAt(dialog: GiftDialog, i: Int) {
            // A null giftList leaves mCheckedGift null, which makes the send button do nothing; an
            // index past the end of the list throws.
            dialog.mCheckedGift = dialog.giftList?.get(i)
        }

        @JvmStatic
        fun bindGiftItem(
            dialog: GiftDialog,
            iv_gift_icon: ImageView,
            iv_super_gift: ImageView,
            tv_gift_diamond: TextView,
            tv_gift_name: TextView,
            layout: LinearLayout,
            giftPosition: Int
        ) {
            // Gifts whose app_id differs from B_2.m are marked super with sendType 1 and show the
            // super icon. Others hide the icon and clear isSuper but keep their sendType. The
            // flags are written on the GiftsBean inside giftList, so the checked gift carries them
            // into the send call.
            val gift = dialog.giftList!![giftPosition]
            if (B_2.m != gift.app_id) {
                iv_super_gift.visibility = View.VISIBLE
                gift.isSuper = true
                gift.sendType = 1
            } else {
                iv_super_gift.visibility = View.GONE
                gift.isSuper = false
            }

            ImageLoader2.load(
                dialog.context,
                dialog.giftList!![giftPosition].mid_pic,
                iv_gift_icon,
                R.drawable.icon_gift_default
            )
            tv_gift_diamond.text = gift.price.toString()
            tv_gift_diamond.setTextColor(
                ViewUtils.getColorCompat(
                    dialog.requireContext(),
                    R.color.color_white_90
                )
            )
            tv_gift_name.text = gift.name
            tv_gift_name.setTextColor(
                ViewUtils.getColorCompat(
                    dialog.requireContext(),
                    R.color.color_white_50
                )
            )
            layout.setBackgroundResource(R.drawable.shape_gift_item_bg)
        }

        @JvmStatic
        fun noOpGiftImage(imageView: ImageView) {

        }

        @JvmStatic
        fun refreshGiftAccount() {
            val giftSender = GiftSender.getInstance()
            UserRepository.fetchSettings(null, GiftLoadCallback(giftSender, 1))
        }

    }
}
