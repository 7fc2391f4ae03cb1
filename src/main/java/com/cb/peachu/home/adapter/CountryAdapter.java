/*
 * Shows country chips with a code and an icon, capped at four, and highlights the chip at
 * clickPosition with white text. The selection changes on a tap, through updateSelectIndex by
 * exact code, or through selectUserCountry. selectUserCountry finds the stored user country by
 * name and swaps it into the second slot so it lands within the four visible chips.
 */
package com.cb.peachu.home.adapter;

import app.callback.ImageLoader2;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cb.peachu.home.R;
import com.library.common.base.BaseRVAdapter;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.CountryBean;

import app.account.PreferenceStore;
import app.account.MultiCallback;

import java.util.Collections;

public class CountryAdapter extends BaseRVAdapter<CountryBean> {

    /**
     * Index of the highlighted chip. It starts at 0, so the first chip is highlighted before any
     * choice.
     */
    private int clickPosition = 0;
    public CountryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // At most four chips are bound. A list of 10 gives 4 and a list of 2 gives 2; entries past
        // index 3 are never shown.
        int listSize = mList.size();
        int itemCount = 4;
        return Math.min(listSize, itemCount);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_country_home;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        LinearLayout countryLayout = holder.getView(R.id.country_layout);
        TextView tvCountryName = holder.getView(R.id.tv_country_name);
        ImageView ivCountryIcon = holder.getView(R.id.iv_country_icon);

        CountryBean bean = mList.get(position);
        tvCountryName.setText(bean.getCode());
        ImageLoader2.loadWithPlaceholder(mContext, bean.getIcon(), ivCountryIcon, R.drawable.shape_placeholder);

        if (clickPosition == position) {
            countryLayout.setSelected(true);
            tvCountryName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            tvCountryName.setTextColor(ContextCompat.getColor(mContext, R.color.color_6));
            countryLayout.setSelected(false);
        }
    }

    @Override
    public void onItemViewClick(int position, CountryBean item) {
        // No rebind happens here, so the highlight moves only when something later rebinds the
        // list.
        clickPosition = position;
        if (mListener != null) {
            // The hot list's item listener gets the tapped country chip.
            mListener.onItemSelected(position, item);
        }
    }

    public void updateSelectIndex(String code) {
        // index starts at -1 and is incremented before the compare, so the first entry is 0. A
        // code that is not found leaves clickPosition unchanged and skips the rebind. A null code
        // throws on equals.
        int index = -1;
        for (CountryBean bean : mList) {
            index++;
            if (code.equals(bean.getCode())) {
                clickPosition = index;
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void selectUserCountry() {
        // An empty stored name, including the default when nothing is stored, leaves the list and
        // selection untouched.
        String userCountryName = MultiCallback.getInstance().preferenceStore.getString("user_country_name", "");
        if (userCountryName.isEmpty()) {
            return;
        }

        try {
            int index = -1;
            for (CountryBean bean : mList) {
                index++;
                // Matches the stored name without regard to case, whereas updateSelectIndex
                // compares codes exactly.
                if (userCountryName.equalsIgnoreCase(bean.getName())) {
                    // Swapping into index 1 needs at least two items. With a single item the
                    // target is index 0, so the swap leaves the list as it is.
                    clickPosition = Math.min(1, mList.size() - 1);
                    // Example: with [A, B, C, D, E] and the user country E at index 4,
                    // clickPosition becomes 1 and the list becomes [A, E, C, D, B]. E is now
                    // inside the four visible chips and highlighted.
                    Collections.swap(mList, clickPosition, index);
                    notifyDataSetChanged();
                    return;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
