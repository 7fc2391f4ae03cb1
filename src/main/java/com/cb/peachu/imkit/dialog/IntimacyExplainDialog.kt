/*
 * Shows a centered dialog about intimacy with a peer: both avatars, the current value, four level
 * thresholds with stars lit up to the reached level, and a list of ways to raise the value.
 * parseBundle must run before initData and initView, because both read the peerId it stores.
 * initData fetches the explanation list for numeric peer IDs only, passing an
 * IntimacyExplainCallback built around this dialog as the observer. updateTopUI fills the level
 * labels and highlights from such a list. The caller's onClick is handed to the adapter, whose row
 * labels call it with the row's type.
 */
package com.cb.peachu.imkit.dialog

import com.cb.peachu.imkit.dialog.IntimacyExplainCallback as IntimacyExplainObserver
import app.account.MultiCallback
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.databinding.DialogIntimacyExplainNewBinding
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.service.UserService
import com.library.common.base.BaseCenterDialog
import com.library.common.base.BaseRVAdapter
import com.library.common.ext.clickThrottled as onThrottledClick
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.IntimacyExplain
import com.net.httpworker.repository.UserRepository
import app.callback.ImageLoader2
import app.account.PreferenceStore
import app.callback3.RequestBuilder2
import scheduler.ActivityScheduler

class IntimacyExplainDialog : BaseCenterDialog() {
    /**
     * Called by the close icon just before the dialog is dismissed.
     */
    var onClose:(()->Unit)? =null
    /**
     * Must be set before initView runs; the reference is copied into the adapter there, so later
     * reassignments are not forwarded.
     */
    var onClick: ((String)->Unit)? = null
    lateinit var dialogBinding: DialogIntimacyExplainNewBinding
    @JvmField
    var adapter:IntimacyExplainAdapter? = null
    private var peerId:String = ""
    private var intimateValue = ""

    override fun parseBundle(bundle: Bundle?) {
        // A missing bundle or key leaves both fields as empty strings.
        peerId = bundle?.getString("peerId") ?: ""
        intimateValue = bundle?.getString("intimate_value") ?: ""
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogIntimacyExplainNewBinding.inflate(inflater)
        return dialogBinding.root
    }

    override fun initData() {
        // Needs the non-empty check because isDigitsOnly returns true for an empty string; IDs
        // such as "u12" skip the request entirely.
        peerId.takeIf {
            it.isNotEmpty() && TextUtils.isDigitsOnly(peerId)
        }?.let {
            val observer = IntimacyExplainObserver(this)
            val params = RequestBuilder2(18)
            params.put(it.toInt(), "peer_id")
            UserRepository.instance.getIntimacyExplain(params.build())
                .compose(ActivityScheduler(lifecycle, 2))
                ?.subscribe(observer)
        }

    }

