/*
 * Receives three ad lifecycle callbacks and reports each one to AnalyticsTracker. onStart is
 * reported as "ad_revenue", onStop as "ad_complete" and onEnd as "ad_show". Each event carries
 * fields from the AdEventData, with null strings replaced by an empty string, plus the
 * placementInfo given at construction. Only onStart does more than report: with finishMode 0 it
 * finishes the ChattingActivity after the event is tracked.
 */
package com.cb.peachu.imkit.ui;

import ads.AdEventData;
import app.core.AppUtils;
import com.app.report.AnalyticsTracker;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

/**
 * 广告事件监听回调（收益/播放完成/展示）
 */
public final class AdEventCallback extends AppUtils {


    /**
     * With 0 the activity is closed after the revenue event, and any other value keeps it open.
     */
    public final int finishMode;
    public final ChattingActivity activity;
    /**
     * Attached unchanged as the "placement" value of every event.
     */
    public final Object placementInfo;

    public AdEventCallback(int finishMode, ChattingActivity activity, Object placementInfo) {
        this.finishMode = finishMode;
        this.activity = activity;
        this.placementInfo = placementInfo;
    }

    @Override
    public final void onStart(AdEventData adEventData) {
        // LinkedHashMap keeps insertion order, so the tracker receives the keys in the order they
        // are put here.
        Map params = new LinkedHashMap();
        String string = adEventData.countryCode;
        String str = "";
        if (string == null) {
            string = str;
        }
        params.put("countryCode", string);

        // revenue is put as it is, without the empty-string fallback used for the string fields.
        params.put("revenue", adEventData.revenue);
        String string3 = adEventData.currency;
        if (string3 == null) {
            string3 = str;
        }
        params.put("currency", string3);
        String string4 = adEventData.networkName;
        if (string4 == null) {
            string4 = str;
        }
        params.put("networkName", string4);
        String string5 = adEventData.adUnitId;
        if (string5 == null) {
            string5 = str;
        }
        params.put("adUnitild", string5);
        String string6 = adEventData.adFormat;
        if (string6 == null) {
            string6 = str;
        }
        params.put("adFormat", string6);
        params.put("placement", this.placementInfo);
        Unit unit = Unit.INSTANCE;
        // The event is tracked before finish is called, so it is reported even when the activity
        // closes.
        AnalyticsTracker.trackEvent("ad_revenue", params);
        if (this.finishMode == 0) {
            ChattingActivity chattingActivity = this.activity;
            chattingActivity.finish();
        }
    }

    @Override
    public final void onStop(AdEventData adEventData) {
        // Completion and show events carry only placement id, format and placement, with no
        // revenue data.
        Map  params = new LinkedHashMap();
        String string = adEventData.placementId;
        String str = "";
        if (string == null) {
            string = str;
        }
        params.put("placement_id", string);
        String string2 = adEventData.adFormat;
        if (string2 == null) {
            string2 = str;
        }
        params.put("adFormat", string2);
        params.put("placement", this.placementInfo);
        Unit unit = Unit.INSTANCE;
        AnalyticsTracker.trackEvent("ad_complete", params);
    }

    @Override
    public final void onEnd(AdEventData adEventData) {
        Map  params = new LinkedHashMap();
        String string = adEventData.placementId;
        String str = "";
        if (string == null) {
            string = str;
        }
        params.put("placement_id", string);
        String string2 = adEventData.adFormat;
        if (string2 == null) {
            string2 = str;
        }
        params.put("adFormat", string2);
        params.put("placement", this.placementInfo);
        Unit unit = Unit.INSTANCE;
        AnalyticsTracker.trackEvent("ad_show", params);
    }

}
