/*
 * Renders each MarkCount as one line in tvCommentContent, formatting its content and mask_total
 * into the str_comment_content string.
 */
package com.cb.peachu.home.adapter

import com.cb.peachu.home.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.net.httpworker.entity.MarkCount

class CommentContentAdapter: BaseQuickAdapter<MarkCount, BaseViewHolder>(R.layout.item_layout_comment_content) {

    override fun convert(
        helper: BaseViewHolder,
        item: MarkCount?
    ) {
        helper.setText(R.id.tvCommentContent, String.format(mContext.getString(R.string.str_comment_content), item?.content, item?.mask_total))
    }

}
