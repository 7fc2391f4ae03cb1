/*
 * Receives Adjust attribution updates and writes the attribution network and Adjust device id into
 * the shared ad-tracking storage under fixed keys.
 */
package adjust;

import app.account.AdTrackingInfo;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

/** Adjust's attribution listener; kind is kept as given. */
public final class MultiHandler implements OnAttributionChangedListener {
    public final int kind;

    public MultiHandler(int i) {
        this.kind = i;
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        // An absent or empty network is written as an empty string, so user_referrer is
        // overwritten on every update.
        String str = "";
        String network = attribution.network;
        if (!(network == null || network.length() == 0)) {
            str = attribution.network;
        }
        AdTrackingInfo info = AdTrackingInfo.instance;
        info.getStorage().putString("user_referrer", str);
        String adid = attribution.adid;
        info.getStorage().putString("adjust_id", adid);
    }
}
