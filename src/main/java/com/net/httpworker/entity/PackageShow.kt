package com.net.httpworker.entity

/**
 * 套餐内容
 */
data class PackageShow (
    var package_id: String?,
    var package_name: String?,
    var package_price: String?
)
