/*
 * Report reason list with a single selection. clickPosition starts at 0, so the first reason is
 * preselected. A tap moves the selection and redraws the list, and getContent gives the selected
 * reason's description for submission.
 */
package com.cb.peachu.ugc;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.common.base.BaseRVAdapter;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.ReportEntity;

public class ReportAdapter extends BaseRVAdapter<ReportEntity> {

    public ReportAdapter(Context context) {
        super(context);
    }

    private int clickPosition = 0;

    public String getContent() {
        // Returns "" when the list is empty or the index is out of range, for example selection 3
        // in a list of 2.
        if (mList.isEmpty() || clickPosition < 0 || clickPosition >= mList.size()) {
            return "";
        }
        return mList.get(clickPosition).getDesc();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_report_list;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        TextView report = (TextView) holder.getView(R.id.report_text);
        ImageView icon = (ImageView) holder.getView(R.id.iv_checked);
        ImageView emoji = (ImageView) holder.getView(R.id.ivEmoji);
        ReportEntity reportEntity = mList.get(position);
        emoji.setImageResource(reportEntity.getResId());
        report.setText(reportEntity.getDesc());
        // The check icon's selected state marks the chosen row; every other row is cleared on
        // rebind.
        icon.setSelected(position == clickPosition);
    }

    @Override
    public void onItemViewClick(int position, ReportEntity reportEntity) {
        clickPosition = position;
        // The whole list is redrawn so that both the old and the new row update their check state.
        notifyDataSetChanged();
    }
}
