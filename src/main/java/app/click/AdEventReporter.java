/*
 * Turns ad lifecycle callbacks into analytics events and, for some screens, a follow-up screen
 * action. Each instance pairs a kind number with a target object. All four overridden callbacks
 * switch on kind, cast target to the screen type that kind expects, and build a LinkedHashMap of
 * event fields that goes to AnalyticsTracker.trackEvent. onEnd sends ad_show, onStop sends
 * ad_complete, and onStart and onBegin send ad_revenue; every map built here ends with a placement
 * label naming where the ad ran. In onStart, branches that both track and act on a screen track
 * first, while the DayBoxDialog branches of onStop and onEnd set the dialog's finish state before
 * tracking.
 */
package app.click;

import app.core.AppUtils;
import app.ui.callbacks.DispatchRunnable;

import android.view.View;

import com.cb.peachu.home.activity.AnchorHomeActivity;
import com.cb.peachu.home.databinding.FragmentHotABinding;
import com.cb.peachu.home.fragment.HotFragment;
import com.cb.peachu.sign.DayBoxDialog;
import com.cb.peachu.storeui.card.InsufficientBalanceDialog;
import com.cb.peachu.storeui.card.PayInsufficientDialog;
import com.cb.peachu.storeui.coin.DiamondsActivity;
import com.cb.peachu.storeui.vip.VipPurchaseActivity;
import com.app.report.AnalyticsTracker;

import java.util.LinkedHashMap;

import kotlin.Unit;

import ads.AdEventData;

/**
 * Kinds 0 through 6 expect, in order, InsufficientBalanceDialog, PayInsufficientDialog,
 * AnchorHomeActivity, HotFragment, DiamondsActivity, VipPurchaseActivity and any placement value.
 * Any other kind expects a DayBoxDialog, except in onBegin, which acts only for kinds 1, 3 and 7.
 */
public final class AdEventReporter extends AppUtils {
    /**
     * Selects the branch in every callback, and through it how target is cast. A kind paired with
     * a target of the wrong type fails with ClassCastException only when a branch that casts runs,
     * not at construction.
     */
    public final int kind;
    /**
     * The screen object that branches act on or read from. For kind 6 it is never cast and is
     * stored directly as the placement value of each event.
     */
    public final Object target;

    /**
     * The argument order is target first and kind second, the reverse of the field order. Nothing
     * is validated here.
     */
    public AdEventReporter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void discardAdEventA(AdEventData adEventData) {
    }

    private final void discardAdRevenue(AdEventData adEventData) {
    }

    private final void discardAdComplete(AdEventData adEventData) {
    }

