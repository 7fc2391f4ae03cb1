/*
 * Drives Home list B and the anchor profile through the launched app, checking each tap's result
 * on screen or on the server. Every test makes its own launch with AppDriver, waits with settle
 * and finds views by resource-id name or visible text. Dialog fragments are looked up on the
 * current activity by simple class name through shown and dialogView, card climbs from a found
 * view to its list row, and openProfile chains launch, card tap and a check that the profile
 * screen opened.
 */
package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.account.MultiCallback;
import app.callkit.CallManagerProvider;
import com.cb.peachu.callkit.CommonCallManager;
import com.cb.peachu.home.activity.AnchorHomeActivity;
import com.cb.peachu.home.activity.ImgPreviewActivity;
import com.cb.peachu.home.activity.MainActivity;
import com.cb.peachu.imkit.ui.ChattingActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Home jobs on the single-card list B, which the server's A/B flag gives this device's account
 * (an odd id): from the launcher, against the stand-in server.
 */
@RunWith(AppRunner.class)
public class HomeTest {
    static final String ANCHOR = "100001"; // Alma Verde: first on the list, three album photos, the second and third locked

    /**
     * Search root for app.find: the decor view of whichever activity is current when called, so it
     * follows a screen change after a tap.
     */
    View root(AppDriver app) {
        return app.current.getWindow().getDecorView();
    }

    /**
     * Resolves the id name in the current activity's package at call time; the generic
     * findViewById result is checked against TextView here, so a view of another type under that
     * name fails with ClassCastException.
     */
    TextView text(AppDriver app, String id) {
        return app.current.findViewById(app.current.getResources().getIdentifier(id, "id", app.current.getPackageName()));
    }

