/*
 * Packs one deferred call that needs two values into a Runnable. run casts target and argument to
 * the types the kind expects and hands them to a fixed static call or a short inline sequence.
 * Kinds 0 to 28 have their own branches, and every other number goes to the FilePreferences
 * branch. The pairing of kind and value types is checked only by the casts, which throw
 * ClassCastException at run time when they do not match.
 */
package com.kwai.network.adcore

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewPropertyAnimator
import android.webkit.WebView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation

import app.callkit.CallManagerProvider

import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.databinding.LayoutCallingBinding
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.callkit.ui.CallingHolder
import com.cb.peachu.login.LoginActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.net.httpworker.entity.AnchorData
import com.sysaza.web.WebActivity
import com.sysaza.web.WebJsBridge
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.VungleError
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.VungleInternal
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.load.`DefaultAdLoader$fetchAdMetadata$1`
import com.vungle.ads.internal.network.TpatSender
import com.vungle.ads.internal.persistence.FilePreferences
import com.vungle.ads.internal.platform.AndroidPlatform
import com.vungle.ads.internal.session.UnclosedAdDetector
import com.vungle.ads.internal.ui.VungleWebClient
import com.vungle.ads.internal.util.ActivityManager
import com.vungle.ads.internal.util.ImageLoader

import app.render.LoadingDialogUtils

import popup.PopResultCallback

import java.util.HashMap

/** Runs one deferred call with two captured values, selected by [kind]. */
@Suppress("UNCHECKED_CAST")
class SwitchRunnable(val target: Any?, val argument: Any?, val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> KwaiSdkController.runTask(target as KwaiSdkController, argument as Runnable)
            1 -> AdEventHandler.handleEvent(target as AdEventHandler, argument as AdEventSource.Event)
            2 -> WebActivity.runExternalAppPay(target as WebActivity, argument as String)
            // The pop code comes from target and the context from the bridge in argument. The
            // context is wrapped in a PopResultCallback before showPop is called with the fixed
            // value 24.
            3 -> {
                val popCode = target as String
                val context: Context = (argument as WebJsBridge).context
                LoadingDialogUtils.showPop(
                    popCode,
                    PopResultCallback(context),
                    24
                )
            }

            4 -> UnityAdsImplementation.a(target as IUnityAdsLoadListener, argument as String)
            5 -> BiddingBaseManager.a(target as BiddingBaseManager, argument as BiddingSignals)
            6 -> BiddingBaseManager.b(target as BiddingBaseManager, argument as String)
            7 -> ShowOperationState.b(target as ShowOperationState, argument as String)
            8 -> ShowOperationState.d(
                target as ShowOperationState,
                argument as UnityAds.UnityAdsShowCompletionState
            )

            9 -> `BannerAdImpl$adPlayCallback$1`.e(target as BannerAdImpl, argument as VungleError)
            10 -> VungleInitializer.c(target as VungleInitializer, argument as VungleError)
            // argument is cast to Lazy of an unknown type, so its value type is not checked here.
            11 -> VungleInternal.a(target as BidTokenCallback, argument as Lazy<*>)
            12 -> `DefaultAdLoader$fetchAdMetadata$1`.a(target as DefaultAdLoader, argument as Throwable)
            13 -> TpatSender.a(target as TpatSender, argument as String)
            // Generic casts such as Consumer<String> here, and the function types below, check
            // only the raw interface at run time, so a wrong type argument fails later inside the
            // callee.
            14 -> AndroidPlatform.a(target as AndroidPlatform, argument as Consumer<String>)
            15 -> UnclosedAdDetector.c(target as UnclosedAdDetector, argument as String)
            16 -> VungleWebClient.a(target as VungleWebClient, argument as WebView)
            // Unlike most branches, the Context is target and the ActivityManager is argument.
            17 -> ActivityManager.a(target as Context, argument as ActivityManager)
            // Here and in the next branch the String is target and the callback is argument.
            18 -> ImageLoader.b(
                target as String,
                argument as Function2<String, Bitmap?, Unit>
            )

            19 -> ImageLoader.a(
                target as String,
                argument as Function1<Drawable?, Unit>
            )

            20 -> FragmentStrictMode.a(target as FragmentStrictMode.Policy, argument as Violation)
            21 -> FragmentStrictMode.b(target as String, argument as Violation)
            22 -> CallActivity.runUpdateUserInfo(target as CallActivity, argument as AnchorData)
            23 -> CallActivity.runPreloadFakeVideo(target as CallActivity, argument as String)
            // Starts a 300 ms fade to alpha 0 on cslProgramLayout, then calls hideLayout at once
            // without waiting for the animation to end.
            24 -> {
                val binding = target as LayoutCallingBinding
                val animator: ViewPropertyAnimator? =
                    binding.cslProgramLayout.animate().setDuration(300L)
                animator?.alpha(0.0f)
                val cslProgramLayout: ConstraintLayout = binding.cslProgramLayout
                CallingHolder.hideLayout(cslProgramLayout)
            }

            // Playback starts only when the holder still has a binding. The call manager
            // notification and deductionType = 1 happen in either case, in that order.
            25 -> {
                val holder = target as CallingHolder
                val activity = argument as CallActivity
                val binding = holder.binding
                if (binding != null) {
                    val videoPlayer: GSYVideoView? = binding.videoPlayer
                    videoPlayer?.startAfterPrepared()
                }
                val callManagerLazy: Lazy<*> = CommonCallManager.lazyInstance
                CallManagerProvider.getInstance().onVideoStart()
                activity.deductionType = 1
            }

            // target is unboxed as an Int, so a null or non-Int value throws.
            26 -> Store.a(target as Int, argument as String)
            27 -> LoginActivity.socialLoginBridge(target as LoginActivity, argument as String)
            // Passing false to jobFinished tells the scheduler the job does not need rescheduling.
            28 -> (target as JobInfoSchedulerService).jobFinished(
                argument as JobParameters,
                false
            )

            else -> FilePreferences.a(target as FilePreferences, argument as HashMap<String, Any>)
        }
    }
}
