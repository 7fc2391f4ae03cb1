/*
 * Routes a click on an anchor card to one of two static profile handlers, chosen by the type given
 * at construction. Type 0 calls CardStackAdapter.openAnchorProfile; any other value calls
 * HotAnchorAdapterB.onProfileClick, both with the stored bean and the clicked view.
 */
package com.cb.peachu.home.adapter;

import android.view.View;

import com.net.httpworker.entity.AnchorBean;

public final class AnchorClickListener implements View.OnClickListener {
    public final int type;

    public final AnchorBean bean;

    public AnchorClickListener(AnchorBean anchorBean, int i) {
        this.type = i;
        bean = anchorBean;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                CardStackAdapter.openAnchorProfile(bean, view);
                return;
            default:
                HotAnchorAdapterB.onProfileClick(bean, view);
                return;
        }
    }
}
