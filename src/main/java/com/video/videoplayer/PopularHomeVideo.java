/*
 * Home-feed player with its own loading layout and a cover that comes from either a URL or a
 * drawable resource. Starting playback shows the loading layout and cancels any cover request
 * still pending, and the playing state hides the layout again. On entering fullscreen, the copy
 * receives the cover settings. When the proxied address is http-based it fetches the cover URL
 * through its own proxy with OkHttp, then loads the image into its thumbnail.
 */
package com.video.videoplayer;

import app.callback.ImageLoader2;

import media.HttpProxyFactory;

import httpclient.HttpClientHolder;

import app.network.AppHelper;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import app.misc.task.ProxyCache;

import okhttp3.Call;
import okhttp3.Request;

public class PopularHomeVideo extends StandardGSYVideoPlayer {
    
    /**
     * Built lazily by getProxy; in fullscreen the copy uses its own instance, not this one's.
     */
    public ProxyCache proxy;
    private ProxyCache getProxy() {
        if (proxy == null) {
            proxy = HttpProxyFactory.create(mContext, null);
        }
        return proxy;
    }
    public ImageView thumbImage;
    public LinearLayout loadingLayout;
    /**
     * Cover sources for fullscreen copies: coverUrl wins when it is non-null, otherwise coverResId
     * is used if it is nonzero, and coverPlaceholder is copied in both cases.
     */
    public String coverUrl;
    public int coverPlaceholder;
    public int coverResId = 0;
    /**
     * Set on the fullscreen copy when a cover request is enqueued, and cancelled by
     * startPlayLogic, so starting playback drops a request that is still in flight.
     */
    public Call pendingCall = null;

    public PopularHomeVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopularHomeVideo(Context context) {
        super(context);
    }

    @Override
    public final void init(Context context) {
        super.init(context);
        // findViewById returns null when the layout lacks the id; the fullscreen code checks
        // thumbImage for this.
        thumbImage = (ImageView) findViewById(R.id.thumbImage);
        loadingLayout = (LinearLayout) findViewById(R.id.loading);
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == 0 || mCurrentState == 7)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_video_cover;
    }

    @Override
    public final void changeUiToNormal() {
    }

    @Override
    public final void changeUiToPlayingShow() {
        Debuger.printfLog("changeUiToPlayingShow");
        setViewShowState(loadingLayout, View.INVISIBLE);
        // This call goes through setViewShowState, which drops non-VISIBLE requests for the cover,
        // so the cover is actually hidden by the surface callbacks.
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE);
        updateStartImage();
    }

    @Override
    public final void startPlayLogic() {
        setViewShowState(loadingLayout, VISIBLE);
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
        super.startPlayLogic();
    }

    @Override
    public final void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
    }

    @Override
    public final GSYBaseVideoPlayer startWindowFullscreen(Context context,
                                                    boolean actionBar,
                                                    boolean statusBar) {
        PopularHomeVideo gsyBaseVideoPlayer = (PopularHomeVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        if (coverUrl != null) {
            int placeholder = this.coverPlaceholder;
            // Uses the copy's proxy, which is created lazily on its first call.
            String proxyUrl = gsyBaseVideoPlayer.getProxy().getProxyUrl(coverUrl);
            // Only addresses that begin with http are fetched; for any other address no request is
            // made and only the image load below runs.
            if (proxyUrl.startsWith("http")) {
                try {
                    Request request = new Request.Builder().url(proxyUrl).get().build();
                    Call call = HttpClientHolder.getInstance().client.newCall(request);
                    // Keeping the call on the copy lets the copy's startPlayLogic cancel it later.
                    gsyBaseVideoPlayer.pendingCall = call;
                    call.enqueue(new AppHelper(21));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Without a thumbnail view the copy keeps no cover fields and shows no cover.
            if (gsyBaseVideoPlayer.thumbImage != null) {
                gsyBaseVideoPlayer.coverUrl = coverUrl;
                gsyBaseVideoPlayer.coverPlaceholder = placeholder;
                ImageLoader2.load(gsyBaseVideoPlayer.getContext(), coverUrl, gsyBaseVideoPlayer.thumbImage, placeholder);
            }
        } else if (coverResId != 0) {
            // This branch runs only when coverUrl is null and coverResId is nonzero; the
            // placeholder is copied, but the resource itself is what gets displayed.
            int resId = coverResId;
            int placeholder = this.coverPlaceholder;
            ImageView imageView = gsyBaseVideoPlayer.thumbImage;
            if (imageView != null) {
                gsyBaseVideoPlayer.coverResId = resId;
                gsyBaseVideoPlayer.coverPlaceholder = placeholder;
                imageView.setImageResource(resId);
            }
        }
        return gsyBaseVideoPlayer;
    }

    @Override
    public final void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        ((PopularHomeVideo) to).mShowFullAnimation = ((PopularHomeVideo) from).mShowFullAnimation;
    }

    @Override
    public final GSYBaseVideoPlayer showSmallVideo(Point size,
                                             boolean actionBar,
                                             boolean statusBar) {
        PopularHomeVideo gsyBaseVideoPlayer = (PopularHomeVideo) super.showSmallVideo(size, actionBar, statusBar);
        // The small-window copy loses its start button, hence the null check in onClickUiToggle.
        gsyBaseVideoPlayer.mStartButton.setVisibility(GONE);
        gsyBaseVideoPlayer.mStartButton = null;
        return gsyBaseVideoPlayer;
    }

    /**
     * 双击暂停/播放
     * 如果不需要，重载为空方法即可
     */
    @Override
    public final void touchDoubleUp(MotionEvent e) {

    }

    @Override
    public final void setViewShowState(View view, int visibility) {
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public final void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With render type 0 the cover is not hidden here and waits for onSurfaceUpdated.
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
