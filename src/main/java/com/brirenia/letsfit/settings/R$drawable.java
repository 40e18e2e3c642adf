/*
 * Holds a fixed table of 838 named int constants and no behaviour: nothing here reads, writes or
 * computes them, so the class only maps names to numbers for code elsewhere. Values rise with the
 * names, from 2131230850 for the first field to 2131231690 for the last, and each field has a
 * value no other field shares. Each field is a static final int set from a literal, so Java treats
 * it as a compile-time constant. The number is copied into any class that names it, and it can
 * serve as a switch case label. There is no shared runtime state and no call order to keep.
 */
package com.brirenia.letsfit.settings;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated, and callers reach every field through the class name, for example R$drawable.add.
 * The dollar sign is a legal identifier character, so the name is used exactly as spelled.
 */
public final class R$drawable {
  /**
   * Lowest value in the table. From here each field is one more than the one above it, so
   * _xpopup_round3_bg is 2131230851 and _xpopup_round3_dark_bg is 2131230852. The step breaks at
   * only two places further down. A class compiled against this one keeps the old number if a
   * value here changes, until that class is recompiled too.
   */
  public static final int _loading_layout_button = 2131230850;
  
  public static final int _xpopup_round3_bg = 2131230851;
  
  public static final int _xpopup_round3_dark_bg = 2131230852;
  
  public static final int _xpopup_shadow = 2131230853;
  
  /**
   * First of the fields sharing the abc_ prefix, which run without a break to abc_vector_test at
   * 2131230932. That gives 2131230932 - 2131230854 + 1 = 79 consecutive values for this group,
   * matching its 79 fields.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230854;
  
  public static final int abc_action_bar_item_background_material = 2131230855;
  
  public static final int abc_btn_borderless_material = 2131230856;
  
  public static final int abc_btn_check_material = 2131230857;
  
  public static final int abc_btn_check_material_anim = 2131230858;
  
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
  
  public static final int abc_vector_test = 2131230932;
  
  /**
   * Names from here no longer share the abc_ prefix, but the numbering carries straight on.
   * activity_record is 2131230933, one past abc_vector_test, so a group boundary in the names
   * leaves no mark in the values.
   */
  public static final int activity_record = 2131230933;
  
  public static final int activity_record_unselected = 2131230934;
  
  public static final int add = 2131230935;
  
  public static final int add_orange = 2131230936;
  
  public static final int alarm_clock = 2131230937;
  
  public static final int anim_loading = 2131230938;
  
  public static final int anim_loading_2 = 2131230939;
  
  public static final int app_fitdock_logo_transparent = 2131230940;
  
  public static final int app_letsfit_logo_transparent = 2131230941;
  
  public static final int app_logo = 2131230942;
  
  public static final int app_logo_round = 2131230943;
  
  public static final int app_logo_small = 2131230944;
  
  public static final int avd_hide_password = 2131230945;
  
  public static final int avd_show_password = 2131230946;
  
  public static final int background = 2131230947;
  
  public static final int base_share_view_bottom_bg = 2131230948;
  
  public static final int base_share_view_top_bg = 2131230949;
  
  public static final int bg_all_circle_filter = 2131230950;
  
  public static final int bg_clock_photo_select = 2131230951;
  
  public static final int bg_dianchi = 2131230952;
  
  public static final int bg_edittext = 2131230953;
  
  public static final int bg_filter = 2131230954;
  
  public static final int bg_filter2 = 2131230955;
  
  public static final int black_button = 2131230956;
  
  public static final int bluetooth = 2131230957;
  
  public static final int brvah_sample_footer_loading = 2131230958;
  
  public static final int brvah_sample_footer_loading_progress = 2131230959;
  
  /**
   * The four btn_checkbox_ fields and the four btn_radio_ fields each take consecutive values,
   * 2131230960 to 2131230963 and 2131230965 to 2131230968. btn_notify_shape sits between them at
   * 2131230964 only because of where its name sorts.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230960;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230961;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131230962;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230963;
  
  public static final int btn_notify_shape = 2131230964;
  
  public static final int btn_radio_off_mtrl = 2131230965;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230966;
  
  public static final int btn_radio_on_mtrl = 2131230967;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230968;
  
  public static final int button = 2131230969;
  
  public static final int button_press = 2131230970;
  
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
  
  public static final int cancel_account = 2131230982;
  
  public static final int check_box_selector = 2131230983;
  
  public static final int circle_connected = 2131230984;
  
  public static final int circle_shape_ff6f22 = 2131230985;
  
  public static final int circle_time_text_color = 2131230986;
  
  public static final int circle_time_text_color_stroke = 2131230987;
  
  public static final int circle_un_selected = 2131230988;
  
  public static final int clock_face_round_bg = 2131230989;
  
  /**
   * The digits inside these color_ names are part of the identifier and nothing more. For example
   * color_111111_radius_24_shape is 2131230990, a number that has no arithmetic link to 111111 or
   * 24. Code must go by the field, not by parsing its name.
   */
  public static final int color_111111_radius_24_shape = 2131230990;
  
  public static final int color_121212_radius_24_shape = 2131230991;
  
  public static final int color_1c1c1e_12_stroke_shape = 2131230992;
  
  public static final int color_1c1c1e_radius_24_shape = 2131230993;
  
  public static final int color_222222_radius_8_shape = 2131230994;
  
  public static final int color_2f2f33_radius_8_shape = 2131230995;
  
  public static final int color_313131_radius_8_shape = 2131230996;
  
  public static final int color_32d74b_radius_11_shape = 2131230997;
  
  public static final int color_32d74b_radius_8_shape = 2131230998;
  
  public static final int color_333333_radius_10_shape = 2131230999;
  
  public static final int color_333333_radius_11_shape = 2131231000;
  
  public static final int color_333333_radius_16_shape = 2131231001;
  
  public static final int color_5c5c5c_radius_8_shape = 2131231002;
  
  public static final int color_666666_radius_8_shape = 2131231003;
  
  public static final int color_999999_circle_shape = 2131231004;
  
  public static final int color_999999_radius_11_shape = 2131231005;
  
