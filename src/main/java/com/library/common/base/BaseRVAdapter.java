/*
 * Base RecyclerView adapter that keeps items in its own list and leaves layout choice and binding
 * to subclasses through getLayoutId and onBindItemView. Each bind attaches new click and
 * long-click listeners that carry the row's position and route back to onItemViewClick and
 * onItemViewLongClick with the item at that position. Mutating methods change the list under the
 * list's own lock and then issue the matching insert, remove or change notifications. Item ids are
 * simply positions.
 */
package com.library.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.library.common.holder.SuperViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p/>
 * 功能：【RecyclerView适配器】
 */


public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    public final Context mContext;
    public final LayoutInflater inflater;

    /**
     * Owned by the adapter. getList exposes it, and changes made directly through that reference
     * bypass the notifications issued below.
     */
    public final List<T> mList = new ArrayList<>();
    public OnItemClickListener mListener;

    public BaseRVAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(getLayoutId(viewType), parent, false);
        return new SuperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        // The position is captured at bind time, which is why the insert and remove methods rebind
        // shifted rows so that later clicks report the right index.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, 0));

        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, position));

        onBindItemView(holder, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public abstract void onBindItemView(SuperViewHolder holder, int position);

    public abstract int getLayoutId(int viewType);

    public List<T> getList() {
        return mList;
    }

    public void add(T data) {
        synchronized (mList) {
            int start = mList.size();

            // A null item is ignored, so add(null) leaves both the list and the display unchanged.
            if (null != data) {
                if (mList.add(data)) {
                    notifyItemRangeInserted(start, 1);
                }
            }
        }
    }

    public void addToPostion(int pos, T data) {
        synchronized (mList) {
            mList.add(pos, data);

            notifyItemInserted(pos);
            // Rebinds every row from pos to the end so their stored positions match their new
            // indices. For example, inserting at 2 into 5 items gives 6 items, and 4 rows are
            // rebound.
            notifyItemRangeChanged(pos, getItemCount() - pos);
        }
    }

    public void addAll(Collection<T> data) {
        if (data == null || data.size() <= 0) return;

        synchronized (mList) {
            int start = mList.size();

            if (mList.addAll(data)) {
                // The count is measured after the add, so it equals the number of items appended.
                notifyItemRangeInserted(start, getItemCount() - start);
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


    public void addToFirst(T data) {
        synchronized (mList) {
            mList.add(0, data);
            notifyItemRangeInserted(0, 1);
        }
    }

    public void remove(int location) {
        synchronized (mList) {
            int length = mList.size();

            mList.remove(location);

            notifyItemRemoved(location);

            if (location != length) {
                // length is the size before removal. With 5 items, removing index 1 rebinds 3 rows
                // from 1 so their positions refresh.
                notifyItemRangeChanged(location, length - location - 1);
            }
        }
    }

    public void clear() {
        synchronized (mList) {
            mList.clear();
            // Full refresh, because the removed items are not reported one by one.
            notifyDataSetChanged();
        }
    }

    /**
     * Default no-op hooks; subclasses override them to react to taps and long presses on an item.
     */
    public void onItemViewClick(int pos, T data) {
    }

    public void onItemViewLongClick(int pos, T data) {
    }
}
