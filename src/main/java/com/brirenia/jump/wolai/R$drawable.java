/*
 * Maps drawable names to fixed int ids, one public constant per name, so other code can name an
 * image or shape instead of writing a raw number. The class holds no state and has no methods
 * besides a private constructor. Each field is static final with a literal value, so Java copies
 * the number into every class that reads it. A changed value here therefore reaches those classes
 * only once they are recompiled. In this listing the values rise in step with the names, all share
 * the upper half 0x7f08, and some neighbouring fields have gaps between their values.
 */
package com.brirenia.jump.wolai;

/**
 * Declared final with only static members, so no subclass can add or shadow ids and no caller
 * needs an instance. The dollar sign is part of the class name and must be written exactly so
 * wherever the class is named by string, for example with Class.forName.
 */
public final class R$drawable {
  /**
   * Lowest value in the listing, 0x7f080082. The ids need to match the app's compiled resource
   * table, because these constants carry no drawable data and only name entries that Android
   * resource APIs look up by int.
   */
  public static final int _loading_layout_button = 0x7f080082;

  /**
   * Names that begin with an underscore come before the abc_ names because '_' (0x5F) sorts below
   * the lowercase letters (0x61 and up). The id here, 0x7f080083, is one above the field before
   * it.
   */
  public static final int _xpopup_round3_bg = 0x7f080083;

  /**
   * Each field is a constant expression, so it can serve as a case label in a switch over drawable
   * ids. Case labels must be distinct, and the strictly rising values here keep them distinct;
   * this dark variant sits one id above _xpopup_round3_bg (0x7f080083 to 0x7f080084).
   */
  public static final int _xpopup_round3_dark_bg = 0x7f080084;

  public static final int _xpopup_shadow = 0x7f080085;

  /**
   * The abc_ run starts here and ends at abc_vector_test (0x7f0800d4). The prefix is only a naming
   * pattern: Java treats each field on its own, and nothing makes a new abc_ field land inside
   * this run.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080086;

  public static final int abc_action_bar_item_background_material = 0x7f080087;

  public static final int abc_btn_borderless_material = 0x7f080088;

  public static final int abc_btn_check_material = 0x7f080089;

  public static final int abc_btn_check_material_anim = 0x7f08008a;

  /**
   * The 000 here and the 015 in the next name are part of the identifiers only. Their values,
   * 0x7f08008b and 0x7f08008c, are one apart, so the digits in a name give no way to compute its
   * id.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08008b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08008c;

  public static final int abc_btn_colored_material = 0x7f08008d;

  public static final int abc_btn_default_mtrl_shape = 0x7f08008e;

  public static final int abc_btn_radio_material = 0x7f08008f;

  public static final int abc_btn_radio_material_anim = 0x7f080090;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080091;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080092;

  /**
   * Likewise, 00001 and 00012 differ by 11 in the names, while the ids 0x7f080093 and 0x7f080094
   * differ by one. Read the constant rather than build an id from a name suffix.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080093;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080094;

  public static final int abc_cab_background_internal_bg = 0x7f080095;

  public static final int abc_cab_background_top_material = 0x7f080096;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080097;

  public static final int abc_control_background_material = 0x7f080098;

  public static final int abc_dialog_material_background = 0x7f080099;

  public static final int abc_edit_text_material = 0x7f08009a;

  public static final int abc_ic_ab_back_material = 0x7f08009b;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08009c;

  public static final int abc_ic_clear_material = 0x7f08009d;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08009e;

  public static final int abc_ic_go_search_api_material = 0x7f08009f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0800a0;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f0800a1;

  public static final int abc_ic_menu_overflow_material = 0x7f0800a2;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0800a3;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f0800a4;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f0800a5;

  public static final int abc_ic_search_api_material = 0x7f0800a6;

  public static final int abc_ic_voice_search_api_material = 0x7f0800a7;

  public static final int abc_item_background_holo_dark = 0x7f0800a8;

  public static final int abc_item_background_holo_light = 0x7f0800a9;

  public static final int abc_list_divider_material = 0x7f0800aa;

  public static final int abc_list_divider_mtrl_alpha = 0x7f0800ab;

  public static final int abc_list_focused_holo = 0x7f0800ac;

  public static final int abc_list_longpressed_holo = 0x7f0800ad;

  public static final int abc_list_pressed_holo_dark = 0x7f0800ae;

  public static final int abc_list_pressed_holo_light = 0x7f0800af;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f0800b0;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f0800b1;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f0800b2;

  public static final int abc_list_selector_disabled_holo_light = 0x7f0800b3;

  public static final int abc_list_selector_holo_dark = 0x7f0800b4;

  public static final int abc_list_selector_holo_light = 0x7f0800b5;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800b6;

  public static final int abc_popup_background_mtrl_mult = 0x7f0800b7;

  public static final int abc_ratingbar_indicator_material = 0x7f0800b8;

  public static final int abc_ratingbar_material = 0x7f0800b9;

  public static final int abc_ratingbar_small_material = 0x7f0800ba;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0800bb;

  /**
   * The suffixes 000 and 005 do not track the values either: 0x7f0800bc and 0x7f0800bd are
   * consecutive.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800bc;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800bd;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800be;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800bf;

  public static final int abc_seekbar_thumb_material = 0x7f0800c0;

  public static final int abc_seekbar_tick_mark_material = 0x7f0800c1;

  public static final int abc_seekbar_track_material = 0x7f0800c2;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f0800c3;

  public static final int abc_spinner_textfield_background_material = 0x7f0800c4;

  /**
   * The first place where neighbouring values skip. The previous field is 0x7f0800c4 and this one
   * is 0x7f0800c7, a step of 3, so the ids cannot be used as a dense array index or counted to
   * find how many drawables exist.
   */
  public static final int abc_switch_thumb_material = 0x7f0800c7;

  public static final int abc_switch_track_mtrl_alpha = 0x7f0800c8;

  public static final int abc_tab_indicator_material = 0x7f0800c9;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800ca;

  public static final int abc_text_cursor_material = 0x7f0800cb;

  /**
   * A step of 4 from abc_text_cursor_material (0x7f0800cb to 0x7f0800cf). A table that maps ids to
   * data should key on the value itself, through a map or a switch, and not on position.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800cf;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800d0;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800d1;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800d2;

  public static final int abc_textfield_search_material = 0x7f0800d3;

  public static final int abc_vector_test = 0x7f0800d4;

  /**
   * The abc_ run ends just above at 0x7f0800d4, and this field continues at 0x7f0800d5 with no
   * gap. Prefix boundaries and gaps in the values are unrelated.
   */
  public static final int activity_record = 0x7f0800d5;

  public static final int activity_record_unselected = 0x7f0800d6;

  /**
   * A name that is a prefix of another, as add is of add_orange, sorts first and takes the lower
   * id, 0x7f0800d7 against 0x7f0800d8. The same shorter-first order holds for bg_filter and
   * bg_filter2 further down.
   */
  public static final int add = 0x7f0800d7;

  public static final int add_orange = 0x7f0800d8;

  public static final int alarm_clock = 0x7f0800d9;

  public static final int anim_loading = 0x7f0800da;

  public static final int anim_loading_2 = 0x7f0800db;

