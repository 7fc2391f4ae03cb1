package com.social.peachu;

import static com.social.peachu.CallSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;
import app.callkit.CallManagerProvider;
import com.cb.peachu.callkit.ui.CallActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A video call from a chat's call button, which the anchor answers. */
@RunWith(AppRunner.class)
public class CallTest {

    @Test
    public void call1OutgoingCallConnectsWhenTheAnchorAnswers() throws Exception {
        AppDriver app = openChat();
        run(app.click("ivVideoCall"), 4000);
        // the ringing screen, the invitation at the anchor, the call waiting on the server
        assertEquals(CallActivity.class, app.current.getClass());
        assertEquals("Alma Verde", ((TextView) app.find(app.current.getWindow().getDecorView(), "tv_remote_name")).getText().toString());
        String channel = invitedChannel();
        assertEquals(1, callState(channel));
        post("/rtm/invite/answer", new JSONObject().put("from", ANCHOR).put("to", me()).put("channel", channel).put("accept", true));
        run(app, 3000);
        assertEquals(2, CallManagerProvider.getInstance().getCallState());
        assertEquals(2, callState(channel));
        anchorJoins(channel);
        run(app, 2000);
        // the anchor's video view is set up on the calling layout
        assertTrue(((ViewGroup) app.find(app.current.getWindow().getDecorView(), "fl_remote_view")).getChildCount() > 0);
    }
}