    /**
     * Reports ad revenue for kinds 0, 2, 4, 5 and 6 and then performs that kind's screen action.
     * Kinds 1 and 3 only act on the screen here; their ad_revenue events are sent from onBegin
     * instead.
     */
    @Override // app.core.AppUtils
    public final void onStart(AdEventData adEventData) {
        switch (this.kind) {
            case 0:
                LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                // Every string field is read once and replaced by an empty string when null, so
                // these keys never carry null to the tracker. For example, a null countryCode is
                // sent as countryCode="".
                String str3 = adEventData.countryCode;
                if (str3 == null) {
                    str3 = "";
                }
                linkedHashMap.put("countryCode", str3);
                // revenue is stored as read, with no empty-string substitution, unlike the string
                // fields around it.
                linkedHashMap.put("revenue", adEventData.revenue);
                String str5 = adEventData.currency;
                if (str5 == null) {
                    str5 = "";
                }
                linkedHashMap.put("currency", str5);
                String str6 = adEventData.networkName;
                if (str6 == null) {
                    str6 = "";
                }
                linkedHashMap.put("networkName", str6);
                String str7 = adEventData.adUnitId;
                if (str7 == null) {
                    str7 = "";
                }
                // The key is spelled adUnitild in every map this class builds. Renaming it in one
                // branch would split the same field under two names in the tracked data.
                linkedHashMap.put("adUnitild", str7);
                String str8 = adEventData.adFormat;
                linkedHashMap.put("adFormat", str8 == null ? "" : str8);
                // The placement string is what tells kind 0's events apart from other kinds'
                // events, which share every other key.
                linkedHashMap.put("placement", "get_more_cards");
                Unit unit = Unit.INSTANCE;
                // Tracking runs before showRewardCard, so the event is already sent if the dialog
                // call fails. Kind 0 calls showRewardCard from both onStart and onStop, each time
                // after tracking.
                AnalyticsTracker.trackEvent("ad_revenue", linkedHashMap);
                ((InsufficientBalanceDialog) this.target).showRewardCard();
                return;
            // Kind 1 sends no event here; it only dismisses the PayInsufficientDialog.
            case 1:
                ((PayInsufficientDialog) this.target).dismissDialog();
                return;
            case 2:
                // Each branch builds its own fresh map, so no two events share a mutable map.
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                String str10 = adEventData.countryCode;
                if (str10 == null) {
                    str10 = "";
                }
                linkedHashMap2.put("countryCode", str10);
                linkedHashMap2.put("revenue", adEventData.revenue);
                String str11 = adEventData.currency;
                if (str11 == null) {
                    str11 = "";
                }
                linkedHashMap2.put("currency", str11);
                String str12 = adEventData.networkName;
                if (str12 == null) {
                    str12 = "";
                }
                linkedHashMap2.put("networkName", str12);
                String str13 = adEventData.adUnitId;
                if (str13 == null) {
                    str13 = "";
                }
                linkedHashMap2.put("adUnitild", str13);
                String str14 = adEventData.adFormat;
                linkedHashMap2.put("adFormat", str14 == null ? "" : str14);
                // Kind 2 tags its events close_anchor_profile_page in all three callbacks that
                // handle it.
                linkedHashMap2.put("placement", "close_anchor_profile_page");
                Unit unit2 = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_revenue", linkedHashMap2);
                ((AnchorHomeActivity) this.target).finish();
                return;
            case 3:
                HotFragment hotFragment = (HotFragment) this.target;
                FragmentHotABinding fragmentHotABinding = hotFragment.viewBinding;
                View root;
                // The view binding can be null, and so can its root. In either case the branch
                // returns without posting anything, and kind 3 never tracks in this method.
                if (fragmentHotABinding == null || (root = fragmentHotABinding.getRoot()) == null) {
                    return;
                }
                // Schedules a DispatchRunnable, built from the fragment and the value 22, to run
                // on the view's UI thread 500 milliseconds later. postDelayed takes its delay in
                // milliseconds.
                root.postDelayed(new DispatchRunnable(hotFragment, 22), 500L);
                return;
            case 4:
                LinkedHashMap linkedHashMap3 = new LinkedHashMap();
                String str15 = adEventData.countryCode;
                if (str15 == null) {
                    str15 = "";
                }
                linkedHashMap3.put("countryCode", str15);
                linkedHashMap3.put("revenue", adEventData.revenue);
                String str16 = adEventData.currency;
                if (str16 == null) {
                    str16 = "";
                }
                linkedHashMap3.put("currency", str16);
                String str17 = adEventData.networkName;
                if (str17 == null) {
                    str17 = "";
                }
                linkedHashMap3.put("networkName", str17);
                String str18 = adEventData.adUnitId;
                if (str18 == null) {
                    str18 = "";
                }
                linkedHashMap3.put("adUnitild", str18);
                String str19 = adEventData.adFormat;
                linkedHashMap3.put("adFormat", str19 == null ? "" : str19);
                linkedHashMap3.put("placement", "close_store_page");
                Unit unit3 = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_revenue", linkedHashMap3);
                ((DiamondsActivity) this.target).finish();
                return;
            // Kinds 4 and 5 send identical maps with placement close_store_page. Only the activity
            // they finish differs: DiamondsActivity for 4 and VipPurchaseActivity for 5.
            case 5:
                LinkedHashMap linkedHashMap4 = new LinkedHashMap();
                String str20 = adEventData.countryCode;
                if (str20 == null) {
                    str20 = "";
                }
                linkedHashMap4.put("countryCode", str20);
                linkedHashMap4.put("revenue", adEventData.revenue);
                String str21 = adEventData.currency;
                if (str21 == null) {
                    str21 = "";
                }
                linkedHashMap4.put("currency", str21);
                String str22 = adEventData.networkName;
                if (str22 == null) {
                    str22 = "";
                }
                linkedHashMap4.put("networkName", str22);
                String str23 = adEventData.adUnitId;
                if (str23 == null) {
                    str23 = "";
                }
                linkedHashMap4.put("adUnitild", str23);
                String str24 = adEventData.adFormat;
                linkedHashMap4.put("adFormat", str24 == null ? "" : str24);
                linkedHashMap4.put("placement", "close_store_page");
                Unit unit4 = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_revenue", linkedHashMap4);
                ((VipPurchaseActivity) this.target).finish();
                return;
            // Kind 6 has no screen action. The target passed to the constructor becomes the
            // placement value unchanged, so the caller chooses the label.
            case 6:
                LinkedHashMap linkedHashMap5 = new LinkedHashMap();
                String str25 = adEventData.countryCode;
                if (str25 == null) {
                    str25 = "";
                }
                linkedHashMap5.put("countryCode", str25);
                linkedHashMap5.put("revenue", adEventData.revenue);
                String str26 = adEventData.currency;
                if (str26 == null) {
                    str26 = "";
                }
                linkedHashMap5.put("currency", str26);
                String str27 = adEventData.networkName;
                if (str27 == null) {
                    str27 = "";
                }
                linkedHashMap5.put("networkName", str27);
                String str28 = adEventData.adUnitId;
                if (str28 == null) {
                    str28 = "";
                }
                linkedHashMap5.put("adUnitild", str28);
                String str29 = adEventData.adFormat;
                linkedHashMap5.put("adFormat", str29 == null ? "" : str29);
                // The target object itself is stored here, not a string built from it.
                linkedHashMap5.put("placement", this.target);
                Unit unit5 = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_revenue", linkedHashMap5);
                return;
            // Every kind outside 0 to 6 lands here and hands the event to DayBoxDialog.onAdRevenue
            // without building a map. The AdEventData argument is not passed on.
            default:
                DayBoxDialog.onAdRevenue((DayBoxDialog) this.target);
                return;
        }
    }

