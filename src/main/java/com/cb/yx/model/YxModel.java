/*
 * Keeps a CompositeDisposable for RxJava subscriptions and a YxApiService that the Kotlin lazy
 * delegate builds from YxServiceProvider.INSTANCE on the first getYxService call, then returns on
 * every later call.
 */
package com.cb.yx.model;

import androidx.lifecycle.Lifecycle;

import app.net.api.YxApiService;
import app.request.executor.RxUtils;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class YxModel extends RxUtils {

    public final Lifecycle lifecycle = null;
    public final Lazy yxService$delegate = LazyKt.lazy(YxServiceProvider.INSTANCE);
    public final CompositeDisposable disposables = new CompositeDisposable();

    public YxApiService getYxService() {
        return (YxApiService) yxService$delegate.getValue();
    }

}
