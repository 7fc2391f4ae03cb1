/*
 * Binds each Product to a diamond item row showing its cover, name, price, bonus text and an
 * optional discount badge. Products that report isWillingProduct get the selected background and
 * swapped text colors. Taps go to mListener; no selection state is kept here.
 */
package com.cb.peachu.storeui.adapter;

import app.callback.ImageLoader2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cb.peachu.storeui.R;
import com.library.common.base.BaseRVAdapter;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.Product;

import app.session.ViewUtils;

public class NormalDiamondsAdapter extends BaseRVAdapter<Product> {

    public NormalDiamondsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_diamonds_list;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        LinearLayout llProductBg = (LinearLayout) holder.getView(R.id.llProductBg);
        ImageView iv_diamonds_logo = (ImageView) holder.getView(R.id.iv_diamonds_logo);
        TextView tv_diamonds_num = (TextView) holder.getView(R.id.tv_diamonds_num);
        TextView tv_diamonds_price = (TextView) holder.getView(R.id.tv_diamonds_price);
        TextView tv_extra_vip = (TextView) holder.getView(R.id.tv_extra_vip);
        TextView tv_diamonds_discount = (TextView) holder.getView(R.id.tv_diamonds_discount);
        // mList and mContext are inherited from BaseRVAdapter.
        Product product = mList.get(position);
        ImageLoader2.loadImage(mContext, product.getCover(), iv_diamonds_logo, R.drawable.shape_placeholder);
        tv_diamonds_num.setText(product.getName());
        // Unit and price are joined with no separator; for example, "$" and "4.99" give "$4.99".
        tv_diamonds_price.setText(product.getDisplay_unit() + product.getDisplay_price());
        tv_extra_vip.setText(product.getBonus_describe());
        // TextUtils.isEmpty covers both null and an empty string. INVISIBLE rather than GONE keeps
        // the badge's space, so rows with and without a discount keep the same layout.
        if (TextUtils.isEmpty(product.getDiscount())) {
            tv_diamonds_discount.setVisibility(View.INVISIBLE);
        } else {
            tv_diamonds_discount.setVisibility(View.VISIBLE);
            tv_diamonds_discount.setText(product.getDiscount());
        }

        // Each branch sets all three text colors and the background, because a recycled holder
        // would otherwise keep the previous row's styling.
        if (product.isWillingProduct()) {
            tv_extra_vip.setTextColor(ViewUtils.getColorCompat(mContext, R.color.white));
            tv_diamonds_num.setTextColor(ViewUtils.getColorCompat(mContext, R.color.white));
            tv_diamonds_price.setTextColor(ViewUtils.getColorCompat(mContext, R.color.color_100_00012e));
            llProductBg.setBackgroundResource(R.drawable.bg_dialog_store_sel);
        } else {
            tv_extra_vip.setTextColor(ViewUtils.getColorCompat(mContext, R.color.color_100_00012e));
            tv_diamonds_num.setTextColor(ViewUtils.getColorCompat(mContext, R.color.color_100_00012e));
            tv_diamonds_price.setTextColor(ViewUtils.getColorCompat(mContext, R.color.white));
            llProductBg.setBackgroundResource(R.drawable.bg_dialog_store);
        }
    }

    @Override
    public void onItemViewClick(int position, Product entity) {
        // The listener is optional; without one a tap does nothing.
        if (mListener != null) {
            mListener.onItemSelected(position, entity);
        }
    }
}
