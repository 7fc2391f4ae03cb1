/*
 * Ends a connected call from the close button and its confirmation, then checks the finish screen.
 * The server must hold the channel in state 3, and the shown duration must not be "00:00". A
 * rating must reach the server, and the reopened chat must list the call.
 */
package com.social.peachu;

import static com.social.peachu.CallSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.cb.peachu.baseres.AppAlertDialog;
import com.cb.peachu.callkit.ui.VideoFinishActivity;
import com.cb.peachu.imkit.ui.ChattingActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Hang up, see the call's length, rate the anchor; the chat then shows the call. */
@RunWith(AppRunner.class)
public class CallFinishTest {

    @Test
    public void call5HangUpShowsTheLengthAndTheRatingReachesTheServer() throws Exception {
        AppDriver app = openChat();
        String channel = connectedCall(app);
        run(app, 3000).click("iv_call_close");
        run(app, 500);
        // The confirmation sits in a dialog's own window, outside the activity decor view that
        // click searches, so its button is looked up in the dialog and tapped directly.
        AppDriver.tap(dialogView(app, AppAlertDialog.class).findViewById(com.cb.peachu.baseres.R.id.tv_confirm));
        run(app, 5000);
        assertEquals(VideoFinishActivity.class, app.current.getClass());
        assertEquals(3, callState(channel));
        assertNotEquals("00:00", ((TextView) app.find(app.current.getWindow().getDecorView(), "tv_video_duration")).getText().toString());
        // "Sweet" is matched by shown text rather than id name; find accepts either.
        app.click("Sweet").click("tv_finish_confirm");
        run(app, 2000);
        // Exactly one mark recorded for this anchor shows the rating arrived.
        assertEquals(1, post("/v1/user/profile/marks", new JSONObject().put("anchor_id", Integer.parseInt(ANCHOR))).getInt("list_total"));
        ChattingActivity.startChat(app.current, ANCHOR);
        run(app, 3000);
        // Passing the screen's texts as the message lists them when no call row is found.
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.startsWith("Call duration data: "))); // the call's row in the chat
    }
}
