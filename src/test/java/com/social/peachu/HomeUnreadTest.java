package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import app.account.MultiCallback;
import com.cb.peachu.home.R;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A message an anchor sends shows as one unread on the Messages tab (a class of its own, a JVM of its own: an earlier test's app would still be polling the relay for this account). */
@RunWith(AppRunner.class)
public class HomeUnreadTest {

    @Test
    public void h02UnreadBadgeCountsAnAnchorsMessage() throws Exception {
        AppDriver app = new AppDriver().launch(10000);
        TextView badge = app.current.findViewById(R.id.tv_new_message_count);
        assertFalse(badge.isShown());
        String me = MultiCallback.getInstance().getUserId();
        String msg = new JSONObject().put("message_id", "u1").put("channel_id", HomeTest.ANCHOR + me).put("message_type", 1)
                .put("sender_id", HomeTest.ANCHOR).put("receiver_id", me).put("message_content", "are you there?").toString();
        ImHelp.call("/rtm/send", new JSONObject().put("from", HomeTest.ANCHOR).put("to", me).put("text", msg));
        app.settle(3000);
        assertEquals("1", badge.getText().toString());
        assertTrue(badge.isShown());
    }
}
