package com.social.peachu

import android.app.Application
import android.content.Context
import androidx.startup.AppInitializer
import com.cb.advert.AdvertInitializer
import com.cb.call.CallAppInitializer
import com.cb.im.IMAppInitializer
import com.cb.peachu.callkit.CallModuleAppInitailizer
import com.cb.peachu.imkit.IMModuleInitializer
import com.cb.router.RouterInitializer
import com.cb.rtm.im.IMDatabaseInitializer
import com.cb.store.StoreModuleInitializer
import app.core.AppUtils
import com.app.report.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.library.common.base.ActivityTracker
import language.LocaleManager

/**
 * The Application. The start-up initializers (androidx.startup, declared in the manifest) run before
 * onCreate, so the process-wide references are set as soon as the base context is attached.
 */
class PeauchApp : Application() {

    var isDialogShown = false

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        instance = this
        AppUtils.application = this
        LocaleManager.appContext = this
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE)
        com.vanniktech.emoji.EmojiManager.install(com.vanniktech.emoji.google.GoogleEmojiProvider()) // the chat input's EmojiEditText needs it
        // The manifest's start-up components; AppInitializer runs each once, whoever asks first (its provider or here).
        AppInitializer.getInstance(this).run {
            initializeComponent(RouterInitializer::class.java)
            initializeComponent(IMDatabaseInitializer::class.java)
            initializeComponent(IMAppInitializer::class.java)
            initializeComponent(CallAppInitializer::class.java)
            initializeComponent(StoreModuleInitializer::class.java)
            initializeComponent(IMModuleInitializer::class.java)
            initializeComponent(CallModuleAppInitailizer::class.java)
            initializeComponent(AdvertInitializer::class.java)
        }
        com.liulishuo.okdownload.OkDownloadProvider.context = this // what the manifest's download provider sets, for a host that starts no providers
        AnalyticsTracker.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // ThinkingData's project id and receiver are settings (system properties), no fixed address.
        AnalyticsTracker.thinkingSdk = ThinkingAnalyticsSDK.sharedInstance(this,
            System.getProperty("thinking.appid", "peachu"), System.getProperty("thinking.server", "http://localhost:8080"))
    }

    companion object {
        lateinit var instance: PeauchApp

        val app: Context get() = instance

        val appContext: Context get() = instance

        @JvmStatic
        fun getContext(): Context = instance
    }
}
