/*
 * Binds each greeting entry's nickname and avatar into a list row. A tap forwards the position and
 * entry to the item listener; no selection state is kept.
 */
package com.cb.peachu.home.adapter;

import app.callback.ImageLoader2;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.peachu.home.R;
import com.library.common.base.BaseRVAdapter;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.SayHiBean;

public class NewUserAnchorAdapter extends BaseRVAdapter<SayHiBean> {
    public NewUserAnchorAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_new_user_anchor_list;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        TextView tvName = holder.getView(R.id.tv_name);

        SayHiBean bean = mList.get(position);
        tvName.setText(bean.getNickname());
        ImageLoader2.loadWithPlaceholder(mContext, bean.getAvatar(), ivAvatar, R.drawable.shape_placeholder);
    }

    @Override
    public void onItemViewClick(int position, SayHiBean item) {
        // With no listener set, taps are ignored.
        if (mListener != null) {
            mListener.onItemSelected(position, item);
        }
    }

}
