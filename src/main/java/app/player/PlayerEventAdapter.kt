/*
 * Adapts GSY player callbacks for several owners, with state choosing how the untyped m is cast: 1
 * to VideoPlayerActivity, 2 to DiscoverHolder, 0 to an error lambda. For state 1 the sound follows
 * fullscreen: unmuted when entering it or when prepared outside it, and muted on leaving. Events
 * with no branch for the current state do nothing.
 */
package app.player

import com.cb.base.VideoPlayerActivity
import com.cb.peachu.home.holder.DiscoverHolder
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

/**
 * m must match state, or the cast throws ClassCastException when the event fires.
 */
class PlayerEventAdapter(val m: Any?, val state: Int): GSYSampleCallBack() {

    override fun onPrepared(s: String?, vararg args: Any?) {
        when(state){
            1->{
                val v = m as VideoPlayerActivity
                if (!v.getViewBinding().videoPlayer.isIfCurrentIsFullscreen) {
                    GSYVideoManager.instance().setNeedMute(false)
                }
            }
            2->{
                val v = m as DiscoverHolder
                v.getPlayer().isIfCurrentIsFullscreen
            }
        }
    }

    override fun onEnterFullscreen(s: String?, vararg args: Any?) {
        when(state){
            1->{
                GSYVideoManager.instance().setNeedMute(false)
                val v = m as VideoPlayerActivity
                // args[0] is cast to String for the title, so the caller must pass the title as
                // the first extra argument.
                v.getViewBinding().videoPlayer.getCurrentPlayer().getTitleTextView().setText(args[0] as String)
            }
        }
    }

    override fun onQuitFullscreen(s: String?, vararg args: Any?) {
        when(state){
            1->{
                GSYVideoManager.instance().setNeedMute(true)
            }
        }
    }

    override fun onPlayError(s: String?, vararg args: Any?) {
        when(state){
            0->{
                // For state 0, m is an optional (Exception) -> Unit; when m is null the error is
                // dropped, otherwise it receives an Exception that carries s.
                val v = m as ((Exception)->Unit)?
                v?.invoke(Exception("play error：$s"))
            }
        }
    }

    private fun handleNotice(s: String?, vararg args: Any?) {
        when(state){

        }
    }

    private fun handleWarning(s: String?, vararg args: Any?) {
        when(state){

        }
    }
}
