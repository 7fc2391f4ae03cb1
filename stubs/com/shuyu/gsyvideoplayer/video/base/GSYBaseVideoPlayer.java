// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer: control views found by GSY's ids (start, thumb, layout_bottom, ...), start/pause clicks, fullscreen and small-window copies.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * The actionBar and statusBar flags of startWindowFullscreen and showSmallVideo are ignored in
 * this stub, while the library uses them to hide the action bar and status bar. Fullscreen here
 * also has no transition animation and no screen rotation.
 */
public abstract class GSYBaseVideoPlayer extends GSYVideoView implements SeekBar.OnSeekBarChangeListener {
    private static final int FULL_ID = View.generateViewId(), SMALL_ID = View.generateViewId();
    protected View mStartButton, mThumbImageViewLayout, mLoadingProgressBar;
    protected ViewGroup mBottomContainer, mTopContainer, mTextureViewContainer;
    protected ImageView mBackButton, mFullscreenButton, mLockScreen;
    protected TextView mTitleTextView;
    protected ProgressBar mBottomProgressBar;
    protected boolean mChangePosition, mChangeVolume, mBrightness, mLockCurScreen, mNeedLockFull, mIsTouchWiget = true,
            mShowFullAnimation = true, mFullAnimEnd = true, mRotateViewAuto = true, mLockLand;
    protected OrientationUtils mOrientationUtils;

