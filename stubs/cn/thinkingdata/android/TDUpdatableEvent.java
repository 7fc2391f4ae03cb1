// Stand-in for ThinkingData's updatable event (name, properties, event id).
package cn.thinkingdata.android;

import org.json.JSONObject;

public class TDUpdatableEvent {
    public final String eventName, eventId;
    public final JSONObject properties;

    public TDUpdatableEvent(String eventName, JSONObject properties, String eventId) {
        this.eventName = eventName;
        this.properties = properties;
        this.eventId = eventId;
    }
}
