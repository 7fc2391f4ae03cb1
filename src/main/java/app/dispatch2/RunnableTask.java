package app.dispatch2;

import app.account.AdTrackingInfo;
import app.message.IMUser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsSession;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.applovin.impl.a1_2;
import com.applovin.impl.d5_2;
import com.applovin.impl.g4;
import com.applovin.impl.l2_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.mediation.d;
import com.applovin.impl.q0_2;
import com.applovin.impl.q4_2;
import com.applovin.impl.r4_2;
import com.applovin.impl.s3_2;
import com.applovin.impl.sdk.j_2;
import com.applovin.impl.sdk.network.e_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.u0_2;
import com.applovin.impl.x7_2;
import com.applovin.impl.y1_2;
import com.applovin.impl.z1;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinPostbackListener;
import com.appsflyer.internal.AFa1aSDK;
import com.cb.login.LoginPresenter;
import com.cb.rtm.im.service.impl.ConversationServiceImpl;
import com.cb.rtm.im.service.impl.UserServiceImpl;
import com.gitkb.go.translate.Translate;
import com.google.common.util.concurrent.A_2;
import com.google.common.util.concurrent.n_2;
import com.google.common.util.concurrent.t;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.unity3d.services.core.properties.SdkProperties;
import com.unity3d.services.core.webview.WebView;
import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.LogEntry;

import listener.ConversationListener;
import listener.UserCallback;

import app.translate.TranslateCallback;
import translate.Translator;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Packs a deferred call into a Runnable. kind picks the target, and receiver, payload and argument
 * are cast to its parameter types only when run() executes. If the stored objects don't match the
 * kind, a ClassCastException is thrown on the running thread.
 */
public final class RunnableTask implements Runnable {
    // Selects which deferred call run() performs.
    public final int kind;
    public final Object receiver;
    public final Object payload;
    public final Object argument;

    /**
     * Stores argument and payload the other way round from the general constructor. This suits
     * kinds 26 and 27, which take an enum error and a string.
     */
    public RunnableTask(Object receiver, Enum argument, String payload, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
        this.payload = payload;
    }

    public RunnableTask(Object receiver, Object payload, Object argument, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
        this.argument = argument;
    }