  public static final int app_fitdock_logo_transparent = 0x7f0800dc;

  public static final int app_letsfit_logo_transparent = 0x7f0800dd;

  public static final int app_logo = 0x7f0800de;

  public static final int app_logo_round = 0x7f0800df;

  public static final int app_logo_small = 0x7f0800e0;

  public static final int avd_hide_password = 0x7f0800e1;

  public static final int avd_show_password = 0x7f0800e2;

  public static final int background = 0x7f0800e3;

  public static final int base_share_view_bottom_bg = 0x7f0800e4;

  public static final int base_share_view_top_bg = 0x7f0800e5;

  public static final int bg_all_circle_filter = 0x7f0800e6;

  /**
   * A step of 3 from bg_all_circle_filter at 0x7f0800e6 to this field at 0x7f0800e9.
   */
  public static final int bg_edittext = 0x7f0800e9;

  public static final int bg_filter = 0x7f0800ea;

  public static final int bg_filter2 = 0x7f0800eb;

  public static final int black_button = 0x7f0800ec;

  public static final int bluetooth = 0x7f0800ed;

  public static final int brvah_sample_footer_loading = 0x7f0800ee;

  public static final int brvah_sample_footer_loading_progress = 0x7f0800ef;

  public static final int btn_checkbox_checked_mtrl = 0x7f0800f0;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800f1;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800f2;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800f3;

  public static final int btn_notify_shape = 0x7f0800f4;

  public static final int btn_radio_off_mtrl = 0x7f0800f5;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800f6;

  public static final int btn_radio_on_mtrl = 0x7f0800f7;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800f8;

  public static final int button = 0x7f0800f9;

  public static final int button_press = 0x7f0800fa;

  /**
   * The largest step up to this point: button_press is 0x7f0800fa and this field is 0x7f080106, a
   * difference of 12. The difference between two ids says nothing about how many fields lie
   * between them, since these two are adjacent.
   */
  public static final int cancel_account = 0x7f080106;

  public static final int check_box_selector = 0x7f080107;

  public static final int circle_connected = 0x7f080108;

  /**
   * A step of 2 after circle_connected, from 0x7f080108 to 0x7f08010a.
   */
  public static final int circle_time_text_color = 0x7f08010a;

  public static final int circle_time_text_color_stroke = 0x7f08010b;

  public static final int circle_un_selected = 0x7f08010c;

  public static final int clock_face_round_bg = 0x7f08010d;

  /**
   * Names in the color_ run spell hex digits and radius numbers, but the id 0x7f08010e has no
   * relation to those digits. Nothing in this class ties the spelling of a name to its value.
   */
  public static final int color_111111_radius_24_shape = 0x7f08010e;

  public static final int color_121212_radius_24_shape = 0x7f08010f;

  public static final int color_1c1c1e_12_stroke_shape = 0x7f080110;

  public static final int color_1c1c1e_radius_24_shape = 0x7f080111;

  public static final int color_222222_radius_8_shape = 0x7f080112;

  public static final int color_2f2f33_radius_8_shape = 0x7f080113;

  public static final int color_313131_radius_8_shape = 0x7f080114;

  public static final int color_32d74b_radius_11_shape = 0x7f080115;

  public static final int color_32d74b_radius_8_shape = 0x7f080116;

  public static final int color_333333_radius_10_shape = 0x7f080117;

  public static final int color_333333_radius_11_shape = 0x7f080118;

  public static final int color_333333_radius_16_shape = 0x7f080119;

  public static final int color_5c5c5c_radius_8_shape = 0x7f08011a;

  public static final int color_666666_radius_8_shape = 0x7f08011b;

  public static final int color_999999_circle_shape = 0x7f08011c;

  public static final int color_999999_radius_11_shape = 0x7f08011d;

  public static final int color_ff6f22_radius_11_shape = 0x7f08011e;

  public static final int common_full_open_on_phone = 0x7f08011f;

  /**
   * The common_google_signin_btn_ run that starts here holds eighteen ids, 0x7f080120 through
   * 0x7f080131. Since 0x131 - 0x120 + 1 = 18 matches the number of fields, no step inside the run
   * is larger than one.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f080120;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080121;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080122;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080123;

  public static final int common_google_signin_btn_icon_disabled = 0x7f080124;

  public static final int common_google_signin_btn_icon_light = 0x7f080125;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f080126;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f080127;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080128;

  public static final int common_google_signin_btn_text_dark = 0x7f080129;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f08012a;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f08012b;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08012c;

  public static final int common_google_signin_btn_text_disabled = 0x7f08012d;

  public static final int common_google_signin_btn_text_light = 0x7f08012e;

  public static final int common_google_signin_btn_text_light_focused = 0x7f08012f;

  public static final int common_google_signin_btn_text_light_normal = 0x7f080130;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080131;

  /**
   * A step of 3 from the end of that run (0x7f080131 to 0x7f080134).
   */
  public static final int cursor = 0x7f080134;

  /**
   * A step of 2 (0x7f080134 to 0x7f080136), right after the previous step of 3.
   */
  public static final int dark_haveread = 0x7f080136;

  public static final int data_update = 0x7f080137;

  public static final int date = 0x7f080138;

  public static final int datebottom = 0x7f080139;

  /**
   * A step of 2 from datebottom at 0x7f080139 to this field at 0x7f08013b.
   */
  public static final int delete = 0x7f08013b;

  public static final int delete_pop = 0x7f08013c;

  public static final int design_fab_background = 0x7f08013d;

  public static final int design_ic_visibility = 0x7f08013e;

  public static final int design_ic_visibility_off = 0x7f08013f;

  public static final int design_password_eye = 0x7f080140;

  public static final int design_snackbar_background = 0x7f080141;

  public static final int dialog_bg_shape = 0x7f080142;

  /**
   * A step of 2 from dialog_bg_shape (0x7f080142 to 0x7f080144).
   */
  public static final int edit_textview_bg = 0x7f080144;

  public static final int edittext_bg = 0x7f080145;

  public static final int edittext_cursor_bg = 0x7f080146;

  public static final int ew1_photo_defualt = 0x7f080147;

  /**
   * A step of 2 from ew1_photo_defualt (0x7f080147 to 0x7f080149). Names are used exactly as
   * spelled, so a reference must match this spelling character for character.
   */
  public static final int fade_calorie = 0x7f080149;

  public static final int fade_custom_heart = 0x7f08014a;

  public static final int fade_heart = 0x7f08014b;

  public static final int fade_step_per_km = 0x7f08014c;

  public static final int feedback_black_shape = 0x7f08014d;

  /**
   * A step of 3 from feedback_black_shape (0x7f08014d to 0x7f080150).
   */
  public static final int googleg_disabled_color_18 = 0x7f080150;

  public static final int googleg_standard_color_18 = 0x7f080151;

  public static final int haveread = 0x7f080152;

  public static final int health_card_shape = 0x7f080153;

  public static final int health_card_shape_bottom_corner = 0x7f080154;

  public static final int health_card_shape_top_corner = 0x7f080155;

  public static final int heart_rate = 0x7f080156;

