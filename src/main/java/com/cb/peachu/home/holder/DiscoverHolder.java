/*
 * Holds one list cell whose video player, found once at construction, is reconfigured on each bind
 * to play the anchor's cover video. The option builder is kept per holder and reused, so every
 * bind overwrites the previous URL and position before build applies them to the same player.
 */
package com.cb.peachu.home.holder;

import app.player.PlayerEventAdapter;

import android.view.View;

import com.cb.peachu.home.R;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.AnchorBean;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.video.videoplayer.DiscoverCoverVideo;

public class DiscoverHolder extends SuperViewHolder {
    public static final String TAG = "DiscoverHolder";
    private DiscoverCoverVideo gsyVideoPlayer;
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

    public DiscoverHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Static accessor returning the same player as getPlayer.
     */
    public static DiscoverCoverVideo playerOf(DiscoverHolder holder) {
        return holder.gsyVideoPlayer;
    }

    private void initView() {
        gsyVideoPlayer = getView(R.id.video_player);
    }

    public DiscoverCoverVideo getPlayer() {
        return gsyVideoPlayer;
    }

    /**
     * Builds looping, cache-while-playing options tagged with TAG and the adapter position, then
     * prefetches the same URL.
     */
    public void onBind(final int position, final AnchorBean data) {
        final String cover_video = data.getCover_video();
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(cover_video)
                .setLooping(true)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setPlayPosition(position)
                .setVideoAllCallBack(new PlayerEventAdapter(this, 2))
                .build(gsyVideoPlayer);
        gsyVideoPlayer.prefetch(cover_video);
        // This is a static setting on GSYVideoType, so each bind changes it globally, not just for
        // this player.
        GSYVideoType.setShowType(4);
    }
}
