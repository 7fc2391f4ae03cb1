package com.social.peachu;

import static com.social.peachu.LanguageTest.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.ycuwq.datepicker.date.DatePicker;
import dao.GreenDaoManager;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** My profile, album, blacklist, report and block (jobs-a 2.6, U1-U11), against the stand-in server. */
@RunWith(AppRunner.class)
public class ProfileTest {
    static final String ANCHOR = "100001"; // Alma Verde, the first of the hot list

    /** A new process: the picker's guard against a double tap starts over. */
    @Before
    public void freshPicker() {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
    }

    /** Mine tab, then the user header: the profile page. Each test is a phone (a guest) of its own. */
    static AppDriver profile(String device) {
        LoginTest.device(device);
        AppDriver app = new AppDriver().launch(10000).click("lottieView_mine").settle(1000).click("mine_user_info_layout").settle(3000);
        assertEquals(ProfileActivity.class, app.current.getClass());
        return app;
    }

    static View dialog(AppDriver app, Class<? extends DialogFragment> cls) {
        return HomeAndGiftTest.dialog(app, cls).requireDialog().getWindow().getDecorView();
    }

    static String text(AppDriver app, View root, String id) {
        return ((TextView) app.find(root, id)).getText().toString();
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static String string(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    static RecyclerView album(AppDriver app) {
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
        screen.receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));
    }

