/*
 * Has the server send an anchor's invitation over RTM and expects the app to open CallActivity
 * with the pick-up control shown. Picking up must put both the app's call manager and the server's
 * record for that channel in state 2.
 */
package com.social.peachu;

import static com.social.peachu.CallSteps.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import app.callkit.CallManagerProvider;
import com.cb.peachu.callkit.ui.CallActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** An anchor's invitation over RTM rings; picking up connects the call. */
@RunWith(AppRunner.class)
public class CallIncomingTest {

    @Test
    public void call2AnchorsInvitationRingsAndPickingUpConnects() throws Exception {
        AppDriver app = run(new AppDriver().launch(10000), 3000);
        // The server's reply names the call's channel, used later to read the server's own state
        // for this call.
        String channel = post("/rtm/invite", new JSONObject().put("from", ANCHOR).put("to", me())).getString("channel");
        run(app, 3000);
        assertEquals(CallActivity.class, app.current.getClass());
        assertEquals(View.VISIBLE, app.find(app.current.getWindow().getDecorView(), "ll_pick_up").getVisibility());
        run(app.click("ll_pick_up"), 3000);
        // State 2 must hold on both sides: the app's call manager and the server's record for the
        // channel.
        assertEquals(2, CallManagerProvider.getInstance().getCallState());
        assertEquals(2, callState(channel));
    }
}
