package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.cb.peachu.home.activity.RankActivity;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Rankings (H18), reached from the hot list's rank button, against the stand-in server. */
@RunWith(AppRunner.class)
public class RankTest {

    @Test
    public void h18CharmRankingListsTheAnchorWhoReceivedAGift() throws Exception {
        AppDriver app = new AppDriver().launch(10000);
        ImHelp.call("/v1/gifts/sendDemand", new JSONObject().put("dst_id", 100003).put("gift_id", 1).put("amount", 1));
        app.click("rank_btn").settle(1000);
        assertEquals(RankActivity.class, app.current.getClass());
        // the list pulls itself to refresh (a delayed start and an animation): the phone's clock has to run
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            app.settle(50);
        }
        assertTrue(app.texts().toString(), app.texts().contains("Carmen Lluvia"));
    }
}
