/*
 * Maps drawable resource names to the integer ids the Android resource system uses to find those
 * drawables at run time. Every field is a public static final int set from a literal, so it is a
 * compile-time constant: code that reads one gets the number copied into its own class file
 * instead of reading this class at run time. Callers pass these ids to platform lookups such as
 * Resources.getDrawable, or to view setters such as setImageResource and setBackgroundResource.
 * The class holds no mutable state and has no call order to respect. Each value must match the
 * resource table packaged in the same build; an id with no entry in that table makes the lookup
 * throw Resources.NotFoundException.
 */
package com.bytedance.gromore;

/**
 * Holds 259 constants and no behavior. Being final, and having only the private constructor at the
 * end, it is never subclassed or instantiated and is only used through static field access. Fields
 * are listed in ascending character order of their names, and the ids rise in that same order, so
 * the last field carries the highest id.
 */
public final class R$drawable {
    /**
     * Worked example of the id layout: 0x7f070006 splits into the top byte 0x7f for the package,
     * the next byte 0x07 for the resource type, and the low 16 bits 0x0006 for the entry. In
     * decimal this is 127 × 2^24 + 7 × 2^16 + 6 = 2131165190. The top byte is below 0x80, so the
     * int is positive and needs no unsigned handling.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    /**
     * The entry number steps from 0x0009 on the line above to 0x000b here. The ids are not
     * consecutive, so no code may derive one drawable's id by adding an offset to another's;
     * always name the field.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
    public static final int abc_btn_colored_material = 0x7f07000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
    public static final int abc_btn_radio_material = 0x7f07000f;
    /**
     * Here the entry steps again, from 0x000f to 0x0011. From this field through abc_vector_test
     * the entries then run without a break from 0x0011 to 0x005b, 75 constants in all.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
    public static final int abc_cab_background_internal_bg = 0x7f070015;
    public static final int abc_cab_background_top_material = 0x7f070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
    public static final int abc_control_background_material = 0x7f070018;
    public static final int abc_dialog_material_background = 0x7f070019;
    public static final int abc_edit_text_material = 0x7f07001a;
    /**
     * Equality on these ints is how code tests which drawable an id names, for example a field
     * compared with ==. This compares only the numbers and says nothing about whether two loaded
     * Drawable objects are the same instance.
     */
    public static final int abc_ic_ab_back_material = 0x7f07001b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
    public static final int abc_ic_clear_material = 0x7f07001d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
    public static final int abc_ic_go_search_api_material = 0x7f07001f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
    public static final int abc_ic_menu_overflow_material = 0x7f070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_search_api_material = 0x7f070026;
    /**
     * Each field has its own id even where names differ only by a size suffix; the three star
     * fields here are 0x27, 0x28 and 0x29. Code that picks a size must select among the fields
     * rather than compute the id from a number.
     */
    public static final int abc_ic_star_black_16dp = 0x7f070027;
    public static final int abc_ic_star_black_36dp = 0x7f070028;
    public static final int abc_ic_star_black_48dp = 0x7f070029;
    public static final int abc_ic_star_half_black_16dp = 0x7f07002a;
    public static final int abc_ic_star_half_black_36dp = 0x7f07002b;
    public static final int abc_ic_star_half_black_48dp = 0x7f07002c;
    public static final int abc_ic_voice_search_api_material = 0x7f07002d;
    public static final int abc_item_background_holo_dark = 0x7f07002e;
    public static final int abc_item_background_holo_light = 0x7f07002f;
    public static final int abc_list_divider_material = 0x7f070030;
    public static final int abc_list_divider_mtrl_alpha = 0x7f070031;
    public static final int abc_list_focused_holo = 0x7f070032;
    public static final int abc_list_longpressed_holo = 0x7f070033;
    public static final int abc_list_pressed_holo_dark = 0x7f070034;
    public static final int abc_list_pressed_holo_light = 0x7f070035;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070039;
    public static final int abc_list_selector_holo_dark = 0x7f07003a;
    public static final int abc_list_selector_holo_light = 0x7f07003b;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;
    public static final int abc_popup_background_mtrl_mult = 0x7f07003d;
    /**
     * Because each constant is initialized with a literal, it can serve as a case label in a
     * switch over an int id, as can every other field here.
     */
    public static final int abc_ratingbar_indicator_material = 0x7f07003e;
    public static final int abc_ratingbar_material = 0x7f07003f;
    public static final int abc_ratingbar_small_material = 0x7f070040;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;
    public static final int abc_seekbar_thumb_material = 0x7f070046;
    public static final int abc_seekbar_tick_mark_material = 0x7f070047;
    public static final int abc_seekbar_track_material = 0x7f070048;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;
    public static final int abc_spinner_textfield_background_material = 0x7f07004a;
    public static final int abc_switch_thumb_material = 0x7f07004b;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;
    public static final int abc_tab_indicator_material = 0x7f07004d;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;
    public static final int abc_text_cursor_material = 0x7f07004f;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;
    public static final int abc_textfield_search_material = 0x7f07005a;
    /**
     * This is the highest entry in the first run, 0x005b; the next field starts a new run.
     */
    public static final int abc_vector_test = 0x7f07005b;
    /**
     * The entry jumps from 0x005b to 0x0067, a difference of 12, while the package and type bytes
     * stay 0x7f and 0x07.
     */
    public static final int bg_round_blue = 0x7f070067;
    public static final int bg_round_white = 0x7f070068;
    /**
     * The entry jumps from 0x0068 to 0x015c, 244 apart. The size of a gap has no effect on
     * lookups, since each id is resolved on its own against the packaged table.
     */
    public static final int live_loading_anim = 0x7f07015c;
    public static final int live_loading_background = 0x7f07015d;
    /**
     * The entries from this field through notify_panel_notification_icon_bg run unbroken from
     * 0x0163 to 0x016e, 12 constants.
     */
    public static final int notification_action_background = 0x7f070163;
    public static final int notification_bg = 0x7f070164;
    public static final int notification_bg_low = 0x7f070165;
    public static final int notification_bg_low_normal = 0x7f070166;
    public static final int notification_bg_low_pressed = 0x7f070167;
    public static final int notification_bg_normal = 0x7f070168;
    public static final int notification_bg_normal_pressed = 0x7f070169;
    public static final int notification_icon_background = 0x7f07016a;
    public static final int notification_template_icon_bg = 0x7f07016b;
    public static final int notification_template_icon_low_bg = 0x7f07016c;
    public static final int notification_tile_bg = 0x7f07016d;
    public static final int notify_panel_notification_icon_bg = 0x7f07016e;
    /**
     * The entry jumps from 0x016e to 0x0190. The two fields here are 0x0190 and 0x0191, and the
     * next run starts at 0x0193.
     */
    public static final int tooltip_frame_dark = 0x7f070190;
    public static final int tooltip_frame_light = 0x7f070191;
    /**
     * From this field to the last one, the entries run without a break from 0x0193 to 0x022f: 157
     * constants, one per line. Within this run, an id minus 0x7f070193 equals the field's position
     * counted from here; that relationship holds only inside this run.
     */
    public static final int tt_ad_download_progress_bar_horizontal = 0x7f070193;
    public static final int tt_ad_logo = 0x7f070194;
    public static final int tt_ad_logo_backup = 0x7f070195;
    public static final int tt_ad_logo_new = 0x7f070196;
    public static final int tt_ad_logo_small = 0x7f070197;
    public static final int tt_ad_skip_btn_bg = 0x7f070198;
    public static final int tt_adapter_baidu_logo = 0x7f070199;
    public static final int tt_adapter_gdt_logo = 0x7f07019a;
    public static final int tt_adapter_ks_logo = 0x7f07019b;
    public static final int tt_adl_action_bg = 0x7f07019c;
    public static final int tt_adl_action_new_bg = 0x7f07019d;
    public static final int tt_adl_download_progress_bar_horizontal = 0x7f07019e;
    public static final int tt_adl_download_progress_bar_horizontal_new = 0x7f07019f;
    public static final int tt_adl_install_action_bg = 0x7f0701a0;
    public static final int tt_app_detail_back_btn = 0x7f0701a1;
    public static final int tt_app_detail_black = 0x7f0701a2;
    public static final int tt_app_detail_info = 0x7f0701a3;
    public static final int tt_appdownloader_action_bg = 0x7f0701a4;
    public static final int tt_appdownloader_action_new_bg = 0x7f0701a5;
    public static final int tt_appdownloader_ad_detail_download_progress = 0x7f0701a6;
    public static final int tt_appdownloader_detail_download_success_bg = 0x7f0701a7;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f0701a8;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f0701a9;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f0701aa;
    /**
     * The four arrow fields take consecutive entries 0x01ab to 0x01ae in name order (down, left,
     * right, up), not in any order of direction.
     */
    public static final int tt_arrow_down = 0x7f0701ab;
    public static final int tt_arrow_left = 0x7f0701ac;
    public static final int tt_arrow_right = 0x7f0701ad;
    public static final int tt_arrow_up = 0x7f0701ae;
    public static final int tt_back_video = 0x7f0701af;
    public static final int tt_blue_hand = 0x7f0701b0;
    public static final int tt_browser_progress_style = 0x7f0701b1;
    public static final int tt_close_btn = 0x7f0701b2;
    public static final int tt_close_move_details_normal = 0x7f0701b3;
    public static final int tt_copy_privacy_url_btn = 0x7f0701b4;
    public static final int tt_coupon_bg = 0x7f0701b5;
    public static final int tt_dislike_icon = 0x7f0701b6;
    public static final int tt_dislike_icon2 = 0x7f0701b7;
    public static final int tt_dislike_icon_inter_night = 0x7f0701b8;
    public static final int tt_dislike_icon_night = 0x7f0701b9;
    public static final int tt_download_btn_bg = 0x7f0701ba;
    public static final int tt_download_dialog_btn_bg = 0x7f0701bb;
    public static final int tt_ecomm_page_backup_img = 0x7f0701bc;
    public static final int tt_ecomm_page_btn_bg = 0x7f0701bd;
    public static final int tt_ecomm_page_line = 0x7f0701be;
    public static final int tt_enlarge_video = 0x7f0701bf;
    public static final int tt_forward_video = 0x7f0701c0;
    public static final int tt_ic_back_light = 0x7f0701c1;
    public static final int tt_ic_top_again_bg = 0x7f0701c2;
    public static final int tt_ic_top_arrow_right = 0x7f0701c3;
    public static final int tt_icon_live_video = 0x7f0701c4;
    public static final int tt_im_fs_handle = 0x7f0701c5;
    public static final int tt_im_fs_tip = 0x7f0701c6;
    public static final int tt_live_ad_loading_btn_status = 0x7f0701c7;
    public static final int tt_live_ad_status_icon = 0x7f0701c8;
    public static final int tt_live_avatar_bg = 0x7f0701c9;
    public static final int tt_live_feed_status_icon = 0x7f0701ca;
    public static final int tt_live_icon_red = 0x7f0701cb;
    public static final int tt_live_loading = 0x7f0701cc;
    public static final int tt_live_video_loading_progress = 0x7f0701cd;
    public static final int tt_lu_backup_img = 0x7f0701ce;
    public static final int tt_mute = 0x7f0701cf;
    public static final int tt_new_pause_video = 0x7f0701d0;
    public static final int tt_new_play_video = 0x7f0701d1;
    public static final int tt_normalscreen_loading = 0x7f0701d2;
    public static final int tt_open_app_detail_download_btn_bg = 0x7f0701d3;
    public static final int tt_open_app_detail_list_item = 0x7f0701d4;
    public static final int tt_play_movebar_textpage = 0x7f0701d5;
    public static final int tt_playable_btn_bk = 0x7f0701d6;
    public static final int tt_playable_game_icon = 0x7f0701d7;
    /**
     * Entry 0x01d8 for the empty star and 0x01d9 for the full one follow from name order. A caller
     * switching between the two states must pass whichever field it means, because no rule here
     * links one value to the other.
     */
    public static final int tt_ratingbar_empty_star2 = 0x7f0701d8;
    public static final int tt_ratingbar_full_star2 = 0x7f0701d9;
    public static final int tt_refreshing_video_textpage = 0x7f0701da;
    public static final int tt_refreshing_video_textpage_normal = 0x7f0701db;
    public static final int tt_refreshing_video_textpage_pressed = 0x7f0701dc;
    public static final int tt_retain_gift = 0x7f0701dd;
    public static final int tt_reward_again_gift = 0x7f0701de;
    public static final int tt_reward_auth_gold_icon = 0x7f0701df;
    public static final int tt_reward_box_time_bg = 0x7f0701e0;
    public static final int tt_reward_browse_multi_icon = 0x7f0701e1;
    public static final int tt_reward_chest_box = 0x7f0701e2;
    public static final int tt_reward_chest_btn_bg = 0x7f0701e3;
    public static final int tt_reward_chest_gift2 = 0x7f0701e4;
    public static final int tt_reward_chest_gift_open2 = 0x7f0701e5;
    public static final int tt_reward_chest_tip = 0x7f0701e6;
    public static final int tt_reward_coin = 0x7f0701e7;
    public static final int tt_reward_dislike_icon = 0x7f0701e8;
    public static final int tt_reward_full_feedback = 0x7f0701e9;
    public static final int tt_reward_full_mute = 0x7f0701ea;
    public static final int tt_reward_full_unmute = 0x7f0701eb;
    public static final int tt_right_arrow = 0x7f0701ec;
    public static final int tt_saas_close = 0x7f0701ed;
    public static final int tt_shadow_fullscreen_top = 0x7f0701ee;
    public static final int tt_shop_page_red_bag = 0x7f0701ef;
    public static final int tt_shop_page_return = 0x7f0701f0;
    public static final int tt_shrink_fullscreen = 0x7f0701f1;
    public static final int tt_shrink_video = 0x7f0701f2;
    public static final int tt_skip_btn = 0x7f0701f3;
    /**
     * A caller that caches an id, for example in a saved view state, holds only this int. If the
     * packaged table and this class were later out of step, the cached number would not follow a
     * renamed field.
     */
    public static final int tt_splash_ad_backup_bg = 0x7f0701f4;
    public static final int tt_splash_ad_backup_btn_bg = 0x7f0701f5;
    public static final int tt_splash_arrow = 0x7f0701f6;
    public static final int tt_splash_card_btn_bg = 0x7f0701f7;
    public static final int tt_splash_card_close = 0x7f0701f8;
    public static final int tt_splash_card_feedback_bg = 0x7f0701f9;
    public static final int tt_splash_card_shake = 0x7f0701fa;
    public static final int tt_splash_click_bar_go = 0x7f0701fb;
    public static final int tt_splash_hand = 0x7f0701fc;
    public static final int tt_splash_hand2 = 0x7f0701fd;
    public static final int tt_splash_hand3 = 0x7f0701fe;
    public static final int tt_splash_mute = 0x7f0701ff;
    public static final int tt_splash_rock = 0x7f070200;
    public static final int tt_splash_shake_hand = 0x7f070201;
    public static final int tt_splash_slide_right_bg = 0x7f070202;
    public static final int tt_splash_slide_right_circle = 0x7f070203;
    /**
     * If a value here changes, any class that was compiled against the old value keeps the old
     * literal until it is compiled again. This is because the Java compiler inlines static final
     * constants that are initialized from literals.
     */
    public static final int tt_splash_slide_up_10 = 0x7f070204;
    public static final int tt_splash_slide_up_arrow = 0x7f070205;
    public static final int tt_splash_slide_up_bg = 0x7f070206;
    public static final int tt_splash_slide_up_circle = 0x7f070207;
    public static final int tt_splash_slide_up_finger = 0x7f070208;
    public static final int tt_splash_twist = 0x7f070209;
    public static final int tt_splash_unlock_btn_bg = 0x7f07020a;
    public static final int tt_splash_unlock_icon_empty = 0x7f07020b;
    public static final int tt_splash_unlock_image_arrow = 0x7f07020c;
    public static final int tt_splash_unlock_image_go = 0x7f07020d;
    public static final int tt_splash_unmute = 0x7f07020e;
    public static final int tt_star = 0x7f07020f;
    public static final int tt_star_empty_bg = 0x7f070210;
    public static final int tt_star_full_bg = 0x7f070211;
    public static final int tt_star_thick = 0x7f070212;
    public static final int tt_stop_movebar_textpage = 0x7f070213;
    public static final int tt_suggestion_logo = 0x7f070214;
    public static final int tt_tooltip_people = 0x7f070215;
    /**
     * Fields that share a prefix but differ in suffix each carry their own id. The back, close,
     * logo, muted, rating star and unmuted entries here are 0x0216 to 0x021b in name order.
     */
    public static final int tt_ugen_back = 0x7f070216;
    public static final int tt_ugen_close = 0x7f070217;
    public static final int tt_ugen_logo = 0x7f070218;
    public static final int tt_ugen_muted = 0x7f070219;
    public static final int tt_ugen_rating_star = 0x7f07021a;
    public static final int tt_ugen_unmuted = 0x7f07021b;
    public static final int tt_unmute = 0x7f07021c;
    public static final int tt_user = 0x7f07021d;
    public static final int tt_video_close_drawable = 0x7f07021e;
    public static final int tt_video_loading_progress_bar = 0x7f07021f;
    public static final int tt_white_hand = 0x7f070220;
    public static final int tt_white_righterbackicon_titlebar = 0x7f070221;
    public static final int tt_white_slide_up = 0x7f070222;
    public static final int tt_wriggle_union = 0x7f070223;
    public static final int tt_wriggle_union_white = 0x7f070224;
    /**
     * The fields that start with ttdownloader come after every field that starts with tt_ because
     * the character '_' (0x5F) sorts below 'd' (0x64). This keeps the ascending-name order that
     * the ids follow.
     */
    public static final int ttdownloader_bg_appinfo_btn = 0x7f070225;
    public static final int ttdownloader_bg_appinfo_dialog = 0x7f070226;
    public static final int ttdownloader_bg_button_blue_corner = 0x7f070227;
    /**
     * The two fields that differ only by a trailing 1 or 2 take adjacent entries, 0x0228 and
     * 0x0229. The suffix is part of the name and is not an offset into the ids.
     */
    public static final int ttdownloader_bg_kllk_btn1 = 0x7f070228;
    public static final int ttdownloader_bg_kllk_btn2 = 0x7f070229;
    public static final int ttdownloader_bg_transparent = 0x7f07022a;
    public static final int ttdownloader_bg_white_corner = 0x7f07022b;
    public static final int ttdownloader_dash_line = 0x7f07022c;
    public static final int ttdownloader_icon_back_arrow = 0x7f07022d;
    public static final int ttdownloader_icon_download = 0x7f07022e;
    /**
     * This is the last and highest id: entry 0x022f, which is 559. In full it is 127 × 2^24 + 7 ×
     * 2^16 + 559 = 2131165743. Any range check over this class's ids would span 0x7f070006 to
     * 0x7f07022f, with gaps inside.
     */
    public static final int ttdownloader_icon_yes = 0x7f07022f;

    /**
     * Private and empty, so no instance can be created from outside the class. All access goes
     * through the static fields above.
     */
    private R$drawable() {
    }
}
