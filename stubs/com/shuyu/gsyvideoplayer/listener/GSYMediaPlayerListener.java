// Stand-in for GSYVideoPlayer's GSYMediaPlayerListener (the player the manager drives).
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onCompletion();

    void onVideoPause();

    void onVideoResume();

    void onVideoResume(boolean seek);
}
