/*
 * Long-click listener for a BaseRVAdapter row that passes the stored position and the item at that
 * position to onItemViewLongClick.
 */
package com.library.common.base;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final BaseRVAdapter value;
    public final int position;

    public ItemLongClickListener(BaseRVAdapter baseRVAdapter, int i) {
        this.value = baseRVAdapter;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        try {
            value.onItemViewLongClick(position, value.mList.get(position));
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return true;
    }
}
