package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.account.GuideShownStore;
import app.callkit.CallManagerProvider;
import app.session.ViewUtils;
import com.anythink.core.api.ATSDK;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.cb.peachu.imkit.adapter.BannerMsgAdAdapter;
import com.cb.peachu.programkit.CallGuideDialog;
import com.cb.peachu.sign.LookAdGetCoinDialog;
import com.cb.peachu.sign.LookAdGetVipDialog;
import com.cb.peachu.sign.TreasureBoxDialog;
import com.cb.router.provider.SignServiceProvider;
import com.youth.banner.Banner;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The day box on the hot list and the ads behind it, against the stand-in server. */
@RunWith(AppRunner.class)
public class DayBoxAdsTest {

    @Before
    public void noAdsYet() {
        // the ad stand-ins keep their state in statics that outlast a test's Application
        ATRewardVideoAutoAd.filled = false;
        ATRewardVideoAutoAd.shows = 0;
        ATInterstitialAutoAd.filled = false;
        ATInterstitialAutoAd.shows = 0;
        newInstallShowedNoGuides();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** The store of one-off pop-ups and guides is a static bound to the first test's Application: a new install has it empty. */
    static void newInstallShowedNoGuides() {
        GuideShownStore.instance.getStore().preferences.edit().clear().commit();
        // so is the day-box service, with the box dialogs it keeps (left open by an earlier test's activity)
        try {
            Field service = SignServiceProvider.class.getDeclaredField("signService");
            service.setAccessible(true);
            Object impl = service.get(null);
            for (String name : new String[] {"treasureBoxDialog", "dayBoxDialog"}) {
                Field dialog = impl.getClass().getDeclaredField(name);
                dialog.setAccessible(true);
                dialog.set(impl, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void boxPeriodBack() {
        System.clearProperty("stubserver.boxPeriodS");
    }

    @Test
    public void theBoxPopsUpOnceThenTheHotListCountsDownToTheNext() {
        AppDriver app = launchNewInstall("s1", true);
        // it pops up by itself, opened; closing it counts down to the next box on the list and in the box
        AppDriver.tap(app.find(dialogView(app, TreasureBoxDialog.class), "close_btn"));
        run(app, 3000);
        assertFalse(showing(app, TreasureBoxDialog.class));
        assertTrue(text(app.current.getWindow().getDecorView(), app, "day_box_status_tv").matches("03:59:5\\d"));
        run(app.click("day_box_btn"), 2000);
        View box = dialogView(app, TreasureBoxDialog.class);
        assertTrue(text(box, app, "left_time_tv").matches("03:59:5\\d"));
    }

    @Test
    public void openingTheBoxCreditsItsDiamondsOnceAndOffersAFreeCall() {
        AppDriver app = launchNewInstall("s2", true);
        View box = dialogView(app, TreasureBoxDialog.class);
        assertEquals("10", text(box, app, "coin_num_tv"));
        assertEquals(3, ((RecyclerView) app.find(box, "recyclerView")).getAdapter().getItemCount());
        assertEquals(40, balance(app)); // 30 to start with and 10 from the box
        AppDriver.tap(app.find(box, "free_call_btn"));
        run(app, 4000);
        // the box closes and the call is handed on: the calls module invites the anchor picked (the middle one)
        assertFalse(showing(app, TreasureBoxDialog.class));
        assertTrue(CallManagerProvider.getInstance().getCallState() > 0);
        assertEquals("100002", CallManagerProvider.getInstance().getPeerId());
    }

    @Test
    public void aRewardedAdDoublesTheNextBox() {
        System.setProperty("stubserver.boxPeriodS", "2");
        ATRewardVideoAutoAd.filled = true;
        AppDriver app = launchNewInstall("s3", true);
        AppDriver.tap(app.find(dialogView(app, TreasureBoxDialog.class), "close_btn"));
        run(app, 5000);
        assertEquals("Receive", text(app.current.getWindow().getDecorView(), app, "day_box_status_tv"));
        run(app.click("day_box_btn"), 3000);
        View box = dialogView(app, TreasureBoxDialog.class);
        // the second box of the day is offered for an ad
        assertEquals("Click get coins", text(box, app, "left_time_tv"));
        AppDriver.tap(app.find(box, "ll_play_ad"));
        run(app, 3000);
        assertEquals(1, ATRewardVideoAutoAd.shows);
        assertEquals("20", text(dialogView(app, TreasureBoxDialog.class), app, "coin_num_tv"));
        assertEquals(60, balance(app));
    }

    @Test
    public void usedUpBoxesOfferAdsForVipThenAdsForCoins() {
        System.setProperty("stubserver.boxPeriodS", "1");
        ATRewardVideoAutoAd.filled = true;
        AppDriver app = launchNewInstall("s45", true);
        AppDriver.tap(app.find(dialogView(app, TreasureBoxDialog.class), "close_btn"));
        for (int box = 2; box <= 3; box++) { // the second and third box: no thanks to the ad
            run(run(app, 4000).click("day_box_btn"), 3000);
            AppDriver.tap(app.find(dialogView(app, TreasureBoxDialog.class), "tv_no_thanks"));
        }
        // the fourth box of the day: the server answers 8502, watch ads for VIP
        run(run(app, 4000).click("day_box_btn"), 3000);
        View vip = dialogView(app, LookAdGetVipDialog.class);
        assertEquals("Look ad progress value: 0%", text(vip, app, "progress_tv"));
        AppDriver.tap(app.find(vip, "look_ad_btn"));
        run(app, 3000);
        assertEquals("Look ad progress value: 20%", text(vip, app, "progress_tv"));
        AppDriver.tap(app.find(vip, "close_btn"));
        // now a VIP: the server answers 8501, watch ads for coins; one ad gives 5
        run(run(app, 2000).click("day_box_btn"), 3000);
        View coins = dialogView(app, LookAdGetCoinDialog.class);
        AppDriver.tap(app.find(coins, "look_ad_btn"));
        run(app, 3000);
        assertEquals("Look ad progress value: 40%", text(coins, app, "progress_tv"));
        assertEquals(2, ATRewardVideoAutoAd.shows);
        assertEquals(30 + 3 * 10 + 5, balance(app));
    }

    @Test
    public void theAdSdkStartsAndPreloadsTheServersPlacements() {
        AppDriver app = launchNewInstall("ad1", true);
        run(app, 2000);
        // (what the start does is kept in statics, so this also sees an earlier test's start)
        assertTrue(ATSDK.initialized);
        assertEquals("[reward_1]", Arrays.toString(ViewUtils.cachedNames));
        assertEquals("[interstitial_1]", Arrays.toString(ViewUtils.cachedKeys));
        assertEquals("[reward_1]", Arrays.toString(ATRewardVideoAutoAd.placements));
    }

    @Test
    public void closingTheProgrammeCallPromptShowsAnInterstitial() {
        ATInterstitialAutoAd.filled = true;
        AppDriver app = run(launchNewInstall("ad2", false).click("message_btn"), 4000);
        run(app.click("rl_message_program"), 3000);
        AppDriver.tap(app.find(ProgrammeTest.rows(app).getChildAt(0), "place_pay_btn"));
        run(app, 2000);
        AppDriver.tap(app.find(dialogView(app, CallGuideDialog.class), "ivClose"));
        run(app, 2000);
        assertEquals(1, ATInterstitialAutoAd.shows);
    }

    @Test
    public void theMessageListShowsTheServersBannerPromos() {
        AppDriver app = launchNewInstall("ad4", false);
        run(app.click("lottieView_message"), 3000);
        Banner<?, ?> banner = (Banner<?, ?>) app.find(app.current.getWindow().getDecorView(), "banner");
        assertTrue(banner.getAdapter() instanceof BannerMsgAdAdapter);
        assertEquals(1, banner.getAdapter().getRealCount());
    }

    /**
     * Starts the app on a new device (a new guest account). The server puts even user ids on hot list A
     * (with the treasure box dialog) and odd ones on B; a throwaway account before it picks the list.
     */
    static AppDriver launchNewInstall(String device, boolean listA) {
        while (register("probe-" + device + System.nanoTime()) % 2 == (listA ? 0 : 1)) {
            // the next id has the wrong parity: take another
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        return run(new AppDriver().launch(10000), 3000);
    }

    /** Lets the app work for ms, its main-thread clock running with real time (delayed posts come due). */
    static AppDriver run(AppDriver app, long ms) {
        for (long t = 0; t < ms; t += 100) {
            app.settle(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return app.settle(50);
    }

    private static int register(String deviceId) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.server") + "/v1/user/socialLogin").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("{\"type_id\":3,\"third_token\":\"" + deviceId + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                Matcher m = Pattern.compile("\"user\":\\{\"id\":(\\d+)").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                assertTrue(m.find());
                return Integer.parseInt(m.group(1));
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The diamonds the Mine tab shows. */
    static int balance(AppDriver app) {
        run(app.click("lottieView_mine"), 3000);
        String shown = text(app.current.getWindow().getDecorView(), app, "tv_coins");
        run(app.click("lottieView_home"), 500);
        return Integer.parseInt(shown.replaceAll("\\D", ""));
    }

    static String text(View root, AppDriver app, String id) {
        View v = app.find(root, id);
        assertTrue("no " + id, v instanceof TextView);
        return ((TextView) v).getText().toString();
    }

    static boolean showing(AppDriver app, Class<? extends DialogFragment> cls) {
        for (Fragment f : ((FragmentActivity) app.current).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return true;
            }
        }
        return false;
    }

    static View dialogView(AppDriver app, Class<? extends DialogFragment> cls) {
        for (Fragment f : ((FragmentActivity) app.current).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && ((DialogFragment) f).getDialog() != null) {
                return ((DialogFragment) f).requireDialog().getWindow().getDecorView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " on " + app.current + " "
                + ((FragmentActivity) app.current).getSupportFragmentManager().getFragments() + " " + app.texts());
    }
}
