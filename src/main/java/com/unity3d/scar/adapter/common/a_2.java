/*
 * Builds the error reported when an ad is shown before its placement has loaded, tagged with the
 * GMA domain and carrying the placement, key and message as parameters.
 */
package com.unity3d.scar.adapter.common;

import callback.AnalyticsUtils;

/** Error for trying to show an ad that is not loaded. */
public final class a_2 extends g_2 {
    public static a_2 a(ads.AdKeyHolder adKey) {
        String str = AnalyticsUtils.concatStrings("Cannot show ad that is not loaded for placement ", adKey.placementId);
        return new a_2(GMAEvent.AD_NOT_LOADED_ERROR, str, new Object[]{adKey.placementId, adKey.key, str});
    }

    @Override
    public final String getDomain() {
        return "GMA";
    }

    public a_2(Enum errorCode, String reason, Object[] params) {
        super(errorCode, reason, params);
    }
}
