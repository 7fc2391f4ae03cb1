/*
 * Adapts FriendFragment to two listener interfaces. A CallbackHolder callback calls the fragment's
 * autoRefresh. A pull-to-refresh gesture calls requestIntimacyRefresh with the RefreshLayout that
 * fired it.
 */
package com.cb.peachu.imkit.ui;

import listener.CallbackHolder;

/**
 * FriendFragment 的监听器封装。
 *
 * 说明：
 * - onCallback()：触发自动刷新
 * - onRefresh()：用于下拉刷新
 */
public final class FriendFragmentListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, CallbackHolder {

    public final FriendFragment fragment;

    public FriendFragmentListener(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallback() {
        FriendFragment.autoRefresh(fragment);
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        FriendFragment.requestIntimacyRefresh(fragment, refreshLayout);
    }
}
