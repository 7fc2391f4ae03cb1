package com.social.peachu;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Send a text to an anchor from the chat screen. */
@RunWith(AppRunner.class)
public class MessagingTest {
    static final String ANCHOR = "100001";

    @Test
    public void im5SendTextToAnchor() {
        AppDriver app = ImHelp.openChat(ANCHOR);
        ((EditText) app.find(app.current.getWindow().getDecorView(), "et_message_input")).setText("hello anchor");
        app.click("iv_send").settle(3000);
        assertTrue(app.texts().toString(), app.texts().contains("hello anchor"));
        // accepted by the server: the row shows neither the sending spinner nor the failure icon
        assertTrue(app.find(app.current.getWindow().getDecorView(), "pb_sending") == null
                && app.find(app.current.getWindow().getDecorView(), "iv_send_fail") == null);
    }
}
