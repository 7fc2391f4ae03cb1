/*
 * Drives the coin, VIP-ticket, chat-card and limited-offer screens through AppDriver, and checks
 * each outcome twice: in the views, and by asking the server named by the app.server system
 * property for the signed-in user's balances over plain HTTP. A web checkout is finished without
 * running the page. confirmOnThePage fetches the checkout HTML, posts its form action, and reads
 * the Bak.onPayResult call out of the answer. It then invokes the app's PayHolder bridge with
 * those arguments, and returnTo hands the finished page's result to the activity that opened it.
 * Balances read before paying and after that return show whether the server credited the order.
 * StoreVipTest and WebTest call the static helpers here too.
 */
package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.account.MultiCallback;
import com.cb.peachu.storeui.LeavePayDialog;
import com.cb.peachu.storeui.PayResultDialog;
import com.cb.peachu.storeui.card.PayInsufficientDialog;
import com.cb.peachu.storeui.card.PaymentCardDialog;
import com.cb.peachu.storeui.coin.DiamondsActivity;
import com.cb.peachu.storeui.coin.LimitedTimeDialog;
import com.cb.peachu.storeui.pay.NewWebPayActivity;
import com.cb.peachu.storeui.pay.PaymentActivity;
import com.cb.peachu.storeui.vip.VipPurchaseActivity;
import com.cb.peachu.storeui.vip.VipTicketActivity;
import com.cb.peachu.storeui.vip.VipTicketDialog;
import com.sysaza.web.WebJsBridge;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import jsbridge.PayHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The store: products and balance from the stand-in server, paying on its web page or through billing. */
@RunWith(AppRunner.class)
public class StoreTest {

    @Test
    public void coinStoreShowsTheServersProductsAndBalance() throws IOException {
        AppDriver app = coinStore();
        assertEquals(DiamondsActivity.class, app.current.getClass());
        // The balance text must match the server's own count, compared as text through
        // String.valueOf.
        assertEquals(String.valueOf(account().get("diamonds").getAsInt()), text(app, "tv_diamonds_num"));
        // three store products and the willingness offer first
        assertEquals(4, list(app, "recyclerView").getAdapter().getItemCount());
        // a row's card (the background that code sets) holds its texts
        View card = app.find(list(app, "recyclerView").findViewHolderForAdapterPosition(1).itemView, "llProductBg");
        // Position 1 is the first store product, since the offer takes position 0; the price is
        // read from inside its card view, not from the row as a whole.
        assertEquals("$0.99", ((TextView) app.find(card, "tv_diamonds_price")).getText().toString());
    }

    @Test
    public void webPayIsConfirmedOnThePageAndCreditedOnce() throws IOException {
        AppDriver app = coinStore();
        // Read before any tap, so that the later difference shows only this order's credit.
        int before = account().get("diamonds").getAsInt();
        tapItem(app, "recyclerView", 1); // 60 diamonds
        // The payment screen is kept because the web page opens above it, and returnTo must give
        // the page's result back to exactly this activity.
        Activity payment = app.settle(2000).current;
        // choose picks the method row by its shown text, not by an id.
        choose(app, "Card (web)").click("btn_pay").settle(3000);
        confirmOnThePage(app, payment);
        // the page's answer reaches the app through its bridge; the app's query has the server credit the paid order
        assertEquals("Successfully", payResult(app));
        // An exact sum: a second credit for the same order would make this fail.
        assertEquals(before + 60, account().get("diamonds").getAsInt());
        // with the new-user pack gone after the first paid order, the store opens again
        assertEquals(4, list(coinStore(), "recyclerView").getAdapter().getItemCount());
    }

    @Test
    public void googlePlayAnswersUnpaidAndTheOrderStaysPending() throws IOException {
        AppDriver app = coinStore();
        int before = account().get("diamonds").getAsInt();
        tapItem(app, "recyclerView", 1);
        choose(app.settle(2000), "Google Play").click("btn_pay").settle(3000);
        assertEquals(PaymentActivity.class, app.current.getClass());
        // The toast text doubles as the failure message, so a mismatch prints what was actually
        // shown.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Sku not exist"));
        // Billing failed before any order was paid, so the server's count is unchanged.
        assertEquals(before, account().get("diamonds").getAsInt());
    }

