/*
 * Holds a video-call offer message with content, an optional seconds value and story data, under
 * type 24. parseJson also reads the story ids from the strategy_data string; toJson writes only
 * content and seconds.
 */
package com.cb.rtm.im.entity.custom;

import app.message.IMMessage;
import com.facebook.internal.B_2;
import org.json.JSONException;
import org.json.JSONObject;

public class CallVideoMessage extends IMMessage {
    public String story_id;
    public String story_group_id;
    public String number_id;
    public String story_type;
    public String content;
    /** Deadline of the call offer, in epoch seconds. */
    public Long seconds;

    @Override
    public void parseJson(String json) {
        if (json == null || json.isEmpty()) return;
        try {
            JSONObject o = new JSONObject(json);
            content = o.optString("content", "");
            // The has check keeps seconds null, rather than 0, when the key is missing; a present
            // but non-numeric value still gives 0.
            seconds = o.has("seconds") ? o.optLong("seconds") : null;
            JSONObject s = new JSONObject(o.optString("strategy_data"));
            story_id = s.optString("story_id");
            story_group_id = s.optString("story_group_id");
            number_id = s.optString("number_id");
            story_type = s.optString("story_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // A null seconds is dropped by put, so a payload without the key round-trips without it.
        return new JSONObject().put("content", content).put("seconds", seconds);
    }

    @Override public boolean intoDb() { return true; }
    @Override public int appId() { return B_2.m; }
    @Override public int identity() { return 24; }
    @Override public String short_content() { return "[ Video Call ]"; }
}
