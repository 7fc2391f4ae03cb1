/*
 * Carries a gift list and an optional pay list of BroadcastInfo.
 */
package com.net.httpworker.entity

data class BroadcastDataList(
    val gift: List<BroadcastInfo>,
    val pay: List<BroadcastInfo>?
) {
    /**
     * Collects, in order, the pay entries whose type equals the argument; a null or empty pay
     * gives an empty list.
     */
    fun getListByType(type: String): List<BroadcastInfo> {
        val result = mutableListOf<BroadcastInfo>()
        pay?.forEach {
            if (!pay.isNullOrEmpty() && it.type == type) {
                result.add(it)
            }
        }
        return result
    }
}
