package com.cb.pay

/**
 * One purchase to launch. payType: 1 Google Play (sku, orderNo as the obfuscated profile id),
 * 2 intent app with web fallback, 3 intent app, 4 web page (webPayUrl).
 */
class Pay {
    var sku: String = ""
    var orderNo: String? = null
    var payType = 0
    var webPayUrl: String? = null
    var intentUrl: String? = null
    var extra: String? = null

    var skuId: String
        get() = sku
        set(value) { sku = value }
    var goodsId: String
        get() = sku
        set(value) { sku = value }
    var orderId: String?
        get() = orderNo
        set(value) { orderNo = value }
    var payChanelId: Int
        get() = payType
        set(value) { payType = value }
    val developerPayload: String?
        get() = orderNo
}