    @Test
    public void anUnpaidWebOrderCreditsNothing() throws IOException {
        AppDriver app = coinStore();
        int before = account().get("diamonds").getAsInt();
        tapItem(app, "recyclerView", 1);
        Activity payment = app.settle(2000).current;
        // the page closed before paying
        choose(app, "Card (web)").click("btn_pay").settle(3000);
        // The page's own close button finishes it without a result from the script.
        AppDriver.tap(((NewWebPayActivity) app.current).getMBtnClose());
        returnTo(app, payment);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("On pay cancel"));
        // a page that says paid while the server's order is still pending
        app.click("btn_pay").settle(3000);
        NewWebPayActivity web = (NewWebPayActivity) app.current;
        // The order number is scraped from the checkout HTML, fetched with GET from the page's
        // pay_url extra; \w+ stops at the first character that is not a letter, digit or
        // underscore.
        Matcher order = Pattern.compile("order_no=(\\w+)").matcher(http("GET", web.getIntent().getStringExtra("pay_url")));
        assertTrue(order.find());
        ((PayHolder) shadowOf(web.getWebView()).getJavascriptInterface("Bak")).onPayResult(1, order.group(1));
        returnTo(app, payment);
        // The app's follow-up query gets 6104 back, the code WebTest sees from /v1/payment/query
        // for an order that is still unpaid.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("6104"));
        assertEquals(before, account().get("diamonds").getAsInt());
    }

    @Test
    public void vipTicketPopUpLeadsToTheTicketStore() {
        AppDriver app = new AppDriver().launch(10000).click("lottieView_mine").settle(1000).click("rl_my_vip").settle(3000);
        // The pop-up appears by itself on entering the VIP screen; its window's decor view is the
        // root searched for its views.
        View pop = HomeAndGiftTest.dialog(app, VipTicketDialog.class).requireDialog().getWindow().getDecorView();
        assertEquals(2, ((RecyclerView) app.find(pop, "rv_product")).getAdapter().getItemCount());
        AppDriver.tap(app.find(pop, "stv_learn_more"));
        app.settle(3000);
        assertEquals(VipTicketActivity.class, app.current.getClass());
        assertEquals(2, list(app, "rv_vip_privileges").getAdapter().getItemCount());
        // tapItem fails with a message, rather than a NullPointerException, when row 0 has not
        // been laid out.
        tapItem(app, "rv_vip_privileges", 0);
        app.click("stv_buy").settle(2000);
        assertEquals(PaymentActivity.class, app.current.getClass());
        // tv2 on the payment screen names the product that the privilege row passed on.
        assertEquals("VIP 7 days", text(app, "tv2"));
    }

    @Test
    public void chatCardsArePaidOnTheWebPage() throws IOException {
        AppDriver app = WebTest.servicePage();
        Activity host = app.current;
        // free_cards is a separate balance from diamonds; only it is expected to change here.
        int before = account().get("free_cards").getAsInt();
        ((WebJsBridge) shadowOf(WebTest.webView(app)).getJavascriptInterface("Bak")).showChargePage("8205");
        app.settle(1000);
        AppDriver.tap(app.find(HomeAndGiftTest.dialog(app, PayInsufficientDialog.class).requireDialog().getWindow().getDecorView(), "ll_top_up"));
        app.settle(3000);
        View cards = HomeAndGiftTest.dialog(app, PaymentCardDialog.class).requireDialog().getWindow().getDecorView();
        RecyclerView methods = (RecyclerView) app.find(cards, "rv_payment_list");
        AppDriver.tap(methods.findViewHolderForAdapterPosition(1).itemView); // Card (web)
        AppDriver.tap(app.find(cards, "btn_pay"));
        app.settle(3000);
        // The host is the customer-service WebActivity: the card dialog was opened over it, so the
        // page's result goes back there.
        confirmOnThePage(app, host);
        // Five cards for this product: an exact sum again, so a double credit would fail.
        assertEquals(before + 5, account().get("free_cards").getAsInt());
    }

    @Test
    public void limitedTimeOfferOnTheHomePageGoesToPayment() {
        AppDriver app = new AppDriver().launch(10000).click("iv_home_gift_bg").settle(2000);
        View offer = HomeAndGiftTest.dialog(app, LimitedTimeDialog.class).requireDialog().getWindow().getDecorView();
        assertEquals("Limited 500 diamonds", ((TextView) app.find(offer, "tv_product_name")).getText().toString());
        AppDriver.tap(app.find(offer, "iv_dialog_btn"));
        app.settle(2000);
        assertEquals(PaymentActivity.class, app.current.getClass());
        // This screen prefixes the price with "Price: ", unlike the store row, which shows only
        // "$0.99".
        assertEquals("Price: $2.99", text(app, "tv_diamonds_price"));
    }

    @Test
    public void payPromptsOpenTheStoreTheirCodeNames() {
        AppDriver app = WebTest.servicePage();
        WebJsBridge bak = (WebJsBridge) shadowOf(WebTest.webView(app)).getJavascriptInterface("Bak");
        // With "8203" the same prompt's top-up leads to the VIP store, whereas "8205" in
        // chatCardsArePaidOnTheWebPage leads to the card dialog.
        bak.showChargePage("8203");
        app.settle(1000);
        AppDriver.tap(app.find(HomeAndGiftTest.dialog(app, PayInsufficientDialog.class).requireDialog().getWindow().getDecorView(), "ll_top_up"));
        app.settle(3000);
        assertEquals(VipPurchaseActivity.class, app.current.getClass());
    }

    @Test
    public void leavingTheStoreAsksFirst() {
        AppDriver app = coinStore();
        // A back press on the store shows LeavePayDialog instead of finishing.
        app.current.onBackPressed();
        app.settle(1000);
        LeavePayDialog leave = HomeAndGiftTest.dialog(app, LeavePayDialog.class);
        // The cancel button is found by its shown text "Cancel".
        AppDriver.tap(app.find(leave.requireDialog().getWindow().getDecorView(), "Cancel"));
        app.settle(1000);
        // Cancel both removes the dialog and keeps the store open.
        assertTrue(!leave.isAdded() && !app.current.isFinishing());
        // The toolbar's back button brings up the same prompt, and its confirm finishes the store.
        app.click("btn_back").settle(1000);
        leave = HomeAndGiftTest.dialog(app, LeavePayDialog.class);
        AppDriver.tap(app.find(leave.requireDialog().getWindow().getDecorView(), "tv_confirm"));
        app.settle(1000);
        assertTrue(app.current.isFinishing());
    }

    /** On the checkout page opened last: its pay button, then its script's call of the "Bak" bridge; back to the page's host. */
    static void confirmOnThePage(AppDriver app, Activity host) throws IOException {
        NewWebPayActivity web = (NewWebPayActivity) app.current;
        // The checkout HTML comes from the URL the app put in the page's intent.
        String page = http("GET", web.getIntent().getStringExtra("pay_url"));
        // Takes the first single-quoted form action; it is a path, so it is appended to app.server
        // below.
        Matcher confirm = Pattern.compile("action='([^']+)'").matcher(page);
        assertTrue(page, confirm.find());
        // Posting the form with an empty body is what marks the order paid on the server.
        String done = http("POST", System.getProperty("app.server") + confirm.group(1));
        // Expects a call with one digit as the result and a single-quoted order string, for
        // example Bak.onPayResult(1,'abc').
        Matcher result = Pattern.compile("Bak.onPayResult\\((\\d),'([^']+)'\\)").matcher(done);
        assertTrue(done, result.find());
        ((PayHolder) shadowOf(web.getWebView()).getJavascriptInterface("Bak")).onPayResult(Integer.parseInt(result.group(1)), result.group(2));
        returnTo(app, host);
    }

    /** The finished web page hands its result to the activity that opened it, as the system does. */
    static void returnTo(AppDriver app, Activity host) {
        NewWebPayActivity web = (NewWebPayActivity) app.current;
        // Lets the bridge call finish the page before checking that it did.
        app.settle(500);
        assertTrue(web.isFinishing());
        // Later finds and clicks search app.current, so it is pointed back at the host by hand.
        app.current = host;
        // Passes the page's own intent, result code and result data, as the system would on its
        // return.
        shadowOf(host).receiveResult(web.getIntent(), shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        // Gives the host time to query the server about the order and show the result dialog.
        app.settle(3000);
    }

    /** The title of the payment result pop-up. */
    static String payResult(AppDriver app) {
        View result = HomeAndGiftTest.dialog(app, PayResultDialog.class).requireDialog().getWindow().getDecorView();
        // The dialog's title_tv holds the outcome, for example "Successfully".
        return ((TextView) app.find(result, "title_tv")).getText().toString();
    }

    /** Taps the payment method shown under this name. */
    static AppDriver choose(AppDriver app, String method) {
        // The method name is a text view inside its row; tapping the parent row selects the
        // method.
        AppDriver.tap(((View) app.find(app.current.getWindow().getDecorView(), method).getParent()));
        return app;
    }

    static AppDriver coinStore() {
        // Mine tab, then the coin entry, with waits long enough for the store's server calls.
        return new AppDriver().launch(10000).click("lottieView_mine").settle(1000).click("rl_coin").settle(4000);
    }

    static RecyclerView list(AppDriver app, String id) {
        return (RecyclerView) app.find(app.current.getWindow().getDecorView(), id);
    }

    static void tapItem(AppDriver app, String listId, int position) {
        // Returns null for a position that is not laid out or out of range, hence the check below.
        RecyclerView.ViewHolder holder = list(app, listId).findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position + " in " + listId, holder);
        AppDriver.tap(holder.itemView);
    }

    static String text(AppDriver app, String id) {
        return ((TextView) app.find(app.current.getWindow().getDecorView(), id)).getText().toString();
    }

    /** The signed-in user's balances as the server keeps them. */
    static JsonObject account() throws IOException {
        // The user's token goes in the query; only the response's data object is returned.
        String json = http("POST", System.getProperty("app.server") + "/v1/user/account?token=" + MultiCallback.getInstance().getUserToken());
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data");
    }

    static String http(String method, String url) throws IOException {
        // A bare HttpURLConnection, outside the app's own network stack, so the check does not
        // depend on the code under test.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (method.equals("POST")) {
            // For POST an empty request body is sent: the output stream is opened and closed at
            // once.
            c.setDoOutput(true);
            c.getOutputStream().close();
        }
        // getInputStream throws IOException on an error status, failing the test with it; a
        // success body is decoded as UTF-8.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
