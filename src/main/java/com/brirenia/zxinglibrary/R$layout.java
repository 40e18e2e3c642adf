/*
 * Maps layout resource names to fixed int identifiers, so Java code can name a layout by a checked
 * constant instead of a string. Each field is a public static final int set from a literal, which
 * makes it a compile-time constant. The Java compiler copies the number into every class that
 * reads it, and the field can be used as a switch case label. The fields do not depend on one
 * another, hold no mutable state and need no order of use. The private constructor keeps the class
 * a holder of constants only.
 */
package com.brirenia.zxinglibrary;

/**
 * Declared final with only static members, so it cannot be subclassed. With the private
 * constructor at the end, it cannot be instantiated either. Callers always read the fields through
 * the class name, for example R$layout.activity_capture.
 */
public final   class R$layout {
  /**
   * Lowest value in the class: 2131492864 is 0x7F0C0000 in hexadecimal. Every value below stays
   * between 0x7F0C0000 and 0x7F0C0292. All layout IDs here therefore share the upper 16 bits
   * 0x7F0C and differ only in the low 16 bits.
   */
  public static final int _loading_layout_empty = 2131492864;
  
  public static final int _loading_layout_error = 2131492865;
  
  public static final int _loading_layout_loading = 2131492866;
  
  /**
   * Underscore (ASCII 95) sorts before every lowercase letter, which is why the _loading and
   * _xpopup names come first. Down this file the numbers rise in the same order as the names, so
   * an entry's place in the list tells its value relative to the others.
   */
  public static final int _xpopup_adapter_text = 2131492867;
  
  public static final int _xpopup_adapter_text_match = 2131492868;
  
  public static final int _xpopup_attach_popup_view = 2131492869;
  
  public static final int _xpopup_blur_center_popup_view = 2131492870;
  
  public static final int _xpopup_bottom_popup_view = 2131492871;
  
  /**
   * The trailing 1 is part of the resource name. _xpopup_bottom_popup_view and
   * _xpopup_bottom_popup_view1 are separate entries, 2131492871 and 2131492872, and each must be
   * referenced by its own exact name.
   */
  public static final int _xpopup_bottom_popup_view1 = 2131492872;
  
  /**
   * The step from 2131492872 above to 2131492874 here shows the values are not consecutive. Code
   * must never derive one layout ID by adding an offset to another, and should always name the
   * constant it needs.
   */
  public static final int _xpopup_center_impl_confirm = 2131492874;
  
  public static final int _xpopup_center_impl_custom_confirm = 2131492875;
  
  public static final int _xpopup_center_impl_device_fail = 2131492876;
  
  public static final int _xpopup_center_impl_list = 2131492877;
  
  public static final int _xpopup_center_impl_loading = 2131492878;
  
  public static final int _xpopup_center_popup_view = 2131492879;
  
  public static final int _xpopup_center_popup_view1 = 2131492880;
  
  public static final int _xpopup_divider = 2131492881;
  
  public static final int _xpopup_impl_loading = 2131492882;
  
  /**
   * The abc_ group runs from 2131492884 to 2131492911, that is 0x7F0C0014 to 0x7F0C002F. Because
   * these are constant variables, a caller compiled against them keeps its own copy of the number.
   * If a value here changes, every class that reads it has to be recompiled, or it keeps passing
   * the old number.
   */
  public static final int abc_action_bar_title_item = 2131492884;
  
  public static final int abc_action_bar_up_container = 2131492885;
  
  public static final int abc_action_menu_item_layout = 2131492886;
  
  public static final int abc_action_menu_layout = 2131492887;
  
  public static final int abc_action_mode_bar = 2131492888;
  
  public static final int abc_action_mode_close_item_material = 2131492889;
  
  public static final int abc_activity_chooser_view = 2131492890;
  
  public static final int abc_activity_chooser_view_list_item = 2131492891;
  
  public static final int abc_alert_dialog_button_bar_material = 2131492892;
  
  public static final int abc_alert_dialog_material = 2131492893;
  
  public static final int abc_alert_dialog_title_material = 2131492894;
  
  public static final int abc_cascading_menu_item_layout = 2131492895;
  
  public static final int abc_dialog_title_material = 2131492896;
  
  public static final int abc_expanded_menu_layout = 2131492897;
  
  public static final int abc_list_menu_item_checkbox = 2131492898;
  
  public static final int abc_list_menu_item_icon = 2131492899;
  
  public static final int abc_list_menu_item_layout = 2131492900;
  
