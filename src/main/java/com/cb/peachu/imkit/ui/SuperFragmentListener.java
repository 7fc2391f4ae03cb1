package com.cb.peachu.imkit.ui;

import listener.CallbackHolder;

/**
 * SuperFragment 的监听器封装。
 *
 * 作用：
 * - 统一 onRefresh / onCallback 的内部回调
 */
public final class SuperFragmentListener implements A5.f_2, CallbackHolder {

    public final SuperFragment fragment;

    public SuperFragmentListener(SuperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(y5.f_2 refreshLayout) {
        // 下拉刷新
        SuperFragment.onRefreshIntimacy(fragment, refreshLayout);
    }

    /**
     * Forwards to the fragment's auto refresh. Like onRefresh, this class holds no state of its
     * own.
     */
    @Override
    public void onCallback() {
        SuperFragment.autoRefreshLayout(fragment);
    }
}
