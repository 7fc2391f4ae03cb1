/*
 * Opens the login screen, finds the policy text view by its id name, and takes the clickable spans
 * from its text. It taps the first span and lets the app settle, then requires the new screen to
 * be the web activity. The address that activity holds must be either the privacy policy address
 * or the terms address from AppUtils, so the test passes whichever of the two links comes first.
 */
package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import app.util2.AppUtils;
import com.cb.peachu.login.LoginActivity;
import com.sysaza.web.WebActivity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** A policy link of the login screen opens the in-app web page at that policy's address. */
@RunWith(AppRunner.class)
public class PolicyTest {

    @Test
    public void policyLinkOpensTheWebPage() {
        AppDriver app = new AppDriver();
        app.current = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        TextView policy = (TextView) app.find(app.current.getWindow().getDecorView(), "tv_policy");
        ClickableSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class);
        // Exactly two links must be in the policy text; any other count fails here, before a tap.
        assertEquals(2, links.length);
        AppDriver.tapSpan(policy, links[0]);
        app.settle(3000);
        assertEquals(WebActivity.class, app.current.getClass());
        String url = ((WebActivity) app.current).webUrl;
        assertTrue(url, Arrays.asList(AppUtils.Companion.getPrivacyPolicyUrl(), AppUtils.Companion.getTermsUrl()).contains(url));
    }
}
