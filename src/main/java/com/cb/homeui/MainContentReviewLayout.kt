/*
 * Inflates a pager and three tab views, then fills the pager with the fragments routed at three
 * paths. selectTab keeps the selected tab and the shown page in step.
 */
package com.cb.homeui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.cb.peachu.home.R
import com.library.common.FragmentPagerAdapter
import app.router.RouterHelper

/**
 * The main view of review mode (role 4), made by IReviewProvider in place of MainContentLayout:
 * the home, messages and mine pages under a plain tab bar, without the limited-time offer.
 */
class MainContentReviewLayout(context: Context) : FrameLayout(context) {
    private val viewPager: ViewPager2
    private val tabs: List<View>

    init {
        LayoutInflater.from(context).inflate(R.layout.main_content_review_layout, this)
        viewPager = findViewById(R.id.view_pager)
        tabs = listOf<View>(findViewById(R.id.tab_home), findViewById(R.id.tab_message), findViewById(R.id.tab_mine))
        // The pages are in the same order as the tabs, so a tab's index is its page index. A route
        // that does not give a Fragment makes the cast throw.
        val pages = listOf("/home/fragment", "/im/chat/fragment", "/mine/fragment")
            .map { RouterHelper.route(it).navigation() as Fragment }.toMutableList()
        // All three pages are kept alive, so switching tabs does not rebuild a page.
        viewPager.offscreenPageLimit = pages.size
        // Swiping is off, so pages change only through the tabs.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = FragmentPagerAdapter(context as FragmentActivity, pages)
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { selectTab(index) } }
        selectTab(0)
    }

    private fun selectTab(index: Int) {
        // Exactly one tab is selected at a time. Passing false to setCurrentItem skips the scroll
        // animation.
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
        viewPager.setCurrentItem(index, false)
    }
}
