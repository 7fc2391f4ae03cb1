/*
 * Supplies MagicIndicator's common navigator with one scaling title view per title and a single
 * line indicator. Each title view gets its own MessageTabClickListener holding its index, the
 * fragment and the indicator, so tab switching happens in that listener rather than here.
 */
package com.cb.peachu.imkit.ui

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import app.session.ViewUtils
import com.cb.peachu.imkit.R
import com.ui.view.ScaleTitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class MessageTitleAdapter : CommonNavigatorAdapter {
    /**
     * Its length is the tab count, and getTitleView reads it by index, so index must stay below
     * that length.
     */
    private val mTitles: Array<out String>

    private val mIndicator: MagicIndicator?
    private val fragment: MessageFragment

    constructor(titles: Array<String>, fragment: MessageFragment, mIndicator: MagicIndicator?) {
        this.mTitles = titles
        this.fragment = fragment
        this.mIndicator = mIndicator
    }

    override fun getCount(): Int {
        return mTitles.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        // A new view is built on every call; the selected and normal states differ in colour
        // resource and typeface, and both share a text size of 14.
        val titleView = ScaleTitleView(context)
        titleView.selectedColor = ContextCompat.getColor(context, R.color.color_100_333333)
        titleView.normalColor = ContextCompat.getColor(context, R.color.color_100_999999)
        titleView.setTextSize(14f)
        titleView.setSelectTypeface(Typeface.DEFAULT_BOLD)
        titleView.setNormalTypeface(Typeface.DEFAULT)
        titleView.text = mTitles[index]
        titleView.setOnClickListener(
            MessageTabClickListener(
                index, fragment, context, mIndicator
            )
        )
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at the fixed lineWidth set below, which is 10dp, instead of
        // following the title's width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        // Sizes are given in dp, converted to pixels for this context, then turned into Float for
        // the indicator fields.
        indicator.lineHeight = ViewUtils.dpToPx(context, 3f).toFloat()
        indicator.roundRadius = ViewUtils.dpToPx(context, 2f).toFloat()
        indicator.setColors(ContextCompat.getColor(context, R.color.color_7C31FD))
        indicator.lineWidth = ViewUtils.dpToPx(context, 10f).toFloat()
        indicator.yOffset = ViewUtils.dpToPx(context, 2f).toFloat()
        return indicator
    }

}
