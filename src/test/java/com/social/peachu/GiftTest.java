package com.social.peachu;

import static com.social.peachu.CallSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.cb.peachu.giftkit.GiftDialog;
import com.cb.rtm.im.ServiceLocator;
import com.cb.rtm.im.entity.custom.GiftSendMessage;
import com.cb.rtm.im.service.MessageService;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The anchor acknowledges a gift sent in the chat; the sent gift shows as received. */
@RunWith(AppRunner.class)
public class GiftTest {

    @Test
    public void gift3AnchorsAcknowledgementMarksTheSentGiftReceived() throws Exception {
        AppDriver app = openChat();
        run(app.click("rl_message_gift"), 3000);
        View gifts = dialogView(app, GiftDialog.class);
        AppDriver.tap((View) app.find(gifts, "Teddy").getParent());
        AppDriver.tap(app.find(gifts, "tv_send_gift"));
        run(app, 3000);
        // the gift as it reached the anchor, and her acknowledgement of it
        JSONArray events = post("/rtm/peek?uid=" + ANCHOR, new JSONObject()).getJSONArray("events");
        String sent = new JSONObject(events.getJSONObject(events.length() - 1).getString("text")).getString("message_id");
        JSONObject ack = new JSONObject().put("message_id", "ack-" + sent).put("channel_id", ANCHOR + me()).put("message_type", 17)
                .put("sender_id", ANCHOR).put("receiver_id", me())
                .put("gift_content", new JSONObject().put("id", 3).put("name", "Teddy").put("receive_message_id", sent).toString());
        post("/rtm/send", new JSONObject().put("from", ANCHOR).put("to", me()).put("text", ack.toString()));
        run(app, 3000);
        // the acknowledgement is kept in the chat and the sent gift is marked received (its row fades)
        MessageService messages = ServiceLocator.getService(MessageService.class);
        assertEquals(17, messages.queryMessageByMessageId("ack-" + sent).messageType);
        assertTrue(((GiftSendMessage) messages.queryMessageByMessageId(sent).message).is_receive_gift);
    }
}
