/*
 * A chat user record whose extra data exists in two forms: JSON text in extra for storage and a
 * map in extraMap for code. encodeExtra writes the map into the text, and decodeExtra rebuilds the
 * map from the text. After changing one side, callers must run the matching method, because
 * nothing keeps the two in step by itself.
 */
package app.message;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class IMUser {
    public Long rowId;
    public String uid;
    public String name;
    public String avatar;
    public long time;
    public String extra;
    public Map extraMap;

    public void encodeExtra () {

        if (this.extraMap == null) {
            // A null map is stored as an empty string, not as "{}".
            this.extra = "";
        } else {
            try {
                JSONObject extra = new JSONObject();
                for (Iterator iterator = this.extraMap.entrySet().iterator(); iterator.hasNext(); ) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    // Each key is cast to String, so a map holding a key of any other type throws
                    // a ClassCastException, which is not caught here.
                    extra.put((String)entry.getKey(), entry.getValue());
                }

                this.extra = extra.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    public void decodeExtra () {
        // The map is replaced before anything is parsed, so old entries are always dropped. A null
        // or empty extra yields an empty map.
        this.extraMap = new HashMap();
        if (!TextUtils.isEmpty(this.extra)) {
            try {
                JSONObject extraObj = new JSONObject(this.extra);
                Iterator keys = extraObj.keys();

                while(keys.hasNext()) {
                    String k = (String)keys.next();
                    // opt keeps nested values as JSONObject or JSONArray instances rather than
                    // turning them into maps.
                    this.extraMap.put(k, extraObj.opt(k));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("IMUser{");
               sb.append("id=").append(rowId);
               sb.append(", uid='").append(uid).append('\'');
               sb.append(", name='").append(name).append('\'');
               sb.append(", avatar='").append(avatar).append('\'');
               sb.append(", time=").append(time);
               sb.append(", extra='").append(extra).append('\'');
               sb.append('}');
               return sb.toString();

    }
}
