// Stand-in for GSYVideoPlayer's GSYVideoView: a FrameLayout whose playback is simulated (prepared, playing, completed after DURATION_MS; no frames).
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Surface;
import android.widget.FrameLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.render.GSYRenderView;
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;
import java.io.File;

public abstract class GSYVideoView extends FrameLayout implements GSYMediaPlayerListener {
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PREPAREING = 1, CURRENT_STATE_PLAYING = 2,
            CURRENT_STATE_PLAYING_BUFFERING_START = 3, CURRENT_STATE_PAUSE = 5, CURRENT_STATE_AUTO_COMPLETE = 6, CURRENT_STATE_ERROR = 7;
    /**
     * Every video lasts exactly this long here, whatever its URL, and getDuration reports it. The
     * library reports the real media length.
     */
    public static final long DURATION_MS = 15000;
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected int mCurrentState = -1;
    protected Context mContext;
    protected GSYRenderView mTextureView = new GSYRenderView();
    protected String mUrl = "", mOriginUrl = "", mTitle = "", mPlayTag = "";
    protected int mPlayPosition = -22;
    protected boolean mLooping, mCache, mStartAfterPrepared = true, mIfCurrentIsFullscreen;
    protected File mCachePath;
    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    protected GSYVideoGLView.ShaderInterface mEffectFilter;
    protected long mPositionMs, mResumedAt;
    private final Runnable tick = this::tick;

    public GSYVideoView(Context context) { super(context); init(context); }

    public GSYVideoView(Context context, AttributeSet attrs) { super(context, attrs); init(context); }

    public abstract int getLayoutId();

    public abstract void startPlayLogic();

    protected abstract void setStateAndUi(int state);

    protected void init(Context context) { mContext = context; }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        if (GSYVideoManager.instance().listener() == this) { stopClock(); GSYVideoManager.instance().releaseMediaPlayer(); }
        mUrl = mOriginUrl = url == null ? "" : url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title == null ? "" : title;
        mPositionMs = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    protected void prepareVideo() {
        GSYVideoManager m = GSYVideoManager.instance();
        if (m.listener() != null && m.listener() != this) m.listener().onCompletion();
        m.setListener(this);
        m.setPlayTag(mPlayTag);
        m.setPlayPosition(mPlayPosition);
        mPositionMs = 0;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        // Preparing here loads nothing and cannot fail: onPrepared just runs on the next main-loop
        // turn. The library prepares the URL through its player and can end in an error state.
        MAIN.post(this::onPrepared);
    }

    protected void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        // as GSY does: a player told not to start after preparing waits paused for its start button
        if (mStartAfterPrepared) startAfterPrepared(); else setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void startAfterPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState != CURRENT_STATE_PAUSE) return;
        setStateAndUi(CURRENT_STATE_PLAYING);
        startClock();
    }

    protected void startClock() { mResumedAt = SystemClock.uptimeMillis(); MAIN.removeCallbacks(tick); MAIN.postDelayed(tick, 1000); }

    protected void stopClock() { mPositionMs = getCurrentPositionWhenPlaying(); MAIN.removeCallbacks(tick); }

    private void tick() {
        if (mCurrentState != CURRENT_STATE_PLAYING) return;
        long pos = getCurrentPositionWhenPlaying();
        if (mGSYVideoProgressListener != null) mGSYVideoProgressListener.onProgress(pos * 100 / DURATION_MS, 100, pos, DURATION_MS);
        if (pos < DURATION_MS) { MAIN.postDelayed(tick, Math.min(1000, DURATION_MS - pos)); return; }
        if (mLooping) { mPositionMs = 0; startClock(); return; }
        mPositionMs = DURATION_MS;
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
    }

    public int getCurrentState() { return mCurrentState; }

    public long getDuration() { return mCurrentState >= CURRENT_STATE_PLAYING ? DURATION_MS : 0; }

    public long getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING) return Math.min(DURATION_MS, mPositionMs + SystemClock.uptimeMillis() - mResumedAt);
        return mCurrentState == CURRENT_STATE_PAUSE || mCurrentState == CURRENT_STATE_AUTO_COMPLETE ? mPositionMs : 0;
    }

    @Override public void onVideoPause() {
        if (mCurrentState != CURRENT_STATE_PLAYING) return;
        stopClock();
        setStateAndUi(CURRENT_STATE_PAUSE);
    }

    @Override public void onVideoResume() { onVideoResume(true); }

    @Override public void onVideoResume(boolean seek) {
        if (mCurrentState != CURRENT_STATE_PAUSE) return;
        setStateAndUi(CURRENT_STATE_PLAYING);
        startClock();
    }

    @Override public void onCompletion() {
        MAIN.removeCallbacks(tick);
        mPositionMs = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void release() {
        if (GSYVideoManager.instance().listener() == this) GSYVideoManager.instance().releaseMediaPlayer();
        onCompletion();
    }

    protected void releaseVideos() { GSYVideoManager.releaseAllVideos(); }

    protected void onSurfaceAvailable(Surface surface) { }

    protected void onSurfaceUpdated(Surface surface) { }

    public boolean isIfCurrentIsFullscreen() { return mIfCurrentIsFullscreen; }

    public void setIfCurrentIsFullscreen(boolean v) { mIfCurrentIsFullscreen = v; }

    public String getPlayTag() { return mPlayTag; }

    public void setPlayTag(String tag) { mPlayTag = tag == null ? "" : tag; }

    public int getPlayPosition() { return mPlayPosition; }

    public void setPlayPosition(int position) { mPlayPosition = position; }

    public void setLooping(boolean looping) { mLooping = looping; }

    public void setStartAfterPrepared(boolean v) { mStartAfterPrepared = v; }

    public void setVideoAllCallBack(VideoAllCallBack callBack) { mVideoAllCallBack = callBack; }

    public void setGSYVideoProgressListener(GSYVideoProgressListener l) { mGSYVideoProgressListener = l; }

    /**
     * The filter is only stored and never applied, since this stub draws no frames.
     */
    public void setEffectFilter(GSYVideoGLView.ShaderInterface effectFilter) { mEffectFilter = effectFilter; }
}
