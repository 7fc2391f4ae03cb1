/*
 * Follows the same pattern as LikeMeChargeCallback2 but with its own ad codes; LikeMeStoreListener
 * passes mode 0 from the new-user dialog and mode 1 from the VIP-willing dialog, and goCharge is
 * empty.
 */
package com.cb.peachu.imkit.ui

import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product

/**
 * 对我心动 - 充值弹窗回调
 *
 * 功能：关闭弹窗时按入口类型（mode 为 0 时 8301，否则 8401）检查支付广告
 */
class LikeMeNewUserCallback(
    val fragment: LikeMeFragment,
    val mode: Int
) : IStoreCallback {
    
    override fun closeDialog() {
        // 关闭充值dialog时，检查是否展示支付广告
        when (mode) {
            0 -> fragment.checkShowPayAd("8301")
            else -> fragment.checkShowPayAd("8401")
        }
    }
    
    override fun goCharge(product: Product) {
    }
}
