/*
 * Forwards the CallbackHolder callback to LikeMeFragment.autoRefreshList. It also declares
 * BillingListener but overrides none of its methods.
 */
package com.cb.peachu.imkit.ui;

import listener.CallbackHolder;
import app.chat.click.BillingListener;

/**
 * LikeMeFragment 的监听器封装。
 */
public final class LikeMeFragmentListener implements CallbackHolder, BillingListener {

    public final LikeMeFragment fragment;

    public LikeMeFragmentListener(LikeMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallback() {
        LikeMeFragment.autoRefreshList(fragment);
    }
}
