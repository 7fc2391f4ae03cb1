/*
 * Consumes a user-info response for the call held by CallManager. It sets the anchor's like state,
 * files the response in the call info's extras under the anchor id, and asks CallManager to
 * refresh user info. When CallManager has data for the current peer, it schedules
 * FakeUserDataDisposable to run two seconds later.
 */
package com.cb.call;

import app.click.ConsumerDispatcher;

import android.util.Log;

import app.call.bean.CallInfo;

import consumer.DataConsumer;

import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.AnchorData;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Stores the requested user info in the call info and, if fake user data is available,
 * handles it after a short delay.
 */
public final class UserInfoCallback implements DataConsumer {
    public final CallManager callManager;

    public UserInfoCallback(CallManager callManager) {
        this.callManager = callManager;
    }

    @Override
    public final void accept(Object value) {
        // The value must be an AnchorData or null; any other type throws ClassCastException.
        AnchorData data = (AnchorData) value;
        CallManager callManager = this.callManager;

        AnchorBean logAnchor;
        Integer logId;
        if (data != null && (logAnchor = data.getAnchor()) != null) {
            logId = logAnchor.getId();
        } else {
            logId = null;
        }
        Log.i("[ CallManager ]", "reqUserInfo===" + logId);

        AnchorBean anchor = data != null ? data.getAnchor() : null;
        if (anchor != null) {
            // Like state is true only when checkLike equals 1.
            anchor.setLike_state(data.getCheckLike() == 1);
        }

        CallInfo callInfo = callManager.getCallInfo();
        Map<Object, Object> anchorDataMap = callInfo != null ? callInfo.getExtras() : null;
        if (anchorDataMap == null) {
            anchorDataMap = new LinkedHashMap<>();
        }
        Integer anchorId = null;
        if (data != null) {
            AnchorBean dataAnchor = data.getAnchor();
            if (dataAnchor != null) {
                anchorId = dataAnchor.getId();
            }
        }
        // The key is String.valueOf of the id, so a response without an anchor is stored under
        // "null" and a repeated id replaces the earlier entry; the map is written back only when
        // call info exists.
        anchorDataMap.put(String.valueOf(anchorId), data);
        CallInfo currentCallInfo = callManager.getCallInfo();
        if (currentCallInfo != null) {
            currentCallInfo.setExtras(anchorDataMap);
        }
        CallManager.refreshUserInfo(callManager);

        AnchorData fakeData = callManager.getAnchorData(callManager.getPeerId());
        if (fakeData != null) {
            // The timer emits once after two seconds on RxJava's default computation scheduler,
            // then the dispatcher hands the value to fakeAction.
            Observable<Long> timer = Observable.timer(2L, TimeUnit.SECONDS);
            FakeUserDataDisposable fakeAction =
                    new FakeUserDataDisposable(callManager, fakeData);
            timer.subscribe(new ConsumerDispatcher(6, (kotlin.jvm.functions.Function1) fakeAction));
        }
    }
}
