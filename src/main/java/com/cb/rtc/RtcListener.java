/*
 * Receives Agora RTC engine events, calls the superclass handler first, and then passes each event
 * on to every CallBase in one shared list. All of this passing goes through forEachListener, which
 * holds the list's own monitor while it calls each listener in insertion order. It also tracks the
 * current channel name from join and leave events. User-offline and connection-state events are
 * filtered by their numeric codes first, and the connection-state codes that get through reach
 * listeners under different callback names.
 */
package com.cb.rtc;

import android.util.Log;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import call.CallBase;

public final class RtcListener extends IRtcEngineEventHandler {
    /**
     * Set on a successful join and reset to an empty string on leave, so an empty value means no
     * joined channel is on record.
     */
    public String channelName = "";
    /**
     * The SYNCHRONIZED lazy creates exactly one list, even when several threads reach it first at
     * the same moment.
     */
    public final Lazy listeners$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<List<CallBase>>() {
        @Override
        public final List<CallBase> invoke() {
            return new ArrayList<>();
        }
    });

    /**
     * Returns the live shared list, not a copy. Code that changes it should lock on the list, as
     * forEachListener does, or its changes can interleave with an iteration already in progress.
     */
    public final List<CallBase> getListeners() {
        return (List<CallBase>) this.listeners$delegate.getValue();
    }

    public final void forEachListener(final Function1<? super CallBase, Unit> function1) {
        List listeners = (List) this.listeners$delegate.getValue();
        // Listener callbacks run while this lock is held. A listener that adds or removes entries
        // from inside its callback re-enters the same lock and changes the list during the
        // for-each, which ArrayList rejects with ConcurrentModificationException.
        synchronized (listeners) {
            for (CallBase t : (List<CallBase>) this.listeners$delegate.getValue()) {
                function1.invoke(t);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void onUserJoined(final int i, final int i2) {
        super.onUserJoined(i, i2);
        forEachListener(new Function1<CallBase, Unit>() {
            @Override
            public Unit invoke(CallBase t) {
                t.onUserJoined(i, i2);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onUserOffline(final int i, final int i2) {
        super.onUserOffline(i, i2);
        // Only reason codes 0 and 1 are forwarded. A user going offline with any other reason code
        // is never reported to the listeners.
        if (i2 == 0 || i2 == 1) {
            forEachListener(new Function1<CallBase, Unit>() {
                @Override
                public Unit invoke(CallBase t) {
                    t.onUserOffline(i, i2);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    public void onNetworkQuality(final int i, final int i2, final int i3) {
        super.onNetworkQuality(i, i2, i3);
        forEachListener(new Function1<CallBase, Unit>() {
            @Override
            public Unit invoke(CallBase t) {
                t.onNetworkQuality(i, i2, i3);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onUserMuteAudio(final int i, final boolean z) {
        super.onUserMuteAudio(i, z);
        forEachListener(new Function1<CallBase, Unit>() {
            @Override
            public Unit invoke(CallBase t) {
                t.onUserMuteAudio(i, z);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onUserMuteVideo(final int i, final boolean z) {
        super.onUserMuteVideo(i, z);
        forEachListener(new Function1<CallBase, Unit>() {
            @Override
            public Unit invoke(CallBase t) {
                t.onUserMuteVideo(i, z);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onJoinChannelSuccess(final String channel, final int i, final int i2) {
        super.onJoinChannelSuccess(channel, i, i2);
        // The name is stored before the listeners run, so any listener that reads channelName
        // already sees the new channel.
        this.channelName = channel;
        forEachListener(new Function1<CallBase, Unit>() {
            @Override
            public Unit invoke(CallBase t) {
                t.onJoinChannelSuccess(channel, i, i2);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats rtcStats) {
        // Leaving only clears the stored name; no listener is notified.
        super.onLeaveChannel(rtcStats);
        this.channelName = "";
    }

    @Override
    public void onConnectionStateChanged(int i, final int i2) {
        super.onConnectionStateChanged(i, i2);
        // Only the second argument is checked. Code 3 becomes onConnectionLost and 4 becomes
        // onJoinChannelFail on every listener, 5 through 8 are only logged, and any other value
        // does nothing. For example, i2 == 4 logs one line and then calls onJoinChannelFail on
        // each listener.
        if (i2 == 3) {
            Log.i("[ RtcListener ]", "服务器禁止用户");
            forEachListener(new Function1<CallBase, Unit>() {
                @Override
                public Unit invoke(CallBase t) {
                    t.onConnectionLost();
                    return Unit.INSTANCE;
                }
            });
        }
        if (i2 == 4) {
            Log.i("[ RtcListener ]", "加入频道失败了,声网回调");
            forEachListener(new Function1<CallBase, Unit>() {
                @Override
                public Unit invoke(CallBase t) {
                    t.onJoinChannelFail();
                    return Unit.INSTANCE;
                }
            });
        }
        if (i2 == 5) {
            Log.i("[ RtcListener ]", "网络原因离开了频道");
        }
        if (i2 == 6) {
            Log.i("[ RtcListener ]", "声网APP_ID无效");
        }
        if (i2 == 7) {
            Log.i("[ RtcListener ]", "channel无效");
        }
        if (i2 == 8) {
            Log.i("[ RtcListener ]", "Token无效");
        }
    }
}
