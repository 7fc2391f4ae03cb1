package app.ui.callbacks

import android.os.Bundle
import androidx.constraintlayout.helper.widget.Carousel
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.video.CompositingVideoSinkProvider
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.cb.advert.AdvertInitializer
import com.cb.peachu.baseres.AppAlertDialog
import com.cb.peachu.callkit.CallModuleAppInitailizer
import com.cb.peachu.home.fragment.HotFragment
import com.cb.peachu.imkit.ui.ChattingActivity
import com.cb.peachu.imkit.ui.VideoRecommendActivity
import com.cb.peachu.ugc.ProfileActivity
import com.cb.peachu.ugc.ProfileAlbumAdapter
import com.cb.rtm.im.MessageObserver
import com.db.database.entity.ProfileAlbum
import com.google.firebase.installations.FirebaseInstallations
import com.kwai.network.adcore.b7_2
import com.kwai.network.adcore.gl
import com.kwai.network.adcore.mo
import com.kwai.network.sdk.api.KwaiInitCallback
import com.library.common.base.ActivityTracker
import com.social.peachu.PeauchApp
import dialogs.DismissDispatcher
import app.message.Conversation
import app.message.MessageEntity
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs one of several deferred actions on [arg], chosen by [kind].
 */
public class DispatchRunnable(val arg: Any?, val kind: Int) : Runnable {

    /**
     * Each kind requires arg to be one specific type, and a different type throws
     * ClassCastException at the cast. Most kinds cast to a nullable type and hand a null arg to
     * the callee as is. Kinds 4, 5, 22 and 28 cast to non-null types, so a null arg throws there.
     */
    override fun run() {
        when (kind) {
            0 -> ProfileActivity.saveProfileAlbums(arg as ProfileActivity?)
            1 -> deleteAlbumFromDb(arg as ProfileAlbum?)
            2 -> AdvertInitializer.preAutoAdLoop(arg as AtomicBoolean?)
            // A null message is still delivered to every live listener.
            3 -> dispatchMessages(arg as MessageEntity?)
            4 -> notifyConversationChanged()
            5 -> {
                val app = arg as PeauchApp
                // The alert is shown only once per app instance
                if (!app.isDialogShown) {
                    val context = ActivityTracker.Companion.getTopContext()
                    // With no top context nothing is shown and the flag stays false, so a later
                    // run retries the alert.
                    if (context != null) {
                        val confirmText = context.getString(2131951988)
                        val message = context.getString(2131952015)
                        val dialog = AppAlertDialog()
                        dialog.setOnButtonClickListener(null)
                        val bundle = Bundle()
                        bundle.putString("message", message)
                        bundle.putString("cancelText", "")
                        bundle.putString("confirmText", confirmText)
                        dialog.showDialog(context, bundle)
                        // The dismiss listener is attached after showDialog. Back press and
                        // outside taps are disabled, so only a dialog button closes it.
                        dialog.setDialogDismissListener(DismissDispatcher(app, 0))
                        dialog.setDialogCancelable(false)
                        dialog.setDialogCanceledOnTouchOutside(false)
                        // The flag is set only after the dialog was actually shown.
                        app.isDialogShown = true
                    }
                }
            }
            6 -> Carousel.a(
                arg as Carousel?
            )
            7 -> ProcessLifecycleOwner.a(
                arg as ProcessLifecycleOwner?
            )
            8 -> DefaultAnalyticsCollector.Q(
                arg as DefaultAnalyticsCollector?
            )
            9 -> SsMediaSource.a(
                arg as SsMediaSource?
            )
            10 -> CompositingVideoSinkProvider.a(
                arg as CompositingVideoSinkProvider?
            )
            11 -> CallModuleAppInitailizer.retryInitCallManager(
                arg as CallModuleAppInitailizer?
            )
            12 -> AppLovinFullscreenActivity.a(
                arg as AppLovinFullscreenActivity?
            )
            13 -> MessagingServiceImpl.d(
                arg as CommunicatorMessageImpl?
            )
            14 -> MaxFullscreenAdImpl.i(
                arg as MaxFullscreenAdImpl?
            )
            15 -> MaxFullscreenAdImpl.b.d(
                arg as MaxFullscreenAdImpl.b?
            )
            16 -> com.applovin.impl.sdk.b.a(
                arg as com.applovin.impl.sdk.b?
            )
            17 -> com.applovin.impl.sdk.f_2.a(
                arg as com.applovin.impl.sdk.f_2?
            )
            18 -> com.applovin.impl.sdk.k_2.b(
                arg as com.applovin.impl.sdk.k_2?
            )
            19 -> com.applovin.impl.sdk.network.b.d(
                arg as com.applovin.impl.sdk.network.b?
            )
            20 -> MaxNativeAdView.c(
                arg as MaxNativeAdView?
            )
            21 -> MaxAdPlacer.c(
                arg as MaxAdPlacer?
            )
            22 -> {
                val fragment = arg as HotFragment
                fragment.showDayBoxDialog(true)
            }
            23 -> ChattingActivity.scrollToBottomNow(
                arg as ChattingActivity?
            )
            24 -> VideoRecommendActivity.playFirstItem(
                arg as VideoRecommendActivity?
            )
            25 -> FirebaseInstallations.a(
                arg as FirebaseInstallations?
            )
            26 -> b7_2.a(
                arg as Runnable?
            )
            27 -> gl.c(
                arg as gl?
            )
            // Any kind above 28 falls through here, and the !! throws NullPointerException when
            // arg is null.
            28 -> (arg as KwaiInitCallback).onSuccess()
            else -> (arg as mo?)!!.d()
        }
    }

    private fun dispatchMessages(message: MessageEntity?) {
        var received =
            MessageObserver.getMessageListeners()
        // Iteration holds the list's own lock, so callers that add or remove listeners under the
        // same lock cannot change it mid-loop. Listeners whose weak reference was cleared are
        // skipped but not removed.
        synchronized(received) {
            val it =
                received.iterator()
            while (it.hasNext()) {
                val weakReference = it.next()
                val l = weakReference.get()
                if (l != null) {
                    l.onReceiveMsg(message)
                }
            }
        }
    }

    private fun notifyConversationChanged() {
        // Kind 4 requires arg to be a non-null Conversation.
        val conversation = arg as Conversation
        val list =
            MessageObserver.getConversationListeners()
        synchronized(list) {
            for (weakReference in list) {
                val l = weakReference.get()
                l?.onConversationChange(conversation)
            }
        }
    }

    private fun deleteAlbumFromDb(album: ProfileAlbum?) {
        ProfileAlbumAdapter.deleteAlbumFromDb(album)
    }
}
