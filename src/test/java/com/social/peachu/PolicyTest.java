package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import app.util2.AppUtils;
import com.cb.peachu.login.LoginActivity;
import com.sysaza.web.WebActivity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** L5 / W1: a policy link of the login screen opens the in-app web page at that policy's address. */
@RunWith(AppRunner.class)
public class PolicyTest {

    @Test
    public void policyLinkOpensTheWebPage() {
        AppDriver app = new AppDriver();
        app.current = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        TextView policy = (TextView) app.find(app.current.getWindow().getDecorView(), "tv_policy");
        ClickableSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        tapSpan(policy, links[0]);
        app.settle(3000);
        assertEquals(WebActivity.class, app.current.getClass());
        String url = ((WebActivity) app.current).webUrl;
        assertTrue(url, Arrays.asList(AppUtils.Companion.getPrivacyPolicyUrl(), AppUtils.Companion.getTermsUrl()).contains(url));
    }

    /** Taps the middle of a link in a text as a finger does: a touch down and up there, through the text's window. */
    static void tapSpan(TextView text, ClickableSpan span) {
        Spanned spanned = (Spanned) text.getText();
        int mid = (spanned.getSpanStart(span) + spanned.getSpanEnd(span)) / 2;
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(mid);
        int[] at = new int[2];
        int[] rootAt = new int[2];
        View root = text.getRootView();
        text.getLocationInWindow(at);
        root.getLocationInWindow(rootAt);
        float x = at[0] - rootAt[0] + text.getTotalPaddingLeft() - text.getScrollX() + layout.getPrimaryHorizontal(mid);
        float y = at[1] - rootAt[1] + text.getTotalPaddingTop() - text.getScrollY() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        assertTrue("link off screen at " + x + "," + y, text.isShown() && x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now + (action == MotionEvent.ACTION_UP ? 60 : 0), action, x, y, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
