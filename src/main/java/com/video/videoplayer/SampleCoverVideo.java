/*
 * Cover player that keeps playback controls out of the way unless the user is interacting.
 * userTouching is set by taps and seek-bar drags and cleared when the player returns to the normal
 * state. While it is false, the buffering and playing states hide the bottom bar and start button;
 * the preparing and prepared-start states hide them in every case. Entering fullscreen hands the
 * cover URL or placeholder to the copy and loads it with Glide. Leaving fullscreen waits out the
 * orientation-restore delay before returning to the normal layout.
 */
package com.video.videoplayer;

import app.callback.BackToNormalRunnable;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import options.ImageRequestOptions;

/**
 * 带封面的
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    public ImageView thumbImage;
    public String coverUrl;
    public int coverPlaceholder = 0;
    public int coverResId;
    public static final int DEFAULT_RES = 0;
    /**
     * True from a tap or seek-bar drag until changeUiToNormal runs; while it is true, the
     * buffering and playing states leave the controls as the base class shows them.
     */
    public boolean userTouching;

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    @Override
    public final void init(Context context) {
        super.init(context);
        thumbImage = (ImageView) findViewById(R.id.thumbImage);
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == 0 || mCurrentState == 7)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public final void changeUiToNormal() {
        super.changeUiToNormal();
        userTouching = false;
    }

    @Override
    public final void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        // During buffering the controls stay visible only while the user is interacting.
        if (!userTouching) {
            setViewShowState(mBottomContainer, View.INVISIBLE);
            setViewShowState(mStartButton, View.INVISIBLE);
        }
    }

    @Override
    public final void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (!userTouching) {
            setViewShowState(mBottomContainer, View.INVISIBLE);
            setViewShowState(mStartButton, View.INVISIBLE);
        }
    }

    @Override
    public final void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        // Unlike buffering and playing, preparing hides the controls even while the user is
        // touching.
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mStartButton, View.INVISIBLE);
    }

    @Override
    public final void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mStartButton, View.INVISIBLE);
        // The thin bottom progress bar is shown in place of the hidden controls.
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    public final void clearFullscreenLayout() {
        // Does nothing until the fullscreen animation has finished, so an exit requested during
        // the animation is ignored.
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            // The delay returned by the orientation restore is how long to wait before going back
            // to the normal layout.
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            if (mOrientationUtils != null) {
                mOrientationUtils.releaseListener();
                mOrientationUtils = null;
            }
        }
        // Without the fullscreen animation, the normal layout is restored at once.
        if (!mShowFullAnimation)
            delay = 0;

        ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(Window.ID_ANDROID_CONTENT);
        // If the fullscreen copy is still attached to the activity content view, it is marked as
        // no longer fullscreen; the cast assumes it is a SampleCoverVideo.
        final View oldF = vp.findViewById(getFullId());
        if (oldF != null) {
            SampleCoverVideo gsyVideoPlayer = (SampleCoverVideo) oldF;
            gsyVideoPlayer.mIfCurrentIsFullscreen = false;
        }

        if (delay == 0) {
            backToNormal();
        } else {
            // A nonzero delay, for example 300 ms returned by the orientation restore, defers this
            // step to a BackToNormalRunnable posted on this view 300 ms later.
            postDelayed(new BackToNormalRunnable(this, 22), delay);
        }
    }

    @Override
    public final GSYBaseVideoPlayer startWindowFullscreen(Context context,
                                                     boolean actionBar,
                                                     boolean statusBar) {
        SampleCoverVideo gsyBaseVideoPlayer = (SampleCoverVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        // A cover URL takes precedence, and coverResId serves as both the placeholder and the
        // error image for the Glide load.
        if (coverUrl != null) {
            int resId = coverResId;
            gsyBaseVideoPlayer.coverUrl = coverUrl;
            gsyBaseVideoPlayer.coverResId = resId;
            ImageRequestOptions headers = new ImageRequestOptions()
                    .frame(1000000)
                    .centerCrop()
                    .error(resId)
                    .placeholder(resId);
            // Glide is bound to the application context, so the load follows the application
            // lifecycle rather than the activity's.
            Glide.with(gsyBaseVideoPlayer.getContext().getApplicationContext())
                    .setDefaultRequestOptions(new RequestOptions().apply(headers))
                .load(coverUrl)
                .into(gsyBaseVideoPlayer.thumbImage);
        } else if (coverPlaceholder != DEFAULT_RES) {
            // Reached only when coverUrl is null and a nonzero placeholder is set; the placeholder
            // resource is shown, not coverResId.
            int resId = coverResId;
            int placeholder = coverPlaceholder;

            gsyBaseVideoPlayer.coverPlaceholder = placeholder;
            gsyBaseVideoPlayer.coverResId = resId;
            gsyBaseVideoPlayer.thumbImage.setImageResource(placeholder);
        }
        return gsyBaseVideoPlayer;
    }

    @Override
    public final void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        ((SampleCoverVideo) to).mShowFullAnimation = ((SampleCoverVideo) from).mShowFullAnimation;
    }

    @Override
    public final GSYBaseVideoPlayer showSmallVideo(Point size,
                                             boolean actionBar,
                                             boolean statusBar) {
        SampleCoverVideo gsyBaseVideoPlayer = (SampleCoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        gsyBaseVideoPlayer.mStartButton.setVisibility(GONE);
        gsyBaseVideoPlayer.mStartButton = null;
        return gsyBaseVideoPlayer;
    }

    @Override
    public final void setViewShowState(View view, int visibility) {
        // Hide requests for the cover layout are ignored here; onSurfaceAvailable and
        // onSurfaceUpdated hide it directly.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }


    @Override
    public final void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // Render type 0 leaves hiding the cover to onSurfaceUpdated.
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
    public final void onClickUiToggle(MotionEvent e) {
        // A tap on a locked fullscreen player only reveals the lock button and does not count as
        // the user touching.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        userTouching = true;
        super.onClickUiToggle(e);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        userTouching = true;
        super.onStartTrackingTouch(seekBar);
    }
}
