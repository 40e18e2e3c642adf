/*
 * Maps each layout name to a fixed int resource ID, held as public static final fields of one
 * final class that cannot be instantiated. Every value shares the high 16 bits 0x7f0c: the top
 * byte 0x7f is the package byte and 0x0c is the type byte shared by all entries in this table,
 * while the low 16 bits give the entry index. Nothing here runs or changes state. An ID of this
 * shape is the kind of int that Android's layout-inflation calls accept and resolve against the
 * app's compiled resource table. Because each field is a compile-time constant, Java copies its
 * value into every class that reads it, so a changed value only reaches callers that are
 * recompiled.
 */
package com.selrovik.com;

/**
 * Names are listed in ASCII order, with underscore-led names first because '_' sorts before 'a'.
 * The values climb in that same order, from 0x7f0c0000 at the top to 0x7f0c0292 at the bottom, so
 * a name's position also tells you where its ID falls.
 */
public final class R$layout {
  /**
   * Entry index 0 of this type. In decimal, 0x7f0c0000 is 127 × 16777216 + 12 × 65536 + 0 =
   * 2131492864, the smallest value in the class. The top byte 0x7f is below 0x80, so the sign bit
   * is clear and every ID here is a positive int.
   */
  public static final int _loading_layout_empty = 0x7f0c0000;

  public static final int _loading_layout_error = 0x7f0c0001;

  /**
   * The three _loading_layout_ entries take the consecutive indices 0, 1 and 2, which are
   * 2131492864, 2131492865 and 2131492866 in decimal.
   */
  public static final int _loading_layout_loading = 0x7f0c0002;

  /**
   * The _xpopup_ entries start at index 3 (2131492867) and run to index 0x12 (18) at
   * _xpopup_impl_loading. The run breaks once, between 0x0008 and 0x000a.
   */
  public static final int _xpopup_adapter_text = 0x7f0c0003;

  public static final int _xpopup_adapter_text_match = 0x7f0c0004;

  public static final int _xpopup_attach_popup_view = 0x7f0c0005;

  public static final int _xpopup_blur_center_popup_view = 0x7f0c0006;

  public static final int _xpopup_bottom_popup_view = 0x7f0c0007;

  /**
   * The trailing digit is part of the name. bottom_popup_view1 (0x7f0c0008) and bottom_popup_view
   * (0x7f0c0007) are two distinct resources, so swapping one name for the other points at a
   * different layout.
   */
  public static final int _xpopup_bottom_popup_view1 = 0x7f0c0008;

  /**
   * The index jumps from 0x0008 to 0x000a here. IDs in this class ascend but are not consecutive,
   * so code must never get one ID by adding an offset to another: 0x7f0c0008 + 1 equals no
   * constant in this class.
   */
  public static final int _xpopup_center_impl_confirm = 0x7f0c000a;

  public static final int _xpopup_center_impl_custom_confirm = 0x7f0c000b;

  public static final int _xpopup_center_impl_device_fail = 0x7f0c000c;

  public static final int _xpopup_center_impl_list = 0x7f0c000d;

  public static final int _xpopup_center_impl_loading = 0x7f0c000e;

  public static final int _xpopup_center_popup_view = 0x7f0c000f;

  public static final int _xpopup_center_popup_view1 = 0x7f0c0010;

  public static final int _xpopup_divider = 0x7f0c0011;

  public static final int _xpopup_impl_loading = 0x7f0c0012;

  /**
   * The index skips again, from 0x0012 to 0x0014. abc_action_bar_title_item is 0x7f0c0014, which
   * is 2131492864 + 20 = 2131492884 in decimal. The abc_ run that follows is unbroken up to
   * abc_tooltip at 0x002f.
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

  public static final int abc_tooltip = 0x7f0c002f;

  /**
   * The index jumps from 0x002f (47) at abc_tooltip to 0x0037 (55). This gives activity_base the
   * decimal value 2131492864 + 55 = 2131492919.
   */
  public static final int activity_base = 0x7f0c0037;

  /**
   * Index 0xbd is 11 × 16 + 13 = 189, so this ID is 2131492864 + 189 = 2131493053. It is the
   * largest gap between neighbours in the class, up from index 55 on the line above.
   */
  public static final int activity_webview = 0x7f0c00bd;

  public static final int base_share_view = 0x7f0c00d1;

  public static final int browser_actions_context_menu_page = 0x7f0c00d2;

  public static final int browser_actions_context_menu_row = 0x7f0c00d3;

  public static final int brvah_quick_view_load_more = 0x7f0c00d4;

