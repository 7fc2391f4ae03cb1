// Stand-in for GSYVideoPlayer's GSYVideoManager: tracks the one playing view, its tag/position and mute flag.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class GSYVideoManager {
    private static GSYVideoManager instance;
    private GSYMediaPlayerListener listener;
    private String playTag = "";
    private int playPosition = -22;
    private boolean needMute;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) instance = new GSYVideoManager();
        return instance;
    }

    public static void onPause() { GSYMediaPlayerListener l = instance().listener; if (l != null) l.onVideoPause(); }

    public static void onResume() { GSYMediaPlayerListener l = instance().listener; if (l != null) l.onVideoResume(); }

    public static void releaseAllVideos() {
        GSYMediaPlayerListener l = instance().listener;
        if (l != null) l.onCompletion();
        instance().releaseMediaPlayer();
    }

    public GSYMediaPlayerListener listener() { return listener; }

    public void setListener(GSYMediaPlayerListener l) { listener = l; }

    public String getPlayTag() { return playTag; }

    public void setPlayTag(String tag) { playTag = tag == null ? "" : tag; }

    public int getPlayPosition() { return playPosition; }

    public void setPlayPosition(int position) { playPosition = position; }

    public boolean isNeedMute() { return needMute; }

    public void setNeedMute(boolean mute) { needMute = mute; }

    /**
     * With no media player in this stub, playing is read from the listener view's state flag, not
     * from a player.
     */
    public boolean isPlaying() { return listener instanceof GSYVideoView && ((GSYVideoView) listener).getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING; }

    public void pause() { if (listener != null) listener.onVideoPause(); }

    public long getCurrentPosition() { return listener instanceof GSYVideoView ? ((GSYVideoView) listener).getCurrentPositionWhenPlaying() : 0; }

    public void releaseMediaPlayer() { listener = null; playTag = ""; playPosition = -22; }
}
