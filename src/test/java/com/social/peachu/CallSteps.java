package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import app.account.MultiCallback;
import com.cb.peachu.callkit.ui.CallActivity;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** A user's calls with an anchor whose side a tester plays through the stand-in server (RTM relay, calls) and the RTC stand-in. */
final class CallSteps {
    static final String ANCHOR = "100001"; // Alma Verde, 20 diamonds a minute: the first of the hot list

    private CallSteps() { }

    /** Lets the app work for ms, its main-thread clock running with real time (delayed posts come due). */
    static AppDriver run(AppDriver app, long ms) {
        for (long t = 0; t < ms; t += 100) {
            app.settle(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return app.settle(50);
    }

    /** The dialog fragment of that class shown over the current screen (or null). */
    static <T extends androidx.fragment.app.DialogFragment> T dialog(AppDriver app, Class<T> cls) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) app.current).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    static android.view.View dialogView(AppDriver app, Class<? extends androidx.fragment.app.DialogFragment> cls) {
        return dialog(app, cls).requireDialog().getWindow().getDecorView();
    }

    /** Lets the app work until the condition holds (checked every half second), at most ms. */
    static boolean until(AppDriver app, long ms, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (long t = 0; t < ms; t += 500) {
            if (condition.call()) {
                return true;
            }
            run(app, 500);
        }
        return condition.call();
    }

    static String me() {
        return String.valueOf(MultiCallback.getInstance().getUserId());
    }

    /** A request to the stand-in server as this app's user (or as a tester for /rtm); answers its data. */
    static JSONObject post(String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.server") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + MultiCallback.getInstance().getUserToken());
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optJSONObject("data");
        }
    }

    /** The channel of the newest call invitation that reached the anchor. */
    static String invitedChannel() throws Exception {
        JSONArray events = post("/rtm/peek?uid=" + ANCHOR, new JSONObject()).getJSONArray("events");
        for (int i = events.length() - 1; i >= 0; i--) {
            if (events.getJSONObject(i).getString("type").equals("invite")) {
                return events.getJSONObject(i).getString("channel");
            }
        }
        return null;
    }

    static int callState(String channel) throws Exception {
        return post("/v2/call/check", new JSONObject().put("channel_name", channel)).getInt("state");
    }

    static int diamonds() throws Exception {
        return post("/v1/user/account", new JSONObject()).getInt("diamonds");
    }

    /** From the launcher: the hot list's message button opens the chat with its anchor (camera and microphone granted). */
    static AppDriver openChat() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_CONNECT);
        return run(run(new AppDriver().launch(10000), 2000).click("message_btn"), 3000);
    }

    /** The anchor's RTC client joins the channel (no media: the app only hears of it). */
    static RtcEngine anchorJoins(String channel) {
        RtcEngine anchor = RtcEngine.create(RuntimeEnvironment.getApplication(), "", new IRtcEngineEventHandler() { });
        anchor.joinChannel(null, channel, "", Integer.parseInt(ANCHOR));
        return anchor;
    }

    /** The chat's call button, the anchor answering and joining: a call in progress on CallActivity; its channel. */
    static String connectedCall(AppDriver app) throws Exception {
        run(app.click("ivVideoCall"), 4000);
        assertEquals(CallActivity.class, app.current.getClass());
        String channel = invitedChannel();
        assertNotNull(channel);
        post("/rtm/invite/answer", new JSONObject().put("from", ANCHOR).put("to", me()).put("channel", channel).put("accept", true));
        run(app, 3000);
        anchorJoins(channel);
        run(app, 2000);
        return channel;
    }
}
