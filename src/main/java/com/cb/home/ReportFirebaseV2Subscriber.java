/*
 * Handles the reply to a report request. On success it takes the event list from the response
 * payload, logs its size, and passes each event's id and name to the presenter for storage. Along
 * with each event it passes a callback built from the whole list, that item and the presenter.
 * Failures are silently ignored.
 */
package com.cb.home;

import android.util.Log;

import app.request.executor.ResponseObserver;

import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.ReportFirebaseV2;
import com.net.httpworker.entity.ReportFirebaseV2Data;

import java.util.List;

public final class ReportFirebaseV2Subscriber extends ResponseObserver {
    public final MainPresenter presenter;
    
    public ReportFirebaseV2Subscriber(MainPresenter presenter) {
        super();
        this.presenter = presenter;
    }
    
    @Override
    public final void onFailure(java.lang.Throwable e) {
    }

    @Override
    public final void onSuccess(BaseResponse response) {
        ReportFirebaseV2 data;
        List<ReportFirebaseV2Data> list;
        // A null response and a null payload both leave the list null, so the log prints null and
        // nothing is stored.
        if (response != null && (data = (ReportFirebaseV2) response.getData()) != null) {
            list = data.getList();
        } else {
            list = null;
        }
        Log.d("UpdateFirebase", "reportFirebaseV2: " + (list != null ? Integer.valueOf(list.size()) : null));
        if (list != null) {
            for (ReportFirebaseV2Data item : list) {
                String eventId = item.getEventId();
                String eventName = item.getEventName();
                MainPresenter presenter = this.presenter;
                presenter.insertEventToDb(eventId, eventName,
                        new MainPresenter$reportToFirebaseV2$1$onSuccess$1$1$1(list, item, presenter));
            }
        }
    }
}
