/*
 * Lists Mark comments, each with a blurred avatar, name, text, creation time and cost, showing
 * either the first three entries or all of them. foldOrExpand stores the whole list in fullList
 * and gives the adapter only the visible slice. getFullDataList returns that whole list, not just
 * the rows on screen.
 */
package com.cb.peachu.home.adapter

import app.callback.ImageLoader2
import com.cb.peachu.home.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.Mark

class CommentListAdapter: BaseQuickAdapter<Mark, BaseViewHolder>(R.layout.item_layout_comment) {

    private var fullList: List<Mark> = ArrayList()

    fun getFullDataList(): List<Mark> = fullList

    /**
     * A null or empty list returns without touching fullList or the shown rows. Folding 5 items
     * shows items 0 to 2, folding 2 items shows both, and isFold false shows all 5.
     */
    fun foldOrExpand(defaultList: List<Mark>?, isFold: Boolean = true) {
        defaultList?.let {
            if (it.isNullOrEmpty()) return
            fullList = it
            val result = ArrayList<Mark>()
            if (isFold) {
                if (it.size >= 3) {
                    result.addAll(it.subList(0, 3))
                } else {
                    result.addAll(it)
                }
            } else {
                result.addAll(it)
            }
            setNewData(result)
        }
    }

    override fun convert(helper: BaseViewHolder, item: Mark?) {
        val ivAvatar = helper.getView<RoundedImageView>(R.id.rivUserAvatar)
        item?.let {
            ImageLoader2.loadImageWithOptions(mContext, item.avatar, ivAvatar, com.bumptech.glide.request.RequestOptions()
                .placeholder(R.drawable.icon_default_avatar)
                .transform(jp.wasabeef.glide.transformations.BlurTransformation(50, 3)))
            helper.setText(R.id.tvUserName, it.nickname)
            helper.setText(R.id.tvUserComment, it.content)
            helper.setText(R.id.tvCreateTime, it.created_time)
            // The cost value is formatted into the str_cost string resource.
            helper.setText(R.id.tvUserCost, String.format(mContext.getString(R.string.str_cost), it.cost))
        }
    }
}