  /**
   * These fields are ordered by the spelling of the number word, not by its value: heart_type_five
   * is 0x7f080157 and heart_type_one is 0x7f080159. Code that wants one-to-five order must list
   * the fields itself.
   */
  public static final int heart_type_five = 0x7f080157;

  public static final int heart_type_four = 0x7f080158;

  public static final int heart_type_one = 0x7f080159;

  public static final int heart_type_three = 0x7f08015a;

  public static final int heart_type_two = 0x7f08015b;

  public static final int homescreen_icon2 = 0x7f08015c;

  /**
   * The double underscore after ic places these four fields before ic_abnormal_high, because the
   * second '_' compares below 'a'. The suffixes 00 to 03 happen to line up with the consecutive
   * ids 0x7f08015d to 0x7f080160 only inside this run.
   */
  public static final int ic__signal_00 = 0x7f08015d;

  public static final int ic__signal_01 = 0x7f08015e;

  public static final int ic__signal_02 = 0x7f08015f;

  public static final int ic__signal_03 = 0x7f080160;

  public static final int ic_abnormal_high = 0x7f080161;

  public static final int ic_abnormal_low = 0x7f080162;

  /**
   * A step of 2 from ic_abnormal_low (0x7f080162 to 0x7f080164).
   */
  public static final int ic_alarm_clock = 0x7f080164;

  public static final int ic_back_black = 0x7f080165;

  public static final int ic_badminton = 0x7f080166;

  public static final int ic_baseball = 0x7f080167;

  public static final int ic_basketball = 0x7f080168;

  /**
   * A step of 2 from ic_basketball (0x7f080168 to 0x7f08016a).
   */
  public static final int ic_btn_down = 0x7f08016a;

  public static final int ic_btn_enabled_checkbox = 0x7f08016b;

  public static final int ic_btn_explanation = 0x7f08016c;

  public static final int ic_btn_filter = 0x7f08016d;

  public static final int ic_btn_finish = 0x7f08016e;

  public static final int ic_btn_hide = 0x7f08016f;

  public static final int ic_btn_pause = 0x7f080170;

  public static final int ic_btn_reconnect = 0x7f080171;

  public static final int ic_btn_scan_code = 0x7f080172;

  public static final int ic_btn_share = 0x7f080173;

  public static final int ic_btn_share_green = 0x7f080174;

  public static final int ic_btn_show = 0x7f080175;

  public static final int ic_btn_start = 0x7f080176;

  public static final int ic_btn_stop = 0x7f080177;

  public static final int ic_btn_succssed_checkbox = 0x7f080178;

  public static final int ic_btn_up = 0x7f080179;

  public static final int ic_buy = 0x7f08017a;

  public static final int ic_call = 0x7f08017b;

  /**
   * A step of 6 from ic_call (0x7f08017b) to 0x7f080181. In the ic_color_ run, each plain field is
   * followed by its _selected form one id higher, such as 0x7f080181 and 0x7f080182 here. The
   * pairs sort by the spelling of the number word, so eight comes before one (0x7f080187).
   */
  public static final int ic_color_eight = 0x7f080181;

  public static final int ic_color_eight_selected = 0x7f080182;

  public static final int ic_color_five = 0x7f080183;

  public static final int ic_color_five_selected = 0x7f080184;

  public static final int ic_color_four = 0x7f080185;

  public static final int ic_color_four_selected = 0x7f080186;

  public static final int ic_color_one = 0x7f080187;

  public static final int ic_color_one_selected = 0x7f080188;

  public static final int ic_color_seven = 0x7f080189;

  public static final int ic_color_seven_selected = 0x7f08018a;

  public static final int ic_color_six = 0x7f08018b;

  public static final int ic_color_six_selected = 0x7f08018c;

  public static final int ic_color_three = 0x7f08018d;

  public static final int ic_color_three_selected = 0x7f08018e;

  public static final int ic_color_two = 0x7f08018f;

  public static final int ic_color_two_selected = 0x7f080190;

  public static final int ic_count_skip = 0x7f080191;

  public static final int ic_countdown = 0x7f080192;

  public static final int ic_cricket = 0x7f080193;

  public static final int ic_dance = 0x7f080194;

  public static final int ic_deleted_circle = 0x7f080195;

  public static final int ic_develop_swim = 0x7f080196;

  public static final int ic_donot_remind = 0x7f080197;

  public static final int ic_drag = 0x7f080198;

  public static final int ic_elliptical_machine = 0x7f080199;

  public static final int ic_enlarge = 0x7f08019a;

  public static final int ic_f = 0x7f08019b;

  public static final int ic_feedback = 0x7f08019c;

  public static final int ic_football = 0x7f08019d;

  public static final int ic_forbid = 0x7f08019e;

  public static final int ic_free_skip = 0x7f08019f;

  public static final int ic_free_training = 0x7f0801a0;

  public static final int ic_googlefit = 0x7f0801a1;

  public static final int ic_heart_rate = 0x7f0801a2;

  public static final int ic_help = 0x7f0801a3;

  public static final int ic_home_ic_trend = 0x7f0801a4;

  public static final int ic_img_climbing_stairs = 0x7f0801a5;

  public static final int ic_img_invitation = 0x7f0801a6;

  public static final int ic_img_running = 0x7f0801a7;

  public static final int ic_img_scales_device = 0x7f0801a8;

  public static final int ic_img_skip_device = 0x7f0801a9;

  public static final int ic_img_swimming = 0x7f0801aa;

  public static final int ic_img_walking_the_dog = 0x7f0801ab;

  public static final int ic_img_watch_circle_device = 0x7f0801ac;

  public static final int ic_img_watch_square_device = 0x7f0801ad;

  public static final int ic_img_wristband_device = 0x7f0801ae;

  public static final int ic_indoor_cycle = 0x7f0801af;

  public static final int ic_indoor_run = 0x7f0801b0;

  public static final int ic_indoor_walk = 0x7f0801b1;

  /**
   * A step of 4 from ic_indoor_walk (0x7f0801b1 to 0x7f0801b5).
   */
  public static final int ic_map_back = 0x7f0801b5;

  public static final int ic_meditation = 0x7f0801b6;

  /**
   * The trailing underscore is part of this field's name and must be kept in every reference to
   * it.
   */
  public static final int ic_mountain_climbing_ = 0x7f0801b7;

  public static final int ic_mtrl_checked_circle = 0x7f0801b8;

  public static final int ic_mtrl_chip_checked_black = 0x7f0801b9;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0801ba;

  public static final int ic_mtrl_chip_close_circle = 0x7f0801bb;

  public static final int ic_music_control = 0x7f0801bc;

  public static final int ic_no_one = 0x7f0801bd;

  public static final int ic_no_selected_circle = 0x7f0801be;

  public static final int ic_normal = 0x7f0801bf;

  public static final int ic_on = 0x7f0801c0;

  public static final int ic_on_foot = 0x7f0801c1;

  public static final int ic_on_gray = 0x7f0801c2;

  public static final int ic_others = 0x7f0801c3;

  public static final int ic_outdoor_cycle = 0x7f0801c4;

  public static final int ic_outdoor_run = 0x7f0801c5;

  public static final int ic_outdoor_walk = 0x7f0801c6;

  public static final int ic_oxygen = 0x7f0801c7;

