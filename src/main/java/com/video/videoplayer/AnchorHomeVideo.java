/*
 * Home-feed player that keeps its cover visible until a frame is drawn, shows a loading indicator
 * around the start of playback, and toggles only the start button on tap. setViewShowState accepts
 * only show requests for the cover, so the cover is hidden by the surface callbacks, which set its
 * visibility directly. The base class makes the fullscreen and small-window copies; cloneParams
 * carries the animation flag across, and the small copy loses its start button.
 */
package com.video.videoplayer;

import media.HttpProxyFactory;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import app.misc.task.ProxyCache;

import moe.codeest.enviews.ENDownloadView;

public class AnchorHomeVideo extends StandardGSYVideoPlayer {
    
    /**
     * Created on the first getProxy call and reused after that; because the field is public,
     * callers can also assign it directly.
     */
    public ProxyCache proxy;
    private ProxyCache getProxy() {
        if (proxy == null) {
            proxy = HttpProxyFactory.create(mContext, null);
        }
        return proxy;
    }

    public AnchorHomeVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnchorHomeVideo(Context context) {
        super(context);
    }

    @Override
    public final void init(Context context) {
        super.init(context);
        // Forces the cover visible only when the player is in state -1, 0 or 7; in any other state
        // the cover keeps whatever visibility the base init gave it.
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == 0 || mCurrentState == 7)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.discover_video_cover;
    }

    public final void hideLoading() {
        setViewShowState(mLoadingProgressBar, View.INVISIBLE);
    }

    @Override
    public final void changeUiToNormal() {
        // Replaces the base behaviour completely, without calling super: entering the normal state
        // only shows the loading bar.
        setViewShowState(mLoadingProgressBar, VISIBLE);
    }

    @Override
    public final void changeUiToPlayingShow() {
        Debuger.printfLog("changeUiToPlayingShow");
        setViewShowState(mLoadingProgressBar, View.INVISIBLE);
        // Only an ENDownloadView spinner is reset, so any other loading view keeps its current
        // state.
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ENDownloadView loadingODownloadView = (ENDownloadView) mLoadingProgressBar;
            loadingODownloadView.reset();
        }
        updateStartImage();
    }

    @Override
    public final GSYBaseVideoPlayer startWindowFullscreen(Context context,
                                                         boolean actionBar,
                                                         boolean statusBar) {
        AnchorHomeVideo gsyBaseVideoPlayer = (AnchorHomeVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        return gsyBaseVideoPlayer;
    }

    @Override
    public final void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        ((AnchorHomeVideo) to).mShowFullAnimation = ((AnchorHomeVideo) from).mShowFullAnimation;
    }

    @Override
    public final GSYBaseVideoPlayer showSmallVideo(Point size,
                                             boolean actionBar,
                                             boolean statusBar) {
        AnchorHomeVideo gsyBaseVideoPlayer = (AnchorHomeVideo) super.showSmallVideo(size, actionBar, statusBar);
        // The small-window copy hides and drops its start button, which is why onClickUiToggle
        // checks for null.
        gsyBaseVideoPlayer.mStartButton.setVisibility(GONE);
        gsyBaseVideoPlayer.mStartButton = null;
        return gsyBaseVideoPlayer;
    }

    @Override
    public final void setViewShowState(View view, int visibility) {
        // Hide or gone requests for the cover layout are dropped here, so the cover can only be
        // hidden by the direct setVisibility calls in the surface callbacks.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public final void startPlayLogic() {
        setViewShowState(mLoadingProgressBar, VISIBLE);
        super.startPlayLogic();
    }

    @Override
    public final void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With render type 0 the cover stays up when the surface is created and is hidden later by
        // onSurfaceUpdated.
        if (GSYVideoType.getRenderType() == 0) return;
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void showWifiDialog() {
        // Skips the Wi-Fi confirmation and starts playback, which also shows the loading bar
        // through startPlayLogic.
        startPlayLogic();
    }

    @Override
    public final void onClickUiToggle(MotionEvent e) {
        if (mStartButton != null) {
            if (mStartButton.getVisibility() == View.VISIBLE) {
                setViewShowState(mStartButton, View.INVISIBLE);
            } else {
                setViewShowState(mStartButton, VISIBLE);
            }
        }
    }
}
