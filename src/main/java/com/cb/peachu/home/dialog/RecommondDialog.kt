/*
 * Shows a centered dialog that cannot be cancelled and lists recommended anchors in a grid,
 * letting the user start a video call with the selected one. parseBundle stores the arguments, and
 * initView creates the adapter and click handlers. initData then fills that adapter and logs an
 * impression, so initView must run first. Both the call and the close paths log the anchors that
 * were shown.
 */
package com.cb.peachu.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cb.peachu.home.adapter.RecommondAnchorAdapter
import com.cb.peachu.home.databinding.DialogRecommondAnchorBinding
import com.app.report.AnalyticsTracker
import com.cb.router.provider.CallingServiceProvider
import com.library.common.base.BaseCenterDialog
import com.library.common.ext.clickThrottled as onSingleClick
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.payEventValue

class RecommondDialog : BaseCenterDialog() {

    private var viewBinding: DialogRecommondAnchorBinding? = null
    private var adapter: RecommondAnchorAdapter? = null

    private var source: String = ""
    private var anchorList: ArrayList<AnchorBean>? = null
    private var count: String? = null
    override fun getRootView(inflater: LayoutInflater, group: ViewGroup?): View? {
        viewBinding = DialogRecommondAnchorBinding.inflate(inflater)
        return viewBinding?.root
    }

    override fun initData() {
        // With no anchor list in the arguments, the grid stays empty and no impression event is
        // sent.
        anchorList?.let {
            adapter?.addAll(it)
            viewBinding?.tvNewSubtitleNum?.text = count
            // track reads the ids back from the adapter, so it has to run after addAll.
            track("popup_other_girls_introduce")
        }
    }

    override fun initView(view: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        adapter = RecommondAnchorAdapter(requireContext())
        // Three anchors per row.
        viewBinding?.rvAnchor?.layoutManager = GridLayoutManager(context, 3)
        viewBinding?.rvAnchor?.adapter = adapter
        viewBinding?.ivClose?.setOnClickListener { 
            track("close_other_girls_introduce")
            dismissDialog() 
        }
        // Throttled click: ignores repeated taps within 1000 ms
        viewBinding?.tvSayHi?.onSingleClick(1000) {
            call()
        }
    }

    override fun parseBundle(bundle: Bundle?) {
        source = bundle?.getString("source", "") ?: ""
        anchorList = bundle?.getParcelableArrayList("anchor_list")
        // A missing count becomes an empty subtitle.
        count = bundle?.getString("anchor_count") ?: ""
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    fun showRecommondDialog(context: Context?, bundle: Bundle?) {
        showDialog(context, bundle)
    }

    private fun call() {
        // With no anchor selected, a tap does nothing: no call, no pay source and no event.
        adapter?.getSelectAnchor()?.let {
            CallingServiceProvider.call(
                "other_girls_video_call",
                "${it.id}"
            )
            setPaySource(it.id.toString())
            val map = mutableMapOf<String, String>()
            map["anchor_id"] = it.id.toString()
            map["position_id"] = adapter?.getSelectIndex().toString()
            AnalyticsTracker.logEvent("other_girls_video_call", map)
        }
    }
    /**
     * 设置支付成功上报来源
     */
    private fun setPaySource(anchorID:String){
        // Writes this call into the shared payEventValue, so a later pay-success report carries it
        // as its source along with the anchor id.
        var eventValue = payEventValue
        eventValue.order_source = "other_girls_video_call"
        eventValue.anchor_id = anchorID
        payEventValue = eventValue
    }
    private fun track(eventName: String) {
        // Plain let is used here, so a null adapter or list reaches the isNullOrEmpty check and no
        // event is logged.
        adapter?.list?.map { (it as AnchorBean).id.toString() }?.toMutableList().let {
            if (!it.isNullOrEmpty()) {
                val paramsMap = mutableMapOf<String, List<String>>()
                paramsMap["anchor_id_show"] = it
                AnalyticsTracker.logEvent(eventName, paramsMap)
            }
        }
    }

    companion object {
        /**
         * Same close behaviour as the ivClose listener: log the shown ids, then dismiss.
         */
        @JvmStatic fun onCloseClick(dialog: RecommondDialog, view: View?) { dialog.track("close_other_girls_introduce"); dialog.dismissDialog() }
    }
}
