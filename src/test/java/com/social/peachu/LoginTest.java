package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;
import app.account.MultiCallback;
import com.cb.peachu.favlan.FavLanguageActivity;
import com.cb.peachu.home.activity.MainActivity;
import com.cb.peachu.login.LoginActivity;
import com.cb.peachu.login.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Login: guest, Google, account id and password, a cancelled account. */
@RunWith(AppRunner.class)
public class LoginTest {

    /** A phone of its own (the server knows guests by device), so that no other test shares the guest. */
    static void device(String androidId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
    }

    static AppDriver loginScreen(AppDriver app) {
        AppDriver.newProcess();
        app.current = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        return app;
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void guestLogsInFromTheLoginScreen() {
        device("login-guest");
        AppDriver app = loginScreen(new AppDriver()).click("iv_visitor_login").settle(6000);
        // logged in: a new guest, with no language set yet, is asked for the languages before the main screen
        assertEquals(FavLanguageActivity.class, app.current.getClass());
        assertFalse(MultiCallback.getInstance().getUserToken().isEmpty());
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordAndTakesTheRightOne() {
        AppDriver app = MineTest.openMine(new AppDriver().launch(10000)).settle(1000).click("cv_account_info").settle(3000);
        Dialog account = ShadowDialog.getLatestDialog();
        String id = text(account, com.cb.peachu.mine.R.id.tv_user_id).replaceAll("\\D", "");
        String pwd = text(account, com.cb.peachu.mine.R.id.tv_user_pwd).replaceFirst(".*: ", "");
        loginScreen(app).click("tv_password_login").settle(500);
        Dialog login = ShadowDialog.getLatestDialog();
        // an id of digits too long for a number is refused as a bad id (it was read on a pool thread, which died)
        ((TextView) login.findViewById(R.id.et_user_id)).setText("123456789012345678901");
        ((TextView) login.findViewById(R.id.et_password)).setText(pwd);
        AppDriver.tap(login.findViewById(R.id.btn_login));
        app.settle(1000);
        assertEquals("userId is Error", ((LoginActivity) app.current).getPresenter().getLoginErrorCodeLiveData().getValue());
        ((TextView) login.findViewById(R.id.et_user_id)).setText(id);
        ((TextView) login.findViewById(R.id.et_password)).setText(pwd + "x");
        AppDriver.tap(login.findViewById(R.id.btn_login));
        app.settle(3000);
        assertEquals(LoginActivity.class, app.current.getClass());
        assertEquals("wrong account id or password", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.et_password)).setText(pwd);
        AppDriver.tap(login.findViewById(R.id.btn_login));
        assertEquals(MainActivity.class, app.settle(5000).current.getClass());
    }

    /** The sign-in screen that the app asked for; taken off the started screens too, so that the driver doesn't open it. */
    static ShadowActivity.IntentForResult signInStarted(ShadowActivity login) {
        ShadowActivity.IntentForResult signIn = login.getNextStartedActivityForResult();
        login.getNextStartedActivity();
        return signIn;
    }

    @Test
    public void googleLoginHandsTheSignedInAccountToTheServer() throws Exception {
        device("login-google");
        AppDriver app = loginScreen(new AppDriver()).click("iv_google_login");
        ShadowActivity login = shadowOf(app.current);
        ShadowActivity.IntentForResult signIn = signInStarted(login);
        assertEquals(9001, signIn.requestCode);
        // Google's sign-in screen can't run here: the test answers for it, first a sign-in the user cancelled
        login.receiveResult(signIn.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        assertEquals("Login cancel", ShadowToast.getTextOfLatestToast());
        app.click("iv_google_login");
        signIn = signInStarted(login);
        // then an account (the library's own stored form of one) with the ID token that the app sends to the server
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g1\",\"tokenId\":\"google-id-token-1\",\"email\":\"a@example.com\","
                + "\"expirationTime\":" + (System.currentTimeMillis() / 1000 + 3600) + ",\"obfuscatedIdentifier\":\"g1\",\"grantedScopes\":[]}");
        login.receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        app.settle(6000);
        // a new account: asked for its languages first, stored as a Google login (type 1)
        assertEquals(FavLanguageActivity.class, app.current.getClass());
        assertEquals(1, MultiCallback.getInstance().preferenceStore.getInt("login_type", 0));
    }

    @Test
    public void aCancelledAccountIsToldSoOnTheNextGuestLogin() {
        device("login-cancelled");
        AppDriver app = MineTest.openMine(new AppDriver().launch(10000)).settle(1500).click("fl_setting").settle(1500)
                .click("rl_account_cancel");
        app.settle(300);
        Dialog cancel = ShadowDialog.getLatestDialog();
        AppDriver.tap(cancel.findViewById(com.cb.peachu.mine.R.id.iv_check));
        AppDriver.tap(cancel.findViewById(com.cb.peachu.mine.R.id.tv_confirm));
        app.settle(3000).click("iv_visitor_login").settle(3000);
        assertEquals(LoginActivity.class, app.current.getClass());
        assertEquals("Account canceled", ShadowToast.getTextOfLatestToast());
        assertEquals("", MultiCallback.getInstance().getUserToken());
    }
}
