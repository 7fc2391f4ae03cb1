/*
 * A chat with the first hot-list anchor, for a user without VIP, is driven through AppDriver. Each
 * test opens its own chat with openChat and then works on ChattingActivity's window through root,
 * using peer as the anchor that messages come from. sendUntilRefused is the shared step that uses
 * up the free texts; ChatResendTest calls it and relies on its "text i" naming. The tests cover
 * the lock tip after reopening, the add-friend link in the limit tip, unlocking blurred content,
 * the intimacy levels and the chat menu's report and block entries.
 */
package com.social.peachu;

import static com.social.peachu.ImHelp.anchorSends;
import static com.social.peachu.ImHelp.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.MaskFilterSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.DialogFragment;
import com.cb.peachu.giftkit.GiftDialog;
import com.cb.peachu.imkit.dialog.IntimacyExplainDialog;
import com.cb.peachu.imkit.dialog.MoreChatDialog;
import com.cb.peachu.ugc.BlockTipDialog;
import com.cb.peachu.ugc.ReportDialog;
import com.cb.peachu.imkit.ui.ChattingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A chat with an anchor for a user without VIP: free-message limit, add friend, blurred messages, intimacy, the chat's menu. */
@RunWith(AppRunner.class)
public class ChatActionsTest {

    /** The home screen's chat button opens a chat with the first anchor of the hot list. */
    static AppDriver openChat() {
        AppDriver app = new AppDriver().launch(10000).click("message_btn").settle(3000);
        // Failing here stops the test before peer and other casts to ChattingActivity can throw on
        // a different screen.
        assertTrue(app.current instanceof ChattingActivity);
        return app;
    }

    static String peer(AppDriver app) {
        // The anchor's id held by the chat's presenter, which anchorSends uses as the sender so
        // messages land in this chat.
        return ((ChattingActivity) app.current).getPresenter().getPeer();
    }

    static View root(AppDriver app) {
        return app.current.getWindow().getDecorView();
    }

    /** Sends texts until the server refuses one (free messages used up: 10001), at most six. */
    static void sendUntilRefused(AppDriver app) {
        // The loop stops on the first fail icon or after six tries, so the texts sent are "text 0"
        // up to at most "text 5". The index of the refused one equals the number that went
        // through, which ChatResendTest uses.
        for (int i = 0; i < 6 && app.find(root(app), "iv_send_fail") == null; i++) {
            ((EditText) app.find(root(app), "et_message_input")).setText("text " + i);
            // Each send gets 1500 ms and a round of frames before the loop looks for the fail icon
            // again.
            app.click("iv_send").settle(1500);
            frames(app);
        }
        // Six texts that all went through fail the test here rather than in a later find.
        assertTrue("no message refused", app.find(root(app), "iv_send_fail") != null);
    }

    static <T extends DialogFragment> T dialog(AppDriver app, Class<T> cls) {
        return HomeAndGiftTest.dialog(app, cls);
    }

    @Test
    public void im13FreeMessagesRunOutThenTheChatIsLocked() {
        AppDriver app = openChat();
        sendUntilRefused(app);
        ChattingActivity.startChat(app.current, peer(app)); // the chat opened again checks the limit
        app.settle(3000);
        assertEquals("free messages used up", ((TextView) app.find(root(app), "tv_unlock_tips")).getText().toString());
    }

    @Test
    public void im21AddFriendFromTheLimitTipOpensTheGiftBox() {
        AppDriver app = openChat();
        sendUntilRefused(app);
        RecyclerView list = (RecyclerView) app.find(root(app), "recyclerView");
        TextView tip = (TextView) app.find(list.getChildAt(list.getChildCount() - 1), "tvAddFriendTips"); // the newest row: the limit tip
        // The tip's first clickable span is the add-friend link; a tip without spans would throw
        // on link[0].
        ClickableSpan[] link = ((Spanned) tip.getText()).getSpans(0, tip.getText().length(), ClickableSpan.class);
        AppDriver.tapSpan(tip, link[0]);
        app.settle(3000);
        assertTrue(dialog(app, GiftDialog.class).isAdded());
    }

    @Test
    public void im11ABlurredTextIsUnlockedWithTheNewUsersCard() throws Exception {
        AppDriver app = openChat();
        // strategy_data is itself a JSON string inside the payload, hence the escaped quotes.
        anchorSends(peer(app), null, 23, "\"content\":\"secret text\",\"is_blur\":true,\"icon\":3,\"strategy_data\":\"{\\\"story_id\\\":\\\"s1\\\"}\"");
        app.settle(3000);
        frames(app);
        TextView text = (TextView) app.find(root(app), "secret text");
        // A blurred text carries exactly one MaskFilterSpan starting at its first character.
        assertTrue(((Spanned) text.getText()).getSpans(0, 1, MaskFilterSpan.class).length == 1);
        AppDriver.tap(text);
        app.settle(3000);
        frames(app);
        // The view is looked up again because the unlocked message may be bound to another
        // TextView.
        text = (TextView) app.find(root(app), "secret text");
        // Unlocked means either plain, non-Spanned text or a Spanned text with no mask span left.
        assertTrue(!(text.getText() instanceof Spanned) || ((Spanned) text.getText()).getSpans(0, 1, MaskFilterSpan.class).length == 0);
        // a blurred video: its row fetches the file once, and once the file is there the row stays as bound
        anchorSends(peer(app), null, 22, "\"content\":\"" + System.getProperty("app.server") + "/media/v/blur.mp4\",\"is_blur\":true,\"icon\":3,"
                + "\"video_id\":9,\"strategy_data\":\"{\\\"story_id\\\":\\\"s2\\\"}\"");
        app.settle(3000);
        frames(app);
        View row = ChatMediaTest.newestRow(app);
        frames(app);
        // The identity check proves the extra frames did not rebind the row to a new view.
        assertTrue(row == ChatMediaTest.newestRow(app));
        // Exactly one .mp4 across both download folders shows that the row fetched the video only
        // once.
        assertEquals(1, ChatMediaTest.downloaded(app, ".mp4").size());
    }

    @Test
    public void im15IntimacyShowsTheServersLevels() {
        AppDriver app = openChat();
        app.click("intimate_value_view").settle(3000);
        View d = dialog(app, IntimacyExplainDialog.class).requireDialog().getWindow().getDecorView();
        // The fourth level in the explanation dialog shows the value the server gave.
        assertEquals("1000℃", ((TextView) app.find(d, "tv_intimacy_level4")).getText().toString());
    }

    @Test
    public void im14TheChatMenuOpensReportAndBlock() {
        AppDriver app = openChat();
        app.click("btn_more").settle(2000);
        // The menu is opened again before each entry, and each check only needs the target dialog
        // to be added.
        AppDriver.tap(app.find(dialog(app, MoreChatDialog.class).requireDialog().getWindow().getDecorView(), "tv_report"));
        app.settle(2000);
        assertTrue(dialog(app, ReportDialog.class).isAdded());
        app.click("btn_more").settle(2000);
        AppDriver.tap(app.find(dialog(app, MoreChatDialog.class).requireDialog().getWindow().getDecorView(), "add_black"));
        app.settle(2000);
        assertTrue(dialog(app, BlockTipDialog.class).isAdded());
    }
}
