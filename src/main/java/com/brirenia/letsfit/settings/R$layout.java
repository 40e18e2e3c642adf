/*
 * Maps each layout name to the integer ID that Android uses to find that layout in the app's
 * packaged resource table. The class holds only static final int constants, with no methods and no
 * mutable state, so there is no call order to follow. Each value packs three parts: top byte 0x7f,
 * type byte 0x0c (shared by every field here), and a 16-bit entry index in the low half. Callers
 * pass these IDs to platform calls such as Activity.setContentView(int) or LayoutInflater.inflate.
 * The constants are listed in name order, and the values rise in that same order.
 */
package com.brirenia.letsfit.settings;

/**
 * Declared final with only static constants, so there is nothing to subclass or instantiate. Each
 * field is a compile-time constant, so javac copies its number into every class that reads it. A
 * class compiled against an older value keeps that number until it is recompiled. Changing a
 * number here also leaves the resource table unchanged, so the name would then point at a
 * different layout or at none, and Android's Resources lookups throw Resources.NotFoundException
 * for an ID with no entry.
 */
public final class R$layout {
  /**
   * Worked split of 0x7f0c0000: top byte 0x7f, type byte 0x0c, entry index 0x0000. In decimal this
   * is 127*16777216 + 12*65536 + 0 = 2131492864. The top byte is below 0x80, so the value is a
   * positive Java int, as are all the other values in this class, which share the same top two
   * bytes.
   */
  public static final int _loading_layout_empty = 0x7f0c0000;

  /**
   * Entry index 1, one above the field before it. Indexes are consecutive here, but they skip in
   * many places further down, so code must name each layout by its field rather than compute one
   * ID from another.
   */
  public static final int _loading_layout_error = 0x7f0c0001;

  public static final int _loading_layout_loading = 0x7f0c0002;

  /**
   * The _xpopup_ names begin at index 3 (decimal 2131492867). Names that start with an underscore
   * sort ahead of lowercase names because '_' is 0x5F and 'a' is 0x61, and the IDs follow that
   * order.
   */
  public static final int _xpopup_adapter_text = 0x7f0c0003;

  public static final int _xpopup_adapter_text_match = 0x7f0c0004;

  public static final int _xpopup_attach_popup_view = 0x7f0c0005;

  public static final int _xpopup_blur_center_popup_view = 0x7f0c0006;

  public static final int _xpopup_bottom_popup_view = 0x7f0c0007;

  public static final int _xpopup_bottom_popup_view1 = 0x7f0c0008;

  /**
   * Entry index 9 (decimal 2131492873). Because each field is a compile-time constant, it can
   * serve as a switch case label. Two labels with equal values would fail to compile, and the
   * strictly rising values here mean no two fields collide.
   */
  public static final int _xpopup_center_ask_skip_register_confirm = 0x7f0c0009;

  public static final int _xpopup_center_impl_confirm = 0x7f0c000a;

  public static final int _xpopup_center_impl_custom_confirm = 0x7f0c000b;

  public static final int _xpopup_center_impl_device_fail = 0x7f0c000c;

  public static final int _xpopup_center_impl_list = 0x7f0c000d;

  public static final int _xpopup_center_impl_loading = 0x7f0c000e;

  public static final int _xpopup_center_popup_view = 0x7f0c000f;

  public static final int _xpopup_center_popup_view1 = 0x7f0c0010;

  public static final int _xpopup_divider = 0x7f0c0011;

  /**
   * _xpopup_impl_loading gets index 0x12 (18) and _xpopup_impl_loading_net gets 0x13 (19). A name
   * that extends another sorts right after it, so the longer name gets the next index.
   */
  public static final int _xpopup_impl_loading = 0x7f0c0012;

  public static final int _xpopup_impl_loading_net = 0x7f0c0013;

  /**
   * The abc_ names start at index 0x14 (20, decimal 2131492884), directly after
   * _xpopup_impl_loading_net at 0x13, so this boundary has no skipped index.
   */
  public static final int abc_action_bar_title_item = 0x7f0c0014;

  public static final int abc_action_bar_up_container = 0x7f0c0015;

  public static final int abc_action_menu_item_layout = 0x7f0c0016;

  public static final int abc_action_menu_layout = 0x7f0c0017;

  public static final int abc_action_mode_bar = 0x7f0c0018;

  public static final int abc_action_mode_close_item_material = 0x7f0c0019;

  public static final int abc_activity_chooser_view = 0x7f0c001a;

  public static final int abc_activity_chooser_view_list_item = 0x7f0c001b;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0c001c;

  public static final int abc_alert_dialog_material = 0x7f0c001d;

  public static final int abc_alert_dialog_title_material = 0x7f0c001e;

  public static final int abc_cascading_menu_item_layout = 0x7f0c001f;

  public static final int abc_dialog_title_material = 0x7f0c0020;

  public static final int abc_expanded_menu_layout = 0x7f0c0021;

  public static final int abc_list_menu_item_checkbox = 0x7f0c0022;

  public static final int abc_list_menu_item_icon = 0x7f0c0023;

  public static final int abc_list_menu_item_layout = 0x7f0c0024;

  public static final int abc_list_menu_item_radio = 0x7f0c0025;

  public static final int abc_popup_menu_header_item_layout = 0x7f0c0026;

  public static final int abc_popup_menu_item_layout = 0x7f0c0027;

  public static final int abc_screen_content_include = 0x7f0c0028;

  public static final int abc_screen_simple = 0x7f0c0029;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0c002a;

  public static final int abc_screen_toolbar = 0x7f0c002b;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0c002c;

  public static final int abc_search_view = 0x7f0c002d;

  public static final int abc_select_dialog_material = 0x7f0c002e;

