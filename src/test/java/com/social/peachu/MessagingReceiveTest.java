package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import androidx.test.platform.app.InstrumentationRegistry;
import app.account.MultiCallback;
import com.cb.peachu.imkit.ui.ChattingActivity;
import com.library.common.base.ActivityTracker;
import java.util.ArrayList;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/** A text that an anchor sends over RTM shows in the open chat, or as a notification while the app is away (a class of its own: a JVM of its own). */
@RunWith(AppRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // static app state outlives a test: the sender runs on a fresh process
public class MessagingReceiveTest {
    static final String ANCHOR = "100001";

    @Test
    public void im2ReceiveTextFromAnchor() throws Exception {
        AppDriver app = ImHelp.openChat(ANCHOR);
        // after the login the app has signed in to the messaging service with the server's RTM token
        String me = MultiCallback.getInstance().getUserId();
        assertTrue(ImHelp.call("/rtm/state", new org.json.JSONObject()).getJSONObject("data").getJSONArray("online").toString().contains("\"" + me + "\""));
        // a peer text that is no message (not JSON) is dropped; the app goes on
        ImHelp.call("/rtm/send", new org.json.JSONObject().put("from", ANCHOR).put("to", me).put("text", "hello"));
        ImHelp.anchorSends(ANCHOR, null, 1, "\"message_content\":\"hi from anchor\"");
        app.settle(3000);
        assertTrue(app.texts().toString(), app.texts().contains("hi from anchor"));
    }

    @Test
    public void im2InTheBackgroundAMessageBecomesANotificationThatOpensTheChat() throws Exception {
        LoginTest.device("receive-away"); // a guest of its own: the other test's app still polls the relay for its guest
        AppDriver app = new AppDriver().launch(10000);
        for (Activity a : new ArrayList<>(ActivityTracker.activityStack)) { // the user leaves the app
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(a);
        }
        ImHelp.anchorSends(ANCHOR, null, 1, "\"message_content\":\"while away\"");
        app.settle(3000);
        List<Notification> shown = shadowOf((NotificationManager) app.current.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("while away", shadowOf(shown.get(0)).getContentText());
        Intent[] stack = shadowOf(shown.get(0).contentIntent).getSavedIntents();
        Intent chat = stack[stack.length - 1];
        chat.setComponent(chat.resolveActivity(app.current.getPackageManager()));
        app.current = app.start(chat);
        app.settle(2000);
        assertEquals(ANCHOR, ((ChattingActivity) app.current).getPresenter().getPeer());
    }
}
