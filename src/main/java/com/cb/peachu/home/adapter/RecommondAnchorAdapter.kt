/*
 * Shows a list of anchors as avatar items and keeps one of them selected, marking the selected row
 * by showing its background image. The selection index def_sel starts at 1 and changes when an
 * item is clicked. getSelectAnchor and getSelectIndex read it and fall back to the first item when
 * the list is too short. Avatars load through Glide after the shared ImageLoader2 options are
 * cleared.
 */
package com.cb.peachu.home.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.peachu.home.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.AnchorBean
import app.callback.ImageLoader2

class RecommondAnchorAdapter (context: Context) : BaseRVAdapter<AnchorBean>(context) {

    /**
     * Zero-based selected position. With a three-item list it picks the second anchor until a
     * click changes it.
     */
    private var def_sel = 1

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_recommond_anchor
    }

    fun getSelectAnchor(): AnchorBean? {
        if (mList == null || mList.isEmpty()) {
            return null
        }
        // Fallback for lists no longer than def_sel: with one item and def_sel 1, the first anchor
        // is returned instead of reading out of range.
        if (mList.size <= def_sel) {
            return mList[0]
        } else {
            return mList[def_sel]
        }
    }

    // 1-based index of the selected anchor, 0 when the list is empty
    fun getSelectIndex(): Int {
        if (mList == null || mList.isEmpty()) {
            return 0
        }
        if (mList.size <= def_sel) {
            return 1
        } else {
            return def_sel + 1
        }
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val avatarImg = holder?.getView<RoundedImageView>(R.id.avatar_img)
        val backImg = holder?.getView<ImageView>(R.id.background_img)
        val bean = mList[position]
        if (def_sel == position) {
            backImg?.visibility = View.VISIBLE
        } else {
            backImg?.visibility = View.INVISIBLE
        }
        val context = mContext
        val avatar = bean.avatar
        // Load the avatar without shared request options
        ImageLoader2.requestOptions = null
        if (context != null && avatarImg != null) {
            try {
                if (ImageLoader2.requestOptions == null) {
                    Glide.with(context).load(avatar).into(avatarImg)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(avatar)
                    builder.apply(ImageLoader2.requestOptions!!).into(avatarImg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onItemViewClick(position: Int, t: AnchorBean?) {
        super.onItemViewClick(position, t)
        // The whole range is rebound, so the previously selected row hides its background and the
        // clicked one shows it.
        def_sel = position
        notifyItemRangeChanged(0, itemCount)
    }

}
