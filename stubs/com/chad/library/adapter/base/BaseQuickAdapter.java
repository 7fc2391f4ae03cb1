// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter: one item layout, convert(helper, item), data list, item clicks.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) { this(layoutResId, null); }

    protected abstract void convert(K helper, T item);

    public List<T> getData() { return mData; }

    public T getItem(int position) { return position >= 0 && position < mData.size() ? mData.get(position) : null; }

    public void setNewData(List<T> data) { mData = data == null ? new ArrayList<>() : data; notifyDataSetChanged(); }

    public void addData(Collection<? extends T> data) {
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void addData(T item) { mData.add(item); notifyItemInserted(mData.size() - 1); }

    public void setOnItemClickListener(OnItemClickListener listener) { onItemClickListener = listener; }

    public final OnItemClickListener getOnItemClickListener() { return onItemClickListener; }

    @Override public int getItemCount() { return mData.size(); }

    @SuppressWarnings("unchecked")
    @Override public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Always builds a plain BaseViewHolder cast to K, where the real adapter creates K itself;
        // only the item view gets a click listener, and with no headers, footers, empty view or
        // load-more, positions are plain data indexes.
        K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(this, v, pos);
        });
        return holder;
    }

    @Override public void onBindViewHolder(K holder, int position) { convert(holder, getItem(position)); }
}
