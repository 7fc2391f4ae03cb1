/*
 * Payment method list with single selection. clickPosition marks the checked row. A tap updates
 * it, redraws every row so the checkmark moves, then passes the payment to mListener.
 */
package com.cb.peachu.storeui.adapter;

import app.callback.ImageLoader2;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.peachu.storeui.R;
import com.library.common.base.BaseRVAdapter;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.Payment;

public class NormalPaymentAdapter extends BaseRVAdapter<Payment> {

    /**
     * This is a list index, not a payment id. It starts at 0, so the first payment shows as
     * checked before any tap. If the list is shorter than this index, no row is checked.
     */
    private int clickPosition = 0;

    public NormalPaymentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_normal_payment;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        ImageView iv_payment_icon = (ImageView) holder.getView(R.id.iv_payment_icon);
        ImageView iv_checked = (ImageView) holder.getView(R.id.iv_checked);
        TextView payment_name_tv = (TextView) holder.getView(R.id.payment_name_tv);
        Payment payment = mList.get(position);
        ImageLoader2.loadImage(mContext, payment.getIcon(), iv_payment_icon, R.drawable.shape_placeholder);
        payment_name_tv.setText(payment.getName());
        // Exactly one row gets the selected icon; every other row is reset to the default icon,
        // which keeps recycled holders correct.
        if (clickPosition == position) {
            iv_checked.setBackgroundResource(R.drawable.ic_check_small_sel);
        } else {
            iv_checked.setBackgroundResource(R.drawable.ic_check_small_def);
        }
    }

    @Override
    public void onItemViewClick(int position, Payment entity) {
        clickPosition = position;
        // A full refresh is needed so the previously checked row rebinds with the default icon.
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onItemSelected(position, entity);
        }
    }
}
