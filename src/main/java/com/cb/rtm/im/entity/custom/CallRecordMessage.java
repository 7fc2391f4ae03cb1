/*
 * Holds a call-record chat message, message_content and duration, under type 6. parseJson and
 * toJson use the same two keys, so a record survives a round trip.
 */
package com.cb.rtm.im.entity.custom;

import app.message.IMMessage;
import com.facebook.internal.B_2;
import org.json.JSONException;
import org.json.JSONObject;

public class CallRecordMessage extends IMMessage {
    public String message_content;
    public long duration;

    public void setMessage_content(String message_content) { this.message_content = message_content; }
    public void setDuration(long duration) { this.duration = duration; }

    @Override
    public void parseJson(String json) {
        // There is no empty-input guard here: "" makes the constructor throw, which is caught and
        // leaves both fields as they were.
        try {
            JSONObject o = new JSONObject(json);
            message_content = o.optString("message_content", "");
            duration = o.optLong("duration", 0L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("message_content", message_content).put("duration", duration);
    }

    @Override public boolean intoDb() { return true; }
    @Override public int appId() { return B_2.m; }
    @Override public int identity() { return 6; }
    @Override public String short_content() { return "[ Video Call ]"; }
}
