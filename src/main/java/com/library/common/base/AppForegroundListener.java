package com.library.common.base;

/** Told when the app comes to the foreground or goes to the background (ActivityTracker.addListener). */
public interface AppForegroundListener extends AppStateListener {
}
