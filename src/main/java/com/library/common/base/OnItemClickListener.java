/*
 * Callback that receives a selected item's position and its data object.
 */
package com.library.common.base;

/**
 * <p/>
 * 功能：【RecyclerView Item的事件监听】
 */


public interface OnItemClickListener {
    void onItemSelected(int pos, Object data);
}
