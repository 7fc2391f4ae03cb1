// Stand-in for ThinkingData's ThinkingAnalyticsSDK: records events, user properties and ids in memory (no network).
package cn.thinkingdata.android;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.json.JSONObject;

/**
 * Events and user properties only go into the public in-memory lists, where the real SDK uploads
 * them, and sharedInstance ignores all three arguments.
 */
public class ThinkingAnalyticsSDK {
    private static ThinkingAnalyticsSDK instance;
    public final List<Object[]> events = new ArrayList<>();
    public final List<JSONObject> userSets = new ArrayList<>();
    public String accountId;
    public int thirdPartySharing;
    private final String distinctId = UUID.randomUUID().toString();

    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        if (instance == null) instance = new ThinkingAnalyticsSDK();
        return instance;
    }

    public synchronized void track(String eventName, JSONObject properties) { events.add(new Object[]{eventName, properties, null}); }

    public void track(String eventName) { track(eventName, null); }

    public synchronized void track(TDUpdatableEvent event) { events.add(new Object[]{event.eventName, event.properties, event.eventId}); }

    public String getDistinctId() { return distinctId; }

    public void login(String accountId) { this.accountId = accountId; }

    public synchronized void user_set(JSONObject properties) { userSets.add(properties); }

    public void enableThirdPartySharing(int types) { thirdPartySharing |= types; }
}
