/*
 * Holds a text chat message with a blur flag, icon, translation and story data. parseJson reads
 * the flat fields and the story ids from the nested strategy_data string, and toJson writes back
 * the four flat fields only.
 */
package com.cb.rtm.im.entity.custom;

import app.message.IMMessage;
import com.facebook.internal.B_2;
import org.json.JSONException;
import org.json.JSONObject;

public class BlurTextMessage extends IMMessage {
    public String story_id;
    public String story_group_id;
    public String number_id;
    public String story_type;
    public Integer icon = 0;
    public String content = "";
    public boolean is_blur = true;
    public String message_translate;

    public void set_blur(boolean blur) { this.is_blur = blur; }
    public Integer getIcon() { return icon; }
    public String getContent() { return content; }
    public String getMessage_translate() { return message_translate; }


    @Override
    public void parseJson(String json) {
        // Null or empty input keeps is_blur true, icon 0 and content empty; message_translate then
        // stays null.
        if (json == null || json.isEmpty()) return;
        try {
            JSONObject o = new JSONObject(json);
            icon = o.optInt("icon", 0);
            content = o.optString("content", "");
            is_blur = o.optBoolean("is_blur", true);
            message_translate = o.optString("message_translate", "");
            // A missing or malformed strategy_data throws after the flat fields are set, leaving
            // the story fields null.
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
        // If message_translate is null, put drops the key rather than writing a null.
        return new JSONObject().put("icon", icon).put("content", content).put("is_blur", is_blur).put("message_translate", message_translate);
    }

    @Override public boolean intoDb() { return true; }
    @Override public int appId() { return B_2.m; }
    @Override public int identity() { return 23; }
    @Override public String short_content() { return "[ Text ]"; }
}
