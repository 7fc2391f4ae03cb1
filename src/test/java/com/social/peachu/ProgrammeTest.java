/*
 * Checks an anchor's programme list in a fresh install, reached either from the chat's programme
 * button or through ProgramProvider as the call screen opens it. Each test resets state through
 * DayBoxAdsTest.newInstallShowedNoGuides, grants camera and microphone, and launches with
 * DayBoxAdsTest.launchNewInstall. DayBoxAdsTest's run advances the app between steps, dialogView
 * and showing inspect dialog fragments by class, and rows waits one frame for the list's rows.
 * openInCall loads the list through ProgramRepo and hands it with a Bought callback to
 * ProgramProvider, so a test can read what an order reported.
 */
package com.social.peachu;

import static com.social.peachu.DayBoxAdsTest.dialogView;
import static com.social.peachu.DayBoxAdsTest.run;
import static com.social.peachu.DayBoxAdsTest.showing;
import static com.social.peachu.DayBoxAdsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.callkit.CallManagerProvider;
import app.request.executor.ResponseObserver;
import com.cb.peachu.programkit.CallGuideDialog;
import com.cb.peachu.programkit.ProgramGuideDialog;
import com.cb.peachu.programkit.ProgramListDialog;
import com.cb.peachu.programkit.UnlockProDialog;
import com.cb.peachu.storeui.coin.CoinChargeDialog;
import com.cb.peachu.storeui.vip.VipChargeDialog;
import com.cb.router.provider.ProgramProvider;
import com.cb.router.service.program.ProgramBuyResultCallback;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.ProgramList;
import com.net.httpworker.repository.ProgramRepo;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * An anchor's programmes: from a chat, ordered in a call, locked ones and the guide, against the
 * stand-in server. The anchor is the first on hot list B (Alma Verde, 20 diamonds a programme step); a new user has 30
 * and 10 from the day box that pops up on the list.
 */
@RunWith(AppRunner.class)
public class ProgrammeTest {
    /**
     * The anchor's id as text; openInCall parses it for ProgramRepo and passes it as text to
     * ProgramProvider.
     */
    static final String ANCHOR = "100001";

    @Before
    public void newInstall() {
        DayBoxAdsTest.newInstallShowedNoGuides();
        // Camera and microphone are granted up front, so starting a call is not held at a
        // permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void aProgrammeFromTheChatStartsACallToTheAnchor() {
        AppDriver app = run(DayBoxAdsTest.launchNewInstall("p1", false).click("message_btn"), 4000);
        run(app.click("rl_message_program"), 3000);
        RecyclerView rows = rows(app);
        // Three programmes; from the chat, the first is priced "Call" and not in diamonds.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Sing a song", text(rows.getChildAt(0), app, "program_tv"));
        assertEquals("Call", text(rows.getChildAt(0), app, "price_tv"));
        AppDriver.tap(app.find(rows.getChildAt(0), "place_pay_btn"));
        run(app, 2000);
        // The call guide's call option hands the order on to a call.
        AppDriver.tap(app.find(dialogView(app, CallGuideDialog.class), "llCall"));
        run(app, 4000);
        // handed on to the calls module: it invites the anchor
        assertFalse(showing(app, CallGuideDialog.class));
        // A call state above zero and the anchor as peer show that the call to her started.
        assertTrue(CallManagerProvider.getInstance().getCallState() > 0);
        assertEquals(ANCHOR, CallManagerProvider.getInstance().getPeerId());
    }

    @Test
    public void aProgrammeOrderedInACallIsPaidWithDiamonds() {
        AppDriver app = DayBoxAdsTest.launchNewInstall("p2", false);
        Activity main = app.current;
        // main is kept, so the balance can be read from the main screen after the call-side screen
        // is finished.
        Bought bought = openInCall(run(app.click("message_btn"), 4000));
        RecyclerView rows = rows(app);
        assertEquals("20", text(rows.getChildAt(0), app, "price_tv"));
        AppDriver.tap(app.find(rows.getChildAt(0), "place_pay_btn"));
        run(app, 3000);
        assertEquals("Sing a song", bought.program.getProgramName());
        assertFalse(showing(app, ProgramListDialog.class));
        app.current.finish();
        app.current = main;
        // A new user holds 30 + 10 = 40 diamonds; one order at 20 leaves 20.
        assertEquals(20, DayBoxAdsTest.balance(app));
    }

