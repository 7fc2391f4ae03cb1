/*
 * Runs one deferred action chosen by taskType, using payload as its argument. Type 0 cancels a
 * notification whose id is the payload, type 1 clears the unread count for the user named by the
 * payload, and any other type does nothing.
 */
package app.adcallback;

import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.cb.peachu.callkit.CallNotificationUtils;
import com.cb.rtm.im.service.impl.ConversationServiceImpl;
import com.social.peachu.PeauchApp;

public final class BackgroundTask implements Runnable {

    public final int taskType;
    public final String payload;

    public BackgroundTask(String str, int type) {
        this.taskType = type;
        this.payload = str;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                CallNotificationUtils u = CallNotificationUtils.Companion.getInstance();
                u.getClass();
                if (payload != null) {
                    try {
                        // The payload must be non-empty and all digits; "42" cancels notification
                        // 42. A digit string too large for an int makes parseInt throw
                        // NumberFormatException, which the catch below prints instead of crashing
                        // the task.
                        if (payload.length() != 0 && TextUtils.isDigitsOnly(payload)) {
                            // The application instance is used as the context for the notification
                            // manager.
                            PeauchApp context = PeauchApp.instance;
                            NotificationManagerCompat notifier = NotificationManagerCompat.from(context);
                            notifier.cancel(Integer.parseInt(payload));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                // The payload is passed on without a null check, unlike in case 0.
                ConversationServiceImpl.clearUnReadCountForUser(payload);
                break;
            default:
                break;
        }
    }
}