  /**
   * Index 0x2f (47) is the last abc_ entry. The activity_ names pick up at 0x30, the next index.
   */
  public static final int abc_tooltip = 0x7f0c002f;

  /**
   * Index 0x30 (48), decimal 2131492912. The Java compiler sees only an int here, so it cannot
   * catch an ID of another resource type passed where a layout ID is expected. That mistake only
   * shows up when Android tries to load the resource.
   */
  public static final int activity_about = 0x7f0c0030;

  public static final int activity_all_devices = 0x7f0c0031;

  public static final int activity_app_language = 0x7f0c0032;

  public static final int activity_assign_weight = 0x7f0c0033;

  public static final int activity_back_door = 0x7f0c0034;

  public static final int activity_background_process = 0x7f0c0035;

  /**
   * Index 0x37 (55) follows activity_background_process at 0x35 (53), skipping 0x36. This is the
   * first place in the table where adding one to an ID does not reach the next name.
   */
  public static final int activity_base = 0x7f0c0037;

  public static final int activity_camera = 0x7f0c0038;

  public static final int activity_camerapreview = 0x7f0c0039;

  public static final int activity_capture = 0x7f0c003a;

  public static final int activity_card_info = 0x7f0c003b;

  public static final int activity_check_distance = 0x7f0c003c;

  public static final int activity_choose_device = 0x7f0c003d;

  public static final int activity_contract_edit = 0x7f0c003e;

  public static final int activity_cover_dial_detail = 0x7f0c003f;

  public static final int activity_custom_camera = 0x7f0c0040;

  public static final int activity_daily_data = 0x7f0c0041;

  public static final int activity_daily_summary = 0x7f0c0042;

  public static final int activity_device_binding = 0x7f0c0043;

  public static final int activity_device_list_select = 0x7f0c0044;

  /**
   * Index 0x46 (70) follows activity_device_list_select at 0x44 (68), another skip of one index.
   */
  public static final int activity_device_pairing = 0x7f0c0046;

  public static final int activity_device_scale_binding = 0x7f0c0047;

  public static final int activity_device_scan = 0x7f0c0048;

  public static final int activity_devices_alarm = 0x7f0c0049;

  public static final int activity_devices_alarm_add = 0x7f0c004a;

  public static final int activity_devices_custom_dial = 0x7f0c004b;

  public static final int activity_devices_heart_break = 0x7f0c004c;

  public static final int activity_devices_info = 0x7f0c004d;

  public static final int activity_devices_info_empty = 0x7f0c004e;

  public static final int activity_devices_light = 0x7f0c004f;

  public static final int activity_devices_night = 0x7f0c0050;

  public static final int activity_devices_not_disturb = 0x7f0c0051;

  public static final int activity_devices_notify = 0x7f0c0052;

  public static final int activity_devices_notify_list = 0x7f0c0053;

  public static final int activity_devices_notify_solution = 0x7f0c0054;

  public static final int activity_devices_shortcut = 0x7f0c0055;

  public static final int activity_devices_unit = 0x7f0c0056;

  /**
   * Java code can reach this layout only through this exact field name. The compiler rejects any
   * other spelling, so references must match it character for character.
   */
  public static final int activity_devices_upgarde = 0x7f0c0057;

  public static final int activity_dial_icon_show_list = 0x7f0c0058;

  public static final int activity_dial_market = 0x7f0c0059;

  public static final int activity_dial_type_list = 0x7f0c005a;

  public static final int activity_download_dial = 0x7f0c005b;

  public static final int activity_drink_water = 0x7f0c005c;

  public static final int activity_dynamic_consumption = 0x7f0c005d;

  public static final int activity_exercise_detail = 0x7f0c005e;

  public static final int activity_exercise_function = 0x7f0c005f;

  public static final int activity_family = 0x7f0c0060;

  public static final int activity_family_edit_account = 0x7f0c0061;

  public static final int activity_family_edit_list = 0x7f0c0062;

  public static final int activity_family_health_data = 0x7f0c0063;

  public static final int activity_family_invitation = 0x7f0c0064;

  public static final int activity_family_none = 0x7f0c0065;

  public static final int activity_family_notice = 0x7f0c0066;

  public static final int activity_family_policy = 0x7f0c0067;

  public static final int activity_family_userinfo = 0x7f0c0068;

  public static final int activity_feedback_go_on = 0x7f0c0069;

  public static final int activity_feedback_help = 0x7f0c006a;

  public static final int activity_feedback_help_on_app = 0x7f0c006b;

  public static final int activity_feedback_submit = 0x7f0c006c;

  public static final int activity_forget_password = 0x7f0c006d;

  public static final int activity_function_description = 0x7f0c006e;

  /**
   * Index 0x72 (114) comes after activity_function_description at 0x6e (110), so four indexes lie
   * between two neighbouring names.
   */
  public static final int activity_heart_all_day = 0x7f0c0072;

  public static final int activity_heart_static = 0x7f0c0074;

  public static final int activity_hourly_activity_detail = 0x7f0c0075;

  public static final int activity_installed_dial_detail = 0x7f0c0076;

  public static final int activity_jump_start = 0x7f0c0078;

  public static final int activity_law = 0x7f0c0079;

  public static final int activity_login = 0x7f0c007b;

  public static final int activity_logo = 0x7f0c007c;

  public static final int activity_logoff = 0x7f0c007d;

  public static final int activity_logoff_password = 0x7f0c007e;

  public static final int activity_logoff_submit = 0x7f0c007f;

  /**
   * Index 0x80 (128), decimal 2131492992. Like its neighbours, it takes a single slot in the index
   * space.
   */
  public static final int activity_main = 0x7f0c0080;

  public static final int activity_manual_input_stride = 0x7f0c0081;

  /**
   * Index 0x89 (137) comes after activity_manual_input_stride at 0x81 (129), a step of eight
   * between adjacent fields.
   */
  public static final int activity_menstrual_period = 0x7f0c0089;

