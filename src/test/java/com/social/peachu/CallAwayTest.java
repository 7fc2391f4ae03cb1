package com.social.peachu;

import static com.social.peachu.CallSteps.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import androidx.test.platform.app.InstrumentationRegistry;
import com.library.common.base.ActivityTracker;
import java.util.ArrayList;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** An anchor's invitation while the app is away rings as a notification on the call channel (a class of its own: calls keep static state). */
@RunWith(AppRunner.class)
public class CallAwayTest {
    @Test
    public void anInvitationWhileAwayRingsOnTheCallChannelWithTheCallSound() throws Exception {
        AppDriver app = run(new AppDriver().launch(10000), 3000);
        for (Activity a : new ArrayList<>(ActivityTracker.activityStack)) { // the user leaves the app
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(a);
        }
        post("/rtm/invite", new JSONObject().put("from", ANCHOR).put("to", me()));
        run(app, 3000);
        NotificationManager manager = (NotificationManager) app.current.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("call", org.robolectric.Shadows.shadowOf(manager).getAllNotifications().get(0).getChannelId());
        Uri sound = manager.getNotificationChannel("call").getSound();
        assertEquals("call_notification_sound", app.current.getResources().getResourceEntryName(Integer.parseInt(sound.getLastPathSegment())));
    }
}
