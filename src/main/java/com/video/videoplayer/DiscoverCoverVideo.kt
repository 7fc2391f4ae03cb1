/*
 * Video player view built on StandardGSYVideoPlayer for a cover-style feed. It uses its own
 * layout, keeps the thumbnail visible until a surface is ready, and lets a tap toggle only the
 * start button. A cache proxy, created on first use, maps source URLs to proxy URLs, and prefetch
 * requests the proxied URL once through the shared OkHttp client. Fullscreen and small-window
 * copies are cast back to this class, and cloneParams copies mShowFullAnimation into them.
 */
package com.video.videoplayer

import app.advert2.AdvertImpl
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import com.cb.http.HttpUtilHolder
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import httpclient.HttpClientHolder
import moe.codeest.enviews.ENDownloadView
import okhttp3.Request
import app.misc.task.ProxyCache as ProxyEngine
import media.HttpProxyFactory

class DiscoverCoverVideo : StandardGSYVideoPlayer {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context) : super(context)

    /** 视频缓存代理，首次使用时创建。 */
    @JvmField
    var proxy: ProxyEngine? = null
    /**
     * The proxy is created on the first call and stored in the public field. Later calls return
     * the stored one, and a proxy assigned to the field from outside is used as is.
     */
    private fun getProxy(): ProxyEngine {
        var p = proxy
        if (p == null) {
            p = HttpProxyFactory.create(mContext, null)
            proxy = p
        }
        return p
    }

    /** 预取：当代理地址为 http 地址时，在后台先请求一次。 */
    fun prefetch(oriUrl: String) {
        val url = getProxy().getProxyUrl(oriUrl)
        // A GET is enqueued only when the proxy returns an http or https URL. Any other result
        // means no request is made.
        if (url.startsWith("http")) {
            try {
                // Reading the lazy value initialises it before the client is fetched.
                HttpUtilHolder.lazyHttpUtil.value
                val callback = AdvertImpl(21)
                val request = Request.Builder().url(url).get().build()
                val client = HttpClientHolder.getInstance().client
                // When the holder has no client, no request is made. The response goes to
                // AdvertImpl(21).
                client?.newCall(request)?.enqueue(callback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.discover_video_cover
    }

    override fun init(context: Context) {
        super.init(context)
        // The thumbnail is made visible only for the listed states.
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == 7)) {
            mThumbImageViewLayout.visibility = VISIBLE
        }
    }

    override fun startWindowFullscreen(context: Context, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer {
        val gsyBaseVideoPlayer: GSYBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar)
        val video = gsyBaseVideoPlayer as DiscoverCoverVideo
        return gsyBaseVideoPlayer
    }

    override fun showSmallVideo(point: Point, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer {
        val video = super.showSmallVideo(point, actionBar, statusBar) as DiscoverCoverVideo
        // The small-window copy hides its start button and drops the reference. onClickUiToggle
        // checks for null, so a tap on the copy changes nothing.
        video.mStartButton.visibility = GONE
        video.mStartButton = null
        return video
    }

    override fun changeUiToNormal() {
        setViewShowState(mLoadingProgressBar, VISIBLE)
    }

    override fun changeUiToPlayingShow() {
        Debuger.printfLog("changeUiToPlayingShow")
        setViewShowState(mLoadingProgressBar, INVISIBLE)
        // Resetting ENDownloadView when it is hidden leaves it in its start state for the next
        // time it shows.
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
        updateStartImage()
    }

    override fun onClickUiToggle(e: MotionEvent?) {
        if (mStartButton != null) {
            if (mStartButton.visibility == VISIBLE) {
                setViewShowState(mStartButton, INVISIBLE)
            } else {
                setViewShowState(mStartButton, VISIBLE)
            }
        }
    }

    override fun showWifiDialog() {
        // The Wi-Fi prompt is skipped, and playback starts at once.
        super.startPlayLogic()
    }

    override fun onSurfaceAvailable(surface: Surface?) {
        super.onSurfaceAvailable(surface)
        // On the texture render type the thumbnail is not hidden here. It stays visible until
        // onSurfaceUpdated runs.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE && mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == VISIBLE) {
            mThumbImageViewLayout.visibility = INVISIBLE
        }
    }

    override fun onSurfaceUpdated(surface: Surface?) {
        super.onSurfaceUpdated(surface)
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == VISIBLE) {
            mThumbImageViewLayout.visibility = INVISIBLE
        }
    }

    override fun setViewShowState(view: View?, visibility: Int) {
        // Base-class calls can show the thumbnail but never hide it. It is hidden only by the
        // direct visibility assignments in the two surface callbacks.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }

    override fun cloneParams(from: GSYBaseVideoPlayer, to: GSYBaseVideoPlayer) {
        super.cloneParams(from, to)
        val sf = from as DiscoverCoverVideo
        val st = to as DiscoverCoverVideo
        // Fullscreen and small-window copies keep the source's full-screen animation setting.
        st.mShowFullAnimation = sf.mShowFullAnimation
    }
}