  public static final int ic_pair = 0x7f0801c8;

  public static final int ic_photo_frame = 0x7f0801c9;

  public static final int ic_photo_frame2 = 0x7f0801ca;

  public static final int ic_pingpong = 0x7f0801cb;

  public static final int ic_pool_swim = 0x7f0801cc;

  public static final int ic_popup_dialog_close = 0x7f0801cd;

  public static final int ic_reminders_no = 0x7f0801ce;

  public static final int ic_request_backgroud_location_map = 0x7f0801cf;

  public static final int ic_rowing_machine = 0x7f0801d0;

  public static final int ic_salesiq_icon = 0x7f0801d1;

  public static final int ic_scan_it = 0x7f0801d2;

  public static final int ic_secrecy = 0x7f0801d3;

  public static final int ic_selected_circle = 0x7f0801d4;

  public static final int ic_shareh = 0x7f0801d5;

  public static final int ic_shop = 0x7f0801d6;

  public static final int ic_sms = 0x7f0801d7;

  public static final int ic_splash = 0x7f0801d8;

  /**
   * A step of 2 from ic_splash (0x7f0801d8 to 0x7f0801da).
   */
  public static final int ic_stopwatch = 0x7f0801da;

  public static final int ic_strength_training = 0x7f0801db;

  public static final int ic_switch_close = 0x7f0801dc;

  public static final int ic_switch_open = 0x7f0801dd;

  public static final int ic_terms = 0x7f0801de;

  public static final int ic_time_skip = 0x7f0801df;

  public static final int ic_todays_overview = 0x7f0801e0;

  public static final int ic_top1 = 0x7f0801e1;

  public static final int ic_top2 = 0x7f0801e2;

  public static final int ic_top3 = 0x7f0801e3;

  public static final int ic_trail_run = 0x7f0801e4;

  /**
   * All down variants (0x7f0801e5 to 0x7f0801e9) come before the upward ones (0x7f0801ea to
   * 0x7f0801ee), because "down" sorts before "upward". The colour order inside each half is the
   * same, so in this listing each upward id is its down partner plus 5. That follows from the sort
   * only and is no rule to compute with.
   */
  public static final int ic_trend_ic_down_blue = 0x7f0801e5;

  public static final int ic_trend_ic_down_green = 0x7f0801e6;

  public static final int ic_trend_ic_down_orange = 0x7f0801e7;

  public static final int ic_trend_ic_down_red = 0x7f0801e8;

  public static final int ic_trend_ic_down_red_rose = 0x7f0801e9;

  public static final int ic_trend_ic_upward_blue = 0x7f0801ea;

  public static final int ic_trend_ic_upward_green = 0x7f0801eb;

  public static final int ic_trend_ic_upward_orange = 0x7f0801ec;

  public static final int ic_trend_ic_upward_red = 0x7f0801ed;

  public static final int ic_trend_ic_upward_red_rose = 0x7f0801ee;

  public static final int ic_triangle_l_blue = 0x7f0801ef;

  public static final int ic_triangle_l_cyan = 0x7f0801f0;

  public static final int ic_triangle_l_green = 0x7f0801f1;

  public static final int ic_triangle_l_orange = 0x7f0801f2;

  public static final int ic_triangle_l_purple = 0x7f0801f3;

  public static final int ic_triangle_l_red = 0x7f0801f4;

  public static final int ic_turn_off = 0x7f0801f5;

  public static final int ic_turn_off_notify = 0x7f0801f6;

  /**
   * A step of 2 from ic_turn_off_notify (0x7f0801f6 to 0x7f0801f8).
   */
  public static final int ic_un_dergray = 0x7f0801f8;

  public static final int ic_under = 0x7f0801f9;

  public static final int ic_voice_broadcast = 0x7f0801fa;

  public static final int ic_voice_broadcast_02 = 0x7f0801fb;

  public static final int ic_watch_run = 0x7f0801fc;

  public static final int ic_watch_set_up = 0x7f0801fd;

  public static final int ic_weight = 0x7f0801fe;

  public static final int ic_yoga = 0x7f0801ff;

  /**
   * A step of 3 from ic_yoga (0x7f0801ff to 0x7f080202).
   */
  public static final int indicator_jump_n = 0x7f080202;

  public static final int indicator_normal = 0x7f080203;

  public static final int indicator_selected = 0x7f080204;

  public static final int ios_back_drawable = 0x7f080205;

  public static final int ios_thumb = 0x7f080206;

  public static final int ios_thumb_disable = 0x7f080207;

  public static final int ios_thumb_selector = 0x7f080208;

  public static final int ksw_md_thumb = 0x7f080209;

  public static final int letsfit = 0x7f08020a;

  public static final int letsfit_circle = 0x7f08020b;

  /**
   * A step of 2 from letsfit_circle (0x7f08020b to 0x7f08020d).
   */
  public static final int line = 0x7f08020d;

  public static final int line_map_bottom = 0x7f08020e;

  public static final int line_map_top = 0x7f08020f;

  public static final int load = 0x7f080210;

  public static final int loading_dialog_bg_shape = 0x7f080211;

  public static final int marker2 = 0x7f080212;

  /**
   * A step of 11 from marker2 (0x7f080212) to this field (0x7f08021d), although the two are
   * neighbours here.
   */
  public static final int motion = 0x7f08021d;

  public static final int mtrl_dialog_background = 0x7f08021e;

  public static final int mtrl_dropdown_arrow = 0x7f08021f;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080220;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080221;

  public static final int mtrl_ic_cancel = 0x7f080222;

  public static final int mtrl_ic_error = 0x7f080223;

  /**
   * A step of 2 from mtrl_ic_error (0x7f080223 to 0x7f080225).
   */
  public static final int mtrl_popupmenu_background = 0x7f080225;

  public static final int mtrl_popupmenu_background_dark = 0x7f080226;

  public static final int mtrl_tabs_default_indicator = 0x7f080227;

  public static final int navigation_empty_icon = 0x7f080228;

  public static final int no_equipment = 0x7f080229;

  public static final int no_network = 0x7f08022a;

  public static final int nohaveread = 0x7f08022b;

  public static final int not_clickable = 0x7f08022c;

  public static final int notification_action_background = 0x7f08022d;

  public static final int notification_bg = 0x7f08022e;

  public static final int notification_bg_low = 0x7f08022f;

  public static final int notification_bg_low_normal = 0x7f080230;

  public static final int notification_bg_low_pressed = 0x7f080231;

  public static final int notification_bg_normal = 0x7f080232;

  public static final int notification_bg_normal_pressed = 0x7f080233;

  public static final int notification_icon_background = 0x7f080234;

  public static final int notification_template_icon_bg = 0x7f080235;

  public static final int notification_template_icon_low_bg = 0x7f080236;

  public static final int notification_tile_bg = 0x7f080237;

  public static final int notify_panel_notification_icon_bg = 0x7f080238;

  /**
   * A step of 2 from notify_panel_notification_icon_bg (0x7f080238 to 0x7f08023a).
   */
  public static final int options_frame_style = 0x7f08023a;

  public static final int orange_selector_btn = 0x7f08023b;

