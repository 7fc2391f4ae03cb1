/*
 * Runnable bound to one event item and the presenter. run tracks the item under its event name,
 * then has the presenter send the item's event id to the server.
 */
package com.cb.home;

import com.app.report.AnalyticsTracker;
import com.net.httpworker.entity.ReportFirebaseV2Data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Runs after a server-requested Firebase event is stored: logs it, then tells the server. */
public final class MainPresenter$reportToFirebaseV2$1$onSuccess$1$1$1 implements Runnable {
    public final List<ReportFirebaseV2Data> list;
    public final ReportFirebaseV2Data item;
    public final MainPresenter presenter;

    public MainPresenter$reportToFirebaseV2$1$onSuccess$1$1$1(List<ReportFirebaseV2Data> list, ReportFirebaseV2Data item, MainPresenter presenter) {
        this.list = list;
        this.item = item;
        this.presenter = presenter;
    }

    @Override
    public void run() {
        Map<String, Object> props = item.getPropertyMap();
        // The tracker gets a new HashMap copied from the property map, or an empty one when the
        // item has none.
        AnalyticsTracker.trackEvent(item.getEventName(), props != null ? new HashMap<String, Object>(props) : new HashMap<String, Object>());
        presenter.reportFirebaseCallback(item.getEventId());
    }
}
