/*
 * Recycler adapter that lists blocked users, one AnchorBean per row, showing avatar, nickname,
 * country flag, country name and age. Each row's remove button gets a listener built with this
 * adapter, the row position and the bean. onRemoveClick takes those same values, drops the row
 * from the list and asks the presenter to unblock that user's id.
 */
package com.cb.peachu.ugc;

import app.callback.ImageLoader2;

import app.toast.ToastHelper;

import app.ui.callbacks.ParamClickListener;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.cb.ugc.BlackListPresenter;
import com.library.common.base.BaseRVAdapter;
import com.library.common.holder.SuperViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.net.httpworker.entity.AnchorBean;

import util.AgeCalculator;

public class BlackListAdapter extends BaseRVAdapter<AnchorBean> {
    /**
     * Can be null, in which case removals only change the list shown on screen.
     */
    private BlackListPresenter presenter;

    public BlackListAdapter(Context context, BlackListPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    /**
     * Static, so it can be called from outside with the adapter, position and bean. An empty list
     * returns at once. Otherwise the row is removed before the presenter check. Without a
     * presenter the row disappears but no unblock request or toast follows.
     */
    public static void onRemoveClick(BlackListAdapter blackListAdapter, int position, AnchorBean anchorBean, View view) {
        if (blackListAdapter.mList.isEmpty()) {
            return;
        }
        blackListAdapter.remove(position);
        BlackListPresenter blackListPresenter = blackListAdapter.presenter;
        if (blackListPresenter != null) {
            // The bean's id is sent in string form by concatenating it with a string literal.
            blackListPresenter.removeBlackList("" + anchorBean.getId());
            ToastHelper instance = ToastHelper.getInstance();
            int messageRes = R.string.remove_blacklist_success;
            instance.getClass();
            instance.showToast(messageRes);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_blacklist;
    }

    @Override
    public void onBindItemView(SuperViewHolder superViewHolder, int position) {
        RoundedImageView roundedImageView = (RoundedImageView) superViewHolder.getView(R.id.iv_avatar);
        TextView textView = (TextView) superViewHolder.getView(R.id.tv_name);
        RoundedImageView roundedImageView2 = (RoundedImageView) superViewHolder.getView(R.id.country_img);
        TextView textView2 = (TextView) superViewHolder.getView(R.id.tv_country_name);
        AppCompatTextView appCompatTextView = (AppCompatTextView) superViewHolder.getView(R.id.remove_btn);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) superViewHolder.getView(R.id.tv_age);
        // The position indexes mList directly, so it must be valid for the list as it is at bind
        // time.
        AnchorBean item = mList.get(position);
        Context context = this.mContext;
        String avatar = item.getAvatar();
        int placeholderRes = R.drawable.shape_placeholder;
        ImageLoader2.loadImage(context, avatar, roundedImageView, placeholderRes);
        ImageLoader2.loadImage(this.mContext, item.getCountry_icon(), roundedImageView2, placeholderRes);
        // A missing location shows an empty country name instead of throwing.
        textView2.setText(item.getLocation() == null ? "" : item.getLocation().getCountry_name());
        textView.setText(item.getNickname());
        // The age text is computed from the birthday on every bind and is not cached.
        appCompatTextView2.setText(AgeCalculator.calculateAge(item.getBirthday()));
        // The listener holds the position and bean from this bind, plus a trailing selector of 0.
        appCompatTextView.setOnClickListener(new ParamClickListener(this, position, item, 0));
    }

    @Override
    public void onItemViewClick(int position, AnchorBean anchorBean) {
    }
}