  public static final int color_ff6f22_radius_11_shape = 2131231006;
  
  public static final int common_full_open_on_phone = 2131231007;
  
  /**
   * Eighteen fields sharing one long prefix start here and end at the one holding 2131231025. They
   * are numbered in name order, so each _focused, _normal and _normal_background variant lands
   * next to its base name rather than in any grouping by state.
   */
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
   * The value jumps by three from the previous field, 2131231025 to 2131231028, so no field in
   * this class holds 2131231026 or 2131231027. Code that loops over or range-checks these numbers
   * must not assume the sequence is unbroken.
   */
  public static final int cursor = 2131231028;
  
  public static final int cv_bg_material = 2131231029;
  
  public static final int dark_haveread = 2131231030;
  
  public static final int data_update = 2131231031;
  
  public static final int date = 2131231032;
  
  public static final int datebottom = 2131231033;
  
  public static final int deep_sleep_circle_shape = 2131231034;
  
  public static final int delete = 2131231035;
  
  public static final int delete_pop = 2131231036;
  
  public static final int design_fab_background = 2131231037;
  
  public static final int design_ic_visibility = 2131231038;
  
  public static final int design_ic_visibility_off = 2131231039;
  
  public static final int design_password_eye = 2131231040;
  
  public static final int design_snackbar_background = 2131231041;
  
  public static final int dialog_bg_shape = 2131231042;
  
  public static final int divider_vertical_shape = 2131231043;
  
  public static final int edit_textview_bg = 2131231044;
  
  public static final int edittext_bg = 2131231045;
  
  public static final int edittext_cursor_bg = 2131231046;
  
  public static final int ew1_photo_defualt = 2131231047;
  
  public static final int eyes_move_circle_shape = 2131231048;
  
  /**
   * The four fade_ fields run from 2131231049 to 2131231052 in name order, so fade_calorie gets
   * the lowest value of the four and fade_step_per_km the highest.
   */
  public static final int fade_calorie = 2131231049;
  
  public static final int fade_custom_heart = 2131231050;
  
  public static final int fade_heart = 2131231051;
  
  public static final int fade_step_per_km = 2131231052;
  
  public static final int feedback_black_shape = 2131231053;
  
  public static final int focus = 2131231054;
  
  public static final int gl_ic_return_camera = 2131231055;
  
  public static final int googleg_disabled_color_18 = 2131231056;
  
  public static final int googleg_standard_color_18 = 2131231057;
  
  public static final int haveread = 2131231058;
  
  public static final int health_card_shape = 2131231059;
  
  public static final int health_card_shape_bottom_corner = 2131231060;
  
  public static final int health_card_shape_top_corner = 2131231061;
  
  public static final int heart_rate = 2131231062;
  
  /**
   * Values follow the spelling of the suffix, not the number it names. heart_type_five is
   * 2131231063 while heart_type_one is 2131231065 and heart_type_two is 2131231067, so comparing
   * these values says nothing about which type ranks higher.
   */
  public static final int heart_type_five = 2131231063;
  
  public static final int heart_type_four = 2131231064;
  
  public static final int heart_type_one = 2131231065;
  
  public static final int heart_type_three = 2131231066;
  
  public static final int heart_type_two = 2131231067;
  
  public static final int homescreen_icon2 = 2131231068;
  
  /**
   * Here the suffix and the value do move together. ic__signal_00 is 2131231069, and adding n
   * gives ic__signal_0n for n from 0 to 3 (2131231072 for ic__signal_03). That holds only because
   * the two-digit suffixes sort in numeric order.
   */
  public static final int ic__signal_00 = 2131231069;
  
  public static final int ic__signal_01 = 2131231070;
  
  public static final int ic__signal_02 = 2131231071;
  
  public static final int ic__signal_03 = 2131231072;
  
  public static final int ic_abnormal_high = 2131231073;
  
  public static final int ic_abnormal_low = 2131231074;
  
  public static final int ic_action_notify_cancel = 2131231075;
  
  public static final int ic_alarm_clock = 2131231076;
  
  public static final int ic_back_black = 2131231077;
  
  public static final int ic_badminton = 2131231078;
  
  public static final int ic_baseball = 2131231079;
  
  public static final int ic_basketball = 2131231080;
  
  public static final int ic_bg_photo_back = 2131231081;
  
  public static final int ic_btn_down = 2131231082;
  
  public static final int ic_btn_enabled_checkbox = 2131231083;
  
  public static final int ic_btn_explanation = 2131231084;
  
  public static final int ic_btn_filter = 2131231085;
  
  public static final int ic_btn_finish = 2131231086;
  
  public static final int ic_btn_hide = 2131231087;
  
  public static final int ic_btn_pause = 2131231088;
  
  public static final int ic_btn_reconnect = 2131231089;
  
  public static final int ic_btn_scan_code = 2131231090;
  
  public static final int ic_btn_share = 2131231091;
  
  public static final int ic_btn_share_green = 2131231092;
  
  public static final int ic_btn_show = 2131231093;
  
  public static final int ic_btn_start = 2131231094;
  
  public static final int ic_btn_stop = 2131231095;
  
  public static final int ic_btn_succssed_checkbox = 2131231096;
  
  public static final int ic_btn_up = 2131231097;
  
  public static final int ic_buy = 2131231098;
  
  public static final int ic_call = 2131231099;
  
  public static final int ic_camera_top_bar_flash_auto_normal = 2131231100;
  
  public static final int ic_camera_top_bar_flash_off_normal = 2131231101;
  
  public static final int ic_camera_top_bar_flash_torch_normal = 2131231102;
  
  public static final int ic_camera_top_bar_sw_camera_normal = 2131231103;
  
  public static final int ic_clock_black_24dp = 2131231104;
  
  /**
   * Each ic_color_ name is followed directly by its _selected twin at one higher. For example
   * ic_color_eight is 2131231105 and ic_color_eight_selected is 2131231106, and the same plus-one
   * pairing holds for all eight colors. The colors themselves run alphabetically (eight, five,
   * four, one, seven, six, three, two), not in counting order.
   */
  public static final int ic_color_eight = 2131231105;
  
