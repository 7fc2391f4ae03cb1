/*
 * Forwards activity pause and resume callbacks to the Adjust SDK's session tracking, and does
 * nothing on destroy.
 */
package adjust;

import android.app.Activity;

import com.adjust.sdk.Adjust;

import com.library.common.base.ActivityCallback;

public final class AdjustLifecycleObserver implements ActivityCallback {
    @Override
    public final void onDestroy(Activity activity) {
    }

    @Override
    public void onPause() {
        Adjust.onPause();
    }

    @Override
    public void onResume(Activity activity) {
        Adjust.onResume();
    }
}
