/*
 * Holds one shared PreferenceStore named app_status_file, built on the application instance. The
 * static instance is read from the lazy holder when the class initializes, so the store is created
 * then.
 */
package com.library.common.user;

import com.social.peachu.PeauchApp;

import app.account.PreferenceStore;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class StatusManager {

    public final PreferenceStore statusStore;

    public StatusManager() {
        statusStore = new PreferenceStore(PeauchApp.instance, "app_status_file");
    }

    public static final Lazy<StatusManager> instanceLazy = LazyKt.lazy(new Function0<StatusManager>() {
        @Override
        public StatusManager invoke() {
            return new StatusManager();
        }
    });

    /**
     * Calling getValue() during class initialization runs the factory at once, and the constructor
     * reads PeauchApp.instance at that moment.
     */
    public static final StatusManager instance = instanceLazy.getValue();

    /**
     * Both getters return the same store as the public field.
     */
    public PreferenceStore getPrefs() { return statusStore; }

    public PreferenceStore getStore() { return statusStore; }
}
