/*
 * Drives a CountDownView's three time fields once a second. When the view has a listener, it also
 * stores the remaining time in the preference store under a per-user key. The constructor shows
 * the starting time, each tick refreshes the text and the stored value, and finishing writes zeros
 * to both and hides the view.
 */
package app.ui.anim;

import android.os.CountDownTimer;
import android.view.View;

import app.account.MultiCallback;
import app.core.AppUtils;
import app.account.PreferenceStore;
import app.wrapper.TaggedHolder;

import com.ui.view.CountDownView;

public final class CountDownViewTimer extends CountDownTimer {

    public final CountDownView view;

    public CountDownViewTimer(CountDownView countDownView, long millisInFuture) {
        // Ticks every 1000 ms. The text is filled here so the view already shows the full time
        // before start is called.
        super(millisInFuture, 1_000);
        view = countDownView;
        // Only firstPartView is checked, and the other four text views are assumed present along
        // with it.
        if (view.firstPartView != null) {
            String[] parts = AppUtils.formatTimeParts(millisInFuture);
            view.firstPartView.setText(parts[0]);
            view.secondPartView.setText(parts[1]);
            view.thirdPartView.setText(parts[2]);
            view.firstColonView.setText(":");
            view.secondColonView.setText(":");
        }
    }

    @Override
    public final void onFinish() {
        final CountDownView countDownView = view;
        if (countDownView.firstPartView != null) {
            countDownView.firstPartView.setText("00");
            countDownView.secondPartView.setText("00");
            countDownView.thirdPartView.setText("00");
        }

        if (countDownView.countDownListener != null) {
            TaggedHolder holder = (TaggedHolder) countDownView.countDownListener;
            countDownView.setVisibility(View.INVISIBLE); // the fragment's countDownView (holder's second slot is the HomeFragment)
            MultiCallback callback = MultiCallback.getInstance();
            // The key joins the user id and the holder's first slot, so each user and slot keeps
            // its own stored time. Finishing sets that time to 0.
            String key = "count_time_" + callback.getUserId() + (String) holder.getFirstSlot();
            callback.preferenceStore.putLong(key, 0L);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        final CountDownView countDownView = view;

        if (countDownView.firstPartView != null) {
            String[] parts = AppUtils.formatTimeParts(millisUntilFinished);
            countDownView.firstPartView.setText(parts[0]);
            countDownView.secondPartView.setText(parts[1]);
            countDownView.thirdPartView.setText(parts[2]);
        }

        if (countDownView.countDownListener != null) {
            TaggedHolder holder = (TaggedHolder) countDownView.countDownListener;
            // The clamp comes after formatting. With 640 ms left, the text is built from 640 while
            // 0 is stored.
            if (millisUntilFinished < 1_000) {
                millisUntilFinished = 0;
            }
            MultiCallback callback = MultiCallback.getInstance();
            String key = "count_time_" + callback.getUserId() + (String) holder.getFirstSlot();
            callback.preferenceStore.putLong(key, millisUntilFinished);
        }
    }
}