    public GSYBaseVideoPlayer(Context context) { super(context); }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) { super(context, attrs); }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name, T fallback) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        View v = id == 0 ? null : findViewById(id);
        return v != null ? (T) v : fallback;
    }

    /** The library draws its controls' icons; here a control is a 48dp placeholder in one colour. */
    private static <T extends View> T control(T v) {
        int size = (int) (48 * v.getResources().getDisplayMetrics().density);
        v.setMinimumWidth(size);
        v.setMinimumHeight(size);
        v.setBackgroundColor(0xFFFFD54F);
        return v;
    }

    @Override protected void init(Context context) {
        super.init(context);
        Context c = getContext();
        if (getLayoutId() != 0) inflate(c, getLayoutId(), this);
        else {
            addView(new android.widget.FrameLayout(c), new LayoutParams(-1, -1));
            LinearLayout top = new LinearLayout(c), bottom = new LinearLayout(c);
            top.addView(control(new ImageView(c)));
            TextView back = new TextView(c);
            back.setText("Back"); // the word beside the back button
            top.addView(new TextView(c));
            top.addView(back);
            bottom.addView(new ImageView(c));
            addView(top, new LayoutParams(-1, -2, Gravity.TOP));
            addView(bottom, new LayoutParams(-1, -2, Gravity.BOTTOM));
            TextView play = control(new TextView(c));
            play.setText("Play");
            play.setGravity(Gravity.CENTER);
            addView(play, new LayoutParams(-2, -2, Gravity.CENTER));
            addView(new ProgressBar(c), new LayoutParams(-2, -2, Gravity.CENTER));
            mTextureViewContainer = (ViewGroup) getChildAt(0);
            mTopContainer = top;
            mBottomContainer = bottom;
            mBackButton = (ImageView) top.getChildAt(0);
            mTitleTextView = (TextView) top.getChildAt(1);
            mFullscreenButton = (ImageView) bottom.getChildAt(0);
            mStartButton = getChildAt(3);
            mLoadingProgressBar = getChildAt(4);
        }
        mStartButton = find("start", mStartButton != null ? mStartButton : new ImageView(c));
        mThumbImageViewLayout = find("thumb", mThumbImageViewLayout);
        mLoadingProgressBar = find("loading", mLoadingProgressBar);
        mBottomContainer = find("layout_bottom", mBottomContainer);
        mTopContainer = find("layout_top", mTopContainer);
        mTextureViewContainer = find("surface_container", mTextureViewContainer);
        mBackButton = find("back", mBackButton != null ? mBackButton : new ImageView(c));
        mFullscreenButton = find("fullscreen", mFullscreenButton != null ? mFullscreenButton : new ImageView(c));
        mTitleTextView = find("title", mTitleTextView != null ? mTitleTextView : new TextView(c));
        mLockScreen = find("lock_screen", mLockScreen);
        mBottomProgressBar = find("bottom_progressbar", mBottomProgressBar);
        SeekBar seek = find("progress", null);
        if (seek != null) seek.setOnSeekBarChangeListener(this);
        mStartButton.setOnClickListener(v -> clickStartIcon());
        mFullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), true, true));
        View surface = mTextureViewContainer != null ? mTextureViewContainer : this;
        surface.setOnClickListener(v -> onClickUiToggle(null));
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume(false);
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                break;
            case CURRENT_STATE_PREPAREING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                break;
            default:
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
                if (mUrl.startsWith("file")) startPlayLogic(); else showWifiDialog();
        }
    }

    protected void showWifiDialog() { startPlayLogic(); }

    protected void onClickUiToggle(MotionEvent e) {
        if (mBottomContainer != null) setViewShowState(mBottomContainer, mBottomContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
    }

    protected void touchDoubleUp(MotionEvent e) { clickStartIcon(); }

    /**
     * Only the seek direction is decided here. The library's version also chooses between volume
     * and brightness gestures from where the touch began.
     */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) { mChangePosition = mIsTouchWiget && absDeltaX >= absDeltaY; }

    protected void setViewShowState(View view, int visibility) { if (view != null) view.setVisibility(visibility); }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { }

    @Override public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {
        // The bar's fraction is applied to the fixed DURATION_MS, so 50 of 100 gives 7500 ms. The
        // library seeks within the real media length instead.
        mPositionMs = DURATION_MS * seekBar.getProgress() / Math.max(1, seekBar.getMax());
        if (mCurrentState == CURRENT_STATE_PLAYING) startClock();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
    }

    protected int getFullId() { return FULL_ID; }

    protected int getSmallId() { return SMALL_ID; }

    public ImageView getBackButton() { return mBackButton; }

    public ImageView getFullscreenButton() { return mFullscreenButton; }

    public TextView getTitleTextView() { return mTitleTextView; }

    public View getStartButton() { return mStartButton; }

    private ViewGroup content() { return CommonUtil.scanForActivity(getContext()).findViewById(Window.ID_ANDROID_CONTENT); }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        View f = CommonUtil.scanForActivity(getContext()) == null ? null : content().findViewById(getFullId());
        return f instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) f : this;
    }

    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mLooping = from.mLooping;
        to.mCache = from.mCache;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mPositionMs = from.getCurrentPositionWhenPlaying();
        to.mTitleTextView.setText(from.mTitle);
    }

    private GSYBaseVideoPlayer copy(int id, ViewGroup.LayoutParams lp) {
        ViewGroup vp = content();
        View old = vp.findViewById(id);
        if (old != null) vp.removeView(old);
        GSYBaseVideoPlayer p;
        try { p = getClass().getConstructor(Context.class).newInstance(getContext()); } catch (Exception e) { throw new IllegalStateException(e); }
        p.setId(id);
        cloneParams(this, p);
        int state = mCurrentState;
        stopClock();
        if (GSYVideoManager.instance().listener() == this) GSYVideoManager.instance().setListener(p);
        vp.addView(p, lp);
        p.setStateAndUi(state);
        if (state == CURRENT_STATE_PLAYING) p.startClock();
        return p;
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer p = copy(getFullId(), new LayoutParams(-1, -1));
        p.mIfCurrentIsFullscreen = true;
        p.mFullAnimEnd = true;
        p.getBackButton().setOnClickListener(v -> clearFullscreenLayout());
        p.getFullscreenButton().setOnClickListener(v -> clearFullscreenLayout());
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, p);
        return p;
    }

    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer p = copy(getSmallId(), new LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterSmallWidget(mOriginUrl, mTitle, p);
        return p;
    }

    protected void clearFullscreenLayout() {
        mIfCurrentIsFullscreen = false;
        backToNormal();
    }

    public void backToNormal() {
        ViewGroup vp = content();
        View f = vp.findViewById(getFullId());
        if (f instanceof GSYBaseVideoPlayer) {
            GSYBaseVideoPlayer full = (GSYBaseVideoPlayer) f;
            int state = full.mCurrentState;
            mPositionMs = full.getCurrentPositionWhenPlaying();
            full.stopClock();
            vp.removeView(full);
            if (GSYVideoManager.instance().listener() == full) GSYVideoManager.instance().setListener(this);
            setStateAndUi(state);
            if (state == CURRENT_STATE_PLAYING) startClock();
        }
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
    }

    public void setIsTouchWiget(boolean v) { mIsTouchWiget = v; }

    /**
     * This and setLockLand are only stored and nothing in this stub reads them. The library uses
     * them to rotate the screen with the device and to lock landscape in fullscreen.
     */
    public void setRotateViewAuto(boolean v) { mRotateViewAuto = v; }

    public void setLockLand(boolean v) { mLockLand = v; }

    public void setShowFullAnimation(boolean v) { mShowFullAnimation = v; }

    public void setNeedLockFull(boolean v) { mNeedLockFull = v; }
}
