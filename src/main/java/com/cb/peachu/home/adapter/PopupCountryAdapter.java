/*
 * Lists countries in a popup, each row showing the country code and its icon, and highlights one
 * row as selected. The selected index lives in clickPosition. A row click stores it and passes the
 * country to the base adapter's listener, while updateSelectIndex finds a row by country code,
 * stores it and redraws all rows. Binding reads that index to set each row's selected state and
 * text color.
 */
package com.cb.peachu.home.adapter;

import app.callback.ImageLoader2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cb.peachu.home.R;
import com.library.common.base.BaseRVAdapter;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.CountryBean;

public class PopupCountryAdapter extends BaseRVAdapter<CountryBean> {
    /**
     * Index in mList of the highlighted row. It starts at 0, so the first row is highlighted until
     * another is picked.
     */
    private int clickPosition = 0;

    public PopupCountryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_country_popup;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        LinearLayout countryLayout = holder.getView(R.id.country_layout);
        TextView tvCountryName = holder.getView(R.id.tv_country_name);
        ImageView ivCountryAvatar = holder.getView(R.id.iv_country_icon);
        CountryBean bean = mList.get(position);
        tvCountryName.setText(bean.getCode());
        ImageLoader2.loadImage(mContext, bean.getIcon(),
                ivCountryAvatar, R.drawable.shape_placeholder);
        // Both branches set the selected flag and the color, since recycled row views keep
        // whatever state their last bind left.
        if (clickPosition == position) {
            countryLayout.setSelected(true);
            tvCountryName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            tvCountryName.setTextColor(ContextCompat.getColor(mContext, R.color.color_6));
            countryLayout.setSelected(false);
        }
    }

    public void updateSelectIndex(String filterCountry) {
        // Starts at -1 so the first increment gives 0. For codes A, B, C and filter B, count
        // reaches 1 and row 1 becomes selected.
        int count = -1;
        for (CountryBean bean : mList) {
            count++;
            // Only the first matching code is used; with no match, clickPosition keeps its old
            // value and no redraw happens. filterCountry must not be null when the list has rows,
            // since equals is called on it.
            if (filterCountry.equals(bean.getCode())) {
                clickPosition = count;
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onItemViewClick(int position, CountryBean bean) {
        // No notify call is made here, so this method itself redraws no row.
        clickPosition = position;
        // The popup's item listener gets the picked country.
        if (mListener != null) {
            mListener.onItemSelected(position, bean);
        }
    }

}