    /**
     * Sends ad_complete for every kind, with the keys placement_id, adFormat and placement. Only
     * kind 0 and the default kind also act on their screen.
     */
    @Override // app.core.AppUtils
    public final void onStop(AdEventData adEventData) {
        switch (this.kind) {
            case 0:
                LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                String str5 = adEventData.placementId;
                if (str5 == null) {
                    str5 = "";
                }
                // placement_id is copied from the event, while placement is supplied by this
                // class. The two keys come from different sources.
                linkedHashMap.put("placement_id", str5);
                String str7 = adEventData.adFormat;
                if (str7 == null) {
                    str7 = "";
                }
                linkedHashMap.put("adFormat", str7);
                linkedHashMap.put("placement", "get_more_cards");
                Unit unit = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_complete", linkedHashMap);
                ((InsufficientBalanceDialog) this.target).showRewardCard();
                return;
            case 1:
                LinkedHashMap<String, Object> linkedHashMap2 = new LinkedHashMap<>();
                String str8 = adEventData.placementId;
                if (str8 == null) {
                    str8 = "";
                }
                linkedHashMap2.put("placement_id", str8);
                String str9 = adEventData.adFormat;
                if (str9 == null) {
                    str9 = "";
                }
                linkedHashMap2.put("adFormat", str9);
                // The placement is the dialog's code field turned into text with String.valueOf. A
                // code of 3 is therefore sent as "3" rather than as a page label.
                linkedHashMap2.put("placement", String.valueOf(((PayInsufficientDialog) this.target).code));
                Unit unit2 = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_complete", linkedHashMap2);
                return;
            case 2:
                LinkedHashMap<String, Object> linkedHashMap3 = new LinkedHashMap<>();
                String str10 = adEventData.placementId;
                if (str10 == null) {
                    str10 = "";
                }
                linkedHashMap3.put("placement_id", str10);
                String str11 = adEventData.adFormat;
                if (str11 == null) {
                    str11 = "";
                }
                linkedHashMap3.put("adFormat", str11);
                linkedHashMap3.put("placement", "close_anchor_profile_page");
                Unit unit3 = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_complete", linkedHashMap3);
                return;
            case 3:
                LinkedHashMap<String, Object> linkedHashMap4 = new LinkedHashMap<>();
                String str12 = adEventData.placementId;
                if (str12 == null) {
                    str12 = "";
                }
                linkedHashMap4.put("placement_id", str12);
                String str13 = adEventData.adFormat;
                if (str13 == null) {
                    str13 = "";
                }
                linkedHashMap4.put("adFormat", str13);
                // Kind 3 uses the daily_box_receive label, the same one the default kind uses, so
                // placement alone does not separate their events.
                linkedHashMap4.put("placement", "daily_box_receive");
                Unit unit4 = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_complete", linkedHashMap4);
                return;
            case 4:
                LinkedHashMap<String, Object> linkedHashMap5 = new LinkedHashMap<>();
                String str14 = adEventData.placementId;
                if (str14 == null) {
                    str14 = "";
                }
                linkedHashMap5.put("placement_id", str14);
                String str15 = adEventData.adFormat;
                if (str15 == null) {
                    str15 = "";
                }
                linkedHashMap5.put("adFormat", str15);
                linkedHashMap5.put("placement", "close_store_page");
                Unit unit5 = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_complete", linkedHashMap5);
                return;
            case 5:
                LinkedHashMap<String, Object> linkedHashMap6 = new LinkedHashMap<>();
                String str16 = adEventData.placementId;
                if (str16 == null) {
                    str16 = "";
                }
                linkedHashMap6.put("placement_id", str16);
                String str17 = adEventData.adFormat;
                if (str17 == null) {
                    str17 = "";
                }
                linkedHashMap6.put("adFormat", str17);
                linkedHashMap6.put("placement", "close_store_page");
                Unit unit6 = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_complete", linkedHashMap6);
                return;
            case 6:
                LinkedHashMap<String, Object> linkedHashMap7 = new LinkedHashMap<>();
                String str18 = adEventData.placementId;
                if (str18 == null) {
                    str18 = "";
                }
                linkedHashMap7.put("placement_id", str18);
                String str19 = adEventData.adFormat;
                if (str19 == null) {
                    str19 = "";
                }
                linkedHashMap7.put("adFormat", str19);
                linkedHashMap7.put("placement", this.target);
                Unit unit7 = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_complete", linkedHashMap7);
                return;
            default:
                ((DayBoxDialog) this.target).setAdFinish(true);
                LinkedHashMap linkedHashMap8 = new LinkedHashMap();
                String str20 = adEventData.placementId;
                if (str20 == null) {
                    str20 = "";
                }
                linkedHashMap8.put("placement_id", str20);
                String str21 = adEventData.adFormat;
                if (str21 == null) {
                    str21 = "";
                }
                linkedHashMap8.put("adFormat", str21);
                linkedHashMap8.put("placement", "daily_box_receive");
                Unit unit8 = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_complete", linkedHashMap8);
                return;
        }
    }

