package com.social.peachu;

import static com.social.peachu.CallSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import app.callkit.CallManagerProvider;
import com.cb.peachu.callkit.ui.CallActivity;
import com.cb.peachu.callkit.ui.VideoFinishActivity;
import com.cb.peachu.imkit.ui.ChattingActivity;
import com.cb.peachu.storeui.coin.CoinChargeDialog;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;

/**
 * A call billed per minute over the websocket: a balance below the price opens the coin
 * store, an empty balance ends the call (its finish screen shows its length and takes a rating), and the
 * next call is refused with 6003 (coin store again).
 */
@RunWith(CallPayTest.ShortMinutes.class)
public class CallPayTest {
    /** The stand-in server bills a call every 4 s here instead of every minute. */
    public static class ShortMinutes extends AppRunner {
        static {
            System.setProperty("stubserver.minuteMs", "4000");
        }

        public ShortMinutes(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    public void call4LowBalancePromptsTheCoinStoreAndAnEmptyOneEndsTheCall() throws Exception {
        AppDriver app = openChat();
        String channel = connectedCall(app); // the new user's free minute goes first, then 20 diamonds a minute
        // a minute's push that leaves less than the price opens the coin store over the call
        assertTrue(until(app, 15000, () -> dialog(app, CoinChargeDialog.class) != null));
        assertEquals(CallActivity.class, app.current.getClass());
        assertTrue(diamonds() < 20);
        // the next minute can't be paid: the server ends the call while the app's main thread is busy (its
        // pushes and the anchor's leaving wait for it, as on a phone drawing the call)
        for (int i = 0; i < 100 && callState(channel) != 3; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(1500);
        assertTrue(until(app, 10000, () -> CallManagerProvider.getInstance().getCallState() == 0));
        assertEquals(3, callState(channel));
        // the finish screen shows how long the call lasted, and its rating reaches the server
        run(app, 3000);
        assertEquals(VideoFinishActivity.class, app.current.getClass());
        assertNotEquals("00:00", ((TextView) app.find(app.current.getWindow().getDecorView(), "tv_video_duration")).getText().toString());
        app.click("Sweet").click("tv_finish_confirm");
        run(app, 2000);
        assertEquals(1, post("/v1/user/profile/marks", new JSONObject().put("anchor_id", Integer.parseInt(ANCHOR))).getInt("list_total"));
        // and refuses the next one with 6003: the coin store opens over the chat
        ChattingActivity.startChat(app.current, ANCHOR);
        run(app, 3000).click("ivVideoCall");
        run(app, 3000);
        assertEquals(ChattingActivity.class, app.current.getClass());
        assertNotNull(dialog(app, CoinChargeDialog.class));
    }
}
