/*
 * Routes clicks to MessageFragment's static handlers by clickId: 0 opens the broadcast dialog and
 * every other value goes to onClearHistoryClick. Each handler gets the fragment and the clicked
 * view.
 */
package com.cb.peachu.imkit.ui;

import android.view.View;

public final class MessageFragmentClickListener implements View.OnClickListener {
    public final int clickId;
    public final MessageFragment fragment;

    public MessageFragmentClickListener(MessageFragment fragment, int i) {
        this.clickId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickId) {
            case 0:
                MessageFragment.openBroadcastDialog(this.fragment, view);
                return;
            default:
                MessageFragment.onClearHistoryClick(this.fragment, view);
        }
    }
}
