package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import com.cb.peachu.home.activity.AnchorHomeActivity;
import com.cb.peachu.home.activity.RankActivity;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Rankings, reached from the hot list's rank button, against the stand-in server. */
@RunWith(AppRunner.class)
public class RankTest {

    @Test
    public void h18CharmRankingListsTheAnchorWhoReceivedAGift() throws Exception {
        AppDriver app = new AppDriver().launch(10000);
        // four anchors receive gifts (Carmen Lluvia the most), so the ranking has a top three and a row below them
        int[][] gifts = {{100003, 4}, {100001, 3}, {100002, 2}, {100004, 1}};
        for (int[] g : gifts) {
            ImHelp.call("/v1/gifts/sendDemand", new JSONObject().put("dst_id", g[0]).put("gift_id", 1).put("amount", g[1]));
        }
        app.click("rank_btn").settle(1000);
        assertEquals(RankActivity.class, app.current.getClass());
        // the list pulls itself to refresh (a delayed start and an animation): the phone's clock has to run
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            app.settle(50);
        }
        assertTrue(app.texts().toString(), app.texts().contains("Carmen Lluvia"));

        // tapping a ranked anchor (the first of the top three, then the first row below them) opens their profile
        Activity rank = app.current;
        for (String[] slot : new String[][] {{"avatar_img_1", "name_tv_1"}, {"avatar_img", "name_tv"}}) {
            app.current = rank;
            String name = ((TextView) app.find(rank.getWindow().getDecorView(), slot[1])).getText().toString();
            app.click(slot[0]).settle(3000);
            assertEquals(slot[0], AnchorHomeActivity.class, app.current.getClass());
            assertTrue(app.texts().toString(), app.texts().contains(name));
        }

        // the month tab takes the selection and reloads the ranking for the month, which holds this week's gifts too
        app.current = rank;
        app.click("month_btn");
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            app.settle(50);
        }
        assertTrue(app.find(rank.getWindow().getDecorView(), "month_btn").isSelected());
        assertFalse(app.find(rank.getWindow().getDecorView(), "week_btn").isSelected());
        assertTrue(app.texts().toString(), app.texts().contains("Carmen Lluvia"));
    }
}
