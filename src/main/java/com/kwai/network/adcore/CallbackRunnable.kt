/*
 * Packs one deferred call into a Runnable. The constructor stores a single value and a kind
 * number, and run casts the value to the type that kind expects and passes it to one fixed static
 * call or a short inline action. The caller must pair each kind with a value of the matching type,
 * since a mismatch surfaces only as a ClassCastException when the runnable executes. Kinds 0 to 28
 * each have their own branch, and any other number, negative ones included, falls through to the
 * last branch.
 */
package com.kwai.network.adcore

import android.app.Activity
import android.content.Context
import android.net.Network
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import com.cb.peachu.home.fragment.FragmentTaskRunnable
import com.cb.peachu.imkit.dialog.MessageMoreFuncDialog
import com.cb.peachu.imkit.notification.MessageInApp
import com.cb.router.provider.StoreServiceProvider
import com.cb.yx.YxWebActivity
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.Fa
import com.inmobi.media.G9
import com.inmobi.media.H6
import com.inmobi.media.I1_2
import com.inmobi.media.J2_2
import com.inmobi.media.Kc
import com.inmobi.media.M0_2
import com.inmobi.media.N_2
import com.inmobi.media.S2_2
import com.inmobi.media.Y1
import com.inmobi.media.a4_2
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.BaseAd
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.omsdk.OMInjector
import com.vungle.ads.internal.session.UnclosedAdDetector

import com.cb.peachu.home.fragment.HotMultiListener

import org.json.JSONObject

import scheduler.TaskExecutor

/** Runs one deferred call with a single captured value, selected by [kind]. */
class CallbackRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> SwitchConfigManager.refresh(target as SwitchConfigManager)
            1 -> SwitchConfigManager.applyModel(target as AllianceSwitchModel)
            2 -> ErrorHandler.handle(target as Throwable)
            3 -> ScheduledTask.execute(target as ScheduledTask)
            4 -> UnityAdsImplementation.b(target as IUnityAdsTokenListener)
            5 -> BiddingBaseManager.c(target as BiddingBaseManager)
            6 -> ShowOperationState.a(target as ShowOperationState)
            7 -> BannerView.a(target as BannerView)
            8 -> ScarBannerContainer.a(target as ScarBannerContainer)
            9 -> BaseAd.b(target as BaseAd)
            10 -> BaseAdLoader.a(target as BaseAdLoader)
            11 -> OMInjector.a(target as OMInjector)
            12 -> UnclosedAdDetector.b(target as UnclosedAdDetector)
            // Besides changing visibility, alpha is forced back to 1 whatever its previous value
            // was.
            13 -> {
                val view = target as View
                view.setVisibility(4)
                view.setAlpha(1f)
            }
            14 -> {
                val activity = target as YxWebActivity
                StoreServiceProvider.showCoinChargeDialog(activity, 18, null)
            }
            15 -> (target as MessageMoreFuncDialog).dismissDialog()
            16 -> {
                // The view is detached only when its context is an Activity; with any other
                // context it stays attached and nothing happens.
                val view = target as MessageInApp
                if (view.context is Activity) {
                    val context: Context = view.context
                    val decorView: View = (context as Activity).window.decorView
                    (decorView as ViewGroup).removeView(view)
                }
            }
            // Does no work itself: it wraps the listener in a FragmentTaskRunnable of kind 26 and
            // posts it to the listener's executor. That executor must be a TaskExecutor or the
            // cast throws.
            17 -> {
                val listener = target as HotMultiListener
                val runnable = FragmentTaskRunnable(listener, 26)
                (listener.executor as TaskExecutor).post(runnable)
            }
            18 -> InMobiAudio.a(target as InMobiAudio)
            19 -> Fa.a(target as Fa)
            20 -> G9.b(target as JSONObject)
            21 -> H6.a(target as H6)
            22 -> I1_2.a(target as I1_2)
            23 -> J2_2.a(target as J2_2)
            24 -> Kc.a(target as Kc)
            25 -> M0_2.a(target as M0_2)
            26 -> N_2.a(target as N_2)
            27 -> S2_2.b(target as Network)
            // The final branch also catches every kind outside 0 to 28, so an unknown kind still
            // casts target to a4_2.
            28 -> Y1.a(target as WebView)
            else -> a4_2.a(target as a4_2)
        }
    }
}
