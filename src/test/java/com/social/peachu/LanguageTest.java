package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.account.AdTrackingInfo;
import app.account.MultiCallback;
import app.util2.AppUtils;
import com.cb.peachu.favlan.FavLanguageActivity;
import com.cb.peachu.favlan.LanguageActivity;
import com.cb.peachu.home.activity.MainActivity;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Languages: the favourite content language and the app's UI language, from Settings. */
@RunWith(AppRunner.class)
public class LanguageTest {

    /** A real start is a new process: nothing of an earlier test's chosen locale is cached. */
    @Before
    public void freshProcess() {
        AppUtils.currentLocale = null;
    }

    static AppDriver settings() {
        return MineTest.openMine(new AppDriver().launch(10000)).settle(1000).click("fl_setting").settle(1000);
    }

    /** Taps the list row that shows the given text (the row, not its label, takes the tap). */
    static void tapRow(AppDriver app, String text) {
        View v = app.find(app.current.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no row " + text + " in " + app.texts());
        }
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        AppDriver.tap(v);
    }

    /** A GET on the stand-in server as the logged-in user; the response's data. */
    static JSONObject api(String path, String... query) throws Exception {
        URL url = new URL(System.getProperty("app.server") + path + "?token=" + MultiCallback.getInstance().getUserToken()
                + (query.length > 0 ? "&" + query[0] : ""));
        try (InputStream in = url.openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        }
    }

    @Test
    public void f1FavouriteLanguageFromSettingsIsStoredByTheServer() throws Exception {
        LoginTest.device("lang-fav");
        AppDriver app = settings().click("rl_fav_language").settle(3000);
        assertEquals(FavLanguageActivity.class, app.current.getClass());
        tapRow(app, "Español");
        app.click("btn_save").settle(3000);
        assertTrue(app.current.isFinishing()); // back to the settings
        assertEquals("es", api("/v1/user/language/getNew").getString("select_language"));
        assertEquals("es", AdTrackingInfo.instance.languageCode());
    }

    @Test
    public void f2AppLanguageSwitchRestartsInItAndTheNextStartKeepsIt() {
        LoginTest.device("lang-app");
        AppDriver app = settings().click("rl_language").settle(1000);
        assertEquals(LanguageActivity.class, app.current.getClass());
        tapRow(app, "Español");
        app.click("btn_save").settle(5000);
        assertEquals(MainActivity.class, app.current.getClass());
        assertEquals("es", app.current.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // a new process: the phone's own locale again, only the app's saved choice remains
        AppUtils.currentLocale = null;
        Locale.setDefault(Locale.US);
        RuntimeEnvironment.setQualifiers("en-rUS");
        app = new AppDriver().launch(10000);
        assertEquals(MainActivity.class, app.current.getClass());
        assertEquals("es", app.current.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void savingTheLanguageShownAlreadyChangesNothing() {
        LoginTest.device("lang-same");
        AppDriver app = settings().click("rl_language").settle(1000);
        app.click("btn_save").settle(2000); // English (US), preselected: the phone's own
        assertEquals(LanguageActivity.class, app.current.getClass());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("language_setting", 0).getAll().isEmpty());
    }
}
