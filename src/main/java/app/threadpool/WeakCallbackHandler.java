/*
 * Passes each message to a callback that is held only weakly, so this handler does not keep the
 * callback alive.
 */
package app.threadpool;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that forwards messages to a weakly referenced callback.
 */
public final class WeakCallbackHandler extends Handler {
    public WeakReference callbackRef;

    @Override
    public final void handleMessage(final Message message) {
        Handler.Callback callback = (Callback) callbackRef.get();
        // Once the callback has been collected, messages are dropped without notice.
        if (callback != null) {
            callback.handleMessage(message);
        }
    }
}
