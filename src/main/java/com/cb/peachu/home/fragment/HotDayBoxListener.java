/*
 * Bridges adapter like-button taps and day-box refresh requests to the BHotFragment's
 * HotPresenter.
 */
package com.cb.peachu.home.fragment;

import com.cb.home.HotPresenter;
import com.cb.peachu.home.adapter.AdapterCallback;
import com.cb.router.service.sign.IDayBoxCallback;

public final class HotDayBoxListener implements AdapterCallback, IDayBoxCallback {

    public final BHotFragment fragment;

    public HotDayBoxListener(BHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemViewBtnClick(String userId, boolean like, int likeNum) {
        // The presenter is read on every call rather than cached, and a null presenter makes the
        // tap a no-op.
        HotPresenter presenter = fragment.getPresenter();
        if (presenter != null) presenter.likeOrUnLike(userId, like, likeNum);
    }

    @Override
    public void onRefreshDayBoxConfig() {
        // Same null check here: a refresh request arriving with no presenter is dropped.
        HotPresenter presenter = fragment.getPresenter();
        if (presenter != null) {
            presenter.refreshDayBoxConfig();
        }
    }
}
