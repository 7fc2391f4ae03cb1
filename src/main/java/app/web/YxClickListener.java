/*
 * Click listener that hands a click to one of three static YxListActivity handlers, chosen by the
 * code given at construction.
 */
package app.web;

import android.view.View;

import com.cb.yx.YxListActivity;

public final class YxClickListener implements View.OnClickListener {
    public final int type;
    public final YxListActivity activity;

    public YxClickListener(YxListActivity activity, int code) {
        this.type = code;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 is back and 1 is coin; every other code goes to onCoinAddClick.
        switch (this.type) {
            case 0:
                YxListActivity.onBackClick(this.activity, view);
                break;
            case 1:
                YxListActivity.onCoinClick(this.activity, view);
                break;
            default:
                YxListActivity.onCoinAddClick(this.activity, view);
                break;
        }
    }
}
