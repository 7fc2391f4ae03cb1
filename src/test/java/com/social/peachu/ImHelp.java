package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import app.account.MultiCallback;
import com.cb.peachu.imkit.ui.ChattingActivity;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.json.JSONObject;

/** Helpers of the messaging tests: the anchor's side of a chat and the user's own order flow on the stand-in server. */
final class ImHelp {
    private ImHelp() { }

    /** An anchor's message to this user through the server's RTM relay (/rtm/send); channel null: their one-to-one channel. */
    static void anchorSends(String anchor, String channel, int type, String fields) throws Exception {
        String me = MultiCallback.getInstance().getUserId();
        String msg = "{\"message_id\":\"m" + System.nanoTime() + "\",\"channel_id\":\"" + (channel == null ? anchor + me : channel)
                + "\",\"message_type\":" + type + ",\"sender_id\":\"" + anchor + "\",\"receiver_id\":\"" + me + "\"," + fields + "}";
        call("/rtm/send", new JSONObject().put("from", anchor).put("to", me).put("text", msg));
    }

    /** A request as this user (its token), answering the response's data. */
    static JSONObject call(String path, JSONObject body) throws Exception {
        return post(path, body, MultiCallback.getInstance().getUserToken());
    }

    /** A request to the stand-in server with the given token (none: null), answering the response. */
    static JSONObject post(String path, JSONObject body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.server") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.startsWith("{") ? new JSONObject(text) : new JSONObject();
        }
    }

    /** The user buys 7 days of VIP through the server's own order flow: order, web pay page confirm, order query. */
    static void buyVip() throws Exception {
        String no = call("/v1/payment/pay", new JSONObject().put("id", 21).put("payment", 3)).getJSONObject("data").getString("order_no");
        call("/v1/payment/web/confirm?order_no=" + no, new JSONObject());
        assertTrue(call("/v1/payment/query", new JSONObject().put("order_no", no)).getBoolean("success"));
    }

    /** Opens the chat with the anchor the way the app's own routes do, from the main screen. */
    static AppDriver openChat(String anchor) {
        AppDriver app = new AppDriver().launch(10000);
        ChattingActivity.startChat(app.current, anchor);
        app.settle(3000);
        assertTrue(app.current instanceof ChattingActivity);
        return app;
    }

    /** Lets the main looper's clock run so that pending frames lay out what background work changed. */
    static void frames(AppDriver app) {
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 8; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            app.settle(1000);
        }
    }

    /** Taps the list row (the nearest parent with a click listener) that shows the text. */
    static void tapRow(AppDriver app, String text) {
        frames(app);
        View v = app.find(app.current.getWindow().getDecorView(), text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertTrue("no row shows " + text + " in " + app.texts(), v != null);
        AppDriver.tap(v);
    }

    static <T extends View> T find(View v, Class<T> cls) {
        return cls.cast(AppDriver.first(v, cls::isInstance));
    }
}
