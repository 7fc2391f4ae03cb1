/*
 * Reports ad lifecycle events to AnalyticsTracker, with the variant chosen at construction
 * deciding both the placement label sent and which events are sent at all. Each handler builds a
 * LinkedHashMap, so parameters keep their insertion order, and replaces each null string field
 * with "" so no null string reaches the report. onStart may send ad_revenue, onStop always sends
 * ad_complete, and onEnd always sends ad_show, adding ad_revenue for variants 1 and 2. For
 * example, variant 5 sends ad_revenue at start, ad_complete at stop and ad_show at end, each
 * labelled refuse_call.
 */
package app.adcallback;

import ads.AdEventData;

import app.core.AppUtils;

import com.app.report.AnalyticsTracker;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

public final class AdEventReporter extends AppUtils {
    /**
     * Fixed once set by the constructor; 0, 1 and 2 have their own branches, and any other value,
     * negatives included, takes the default branch with placement refuse_call.
     */
    public final int variant;


    public AdEventReporter(int mode) {
        this.variant = mode;
    }

    private final void onAdLoadedEvent(AdEventData data) {

    }

    private final void onAdFailedEvent(AdEventData data) {

    }

    /**
     * Sends ad_revenue only for variant 0 (close_packages_pop) and for values outside 0 to 2
     * (refuse_call); variants 1 and 2 send their revenue from onEnd instead.
     */
    @Override public final void onStart(AdEventData d) {
        switch (this.variant){
            case 0:
                Map<String, Object> params = new LinkedHashMap<>();
                // Nullable string fields become "" before being stored, so every string parameter
                // in the map is non-null.
                params.put("countryCode", d.countryCode == null ? "" : d.countryCode);
                params.put("revenue", d.revenue);
                params.put("currency", d.currency == null ? "" : d.currency);
                params.put("networkName", d.networkName == null ? "" : d.networkName);
                // The key is spelled adUnitild here and in each other revenue map, so anything
                // reading these events has to match that exact key.
                params.put("adUnitild", d.adUnitId == null ? "" : d.adUnitId);
                params.put("adFormat", d.adFormat == null ? "" : d.adFormat);
                params.put("placement", "close_packages_pop");
                Unit unit = Unit.INSTANCE;
                AnalyticsTracker.report("ad_revenue", params);
                break;
            // Variants 1 and 2 fall through to the same break and report nothing at start.
            case 1:
            case 2:
                break;
            default:
                Map<String, Object> params2 = new LinkedHashMap<>();
                params2.put("countryCode", d.countryCode == null ? "" : d.countryCode);
                params2.put("revenue", d.revenue);
                params2.put("currency", d.currency == null ? "" : d.currency);
                params2.put("networkName", d.networkName == null ? "" : d.networkName);
                params2.put("adUnitild", d.adUnitId == null ? "" : d.adUnitId);
                params2.put("adFormat", d.adFormat == null ? "" : d.adFormat);
                params2.put("placement", "refuse_call");
                Unit dunk = Unit.INSTANCE;
                AnalyticsTracker.report("ad_revenue", params2);
        }
    }

    /**
     * Sends one ad_complete event with the placement id and format; variants 0 and 1 are both
     * labelled close_packages_pop, variant 2 vip_ticket and any other value refuse_call.
     */
    @Override public final void onStop(AdEventData data) {
        switch (variant){
            case 0:
                Map<String, Object> params = new LinkedHashMap<>();
                params.put("placement_id", data.placementId == null ? "" : data.placementId);
                params.put("adFormat", data.adFormat == null ? "" : data.adFormat);
                params.put("placement", "close_packages_pop");
                Unit unit = Unit.INSTANCE;
                AnalyticsTracker.report("ad_complete", params);
                break;
            case 1:
                Map<String, Object> params2 = new LinkedHashMap<>();
                params2.put("placement_id", data.placementId == null ? "" : data.placementId);
                params2.put("adFormat", data.adFormat == null ? "" : data.adFormat);
                params2.put("placement", "close_packages_pop");
                Unit unit2 = Unit.INSTANCE;
                AnalyticsTracker.report("ad_complete", params2);
                break;
            case 2:
                Map<String, Object> params3 = new LinkedHashMap<>();
                params3.put("placement_id", data.placementId == null ? "" : data.placementId);
                params3.put("adFormat", data.adFormat == null ? "" : data.adFormat);
                params3.put("placement", "vip_ticket");
                Unit dunk7 = Unit.INSTANCE;
                AnalyticsTracker.report("ad_complete", params3);
                break;
            default:
                Map<String, Object> params4 = new LinkedHashMap<>();
                params4.put("placement_id", data.placementId == null ? "" : data.placementId);
                params4.put("adFormat", data.adFormat == null ? "" : data.adFormat);
                params4.put("placement", "refuse_call");
                Unit dunk8 = Unit.INSTANCE;
                AnalyticsTracker.report("ad_complete", params4);
        }
    }

