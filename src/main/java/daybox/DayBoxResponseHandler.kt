/*
 * Turns the daily box request result into UI on DayBoxDialog. A failure, or the error codes 8501
 * and 8502, ends the box flow; each code first opens a coin or VIP ad dialog on the top activity.
 * Any other code inflates one of two layouts into the dialog, chosen by the response's view flag.
 * The await layout offers an ad or a decline, while the normal layout fills a three-column anchor
 * grid, animates the box in and reports daily_box. Bindings are stored on the dialog so the posted
 * runnables and click listeners built here can reach the views later.
 */
package daybox

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.request.executor.ResponseObserver
import app.session.ViewUtils
import com.cb.peachu.sign.DayBoxAnchorAdapter
import com.cb.peachu.sign.DayBoxDialog
import com.cb.peachu.sign.LookAdGetCoinDialog
import com.cb.peachu.sign.LookAdGetVipDialog
import com.cb.peachu.sign.R
import com.cb.peachu.sign.databinding.LayoutDayBoxAwaitBinding
import com.cb.peachu.sign.databinding.LayoutDayBoxBinding
import com.cb.router.provider.SignServiceProvider
import com.library.common.base.ActivityTracker
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.DayBoxData
import com.app.report.AnalyticsTracker
import app.imkit.listener.ClickDispatcher

/**
 * 处理每日宝箱的网络请求响应:
 * - 8501: 金币广告弹窗
 * - 8502: VIP广告弹窗
 * - else: 正常宝箱展开 或 广告等待状态
 */
