/*
 * Opens a chat from the home screen, then starts both video screens directly with the intent
 * extras a chat row would pass, and reads the GSY player's state constants. The full-screen player
 * prepares and waits paused until its start button is tapped, and an empty address leaves it in
 * the normal state. The recommended-video screen plays at once. Once the main looper's clock
 * passes GSYVideoView.DURATION_MS the player reaches auto-complete, and the last "video_play_end"
 * event recorded by FirebaseAnalytics must carry the video's id and length.
 */
package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import com.cb.base.VideoPlayerActivity;
import com.cb.peachu.imkit.ui.ChattingActivity;
import com.cb.peachu.imkit.ui.VideoRecommendActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.net.httpworker.entity.BlurMsgVideoEntity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.video.videoplayer.SampleCoverVideo;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The video player: a chat video full screen, the recommended videos' inline player. */
@RunWith(AppRunner.class)
public class VideoTest {

    static AppDriver openChat() {
        // message_btn from the launched main screen leads to a ChattingActivity; every test here
        // starts from there.
        AppDriver app = new AppDriver().launch(10000).click("message_btn").settle(4000);
        assertEquals(ChattingActivity.class, app.current.getClass());
        return app;
    }

    @Test
    public void vid1ChatVideoPlaysFullScreenFromItsStartButton() {
        AppDriver app = openChat();
        String url = System.getProperty("app.server") + "/media/v/1.mp4";
        VideoPlayerActivity.startActivity(app.current, url); // as a chat video row's click does
        app.settle(2000);
        VideoPlayerActivity screen = (VideoPlayerActivity) app.current;
        // The player screen keeps the address it was given in its "url" extra.
        assertEquals(url, screen.getIntent().getStringExtra("url"));
        StandardGSYVideoPlayer player = screen.getViewBinding().videoPlayer;
        // prepared, the video waits paused (setStartAfterPrepared(false)) until the user starts it
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, player.getCurrentState());
        AppDriver.tap(player.getStartButton());
        // Checked with no settle: the start tap changes the state at once.
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertTrue(GSYVideoManager.instance().isPlaying());
        AppDriver.tap(player.getBackButton());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void vid1AVideoWithoutAnAddressLeavesThePlayerIdle() {
        AppDriver app = openChat();
        VideoPlayerActivity.startActivity(app.current, "");
        app.settle(2000);
        // With an empty address nothing is prepared, so the player never leaves the normal state.
        assertEquals(GSYVideoView.CURRENT_STATE_NORMAL, ((VideoPlayerActivity) app.current).getViewBinding().videoPlayer.getCurrentState());
    }

    @Test
    public void vid2RecommendedVideoPlaysInlineAndReportsItsEnd() {
        AppDriver app = openChat();
        // what the chat hands on once a video card is unlocked: the free video first
        ArrayList<BlurMsgVideoEntity> videos = new ArrayList<>();
        videos.add(new BlurMsgVideoEntity(7, System.getProperty("app.server") + "/media/v/7.mp4", "", "Alma Verde", 0, 0, 0, false, "100001", true));
        // The list goes in "urlList" as a serializable ArrayList, alongside the anchor's id.
        app.current.startActivity(new Intent(app.current, VideoRecommendActivity.class).putExtra("urlList", videos).putExtra("anchorId", "100001"));
        app.settle(3000);
        assertEquals(VideoRecommendActivity.class, app.current.getClass());
        SampleCoverVideo player = (SampleCoverVideo) app.find(app.current.getWindow().getDecorView(), "video_player");
        // No tap is needed: this screen starts playing as soon as it is shown.
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.getCurrentState());
        // Moves the clock a second past the video's length, so its end has surely been reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GSYVideoView.DURATION_MS + 1000));
        assertEquals(GSYVideoView.CURRENT_STATE_AUTO_COMPLETE, player.getCurrentState());
        Bundle end = null;
        // Keeps the last matching event; if none was logged, end stays null and the first check
        // below throws a NullPointerException.
        for (Object[] e : FirebaseAnalytics.getInstance(app.current).events) {
            if ("video_play_end".equals(e[0])) {
                end = (Bundle) e[1];
            }
        }
        assertEquals("7", end.getString("video_id"));
        // The duration is reported in whole seconds, by integer division of the milliseconds.
        assertEquals(GSYVideoView.DURATION_MS / 1000, end.getLong("video_duration"));
    }
}
