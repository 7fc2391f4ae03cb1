package com.social.peachu;

import static com.social.peachu.CallSteps.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import com.cb.peachu.callkit.ui.CallActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** An incoming call, the scripted form: an anchor's automatic call message rings; picking up calls her. */
@RunWith(AppRunner.class)
public class CallScriptedTest {

    @Test
    public void call2ScriptedCallMessageRingsAndPickingUpCallsTheAnchor() throws Exception {
        AppDriver app = run(new AppDriver().launch(10000), 3000);
        JSONObject msg = new JSONObject().put("message_id", "sc-1").put("channel_id", ANCHOR + me()).put("message_type", 6).put("auto", true)
                .put("sender_id", ANCHOR).put("receiver_id", me()).put("message_content", "call me");
        post("/rtm/send", new JSONObject().put("from", ANCHOR).put("to", me()).put("text", msg.toString()));
        run(app, 3000);
        assertEquals(CallActivity.class, app.current.getClass());
        assertEquals(View.VISIBLE, app.find(app.current.getWindow().getDecorView(), "ll_pick_up").getVisibility());
        run(app.click("ll_pick_up"), 3000);
        assertEquals(1, callState(invitedChannel())); // the user's invitation now rings at the anchor
    }
}