  public static final int activity_modify_mail = 0x7f0c008a;

  public static final int activity_modify_name = 0x7f0c008b;

  public static final int activity_modify_password = 0x7f0c008c;

  public static final int activity_more = 0x7f0c008d;

  public static final int activity_my_dial = 0x7f0c008e;

  public static final int activity_my_dial_custom = 0x7f0c008f;

  public static final int activity_not_bind = 0x7f0c0090;

  public static final int activity_not_handle_data = 0x7f0c0091;

  public static final int activity_password_confirm = 0x7f0c0092;

  public static final int activity_policy = 0x7f0c0093;

  public static final int activity_preview = 0x7f0c0094;

  public static final int activity_qr_scan_result = 0x7f0c0095;

  public static final int activity_quick_reply = 0x7f0c0096;

  public static final int activity_register = 0x7f0c0098;

  public static final int activity_register_second = 0x7f0c0099;

  public static final int activity_register_success = 0x7f0c009a;

  public static final int activity_regular_sleep = 0x7f0c009b;

  public static final int activity_request_backgroud_location = 0x7f0c009c;

  public static final int activity_safe = 0x7f0c009d;

  public static final int activity_scale_devices_info = 0x7f0c009e;

  public static final int activity_sedentary_reminder_settings = 0x7f0c009f;

  public static final int activity_set_sleep_time = 0x7f0c00a0;

  public static final int activity_shareactivity_detail = 0x7f0c00a1;

  public static final int activity_signinshow = 0x7f0c00a2;

  public static final int activity_sleep_modify = 0x7f0c00a3;

  public static final int activity_step_measure = 0x7f0c00a4;

  public static final int activity_steps_detail = 0x7f0c00a5;

  public static final int activity_sub_account_add = 0x7f0c00a6;

  public static final int activity_target = 0x7f0c00a7;

  public static final int activity_third_app_auth = 0x7f0c00a8;

  public static final int activity_third_app_auth_confirm = 0x7f0c00a9;

  /**
   * Index 0xb8 (184) follows activity_third_app_auth_confirm at 0xa9 (169), a step of fifteen.
   * This is one of the larger steps in the table.
   */
  public static final int activity_upgrade_account = 0x7f0c00b8;

  public static final int activity_user_mail = 0x7f0c00b9;

  public static final int activity_userinfo = 0x7f0c00ba;

  public static final int activity_usersetting = 0x7f0c00bb;

  public static final int activity_weather_forecast = 0x7f0c00bc;

  public static final int activity_webview = 0x7f0c00bd;

  public static final int activity_weight = 0x7f0c00c0;

  public static final int activity_weight_detail = 0x7f0c00c1;

  public static final int activity_weight_measuring = 0x7f0c00c2;

  public static final int activity_weight_new = 0x7f0c00c3;

  public static final int activity_weight_record = 0x7f0c00c4;

  public static final int activity_weight_record_history = 0x7f0c00c5;

  public static final int activity_weight_record_new = 0x7f0c00c6;

  public static final int activity_weight_summary = 0x7f0c00c7;

  /**
   * The adapter_ names start at index 0xc8 (200), decimal 2131493064, which follows
   * activity_weight_summary at 0xc7.
   */
  public static final int adapter_all_devices_data_view = 0x7f0c00c8;

  public static final int adapter_all_devices_title_view = 0x7f0c00c9;

  public static final int adapter_custom_device_clock_face_item = 0x7f0c00cd;

  public static final int adapter_device_clock_face_item = 0x7f0c00ce;

  /**
   * Index 0xcf (207) follows adapter_device_clock_face_item at 0xce. The order is by full name,
   * not by prefix group, so banner_ falls after adapter_ and before base_.
   */
  public static final int banner_item = 0x7f0c00cf;

  public static final int base_share_view = 0x7f0c00d1;

  public static final int browser_actions_context_menu_page = 0x7f0c00d2;

  public static final int browser_actions_context_menu_row = 0x7f0c00d3;

  public static final int brvah_quick_view_load_more = 0x7f0c00d4;

  public static final int button_long_press_view = 0x7f0c00d5;

  public static final int button_text_view = 0x7f0c00d6;

  public static final int change_mail_xpop = 0x7f0c00d7;

  public static final int cloud_dial_item = 0x7f0c00d8;

  public static final int custom_dialog = 0x7f0c00d9;

  public static final int custom_fullscreen_popup = 0x7f0c00da;

  public static final int custom_marker_view = 0x7f0c00db;

  public static final int custom_part_shadow_popup = 0x7f0c00dc;

  public static final int custom_part_shadow_popup1 = 0x7f0c00dd;

  public static final int custom_pickerview_options = 0x7f0c00de;

  public static final int cv_custom_week_bar = 0x7f0c00df;

  public static final int cv_layout_calendar_view = 0x7f0c00e0;

  public static final int cv_week_bar = 0x7f0c00e1;

  /**
   * The design_ group starts at index 0xe2 (226), directly after cv_week_bar at 0xe1.
   */
  public static final int design_bottom_navigation_item = 0x7f0c00e2;

  public static final int design_bottom_sheet_dialog = 0x7f0c00e3;

  public static final int design_layout_snackbar = 0x7f0c00e4;

  public static final int design_layout_snackbar_include = 0x7f0c00e5;

  public static final int design_layout_tab_icon = 0x7f0c00e6;

  public static final int design_layout_tab_text = 0x7f0c00e7;

  public static final int design_menu_item_action_area = 0x7f0c00e8;

  public static final int design_navigation_item = 0x7f0c00e9;

  public static final int design_navigation_item_header = 0x7f0c00ea;

  public static final int design_navigation_item_separator = 0x7f0c00eb;

