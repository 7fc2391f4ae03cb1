package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import app.account.MultiCallback;
import com.cb.websocket.WebSocketManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

/** The live session: logged in over the websocket, the server's pushes reach the app. */
@RunWith(AppRunner.class)
public class LiveSessionTest {

    static String call(String method, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.server") + path).openConnection();
        c.setRequestMethod(method);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void ws1APurchaseThatTheServerPushesIsTrackedAndReported() throws Exception {
        AppDriver app = new AppDriver().launch(10000);
        assertTrue(WebSocketManager.INSTANCE.getLoggedIn());
        String token = MultiCallback.getInstance().getUserToken();
        // the web checkout: the limited-time pack (14), paid by card (way 3)
        String page = call("GET", "/h5/payment/transaction?id=14&payment=3&token=" + token);
        String order = page.replaceFirst("(?s).*Order <b>([^<]+)</b>.*", "$1");
        call("POST", "/v1/payment/web/confirm?order_no=" + order + "&token=" + token);
        app.settle(3000);
        // the server's push 5001 became the purchase event and its report back to the server
        Bundle purchase = null;
        for (Object[] e : FirebaseAnalytics.getInstance(app.current).events) {
            if ("purchase_sev".equals(e[0])) {
                purchase = (Bundle) e[1];
            }
        }
        assertEquals(order, purchase.getString("order_no"));
        // the server's own record (read from the runner's server, outside Robolectric's class loader)
        Object server = ReflectionHelpers.getStaticField(ClassLoader.getSystemClassLoader().loadClass(AppRunner.class.getName()), "server");
        List<Map<String, Object>> events = ReflectionHelpers.getField(ReflectionHelpers.getField(server, "st"), "events");
        assertTrue(events.toString(), events.stream().anyMatch(e -> "/v1/user/fbtroas/update".equals(e.get("path"))));
    }
}
