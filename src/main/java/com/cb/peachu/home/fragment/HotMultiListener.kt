package com.cb.peachu.home.fragment

import android.database.Cursor
import android.view.View
import callback.BlockCallback
import callback.RefreshCallback
import com.applovin.impl.B0_2
import com.cb.peachu.favlan.FavLanguageActivity
import com.cb.peachu.favlan.LanguageActivity
import com.cb.peachu.home.adapter.OnItemSelectListener
import com.cb.peachu.imkit.databinding.ActivityHistoryRecordBinding
import com.cb.peachu.imkit.dialog.MoreChatDialog
import com.cb.peachu.imkit.ui.ChattingActivity
import com.cb.peachu.imkit.ui.HistoryRecordActivity
import com.cb.peachu.imkit.ui.LikeFragment
import com.cb.peachu.imkit.ui.StrangerActivity
import com.cb.peachu.storeui.coin.DiamondsActivity
import com.cb.peachu.storeui.vip.VipTicketActivity
import com.cb.peachu.storeui.vip.VipTicketDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.kwai.network.adcore.b0_2
import com.kwai.network.adcore.jo
import com.kwai.network.adcore.k6_2
import com.kwai.network.adcore.ks
import com.kwai.network.adcore.lo
import com.kwai.network.adcore.os
import com.kwai.network.adcore.so
import com.kwai.network.adcore.tn
import com.kwai.network.adcore.u6_2
import com.kwai.network.adcore.vm
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.LanguageBean
import com.net.httpworker.entity.Product
import com.vungle.ads.internal.platform.AndroidPlatform
import com.library.common.base.OnItemClickListener
import java.util.concurrent.CountDownLatch
import k3.r_2
import listener.ConfirmListener
import okhttp3.Call
import okhttp3.EventListener