  public static final int design_navigation_item_subheader = 0x7f0c00ec;

  public static final int design_navigation_menu = 0x7f0c00ed;

  public static final int design_navigation_menu_item = 0x7f0c00ee;

  public static final int design_text_input_end_icon = 0x7f0c00ef;

  public static final int design_text_input_start_icon = 0x7f0c00f0;

  public static final int dial_time_color_item = 0x7f0c00f1;

  /**
   * Index 0xf3 (243) follows dial_time_color_item at 0xf1 (241), skipping 0xf2.
   */
  public static final int dialog_common = 0x7f0c00f3;

  public static final int dialog_count_down = 0x7f0c00f4;

  public static final int dialog_number_picker = 0x7f0c00f5;

  public static final int dialog_position_notice = 0x7f0c00f6;

  public static final int dialog_position_parent = 0x7f0c00f7;

  public static final int dialog_showimg = 0x7f0c00f8;

  public static final int digital_dial_color_picker_item = 0x7f0c00f9;

  public static final int feedback_copy_email_address = 0x7f0c00fa;

  /**
   * The fragment_ group starts at index 0xfb (251). A few fields below, the index passes 0xff into
   * 0x100. The low 16 bits can hold up to 0xffff, so the carry never touches the 0x0c type byte.
   */
  public static final int fragment_activity_data_week_month_total = 0x7f0c00fb;

  public static final int fragment_activity_share_circle = 0x7f0c00fc;

  public static final int fragment_activity_share_photo = 0x7f0c00fd;

  public static final int fragment_activitydata = 0x7f0c00fe;

  public static final int fragment_check_distance_day = 0x7f0c00ff;

  /**
   * Index 0x100 (256), decimal 2131493120. This is the first entry whose index needs a third hex
   * digit.
   */
  public static final int fragment_check_distance_month = 0x7f0c0100;

  public static final int fragment_check_distance_week = 0x7f0c0101;

  public static final int fragment_device_empty = 0x7f0c0102;

  public static final int fragment_device_main = 0x7f0c0103;

  public static final int fragment_devices_info = 0x7f0c0104;

  public static final int fragment_devices_info_head = 0x7f0c0105;

  public static final int fragment_dial_market = 0x7f0c0106;

  public static final int fragment_downloaded_dial = 0x7f0c0107;

  public static final int fragment_dynamic_consume_day = 0x7f0c0108;

  public static final int fragment_dynamic_consume_month = 0x7f0c0109;

  public static final int fragment_dynamic_consume_week = 0x7f0c010a;

  public static final int fragment_exercise_day = 0x7f0c010b;

  public static final int fragment_exercise_month = 0x7f0c010c;

  public static final int fragment_exercise_week = 0x7f0c010d;

  /**
   * Index 0x10f (271) follows fragment_exercise_week at 0x10d (269), skipping 0x10e.
   */
  public static final int fragment_heart_all_day = 0x7f0c010f;

  public static final int fragment_heart_all_day_month = 0x7f0c0110;

  public static final int fragment_heart_all_day_week = 0x7f0c0111;

  public static final int fragment_heart_static_month = 0x7f0c0112;

  public static final int fragment_heart_static_week = 0x7f0c0113;

  public static final int fragment_hourly_activity_day = 0x7f0c0114;

  public static final int fragment_hourly_activity_month = 0x7f0c0115;

  public static final int fragment_hourly_activity_week = 0x7f0c0116;

  public static final int fragment_install = 0x7f0c0117;

  public static final int fragment_jump_info = 0x7f0c0118;

  public static final int fragment_mine = 0x7f0c0119;

  public static final int fragment_new_weight_day = 0x7f0c011a;

  public static final int fragment_regular_sleep_day = 0x7f0c011c;

  public static final int fragment_regular_sleep_month = 0x7f0c011d;

  public static final int fragment_regular_sleep_week = 0x7f0c011e;

  public static final int fragment_steps_detail_day = 0x7f0c011f;

  public static final int fragment_steps_detail_month = 0x7f0c0120;

  public static final int fragment_steps_detail_week = 0x7f0c0121;

  /**
   * Index 0x126 (294) follows fragment_steps_detail_week at 0x121 (289), a step of five.
   */
  public static final int fragment_userinfo = 0x7f0c0126;

  public static final int fragment_weight = 0x7f0c0127;

  public static final int fragment_weight_day = 0x7f0c0128;

  public static final int fragment_weight_day_summary = 0x7f0c0129;

  public static final int fragment_weight_month = 0x7f0c012a;

  public static final int fragment_weight_month_summary = 0x7f0c012b;

  public static final int fragment_weight_new_month = 0x7f0c012c;

  public static final int fragment_weight_summary = 0x7f0c012d;

  public static final int fragment_weight_week = 0x7f0c012e;

  public static final int fragment_weight_week_new = 0x7f0c012f;

  public static final int fragment_weight_week_summary = 0x7f0c0130;

  public static final int fragment_weight_year = 0x7f0c0131;

  public static final int fragment_weight_year_new = 0x7f0c0132;

  /**
   * Index 0x133 (307), decimal 2131493171, directly after fragment_weight_year_new at 0x132.
   */
  public static final int heart_rate_onoff_tips_xpop = 0x7f0c0133;

  public static final int include_pickerview_bottombar = 0x7f0c0134;

  /**
   * The item_ group starts at index 0x135 (309). item_account and the next field item_account2 are
   * separate layouts with their own IDs, 309 and 310.
   */
  public static final int item_account = 0x7f0c0135;

  public static final int item_account2 = 0x7f0c0136;

  public static final int item_achievement = 0x7f0c0137;

  public static final int item_activity_devices_alarm = 0x7f0c0138;

  public static final int item_activity_devices_notify = 0x7f0c0139;

  public static final int item_activity_training = 0x7f0c013a;

