package com.social.peachu;

import static com.social.peachu.CallSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import com.cb.peachu.giftkit.GiftDialog;
import org.junit.Test;
import org.junit.runner.RunWith;

/** GIFT-2 (jobs-b 2.3): a gift sent during a call is paid and shown on the call screen. */
@RunWith(AppRunner.class)
public class GiftCallTest {

    @Test
    public void gift2GiftInACallIsPaidAndShown() throws Exception {
        AppDriver app = openChat();
        connectedCall(app);
        int before = diamonds();
        run(app.click("iv_video_gift"), 2000);
        View gifts = dialogView(app, GiftDialog.class);
        ((View) app.find(gifts, "Teddy").getParent()).performClick(); // 20 diamonds
        app.find(gifts, "tv_send_gift").performClick();
        run(app, 1500);
        assertEquals(before - 20, diamonds());
        ViewGroup shown = (ViewGroup) app.find(app.current.getWindow().getDecorView(), "gift_layout");
        assertTrue(((ViewGroup) shown.getChildAt(0)).getChildCount() + ((ViewGroup) shown.getChildAt(1)).getChildCount() > 0);
    }
}
