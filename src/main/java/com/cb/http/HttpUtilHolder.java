/*
 * Holds one lazily built instance, created by the given initializer on first access under a lock
 * so that concurrent callers share it.
 */
package com.cb.http;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class HttpUtilHolder {
    public static final Lazy lazyHttpUtil = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, HttpUtilCompanionInstance2.INSTANCE);
}
