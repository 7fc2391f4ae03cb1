package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import app.account.MultiCallback;
import com.cb.peachu.baseres.AppAlertDialog;
import com.cb.peachu.giftkit.GiftDialog;
import com.cb.peachu.imkit.dialog.SendSuperLikeDialog;
import com.cb.peachu.imkit.ui.ChattingActivity;
import com.cb.peachu.imkit.ui.HistoryRecordActivity;
import com.cb.peachu.imkit.ui.StrangerActivity;
import com.cb.peachu.imkit.ui.VideoRecommendActivity;
import com.cb.peachu.storeui.vip.VipChargeDialog;
import com.cb.rtm.im.ServiceLocator;
import com.cb.rtm.im.service.ConversationService;
import com.net.httpworker.entity.BlurMsgVideoEntity;
import java.util.ArrayList;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The Messages tab's other lists: whom I liked and who liked me (VIP-gated),
 * the stranger box, official messages, the video watch history, add a friend and answer a super like,
 * each user on a phone of their own against the stand-in server.
 */
@RunWith(AppRunner.class)
public class MessagesListsTest {

    static AppDriver messagesTab(String device) {
        LoginTest.device(device);
        return new AppDriver().launch(10000).click("lottieView_message").settle(2000);
    }

    static View view(AppDriver app, String idOrText) {
        return app.find(app.current.getWindow().getDecorView(), idOrText);
    }

    @Test
    public void im17WhomILikedInTheLikeTab() throws Exception {
        AppDriver app = messagesTab("lists-like");
        ImHelp.call("/v1/profile/like", new JSONObject().put("be_like", 100003)); // liked on her profile
        app.click("Like").settle(3000);
        ImHelp.frames(app);
        assertTrue(app.texts().toString(), app.texts().contains("Like(1)") && app.find(view(app, "view_pager2"), "Carmen Lluvia") != null);
    }

    @Test
    public void im17WhoLikedMeIsBehindTheVipStore() throws Exception {
        AppDriver app = messagesTab("lists-like-me");
        ImHelp.anchorSends("100002", "100002" + MultiCallback.getInstance().getUserId(), 1, "\"message_content\":\"hi\"");
        app.settle(2000);
        ((ViewPager2) view(app, "view_pager2")).setCurrentItem(4, false); // swiped to Liked me
        app.settle(3000);
        ImHelp.frames(app);
        assertTrue(app.texts().toString(), app.texts().contains("Liked me(1)"));
        // not VIP: the likers show blurred, and the button opens the VIP store (the server's pop code 8001)
        app.click("tv_see_who_like_u").settle(3000);
        ImHelp.frames(app);
        assertTrue(HomeAndGiftTest.dialog(app, VipChargeDialog.class).isAdded());
        assertFalse(ImHelp.call("/v1/user/info", new JSONObject()).getJSONObject("data").getBoolean("is_vip_flag"));
    }

    @Test
    public void im18TheStrangerBoxListsAndClearsUnread() throws Exception {
        AppDriver app = messagesTab("lists-stranger");
        ImHelp.anchorSends("100002", "999", 1, "\"message_content\":\"stranger hello\"");
        app.settle(3000);
        ImHelp.tapRow(app, "stranger hello");
        app.settle(3000);
        assertTrue(app.current instanceof StrangerActivity);
        ImHelp.frames(app);
        assertTrue(app.texts().toString(), app.texts().contains("stranger hello") && view(app, "tv_new_count") != null);
        app.click("Clear unread").settle(1000);
        AppDriver.tap(app.find(HomeAndGiftTest.dialog(app, AppAlertDialog.class).requireDialog().getWindow().getDecorView(), "tv_confirm"));
        ImHelp.frames(app);
        assertTrue(app.texts().toString(), view(app, "tv_new_count") == null);
        assertEquals(0, ServiceLocator.getService(ConversationService.class).getConversation("999").unreadCount);
    }

    @Test
    public void im20AWatchedVideoIsInTheHistory() throws Exception {
        LoginTest.device("lists-history");
        AppDriver app = new AppDriver().launch(10000);
        ChattingActivity.startChat(app.current, "100001");
        app.settle(3000);
        // what the chat hands on once a video card is unlocked: a free video, then one that takes a card
        String base = System.getProperty("app.server");
        ArrayList<BlurMsgVideoEntity> videos = new ArrayList<>();
        videos.add(new BlurMsgVideoEntity(7, base + "/media/v/7.mp4", "", "Alma Verde", 0, 0, 0, false, "100001", true));
        videos.add(new BlurMsgVideoEntity(8, base + "/media/v/8.mp4", "", "Alma Verde", 0, 0, 0, false, "100001", false));
        app.current.startActivity(new Intent(app.current, VideoRecommendActivity.class).putExtra("urlList", videos).putExtra("anchorId", "100001"));
        app.settle(3000);
        ((ViewPager2) view(app, "view_pager2")).setCurrentItem(1, false); // swiped to the second video
        app.settle(2000);
        app.click("tv_history_recommend").settle(3000);
        assertTrue(app.current instanceof HistoryRecordActivity);
        ImHelp.frames(app);
        assertTrue(app.texts().toString(), app.texts().contains("Alma Verde"));
    }

    @Test
    public void im21AddAFriendFromItsRowOpensTheGifts() throws Exception {
        AppDriver app = openChat("lists-friend");
        ImHelp.anchorSends("100001", "100001" + MultiCallback.getInstance().getUserId(), 10, "\"message_content\":\"add me\"");
        app.settle(3000);
        ImHelp.frames(app);
        TextView tip = (TextView) view(app, "Send failed pleaseAdd friends");
        AppDriver.tapSpan(tip, ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class)[0]);
        app.settle(3000);
        assertTrue(HomeAndGiftTest.dialog(app, GiftDialog.class).isAdded());
    }

    @Test
    public void im21AnsweringASuperLikeSendsTheGiftAskedFor() throws Exception {
        AppDriver app = openChat("lists-super-like");
        ImHelp.anchorSends("100001", "100001" + MultiCallback.getInstance().getUserId(), 13,
                "\"gift_content\":\"{\\\"id\\\":2,\\\"name\\\":\\\"Heart\\\",\\\"price\\\":5,\\\"labels\\\":\\\"@100@\\\"}\"");
        app.settle(3000);
        ImHelp.frames(app);
        int before = ImHelp.call("/v1/user/info", new JSONObject()).getJSONObject("data").getInt("diamonds");
        View card = view(app, "Heart");
        while (card.findViewById(com.cb.peachu.imkit.R.id.ivBottomBg) == null) {
            card = (View) card.getParent();
        }
        AppDriver.tap(card.findViewById(com.cb.peachu.imkit.R.id.ivBottomBg)); // the card's send button
        app.settle(2000);
        SendSuperLikeDialog dialog = HomeAndGiftTest.dialog(app, SendSuperLikeDialog.class);
        assertTrue(app.find(dialog.requireDialog().getWindow().getDecorView(), "Heart") != null);
        AppDriver.tap(app.find(dialog.requireDialog().getWindow().getDecorView(), "btn_send"));
        app.settle(3000);
        assertEquals(before - 5, ImHelp.call("/v1/user/info", new JSONObject()).getJSONObject("data").getInt("diamonds"));
    }

    static AppDriver openChat(String device) {
        LoginTest.device(device);
        return ImHelp.openChat("100001");
    }
}
