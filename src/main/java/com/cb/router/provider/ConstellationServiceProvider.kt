package com.cb.router.provider

import app.router.RouterHelper
import com.cb.router.service.IConstellationService

/**
 * description： 匹配的路由
 */
object ConstellationServiceProvider {

    /** Looked up on each call: null while no match module is registered at "/match/service". */
    private val service get() = RouterHelper.getRouter().build("/match/service").navigation() as IConstellationService?

    fun closeMatchSuccessPage() {
        service?.closeMatchSuccessPage()
    }
}
