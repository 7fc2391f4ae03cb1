/*
 * Callback for activity resume, pause and destroy events, which ActivityTracker invokes on each
 * registered listener.
 */
package com.library.common.base;

import android.app.Activity;

abstract public interface ActivityCallback {

    abstract public void onResume(Activity activity);

    abstract public void onPause();

    abstract public void onDestroy(Activity activity);
}
