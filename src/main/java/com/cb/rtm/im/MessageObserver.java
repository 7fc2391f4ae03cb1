package com.cb.rtm.im;

import dispatch.DispatchRunnable;

import app.message.MessageEntity;

import tasks.MessageEventTask;

import com.library.common.handler.ThreadPool;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public abstract class MessageObserver {
    /**
     * Each list is created once, on first access. The lists themselves are plain ArrayLists with
     * no locking of their own.
     */
    public static final Lazy messageListeners = LazyKt.lazy(new Function0<List>() {
        @Override
        public final List invoke() {
            return new ArrayList();
        }
    });
    public static final Lazy sendResultListeners = LazyKt.lazy(new Function0<List>() {
        @Override
        public final List invoke() {
            return new ArrayList();
        }
    });
    public static final Lazy conversationListeners = LazyKt.lazy(new Function0<List>() {
        @Override
        public final List invoke() {
            return new ArrayList();
        }
    });
    public static final Lazy statusListeners = LazyKt.lazy(new Function0<List>() {
        @Override
        public final List invoke() {
            return new ArrayList();
        }
    });
    public static final Lazy notifyListeners = LazyKt.lazy(new Function0<List>() {
        @Override
        public final List invoke() {
            return new ArrayList();
        }
    });
    public static final Lazy imEventListener = LazyKt.lazy(new MessageObserver$imEventListener$2());

    /**
     * Returns the shared live list, not a copy, so every caller sees the same changes.
     */
    public static List getMessageListeners() {
        return (List) messageListeners.getValue();
    }

    public static List getSendResultListeners() {
        return (List) sendResultListeners.getValue();
    }

    public static List getConversationListeners() {
        return (List) conversationListeners.getValue();
    }

    public static List getStatusListeners() {
        return (List) statusListeners.getValue();
    }

    public static List getNotifyListeners() {
        return (List) notifyListeners.getValue();
    }

    public static void postSendSuccess(MessageEntity messageEntity) {
        // A null entity is dropped silently and no listener is called.
        if (messageEntity == null) {
            return;
        }
        // Delivery to listeners is handed to the main thread through ThreadPool.
        ThreadPool.runOnMainThread(new DispatchRunnable(messageEntity, 3));
    }

    public static void postSendFailure(final int i, final String str, final MessageEntity messageEntity) {
        // Same rule as on success: a null entity produces no failure event.
        if (messageEntity == null) {
            return;
        }
        ThreadPool.runOnMainThread(new MessageEventTask(messageEntity, i, str, 0));
    }
}
