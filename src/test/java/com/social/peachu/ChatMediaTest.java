package com.social.peachu;

import static com.social.peachu.ImHelp.anchorSends;
import static com.social.peachu.ImHelp.frames;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.router2.RouterUtils;
import com.cb.peachu.imkit.ui.ChattingActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Media in a chat: send a photo or a video from the album, play a received voice and open a received image. */
@RunWith(AppRunner.class)
public class ChatMediaTest {

    /** A user with VIP (media messages need it on the server) in the chat of the first home anchor. */
    static AppDriver openChat() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        // the picker's last-tap time is a static that a new process starts at 0; here the clock starts over with each test, the static not
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        AppDriver app = new AppDriver().launch(10000);
        ImHelp.buyVip();
        app.click("message_btn").settle(3000);
        assertEquals(ChattingActivity.class, app.current.getClass());
        return app;
    }

    /** The album button opens the picker (request 188); the test answers for the picker with one file, as it would on a device. */
    static void pick(AppDriver app, String name, byte[] bytes, String mime) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores a tap within 0.6 s of its last one
        app.click("rl_message_img");
        ShadowActivity.IntentForResult picker = shadowOf(app.current).getNextStartedActivityForResult();
        while (picker != null && picker.requestCode != 188) { // the screens started before (as AppDriver followed them) come first
            picker = shadowOf(app.current).getNextStartedActivityForResult();
        }
        assertTrue("the picker did not open", picker != null);
        while (shadowOf(app.current).getNextStartedActivity() != null) {
            // the picker's screen can't run here: it is not followed
        }
        File file = new File(app.current.getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setMimeType(mime);
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        shadowOf(app.current).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, list));
        app.settle(3000);
        frames(app);
    }

    /** The payloads of the messages that the server relayed to the anchor. */
    static List<JSONObject> delivered(String anchor) throws Exception {
        JSONArray events = ImHelp.call("/rtm/peek?uid=" + anchor, new JSONObject()).getJSONObject("data").getJSONArray("events");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < events.length(); i++) {
            if ("peer".equals(events.getJSONObject(i).getString("type")) && events.getJSONObject(i).getString("text").contains("media_url")) {
                out.add(new JSONObject(events.getJSONObject(i).getString("text")));
            }
        }
        return out;
    }

    static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void im6PhotoAndVideoFromTheAlbumAreUploadedAndSent() throws Exception {
        AppDriver app = openChat();
        String peer = ((ChattingActivity) app.current).getPresenter().getPeer();
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};
        byte[] mp4 = {0, 0, 0, 8, 'f', 't', 'y', 'p'};
        pick(app, "photo.jpg", jpeg, "image/jpeg");
        pick(app, "clip.mp4", mp4, "video/mp4");
        List<JSONObject> sent = delivered(peer);
        assertEquals(sent.toString(), 2, sent.size());
        // the anchor gets each message with the address of the upload, which serves the picked file's bytes
        assertEquals(2, sent.get(0).getInt("message_type"));
        assertArrayEquals(jpeg, get(sent.get(0).getString("media_url")));
        assertEquals(5, sent.get(1).getInt("message_type"));
        assertArrayEquals(mp4, get(sent.get(1).getString("media_url")));
        assertNull("a row shows the failure icon", app.find(app.current.getWindow().getDecorView(), "iv_send_fail"));
    }

    @Test
    public void im8ReceivedVoicePlaysAndReceivedImageOpensThePreview() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(7000, 0)); // any file plays for 7 s
        AppDriver app = openChat();
        String peer = ((ChattingActivity) app.current).getPresenter().getPeer();
        String voice = System.getProperty("app.server") + "/media/voice/" + peer + ".amr";
        anchorSends(peer, null, 3, "\"media_url\":\"" + voice + "\",\"audio_duration\":7");
        app.settle(4000);
        frames(app);
        // the row downloaded the voice; a tap plays the downloaded file
        assertTrue(app.texts().toString(), app.texts().contains("7s''"));
        AppDriver.tap(tappable(newestRow(app), "ll_audio_root"));
        MediaPlayer player = RouterUtils.mediaPlayer;
        assertNotNull(player);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        File file = null;
        for (File f : downloaded(app, ".amr")) {
            file = DataSource.toDataSource(f.getAbsolutePath()).equals(shadowOf(player).getDataSource()) ? f : file;
        }
        assertNotNull("the player plays no downloaded file", file);
        assertArrayEquals(get(voice), Files.readAllBytes(file.toPath()));

        String image = System.getProperty("app.server") + "/media/img/" + peer + ".png";
        anchorSends(peer, null, 2, "\"media_url\":\"" + image + "\"");
        app.settle(4000);
        frames(app);
        assertTrue("the image was not downloaded", !downloaded(app, ".jpg").isEmpty());
        AppDriver.tap(tappable(newestRow(app), "iv_image_view"));
        app.settle(3000);
        assertTrue(app.current.getClass().getName(), app.current.getClass().getName().startsWith("com.luck.picture.lib"));
    }

    /** The chat's last row (the list scrolls to the newest message). */
    static View newestRow(AppDriver app) {
        RecyclerView list = ImHelp.find(app.current.getWindow().getDecorView(), RecyclerView.class);
        return list.getChildAt(list.getChildCount() - 1);
    }

    /** The view with the id name that has a click listener (every chat row has each view; the row's own kind sets the listener). */
    static View tappable(View v, String id) {
        return AppDriver.first(v, c -> id.equals(AppDriver.idName(c)) && c.hasOnClickListeners());
    }

    /** The files with the extension in the chat's download folder (files/im/ImFile, or on external storage when it is mounted). */
    static List<File> downloaded(AppDriver app, String ext) {
        List<File> out = new ArrayList<>();
        for (File dir : new File[] {new File(app.current.getFilesDir(), "im/ImFile"), new File(android.os.Environment.getExternalStorageDirectory(), "im/ImFile")}) {
            File[] files = dir.listFiles((d, n) -> n.endsWith(ext));
            if (files != null) {
                out.addAll(List.of(files));
            }
        }
        return out;
    }
}