  public static final int ic_color_eight_selected = 2131231106;
  
  public static final int ic_color_five = 2131231107;
  
  public static final int ic_color_five_selected = 2131231108;
  
  public static final int ic_color_four = 2131231109;
  
  public static final int ic_color_four_selected = 2131231110;
  
  public static final int ic_color_one = 2131231111;
  
  public static final int ic_color_one_selected = 2131231112;
  
  public static final int ic_color_seven = 2131231113;
  
  public static final int ic_color_seven_selected = 2131231114;
  
  public static final int ic_color_six = 2131231115;
  
  public static final int ic_color_six_selected = 2131231116;
  
  public static final int ic_color_three = 2131231117;
  
  public static final int ic_color_three_selected = 2131231118;
  
  public static final int ic_color_two = 2131231119;
  
  public static final int ic_color_two_selected = 2131231120;
  
  public static final int ic_count_skip = 2131231121;
  
  public static final int ic_countdown = 2131231122;
  
  public static final int ic_cricket = 2131231123;
  
  public static final int ic_dance = 2131231124;
  
  public static final int ic_deleted_circle = 2131231125;
  
  public static final int ic_develop_swim = 2131231126;
  
  public static final int ic_donot_remind = 2131231127;
  
  public static final int ic_drag = 2131231128;
  
  public static final int ic_elliptical_machine = 2131231129;
  
  public static final int ic_enlarge = 2131231130;
  
  public static final int ic_f = 2131231131;
  
  public static final int ic_feedback = 2131231132;
  
  public static final int ic_football = 2131231133;
  
  public static final int ic_forbid = 2131231134;
  
  public static final int ic_free_skip = 2131231135;
  
  public static final int ic_free_training = 2131231136;
  
  public static final int ic_googlefit = 2131231137;
  
  public static final int ic_heart_rate = 2131231138;
  
  public static final int ic_help = 2131231139;
  
  public static final int ic_home_ic_trend = 2131231140;
  
  public static final int ic_img_climbing_stairs = 2131231141;
  
  public static final int ic_img_invitation = 2131231142;
  
  public static final int ic_img_running = 2131231143;
  
  public static final int ic_img_scales_device = 2131231144;
  
  public static final int ic_img_skip_device = 2131231145;
  
  public static final int ic_img_swimming = 2131231146;
  
  public static final int ic_img_walking_the_dog = 2131231147;
  
  public static final int ic_img_watch_circle_device = 2131231148;
  
  public static final int ic_img_watch_square_device = 2131231149;
  
  public static final int ic_img_wristband_device = 2131231150;
  
  /**
   * The indoor and outdoor variants are not adjacent. ic_indoor_cycle, ic_indoor_run and
   * ic_indoor_walk are 2131231151 to 2131231153, while their outdoor counterparts sit at
   * 2131231172 to 2131231174, because other names sort between them.
   */
  public static final int ic_indoor_cycle = 2131231151;
  
  public static final int ic_indoor_run = 2131231152;
  
  public static final int ic_indoor_walk = 2131231153;
  
  public static final int ic_keyboard_black_24dp = 2131231154;
  
  public static final int ic_launcher_background = 2131231155;
  
  public static final int ic_launcher_foreground = 2131231156;
  
  public static final int ic_map_back = 2131231157;
  
  public static final int ic_meditation = 2131231158;
  
  public static final int ic_mountain_climbing_ = 2131231159;
  
  public static final int ic_mtrl_checked_circle = 2131231160;
  
  public static final int ic_mtrl_chip_checked_black = 2131231161;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231162;
  
  public static final int ic_mtrl_chip_close_circle = 2131231163;
  
  public static final int ic_music_control = 2131231164;
  
  public static final int ic_no_one = 2131231165;
  
  public static final int ic_no_selected_circle = 2131231166;
  
  public static final int ic_normal = 2131231167;
  
  public static final int ic_on = 2131231168;
  
  public static final int ic_on_foot = 2131231169;
  
  public static final int ic_on_gray = 2131231170;
  
  public static final int ic_others = 2131231171;
  
  public static final int ic_outdoor_cycle = 2131231172;
  
  public static final int ic_outdoor_run = 2131231173;
  
  public static final int ic_outdoor_walk = 2131231174;
  
  public static final int ic_oxygen = 2131231175;
  
  public static final int ic_pair = 2131231176;
  
  public static final int ic_photo_frame = 2131231177;
  
  public static final int ic_photo_frame2 = 2131231178;
  
  public static final int ic_pingpong = 2131231179;
  
  public static final int ic_pool_swim = 2131231180;
  
  public static final int ic_popup_dialog_close = 2131231181;
  
  public static final int ic_reminders_no = 2131231182;
  
  public static final int ic_request_backgroud_location_map = 2131231183;
  
  public static final int ic_rowing_machine = 2131231184;
  
  public static final int ic_salesiq_icon = 2131231185;
  
  public static final int ic_scan_it = 2131231186;
  
  public static final int ic_secrecy = 2131231187;
  
  public static final int ic_selected_circle = 2131231188;
  
  public static final int ic_shareh = 2131231189;
  
  public static final int ic_shop = 2131231190;
  
  public static final int ic_sms = 2131231191;
  
  public static final int ic_splash = 2131231192;
  
  public static final int ic_stat_notify_dfu = 2131231193;
  
  public static final int ic_stopwatch = 2131231194;
  
  public static final int ic_strength_training = 2131231195;
  
  public static final int ic_switch_close = 2131231196;
  
  public static final int ic_switch_open = 2131231197;
  
  public static final int ic_terms = 2131231198;
  
  public static final int ic_time_skip = 2131231199;
  
  public static final int ic_todays_overview = 2131231200;
  
  /**
   * ic_top1, ic_top2 and ic_top3 take 2131231201 to 2131231203, so ic_top1 plus n - 1 gives
   * ic_topn for n from 1 to 3 in the values shown.
   */
  public static final int ic_top1 = 2131231201;
  
  public static final int ic_top2 = 2131231202;
  
  public static final int ic_top3 = 2131231203;
  
  public static final int ic_trail_run = 2131231204;
  
