/*
 * Exercises the Mine tab and the screens reached from it. Each test calls mine with a device name
 * of its own, which through LoginTest.device gives it a separate guest on the server, then
 * launches the app and opens the tab. Taps that lead into other areas are checked with started,
 * which only reads the Intent Robolectric recorded and never opens the target; screens that belong
 * to this tab are opened and asserted directly. idle and sleep run the main looper over a
 * wall-clock window, so background replies started by a tap can post their results before a
 * dialog, toast or clipboard is read.
 */
package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import app.account.AdTrackingInfo;
import app.account.MultiCallback;
import com.cb.peachu.favlan.FavLanguageActivity;
import com.cb.peachu.favlan.LanguageActivity;
import com.cb.peachu.login.LoginActivity;
import com.cb.peachu.mine.R;
import com.cb.peachu.mine.activity.AboutActivity;
import com.cb.peachu.mine.activity.CallLogsActivity;
import com.cb.peachu.mine.activity.ChatCardActivity;
import com.cb.peachu.mine.activity.LevelActivity;
import com.cb.peachu.mine.activity.SettingActivity;
import com.cb.peachu.mine.dialog.BindInvitedCodeDialog;
import com.cb.peachu.storeui.card.PayInsufficientDialog;
import com.cb.peachu.storeui.coin.DiamondsActivity;
import com.cb.peachu.storeui.vip.VipPurchaseActivity;
import com.cb.peachu.storeui.vip.VipTicketDialog;
import com.cb.peachu.ugc.BlackListActivity;
import com.cb.peachu.ugc.ProfileActivity;
import com.sysaza.web.WebActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Mine and settings, from the Mine tab of the main screen, against the stand-in server. */
@RunWith(AppRunner.class)
public class MineTest {

    /** Starts the app on a phone of its own (a guest of its own on the server) and opens the Mine tab. */
    static AppDriver mine(String device) {
        // Must come before launch, so the app logs in as this device's guest.
        LoginTest.device(device);
        // The 1500 ms settle gives the tab time to load its summary from the server.
        return openMine(new AppDriver().launch(10000)).settle(1500);
    }

    /** Taps the main screen's Mine tab. */
    static AppDriver openMine(AppDriver app) {
        // Returns the driver, so callers can chain settle or further clicks.
        return app.click("lottieView_mine");
    }

