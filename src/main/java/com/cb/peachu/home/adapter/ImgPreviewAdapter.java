/*
 * Binds each album entry to a banner page that holds a zoomable photo, a video player, a play
 * button and a progress bar. While locked, only pages 0 and 1 show plain images and later pages
 * are blurred. After setIsUnlock(true) and a rebind, every image loads plainly, and entries with a
 * video URL get a visible play button. playVideo tears down earlier playback through the
 * GSYVideoManager singleton before it starts the given page's video. Static accessors let the
 * click and playback listener classes read and update the adapter's play state.
 */
package com.cb.peachu.home.adapter;

import app.callback.ImageLoader2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cb.peachu.home.R;
import com.library.common.holder.SuperViewHolder;
import com.luck.picture.lib.photoview.PhotoView;
import com.net.httpworker.entity.AlbumVideoBean;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.video.videoplayer.AnchorHomeVideo;
import com.youth.banner.adapter.BannerAdapter;

import jp.wasabeef.glide.transformations.BlurTransformation;
import options.ImageRequestOptions;

import java.util.List;

/**
 * Banner pages for an album preview. The fields hold the views of the last bound or played video
 * page so that stop can reach them.
 */
public class ImgPreviewAdapter extends BannerAdapter<AlbumVideoBean, SuperViewHolder> {

    private static final String TAG = "ImgPreviewAdapter";
    /**
     * False until setIsUnlock(true); only read while binding, so a change needs a rebind to show.
     */
    private boolean mIsUnlock;
    private ImageView mIvPlay = null;
    private ImageView mIvAvatar = null;
    private ImageView mIvPause = null;
    private ProgressBar progressBar = null;
    private AnchorHomeVideo video_player_main = null;
    /**
     * Position whose video counts as current, or -1. The stop methods reset it only when the
     * manager reports playing, and setCurrentPlay is the only writer of any other value.
     */
    private int currentPlay = -1;
    /**
     * One play button per page, sized from the list at construction. Positions passed to bind and
     * stopVideo(int) must stay below that size.
     */
    private ImageView[] arrPlay;

    public ImgPreviewAdapter(List<AlbumVideoBean> datas) {
        super(datas);
        arrPlay = new ImageView[datas.size()];
    }

    public void setIsUnlock(boolean isUnlock) {
        mIsUnlock = isUnlock;
    }