  public static final int orange_shape_button_enable = 0x7f08023c;

  public static final int orange_shape_button_pressed = 0x7f08023d;

  public static final int password_invisible = 0x7f08023e;

  public static final int password_visible = 0x7f08023f;

  public static final int physical_training = 0x7f080240;

  public static final int physical_training_unselected = 0x7f080241;

  /**
   * A step of 2 from physical_training_unselected (0x7f080241 to 0x7f080243).
   */
  public static final int point_red_bg = 0x7f080243;

  public static final int point_view_item_bg_d = 0x7f080244;

  public static final int point_view_item_bg_s = 0x7f080245;

  public static final int popup_dialog_bg = 0x7f080246;

  public static final int power = 0x7f080247;

  /**
   * A step of 2 from power (0x7f080247 to 0x7f080249).
   */
  public static final int progress_web_view = 0x7f080249;

  public static final int progressbar_color = 0x7f08024a;

  /**
   * The 20, 40, 60 and 80 in these names rise by 20, while their ids rise by one, from 0x7f08024b
   * to 0x7f08024e. progressbar_color, with no suffix, sits just before at 0x7f08024a.
   */
  public static final int progressbar_color_20 = 0x7f08024b;

  public static final int progressbar_color_40 = 0x7f08024c;

  public static final int progressbar_color_60 = 0x7f08024d;

  public static final int progressbar_color_80 = 0x7f08024e;

  /**
   * Each colour in this run except black and white is followed by a _highlight form one id higher,
   * such as blue at 0x7f080250 and blue_highlight at 0x7f080251. Black (0x7f08024f) and white
   * (0x7f08025c) have no such partner, so code that pairs a colour with its highlight cannot
   * assume both fields exist.
   */
  public static final int progressbar_medal_level_black = 0x7f08024f;

  public static final int progressbar_medal_level_blue = 0x7f080250;

  public static final int progressbar_medal_level_blue_highlight = 0x7f080251;

  public static final int progressbar_medal_level_cyan = 0x7f080252;

  public static final int progressbar_medal_level_cyan_highlight = 0x7f080253;

  public static final int progressbar_medal_level_green = 0x7f080254;

  public static final int progressbar_medal_level_green_highlight = 0x7f080255;

  public static final int progressbar_medal_level_orange = 0x7f080256;

  public static final int progressbar_medal_level_orange_highlight = 0x7f080257;

  public static final int progressbar_medal_level_pink = 0x7f080258;

  public static final int progressbar_medal_level_pink_highlight = 0x7f080259;

  public static final int progressbar_medal_level_purple = 0x7f08025a;

  public static final int progressbar_medal_level_purple_highlight = 0x7f08025b;

  public static final int progressbar_medal_level_white = 0x7f08025c;

  public static final int progressbar_medal_level_yellow = 0x7f08025d;

  public static final int progressbar_medal_level_yellow_highlight = 0x7f08025e;

  public static final int progressbar_speed_fast = 0x7f08025f;

  public static final int progressbar_speed_normal = 0x7f080260;

  public static final int progressbar_transparent = 0x7f080261;

  public static final int progressbar_workout = 0x7f080262;

  public static final int progressbar_workout_highlight = 0x7f080263;

  public static final int recover = 0x7f080264;

  /**
   * The salesiq_ run starts at 0x7f080265 and ends at salesiq_yummy (0x7f080353). It holds 239
   * fields, and 0x353 - 0x265 + 1 is also 239, so no step inside the run is larger than one.
   */
  public static final int salesiq_actions_card_bg = 0x7f080265;

  public static final int salesiq_aeroplane = 0x7f080266;

  public static final int salesiq_ambulance = 0x7f080267;

  public static final int salesiq_angel = 0x7f080268;

  public static final int salesiq_angry = 0x7f080269;

  public static final int salesiq_anxious = 0x7f08026a;

  public static final int salesiq_archery = 0x7f08026b;

  public static final int salesiq_articles_empty = 0x7f08026c;

  public static final int salesiq_attachment_download_bg = 0x7f08026d;

  public static final int salesiq_awe = 0x7f08026e;

  public static final int salesiq_badge_background = 0x7f08026f;

  public static final int salesiq_badminton = 0x7f080270;

  public static final int salesiq_badminton_player = 0x7f080271;

  public static final int salesiq_baseball = 0x7f080272;

  public static final int salesiq_basketball = 0x7f080273;

  public static final int salesiq_basketball_player = 0x7f080274;

  public static final int salesiq_batsman = 0x7f080275;

  public static final int salesiq_batter = 0x7f080276;

  public static final int salesiq_bg_form_error = 0x7f080277;

  public static final int salesiq_bg_form_idle = 0x7f080278;

  public static final int salesiq_biceps = 0x7f080279;

  public static final int salesiq_bicycle = 0x7f08027a;

  public static final int salesiq_birthday = 0x7f08027b;

  public static final int salesiq_blush = 0x7f08027c;

  public static final int salesiq_bored = 0x7f08027d;

  public static final int salesiq_bowler = 0x7f08027e;

  public static final int salesiq_boxing = 0x7f08027f;

  public static final int salesiq_breakboy = 0x7f080280;

  public static final int salesiq_breakgirl = 0x7f080281;

  public static final int salesiq_bronze = 0x7f080282;

  public static final int salesiq_bus = 0x7f080283;

  public static final int salesiq_byebye = 0x7f080284;

  public static final int salesiq_cancel_icon = 0x7f080285;

  public static final int salesiq_canoeing = 0x7f080286;

  public static final int salesiq_car = 0x7f080287;

  public static final int salesiq_champagne = 0x7f080288;

  public static final int salesiq_chat_feedback_close_indicator_bg = 0x7f080289;

  public static final int salesiq_chat_time_sender_separator = 0x7f08028a;

  public static final int salesiq_chat_widget_input_name_bg = 0x7f08028b;

  public static final int salesiq_chatcard_image_bg = 0x7f08028c;

  public static final int salesiq_chess = 0x7f08028d;

  public static final int salesiq_chess_player = 0x7f08028e;

  public static final int salesiq_chicken = 0x7f08028f;

  public static final int salesiq_chrishmas = 0x7f080290;

  public static final int salesiq_circle_bg = 0x7f080291;

  public static final int salesiq_clap = 0x7f080292;

  public static final int salesiq_coffee = 0x7f080293;

  public static final int salesiq_conversation_empty = 0x7f080294;

  public static final int salesiq_cool = 0x7f080295;

  public static final int salesiq_copy_icon = 0x7f080296;

  public static final int salesiq_cricket = 0x7f080297;

  public static final int salesiq_cruiser_bike = 0x7f080298;

  public static final int salesiq_curious = 0x7f080299;

  public static final int salesiq_delete_icon = 0x7f08029a;

  public static final int salesiq_discus_throw = 0x7f08029b;

  public static final int salesiq_diving = 0x7f08029c;

  public static final int salesiq_doubt = 0x7f08029d;

  public static final int salesiq_download_arrow = 0x7f08029e;

  public static final int salesiq_drawable_top_shadow = 0x7f08029f;

  public static final int salesiq_eid_mubarak = 0x7f0802a0;

  public static final int salesiq_equestrian = 0x7f0802a1;

