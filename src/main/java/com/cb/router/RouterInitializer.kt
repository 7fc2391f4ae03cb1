package com.cb.router

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.startup.Initializer
import com.alibaba.android.arouter.facade.service.InterceptorService
import routes.RouteLoader
import routing.RouterCore
import routing.RouterHelper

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
            val logger = RouterCore.logger
            RouterHelper.logger = logger
            logger.info("ARouter::", "ARouter init start.")
            // App context, route table, initialized flag and main handler are all set while
            // holding the RouterCore class lock.
            synchronized(RouterCore::class.java) {
                RouterCore.appContext = application
                RouteLoader.init(application, RouterCore.executor)
                logger.info("ARouter::", "ARouter init success!")
                RouterCore.initialized = true
                RouterCore.mainHandler = Handler(Looper.getMainLooper())
            }
            RouterHelper.hasInit = true
            // The interceptor service is fetched only after the route table is loaded and hasInit
            // is true.
            if (RouterHelper.hasInit) {
                // 初始化完成后获取拦截器服务
                RouterCore.interceptorService = RouterHelper.getRouter()
                    .build("/arouter/service/interceptor").navigation() as InterceptorService?
            }
            logger.info("ARouter::", "ARouter init over.")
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
