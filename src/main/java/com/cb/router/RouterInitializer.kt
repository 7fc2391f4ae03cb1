package com.cb.router

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.Consts
import app.router.RouterHelper

/** The route tables of the app and of ARouter itself (com.alibaba.android.arouter.routes). */
private val ROUTE_TABLES = listOf(
    "Root\$\$app", "Root\$\$arouterapi", "Providers\$\$arouterapi", "Providers\$\$CBPeachUCallKit",
    "Providers\$\$CBPeachUFavLanUI", "Providers\$\$CBPeachUHomeUI", "Providers\$\$CBPeachUIMKit",
    "Providers\$\$CBPeachUMineUI", "Providers\$\$CBPeachUProgramKit", "Providers\$\$CBPeachUStoreUI",
    "Providers\$\$CBPeachUWeb", "Providers\$\$CBPeachuGiftKit", "Providers\$\$CBPeachuLoginUI"
)

/**
 * ARouter init.
 */
class RouterInitializer : Initializer<Boolean> {
    /**
     * Returns true whether or not this call did the setup; the hasInit guard makes repeat calls do
     * nothing.
     */
    override fun create(context: Context): Boolean {
        val application = context as Application
        if (!RouterHelper.hasInit) {
            // ARouter finds its tables by scanning the APK's dex files, or, for an unchanged version, in
            // its cache: name them there, as no dex files can be scanned where the app runs on the JVM.
            val info = application.packageManager.getPackageInfo(application.packageName, 0)
            application.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, ROUTE_TABLES.map { Consts.ROUTE_ROOT_PAKCAGE + ".ARouter\$\$" + it }.toSet())
                .putString(Consts.LAST_VERSION_NAME, info.versionName)
                .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                .commit()
            ARouter.init(application)
            RouterHelper.hasInit = true
        }
        return true
    }

    /**
     * Declares no initializers that must run first.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
