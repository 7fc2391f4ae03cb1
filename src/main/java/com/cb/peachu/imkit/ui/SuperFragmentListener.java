/*
 * Adapts SuperFragment to pull-to-refresh and CallbackHolder. A refresh gesture passes its
 * RefreshLayout to onRefreshIntimacy, while onCallback, which has no layout argument, calls
 * autoRefreshLayout. Both forward straight to static methods on the fragment.
 */
package com.cb.peachu.imkit.ui;

import listener.CallbackHolder;

/**
 * SuperFragment 的监听器封装。
 *
 * 作用：
 * - 统一 onRefresh / onCallback 的内部回调
 */
public final class SuperFragmentListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, CallbackHolder {

    public final SuperFragment fragment;

    public SuperFragmentListener(SuperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // 下拉刷新
        SuperFragment.onRefreshIntimacy(fragment, refreshLayout);
    }

    @Override
    public void onCallback() {
        SuperFragment.autoRefreshLayout(fragment);
    }
}
