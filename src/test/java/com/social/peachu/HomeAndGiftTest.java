package com.social.peachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.lang.reflect.Field;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.cb.peachu.giftkit.GiftDialog;
import com.cb.peachu.imkit.ui.ChattingActivity;
import com.cb.peachu.storeui.coin.CoinChargeDialog;
import com.cb.peachu.storeui.pay.PaymentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The hot list and sending gifts from a chat, against the stand-in server. */
@RunWith(AppRunner.class)
public class HomeAndGiftTest {

    @Before
    public void routerOnThisApplication() throws Exception {
        // ARouter keeps the first test's Application in a static (its init runs once a process);
        // a real start is a fresh process, so each test points it at its own Application.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void hotListShowsTheSeededAnchors() {
        AppDriver app = new AppDriver().launch(10000);
        // one anchor a page (a snapping list): the first shows, the adapter holds the first page of six
        assertTrue(app.texts().toString(), app.texts().contains("Alma Verde"));
        assertEquals(6, ((RecyclerView) app.find(app.current.getWindow().getDecorView(), "recyclerView")).getAdapter().getItemCount());
    }

    @Test
    public void giftDebitsTheBalanceAndOneTooDearOpensTheChargePrompt() throws Exception {
        AppDriver app = new AppDriver().launch(10000).click("message_btn").settle(4000);
        assertEquals(ChattingActivity.class, app.current.getClass());
        app.click("rl_message_gift").settle(3000);
        View gifts = dialog(app, GiftDialog.class).requireDialog().getWindow().getDecorView();
        // 30 at sign-up, or 40 where the day box that pops up at the start was opened in time
        int before = StoreTest.account().get("diamonds").getAsInt();
        AppDriver.tap((View) app.find(gifts, "Teddy").getParent()); // a cell of the grid: 20 diamonds
        AppDriver.tap(app.find(gifts, "tv_send_gift"));
        app.settle(3000).click("rl_message_gift").settle(3000); // the box closes on send; open it again
        gifts = dialog(app, GiftDialog.class).requireDialog().getWindow().getDecorView();
        assertEquals(String.valueOf(before - 20), ((TextView) app.find(gifts, "tv_balance_diamonds")).getText().toString());
        AppDriver.tap((View) app.find(gifts, "Crown").getParent()); // 99 diamonds: the server answers 6003
        AppDriver.tap(app.find(gifts, "tv_send_gift"));
        app.settle(3000);
        assertTrue(dialog(app, CoinChargeDialog.class).isAdded());
        // a product tapped by its price (white on its card) opens the payment screen for that product
        AppDriver.tap(app.find(dialog(app, CoinChargeDialog.class).requireDialog().getWindow().getDecorView(), "$ 4.99"));
        app.settle(2000);
        assertEquals(PaymentActivity.class, app.current.getClass());
        assertEquals("Price: $4.99", StoreTest.text(app, "tv_diamonds_price"));
    }

    static <T extends DialogFragment> T dialog(AppDriver app, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) app.current).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " on " + app.current);
    }
}
