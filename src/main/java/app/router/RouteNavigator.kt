/*
 * Wraps ARouter navigation: buildRoute gets a Postcard from RouterHelper, and the open methods
 * fill it with extras and navigate right away.
 */
package app.router

import com.alibaba.android.arouter.facade.Postcard
import app.router.RouterHelper

object RouteNavigator {

    /**
     * 构建路由请求
     *
     * @param path 路由地址
     * @return PostCard
     */
    fun buildRoute(path: String): Postcard {
        return RouterHelper.getInstance().build(path)
    }

    /**
     * 打开主播页面
     *
     * @param anchorId     主播ID
     * @param source       入口来源
     * @param isFromChatting 是否来自聊天
     */
    fun openAnchorActivity(anchorId: Int, source: String, isFromChatting: Boolean) {
        // listPosition is always -1 from this method, and callers cannot set it.
        buildRoute("/home/anchor/activity")
            .withInt("anchorId", anchorId)
            .withString("source", source)
            .withBoolean("isFromChatting", isFromChatting)
            .withInt("listPosition", -1)
            .navigation()
    }

    /**
     * 打开网页
     *
     * @param webUrl       页面链接
     */
    fun openWebPage(webUrl: String, loadMethod: Boolean = false) {
        // isCustomer is fixed to false, and loadMethod defaults to false.
        buildRoute("/web/activity")
                .withString("webUrl", webUrl)
                .withBoolean("loadMethod", loadMethod)
                .withBoolean("isCustomer",false)
                .navigation()
    }

    fun openUrl(webUrl: String){
        // openUrl always takes the default, so loadMethod stays false.
        openWebPage(webUrl)
    }
}
