package com.social.peachu;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import app.account.MultiCallback;
import com.cb.peachu.imkit.ui.ChattingActivity;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** IM-2 (jobs-b 2.1): a text that an anchor sends over RTM shows in the open chat (a class of its own: a JVM of its own). */
@RunWith(AppRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // static app state outlives a test: the sender runs on a fresh process
public class MessagingReceiveTest {
    static final String ANCHOR = "100001";

    /** Robolectric keeps static state between tests: the router and the user store must use this test's Application. */
    @Before
    public void onThisApplication() throws Exception {
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        MultiCallback.instance = null;
    }

    AppDriver openChat() {
        AppDriver app = new AppDriver().launch(10000);
        ChattingActivity.startChat(app.current, ANCHOR);
        app.settle(3000);
        assertTrue(app.current instanceof ChattingActivity);
        return app;
    }

    @Test
    public void im2ReceiveTextFromAnchor() throws Exception {
        AppDriver app = openChat();
        String me = String.valueOf(MultiCallback.getInstance().getUserId());
        String msg = "{\"message_id\":\"t1\",\"channel_id\":\"" + ANCHOR + me + "\",\"message_type\":1,\"sender_id\":\"" + ANCHOR + "\",\"receiver_id\":\"" + me
                + "\",\"message_content\":\"hi from anchor\"}";
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.server") + "/rtm/send").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(new org.json.JSONObject().put("from", ANCHOR).put("to", me).put("text", msg).toString().getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(c.getResponseCode() == 200);
        app.settle(3000);
        assertTrue(app.texts().toString(), app.texts().contains("hi from anchor"));
    }
}
