package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import app.account.MultiCallback;
import com.cb.peachu.storeui.vip.VipPurchaseActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The VIP store, in a class of its own: the purchase makes the stand-in server's user VIP, which changes what other store tests see. */
@RunWith(AppRunner.class)
public class StoreVipTest {

    @Test
    public void vipStoreSellsTheProductTappedOnTheWebPage() throws IOException {
        AppDriver app = new AppDriver().launch(10000).click("lottieView_mine").settle(1000).click("rl_vip").settle(4000);
        assertEquals(VipPurchaseActivity.class, app.current.getClass());
        assertEquals(2, StoreTest.list(app, "vip_recycler").getAdapter().getItemCount());
        assertFalse(info().get("is_vip").getAsBoolean());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the grid lays out its products
        // the first product is preselected: the user taps the other one
        Activity payment = app.click("VIP 30 days").click("continue_btn").settle(2000).current;
        assertEquals("VIP 30 days", StoreTest.text(app, "tv1"));
        StoreTest.choose(app, "Card (web)").click("btn_pay").settle(3000);
        StoreTest.confirmOnThePage(app, payment);
        assertEquals("Successfully", StoreTest.payResult(app));
        assertTrue(info().get("is_vip").getAsBoolean());
        String orders = StoreTest.http("GET", System.getProperty("app.server") + "/v1/payment/orders?token=" + MultiCallback.getInstance().getUserToken());
        assertTrue(orders, orders.contains("<td>VIP 30 days</td><td>paid</td>"));
    }

    static JsonObject info() throws IOException {
        String url = System.getProperty("app.server") + "/v1/user/info?token=" + app.account.MultiCallback.getInstance().getUserToken();
        return JsonParser.parseString(StoreTest.http("POST", url)).getAsJsonObject().getAsJsonObject("data");
    }
}
