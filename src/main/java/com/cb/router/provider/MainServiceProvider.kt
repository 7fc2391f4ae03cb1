/*
 * Gives other modules access to main-screen behaviour through the IMainInitService routed at
 * "/main/service". That covers setting up with a context, watching init lifecycle events, the
 * recommended-anchor dialog, checking the top activity and switching tabs. The service is resolved
 * once, lazily, and every method delegates to it.
 */
package com.cb.router.provider

import android.content.Context
import androidx.lifecycle.Observer
import com.cb.router.service.IMainInitService
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.LifeEvent
import app.router.RouterHelper

object MainServiceProvider {
    /**
     * Lazy, so the router is not queried until one of these methods first runs.
     */
    private val mainInitService by lazy {
        RouterHelper.getRouter().run {
            build("/main/service").navigation() as IMainInitService
        }
    }

    fun initContext(context: Context) {
        mainInitService.init(context)
    }

    /**
     * The observer is handed to the service as is; when it is notified depends on that service.
     */
    fun onInit(observer: Observer<in LifeEvent>) {
        mainInitService.onInit(observer)
    }


    /**
     * 显示推荐主播弹窗
     */
    fun showRecommondDia(
        context: Context?,
        source: String,
        anchorList: List<AnchorBean>?,  //主播数据
        anchorCount: String
    ) {
        mainInitService.showRecommondAnchor(context, source, anchorList, anchorCount)
    }


    //验证现在是不是AnchorHomeActivity
    fun isTopAnchorHomeActivity(): Boolean {
        return mainInitService.isTopAnchorHomeActivity()
    }


    /**
     * 切换到指定的tab
     *
     * @param index 指定的tab
     */
    fun switchTab(index: Int) {
        // The index is passed through without any range check here.
        mainInitService.switchTab(index)
    }

}
