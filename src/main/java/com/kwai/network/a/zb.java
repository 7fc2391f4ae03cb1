/*
 * Singleton whose a() returns StringsKt.h applied to two fixed strings; the static b() forwards to
 * the shared instance a.
 */
package com.kwai.network.a;

import kotlin.jvm.JvmStatic;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class zb {

    @NotNull
    public static final zb a = new zb();

    @JvmStatic
    public static final boolean b() {
        return a.a();
    }

    public final boolean a() {
        return StringsKt.h("1.2.15", "888");
    }
}