  /**
   * Index 0x13d (317) follows item_activity_training at 0x13a (314), skipping two indexes.
   */
  public static final int item_choose_device = 0x7f0c013d;

  public static final int item_choose_device_header = 0x7f0c013e;

  public static final int item_choose_scan = 0x7f0c013f;

  public static final int item_contract_edit = 0x7f0c0140;

  public static final int item_custom_choose = 0x7f0c0141;

  public static final int item_daily_summary = 0x7f0c0142;

  public static final int item_description_item = 0x7f0c0144;

  public static final int item_device = 0x7f0c0145;

  public static final int item_dial_market = 0x7f0c0146;

  public static final int item_dial_market_head = 0x7f0c0147;

  public static final int item_dial_tab = 0x7f0c0148;

  public static final int item_family_account = 0x7f0c0149;

  public static final int item_feedback_points = 0x7f0c014a;

  public static final int item_feedback_screenshots = 0x7f0c014b;

  public static final int item_feedback_screenshots_add = 0x7f0c014c;

  public static final int item_filter_add_account = 0x7f0c014d;

  public static final int item_filter_normal = 0x7f0c014e;

  public static final int item_installed_dial = 0x7f0c0150;

  public static final int item_installed_dial_view = 0x7f0c0151;

  public static final int item_label = 0x7f0c0153;

  public static final int item_language = 0x7f0c0154;

  public static final int item_no_data = 0x7f0c0156;

  public static final int item_quick_reply = 0x7f0c0157;

  public static final int item_share_photo_layout = 0x7f0c0159;

  public static final int item_shortcut_title = 0x7f0c015a;

  public static final int item_sleep_feel = 0x7f0c015b;

  public static final int item_sleep_feel_state = 0x7f0c015c;

  public static final int item_sleep_feel_state1 = 0x7f0c015d;

  public static final int item_sleep_statistics = 0x7f0c015e;

  public static final int item_solution_image = 0x7f0c015f;

  public static final int item_solution_title = 0x7f0c0160;

  public static final int item_tab_detail = 0x7f0c0163;

  public static final int item_test_smartrefresh_layout = 0x7f0c0165;

  /**
   * Index 0x16f (367) follows item_test_smartrefresh_layout at 0x165 (357), a step of ten.
   */
  public static final int item_userinfo = 0x7f0c016f;

  public static final int jump_progress_layout = 0x7f0c0176;

  public static final int layout_activity_medal = 0x7f0c0177;

  public static final int layout_activity_training = 0x7f0c0178;

  public static final int layout_basepickerview = 0x7f0c017a;

  public static final int layout_basepickerview1 = 0x7f0c017b;

  public static final int layout_basexpopview = 0x7f0c017c;

  /**
   * Index 0x18b (395) follows layout_basexpopview at 0x17c (380), a step of fifteen within the
   * layout_ names.
   */
  public static final int layout_circle_notice = 0x7f0c018b;

  public static final int layout_custom_dial_first = 0x7f0c018c;

  public static final int layout_custom_dial_first_ew3 = 0x7f0c018d;

  public static final int layout_custom_dial_g50_fifth = 0x7f0c018e;

  public static final int layout_custom_dial_iw1_lite_p = 0x7f0c018f;

  public static final int layout_custom_dial_iw2_fifth = 0x7f0c0190;

  public static final int layout_custom_dial_iw2_first = 0x7f0c0191;

  public static final int layout_custom_dial_iw2_fourth = 0x7f0c0192;

  public static final int layout_custom_dial_iw2_second = 0x7f0c0193;

  public static final int layout_custom_dial_iw2_third = 0x7f0c0194;

  public static final int layout_custom_dial_second = 0x7f0c0195;

  public static final int layout_custom_dial_second_ew3 = 0x7f0c0196;

  public static final int layout_custom_dial_single_view = 0x7f0c0197;

  public static final int layout_custom_dial_third = 0x7f0c0198;

  public static final int layout_custom_dial_third_ew3 = 0x7f0c0199;

  public static final int layout_daily_summary = 0x7f0c019a;

  public static final int layout_daily_summary_item = 0x7f0c019b;

  public static final int layout_devices_notify_list_head = 0x7f0c019c;

  public static final int layout_dial_position = 0x7f0c019d;

  public static final int layout_digital_color_dial = 0x7f0c019e;

  public static final int layout_footer = 0x7f0c019f;

  public static final int layout_highlights = 0x7f0c01a0;

  /**
   * Index 0x1a3 (419) follows layout_highlights at 0x1a0 (416), skipping two indexes.
   */
  public static final int layout_multi_dial_iw2_first = 0x7f0c01a3;

  public static final int layout_multi_dial_iw2_second = 0x7f0c01a4;

  public static final int layout_multi_function_dial_view = 0x7f0c01a5;

  public static final int layout_no_dialog_basepickerview = 0x7f0c01a6;

  public static final int layout_sleep_blood = 0x7f0c01aa;

  public static final int layout_sleep_feel = 0x7f0c01ab;

  public static final int layout_sleep_month_statistics = 0x7f0c01ac;

  public static final int layout_sleep_quality = 0x7f0c01ad;

  public static final int layout_sleep_week_card = 0x7f0c01ae;

  public static final int layout_sleep_week_statistics = 0x7f0c01af;

  public static final int layout_title = 0x7f0c01b0;

  public static final int left_right_plus_minus_layout = 0x7f0c01b4;

  public static final int loading_progress_layout = 0x7f0c01b5;

  /**
   * The material_ group starts at index 0x1b8 (440), after loading_progress_layout at 0x1b5 (437).
   */
  public static final int material_chip_input_combo = 0x7f0c01b8;

  public static final int material_clock_display = 0x7f0c01b9;

  public static final int material_clock_display_divider = 0x7f0c01ba;