  public static final int button_long_press_view = 0x7f0c00d5;

  public static final int button_text_view = 0x7f0c00d6;

  /**
   * custom_dialog is at 0xd9 (217) and button_text_view is at 0xd6 (214). The custom_ names are
   * not contiguous either: their indices are 0xd9, 0xdb, 0xdc, 0xdd and 0xde.
   */
  public static final int custom_dialog = 0x7f0c00d9;

  public static final int custom_marker_view = 0x7f0c00db;

  public static final int custom_part_shadow_popup = 0x7f0c00dc;

  public static final int custom_part_shadow_popup1 = 0x7f0c00dd;

  public static final int custom_pickerview_options = 0x7f0c00de;

  /**
   * The fifteen design_ entries fill the unbroken run 0x00e2 through 0x00f0, which is 0xf0 − 0xe2
   * + 1 = 15 values. The first is 2131493090 in decimal.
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

  /**
   * The dialog_ entries use the indices 0xf3, 0xf5, 0xf6 and 0xf7, so no dialog_ ID sits at 0xf4.
   */
  public static final int dialog_common = 0x7f0c00f3;

  public static final int dialog_number_picker = 0x7f0c00f5;

  public static final int dialog_position_notice = 0x7f0c00f6;

  public static final int dialog_position_parent = 0x7f0c00f7;

  /**
   * The index rises from 0xf7 (247) at dialog_position_parent to 0x134 (308) here, so this ID is
   * 2131492864 + 308 = 2131493172.
   */
  public static final int include_pickerview_bottombar = 0x7f0c0134;

  public static final int item_share_photo_layout = 0x7f0c0159;

  public static final int item_userinfo = 0x7f0c016f;

  public static final int jump_progress_layout = 0x7f0c0176;

  /**
   * layout_basepickerview and layout_basepickerview1 are separate IDs at 0x17a and 0x17b, and
   * layout_basexpopview follows at 0x17c. A suffix digit alone is enough to tell them apart.
   */
  public static final int layout_basepickerview = 0x7f0c017a;

  public static final int layout_basepickerview1 = 0x7f0c017b;

  public static final int layout_basexpopview = 0x7f0c017c;

  public static final int layout_dial_position = 0x7f0c019d;

  public static final int layout_footer = 0x7f0c019f;

  public static final int layout_no_dialog_basepickerview = 0x7f0c01a6;

  public static final int layout_title = 0x7f0c01b0;

  public static final int left_right_plus_minus_layout = 0x7f0c01b4;

  public static final int loading_progress_layout = 0x7f0c01b5;

  /**
   * The mtrl_ block spans 0x01c8 to 0x01e4 but skips 0x01da, between mtrl_layout_snackbar_include
   * (0x01d9) and mtrl_picker_actions (0x01db). Its first ID is 2131492864 + 456 = 2131493320.
   */
  public static final int mtrl_alert_dialog = 0x7f0c01c8;

  public static final int mtrl_alert_dialog_actions = 0x7f0c01c9;

  public static final int mtrl_alert_dialog_title = 0x7f0c01ca;

  public static final int mtrl_alert_select_dialog_item = 0x7f0c01cb;

  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c01cc;

  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c01cd;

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
   * The three mz_banner_ entries take 0x1e5 through 0x1e7, directly after the last mtrl_ entry at
   * 0x1e4.
   */
  public static final int mz_banner_effect_layout = 0x7f0c01e5;

  public static final int mz_banner_float_layout = 0x7f0c01e6;

  public static final int mz_banner_normal_layout = 0x7f0c01e7;

  /**
   * The fifteen notification_ entries run unbroken from 0x1e9 to 0x1f7, since 0x1f7 − 0x1e9 = 14.
   * The first is 2131493353 in decimal.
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

  public static final int number_picker_material = 0x7f0c01f8;

  public static final int ota_xpop = 0x7f0c01f9;

  /**
   * The eight pickerview_ entries run 0x1fa to 0x201, which crosses from 0x01ff to 0x0200. The
   * index is a full 16 bits, so 0x7f0c01ff + 1 = 0x7f0c0200 carries into the third byte yet stays
   * under the same 0x7f0c prefix.
   */
  public static final int pickerview_custom_behind_time_regular_sleep_options = 0x7f0c01fa;

  public static final int pickerview_custom_behind_time_sedentary_reminder_options = 0x7f0c01fb;

  public static final int pickerview_custom_time_regular_sleep_options = 0x7f0c01fc;

