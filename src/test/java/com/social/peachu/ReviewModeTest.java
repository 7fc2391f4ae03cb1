package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;
import app.account.MultiCallback;
import com.cb.homeui.MainContentReviewLayout;
import com.cb.peachu.home.MainContentLayout;
import com.cb.peachu.home.activity.MainActivity;
import com.cb.peachu.login.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** Review mode: the server's review account (role 4) gets the review main view. */
@RunWith(AppRunner.class)
public class ReviewModeTest {

    static Object mainView(AppDriver app) {
        return ((ViewGroup) app.current.findViewById(com.cb.peachu.home.R.id.content_view)).getChildAt(0);
    }

    @Test
    public void rev1TheReviewAccountGetsTheReviewMainView() {
        AppDriver app = new AppDriver().launch(10000);
        // a guest has no role from the server: the ordinary main content
        assertTrue(mainView(app) instanceof MainContentLayout);
        LoginTest.loginScreen(app).click("tv_password_login").settle(500);
        Dialog login = ShadowDialog.getLatestDialog();
        ((TextView) login.findViewById(R.id.et_user_id)).setText("199999");
        ((TextView) login.findViewById(R.id.et_password)).setText("review");
        AppDriver.tap(login.findViewById(R.id.btn_login));
        app.settle(6000);
        assertEquals(MainActivity.class, app.current.getClass());
        assertEquals(4, MultiCallback.getInstance().getUserRole());
        assertTrue(mainView(app) instanceof MainContentReviewLayout);
        // its first page is the home list, loaded from the server
        assertTrue(app.texts().toString(), app.texts().contains("Alma Verde"));
    }
}
