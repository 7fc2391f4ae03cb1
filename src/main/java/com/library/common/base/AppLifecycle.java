package com.library.common.base;

/** Foreground / background state of the app, as ActivityTracker counts started activities. */
public final class AppLifecycle {
    public static final AppLifecycle instance = new AppLifecycle();

    public boolean isBackground() {
        return ActivityTracker.isInBackground;
    }
}
