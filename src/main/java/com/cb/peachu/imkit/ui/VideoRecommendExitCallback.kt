/*
 * Closing the attached store dialog calls finish on VideoRecommendActivity; goCharge has an empty
 * body, so a product choice leads nowhere here.
 */
package com.cb.peachu.imkit.ui

import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product

/**
 * 视频推荐页 - 商城弹窗回调
 * 
 * 功能：关闭弹窗后结束页面（各 mode 行为相同）
 */
class VideoRecommendExitCallback(
    val activity: VideoRecommendActivity,
    val mode: Int
) : IStoreCallback {
    override fun closeDialog() {
        activity.finish()
    }
    
    override fun goCharge(product: Product) {}
}
