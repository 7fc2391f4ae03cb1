/*
 * Drives the user's own profile pages and the anchor report, block and blacklist flows end to end.
 * Each test logs in as a device of its own through LoginTest.device, moves through the app with
 * AppDriver by id names, and then checks both the screen and the server's answer from
 * LanguageTest.api. The static helpers reach the profile page, read dialog and text views, and
 * write JPEG files as picker media. Other helpers either answer the recorded picture-selector
 * start directly or run the selector itself. The picker's static click time and the shadow clock
 * carry over between taps and tests, so the @Before reset and the one-second clock advances must
 * come before each picker open.
 */
package com.social.peachu;

import static com.social.peachu.LanguageTest.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.account.MultiCallback;
import app.router.RouteNavigator;
import com.cb.peachu.home.activity.AnchorHomeActivity;
import com.cb.peachu.ugc.BlackListActivity;
import com.cb.peachu.ugc.BlockTipDialog;
import com.cb.peachu.ugc.EditProfileActivity;
import com.cb.peachu.ugc.GenderDialog;
import com.cb.peachu.ugc.OpenAlbumTipDialog;
import com.cb.peachu.ugc.PhotoPreviewActivity;
import com.cb.peachu.ugc.PreReportDialog;
import com.cb.peachu.ugc.ProfileActivity;
import com.cb.peachu.ugc.R;
import com.cb.peachu.ugc.ReportDialog;
import com.db.database.entity.ProfileAlbum;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.net.httpworker.entity.Block;
import com.ycuwq.datepicker.date.DatePicker;
import dao.GreenDaoManager;
import event.EventMessage;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** My profile, album, blacklist, report and block, against the stand-in server. */
@RunWith(AppRunner.class)
public class ProfileTest {
    /**
     * The anchor's id as text; it is parsed to an int for routing and compared as text with event
     * payloads and server checks.
     */
    static final String ANCHOR = "100001"; // Alma Verde, the first of the hot list

    /** A new process: the picker's guard against a double tap starts over. */
    @Before
    public void freshPicker() {
        // DoubleUtils keeps its last click time in a static field, which outlives one test in the
        // same JVM; set back to 0, the first picker tap of a test is not taken as a repeat of an
        // earlier test's tap.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
    }

    /** Mine tab, then the user header: the profile page. Each test is a phone (a guest) of its own. */
    static AppDriver profile(String device) {
        LoginTest.device(device);
        // Mine tab, then the user header: the launch and the profile load get the longest waits,
        // since both wait on the server.
        AppDriver app = new AppDriver().launch(10000).click("lottieView_mine").settle(1000).click("mine_user_info_layout").settle(3000);
        // Fails at once if the header tap led elsewhere, so every caller can rely on app.current
        // being the profile page.
        assertEquals(ProfileActivity.class, app.current.getClass());
        return app;
    }

    static View dialog(AppDriver app, Class<? extends DialogFragment> cls) {
        // Takes the showing DialogFragment of that class through HomeAndGiftTest and returns its
        // window's decor view, so ids inside the dialog can be found with app.find; requireDialog
        // throws if the fragment has no dialog.
        return HomeAndGiftTest.dialog(app, cls).requireDialog().getWindow().getDecorView();
    }

    static String text(AppDriver app, View root, String id) {
        return ((TextView) app.find(root, id)).getText().toString();
    }

    static String toast() {
        // String.valueOf turns a missing toast into the text "null", so an assertEquals fails with
        // a readable value instead of a NullPointerException.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static String string(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    static RecyclerView album(AppDriver app) {
        // The first view with the id name recyclerView on the current screen is taken as the album
        // grid.
        return (RecyclerView) app.find(app.current.getWindow().getDecorView(), "recyclerView");
    }

