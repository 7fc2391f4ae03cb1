/*
 * Builds a row for one received gift: a 48dp picture loaded through Glide and white "x" + combo
 * text. The item is stored as the row's tag so callers can get it back from the view.
 */
package giftlist;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.gift.GiftBasketItem;

/** Builds the view of one received in-call gift: its picture and "x combo". */
public class CallGiftAdapter {
    public View createView(Context context, GiftBasketItem item) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        ImageView pic = new ImageView(context);
        row.addView(pic, new LinearLayout.LayoutParams(size, size));
        // Glide loads the image asynchronously, tied to this context's lifecycle, so the row is
        // returned before the picture appears.
        Glide.with(context).load(item.giftPic).into(pic);
        TextView combo = new TextView(context);
        combo.setText("x" + item.combo);
        combo.setTextColor(0xFFFFFFFF);
        combo.setTextSize(20);
        row.addView(combo);
        // Lets click or update code read the GiftBasketItem back from the view.
        row.setTag(item);
        return row;
    }
}