  public static final int salesiq_evil = 0x7f0802a2;

  public static final int salesiq_facepalm = 0x7f0802a3;

  public static final int salesiq_failed_icon = 0x7f0802a4;

  public static final int salesiq_faint = 0x7f0802a5;

  public static final int salesiq_feedback_editext_bg = 0x7f0802a6;

  public static final int salesiq_feedback_submit_background = 0x7f0802a7;

  public static final int salesiq_feelingcold = 0x7f0802a8;

  public static final int salesiq_feelingwarm = 0x7f0802a9;

  public static final int salesiq_female_cyclist = 0x7f0802aa;

  public static final int salesiq_female_runner = 0x7f0802ab;

  public static final int salesiq_female_swimmer = 0x7f0802ac;

  public static final int salesiq_female_tennis_player = 0x7f0802ad;

  public static final int salesiq_female_tt_player = 0x7f0802ae;

  public static final int salesiq_female_volleyball_player = 0x7f0802af;

  public static final int salesiq_fencing = 0x7f0802b0;

  public static final int salesiq_file_extension_background = 0x7f0802b1;

  public static final int salesiq_fileicon = 0x7f0802b2;

  public static final int salesiq_fire = 0x7f0802b3;

  public static final int salesiq_fire_engine = 0x7f0802b4;

  public static final int salesiq_fireextinguisher = 0x7f0802b5;

  public static final int salesiq_fireworks = 0x7f0802b6;

  public static final int salesiq_firstaid = 0x7f0802b7;

  public static final int salesiq_flag = 0x7f0802b8;

  public static final int salesiq_food = 0x7f0802b9;

  public static final int salesiq_foosball = 0x7f0802ba;

  public static final int salesiq_football = 0x7f0802bb;

  public static final int salesiq_football_player = 0x7f0802bc;

  public static final int salesiq_giftbox = 0x7f0802bd;

  public static final int salesiq_gold_medal = 0x7f0802be;

  public static final int salesiq_golf = 0x7f0802bf;

  public static final int salesiq_golfer = 0x7f0802c0;

  public static final int salesiq_grinning = 0x7f0802c1;

  public static final int salesiq_gymnast = 0x7f0802c2;

  public static final int salesiq_hammer_throw = 0x7f0802c3;

  public static final int salesiq_happy = 0x7f0802c4;

  public static final int salesiq_headache = 0x7f0802c5;

  public static final int salesiq_high_jump = 0x7f0802c6;

  public static final int salesiq_hockey = 0x7f0802c7;

  /**
   * As elsewhere, the shorter name takes the lower id: salesiq_hockey is 0x7f0802c7 and
   * salesiq_hockey_player is 0x7f0802c8.
   */
  public static final int salesiq_hockey_player = 0x7f0802c8;

  public static final int salesiq_hurdles = 0x7f0802c9;

  public static final int salesiq_ic_dropdown = 0x7f0802ca;

  public static final int salesiq_ic_wow = 0x7f0802cb;

  public static final int salesiq_idea = 0x7f0802cc;

  public static final int salesiq_injured = 0x7f0802cd;

  public static final int salesiq_javelin_throw = 0x7f0802ce;

  public static final int salesiq_jealous = 0x7f0802cf;

  public static final int salesiq_joy = 0x7f0802d0;

  public static final int salesiq_judo = 0x7f0802d1;

  public static final int salesiq_kaaba = 0x7f0802d2;

  public static final int salesiq_karate = 0x7f0802d3;

  public static final int salesiq_linkicon_default = 0x7f0802d4;

  public static final int salesiq_links_list_bg = 0x7f0802d5;

  public static final int salesiq_long_jump = 0x7f0802d6;

  public static final int salesiq_love = 0x7f0802d7;

  public static final int salesiq_male_cyclist = 0x7f0802d8;

  public static final int salesiq_male_runner = 0x7f0802d9;

  public static final int salesiq_male_swimmer = 0x7f0802da;

  public static final int salesiq_male_tennis_player = 0x7f0802db;

  public static final int salesiq_male_tt_player = 0x7f0802dc;

  public static final int salesiq_male_volleyball_player = 0x7f0802dd;

  public static final int salesiq_mandancing = 0x7f0802de;

  public static final int salesiq_medicine = 0x7f0802df;

  public static final int salesiq_message_file = 0x7f0802e0;

  public static final int salesiq_messagecontainer_background_operator = 0x7f0802e1;

  public static final int salesiq_messagecontainer_background_visitor = 0x7f0802e2;

  public static final int salesiq_motor_scooter = 0x7f0802e3;

  public static final int salesiq_namaste = 0x7f0802e4;

  public static final int salesiq_neutral = 0x7f0802e5;

  public static final int salesiq_newyear = 0x7f0802e6;

  public static final int salesiq_notification_small_default = 0x7f0802e7;

  /**
   * The dark and light variants are adjacent ids, 0x7f0802e8 and 0x7f0802e9. This class holds no
   * logic, so the choice between them is made by the code that reads these fields.
   */
  public static final int salesiq_operator_default_dark = 0x7f0802e8;

  public static final int salesiq_operator_default_light = 0x7f0802e9;

  public static final int salesiq_party = 0x7f0802ea;

  public static final int salesiq_passenger_ship = 0x7f0802eb;

  public static final int salesiq_peanuts = 0x7f0802ec;

  public static final int salesiq_pitcher = 0x7f0802ed;

  public static final int salesiq_pole_vault = 0x7f0802ee;

  public static final int salesiq_police_car = 0x7f0802ef;

  public static final int salesiq_poop = 0x7f0802f0;

  public static final int salesiq_prechatform_submit_button_bg = 0x7f0802f1;

  public static final int salesiq_rasinghand = 0x7f0802f2;

  public static final int salesiq_razz = 0x7f0802f3;

  public static final int salesiq_refugee = 0x7f0802f4;

  public static final int salesiq_relaxed = 0x7f0802f5;

  public static final int salesiq_replay_icon = 0x7f0802f6;

  public static final int salesiq_ripple = 0x7f0802f7;

  public static final int salesiq_running = 0x7f0802f8;

  public static final int salesiq_rythmic_gymnastics = 0x7f0802f9;

  public static final int salesiq_sad = 0x7f0802fa;

  public static final int salesiq_santa = 0x7f0802fb;

  public static final int salesiq_search = 0x7f0802fc;

  public static final int salesiq_search_empty = 0x7f0802fd;

  public static final int salesiq_search_toolbar_bg = 0x7f0802fe;

  public static final int salesiq_shooting = 0x7f0802ff;

  public static final int salesiq_shotput_throw = 0x7f080300;

  public static final int salesiq_shutup = 0x7f080301;

  public static final int salesiq_sick = 0x7f080302;

  public static final int salesiq_silver_medal = 0x7f080303;

  public static final int salesiq_singing = 0x7f080304;

  public static final int salesiq_sleepy = 0x7f080305;

  public static final int salesiq_smile = 0x7f080306;

  public static final int salesiq_smirk = 0x7f080307;

  public static final int salesiq_snooker = 0x7f080308;

  public static final int salesiq_snooker_player = 0x7f080309;

  public static final int salesiq_sports_bike = 0x7f08030a;

