/*
 * Checks that answering an anchor's gift-request card in the chat debits exactly the named gift's
 * price: the balance is read, a crafted message is relayed from the anchor, then the card and the
 * dialog's send button are tapped.
 */
package com.social.peachu;

import static com.social.peachu.CallSteps.*;
import static org.junit.Assert.assertEquals;

import com.cb.peachu.imkit.dialog.SendSuperLikeDialog;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The anchor asks for a gift with a card in the chat; the user answers it with that gift. */
@RunWith(AppRunner.class)
public class GiftAskTest {

    @Test
    public void gift5AnsweringAnAskForAGiftCardSendsThatGift() throws Exception {
        AppDriver app = openChat();
        int before = diamonds();
        // gift_content travels as a JSON string inside the message, not as a nested object; its
        // price of 20 is the debit the final check expects.
        JSONObject ask = new JSONObject().put("message_id", "ask-1").put("channel_id", ANCHOR + me()).put("message_type", 13)
                .put("sender_id", ANCHOR).put("receiver_id", me())
                .put("gift_content", new JSONObject().put("id", 3).put("name", "Teddy").put("price", 20).put("labels_desc", "1-2").toString());
        post("/rtm/send", new JSONObject().put("from", ANCHOR).put("to", me()).put("text", ask.toString()));
        run(app, 3000).click("ivBottomBg");
        run(app, 1000);
        AppDriver.tap(dialogView(app, SendSuperLikeDialog.class).findViewById(com.cb.peachu.imkit.R.id.btn_send));
        run(app, 3000);
        assertEquals(before - 20, diamonds()); // the asked-for Teddy
    }
}
