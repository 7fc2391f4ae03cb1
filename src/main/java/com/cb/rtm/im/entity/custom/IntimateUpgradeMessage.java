/*
 * Gift-request message whose gift fields are read from a JSON object nested under one key and
 * written back in the same shape, with stay_time and effect_img grouped in a "dynamic" child.
 * toGiftBean turns the parsed fields into a GiftsBean holding a Dynamic.
 */
package com.cb.rtm.im.entity.custom;

import app.message.IMMessage;
import com.facebook.internal.B_2;
import com.net.httpworker.entity.Dynamic;
import com.net.httpworker.entity.GiftsBean;
import entity.MessageContent;
import org.json.JSONException;
import org.json.JSONObject;

/** Type 13: the anchor asks for a gift to raise intimacy; is_send marks it as answered. Gift data sits under "gift_content". */
public class IntimateUpgradeMessage extends IMMessage implements MessageContent {
    public Long id = 0L;
    public String name;
    public String mid_pic;
    public int price;
    /**
     * Defaults to 1, both here and when parseJson finds no count.
     */
    public int count = 1;
    public int app_id;
    public int stay_time;
    public String effect_img;
    public String labels;
    public String labels_desc;
    public boolean is_send;

    public Long getId() { return id; }
    public String getName() { return name; }
    public int getCount() { return count; }
    public int getPrice() { return price; }

    @Override
    public void parseJson(String json) {
        try {
            // optString turns either a JSON string or a nested object into text, so both forms
            // parse. A missing key yields an empty string, which throws before any field is set
            // and leaves every field as it was.
            JSONObject o = new JSONObject(new JSONObject(json).optString("gift_content", ""));
            id = o.optLong("id");
            name = o.optString("name", "");
            mid_pic = o.optString("mid_pic", "");
            price = o.optInt("price", 0);
            count = o.optInt("count", 1);
            app_id = o.optInt("app_id", 0);
            labels = o.optString("labels", "");
            labels_desc = o.optString("labels_desc", "");
            is_send = o.optBoolean("is_send", false);
            // Without a "dynamic" object, stay_time falls back to 0 and effect_img to an empty
            // string.
            JSONObject d = o.optJSONObject("dynamic");
            stay_time = d == null ? 0 : d.optInt("stay_time", 0);
            effect_img = d == null ? "" : d.optString("effect_img", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject d = new JSONObject().put("stay_time", stay_time).put("effect_img", effect_img);
        JSONObject o = new JSONObject().put("id", id).put("name", name).put("mid_pic", mid_pic).put("price", price).put("count", count)
                .put("app_id", app_id).put("labels", labels).put("labels_desc", labels_desc).put("is_send", is_send).put("dynamic", d);
        // toJson nests the gift under gift_content as an object, not as a string.
        return new JSONObject().put("gift_content", o);
    }

    public GiftsBean toGiftBean() {
        GiftsBean bean = new GiftsBean();
        Dynamic d = new Dynamic();
        // The Long id is narrowed to an Int. Count, labels, labels_desc and is_send are not copied
        // to the bean.
        bean.setId(id == null ? 0 : id.intValue());
        bean.setName(name);
        bean.setMid_pic(mid_pic);
        bean.setPrice(price);
        bean.setApp_id(app_id);
        d.setStay_time(stay_time);
        d.setEffect_img(effect_img);
        bean.setDynamic(d);
        return bean;
    }

    @Override public boolean intoDb() { return true; }
    @Override public int appId() { return B_2.m; }
    @Override public int identity() { return 13; }
    @Override public String short_content() { return "[ Gift Request ]"; }
}