/** Forwards each callback to [target]; [type] selects the handler where one callback serves several screens. */
class HotMultiListener(val target: Any?, val type: Int) : com.scwang.smart.refresh.layout.listener.OnRefreshListener,
    BlockCallback, RefreshCallback, OnItemClickListener, BaseQuickAdapter.OnItemClickListener,
    Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, b0_2.a_2.a_3, b0_2.a_2.d, vm,
    tn.b, k6_2, u6_2, OnSuccessListener<Any?>, OnItemSelectListener, ConfirmListener,
    EventListener.Factory, s3.a_2<Any?>, r3.f_2<Any?, Any?> {
    /**
     * Type 2 expects a history-record binding as target. Any other type expects a LikeFragment.
     */
    override fun autoRefreshLayout() {
        when (type) {
            2 -> HistoryRecordActivity.autoRefreshLayout(target as ActivityHistoryRecordBinding)
            else -> LikeFragment.autoRefreshView(target as LikeFragment)
        }
    }

    /**
     * Each method casts target to the type it handles. Pairing a target with the wrong method or
     * type throws ClassCastException.
     */
    override fun a() {
        os.a(target as ks)
    }

    /**
     * Every Call gets the same target instance as its listener.
     */
    override fun create(call: Call): EventListener = target as EventListener

    override fun onBlockSelected(block: Block) {
        MoreChatDialog.handleBlockResult(target as MoreChatDialog, block)
    }

    /**
     * Type 9 expects a SessionReportingCoordinator. Any other type expects a CountDownLatch.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (type) {
            9 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            else -> Utils.c(target as CountDownLatch, task)
        }
    }

    // Records every row of the cursor as dropped events of reason MESSAGE_TOO_OLD
    override fun apply_2(o: Any?): Any? {
        val cursor = o as Cursor
        val u = target as r3.h_2
        // The cursor starts before the first row, so this visits every row once. Column 0 is read
        // as an int and column 1 as a string.
        while (cursor.moveToNext()) {
            val i = cursor.getInt(0)
            val string = cursor.getString(1)
            u.l(i, Reason.MESSAGE_TOO_OLD, string)
        }
        return null
    }

    override fun execute(): Any? {
        val u = target
        // Types 23, 24 and 25 each run one store operation. Any other type uploads pending
        // transport contexts.
        when (type) {
            23 -> {
                val store = u as r3.h_2
                val builder = b2.b(8)
                val map = HashMap<Any?, Any?>()
                val database = store.d()
                // setTransactionSuccessful runs only after the query returns. If anything throws,
                // endTransaction rolls the work back.
                database.beginTransaction()
                val metrics = try {
                    val result = r3.h_2.r(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                        arrayOf<String>()), B0_2(store, map, builder, 5)) as n3.a_2
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                return metrics
            }

            24 -> {
                val store = u as r3.h_2
                // Events older than now minus store.w.d are expired. For example, now 10,000 ms
                // and d 3,000 gives a cutoff of 7,000.
                val cutoffTimeMs: Long = store.u.a() - store.w.d
                val database = store.d()
                database.beginTransaction()
                val deleted = try {
                    val args = arrayOf(cutoffTimeMs.toString())
                    // Counts per transport are read before the delete, which removes those rows.
                    // Both statements use the same args, so they cover the same events.
                    r3.h_2.r(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args), HotMultiListener(store, 27))
                    // The returned value is the number of rows deleted.
                    val count = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    count
                } finally {
                    database.endTransaction()
                }
                return deleted
            }

            25 -> {
                // Here target is a q3.e_2 whose field i holds the store.
                val store = (u as q3.e_2).i as r3.h_2
                val database = store.d()
                database.beginTransaction()
                // Clearing the dropped counts and stamping the upload time share one transaction,
                // so either both apply or neither does.
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.u.a())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }

            else -> {
                val uploader = u as q3.g_2
                val database = (uploader.b as r3.h_2).d()
                database.beginTransaction()
                val contexts = try {
                    // Lists each transport context that has at least one event, without
                    // duplicates.
                    val result = r3.h_2.r(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()), com.applovin.impl.sdk.ad.e_2(23)) as List<*>
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                // Dispatch runs after the transaction has ended, so the database is no longer
                // locked by this read.
                for (transportContext in contexts) {
                    uploader.c.a(transportContext as r_2, 1, false)
                }
                return null
            }
        }
    }

    override fun handle(provider: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
    }

    /**
     * Type 18 is the favourite-language screen, type 5 is diamonds payment, and any other type is
     * the language screen.
     */
    override fun onItemSelected(position: Int, bean: Any?) {
        when (type) {
            18 -> FavLanguageActivity.languageItemSelectHandler(target as FavLanguageActivity,
                position,
                bean as FavLanguage.FavLanguageBean)

            5 -> DiamondsActivity.onPaymentContinueClick(target as DiamondsActivity,
                position,
                bean as Product)
            else -> LanguageActivity.languageBeanSelected(target as LanguageActivity, position, bean as LanguageBean)
        }
    }

    override fun onConfirm() {
        StrangerActivity.clearUnreadCounts(target as StrangerActivity)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Type 6 targets the VIP ticket activity. Any other type targets the VIP ticket dialog.
        when (type) {
            6 -> VipTicketActivity.onAdapterItemClick(target as VipTicketActivity, adapter, view, position)
            else -> VipTicketDialog.onAdapterItemClick(target as VipTicketDialog, adapter, view, position)
        }
    }

    override fun a(o: Any?) {
        (target as so).a(o as AllianceSwitchModel)
    }

    override fun a(l: Long, l1: Long, l2: Long) {
        lo.f(target as lo, l, l1, l2)
    }

    override fun a(i: Int, fs: FloatArray) {
        jo.f(target as jo, i, fs)
    }

    /**
     * Type 0 refreshes the rank list. Any other type loads more in the chat screen.
     */
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        when (type) {
            0 -> RankFragment.onRefreshRequested(target as RankFragment, refreshLayout)
            else -> ChattingActivity.onLoadMoreRefresh(target as ChattingActivity, refreshLayout)
        }
    }

    override fun onSuccess(result: Any?) {
        AndroidPlatform.b(target as AndroidPlatform, result as AppSetIdInfo)
    }
}
