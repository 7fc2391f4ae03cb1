/*
 * Shows evaluation options as toggleable tags and keeps the chosen items in selectList. The caller
 * can read the selection as content, as a comma-separated id string or as a type. setEvaluateList
 * replaces the data and clears the selection.
 */
package com.cb.peachu.callkit.adapter

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cb.peachu.callkit.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.VideoChatEvaluate

class VideoChatScoreAdapter(context: Context) : BaseRVAdapter<VideoChatEvaluate.Evaluate>(context) {

    private var selectIndex = -1
    var selectList = mutableListOf<VideoChatEvaluate.Evaluate>()

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_videochat_score
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val tv = holder?.getView<TextView>(R.id.score_tv)
        // Selection is found by list membership, so it relies on Evaluate's equality; selected
        // tags are activated and drawn in the accent colour.
        if (selectList.contains(mList[position])) {
            tv?.isActivated = true
            tv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_7C31FD))
        } else {
            tv?.isActivated = false
            tv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_9))
        }
        tv?.text = mList[position].content
        tv?.setOnClickListener {
            selectIndex = position
            if (selectList.contains(mList[position])) {
                selectList.remove(mList[position])
            } else {
                selectList.add(mList.get(position))
            }
            // Every row is rebound after a toggle, not only the tapped one.
            notifyItemRangeChanged(0, itemCount)
        }
    }

    fun setEvaluateList(select: Int, data: MutableList<VideoChatEvaluate.Evaluate>?) {
        // A null or empty list leaves the current items and selection unchanged.
        if (data.isNullOrEmpty()) return
        selectIndex = select
        mList.clear()
        mList.addAll(data)
        selectList.clear()
        notifyDataSetChanged()
    }

    fun getSelectContent(): MutableList<String?> {
        return selectList.map { it.content }.toMutableList()
    }

    fun getSelectIdStr(): String {
        // Selected ids 3 and 7 give "3,7": each id gets a trailing comma and the last comma is cut
        // off, while no selection gives an empty string.
        if (selectList.isEmpty()) return ""
        var idStr = ""
        for (item in selectList) {
            idStr += "${item.id},"
        }
        idStr = idStr.substring(0, idStr.length - 1)
        return idStr
    }

    fun getSelectType(): Int {
        // The type comes from the first item selected, or is -1 when nothing is selected.
        if (selectList.isEmpty()) return -1
        return selectList[0].type
    }
}
