/*
 * Cover player on the login cover layout. After init it shows its cover in states -1, 0 or 7, and
 * it starts playback directly instead of asking about Wi-Fi.
 */
package com.video.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带封面的
 */
public class FakeCallCoverVideo extends StandardGSYVideoPlayer {

    public FakeCallCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FakeCallCoverVideo(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_video_cover;
    }

    @Override
    public final void init(Context context) {
        super.init(context);
        // In other states the cover keeps the visibility the base init left on it.
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == 0 || mCurrentState == 7)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public final void showWifiDialog() {
        //忽略对话框，直接开始播放
        startPlayLogic();
    }


}
