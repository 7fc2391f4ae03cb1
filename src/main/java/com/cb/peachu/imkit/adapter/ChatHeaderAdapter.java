/*
 * Supplies the chat screen's single header row showing the peer anchor's avatar, country icon,
 * name and height/weight. SingleLayoutHelper and a fixed item count of 1 make it one cell
 * regardless of how many anchors the list holds, and only the entry at the bound position is read.
 */
package com.cb.peachu.imkit.adapter;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import app.callback.ImageLoader2;
import app.ui.callbacks.ModeClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.cb.peachu.imkit.R;
import com.library.common.base.BaseVLayoutAdapter;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.AnchorBean;

public class ChatHeaderAdapter extends BaseVLayoutAdapter<AnchorBean> {


    public ChatHeaderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_chat_header;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        // With an empty list the row is still laid out but left unbound, since getItemCount
        // reports 1 either way.
        if (mList.size() == 0) return;
        AnchorBean anchor = mList.get(position);
        ImageView iv_avatar = (ImageView) holder.getView(R.id.iv_peer_avatar);
        TextView tv_name = (TextView) holder.getView(R.id.tv_peer_name);
        TextView tv_age = (TextView) holder.getView(R.id.tv_remote_age);
        TextView tv_h_w = (TextView) holder.getView(R.id.tv_height_weight);
        ImageView iv_country = (ImageView) holder.getView(R.id.iv_country);
        ImageLoader2.loadImage(mContext, anchor.getAvatar(), iv_avatar, R.drawable.shape_placeholder);
        ImageLoader2.loadIcon(mContext, anchor.getCountry_icon(), iv_country);
        tv_name.setText(anchor.getNickname());

        // The age view only gets its background and left icon here; no text is set on it.
        tv_age.setBackgroundResource(R.drawable.shape_age_bg);
        tv_age.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_chat_tag_girl, 0, 0, 0);

        // A missing height falls back to the fixed text; otherwise height and weight are joined,
        // for example "160" and "45" give "160/45".
        if (!TextUtils.isEmpty(anchor.getHeight()))
            tv_h_w.setText(anchor.getHeight() + "/" + anchor.getWeight());
        else tv_h_w.setText("170cm/50kg");
        iv_avatar.setOnClickListener(new ModeClickListener(anchor, 17));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

}
