package com.social.peachu;

import static com.social.peachu.ImHelp.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.cb.peachu.imkit.ui.ChattingActivity;
import java.io.InputStream;
import java.net.URL;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

/** A voice message recorded by holding the chat's recorder mask is uploaded and sent. */
@RunWith(AppRunner.class)
public class ChatVoiceTest {

    /** A microphone that hears a tone: each read fills the buffer and takes the time the samples last at 22050 Hz. */
    static final ShadowAudioRecord.AudioRecordSource MICROPHONE = new ShadowAudioRecord.AudioRecordSource() {
        @Override
        public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
            for (int i = 0; i < size; i++) {
                data[offset + i] = (short) (8000 * Math.sin(i / 8.0));
            }
            try {
                Thread.sleep(size * 1000L / 22050);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return size;
        }
    };

    /** A finger's touch at the centre of the view, through the window that shows it. */
    static void touch(View v, int action) {
        assertTrue("not shown or no size", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
        v.getRootView().dispatchTouchEvent(e);
        e.recycle();
    }

    /** Opens a chat as a VIP user (the server takes media messages from VIP users only: 6002) and holds the recorder mask. */
    static AppDriver holdToTalk(long ms) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowAudioRecord.setSourceProvider(record -> MICROPHONE);
        AppDriver app = ChatActionsTest.openChat();
        ImHelp.buyVip();
        app.click("rl_message_audio").settle(500);
        View mask = app.find(ChatActionsTest.root(app), "llMask");
        touch(mask, MotionEvent.ACTION_DOWN);
        app.settle(ms); // recording starts after a one-second hold; under two seconds of it is "Time to short"
        touch(mask, MotionEvent.ACTION_UP);
        app.settle(3000);
        frames(app);
        return app;
    }

    /** The voice message (type 3) of the chat's last recording that the server's RTM relay delivered to the anchor, or null. */
    static JSONObject voiceDelivered(AppDriver app) throws Exception {
        String file = ((ChattingActivity) app.current).fileName;
        JSONArray events = ImHelp.call("/rtm/peek?uid=" + ChatActionsTest.peer(app), new JSONObject()).getJSONObject("data").getJSONArray("events");
        for (int i = 0; i < events.length(); i++) {
            JSONObject m = new JSONObject(events.getJSONObject(i).getString("text"));
            if (m.optInt("message_type") == 3 && m.optString("file_path").equals(file)) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void im7AVoiceRecordedWhileTheMaskIsHeldIsUploadedAndSent() throws Exception {
        AppDriver app = holdToTalk(3500);
        JSONObject voice = voiceDelivered(app);
        assertTrue(voice != null && voice.getString("media_url").endsWith(".mp3") && voice.getLong("audio_duration") >= 2);
        try (InputStream in = new URL(voice.getString("media_url")).openStream()) {
            assertTrue(in.readAllBytes().length > 44 + 22050 * 2); // the file holds more than a second of 16-bit samples
        }
    }

    @Test
    public void aRecordingShorterThanTwoSecondsIsNotSent() throws Exception {
        AppDriver app = holdToTalk(1600);
        assertEquals("Time to short", ShadowToast.getTextOfLatestToast());
        assertNull(voiceDelivered(app));
    }
}
