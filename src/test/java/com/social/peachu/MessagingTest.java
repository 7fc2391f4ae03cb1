package com.social.peachu;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import app.account.MultiCallback;
import com.cb.peachu.imkit.ui.ChattingActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** IM (jobs-b 2.1): send a text to an anchor from the chat screen (IM-2, receive, dropped: see the report). */
@RunWith(AppRunner.class)
public class MessagingTest {
    static final String ANCHOR = "100001";

    /** Robolectric keeps static state between tests: the router and the user store must use this test's Application. */
    @Before
    public void onThisApplication() throws Exception {
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        MultiCallback.instance = null;
    }

    AppDriver openChat() {
        AppDriver app = new AppDriver().launch(10000);
        ChattingActivity.startChat(app.current, ANCHOR);
        app.settle(3000);
        assertTrue(app.current instanceof ChattingActivity);
        return app;
    }

    @Test
    public void im1SendTextToAnchor() {
        AppDriver app = openChat();
        ((EditText) app.find(app.current.getWindow().getDecorView(), "et_message_input")).setText("hello anchor");
        app.click("iv_send").settle(3000);
        assertTrue(app.texts().toString(), app.texts().contains("hello anchor"));
        // accepted by the server: the row shows neither the sending spinner nor the failure icon
        assertTrue(app.find(app.current.getWindow().getDecorView(), "pb_sending") == null
                && app.find(app.current.getWindow().getDecorView(), "iv_send_fail") == null);
    }
}
