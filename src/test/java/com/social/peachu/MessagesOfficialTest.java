package com.social.peachu;

import static org.junit.Assert.assertTrue;

import app.account.MultiCallback;
import com.cb.peachu.imkit.ui.ChattingActivity;
import com.cb.peachu.storeui.vip.VipChargeDialog;
import org.junit.Test;
import org.junit.runner.RunWith;

/** IM-19 (jobs-b 2.1): an official message (a class of its own: app state that earlier tests leave in statics hides the official account). */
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
        assertTrue(HomeAndGiftTest.dialog(app, VipChargeDialog.class).isAdded());
    }
}
