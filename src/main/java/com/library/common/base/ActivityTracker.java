/*
 * Tracks every created activity in a static stack and counts started activities to tell when the
 * app enters or leaves the background. Companion is the Application.ActivityLifecycleCallbacks
 * that updates this state: create pushes onto activityStack and destroy removes from it. Start and
 * stop adjust startedCount, and crossing zero flips isInBackground and notifies every
 * AppStateListener. ActivityCallback listeners receive resume, pause and destroy events. The
 * lifecycleListeners set is the lock for both that set and activityStack, while
 * backgroundListeners locks only itself.
 */
package com.library.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Must be registered with the Application to receive callbacks. INSTANCE (also reachable as
 * instance) is the single shared tracker; the state is static, read as ActivityTracker.xxx.
 */
public final class ActivityTracker {

    public static final Companion INSTANCE = new Companion();
    public static final Companion instance = INSTANCE;
    /**
     * Number of activities between start and stop; falling to zero or below marks the app as
     * backgrounded.
     */
    public static int startedCount = 0;
    public static boolean isInBackground = false;
    public static final HashSet<AppStateListener> backgroundListeners = new HashSet<>();
    // also guards activityStack
    public static final HashSet<ActivityCallback> lifecycleListeners = new HashSet<>();
    /**
     * Kept in creation order, so the last element is the most recently created activity that has
     * not been destroyed.
     */
    public static final ArrayList<Activity> activityStack = new ArrayList<>();

    public static Activity getTopActivity() {
        // The empty check runs outside the lock. If the list shrinks before get, the exception is
        // caught and null is returned instead of thrown.
        if (activityStack.isEmpty()) {
            return null;
        }
        try {
            synchronized (lifecycleListeners) {
                return activityStack.get(activityStack.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Activity findChattingActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        try {
            synchronized (lifecycleListeners) {
                for (Activity it : activityStack) {
                    // Matches on a class-name substring and returns the earliest created match, or
                    // null if no tracked activity matches.
                    if (it.getClass().getName().contains("ChattingActivity")) {
                        return it;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void addListener(AppStateListener listener) {
        addBackgroundListener(listener);
    }

    public static void addBackgroundListener(AppStateListener listener) {
        synchronized (backgroundListeners) {
            backgroundListeners.add(listener);
        }
    }

    public static void removeBackgroundListener(AppStateListener listener) {
        synchronized (backgroundListeners) {
            backgroundListeners.remove(listener);
        }
    }

    /**
     * Sends each background listener one call, chosen by the current isInBackground value. The
     * call happens under the set's lock, so adds and removes wait until it finishes.
     */
    public static void notifyBackgroundState() {
        synchronized (backgroundListeners) {
            for (AppStateListener it : backgroundListeners) {
                if (isInBackground) {
                    it.onBecameBackground();
                    continue;
                }
                it.onBecameForeground();
            }
        }
    }

    /** The lifecycle-callback instance, with instance views of the tracker's static state. */
    public static final class Companion implements Application.ActivityLifecycleCallbacks {

        /**
         * Static, and returns the top activity as a Context; returns null when no activity is
         * tracked.
         */
        public static Context getTopContext() {
            return ActivityTracker.getTopActivity();
        }

        public Activity getTopActivity() {
            return ActivityTracker.getTopActivity();
        }

        public Activity currentActivity() {
            return ActivityTracker.getTopActivity();
        }

        /**
         * Returns the shared live list rather than a copy. Callers that iterate it should hold
         * lifecycleListeners, the lock that the create and destroy callbacks use.
         */
        public List<Activity> getActivities() {
            return activityStack;
        }

        public ArrayList<Activity> getActivityStack() {
            return activityStack;
        }

        public HashSet<ActivityCallback> getListeners() {
            return lifecycleListeners;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (lifecycleListeners) {
                activityStack.add(activity);
                for (ActivityCallback it : lifecycleListeners) {
                    // ActivityCallback has no creation hook, so listeners receive no call here.
                    it.getClass();
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // A start while the count is zero or below is the first visible activity. The app is
            // therefore marked foreground and listeners are told before the count rises: going
            // from 0 to 1 notifies, going from 1 to 2 does not.
            if (startedCount <= 0) {
                isInBackground = false;
                notifyBackgroundState();
            }
            startedCount++;
            synchronized (lifecycleListeners) {
                for (ActivityCallback it : lifecycleListeners) {
                    it.getClass();
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            synchronized (lifecycleListeners) {
                for (ActivityCallback it : lifecycleListeners) {
                    // Listeners run while the lock is held, so a slow listener also delays stack
                    // updates from other callbacks.
                    it.onResume(activity);
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            synchronized (lifecycleListeners) {
                Iterator it = lifecycleListeners.iterator();
                while (it.hasNext()) {
                    ((ActivityCallback) it.next()).onPause();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Mirror of onActivityStarted: the stop that brings the count down to zero, for
            // example from 1 to 0, marks the app as background and notifies once.
            startedCount--;
            if (startedCount <= 0) {
                isInBackground = true;
                notifyBackgroundState();
            }
            synchronized (lifecycleListeners) {
                for (ActivityCallback it : lifecycleListeners) {
                    it.getClass();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (lifecycleListeners) {
                // The activity is removed before listeners are notified, so onDestroy callbacks
                // already see a stack without it.
                activityStack.remove(activity);
                for (ActivityCallback it : lifecycleListeners) {
                    it.onDestroy(activity);
                }
            }
        }
    }
}
