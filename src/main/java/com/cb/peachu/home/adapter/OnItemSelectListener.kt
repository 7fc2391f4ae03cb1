package com.cb.peachu.home.adapter

/** A list row was chosen; bean is the row's item. */
fun interface OnItemSelectListener {
    fun onItemSelected(position: Int, bean: Any?)
}
