/*
 * Banner adapter that shows each album photo in a zoomable PhotoView. When the album is unlocked,
 * or for positions 0 and 1, it loads the full image with Glide; any other position loads through
 * ImageLoader2 with a blur transformation.
 */
package com.cb.peachu.ugc;

import app.callback.ImageLoader2;

import jp.wasabeef.glide.transformations.BlurTransformation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.library.common.holder.SuperViewHolder;
import com.luck.picture.lib.photoview.PhotoView;
import com.net.httpworker.entity.AlbumBean;
import com.youth.banner.adapter.BannerAdapter;

import options.ImageRequestOptions;

import java.util.List;

public class PhotoPreviewAdapter extends BannerAdapter<AlbumBean, SuperViewHolder> {

    /**
     * Read on each bind, so a change shows only on pages bound afterwards.
     */
    private boolean mIsUnlock;

    public PhotoPreviewAdapter(List<AlbumBean> mData) {
        super(mData);
    }

    public void setIsUnlock(boolean isUnlock) {
        mIsUnlock = isUnlock;
    }

    @Override
    public void onBindView(SuperViewHolder holder, AlbumBean data, int position, int size) {
        PhotoView itemView = (PhotoView) holder.getView(R.id.photoView);
        if (mIsUnlock) {
            Context context = itemView.getContext();
            String resource = data.getResource();
            // Clears ImageLoader2's static listener before the direct Glide load.
            ImageLoader2.requestListener = null;
            if (context != null) {
                // Any exception from the Glide load is printed and swallowed, so the page stays
                // without the new image.
                try {
                    Glide.with(context).load(resource).into(itemView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The same threshold as the activity's unlock prompt: the first two photos stay clear
            // while the album is locked.
            if (position < 2) {
                Context context = itemView.getContext();
                String resource = data.getResource();
                ImageLoader2.requestListener = null;
                if (context != null) {
                    try {
                        Glide.with(context).load(resource).into(itemView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // BlurTransformation(50, 3) blurs with radius 50 after downsampling by 3.
                ImageLoader2.loadWithOptions(itemView.getContext(), data.getResource(), itemView, ImageRequestOptions.ofTransformation(new BlurTransformation(50, 3)));
            }
        }
    }

    @Override
    public SuperViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_preview_list, parent, false));
    }
}