class DayBoxResponseHandler(
    private val dialog: DayBoxDialog
) : ResponseObserver() {

    /**
     * A failed request reports onLoadFailed rather than onLoadFinished before the dialog is
     * dismissed.
     */
    override fun onFailure(e: Throwable?) {
        dialog.boxListener?.onLoadFailed()
        SignServiceProvider.dismissDayBoxDialog()
    }

    override fun onSuccess(response: BaseResponse<*>?) {
        // A null response has a null errorCode and so falls to the else branch, where dayBoxData
        // is null and the normal layout is shown.
        when (response?.errorCode) {
            "8501" -> {
                // 金币广告弹窗
                val context = ActivityTracker.instance.getTopActivity()
                Log.i("DayBoxDialog", "8501 context:$context")
                LookAdGetCoinDialog().showDialog(context, null)
                dialog.boxListener?.onLoadFinished()
                dialog.boxListener?.onClose()
                SignServiceProvider.dismissDayBoxDialog()
            }
            "8502" -> {
                // VIP广告弹窗
                val context = ActivityTracker.instance.getTopActivity()
                Log.i("DayBoxDialog", "8502")
                LookAdGetVipDialog().showDialog(context, null)
                dialog.boxListener?.onLoadFinished()
                dialog.boxListener?.onClose()
                SignServiceProvider.dismissDayBoxDialog()
            }
            else -> {
                Log.i("DayBoxDialog", "else")
                // Null data is allowed, but non-null data of another type throws
                // ClassCastException here.
                val dayBoxData = response?.data as DayBoxData?
                if (dayBoxData?.view == true) {
                    // view 为 true → 显示广告等待状态
                    val awaitInflater = LayoutInflater.from(dialog.context)
                    val awaitView = awaitInflater.inflate(R.layout.layout_day_box_await, null)
                    // The binding is stored before any listener or runnable is attached, because
                    // DayBoxClickListener and DayBoxPositionAction reach the views through
                    // dialog.awaitBinding.
                    dialog.awaitBinding = LayoutDayBoxAwaitBinding.bind(awaitView)
                    dialog.addView(awaitView,
                        LinearLayout.LayoutParams(-1, -1))

                    // The await state starts with the play and decline controls shown and the
                    // progress bar and its label hidden.
                    dialog.awaitBinding?.llPlayAd?.visibility = View.VISIBLE
                    dialog.awaitBinding?.tvNoThanks?.visibility = View.VISIBLE
                    dialog.awaitBinding?.progressBar?.visibility = View.GONE
                    dialog.awaitBinding?.progressBarTv?.visibility = View.GONE
                    dialog.awaitBinding?.leftTimeTv?.text = dialog.context.getString(R.string.str_click_get_coins)
                    dialog.awaitBinding?.backLightImg?.playAnimation()

                    // 关闭按钮
                    dialog.awaitBinding?.closeBtn?.setOnClickListener(
                        DayBoxClickListener(dialog, 1))

                    // 坐标换算
                    val dBoxSize = ViewUtils.dpToPx(dialog.context, 180.0f).let { it / 5.6 }
                    // E.g. if dpToPx(180) returns 540, dpToPx(32) returns 96, the screen is
                    // 1080x2400 and the status bar is 72: dBoxSize is about 96.43, tmpHalf 48,
                    // midX about 491.57 and midY 960 + 96.43 - 72, about 984.43.
                    val tmpHalf = ViewUtils.dpToPx(dialog.context, 32.0f) / 2
                    val midX = (ViewUtils.getScreenWidth(dialog.context) / 2 - dBoxSize) + tmpHalf
                    val midY = (dialog.context.resources.displayMetrics.heightPixels / 2.5 + dBoxSize) -
                        ViewUtils.getStatusBarHeight(dialog.context)

                    // Posting defers the measurement until dayBoxImg has been laid out, so its x
                    // and y hold real positions.
                    dialog.awaitBinding?.dayBoxImg?.post(
                        DayBoxPositionAction(dialog, midX, midY, 1))

                    // tvNoThanks finishes and closes through action 2, while llPlayAd uses action
                    // 3 to show the double award ad instead of closing.
                    dialog.awaitBinding?.tvNoThanks?.setOnClickListener(
                        DayBoxClickListener(dialog, 2))
                    dialog.awaitBinding?.llPlayAd?.setOnClickListener(
                        DayBoxClickListener(dialog, 3))
                } else {
                    // view 为 false → 正常宝箱展开动画
                    val normalInflater = LayoutInflater.from(dialog.context)
                    val normalView = normalInflater.inflate(R.layout.layout_day_box, null)
                    dialog.dayBoxBinding = LayoutDayBoxBinding.bind(normalView)
                    dialog.addView(normalView,
                        LinearLayout.LayoutParams(-1, -1))

                    // Action 4 has no case of its own in DayBoxClickListener, so this button takes
                    // the default close path with the close_daily_box event.
                    dialog.dayBoxBinding?.closeBtn?.setOnClickListener(
                        DayBoxClickListener(dialog, 4))

                    // Unlike the await branch, the y target is the raw pixel size of 174dp, with
                    // no status bar offset.
                    val dpBoxSize = ViewUtils.dpToPx(dialog.context, 174.0f)
                    // E.g. if the screen width is 1080 and dpToPx(128) returns 384, midX is 540 -
                    // 64 = 476.
                    val midX = (ViewUtils.getScreenWidth(dialog.context) / 2) -
                        (ViewUtils.dpToPx(dialog.context, 128.0f) / 6)

                    val layoutManager = GridLayoutManager(dialog.context, 3)
                    dialog.dayBoxBinding?.recyclerView?.setLayoutManager(layoutManager)
                    val anchorAdapter = DayBoxAnchorAdapter(dialog.context)
                    dialog.dayBoxBinding?.recyclerView?.setAdapter(anchorAdapter)

                    // The free call button gets the same adapter instance that the grid displays.
                    dialog.dayBoxBinding?.freeCallBtn?.setOnClickListener(
                        ClickDispatcher(anchorAdapter, 9))

                    // 宝箱飞入+动画
                    dialog.dayBoxBinding?.dayBoxImg?.post {
                        // Runs the same distance calculation as DayBoxPositionAction on the normal
                        // binding, then scales contentLayout to full size over 200 ms.
                        val dx = dialog.dayBoxBinding?.dayBoxImg?.x?.minus(midX)
                        val dy = dialog.dayBoxBinding?.dayBoxImg?.y?.minus(dpBoxSize)
                        DayBoxDialog.animateBoxFly(
                            dialog.dayBoxBinding?.dayBoxImg,
                            Math.abs(dx!!).toInt(),
                            Math.abs(dy!!).toInt()
                        )
                        dialog.dayBoxBinding?.contentLayout
                            ?.animate()
                            ?.setDuration(200.toLong())
                            ?.scaleX(1.0f)
                            ?.scaleY(1.0f)
                    }

                    // The back light starts after 200 ms, matching the content scale duration,
                    // through DayBoxDelayedAction mode 0.
                    dialog.dayBoxBinding?.backLightImg?.postDelayed(
                        DayBoxDelayedAction(dialog, 0), 200.toLong())

                    dialog.dayBoxBinding?.coinNumTv?.text = dayBoxData?.diamonds.toString()

                    val adapter = dialog.dayBoxBinding?.recyclerView?.adapter
                    // The adapter is read back from the RecyclerView and is null if the binding or
                    // view is missing; items are added only when the list has entries.
                    val adapterRef = adapter as DayBoxAnchorAdapter?
                    val list = dayBoxData?.list
                    if (list != null && list.isNotEmpty() && adapterRef != null) {
                        adapterRef.addAll(list)
                    }
                    // onLoadFinished is signalled here only after the grid is filled; in the await
                    // branch it comes later from the chosen click action.
                    dialog.boxListener?.onLoadFinished()

                    val eventParams = LinkedHashMap<String, String>()
                    // anchor_id_show holds the list's string form, e.g. ids 12 and 34 give "[12,
                    // 34]", or "null" when the list is missing.
                    val anchorIds = list?.map { item -> item.id.toString() }
                    eventParams["reward"] = dayBoxData?.diamonds.toString()
                    eventParams["anchor_id_show"] = anchorIds.toString()
                    AnalyticsTracker.trackEvent("daily_box", eventParams)
                }
            }
        }
    }
}
