/*
 * Base adapter for a vlayout DelegateAdapter section that keeps items in its own list and leaves
 * layout and binding to subclasses. Each bind installs an ItemClickListener that calls onItemClick
 * with the bound position. List changes happen under the list's lock and are followed by matching
 * range notifications. refreshList merges in only items that are not already present.
 */
package com.library.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.library.common.holder.SuperViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p/>
 * 功能：【VLayout的适配器】
 */


public abstract class BaseVLayoutAdapter<T> extends DelegateAdapter.Adapter<SuperViewHolder> {
    public Context mContext;
    protected final List<T> mList = new ArrayList<>();

    public BaseVLayoutAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        // Inflates with the parent's context rather than the stored mContext.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                getLayoutId(pos), parent, false);
        return new SuperViewHolder(itemView);
    }

    public abstract int getLayoutId(int pos);

    @Override
    public void onBindViewHolder(final SuperViewHolder holder, final int pos) {
        onBindItemView(holder, pos);
        holder.itemView.setOnClickListener(new ItemClickListener(this, pos, 1));
    }

    public void onItemClick(int position) {
    }

    public abstract void onBindItemView(SuperViewHolder holder, int pos);

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<T> getList() {
        return mList;
    }

    public void add(T data) {
        // Null items are ignored.
        if (data == null) return;

        synchronized (mList) {
            int start = mList.size();

            if (mList.add(data)) {
                notifyItemRangeInserted(start, 1);
            }
        }
    }

    public void addAllToFirst(Collection<T> data) {
        if (data == null || data.size() <= 0) return;

        synchronized (mList) {
            if (mList.addAll(0, data)) {
                notifyItemRangeInserted(0, data.size());
            }
        }
    }

    public void addAll(Collection<T> data) {
        if (data == null || data.size() <= 0) return;

        synchronized (mList) {
            int start = mList.size();
            if (mList.addAll(data)) {
                notifyItemRangeInserted(start, data.size());
            }
        }
    }

    public void remove(int location) {
        synchronized (mList) {
            mList.remove(location);

            notifyItemRemoved(location);

            // The size here is taken after removal. With 5 items, removing index 1 leaves 4 and
            // rebinds 3 rows starting at 1; removing the last item rebinds none.
            if (location != mList.size()) {
                notifyItemRangeChanged(location, mList.size() - location);
            }
        }
    }

    public void clear() {
        synchronized (mList) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    public void addToPostion(int pos, T data) {
        // Null data or a negative index is ignored, but an index past the end still throws from
        // the list.
        if (data == null || pos < 0) {
            return;
        }
        synchronized (mList) {
            mList.add(pos, data);

            notifyItemInserted(pos);
            notifyItemRangeChanged(pos, getItemCount() - pos);
        }
    }


    public void refreshList(Collection<T> data) {
        if (data == null || data.size() <= 0) return;

        synchronized (mList) {
            int size = mList.size();
            // Merges only when the adapter already holds items and the sizes differ, so an empty
            // adapter or an equal-sized input does nothing. Items already contained, by equals,
            // are skipped, and only the appended tail is reported. For example, with 3 items held
            // and an input of 5 containing 2 new ones, the range from 3 to 4 is inserted.
            if (mList.size() > 0 && mList.size() != data.size()) {
                for (T entity : data) {
                    if (!mList.contains(entity)) {
                        mList.add(entity);
                    }
                }
                notifyItemRangeInserted(size, mList.size() - size);
            }
        }

    }

}