    @Test
    public void anOrderBeyondTheBalanceOpensTheCoinStoreAndAVipProgrammeTheVipStore() {
        AppDriver app = run(DayBoxAdsTest.launchNewInstall("p2e", false).click("message_btn"), 4000);
        openInCall(app);
        RecyclerView rows = rows(app);
        // "Dance" (40) is locked for now; "Tell a story" (60) is for VIPs
        AppDriver.tap(app.find(rows.getChildAt(2), "place_pay_btn"));
        run(app, 3000);
        assertEquals("You not VIP", ShadowToast.getTextOfLatestToast());
        assertTrue(showing(app, VipChargeDialog.class));
        // Each successful order closes the list, so it is opened again before the next order; the
        // balance goes 40, then 20, then 0.
        AppDriver.tap(app.find(rows.getChildAt(0), "place_pay_btn")); // 20 of 40
        run(app, 3000);
        openInCall(app);
        AppDriver.tap(app.find(rows(app).getChildAt(0), "place_pay_btn")); // 20 of 20
        run(app, 3000);
        openInCall(app);
        AppDriver.tap(app.find(rows(app).getChildAt(0), "place_pay_btn")); // 20 of 0: the server answers 6003
        run(app, 3000);
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        assertTrue(showing(app, CoinChargeDialog.class));
    }

    @Test
    public void aLockedProgrammeCountsDownToItsUnlock() {
        AppDriver app = run(DayBoxAdsTest.launchNewInstall("p3", false).click("message_btn"), 4000);
        openInCall(app);
        View dance = rows(app).getChildAt(1);
        // The locked row shows its unlock countdown as mm:ss, between 00:50 and 00:59 here.
        assertTrue(text(dance, app, "price_tv"), text(dance, app, "price_tv").matches("00:5\\d"));
        AppDriver.tap(app.find(dance, "place_pay_btn"));
        run(app, 2000);
        View unlock = dialogView(app, UnlockProDialog.class);
        // The unlock dialog shows the same countdown range as the row.
        assertTrue(text(unlock, app, "tv_new_subtitle_num"), text(unlock, app, "tv_new_subtitle_num").matches("00:5\\d"));
    }

    @Test
    public void theProgrammeGuideShowsOncePerChat() {
        AppDriver app = DayBoxAdsTest.launchNewInstall("p4", false);
        Activity main = app.current;
        run(app.click("message_btn"), 3000);
        assertTrue(showing(app, ProgramGuideDialog.class));
        app.current.finish();
        app.current = main;
        // The second chat with the same anchor must not show the guide again.
        run(app.click("message_btn"), 3000);
        assertFalse(showing(app, ProgramGuideDialog.class));
    }

    /** What the call screen is told of an order. */
    static final class Bought implements ProgramBuyResultCallback {
        /**
         * Set only by onBuySuccess; it stays null if the order failed or nothing was reported.
         */
        ProgramList program;

        @Override
        public void onBuySuccess(String anchorId, ProgramList program) {
            this.program = program;
        }

        @Override
        public void onBuyFailure(String message) {
        }
    }

    /**
     * The in-call programme list, opened as the call screen opens it (its programme button, CallControlClickListener
     * kind 5) with the list its presenter loads; the call screen itself belongs to the calls module.
     */
    static Bought openInCall(AppDriver app) {
        List<ProgramList> list = new ArrayList<>();
        // Loads the anchor's list through the same repository the call screen's presenter uses;
        // onSuccess appends the server's data.
        ProgramRepo.Companion.getProgramList(Integer.parseInt(ANCHOR), new ResponseObserver() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(BaseResponse<?> response) {
                list.addAll((List<ProgramList>) response.getData());
            }
        });
        // Lets the request finish before the size check; without it the list could still be empty.
        run(app, 2000);
        assertEquals(3, list.size());
        Bought bought = new Bought();
        // The fifth argument false and the callback are passed straight on; the list shows over
        // the current activity.
        ProgramProvider.INSTANCE.showProgramDialogInCall(app.current, ANCHOR, list, "call-channel", false, bought);
        run(app, 2000);
        return bought;
    }

    static RecyclerView rows(AppDriver app) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the list lays out its rows
        RecyclerView rows = (RecyclerView) app.find(dialogView(app, ProgramListDialog.class), "program_recycler");
        // Fails if the list laid out no row after the frame.
        assertNotNull(rows.getChildAt(0));
        return rows;
    }
}
