/*
 * Holds the gift-send chat message that MessageRegistryFactory registers, under type 14. parseJson
 * unwraps gift_content, copies each gift field with a fallback, and reads stay_time and effect_img
 * from the nested dynamic object. toJson rebuilds that nesting, so the pair round-trips. Setters
 * cover most fields, while labels and is_receive_gift change only through parsing or direct field
 * access.
 */
package com.cb.rtm.im.entity.custom;

import app.message.IMMessage;
import com.facebook.internal.B_2;
import entity.MessageContent;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftSendMessage extends IMMessage implements MessageContent {
    public Long id = 0L;
    public String name;
    public String mid_pic;
    public Integer state = 0;
    public int sortv;
    public int price;
    public double pallocate;
    public int app_id;
    public String created_at;
    public String updated_at;
    /**
     * The default of 3 holds only until parseJson runs, which sets 0 when dynamic is absent.
     */
    public int stay_time = 3;
    public String effect_img;
    public int count = 1;
    public int type;
    public String ask_message_id;
    public String labels;
    public boolean is_receive_gift;

    public void setId(Long id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setMid_pic(String mid_pic) { this.mid_pic = mid_pic; }
    public void setState(Integer state) { this.state = state; }
    public void setSortv(int sortv) { this.sortv = sortv; }
    public void setPrice(int price) { this.price = price; }
    public void setPallocate(double pallocate) { this.pallocate = pallocate; }
    public void setApp_id(int app_id) { this.app_id = app_id; }
    public void setCreated_at(String created_at) { this.created_at = created_at; }
    public void setUpdated_at(String updated_at) { this.updated_at = updated_at; }
    public void setStay_time(int stay_time) { this.stay_time = stay_time; }
    public void setEffect_img(String effect_img) { this.effect_img = effect_img; }
    public void setCount(int count) { this.count = count; }
    public void setType(int type) { this.type = type; }
    public void setAsk_message_id(String ask_message_id) { this.ask_message_id = ask_message_id; }

    @Override
    public void parseJson(String json) {
        try {
            // As in GiftMessage, gift_content may be a nested object or its JSON text, since
            // optString returns an object's text. A missing key gives "", the constructor throws,
            // and no field changes.
            JSONObject o = new JSONObject(new JSONObject(json).optString("gift_content", ""));
            id = o.optLong("id");
            name = o.optString("name", "");
            mid_pic = o.optString("mid_pic", "");
            state = o.optInt("state", 0);
            sortv = o.optInt("sortv", 0);
            price = o.optInt("price", 0);
            pallocate = o.optDouble("pallocate", 0.0);
            // A missing app_id falls back to identity(), so it becomes 14, not the value of
            // appId().
            app_id = o.optInt("app_id", identity());
            created_at = o.optString("created_at", "");
            updated_at = o.optString("updated_at", "");
            // A missing count means one gift.
            count = o.optInt("count", 1);
            type = o.optInt("type", 0);
            ask_message_id = o.optString("ask_message_id", "");
            labels = o.optString("labels", "");
            is_receive_gift = o.optBoolean("is_receive_gift", false);
            JSONObject d = o.optJSONObject("dynamic");
            // dynamic is read with optJSONObject, so a string there counts as absent.
            stay_time = d == null ? 0 : d.optInt("stay_time", 0);
            effect_img = d == null ? "" : d.optString("effect_img", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Null strings, such as an unset name, are omitted, because put with a null value removes
        // the key.
        JSONObject o = new JSONObject();
        o.put("id", id);
        o.put("name", name);
        o.put("mid_pic", mid_pic);
        o.put("state", state);
        o.put("sortv", sortv);
        o.put("price", price);
        o.put("pallocate", pallocate);
        o.put("app_id", app_id);
        o.put("created_at", created_at);
        o.put("updated_at", updated_at);
        o.put("count", count);
        o.put("type", type);
        o.put("ask_message_id", ask_message_id);
        o.put("labels", labels);
        o.put("is_receive_gift", is_receive_gift);
        JSONObject d = new JSONObject();
        d.put("stay_time", stay_time);
        d.put("effect_img", effect_img);
        o.put("dynamic", d);
        // Wrapping under gift_content matches what parseJson unwraps.
        return new JSONObject().put("gift_content", o);
    }

    @Override public boolean intoDb() { return true; }
    @Override public int appId() { return B_2.m; }
    @Override public int identity() { return 14; }
    @Override public String short_content() { return "[ Gift ]"; }
}
