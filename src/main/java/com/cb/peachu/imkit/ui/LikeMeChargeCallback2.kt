/*
 * Connects a store dialog back to LikeMeFragment so that only dismissal has an effect;
 * LikeMeStoreListener creates it with mode 0 for the first-charge VIP dialog and mode 1 for the
 * diamond-willing dialog.
 */
package com.cb.peachu.imkit.ui

import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product

/**
 * 对我心动 - 充值弹窗回调
 *
 * 功能：关闭弹窗时按入口类型（mode 为 0 时 8002，否则 8402）检查支付广告
 */
class LikeMeChargeCallback2(
    val fragment: LikeMeFragment,
    val mode: Int
) : IStoreCallback {
    
    override fun closeDialog() {
        // 关闭充值dialog时，检查是否展示支付广告
        when (mode) {
            0 -> fragment.checkShowPayAd("8002")
            else -> fragment.checkShowPayAd("8402")
        }
    }
    
    override fun goCharge(product: Product) {
    }
}