  /**
   * Each ic_trend_ic_down_ color is exactly five below the ic_trend_ic_upward_ field of the same
   * color. For example ic_trend_ic_down_blue is 2131231205 and ic_trend_ic_upward_blue is
   * 2131231210, and red_rose gives 2131231209 and 2131231214. This holds because both sets list
   * the same five colors in the same order.
   */
  public static final int ic_trend_ic_down_blue = 2131231205;
  
  public static final int ic_trend_ic_down_green = 2131231206;
  
  public static final int ic_trend_ic_down_orange = 2131231207;
  
  public static final int ic_trend_ic_down_red = 2131231208;
  
  public static final int ic_trend_ic_down_red_rose = 2131231209;
  
  public static final int ic_trend_ic_upward_blue = 2131231210;
  
  public static final int ic_trend_ic_upward_green = 2131231211;
  
  public static final int ic_trend_ic_upward_orange = 2131231212;
  
  public static final int ic_trend_ic_upward_red = 2131231213;
  
  public static final int ic_trend_ic_upward_red_rose = 2131231214;
  
  public static final int ic_triangle_l_blue = 2131231215;
  
  public static final int ic_triangle_l_cyan = 2131231216;
  
  public static final int ic_triangle_l_green = 2131231217;
  
  public static final int ic_triangle_l_orange = 2131231218;
  
  public static final int ic_triangle_l_purple = 2131231219;
  
  public static final int ic_triangle_l_red = 2131231220;
  
  public static final int ic_turn_off = 2131231221;
  
  public static final int ic_turn_off_notify = 2131231222;
  
  public static final int ic_turnback = 2131231223;
  
  public static final int ic_un_dergray = 2131231224;
  
  public static final int ic_under = 2131231225;
  
  public static final int ic_voice_broadcast = 2131231226;
  
  public static final int ic_voice_broadcast_02 = 2131231227;
  
  public static final int ic_watch_run = 2131231228;
  
  public static final int ic_watch_set_up = 2131231229;
  
  public static final int ic_weight = 2131231230;
  
  public static final int ic_yoga = 2131231231;
  
  /**
   * The value skips one here. ic_yoga above is 2131231231 and this field is 2131231233, so no
   * field in this class holds 2131231232. Together with the skip before cursor, that accounts for
   * 841 possible values in the table's range holding 838 fields.
   */
  public static final int icon_frame_none = 2131231233;
  
  public static final int indicator_jump_n = 2131231234;
  
  public static final int indicator_normal = 2131231235;
  
  public static final int indicator_selected = 2131231236;
  
  public static final int ios_back_drawable = 2131231237;
  
  public static final int ios_thumb = 2131231238;
  
  public static final int ios_thumb_disable = 2131231239;
  
  public static final int ios_thumb_selector = 2131231240;
  
  public static final int ksw_md_thumb = 2131231241;
  
  public static final int letsfit = 2131231242;
  
  public static final int letsfit_circle = 2131231243;
  
  public static final int light_sleep_circle_shape = 2131231244;
  
  public static final int line = 2131231245;
  
  public static final int line_map_bottom = 2131231246;
  
  public static final int line_map_top = 2131231247;
  
  public static final int load = 2131231248;
  
  public static final int loading_dialog_bg_shape = 2131231249;
  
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
  
  public static final int motion = 2131231261;
  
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
  
  public static final int no_equipment = 2131231273;
  
  public static final int no_network = 2131231274;
  
  public static final int nohaveread = 2131231275;
  
  public static final int not_clickable = 2131231276;
  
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
  
  public static final int ok = 2131231289;
  
  public static final int options_frame_style = 2131231290;
  
  public static final int orange_selector_btn = 2131231291;
  
  public static final int orange_shape_button_enable = 2131231292;
  
  public static final int orange_shape_button_pressed = 2131231293;
  
  public static final int password_invisible = 2131231294;
  
  public static final int password_visible = 2131231295;
  
  public static final int physical_training = 2131231296;
  
  public static final int physical_training_unselected = 2131231297;
  
  public static final int point_green_bg = 2131231298;
  
  public static final int point_red_bg = 2131231299;
  
  public static final int point_view_item_bg_d = 2131231300;
  
  public static final int point_view_item_bg_s = 2131231301;
  
  public static final int popup_dialog_bg = 2131231302;
  
  public static final int power = 2131231303;
  
  public static final int progress_vertical = 2131231304;
  
  public static final int progress_web_view = 2131231305;
  
  /**
   * The numeric suffixes _20 to _80 are part of the names only. progressbar_color through
   * progressbar_color_80 take the five consecutive values 2131231306 to 2131231310, so
   * progressbar_color_40 is 2131231308, not anything scaled by 40.
   */
  public static final int progressbar_color = 2131231306;
  
  public static final int progressbar_color_20 = 2131231307;
  
  public static final int progressbar_color_40 = 2131231308;
  
  public static final int progressbar_color_60 = 2131231309;
  
  public static final int progressbar_color_80 = 2131231310;
  
  /**
   * Nine colors appear under the progressbar_medal_level_ prefix. Seven of them are followed at
   * one higher by a _highlight field, for example blue at 2131231312 and blue_highlight at
   * 2131231313, while black and white have none, so a plus-one lookup for a highlight would land
   * on a different color for those two.
   */
  public static final int progressbar_medal_level_black = 2131231311;
  
  public static final int progressbar_medal_level_blue = 2131231312;
  
  public static final int progressbar_medal_level_blue_highlight = 2131231313;
  
  public static final int progressbar_medal_level_cyan = 2131231314;
  
  public static final int progressbar_medal_level_cyan_highlight = 2131231315;
  
  public static final int progressbar_medal_level_green = 2131231316;
  
  public static final int progressbar_medal_level_green_highlight = 2131231317;
  
  public static final int progressbar_medal_level_orange = 2131231318;
  
  public static final int progressbar_medal_level_orange_highlight = 2131231319;
  
  public static final int progressbar_medal_level_pink = 2131231320;
  
  public static final int progressbar_medal_level_pink_highlight = 2131231321;
  
  public static final int progressbar_medal_level_purple = 2131231322;
  