  public static final int abc_list_menu_item_radio = 2131492901;
  
  public static final int abc_popup_menu_header_item_layout = 2131492902;
  
  public static final int abc_popup_menu_item_layout = 2131492903;
  
  public static final int abc_screen_content_include = 2131492904;
  
  public static final int abc_screen_simple = 2131492905;
  
  public static final int abc_screen_simple_overlay_action_mode = 2131492906;
  
  public static final int abc_screen_toolbar = 2131492907;
  
  public static final int abc_search_dropdown_item_icons_2line = 2131492908;
  
  public static final int abc_search_view = 2131492909;
  
  public static final int abc_select_dialog_material = 2131492910;
  
  public static final int abc_tooltip = 2131492911;
  
  public static final int activity_base = 2131492919;
  
  /**
   * Subtracting the base 2131492864 from 2131492922 leaves 58, so this entry is 0x7F0C003A. Only
   * the low 16 bits separate it from neighbours such as activity_base, which is 2131492919 or
   * 0x7F0C0037.
   */
  public static final int activity_capture = 2131492922;
  
  /**
   * Moving from activity_capture at 2131492922 to activity_webview at 2131493053 is a jump of 131.
   * Names that sit next to each other do not imply values that sit next to each other.
   */
  public static final int activity_webview = 2131493053;
  
  public static final int base_share_view = 2131493073;
  
  public static final int browser_actions_context_menu_page = 2131493074;
  
  public static final int browser_actions_context_menu_row = 2131493075;
  
  public static final int brvah_quick_view_load_more = 2131493076;
  
  public static final int button_long_press_view = 2131493077;
  
  public static final int button_text_view = 2131493078;
  
  public static final int custom_dialog = 2131493081;
  
  public static final int custom_marker_view = 2131493083;
  
  public static final int custom_part_shadow_popup = 2131493084;
  
  public static final int custom_part_shadow_popup1 = 2131493085;
  
  public static final int custom_pickerview_options = 2131493086;
  
  public static final int design_bottom_navigation_item = 2131493090;
  
  public static final int design_bottom_sheet_dialog = 2131493091;
  
  public static final int design_layout_snackbar = 2131493092;
  
  public static final int design_layout_snackbar_include = 2131493093;
  
  public static final int design_layout_tab_icon = 2131493094;
  
  public static final int design_layout_tab_text = 2131493095;
  
  public static final int design_menu_item_action_area = 2131493096;
  
  public static final int design_navigation_item = 2131493097;
  
  public static final int design_navigation_item_header = 2131493098;
  
  public static final int design_navigation_item_separator = 2131493099;
  
  public static final int design_navigation_item_subheader = 2131493100;
  
  public static final int design_navigation_menu = 2131493101;
  
  public static final int design_navigation_menu_item = 2131493102;
  
  public static final int design_text_input_end_icon = 2131493103;
  
  public static final int design_text_input_start_icon = 2131493104;
  
  /**
   * Since these are constant expressions, several can label cases in one switch over a layout ID,
   * and the compiler rejects duplicate labels. The values in this class rise strictly from first
   * to last, so no two fields share a number and such a switch compiles.
   */
  public static final int dialog_common = 2131493107;
  
  public static final int dialog_number_picker = 2131493109;
  
  public static final int dialog_position_notice = 2131493110;
  
  public static final int dialog_position_parent = 2131493111;
  
  public static final int include_pickerview_bottombar = 2131493172;
  
  public static final int item_share_photo_layout = 2131493209;
  
  public static final int item_userinfo = 2131493231;
  
  public static final int jump_progress_layout = 2131493238;
  
  public static final int layout_basepickerview = 2131493242;
  
  /**
   * Adjacent to layout_basepickerview (2131493242) but a distinct ID, 2131493243. A one-character
   * slip between the two names still compiles and selects the other layout.
   */
  public static final int layout_basepickerview1 = 2131493243;
  
  public static final int layout_basexpopview = 2131493244;
  
  public static final int layout_dial_position = 2131493277;
  
  public static final int layout_footer = 2131493279;
  
  public static final int layout_no_dialog_basepickerview = 2131493286;
  
  public static final int layout_title = 2131493296;
  
  public static final int left_right_plus_minus_layout = 2131493300;
  
  public static final int loading_progress_layout = 2131493301;
  
  /**
   * The mtrl_ values range from 2131493320 to 2131493348. Like every field here they are plain
   * ints, not views. They take effect only when passed to an API that resolves resource IDs, such
   * as LayoutInflater.inflate or Activity.setContentView.
   */
  public static final int mtrl_alert_dialog = 2131493320;
  
