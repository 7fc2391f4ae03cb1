package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.account.MultiCallback;
import com.cb.peachu.imkit.ui.ChattingActivity;
import com.cb.peachu.storeui.vip.VipChargeDialog;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** An official message (a class of its own: app state that earlier tests leave in statics hides the official account). */
@RunWith(AppRunner.class)
public class MessagesOfficialTest {

    @Test
    public void im19AnOfficialVipMessageOpensTheVipStore() throws Exception {
        AppDriver app = MessagesListsTest.messagesTab("lists-official");
        ImHelp.anchorSends("100000", "100000" + MultiCallback.getInstance().getUserId(), 15,
                "\"official_content\":{\"type\":\"expire\",\"vip_end_time\":\"2026-12-01\",\"content\":\"Your VIP has expired\"}");
        app.settle(3000);
        ImHelp.frames(app);
        app.click("office_layout").settle(3000);
        assertTrue(app.current instanceof ChattingActivity);
        ImHelp.frames(app);
        assertTrue(app.texts().toString(), app.texts().contains("Your VIP has expired"));
        app.click("tvVipGo").settle(2000);
        // a product tapped by its word opens its payment screen; paid on the web page, the server makes the user VIP
        AppDriver.tap(app.find(HomeAndGiftTest.dialog(app, VipChargeDialog.class).requireDialog().getWindow().getDecorView(), "VIP 30 days"));
        Activity payment = app.settle(2000).current;
        assertEquals("VIP 30 days", StoreTest.text(app, "tv2"));
        StoreTest.choose(app, "Card (web)").click("btn_pay").settle(3000);
        StoreTest.confirmOnThePage(app, payment);
        assertTrue(ImHelp.call("/v1/user/info", new JSONObject()).getJSONObject("data").getBoolean("is_vip_flag"));
    }
}
