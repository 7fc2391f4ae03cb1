/*
 * A display item holding either Integer image and title references or an image file name and a
 * text title, plus a viewType and an mTag. Static factories return fixed lists, each new on every
 * call, and getRandColor builds a random #RRGGBB string. Each constructor fills only some fields
 * and leaves the others null (viewType is the one primitive and always set), so readers must
 * expect null in any field a constructor skipped.
 */
package com.net.httpworker.entity;

import com.net.httpworker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VipBannerDataBean {

    public Integer imageRes;

    public Integer imageResBg;

    public String imageUrl;

    public String title;


    public int viewType;

    public Integer  intTitle;

    public Integer mTag;


    public VipBannerDataBean(Integer imageRes, Integer imageResBg, Integer intTitle, int viewType, Integer mTag) {
        this.imageRes = imageRes;
        this.imageResBg = imageResBg;
        this.intTitle = intTitle;
        this.viewType = viewType;
        this.mTag = mTag;
    }

    public VipBannerDataBean(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }

    public VipBannerDataBean(String imageUrl, String title, int viewType, Integer intTag) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
        this.mTag = intTag;
    }

    public VipBannerDataBean(Integer imageRes, Integer intTitle, int viewType, Integer mTag) {
        this.imageRes = imageRes;
        this.intTitle = intTitle;
        this.viewType = viewType;
        this.mTag = mTag;
    }

    /**
     * The int arguments are autoboxed into the Integer fields; imageRes, imageResBg and title stay
     * null.
     */
    public VipBannerDataBean(String imageUrl, int intTitle, int viewType, int mTag) {
        this.imageUrl = imageUrl;
        this.intTitle = intTitle;
        this.viewType = viewType;
        this.mTag = mTag;
    }

    /**
     * Each channel is a random value from 0 to 255 in upper-case hex, left-padded to two digits.
     * For example, 10, 255 and 3 give "A", "FF" and "3", which pad to "#0AFF03".
     */
    public static   String getRandColor() {
        String R, G, B;
        Random random = new Random();
        R = Integer.toHexString(random.nextInt(256)).toUpperCase();
        G = Integer.toHexString(random.nextInt(256)).toUpperCase();
        B = Integer.toHexString(random.nextInt(256)).toUpperCase();
        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;
        return "#" + R + G + B;
    }
    /**
     * Three entries with imageRes, imageResBg, intTitle and mTag set; the first has viewType 3 and
     * the other two have viewType 1.
     */
    public static List<VipBannerDataBean> getTestData() {
        List<VipBannerDataBean> list = new ArrayList<>();
        list.add(new VipBannerDataBean(R.drawable.icon_exclusive_vip,R.drawable.img_vipshop_vipflag,  R.string.string_vip_flag, 3, R.string.string_vip_flag_tag));
        list.add(new VipBannerDataBean(R.drawable.icon_unlimited_message, R.drawable.img_vipshop_message, R.string.string_unlimited_message, 1, R.string.string_unlimited_message_tag));
        list.add(new VipBannerDataBean(R.drawable.icon_call_host,R.drawable.img_vipshop_match,  R.string.string_unlimited_matches, 1, R.string.string_call_host_tag));

        return list;


    }

    public static List<VipBannerDataBean> getTestBunchatVipData() {
        List<VipBannerDataBean> list = new ArrayList<>();
        // The int arguments select the (String, int, int, int) constructor, so imageUrl holds the
        // file name and imageRes stays null.
        list.add(new VipBannerDataBean("store_VIP.json", R.string.str_become_vip_uper_bunchat,   2, R.string.str_become_vip_uper_tips_bunchat));
        list.add(new VipBannerDataBean("store_1v1.json", R.string.str_become_video_bunchat,  1, R.string.str_become_1v1_tips_bunchat));


        return list;


    }

    /**
     * Returns the same two entries as getTestBunchatVipData, in a separate new list.
     */
    public static List<VipBannerDataBean> getTestBunchatVipPopData() {
        List<VipBannerDataBean> list = new ArrayList<>();
        list.add(new VipBannerDataBean("store_VIP.json", R.string.str_become_vip_uper_bunchat,   2, R.string.str_become_vip_uper_tips_bunchat));
        list.add(new VipBannerDataBean("store_1v1.json", R.string.str_become_video_bunchat,  1, R.string.str_become_1v1_tips_bunchat));


        return list;


    }
}
