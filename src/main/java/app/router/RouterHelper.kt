/*
 * Thin facade over the ARouter singleton. getInstance and getRouter return the singleton, build
 * and route create a Postcard for a path, and navigation looks up a service by class. hasInit and
 * logger are shared fields that none of these methods read.
 */
package app.router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.DefaultLogger

object RouterHelper {
    @JvmField
    var hasInit = false

    @JvmField
    var logger: ILogger = DefaultLogger()

    @JvmStatic
    fun getInstance(): ARouter = ARouter.getInstance()

    @JvmStatic
    fun getRouter(): ARouter = ARouter.getInstance()

    @JvmStatic
    fun build(path: String): Postcard = ARouter.getInstance().build(path)

    @JvmStatic
    fun route(path: String): Postcard = build(path)

    @JvmStatic
    fun <T> navigation(service: Class<out T>): T? = ARouter.getInstance().navigation(service)
}
