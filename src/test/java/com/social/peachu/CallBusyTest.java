package com.social.peachu;

import static com.social.peachu.CallSteps.*;
import static org.junit.Assert.assertEquals;

import app.callkit.CallManagerProvider;
import com.cb.peachu.imkit.ui.ChattingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A call's busy check: the server refuses the invitation with 6015 (a class of its own: calls keep static state). */
@RunWith(AppRunner.class)
public class CallBusyTest {

    @Test
    public void callToABusyAnchorEndsWithTheBusyNotice() {
        AppDriver app = openChat();
        ChattingActivity.startChat(app.current, "100007"); // Gina Lake: busy
        run(app, 3000).click("ivVideoCall");
        run(app, 3000);
        assertEquals(ChattingActivity.class, app.current.getClass());
        assertEquals(RuntimeEnvironment.getApplication().getString(com.cb.call.R.string.the_other_busy), ShadowToast.getTextOfLatestToast());
        assertEquals(0, CallManagerProvider.getInstance().getCallState());
    }
}
