package com.social.peachu;

import static com.social.peachu.ImHelp.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A message the server refused is sent again from its row's fail icon (a class of its own: the user buys VIP here). */
@RunWith(AppRunner.class)
public class ChatResendTest {

    @Test
    public void im9AMessageRefusedForTheFreeLimitIsResentAfterBuyingVip() throws Exception {
        AppDriver app = ChatActionsTest.openChat();
        String anchor = ChatActionsTest.peer(app);
        ChatActionsTest.sendUntilRefused(app);
        List<String> before = delivered(anchor);
        String refused = "text " + before.size(); // texts "text 0", "text 1", ... went through until the server refused one
        ImHelp.buyVip();
        AppDriver.tap(app.find(row(app, refused), "iv_send_fail"));
        app.settle(3000);
        frames(app);
        assertTrue(app.find(row(app, refused), "iv_send_fail") == null);
        List<String> after = delivered(anchor);
        assertEquals(after.toString(), before.size() + 1, after.size());
        assertEquals(refused, after.get(before.size()));
    }

    /** The list row (the list's child: the text and its status icons) that shows the text. */
    static View row(AppDriver app, String text) {
        View v = app.find(ChatActionsTest.root(app), text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The texts that the server's RTM relay has delivered to the anchor. */
    static List<String> delivered(String anchor) throws Exception {
        JSONArray events = ImHelp.call("/rtm/peek?uid=" + anchor, new JSONObject()).getJSONObject("data").getJSONArray("events");
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < events.length(); i++) {
            String text = new JSONObject(events.getJSONObject(i).getString("text")).optString("message_content");
            if (text.startsWith("text ")) {
                texts.add(text);
            }
        }
        return texts;
    }
}