    /**
     * Reports ad revenue only for kinds 1, 3 and 7. Every other kind returns at once without
     * reading the event.
     */
    @Override // app.core.AppUtils
    public void onBegin(AdEventData adEventData) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                LinkedHashMap<String, Object> linkedHashMap2 = new LinkedHashMap<>();
                String str8 = adEventData.countryCode;
                // The adFormat fallback is declared up front and replaced only when adFormat is
                // non-null. This gives the same empty-string default as the other fields.
                String str9 = "";
                if (str8 == null) {
                    str8 = "";
                }
                linkedHashMap2.put("countryCode", str8);
                linkedHashMap2.put("revenue", adEventData.revenue);
                String str10 = adEventData.currency;
                if (str10 == null) {
                    str10 = "";
                }
                linkedHashMap2.put("currency", str10);
                String str11 = adEventData.networkName;
                if (str11 == null) {
                    str11 = "";
                }
                linkedHashMap2.put("networkName", str11);
                String str12 = adEventData.adUnitId;
                if (str12 == null) {
                    str12 = "";
                }
                linkedHashMap2.put("adUnitild", str12);
                String str13 = adEventData.adFormat;
                if (str13 != null) {
                    str9 = str13;
                }
                linkedHashMap2.put("adFormat", str9);
                // As in onStop and onEnd, kind 1's placement is the dialog's code as text.
                linkedHashMap2.put("placement", String.valueOf(((PayInsufficientDialog) this.target).code));
                Unit unit2 = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_revenue", linkedHashMap2);
                return;
            case 3:
                LinkedHashMap<String, Object> linkedHashMap3 = new LinkedHashMap<>();
                String str14 = adEventData.countryCode;
                String str15 = "";
                if (str14 == null) {
                    str14 = "";
                }
                linkedHashMap3.put("countryCode", str14);
                linkedHashMap3.put("revenue", adEventData.revenue);
                String str16 = adEventData.currency;
                if (str16 == null) {
                    str16 = "";
                }
                linkedHashMap3.put("currency", str16);
                String str17 = adEventData.networkName;
                if (str17 == null) {
                    str17 = "";
                }
                linkedHashMap3.put("networkName", str17);
                String str18 = adEventData.adUnitId;
                if (str18 == null) {
                    str18 = "";
                }
                linkedHashMap3.put("adUnitild", str18);
                String str19 = adEventData.adFormat;
                if (str19 != null) {
                    str15 = str19;
                }
                linkedHashMap3.put("adFormat", str15);
                linkedHashMap3.put("placement", "daily_box_receive");
                Unit unit3 = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_revenue", linkedHashMap3);
                return;
            // Kind 7 is named only in this switch; in the other three callbacks it falls to the
            // DayBoxDialog default. Here it never casts target, so in this method any target
            // object works for it.
            case 7:
                LinkedHashMap<String, Object> linkedHashMap4 = new LinkedHashMap<>();
                String str20 = adEventData.countryCode;
                String str21 = "";
                if (str20 == null) {
                    str20 = "";
                }
                linkedHashMap4.put("countryCode", str20);
                linkedHashMap4.put("revenue", adEventData.revenue);
                String str22 = adEventData.currency;
                if (str22 == null) {
                    str22 = "";
                }
                linkedHashMap4.put("currency", str22);
                String str23 = adEventData.networkName;
                if (str23 == null) {
                    str23 = "";
                }
                linkedHashMap4.put("networkName", str23);
                String str24 = adEventData.adUnitId;
                if (str24 == null) {
                    str24 = "";
                }
                linkedHashMap4.put("adUnitild", str24);
                String str25 = adEventData.adFormat;
                if (str25 != null) {
                    str21 = str25;
                }
                linkedHashMap4.put("adFormat", str21);
                // Kinds 3 and 7 send identical ad_revenue maps here, both labelled
                // daily_box_receive.
                linkedHashMap4.put("placement", "daily_box_receive");
                Unit unit4 = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_revenue", linkedHashMap4);
                return;
            // Kinds 2, 4, 5 and 6 and any value above 7 do nothing here, as does kind 0 above.
            default:
                return;
        }
    }

    /**
     * Sends ad_show for every kind, with placement_id, adFormat and placement. Only the default
     * kind also acts on its screen.
     */
    @Override // app.core.AppUtils
    public final void onEnd(AdEventData adEventData) {
        switch (this.kind) {
            case 0:
                LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                String str5 = adEventData.placementId;
                String str6 = "";
                if (str5 == null) {
                    str5 = "";
                }
                linkedHashMap.put("placement_id", str5);
                String str7 = adEventData.adFormat;
                if (str7 != null) {
                    str6 = str7;
                }
                linkedHashMap.put("adFormat", str6);
                // Kind 0 tags its events get_more_cards in onStart, onStop and onEnd alike.
                linkedHashMap.put("placement", "get_more_cards");
                Unit unit = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_show", linkedHashMap);
                return;
            case 1:
                LinkedHashMap<String, Object> linkedHashMap2 = new LinkedHashMap<>();
                String str8 = adEventData.placementId;
                if (str8 == null) {
                    str8 = "";
                }
                linkedHashMap2.put("placement_id", str8);
                String str9 = adEventData.adFormat;
                if (str9 == null) {
                    str9 = "";
                }
                linkedHashMap2.put("adFormat", str9);
                linkedHashMap2.put("placement", String.valueOf(((PayInsufficientDialog) this.target).code));
                Unit unit2 = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_show", linkedHashMap2);
                return;
            case 2:
                LinkedHashMap<String, Object> linkedHashMap4 = new LinkedHashMap<>();
                String str15 = adEventData.placementId;
                if (str15 == null) {
                    str15 = "";
                }
                linkedHashMap4.put("placement_id", str15);
                String str16 = adEventData.adFormat;
                if (str16 == null) {
                    str16 = "";
                }
                linkedHashMap4.put("adFormat", str16);
                linkedHashMap4.put("placement", "close_anchor_profile_page");
                Unit unit3 = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_show", linkedHashMap4);
                return;
            case 3:
                LinkedHashMap<String, Object> linkedHashMap5 = new LinkedHashMap<>();
                String str17 = adEventData.placementId;
                if (str17 == null) {
                    str17 = "";
                }
                linkedHashMap5.put("placement_id", str17);
                String str18 = adEventData.adFormat;
                if (str18 == null) {
                    str18 = "";
                }
                linkedHashMap5.put("adFormat", str18);
                // Kind 3's ad_show and ad_complete events carry daily_box_receive, while its
                // onStart branch sends no event at all.
                linkedHashMap5.put("placement", "daily_box_receive");
                Unit unit4 = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_show", linkedHashMap5);
                return;
            case 4:
                LinkedHashMap<String, Object> linkedHashMap6 = new LinkedHashMap<>();
                String str19 = adEventData.placementId;
                if (str19 == null) {
                    str19 = "";
                }
                linkedHashMap6.put("placement_id", str19);
                String str20 = adEventData.adFormat;
                if (str20 == null) {
                    str20 = "";
                }
                linkedHashMap6.put("adFormat", str20);
                linkedHashMap6.put("placement", "close_store_page");
                Unit unit5 = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_show", linkedHashMap6);
                return;
            case 5:
                LinkedHashMap<String, Object> linkedHashMap7 = new LinkedHashMap<>();
                String str21 = adEventData.placementId;
                if (str21 == null) {
                    str21 = "";
                }
                linkedHashMap7.put("placement_id", str21);
                String str22 = adEventData.adFormat;
                if (str22 == null) {
                    str22 = "";
                }
                linkedHashMap7.put("adFormat", str22);
                linkedHashMap7.put("placement", "close_store_page");
                Unit unit6 = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_show", linkedHashMap7);
                return;
            case 6:
                LinkedHashMap<String, Object> linkedHashMap8 = new LinkedHashMap<>();
                String str23 = adEventData.placementId;
                if (str23 == null) {
                    str23 = "";
                }
                linkedHashMap8.put("placement_id", str23);
                String str24 = adEventData.adFormat;
                if (str24 == null) {
                    str24 = "";
                }
                linkedHashMap8.put("adFormat", str24);
                linkedHashMap8.put("placement", this.target);
                Unit unit7 = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_show", linkedHashMap8);
                return;
            default:
                DayBoxDialog dayBoxDialog = (DayBoxDialog) this.target;
                // Clears the dialog's finish state before tracking the show. onStop's default
                // branch sets it back to true.
                dayBoxDialog.setAdFinish(false);
                LinkedHashMap linkedHashMap9 = new LinkedHashMap();
                String str25 = adEventData.placementId;
                if (str25 == null) {
                    str25 = "";
                }
                linkedHashMap9.put("placement_id", str25);
                String str26 = adEventData.adFormat;
                if (str26 == null) {
                    str26 = "";
                }
                linkedHashMap9.put("adFormat", str26);
                linkedHashMap9.put("placement", "daily_box_receive");
                Unit unit8 = Unit.INSTANCE;
                AnalyticsTracker.trackEvent("ad_show", linkedHashMap9);
                return;
        }
    }
}
