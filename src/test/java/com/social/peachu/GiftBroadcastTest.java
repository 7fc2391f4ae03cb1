/*
 * Checks that a gift sent by a second account reaches this device's chat as a broadcast strip, and
 * that tapping the strip opens its explanation dialog; the second account signs in and sends
 * through the server API before the app is launched again.
 */
package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cb.peachu.imkit.ui.ChattingActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The gift broadcast banner in a chat, against the stand-in server. */
@RunWith(AppRunner.class)
public class GiftBroadcastTest {

    @Test
    public void gift4ChatShowsAnotherAccountsGiftBroadcast() throws Exception {
        new AppDriver().launch(10000); // this device's account first
        // A different third_token yields a separate account, whose token from data authorises the
        // gift send below.
        String token = ImHelp.post("/v1/user/socialLogin", new JSONObject().put("type_id", 3).put("third_token", "another-device"), null)
                .getJSONObject("data").getString("token");
        ImHelp.post("/v1/gifts/sendDemand", new JSONObject().put("dst_id", 100001).put("gift_id", 1).put("amount", 1), token);
        AppDriver app = new AppDriver().launch(10000).click("message_btn").settle(4000); // the app fetches broadcasts at start
        assertEquals(ChattingActivity.class, app.current.getClass());
        assertTrue(app.texts().toString(), app.texts().contains("User200002 sent 1 diamonds to Alma Verde"));
        app.click("broadcastView").settle(2000);
        assertNotNull(HomeTest.shown(app, "SuperLikeDialog"));
    }
}
