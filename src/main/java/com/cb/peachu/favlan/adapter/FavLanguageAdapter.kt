/*
 * Shows FavLanguageBean rows with name, description, icon and a check mark, and keeps a single
 * choice by rewriting every bean's isChecked on each tap. selectCode and selectItem scan those
 * same flags, so they reflect the latest tap.
 */
package com.cb.peachu.favlan.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.callback.ImageLoader2
import com.cb.peachu.favlan.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.FavLanguage

/** Single-choice list of content languages; the checked flag lives on the beans. */
class FavLanguageAdapter(context: Context) : BaseRVAdapter<FavLanguage.FavLanguageBean>(context) {
    /**
     * Null when no bean is checked or the checked bean has a null code; if several are checked,
     * the first wins.
     */
    val selectCode: String?
        get() = mList.firstOrNull { it.isChecked }?.code

    /** Throws when nothing is checked. */
    val selectItem: FavLanguage.FavLanguageBean
        get() = mList.first { it.isChecked }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_fav_language

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val bean = mList[position]
        holder?.getView<TextView>(R.id.tv_name)?.text = bean.name
        holder?.getView<TextView>(R.id.tv_describe)?.text = bean.describe
        holder?.getView<ImageView>(R.id.iv_checked)?.isSelected = bean.isChecked
        holder?.getView<ImageView>(R.id.iv_icon)?.let { ImageLoader2.load(mContext, bean.icon, it) }
    }

    override fun onItemViewClick(pos: Int, data: FavLanguage.FavLanguageBean?) {
        // Runs before the listener call, so a listener that reads selectCode already sees pos; a
        // pos outside the list clears every check.
        mList.forEachIndexed { i, bean -> bean.isChecked = i == pos }
        notifyDataSetChanged()
        mListener?.onItemSelected(pos, data)
    }
}
