/*
 * Shows two ranking lists, charm and fortune, as RankFragment pages in a ViewPager2 under a
 * MagicIndicator tab strip. initData builds the navigator from two title strings and keeps the
 * indicator in step with paging through MagicIndicatorPageListener. It also gives each page a
 * rank_type of CHARM or FORTUNE, in the same order as the titles. initView places the title bar
 * below the status bar and swaps the top background image whenever a page is selected. onResume
 * reports a rank_page event to both analytics trackers each time the screen comes back to the
 * front.
 */
package com.cb.peachu.home.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.cb.base.BaseActivity
import com.cb.peachu.home.R
import com.cb.peachu.home.databinding.ActivityRankBinding
import com.cb.peachu.home.fragment.RankFragment
import com.app.report.AnalyticsTracker
import com.gyf.immersionbar.ImmersionBar
import com.library.common.FragmentPagerAdapter
import com.library.common.structure.BaseNoUIPresenter
import app.ui.anim.MagicIndicatorPageListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.list.ActivityContract
import app.session.ViewUtils

class RankActivity : BaseActivity<BaseNoUIPresenter, ActivityContract>() {
    @JvmField
    var viewBinding: ActivityRankBinding? = null
    override fun getLayoutResId(): Int {
        return R.layout.activity_rank
    }

    override fun initData() {
        val commonNavigator: CommonNavigator = getNavigator(
            this, arrayOf(getString(R.string.charm_list), getString(R.string.fortune_list))
        )
        // Adjust mode spreads the two titles evenly across the indicator's width.
        commonNavigator.isAdjustMode = true
        viewBinding?.magicIndicator?.navigator = commonNavigator
        viewBinding?.viewPager?.registerOnPageChangeCallback(
            MagicIndicatorPageListener(viewBinding?.magicIndicator)
        )
        val listFragment = mutableListOf<Fragment>()
        listFragment.add(getRankFragment(CHARM))
        listFragment.add(getRankFragment(FORTUNE))
        val adapter = FragmentPagerAdapter(this, listFragment.toList())
        // Keeping both pages offscreen means switching tabs does not recreate either ranking
        // fragment.
        viewBinding?.viewPager?.offscreenPageLimit = listFragment.size
        viewBinding?.viewPager?.adapter = adapter
        // The fortune background is preloaded into Glide's cache so the first switch to page 1 can
        // show it without waiting for a decode. A load failure is only logged.
        val resId: Int = R.drawable.bg_rank_fortune
        try {
            Glide.with(this).load(resId).preload()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val marginLayoutParams = viewBinding?.titleBarLayout?.layoutParams as ConstraintLayout.LayoutParams
        // The title bar's top margin equals the status bar height, so the bar sits just below the
        // status bar instead of under it.
        marginLayoutParams.topMargin = ViewUtils.getStatusBarHeight(this)
        viewBinding?.backBtn?.setOnClickListener { finish() }
        viewBinding?.viewPager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Page 0 shows the charm background and page 1 the fortune background. Using the same
            // drawable as the placeholder, plus dontAnimate, swaps the image without a blank frame
            // or fade. Any other position leaves the image unchanged.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        val resId: Int = R.drawable.bg_rank_charm
                        val view: ImageView? = viewBinding?.bgTopImg
                        if (view != null) {
                            try {
                                Glide.with(this@RankActivity).load(resId).placeholder(resId).dontAnimate()
                                    .into(view)
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                        }
                    }
                    1 -> {
                        val resId: Int = R.drawable.bg_rank_fortune
                        val view: ImageView? = viewBinding?.bgTopImg
                        if (view != null) {
                            try {
                                Glide.with(this@RankActivity).load(resId).placeholder(resId)
                                    .dontAnimate().into(view)
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                        }
                    }
                }
            }
        })
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { ActivityRankBinding.bind(it) }
    }

    private fun getNavigator(context: Context?, textArray: Array<String>): CommonNavigator {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = RankTitleAdapter(textArray, this)
        return commonNavigator
    }

    /**
     * Passes the list type in the fragment arguments under "rank_type": 1 for charm, 2 for
     * fortune.
     */
    private fun getRankFragment(rankType: Int): RankFragment {
        val fragment = RankFragment()
        val bundle = Bundle()
        bundle.putInt("rank_type", rankType)
        fragment.arguments = bundle
        return fragment
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.thinkingAnalytics?.track("rank_page", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("rank_page", null)
    }

    companion object {
        /**
         * Static helper that finishes the given activity; the view argument is not used.
         */
        @JvmStatic fun onViewClicked(activity: RankActivity, view: View?) = activity.finish()
        const val CHARM: Int = 1
        const val FORTUNE: Int = 2
    }
}
