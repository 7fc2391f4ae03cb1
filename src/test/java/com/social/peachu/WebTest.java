/*
 * Each test first signs up another phone, so that the server gives this user the banner home page.
 * It then reaches a web screen through the views and calls the page's bridge objects from Java,
 * "Bak" on the service page and "RmGame" on the game page, fetched from the WebView's shadow.
 * Server state is checked through api, which posts to app.server with the current user's token.
 * The bridges answer according to the page the WebView reports as loaded. So tests report page
 * loads with performSuccessfulPageLoadClientCallbacks and idle the main looper after each loadUrl,
 * before the next bridge call.
 */
package com.social.peachu;

import static com.social.peachu.StoreTest.http;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import app.account.MultiCallback;
import app.web.JsBridge;
import com.cb.peachu.imkit.ui.ChattingActivity;
import com.cb.peachu.storeui.card.PayInsufficientDialog;
import com.cb.peachu.storeui.coin.CoinChargeDialog;
import com.cb.peachu.storeui.coin.DiamondsActivity;
import com.cb.yx.YxListActivity;
import com.cb.yx.YxWebActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.library.common.LazyHolder;
import com.library.common.livedata.WeakReferenceLiveData;
import com.sysaza.web.GameWebActivity;
import com.sysaza.web.WebActivity;
import com.sysaza.web.WebJsBridge;
import com.youth.banner.Banner;
import java.io.IOException;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/**
 * Web pages. Robolectric's WebView loads no page, so each test calls the JS bridge as the page's script
 * would, after the app has opened the page at the address it builds.
 */
@RunWith(AppRunner.class)
public class WebTest {

    /**
     * JUnit runs this before every test in the class.
     */
    @Before
    public void anotherPhoneSignedUpFirst() throws IOException {
        // the server gives the double-list home page, whose banners lead to the mini-games, to every other user
        http("POST", System.getProperty("app.server") + "/v1/user/socialLogin?type_id=1&third_token=another-phone");
    }