    /**
     * Matches by simple class name, so no dialog class needs importing; isAdded skips fragments
     * already removed, but a match need not be visible yet. Returns the first match in the
     * manager's list, or null when there is none.
     */
    static DialogFragment shown(AppDriver app, String simpleName) {
        for (Fragment f : ((FragmentActivity) app.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getClass().getSimpleName().equals(simpleName) && f.isAdded()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    static View dialogView(AppDriver app, String simpleName) {
        DialogFragment d = shown(app, simpleName);
        // The failure message names the current activity, showing whether the wrong screen is up
        // or the dialog is missing; requireDialog then throws if the fragment has no dialog.
        assertNotNull("no " + simpleName + " on " + app.current, d);
        return d.requireDialog().getWindow().getDecorView();
    }

    /** The list row (card) that holds the view. */
    static View card(View v) {
        // Climbs one parent at a time until the parent is a RecyclerView; v must sit inside a list
        // item, otherwise the climb leaves the view tree and fails with an exception.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    AppDriver openProfile() {
        AppDriver app = new AppDriver().launch(10000);
        // Taps the row holding the first anchor's name rather than the name's TextView, so the row
        // itself takes the tap.
        AppDriver.tap(card(app.find(root(app), "Alma Verde")));
        app.settle(4000);
        assertEquals(AnchorHomeActivity.class, app.current.getClass());
        return app;
    }

    @Test
    public void h03LimitedOfferCardOpensTheOffer() {
        AppDriver app = new AppDriver().launch(10000);
        assertTrue(app.find(root(app), "scl_home_gift").isShown());
        assertEquals("Limited 500 diamonds", text(app, "tv_home_product_name").getText().toString());
        // The card's background takes the tap; the dialog is found through shown, which only
        // requires it to be added.
        app.click("iv_home_gift_bg").settle(2000);
        assertNotNull(shown(app, "LimitedTimeDialog"));
    }

    @Test
    public void h05SecondBackWithinTwoSecondsExits() {
        AppDriver app = new AppDriver().launch(10000);
        // The two presses run back to back with no settle between them, so the second falls inside
        // the two-second window; the first only shows the toast.
        app.current.onBackPressed();
        assertFalse(app.current.isFinishing());
        assertEquals(app.current.getString(com.cb.peachu.home.R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        app.current.onBackPressed();
        assertTrue(app.current.isFinishing());
    }

    @Test
    public void h07FilterByLanguageShowsOnlyItsAnchors() {
        AppDriver app = new AppDriver().launch(10000);
        app.click("filter_btn").settle(500);
        // The filter is a PopupWindow, not a dialog fragment, so it is fetched from the
        // Robolectric application shadow rather than from the fragment manager.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.tap((View) app.find(popup.getContentView(), "Português").getParent());
        app.settle(3000);
        assertEquals("Português", text(app, "filter_tv").getText().toString());
        RecyclerView list = (RecyclerView) app.find(root(app), "recyclerView");
        assertEquals(2, list.getAdapter().getItemCount()); // Bruna Sol and Helena Rio speak Portuguese
        assertTrue(app.texts().toString(), app.texts().contains("Bruna Sol"));
    }

    @Test
    public void h08LoadMoreAppendsTheNextPage() {
        AppDriver app = new AppDriver().launch(10000);
        RecyclerView list = (RecyclerView) app.find(root(app), "recyclerView");
        assertEquals(6, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) app.find(root(app), "refresh_layout")).autoLoadMore();
        app.settle(3000);
        assertEquals(8, list.getAdapter().getItemCount()); // the server holds eight anchors
    }

    @Test
    public void h10ListCardOpensTheAnchorsProfile() {
        AppDriver app = openProfile();
        assertEquals(100001, ((AnchorHomeActivity) app.current).anchorId);
    }

    @Test
    public void h11VideoCallFromTheListIsHandedToTheCallModule() {
        AppDriver app = new AppDriver().launch(10000);
        RecyclerView list = (RecyclerView) app.find(root(app), "recyclerView");
        // Scrolling first lets the holder at position 2 be laid out;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        list.scrollToPosition(2); // Carmen Lluvia's card: the anchor called is busy until the call ends
        app.settle(1000);
        AppDriver.tap(app.find(list.findViewHolderForAdapterPosition(2).itemView, "video_call_btn"));
        app.settle(4000);
        CommonCallManager calls = CallManagerProvider.getInstance();
        try {
            assertEquals("100003", calls.getPeerId());
            assertTrue(calls.getCallState() > 0);
        } finally {
            // Runs even when an assertion fails, so the call started here is cancelled and settled
            // before the next test uses the call manager from getInstance.
            calls.cancelCall();
            app.settle(2000);
        }
    }

    @Test
    public void h12MessageFromTheListOpensTheChat() {
        AppDriver app = new AppDriver().launch(10000).click("message_btn").settle(4000);
        assertEquals(ChattingActivity.class, app.current.getClass());
    }

    @Test
    public void h13LikeOnListBCountsOnTheServer() {
        AppDriver app = new AppDriver().launch(10000);
        // The count is parsed from the card's label, so that label must hold a plain integer.
        int before = Integer.parseInt(text(app, "like_num_tv").getText().toString());
        app.click("like_btn").settle(3000);
        int after = Integer.parseInt(text(app, "like_num_tv").getText().toString());
        assertEquals(1, Math.abs(after - before)); // a like, or taking one back
    }

    @Test
    public void h14ProfileShowsTheServersAnchor() {
        AppDriver app = openProfile();
        assertTrue(app.texts().toString(), app.texts().contains("Alma Verde"));
        RecyclerView album = (RecyclerView) app.find(root(app), "rc_anchor_img");
        assertEquals(3, album.getAdapter().getItemCount());
        assertTrue(app.find(root(app), "anchor_bottom_layout").isShown());
    }

    @Test
    public void h15LikeOnTheProfile() {
        AppDriver app = openProfile();
        int before = Integer.parseInt(text(app, "tv_like_count").getText().toString());
        app.click("ivLike").settle(3000);
        int after = Integer.parseInt(text(app, "tv_like_count").getText().toString());
        assertEquals(1, Math.abs(after - before));
        // a like the server refuses (the session has run out) leaves the count as it was
        MultiCallback.getInstance().preferenceStore.putString("user_token", "expired");
        // The second tap goes out with the overwritten token; the count is compared with the value
        // left by the first tap.
        app.click("ivLike").settle(3000);
        assertEquals(after, Integer.parseInt(text(app, "tv_like_count").getText().toString()));
    }

    @Test
    public void h16PhotoOpensFullScreen() {
        AppDriver app = openProfile();
        RecyclerView album = (RecyclerView) app.find(root(app), "rc_anchor_img");
        // Position 0 is the first, unlocked photo; the preview's indicator counts from 1, hence
        // 1/3 for three photos.
        AppDriver.tap(album.findViewHolderForAdapterPosition(0).itemView);
        app.settle(3000);
        assertEquals(ImgPreviewActivity.class, app.current.getClass());
        assertEquals("1/3", text(app, "tv_indicator").getText().toString());
    }

    @Test
    public void h16LockedPhotoIsRefusedWithoutVip() {
        AppDriver app = openProfile();
        RecyclerView album = (RecyclerView) app.find(root(app), "rc_anchor_img");
        // the locked photo shows its lock, not a loading spinner that never ends
        assertEquals(android.view.View.GONE, album.findViewHolderForAdapterPosition(1).itemView.findViewById(com.cb.peachu.home.R.id.progressBar).getVisibility());
        // The tap on the locked second photo leaves the profile screen current and only shows a
        // toast.
        AppDriver.tap(album.findViewHolderForAdapterPosition(1).itemView);
        app.settle(3000);
        assertEquals(AnchorHomeActivity.class, app.current.getClass());
        assertEquals("VIP needed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void h17ReportFromTheProfileOpensTheReportDialog() {
        AppDriver app = openProfile();
        app.click("iv_report").settle(2000);
        assertNotNull(shown(app, "PreReportDialog"));
    }

    @Test
    public void h19SayHiToSuggestedAnchors() throws Exception {
        AppDriver app = new AppDriver().launch(10000);
        // dialogView asserts the suggestion dialog is already up right after launch, with no tap
        // to open it.
        View hi = dialogView(app, "NewUserDialog");
        AppDriver.tap(app.find(hi, "tv_say_hi"));
        app.settle(3000);
        // the anchors greeted (the first one shown is Alma Verde) are no longer suggested
        String left = ImHelp.call("/v1/anchor/index/say_hi", new JSONObject()).getJSONObject("data").getJSONArray("list").toString();
        // Searches the raw JSON text of the remaining list for the anchor's id entry; that text is
        // also the failure message, so a miss prints what was left.
        assertFalse(left, left.contains("\"id\":" + ANCHOR));
    }

    @Test
    public void h20PopUpAndFloatingAdsOnHome() {
        new AppDriver().launch(10000); // the floating ad's first answer is only noted; Home shows it when it starts next
        AppDriver app = new AppDriver().launch(10000);
        assertNotNull(shown(app, "AdDialog"));
        assertTrue(app.find(root(app), "ll_ad_set").isShown());
    }

    @Test
    public void h21NewUserPackOpensTheCoinStore() {
        new AppDriver().launch(10000); // the main screen loads the store's products; Home reads them when it starts next
        AppDriver app = new AppDriver().launch(10000);
        assertTrue(app.find(root(app), "ll_new_pack").isShown());
        app.click("ll_new_pack").settle(2000);
        // the limited product's name, price and discount each stand in its card, which takes the tap
        AppDriver.tap(app.find(dialogView(app, "CoinChargeDialog"), "Limited 500 diamonds"));
        app.settle(2000);
        // The product card's tap leads to the payment screen, whose price label shows the limited
        // product's price.
        assertEquals("Price: $2.99", StoreTest.text(app, "tv_diamonds_price"));
    }

    @Test
    public void h26UpdatePromptWhenTheServerHasANewerVersion() {
        // Set before launch and cleared in finally, so a failing launch or check does not leave it
        // set for later tests.
        System.setProperty("stubserver.latestVersion", "99.0");
        try {
            AppDriver app = new AppDriver().launch(10000);
            assertNotNull(shown(app, "UpdateDialog"));
        } finally {
            System.clearProperty("stubserver.latestVersion");
        }
    }

    @Test
    public void h27RatePromptAfterTheDaysStay() {
        System.setProperty("stubserver.stayTime", "1");
        try {
            AppDriver app = new AppDriver().launch(10000);
            assertTrue(MainActivity.class.isInstance(app.current));
            assertNotNull(shown(app, "RateAppDialog"));
        } finally {
            System.clearProperty("stubserver.stayTime");
        }
    }
}
