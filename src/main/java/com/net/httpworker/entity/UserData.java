/*
 * Holds account state mapped from JSON: a token, VIP and card flags, diamond and call statistics,
 * an invite code, a UserLevel and a nested UserBean. toTrackMap flattens selected values into a
 * string map. The static saveUser writes the user's id, name, age, gender, photo, location and VIP
 * status into the PreferenceStore reached through MultiCallback.getInstance(). Both methods read
 * the nested UserBean directly, so they need a non-null user.
 */
package com.net.httpworker.entity;

import app.account.MultiCallback;

import android.text.TextUtils;

import util.AgeCalculator;

import com.google.gson.annotations.SerializedName;

import app.account.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

public class UserData {

    private boolean register;
    private boolean is_vip_flag;
    private boolean is_card_flag;
    /**
     * is_vip and vip_entrance are boxed Booleans, so they stay null when missing from the JSON,
     * unlike the primitive flags, which default to false.
     */
    private Boolean is_vip;
    private String token;
    private String share_link;
    private Boolean vip_entrance;
    private String vip_expire_time;
    private int card_num;
    private int diamonds;
    private int total_connected;
    private int total_calls;
    private int total_duration;
    private float earned;
    private String invite_code;
    private UserLevel user_levels_info;
    private UserBean user;

    /**
     * Maps from the JSON key "display_invite_code" and is false when the key is missing.
     */
    @SerializedName("display_invite_code")
    private boolean displayInviteCode=false;

    public boolean isDisplayInviteCode() {
        return displayInviteCode;
    }

    public void setDisplayInviteCode(boolean displayInviteCode) {
        this.displayInviteCode = displayInviteCode;
    }

    public void setCard_num(int card_num) {
        this.card_num = card_num;
    }

    public int getCard_num() {
        return card_num;
    }

    /**
     * isIs_card_flag and getIs_card_flag return the same field.
     */
    public boolean isIs_card_flag() {
        return is_card_flag;
    }

    public boolean getIs_card_flag() { return is_card_flag; }

    public boolean isIs_vip_flag() {
        return is_vip_flag;
    }

    public void setIs_card_flag(boolean is_card_flag) {
        this.is_card_flag = is_card_flag;
    }

    public void setIs_vip_flag(boolean is_vip_flag) {
        this.is_vip_flag = is_vip_flag;
    }


    public float getEarned() {
        return earned;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public String getShare_link() {
        return share_link;
    }

    public int getTotal_calls() {
        return total_calls;
    }

    public int getTotal_duration() {
        return total_duration;
    }

    public int getTotal_connected() {
        return total_connected;
    }

    public boolean isRegister() {
        return register;
    }

    public String getToken() {
        return token;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public UserBean getUser() {
        return user;
    }

    public UserLevel getUser_levels_info() {
        return user_levels_info;
    }

    public Boolean getVip_entrance() {
        return vip_entrance;
    }

    public String getVip_expire_time() {
        return vip_expire_time;
    }

    public Boolean getIs_vip() {
        return is_vip;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public void setVip_entrance(Boolean vip_entrance) {
        this.vip_entrance = vip_entrance;
    }

    public void setVip_expire_time(String vip_expire_time) {
        this.vip_expire_time = vip_expire_time;
    }

    public void setIs_vip(Boolean is_vip) {
        this.is_vip = is_vip;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public void setEarned(float earned) {
        this.earned = earned;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotal_calls(int total_calls) {
        this.total_calls = total_calls;
    }

    public void setTotal_connected(int total_connected) {
        this.total_connected = total_connected;
    }

    public void setTotal_duration(int total_duration) {
        this.total_duration = total_duration;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setUser_levels_info(UserLevel user_levels_info) {
        this.user_levels_info = user_levels_info;
    }

    /**
     * Builds a new HashMap on each call. Each value is joined to "", so a null becomes the string
     * "null" rather than a null entry. For example, a user with no birthday gives "birthday" ->
     * "null".
     */
    public Map<String, String> toTrackMap() {
        Map<String, String> mTrackMap = new HashMap<String, String>();
        mTrackMap.put("diamond_amount", "" + diamonds);
        mTrackMap.put("protrait_url", "" + user.getAvatar());
        mTrackMap.put("nickname", "" + user.getNickname());
        mTrackMap.put("gender", "" + user.getGender());
        mTrackMap.put("birthday", "" + user.getBirthday());
        mTrackMap.put("status", "" + user.getStatus());
        mTrackMap.put("identity", "" + diamonds);
        mTrackMap.put("accout_type", "" + user.getLogin_type());
        mTrackMap.put("vip", "" + user.getVip_state());
        mTrackMap.put("vip_expire_date", "" + user.getVip_expire_at());
        mTrackMap.put("role", "" + user.getRole());
        return mTrackMap;

    }

    /**
     * Each call overwrites the same fixed preference keys with the current user's values.
     */
    public static void saveUser(UserData userData) {
        UserBean user = userData.getUser();
        MultiCallback.getInstance().preferenceStore.putString("user_id", String.valueOf(user.getId()));
        MultiCallback.getInstance().preferenceStore.putString("user_name", user.getNickname());
        // age stays -1 when the birthday is null or empty. Otherwise the String from
        // AgeCalculator.getAge goes through Integer.parseInt, which throws NumberFormatException
        // if that String is not a plain integer.
        int age = -1;
        if (!TextUtils.isEmpty(user.getBirthday())) {
            age = Integer.parseInt(AgeCalculator.getAge(user.getBirthday()));
        }
        MultiCallback.getInstance().preferenceStore.putString("user_share_link", userData.getShare_link());

        MultiCallback.getInstance().preferenceStore.putInt("user_age", age);
        MultiCallback.getInstance().preferenceStore.putInt("user_gender", user.getGender());
        MultiCallback.getInstance().preferenceStore.putInt("login_type", user.getLogin_type());
        MultiCallback.getInstance().preferenceStore.putInt("user_role", user.getRole());
        MultiCallback.getInstance().preferenceStore.putString("user_country_code", user.getCountry_code());
        // City and country name are written only when a location exists; otherwise any values
        // saved earlier under those keys remain.
        if (user.getLocation() != null) {
            MultiCallback.getInstance().preferenceStore.putString("user_city", user.getLocation().getCity());
            MultiCallback.getInstance().preferenceStore.putString("user_country_name", user.getLocation().getCountry_name());
        }
        // Stores avatar_verify as the photo when it is non-empty, and falls back to avatar when it
        // is null or empty.
        if (!TextUtils.isEmpty(user.getAvatar_verify())) {
            MultiCallback.getInstance().preferenceStore.putString("user_photo", user.getAvatar_verify());

        } else {

            MultiCallback.getInstance().preferenceStore.putString("user_photo", user.getAvatar());
        }
        // A vip_state of 1 or 2 stores true; 3 and any other value store false. For example, state
        // 2 gives true and state 0 gives false.
        switch (user.getVip_state()) {
            case 1:
            case 2:
                MultiCallback.getInstance().preferenceStore.putBoolean("user_is_vip", true);
                break;
            case 3:

                MultiCallback.getInstance().preferenceStore.putBoolean("user_is_vip", false);
                break;
            default:
                MultiCallback.getInstance().preferenceStore.putBoolean("user_is_vip", false);
                break;

        }


    }

}
