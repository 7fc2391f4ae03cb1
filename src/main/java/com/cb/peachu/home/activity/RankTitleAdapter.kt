/*
 * Supplies the MagicIndicator navigator with one tab title per entry in titles and one line
 * indicator under the selected tab. Tapping a title moves the activity's view pager to the same
 * index, so the pager pages and the titles array must share one order.
 */
package com.cb.peachu.home.activity

import android.content.Context
import androidx.core.content.ContextCompat
import app.session.ViewUtils
import com.cb.peachu.home.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class RankTitleAdapter(
    private val titles: Array<String>,
    private val activity: RankActivity
) : CommonNavigatorAdapter() {
    
    override fun getCount(): Int = titles.size
    
    override fun getIndicator(context: Context): LinePagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = 2
        indicator.lineWidth = ViewUtils.dpToPx(context, 16f).toFloat()
        indicator.lineHeight = ViewUtils.dpToPx(context, 4f).toFloat()
        indicator.roundRadius = ViewUtils.dpToPx(context, 2f).toFloat()
        indicator.setColors(ContextCompat.getColor(context, R.color.white))
        indicator.yOffset = ViewUtils.dpToPx(context, 6f).toFloat()
        return indicator
    }
    
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simpleTitleView = SimplePagerTitleView(context)
        simpleTitleView.selectedColor = ContextCompat.getColor(context, R.color.white)
        simpleTitleView.normalColor = ContextCompat.getColor(context, R.color.color_30_white)
        simpleTitleView.textSize = 18f
        simpleTitleView.text = titles[index]
        simpleTitleView.setOnClickListener {
            // If the activity's binding or its pager is still null, the tap does nothing.
            activity.viewBinding?.viewPager?.currentItem = index
        }
        return simpleTitleView
    }
}
