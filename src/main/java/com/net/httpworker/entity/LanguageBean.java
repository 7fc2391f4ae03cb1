/*
 * Holds one selectable language entry (a display name, a language code, a country code and, in one
 * list, an image reference) and builds two fixed lists of such entries. createEmojiList gives
 * seven entries that each carry an image, and createList gives eight text-only entries whose
 * Indonesian code depends on the running SDK level. Each call returns a new mutable ArrayList, so
 * a caller may change its copy without affecting later calls.
 */
package com.net.httpworker.entity;

import android.os.Build;

import com.net.httpworker.R;

import java.util.ArrayList;
import java.util.List;

public class LanguageBean {
    private String language;
    private String name;
    private String country;
    private int imgRes;

    public LanguageBean(int imgRes, String name, String language, String country) {
        this.imgRes = imgRes;
        this.language = language;
        this.name = name;
        this.country = country;
    }

    /**
     * Leaves imgRes at its default 0. createList builds its entries this way, so getImgRes returns
     * 0 for them.
     */
    public LanguageBean(String name, String language, String country) {
        this.language = language;
        this.name = name;
        this.country = country;
    }

    /**
     * The order is fixed: English first, then six Indic languages, each with country IN.
     */
    public static List<LanguageBean> createEmojiList() {
        List<LanguageBean> list = new ArrayList<>();
        list.add(new LanguageBean(R.drawable.img_emoji_a, "English", "en", "US"));
        list.add(new LanguageBean(R.drawable.img_emoji_b, "हिन्दी", "hi", "IN"));
        list.add(new LanguageBean(R.drawable.img_emoji_c, "मराठी", "mr", "IN"));
        list.add(new LanguageBean(R.drawable.img_emoji_d, "தமிழ்", "ta", "IN"));
        list.add(new LanguageBean(R.drawable.img_emoji_e, "తెలుగు", "te", "IN"));
        list.add(new LanguageBean(R.drawable.img_emoji_f, "മലയാളം", "ml", "IN"));
        list.add(new LanguageBean(R.drawable.img_emoji_g, "ಕನ್ನಡ", "kn", "IN"));
        return list;
    }

    public static List<LanguageBean> createList() {
        List<LanguageBean> list = new ArrayList<>();
        list.add(new LanguageBean("English", "en", "US"));
        // Spanish and Arabic carry the literal "*" rather than a two-letter country code, so
        // anything reading getCountry must accept it.
        list.add(new LanguageBean("Español", "es", "*"));
        list.add(new LanguageBean("عربي", "ar", "*"));
        list.add(new LanguageBean("हिन्दी", "hi", "IN"));
        // On SDK 35 or later, Indonesian uses the code "id"; below that it uses "in", the older
        // ISO 639 code for the same language. For example, a device at SDK 34 takes the else
        // branch and gets "in". Both branches keep the country "ID".
        if (Build.VERSION.SDK_INT >= 35) {
            list.add(new LanguageBean("bahasa Indonesia", "id", "ID"));
        } else {
            list.add(new LanguageBean("bahasa Indonesia", "in", "ID"));
        }
        list.add(new LanguageBean("Türk", "tr", "TR"));
        list.add(new LanguageBean("Português", "pt", "BR"));
        list.add(new LanguageBean("اردو زبان", "ur", "PK"));
        return list;
    }

    public String getCountry() {
        return country;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }
}
