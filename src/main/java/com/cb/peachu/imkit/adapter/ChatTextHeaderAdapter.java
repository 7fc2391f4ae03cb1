/*
 * Provides a one-row header for the chat list that shows a tip string built from resources, never
 * from the anchor list.
 */
package com.cb.peachu.imkit.adapter;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.cb.peachu.imkit.R;
import com.library.common.base.BaseVLayoutAdapter;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.AnchorBean;

public class ChatTextHeaderAdapter extends BaseVLayoutAdapter<AnchorBean> {


    public ChatTextHeaderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_chat_text_header;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        TextView tips_content = (TextView) holder.getView(R.id.tvTipsContent);
        // The app name is passed as the format argument of tip_chat_header, so that string must
        // hold a matching placeholder such as %s.
        String content = String.format(mContext.getString(R.string.tip_chat_header), mContext.getString(R.string.app_name));
        tips_content.setText(content);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Fixed at one row, so list contents have no effect on this adapter.
        return 1;
    }

}