  public static final int mtrl_alert_dialog_actions = 2131493321;
  
  public static final int mtrl_alert_dialog_title = 2131493322;
  
  public static final int mtrl_alert_select_dialog_item = 2131493323;
  
  public static final int mtrl_alert_select_dialog_multichoice = 2131493324;
  
  public static final int mtrl_alert_select_dialog_singlechoice = 2131493325;
  
  public static final int mtrl_calendar_day = 2131493326;
  
  public static final int mtrl_calendar_day_of_week = 2131493327;
  
  public static final int mtrl_calendar_days_of_week = 2131493328;
  
  public static final int mtrl_calendar_horizontal = 2131493329;
  
  public static final int mtrl_calendar_month = 2131493330;
  
  public static final int mtrl_calendar_month_labeled = 2131493331;
  
  public static final int mtrl_calendar_month_navigation = 2131493332;
  
  public static final int mtrl_calendar_months = 2131493333;
  
  public static final int mtrl_calendar_vertical = 2131493334;
  
  public static final int mtrl_calendar_year = 2131493335;
  
  public static final int mtrl_layout_snackbar = 2131493336;
  
  public static final int mtrl_layout_snackbar_include = 2131493337;
  
  public static final int mtrl_picker_actions = 2131493339;
  
  public static final int mtrl_picker_dialog = 2131493340;
  
  public static final int mtrl_picker_fullscreen = 2131493341;
  
  public static final int mtrl_picker_header_dialog = 2131493342;
  
  public static final int mtrl_picker_header_fullscreen = 2131493343;
  
  public static final int mtrl_picker_header_selection_text = 2131493344;
  
  public static final int mtrl_picker_header_title_text = 2131493345;
  
  public static final int mtrl_picker_header_toggle = 2131493346;
  
  public static final int mtrl_picker_text_input_date = 2131493347;
  
  public static final int mtrl_picker_text_input_date_range = 2131493348;
  
  public static final int mz_banner_effect_layout = 2131493349;
  
  public static final int mz_banner_float_layout = 2131493350;
  
  public static final int mz_banner_normal_layout = 2131493351;
  
  public static final int notification_action = 2131493353;
  
  public static final int notification_action_tombstone = 2131493354;
  
  public static final int notification_media_action = 2131493355;
  
  public static final int notification_media_cancel_action = 2131493356;
  
  public static final int notification_template_big_media = 2131493357;
  
  public static final int notification_template_big_media_custom = 2131493358;
  
  public static final int notification_template_big_media_narrow = 2131493359;
  
  public static final int notification_template_big_media_narrow_custom = 2131493360;
  
  public static final int notification_template_custom_big = 2131493361;
  
  public static final int notification_template_icon_group = 2131493362;
  
  public static final int notification_template_lines_media = 2131493363;
  
  public static final int notification_template_media = 2131493364;
  
  public static final int notification_template_media_custom = 2131493365;
  
  public static final int notification_template_part_chronometer = 2131493366;
  
  public static final int notification_template_part_time = 2131493367;
  
  public static final int number_picker_material = 2131493368;
  
  public static final int ota_xpop = 2131493369;
  
  public static final int pickerview_custom_behind_time_regular_sleep_options = 2131493370;
  
  public static final int pickerview_custom_behind_time_sedentary_reminder_options = 2131493371;
  
  public static final int pickerview_custom_time_regular_sleep_options = 2131493372;
  
  public static final int pickerview_custom_time_sedentary_reminder_options = 2131493373;
  
  public static final int pickerview_options = 2131493374;
  
  /**
   * Three names that differ only in their last segment get three distinct IDs, 2131493375 to
   * 2131493377. No single constant covers all three, so choosing among them at run time means
   * choosing between these fields.
   */
  public static final int pickerview_time_de = 2131493375;
  
  public static final int pickerview_time_en = 2131493376;
  
  public static final int pickerview_time_zh = 2131493377;
  
  public static final int point_level_view = 2131493378;
  
  public static final int popup_chart_marker = 2131493380;
  
  public static final int round_progress_view = 2131493382;
  
  public static final int sd_title_layout = 2131493383;
  
  public static final int select_dialog_item_material = 2131493384;
  
  public static final int select_dialog_multichoice_material = 2131493385;
  
  public static final int select_dialog_singlechoice_material = 2131493386;
  
  public static final int share_activity_circle_bottom = 2131493387;
  
