/*
 * Binds album entries as a strip of thumbnails and tracks three indices: the selected item, an
 * item waiting with the progress bar shown, and an item in the started state. Locked entries load
 * a blurred image and show the lock icon, plus the video tag when the entry has a video URL.
 * Unlocked entries pick their overlay from the two video indices. Callers move an item through
 * startVideo and then stopLoading, while stopVideo clears both video indices.
 */
package com.cb.peachu.home.adapter;

import app.callback.ImageLoader2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cb.peachu.home.R;
import com.library.common.base.BaseRVAdapter;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.AlbumVideoBean;

import jp.wasabeef.glide.transformations.BlurTransformation;
import options.ImageRequestOptions;

public class AnchorImgAdapter extends BaseRVAdapter<AlbumVideoBean> {

    private int selectPos = 0;
    /**
     * Both video indices use -1 for no item. Otherwise they hold positions in mList.
     */
    private int loadingPos = -1;
    private int playPos = -1;

    public AnchorImgAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_anchor_img;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        AlbumVideoBean bean = mList.get(position);
        ImageView ivPhoto = holder.getView(R.id.iv_photo);
        ImageView ivLoading = holder.getView(R.id.iv_loading);
        ProgressBar progressBar = holder.getView(R.id.progressBar);
        LinearLayout rootView = holder.getView(R.id.rootView);
        ImageView ivPlay = holder.getView(R.id.iv_play);
        ImageView ivLock = holder.getView(R.id.iv_lock);
        ImageView ivVideoTag = holder.getView(R.id.iv_video_tag);

        rootView.setSelected(position == selectPos);
        ImageLoader2.loadWithPlaceholder(mContext, bean.getImg(), ivPhoto, R.drawable.shape_placeholder);
        if (bean.isLock()) {
            ivLock.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.GONE);
            ivLoading.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // BlurTransformation with radius 25 and sampling 3.
            ImageLoader2.loadWithOptions(mContext, bean.getImg(), ivPhoto, ImageRequestOptions.ofTransformation(new BlurTransformation(25, 3)));
            if (!TextUtils.isEmpty(bean.getVideo())) {
                ivVideoTag.setVisibility(View.VISIBLE);
            } else {
                ivVideoTag.setVisibility(View.GONE);
            }
        } else {
            ivLock.setVisibility(View.GONE);
            ImageLoader2.load(mContext, bean.getImg(), ivPhoto);
            // The started item shows ivLoading only, and the waiting item shows the progress bar
            // only.
            if (position == playPos) {
                progressBar.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
                ivLoading.setVisibility(View.VISIBLE);
            } else if (position == loadingPos) {
                progressBar.setVisibility(View.VISIBLE);
                ivLoading.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
            } else {
                // An idle unlocked item shows ivLoading only when its entry has a video URL, and
                // never the play icon or progress bar.
                if (!TextUtils.isEmpty(bean.getVideo())) {
                    ivLoading.setVisibility(View.VISIBLE);
                } else {
                    ivLoading.setVisibility(View.GONE);
                }
                ivPlay.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemViewClick(int position, AlbumVideoBean item) {
        selectPos = position;
        // Rebinding every row clears the old selection highlight before the listener is told.
        notifyItemRangeChanged(0, getItemCount());

        if (mListener != null) {
            mListener.onItemSelected(position, item);
        }
    }

    public void startVideo(int pos) {
        // Example with loadingPos 2 and playPos -1, then startVideo(5): stopLoading(2) sets
        // playPos to 2, then stopVideo(2) resets both to -1, and finally loadingPos becomes 5.
        // Only item 5 ends up waiting and none is started.
        if (loadingPos != -1) {
            stopLoading(loadingPos);
        }
        if (playPos != -1) {
            stopVideo(playPos);
        }
        loadingPos = pos;
        notifyItemChanged(pos);
    }

    /**
     * Moves pos from waiting to started and rebinds just that row.
     */
    public void stopLoading(int pos) {
        loadingPos = -1;
        playPos = pos;
        notifyItemChanged(pos);
    }

    /**
     * pos is not read and no rebind is requested, so rows keep their overlay until they are next
     * bound.
     */
    public void stopVideo(int pos) {
        playPos = -1;
        loadingPos = -1;
    }

}