  public static final int material_clock_period_toggle = 0x7f0c01bb;

  public static final int material_clock_period_toggle_land = 0x7f0c01bc;

  public static final int material_clockface_textview = 0x7f0c01bd;

  public static final int material_clockface_view = 0x7f0c01be;

  public static final int material_radial_view_group = 0x7f0c01bf;

  public static final int material_textinput_timepicker = 0x7f0c01c0;

  public static final int material_time_chip = 0x7f0c01c1;

  public static final int material_time_input = 0x7f0c01c2;

  public static final int material_timepicker = 0x7f0c01c3;

  public static final int material_timepicker_dialog = 0x7f0c01c4;

  public static final int material_timepicker_textinput_display = 0x7f0c01c5;

  public static final int medal_header = 0x7f0c01c6;

  /**
   * The mtrl_ group starts at index 0x1c8 (456), after medal_header at 0x1c6 (454).
   */
  public static final int mtrl_alert_dialog = 0x7f0c01c8;

  public static final int mtrl_alert_dialog_actions = 0x7f0c01c9;

  public static final int mtrl_alert_dialog_title = 0x7f0c01ca;

  public static final int mtrl_alert_select_dialog_item = 0x7f0c01cb;

  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c01cc;

  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c01cd;

  /**
   * Index 0x1ce (462), directly after mtrl_alert_select_dialog_singlechoice at 0x1cd (461).
   */
  public static final int mtrl_calendar_day = 0x7f0c01ce;

  public static final int mtrl_calendar_day_of_week = 0x7f0c01cf;

  public static final int mtrl_calendar_days_of_week = 0x7f0c01d0;

  public static final int mtrl_calendar_horizontal = 0x7f0c01d1;

  public static final int mtrl_calendar_month = 0x7f0c01d2;

  public static final int mtrl_calendar_month_labeled = 0x7f0c01d3;

  public static final int mtrl_calendar_month_navigation = 0x7f0c01d4;

  public static final int mtrl_calendar_months = 0x7f0c01d5;

  public static final int mtrl_calendar_vertical = 0x7f0c01d6;

  public static final int mtrl_calendar_year = 0x7f0c01d7;

  public static final int mtrl_layout_snackbar = 0x7f0c01d8;

  public static final int mtrl_layout_snackbar_include = 0x7f0c01d9;

  public static final int mtrl_navigation_rail_item = 0x7f0c01da;

  public static final int mtrl_picker_actions = 0x7f0c01db;

  public static final int mtrl_picker_dialog = 0x7f0c01dc;

  public static final int mtrl_picker_fullscreen = 0x7f0c01dd;

  public static final int mtrl_picker_header_dialog = 0x7f0c01de;

  public static final int mtrl_picker_header_fullscreen = 0x7f0c01df;

  public static final int mtrl_picker_header_selection_text = 0x7f0c01e0;

  public static final int mtrl_picker_header_title_text = 0x7f0c01e1;

  public static final int mtrl_picker_header_toggle = 0x7f0c01e2;

  public static final int mtrl_picker_text_input_date = 0x7f0c01e3;

  public static final int mtrl_picker_text_input_date_range = 0x7f0c01e4;

  /**
   * The mz_banner_ names take indexes 0x1e5 to 0x1e7 (485 to 487) with no gaps.
   */
  public static final int mz_banner_effect_layout = 0x7f0c01e5;

  public static final int mz_banner_float_layout = 0x7f0c01e6;

  public static final int mz_banner_normal_layout = 0x7f0c01e7;

  public static final int need_share_view = 0x7f0c01e8;

  /**
   * The notification_ group starts at index 0x1e9 (489). Android's RemoteViews constructor takes a
   * package name and a layout ID of this kind.
   */
  public static final int notification_action = 0x7f0c01e9;

  public static final int notification_action_tombstone = 0x7f0c01ea;

  public static final int notification_media_action = 0x7f0c01eb;

  public static final int notification_media_cancel_action = 0x7f0c01ec;

  public static final int notification_template_big_media = 0x7f0c01ed;

  public static final int notification_template_big_media_custom = 0x7f0c01ee;

  public static final int notification_template_big_media_narrow = 0x7f0c01ef;

  public static final int notification_template_big_media_narrow_custom = 0x7f0c01f0;

  public static final int notification_template_custom_big = 0x7f0c01f1;

  public static final int notification_template_icon_group = 0x7f0c01f2;

  public static final int notification_template_lines_media = 0x7f0c01f3;

  public static final int notification_template_media = 0x7f0c01f4;

  public static final int notification_template_media_custom = 0x7f0c01f5;

  public static final int notification_template_part_chronometer = 0x7f0c01f6;

  public static final int notification_template_part_time = 0x7f0c01f7;

  /**
   * Index 0x1f8 (504), decimal 2131493368, directly after notification_template_part_time at
   * 0x1f7.
   */
  public static final int number_picker_material = 0x7f0c01f8;

  public static final int ota_xpop = 0x7f0c01f9;

  public static final int pickerview_custom_behind_time_regular_sleep_options = 0x7f0c01fa;

  public static final int pickerview_custom_behind_time_sedentary_reminder_options = 0x7f0c01fb;

  public static final int pickerview_custom_time_regular_sleep_options = 0x7f0c01fc;

  public static final int pickerview_custom_time_sedentary_reminder_options = 0x7f0c01fd;

  /**
   * Index 0x1fe (510) sits right after the four pickerview_custom_ fields at 0x1fa to 0x1fd. The
   * name pickerview_options sorts after all of them, since "o" comes after "c".
   */
  public static final int pickerview_options = 0x7f0c01fe;

  /**
   * The three pickerview_time_ fields take 0x1ff, 0x200 and 0x201 (511, 512, 513). They are
   * separate IDs, so choosing among them is left to the code that reads them.
   */
  public static final int pickerview_time_de = 0x7f0c01ff;