  public static final int share_bottom_logo = 2131493388;
  
  public static final int share_dialog_layout = 2131493389;
  
  public static final int share_new_popup = 2131493390;
  
  public static final int share_photo_bottom = 2131493391;
  
  public static final int share_popup = 2131493392;
  
  /**
   * The siq_ entries span 2131493398 through 2131493486. Their values follow the alphabetical
   * order of the names, so siq_activity_articles is the smallest of them and siq_widget_links_item
   * the largest.
   */
  public static final int siq_activity_articles = 2131493398;
  
  public static final int siq_activity_salesiq = 2131493399;
  
  public static final int siq_activty_viewbotcardimage = 2131493400;
  
  public static final int siq_activty_viewchatimages = 2131493401;
  
  public static final int siq_bottomsheet_dialog_dept = 2131493402;
  
  public static final int siq_bottomsheet_feedback = 2131493403;
  
  public static final int siq_bottomsheet_message_faillure = 2131493404;
  
  public static final int siq_chat_image_preview = 2131493405;
  
  public static final int siq_dialog_dropdown = 2131493406;
  
  public static final int siq_dialog_fragment_calender = 2131493407;
  
  public static final int siq_dialog_fragment_location = 2131493408;
  
  public static final int siq_dialog_fragment_timeslot = 2131493409;
  
  public static final int siq_dialog_layout = 2131493410;
  
  public static final int siq_dialog_phone_countries = 2131493411;
  
  public static final int siq_dialog_textview = 2131493412;
  
  public static final int siq_dropdown_item_chipview = 2131493413;
  
  public static final int siq_fragment_article_base = 2131493414;
  
  public static final int siq_fragment_article_category = 2131493415;
  
  public static final int siq_fragment_article_info = 2131493416;
  
  public static final int siq_fragment_articles_list = 2131493417;
  
  public static final int siq_fragment_chat = 2131493418;
  
  public static final int siq_fragment_conversation = 2131493419;
  
  public static final int siq_fragment_prechat_form = 2131493420;
  
  public static final int siq_fragment_timezone_picker = 2131493421;
  
  public static final int siq_image_preview = 2131493422;
  
  public static final int siq_image_preview_bottom = 2131493423;
  
  public static final int siq_item_article = 2131493424;
  
  public static final int siq_item_article_dept = 2131493425;
  
  public static final int siq_item_attachment_dialog = 2131493426;
  
  public static final int siq_item_bot_skip = 2131493427;
  
  public static final int siq_item_bot_suggestions = 2131493428;
  
  public static final int siq_item_conversation = 2131493429;
  
  public static final int siq_item_countries = 2131493430;
  
  public static final int siq_item_dept_selection = 2131493431;
  
  public static final int siq_item_dropdown = 2131493432;
  
  public static final int siq_item_fab = 2131493433;
  
  public static final int siq_item_form_campaign = 2131493434;
  
  public static final int siq_item_form_dept = 2131493435;
  
  public static final int siq_item_form_email = 2131493436;
  
  public static final int siq_item_form_msg = 2131493437;
  
  public static final int siq_item_form_name = 2131493438;
  
  public static final int siq_item_form_phone = 2131493439;
  
  public static final int siq_item_innerview_mutiple_product = 2131493440;
  
  public static final int siq_item_location_suggestion = 2131493441;
  
  public static final int siq_item_msg_att = 2131493442;
  
  public static final int siq_item_msg_audio = 2131493443;
  
  public static final int siq_item_msg_base_left = 2131493444;
  
  public static final int siq_item_msg_base_right = 2131493445;
  
  public static final int siq_item_msg_feedback = 2131493446;
  
  public static final int siq_item_msg_img = 2131493447;
  
  public static final int siq_item_msg_info = 2131493448;
  
  public static final int siq_item_msg_location = 2131493449;
  
  public static final int siq_item_msg_requestlog = 2131493450;
  
  public static final int siq_item_msg_resource_sharing = 2131493451;
  
  public static final int siq_item_msg_text = 2131493452;
  
  public static final int siq_item_msg_widget_articles = 2131493453;
  
  public static final int siq_item_msg_widget_calendar = 2131493454;
  
  public static final int siq_item_msg_widget_dropdown = 2131493455;
  
  public static final int siq_item_msg_widget_happiness_rating = 2131493456;
  
  public static final int siq_item_msg_widget_image = 2131493457;
  
  public static final int siq_item_msg_widget_input_email = 2131493458;
  
