/*
 * Carries the context of one payment action: two ints named id and payment, many optional strings
 * for page, source, anchor, story, pop-up and media ids, and a JSONArray. It is built either with
 * only id and payment or with every field at once. After construction only anchor_country,
 * anchor_level, cover and position can change. Values are stored as given with no checks, and
 * packages_show keeps the passed JSONArray reference, so later edits to that array show through
 * getPackages_show.
 */
package com.net.httpworker.entity;

import org.json.JSONArray;

public class PaymentParam {

    private int id;
    private int payment;
    private String page_location;
    private String source;
    private String source_id;
    private int position;
    private String anchor_id;
    private String anchor_level;
    private String anchor_country;
    private String cover;
    private String anchor_type;
    private String story_id;
    private String story_type;
    private String story_group_id;
    private String number_id;
    private String pop_code;
    private String pop_type;
    private String video_id;
    private String photo_id;
    private JSONArray packages_show;

    /**
     * This short form leaves every string and packages_show null and position 0, so callers
     * reading the getters must expect null.
     */
    public PaymentParam(int id, int payment) {
        this.id = id;
        this.payment = payment;
    }

    /**
     * The parameter order differs from the field order: position comes after cover, not after
     * source_id. Positional arguments must follow this signature, or values land in the wrong
     * fields.
     */
    public PaymentParam(int id, int payment, String page_location, String source, String source_id, String anchor_id, String anchor_level, String anchor_country, String cover, int position, String anchor_type, String story_id, String story_type, String story_group_id, String number_id, String pop_code, String pop_type, String video_id, String photo_id, JSONArray packages_show) {
        this.id = id;
        this.payment = payment;
        this.page_location = page_location;
        this.source = source;
        this.source_id = source_id;
        this.anchor_id = anchor_id;
        this.anchor_level = anchor_level;
        this.anchor_country = anchor_country;
        this.cover = cover;
        this.position = position;
        this.anchor_type = anchor_type;
        this.story_id = story_id;
        this.story_type = story_type;
        this.story_group_id = story_group_id;
        this.number_id = number_id;
        this.pop_code = pop_code;
        this.pop_type = pop_type;
        this.video_id = video_id;
        this.photo_id = photo_id;
        this.packages_show = packages_show;
    }

    public String getAnchor_country() {
        return anchor_country;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public String getAnchor_level() {
        return anchor_level;
    }

    public String getAnchor_type() {
        return anchor_type;
    }

    public String getCover() {
        return cover;
    }

    public int getId() {
        return id;
    }

    public String getNumber_id() {
        return number_id;
    }

    /**
     * Returns the same JSONArray object that was passed to the constructor.
     */
    public JSONArray getPackages_show() {
        return packages_show;
    }

    public String getPage_location() {
        return page_location;
    }

    public int getPayment() {
        return payment;
    }

    public String getPhoto_id() {
        return photo_id;
    }

    public String getPop_code() {
        return pop_code;
    }

    public String getPop_type() {
        return pop_type;
    }

    public int getPosition() {
        return position;
    }

    public String getSource() {
        return source;
    }

    public String getSource_id() {
        return source_id;
    }

    public String getStory_group_id() {
        return story_group_id;
    }

    public String getStory_id() {
        return story_id;
    }

    public String getStory_type() {
        return story_type;
    }

    public String getVideo_id() {
        return video_id;
    }

    /**
     * Only these four fields have setters; anchor_id, the story ids and the rest stay fixed once
     * built.
     */
    public void setAnchor_country(String anchor_country) {
        this.anchor_country = anchor_country;
    }

    public void setAnchor_level(String anchor_level) {
        this.anchor_level = anchor_level;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
