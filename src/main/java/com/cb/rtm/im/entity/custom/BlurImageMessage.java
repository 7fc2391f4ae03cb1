/*
 * Holds an image chat message with a blur flag, icon, photo id, file path and story data.
 * parseJson reads the flat fields plus the story ids nested in the strategy_data string; toJson
 * writes the flat fields only.
 */
package com.cb.rtm.im.entity.custom;

import app.message.IMMessage;
import com.facebook.internal.B_2;
import org.json.JSONException;
import org.json.JSONObject;

public class BlurImageMessage extends IMMessage {
    public String story_id;
    public String story_group_id;
    public String number_id;
    public String story_type;
    public Integer icon = 0;
    public String content = "";
    public boolean is_blur = true;
    public String photo_id;
    public String file_path;

    public void set_blur(boolean blur) { this.is_blur = blur; }


    @Override
    public void parseJson(String json) {
        // A null or empty payload keeps the defaults: blurred, icon 0, empty content.
        if (json == null || json.isEmpty()) return;
        try {
            JSONObject o = new JSONObject(json);
            icon = o.optInt("icon", 0);
            content = o.optString("content", "");
            is_blur = o.optBoolean("is_blur", true);
            photo_id = o.optString("photo_id", "");
            file_path = o.optString("file_path", "");
            // Without strategy_data, optString gives an empty string and the constructor throws.
            // The story fields then stay unset, while the fields above are already filled.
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
        // Fields still null, such as an unparsed photo_id, are left out, since put with a null
        // value removes the key.
        return new JSONObject().put("icon", icon).put("content", content).put("is_blur", is_blur).put("photo_id", photo_id).put("file_path", file_path);
    }

    @Override public boolean intoDb() { return true; }
    @Override public int appId() { return B_2.m; }
    @Override public int identity() { return 21; }
    @Override public String short_content() { return "[ Image ]"; }
}
