package com.brirenia.letsfit;

/**
 * Holds the numeric ids for the app's view and layout names. Each value must stay equal to the id
 * of the same name in the resource table the app ships with. If a number is edited here alone,
 * lookups by that name reach a different entry or none at all.
 */
public final class R$id {
  /**
   * Each id packs three fields as 0xPPTTEEEE: package byte 0x7f, type byte 0x09, then a 16-bit
   * entry index. Every constant in this class shares the 0x7f09 prefix, so only the low 16 bits
   * tell them apart. Here the index is 0x092b, which is 2347.
   */
  public static final int tv_not_disturb_time_start = 0x7f09092b;
  public static final int tv_not_disturb_time_start_value = 0x7f09092c;
  public static final int tv_ota_xpop_cancel = 0x7f09092d;
  public static final int tv_ota_xpop_content = 0x7f09092e;
  public static final int tv_ota_xpop_no_remind = 0x7f09092f;
  public static final int tv_ota_xpop_ok = 0x7f090930;
  public static final int tv_physical_duration_value = 0x7f090931;
  public static final int tv_physical_dynamic_value = 0x7f090932;
  public static final int tv_prompt = 0x7f090933;
  public static final int tv_qr_scan_result_content = 0x7f090934;
  public static final int tv_qr_scan_result_tittle = 0x7f090935;
  public static final int tv_regualr_sleep_time = 0x7f090936;
  public static final int tv_regualr_sleep_time_tip = 0x7f090937;
  public static final int tv_regular_sleep_start_and_end_time = 0x7f090938;
  public static final int tv_rope_length_adjust = 0x7f090939;
  public static final int tv_sedentary_settings_begin_noon = 0x7f09093a;
  public static final int tv_sedentary_settings_begin_value = 0x7f09093b;
  public static final int tv_sedentary_settings_end_noon = 0x7f09093c;
  public static final int tv_sedentary_settings_end_value = 0x7f09093d;
  public static final int tv_sedentary_settings_start_time = 0x7f09093e;
  public static final int tv_set_sleep_get_up_time = 0x7f09093f;
  public static final int tv_set_sleep_go_to_bed_time = 0x7f090940;
  public static final int tv_set_sleep_time_value = 0x7f090941;
  public static final int tv_share_preview_tittle = 0x7f090942;
  public static final int tv_sleep_analyze_notice = 0x7f090943;
  public static final int tv_sleep_duration_state = 0x7f090944;
  public static final int tv_sleep_wakeup_duration_state = 0x7f090945;
  public static final int tv_sleep_wakeup_state = 0x7f090946;
  public static final int tv_sleep_week_ratio1 = 0x7f090947;
  public static final int tv_sleep_week_ratio1_text = 0x7f090948;
  public static final int tv_sleep_week_ratio2 = 0x7f090949;
  public static final int tv_sleep_week_ratio2_text = 0x7f09094a;
  public static final int tv_sleep_week_ratio3 = 0x7f09094b;
  public static final int tv_sleep_week_ratio3_text = 0x7f09094c;
  public static final int tv_speed = 0x7f09094d;
  public static final int tv_standby_times = 0x7f09094e;
  public static final int tv_status_content = 0x7f09094f;
  public static final int tv_steps = 0x7f090950;
  public static final int tv_steps_detail_nums = 0x7f090951;
  public static final int tv_steps_detail_target = 0x7f090952;
  public static final int tv_steps_nums = 0x7f090953;
  public static final int tv_sycn_tips = 0x7f090954;
  public static final int tv_text = 0x7f090955;
  public static final int tv_title = 0x7f090956;
  public static final int tv_train_detail_monthly_current_avg = 0x7f090957;
  public static final int tv_train_detail_monthly_current_avg_circle = 0x7f090958;
  public static final int tv_train_detail_monthly_current_avg_name = 0x7f090959;
  public static final int tv_train_detail_monthly_current_unit = 0x7f09095a;
  public static final int tv_train_detail_monthly_desc = 0x7f09095b;
  public static final int tv_train_detail_monthly_history_avg = 0x7f09095c;
  public static final int tv_train_detail_monthly_history_name = 0x7f09095d;
  public static final int tv_train_detail_monthly_history_unit = 0x7f09095e;
  public static final int tv_train_detail_monthly_know_more = 0x7f09095f;
  public static final int tv_train_detail_weekly_current_avg = 0x7f090960;
  public static final int tv_train_detail_weekly_current_avg_circle = 0x7f090961;
  public static final int tv_train_detail_weekly_current_avg_name = 0x7f090962;
  public static final int tv_train_detail_weekly_current_unit = 0x7f090963;
  public static final int tv_train_detail_weekly_desc = 0x7f090964;
  public static final int tv_train_detail_weekly_history_avg = 0x7f090965;
  public static final int tv_train_detail_weekly_history_name = 0x7f090966;
  public static final int tv_train_detail_weekly_history_unit = 0x7f090967;
  public static final int tv_train_detail_weekly_know_more = 0x7f090968;
  public static final int tv_training_date = 0x7f090969;
  public static final int tv_training_detail_device_type = 0x7f09096a;
  public static final int tv_training_detail_driver = 0x7f09096b;
  public static final int tv_training_mileage = 0x7f09096c;
  public static final int tv_training_more = 0x7f09096d;
  public static final int tv_training_name = 0x7f09096e;
  public static final int tv_training_speed = 0x7f09096f;
  public static final int tv_training_time = 0x7f090970;
  public static final int tv_trend_detail_monthly_date = 0x7f090971;
  public static final int tv_trend_detail_monthly_tips = 0x7f090972;
  public static final int tv_trend_detail_monthly_unit = 0x7f090973;
  public static final int tv_trend_detail_monthly_value = 0x7f090974;
  public static final int tv_trend_detail_monthly_y_tips = 0x7f090975;
  public static final int tv_trend_detail_weekly_date = 0x7f090976;
  public static final int tv_trend_detail_weekly_tips = 0x7f090977;
  public static final int tv_trend_detail_weekly_unit = 0x7f090978;
  public static final int tv_trend_detail_weekly_value = 0x7f090979;
  public static final int tv_trend_detail_weekly_y_tips = 0x7f09097a;
  public static final int tv_trend_header_item_des = 0x7f09097b;
  public static final int tv_trend_header_item_name = 0x7f09097c;
  public static final int tv_trend_normal_name = 0x7f09097d;
  public static final int tv_trend_normal_tips = 0x7f09097e;
  public static final int tv_trend_normal_unit = 0x7f09097f;
  public static final int tv_trend_normal_value = 0x7f090980;
  public static final int tv_trendview_mileage = 0x7f090981;
  public static final int tv_trendview_more = 0x7f090982;
  public static final int tv_trendview_name = 0x7f090983;
  public static final int tv_trendview_unit = 0x7f090984;
  public static final int tv_ucrop_left = 0x7f090985;
  public static final int tv_ucrop_right = 0x7f090986;
  public static final int tv_ucrop_tittle = 0x7f090987;
  public static final int tv_unit = 0x7f090988;
  public static final int tv_unit_distance = 0x7f090989;
  public static final int tv_vertical_driver = 0x7f09098a;
  public static final int tv_webview_refreshing = 0x7f09098b;
  public static final int tv_weight = 0x7f09098c;
  public static final int tv_weight_bmi = 0x7f09098d;
  public static final int tv_weight_day_item_header = 0x7f09098e;
  public static final int tv_weight_day_item_tips = 0x7f09098f;
  public static final int tv_weight_day_item_tips_pbf_value = 0x7f090990;
  public static final int tv_weight_day_item_tips_value = 0x7f090991;
  public static final int tv_weight_day_item_value = 0x7f090992;
  public static final int tv_weight_detail_item_header = 0x7f090993;
  public static final int tv_weight_detail_item_val = 0x7f090994;
  public static final int tv_weight_detail_item_val_util = 0x7f090995;
  public static final int tv_weight_measure_down_tips = 0x7f090996;
  public static final int tv_weight_measure_up_tips = 0x7f090997;
  public static final int tv_weight_measuring_unit = 0x7f090998;
  public static final int tv_weight_measuring_value = 0x7f090999;
  public static final int tv_weight_month_bmi = 0x7f09099a;
  public static final int tv_weight_month_value = 0x7f09099b;
  public static final int tv_weight_month_value_unit = 0x7f09099c;
  public static final int tv_weight_pbf_month_value = 0x7f09099d;
  public static final int tv_weight_pbf_month_value_unit = 0x7f09099e;
  public static final int tv_weight_pbf_week_value = 0x7f09099f;
  public static final int tv_weight_pbf_week_value_unit = 0x7f0909a0;
  public static final int tv_weight_pbf_year_value = 0x7f0909a1;
  public static final int tv_weight_pbf_year_value_unit = 0x7f0909a2;
  public static final int tv_weight_tag = 0x7f0909a3;
  public static final int tv_weight_tag_massage = 0x7f0909a4;
  public static final int tv_weight_tag_massage_value = 0x7f0909a5;
  public static final int tv_weight_tag_unit = 0x7f0909a6;
  public static final int tv_weight_text = 0x7f0909a7;
  public static final int tv_weight_unit = 0x7f0909a8;
  public static final int tv_weight_week_bmi = 0x7f0909a9;
  public static final int tv_weight_week_value = 0x7f0909aa;
  public static final int tv_weight_week_value_unit = 0x7f0909ab;
  public static final int tv_weight_year_bmi = 0x7f0909ac;
  public static final int tv_weight_year_value = 0x7f0909ad;
  public static final int tv_weight_year_value_unit = 0x7f0909ae;
  /**
   * Entries are sorted by name in character-code order, and the index rises by exactly one per
   * entry with no gaps. That is why this name falls between the tv_ and txt_ groups: 'w' sorts
   * after 'v' and before 'x'. Inserting or removing a name shifts every later index.
   */
  public static final int twoSided = 0x7f0909af;
  public static final int txt_account = 0x7f0909b0;
  public static final int txt_age = 0x7f0909b1;
  public static final int txt_agree = 0x7f0909b2;
  public static final int txt_avg = 0x7f0909b3;
  public static final int txt_avg_pace = 0x7f0909b4;
  public static final int txt_avg_pace_title = 0x7f0909b5;
  public static final int txt_avg_title = 0x7f0909b6;
  public static final int txt_bg = 0x7f0909b7;
  public static final int txt_bottom = 0x7f0909b8;
  public static final int txt_buy = 0x7f0909b9;
  public static final int txt_calories = 0x7f0909ba;
  public static final int txt_cancel = 0x7f0909bb;
  public static final int txt_center = 0x7f0909bc;
  public static final int txt_company_url = 0x7f0909bd;
  public static final int txt_content = 0x7f0909be;
  public static final int txt_copyright = 0x7f0909bf;
  public static final int txt_count = 0x7f0909c0;
  public static final int txt_custom = 0x7f0909c1;
  public static final int txt_date = 0x7f0909c2;
  public static final int txt_date_time = 0x7f0909c3;
  public static final int txt_delete = 0x7f0909c4;
  public static final int txt_desc = 0x7f0909c5;
  public static final int txt_desc_left = 0x7f0909c6;
  public static final int txt_detail = 0x7f0909c7;
  public static final int txt_device_type = 0x7f0909c8;
  public static final int txt_dismiss = 0x7f0909c9;
  public static final int txt_distance = 0x7f0909ca;
  public static final int txt_duration_title = 0x7f0909cb;
  public static final int txt_dynamic = 0x7f0909cc;
  public static final int txt_dynamic_content = 0x7f0909cd;
  public static final int txt_email = 0x7f0909ce;
  public static final int txt_email_notice = 0x7f0909cf;
  public static final int txt_email_password = 0x7f0909d0;
  public static final int txt_feebback = 0x7f0909d1;
  public static final int txt_find_phone = 0x7f0909d2;
  public static final int txt_font = 0x7f0909d3;
  public static final int txt_heart_area_title = 0x7f0909d4;
  public static final int txt_heart_area_title1 = 0x7f0909d5;
  public static final int txt_heart_burning = 0x7f0909d6;
  public static final int txt_heart_burning1 = 0x7f0909d7;
  public static final int txt_heart_burning_percent = 0x7f0909d8;
  public static final int txt_heart_burning_percent1 = 0x7f0909d9;
  public static final int txt_heart_endurance = 0x7f0909da;
  public static final int txt_heart_endurance1 = 0x7f0909db;
  public static final int txt_heart_endurance_percent = 0x7f0909dc;
  public static final int txt_heart_endurance_percent1 = 0x7f0909dd;
  public static final int txt_heart_limit = 0x7f0909de;
  public static final int txt_heart_limit1 = 0x7f0909df;
  public static final int txt_heart_limit_percent = 0x7f0909e0;
  public static final int txt_heart_limit_percent1 = 0x7f0909e1;
  public static final int txt_heart_oxygen = 0x7f0909e2;
  public static final int txt_heart_oxygen1 = 0x7f0909e3;
  public static final int txt_heart_oxygen_percent = 0x7f0909e4;
  public static final int txt_heart_oxygen_percent1 = 0x7f0909e5;
  public static final int txt_heart_title = 0x7f0909e6;
  public static final int txt_heart_warm = 0x7f0909e7;
  public static final int txt_heart_warm1 = 0x7f0909e8;
  public static final int txt_heart_warm_percent = 0x7f0909e9;
  public static final int txt_heart_warm_percent1 = 0x7f0909ea;
  public static final int txt_help = 0x7f0909eb;
  public static final int txt_home_edit = 0x7f0909ec;
  public static final int txt_invitation = 0x7f0909ed;
  public static final int txt_jump_avg = 0x7f0909ee;
  public static final int txt_jump_avg_title = 0x7f0909ef;
  public static final int txt_jump_max = 0x7f0909f0;
  public static final int txt_jump_max_title = 0x7f0909f1;
  public static final int txt_jump_title = 0x7f0909f2;
  public static final int txt_jump_unit = 0x7f0909f3;
  public static final int txt_level = 0x7f0909f4;
  public static final int txt_login_title = 0x7f0909f5;
  public static final int txt_login_why = 0x7f0909f6;
  public static final int txt_max = 0x7f0909f7;
  public static final int txt_max_pace = 0x7f0909f8;
  public static final int txt_max_pace_title = 0x7f0909f9;
  public static final int txt_max_title = 0x7f0909fa;
  public static final int txt_medal_title = 0x7f0909fb;
  public static final int txt_message = 0x7f0909fc;
  public static final int txt_min_title = 0x7f0909fd;
  public static final int txt_min_value = 0x7f0909fe;
  /**
   * The index carries over from the low byte into the next one, as the entry index is plain 16-bit
   * counting. Here 0x09ff is followed by 0x0a00 on the next line, and the type byte stays 0x09.
   */
  public static final int txt_month = 0x7f0909ff;
  public static final int txt_month_last = 0x7f090a00;
  public static final int txt_month_last2 = 0x7f090a01;
  public static final int txt_month_title = 0x7f090a02;
  public static final int txt_more = 0x7f090a03;
  public static final int txt_night = 0x7f090a04;
  public static final int txt_no_data = 0x7f090a05;
  public static final int txt_not_disturb = 0x7f090a06;
  public static final int txt_notice = 0x7f090a07;
  public static final int txt_office = 0x7f090a08;
  public static final int txt_overview = 0x7f090a09;
  public static final int txt_register_notice = 0x7f090a0a;
  public static final int txt_right = 0x7f090a0b;
  public static final int txt_search = 0x7f090a0c;
  public static final int txt_setting = 0x7f090a0d;
  public static final int txt_share = 0x7f090a0e;
  public static final int txt_sleep_awake = 0x7f090a0f;
  public static final int txt_sleep_blood = 0x7f090a10;
  public static final int txt_sleep_deep = 0x7f090a11;
  public static final int txt_sleep_diary = 0x7f090a12;
  public static final int txt_sleep_duration = 0x7f090a13;
  public static final int txt_sleep_duration_minutes = 0x7f090a14;
  public static final int txt_sleep_duration_minutes_unit = 0x7f090a15;
  public static final int txt_sleep_duration_title = 0x7f090a16;
  public static final int txt_sleep_duration_unit = 0x7f090a17;
  public static final int txt_sleep_feel_text = 0x7f090a18;
  public static final int txt_sleep_feel_title = 0x7f090a19;
  public static final int txt_sleep_item_title = 0x7f090a1a;
  public static final int txt_sleep_light = 0x7f090a1b;
  public static final int txt_sleep_quality = 0x7f090a1c;
  public static final int txt_sleep_start_end_2 = 0x7f090a1d;
  public static final int txt_sleep_status_title = 0x7f090a1e;
  public static final int txt_sleep_wakeup = 0x7f090a1f;
  public static final int txt_sleep_wakeup_duration = 0x7f090a20;
  public static final int txt_sleep_wakeup_duration_title = 0x7f090a21;
  public static final int txt_sleep_wakeup_duration_unit = 0x7f090a22;
  public static final int txt_sleep_wakeup_title = 0x7f090a23;
  public static final int txt_sleep_wakeup_unit = 0x7f090a24;
  public static final int txt_sleep_week_statistics_text = 0x7f090a25;
  public static final int txt_sleep_week_statistics_text1 = 0x7f090a26;
  public static final int txt_sleep_week_statistics_title = 0x7f090a27;
  public static final int txt_sleep_week_statistics_unit = 0x7f090a28;
  public static final int txt_sleep_week_text = 0x7f090a29;
  public static final int txt_sleep_week_text1 = 0x7f090a2a;
  public static final int txt_sleep_week_text2 = 0x7f090a2b;
  public static final int txt_sleep_week_title = 0x7f090a2c;
  public static final int txt_sleep_week_title1 = 0x7f090a2d;
  public static final int txt_sleep_week_title2 = 0x7f090a2e;
  public static final int txt_sleep_week_unit = 0x7f090a2f;
  public static final int txt_sleep_week_unit1 = 0x7f090a30;
  public static final int txt_sleep_week_unit2 = 0x7f090a31;
  public static final int txt_sport_time = 0x7f090a32;
  public static final int txt_sport_type = 0x7f090a33;
  public static final int txt_step_setting = 0x7f090a34;
  public static final int txt_steps = 0x7f090a35;
  public static final int txt_success = 0x7f090a36;
  public static final int txt_success_notice = 0x7f090a37;
  public static final int txt_tab = 0x7f090a38;
  public static final int txt_test = 0x7f090a39;
  public static final int txt_time = 0x7f090a3a;
  public static final int txt_time_content = 0x7f090a3b;
  public static final int txt_title = 0x7f090a3c;
  public static final int txt_top = 0x7f090a3d;
  public static final int txt_type = 0x7f090a3e;
  public static final int txt_unit = 0x7f090a3f;
  public static final int txt_value = 0x7f090a40;
  public static final int txt_version = 0x7f090a41;
  public static final int txt_week_last = 0x7f090a42;
  public static final int txt_week_last2 = 0x7f090a43;
  public static final int txt_week_title = 0x7f090a44;
  public static final int txt_welcome = 0x7f090a45;
  public static final int txt_welcome_mes = 0x7f090a46;
  public static final int type_five = 0x7f090a47;
  public static final int type_four = 0x7f090a48;
  public static final int type_one = 0x7f090a49;
  public static final int type_right_layout = 0x7f090a4a;
  public static final int type_three = 0x7f090a4b;
  public static final int type_two = 0x7f090a4c;
  public static final int type_zero = 0x7f090a4d;
  public static final int ucrop = 0x7f090a4e;
  public static final int ucrop_frame = 0x7f090a4f;
  public static final int ucrop_photobox = 0x7f090a50;
  public static final int unchecked = 0x7f090a51;
  public static final int unfold_collapse_img = 0x7f090a52;
  public static final int uniform = 0x7f090a53;
  public static final int unlabeled = 0x7f090a54;
  public static final int up = 0x7f090a55;
  public static final int useLogo = 0x7f090a56;
  public static final int user_birthday = 0x7f090a57;
  public static final int user_clear_cloud_data = 0x7f090a58;
  public static final int user_email = 0x7f090a59;
  public static final int user_family = 0x7f090a5a;
  public static final int user_height = 0x7f090a5b;
  public static final int user_login_status = 0x7f090a5c;
  public static final int user_logoff = 0x7f090a5d;
  public static final int user_modify_mail = 0x7f090a5e;
  public static final int user_modify_pwd = 0x7f090a5f;
  public static final int user_name = 0x7f090a60;
  public static final int user_safe = 0x7f090a61;
  public static final int user_sex = 0x7f090a62;
  public static final int user_step_length = 0x7f090a63;
  public static final int user_sub_account = 0x7f090a64;
  public static final int user_subscribe = 0x7f090a65;
  public static final int user_subscribe_text = 0x7f090a66;
  public static final int user_target = 0x7f090a67;
  public static final int user_unit = 0x7f090a68;
  public static final int user_weight = 0x7f090a69;
  /**
   * Uppercase letters here do not change the ordering rule: comparison stops at the first
   * differing character. This name follows user_weight because "ut" sorts after "us".
   */
  public static final int utvBottomIconView = 0x7f090a6a;
  public static final int utvLeftIconView = 0x7f090a6b;
  public static final int utvRightIconView = 0x7f090a6c;
  public static final int utvTopIconView = 0x7f090a6d;
  public static final int v_fg_weight_mid_dividing = 0x7f090a6e;
  public static final int v_filter_add_account = 0x7f090a6f;
  public static final int v_item_filter_normal_dividing = 0x7f090a70;
  public static final int v_share_popup_divider = 0x7f090a71;
  public static final int v_title = 0x7f090a72;
  public static final int v_tittle_divider = 0x7f090a73;
  public static final int v_train_stat = 0x7f090a74;
  public static final int v_weight_dividing = 0x7f090a75;
  public static final int vertical = 0x7f090a76;
  public static final int vertical_divider1 = 0x7f090a77;
  public static final int vertical_divider2 = 0x7f090a78;
  public static final int vertical_divider3 = 0x7f090a79;
  public static final int video = 0x7f090a7a;
  public static final int videoView = 0x7f090a7b;
  public static final int view_cover = 0x7f090a7c;
  public static final int view_empty = 0x7f090a7d;
  public static final int view_line = 0x7f090a7e;
  public static final int view_offset_helper = 0x7f090a7f;
  public static final int view_overlay = 0x7f090a80;
  public static final int view_pager = 0x7f090a81;
  public static final int view_space = 0x7f090a82;
  /**
   * View.setTag(int, Object) accepts only resource ids as keys and rejects any key whose top byte
   * is below 2. With 0x7f in the top byte, every constant in this class passes that check.
   */
  public static final int view_tree_lifecycle_owner = 0x7f090a83;
  public static final int view_tree_saved_state_registry_owner = 0x7f090a84;
  public static final int view_tree_view_model_store_owner = 0x7f090a85;
  /**
   * This name and the next are separate entries with separate ids, 0x0a86 and 0x0a87. A view
   * declared under one name is not found by a lookup with the other.
   */
  public static final int viewfinderView = 0x7f090a86;
  public static final int viewfinder_view = 0x7f090a87;
  public static final int viewpump_layout_res = 0x7f090a88;
  public static final int viewpump_tag_id = 0x7f090a89;
  public static final int visible = 0x7f090a8a;
  public static final int visible_removing_fragment_view_tag = 0x7f090a8b;
  public static final int vp_month = 0x7f090a8c;
  public static final int vp_week = 0x7f090a8d;
  public static final int wc_acvt = 0x7f090a8e;
  public static final int week = 0x7f090a8f;
  public static final int week_month_total_layout = 0x7f090a90;
  public static final int weekly_activity_list_date = 0x7f090a91;
  public static final int weekly_activity_list_iv = 0x7f090a92;
  public static final int weekly_home_done_tv = 0x7f090a93;
  public static final int weekly_home_iv = 0x7f090a94;
  public static final int weekly_home_tv = 0x7f090a95;
  public static final int weekly_medal_list = 0x7f090a96;
  public static final int weekly_medal_list_iv = 0x7f090a97;
  public static final int weekly_share_layout = 0x7f090a98;
  public static final int weekly_share_title = 0x7f090a99;
  public static final int weekly_sleep_list = 0x7f090a9a;
  public static final int weekly_sleep_list_date = 0x7f090a9b;
  public static final int weekly_sleep_list_iv = 0x7f090a9c;
  public static final int weekly_standard_day_num = 0x7f090a9d;
  public static final int weekly_target_list = 0x7f090a9e;
  public static final int weekly_time_tv = 0x7f090a9f;
  public static final int weekly_traing_list = 0x7f090aa0;
  public static final int weight_over_last_week_tv = 0x7f090aa1;
  public static final int wide = 0x7f090aa2;
  public static final int withText = 0x7f090aa3;
  public static final int withinBounds = 0x7f090aa4;
  public static final int workout_over_last_week_tv = 0x7f090aa5;
  public static final int wrap = 0x7f090aa6;
  public static final int wrap_content = 0x7f090aa7;
  public static final int wrap_reverse = 0x7f090aa8;
  public static final int wrapper_controls = 0x7f090aa9;
  public static final int wrapper_reset_rotate = 0x7f090aaa;
  public static final int wrapper_rotate_by_angle = 0x7f090aab;
  public static final int wrapper_states = 0x7f090aac;
  public static final int xdv_train_detail_monthly = 0x7f090aad;
  public static final int xpopup_center_impl_confirm_title_line_view = 0x7f090aae;
  public static final int xpopup_divider = 0x7f090aaf;
  public static final int xpopup_divider_h = 0x7f090ab0;
  public static final int xpopup_divider_v = 0x7f090ab1;
  public static final int year = 0x7f090ab2;
  /**
   * This is the last entry, at index 0x0ab3 (2739). From 0x092b to 0x0ab3 there are 393
   * consecutive ids, one for each constant above.
   */
  public static final int zero_corner_chip = 0x7f090ab3;

  /**
   * The private constructor, together with the final class, means there is never an instance or a
   * subclass. The constants are reached only through the class name.
   */
  private R$id() {}
}
