package com.brirenia.honfit.healthcard;

/**
 * Each constant is the integer the Android resource tooling gave to one view id name. Layouts and
 * code that share a name share the same value, which is what findViewById and similar lookups
 * match on. The fields are static final ints set to constant expressions, so the Java compiler
 * copies each value into every class that reads it. If a value changes here, every referencing
 * class must be recompiled, or it keeps the old number and finds the wrong view or none. Being
 * compile-time constants also lets them serve as switch case labels, which non-final fields could
 * not. Names are in ASCII order and the values rise with them, so no two names here share an id.
 */
public final class R$id {
  /**
   * Values follow the packed 0xPPTTEEEE resource layout. The top byte is the package (0x7f), the
   * next byte is the resource type, and the low 16 bits are the entry index. For 0x7f090515 that
   * gives package 0x7f, type 0x09 and entry 0x0515, which is 1301. Every value in this class
   * carries the same 0x7f09 prefix, so only the entry part tells them apart.
   */
  public static final int rl_not_disturb_time_start = 0x7f090515;
  public static final int rl_pickerview_down = 0x7f090516;
  public static final int rl_pickerview_tittle = 0x7f090517;
  public static final int rl_sedentary_reminder_begin = 0x7f090518;
  public static final int rl_sedentary_reminder_end = 0x7f090519;
  public static final int rl_set_sleep_time_to_get_up_time = 0x7f09051a;
  public static final int rl_set_sleep_time_to_sleep_time = 0x7f09051b;
  public static final int rl_share = 0x7f09051c;
  public static final int rl_share_popup_tittle = 0x7f09051d;
  public static final int rl_sleep_actv_to_set = 0x7f09051e;
  public static final int rl_trend_detail_monthly_content = 0x7f09051f;
  public static final int rl_trend_detail_weekly_content = 0x7f090520;
  public static final int rl_ucrop_tittle = 0x7f090521;
  public static final int rl_userinfo_tittle = 0x7f090522;
  public static final int rl_weight_day_item = 0x7f090523;
  public static final int rl_weight_day_item_tips = 0x7f090524;
  public static final int rl_weight_day_not_auth_data = 0x7f090525;
  public static final int rl_weight_day_record = 0x7f090526;
  public static final int rl_weight_fragment_title = 0x7f090527;
  public static final int rl_weight_tag_layout = 0x7f090528;
  public static final int rl_weight_week = 0x7f090529;
  public static final int rlv_sleep_week_statistics = 0x7f09052a;
  public static final int rlv_sleep_week_statistics_day = 0x7f09052b;
  /**
   * Worked split: 0x7f09052c gives package 0x7f, type 0x09 and entry 0x052c, which is 1324. It is
   * one above root's neighbour rlv_sleep_week_statistics_day at 0x7f09052b.
   */
  public static final int root = 0x7f09052c;
  public static final int root_view = 0x7f09052d;
  public static final int rotate_scroll_wheel = 0x7f09052e;
  public static final int round_progress_view_img = 0x7f09052f;
  public static final int round_progress_view_text = 0x7f090530;
  public static final int rounded = 0x7f090531;
  public static final int row = 0x7f090532;
  public static final int row_index_key = 0x7f090533;
  public static final int row_reverse = 0x7f090534;
  /**
   * Names are not grouped by screen or feature. They are sorted as plain strings, so unrelated ids
   * like rssi_level_img and rv_binded_devices end up next to each other. Moving a name changes
   * nothing at runtime. Only the number matters.
   */
  public static final int rssi_level_img = 0x7f090535;
  public static final int rv_binded_devices = 0x7f090536;
  public static final int rv_choose_device_list = 0x7f090537;
  public static final int rv_feedback_all_devices = 0x7f090538;
  public static final int rv_jump_demo_heart_list = 0x7f090539;
  public static final int rv_topbar = 0x7f09053a;
  public static final int sat = 0x7f09053b;
  public static final int satellite = 0x7f09053c;
  public static final int save_non_transition_alpha = 0x7f09053d;
  public static final int save_overlay_view = 0x7f09053e;
  public static final int sawtooth = 0x7f09053f;
  public static final int sb_menstrual_period_settings = 0x7f090540;
  public static final int sb_not_disturb_time = 0x7f090541;
  public static final int sb_sedentary_settings = 0x7f090542;
  public static final int sb_set_sleep_get_up_ring = 0x7f090543;
  public static final int sb_set_sleep_go_to_bed_time = 0x7f090544;
  public static final int sb_weather_switch = 0x7f090545;
  public static final int sbv_sleep_duration = 0x7f090546;
  public static final int sbv_sleep_wakeup = 0x7f090547;
  public static final int sbv_sleep_wakeup_duration = 0x7f090548;
  public static final int sc_img_theme_bg = 0x7f090549;
  public static final int sc_map = 0x7f09054a;
  public static final int scale = 0x7f09054b;
  public static final int scale_scroll_wheel = 0x7f09054c;
  public static final int screen = 0x7f09054d;
  /**
   * Ordering is by character code, so uppercase letters sort before lowercase ones. That is why
   * scrollIndicatorDown and scrollIndicatorUp come before scrollView, and scrollView ('V') comes
   * before scrollable ('a'). The values follow that same order.
   */
  public static final int scrollIndicatorDown = 0x7f09054f;
  public static final int scrollIndicatorUp = 0x7f090550;
  public static final int scrollView = 0x7f090551;
  public static final int scrollable = 0x7f090552;
  public static final int scrollingIndicator = 0x7f090553;
  public static final int scrollingIndicatorParent = 0x7f090554;
  public static final int sd_bottom_item_dialog_view_line = 0x7f090555;
  public static final int sd_iv_left = 0x7f090556;
  public static final int sd_iv_right = 0x7f090557;
  public static final int sd_ll_center = 0x7f090558;
  public static final int sd_rl_left = 0x7f090559;
  public static final int sd_rl_right = 0x7f09055a;
  public static final int sd_rl_title_bar_height = 0x7f09055b;
  public static final int sd_tv_left = 0x7f09055c;
  public static final int sd_tv_right = 0x7f09055d;
  public static final int sd_tv_sub_title = 0x7f09055e;
  public static final int sd_tv_title = 0x7f09055f;
  public static final int search_badge = 0x7f090560;
  public static final int search_bar = 0x7f090561;
  public static final int search_button = 0x7f090562;
  public static final int search_close_btn = 0x7f090563;
  public static final int search_edit_frame = 0x7f090564;
  public static final int search_go_btn = 0x7f090565;
  public static final int search_mag_icon = 0x7f090566;
  public static final int search_plate = 0x7f090567;
  public static final int search_src_text = 0x7f090568;
  public static final int search_voice_btn = 0x7f090569;
  public static final int second = 0x7f09056a;
  public static final int see_solution = 0x7f09056b;
  /**
   * '_' (0x5F) sorts after uppercase 'L' (0x4C) but before lowercase 'e' (0x65). That is why
   * selectLayout comes before select_dialog_listview, which comes before selected. Anyone checking
   * order by eye should compare raw character codes, not dictionary order.
   */
  public static final int selectLayout = 0x7f09056c;
  public static final int select_dialog_listview = 0x7f09056d;
  public static final int selected = 0x7f09056e;
  /**
   * The three selectedTextAlign entries differ only in their last word and have consecutive
   * values, 0x7f09056f to 0x7f090571. Code that picks one of them must compare against the exact
   * constant. Adding or subtracting offsets from a neighbour relies on an order the tooling is
   * free to change when names are added.
   */
  public static final int selectedTextAlignCenter = 0x7f09056f;
  public static final int selectedTextAlignLeft = 0x7f090570;
  public static final int selectedTextAlignRight = 0x7f090571;
  public static final int selection_type = 0x7f090572;
  public static final int sessionclock = 0x7f090573;
  public static final int shadeView = 0x7f090574;
  public static final int share_bg_img = 0x7f090575;
  public static final int share_edit_content = 0x7f090576;
  public static final int share_image = 0x7f090577;
  public static final int share_layout = 0x7f090578;
  public static final int share_log = 0x7f090579;
  public static final int share_map_bottom = 0x7f09057a;
  public static final int share_one_type = 0x7f09057b;
  public static final int share_one_unit = 0x7f09057c;
  public static final int share_one_value = 0x7f09057d;
  public static final int share_photo_bottom = 0x7f09057e;
  public static final int share_photo_select_pic = 0x7f09057f;
  public static final int share_three_type = 0x7f090580;
  public static final int share_three_unit = 0x7f090581;
  public static final int share_three_value = 0x7f090582;
  public static final int share_two_type = 0x7f090583;
  public static final int share_two_unit = 0x7f090584;
  public static final int share_two_value = 0x7f090585;
  public static final int share_view_logo = 0x7f090586;
  public static final int share_view_root = 0x7f090587;
  public static final int share_view_time = 0x7f090588;
  public static final int share_view_top = 0x7f090589;
  public static final int share_view_typename = 0x7f09058a;
  public static final int shortcut = 0x7f09058b;
  public static final int showContent = 0x7f09058c;
  public static final int showCustom = 0x7f09058d;
  public static final int showEmpty = 0x7f09058e;
  public static final int showError = 0x7f09058f;
  public static final int showHome = 0x7f090590;
  public static final int showLoading = 0x7f090591;
  public static final int showTitle = 0x7f090592;
  public static final int showimg = 0x7f090593;
  public static final int showimg_add = 0x7f090594;
  public static final int showimg_delete = 0x7f090595;
  public static final int shrink = 0x7f090596;
  public static final int signinAgain = 0x7f090597;
  public static final int signinImg = 0x7f090598;
  public static final int signinSubmit = 0x7f090599;
  public static final int sin = 0x7f09059a;
  public static final int single_mode = 0x7f09059b;
  public static final int siq_action_button = 0x7f09059c;
  public static final int siq_action_layout = 0x7f09059d;
  public static final int siq_action_parent = 0x7f09059e;
  public static final int siq_advertise_badge_content = 0x7f09059f;
  public static final int siq_advertise_badge_image = 0x7f0905a0;
  public static final int siq_advertise_badge_layout = 0x7f0905a1;
  public static final int siq_advertise_badge_parent = 0x7f0905a2;
  public static final int siq_article_base_frame = 0x7f0905a3;
  public static final int siq_article_bottom_view = 0x7f0905a4;
  public static final int siq_article_bottom_view_shadow = 0x7f0905a5;
  public static final int siq_article_content_parent = 0x7f0905a6;
  public static final int siq_article_icon = 0x7f0905a7;
  public static final int siq_article_likes = 0x7f0905a8;
  public static final int siq_article_name = 0x7f0905a9;
  public static final int siq_article_parent = 0x7f0905aa;
  public static final int siq_article_separatorview = 0x7f0905ab;
  public static final int siq_article_views = 0x7f0905ac;
  public static final int siq_article_webview = 0x7f0905ad;
  public static final int siq_articles_count = 0x7f0905ae;
  public static final int siq_articles_emptystate = 0x7f0905af;
  public static final int siq_articles_framelayout = 0x7f0905b0;
  public static final int siq_articles_holder = 0x7f0905b1;
  public static final int siq_articles_likes_icon = 0x7f0905b2;
  public static final int siq_articles_nav_icon = 0x7f0905b3;
  public static final int siq_articles_progress = 0x7f0905b4;
  public static final int siq_articles_toolbar = 0x7f0905b5;
  public static final int siq_articles_view = 0x7f0905b6;
  public static final int siq_att_action_icon = 0x7f0905b7;
  public static final int siq_att_comment = 0x7f0905b8;
  public static final int siq_att_download_button = 0x7f0905b9;
  public static final int siq_att_download_parent = 0x7f0905ba;
  public static final int siq_att_file_dot_separator = 0x7f0905bb;
  public static final int siq_att_file_ext = 0x7f0905bc;
  public static final int siq_att_icon = 0x7f0905bd;
  public static final int siq_att_icon_parent = 0x7f0905be;
  public static final int siq_att_name = 0x7f0905bf;
  public static final int siq_att_progressbar = 0x7f0905c0;
  public static final int siq_att_size = 0x7f0905c1;
  public static final int siq_attachment_detail_layout = 0x7f0905c2;
  public static final int siq_attachment_detail_parent = 0x7f0905c3;
  public static final int siq_attachment_detail_text = 0x7f0905c4;
  public static final int siq_attachment_dialog_image = 0x7f0905c5;
  public static final int siq_attachment_dialog_text = 0x7f0905c6;
  public static final int siq_attachment_icon = 0x7f0905c7;
  public static final int siq_audio_action_icon = 0x7f0905c8;
  public static final int siq_audio_cancel_icon = 0x7f0905c9;
  public static final int siq_audio_download_parent = 0x7f0905ca;
  public static final int siq_audio_download_progress_parent = 0x7f0905cb;
  public static final int siq_audio_duration = 0x7f0905cc;
  public static final int siq_audio_duration_parent = 0x7f0905cd;
  public static final int siq_audio_input = 0x7f0905ce;
  public static final int siq_audio_progressbar = 0x7f0905cf;
  public static final int siq_audio_seekbar = 0x7f0905d0;
  public static final int siq_audio_seekbar_parent = 0x7f0905d1;
  public static final int siq_audioparent = 0x7f0905d2;
  public static final int siq_bg_card_view = 0x7f0905d3;
  public static final int siq_bottom_layout = 0x7f0905d4;
  public static final int siq_bottom_layout_separator = 0x7f0905d5;
  public static final int siq_calender_from_date_parent = 0x7f0905d6;
  public static final int siq_calender_from_time_parent = 0x7f0905d7;
  public static final int siq_calender_to_date_parent = 0x7f0905d8;
  public static final int siq_calender_to_time_parent = 0x7f0905d9;
  public static final int siq_calender_tz_parent = 0x7f0905da;
  public static final int siq_campaign_checkbox = 0x7f0905db;
  public static final int siq_campaign_input_parent = 0x7f0905dc;
  public static final int siq_campaign_text = 0x7f0905dd;
  public static final int siq_category_view = 0x7f0905de;
  public static final int siq_chat_card_action_label = 0x7f0905df;
  public static final int siq_chat_card_action_progressbar = 0x7f0905e0;
  public static final int siq_chat_card_actions_divider = 0x7f0905e1;
  public static final int siq_chat_card_actions_list = 0x7f0905e2;
  public static final int siq_chat_card_actions_parent = 0x7f0905e3;
  public static final int siq_chat_card_article_image = 0x7f0905e4;
  public static final int siq_chat_card_article_item_parent = 0x7f0905e5;
  public static final int siq_chat_card_article_name = 0x7f0905e6;
  public static final int siq_chat_card_articles_list = 0x7f0905e7;
  public static final int siq_chat_card_articles_list_parent = 0x7f0905e8;
  public static final int siq_chat_card_articles_parent = 0x7f0905e9;
  public static final int siq_chat_card_articles_title = 0x7f0905ea;
  public static final int siq_chat_card_bot_skip_layout = 0x7f0905eb;
  public static final int siq_chat_card_button = 0x7f0905ec;
  public static final int siq_chat_card_button_icon = 0x7f0905ed;
  public static final int siq_chat_card_button_text = 0x7f0905ee;
  public static final int siq_chat_card_description = 0x7f0905ef;
  public static final int siq_chat_card_description_text_parent = 0x7f0905f0;
  public static final int siq_chat_card_dislike_icon = 0x7f0905f1;
  public static final int siq_chat_card_dislike_parent = 0x7f0905f2;
  public static final int siq_chat_card_dislike_text = 0x7f0905f3;
  public static final int siq_chat_card_dropdown_button = 0x7f0905f4;
  public static final int siq_chat_card_dropdown_button_parent = 0x7f0905f5;
  public static final int siq_chat_card_dropdown_edittext = 0x7f0905f6;
  public static final int siq_chat_card_dropdown_parent = 0x7f0905f7;
  public static final int siq_chat_card_happiness_parent = 0x7f0905f8;
  public static final int siq_chat_card_image = 0x7f0905f9;
  /**
   * Here '_' (0x5F) sorts before 's' (0x73), so siq_chat_card_image_progressBar (0x7f0905fa) comes
   * before siq_chat_card_images_list (0x7f0905fb). Mixed case inside a name, as in progressBar,
   * does not change where the name sits, because the shared prefix already decides it.
   */
  public static final int siq_chat_card_image_progressBar = 0x7f0905fa;
  public static final int siq_chat_card_images_list = 0x7f0905fb;
  public static final int siq_chat_card_images_list_layout = 0x7f0905fc;
  public static final int siq_chat_card_images_list_parent = 0x7f0905fd;
  public static final int siq_chat_card_images_parent = 0x7f0905fe;
  public static final int siq_chat_card_images_recyclerview_parent = 0x7f0905ff;
  /**
   * The entry index carries from 0x05ff to 0x0600 here: siq_chat_card_images_recyclerview_parent
   * is 0x7f0905ff and siq_chat_card_input_ccode is 0x7f090600. The carry stays inside the 16-bit
   * entry field, so the type byte 0x09 is unchanged. Code that masks ids should take the low 16
   * bits (value & 0xFFFF), not the low byte alone. For 0x7f090600 the low byte is 0x00, while the
   * full entry is 0x0600, which is 1536.
   */
  public static final int siq_chat_card_input_ccode = 0x7f090600;
  public static final int siq_chat_card_input_ccode_text = 0x7f090601;
  public static final int siq_chat_card_input_email_edittext = 0x7f090602;
  public static final int siq_chat_card_input_email_parent = 0x7f090603;
  public static final int siq_chat_card_input_errorview = 0x7f090604;
  public static final int siq_chat_card_input_name_edittext = 0x7f090605;
  public static final int siq_chat_card_input_name_parent = 0x7f090606;
  public static final int siq_chat_card_input_password_edittext = 0x7f090607;
  public static final int siq_chat_card_input_password_parent = 0x7f090608;
  public static final int siq_chat_card_input_password_visibilityIcon = 0x7f090609;
  public static final int siq_chat_card_input_password_visibilityLayout = 0x7f09060a;
  public static final int siq_chat_card_input_phone_countries = 0x7f09060b;
  public static final int siq_chat_card_input_phone_countries_search = 0x7f09060c;
  public static final int siq_chat_card_input_phone_edittext = 0x7f09060d;
  public static final int siq_chat_card_input_phone_parent = 0x7f09060e;
  public static final int siq_chat_card_input_send_button = 0x7f09060f;
  public static final int siq_chat_card_input_send_button_icon = 0x7f090610;
  public static final int siq_chat_card_input_url_edittext = 0x7f090611;
  public static final int siq_chat_card_input_url_parent = 0x7f090612;
  /**
   * The level1 to level5 groups each hold an icon, a parent and a text id, with values three
   * apart. They still have to be referenced by name. Stepping by a fixed offset would break as
   * soon as a name sorting between them is added.
   */
  public static final int siq_chat_card_level1_icon = 0x7f090613;
  public static final int siq_chat_card_level1_parent = 0x7f090614;
  public static final int siq_chat_card_level1_text = 0x7f090615;
  public static final int siq_chat_card_level2_icon = 0x7f090616;
  public static final int siq_chat_card_level2_parent = 0x7f090617;
  public static final int siq_chat_card_level2_text = 0x7f090618;
  public static final int siq_chat_card_level3_icon = 0x7f090619;
  public static final int siq_chat_card_level3_parent = 0x7f09061a;
  public static final int siq_chat_card_level3_text = 0x7f09061b;
  public static final int siq_chat_card_level4_icon = 0x7f09061c;
  public static final int siq_chat_card_level4_parent = 0x7f09061d;
  public static final int siq_chat_card_level4_text = 0x7f09061e;
  public static final int siq_chat_card_level5_icon = 0x7f09061f;
  public static final int siq_chat_card_level5_parent = 0x7f090620;
  public static final int siq_chat_card_level5_text = 0x7f090621;
  public static final int siq_chat_card_like_icon = 0x7f090622;
  public static final int siq_chat_card_like_parent = 0x7f090623;
  public static final int siq_chat_card_like_rating_parent = 0x7f090624;
  public static final int siq_chat_card_like_text = 0x7f090625;
  public static final int siq_chat_card_link_divider = 0x7f090626;
  public static final int siq_chat_card_link_image = 0x7f090627;
  public static final int siq_chat_card_link_parent = 0x7f090628;
  public static final int siq_chat_card_link_text = 0x7f090629;
  public static final int siq_chat_card_links_actionlist = 0x7f09062a;
  public static final int siq_chat_card_links_actionlist_layout = 0x7f09062b;
  public static final int siq_chat_card_links_actionlist_parent = 0x7f09062c;
  public static final int siq_chat_card_links_list = 0x7f09062d;
  public static final int siq_chat_card_options = 0x7f09062e;
  public static final int siq_chat_card_slider_indicator = 0x7f09062f;
  public static final int siq_chat_card_slider_indicator_text = 0x7f090630;
  public static final int siq_chat_card_slider_parent = 0x7f090631;
  public static final int siq_chat_card_star_parent = 0x7f090632;
  public static final int siq_chat_card_subtitle_text = 0x7f090633;
  public static final int siq_chat_card_text = 0x7f090634;
  public static final int siq_chat_card_text_parent = 0x7f090635;
  public static final int siq_chat_card_title_text = 0x7f090636;
  public static final int siq_chat_card_type_articles = 0x7f090637;
  public static final int siq_chat_card_type_calendar = 0x7f090638;
  public static final int siq_chat_card_type_dropdown = 0x7f090639;
  public static final int siq_chat_card_type_image = 0x7f09063a;
  public static final int siq_chat_card_type_image_layout = 0x7f09063b;
  public static final int siq_chat_card_type_image_parent = 0x7f09063c;
  public static final int siq_chat_card_type_input_email = 0x7f09063d;
  public static final int siq_chat_card_type_input_name = 0x7f09063e;
  public static final int siq_chat_card_type_input_password = 0x7f09063f;
  public static final int siq_chat_card_type_input_phone = 0x7f090640;
  public static final int siq_chat_card_type_input_url = 0x7f090641;
  public static final int siq_chat_card_type_links = 0x7f090642;
  public static final int siq_chat_card_type_links_layout = 0x7f090643;
  public static final int siq_chat_card_type_location = 0x7f090644;
  public static final int siq_chat_card_type_multiple_product_layout = 0x7f090645;
  public static final int siq_chat_card_type_multiple_product_parent = 0x7f090646;
  public static final int siq_chat_card_type_phrases = 0x7f090647;
  public static final int siq_chat_card_type_rating_happy = 0x7f090648;
  public static final int siq_chat_card_type_rating_like = 0x7f090649;
  public static final int siq_chat_card_type_rating_star = 0x7f09064a;
  public static final int siq_chat_card_type_selection = 0x7f09064b;
  public static final int siq_chat_card_type_single_product = 0x7f09064c;
  public static final int siq_chat_card_type_slider = 0x7f09064d;
  public static final int siq_chat_card_type_timeslots = 0x7f09064e;
  public static final int siq_chat_feedback_edittext = 0x7f09064f;
  public static final int siq_chat_feedback_heading = 0x7f090650;
  public static final int siq_chat_feedback_input_layout = 0x7f090651;
  public static final int siq_chat_feedback_layout = 0x7f090652;
  public static final int siq_chat_feedback_parent = 0x7f090653;
  public static final int siq_chat_feedback_submit = 0x7f090654;
  public static final int siq_chat_feedback_submit_text = 0x7f090655;
  public static final int siq_chat_layout = 0x7f090656;
  public static final int siq_chat_progress = 0x7f090657;
  public static final int siq_chat_rating_skip = 0x7f090658;
  public static final int siq_chat_rating_skip_layout = 0x7f090659;
  public static final int siq_chat_rating_skip_text = 0x7f09065a;
  public static final int siq_chatimagesview_toolbar = 0x7f09065b;
  public static final int siq_chatmessages_parentview = 0x7f09065c;
  public static final int siq_chatmessagesrecylerview = 0x7f09065d;
  public static final int siq_conversation_badge = 0x7f09065e;
  public static final int siq_conversation_emptystate = 0x7f09065f;
  public static final int siq_conversation_image_parent = 0x7f090660;
  public static final int siq_conversation_imageview = 0x7f090661;
  public static final int siq_conversation_progressbar = 0x7f090662;
  public static final int siq_conversation_status = 0x7f090663;
  public static final int siq_conversation_subtext = 0x7f090664;
  public static final int siq_conversation_time = 0x7f090665;
  public static final int siq_conversation_time_parent = 0x7f090666;
  public static final int siq_conversation_title = 0x7f090667;
  public static final int siq_conversation_view = 0x7f090668;
  public static final int siq_conversationlist_parent = 0x7f090669;
  public static final int siq_copy_imageview = 0x7f09066a;
  public static final int siq_copy_layout = 0x7f09066b;
  public static final int siq_copy_textview = 0x7f09066c;
  public static final int siq_countries_name = 0x7f09066d;
  public static final int siq_countries_parent = 0x7f09066e;
  public static final int siq_delete_imageview = 0x7f09066f;
  public static final int siq_delete_layout = 0x7f090670;
  public static final int siq_delete_textview = 0x7f090671;
  public static final int siq_dept_bottomsheet = 0x7f090672;
  public static final int siq_dept_dropdown_icon = 0x7f090673;
  public static final int siq_dept_icon = 0x7f090674;
  public static final int siq_dept_input_error = 0x7f090675;
  public static final int siq_dept_input_parent = 0x7f090676;
  public static final int siq_dept_label = 0x7f090677;
  public static final int siq_dept_label_mandatory = 0x7f090678;
  public static final int siq_dept_name = 0x7f090679;
  public static final int siq_dept_parent = 0x7f09067a;
  public static final int siq_dept_status = 0x7f09067b;
  public static final int siq_dept_suggestion_card_parent = 0x7f09067c;
  public static final int siq_dept_suggestion_parent = 0x7f09067d;
  public static final int siq_dept_suggestion_status = 0x7f09067e;
  public static final int siq_dept_suggestion_text = 0x7f09067f;
  public static final int siq_dept_suggestion_view = 0x7f090680;
  public static final int siq_dept_text = 0x7f090681;
  public static final int siq_dept_text_parent = 0x7f090682;
  public static final int siq_dialog_dropdown_cancel = 0x7f090683;
  public static final int siq_dialog_dropdown_parent = 0x7f090684;
  public static final int siq_dialog_dropdown_recyclerview = 0x7f090685;
  public static final int siq_dialog_dropdown_recyclerview_parent = 0x7f090686;
  public static final int siq_dialog_dropdown_searchview = 0x7f090687;
  public static final int siq_dialog_dropdown_searchview_parent = 0x7f090688;
  public static final int siq_dialog_dropdown_separatorview = 0x7f090689;
  public static final int siq_dialog_dropdown_separatorview_bottom = 0x7f09068a;
  public static final int siq_dialog_dropdown_submit = 0x7f09068b;
  public static final int siq_dialog_dropdown_submit_parent = 0x7f09068c;
  public static final int siq_dialog_textview = 0x7f09068d;
  public static final int siq_dialog_toolbar = 0x7f09068e;
  public static final int siq_dialog_tz_nav = 0x7f09068f;
  public static final int siq_dislike_icon = 0x7f090690;
  public static final int siq_dislike_icon_selected = 0x7f090691;
  public static final int siq_dislike_layout = 0x7f090692;
  public static final int siq_dislike_text = 0x7f090693;
  /**
   * Last entry shown: 0x7f090694, entry 0x0694, which is 1684. The entry field tops out at 0xffff,
   * so this range of ids is far from overflowing into the type byte.
   */
  public static final int siq_dropdown_checkbox = 0x7f090694;
}
