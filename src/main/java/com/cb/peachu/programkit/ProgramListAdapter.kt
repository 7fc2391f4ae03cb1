/*
 * Shows a list of purchasable programs in a RecyclerView and turns each row's button into a price,
 * a call action or a locked countdown. For a locked row, the adapter converts the row's remaining
 * seconds into a fixed deadline measured from a base time given by setTempTime. It then rebinds
 * the row against that deadline and ticks it down once a second with an Rx interval until the
 * price view returns. Tickers are kept per price view so that rebinding or cancelCountDown can
 * stop them. Clicks are routed to the owning ProgramListDialog, which opens a dialog, places an
 * order or shows the unlock prompt.
 */
package com.cb.peachu.programkit

import callback.CallingHolder
import com.app.report.AnalyticsTracker
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.liulishuo.okdownload.OkDownloadProvider
import com.net.httpworker.entity.ProgramList
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.IdentityHashMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.chromium.net.b
import rx.RxTransformers

class ProgramListAdapter(context: Context, val isChatting: Boolean) :
    BaseRVAdapter<ProgramList>(context) {

    var listener: CallingHolder? = null
    /**
     * Base from SystemClock.elapsedRealtime(); while it is null, non-chatting rows skip both the
     * lock and the price setup and only get their name and click listener.
     */
    private var tempTime: Long? = null
    /**
     * Keyed by the price TextView's hashCode, so a recycled row view finds and disposes the ticker
     * left by its previous item.
     */
    private var countDownMap: SparseArray<Disposable>? = SparseArray()
    /**
     * Holds only the ticker started last; cancelCountDown works from countDownMap instead.
     */
    private var disposable: Disposable? = null
    /**
     * Identity keys mean each ProgramList instance gets its own deadline, even when two items are
     * equal by value.
     */
    private val deadlines = IdentityHashMap<ProgramList, Long>()

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_program_list
    }

    /**
     * In chatting mode every row shows the call label and icon and never counts down; otherwise
     * the lock state is derived from tempTime and the item's seconds.
     */
    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val item = mList[position]
        val txtProgram: TextView? = holder?.getView(R.id.program_tv) as TextView?
        val txtPrice: TextView? = holder?.getView(R.id.price_tv) as TextView?
        val btnPayment: LinearLayout? = holder?.getView(R.id.place_pay_btn) as LinearLayout?
        val ivIcon: ImageView? = holder?.getView(R.id.iv_icon) as ImageView?
        if (isChatting) {
            txtPrice?.text = mContext.getString(R.string.call)
            ivIcon?.setImageResource(R.drawable.ic_call_peachu)
        } else {
            tempTime?.let {
                // Stops the ticker bound to this view before a new one starts, so two tickers
                // never decrement and write to the same view.
                countDownMap?.get(txtPrice?.hashCode() ?: 0)?.dispose()
                // Milliseconds elapsed that item.second does not yet account for. For example, 90
                // remaining seconds and 30000 ms elapsed give 90 - 30 = 60, which is above zero,
                // so the row stays locked.
                val deadline = deadlines.getOrPut(item) { it + item.second * 1000L }
                val second = SystemClock.elapsedRealtime() - deadline + item.second * 1000L
                // This leaves item.second at about (deadline - now) / 1000 even after the ticker
                // has changed it: with a 90 s deadline, 50 s left and a rebind 45000 ms after the
                // base, second is 45000 - 90000 + 50000 = 5000, so item.second becomes 45.
                item.second = (item.second - second / 1000).toInt()
                // Zero or less means the lock has expired, so the row shows its price.
                if (item.second <= 0) {
                    showNormalView(txtPrice, item, ivIcon, btnPayment)
                } else {
                    ivIcon?.setImageResource(R.drawable.ic_dia_lock)
                    btnPayment?.setBackgroundResource(R.drawable.btn_program_call)
                    // interval(0, …) fires at once, so the first tick already subtracts one
                    // second: a row bound with 60 first shows 00:59.
                    disposable = RxTransformers.applySchedulers(Observable.interval(0, 1, TimeUnit.SECONDS))
                        .subscribe {
                            item.second = item.second - 1
                            if (item.second > 0 && txtPrice != null) {
                                // For example, 59 seconds formats as 59000 ms, which is "00:59".
                                val format = SimpleDateFormat("mm:ss")
                                // the remaining seconds are a duration, not a wall-clock time
                                format.timeZone = TimeZone.getTimeZone("UTC")
                                txtPrice.text = format.format(item.second * 1000L)
                            }
                            // Only exact equality restores the price view; ticks after zero change
                            // nothing on screen.
                            if (item.second == 0) {
                                showNormalView(txtPrice, item, ivIcon, btnPayment)
                            }
                        }
                    countDownMap?.put(txtPrice?.hashCode() ?: 0, disposable)
                }
            }
        }
        txtProgram?.text = item.programName
        // The listener captures the item bound now; a rebind replaces it with the new row's item.
        val clickListener = View.OnClickListener { v -> onPlaceOrderClick(this, item, v) }
        btnPayment?.setOnClickListener(clickListener)
    }

    private fun showNormalView(
        txtPrice: TextView?,
        item: ProgramList,
        ivIcon: ImageView?,
        btnPayment: LinearLayout?
    ) {
        txtPrice?.text = item.programPrice.toString()
        ivIcon?.setImageResource(R.drawable.ic_comm_coins)
        btnPayment?.setBackgroundResource(R.drawable.shape_common_btn_bg_15)
    }

    // the listener carries the ProgramListDialog that handles the place-order click
    private fun onPlaceOrderClick(holder: ProgramListAdapter, itemData: ProgramList, v: View?) {
        // Without a listener the click does nothing.
        holder.listener?.let {
            // The listener is cast to b and its u to ProgramListDialog; any other listener type
            // throws ClassCastException.
            val dialog = (it as b).u as ProgramListDialog
            if (dialog.isChatting) {
                val guideDialog = CallGuideDialog()
                guideDialog.showDialog(
                    dialog.context,
                    Bundle().apply {
                        putString("anchorId", dialog.anchorId)
                        putSerializable("program_item", itemData)
                    }
                )
                // After the guide closes, the order ad appears only if the presenter still reports
                // isShowAd; showAd clears that flag.
                guideDialog.onClose = {
                    if (dialog.presenter?.isShowAd == true) {
                        dialog.showAd(ProgramListDialog.SHOW_ORDER_AD)
                    }
                }
                AnalyticsTracker.track(
                    "click_im_program_list_call", run {
                        mutableMapOf("anchor_id" to dialog.anchorId.toString())
                    }
                )
            } else {
                val event: String
                // Reads the live countdown value, so a row clicked while locked opens the unlock
                // prompt with the seconds left.
                if (itemData.second > 0) {
                    event = "click_lock_program_video_call"
                    UnlockProDialog().run {
                        showDialog(dialog.context, Bundle().apply {
                            putInt("seconds", itemData.second)
                        })
                    }
                } else {
                    // The dialog is attached as the presenter's view, so the outcome comes back
                    // through its order success, failure and charge callbacks.
                    dialog.presenter?.placeProgramN(
                        dialog.anchorId,
                        "order_program_video_call",
                        dialog.getProject() ?: "",
                        itemData
                    )
                    event = "click_program_video_call"
                }
                AnalyticsTracker.track(
                    event, run {
                        mapOf(
                            "anchor_id" to dialog.anchorId.toString(),
                            "program_id" to itemData.programId.toString(),
                            "program_name" to itemData.programName,
                            "program_price" to itemData.programPrice,
                            "program_tepe" to if (itemData.type == 1) "official" else "anchor",
                        )
                    }
                )
            }
        }
    }

    /**
     * Clearing deadlines makes each item compute its deadline again from this new base on its next
     * bind.
     */
    fun setTempTime(time: Long) {
        tempTime = time
        deadlines.clear()
    }

    /**
     * Disposes every live ticker but keeps the entries, so later binds may still look them up and
     * dispose them again harmlessly.
     */
    fun cancelCountDown() {
        val map = countDownMap ?: return
        for (position in 0 until map.size()) {
            val key = map.keyAt(position)
            val subscription = map.valueAt(position)
            if (!subscription.isDisposed) {
                subscription.dispose()
            }
        }
    }

    /**
     * Static bridge for callers outside the class; a null holder or item throws
     * NullPointerException because of the !! assertions.
     */
    companion object { fun onPlaceOrderClick(holder: ProgramListAdapter?, itemData: ProgramList?, v: View?) = holder!!.onPlaceOrderClick(holder, itemData!!, v) }
}
