/*
 * Drives the app's Messages tab end to end through AppDriver and ImHelp. Each test launches the
 * app, has a server-side anchor send traffic with anchorSends or a raw ImHelp.call, lets the main
 * looper settle, and then asserts on visible texts, dialogs, activities or the server's own
 * answers. The count helpers read the number a list title carries, so the All, Friends and Super
 * checks compare counts instead of row views. Every test starts from messagesTab or a fresh launch
 * and waits with settle and frames before it reads the screen.
 */
package com.social.peachu;

import static com.social.peachu.ImHelp.anchorSends;
import static com.social.peachu.ImHelp.frames;
import static com.social.peachu.ImHelp.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import com.cb.peachu.imkit.dialog.DoNotDisturbDialog;
import com.cb.peachu.imkit.dialog.MessageMoreFuncDialog;
import com.cb.peachu.imkit.notification.MessageInApp;
import com.cb.peachu.imkit.ui.ChattingActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The Messages tab: its lists, a row to its chat, the in-app banner, the liked-me gate, the stranger box, official messages. */
@RunWith(AppRunner.class)
public class MessagesTabTest {
    /**
     * Anchor id used by the banner test; the list test sends from a different anchor, 100006.
     */
    static final String ANCHOR = "100001";

    /**
     * Launches the app, taps the tab's icon and settles 2000 ms so the tab's lists are on screen
     * before a test reads them.
     */
    static AppDriver messagesTab() {
        return new AppDriver().launch(10000).click("lottieView_message").settle(2000);
    }

    @Test
    public void im3TheAllListTakesAReceivedConversationAndCountsIt() throws Exception {
        AppDriver app = messagesTab();
        // The All count is taken before the message arrives, so the assertion holds whatever
        // conversations this guest already has.
        int before = count(app.texts());
        // Anchor 100006 sends one message built from the given content fragment, which should add
        // exactly one conversation to All.
        anchorSends("100006", null, 1, "\"message_content\":\"hi from anchor\"");
        app.settle(3000);
        // The screen's texts go into the failure message, so a wrong count shows what was actually
        // displayed.
        assertEquals(app.texts().toString(), before + 1, count(app.texts()));
        // the user writes back, so the server counts intimacy with her: the Friends and Super lists load her from the server
        ImHelp.call("/v1/message/sendV1", new JSONObject().put("payload", new JSONObject().put("message_id", "u" + System.nanoTime())
                .put("receiver_id", "100006").put("message_type", 1).put("message_content", "hi back").toString()));
        ImHelp.frames(app); // the message's banner over the strip goes after 2 s
        ImHelp.frames(app);
        // A list tab is matched bare or as Name(n), the same two forms count accepts, and only a
        // shown TextView qualifies.
        for (String list : new String[] {"Friends", "Super"}) {
            AppDriver.tap(AppDriver.first(app.current.getWindow().getDecorView(), v -> v.isShown() && v instanceof android.widget.TextView
                    && (((android.widget.TextView) v).getText().toString().equals(list) || ((android.widget.TextView) v).getText().toString().startsWith(list + "("))));
            app.settle(3000);
            ImHelp.frames(app);
            // After the reply, Friends and Super must each count exactly the one conversation with
            // 100006.
            assertEquals(list + " list: " + app.texts(), 1, count(app.texts(), list));
        }
    }

    /** The conversations the All title counts: "All" or "All(n)". */
    static int count(java.util.List<String> texts) {
        // All is just the default list name for the two-argument count.
        return count(texts, "All");
    }

    /** The rows a list's title counts: "Name" or "Name(n)". */
    static int count(java.util.List<String> texts, String list) {
        // Scans texts in screen order and stops at the first title of this list, so a later title
        // with the same prefix is ignored.
        for (String t : texts) {
            if (t.equals(list) || t.startsWith(list + "(")) {
                // A bare title means zero; otherwise the digits between the parentheses are
                // parsed, e.g. "All(12)" with list "All" gives substring(4, 6) = "12". A name like
                // "Allen" never matches, because the prefix must be followed by "(".
                return t.equals(list) ? 0 : Integer.parseInt(t.substring(list.length() + 1, t.length() - 1));
            }
        }
        // A missing title fails the test instead of returning 0, so a list that is not on screen
        // is never taken for an empty one.
        throw new AssertionError("no " + list + " title in " + texts);
    }

    @Test
    public void im16AMessageOutsideItsChatShowsTheBannerThatOpensTheChat() throws Exception {
        AppDriver app = new AppDriver().launch(10000);
        // No chat is open after the launch, so the anchor's message should surface as the in-app
        // banner.
        anchorSends(ANCHOR, null, 1, "\"message_content\":\"banner text\"");
        app.settle(3000);
        // The banner is searched for as a MessageInApp view anywhere in the current window's view
        // tree.
        MessageInApp banner = ImHelp.find(app.current.getWindow().getDecorView(), MessageInApp.class);
        assertTrue("no banner", banner != null);
        assertEquals("banner text", banner.binding.contentTv.getText().toString());
        AppDriver.tap(banner);
        app.settle(3000);
        assertTrue(app.current instanceof ChattingActivity);
    }

    @Test
    public void im17LikedMeIsForVipOnly() {
        AppDriver app = messagesTab();
        // A non-VIP guest tapping Liked me must get the toast, and the pager must stay on its
        // first page, index 0.
        app.click("Liked me").settle(3000);
        assertEquals("VIP needed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewPager2) app.find(app.current.getWindow().getDecorView(), "view_pager2")).getCurrentItem());
    }

    @Test
    public void im14DoNotDisturbIsSwitchedOnTheServer() throws Exception {
        AppDriver app = messagesTab();
        // This icon opens the MessageMoreFuncDialog sheet; its switch then asks for confirmation
        // in a DoNotDisturbDialog, which has to be confirmed before the setting changes.
        app.click("iv_broadcast").settle(2000);
        View sheet = HomeAndGiftTest.dialog(app, MessageMoreFuncDialog.class).requireDialog().getWindow().getDecorView();
        AppDriver.tap(app.find(sheet, "iv_top_switch"));
        app.settle(2000);
        View confirm = HomeAndGiftTest.dialog(app, DoNotDisturbDialog.class).requireDialog().getWindow().getDecorView();
        AppDriver.tap(app.find(confirm, "confirm_btn"));
        app.settle(2000);
        // Both the sheet's switch state and the server's switch list are asserted, so the UI and
        // the stored setting must agree.
        assertTrue(app.find(sheet, "iv_top_switch").isSelected());
        assertTrue(ImHelp.call("/v1/message/switch/list", new JSONObject()).getJSONObject("data").getBoolean("is_switch"));
    }
}
