/*
 * Reacts to playback events of one preview video and switches the ImgPreviewAdapter's shared views
 * between the still state and the playing state. onPrepared marks this position as the adapter's
 * current play, unmutes, and shows the player while hiding the avatar, play icon and progress bar.
 * Completion, auto-completion and errors set the current play back to -1 and show the avatar and
 * this item's cover. They show this item's play button only if its entry has a non-empty video.
 * The fullscreen callbacks do nothing.
 */
package com.cb.peachu.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import app.util2.AppUtils;

import com.net.httpworker.entity.AlbumVideoBean;
import com.video.videoplayer.AnchorHomeVideo;

import java.util.List;

public final class VideoPlayStateListener extends AppUtils {
    public final ImgPreviewAdapter adapter;

    /**
     * The cover image of this item, shown again whenever playback completes or fails.
     */
    public final ImageView cover;

    public final int position;

    public final AnchorHomeVideo video;

    public VideoPlayStateListener(ImgPreviewAdapter imgPreviewAdapter, AnchorHomeVideo anchorHomeVideo, int i, ImageView imageView) {
        this.adapter = imgPreviewAdapter;
        this.video = anchorHomeVideo;
        this.position = i;
        this.cover = imageView;
    }

    @Override
    public final void onAutoComplete(String str, Object... objArr) {
        ImgPreviewAdapter imgPreviewAdapter = this.adapter;
        List<AlbumVideoBean> list = imgPreviewAdapter.getDatas();
        int i = this.position;
        // position indexes both the adapter's data list and its play-button array, so it must be
        // within both. 8 is View.GONE and 0 is View.VISIBLE.
        if (TextUtils.isEmpty(list.get(i).getVideo())) {
            ImgPreviewAdapter.getArrPlay(imgPreviewAdapter)[i].setVisibility(8);
        } else {
            ImgPreviewAdapter.getArrPlay(imgPreviewAdapter)[i].setVisibility(0);
        }
        ImgPreviewAdapter.getIvAvatar(imgPreviewAdapter).setVisibility(0);
        this.cover.setVisibility(0);
        ImgPreviewAdapter.getProgressBar(imgPreviewAdapter).setVisibility(8);
        // Unlike onComplete, auto-completion also hides the main video player.
        ImgPreviewAdapter.getVideoPlayerMain(imgPreviewAdapter).setVisibility(8);
        // -1 clears the adapter's current play, the value that onPrepared replaces with a real
        // position.
        ImgPreviewAdapter.setCurrentPlay(imgPreviewAdapter, -1);
    }

    @Override
    public final void onComplete(String str, Object... objArr) {
        ImgPreviewAdapter imgPreviewAdapter = this.adapter;
        List<AlbumVideoBean> list = imgPreviewAdapter.getDatas();
        int i = this.position;
        if (TextUtils.isEmpty(list.get(i).getVideo())) {
            ImgPreviewAdapter.getArrPlay(imgPreviewAdapter)[i].setVisibility(8);
        } else {
            ImgPreviewAdapter.getArrPlay(imgPreviewAdapter)[i].setVisibility(0);
        }
        ImgPreviewAdapter.getIvAvatar(imgPreviewAdapter).setVisibility(0);
        ImgPreviewAdapter.getProgressBar(imgPreviewAdapter).setVisibility(8);
        this.cover.setVisibility(0);
        ImgPreviewAdapter.setCurrentPlay(imgPreviewAdapter, -1);
    }

    @Override
    public final void onEnterFullscreen(String str, Object... objArr) {
    }

    @Override
    public final void onPlayError(String str, Object... objArr) {
        ImgPreviewAdapter imgPreviewAdapter = this.adapter;
        List<AlbumVideoBean> list = imgPreviewAdapter.getDatas();
        int i = this.position;
        if (TextUtils.isEmpty(list.get(i).getVideo())) {
            ImgPreviewAdapter.getArrPlay(imgPreviewAdapter)[i].setVisibility(8);
        } else {
            ImgPreviewAdapter.getArrPlay(imgPreviewAdapter)[i].setVisibility(0);
        }
        ImgPreviewAdapter.getIvAvatar(imgPreviewAdapter).setVisibility(0);
        ImgPreviewAdapter.getVideoPlayerMain(imgPreviewAdapter).setVisibility(8);
        this.cover.setVisibility(0);
        // An error also clears the loading indicator and sets the shared GSYVideoManager back to
        // muted, undoing the unmute done in onPrepared.
        this.video.hideLoading();
        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
        ImgPreviewAdapter.getProgressBar(imgPreviewAdapter).setVisibility(8);
        ImgPreviewAdapter.setCurrentPlay(imgPreviewAdapter, -1);
    }

    @Override
    public final void onPrepared(String str, Object... objArr) {
        AnchorHomeVideo anchorHomeVideo = this.video;
        anchorHomeVideo.isIfCurrentIsFullscreen();
        // Sound is switched on through the shared GSYVideoManager instance only once the video is
        // prepared.
        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
        ImgPreviewAdapter imgPreviewAdapter = this.adapter;
        ImgPreviewAdapter.setCurrentPlay(imgPreviewAdapter, this.position);
        anchorHomeVideo.hideLoading();
        anchorHomeVideo.setVisibility(0);
        ImgPreviewAdapter.getIvAvatar(imgPreviewAdapter).setVisibility(8);
        ImgPreviewAdapter.getIvPlay(imgPreviewAdapter).setVisibility(8);
        ImgPreviewAdapter.getProgressBar(imgPreviewAdapter).setVisibility(8);
    }

    @Override
    public final void onQuitFullscreen(String str, Object... objArr) {
    }
}
