package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cb.peachu.home.R;
import com.sysaza.web.WebActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowToast;

/**
 * Home jobs on the grid list A, which the server's A/B flag gives an account with an even id (a class of its own:
 * another device has signed up first), and the first run of a new account (terms, then other anchors).
 */
@RunWith(AppRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // h04 is the account's first start
public class HomeATest {
    static boolean otherDevice;

    @Before
    public void anotherDeviceFirst() throws Exception {
        if (!otherDevice) { // someone else signs up first, so this device's account gets the next (even) id; they send a gift
            String token = ImHelp.post("/v1/user/socialLogin", new JSONObject().put("type_id", 3).put("third_token", "another-device"), null)
                    .getJSONObject("data").getString("token");
            ImHelp.post("/v1/gifts/sendDemand", new JSONObject().put("dst_id", 100001).put("gift_id", 1).put("amount", 1), token);
            otherDevice = true;
        }
    }

    View root(AppDriver app) {
        return app.current.getWindow().getDecorView();
    }

    @Test
    public void h04TermsOnFirstRunThenOtherAnchors() {
        AppDriver app = new AppDriver().launch(10000);
        View terms = HomeTest.dialogView(app, "ServicePrivacyDialog");
        AppDriver.tap(app.find(terms, "tv_confirm")); // not ticked: refused
        assertEquals(app.current.getString(R.string.str_please_check_rule), ShadowToast.getTextOfLatestToast());
        assertNotNull(HomeTest.shown(app, "ServicePrivacyDialog"));
        AppDriver.tap(app.find(terms, "iv_check"));
        AppDriver.tap(app.find(terms, "tv_confirm"));
        app.settle(3000);
        assertNull(HomeTest.shown(app, "ServicePrivacyDialog"));
        // a new account is shown other anchors (the server's free ones) once the terms are accepted
        View others = HomeTest.dialogView(app, "RecommondDialog");
        assertTrue(((RecyclerView) app.find(others, "rv_anchor")).getAdapter().getItemCount() > 0);
    }

    @Test
    public void h04TermsRefusedClosesTheApp() {
        AppDriver app = new AppDriver().launch(10000);
        AppDriver.tap(app.find(HomeTest.dialogView(app, "ServicePrivacyDialog"), "tv_cancel"));
        assertTrue(app.current.isFinishing());
    }

    @Test
    public void h06GridListA() {
        AppDriver app = new AppDriver().launch(10000);
        RecyclerView list = (RecyclerView) app.find(root(app), "recyclerView");
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(app.texts().toString(), app.texts().contains("Alma Verde"));
    }

    @Test
    public void h07CountryChipIsRefusedWithoutVip() {
        AppDriver app = new AppDriver().launch(10000);
        RecyclerView list = (RecyclerView) app.find(root(app), "recyclerView");
        int before = list.getAdapter().getItemCount();
        RecyclerView chips = (RecyclerView) app.find(root(app), "country_recyclerview");
        AppDriver.tap(chips.findViewHolderForAdapterPosition(1).itemView);
        app.settle(3000);
        assertEquals("VIP needed", ShadowToast.getTextOfLatestToast());
        assertEquals(before, list.getAdapter().getItemCount());
        // the same gate from the filter pop-up; its chosen row's chip holds the name that code colours white
        ShadowToast.reset();
        app.click("iv_filter").settle(1000);
        RecyclerView languages = (RecyclerView) app.find(HomeTest.dialogView(app, "LanguageFilterPopupA"), "recyclerView");
        View chosen = AppDriver.first(languages, v -> "country_layout".equals(AppDriver.idName(v)) && v.isSelected());
        assertNotNull(chosen);
        assertNotNull(app.find(chosen, "tv_country_name"));
        AppDriver.tap(languages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_country_name));
        app.settle(3000);
        assertEquals("VIP needed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void h08BackToTop() {
        AppDriver app = new AppDriver().launch(10000);
        RecyclerView list = (RecyclerView) app.find(root(app), "recyclerView");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.settle(500);
        app.click("iv_to_top").settle(3000);
        assertFalse(list.canScrollVertically(-1));
    }

    @Test
    public void h09BannerOpensItsPage() {
        AppDriver app = new AppDriver().launch(10000);
        assertTrue(app.find(root(app), "banner").isShown());
        app.click("riv_banner").settle(3000);
        // the server's two home banners: a web page and the mini-game list (the pager may show either first)
        assertTrue(app.current.getClass().getName(), app.current instanceof WebActivity || app.current instanceof com.cb.yx.YxListActivity);
    }

    @Test
    public void h24GiftBroadcastStripAndItsExplanation() {
        AppDriver app = new AppDriver().launch(10000);
        assertTrue(app.texts().toString(), app.texts().contains("User200001 sent 1 diamonds to Alma Verde"));
        app.click("broadcastView").settle(2000);
        assertNotNull(HomeTest.shown(app, "SuperLikeDialog"));
    }
}
