package com.social.peachu;

import static com.social.peachu.ImHelp.frames;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.io.InputStream;
import java.net.URL;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

/** IM-7 (jobs-b 2.1, 2.10): a voice message recorded by holding the chat's recorder mask is uploaded and sent. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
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

    static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 10f, 10f, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void im7AVoiceHeldForTwoSecondsIsUploadedAndSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowAudioRecord.setSource(MICROPHONE);
        AppDriver app = ChatActionsTest.openChat();
        ImHelp.buyVip(); // the server takes media messages from VIP users only (6002)
        String anchor = ChatActionsTest.peer(app);
        app.click("rl_message_audio").settle(500);
        View mask = app.find(ChatActionsTest.root(app), "llMask");
        touch(mask, MotionEvent.ACTION_DOWN);
        app.settle(3500); // recording starts after a one-second hold; shorter than two seconds is "Time to short"
        touch(mask, MotionEvent.ACTION_UP);
        app.settle(3000);
        frames(app);
        JSONArray events = ImHelp.call("/rtm/peek?uid=" + anchor, new JSONObject()).getJSONObject("data").getJSONArray("events");
        JSONObject voice = null;
        for (int i = 0; i < events.length(); i++) {
            JSONObject m = new JSONObject(events.getJSONObject(i).getString("text"));
            if (m.optInt("message_type") == 3) {
                voice = m;
            }
        }
        assertTrue(events.toString(), voice != null);
        assertTrue(voice.toString(), voice.getString("media_url").endsWith(".mp3") && voice.getLong("audio_duration") >= 2);
        try (InputStream in = new URL(voice.getString("media_url")).openStream()) {
            assertTrue(in.readAllBytes().length > 44 + 22050 * 2); // the file holds more than a second of 16-bit samples
        }
    }
}