  public static final int pickerview_time_en = 0x7f0c0200;

  public static final int pickerview_time_zh = 0x7f0c0201;

  public static final int point_level_view = 0x7f0c0202;

  /**
   * Index 0x204 (516) follows point_level_view at 0x202 (514), skipping 0x203.
   */
  public static final int popup_chart_marker = 0x7f0c0204;

  public static final int popup_show_why = 0x7f0c0205;

  public static final int round_progress_view = 0x7f0c0206;

  public static final int sd_title_layout = 0x7f0c0207;

  public static final int select_dialog_item_material = 0x7f0c0208;

  public static final int select_dialog_multichoice_material = 0x7f0c0209;

  public static final int select_dialog_singlechoice_material = 0x7f0c020a;

  public static final int share_activity_circle_bottom = 0x7f0c020b;

  public static final int share_bottom_logo = 0x7f0c020c;

  public static final int share_dialog_layout = 0x7f0c020d;

  public static final int share_new_popup = 0x7f0c020e;

  public static final int share_photo_bottom = 0x7f0c020f;

  public static final int share_popup = 0x7f0c0210;

  /**
   * The siq_ group starts at index 0x216 (534), after share_popup at 0x210 (528), a step of six.
   */
  public static final int siq_activity_articles = 0x7f0c0216;

  public static final int siq_activity_salesiq = 0x7f0c0217;

  /**
   * siq_activty_viewbotcardimage sorts after siq_activity_salesiq because "activt" comes after
   * "activi". The field name is used as it stands.
   */
  public static final int siq_activty_viewbotcardimage = 0x7f0c0218;

  public static final int siq_activty_viewchatimages = 0x7f0c0219;

  public static final int siq_bottomsheet_dialog_dept = 0x7f0c021a;

  public static final int siq_bottomsheet_feedback = 0x7f0c021b;

  public static final int siq_bottomsheet_message_faillure = 0x7f0c021c;

  public static final int siq_chat_image_preview = 0x7f0c021d;

  public static final int siq_dialog_dropdown = 0x7f0c021e;

  public static final int siq_dialog_fragment_calender = 0x7f0c021f;

  public static final int siq_dialog_fragment_location = 0x7f0c0220;

  public static final int siq_dialog_fragment_timeslot = 0x7f0c0221;

  public static final int siq_dialog_layout = 0x7f0c0222;

  public static final int siq_dialog_phone_countries = 0x7f0c0223;

  public static final int siq_dialog_textview = 0x7f0c0224;

  public static final int siq_dropdown_item_chipview = 0x7f0c0225;

  public static final int siq_fragment_article_base = 0x7f0c0226;

  public static final int siq_fragment_article_category = 0x7f0c0227;

  public static final int siq_fragment_article_info = 0x7f0c0228;

  public static final int siq_fragment_articles_list = 0x7f0c0229;

  public static final int siq_fragment_chat = 0x7f0c022a;

  public static final int siq_fragment_conversation = 0x7f0c022b;

  public static final int siq_fragment_prechat_form = 0x7f0c022c;

  public static final int siq_fragment_timezone_picker = 0x7f0c022d;

  public static final int siq_image_preview = 0x7f0c022e;

  public static final int siq_image_preview_bottom = 0x7f0c022f;

  public static final int siq_item_article = 0x7f0c0230;

  public static final int siq_item_article_dept = 0x7f0c0231;

  public static final int siq_item_attachment_dialog = 0x7f0c0232;

  public static final int siq_item_bot_skip = 0x7f0c0233;

  public static final int siq_item_bot_suggestions = 0x7f0c0234;

  public static final int siq_item_conversation = 0x7f0c0235;

  public static final int siq_item_countries = 0x7f0c0236;

  public static final int siq_item_dept_selection = 0x7f0c0237;

  public static final int siq_item_dropdown = 0x7f0c0238;

  public static final int siq_item_fab = 0x7f0c0239;

  public static final int siq_item_form_campaign = 0x7f0c023a;

  public static final int siq_item_form_dept = 0x7f0c023b;

  public static final int siq_item_form_email = 0x7f0c023c;

  public static final int siq_item_form_msg = 0x7f0c023d;

  public static final int siq_item_form_name = 0x7f0c023e;

  public static final int siq_item_form_phone = 0x7f0c023f;

  public static final int siq_item_innerview_mutiple_product = 0x7f0c0240;

  public static final int siq_item_location_suggestion = 0x7f0c0241;

  public static final int siq_item_msg_att = 0x7f0c0242;

  public static final int siq_item_msg_audio = 0x7f0c0243;

  /**
   * Index 0x244 (580) for siq_item_msg_base_left and 0x245 (581) for siq_item_msg_base_right on
   * the next field. They are distinct IDs with no shared value.
   */
  public static final int siq_item_msg_base_left = 0x7f0c0244;

  public static final int siq_item_msg_base_right = 0x7f0c0245;

  public static final int siq_item_msg_feedback = 0x7f0c0246;

  public static final int siq_item_msg_img = 0x7f0c0247;

  public static final int siq_item_msg_info = 0x7f0c0248;

  public static final int siq_item_msg_location = 0x7f0c0249;

  public static final int siq_item_msg_requestlog = 0x7f0c024a;

  public static final int siq_item_msg_resource_sharing = 0x7f0c024b;

  public static final int siq_item_msg_text = 0x7f0c024c;

  public static final int siq_item_msg_widget_articles = 0x7f0c024d;

  public static final int siq_item_msg_widget_calendar = 0x7f0c024e;

  public static final int siq_item_msg_widget_dropdown = 0x7f0c024f;

  public static final int siq_item_msg_widget_happiness_rating = 0x7f0c0250;

