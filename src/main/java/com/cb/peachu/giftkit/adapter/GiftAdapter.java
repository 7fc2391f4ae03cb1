/*
 * Binds gift entries into grid cells that show each gift's name, price and picture, and marks one
 * cell as selected. The constructor works out a usable width from the display once, and every bind
 * sizes its cell to a quarter of that width. A tap makes the tapped position the selection and
 * rebinds every cell.
 */
package com.cb.peachu.giftkit.adapter;

import app.callback.ImageLoader2;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.peachu.giftkit.R;
import com.library.common.base.BaseRVAdapter;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.GiftsBean;

import gift.GiftClickListener;

import app.session.ViewUtils;

public class GiftAdapter extends BaseRVAdapter<GiftsBean> {

    /**
     * Index of the selected cell. It starts at 0, so the first gift shows as selected before any
     * tap.
     */
    private int clickPosition = 0;
    private GiftClickListener listener;
    private final WindowManager windowManager;
    private final int mWidth;

    public GiftAdapter(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Display width minus 16dp, measured once. Example: a 1080 px display at density 3 gives
        // 1080 - 48 = 1032.
        mWidth = windowManager.getDefaultDisplay().getWidth() - ViewUtils.dpToPx(context, 16.0F);
    }

    public void setOnItemClickListener(GiftClickListener listener) {
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_gift_list;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        ImageView ivGift = holder.getView(R.id.iv_gift);
        TextView tvGiftName = holder.getView(R.id.tv_gift_name);
        TextView tvGiftPrice = holder.getView(R.id.tv_gift_price);

        GiftsBean bean = mList.get(position);
        tvGiftName.setText(bean.getName());
        tvGiftPrice.setText(String.valueOf(bean.getPrice()));
        Log.i("GiftAdapter", "url=" + bean.getMid_pic());
        ImageLoader2.loadWithPlaceholder(mContext, bean.getMid_pic(), ivGift, R.drawable.icon_gift_default);

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Four cells per row, each shrunk by 16 px. With mWidth 1032 this gives 1032 / 4 - 16 =
        // 258 - 16 = 242 px, using integer division.
        layoutParams.width = mWidth / 4 - 16;
        holder.itemView.setLayoutParams(layoutParams);

        holder.itemView.setSelected(position == clickPosition);
    }

    @Override
    public void onItemViewClick(int position, GiftsBean item) {
        clickPosition = position;
        // Rebinding everything is what clears the selected state from the previously chosen cell.
        notifyDataSetChanged();

    }

}