  public static final int salesiq_stressed = 0x7f08030b;

  public static final int salesiq_supersm = 0x7f08030c;

  public static final int salesiq_surprise = 0x7f08030d;

  public static final int salesiq_table_tennis = 0x7f08030e;

  public static final int salesiq_target = 0x7f08030f;

  public static final int salesiq_taxi = 0x7f080310;

  public static final int salesiq_tennis = 0x7f080311;

  public static final int salesiq_tensed = 0x7f080312;

  public static final int salesiq_thinking = 0x7f080313;

  public static final int salesiq_thug = 0x7f080314;

  public static final int salesiq_thumbsdown = 0x7f080315;

  public static final int salesiq_thumbsup = 0x7f080316;

  public static final int salesiq_timer_sdk = 0x7f080317;

  public static final int salesiq_tired = 0x7f080318;

  public static final int salesiq_train = 0x7f080319;

  public static final int salesiq_typing_background = 0x7f08031a;

  public static final int salesiq_upset = 0x7f08031b;

  /**
   * The salesiq_vector_ names sort after salesiq_upset and before salesiq_victory, because
   * "vector" and "victory" differ at their second letter and 'e' comes before 'i'. The subgroup
   * spans 0x7f08031c to 0x7f080344.
   */
  public static final int salesiq_vector_angry = 0x7f08031c;

  public static final int salesiq_vector_article = 0x7f08031d;

  public static final int salesiq_vector_article_dark = 0x7f08031e;

  public static final int salesiq_vector_attach = 0x7f08031f;

  public static final int salesiq_vector_attach_file = 0x7f080320;

  public static final int salesiq_vector_audio_icon = 0x7f080321;

  public static final int salesiq_vector_bot_default = 0x7f080322;

  public static final int salesiq_vector_calendar = 0x7f080323;

  public static final int salesiq_vector_camera = 0x7f080324;

  public static final int salesiq_vector_cancel_dark = 0x7f080325;

  public static final int salesiq_vector_cancel_light = 0x7f080326;

  public static final int salesiq_vector_chat = 0x7f080327;

  public static final int salesiq_vector_chat_floating = 0x7f080328;

  public static final int salesiq_vector_dislike = 0x7f080329;

  public static final int salesiq_vector_dislike_flat = 0x7f08032a;

  public static final int salesiq_vector_download = 0x7f08032b;

  public static final int salesiq_vector_endchat_timer = 0x7f08032c;

  public static final int salesiq_vector_excited = 0x7f08032d;

  public static final int salesiq_vector_faq = 0x7f08032e;

  public static final int salesiq_vector_happy = 0x7f08032f;

  public static final int salesiq_vector_image = 0x7f080330;

  public static final int salesiq_vector_like = 0x7f080331;

  public static final int salesiq_vector_like_flat = 0x7f080332;

  public static final int salesiq_vector_location = 0x7f080333;

  public static final int salesiq_vector_location_radius = 0x7f080334;

  public static final int salesiq_vector_media_file = 0x7f080335;

  public static final int salesiq_vector_mic = 0x7f080336;

  public static final int salesiq_vector_mylocation = 0x7f080337;

  public static final int salesiq_vector_nav_left = 0x7f080338;

  public static final int salesiq_vector_nav_right = 0x7f080339;

  public static final int salesiq_vector_navigation_back = 0x7f08033a;

  public static final int salesiq_vector_neutral = 0x7f08033b;

  public static final int salesiq_vector_pause = 0x7f08033c;

  public static final int salesiq_vector_play = 0x7f08033d;

  public static final int salesiq_vector_resend = 0x7f08033e;

  public static final int salesiq_vector_sad = 0x7f08033f;

  public static final int salesiq_vector_screenshot = 0x7f080340;

  public static final int salesiq_vector_search = 0x7f080341;

  public static final int salesiq_vector_send = 0x7f080342;

  public static final int salesiq_vector_star = 0x7f080343;

  public static final int salesiq_vector_video = 0x7f080344;

  public static final int salesiq_victory = 0x7f080345;

  public static final int salesiq_visibility = 0x7f080346;

  public static final int salesiq_visibility_off = 0x7f080347;

  public static final int salesiq_volleyball = 0x7f080348;

  public static final int salesiq_weightlifting = 0x7f080349;

  public static final int salesiq_widget_article = 0x7f08034a;

  public static final int salesiq_widget_input_send = 0x7f08034b;

  public static final int salesiq_wink = 0x7f08034c;

  public static final int salesiq_womandancing = 0x7f08034d;

  public static final int salesiq_worry = 0x7f08034e;

  public static final int salesiq_wrestling = 0x7f08034f;

  public static final int salesiq_yoga = 0x7f080350;

  public static final int salesiq_yoyo = 0x7f080351;

  public static final int salesiq_yuck = 0x7f080352;

  public static final int salesiq_yummy = 0x7f080353;

  /**
   * This field shares its ending with ic_scan_it but has its own id: 0x7f080354 against
   * 0x7f0801d2. An == comparison treats the two as different drawables.
   */
  public static final int scan_it = 0x7f080354;

  public static final int selector_activitydata = 0x7f080355;

  public static final int selector_btn = 0x7f080356;

  public static final int selector_btn_no_corners = 0x7f080357;

  /**
   * These fields are ordered by the spelling of the ordinal: eighth (0x7f080358), fifth, first,
   * fourth, second, seventh, sixth, third (0x7f08035f). The order does not line up with the
   * ic_color_ run. ic_color_four is third among its plain fields, but selector_color_fourth is
   * fourth here because first sorts between fifth and fourth. Matching the two sets needs an
   * explicit mapping by name.
   */
  public static final int selector_color_eighth = 0x7f080358;

  public static final int selector_color_fifth = 0x7f080359;

  public static final int selector_color_first = 0x7f08035a;

  public static final int selector_color_fourth = 0x7f08035b;

  public static final int selector_color_second = 0x7f08035c;

  public static final int selector_color_seventh = 0x7f08035d;

  public static final int selector_color_sixth = 0x7f08035e;

  public static final int selector_color_third = 0x7f08035f;

  public static final int selector_cyan = 0x7f080360;

  public static final int selector_green = 0x7f080361;

  public static final int selector_number_first = 0x7f080362;

  public static final int selector_number_second = 0x7f080363;

  public static final int selector_number_third = 0x7f080364;

  public static final int selector_orange = 0x7f080365;

  public static final int selector_password = 0x7f080366;

  public static final int selector_per_km = 0x7f080367;

  public static final int selector_purple = 0x7f080368;

  public static final int selector_red = 0x7f080369;

  public static final int selector_setting = 0x7f08036a;

  public static final int selector_sleep = 0x7f08036b;

  public static final int selector_square = 0x7f08036c;

  public static final int selector_training = 0x7f08036d;

  /**
   * The plain selector_watch_ run has suffixes 1, 2 and 3, while the iw2_ run that follows has
   * only 1 and 3 (0x7f080371 and 0x7f080372). Code that picks a field by suffix finds no iw2_
   * field for 2.
   */
  public static final int selector_watch_1 = 0x7f08036e;

  public static final int selector_watch_2 = 0x7f08036f;