    @Override
    public SuperViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_preview_list, parent, false);
        return new SuperViewHolder(view);
    }

    @Override
    public void onBindView(SuperViewHolder holder, AlbumVideoBean bean, int position, int size) {
        PhotoView mPhotoView = holder.getView(R.id.photoView);
        AnchorHomeVideo video_player_main = holder.getView(R.id.video_player_main);
        ImageView iv_play = holder.getView(R.id.iv_play);
        ProgressBar progressBar = holder.getView(R.id.pb_loading);

        holder.itemView.setTag(position);

        if (mIsUnlock) {
            ImageLoader2.loadWithPlaceholder(mPhotoView.getContext(), bean.getImg(), mPhotoView, R.drawable.img_profile_head);
            // The play listener is set on every unlocked page, even pages without video whose
            // button is hidden.
            iv_play.setOnClickListener(new VideoPlayClickListener(this, holder, position));
            if (TextUtils.isEmpty(bean.getVideo())) {
                mPhotoView.setVisibility(View.VISIBLE);
                video_player_main.setVisibility(View.GONE);
                iv_play.setVisibility(View.GONE);
                arrPlay[position] = iv_play;
            } else {
                // The page whose video is current keeps its play button hidden when rebound.
                if (currentPlay == position) {
                    iv_play.setVisibility(View.GONE);
                } else {
                    iv_play.setVisibility(View.VISIBLE);
                }
                arrPlay[position] = iv_play;
                stopVideo(); //每次滚动停止播放
                // These fields now point at the most recently bound video page; stopVideo() acts
                // on that page.
                mIvPlay = iv_play;
                // The play button also carries its page position as a tag.
                iv_play.setTag(position);
                mIvAvatar = mPhotoView;
                this.progressBar = progressBar;
                this.video_player_main = video_player_main;
            }
        } else if (position < 2) {
            ImageLoader2.loadWithPlaceholder(mPhotoView.getContext(), bean.getImg(), mPhotoView, R.drawable.img_profile_head);
        } else {
            ImageLoader2.loadWithOptions(mPhotoView.getContext(), bean.getImg(), mPhotoView, ImageRequestOptions.ofTransformation(new BlurTransformation(50, 3)));
        }
    }

    /**
     * Resets the page held in the fields: play button and photo shown, player hidden, play button
     * background cleared, progress bar hidden. Playback is paused, and currentPlay cleared, only
     * if the manager reports playing.
     */
    public void stopVideo() {
        if (mIvPlay != null) {
            mIvPlay.setVisibility(View.VISIBLE);
            if (mIvAvatar != null) {
                mIvAvatar.setVisibility(View.VISIBLE);
            }
            if (video_player_main != null) {
                video_player_main.setVisibility(View.GONE);
            }
            if (mIvPlay != null) {
                mIvPlay.setBackground(null);
            }
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.instance().isPlaying()) {
            com.shuyu.gsyvideoplayer.GSYVideoManager.instance().pause();
            currentPlay = -1;
        }
    }

    /**
     * The play button comes from arrPlay[position] and is shown only when that entry has a video
     * URL. The photo, player and progress bar come from the fields, which hold the last bound or
     * played page and may be a different page than position.
     */
    public void stopVideo(int position) {
        //结束播放后设置未播放状态
        if (arrPlay[position] != null) {
            if (TextUtils.isEmpty(mDatas.get(position).getVideo())) {
                arrPlay[position].setVisibility(View.GONE);
            } else {
                arrPlay[position].setVisibility(View.VISIBLE);
            }
            if (mIvAvatar != null) {
                mIvAvatar.setVisibility(View.VISIBLE);
            }
            if (video_player_main != null) {
                video_player_main.setVisibility(View.GONE);
            }
            if (mIvPlay != null) {
                mIvPlay.setBackground(null);
            }
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.instance().isPlaying()) {
            com.shuyu.gsyvideoplayer.GSYVideoManager.instance().pause();
            currentPlay = -1;
        }
    }

    public void playVideo(View itemView, int position) {
        // Any earlier player is released before a new one is built, so one video at a time uses
        // the shared manager.
        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().releaseMediaPlayer();
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();

        AnchorHomeVideo videoPlayer = (AnchorHomeVideo) itemView.findViewById(R.id.video_player_main);
        ImageView ivPlay = (ImageView) itemView.findViewById(R.id.iv_play);
        AlbumVideoBean item = mDatas.get(position);
        // The fields now point at the tapped page, so play and stop act on its views.
        mIvAvatar = (ImageView) itemView.findViewById(R.id.photoView);
        progressBar = (ProgressBar) itemView.findViewById(R.id.pb_loading);
        video_player_main = videoPlayer;
        mIvPlay = ivPlay;
        // The player is hidden here and shown again just below. The net state is photo and player
        // visible, play button hidden and progress bar visible; nothing in this method hides the
        // progress bar afterwards.
        mIvAvatar.setVisibility(View.VISIBLE);
        videoPlayer.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        video_player_main.setVisibility(View.VISIBLE);
        GSYVideoOptionBuilder videoOption = new GSYVideoOptionBuilder();
        String videoUrl = item.getVideo();
        // Touch gestures are off, looping is off and the video is cached while playing. It starts
        // from position 0 as soon as it is prepared, and the callback gets this adapter, the
        // player, the position and the play button.
        videoOption.setIsTouchWiget(false)
                .setUrl(videoUrl)
                .setLooping(false)
                .setCacheWithPlay(true)
                .setPlayTag(TAG)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setPlayPosition(0)
                .setStartAfterPrepared(true)
                .setVideoAllCallBack(new VideoPlayStateListener(this, videoPlayer, position, ivPlay));
        videoOption.build(videoPlayer);
        // Both are static settings on GSYVideoType, so they apply to every player and not only
        // this one.
        GSYVideoType.setRenderType(0);
        GSYVideoType.setShowType(0);
        videoPlayer.startPlayLogic();
        progressBar.setVisibility(View.VISIBLE);
        mIvPlay.setVisibility(View.GONE);
    }

    /**
     * Static accessors so listener classes can reach the adapter's private play state.
     */
    public static ImageView[] getArrPlay(ImgPreviewAdapter adapter) {
        return adapter.arrPlay;
    }

    /** mDatas for VideoPlayStateListener, which sits outside BannerAdapter's package. */
    public List<AlbumVideoBean> getDatas() {
        return mDatas;
    }

    public static ImageView getIvPlay(ImgPreviewAdapter adapter) {
        return adapter.mIvPlay;
    }

    public static ImageView getIvAvatar(ImgPreviewAdapter adapter) {
        return adapter.mIvAvatar;
    }

    public static ProgressBar getProgressBar(ImgPreviewAdapter adapter) {
        return adapter.progressBar;
    }

    public static AnchorHomeVideo getVideoPlayerMain(ImgPreviewAdapter adapter) {
        return adapter.video_player_main;
    }

    public static void setCurrentPlay(ImgPreviewAdapter imgPreviewAdapter, int i) {
        imgPreviewAdapter.currentPlay = i;
    }
}
