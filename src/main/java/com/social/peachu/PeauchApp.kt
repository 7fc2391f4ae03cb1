package com.social.peachu

import android.app.Application
import android.content.Context
import app.core.AppUtils
import com.app.report.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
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
        AnalyticsTracker.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    companion object {
        lateinit var instance: PeauchApp

        val app: Context get() = instance

        val appContext: Context get() = instance

        @JvmStatic
        fun getContext(): Context = instance
    }
}
