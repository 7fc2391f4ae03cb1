/*
 * Lists AnchorBean avatars in a RecyclerView and keeps one selected index, whose row shows a
 * background image. A click moves the selection, rebinds every row so the old highlight clears,
 * and logs "daily_box_select_anchor". getSelectAnchor returns the selected bean, or the first one
 * when the index is past the end, and logs "box_call" with a position that counts from 1.
 */
package com.cb.peachu.sign

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.callback.ImageLoader2
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.app.report.AnalyticsTracker
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.AnchorBean

class DayBoxAnchorAdapter(context: Context) : BaseRVAdapter<AnchorBean>(context) {

    /**
     * Starts at 1, so the second row is selected before any click.
     */
    private var def_sel = 1

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_daybox_anchor
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val mHead = holder?.getView<RoundedImageView>(R.id.avatar_img)
        val mBac = holder?.getView<ImageView>(R.id.background_img)

        val bean = mList[position]
        // INVISIBLE rather than GONE keeps the background's layout space on unselected rows.
        if (def_sel == position) {
            mBac?.visibility = View.VISIBLE
        } else {
            mBac?.visibility = View.INVISIBLE
        }
        val context = mContext
        val avatar = bean.avatar
        ImageLoader2.options = null
        if (context != null && mHead != null) {
            // Exceptions thrown while starting the Glide load are printed, and binding of the row
            // goes on.
            try {
                if (ImageLoader2.options == null) {
                    Glide.with(context).load(avatar).into(mHead)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(avatar)
                    builder.apply(ImageLoader2.options!!).into(mHead)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onItemViewClick(position: Int, t: AnchorBean?) {
        super.onItemViewClick(position, t)
        def_sel = position
        // The whole range is rebound because the previously highlighted row must also refresh to
        // hide its background.
        notifyItemRangeChanged(0, itemCount)
        val map = mutableMapOf<String?, Any>().apply {
            put("anchor_id", "${t?.id}")
        }
        AnalyticsTracker.trackEvent("daily_box_select_anchor", map)
    }

    fun getSelectAnchor(): AnchorBean? {
        if (mList.isNullOrEmpty()) {
            return null
        }
        var index = 0
        // With two items and def_sel 1, index is 1; with one item, the selection is out of range
        // and index stays 0.
        if (mList.size > def_sel) {
            index = def_sel
        }
        val bean = mList[index]
        val map = mutableMapOf<String?, Any>().apply {
            put("anchor_id", "${bean?.id}")
            // The pre-increment makes position_id count from 1: def_sel 1 is reported as position
            // 2.
            put("position_id", ++index)
        }
        AnalyticsTracker.trackEvent("box_call", map)
        return bean
    }

}
