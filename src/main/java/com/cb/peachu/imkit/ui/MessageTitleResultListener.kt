package com.cb.peachu.imkit.ui

import net.lucode.hackware.magicindicator.MagicIndicator

/** Runs when the server grants the last message tab: selects it in the indicator and the pager. */
class MessageTitleResultListener(
    private val indicator: MagicIndicator?,
    private val index: Int,
    private val fragment: MessageFragment
) : () -> Unit {
    override fun invoke() {
        indicator?.onPageSelected(index)
        fragment.viewBinding?.viewPager2?.currentItem = index
    }
}