  public static final int progressbar_medal_level_purple_highlight = 2131231323;
  
  public static final int progressbar_medal_level_white = 2131231324;
  
  public static final int progressbar_medal_level_yellow = 2131231325;
  
  public static final int progressbar_medal_level_yellow_highlight = 2131231326;
  
  public static final int progressbar_speed_fast = 2131231327;
  
  public static final int progressbar_speed_normal = 2131231328;
  
  public static final int progressbar_transparent = 2131231329;
  
  public static final int progressbar_workout = 2131231330;
  
  public static final int progressbar_workout_highlight = 2131231331;
  
  public static final int recover = 2131231332;
  
  /**
   * Start of the largest block sharing one prefix, running to the field holding 2131231571. That
   * is 2131231571 - 2131231333 + 1 = 239 consecutive values for 239 fields, with names in plain
   * alphabetical order rather than by any grouping the names suggest.
   */
  public static final int salesiq_actions_card_bg = 2131231333;
  
  public static final int salesiq_aeroplane = 2131231334;
  
  public static final int salesiq_ambulance = 2131231335;
  
  public static final int salesiq_angel = 2131231336;
  
  public static final int salesiq_angry = 2131231337;
  
  public static final int salesiq_anxious = 2131231338;
  
  public static final int salesiq_archery = 2131231339;
  
  public static final int salesiq_articles_empty = 2131231340;
  
  public static final int salesiq_attachment_download_bg = 2131231341;
  
  public static final int salesiq_awe = 2131231342;
  
  public static final int salesiq_badge_background = 2131231343;
  
  public static final int salesiq_badminton = 2131231344;
  
  public static final int salesiq_badminton_player = 2131231345;
  
  public static final int salesiq_baseball = 2131231346;
  
  public static final int salesiq_basketball = 2131231347;
  
  public static final int salesiq_basketball_player = 2131231348;
  
  public static final int salesiq_batsman = 2131231349;
  
  public static final int salesiq_batter = 2131231350;
  
  public static final int salesiq_bg_form_error = 2131231351;
  
  public static final int salesiq_bg_form_idle = 2131231352;
  
  public static final int salesiq_biceps = 2131231353;
  
  public static final int salesiq_bicycle = 2131231354;
  
  public static final int salesiq_birthday = 2131231355;
  
  public static final int salesiq_blush = 2131231356;
  
  public static final int salesiq_bored = 2131231357;
  
  public static final int salesiq_bowler = 2131231358;
  
  public static final int salesiq_boxing = 2131231359;
  
  public static final int salesiq_breakboy = 2131231360;
  
  public static final int salesiq_breakgirl = 2131231361;
  
  public static final int salesiq_bronze = 2131231362;
  
  public static final int salesiq_bus = 2131231363;
  
  public static final int salesiq_byebye = 2131231364;
  
  public static final int salesiq_cancel_icon = 2131231365;
  
  public static final int salesiq_canoeing = 2131231366;
  
  public static final int salesiq_car = 2131231367;
  
  public static final int salesiq_champagne = 2131231368;
  
  public static final int salesiq_chat_feedback_close_indicator_bg = 2131231369;
  
  public static final int salesiq_chat_time_sender_separator = 2131231370;
  
  public static final int salesiq_chat_widget_input_name_bg = 2131231371;
  
  public static final int salesiq_chatcard_image_bg = 2131231372;
  
  public static final int salesiq_chess = 2131231373;
  
  public static final int salesiq_chess_player = 2131231374;
  
  public static final int salesiq_chicken = 2131231375;
  
  public static final int salesiq_chrishmas = 2131231376;
  
  public static final int salesiq_circle_bg = 2131231377;
  
  public static final int salesiq_clap = 2131231378;
  
  public static final int salesiq_coffee = 2131231379;
  
  public static final int salesiq_conversation_empty = 2131231380;
  
  public static final int salesiq_cool = 2131231381;
  
  public static final int salesiq_copy_icon = 2131231382;
  
  public static final int salesiq_cricket = 2131231383;
  
  public static final int salesiq_cruiser_bike = 2131231384;
  
  public static final int salesiq_curious = 2131231385;
  
  public static final int salesiq_delete_icon = 2131231386;
  
  public static final int salesiq_discus_throw = 2131231387;
  
  public static final int salesiq_diving = 2131231388;
  
  public static final int salesiq_doubt = 2131231389;
  
  public static final int salesiq_download_arrow = 2131231390;
  
  public static final int salesiq_drawable_top_shadow = 2131231391;
  
  public static final int salesiq_eid_mubarak = 2131231392;
  
  public static final int salesiq_equestrian = 2131231393;
  
  public static final int salesiq_evil = 2131231394;
  
  public static final int salesiq_facepalm = 2131231395;
  
  public static final int salesiq_failed_icon = 2131231396;
  
  public static final int salesiq_faint = 2131231397;
  
  public static final int salesiq_feedback_editext_bg = 2131231398;
  
  public static final int salesiq_feedback_submit_background = 2131231399;
  
  public static final int salesiq_feelingcold = 2131231400;
  
  public static final int salesiq_feelingwarm = 2131231401;
  
  public static final int salesiq_female_cyclist = 2131231402;
  
  public static final int salesiq_female_runner = 2131231403;
  
  public static final int salesiq_female_swimmer = 2131231404;
  
  public static final int salesiq_female_tennis_player = 2131231405;
  
  public static final int salesiq_female_tt_player = 2131231406;
  
  public static final int salesiq_female_volleyball_player = 2131231407;
  
  public static final int salesiq_fencing = 2131231408;
  
  public static final int salesiq_file_extension_background = 2131231409;
  
  public static final int salesiq_fileicon = 2131231410;
  
  public static final int salesiq_fire = 2131231411;
  
  public static final int salesiq_fire_engine = 2131231412;
  
  public static final int salesiq_fireextinguisher = 2131231413;
  
  public static final int salesiq_fireworks = 2131231414;
  
  public static final int salesiq_firstaid = 2131231415;
  
  public static final int salesiq_flag = 2131231416;
  
  public static final int salesiq_food = 2131231417;
  
