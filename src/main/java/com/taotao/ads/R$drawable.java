/*
 * Maps drawable names to fixed int identifiers. Each public static final field pairs one name with
 * one int, and the private constructor leaves the class without instances, so it serves only as a
 * namespace of constants. No method runs and no state changes: a caller reads a field such as
 * R$drawable.tt_close_btn and hands the int to whatever code resolves drawables. Fields are sorted
 * by name in character-code order, and the values rise in that same order, so every value here is
 * distinct. Because each initializer is a compile-time constant, javac copies the number into
 * every class that reads it instead of loading it from here.
 */
package com.taotao.ads;

/**
 * Declared final and given only a private constructor, so code outside it can neither subclass nor
 * instantiate it. The dollar sign is an ordinary identifier character in Java, so other code names
 * this type as R$drawable. Every field is a constant variable, so a field can serve as a case
 * label in a switch over an int. Changing a value here without recompiling the readers leaves the
 * old number copied into them.
 */
public final class R$drawable {
    /**
     * The abc_ run covers 86 fields, from this one to abc_vector_test, with the values 2131165190
     * through 2131165275. Since 2131165275 minus 2131165190 is 85, each field is exactly one above
     * the field before, so no unused number sits between two neighbours in this range.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_material_anim = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int abc_ic_star_black_16dp = 2131165223;
    public static final int abc_ic_star_black_36dp = 2131165224;
    public static final int abc_ic_star_black_48dp = 2131165225;
    public static final int abc_ic_star_half_black_16dp = 2131165226;
    public static final int abc_ic_star_half_black_36dp = 2131165227;
    public static final int abc_ic_star_half_black_48dp = 2131165228;
    public static final int abc_ic_voice_search_api_material = 2131165229;
    public static final int abc_item_background_holo_dark = 2131165230;
    public static final int abc_item_background_holo_light = 2131165231;
    public static final int abc_list_divider_material = 2131165232;
    public static final int abc_list_divider_mtrl_alpha = 2131165233;
    public static final int abc_list_focused_holo = 2131165234;
    public static final int abc_list_longpressed_holo = 2131165235;
    public static final int abc_list_pressed_holo_dark = 2131165236;
    public static final int abc_list_pressed_holo_light = 2131165237;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
    public static final int abc_list_selector_background_transition_holo_light = 2131165239;
    public static final int abc_list_selector_disabled_holo_dark = 2131165240;
    public static final int abc_list_selector_disabled_holo_light = 2131165241;
    public static final int abc_list_selector_holo_dark = 2131165242;
    public static final int abc_list_selector_holo_light = 2131165243;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
    public static final int abc_popup_background_mtrl_mult = 2131165245;
    public static final int abc_ratingbar_indicator_material = 2131165246;
    public static final int abc_ratingbar_material = 2131165247;
    public static final int abc_ratingbar_small_material = 2131165248;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;
    public static final int abc_seekbar_thumb_material = 2131165254;
    public static final int abc_seekbar_tick_mark_material = 2131165255;
    public static final int abc_seekbar_track_material = 2131165256;
    public static final int abc_spinner_mtrl_am_alpha = 2131165257;
    public static final int abc_spinner_textfield_background_material = 2131165258;
    public static final int abc_switch_thumb_material = 2131165259;
    public static final int abc_switch_track_mtrl_alpha = 2131165260;
    public static final int abc_tab_indicator_material = 2131165261;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;
    public static final int abc_text_cursor_material = 2131165263;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
    public static final int abc_textfield_search_material = 2131165274;
    /**
     * Ends the unbroken abc_ run. The next field, bg_btn_cancel, is 2131165279, four higher, so
     * 2131165276 to 2131165278 belong to no field of this class.
     */
    public static final int abc_vector_test = 2131165275;
    /**
     * The bg_ fields do not form one run. 2131165279 and 2131165280 are adjacent, then
     * bg_privacy_dialog jumps six higher to 2131165286, and bg_round_blue and bg_round_white
     * continue at 2131165287 and 2131165288.
     */
    public static final int bg_btn_cancel = 2131165279;
    public static final int bg_btn_ok = 2131165280;
    public static final int bg_privacy_dialog = 2131165286;
    public static final int bg_round_blue = 2131165287;
    public static final int bg_round_white = 2131165288;
    /**
     * Sorting is by character code, not by word. btn_checkbox_checked_mtrl comes before
     * btn_checkbox_checked_to_unchecked_mtrl_animation because 'm' precedes 't' at the first
     * position where they differ, and the values follow that order, 2131165366 then 2131165367.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165366;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165367;
    public static final int btn_checkbox_unchecked_mtrl = 2131165368;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165369;
    /**
     * The btn_radio_ block starts at 2131165391, 22 above
     * btn_checkbox_unchecked_to_checked_mtrl_animation at 2131165369, and then runs through four
     * consecutive values up to 2131165394.
     */
    public static final int btn_radio_off_mtrl = 2131165391;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165392;
    public static final int btn_radio_on_mtrl = 2131165393;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165394;
    /**
     * The three download_confirm_ values, 2131165407 to 2131165409, are consecutive. Like every
     * field here, each is a plain int, so the compiler cannot tell a drawable id from any other
     * int and accepts one wherever an int is expected.
     */
    public static final int download_confirm_background_confirm = 2131165407;
    public static final int download_confirm_background_landscape = 2131165408;
    public static final int download_confirm_background_portrait = 2131165409;
    /**
     * The two gdt_ values, 2131165425 and 2131165426, sit 16 above
     * download_confirm_background_portrait. As with every field, no instance is needed to read
     * them.
     */
    public static final int gdt_ic_express_pause = 2131165425;
    public static final int gdt_ic_express_play = 2131165426;
    public static final int ic_download_confirm_close = 2131165435;
    /**
     * The icon_ names are spread out. icon_apk and icon_back are 2131165454 and 2131165455, while
     * icon_text at 2131165516 and icon_video at 2131165518 leave 2131165517 without a field in
     * this class.
     */
    public static final int icon_apk = 2131165454;
    public static final int icon_back = 2131165455;
    public static final int icon_html = 2131165472;
    public static final int icon_image = 2131165473;
    public static final int icon_music = 2131165486;
    public static final int icon_other = 2131165487;
    public static final int icon_text = 2131165516;
    public static final int icon_video = 2131165518;
    /**
     * live_loading_anim precedes live_loading_background because 'a' sorts before 'b', giving the
     * adjacent values 2131165532 and 2131165533.
     */
    public static final int live_loading_anim = 2131165532;
    public static final int live_loading_background = 2131165533;
    /**
     * The twelve notification_ and notify_ fields from here to notify_panel_notification_icon_bg
     * take the consecutive values 2131165539 through 2131165550. notification_ sorts before
     * notify_ because, after the shared "notif", 'i' precedes 'y'.
     */
    public static final int notification_action_background = 2131165539;
    public static final int notification_bg = 2131165540;
    public static final int notification_bg_low = 2131165541;
    public static final int notification_bg_low_normal = 2131165542;
    public static final int notification_bg_low_pressed = 2131165543;
    public static final int notification_bg_normal = 2131165544;
    public static final int notification_bg_normal_pressed = 2131165545;
    public static final int notification_icon_background = 2131165546;
    public static final int notification_template_icon_bg = 2131165547;
    public static final int notification_template_icon_low_bg = 2131165548;
    public static final int notification_tile_bg = 2131165549;
    public static final int notify_panel_notification_icon_bg = 2131165550;
    /**
     * toast_background at 2131165583 is followed directly by tooltip_frame_dark and
     * tooltip_frame_light at 2131165584 and 2131165585. "dark" sorts before "light" because 'd'
     * precedes 'l'.
     */
    public static final int toast_background = 2131165583;
    public static final int tooltip_frame_dark = 2131165584;
    public static final int tooltip_frame_light = 2131165585;
    /**
     * From here through ttdownloader_icon_yes, the 157 fields hold the unbroken values 2131165587
     * to 2131165743, since 2131165743 minus 2131165587 plus one is 157. The tt_ and ttdownloader_
     * names therefore share a single run with no spare numbers between neighbours.
     */
    public static final int tt_ad_download_progress_bar_horizontal = 2131165587;
    public static final int tt_ad_logo = 2131165588;
    public static final int tt_ad_logo_backup = 2131165589;
    public static final int tt_ad_logo_new = 2131165590;
    public static final int tt_ad_logo_small = 2131165591;
    public static final int tt_ad_skip_btn_bg = 2131165592;
    /**
     * Underscore has code 95 and 'a' has code 97. That is why tt_ad_skip_btn_bg at 2131165592
     * precedes tt_adapter_baidu_logo at 2131165593, even though both begin with "tt_ad".
     */
    public static final int tt_adapter_baidu_logo = 2131165593;
    public static final int tt_adapter_gdt_logo = 2131165594;
    public static final int tt_adapter_ks_logo = 2131165595;
    public static final int tt_adl_action_bg = 2131165596;
    public static final int tt_adl_action_new_bg = 2131165597;
    public static final int tt_adl_download_progress_bar_horizontal = 2131165598;
    public static final int tt_adl_download_progress_bar_horizontal_new = 2131165599;
    public static final int tt_adl_install_action_bg = 2131165600;
    public static final int tt_app_detail_back_btn = 2131165601;
    public static final int tt_app_detail_black = 2131165602;
    public static final int tt_app_detail_info = 2131165603;
    public static final int tt_appdownloader_action_bg = 2131165604;
    public static final int tt_appdownloader_action_new_bg = 2131165605;
    public static final int tt_appdownloader_ad_detail_download_progress = 2131165606;
    public static final int tt_appdownloader_detail_download_success_bg = 2131165607;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 2131165608;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131165609;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131165610;
    public static final int tt_arrow_down = 2131165611;
    public static final int tt_arrow_left = 2131165612;
    public static final int tt_arrow_right = 2131165613;
    public static final int tt_arrow_up = 2131165614;
    public static final int tt_back_video = 2131165615;
    public static final int tt_blue_hand = 2131165616;
    public static final int tt_browser_progress_style = 2131165617;
    public static final int tt_close_btn = 2131165618;
    public static final int tt_close_move_details_normal = 2131165619;
    public static final int tt_copy_privacy_url_btn = 2131165620;
    public static final int tt_coupon_bg = 2131165621;
    public static final int tt_dislike_icon = 2131165622;
    /**
     * Digits sort before underscore ('2' is code 50 against 95). So tt_dislike_icon2 at 2131165623
     * lands between tt_dislike_icon at 2131165622 and tt_dislike_icon_inter_night at 2131165624.
     */
    public static final int tt_dislike_icon2 = 2131165623;
    public static final int tt_dislike_icon_inter_night = 2131165624;
    public static final int tt_dislike_icon_night = 2131165625;
    public static final int tt_download_btn_bg = 2131165626;
    public static final int tt_download_dialog_btn_bg = 2131165627;
    public static final int tt_ecomm_page_backup_img = 2131165628;
    public static final int tt_ecomm_page_btn_bg = 2131165629;
    public static final int tt_ecomm_page_line = 2131165630;
    public static final int tt_enlarge_video = 2131165631;
    public static final int tt_forward_video = 2131165632;
    public static final int tt_ic_back_light = 2131165633;
    public static final int tt_ic_top_again_bg = 2131165634;
    public static final int tt_ic_top_arrow_right = 2131165635;
    public static final int tt_icon_live_video = 2131165636;
    public static final int tt_im_fs_handle = 2131165637;
    public static final int tt_im_fs_tip = 2131165638;
    public static final int tt_live_ad_loading_btn_status = 2131165639;
    public static final int tt_live_ad_status_icon = 2131165640;
    public static final int tt_live_avatar_bg = 2131165641;
    public static final int tt_live_feed_status_icon = 2131165642;
    public static final int tt_live_icon_red = 2131165643;
    public static final int tt_live_loading = 2131165644;
    public static final int tt_live_video_loading_progress = 2131165645;
    public static final int tt_lu_backup_img = 2131165646;
    public static final int tt_mute = 2131165647;
    public static final int tt_new_pause_video = 2131165648;
    public static final int tt_new_play_video = 2131165649;
    public static final int tt_normalscreen_loading = 2131165650;
    public static final int tt_open_app_detail_download_btn_bg = 2131165651;
    public static final int tt_open_app_detail_list_item = 2131165652;
    public static final int tt_play_movebar_textpage = 2131165653;
    public static final int tt_playable_btn_bk = 2131165654;
    public static final int tt_playable_game_icon = 2131165655;
    public static final int tt_ratingbar_empty_star2 = 2131165656;
    public static final int tt_ratingbar_full_star2 = 2131165657;
    public static final int tt_refreshing_video_textpage = 2131165658;
    public static final int tt_refreshing_video_textpage_normal = 2131165659;
    public static final int tt_refreshing_video_textpage_pressed = 2131165660;
    public static final int tt_retain_gift = 2131165661;
    public static final int tt_reward_again_gift = 2131165662;
    public static final int tt_reward_auth_gold_icon = 2131165663;
    public static final int tt_reward_box_time_bg = 2131165664;
    public static final int tt_reward_browse_multi_icon = 2131165665;
    public static final int tt_reward_chest_box = 2131165666;
    public static final int tt_reward_chest_btn_bg = 2131165667;
    public static final int tt_reward_chest_gift2 = 2131165668;
    public static final int tt_reward_chest_gift_open2 = 2131165669;
    public static final int tt_reward_chest_tip = 2131165670;
    public static final int tt_reward_coin = 2131165671;
    public static final int tt_reward_dislike_icon = 2131165672;
    public static final int tt_reward_full_feedback = 2131165673;
    public static final int tt_reward_full_mute = 2131165674;
    public static final int tt_reward_full_unmute = 2131165675;
    public static final int tt_right_arrow = 2131165676;
    public static final int tt_saas_close = 2131165677;
    public static final int tt_shadow_fullscreen_top = 2131165678;
    public static final int tt_shop_page_red_bag = 2131165679;
    public static final int tt_shop_page_return = 2131165680;
    public static final int tt_shrink_fullscreen = 2131165681;
    public static final int tt_shrink_video = 2131165682;
    public static final int tt_skip_btn = 2131165683;
    public static final int tt_splash_ad_backup_bg = 2131165684;
    public static final int tt_splash_ad_backup_btn_bg = 2131165685;
    public static final int tt_splash_arrow = 2131165686;
    public static final int tt_splash_card_btn_bg = 2131165687;
    public static final int tt_splash_card_close = 2131165688;
    public static final int tt_splash_card_feedback_bg = 2131165689;
    public static final int tt_splash_card_shake = 2131165690;
    public static final int tt_splash_click_bar_go = 2131165691;
    public static final int tt_splash_hand = 2131165692;
    public static final int tt_splash_hand2 = 2131165693;
    public static final int tt_splash_hand3 = 2131165694;
    public static final int tt_splash_mute = 2131165695;
    public static final int tt_splash_rock = 2131165696;
    public static final int tt_splash_shake_hand = 2131165697;
    public static final int tt_splash_slide_right_bg = 2131165698;
    public static final int tt_splash_slide_right_circle = 2131165699;
    /**
     * tt_splash_slide_up_10 precedes tt_splash_slide_up_arrow because '1' sorts before 'a', which
     * gives 2131165700 and then 2131165701.
     */
    public static final int tt_splash_slide_up_10 = 2131165700;
    public static final int tt_splash_slide_up_arrow = 2131165701;
    public static final int tt_splash_slide_up_bg = 2131165702;
    public static final int tt_splash_slide_up_circle = 2131165703;
    public static final int tt_splash_slide_up_finger = 2131165704;
    public static final int tt_splash_twist = 2131165705;
    public static final int tt_splash_unlock_btn_bg = 2131165706;
    public static final int tt_splash_unlock_icon_empty = 2131165707;
    public static final int tt_splash_unlock_image_arrow = 2131165708;
    public static final int tt_splash_unlock_image_go = 2131165709;
    public static final int tt_splash_unmute = 2131165710;
    /**
     * A name that is a prefix of another sorts first. tt_star at 2131165711 comes just before
     * tt_star_empty_bg at 2131165712, and tt_star_thick follows tt_star_full_bg because 't' comes
     * after 'f'.
     */
    public static final int tt_star = 2131165711;
    public static final int tt_star_empty_bg = 2131165712;
    public static final int tt_star_full_bg = 2131165713;
    public static final int tt_star_thick = 2131165714;
    public static final int tt_stop_movebar_textpage = 2131165715;
    public static final int tt_suggestion_logo = 2131165716;
    public static final int tt_tooltip_people = 2131165717;
    public static final int tt_ugen_back = 2131165718;
    public static final int tt_ugen_close = 2131165719;
    public static final int tt_ugen_logo = 2131165720;
    public static final int tt_ugen_muted = 2131165721;
    public static final int tt_ugen_rating_star = 2131165722;
    public static final int tt_ugen_unmuted = 2131165723;
    public static final int tt_unmute = 2131165724;
    public static final int tt_user = 2131165725;
    public static final int tt_video_close_drawable = 2131165726;
    public static final int tt_video_loading_progress_bar = 2131165727;
    public static final int tt_white_hand = 2131165728;
    public static final int tt_white_righterbackicon_titlebar = 2131165729;
    public static final int tt_white_slide_up = 2131165730;
    public static final int tt_wriggle_union = 2131165731;
    public static final int tt_wriggle_union_white = 2131165732;
    /**
     * ttdownloader_ follows every tt_ name because underscore (95) sorts before 'd' (100). Its
     * first value, 2131165733, is one above tt_wriggle_union_white at 2131165732.
     */
    public static final int ttdownloader_bg_appinfo_btn = 2131165733;
    public static final int ttdownloader_bg_appinfo_dialog = 2131165734;
    public static final int ttdownloader_bg_button_blue_corner = 2131165735;
    public static final int ttdownloader_bg_kllk_btn1 = 2131165736;
    public static final int ttdownloader_bg_kllk_btn2 = 2131165737;
    public static final int ttdownloader_bg_transparent = 2131165738;
    public static final int ttdownloader_bg_white_corner = 2131165739;
    public static final int ttdownloader_dash_line = 2131165740;
    public static final int ttdownloader_icon_back_arrow = 2131165741;
    public static final int ttdownloader_icon_download = 2131165742;
    /**
     * Holds the highest value in the class. A name sorting after it would need 2131165744 or more
     * to continue the ascending pattern the other fields follow.
     */
    public static final int ttdownloader_icon_yes = 2131165743;

    /**
     * This empty private constructor is the only constructor, so no code outside the class can
     * create an instance. Every field is static and is read through the class name.
     */
    private R$drawable() {
    }
}
