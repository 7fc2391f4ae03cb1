// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: the state-to-UI changes (start button, loading, thumb, bottom bar); built in code when getLayoutId() is 0.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    public StandardGSYVideoPlayer(Context context) { super(context); }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override public int getLayoutId() { return 0; }

    @Override public void startPlayLogic() { prepareVideo(); }

    @Override protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL: changeUiToNormal(); break;
            case CURRENT_STATE_PREPAREING: changeUiToPreparingShow(); break;
            case CURRENT_STATE_PLAYING: changeUiToPlayingShow(); break;
            case CURRENT_STATE_PLAYING_BUFFERING_START: changeUiToPlayingBufferingShow(); break;
            // Pause, error and completion share one layout in this stub, where
            // StandardGSYVideoPlayer gives each its own changeUiTo method.
            default: changeUiToStopped(); break;
        }
    }

    private void show(int start, int loading, int thumb, int bottom) {
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomContainer, bottom);
        updateStartImage();
    }

    protected void changeUiToNormal() { show(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE); }

    protected void changeUiToPreparingShow() { show(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE); }

    protected void changeUiToPlayingShow() { show(VISIBLE, INVISIBLE, INVISIBLE, VISIBLE); }

    protected void changeUiToPlayingBufferingShow() { show(INVISIBLE, VISIBLE, INVISIBLE, VISIBLE); }

    protected void changeUiToStopped() { show(VISIBLE, INVISIBLE, mCurrentState == CURRENT_STATE_PAUSE ? INVISIBLE : VISIBLE, VISIBLE); }

    protected void updateStartImage() { if (mStartButton != null) mStartButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING); }
}
