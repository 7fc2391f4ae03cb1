/*
 * Holds one shared PreferenceStore named app_common_data, built on the application instance. The
 * static instance is read from the lazy holder when the class initializes, so the store is created
 * then.
 */
package com.library.common.user;

import com.social.peachu.PeauchApp;

import app.account.PreferenceStore;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class CommonDataStore {

    public final PreferenceStore dataStore;

    /**
     * Both getters return the same store as the public field.
     */
    public PreferenceStore getStorage() { return dataStore; }

    public PreferenceStore getStore() { return dataStore; }

    public CommonDataStore() {
        dataStore = new PreferenceStore(PeauchApp.instance, "app_common_data");
    }

    public static final Lazy<CommonDataStore> instanceLazy = LazyKt.lazy(new Function0<CommonDataStore>() {
        @Override
        public CommonDataStore invoke() {
            return new CommonDataStore();
        }
    });

    /**
     * Calling getValue() here runs the lazy factory during class initialization, so
     * PeauchApp.instance is read at that moment.
     */
    public static final CommonDataStore instance = instanceLazy.getValue();

}
