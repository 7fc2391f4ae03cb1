/*
 * Connects call signalling to Agora RTM's call manager. The call manager is never stored; it is
 * looked up from RtmManager's client each time it is used. Before each signalling step the class
 * tries to register one CallEventListener. It keeps retrying on later calls until an RTM client
 * exists, and after that registers only once.
 */
package com.cb.rtm.im.call;

import callback.ValueHolder;

import result.ActionListener;

import android.util.Log;

import com.cb.rtm.RtmManager;

import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmClient;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import signal.CallEventListener;
import signal.CallResultCallback;

import support.CallSignalHandler;

public final class RtmCallSignalManager {
    public static final Lazy instance$delegate = LazyKt.lazy(new Function0<RtmCallSignalManager>() {
        @Override
        public final RtmCallSignalManager invoke() {
            return new RtmCallSignalManager();
        }
    });
    /**
     * Reading the lazy here creates the single instance as soon as the class is initialized.
     */
    public static final RtmCallSignalManager instance = (RtmCallSignalManager) instance$delegate.getValue();
    public CallSignalHandler signalHandler;
    public boolean isAddEventListener;

    public static RtmCallManager getRtmCallManager() {
        Lazy rtmManagerInstance = RtmManager.instance$delegate;
        RtmClient rtmClient = RtmManager.getRtmManager().rtmClient;
        // Null until RtmManager holds a client. Both methods below check for null before they use
        // the result.
        return rtmClient != null ? rtmClient.getRtmCallManager() : null;
    }

    public static RtmCallManager getCallManager() {
        return getRtmCallManager();
    }

    /** Registers the call event listener once the RTM client exists (before each signalling step). */
    public final void init() {
        addEventListener();
    }

    public final void prepare() {
        addEventListener();
    }

    public final void addEventListener() {
        Log.i("RtmCallSignalManager", "addEventListener:" + getRtmCallManager());
        Log.i("RtmCallSignalManager", "addEventListener isAddEventListener :" + isAddEventListener);
        if (isAddEventListener) {
            return;
        }
        RtmCallManager manager = getRtmCallManager();
        if (manager == null) {
            return;
        }
        // The flag is set only after a manager is found. A call made before the client exists
        // therefore leaves it false, and a later call can still register.
        isAddEventListener = true;
        manager.setEventListener(new CallEventListener(this));
    }

    public final void cancelLocalInvitation(ValueHolder holder, ActionListener listener) {
        Log.i("RtmCallSignalManager", "cancelLocalInvitation:" + getRtmCallManager());
        addEventListener();
        RtmCallManager manager = getRtmCallManager();
        if (manager != null) {
            // A null holder passes a null invitation. A holder whose value is not a
            // LocalInvitation fails the cast with ClassCastException.
            manager.cancelLocalInvitation(holder != null ? (LocalInvitation) holder.value : null, new CallResultCallback(listener, 1));
        }
    }
}
