/*
 * Adapts a no-argument callback into a reload of the HotFragment by calling its static refreshData
 * on each onCallback.
 */
package com.cb.peachu.home.fragment;

import listener.CallbackHolder;

import com.cb.peachu.home.adapter.OnAdapterEventListener;

public final class HotFragmentRefreshListener implements CallbackHolder, OnAdapterEventListener {

    public final HotFragment fragment;

    public HotFragmentRefreshListener(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallback() {
        HotFragment.refreshData(fragment);
    }
}
