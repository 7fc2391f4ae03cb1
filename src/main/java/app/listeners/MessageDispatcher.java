/*
 * Handles Handler messages for one of two targets, chosen by kind when the dispatcher is built.
 * Kind 0 treats the target as a LockHolder and any other kind treats it as a ResourceManager, so
 * the target must match the kind or the cast fails.
 */
package app.listeners;

import android.os.Handler;
import android.os.Message;

import app.lock.LockHolder;
import app.resource.PendingRequest;
import app.resource.ResourceManager;

public final class MessageDispatcher implements Handler.Callback {

    public final Object target;

    public final int kind;

    public MessageDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Under Handler.Callback, returning false lets the Handler's own handleMessage run
        // afterwards, so kind 0 leaves any what other than 0 to the Handler.
        return switch (kind) {
            case 0 -> {
                if (message.what != 0) {
                    yield false;
                }
                var entry = (LockHolder) target;
                synchronized (entry.lock) {
                    throw null;
                }
            }
            default -> {
                // only message 1 is reported as handled; message 2 clears the request and returns false
                boolean result = false;
                int what = message.what;
                ResourceManager manager = (ResourceManager) target;
                if (what == 1) {
                    result = true;
                    manager.onReady((PendingRequest) message.obj);
                } else if (what == 2) {
                    PendingRequest pendingRequest = (PendingRequest) message.obj;
                    manager.requestManager.clear(pendingRequest);
                }
                // A what other than 1 or 2 does nothing and yields false.
                yield result;
            }
        };
    }
}
