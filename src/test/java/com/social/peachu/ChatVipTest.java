/*
 * Chats of a user who has bought VIP through ImHelp.buyVip are driven here: a received text is
 * translated, and a VIP sees the anchors who liked them under a messages tab. openChatAsVip grants
 * the needed permissions, launches the app and buys VIP before the chat opens. The received
 * messages come from anchorSends and pass through the server's RTM relay. pickPhoto and
 * lastDelivered let a test feed the album picker a photo and read what the relay holds for an
 * anchor.
 */
package com.social.peachu;

import static com.social.peachu.ImHelp.anchorSends;
import static com.social.peachu.ImHelp.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.cb.peachu.imkit.notification.MessageInApp;
import com.cb.peachu.imkit.ui.ChattingActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;

/** A chat of a user who bought VIP through the server's order flow: translation, liked-me. */
@RunWith(AppRunner.class)
public class ChatVipTest {

    static AppDriver openChatAsVip() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
        AppDriver app = new AppDriver().launch(10000);
        // VIP is bought after launch but before the chat opens, so the chat screen starts as a
        // VIP's.
        ImHelp.buyVip();
        return app.click("message_btn").settle(3000);
    }

    /** The album button opens the picker (request 188); the picker answers with one photo as it would on a device. */
    static void pickPhoto(AppDriver app) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        app.click("rl_message_img");
        ShadowActivity.IntentForResult picker = shadowOf(app.current).getNextStartedActivityForResult();
        // Screens started earlier are still queued, so they are skipped until the picker's request
        // 188 comes up.
        while (picker != null && picker.requestCode != 188) {
            picker = shadowOf(app.current).getNextStartedActivityForResult();
        }
        assertTrue("the picker did not open", picker != null);
        File photo = new File(app.current.getCacheDir(), "photo.jpg");
        // A four-byte file in the cache dir stands as the picked photo; only its path and mime
        // type reach the app.
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        media.setMimeType("image/jpeg");
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        // The selection goes back as the result of the picker's own intent. Nothing settles
        // afterwards, so the caller must let the app work before checking the send.
        shadowOf(app.current).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, list));
    }

    static String lastDelivered(String anchor) throws Exception {
        // The whole peek response for the anchor, as text, including every relayed event.
        return ImHelp.call("/rtm/peek?uid=" + anchor, new JSONObject()).toString();
    }

    static View root(AppDriver app) {
        return app.current.getWindow().getDecorView();
    }

    @Test
    public void im12AReceivedTextIsTranslated() throws Exception {
        AppDriver app = openChatAsVip();
        String peer = ((ChattingActivity) app.current).getPresenter().getPeer();
        anchorSends(peer, null, 1, "\"message_content\":\"translate me\"");
        app.settle(3000);
        frames(app);
        // The assertion holds for any translation whose text ends with the original words.
        app.click("translate_btn").settle(3000);
        frames(app);
        assertTrue(app.texts().toString(), ((TextView) app.find(root(app), "tv_message_translate")).getText().toString().endsWith("translate me"));
    }

    @Test
    public void im17AVipSeesWhoLikedMe() throws Exception {
        // Unlike the other tests, the app stays on its tabs, and anchor 100004 sends a message
        // before the messages tab is opened.
        AppDriver app = new AppDriver().launch(10000);
        ImHelp.buyVip();
        anchorSends("100004", null, 1, "\"message_content\":\"I like you\"");
        app.click("lottieView_message");
        // the message's banner over the tabs comes when the message arrives and goes 2 s (looper time) later
        for (int i = 0; i < 40 && ImHelp.find(root(app), MessageInApp.class) == null; i++) app.settle(250);
        // Then at most ten rounds of frames for it to go, so it no longer covers the tab that is
        // tapped next.
        for (int i = 0; i < 10 && ImHelp.find(root(app), MessageInApp.class) != null; i++) frames(app);
        app.click("Liked me").settle(3000);
        frames(app);
        // The "Liked me" tab is page 4 of the pager.
        assertEquals(4, ((androidx.viewpager2.widget.ViewPager2) app.find(root(app), "view_pager2")).getCurrentItem());
        // The liking anchor's name must be among the texts on screen.
        assertTrue(app.texts().toString(), app.texts().contains("Dana Brook"));
    }
}