    @Test
    public void pagePaysThroughBillingWhichAnswersUnpaidAndHandsExternalPaySchemesToTheSystem() throws IOException {
        AppDriver app = servicePage();
        WebView page = webView(app);
        WebJsBridge bak = (WebJsBridge) shadowOf(page).getJavascriptInterface("Bak");
        // The order is created on the server first, so the bridge call below pays an order that
        // exists.
        String orderNo = api("/v1/payment/pay", "product_id=11&payment=1").getAsJsonObject("data").get("order_no").getAsString();
        // Hands billing a product id and that order, as the page would.
        bak.payGoogle("sku_11", orderNo);
        app.settle(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // billing connects, the app waits a second
        app.settle(1500);
        // Billing answers unpaid, which the app shows as an onPayFail toast.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("onPayFail"));
        assertEquals("6104", api("/v1/payment/query", "order_no=" + orderNo).get("error_code").getAsString()); // still unpaid

        // Kept so the WebView can go back to the service page later.
        String service = shadowOf(page).getLastLoadedUrl();
        shadowOf(page).performSuccessfulPageLoadClientCallbacks(); // the WebView reports the pages it loads
        page.loadUrl("https://elsewhere.example/"); // a site the page leads to can't register a scheme
        shadowOf(Looper.getMainLooper()).idle();
        bak.registerExternalPayAppScheme("[\"upi://\"]");
        // Registration made while the WebView is on another site is ignored.
        assertFalse(((WebActivity) app.current).getExternalPayAppSchemes().contains("upi://"));
        page.loadUrl(service); // back on the service page
        shadowOf(Looper.getMainLooper()).idle();
        // Back on its own page, the same registration is accepted.
        bak.registerExternalPayAppScheme("[\"upi://\"]");
        // Calls the WebViewClient as the WebView would for a link, so the app's handling of the
        // scheme is what gets tested.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "upi://pay?tr=" + orderNo);
        shadowOf(Looper.getMainLooper()).idle();
        // The app hands the address to the system as an ACTION_VIEW intent carrying the full URL,
        // order number included.
        Intent external = shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("upi://pay?tr=" + orderNo, external.getDataString());
    }

    @Test
    public void pageOpensTheChargePromptAndTheCoinStore() {
        AppDriver app = servicePage();
        WebJsBridge bak = (WebJsBridge) shadowOf(webView(app)).getJavascriptInterface("Bak");
        bak.showChargePage("8204");
        app.settle(1000);
        PayInsufficientDialog prompt = HomeAndGiftTest.dialog(app, PayInsufficientDialog.class);
        assertTrue(prompt.isAdded());
        // The prompt is closed before the next bridge call, so the store screen opens from the
        // page itself.
        prompt.dismissDialog();
        bak.navigationCoinStore();
        app.settle(3000);
        assertEquals(DiamondsActivity.class, app.current.getClass());
        // The store records which entry point opened it; this bridge call sets "bind_list".
        assertEquals("bind_list", ((DiamondsActivity) app.current).source);
    }

    @Test
    public void homeBannerOpensTheMiniGameList() throws IOException {
        AppDriver app = gameList();
        assertEquals(YxListActivity.class, app.current.getClass());
        assertTrue(app.texts().toString(), app.texts().contains("Games"));
        // Two games, as listed by the server for this user.
        assertEquals(2, StoreTest.list(app, "rv_yx").getAdapter().getItemCount());
        // The list shows the same diamond balance the server reports.
        assertEquals(String.valueOf(StoreTest.account().get("diamonds").getAsInt()), StoreTest.text(app, "tv_balance"));
    }

    @Test
    public void gameBannerOpensTheGamePage() {
        AppDriver app = gameList();
        Banner<?, ?> banner = (Banner<?, ?>) app.find(app.current.getWindow().getDecorView(), "banner_yx");
        clickBanner(app, banner, 0);
        app.settle(2000);
        assertEquals(GameWebActivity.class, app.current.getClass());
        // The game banner loads the game's page from app.server.
        assertEquals(System.getProperty("app.server") + "/pages/game/1", shadowOf(webView(app)).getLastLoadedUrl());
        // Opening a game page stores TRUE in the shared game-status value held by LazyHolder.
        assertEquals(Boolean.TRUE, ((WeakReferenceLiveData<?>) LazyHolder.gameStatusData.getValue()).getValue());
    }

    @Test
    public void miniGamePageBridgeOpensTheCoinPromptAndAChat() {
        AppDriver app = gameList();
        // Taps the cover image of the second game, not the whole row.
        AppDriver.tap(StoreTest.list(app, "rv_yx").findViewHolderForAdapterPosition(1).itemView.findViewById(com.cb.yx.R.id.iv_cover));
        app.settle(2000);
        assertEquals(YxWebActivity.class, app.current.getClass());
        WebView page = webView(app);
        assertEquals(System.getProperty("app.server") + "/pages/game/2", shadowOf(page).getLastLoadedUrl());
        JsBridge game = (JsBridge) shadowOf(page).getJavascriptInterface("RmGame");
        // The game page gets the signed-in user's token through the bridge.
        assertEquals(MultiCallback.getInstance().getUserToken(), game.getToken());
        // The bridge reports the list the game was opened from.
        assertEquals("yx_list", game.getPageLocation());
        game.showChargePage();
        app.settle(1000);
        assertTrue(HomeAndGiftTest.dialog(app, CoinChargeDialog.class).isAdded());
        // Opens a chat with user 2 from the game page.
        game.navigationChat(2);
        app.settle(3000);
        assertEquals(ChattingActivity.class, app.current.getClass());
        // a site the game page leads to gets nothing through the bridge
        shadowOf(page).performSuccessfulPageLoadClientCallbacks(); // the WebView reports the pages it loads
        page.loadUrl("https://elsewhere.example/");
        shadowOf(Looper.getMainLooper()).idle();
        // Once the WebView reports another site, the same bridge object returns no token.
        assertNull(game.getToken());
    }

    /** Mine tab, customer service: the web page with the "Bak" bridge. */
    static AppDriver servicePage() {
        // Mine tab, then customer service, which opens the WebActivity carrying the "Bak" bridge.
        AppDriver app = new AppDriver().launch(10000).click("lottieView_mine").settle(1000).click("cv_service").settle(3000);
        assertEquals(WebActivity.class, app.current.getClass());
        return app;
    }

    /** The home page's second banner opens the mini-game list. */
    static AppDriver gameList() {
        AppDriver app = new AppDriver().launch(10000);
        // Index 1 is the home banner's second page, the one leading to the mini-game list.
        clickBanner(app, (Banner<?, ?>) app.find(app.current.getWindow().getDecorView(), "banner"), 1);
        return app.settle(3000);
    }

    static void clickBanner(AppDriver app, Banner<?, ?> banner, int index) {
        // For example, with three real pages, index 1 becomes raw position 2; a single page has no
        // copies either side, so its index stays 0.
        int raw = banner.getRealCount() > 1 ? index + 1 : index; // a looping banner has a page either side
        // Jumps without animation, so the page is in place when the next settle ends.
        banner.setCurrentItem(raw, false);
        app.settle(500);
        // ViewPager2 holds its pages in a RecyclerView, its first child.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // Null if the page has not been laid out yet; the assertion names the raw position.
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(raw);
        assertNotNull("no banner page " + raw, holder);
        // The tap goes to the banner's image view inside the page.
        View image = app.find(holder.itemView, "riv_banner");
        AppDriver.tap(image);
    }

    static WebView webView(AppDriver app) {
        // The web screens shown here keep their WebView under the id web_view.
        return (WebView) app.find(app.current.getWindow().getDecorView(), "web_view");
    }

    static JsonObject api(String path, String query) throws IOException {
        // The token comes first and the caller's query is appended after "&" as given, so it must
        // already be in query form, for example "order_no=" plus a number.
        String url = System.getProperty("app.server") + path + "?token=" + MultiCallback.getInstance().getUserToken() + "&" + query;
        return JsonParser.parseString(http("POST", url)).getAsJsonObject();
    }
}