    override fun initView(view: View?) {
        adapter = context?.let { IntimacyExplainAdapter(it) }
        dialogBinding.recyclerView.adapter = adapter

        ImageLoader2.load(
            context,
            MultiCallback.getInstance().preferenceStore.getString("user_photo", ""),
            dialogBinding.selfAvatarImg
        )

        // If getUser returns null, a null avatar is passed to the loader.
        val user = ServiceLocator.getService(UserService::class.java).getUser(peerId)
        ImageLoader2.load(context, user?.avatar, dialogBinding.userAvatarImg)
        // For example, intimate_value "35" shows "35 ℃", and a missing value shows " ℃".
        dialogBinding.tvIntimacyValue.text = "$intimateValue ℃"

        dialogBinding.ivClose.setOnClickListener {
            onClose?.invoke()
            dismissDialog()
        }
        onClick?.let { callBack->
            adapter?.onClick = callBack
        }
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    @JvmName("updateTopUI")
    internal fun updateTopUI(explain:List<IntimacyExplain>?){

        // A null list changes nothing on screen.
        explain?.let { list->
            dialogBinding.apply {
                // Labels are set only for exactly four entries; a longer list skips them but still
                // drives the highlights from its first four entries.
                if (list.size==4){
                    tvIntimacyLevel1.text = "${list[0].intimacy_values}℃"
                    tvIntimacyLevel2.text = "${list[1].intimacy_values}℃"
                    tvIntimacyLevel3.text = "${list[2].intimacy_values}℃"
                    tvIntimacyLevel4.text = "${list[3].intimacy_values}℃"
                }
                if (list.size < 4) return@apply
                // A non-numeric value, or one below list[0], lights no stars.
                val value = intimateValue.toIntOrNull() ?: return@apply

                // With thresholds 0, 10, 50 and 100, a value of 30 misses this range and matches
                // the next one, lighting stars 1 and 2; the ranges assume ascending thresholds.
                if (value in list[0].intimacy_values..<list[1].intimacy_values){
                    setSelectedView(flStar1, tvIntimacyLevel1, line1)
                }else if (value in list[1].intimacy_values..<list[2].intimacy_values){
                    setSelectedView(flStar1, tvIntimacyLevel1, line1)
                    setSelectedView(flStar2, tvIntimacyLevel2, line2)
                }
                else if (value in list[2].intimacy_values..<list[3].intimacy_values){
                    setSelectedView(flStar1, tvIntimacyLevel1, line1)
                    setSelectedView(flStar2, tvIntimacyLevel2, line2)
                    setSelectedView(flStar3, tvIntimacyLevel3, line3)
                }
                else if (value in list[3].intimacy_values..Int.MAX_VALUE){
                    setSelectedView(flStar1, tvIntimacyLevel1, line1)
                    setSelectedView(flStar2, tvIntimacyLevel2, line2)
                    setSelectedView(flStar3, tvIntimacyLevel3, line3)
                    setSelectedView(flStar4, tvIntimacyLevel4, line3)
                }
            }
        }

    }

    /**
     * Only applies the selected look and never resets it, so repeated updateTopUI calls keep
     * earlier highlights.
     */
    private  fun setSelectedView (bgView:FrameLayout,textView: TextView,lineView: ImageView){
        bgView.setBackgroundResource(R.drawable.bg_intimacy_six)//背景
        // requireContext throws if the dialog is not attached to a context.
        textView.setTextColor(requireContext().getColor(R.color.white))//字体颜色
        lineView.setImageResource(R.drawable.line_selected)//line
    }

    class IntimacyExplainAdapter(context: Context) :
        BaseRVAdapter<IntimacyExplain>(context) {
        var onClick: ((String) -> Unit)? = null
        override fun getLayoutId(viewType: Int): Int = R.layout.item_intimacy_value_explain

        override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
            val item = mList[position]
            val tvIntimacyOp = holder?.getView(R.id.tvIntimacyOp) as TextView?
            val explainImg = holder?.getView(R.id.explain_img) as ImageView?
            val explainTv1 = holder?.getView(R.id.explain_tv_1) as TextView?
            val explainTv2 = holder?.getView(R.id.explain_tv_2) as TextView?

            tvIntimacyOp?.text = item.type

            // Any other type leaves the image as it was.
            when (item.type) {
                "video_call" -> explainImg?.setImageResource(R.drawable.ic_dia_video)
                "program" -> explainImg?.setImageResource(R.drawable.ic_dia_program)
                "chat" -> explainImg?.setImageResource(R.drawable.ic_dia_message)
                "gift" -> explainImg?.setImageResource(R.drawable.ic_dia_gift)
            }

            explainTv1?.text = item.info
            explainTv2?.text = item.gray_info

            // The row's type is both the label shown and the value passed to onClick; taps are
            // throttled with a 1000 ms interval.
            tvIntimacyOp?.onThrottledClick(1000L) {
                onClick?.invoke(item.type)
            }

        }

    }

    /**
     * JvmStatic lets Java call this as a static method that takes the dialog explicitly.
     */
    companion object {
        /** Close icon: same as the inline ivClose handler. */
        @JvmStatic fun onCloseClick(dialog: IntimacyExplainDialog, view: View?) { dialog.onClose?.invoke(); dialog.dismissDialog() }
    }
}
