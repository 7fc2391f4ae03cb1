/*
 * Player with no controls, built on an empty layout. After the base handler runs, fullscreen touch
 * gestures are switched off. The texture view can be read out, and releasing videos also frees the
 * shared manager's media player.
 */
package com.video.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    /**
     * 全屏幕按键处理
     */
    @Override
    public final void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // Super runs first, so the three gesture flags it may set are cleared afterwards.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;
        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;
        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }

    public TextureView getTexturView() {
        View renderView = mTextureView.getShowView();
        if (renderView != null) {
            // The cast assumes a TextureView render; any other view type throws
            // ClassCastException.
            return (TextureView) renderView;
        } else {
            return null;
        }
    }

    @Override
    public final void releaseVideos() {
        super.releaseVideos();
        GSYVideoManager.instance().releaseMediaPlayer();
    }
}
