/*
 * Pairs a drawable resource with a text label for each report reason, and builds the fixed set of
 * reasons.
 */
package com.net.httpworker.entity

import androidx.annotation.DrawableRes

import com.net.httpworker.R

/**
 * @description 举报信息封装
 */
data class ReportEntity(@DrawableRes val resId: Int, val desc: String) {
    companion object {
        /**
         * Builds a new list on every call, so callers may change it freely; it holds six reasons
         * in a fixed order, ending with Other.
         */
        fun createData(): List<ReportEntity> {
            val list = ArrayList<ReportEntity>()
            list.add(ReportEntity(R.drawable.img_emoji_advertising, "Advertising"))
            list.add(ReportEntity(R.drawable.img_emoji_harass, "Harass me"))
            list.add(ReportEntity(R.drawable.img_emoji_copycat, "Copycat"))
            list.add(ReportEntity(R.drawable.img_emoji_illegal, "Illegal or criminal"))
            list.add(ReportEntity(R.drawable.img_emoji_sexual, "Sexual hint"))
            list.add(ReportEntity(R.drawable.img_emoji_other, "Other"))
            return list
        }
    }
}