  public static final int salesiq_foosball = 2131231418;
  
  public static final int salesiq_football = 2131231419;
  
  public static final int salesiq_football_player = 2131231420;
  
  public static final int salesiq_giftbox = 2131231421;
  
  public static final int salesiq_gold_medal = 2131231422;
  
  public static final int salesiq_golf = 2131231423;
  
  public static final int salesiq_golfer = 2131231424;
  
  public static final int salesiq_grinning = 2131231425;
  
  public static final int salesiq_gymnast = 2131231426;
  
  public static final int salesiq_hammer_throw = 2131231427;
  
  public static final int salesiq_happy = 2131231428;
  
  public static final int salesiq_headache = 2131231429;
  
  public static final int salesiq_high_jump = 2131231430;
  
  public static final int salesiq_hockey = 2131231431;
  
  public static final int salesiq_hockey_player = 2131231432;
  
  public static final int salesiq_hurdles = 2131231433;
  
  public static final int salesiq_ic_dropdown = 2131231434;
  
  public static final int salesiq_ic_wow = 2131231435;
  
  public static final int salesiq_idea = 2131231436;
  
  public static final int salesiq_injured = 2131231437;
  
  public static final int salesiq_javelin_throw = 2131231438;
  
  public static final int salesiq_jealous = 2131231439;
  
  public static final int salesiq_joy = 2131231440;
  
  public static final int salesiq_judo = 2131231441;
  
  public static final int salesiq_kaaba = 2131231442;
  
  public static final int salesiq_karate = 2131231443;
  
  public static final int salesiq_linkicon_default = 2131231444;
  
  public static final int salesiq_links_list_bg = 2131231445;
  
  public static final int salesiq_long_jump = 2131231446;
  
  public static final int salesiq_love = 2131231447;
  
  public static final int salesiq_male_cyclist = 2131231448;
  
  public static final int salesiq_male_runner = 2131231449;
  
  public static final int salesiq_male_swimmer = 2131231450;
  
  public static final int salesiq_male_tennis_player = 2131231451;
  
  public static final int salesiq_male_tt_player = 2131231452;
  
  public static final int salesiq_male_volleyball_player = 2131231453;
  
  public static final int salesiq_mandancing = 2131231454;
  
  public static final int salesiq_medicine = 2131231455;
  
  public static final int salesiq_message_file = 2131231456;
  
  public static final int salesiq_messagecontainer_background_operator = 2131231457;
  
  public static final int salesiq_messagecontainer_background_visitor = 2131231458;
  
  public static final int salesiq_motor_scooter = 2131231459;
  
  public static final int salesiq_namaste = 2131231460;
  
  public static final int salesiq_neutral = 2131231461;
  
  public static final int salesiq_newyear = 2131231462;
  
  public static final int salesiq_notification_small_default = 2131231463;
  
  public static final int salesiq_operator_default_dark = 2131231464;
  
  public static final int salesiq_operator_default_light = 2131231465;
  
  public static final int salesiq_party = 2131231466;
  
  public static final int salesiq_passenger_ship = 2131231467;
  
  public static final int salesiq_peanuts = 2131231468;
  
  public static final int salesiq_pitcher = 2131231469;
  
  public static final int salesiq_pole_vault = 2131231470;
  
  public static final int salesiq_police_car = 2131231471;
  
  public static final int salesiq_poop = 2131231472;
  
  public static final int salesiq_prechatform_submit_button_bg = 2131231473;
  
  public static final int salesiq_rasinghand = 2131231474;
  
  public static final int salesiq_razz = 2131231475;
  
  public static final int salesiq_refugee = 2131231476;
  
  public static final int salesiq_relaxed = 2131231477;
  
  public static final int salesiq_replay_icon = 2131231478;
  
  public static final int salesiq_ripple = 2131231479;
  
  public static final int salesiq_running = 2131231480;
  
  public static final int salesiq_rythmic_gymnastics = 2131231481;
  
  public static final int salesiq_sad = 2131231482;
  
  public static final int salesiq_santa = 2131231483;
  
  public static final int salesiq_search = 2131231484;
  
  public static final int salesiq_search_empty = 2131231485;
  
  public static final int salesiq_search_toolbar_bg = 2131231486;
  
  public static final int salesiq_shooting = 2131231487;
  
  public static final int salesiq_shotput_throw = 2131231488;
  
  public static final int salesiq_shutup = 2131231489;
  
  public static final int salesiq_sick = 2131231490;
  
  public static final int salesiq_silver_medal = 2131231491;
  
  public static final int salesiq_singing = 2131231492;
  
  public static final int salesiq_sleepy = 2131231493;
  
  public static final int salesiq_smile = 2131231494;
  
  public static final int salesiq_smirk = 2131231495;
  
  public static final int salesiq_snooker = 2131231496;
  
  public static final int salesiq_snooker_player = 2131231497;
  
  public static final int salesiq_sports_bike = 2131231498;
  
  public static final int salesiq_stressed = 2131231499;
  
  public static final int salesiq_supersm = 2131231500;
  
  public static final int salesiq_surprise = 2131231501;
  
  public static final int salesiq_table_tennis = 2131231502;
  
  public static final int salesiq_target = 2131231503;
  
  public static final int salesiq_taxi = 2131231504;
  
  public static final int salesiq_tennis = 2131231505;
  
  public static final int salesiq_tensed = 2131231506;
  
  public static final int salesiq_thinking = 2131231507;
  
  public static final int salesiq_thug = 2131231508;
  
  public static final int salesiq_thumbsdown = 2131231509;
  
  public static final int salesiq_thumbsup = 2131231510;
  
  public static final int salesiq_timer_sdk = 2131231511;
  
  public static final int salesiq_tired = 2131231512;
  
  public static final int salesiq_train = 2131231513;
  
  public static final int salesiq_typing_background = 2131231514;
  
  public static final int salesiq_upset = 2131231515;
  
  /**
   * Within the block above, the fields with a _vector_ segment in their name occupy 2131231516 to
   * 2131231556, 41 consecutive values. Entries such as salesiq_vector_cancel_dark and
   * salesiq_vector_cancel_light sit side by side only because their names sort together.
   */
  public static final int salesiq_vector_angry = 2131231516;
  
