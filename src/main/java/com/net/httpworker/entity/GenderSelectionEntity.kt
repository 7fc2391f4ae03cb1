/*
 * Pairs a text label and a drawable resource id with a selection flag that can be changed.
 */
package com.net.httpworker.entity

import androidx.annotation.DrawableRes

data class GenderSelectionEntity(
        val desc: String,
        @DrawableRes val img: Int,
        var isSelected: Boolean
)
