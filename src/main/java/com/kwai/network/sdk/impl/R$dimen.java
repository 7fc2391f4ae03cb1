/*
 * Holds one public integer constant per named dimension resource, and nothing else. Each value
 * identifies a resource rather than holding a measurement, so a field named for a size in dp
 * carries an unrelated hexadecimal number. The class has no methods, no mutable state and no
 * instances. Users read the fields statically, so call order never matters. Every value in the
 * file shares the same upper half, 0x7f07, and only the low 16 bits tell the constants apart.
 */
package com.kwai.network.sdk.impl;

/**
 * Declared final with a private constructor, so the type can neither be subclassed nor
 * instantiated and serves purely as a namespace for the constants. Every field is static final int
 * with a literal initializer, which makes each one a compile-time constant. Java copies such
 * values into any class that reads them at compile time. If a value here changes, classes built
 * against the older value keep the stale number until they are recompiled too.
 */
public final class R$dimen {
    /**
     * The value is an identifier, not a length. Read as a decimal int, 0x7f070009 is 2131165193:
     * 0x7f070000 is 2130706432 plus 0x70000 (458752), giving 2131165184, plus 9. That decimal form
     * is what appears if the field is printed or logged. The low part here, 0x0009, is among the
     * smallest in the file, and the other abc_ names in this group also sit low, between 0x0007
     * and 0x0057.
     */
    public static final int abc_action_bar_default_height_material = 0x7f070009;
    public static final int ad_i18n_default_margin = 0x7f070071;
    public static final int ad_i18n_default_divider_size = 0x7f070070;
    public static final int ad_i18n_popup_default_divider_size = 0x7f070153;
    public static final int ad_i18n_popup_list_title_margin_left_right = 0x7f070156;
    /**
     * The number in a name like this one says nothing about the field's value. 6dp maps to low
     * part 0x0116, while 4_5dp on the next line maps to 0x00ef and 119dp maps to 0x0085. So a
     * larger dp in the name does not mean a larger constant. Code that compares or sorts these
     * fields gets identifier order, not size order.
     */
    public static final int ad_i18n_dimen_6dp = 0x7f070116;
    public static final int ad_i18n_dimen_4_5dp = 0x7f0700ef;
    public static final int ad_i18n_dimen_119dp = 0x7f070085;
    public static final int ad_i18n_popup_radius = 0x7f070158;
    public static final int ad_i18n_popup_cancel_btn_height = 0x7f070152;
    public static final int ad_i18n_dimen_98dp = 0x7f070133;
    public static final int ad_i18n_dimen_450dp = 0x7f0700f9;
    public static final int ad_i18n_title_bar_right_button_marginright = 0x7f070167;
    public static final int ad_i18n_popup_default_margin = 0x7f070154;
    public static final int ad_i18n_tab_msg_offset = 0x7f070166;
    public static final int ad_i18n_tab_msg_nv_offset = 0x7f070165;
    public static final int ad_i18n_dimen_190dp = 0x7f0700b1;
    public static final int ad_i18n_skip_button_height = 0x7f070163;
    public static final int ad_i18n_list_item_gender_size = 0x7f070148;
    /**
     * Fields appear in an order that follows neither name nor value. This abc_ entry, with low
     * part 0x0048, comes after many ad_i18n_ entries whose low parts are 0x0070 and above. Java
     * does not care where a constant is declared, so entries can be moved or regrouped without
     * changing any value a caller sees.
     */
    public static final int abc_text_size_button_material = 0x7f070048;
    public static final int ad_i18n_popup_recycle_item_height = 0x7f070159;
    public static final int ad_i18n_dimen_3dp = 0x7f0700ee;
    public static final int ad_i18n_tab_item_min_width = 0x7f070164;
    public static final int abc_search_view_preferred_height = 0x7f07003d;
    public static final int ad_i18n_dimen_204dp = 0x7f0700ba;
    public static final int ad_i18n_dimen_7dp = 0x7f070121;
    public static final int ad_i18n_dimen_26dp = 0x7f0700ce;
    public static final int ad_i18n_dimen_260dp = 0x7f0700ca;
    public static final int ad_i18n_dimen_16dp = 0x7f0700a7;
    public static final int ad_i18n_dimen_124dp = 0x7f07008a;
    public static final int ad_i18n_dimen_156dp = 0x7f07009e;
    public static final int ad_i18n_dimen_114dp = 0x7f070081;
    public static final int abc_text_size_medium_material = 0x7f070050;
    public static final int ad_i18n_dimen_500dp = 0x7f070100;
    public static final int ad_i18n_title_image_height = 0x7f070168;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070016;
    public static final int ad_i18n_dimen_56dp = 0x7f070107;
    public static final int ad_i18n_dimen_54dp = 0x7f070105;
    public static final int ad_i18n_popup_title_margin_bottom = 0x7f070161;
    public static final int ad_i18n_dimen_47dp = 0x7f0700fc;
    public static final int abc_text_size_menu_material = 0x7f070052;
    public static final int ad_i18n_dimen_42dp = 0x7f0700f5;
    public static final int ad_i18n_dimen_118dp = 0x7f070084;
    public static final int ad_i18n_popup_recycle_item_width = 0x7f07015a;
    public static final int ad_i18n_dimen_28dp = 0x7f0700d4;
    public static final int ad_i18n_dimen_13dp = 0x7f070094;
    public static final int ad_i18n_dimen_105dp = 0x7f07007b;
    public static final int abc_action_bar_content_inset_material = 0x7f070007;
    public static final int abc_list_item_height_large_material = 0x7f070037;
    public static final int ad_i18n_dimen_152dp = 0x7f07009c;
    public static final int ad_i18n_dimen_59dp = 0x7f07010a;
    public static final int ad_i18n_dimen_174dp = 0x7f0700ab;
    /**
     * The name mixes camelCase with underscores, unlike its neighbours. Since the value is fixed
     * by the literal 0x7f07001e, the spelling matters only to code that refers to the field by
     * this exact identifier. Renaming it breaks those references at compile time rather than
     * changing any number.
     */
    public static final int abc_config_prefDialogWidth = 0x7f07001e;
    public static final int ad_i18n_list_avatar_size_new = 0x7f070147;
    public static final int ad_i18n_list_avatar_size = 0x7f070146;
    public static final int ad_i18n_dimen_97dp = 0x7f070132;
    public static final int abc_floating_window_z = 0x7f070036;
    public static final int ad_i18n_dimen_53dp = 0x7f070104;
    public static final int ad_i18n_dimen_31dp = 0x7f0700dd;
    public static final int ad_i18n_dimen_84dp = 0x7f070126;
    public static final int ad_i18n_dimen_285dp = 0x7f0700d3;
    public static final int ad_i18n_nomore_view_height = 0x7f070150;
    public static final int ad_i18n_dimen_82dp = 0x7f070125;
    public static final int ad_i18n_common_avatar_size = 0x7f07006b;
    public static final int abc_action_bar_elevation_material = 0x7f07000c;
    public static final int ad_i18n_common_padding = 0x7f07006f;
    public static final int ad_i18n_dimen_123dp = 0x7f070089;
    public static final int ad_i18n_margin_large = 0x7f07014c;
    public static final int abc_list_item_height_small_material = 0x7f070039;
    public static final int ad_i18n_dimen_21dp = 0x7f0700bf;
    public static final int ad_i18n_dimen_8dp = 0x7f07012b;
    public static final int abc_dropdownitem_text_padding_left = 0x7f070031;
    public static final int abc_switch_padding = 0x7f070045;
    public static final int ad_i18n_dimen_29dp = 0x7f0700d7;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f07001d;
    public static final int ad_i18n_dimen_65dp = 0x7f070111;
    public static final int ad_i18n_dimen_43dp = 0x7f0700f6;
    public static final int abc_action_bar_stacked_max_height = 0x7f070010;
    public static final int ad_i18n_grid_page_padding_end = 0x7f070141;
    public static final int ad_i18n_title_image_width = 0x7f070169;
    public static final int abc_button_padding_horizontal_material = 0x7f07001b;
    public static final int abc_dialog_min_width_major = 0x7f070029;
    public static final int ad_i18n_common_divider_margin_left = 0x7f07006c;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07000d;
    public static final int ad_i18n_global_radius_2dp = 0x7f07013b;
    public static final int ad_i18n_dimen_25dp = 0x7f0700c9;
    public static final int abc_alert_dialog_button_dimen = 0x7f070018;
    public static final int ad_i18n_dimen_39dp = 0x7f0700ed;
    public static final int ad_i18n_margin_grid_default = 0x7f07014b;
    public static final int ad_i18n_popup_margin_bottom = 0x7f070157;
    public static final int ad_i18n_dimen_128dp = 0x7f07008d;
    public static final int abc_text_size_small_material = 0x7f070053;
    public static final int abc_action_button_min_width_material = 0x7f070015;
    public static final int ad_i18n_global_radius_6dp = 0x7f07013d;
    public static final int ad_i18n_button_height1 = 0x7f07005b;
    public static final int ad_i18n_dimen_22dp = 0x7f0700c3;
    public static final int ad_i18n_label_drawable_padding = 0x7f070145;
    public static final int ad_i18n_common_divider_margin_left2 = 0x7f07006d;
    public static final int ad_i18n_dimen_4dp = 0x7f0700ff;
    public static final int ad_i18n_popup_share_item_image_text_margin = 0x7f07015d;
    public static final int ad_i18n_button_radius_max = 0x7f070066;
    public static final int ad_i18n_popup_share_default_margin = 0x7f07015b;
    public static final int ad_i18n_dimen_17dp = 0x7f0700ac;
    public static final int abc_dialog_corner_radius_material = 0x7f070022;
    public static final int ad_i18n_dimen_30dp = 0x7f0700da;
    public static final int ad_i18n_dimen_102dp = 0x7f070078;
    public static final int abc_dialog_title_divider_material = 0x7f07002d;
    public static final int ad_i18n_dimen_75dp = 0x7f07011c;
    public static final int ad_i18n_button_radius1 = 0x7f070060;
    public static final int ad_i18n_popup_title_margin_top = 0x7f070162;
    public static final int ad_i18n_button_width3 = 0x7f07006a;
    /**
     * This shows most plainly that the int is not the size in the name. The field is named for
     * zero dp, yet its value is 0x7f070074, which is 2131165300 in decimal and nowhere near zero.
     * Passing this field anywhere that expects a pixel or dp amount would supply that large
     * number, not 0.
     */
    public static final int ad_i18n_dimen_0dp = 0x7f070074;
    public static final int abc_seekbar_track_progress_height_material = 0x7f070040;
    public static final int abc_dropdownitem_icon_width = 0x7f070030;
    public static final int ad_i18n_dimen_1dp = 0x7f0700b5;
    public static final int ad_i18n_dimen_202dp = 0x7f0700b8;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070013;
    public static final int ad_i18n_button_height2 = 0x7f07005c;
    public static final int ad_i18n_dimen_104dp = 0x7f07007a;
    public static final int ad_i18n_dimen_14dp = 0x7f07009a;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070017;
    public static final int abc_text_size_display_2_material = 0x7f07004b;
    public static final int abc_button_padding_vertical_material = 0x7f07001c;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070055;
    /**
     * The low part 0x0075 sits between 0dp (0x0074) and 100dp (0x0076), not between 1dp (0x00b5)
     * and 2dp (0x00d8). An underscore-decimal name therefore lands by spelling, not by magnitude.
     * The same holds for 0_5dp at 0x0073 and 8_5dp at 0x0122.
     */
    public static final int ad_i18n_dimen_1_5dp = 0x7f070075;
    public static final int ad_i18n_margin_default = 0x7f070149;
    public static final int ad_i18n_common_follow_btn_width = 0x7f07006e;
    public static final int ad_i18n_popup_share_im_list_height = 0x7f07015c;
    public static final int ad_i18n_dimen_88dp = 0x7f07012a;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f070011;
    public static final int abc_dialog_min_width_minor = 0x7f07002a;
    public static final int ad_i18n_dimen_112dp = 0x7f070080;
    public static final int ad_i18n_grid_page_pic_padding_end = 0x7f070143;
    /**
     * The low part jumps here to 0x01d0, well above the ad_i18n_ entries, which stop at 0x0169 in
     * this file. The compat_ names occupy their own band from 0x01cb to 0x01d1. The lowest of them
     * appears further down, and the max-width companion appears later at 0x01d1.
     */
    public static final int compat_notification_large_icon_max_height = 0x7f0701d0;
    public static final int ad_i18n_dimen_72dp = 0x7f070119;
    public static final int ad_i18n_dimen_86dp = 0x7f070128;
    public static final int ad_i18n_dimen_2dp = 0x7f0700d8;
    public static final int ad_i18n_dimen_168dp = 0x7f0700a6;
    public static final int ad_i18n_dimen_162dp = 0x7f0700a2;
    public static final int abc_text_size_caption_material = 0x7f070049;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070028;
    public static final int ad_i18n_button_radius7 = 0x7f070064;
    public static final int ad_i18n_button_stroke_width = 0x7f070069;
    public static final int ad_i18n_dimen_180dp = 0x7f0700ad;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000e;
    public static final int abc_text_size_title_material_toolbar = 0x7f070057;
    public static final int abc_progress_bar_height_material = 0x7f07003c;
    public static final int ad_i18n_dimen_100dp = 0x7f070076;
    public static final int abc_dropdownitem_text_padding_right = 0x7f070032;
    public static final int ad_i18n_dimen_116dp = 0x7f070083;
    public static final int ad_i18n_dimen_11dp = 0x7f070086;
    public static final int abc_action_bar_default_padding_end_material = 0x7f07000a;
    public static final int ad_i18n_button_height_small = 0x7f07005f;
    public static final int ad_i18n_dimen_38dp = 0x7f0700ec;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070034;
    public static final int ad_i18n_dimen_70dp = 0x7f070117;
    public static final int abc_text_size_large_material = 0x7f07004f;
    public static final int ad_i18n_dimen_48dp = 0x7f0700fd;
    public static final int abc_disabled_alpha_material_dark = 0x7f07002e;
    public static final int ad_i18n_dimen_200dp = 0x7f0700b6;
    public static final int ad_i18n_dimen_79dp = 0x7f070120;
    public static final int ad_i18n_dimen_408dp = 0x7f0700f1;
    public static final int ad_i18n_button_height_large = 0x7f07005d;
    public static final int abc_action_bar_default_padding_start_material = 0x7f07000b;
    public static final int ad_i18n_popup_share_title_padding_left = 0x7f070160;
    public static final int ad_i18n_dimen_60dp = 0x7f07010c;
    public static final int compat_notification_large_icon_max_width = 0x7f0701d1;
    public static final int abc_button_inset_vertical_material = 0x7f07001a;
    public static final int abc_edit_text_inset_top_material = 0x7f070035;
    public static final int ad_i18n_dimen_24dp = 0x7f0700c7;
    public static final int ad_i18n_dimen_23dp = 0x7f0700c5;
    public static final int ad_i18n_dimen_62dp = 0x7f07010e;
    public static final int ad_i18n_dimen_20dp = 0x7f0700bc;
    public static final int ad_i18n_button_radius4 = 0x7f070061;
    public static final int ad_i18n_dimen_132dp = 0x7f070090;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070033;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070012;
    public static final int ad_i18n_dimen_49dp = 0x7f0700fe;
    public static final int ad_i18n_dimen_5dp = 0x7f07010b;
    public static final int abc_dialog_padding_material = 0x7f07002b;
    public static final int ad_i18n_dimen_146dp = 0x7f070097;
    /**
     * The name speaks of alpha, but the field holds a resource identifier like every other field
     * here. Its value 0x7f070205 lies in a band of its own, with disabled_alpha_material_light
     * right after it at 0x0206.
     */
    public static final int disabled_alpha_material_dark = 0x7f070205;
    public static final int ad_i18n_dimen_9dp = 0x7f070135;
    public static final int ad_i18n_dimen_10dp = 0x7f07007d;
    public static final int abc_list_item_height_material = 0x7f070038;
    public static final int ad_i18n_dimen_45dp = 0x7f0700fa;
    public static final int ad_i18n_grid_page_padding_start = 0x7f070142;
    public static final int abc_seekbar_track_background_height_material = 0x7f07003f;
    public static final int ad_i18n_dimen_44dp = 0x7f0700f8;
    public static final int ad_i18n_button_radius5 = 0x7f070062;
    public static final int ad_i18n_ads_info_bottom = 0x7f070059;
    public static final int ad_i18n_button_radius6 = 0x7f070063;
    public static final int ad_i18n_grid_page_icon_padding = 0x7f070140;
    public static final int ad_i18n_button_radius_middle = 0x7f070067;
    public static final int ad_i18n_button_radius_small = 0x7f070068;
    public static final int ad_i18n_dimen_93dp = 0x7f07012e;
    public static final int abc_select_dialog_padding_start_material = 0x7f070041;
    public static final int ad_i18n_dimen_40dp = 0x7f0700f2;
    public static final int ad_i18n_dimen_64dp = 0x7f070110;
    /**
     * The notification_ names fill the band from 0x0340 to 0x034e and are scattered through the
     * file. This one, at 0x034c, is declared well before notification_action_icon_size (0x0340)
     * and notification_top_pad (0x034d).
     */
    public static final int notification_subtext_size = 0x7f07034c;
    public static final int ad_i18n_dimen_58dp = 0x7f070109;
    public static final int ad_i18n_dimen_127dp = 0x7f07008c;
    public static final int ad_i18n_more_grid_dialog_item_dot_size = 0x7f07014f;
    public static final int ad_i18n_dimen_111dp = 0x7f07007f;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f07000f;
    public static final int notification_big_circle_margin = 0x7f070342;
    public static final int ad_i18n_button_height_middle = 0x7f07005e;
    public static final int ad_i18n_dimen_41dp = 0x7f0700f4;
    public static final int notification_right_side_padding_top = 0x7f070349;
    public static final int ad_i18n_dimen_148dp = 0x7f070099;
    public static final int ad_i18n_dimen_34dp = 0x7f0700e2;
    public static final int ad_i18n_popup_share_title_margin_top = 0x7f07015f;
    public static final int ad_i18n_dimen_36dp = 0x7f0700e7;
    public static final int abc_control_inset_material = 0x7f070020;
    public static final int ad_i18n_grid_page_pic_padding_start = 0x7f070144;
    public static final int abc_text_size_display_3_material = 0x7f07004c;
    public static final int abc_control_corner_material = 0x7f07001f;
    public static final int ad_i18n_dimen_32dp = 0x7f0700df;
    public static final int abc_text_size_headline_material = 0x7f07004e;
    public static final int notification_action_text_size = 0x7f070341;
    public static final int ad_i18n_dimen_18dp = 0x7f0700b0;
    public static final int ad_i18n_dimen_19dp = 0x7f0700b4;
    public static final int ad_i18n_global_radius_10dp = 0x7f070138;
    public static final int ad_i18n_dimen_15dp = 0x7f0700a0;
    public static final int ad_i18n_popup_share_title_margin_left = 0x7f07015e;
    public static final int ad_i18n_dialog_corner_size = 0x7f070072;
    public static final int ad_i18n_dimen_101dp = 0x7f070077;
    public static final int ad_i18n_dimen_8_5dp = 0x7f070122;
    public static final int ad_i18n_divider_width = 0x7f070136;
    public static final int ad_i18n_dimen_69dp = 0x7f070115;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070008;
    public static final int abc_dialog_fixed_height_minor = 0x7f070024;
    public static final int ad_i18n_dimen_90dp = 0x7f07012c;
    public static final int ad_i18n_avatar_border_size = 0x7f07005a;
    public static final int ad_i18n_dimen_61dp = 0x7f07010d;
    public static final int ad_i18n_dimen_12dp = 0x7f07008e;
    public static final int abc_text_size_body_1_material = 0x7f070046;
    public static final int compat_control_corner_material = 0x7f0701cf;
    public static final int ad_i18n_dimen_125dp = 0x7f07008b;
    public static final int abc_action_button_min_height_material = 0x7f070014;
    public static final int abc_button_inset_horizontal_material = 0x7f070019;
    public static final int abc_control_padding_material = 0x7f070021;
    public static final int abc_dialog_fixed_height_major = 0x7f070023;
    public static final int abc_dialog_fixed_width_major = 0x7f070025;
    public static final int abc_dialog_fixed_width_minor = 0x7f070026;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070027;
    public static final int abc_dialog_padding_top_material = 0x7f07002c;
    public static final int abc_disabled_alpha_material_light = 0x7f07002f;
    public static final int abc_list_item_padding_horizontal_material = 0x7f07003a;
    public static final int abc_panel_menu_list_width = 0x7f07003b;
    public static final int abc_search_view_preferred_width = 0x7f07003e;
    public static final int abc_text_size_body_2_material = 0x7f070047;
    public static final int abc_text_size_display_1_material = 0x7f07004a;
    public static final int abc_text_size_display_4_material = 0x7f07004d;
    public static final int abc_text_size_menu_header_material = 0x7f070051;
    public static final int abc_text_size_subhead_material = 0x7f070054;
    public static final int abc_text_size_title_material = 0x7f070056;
    public static final int ad_i18n_button_radius_large = 0x7f070065;
    /**
     * At 0x7f070073 this is the smallest of the ad_i18n_dimen_ values. The fractional name sorts
     * ahead of 0dp, which holds 0x0074. Listing a field last in its group therefore says nothing
     * about its size either.
     */
    public static final int ad_i18n_dimen_0_5dp = 0x7f070073;
    public static final int ad_i18n_dimen_103dp = 0x7f070079;
    /**
     * This field and the next show the spelling order most clearly. 108dp holds 0x007c, 10dp
     * (declared earlier) holds 0x007d, and 110dp below holds 0x007e. So 10dp falls between 108dp
     * and 110dp, because the characters after "10" decide the order, not the numeric value.
     */
    public static final int ad_i18n_dimen_108dp = 0x7f07007c;
    public static final int ad_i18n_dimen_110dp = 0x7f07007e;
    public static final int ad_i18n_dimen_115dp = 0x7f070082;
    public static final int ad_i18n_dimen_120dp = 0x7f070087;
    public static final int ad_i18n_dimen_122dp = 0x7f070088;
    public static final int ad_i18n_dimen_130dp = 0x7f07008f;
    public static final int ad_i18n_dimen_135dp = 0x7f070091;
    public static final int ad_i18n_dimen_136dp = 0x7f070092;
    public static final int ad_i18n_dimen_139dp = 0x7f070093;
    public static final int ad_i18n_dimen_140dp = 0x7f070095;
    public static final int ad_i18n_dimen_144dp = 0x7f070096;
    public static final int ad_i18n_dimen_147dp = 0x7f070098;
    public static final int ad_i18n_dimen_150dp = 0x7f07009b;
    public static final int ad_i18n_dimen_153dp = 0x7f07009d;
    public static final int ad_i18n_dimen_158dp = 0x7f07009f;
    public static final int ad_i18n_dimen_160dp = 0x7f0700a1;
    public static final int ad_i18n_dimen_164dp = 0x7f0700a3;
    public static final int ad_i18n_dimen_166dp = 0x7f0700a4;
    public static final int ad_i18n_dimen_167dp = 0x7f0700a5;
    public static final int ad_i18n_dimen_170dp = 0x7f0700a8;
    public static final int ad_i18n_dimen_172dp = 0x7f0700a9;
    public static final int ad_i18n_dimen_173dp = 0x7f0700aa;
    public static final int ad_i18n_dimen_183dp = 0x7f0700ae;
    public static final int ad_i18n_dimen_187dp = 0x7f0700af;
    public static final int ad_i18n_dimen_192dp = 0x7f0700b2;
    public static final int ad_i18n_dimen_196dp = 0x7f0700b3;
    public static final int ad_i18n_dimen_201dp = 0x7f0700b7;
    public static final int ad_i18n_dimen_203dp = 0x7f0700b9;
    public static final int ad_i18n_dimen_206dp = 0x7f0700bb;
    public static final int ad_i18n_dimen_214dp = 0x7f0700bd;
    public static final int ad_i18n_dimen_218dp = 0x7f0700be;
    public static final int ad_i18n_dimen_220dp = 0x7f0700c0;
    public static final int ad_i18n_dimen_223dp = 0x7f0700c1;
    public static final int ad_i18n_dimen_226dp = 0x7f0700c2;
    public static final int ad_i18n_dimen_238dp = 0x7f0700c4;
    public static final int ad_i18n_dimen_240dp = 0x7f0700c6;
    public static final int ad_i18n_dimen_250dp = 0x7f0700c8;
    public static final int ad_i18n_dimen_264dp = 0x7f0700cb;
    public static final int ad_i18n_dimen_266dp = 0x7f0700cc;
    public static final int ad_i18n_dimen_268dp = 0x7f0700cd;
    public static final int ad_i18n_dimen_270dp = 0x7f0700cf;
    public static final int ad_i18n_dimen_276dp = 0x7f0700d0;
    /**
     * This is the same pattern again. 276dp holds 0x00d0, this 27dp holds 0x00d1 (decimal
     * 2131165393), and 280dp holds 0x00d2. 28dp, declared near the top, follows at 0x00d4 after
     * 285dp at 0x00d3. Guessing a neighbouring constant by arithmetic on the dp number would pick
     * the wrong field.
     */
    public static final int ad_i18n_dimen_27dp = 0x7f0700d1;
    public static final int ad_i18n_dimen_280dp = 0x7f0700d2;
    public static final int ad_i18n_dimen_290dp = 0x7f0700d5;
    public static final int ad_i18n_dimen_298dp = 0x7f0700d6;
    public static final int ad_i18n_dimen_300dp = 0x7f0700d9;
    public static final int ad_i18n_dimen_312dp = 0x7f0700db;
    public static final int ad_i18n_dimen_315dp = 0x7f0700dc;
    public static final int ad_i18n_dimen_320dp = 0x7f0700de;
    public static final int ad_i18n_dimen_336dp = 0x7f0700e0;
    public static final int ad_i18n_dimen_33dp = 0x7f0700e1;
    public static final int ad_i18n_dimen_350dp = 0x7f0700e3;
    public static final int ad_i18n_dimen_355dp = 0x7f0700e4;
    public static final int ad_i18n_dimen_359dp = 0x7f0700e5;
    public static final int ad_i18n_dimen_35dp = 0x7f0700e6;
    public static final int ad_i18n_dimen_376dp = 0x7f0700e8;
    public static final int ad_i18n_dimen_37dp = 0x7f0700e9;
    public static final int ad_i18n_dimen_380dp = 0x7f0700ea;
    public static final int ad_i18n_dimen_381dp = 0x7f0700eb;
    public static final int ad_i18n_dimen_405dp = 0x7f0700f0;
    public static final int ad_i18n_dimen_414dp = 0x7f0700f3;
    public static final int ad_i18n_dimen_445dp = 0x7f0700f7;
    public static final int ad_i18n_dimen_46dp = 0x7f0700fb;
    public static final int ad_i18n_dimen_50dp = 0x7f070101;
    public static final int ad_i18n_dimen_51dp = 0x7f070102;
    public static final int ad_i18n_dimen_52dp = 0x7f070103;
    public static final int ad_i18n_dimen_55dp = 0x7f070106;
    public static final int ad_i18n_dimen_57dp = 0x7f070108;
    public static final int ad_i18n_dimen_63dp = 0x7f07010f;
    public static final int ad_i18n_dimen_66dp = 0x7f070112;
    public static final int ad_i18n_dimen_67dp = 0x7f070113;
    public static final int ad_i18n_dimen_68dp = 0x7f070114;
    public static final int ad_i18n_dimen_71dp = 0x7f070118;
    public static final int ad_i18n_dimen_73dp = 0x7f07011a;
    public static final int ad_i18n_dimen_74dp = 0x7f07011b;
    public static final int ad_i18n_dimen_76dp = 0x7f07011d;
    public static final int ad_i18n_dimen_77dp = 0x7f07011e;
    public static final int ad_i18n_dimen_78dp = 0x7f07011f;
    public static final int ad_i18n_dimen_80dp = 0x7f070123;
    public static final int ad_i18n_dimen_81dp = 0x7f070124;
    public static final int ad_i18n_dimen_85dp = 0x7f070127;
    public static final int ad_i18n_dimen_87dp = 0x7f070129;
    public static final int ad_i18n_dimen_92dp = 0x7f07012d;
    public static final int ad_i18n_dimen_94dp = 0x7f07012f;
    public static final int ad_i18n_dimen_95dp = 0x7f070130;
    public static final int ad_i18n_dimen_96dp = 0x7f070131;
    public static final int ad_i18n_dimen_99dp = 0x7f070134;
    public static final int ad_i18n_emoji_quick_send_height = 0x7f070137;
    public static final int ad_i18n_global_radius_12dp = 0x7f070139;
    public static final int ad_i18n_global_radius_16dp = 0x7f07013a;
    public static final int ad_i18n_global_radius_4dp = 0x7f07013c;
    public static final int ad_i18n_global_radius_8dp = 0x7f07013e;
    /**
     * Despite the wording of its name, this is just another identifier, 0x7f07013f, and the
     * ad_i18n_global_radius_ group it belongs to runs from 0x0138 to 0x013f.
     */
    public static final int ad_i18n_global_radius_full_round_300dp = 0x7f07013f;
    public static final int ad_i18n_margin_dimen_13 = 0x7f07014a;
    public static final int ad_i18n_margin_narrow = 0x7f07014d;
    public static final int ad_i18n_margin_right_default = 0x7f07014e;
    public static final int ad_i18n_page_margin_11 = 0x7f070151;
    public static final int ad_i18n_popup_list_item_default_height = 0x7f070155;
    public static final int compat_button_inset_horizontal_material = 0x7f0701cb;
    public static final int compat_button_inset_vertical_material = 0x7f0701cc;
    public static final int compat_button_padding_horizontal_material = 0x7f0701cd;
    public static final int compat_button_padding_vertical_material = 0x7f0701ce;
    public static final int disabled_alpha_material_light = 0x7f070206;
    /**
     * The alpha-named fields of this and the next six lines take consecutive low parts, 0x0232 to
     * 0x0238. They follow the same pattern as the disabled_ pair above: the value is an identifier
     * and not an opacity.
     */
    public static final int highlight_alpha_material_colored = 0x7f070232;
    public static final int highlight_alpha_material_dark = 0x7f070233;
    public static final int highlight_alpha_material_light = 0x7f070234;
    public static final int hint_alpha_material_dark = 0x7f070235;
    public static final int hint_alpha_material_light = 0x7f070236;
    public static final int hint_pressed_alpha_material_dark = 0x7f070237;
    public static final int hint_pressed_alpha_material_light = 0x7f070238;
    public static final int notification_action_icon_size = 0x7f070340;
    public static final int notification_content_margin_start = 0x7f070343;
    public static final int notification_large_icon_height = 0x7f070344;
    public static final int notification_large_icon_width = 0x7f070345;
    public static final int notification_main_column_padding_top = 0x7f070346;
    public static final int notification_media_narrow_margin = 0x7f070347;
    public static final int notification_right_icon_size = 0x7f070348;
    public static final int notification_small_icon_background_padding = 0x7f07034a;
    public static final int notification_small_icon_size_as_large = 0x7f07034b;
    public static final int notification_top_pad = 0x7f07034d;
    public static final int notification_top_pad_large_text = 0x7f07034e;
    /**
     * The tooltip_ group closes the file with eight consecutive low parts, 0x035f through 0x0366.
     * The group is declared in the same order as its values.
     */
    public static final int tooltip_corner_radius = 0x7f07035f;
    public static final int tooltip_horizontal_padding = 0x7f070360;
    public static final int tooltip_margin = 0x7f070361;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f070362;
    public static final int tooltip_precise_anchor_threshold = 0x7f070363;
    public static final int tooltip_vertical_padding = 0x7f070364;
    public static final int tooltip_y_offset_non_touch = 0x7f070365;
    /**
     * 0x7f070366 (2131166054 in decimal) is the largest value in the file. Its low part is 861
     * above the smallest abc_ entry, 0x0009, though the identifiers between them are not all used
     * here.
     */
    public static final int tooltip_y_offset_touch = 0x7f070366;

    /**
     * Private and empty, so no code outside the class can create an instance. Together with final
     * on the class, this leaves the static constants as the only way in. Nothing here runs when
     * the constants are read, because compile-time constants are copied into callers rather than
     * read from the class.
     */
    private R$dimen() {
    }
}