    /** Waits for the screen that a tap asks for, without opening it (other areas own those screens). */
    static Intent started(AppDriver app, long ms) {
        // The deadline is wall-clock time, and each 50 ms round idles the looper so replies from
        // other threads reach the main thread.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric records started activities without launching them. The application's
            // queue is checked first, then the current activity's, because a start can come from
            // either context. Each call consumes the intent it returns, so the next call finds the
            // next start.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app.current).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            sleep(50);
        }
        // If no intent arrives within the window, the test fails and names the activity that was
        // on screen.
        throw new AssertionError("nothing started from " + app.current);
    }

    /**
     * Only runs the main looper's queue until ms have passed; it takes no started intents off the
     * queue, so a later started call still finds them.
     */
    static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(50);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restoring the interrupt flag does not end the callers' loops; started and idle keep
            // running until their deadline.
            Thread.currentThread().interrupt();
        }
    }

    static String target(Intent i) {
        // Throws NullPointerException for an intent without an explicit component, which fails the
        // test.
        return i.getComponent().getClassName();
    }

    static View view(AppDriver app, String id) {
        // Looks the id name up in the whole window of the current activity.
        return app.find(app.current.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // A view that is not a TextView fails with ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void m1MySummaryFromTheServer() {
        AppDriver app = mine("mine-m1");
        String id = MultiCallback.getInstance().getUserId();
        // The name "User" plus the id, the ID line and the diamond balance must all be on screen
        // together.
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.List.of("User" + id, "ID:" + id, "Mine diamonds: 30")));
        assertEquals("1", ((TextView) view(app, "tv_card_num")).getText().toString()); // a new user's free chat card
        assertEquals(View.INVISIBLE, app.current.findViewById(R.id.iv_vip_flag).getVisibility()); // no VIP badge before any order
        assertNotNull(((ImageView) view(app, "ivLevel")).getDrawable()); // ic_level_0
    }

    @Test
    public void m2EditOpensMyProfile() {
        AppDriver app = mine("mine-m2");
        app.click("Edit");
        // Only the intent is checked; ProfileActivity itself is never opened.
        assertEquals(ProfileActivity.class.getName(), target(started(app, 1000)));
    }

    @Test
    public void m3VipOpensTheVipStore() {
        AppDriver app = mine("mine-m3");
        app.click("rl_vip");
        Intent i = started(app, 1000);
        assertEquals(VipPurchaseActivity.class.getName(), target(i));
        // The source extra records which entry point asked for the VIP store.
        assertEquals("vip_store", i.getStringExtra("source"));
    }

    @Test
    public void m4DiamondsOpenTheStoreAfterTheServerGate() {
        AppDriver app = mine("mine-m4");
        app.click("rl_coin");
        Intent i = started(app, 3000); // only after /v1/user/view/pay (query_type 8) answers
        assertEquals(DiamondsActivity.class.getName(), target(i));
        assertEquals("coin_store", i.getStringExtra("source"));
    }

    @Test
    public void m5MyVipWithoutVipOffersTheTicketDialog() {
        AppDriver app = mine("mine-m5");
        app.click("rl_my_vip");
        idle(500);
        // The ticket dialog's source argument is only checked for its _vt ending.
        assertTrue(HomeAndGiftTest.dialog(app, VipTicketDialog.class).requireArguments().getString("source").endsWith("_vt"));
    }

    @Test
    public void m6CustomerServiceOpensTheServicePage() {
        AppDriver app = mine("mine-m6");
        app.click("cv_service");
        Intent i = started(app, 1000);
        assertEquals(WebActivity.class.getName(), target(i));
        // isCustomer defaults to false here, so a missing extra fails the test.
        assertTrue(i.getBooleanExtra("isCustomer", false));
    }

    @Test
    public void m7SecurityCentreOpensItsPage() {
        AppDriver app = mine("mine-m7");
        app.click("tvSecurityCenter");
        Intent i = started(app, 1000);
        assertEquals(WebActivity.class.getName(), target(i));
        // The URL is built from the app.server system property, so it follows whichever server the
        // run points at.
        assertEquals(System.getProperty("app.server") + "/new_h5/#/safe_center", i.getStringExtra("webUrl"));
    }

    @Test
    public void m8MyLevelProgressRulesAndTopUp() {
        AppDriver app = mine("mine-m8").click("llLevel").settle(3000);
        // Level is a screen of this tab, so it is opened and checked as the current activity.
        assertEquals(LevelActivity.class, app.current.getClass());
        // a new user: level 0, no experience of the 100 that level 1 needs; the rules list levels 0 to 10
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.List.of("Lv.0", "Lv.1", "0/100", "1000")));
        // 11 children, one image for each level from 0 to 10.
        assertEquals(11, ((android.view.ViewGroup) view(app, "level_img_layout")).getChildCount());
        // a finished top-up (the order's event) reloads the page: the rules are shown once, not twice
        org.greenrobot.eventbus.EventBus.getDefault().post(new event.EventMessage(9001));
        app.settle(3000);
        // The count is still 11 after the event, so the reload replaces the level images instead
        // of adding to them.
        assertEquals(11, ((android.view.ViewGroup) view(app, "level_img_layout")).getChildCount());
        app.click("tv_top_up");
        Intent i = started(app, 1000);
        assertEquals(DiamondsActivity.class.getName(), target(i));
        // The source extra is "level" when the top-up starts from this page.
        assertEquals("level", i.getStringExtra("source"));
    }

    @Test
    public void m9ChatCardsCountAndSend() {
        AppDriver app = mine("mine-m9").click("rl_cards").settle(1500);
        assertEquals(ChatCardActivity.class, app.current.getClass());
        // The count matches the single free card shown on the Mine tab.
        assertEquals("1", ((TextView) view(app, "tv_chat_card_num")).getText().toString());
        app.click("btn_send");
        idle(500);
        // Sending a card as a new user ends in the insufficient-payment dialog with code 8205 in
        // its arguments.
        assertEquals("8205", HomeAndGiftTest.dialog(app, PayInsufficientDialog.class).requireArguments().getString("code"));
    }

    @Test
    public void m10AccountIdAndPasswordShownAndCopied() {
        AppDriver app = mine("mine-m10").click("cv_account_info");
        // 2000 ms lets the account request answer and the dialog appear before ShadowDialog is
        // read.
        idle(2000);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("User ID: " + MultiCallback.getInstance().getUserId(), text(d.getWindow().getDecorView(), R.id.tv_user_id));
        // The greedy ".*: " removes everything up to the last colon and space, e.g. a line "X:
        // abc" leaves "abc", the password value alone.
        String pwd = text(d.getWindow().getDecorView(), R.id.tv_user_pwd).replaceFirst(".*: ", "");
        assertFalse(pwd.isEmpty());
        AppDriver.tap(d.findViewById(R.id.tv_copy_pwd));
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied clip must equal the password exactly as the dialog shows it.
        assertEquals(pwd, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void m11BindAFriendsInviteCodeOnceAndAWrongOneIsRefused() {
        // a friend's code comes from the friend's share link
        AppDriver app = mine("mine-m11-friend").click("fl_my_share");
        // The chooser wraps the send intent in EXTRA_INTENT. Its text is the share link, whose
        // last path segment is taken as the code, e.g. ".../share/AB12" gives "AB12".
        String link = started(app, 1000).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        String code = link.substring(link.lastIndexOf('/') + 1);
        // The friend logs out; the next mine call then switches to a new device before launching,
        // so the binding is done by a different guest.
        app.click("fl_setting").settle(1500).click("logout").settle(3000);
        app = mine("mine-m11");
        app.click("rl_invite");
        idle(500);
        BindInvitedCodeDialog dialog = HomeAndGiftTest.dialog(app, BindInvitedCodeDialog.class);
        // An unknown code is refused with a toast, and the dialog stays open for a second try.
        dialog.binding.setInviteCode.setText("NOSUCH");
        AppDriver.tap(dialog.binding.btnBind);
        idle(2000);
        assertEquals("invalid invite code", ShadowToast.getTextOfLatestToast());
        dialog.binding.setInviteCode.setText(code);
        AppDriver.tap(dialog.binding.btnBind);
        idle(3000);
        assertEquals("Binding successful", ShadowToast.getTextOfLatestToast());
        // A successful bind dismisses the dialog.
        assertFalse(dialog.isAdded());
        assertEquals(code, ((TextView) view(app, "tv_invite_num")).getText().toString());
        app.click("rl_invite"); // bound: no second dialog
        idle(500);
        // The same dialog object stays detached; the assertion does not look for another dialog
        // instance.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void m12ShareSendsMyLink() {
        AppDriver app = mine("mine-m12").click("fl_my_share");
        Intent chooser = started(app, 1000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share link must start with the server address followed by /share/.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).startsWith(System.getProperty("app.server") + "/share/"));
    }

    @Test
    public void m13AboutShowsTheVersionAndFiveTapsToggleDebug() {
        AppDriver app = mine("mine-m13").click("cv_about_us").settle(1500);
        assertEquals(AboutActivity.class, app.current.getClass());
        assertTrue(app.texts().toString(), app.texts().contains("Mine version: 1.0"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3)); // the phone has been up for a while
        // Four taps leave debug_model off in preferenceStore, and the fifth switches it on.
        for (int i = 0; i < 4; i++) {
            app.click("iv_logo");
        }
        assertFalse(MultiCallback.getInstance().preferenceStore.getBoolean("debug_model", false));
        app.click("iv_logo");
        assertEquals("Debug model enable", ShadowToast.getTextOfLatestToast());
        assertTrue(MultiCallback.getInstance().preferenceStore.getBoolean("debug_model", false));
        // The tracking referrer is also asserted to read Non-Organic at this point.
        assertEquals("Non-Organic", AdTrackingInfo.instance.getReferrer());
    }

    @Test
    public void m14SettingsItemsOpenTheirPages() {
        AppDriver app = mine("mine-m14").click("fl_setting").settle(1500);
        assertEquals(SettingActivity.class, app.current.getClass());
        // Each row is clicked and its queued intent taken right away, so every started call
        // returns the intent of the click just before it.
        Intent i = started(app.click("rl_privacy_policy"), 1000);
        assertEquals(WebActivity.class.getName(), target(i));
        assertTrue(i.getStringExtra("webUrl").contains("privacy"));
        assertTrue(started(app.click("rl_terms_service"), 1000).getStringExtra("webUrl").contains("terms"));
        // The options page URL carries the user id as utm_medium.
        assertTrue(started(app.click("rl_options"), 1000).getStringExtra("webUrl").contains("utm_medium=" + MultiCallback.getInstance().getUserId()));
        assertEquals(LanguageActivity.class.getName(), target(started(app.click("rl_language"), 1000)));
        i = started(app.click("rl_fav_language"), 1000);
        assertEquals(FavLanguageActivity.class.getName(), target(i));
        // The type extra must be 2; the default of 0 means a missing extra fails.
        assertEquals(2, i.getIntExtra("type", 0));
        assertEquals(BlackListActivity.class.getName(), target(started(app.click("rl_blacklist"), 1000)));
        app.click("rl_rate_app");
        idle(300);
        // The latest dialog is the rating dialog opened by the row above.
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(5f);
        AppDriver.tap(rate.findViewById(R.id.tv_confirm));
        // A five-star rating opens the market listing for this app's own package name.
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), started(app, 1000).getDataString());
        assertTrue(app.texts().contains("Open")); // message switch
        app.click("iv_top_switch");
        // One tap flips the switch label from Open to Close.
        assertTrue(app.texts().toString(), app.texts().contains("Close"));
    }

    @Test
    public void m15LogoutGoesBackToTheLoginScreen() {
        AppDriver app = mine("mine-m15").click("fl_setting").settle(1500).click("logout").settle(3000);
        assertEquals(LoginActivity.class, app.current.getClass());
        // Logging out leaves an empty token, not a stale one.
        assertEquals("", MultiCallback.getInstance().getUserToken());
        assertTrue(view(app, "iv_visitor_login").isShown()); // no token: the guest login is offered again
    }

    @Test
    public void m16DeleteMyAccountAfterTickingTheRule() {
        AppDriver app = mine("mine-m16").click("fl_setting").settle(1500).click("rl_account_cancel");
        idle(300);
        Dialog d = ShadowDialog.getLatestDialog();
        // Confirming before the rule is ticked only shows a toast, and the dialog stays, so the
        // same views can be tapped again.
        AppDriver.tap(d.findViewById(R.id.tv_confirm));
        assertEquals("Please check rule", ShadowToast.getTextOfLatestToast());
        AppDriver.tap(d.findViewById(R.id.iv_check));
        AppDriver.tap(d.findViewById(R.id.tv_confirm));
        // Deleting the account signs the user out and lands on the login screen.
        app.settle(3000);
        assertEquals(LoginActivity.class, app.current.getClass());
        assertEquals("", MultiCallback.getInstance().getUserToken());
        // the next start of the app: the splash's guest login for this phone is refused (7000), so the login screen stays
        assertEquals(LoginActivity.class, new AppDriver().launch(8000).current.getClass());
    }

    @Test
    public void m17MyCallLogsFromTheMineTab() {
        AppDriver app = mine("mine-m17").click("tv_call_logs").settle(1000);
        assertEquals(CallLogsActivity.class, app.current.getClass());
        // the list pulls itself to refresh (a delayed start and an animation): the phone's clock has to run
        for (int i = 0; i < 30; i++) {
            // idleFor moves the looper's clock 100 ms each round, 30 rounds making 3 s of device
            // time, while sleep gives other threads time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(50);
        }
        assertTrue(app.texts().toString(), app.texts().contains("Text no data")); // no calls yet
    }
}