    static LocalMedia photo(long id, byte[] bytes, boolean cropped) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + id + ".jpg");
        Files.write(f.toPath(), bytes);
        LocalMedia m = new LocalMedia();
        m.setId(id);
        m.setPath(f.getPath());
        m.setRealPath(f.getPath());
        m.setMimeType("image/jpeg");
        m.setSize(bytes.length);
        if (cropped) {
            m.setCut(true);
            m.setCutPath(f.getPath());
        }
        return m;
    }

    static void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the picker ignores a second open within 600 ms
    }

    static JSONObject me() throws Exception {
        return api("/v1/user/info").getJSONObject("user");
    }

    @Test
    public void u1AvatarPickedCroppedAndUploaded() throws Exception {
        AppDriver app = profile("profile-avatar");
        grantCameraAndStorage();
        app.click("rl_portrait");
        byte[] img = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5, (byte) 0xFF, (byte) 0xD9};
        answerPicker(app, photo(7, img, true));
        app.settle(3000);
        String avatar = me().getString("avatar");
        assertTrue(avatar, avatar.contains("/uploads/"));
        try (InputStream in = new URL(avatar).openStream()) {
            assertEquals(new String(img, "ISO-8859-1"), new String(in.readAllBytes(), "ISO-8859-1"));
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
        assertEquals("Nova Lee", MultiCallback.getInstance().getUserName());
    }

    @Test
    public void emptyNicknameOrIntroductionIsNotSent() throws Exception {
        AppDriver app = profile("profile-empty");
        String nick = me().getString("nickname");
        Activity profile = app.current;
        app.click("rl_nick_name").settle(1000);
        ((TextView) app.find(app.current.getWindow().getDecorView(), "et_nick")).setText("   ");
        app.click("tv_save").settle(2000);
        assertFalse(app.current.isFinishing());
        assertEquals(nick, me().getString("nickname"));
        app.current = profile;
        app.click("rl_introduction").settle(1000);
        app.click("tv_save").settle(2000);
        assertFalse(app.current.isFinishing());
        assertEquals("", me().getString("introduction"));
    }

    @Test
    public void u3GenderChosenInTheDialog() throws Exception {
        AppDriver app = profile("profile-gender").click("rl_gender").settle(500);
        View box = dialog(app, GenderDialog.class);
        app.find(box, "iv_checked_female").performClick();
        app.find(box, "tv_confirm").performClick();
        app.settle(3000);
        assertEquals("Girl", text(app, app.current.getWindow().getDecorView(), "tv_gender"));
        assertEquals("2", me().getString("gender"));
    }

    @Test
    public void u4BirthdaySetsTheAge() throws Exception {
        AppDriver app = profile("profile-birthday").click("rl_age").settle(500);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.datePicker1)).setDate(2000, 5, 6);
        picker.findViewById(R.id.tv_confirm).performClick();
        app.settle(3000);
        assertEquals("2000-05-06", me().getString("birthday"));
        int age = Calendar.getInstance().get(Calendar.YEAR) - 2000 + 1;
        assertEquals(String.valueOf(age), text(app, app.current.getWindow().getDecorView(), "tv_age"));
    }

    @Test
    public void birthdayInThisYearIsRefused() throws Exception {
        AppDriver app = profile("profile-birthday-now").click("rl_age").settle(500);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.datePicker1)).setDate(Calendar.getInstance().get(Calendar.YEAR), 1, 1);
        picker.findViewById(R.id.tv_confirm).performClick();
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
        grid.getChildAt(grid.getChildCount() - 1).performClick(); // the "add" tile
        app.settle(500);
        View tip = dialog(app, OpenAlbumTipDialog.class);
        app.find(tip, "tv_confirm").performClick();
        assertEquals(string(R.string.str_please_check_rule), toast());
        assertTrue(HomeAndGiftTest.dialog(app, OpenAlbumTipDialog.class).isAdded());
        app.find(tip, "iv_check").performClick();
        app.find(tip, "tv_confirm").performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(app.current).peekNextStartedActivity().getComponent().getClassName());
        shadowOf(app.current).getNextStartedActivity();
        // accepted once: the next tap goes straight to the picker
        app.settle(500);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(app.current).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void u6AlbumOfSixAddedOneDeletedKeptOnThePhone() throws Exception {
        AppDriver app = profile("profile-album");
        MultiCallback.getInstance().preferenceStore.put("open_album_tip", Boolean.TRUE); // the tip was accepted before (U8)
        grantCameraAndStorage();
        RecyclerView grid = album(app);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        LocalMedia[] six = new LocalMedia[6];
        for (int i = 0; i < 6; i++) {
            six[i] = photo(20 + i, new byte[] {(byte) i}, false);
        }
        answerPicker(app, six);
        app.settle(500);
        assertEquals(6, grid.getAdapter().getItemCount()); // six photos, no "add" tile
        app.find(grid.getChildAt(0), "delete_btn").performClick();
        app.settle(500);
        assertEquals(6, grid.getAdapter().getItemCount()); // five and the "add" tile again
        app.click("toolbarBackLayout"); // leaving the page keeps the album on the phone
        app.settle(1000);
        GreenDaoManager.INSTANCE.getDaoSession().clear();
        assertEquals(5, GreenDaoManager.INSTANCE.getDaoSession().getProfileAlbumDao().queryBuilder().list().stream()
                .filter(a -> a.getUid().equals(MultiCallback.getInstance().getUserId())).count());
    }

    @Test
    public void u7OwnPhotoOpensInThePreview() throws Exception {
        LoginTest.device("profile-preview");
        AppDriver app = new AppDriver().launch(10000);
        ProfileAlbum kept = new ProfileAlbum(); // a photo added to the album earlier (U6)
        kept.setImageId(31L);
        kept.setUid(MultiCallback.getInstance().getUserId());
        kept.setPath(photo(31, new byte[] {1, 2}, false).getRealPath());
        GreenDaoManager.INSTANCE.getDaoSession().getProfileAlbumDao().insertOrReplace(kept);
        app.click("lottieView_mine").settle(1000).click("mine_user_info_layout").settle(3000);
        album(app).getChildAt(0).performClick();
        app.settle(2000);
        assertEquals(PhotoPreviewActivity.class, app.current.getClass());
        assertEquals("1/1", text(app, app.current.getWindow().getDecorView(), "tv_indicator"));
    }

    @Test
    public void u9BlacklistShowsTheBlockedAndRemovesThem() throws Exception {
        LoginTest.device("profile-blacklist");
        AppDriver app = new AppDriver().launch(10000);
        api("/v1/user/block", "block_id=" + ANCHOR); // blocked earlier (U11)
        app.click("lottieView_mine").settle(1000).click("fl_setting").settle(1000).click("rl_blacklist").settle(3000);
        assertEquals(BlackListActivity.class, app.current.getClass());
        assertTrue(app.texts().toString(), app.texts().contains("Alma Verde"));
        app.click("remove_btn").settle(2000);
        assertEquals(string(R.string.remove_blacklist_success), toast());
        assertFalse(app.texts().contains("Alma Verde"));
        assertFalse(api("/v1/user/block/check", "block_id=" + ANCHOR).getBoolean("block"));
    }

    static AppDriver anchorReport(String device) {
        LoginTest.device(device);
        AppDriver app = new AppDriver().launch(10000);
        RouteNavigator.INSTANCE.openAnchorActivity(Integer.parseInt(ANCHOR), "profile_index", false); // as a tap in the hot list does
        app.settle(3000);
        assertEquals(AnchorHomeActivity.class, app.current.getClass());
        return app.click("iv_report").settle(2000);
    }

    @Test
    public void u10ReportAnAnchorWithAReason() throws Exception {
        AppDriver app = anchorReport("profile-report");
        app.find(dialog(app, PreReportDialog.class), "tv_report").performClick();
        app.settle(500);
        View sheet = dialog(app, ReportDialog.class);
        View reason = app.find(sheet, "Harass me");
        ((View) reason.getParent()).performClick();
        app.find(sheet, "tv_confirm").performClick();
        app.settle(2000);
        assertEquals("Report success", toast());
        Object server = ReflectionHelpers.getStaticField(Class.forName(AppRunner.class.getName(), false, ClassLoader.getSystemClassLoader()), "server");
        List<Map<String, Object>> reports = ReflectionHelpers.getField(ReflectionHelpers.getField(server, "st"), "reports"); // the server's record
        Map<String, Object> last = reports.get(reports.size() - 1);
        assertEquals(Integer.valueOf(ANCHOR), last.get("anchor_id"));
        assertEquals("Harass me", last.get("content"));
        assertEquals(String.valueOf(MultiCallback.getInstance().getUserId()), String.valueOf(last.get("uid")));
    }

    @Test
    public void u11BlockAnAnchorAfterTheTip() throws Exception {
        AppDriver app = anchorReport("profile-block");
        View sheet = dialog(app, PreReportDialog.class);
        assertEquals(string(R.string.add_to_blacklist), text(app, sheet, "add_black"));
        app.find(sheet, "add_black").performClick();
        app.settle(500);
        app.find(dialog(app, BlockTipDialog.class), "tv_confirm").performClick();
        app.settle(2000);
        assertEquals(string(R.string.add_blacklist_success), toast());
        assertTrue(api("/v1/user/block/check", "block_id=" + ANCHOR).getBoolean("block"));
    }
}
