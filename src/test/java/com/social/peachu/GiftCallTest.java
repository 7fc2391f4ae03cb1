package com.social.peachu;

import static com.social.peachu.CallSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import app.callkit.CallManagerProvider;
import com.cb.peachu.callkit.ui.CallActivity;
import com.cb.peachu.giftkit.GiftDialog;
import com.ui.view.gift.GiftLayout;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A gift sent during a call is paid and shown on the call screen. */
@RunWith(AppRunner.class)
public class GiftCallTest {

    @Test
    public void gift2GiftInACallIsPaidAndShown() throws Exception {
        AppDriver app = openChat();
        connectedCall(app);
        int before = diamonds();
        run(app.click("iv_video_gift"), 2000);
        View gifts = dialogView(app, GiftDialog.class);
        AppDriver.tap((View) app.find(gifts, "Teddy").getParent()); // 20 diamonds
        AppDriver.tap(app.find(gifts, "tv_send_gift"));
        run(app, 1500);
        assertEquals(before - 20, diamonds());
        ViewGroup shown = (ViewGroup) app.find(app.current.getWindow().getDecorView(), "gift_layout");
        assertTrue(((ViewGroup) shown.getChildAt(0)).getChildCount() + ((ViewGroup) shown.getChildAt(1)).getChildCount() > 0);
        // after its 3 s on screen the gift fades out (gift_out) and leaves the layout; the call goes on
        assertTrue(until(app, 5000, () -> ((ViewGroup) shown.getChildAt(0)).getChildCount() + ((ViewGroup) shown.getChildAt(1)).getChildCount() == 0));
        assertNotNull(((GiftLayout) shown).outAnimation);
        assertEquals(CallActivity.class, app.current.getClass());
        assertEquals(2, CallManagerProvider.getInstance().getCallState());
    }
}
