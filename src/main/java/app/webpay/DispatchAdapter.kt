package app.webpay

import action.ActionListener
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.arch.core.util.Function
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.media3.cast.CastPlayer
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.mp4.Track
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import app.account.AdTrackingInfo
import app.callback.AccountIds
import app.callback.BillingResult
import app.callback.DelegatingTarget
import app.callback.DispatchRunnable
import app.callback.PurchasesListener
import app.home.presenter.ImUnreadListener
import callbacks.EventCallback
import com.android.billingclient.api.Purchase
import com.anythink.core.api.DeviceInfoCallback
import com.applovin.impl.v4
import com.cb.advert.AdvertInitializer
import com.cb.peachu.home.activity.AnchorHomeActivity
import com.cb.peachu.home.fragment.BHotFragment
import com.cb.peachu.home.fragment.DiscoverFragment
import com.cb.peachu.storeui.pay.PaymentActivity
import com.cb.peachu.ugc.PreReportDialog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.library.common.base.OnItemClickListener
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.net.httpworker.entity.AlbumVideoBean
import com.net.httpworker.entity.Block
import compress.CompressConfig
import compress.CompressItem
import compress.CompressJob
import compressor.CompressRequest
import compressor.FileItem
import compressor.UriItem
import consumer.ResultConsumer
import app.conversation.ConversationView
import handler.ResultHandler
import holder.CallbackHolder
import navbar.NavItemSelectedListener
import subtitle.SubtitleListener
import java.io.File

/**
 * Shared callback implementation; [param] selects which target the call is forwarded to
 * where one interface serves several targets.
 */