    /**
     * Sends ad_show for every variant; variants 1 and 2 then also send ad_revenue, so for them
     * ad_show always arrives before the revenue event.
     */
    @Override public final void onEnd(AdEventData data) {
        switch (variant){
            case 0:
                Map<String, Object> params = new LinkedHashMap<>();
                params.put("placement_id", data.placementId == null ? "" : data.placementId);
                params.put("adFormat", data.adFormat == null ? "" : data.adFormat);
                params.put("placement", "close_packages_pop");
                Unit unit = Unit.INSTANCE;
                AnalyticsTracker.report("ad_show", params);
                break;
            case 1:
                Map<String, Object> params2 = new LinkedHashMap<>();
                params2.put("placement_id", data.placementId == null ? "" : data.placementId);
                params2.put("adFormat", data.adFormat == null ? "" : data.adFormat);
                params2.put("placement", "close_packages_pop");
                Unit unit2 = Unit.INSTANCE;
                AnalyticsTracker.report("ad_show", params2);
                // The revenue map is built from the same data as ad_show and carries the same
                // placement label, so both events for one call can be matched on it.
                Map<String, Object> params3 = new LinkedHashMap<>();
                params3.put("countryCode", data.countryCode == null ? "" : data.countryCode);
                params3.put("revenue", data.revenue);
                params3.put("currency", data.currency == null ? "" : data.currency);
                params3.put("networkName", data.networkName == null ? "" : data.networkName);
                params3.put("adUnitild", data.adUnitId == null ? "" : data.adUnitId);
                params3.put("adFormat", data.adFormat == null ? "" : data.adFormat);
                params3.put("placement", "close_packages_pop");
                AnalyticsTracker.report("ad_revenue", params3);
                break;
            case 2:
                Map<String, Object> params4 = new LinkedHashMap<>();
                params4.put("placement_id", data.placementId == null ? "" : data.placementId);
                params4.put("adFormat", data.adFormat == null ? "" : data.adFormat);
                params4.put("placement", "vip_ticket");
                Unit dunkpop = Unit.INSTANCE;
                AnalyticsTracker.report("ad_show", params4);
                Map<String, Object> params5 = new LinkedHashMap<>();
                params5.put("countryCode", data.countryCode == null ? "" : data.countryCode);
                params5.put("revenue", data.revenue);
                params5.put("currency", data.currency == null ? "" : data.currency);
                params5.put("networkName", data.networkName == null ? "" : data.networkName);
                params5.put("adUnitild", data.adUnitId == null ? "" : data.adUnitId);
                params5.put("adFormat", data.adFormat == null ? "" : data.adFormat);
                params5.put("placement", "vip_ticket");
                AnalyticsTracker.report("ad_revenue", params5);
                break;
            // Values outside 0 to 2 send only ad_show here, because their revenue event was
            // already sent from onStart.
            default:
                Map<String, Object> params6 = new LinkedHashMap<>();
                params6.put("placement_id", data.placementId == null ? "" : data.placementId);
                params6.put("adFormat", data.adFormat == null ? "" : data.adFormat);
                params6.put("placement", "refuse_call");
                Unit dunk12 = Unit.INSTANCE;
                AnalyticsTracker.report("ad_show", params6);
        }
    }
}