    /**
     * Always kind 23. Receiver holds the peer id collection and payload the string passed first.
     */
    public RunnableTask(String payload, Collection receiver, ConversationListener argument) {

        this.kind = 23;
        this.payload = payload;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Each branch only casts its fields and forwards them; run() returns nothing and keeps no
        // result. Any int not listed falls to the default branch.
        switch (this.kind) {
            case 0:
                LoginPresenter.startPwdLogin((LoginPresenter) this.receiver,(String)this.payload,(String)this.argument);
                break;
            case 1:
                Translator translator = (Translator)this.receiver;
                String sourceText = (String)this.payload;
                TranslateCallback translateCallback = (TranslateCallback) this.argument;
                // Any exception from building or sending the request ends in onFailure, never
                // onSuccess.
                try {
                    Translate.TranslateTextRequest request = Translate.TranslateTextRequest.newBuilder()
                            .setText(sourceText)
                            .setTarget(AdTrackingInfo.languageStore.getLanguage())
                            .build();
                    Translate.TranslateTextResponse response = translator.client.translateText(request);
                    // A null response or empty text becomes "", which is reported as failure.
                    // sourceText is reused to hold the translated text.
                    sourceText = (response != null && !TextUtils.isEmpty(response.getText())) ? response.getText() : "";
                    // With a null callback the outcome is dropped, but the request is still sent.
                    if (translateCallback != null) {
                        if (sourceText.isEmpty()) {
                            translateCallback.onFailure();
                        } else {
                            translateCallback.onSuccess(response.getText());
                        }
                    }
                } catch (Exception ignored) {
                    if (translateCallback != null) {
                        translateCallback.onFailure();
                    }
                }
                break;
            case 2:
                Util.c((t) this.receiver, (A_2) this.payload, (n_2) this.argument);
                break;
            case 3:
                Util.a((A_2)this.receiver,(Runnable)this.payload,this.argument);
                break;
            case 4:
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher)this.receiver,(Format)this.payload,(DecoderReuseEvaluation)this.argument);
                break;
            case 5:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher)this.receiver,(DrmSessionEventListener)this.payload,(Exception)this.argument);
                break;
            case 6:
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher)this.receiver,(MediaSourceEventListener)this.payload,(MediaLoadData)this.argument);
                break;
            case 7:
                a1_2.c((a1_2)this.receiver,(com.applovin.impl.sdk.ad.b)this.payload,(CustomTabsSession)this.argument);
                break;
            case 8:
                a1_2.a((a1_2)this.receiver,(List)this.payload,(CustomTabsSession)this.argument);
                break;
            case 9:
                com.applovin.impl.adview.a_2.m((com.applovin.impl.adview.a_2)this.receiver,(String)this.payload,(String)this.argument);
                break;
            case 10:
                d5_2.e((d5_2)this.receiver,(r4_2)this.payload,(q4_2.a_2)this.argument);
                break;
            case 11:
                g4.a((g4)this.receiver,(Executor)this.payload,(g4.b)this.argument);
                break;
            case 12:
                l2_2.B((MaxAdReviewListener)this.receiver,(String)this.payload,(MaxAd)this.argument);
                break;
            case 13:
                MaxAdViewImpl.m((MaxAdViewImpl)this.receiver,(com.applovin.impl.mediation.ads.a_2.a_3)this.payload,(d.b)this.argument);
                break;
            case 14:
                MaxFullscreenAdImpl.b.a((MaxFullscreenAdImpl.b)this.receiver,(String)this.payload,(MaxError)this.argument);
                break;
            case 15:
                s3_2.d((s3_2)this.receiver,(String)this.payload,(Runnable)this.argument);
                break;
            case 16:
                s3_2.g((s3_2)this.receiver,(View)this.payload,(List)this.argument);
                break;
            case 17:
                com.applovin.impl.sdk.network.b.e((com.applovin.impl.sdk.network.b)this.receiver,(com.applovin.impl.sdk.network.d)this.payload,(AppLovinPostbackListener)this.argument);
                break;
            case 18:
                ImageViewUtils.g((j_2)this.receiver,(Bitmap)this.payload,(ImageView)this.argument);
                break;
            case 19:
                u0_2.b((u0_2)this.receiver,(q0_2)this.payload,(Activity)this.argument);
                break;
            case 20:
                x7_2.f((x7_2)this.receiver,(e_2)this.payload,(AppLovinPostbackListener)this.argument);
                break;
            case 21:
                z1.b((z1)this.receiver,(y1_2)this.payload,(List)this.argument);
                break;
            case 22:
                AFa1aSDK.a((AFa1aSDK)this.receiver,(Context)this.payload,(Intent)this.argument);
                break;
            case 23:
                // Payload goes first here, and the receiver collection comes second.
                ConversationServiceImpl.queryConversationsInPeerIds((String)this.payload,(Collection)this.receiver,(ConversationListener)this.argument);
                break;
            case 24:
                UserServiceImpl.invokeUpdateUserByNetLambda5((UserServiceImpl)this.receiver,(IMUser)this.payload,(UserCallback)this.argument);
                break;
            case 25:
                UserServiceImpl.invokeUpdateUserByNetLambda8((UserServiceImpl)this.receiver,(String)this.payload,(UserCallback)this.argument);
                break;
            case 26:
                // Enum argument comes before the string payload, matching the swapped constructor.
                LoadOperationState.b((LoadOperationState)this.receiver,(UnityAds.UnityAdsLoadError)this.argument,(String)this.payload);
                break;
            case 27:
                // Same order as kind 26: listener, then the enum error, then the string.
                SdkProperties.a((IUnityAdsInitializationListener)this.receiver,(UnityAds.UnityAdsInitializationError)this.argument,(String)this.payload);
                break;
            case 28:
                WebView.a((WebView)this.receiver,(String)this.payload,(ValueCallback)this.argument);
                break;
            default:
                // Any kind not matched above, including negative ones, runs this call.
                AnalyticsClient.c((Sdk.SDKError.Reason)this.receiver,(String)this.payload,(LogEntry)this.argument);
                break;
        }

    }
}