  public static final int salesiq_vector_article = 2131231517;
  
  public static final int salesiq_vector_article_dark = 2131231518;
  
  public static final int salesiq_vector_attach = 2131231519;
  
  public static final int salesiq_vector_attach_file = 2131231520;
  
  public static final int salesiq_vector_audio_icon = 2131231521;
  
  public static final int salesiq_vector_bot_default = 2131231522;
  
  public static final int salesiq_vector_calendar = 2131231523;
  
  public static final int salesiq_vector_camera = 2131231524;
  
  public static final int salesiq_vector_cancel_dark = 2131231525;
  
  public static final int salesiq_vector_cancel_light = 2131231526;
  
  public static final int salesiq_vector_chat = 2131231527;
  
  public static final int salesiq_vector_chat_floating = 2131231528;
  
  public static final int salesiq_vector_dislike = 2131231529;
  
  public static final int salesiq_vector_dislike_flat = 2131231530;
  
  public static final int salesiq_vector_download = 2131231531;
  
  public static final int salesiq_vector_endchat_timer = 2131231532;
  
  public static final int salesiq_vector_excited = 2131231533;
  
  public static final int salesiq_vector_faq = 2131231534;
  
  public static final int salesiq_vector_happy = 2131231535;
  
  public static final int salesiq_vector_image = 2131231536;
  
  public static final int salesiq_vector_like = 2131231537;
  
  public static final int salesiq_vector_like_flat = 2131231538;
  
  public static final int salesiq_vector_location = 2131231539;
  
  public static final int salesiq_vector_location_radius = 2131231540;
  
  public static final int salesiq_vector_media_file = 2131231541;
  
  public static final int salesiq_vector_mic = 2131231542;
  
  public static final int salesiq_vector_mylocation = 2131231543;
  
  public static final int salesiq_vector_nav_left = 2131231544;
  
  public static final int salesiq_vector_nav_right = 2131231545;
  
  public static final int salesiq_vector_navigation_back = 2131231546;
  
  public static final int salesiq_vector_neutral = 2131231547;
  
  public static final int salesiq_vector_pause = 2131231548;
  
  public static final int salesiq_vector_play = 2131231549;
  
  public static final int salesiq_vector_resend = 2131231550;
  
  public static final int salesiq_vector_sad = 2131231551;
  
  public static final int salesiq_vector_screenshot = 2131231552;
  
  public static final int salesiq_vector_search = 2131231553;
  
  public static final int salesiq_vector_send = 2131231554;
  
  public static final int salesiq_vector_star = 2131231555;
  
  public static final int salesiq_vector_video = 2131231556;
  
  public static final int salesiq_victory = 2131231557;
  
  public static final int salesiq_visibility = 2131231558;
  
  public static final int salesiq_visibility_off = 2131231559;
  
  public static final int salesiq_volleyball = 2131231560;
  
  public static final int salesiq_weightlifting = 2131231561;
  
  public static final int salesiq_widget_article = 2131231562;
  
  public static final int salesiq_widget_input_send = 2131231563;
  
  public static final int salesiq_wink = 2131231564;
  
  public static final int salesiq_womandancing = 2131231565;
  
  public static final int salesiq_worry = 2131231566;
  
  public static final int salesiq_wrestling = 2131231567;
  
  public static final int salesiq_yoga = 2131231568;
  
  public static final int salesiq_yoyo = 2131231569;
  
  public static final int salesiq_yuck = 2131231570;
  
  public static final int salesiq_yummy = 2131231571;
  
  public static final int scan_it = 2131231572;
  
  public static final int selector_activitydata = 2131231573;
  
  public static final int selector_btn = 2131231574;
  
  public static final int selector_btn_no_corners = 2131231575;
  
  /**
   * The ordinal suffixes sort alphabetically, so selector_color_eighth is the lowest at 2131231576
   * and selector_color_first comes third at 2131231578. Code that wants the first through eighth
   * in order has to name each field, not add an offset to one of them.
   */
  public static final int selector_color_eighth = 2131231576;
  
  public static final int selector_color_fifth = 2131231577;
  
  public static final int selector_color_first = 2131231578;
  
  public static final int selector_color_fourth = 2131231579;
  
  public static final int selector_color_second = 2131231580;
  
  public static final int selector_color_seventh = 2131231581;
  
  public static final int selector_color_sixth = 2131231582;
  
  public static final int selector_color_third = 2131231583;
  
  public static final int selector_cyan = 2131231584;
  
  public static final int selector_green = 2131231585;
  
  public static final int selector_number_first = 2131231586;
  
  public static final int selector_number_second = 2131231587;
  
  public static final int selector_number_third = 2131231588;
  
  public static final int selector_orange = 2131231589;
  
  public static final int selector_password = 2131231590;
  
  public static final int selector_per_km = 2131231591;
  
  public static final int selector_purple = 2131231592;
  
  public static final int selector_red = 2131231593;
  
  public static final int selector_setting = 2131231594;
  
  public static final int selector_sleep = 2131231595;
  
  public static final int selector_square = 2131231596;
  
  public static final int selector_training = 2131231597;
  
  /**
   * The five selector_watch_ fields take 2131231598 to 2131231602. Because selector_watch_iw2_1
   * sorts after selector_watch_3, the plain and iw2_ variants do not interleave by their trailing
   * digit.
   */
  public static final int selector_watch_1 = 2131231598;
  
  public static final int selector_watch_2 = 2131231599;
  
  public static final int selector_watch_3 = 2131231600;
  
  public static final int selector_watch_iw2_1 = 2131231601;
  
  public static final int selector_watch_iw2_3 = 2131231602;
  
  public static final int set_up = 2131231603;
  
  public static final int set_up_unselected = 2131231604;
  
  public static final int shape_black = 2131231605;
  
  public static final int shape_button_disable = 2131231606;
  
  public static final int shape_button_disable2 = 2131231607;
  
  public static final int shape_button_disable_no_corners = 2131231608;
  
  public static final int shape_button_enable = 2131231609;
  