  public static final int siq_item_msg_widget_input_name = 2131493459;
  
  public static final int siq_item_msg_widget_input_password = 2131493460;
  
  public static final int siq_item_msg_widget_input_phone = 2131493461;
  
  public static final int siq_item_msg_widget_input_url = 2131493462;
  
  public static final int siq_item_msg_widget_like_rating = 2131493463;
  
  public static final int siq_item_msg_widget_links = 2131493464;
  
  public static final int siq_item_msg_widget_location = 2131493465;
  
  public static final int siq_item_msg_widget_multiple_product = 2131493466;
  
  public static final int siq_item_msg_widget_phrases = 2131493467;
  
  public static final int siq_item_msg_widget_selection = 2131493468;
  
  public static final int siq_item_msg_widget_single_product = 2131493469;
  
  public static final int siq_item_msg_widget_slider = 2131493470;
  
  public static final int siq_item_msg_widget_star_rating = 2131493471;
  
  public static final int siq_item_msg_widget_timeslot = 2131493472;
  
  public static final int siq_item_salesiq_tab = 2131493473;
  
  public static final int siq_item_search_article = 2131493474;
  
  public static final int siq_item_timeslot = 2131493475;
  
  public static final int siq_item_timeslot_times = 2131493476;
  
  public static final int siq_item_timezone = 2131493477;
  
  /**
   * siq_item_typing_style0 and siq_item_typing_style1 differ only by the final digit and get
   * 2131493478 and 2131493479. A mistyped digit silently picks the other entry rather than failing
   * to compile.
   */
  public static final int siq_item_typing_style0 = 2131493478;
  
  public static final int siq_item_typing_style1 = 2131493479;
  
  public static final int siq_layout_launcher = 2131493480;
  
  public static final int siq_multiproduct_recyclerlayout = 2131493481;
  
  public static final int siq_screenshot = 2131493482;
  
  public static final int siq_widget_actions_item = 2131493483;
  
  public static final int siq_widget_articles_item = 2131493484;
  
  public static final int siq_widget_images_item = 2131493485;
  
  public static final int siq_widget_links_item = 2131493486;
  
  public static final int srl_classics_footer = 2131493488;
  
  public static final int srl_classics_header = 2131493489;
  
  public static final int support_simple_spinner_dropdown_item = 2131493490;
  
  public static final int switch_account_part_shadow_popup = 2131493491;
  
  public static final int switch_account_part_shadow_popup1 = 2131493492;
  
  public static final int switch_account_part_shadow_popup_new = 2131493493;
  
  public static final int switch_account_part_shadow_popup_new_full = 2131493494;
  
  public static final int test_action_chip = 2131493496;
  
  public static final int test_design_checkbox = 2131493498;
  
  public static final int test_reflow_chipgroup = 2131493501;
  
  public static final int test_toolbar = 2131493502;
  
  public static final int test_toolbar_custom_background = 2131493503;
  
  public static final int test_toolbar_elevation = 2131493504;
  
  public static final int test_toolbar_surface = 2131493505;
  
  public static final int text_view_with_line_height_from_appearance = 2131493506;
  
  public static final int text_view_with_line_height_from_layout = 2131493507;
  
  public static final int text_view_with_line_height_from_style = 2131493508;
  
  public static final int text_view_with_theme_line_height = 2131493509;
  
  public static final int text_view_without_line_height = 2131493510;
  
  public static final int toast_xml = 2131493511;
  
  /**
   * The ucrop_ entries run without a break from 2131493514 to 2131493520. Even here, each should
   * be read by name, since the values elsewhere in the class are not consecutive.
   */
  public static final int ucrop_activity_photobox = 2131493514;
  
  public static final int ucrop_aspect_ratio = 2131493515;
  
  public static final int ucrop_controls = 2131493516;
  
  public static final int ucrop_fragment_photobox = 2131493517;
  
  public static final int ucrop_layout_rotate_wheel = 2131493518;
  
  public static final int ucrop_layout_scale_wheel = 2131493519;
  
  public static final int ucrop_view = 2131493520;
  
  /**
   * Highest layout value, 2131493522 or 0x7F0C0292. Subtracting 2131492864 gives 658, which is
   * 0x292 and well under the 0xFFFF limit of the low 16 bits, so the whole class fits inside the
   * 0x7F0C band.
   */
  public static final int week_day_grid_item = 2131493522;
  
  /**
   * Private and empty, so no code outside the class can call new R$layout(). The class holds only
   * the constants above.
   */
  private R$layout() {}
}