  public static final int selector_watch_3 = 0x7f080370;

  public static final int selector_watch_iw2_1 = 0x7f080371;

  public static final int selector_watch_iw2_3 = 0x7f080372;

  /**
   * Paired with set_up_unselected one id higher, as activity_record (0x7f0800d5 and 0x7f0800d6)
   * and physical_training (0x7f080240 and 0x7f080241) are. Code that switches between selected and
   * unselected states reads both fields of a pair.
   */
  public static final int set_up = 0x7f080373;

  public static final int set_up_unselected = 0x7f080374;

  public static final int shape_black = 0x7f080375;

  public static final int shape_button_disable = 0x7f080376;

  public static final int shape_button_disable2 = 0x7f080377;

  public static final int shape_button_disable_no_corners = 0x7f080378;

  public static final int shape_button_enable = 0x7f080379;

  public static final int shape_button_enable_no_corners = 0x7f08037a;

  public static final int shape_button_pressed = 0x7f08037b;

  public static final int shape_button_pressed_24 = 0x7f08037c;

  public static final int shape_button_pressed_28 = 0x7f08037d;

  public static final int shape_button_pressed_28_w = 0x7f08037e;

  public static final int shape_button_pressed_no_corners = 0x7f08037f;

  /**
   * A step of 4 from shape_button_pressed_no_corners (0x7f08037f to 0x7f080383).
   */
  public static final int shape_position_notice = 0x7f080383;

  /**
   * Nine colour names from black to yellow follow with consecutive ids, 0x7f080384 to 0x7f08038c
   * (0x38c - 0x384 + 1 = 9). They use the same colours as the progressbar_medal_level_ run but
   * have no _highlight forms.
   */
  public static final int shape_progressbar_medal_level_black = 0x7f080384;

  public static final int shape_progressbar_medal_level_blue = 0x7f080385;

  public static final int shape_progressbar_medal_level_cyan = 0x7f080386;

  public static final int shape_progressbar_medal_level_green = 0x7f080387;

  public static final int shape_progressbar_medal_level_orange = 0x7f080388;

  public static final int shape_progressbar_medal_level_pink = 0x7f080389;

  public static final int shape_progressbar_medal_level_purple = 0x7f08038a;

  public static final int shape_progressbar_medal_level_white = 0x7f08038b;

  public static final int shape_progressbar_medal_level_yellow = 0x7f08038c;

  /**
   * As with progressbar_color, the _20 to _80 forms of this name take the next four ids,
   * 0x7f08038e to 0x7f080391, one apart each, whatever their suffix.
   */
  public static final int shape_progressbar_progress = 0x7f08038d;

  public static final int shape_progressbar_progress_20 = 0x7f08038e;

  public static final int shape_progressbar_progress_40 = 0x7f08038f;

  public static final int shape_progressbar_progress_60 = 0x7f080390;

  public static final int shape_progressbar_progress_80 = 0x7f080391;

  public static final int shape_progressbar_progress_speed = 0x7f080392;

  public static final int shape_progressbar_transparent = 0x7f080393;

  public static final int shape_share_bg = 0x7f080394;

  public static final int share = 0x7f080395;

  public static final int share_img_select_bg = 0x7f080396;

  public static final int siq_dialog_background = 0x7f080397;

  public static final int siq_system_generated = 0x7f080398;

  public static final int siq_system_generated_dark = 0x7f080399;

  public static final int siq_video_detail_bg = 0x7f08039a;

  /**
   * A step of 3 from siq_video_detail_bg (0x7f08039a to 0x7f08039d).
   */
  public static final int splash = 0x7f08039d;

  public static final int start_page_logo = 0x7f08039e;

  public static final int startchat_background = 0x7f08039f;

  /**
   * A step of 2 from startchat_background (0x7f08039f to 0x7f0803a1).
   */
  public static final int success = 0x7f0803a1;

  public static final int suggestion_parent_background = 0x7f0803a2;

  public static final int switch_thumb_selector = 0x7f0803a3;

  public static final int switch_thumb_selector2 = 0x7f0803a4;

  public static final int tab_indicator = 0x7f0803a5;

  public static final int tab_indicator_bg_shape = 0x7f0803a6;

  public static final int tab_indicator_bg_shape_s = 0x7f0803a7;

  public static final int test_custom_background = 0x7f0803a8;

  public static final int tick = 0x7f0803a9;

  public static final int toast_bg_shape = 0x7f0803aa;

  public static final int toast_frame_style = 0x7f0803ab;

  public static final int tooltip_frame_dark = 0x7f0803ac;

  public static final int tooltip_frame_light = 0x7f0803ad;

  /**
   * The ucrop_ run that starts here covers 0x7f0803ae to 0x7f0803c0. That range holds 19 values
   * and the run has 19 fields, so it has no gaps. Some names come in pairs with an _unselected
   * form one id higher, such as ucrop_ic_crop and ucrop_ic_crop_unselected.
   */
  public static final int ucrop_crop = 0x7f0803ae;

  public static final int ucrop_ic_angle = 0x7f0803af;

  public static final int ucrop_ic_crop = 0x7f0803b0;

  public static final int ucrop_ic_crop_unselected = 0x7f0803b1;

  public static final int ucrop_ic_cross = 0x7f0803b2;

  public static final int ucrop_ic_done = 0x7f0803b3;

  public static final int ucrop_ic_next = 0x7f0803b4;

  public static final int ucrop_ic_reset = 0x7f0803b5;

  public static final int ucrop_ic_rotate = 0x7f0803b6;

  public static final int ucrop_ic_rotate_unselected = 0x7f0803b7;

  public static final int ucrop_ic_scale = 0x7f0803b8;

  public static final int ucrop_ic_scale_unselected = 0x7f0803b9;

  public static final int ucrop_rotate = 0x7f0803ba;

  public static final int ucrop_scale = 0x7f0803bb;

  public static final int ucrop_shadow_upside = 0x7f0803bc;

  public static final int ucrop_vector_ic_crop = 0x7f0803bd;

  public static final int ucrop_vector_loader = 0x7f0803be;

  public static final int ucrop_vector_loader_animated = 0x7f0803bf;

  public static final int ucrop_wrapper_controls_shape = 0x7f0803c0;

  /**
   * A step of 3 from ucrop_wrapper_controls_shape (0x7f0803c0 to 0x7f0803c3).
   */
  public static final int voice_btn_selector = 0x7f0803c3;

  /**
   * A step of 2 from voice_btn_selector (0x7f0803c3 to 0x7f0803c5).
   */
  public static final int webview_error_bg_shape = 0x7f0803c5;

  /**
   * The highest value in the listing, 0x7f0803c6. The span from 0x7f080082 is 0x344 + 1 = 837
   * values, more than the fields declared because of the gaps, so arrays should not be sized by
   * the range. The value is still below 0x80000000, so as a signed Java int it is positive, and <
   * and > order these ids the same way as their hex spelling.
   */
  public static final int weekly_bottom_round = 0x7f0803c6;

  /**
   * Private, so other classes cannot create an instance. Every member is static, so an instance
   * would carry nothing, and no initialisation takes place beyond the constant values.
   */
  private R$drawable() {
  }
}
