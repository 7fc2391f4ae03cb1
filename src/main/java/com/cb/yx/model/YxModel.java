package com.cb.yx.model;

import androidx.lifecycle.Lifecycle;

import app.request.executor.RxUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class YxModel extends RxUtils {

    public final Lifecycle lifecycle = null;
    /**
     * Built once on first access by Kotlin's default synchronized lazy initializer.
     */
    public final Lazy yxService$delegate = LazyKt.lazy(YxModel$yxService$2.INSTANCE);

}