  public static final int pickerview_custom_time_sedentary_reminder_options = 0x7f0c01fd;

  public static final int pickerview_options = 0x7f0c01fe;

  public static final int pickerview_time_de = 0x7f0c01ff;

  public static final int pickerview_time_en = 0x7f0c0200;

  public static final int pickerview_time_zh = 0x7f0c0201;

  /**
   * point_level_view (0x202), popup_chart_marker (0x204) and round_progress_view (0x206) sit one
   * index apart, at 0x203 and 0x205, from any other constant here.
   */
  public static final int point_level_view = 0x7f0c0202;

  public static final int popup_chart_marker = 0x7f0c0204;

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
   * The siq_ block is the largest run in the class. It covers lines from 0x216 to 0x26e, which is
   * 0x58 + 1 = 89 entries, with no gaps. Its first ID is 2131492864 + 534 = 2131493398.
   */
  public static final int siq_activity_articles = 0x7f0c0216;

  public static final int siq_activity_salesiq = 0x7f0c0217;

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

  /**
   * siq_item_typing_style0 and siq_item_typing_style1 are separate IDs at 0x266 and 0x267, told
   * apart only by their final digit.
   */
  public static final int siq_item_typing_style0 = 0x7f0c0266;

  public static final int siq_item_typing_style1 = 0x7f0c0267;

  public static final int siq_layout_launcher = 0x7f0c0268;

  public static final int siq_multiproduct_recyclerlayout = 0x7f0c0269;

  public static final int siq_screenshot = 0x7f0c026a;

  public static final int siq_widget_actions_item = 0x7f0c026b;

  public static final int siq_widget_articles_item = 0x7f0c026c;

  public static final int siq_widget_images_item = 0x7f0c026d;

  public static final int siq_widget_links_item = 0x7f0c026e;

  public static final int srl_classics_footer = 0x7f0c0270;

  public static final int srl_classics_header = 0x7f0c0271;

  public static final int support_simple_spinner_dropdown_item = 0x7f0c0272;

  /**
   * The four switch_account_ entries are consecutive at 0x273 to 0x276. Variants that differ only
   * by "1", "_new" or "_new_full" are each their own resource.
   */
  public static final int switch_account_part_shadow_popup = 0x7f0c0273;

  public static final int switch_account_part_shadow_popup1 = 0x7f0c0274;

  public static final int switch_account_part_shadow_popup_new = 0x7f0c0275;

  public static final int switch_account_part_shadow_popup_new_full = 0x7f0c0276;

  /**
   * The test_ entries are not consecutive. Their indices are 0x278, 0x27a, and then 0x27d through
   * 0x281.
   */
  public static final int test_action_chip = 0x7f0c0278;

  public static final int test_design_checkbox = 0x7f0c027a;

  public static final int test_reflow_chipgroup = 0x7f0c027d;

  public static final int test_toolbar = 0x7f0c027e;

  public static final int test_toolbar_custom_background = 0x7f0c027f;

  public static final int test_toolbar_elevation = 0x7f0c0280;

  public static final int test_toolbar_surface = 0x7f0c0281;

  public static final int text_view_with_line_height_from_appearance = 0x7f0c0282;

  public static final int text_view_with_line_height_from_layout = 0x7f0c0283;

  public static final int text_view_with_line_height_from_style = 0x7f0c0284;

  public static final int text_view_with_theme_line_height = 0x7f0c0285;

  public static final int text_view_without_line_height = 0x7f0c0286;

  public static final int toast_xml = 0x7f0c0287;

  /**
   * The seven ucrop_ entries fill 0x28a through 0x290 without a gap, and utils_toast_view follows
   * at 0x291.
   */
  public static final int ucrop_activity_photobox = 0x7f0c028a;

  public static final int ucrop_aspect_ratio = 0x7f0c028b;

  public static final int ucrop_controls = 0x7f0c028c;

  public static final int ucrop_fragment_photobox = 0x7f0c028d;

  public static final int ucrop_layout_rotate_wheel = 0x7f0c028e;

  public static final int ucrop_layout_scale_wheel = 0x7f0c028f;

  public static final int ucrop_view = 0x7f0c0290;

  public static final int utils_toast_view = 0x7f0c0291;

  /**
   * This is the highest ID in the class: index 0x292 = 658, which is 2131492864 + 658 = 2131493522
   * in decimal.
   */
  public static final int week_day_grid_item = 0x7f0c0292;

  /**
   * The only constructor is private and empty, so no code outside the class can create an
   * instance. Fields are read through the class name.
   */
  private R$layout() {}
}