    /** The picture selector that the tap started, answered as the system does once the user has picked (and cropped). */
    static void answerPicker(AppDriver app, LocalMedia... picked) {
        ShadowActivity screen = shadowOf(app.current);
        ShadowActivity.IntentForResult pick;
        do { // the starts recorded before (the screens that led here) come first
            pick = screen.getNextStartedActivityForResult();
        } while (pick != null && !pick.intent.getComponent().getClassName().equals(PictureSelectorSupporterActivity.class.getName()));
        assertTrue("the picker did not open", pick != null);
        screen.getNextStartedActivity(); // the picker is answered here, not opened
        // putIntentResult packs the given media as the selector's result, so the page gets them
        // through its normal activity-result path although the picker never ran; with no media the
        // list is empty.
        screen.receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));
    }

    static LocalMedia photo(long id, byte[] bytes) throws Exception {
        // Written as pic<id>.jpg in the cache dir, so two calls with the same id share one file
        // and the later bytes win.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + id + ".jpg");
        Files.write(f.toPath(), bytes);
        LocalMedia m = new LocalMedia();
        m.setId(id);
        m.setPath(f.getPath());
        m.setRealPath(f.getPath());
        m.setMimeType("image/jpeg");
        // The size is the byte count written, e.g. 1 for the album's one-byte files.
        m.setSize(bytes.length);
        return m;
    }

    static void grantCameraAndStorage() {
        // Granted on the application's shadow, so any permission check before the picker opens
        // finds both granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the picker ignores a second open within 600 ms
    }

    static JSONObject me() throws Exception {
        // The logged-in user's record as the server now holds it, read after each save.
        return api("/v1/user/info").getJSONObject("user");
    }

    /** The picker that the tap started, run as its own screen: the user selects the photo (the phone's media store is
     * empty here, so it goes in as a tap on its grid tile does) and taps the picker's confirm; whatever the picker then
     * does (crop, ...) and hands back reaches the screen that opened it. */
    static void pickInThePicker(AppDriver app, LocalMedia picked) {
        ShadowActivity screen = shadowOf(app.current);
        ShadowActivity.IntentForResult pick;
        do {
            pick = screen.getNextStartedActivityForResult();
        } while (pick != null && !pick.intent.getComponent().getClassName().equals(PictureSelectorSupporterActivity.class.getName()));
        assertTrue("the picker did not open", pick != null);
        screen.getNextStartedActivity(); // run below, not by AppDriver
        // Unlike answerPicker, this builds the real picker activity from the recorded intent, so
        // its own fragment, confirm button and any crop step run.
        PictureSelectorSupporterActivity picker = Robolectric.buildActivity(PictureSelectorSupporterActivity.class, pick.intent).setup().visible().get();
        // Lets the picker's fragment transaction commit before the fragments are listed.
        shadowOf(Looper.getMainLooper()).idle();
        // The first PictureCommonFragment attached is taken as the grid; orElseThrow fails the
        // test if none is attached after the idle.
        PictureCommonFragment grid = (PictureCommonFragment) picker.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PictureCommonFragment).findFirst().orElseThrow();
        grid.confirmSelect(picked, false);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the picker ignores a second tap within 600 ms
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm button is tapped only after the clock moved one second past the selection.
        AppDriver.tap(picker.findViewById(com.luck.picture.lib.R.id.ps_complete_select));
        // At most 100 rounds of 50 ms of looper time and 50 ms of real sleep, about 5 seconds of
        // each, before giving up; the sleep gives work on other threads time to run, since idling
        // the main looper does not advance them.
        for (int i = 0; i < 100 && !picker.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Sets the interrupt flag again, so the interrupt stays visible to the caller
                // while the wait goes on.
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("the picker did not hand back", picker.isFinishing());
        // The finished picker's own result code and intent are handed back, so the page sees
        // whatever the picker produced, crop included.
        screen.receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static byte[] jpeg(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank RGB image of the given size encoded as JPEG in memory; only its width and height
        // matter to the tests.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    @Test
    public void u1AvatarPickedCroppedAndUploaded() throws Exception {
        AppDriver app = profile("profile-avatar");
        grantCameraAndStorage();
        app.click("rl_portrait");
        pickInThePicker(app, photo(7, jpeg(200, 100))); // a wide photo: the avatar is cut to 4:5
        app.settle(3000);
        String avatar = me().getString("avatar");
        assertTrue(avatar, avatar.contains("/uploads/"));
        // The uploaded file is fetched from its address and decoded: the 200x100 photo keeps its
        // full height of 100 and is cut to a width of 100 × 4 / 5 = 80.
        try (InputStream in = new URL(avatar).openStream()) {
            BufferedImage sent = ImageIO.read(new ByteArrayInputStream(in.readAllBytes()));
            assertEquals(80, sent.getWidth());
            assertEquals(100, sent.getHeight());
        }
        assertEquals(string(R.string.success), toast());
    }

    @Test
    public void u2NicknameEditedAndSaved() throws Exception {
        AppDriver app = profile("profile-nick").click("rl_nick_name").settle(1000);
        assertEquals(EditProfileActivity.class, app.current.getClass());
        ((TextView) app.find(app.current.getWindow().getDecorView(), "et_nick")).setText("Nova Lee");
        app.click("tv_save").settle(3000);
        assertTrue(app.current.isFinishing());
        assertEquals("Nova Lee", me().getString("nickname"));
        // The new name must reach the in-memory account in MultiCallback as well as the server.
        assertEquals("Nova Lee", MultiCallback.getInstance().getUserName());
    }

    @Test
    public void emptyNicknameOrIntroductionIsNotSent() throws Exception {
        AppDriver app = profile("profile-empty");
        // The name before the edit, to show that the blank save left it unchanged.
        String nick = me().getString("nickname");
        Activity profile = app.current;
        app.click("rl_nick_name").settle(1000);
        ((TextView) app.find(app.current.getWindow().getDecorView(), "et_nick")).setText("   ");
        app.click("tv_save").settle(2000);
        // The edit screen stays open, which means the save was refused.
        assertFalse(app.current.isFinishing());
        assertEquals(nick, me().getString("nickname"));
        // The refused edit screen is still on top, so the driver is pointed back at the profile
        // page to tap its introduction row.
        app.current = profile;
        app.click("rl_introduction").settle(1000);
        // Saving the introduction untouched is refused too, and the server keeps it as the empty
        // text.
        app.click("tv_save").settle(2000);
        assertFalse(app.current.isFinishing());
        assertEquals("", me().getString("introduction"));
    }

    @Test
    public void u3GenderChosenInTheDialog() throws Exception {
        AppDriver app = profile("profile-gender").click("rl_gender").settle(500);
        View box = dialog(app, GenderDialog.class);
        AppDriver.tap(app.find(box, "iv_checked_female"));
        AppDriver.tap(app.find(box, "tv_confirm"));
        app.settle(3000);
        // The female choice shows as "Girl" on the page and is stored as gender "2" on the server.
        assertEquals("Girl", text(app, app.current.getWindow().getDecorView(), "tv_gender"));
        assertEquals("2", me().getString("gender"));
    }

    @Test
    public void u4BirthdaySetsTheAge() throws Exception {
        AppDriver app = profile("profile-birthday").click("rl_age").settle(500);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.datePicker1)).setDate(2000, 5, 6);
        AppDriver.tap(picker.findViewById(R.id.tv_confirm));
        app.settle(3000);
        assertEquals("2000-05-06", me().getString("birthday"));
        // The expected age is the current year minus the birth year plus one, so a birth year of
        // 2000 shows one more than the plain difference, whatever the month and day.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 2000 + 1;
        assertEquals(String.valueOf(age), text(app, app.current.getWindow().getDecorView(), "tv_age"));
    }

    @Test
    public void birthdayInThisYearIsRefused() throws Exception {
        AppDriver app = profile("profile-birthday-now").click("rl_age").settle(500);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.datePicker1)).setDate(Calendar.getInstance().get(Calendar.YEAR), 1, 1);
        AppDriver.tap(picker.findViewById(R.id.tv_confirm));
        app.settle(2000);
        assertEquals(string(R.string.date_error), toast());
        assertEquals("", me().getString("birthday"));
    }

    @Test
    public void u5IntroductionEditedAndSaved() throws Exception {
        AppDriver app = profile("profile-intro").click("rl_introduction").settle(1000);
        ((TextView) app.find(app.current.getWindow().getDecorView(), "et_introduction")).setText("Jazz and long walks");
        app.click("tv_save").settle(3000);
        assertTrue(app.current.isFinishing());
        assertEquals("Jazz and long walks", me().getString("introduction"));
    }

    @Test
    public void u8AlbumTipMustBeTickedBeforeThePicker() {
        AppDriver app = profile("profile-tip");
        grantCameraAndStorage();
        RecyclerView grid = album(app);
        // While the album is not full, its last tile is the "add" tile.
        AppDriver.tap(grid.getChildAt(grid.getChildCount() - 1)); // the "add" tile
        app.settle(500);
        View tip = dialog(app, OpenAlbumTipDialog.class);
        AppDriver.tap(app.find(tip, "tv_confirm"));
        // Confirming without the tick gives the please-check toast and leaves the tip dialog
        // added.
        assertEquals(string(R.string.str_please_check_rule), toast());
        assertTrue(HomeAndGiftTest.dialog(app, OpenAlbumTipDialog.class).isAdded());
        AppDriver.tap(app.find(tip, "iv_check"));
        AppDriver.tap(app.find(tip, "tv_confirm"));
        // peek reads the start without taking it; the next line takes it, so the check after the
        // second tap sees only that tap's start.
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(app.current).peekNextStartedActivity().getComponent().getClassName());
        shadowOf(app.current).getNextStartedActivity();
        // accepted once: the next tap goes straight to the picker
        app.settle(500);
        // Moves the clock past the picker's 600 ms guard, so the second tap is not dropped as a
        // double tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AppDriver.tap(grid.getChildAt(grid.getChildCount() - 1));
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(app.current).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void u6AlbumOfSixAddedOneDeletedKeptOnThePhone() throws Exception {
        AppDriver app = profile("profile-album");
        // With the flag stored, the add tap skips the tip dialog and opens the picker directly.
        MultiCallback.getInstance().preferenceStore.put("open_album_tip", Boolean.TRUE); // the tip was accepted before
        grantCameraAndStorage();
        RecyclerView grid = album(app);
        AppDriver.tap(grid.getChildAt(grid.getChildCount() - 1));
        LocalMedia[] six = new LocalMedia[6];
        for (int i = 0; i < 6; i++) {
            // One-byte files with ids 20 to 25; their content does not matter, only that six
            // distinct photos exist.
            six[i] = photo(20 + i, new byte[] {(byte) i});
        }
        answerPicker(app, six);
        app.settle(500);
        assertEquals(6, grid.getAdapter().getItemCount()); // six photos, no "add" tile
        AppDriver.tap(app.find(grid.getChildAt(0), "delete_btn"));
        app.settle(500);
        assertEquals(6, grid.getAdapter().getItemCount()); // five and the "add" tile again
        app.click("toolbarBackLayout"); // leaving the page keeps the album on the phone
        app.settle(1000);
        // Clearing the session's entity cache makes the query read rows from the database and not
        // objects the page still holds.
        GreenDaoManager.INSTANCE.getDaoSession().clear();
        // Only this user's rows count: six added minus one deleted leaves 5.
        assertEquals(5, GreenDaoManager.INSTANCE.getDaoSession().getProfileAlbumDao().queryBuilder().list().stream()
                .filter(a -> a.getUid().equals(MultiCallback.getInstance().getUserId())).count());
    }

    @Test
    public void u7OwnPhotoOpensInThePreview() throws Exception {
        LoginTest.device("profile-preview");
        AppDriver app = new AppDriver().launch(10000);
        ProfileAlbum kept = new ProfileAlbum(); // a photo added to the album earlier
        kept.setImageId(31L);
        kept.setUid(MultiCallback.getInstance().getUserId());
        kept.setPath(photo(31, new byte[] {1, 2}).getRealPath());
        // Inserted after launch, when the user id is known, and before the profile opens, so the
        // page loads it into the album.
        GreenDaoManager.INSTANCE.getDaoSession().getProfileAlbumDao().insertOrReplace(kept);
        app.click("lottieView_mine").settle(1000).click("mine_user_info_layout").settle(3000);
        AppDriver.tap(album(app).getChildAt(0));
        app.settle(2000);
        assertEquals(PhotoPreviewActivity.class, app.current.getClass());
        // "1/1": the preview is on the first of one photo.
        assertEquals("1/1", text(app, app.current.getWindow().getDecorView(), "tv_indicator"));
    }

    @Test
    public void u9BlacklistShowsTheBlockedAndRemovesThem() throws Exception {
        LoginTest.device("profile-blacklist");
        AppDriver app = new AppDriver().launch(10000);
        api("/v1/user/block", "block_id=" + ANCHOR); // blocked earlier
        app.click("lottieView_mine").settle(1000).click("fl_setting").settle(1000).click("rl_blacklist").settle(3000);
        assertEquals(BlackListActivity.class, app.current.getClass());
        assertTrue(app.texts().toString(), app.texts().contains("Alma Verde"));
        // Taps the first remove button found, the only blocked user's row.
        app.click("remove_btn").settle(2000);
        assertEquals(string(R.string.remove_blacklist_success), toast());
        assertFalse(app.texts().contains("Alma Verde"));
        // The server no longer reports the anchor as blocked.
        assertFalse(api("/v1/user/block/check", "block_id=" + ANCHOR).getBoolean("block"));
    }

    static AppDriver anchorReport(String device) {
        LoginTest.device(device);
        AppDriver app = new AppDriver().launch(10000);
        RouteNavigator.INSTANCE.openAnchorActivity(Integer.parseInt(ANCHOR), "profile_index", false); // as a tap in the hot list does
        app.settle(3000);
        assertEquals(AnchorHomeActivity.class, app.current.getClass());
        View screen = app.current.getWindow().getDecorView();
        for (String id : List.of("tvAnchorName", "tv_age", "stv_user_id", "tv_anchor_profile")) { // who she is, on the first screen
            View v = app.find(screen, id);
            Rect shown = new Rect();
            // A view counts as fully on the first screen only if its globally visible part is
            // exactly as tall as the view and that height is above zero; a view partly scrolled
            // off or laid out with no height fails.
            assertTrue(id + " is below the first screen", v.getGlobalVisibleRect(shown) && shown.height() == v.getHeight() && v.getHeight() > 0);
        }
        // Opens the report menu, leaving the pre-report sheet to the caller.
        return app.click("iv_report").settle(2000);
    }

    @Test
    public void u10ReportAnAnchorWithAReason() throws Exception {
        AppDriver app = anchorReport("profile-report");
        AppDriver.tap(app.find(dialog(app, PreReportDialog.class), "tv_report"));
        app.settle(500);
        View sheet = dialog(app, ReportDialog.class);
        View reason = app.find(sheet, "Harass me");
        // The view found by the reason's text is the label; the tap goes to its parent, the row
        // that takes the choice.
        AppDriver.tap((View) reason.getParent());
        AppDriver.tap(app.find(sheet, "tv_confirm"));
        app.settle(2000);
        assertEquals("Report success", toast());
        // AppRunner is loaded through the system class loader, not the test's own, so the static
        // server field is read from the class the runner itself uses.
        Object server = ReflectionHelpers.getStaticField(Class.forName(AppRunner.class.getName(), false, ClassLoader.getSystemClassLoader()), "server");
        List<Map<String, Object>> reports = ReflectionHelpers.getField(ReflectionHelpers.getField(server, "st"), "reports"); // the server's record
        // The last report in the server's list is the newest, the one this test sent.
        Map<String, Object> last = reports.get(reports.size() - 1);
        assertEquals(Integer.valueOf(ANCHOR), last.get("anchor_id"));
        assertEquals("Harass me", last.get("content"));
        assertEquals(String.valueOf(MultiCallback.getInstance().getUserId()), String.valueOf(last.get("uid")));
    }

    /** Hears what the app posts on its event bus, as the chat and the conversation lists do. */
    public static class Heard {
        /**
         * Filled on the bus's posting thread; the test reads it after settle.
         */
        final List<Block> blocks = new ArrayList<>();

        @Subscribe
        public void on(EventMessage e) {
            // Only events with code 9015 are kept, with their first payload element taken as a
            // Block.
            if (e.code == 9015) {
                blocks.add((Block) e.getPayload()[0]);
            }
        }
    }

    @Test
    public void u11BlockAnAnchorAfterTheTip() throws Exception {
        AppDriver app = anchorReport("profile-block");
        Activity anchor = app.current;
        View sheet = dialog(app, PreReportDialog.class);
        // Before blocking, the sheet's entry offers to add to the blacklist.
        assertEquals(string(R.string.add_to_blacklist), text(app, sheet, "add_black"));
        AppDriver.tap(app.find(sheet, "add_black"));
        app.settle(500);
        AppDriver.tap(app.find(dialog(app, BlockTipDialog.class), "tv_confirm"));
        app.settle(2000);
        assertEquals(string(R.string.add_blacklist_success), toast());
        assertTrue(api("/v1/user/block/check", "block_id=" + ANCHOR).getBoolean("block"));
        assertTrue("the blocked anchor's profile stays open", anchor.isFinishing());
        // opened again, the sheet offers the unblock, and the chat and the lists hear of it too
        Heard heard = new Heard();
        // Registered before the second open and unregistered in finally, so a failed assertion
        // does not leave it on the default bus for later tests.
        EventBus.getDefault().register(heard);
        try {
            RouteNavigator.INSTANCE.openAnchorActivity(Integer.parseInt(ANCHOR), "profile_index", false);
            app.settle(3000).click("iv_report").settle(2000);
            sheet = dialog(app, PreReportDialog.class);
            assertEquals(string(R.string.remove_blacklist), text(app, sheet, "add_black"));
            AppDriver.tap(app.find(sheet, "add_black"));
            app.settle(2000);
            assertFalse(api("/v1/user/block/check", "block_id=" + ANCHOR).getBoolean("block"));
            // An unblock event for this anchor must have been posted, as the chat and lists rely
            // on.
            assertTrue(heard.blocks.stream().anyMatch(b -> !b.block && ANCHOR.equals(b.getUid())));
            assertFalse(app.current.isFinishing());
        } finally {
            EventBus.getDefault().unregister(heard);
        }
    }
}