  public static final int shape_button_enable_no_corners = 2131231610;
  
  public static final int shape_button_pressed = 2131231611;
  
  public static final int shape_button_pressed_24 = 2131231612;
  
  public static final int shape_button_pressed_28 = 2131231613;
  
  public static final int shape_button_pressed_28_w = 2131231614;
  
  public static final int shape_button_pressed_no_corners = 2131231615;
  
  public static final int shape_high = 2131231616;
  
  public static final int shape_low = 2131231617;
  
  public static final int shape_medium = 2131231618;
  
  public static final int shape_position_notice = 2131231619;
  
  /**
   * These nine shape_progressbar_medal_level_ fields cover the same nine colors as the
   * progressbar_medal_level_ base fields, in the same alphabetical order, from 2131231620 to
   * 2131231628. The offset between a color here and its namesake there is not fixed, because the
   * other block has _highlight fields mixed in.
   */
  public static final int shape_progressbar_medal_level_black = 2131231620;
  
  public static final int shape_progressbar_medal_level_blue = 2131231621;
  
  public static final int shape_progressbar_medal_level_cyan = 2131231622;
  
  public static final int shape_progressbar_medal_level_green = 2131231623;
  
  public static final int shape_progressbar_medal_level_orange = 2131231624;
  
  public static final int shape_progressbar_medal_level_pink = 2131231625;
  
  public static final int shape_progressbar_medal_level_purple = 2131231626;
  
  public static final int shape_progressbar_medal_level_white = 2131231627;
  
  public static final int shape_progressbar_medal_level_yellow = 2131231628;
  
  /**
   * shape_progressbar_progress and its _20 to _80 variants take 2131231629 to 2131231633 in the
   * same order as the progressbar_color set, five apart in count but at an unrelated base value.
   */
  public static final int shape_progressbar_progress = 2131231629;
  
  public static final int shape_progressbar_progress_20 = 2131231630;
  
  public static final int shape_progressbar_progress_40 = 2131231631;
  
  public static final int shape_progressbar_progress_60 = 2131231632;
  
  public static final int shape_progressbar_progress_80 = 2131231633;
  
  public static final int shape_progressbar_progress_speed = 2131231634;
  
  public static final int shape_progressbar_transparent = 2131231635;
  
  public static final int shape_share_bg = 2131231636;
  
  public static final int share = 2131231637;
  
  public static final int share_img_select_bg = 2131231638;
  
  public static final int siq_dialog_background = 2131231639;
  
  public static final int siq_system_generated = 2131231640;
  
  public static final int siq_system_generated_dark = 2131231641;
  
  public static final int siq_video_detail_bg = 2131231642;
  
  public static final int sleep_feel_selector = 2131231643;
  
  public static final int sleep_feel_selector2 = 2131231644;
  
  public static final int splash = 2131231645;
  
  public static final int start_page_logo = 2131231646;
  
  public static final int startchat_background = 2131231647;
  
  public static final int strava = 2131231648;
  
  public static final int success = 2131231649;
  
  public static final int suggestion_parent_background = 2131231650;
  
  public static final int switch_thumb_selector = 2131231651;
  
  public static final int switch_thumb_selector2 = 2131231652;
  
  public static final int tab_indicator = 2131231653;
  
  public static final int tab_indicator_bg_shape = 2131231654;
  
  public static final int tab_indicator_bg_shape_s = 2131231655;
  
  public static final int test_custom_background = 2131231656;
  
  public static final int tick = 2131231657;
  
  public static final int toast_bg_shape = 2131231658;
  
  public static final int toast_frame_style = 2131231659;
  
  public static final int tooltip_frame_dark = 2131231660;
  
  public static final int tooltip_frame_light = 2131231661;
  
  /**
   * The ucrop_ fields run from 2131231662 to 2131231680, nineteen consecutive values for nineteen
   * fields. The _unselected variants sit directly after their base names, for example
   * ucrop_ic_crop at 2131231664 and ucrop_ic_crop_unselected at 2131231665.
   */
  public static final int ucrop_crop = 2131231662;
  
  public static final int ucrop_ic_angle = 2131231663;
  
  public static final int ucrop_ic_crop = 2131231664;
  
  public static final int ucrop_ic_crop_unselected = 2131231665;
  
  public static final int ucrop_ic_cross = 2131231666;
  
  public static final int ucrop_ic_done = 2131231667;
  
  public static final int ucrop_ic_next = 2131231668;
  
  public static final int ucrop_ic_reset = 2131231669;
  
  public static final int ucrop_ic_rotate = 2131231670;
  
  public static final int ucrop_ic_rotate_unselected = 2131231671;
  
  public static final int ucrop_ic_scale = 2131231672;
  
  public static final int ucrop_ic_scale_unselected = 2131231673;
  
  public static final int ucrop_rotate = 2131231674;
  
  public static final int ucrop_scale = 2131231675;
  
  public static final int ucrop_shadow_upside = 2131231676;
  
  public static final int ucrop_vector_ic_crop = 2131231677;
  
  public static final int ucrop_vector_loader = 2131231678;
  
  public static final int ucrop_vector_loader_animated = 2131231679;
  
  public static final int ucrop_wrapper_controls_shape = 2131231680;
  
  public static final int up_round_down_rect = 2131231681;
  
  public static final int utils_toast_bg = 2131231682;
  
  public static final int voice_btn_selector = 2131231683;
  
  public static final int wake_up_circle_shape = 2131231684;
  
  public static final int webview_error_bg_shape = 2131231685;
  
  public static final int weekly_bottom_round = 2131231686;
  
  public static final int weight_detail_item_bg_shape = 2131231687;
  
  public static final int zxl_torch_off = 2131231688;
  
  public static final int zxl_torch_on = 2131231689;
  
  /**
   * Highest value in the table. It equals the first field's 2131230850 plus 840, which is the 838
   * fields plus the three skipped values, minus one.
   */
  public static final int zxl_torch_selector = 2131231690;
  
  /**
   * Empty and private, so code outside cannot create an instance, and nothing inside creates one
   * either. The class is only ever used through its static fields.
   */
  private R$drawable() {}
}
