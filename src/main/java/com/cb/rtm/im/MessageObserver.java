/*
 * Keeps static lists of weakly held listeners for messages, send results, conversations, status
 * and notifications. It also posts message events to the main thread through ThreadPool. Each post
 * method returns at once for a null entity, and otherwise wraps the entity in a task and hands it
 * off without waiting. Because listeners are held by WeakReference, one that nothing else
 * references can be collected, leaving a cleared reference in its list.
 */
package com.cb.rtm.im;

import dispatch.DispatchRunnable;

import app.message.MessageEntity;

import tasks.MessageEventTask;

import com.library.common.handler.ThreadPool;

import app.notify.NotifyListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class MessageObserver {
    /**
     * Each list is created with the class. The lists themselves are plain ArrayLists with
     * no locking of their own.
     */
    public static final List<WeakReference<Object>> messageListeners = new ArrayList<>();
    public static final List<WeakReference<Object>> sendResultListeners = new ArrayList<>();
    public static final List<WeakReference<Object>> conversationListeners = new ArrayList<>();
    public static final List<WeakReference<Object>> statusListeners = new ArrayList<>();
    public static final List<WeakReference<NotifyListener>> notifyListeners = new ArrayList<>();
    public static final Lazy imEventListener = LazyKt.lazy(ImEventListenerFactory.INSTANCE);

    /**
     * Each getter returns the live static list itself as a raw List, so anything a caller adds or
     * removes is seen by every other user of that list.
     */
    public static List getMessageListeners() {
        return (List) messageListeners;
    }

    public static List getSendResultListeners() {
        return (List) sendResultListeners;
    }

    public static List getConversationListeners() {
        return (List) conversationListeners;
    }

    public static List getStatusListeners() {
        return (List) statusListeners;
    }

    public static List getNotifyListeners() {
        return (List) notifyListeners;
    }

    public static void postSendSuccess(MessageEntity messageEntity) {
        if (messageEntity == null) {
            return;
        }
        // Builds the same task, with the same code 3, as postLatest does.
        ThreadPool.runOnMainThread(new DispatchRunnable(messageEntity, 3));
    }

    public static void postSendFailure(final int i, final String str, final MessageEntity messageEntity) {
        if (messageEntity == null) {
            return;
        }
        // The error code and message travel inside the task together with the entity. Nothing is
        // posted for a null entity, even when an error code is given.
        ThreadPool.runOnMainThread(new MessageEventTask(messageEntity, i, str, 0));
    }

    /** A stored new message goes to the message listeners on the main thread. */
    public static void postLatest(MessageEntity messageEntity) {
        if (messageEntity == null) {
            return;
        }
        ThreadPool.runOnMainThread(new DispatchRunnable(messageEntity, 3));
    }
}
