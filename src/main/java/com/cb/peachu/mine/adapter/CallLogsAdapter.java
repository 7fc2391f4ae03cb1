/*
 * Fills one row of the call-log list per record: it loads the caller's avatar through ImageLoader2
 * with a placeholder drawable, then sets the name, a formatted duration, the creation time and the
 * diamond count. The base adapter supplies mContext and mList and asks this class for the row
 * layout and for each bind.
 */
package com.cb.peachu.mine.adapter;

import app.callback.ImageLoader2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.peachu.mine.R;
import com.library.common.base.BaseRVAdapter;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.CallRecord;

import app.core.AppUtils;

/**
 * @desc：通话记录
 */
public class CallLogsAdapter extends BaseRVAdapter<CallRecord> {


    public CallLogsAdapter(Context mContext) {
        super(mContext);
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_call_logs;
    }

    @Override
    public void onBindItemView(final SuperViewHolder holder, final int position) {
        // These ids are looked up in the row inflated from item_call_logs, the layout getLayoutId
        // returns.
        ImageView iv_avatar = (ImageView) holder.getView(R.id.iv_avatar);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_duration = (TextView) holder.getView(R.id.tv_duration);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_earned = (TextView) holder.getView(R.id.tv_earned);

        // position comes from the base adapter and indexes mList directly.
        CallRecord record = mList.get(position);
        ImageLoader2.display(mContext, record.getSrc_avatar(), iv_avatar, R.drawable.shape_placeholder);

        tv_name.setText(record.getSrc_name());
        // deduction is in seconds; the formatter takes milliseconds
        tv_duration.setText("Duration " + AppUtils.Companion.formatHoursMinutesSeconds(record.getDeduction() * 1000));
        String created_at = record.getCreated_at();
        // A null or empty timestamp clears tv_time, so a reused row does not keep the text it had
        // before.
        tv_time.setText(TextUtils.isEmpty(created_at) ? "" : created_at);

        // Written on every bind, like the name, duration and time, so a reused row shows this
        // record's text.
        tv_earned.setText(String.valueOf(record.getDiamonds()));
    }


}
