/*
 * One click listener type shared by several hosts, with id choosing how value is cast. With id 0,
 * value is a BaseRVAdapter whose item at position goes to onItemViewClick. With id 1, value is a
 * BaseVLayoutAdapter that receives onItemClick. Any other id switches a ViewPager to position.
 */
package com.library.common.base;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ItemClickListener implements View.OnClickListener {

    public final Object value;
    public final int id;
    public final int position;

    public ItemClickListener(Object value, int position, int i) {
        this.id = i;
        this.value = value;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        BaseRVAdapter adapter;

        switch (id) {
            case 0:
                adapter = (BaseRVAdapter) this.value;
                try {
                    // An empty list skips the call, and other failures, such as a stale position,
                    // are printed rather than thrown.
                    if (adapter.mList.size() != 0) {
                        adapter.onItemViewClick(position, adapter.mList.get(position));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            return;
            case 1:
                ((BaseVLayoutAdapter) this.value).onItemClick(this.position);
                return;
            default:
                ((ViewPager) this.value).setCurrentItem(this.position);
                return;
        }
    }
}
