package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.account.MultiCallback;
import com.cb.peachu.home.activity.MainActivity;
import com.cb.websocket.WebSocketManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher logs in as a guest through the server, opens the main screen and its live session. */
@RunWith(AppRunner.class)
public class StartTest {

    @Test
    public void splashLogsInAsGuestAndOpensTheMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PeauchApp);
        AppDriver app = new AppDriver().launch(10000);
        assertEquals(MainActivity.class, app.current.getClass());
        assertFalse(MultiCallback.getInstance().getUserToken().isEmpty());
        // the signed-in app has its live session open and logged in at the server
        assertTrue(WebSocketManager.INSTANCE.getLoggedIn());
    }
}