class DispatchAdapter(val targetObject: Any?, val param: Int) : ActionListener, ConversationView,
    NavItemSelectedListener, OnCompleteListener<String>, DeviceInfoCallback, CompressFileEngine, PurchasesListener,
    Interpolator, InputConnectionCompat.OnCommitContentListener, ListenerSet.Event<Player.Listener>,
    ListenerSet.IterationFinishedEvent<Player.Listener>, DefaultTrackSelector.TrackInfo.Factory<Nothing>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter, ResultConsumer,
    Consumer<Any?>, ResultHandler, Function<Any?, Any?>, com.applovin.impl.sdk.c_2.b, OnItemClickListener,
    CallbackHolder, EventCallback {

    override fun a(eventObj: com.applovin.impl.sdk.c_2.a_2) {
        com.applovin.impl.sdk.d.a(targetObject as com.applovin.impl.sdk.d, eventObj)
    }

    override fun accept(obj: Any?) {
        when (param) {
            20 -> SubtitleExtractor.a(targetObject as SubtitleExtractor, obj as CuesWithTiming)
            else -> (targetObject as SubtitleListener).onCues(obj as CuesWithTiming)
        }
    }

    override fun onAction() {
        when (param) {
            27 -> BHotFragment.onRetryClick(targetObject as BHotFragment)
            else -> DiscoverFragment.initViewDelegate(targetObject as DiscoverFragment)
        }
    }

    override fun onPurchasesResult(result: BillingResult, list: List<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val block = targetObject as (Any?, Any?, Any?) -> Any?
        if (result.responseCode == 0) {
            val purchasesWithoutPending = ArrayList<Any?>()
            val it = list.iterator()
            while (it.hasNext()) {
                val next = it.next()
                if ((next as Purchase).c.optInt("purchaseState", 1) != 4) {
                    purchasesWithoutPending.add(next)
                }
            }
            val it2 = purchasesWithoutPending.toMutableList().iterator()
            while (it2.hasNext()) {
                val purchase = it2.next() as Purchase
                val jsonObject = purchase.c
                val purchaseToken = jsonObject.optString("token", jsonObject.optString("purchaseToken"))
                val jsonObject2 = purchase.c
                val obfuscatedAccountId = jsonObject2.optString("obfuscatedAccountId")
                val obfuscatedProfileId = jsonObject2.optString("obfuscatedProfileId")
                val accountIds = if (obfuscatedAccountId == null && obfuscatedProfileId == null) {
                    null
                } else {
                    AccountIds(obfuscatedProfileId, 0)
                }
                val accountId = accountIds?.id
                block.invoke(purchaseToken, accountId, purchase.a)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(type: Int, trackGroup: TrackGroup, adaptiveTracks: IntArray): List<Nothing> {
        return DefaultTrackSelector.a(
            targetObject as DefaultTrackSelector.Parameters, type, trackGroup, adaptiveTracks
        ) as List<Nothing>
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(targetObject as RandomTrackSelection.Factory, definition)
    }

    override fun deviceInfo(data: String?) {
        AdvertInitializer.applyAdTestMode(targetObject as Context, data)
    }

    override fun onBlockSelected(block: Block) {
        PreReportDialog.onBlockSelected(targetObject as PreReportDialog, block)
    }

    override fun getInterpolation(v: Float): Float {
        return Transition.d(targetObject as String, v)
    }

    override fun invoke(listener: Player.Listener) {
        when (param) {
            9 -> CastPlayer.r(targetObject as PlaybackParameters, listener)
            10 -> CastPlayer.n(targetObject as Timeline, listener)
            11 -> CastPlayer.d(targetObject as MediaItem, listener)
            12 -> SimpleBasePlayer.d(targetObject as Tracks, listener)
            else -> SimpleBasePlayer.F(targetObject as MediaMetadata, listener)
        }
    }

    override fun onItemClick(position: Int, item: Any?) {
        AnchorHomeActivity.onAlbumClick(targetObject as AnchorHomeActivity, position, item as AlbumVideoBean)
    }

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        return InputConnectionCompat.a(targetObject as View, inputContentInfo, flags, opts)
    }

    override fun onComplete(task: Task<String>) {
        if (task != null && task.isSuccessful) {
            val str: String? = task.result
            if (str != null) {
                val model = targetObject as ImUnreadListener?
                if (model != null && str.length != 0) {
                    AdTrackingInfo.instance.prefs.putString("push_token", str)
                    model.presenter.reportFcmToken(str)
                }
            }
        }
    }

    override fun onStartCompress(
        context: Context,
        source: ArrayList<Uri>,
        listener: OnKeyValueResultCallbackListener
    ) {
        val compressConfig = targetObject as CompressConfig
        val request = CompressRequest()
        request.context = context
        request.items = ArrayList()
        var index = -1
        for (next: Any? in source) {
            index++
            val items = request.items
            if (next is String) {
                items.add(FileItem(next, index, 1))
                continue
            }
            if (next is File) {
                items.add(FileItem(next, index, 0))
                continue
            }
            if (next !is Uri) {
                throw IllegalArgumentException("Incoming data type exception, it must be String, File, Uri or Bitmap")
            }
            items.add(UriItem(request, next, index))
        }
        val count = compressConfig.count
        val callback = DelegatingTarget(listener, 4)
        val compressJob = CompressJob()
        compressJob.result = null
        val list = request.items
        compressJob.callback = callback
        compressJob.count = count
        compressJob.handler = Handler(Looper.getMainLooper(), compressJob)
        if (list != null && list.size != 0) {
            val it2 = list.iterator()
            while (it2.hasNext()) {
                val compressItem = it2.next() as CompressItem
                AsyncTask.SERIAL_EXECUTOR.execute(DispatchRunnable(3, compressJob, request.context, compressItem, false))
                it2.remove()
            }
        } else {
            callback.onSendFailed("", NullPointerException("image file cannot be null"))
        }
    }

    override fun onResult(list: ArrayList<Any?>) {
        PaymentActivity.handleResultList(targetObject as PaymentActivity, list)
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (targetObject as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    override fun onNavItemSelected(menuItem: MenuItem): Boolean {
        return NavigationUI.a(targetObject as NavController, menuItem)
    }

    override fun apply(obj: Any?): Any? {
        return when (param) {
            19 -> (targetObject as FragmentedMp4Extractor).modifyTrack(obj as Track)
            else -> com.applovin.impl.sdk.ad.b.z(targetObject as com.applovin.impl.sdk.ad.f_2, obj as v4)
        }
    }

    override fun invoke(listener: Player.Listener, flagSet: FlagSet) {
        SimpleBasePlayer.s(targetObject as SimpleBasePlayer, listener, flagSet)
    }
}

/**
 * Chains the given pending future through [SimpleBasePlayer]; kept apart from [DispatchAdapter]
 * because its `apply` cannot share a signature with [Function.apply].
 */
class PendingFutureFunction(private val future: ListenableFuture<*>) : AsyncFunction<Any?, Any?> {

    override fun apply(input: Any?): ListenableFuture<Any?> {
        return SimpleBasePlayer.r(future, input)
    }
}
