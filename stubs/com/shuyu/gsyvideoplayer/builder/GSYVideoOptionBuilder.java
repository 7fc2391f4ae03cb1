// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder: collects options and applies them to a player.
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoOptionBuilder {
    private String url, title = "", playTag = "";
    private int playPosition = -22;
    private boolean touchWiget = true, cacheWithPlay, rotateViewAuto = true, lockLand, showFullAnimation = true, needLockFull,
            startAfterPrepared = true, looping;
    private VideoAllCallBack callBack;

    public GSYVideoOptionBuilder setUrl(String v) { url = v; return this; }

    public GSYVideoOptionBuilder setVideoTitle(String v) { title = v; return this; }

    public GSYVideoOptionBuilder setPlayTag(String v) { playTag = v; return this; }

    public GSYVideoOptionBuilder setPlayPosition(int v) { playPosition = v; return this; }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean v) { touchWiget = v; return this; }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean v) { cacheWithPlay = v; return this; }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean v) { rotateViewAuto = v; return this; }

    public GSYVideoOptionBuilder setLockLand(boolean v) { lockLand = v; return this; }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean v) { showFullAnimation = v; return this; }

    public GSYVideoOptionBuilder setNeedLockFull(boolean v) { needLockFull = v; return this; }

    public GSYVideoOptionBuilder setStartAfterPrepared(boolean v) { startAfterPrepared = v; return this; }

    public GSYVideoOptionBuilder setLooping(boolean v) { looping = v; return this; }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack v) { callBack = v; return this; }

    public void build(GSYBaseVideoPlayer player) {
        player.setIsTouchWiget(touchWiget);
        player.setRotateViewAuto(rotateViewAuto);
        player.setLockLand(lockLand);
        player.setShowFullAnimation(showFullAnimation);
        player.setNeedLockFull(needLockFull);
        player.setStartAfterPrepared(startAfterPrepared);
        player.setLooping(looping);
        player.setPlayTag(playTag);
        player.setPlayPosition(playPosition);
        player.setVideoAllCallBack(callBack);
        // A null cache path and no request headers reach the player here, where GSYVideoPlayer's
        // builder passes its cache path and header map to setUp.
        player.setUp(url, cacheWithPlay, null, title);
    }
}