  public static final int siq_item_msg_widget_image = 0x7f0c0251;

  public static final int siq_item_msg_widget_input_email = 0x7f0c0252;

  public static final int siq_item_msg_widget_input_name = 0x7f0c0253;

  public static final int siq_item_msg_widget_input_password = 0x7f0c0254;

  public static final int siq_item_msg_widget_input_phone = 0x7f0c0255;

  public static final int siq_item_msg_widget_input_url = 0x7f0c0256;

  public static final int siq_item_msg_widget_like_rating = 0x7f0c0257;

  public static final int siq_item_msg_widget_links = 0x7f0c0258;

  public static final int siq_item_msg_widget_location = 0x7f0c0259;

  public static final int siq_item_msg_widget_multiple_product = 0x7f0c025a;

  public static final int siq_item_msg_widget_phrases = 0x7f0c025b;

  public static final int siq_item_msg_widget_selection = 0x7f0c025c;

  public static final int siq_item_msg_widget_single_product = 0x7f0c025d;

  public static final int siq_item_msg_widget_slider = 0x7f0c025e;

  public static final int siq_item_msg_widget_star_rating = 0x7f0c025f;

  public static final int siq_item_msg_widget_timeslot = 0x7f0c0260;

  public static final int siq_item_salesiq_tab = 0x7f0c0261;

  public static final int siq_item_search_article = 0x7f0c0262;

  public static final int siq_item_timeslot = 0x7f0c0263;

  public static final int siq_item_timeslot_times = 0x7f0c0264;

  public static final int siq_item_timezone = 0x7f0c0265;

  public static final int siq_item_typing_style0 = 0x7f0c0266;

  public static final int siq_item_typing_style1 = 0x7f0c0267;

  public static final int siq_layout_launcher = 0x7f0c0268;

  public static final int siq_multiproduct_recyclerlayout = 0x7f0c0269;

  public static final int siq_screenshot = 0x7f0c026a;

  public static final int siq_widget_actions_item = 0x7f0c026b;

  public static final int siq_widget_articles_item = 0x7f0c026c;

  public static final int siq_widget_images_item = 0x7f0c026d;

  public static final int siq_widget_links_item = 0x7f0c026e;

  /**
   * srl_classics_footer gets index 0x270 (624), after siq_widget_links_item at 0x26e (622),
   * skipping 0x26f.
   */
  public static final int srl_classics_footer = 0x7f0c0270;

  public static final int srl_classics_header = 0x7f0c0271;

  public static final int support_simple_spinner_dropdown_item = 0x7f0c0272;

  public static final int switch_account_part_shadow_popup = 0x7f0c0273;

  public static final int switch_account_part_shadow_popup1 = 0x7f0c0274;

  public static final int switch_account_part_shadow_popup_new = 0x7f0c0275;

  public static final int switch_account_part_shadow_popup_new_full = 0x7f0c0276;

  public static final int sycn_tips_xpop = 0x7f0c0277;

  /**
   * The test_ group starts at index 0x278 (632), directly after sycn_tips_xpop at 0x277.
   */
  public static final int test_action_chip = 0x7f0c0278;

  public static final int test_chip_zero_corner_radius = 0x7f0c0279;

  public static final int test_design_checkbox = 0x7f0c027a;

  public static final int test_design_radiobutton = 0x7f0c027b;

  public static final int test_navigation_bar_item_layout = 0x7f0c027c;

  public static final int test_reflow_chipgroup = 0x7f0c027d;

  public static final int test_toolbar = 0x7f0c027e;

  public static final int test_toolbar_custom_background = 0x7f0c027f;

  public static final int test_toolbar_elevation = 0x7f0c0280;

  public static final int test_toolbar_surface = 0x7f0c0281;

  /**
   * Index 0x282 (642). The text_view_with_ names come before text_view_without_line_height because
   * '_' (0x5F) sorts before 'o' (0x6F), which is why that field gets the later index, 0x286.
   */
  public static final int text_view_with_line_height_from_appearance = 0x7f0c0282;

  public static final int text_view_with_line_height_from_layout = 0x7f0c0283;

  public static final int text_view_with_line_height_from_style = 0x7f0c0284;

  public static final int text_view_with_theme_line_height = 0x7f0c0285;

  public static final int text_view_without_line_height = 0x7f0c0286;

  public static final int toast_xml = 0x7f0c0287;

  /**
   * The ucrop_ group starts at index 0x28a (650), after toast_xml at 0x287 (647), a step of three.
   */
  public static final int ucrop_activity_photobox = 0x7f0c028a;

  public static final int ucrop_aspect_ratio = 0x7f0c028b;

  public static final int ucrop_controls = 0x7f0c028c;

  public static final int ucrop_fragment_photobox = 0x7f0c028d;

  public static final int ucrop_layout_rotate_wheel = 0x7f0c028e;

  public static final int ucrop_layout_scale_wheel = 0x7f0c028f;

  public static final int ucrop_view = 0x7f0c0290;

  /**
   * Index 0x291 (657), directly after ucrop_view at 0x290.
   */
  public static final int utils_toast_view = 0x7f0c0291;

  public static final int week_day_grid_item = 0x7f0c0292;

  public static final int weight_day_item = 0x7f0c0293;

  public static final int weight_day_item_header = 0x7f0c0294;

  public static final int weight_day_item_new = 0x7f0c0295;

  /**
   * This is the highest entry index in the class, 0x296 (662), decimal 2131493526. From 0x0000 to
   * here there are 663 index slots, more than this class has fields, because of the skipped
   * indexes noted above.
   */
  public static final int weight_detail_item = 0x7f0c0296;

  /**
   * The private constructor means no code outside the class can create an instance. That suits a
   * class used only through its static fields.
   */
  private R$layout() {}
}
