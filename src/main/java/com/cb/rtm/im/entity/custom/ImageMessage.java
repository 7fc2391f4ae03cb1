/*
 * Image chat message holding a media URL and a file path, read from and written to JSON under
 * those same two keys; it is stored and listed as "[ Image ]".
 */
package com.cb.rtm.im.entity.custom;

import app.message.IMMessage;
import com.facebook.internal.B_2;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageMessage extends IMMessage {
    public String media_url;
    public String file_path;

    @Override
    public void parseJson(String json) {
        // Malformed JSON is only printed, and both fields then keep their earlier values; absent
        // keys give empty strings.
        try {
            JSONObject o = new JSONObject(json);
            media_url = o.optString("media_url", "");
            file_path = o.optString("file_path", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("media_url", media_url).put("file_path", file_path);
    }

    @Override public boolean intoDb() { return true; }
    @Override public int appId() { return B_2.m; }
    @Override public int identity() { return 2; }
    @Override public String short_content() { return "[ Image ]"; }
}
