/*
 * Starts playback of a preview item when clicked, passing the holder's item view and the bound
 * position to ImgPreviewAdapter.playVideo.
 */
package com.cb.peachu.home.adapter;

import android.view.View;

import com.library.common.holder.SuperViewHolder;

public final class VideoPlayClickListener implements View.OnClickListener {
    public final ImgPreviewAdapter adapter;

    public final SuperViewHolder holder;

    public final int position;

    public VideoPlayClickListener(ImgPreviewAdapter imgPreviewAdapter, SuperViewHolder superViewHolder, int i) {
        this.adapter = imgPreviewAdapter;
        this.holder = superViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // The item view is read from the holder at click time, while the position is the one fixed
        // when this listener was built.
        View itemView = this.holder.itemView;
        int pos = this.position;
        ImgPreviewAdapter imgPreviewAdapter = this.adapter;
        imgPreviewAdapter.playVideo(itemView, pos);
    }
}
