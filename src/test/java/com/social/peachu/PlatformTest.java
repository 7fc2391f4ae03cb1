/*
 * Checks the app's hooks into analytics, attribution and push messaging after a real launch. The
 * trackers' own objects are read directly for their user ids and recorded events. The server's
 * per-user record is reached by reflection through the runner's static server field, so a push
 * token the app registers can be compared with what the server stored. Push handling is driven by
 * creating FcmMessageServiceImp through Robolectric and calling its callbacks with built
 * RemoteMessages, then reading the notifications held by Robolectric's NotificationManager.
 */
package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import app.account.MultiCallback;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;
import com.app.report.AnalyticsTracker;
import com.appsflyer.AppsFlyerLib;
import com.cb.peachu.home.activity.MainActivity;
import com.cb.push.FcmMessageServiceImp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Analytics and attribution, and push. */
@RunWith(AppRunner.class)
public class PlatformTest {

    /**
     * Each recorded event is an array whose first element is its name; only the names are kept, in
     * recording order.
     */
    static List<Object> names(List<Object[]> events) {
        List<Object> out = new ArrayList<>();
        for (Object[] e : events) {
            out.add(e[0]);
        }
        return out;
    }

    /** The stand-in server's record of a user: its state in memory, read from the runner's server (outside Robolectric's class loader). */
    static Object serverUser(String uid) throws Exception {
        // The runner class is loaded again through the system class loader, because the copy under
        // Robolectric's loader has separate static fields; the server field is read from the
        // system class loader's copy.
        Object server = ReflectionHelpers.getStaticField(ClassLoader.getSystemClassLoader().loadClass(AppRunner.class.getName()), "server");
        // Users are keyed by integer id, so the string uid is converted first. An id that is not
        // in the map gives null, and the later field read on it fails.
        Map<Integer, ?> users = ReflectionHelpers.getField(ReflectionHelpers.getField(server, "st"), "users");
        return users.get(Integer.valueOf(uid));
    }

    @Test
    public void an1LoginAndChatEventsReachTheTrackers() {
        AppDriver app = new AppDriver().launch(10000);
        String uid = String.valueOf(MultiCallback.getInstance().getUserId());
        ThinkingAnalyticsSDK thinking = AnalyticsTracker.thinkingSdk;
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(app.current);
        // Both trackers must carry the logged-in user's id.
        assertEquals(uid, thinking.accountId);
        assertEquals(uid, firebase.userId);
        // B_2.w names AppsFlyer: it starts once, for the logged-in user
        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
        assertEquals(uid, appsFlyer.customerUserId);
        // The login event must have been logged to AppsFlyer.
        assertTrue(appsFlyer.events.contains("af_login"));
        // Opening a chat and tapping its gift button must log giftbox_btn_click to both trackers.
        app.click("message_btn").settle(4000).click("rl_message_gift").settle(2000);
        assertTrue(names(thinking.events).contains("giftbox_btn_click"));
        assertTrue(names(firebase.events).contains("giftbox_btn_click"));
    }

    @Test
    public void push1TokenReachesTheServerAndAPushBecomesANotification() throws Exception {
        AppDriver app = new AppDriver().launch(10000);
        String uid = String.valueOf(MultiCallback.getInstance().getUserId());
        // the signed-in app registers its push token
        assertEquals(FirebaseMessaging.TOKEN, ReflectionHelpers.getField(serverUser(uid), "fcm"));
        // setupService creates the service and runs its creation lifecycle before the callbacks
        // are called directly.
        FcmMessageServiceImp service = Robolectric.setupService(FcmMessageServiceImp.class);
        service.onNewToken("renewed-token");
        app.settle(2000);
        // The renewed token must reach the server's user record within the 2000 ms settle.
        assertEquals("renewed-token", ReflectionHelpers.getField(serverUser(uid), "fcm"));
        // payload_message holds a JSON object whose title and content become the notification's
        // title and text.
        service.onMessageReceived(new RemoteMessage.Builder("app")
                .addData("payload_message", "{\"title\":\"Alma Verde\",\"content\":\"Call me\"}").build());
        List<Notification> shown = shadowOf((NotificationManager) app.current.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Alma Verde", shadowOf(shown.get(0)).getContentTitle());
        assertEquals("Call me", shadowOf(shown.get(0)).getContentText());
        // tapped, it opens the main screen, which counts the push as opened
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        // The component is resolved through the package manager first, so start receives an
        // explicit intent.
        open.setComponent(open.resolveActivity(app.current.getPackageManager()));
        app.current = app.start(open);
        app.settle(2000);
        assertEquals(MainActivity.class, app.current.getClass());
        // The main screen, opened from the push, must log push_open.
        assertTrue(names(FirebaseAnalytics.getInstance(app.current).events).contains("push_open"));
    }

    @Test
    public void pushesWithoutAMessageOrForUninstallTrackingShowNothing() {
        AppDriver app = new AppDriver().launch(10000);
        FcmMessageServiceImp service = Robolectric.setupService(FcmMessageServiceImp.class);
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("payload_message", "").build());
        // An empty payload_message and a message marked af-uinstall-tracking must both show no
        // notification, even though the second carries a non-empty payload.
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("af-uinstall-tracking", "1").addData("payload_message", "x").build());
        assertTrue(shadowOf((NotificationManager) app.current.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }
}
