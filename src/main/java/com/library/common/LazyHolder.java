/*
 * Holds a Kotlin lazy value that is built on first access by GameStatusDataInitializer.INSTANCE.
 */
package com.library.common;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyHolder {
    public static final Lazy gameStatusData = LazyKt.lazy(GameStatusDataInitializer.INSTANCE);
}
