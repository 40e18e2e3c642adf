/*
 * Holds named int constants that identify drawable resources: images, icons, selectors,
 * backgrounds and animated vectors that views and libraries can reference by id. Each field is a
 * public static final int set from a literal, so Java treats it as a compile-time constant. Code
 * that reads one gets the number copied into its own class file, and it can use the field as a
 * switch case label. The class keeps no state and has no behaviour, so the fields are its only
 * use. Each value is distinct, and the values rise strictly in declaration order, which also
 * matches the alphabetical order of the field names.
 */
package com.brirenia.customcamera;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated and serves purely as a namespace for the constants. Callers refer to a field
 * through the class, passing the int to Android resource lookups instead of hard-coding the
 * number.
 */
public final class R$drawable {
    /**
     * Because this is a constant variable, compiled callers keep the literal 2131230850 rather
     * than reading this field at run time. If a value here changes, every class that uses it must
     * be recompiled, or it will go on using the old number.
     */
    public static final int _loading_layout_button = 2131230850;
    /**
     * The next field is 2131230853, two above this one, so the ids are not contiguous. Code must
     * never reach a neighbouring drawable by adding 1 to an id; it must name the field it wants.
     */
    public static final int _xpopup_round3_bg = 2131230851;
    public static final int _xpopup_shadow = 2131230853;
    /**
     * From here through abc_vector_test the ids form one unbroken run: 2131230854 up to 2131230932
     * is 79 values for 79 fields. Each field is exactly one more than the one before it.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230854;
    public static final int abc_action_bar_item_background_material = 2131230855;
    public static final int abc_btn_borderless_material = 2131230856;
    public static final int abc_btn_check_material = 2131230857;
    public static final int abc_btn_check_material_anim = 2131230858;
    /**
     * This pair, and the radio and switch pairs below, differ only in their numeric name suffix.
     * The ids still follow the same strict ordering, so the suffix carries no meaning for the id
     * itself.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230859;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230860;
    public static final int abc_btn_colored_material = 2131230861;
    public static final int abc_btn_default_mtrl_shape = 2131230862;
    public static final int abc_btn_radio_material = 2131230863;
    public static final int abc_btn_radio_material_anim = 2131230864;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230865;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230866;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230867;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230868;
    public static final int abc_cab_background_internal_bg = 2131230869;
    public static final int abc_cab_background_top_material = 2131230870;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230871;
    public static final int abc_control_background_material = 2131230872;
    public static final int abc_dialog_material_background = 2131230873;
    public static final int abc_edit_text_material = 2131230874;
    public static final int abc_ic_ab_back_material = 2131230875;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230876;
    public static final int abc_ic_clear_material = 2131230877;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230878;
    public static final int abc_ic_go_search_api_material = 2131230879;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230880;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230881;
    public static final int abc_ic_menu_overflow_material = 2131230882;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230883;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230884;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230885;
    public static final int abc_ic_search_api_material = 2131230886;
    public static final int abc_ic_voice_search_api_material = 2131230887;
    public static final int abc_item_background_holo_dark = 2131230888;
    public static final int abc_item_background_holo_light = 2131230889;
    public static final int abc_list_divider_material = 2131230890;
    public static final int abc_list_divider_mtrl_alpha = 2131230891;
    public static final int abc_list_focused_holo = 2131230892;
    public static final int abc_list_longpressed_holo = 2131230893;
    public static final int abc_list_pressed_holo_dark = 2131230894;
    public static final int abc_list_pressed_holo_light = 2131230895;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230896;
    public static final int abc_list_selector_background_transition_holo_light = 2131230897;
    public static final int abc_list_selector_disabled_holo_dark = 2131230898;
    public static final int abc_list_selector_disabled_holo_light = 2131230899;
    public static final int abc_list_selector_holo_dark = 2131230900;
    public static final int abc_list_selector_holo_light = 2131230901;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230902;
    public static final int abc_popup_background_mtrl_mult = 2131230903;
    public static final int abc_ratingbar_indicator_material = 2131230904;
    public static final int abc_ratingbar_material = 2131230905;
    public static final int abc_ratingbar_small_material = 2131230906;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230907;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230908;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230909;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230910;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230911;
    public static final int abc_seekbar_thumb_material = 2131230912;
    public static final int abc_seekbar_tick_mark_material = 2131230913;
    public static final int abc_seekbar_track_material = 2131230914;
    public static final int abc_spinner_mtrl_am_alpha = 2131230915;
    public static final int abc_spinner_textfield_background_material = 2131230916;
    public static final int abc_star_black_48dp = 2131230917;
    public static final int abc_star_half_black_48dp = 2131230918;
    public static final int abc_switch_thumb_material = 2131230919;
    public static final int abc_switch_track_mtrl_alpha = 2131230920;
    public static final int abc_tab_indicator_material = 2131230921;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230922;
    public static final int abc_text_cursor_material = 2131230923;
    public static final int abc_text_select_handle_left_mtrl = 2131230924;
    public static final int abc_text_select_handle_middle_mtrl = 2131230925;
    public static final int abc_text_select_handle_right_mtrl = 2131230926;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230927;
    public static final int abc_textfield_default_mtrl_alpha = 2131230928;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230929;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230930;
    public static final int abc_textfield_search_material = 2131230931;
    /**
     * This field closes the unbroken run at 2131230932. The next field starts at 2131230940, a gap
     * of 8, so arithmetic across this boundary would land on a number that no field here holds.
     */
    public static final int abc_vector_test = 2131230932;
    /**
     * The two app logo fields that follow sit on adjacent ids, 2131230940 and 2131230941. That
     * spacing belongs to this generated table, and nothing in the class promises it to callers.
     */
    public static final int app_fitdock_logo_transparent = 2131230940;
    public static final int app_letsfit_logo_transparent = 2131230941;
    /**
     * The show and hide entries use neighbouring ids. A toggle that swaps between them should
     * still name each field explicitly and not derive one id from the other.
     */
    public static final int avd_hide_password = 2131230945;
    public static final int avd_show_password = 2131230946;
    public static final int brvah_sample_footer_loading = 2131230958;
    public static final int brvah_sample_footer_loading_progress = 2131230959;
    public static final int btn_checkbox_checked_mtrl = 2131230960;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230961;
    public static final int btn_checkbox_unchecked_mtrl = 2131230962;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230963;
    public static final int btn_radio_off_mtrl = 2131230965;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230966;
    public static final int btn_radio_on_mtrl = 2131230967;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230968;
    /**
     * The camera entries run contiguously from 2131230971 to 2131230981: eleven fields, counting
     * cancel, which sorts right after camera_selector by name. The normal, pressed and selector
     * variants are separate ids, so a view given one of them gets only that drawable.
     */
    public static final int camera_change = 2131230971;
    public static final int camera_config = 2131230972;
    public static final int camera_flash_auto = 2131230973;
    public static final int camera_flash_light = 2131230974;
    public static final int camera_flash_off = 2131230975;
    public static final int camera_flash_on = 2131230976;
    public static final int camera_normal = 2131230977;
    public static final int camera_normal_new = 2131230978;
    public static final int camera_pressed = 2131230979;
    public static final int camera_selector = 2131230980;
    public static final int cancel = 2131230981;
    /**
     * The id jumps from 2131230981 to 2131231007, a gap of 26, before the common_ group begins.
     * The 19 common_ fields then run unbroken to 2131231025.
     */
    public static final int common_full_open_on_phone = 2131231007;
    public static final int common_google_signin_btn_icon_dark = 2131231008;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231009;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231010;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231011;
    public static final int common_google_signin_btn_icon_disabled = 2131231012;
    public static final int common_google_signin_btn_icon_light = 2131231013;
    public static final int common_google_signin_btn_icon_light_focused = 2131231014;
    public static final int common_google_signin_btn_icon_light_normal = 2131231015;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231016;
    public static final int common_google_signin_btn_text_dark = 2131231017;
    public static final int common_google_signin_btn_text_dark_focused = 2131231018;
    public static final int common_google_signin_btn_text_dark_normal = 2131231019;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231020;
    public static final int common_google_signin_btn_text_disabled = 2131231021;
    public static final int common_google_signin_btn_text_light = 2131231022;
    public static final int common_google_signin_btn_text_light_focused = 2131231023;
    public static final int common_google_signin_btn_text_light_normal = 2131231024;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231025;
    /**
     * The design_ entries occupy 2131231037 to 2131231041 with no gaps. Like every field here,
     * each is a fixed int that compiled callers have already inlined.
     */
    public static final int design_fab_background = 2131231037;
    public static final int design_ic_visibility = 2131231038;
    public static final int design_ic_visibility_off = 2131231039;
    public static final int design_password_eye = 2131231040;
    public static final int design_snackbar_background = 2131231041;
    public static final int focus = 2131231054;
    public static final int gl_ic_return_camera = 2131231055;
    public static final int googleg_disabled_color_18 = 2131231056;
    public static final int googleg_standard_color_18 = 2131231057;
    /**
     * The four signal entries hold consecutive ids, 2131231069 to 2131231072. Code that picks one
     * by a level from 0 to 3 as ic__signal_00 + level would depend on this spacing, which nothing
     * in the class guarantees, so mapping each level to its field explicitly avoids that coupling.
     */
    public static final int ic__signal_00 = 2131231069;
    public static final int ic__signal_01 = 2131231070;
    public static final int ic__signal_02 = 2131231071;
    public static final int ic__signal_03 = 2131231072;
    public static final int ic_back_black = 2131231077;
    public static final int ic_bg_photo_back = 2131231081;
    /**
     * The three flash fields and the switch-camera field are consecutive, 2131231100 to
     * 2131231103. They sit 19 below ic_clock_black_24dp at 2131231104... correction:
     * ic_clock_black_24dp directly follows at 2131231104, while ic_bg_photo_back above sits 19
     * lower at 2131231081.
     */
    public static final int ic_camera_top_bar_flash_auto_normal = 2131231100;
    public static final int ic_camera_top_bar_flash_off_normal = 2131231101;
    public static final int ic_camera_top_bar_flash_torch_normal = 2131231102;
    public static final int ic_camera_top_bar_sw_camera_normal = 2131231103;
    public static final int ic_clock_black_24dp = 2131231104;
    public static final int ic_keyboard_black_24dp = 2131231154;
    public static final int ic_launcher_background = 2131231155;
    public static final int ic_launcher_foreground = 2131231156;
    public static final int ic_mtrl_checked_circle = 2131231160;
    public static final int ic_mtrl_chip_checked_black = 2131231161;
    public static final int ic_mtrl_chip_checked_circle = 2131231162;
    public static final int ic_mtrl_chip_close_circle = 2131231163;
    public static final int ic_popup_dialog_close = 2131231181;
    public static final int ic_turnback = 2131231223;
    public static final int icon_frame_none = 2131231233;
    /**
     * The thumb, disabled-thumb and thumb-selector entries are three distinct ids. Setting one
     * does not bring in the others, even though a selector normally refers to its state drawables.
     */
    public static final int ios_thumb = 2131231238;
    public static final int ios_thumb_disable = 2131231239;
    public static final int ios_thumb_selector = 2131231240;
    public static final int ksw_md_thumb = 2131231241;
    /**
     * The name ends in a digit, but nothing here links it to any other field. Its id, 2131231250,
     * is simply the next in sort order after ksw_md_thumb at 2131231241.
     */
    public static final int marker2 = 2131231250;
    public static final int material_cursor_drawable = 2131231251;
    public static final int material_ic_calendar_black_24dp = 2131231252;
    public static final int material_ic_clear_black_24dp = 2131231253;
    public static final int material_ic_edit_black_24dp = 2131231254;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231255;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231256;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231257;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231258;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231259;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231260;
    /**
     * The mtrl_ fields run unbroken from 2131231262 to 2131231271, one id per field. This holds
     * even though mtrl_popupmenu_background and its _dark variant differ only by a suffix.
     */
    public static final int mtrl_dialog_background = 2131231262;
    public static final int mtrl_dropdown_arrow = 2131231263;
    public static final int mtrl_ic_arrow_drop_down = 2131231264;
    public static final int mtrl_ic_arrow_drop_up = 2131231265;
    public static final int mtrl_ic_cancel = 2131231266;
    public static final int mtrl_ic_error = 2131231267;
    public static final int mtrl_navigation_bar_item_background = 2131231268;
    public static final int mtrl_popupmenu_background = 2131231269;
    public static final int mtrl_popupmenu_background_dark = 2131231270;
    public static final int mtrl_tabs_default_indicator = 2131231271;
    public static final int navigation_empty_icon = 2131231272;
    /**
     * The notification_ and notify_ fields occupy one unbroken span, 2131231277 to 2131231288. The
     * low, normal and pressed variants are each their own constant.
     */
    public static final int notification_action_background = 2131231277;
    public static final int notification_bg = 2131231278;
    public static final int notification_bg_low = 2131231279;
    public static final int notification_bg_low_normal = 2131231280;
    public static final int notification_bg_low_pressed = 2131231281;
    public static final int notification_bg_normal = 2131231282;
    public static final int notification_bg_normal_pressed = 2131231283;
    public static final int notification_icon_background = 2131231284;
    public static final int notification_template_icon_bg = 2131231285;
    public static final int notification_template_icon_low_bg = 2131231286;
    public static final int notification_tile_bg = 2131231287;
    public static final int notify_panel_notification_icon_bg = 2131231288;
    /**
     * The short names ok and cancel are ordinary fields with the same constant rules as the rest.
     * The value 2131231289 continues straight on from notify_panel_notification_icon_bg.
     */
    public static final int ok = 2131231289;
    public static final int popup_dialog_bg = 2131231302;
    /**
     * This is the largest jump in the file: 2131231656 minus 2131231302, the value of
     * popup_dialog_bg, is 354. Any code that treats the ids as a dense range would break badly
     * here.
     */
    public static final int test_custom_background = 2131231656;
    public static final int toast_bg_shape = 2131231658;
    public static final int toast_frame_style = 2131231659;
    public static final int tooltip_frame_dark = 2131231660;
    /**
     * This is the highest value in the class. Every id lies between 2131230850 and 2131231661, a
     * spread of 811. The top value is still 16,251,986 below Integer.MAX_VALUE, so each literal
     * fits a positive int without overflow.
     */
    public static final int tooltip_frame_light = 2131231661;

    /**
     * A private, empty constructor stops any code outside the class from creating an instance.
     * Only code within this class could call it, and it never does.
     */
    private R$drawable() {
    }
}
