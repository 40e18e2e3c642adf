/*
 * Holds named int constants and nothing else. No method reads or writes them, so the class only
 * binds each name to one fixed value that other code refers to by name. Every field is public,
 * static and final and is set from a literal, which makes it a compile-time constant. The Java
 * compiler copies such a value into each class that reads it, so a changed value reaches those
 * classes only when they are recompiled. The first run of fields is written in decimal and the
 * second in hexadecimal, and within each run every value is exactly one more than the value before
 * it. The final modifier and the private constructor keep the type from being extended or
 * instantiated, so the fields are reached only through the class name.
 */
package com.brirenia.letsfit;

/**
 * The dollar sign is an ordinary identifier character here, so source code spells the type R$id in
 * full; for example, R$id.layout_root evaluates to 2131297085. Each field is a static final int
 * set from a constant expression, which makes it a constant variable. Reading one therefore does
 * not trigger initialization of this class and needs no setup or call order first.
 */
public final class R$id {

    /**
     * Start of the decimal run at 2131297081, which is 0x7f090339 in hex. Any field in this run
     * equals 2131297081 plus the number of fields declared before it in the run. For example,
     * layout_root has four fields before it, so its value is 2131297081 + 4 = 2131297085.
     */
    public final static int layout_help = 2131297081;
    public final static int layout_highlights = 2131297082;
    public final static int layout_medal = 2131297083;
    public final static int layout_normal = 2131297084;
    /**
     * layout_root is a separate value from ll_main (2131297190), ll_parent (2131297195) and parent
     * (2131297385). All of them are plain int, so passing one where another is meant still
     * compiles, and only the number decides which entry is named.
     */
    public final static int layout_root = 2131297085;
    public final static int layout_rotate_wheel = 2131297086;
    public final static int layout_scale_wheel = 2131297087;
    public final static int layout_setting = 2131297088;
    public final static int layout_share = 2131297089;
    /**
     * The seven layout_sleep_ fields run from 2131297090 to 2131297096 in name order: blood, feel,
     * level, quality, status, wakeup_duration, wakeup_times. txt_sleep_blood in the hex run is
     * 0x7f090a10, so a shared word in two names gives no shared value.
     */
    public final static int layout_sleep_blood = 2131297090;
    public final static int layout_sleep_feel = 2131297091;
    public final static int layout_sleep_level = 2131297092;
    public final static int layout_sleep_quality = 2131297093;
    public final static int layout_sleep_status = 2131297094;
    public final static int layout_sleep_wakeup_duration = 2131297095;
    public final static int layout_sleep_wakeup_times = 2131297096;
    public final static int layout_smart = 2131297097;
    public final static int layout_switch = 2131297098;
    public final static int layout_target = 2131297099;
    public final static int layout_term_of_message = 2131297100;
    public final static int layout_term_of_use = 2131297101;
    public final static int layout_title = 2131297102;
    public final static int layout_training = 2131297103;
    public final static int layout_wallpaper = 2131297104;
    public final static int layout_watch = 2131297105;
    public final static int layout_week = 2131297106;
    public final static int layout_weight = 2131297107;
    /**
     * The six lc_fg_weight_ values, 2131297108 to 2131297113, follow name order. That is why the
     * three pbf entries (2131297109 to 2131297111) sit between lc_fg_weight_month and
     * lc_fg_weight_week. The lrpm_fg_weight_ fields with the same endings are far off, at
     * 2131297239 to 2131297241.
     */
    public final static int lc_fg_weight_month = 2131297108;
    public final static int lc_fg_weight_pbf_month = 2131297109;
    public final static int lc_fg_weight_pbf_week = 2131297110;
    public final static int lc_fg_weight_pbf_year = 2131297111;
    public final static int lc_fg_weight_week = 2131297112;
    public final static int lc_fg_weight_year = 2131297113;
    public final static int lc_regular_sleep = 2131297114;
    /**
     * left is 2131297115: it is the 35th field of the run, so its value is 2131297081 + 34. Each
     * value is its own literal, so inserting a field before left would leave left at 2131297115;
     * the one-apart pattern holds only while values are assigned to keep it.
     */
    public final static int left = 2131297115;
    public final static int leftToRight = 2131297116;
    public final static int light = 2131297117;
    public final static int line = 2131297118;
    /**
     * line1 is 2131297119, one above line at 2131297118, and line3 follows at 2131297120. The
     * digit inside a name is not an offset that can be added to another field's value.
     */
    public final static int line1 = 2131297119;
    public final static int line3 = 2131297120;
    public final static int line_one_layout = 2131297121;
    public final static int linear = 2131297122;
    public final static int linearLayout1 = 2131297123;
    /**
     * listMode comes before list_item because uppercase M (code 77) sorts before the underscore
     * (95). That gives listMode 2131297124 and list_item 2131297125, even though list_item reads
     * as the shorter prefix.
     */
    public final static int listMode = 2131297124;
    public final static int list_item = 2131297125;
    public final static int liv_complex_function_down = 2131297126;
    public final static int liv_complex_function_top = 2131297127;
    public final static int liv_time_position_date_week = 2131297128;
    public final static int liv_weather_city = 2131297129;
    public final static int liv_weather_temp_unit = 2131297130;
    public final static int ll_acdata_need_share = 2131297131;
    /**
     * ll_acdata_normal is 2131297132, and the nine Javadoc-marked fields after it take 2131297133
     * through 2131297141. That is why ll_card_jump_num below resumes at 2131297142: comments sit
     * between fields but take no value of their own.
     */
    public final static int ll_acdata_normal = 2131297132;
    /** 距离 */
    public final static int ll_acvt_distance = 2131297133;
    /** 运动 */
    public final static int ll_acvt_exercize = 2131297134;
    /** 睡眠功能模块 */
    public final static int ll_acvt_sleep_fun_desc = 2131297135;
    /** Banner跳转说明1 */
    public final static int ll_banner_jump_intro_tip1 = 2131297136;
    /** Banner跳转说明2 */
    public final static int ll_banner_jump_intro_tip2 = 2131297137;
    /** Banner跳转说明3 */
    public final static int ll_banner_jump_intro_tip3 = 2131297138;
    /** Banner跳转说明4 */
    public final static int ll_banner_jump_intro_tip4 = 2131297139;
    /** Banner跳转说明5 */
    public final static int ll_banner_jump_intro_tip5 = 2131297140;
    /** 卡片跳转数据详情父组件 */
    public final static int ll_card_jump_data_parent = 2131297141;
    public final static int ll_card_jump_num = 2131297142;
    public final static int ll_content = 2131297143;
    /** 自定义时间,位置容器 */
    public final static int ll_custom_time_postion_parent = 2131297144;
    /**
     * The container at 2131297144 and its two longer variants, ending in _ll and _select_view, are
     * three distinct values (2131297144, 2131297145, 2131297146). A name built by extending
     * another name does not reuse the shorter name's value.
     */
    public final static int ll_custom_time_postion_parent_ll = 2131297145;
    public final static int ll_custom_time_postion_parent_select_view = 2131297146;
    public final static int ll_devices_all_bt = 2131297147;
    public final static int ll_devices_all_item = 2131297148;
    public final static int ll_devices_info = 2131297149;
    public final static int ll_devices_info_energe_tv = 2131297150;
    public final static int ll_devices_info_name_tv = 2131297151;
    public final static int ll_digital_dial_rect_color = 2131297152;
    public final static int ll_digital_dial_round_color = 2131297153;
    public final static int ll_exer_day_nomal = 2131297154;
    /** 运动详情图片和tips */
    public final static int ll_exer_detail_img_tips = 2131297155;
    public final static int ll_feedback_all_devices = 2131297156;
    public final static int ll_feedback_binded_devices = 2131297157;
    /**
     * The check_distance, dynamic_consume and exercise entries each come in day, month and week
     * forms with adjacent values. For example, the check_distance day, month and week fields are
     * 2131297158, 2131297159 and 2131297160.
     */
    public final static int ll_fg_check_distance_day_time_hour_value = 2131297158;
    public final static int ll_fg_check_distance_month_time_hour_value = 2131297159;
    public final static int ll_fg_check_distance_week_value = 2131297160;
    public final static int ll_fg_dynamic_consume_day_time_hour_value = 2131297161;
    public final static int ll_fg_dynamic_consume_month_time_hour_value = 2131297162;
    public final static int ll_fg_dynamic_consume_week_value = 2131297163;
    public final static int ll_fg_exercise_day_time_hour_value = 2131297164;
    public final static int ll_fg_exercise_day_time_minute_value = 2131297165;
    public final static int ll_fg_exercise_month_time_hour_value = 2131297166;
    public final static int ll_fg_exercise_week_time_hour_value = 2131297167;
    public final static int ll_fg_health_content = 2131297168;
    public final static int ll_fg_hourly_day_time_hour_value = 2131297169;
    public final static int ll_fg_hourly_month_time_hour_value = 2131297170;
    public final static int ll_fg_hourly_week_time_hour_value = 2131297171;
    public final static int ll_fg_regular_sleep_blood_start_and_end_time = 2131297172;
    public final static int ll_fg_regular_sleep_eyes_time = 2131297173;
    public final static int ll_fg_regular_sleep_start_and_end_time = 2131297174;
    public final static int ll_fg_sleep_month_time_hour_value = 2131297175;
    public final static int ll_fg_sleep_week_time_hour_value = 2131297176;
    public final static int ll_fg_steps_detail_day_time_hour_value = 2131297177;
    public final static int ll_fg_steps_detail_month_time_hour_value = 2131297178;
    public final static int ll_fg_steps_detail_week_value = 2131297179;
    public final static int ll_fg_train_stat_month = 2131297180;
    public final static int ll_fg_train_stat_week = 2131297181;
    /**
     * ll_fragment, ll_fragment1 and ll_fragment2 run from 2131297182 to 2131297184, so
     * ll_fragment2 minus ll_fragment is 2. The trailing digits line up with the values here only
     * because these three names sort next to each other.
     */
    public final static int ll_fragment = 2131297182;
    public final static int ll_fragment1 = 2131297183;
    public final static int ll_fragment2 = 2131297184;
    /** 每小时活度 布局 */
    public final static int ll_hourly_acdt = 2131297185;
    public final static int ll_item_dial_market_parent = 2131297186;
    /** 运动数据视图 */
    public final static int ll_jump_card_exercise = 2131297187;
    /** jump demo container */
    public final static int ll_jump_heart_demo_parent = 2131297188;
    public final static int ll_jump_progress_parent = 2131297189;
    public final static int ll_main = 2131297190;
    public final static int ll_min_title = 2131297191;
    public final static int ll_min_value = 2131297192;
    /** Banner浮层 */
    public final static int ll_mz_banner_float_parent = 2131297193;
    /**
     * ll_ota_xpop_parent sits in the decimal run at 2131297194, while the tv_ota_xpop_ fields sit
     * in the hex run from 0x7f09092d (2131298605). Names that share a part do not share a range.
     */
    public final static int ll_ota_xpop_parent = 2131297194;
    public final static int ll_parent = 2131297195;
    public final static int ll_physical_duration_times = 2131297196;
    public final static int ll_physical_dynamic_nums = 2131297197;
    public final static int ll_physical_time_exercize = 2131297198;
    /** 点击图表出现的pop 容器 */
    public final static int ll_pop_chart_marker_parent = 2131297199;
    public final static int ll_sleep_percent_new = 2131297200;
    public final static int ll_sleep_percent_old = 2131297201;
    public final static int ll_sleep_week_ratio_layout = 2131297202;
    public final static int ll_standby_dynamic = 2131297203;
    public final static int ll_standby_times = 2131297204;
    /** 步数数据视图 */
    public final static int ll_steps_nums = 2131297205;
    /**
     * Fields mentioning train_stat are spread through both runs: ll_fg_train_stat_month
     * 2131297180, this one 2131297206, lrpm_train_stat_month 2131297251, rcv_train_stat_month
     * 2131297461 and v_train_stat 0x7f090a74 (2131298932). Searching by the shared word, not by
     * value range, finds them all.
     */
    public final static int ll_tl_mask_train_stat = 2131297206;
    public final static int ll_train_detail_monthly = 2131297207;
    public final static int ll_train_detail_monthly_current_avg = 2131297208;
    public final static int ll_train_detail_root = 2131297209;
    public final static int ll_train_detail_weekly = 2131297210;
    public final static int ll_train_detail_weekly_current_avg = 2131297211;
    public final static int ll_tv_title = 2131297212;
    /** webview 加载出错 */
    public final static int ll_webview_error = 2131297213;
    public final static int ll_week = 2131297214;
    public final static int ll_weight_day_item_tips_pbf_value = 2131297215;
    public final static int ll_weight_tag_layout = 2131297216;
    public final static int ll_weight_tag_massage = 2131297217;
    public final static int ll_xpopup_confirm = 2131297218;
    /**
     * load_more_load_complete_view is 2131297219, and the three Javadoc-marked load_more_ fields
     * after it take 2131297220 to 2131297222. loading_progress therefore resumes at 2131297223.
     */
    public final static int load_more_load_complete_view = 2131297219;
    /** 加载更多显示结束 */
    public final static int load_more_load_end_view = 2131297220;
    /** 加载更多加载失败显示 */
    public final static int load_more_load_fail_view = 2131297221;
    /** 加载更多加载中显示 */
    public final static int load_more_loading_view = 2131297222;
    public final static int loading_progress = 2131297223;
    /** 加载进度父容器 */
    public final static int loading_progress_layout_view = 2131297224;
    public final static int loading_progress_view = 2131297225;
    public final static int loading_text = 2131297226;
    public final static int logcat_aidu = 2131297227;
    public final static int logo_img = 2131297228;
    /**
     * The lrpm_ fields run unbroken from lrpm_check_distance_day at 2131297229 to
     * lrpm_train_stat_week at 2131297252, which is 24 values. The day, month and week forms of one
     * subject are adjacent because of name order: lrpm_exercise_day, _month and _week are
     * 2131297236, 2131297237 and 2131297238.
     */
    public final static int lrpm_check_distance_day = 2131297229;
    public final static int lrpm_check_distance_month = 2131297230;
    public final static int lrpm_check_distance_week = 2131297231;
    public final static int lrpm_check_weight_day = 2131297232;
    public final static int lrpm_dynamic_consume_day = 2131297233;
    public final static int lrpm_dynamic_consume_month = 2131297234;
    public final static int lrpm_dynamic_consume_week = 2131297235;
    public final static int lrpm_exercise_day = 2131297236;
    public final static int lrpm_exercise_month = 2131297237;
    public final static int lrpm_exercise_week = 2131297238;
    public final static int lrpm_fg_weight_month = 2131297239;
    public final static int lrpm_fg_weight_week = 2131297240;
    public final static int lrpm_fg_weight_year = 2131297241;
    public final static int lrpm_hourly_activity_day = 2131297242;
    public final static int lrpm_hourly_activity_month = 2131297243;
    public final static int lrpm_hourly_activity_week = 2131297244;
    public final static int lrpm_regular_sleep_day = 2131297245;
    public final static int lrpm_regular_sleep_month = 2131297246;
    public final static int lrpm_regular_sleep_week = 2131297247;
    public final static int lrpm_steps_detail_day = 2131297248;
    public final static int lrpm_steps_detail_month = 2131297249;
    public final static int lrpm_steps_detail_week = 2131297250;
    public final static int lrpm_train_stat_month = 2131297251;
    public final static int lrpm_train_stat_week = 2131297252;
    public final static int lsv_dial_icon_list = 2131297253;
    public final static int lsv_light = 2131297254;
    public final static int lsv_medal = 2131297255;
    public final static int lsv_time_text_position = 2131297256;
    public final static int lv_phi_filter = 2131297257;
    /**
     * main is 2131297258 while ll_main is 2131297190, 68 apart; the shared word gives no shared or
     * nearby value.
     */
    public final static int main = 2131297258;
    public final static int map = 2131297259;
    public final static int masked = 2131297260;
    /**
     * The material_ fields fill 2131297261 to 2131297279, nineteen consecutive values from
     * material_clock_display to material_value_index, with no other name between them.
     */
    public final static int material_clock_display = 2131297261;
    public final static int material_clock_face = 2131297262;
    public final static int material_clock_hand = 2131297263;
    public final static int material_clock_period_am_button = 2131297264;
    public final static int material_clock_period_pm_button = 2131297265;
    public final static int material_clock_period_toggle = 2131297266;
    public final static int material_hour_text_input = 2131297267;
    public final static int material_hour_tv = 2131297268;
    public final static int material_label = 2131297269;
    public final static int material_minute_text_input = 2131297270;
    public final static int material_minute_tv = 2131297271;
    public final static int material_textinput_timepicker = 2131297272;
    public final static int material_timepicker_cancel_button = 2131297273;
    public final static int material_timepicker_container = 2131297274;
    public final static int material_timepicker_edit_text = 2131297275;
    public final static int material_timepicker_mode_button = 2131297276;
    public final static int material_timepicker_ok_button = 2131297277;
    public final static int material_timepicker_view = 2131297278;
    public final static int material_value_index = 2131297279;
    public final static int medal_circle_view = 2131297280;
    /**获得时间  */
    public final static int medal_exercise_date = 2131297281;
    public final static int medal_exercise_img = 2131297282;
    /**勋章描述  */
    public final static int medal_exercise_info = 2131297283;
    /** 勋章等级 */
    public final static int medal_grade_list = 2131297284;
    public final static int medal_nest = 2131297285;
    public final static int medal_pop_img = 2131297286;
    public final static int medal_pop_info = 2131297287;
    public final static int medal_share_btn = 2131297288;
    public final static int medal_share_layout = 2131297289;
    public final static int medal_share_preview_mode_layout = 2131297290;
    public final static int media_actions = 2131297291;
    public final static int menu_crop = 2131297292;
    public final static int menu_loader = 2131297293;
    public final static int message = 2131297294;
    public final static int middle = 2131297295;
    public final static int min = 2131297296;
    public final static int mine = 2131297297;
    public final static int mini = 2131297298;
    public final static int mixed = 2131297299;
    /**
     * mode_all, mode_fix and mode_only_current are 2131297300, 2131297301 and 2131297302.
     * multi_mode (2131297335) and range_mode (2131297438) are far from them because their names
     * begin with other letters.
     */
    public final static int mode_all = 2131297300;
    public final static int mode_fix = 2131297301;
    public final static int mode_only_current = 2131297302;
    /**
     * mon and month are adjacent at 2131297303 and 2131297304, because a name that is a prefix of
     * another sorts directly before it.
     */
    public final static int mon = 2131297303;
    public final static int month = 2131297304;
    /** MD 日期选择器布局 */
    public final static int month_grid = 2131297305;
    public final static int month_navigation_bar = 2131297306;
    public final static int month_navigation_fragment_toggle = 2131297307;
    public final static int month_navigation_next = 2131297308;
    public final static int month_navigation_previous = 2131297309;
    public final static int month_title = 2131297310;
    public final static int motion_base = 2131297311;
    /**
     * The mtrl_ fields take 2131297312 through 2131297334, which is 23 values including the four
     * with Javadoc. mtrl_view_tag_bottom_padding closes the set at 2131297334.
     */
    public final static int mtrl_anchor_parent = 2131297312;
    public final static int mtrl_calendar_day_selector_frame = 2131297313;
    public final static int mtrl_calendar_days_of_week = 2131297314;
    /** MD 日期选择器布局 */
    public final static int mtrl_calendar_frame = 2131297315;
    /** MD 日期选择器布局 */
    public final static int mtrl_calendar_main_pane = 2131297316;
    public final static int mtrl_calendar_months = 2131297317;
    public final static int mtrl_calendar_selection_frame = 2131297318;
    public final static int mtrl_calendar_text_input_frame = 2131297319;
    public final static int mtrl_calendar_year_selector_frame = 2131297320;
    public final static int mtrl_card_checked_layer_id = 2131297321;
    public final static int mtrl_child_content_container = 2131297322;
    public final static int mtrl_internal_children_alpha_tag = 2131297323;
    public final static int mtrl_motion_snapshot_view = 2131297324;
    /** MD 日期选择器布局 */
    public final static int mtrl_picker_fullscreen = 2131297325;
    public final static int mtrl_picker_header = 2131297326;
    public final static int mtrl_picker_header_selection_text = 2131297327;
    public final static int mtrl_picker_header_title_and_selection = 2131297328;
    public final static int mtrl_picker_header_toggle = 2131297329;
    public final static int mtrl_picker_text_input_date = 2131297330;
    public final static int mtrl_picker_text_input_range_end = 2131297331;
    public final static int mtrl_picker_text_input_range_start = 2131297332;
    /** 日期选择器标题 */
    public final static int mtrl_picker_title_text = 2131297333;
    public final static int mtrl_view_tag_bottom_padding = 2131297334;
    public final static int multi_mode = 2131297335;
    public final static int multiply = 2131297336;
    /**
     * mz_banner_item_tag sorts before mzbanner_vp because the underscore (95) is below b (98), so
     * they take 2131297337 and 2131297338. ll_mz_banner_float_parent, another name containing
     * mz_banner, is much lower at 2131297193.
     */
    public final static int mz_banner_item_tag = 2131297337;
    public final static int mzbanner_vp = 2131297338;
    public final static int navigation_bar_item_icon_view = 2131297339;
    public final static int navigation_bar_item_labels_group = 2131297340;
    public final static int navigation_bar_item_large_label_view = 2131297341;
    public final static int navigation_bar_item_small_label_view = 2131297342;
    public final static int navigation_header_container = 2131297343;
    public final static int never = 2131297344;
    public final static int noScroll = 2131297345;
    public final static int none = 2131297346;
    public final static int normal = 2131297347;
    public final static int notification_background = 2131297348;
    public final static int notification_main_column = 2131297349;
    public final static int notification_main_column_container = 2131297350;
    public final static int notifyView = 2131297351;
    public final static int notify_setting_notice = 2131297352;
    public final static int nowrap = 2131297353;
    public final static int np_numberpicker_input = 2131297354;
    public final static int nsv_fg_acdt = 2131297355;
    public final static int nsv_train_detail = 2131297356;
    /**
     * The ten nsvp_ fields, from nsvp_check_distance to nsvp_weight_day_parent, hold the
     * consecutive values 2131297357 to 2131297366.
     */
    public final static int nsvp_check_distance = 2131297357;
    public final static int nsvp_dynamic_consume = 2131297358;
    public final static int nsvp_exercise_detail = 2131297359;
    public final static int nsvp_hourly_activity_detail = 2131297360;
    public final static int nsvp_my_dial_detail = 2131297361;
    public final static int nsvp_regular_sleep = 2131297362;
    public final static int nsvp_steps_detail = 2131297363;
    public final static int nsvp_train_stat = 2131297364;
    public final static int nsvp_weight = 2131297365;
    public final static int nsvp_weight_day_parent = 2131297366;
    public final static int number_picker = 2131297367;
    /**
     * off is 2131297368 and on is 2131297369. Neither value is 0 or 1; they are simply two
     * distinct ids one apart, so code must compare against the named fields.
     */
    public final static int off = 2131297368;
    public final static int on = 2131297369;
    public final static int onAttachStateChangeListener = 2131297370;
    public final static int onDateChanged = 2131297371;
    public final static int oneSided = 2131297372;
    public final static int only_month_view = 2131297373;
    public final static int only_week_view = 2131297374;
    /** pickerview选项选择器布局 */
    public final static int options1 = 2131297375;
    /** pickerview选项选择器布局 */
    public final static int options2 = 2131297376;
    /** pickerview选项选择器布局 */
    public final static int options3 = 2131297377;
    /** pickerview选项选择器布局 */
    public final static int optionspicker = 2131297378;
    public final static int outline = 2131297379;
    public final static int outmost_container = 2131297380;
    public final static int outward = 2131297381;
    public final static int packed = 2131297382;
    public final static int paddingLayer = 2131297383;
    public final static int parallax = 2131297384;
    /**
     * parent, parentPanel, parentRelative and parent_bottomPopupContainer run from 2131297385 to
     * 2131297388. Uppercase P (80) and R (82) sort before the underscore (95), which is why the
     * underscored name comes last.
     */
    public final static int parent = 2131297385;
    public final static int parentPanel = 2131297386;
    public final static int parentRelative = 2131297387;
    public final static int parent_bottomPopupContainer = 2131297388;
    public final static int parent_matrix = 2131297389;
    public final static int password_toggle = 2131297390;
    public final static int past_minute_unit = 2131297391;
    public final static int past_minute_value = 2131297392;
    public final static int path = 2131297393;
    public final static int pathRelative = 2131297394;
    public final static int pb_achieve = 2131297395;
    /** 燃脂区间 */
    public final static int pb_heart_burning = 2131297396;
    public final static int pb_heart_burning1 = 2131297397;
    /** 有氧区间 */
    public final static int pb_heart_endurance = 2131297398;
    public final static int pb_heart_endurance1 = 2131297399;
    /** 无氧区间 */
    public final static int pb_heart_limit = 2131297400;
    public final static int pb_heart_limit1 = 2131297401;
    /**
     * Each pb_heart_ field has a partner ending in 1 right after it; here pb_heart_oxygen is
     * 2131297402 and pb_heart_oxygen1 is 2131297403. The same holds for burning, endurance, limit
     * and warm, because a name sorts directly before the same name plus a digit.
     */
    public final static int pb_heart_oxygen = 2131297402;
    public final static int pb_heart_oxygen1 = 2131297403;
    /** 热身区间 */
    public final static int pb_heart_warm = 2131297404;
    public final static int pb_heart_warm1 = 2131297405;
    public final static int pb_jump_progress_percent = 2131297406;
    public final static int pb_month = 2131297407;
    public final static int pb_month_last = 2131297408;
    public final static int pb_sleep = 2131297409;
    /** 睡眠时长条 */
    public final static int pb_sleep_duration = 2131297410;
    public final static int pb_speed = 2131297411;
    public final static int pb_webview_read = 2131297412;
    public final static int pb_week = 2131297413;
    public final static int pb_week_last = 2131297414;
    public final static int pb_workout = 2131297415;
    public final static int peekHeight = 2131297416;
    public final static int percent = 2131297417;
    public final static int pin = 2131297418;
    public final static int point_view_01_view = 2131297419;
    public final static int point_view_02_view = 2131297420;
    public final static int point_view_03_view = 2131297421;
    public final static int policy = 2131297422;
    public final static int policy_change_content_tv = 2131297423;
    public final static int policy_change_policy_tv = 2131297424;
    public final static int policy_change_terms_tv = 2131297425;
    public final static int policy_content = 2131297426;
    public final static int policy_line = 2131297427;
    public final static int position = 2131297428;
    public final static int postLayout = 2131297429;
    public final static int preview_view = 2131297430;
    public final static int preview_view_map_img = 2131297431;
    public final static int privacy = 2131297432;
    public final static int progress = 2131297433;
    public final static int progress_circular = 2131297434;
    public final static int progress_horizontal = 2131297435;
    public final static int quit = 2131297436;
    public final static int radio = 2131297437;
    public final static int range_mode = 2131297438;
    public final static int ratio = 2131297439;
    /**
     * rcl_sleep_item (2131297440) sorts before the rcv_ fields because l precedes v. The rcv_
     * fields then run from 2131297441 through 2131297464, 24 values counting the three with
     * Javadoc, and the rcy_ fields continue from 2131297465.
     */
    public final static int rcl_sleep_item = 2131297440;
    public final static int rcv_accounts = 2131297441;
    public final static int rcv_assign_weight_accout = 2131297442;
    public final static int rcv_bg = 2131297443;
    public final static int rcv_card_training = 2131297444;
    public final static int rcv_card_trend_view = 2131297445;
    public final static int rcv_device_info_dials = 2131297446;
    /** 表盘市场 */
    public final static int rcv_dial_market = 2131297447;
    /** 表盘时间颜色 */
    public final static int rcv_dial_time_color = 2131297448;
    public final static int rcv_dial_type_list = 2131297449;
    public final static int rcv_digital_dial_color = 2131297450;
    public final static int rcv_feedback_submit_content_point = 2131297451;
    public final static int rcv_feedback_submit_screenshots = 2131297452;
    public final static int rcv_fg_downloaded_dial = 2131297453;
    public final static int rcv_fg_install = 2131297454;
    /**
     * rcv_filter (2131297455) and rcy_filter (2131297467) differ by one letter and by 12 in value.
     * lv_phi_filter, at 2131297257, is a third distinct value.
     */
    public final static int rcv_filter = 2131297455;
    public final static int rcv_jump_progress = 2131297456;
    /** 我的勋章 */
    public final static int rcv_medal = 2131297457;
    public final static int rcv_medal_list = 2131297458;
    public final static int rcv_more_dial = 2131297459;
    public final static int rcv_speed = 2131297460;
    public final static int rcv_train_stat_month = 2131297461;
    public final static int rcv_train_stat_week = 2131297462;
    public final static int rcv_training_detail = 2131297463;
    public final static int rcv_trend_list = 2131297464;
    public final static int rcy_card = 2131297465;
    public final static int rcy_contract = 2131297466;
    public final static int rcy_filter = 2131297467;
    public final static int rcy_labels = 2131297468;
    public final static int rcy_language = 2131297469;
    public final static int rcy_shortcut = 2131297470;
    public final static int rcy_sleep_feel = 2131297471;
    public final static int rcy_sleep_status = 2131297472;
    public final static int rcy_sleep_status_bad = 2131297473;
    public final static int rcy_training = 2131297474;
    /**
     * Last decimal field, at 2131297475 = 2131297081 + 394, so the decimal run holds 395 fields;
     * in hex this value is 0x7f0904c3. It is below the first hex value, so the runs do not overlap
     * and no two fields share a value. That lets any mix of these fields serve as case labels in
     * one switch, whereas two equal values there would fail to compile.
     */
    public final static int rcy_weight_day = 2131297475;

    /**
     * Start of the hex run. 0x7f09092b is 2131298603, that is 0x7f090000 (2131296256) plus 0x92b
     * (2347), and it sits 1128 above the last decimal value. Writing public static final here
     * instead of public final static means the same in Java. Because the leading byte 0x7f is
     * below 0x80, the literal is a positive int.
     */
    public static final int tv_not_disturb_time_start = 0x7f09092b;
    public static final int tv_not_disturb_time_start_value = 0x7f09092c;
    public static final int tv_ota_xpop_cancel = 0x7f09092d;
    public static final int tv_ota_xpop_content = 0x7f09092e;
    /**
     * tv_ota_xpop_no_remind is 0x7f09092f and the next field is 0x7f090930. The last hex digit
     * wraps from f to 0 and carries into the next digit, so two written digits change while the
     * value rises by exactly one.
     */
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
    /**
     * The three ratio fields interleave with their _text partners: ratio1 is 0x7f090947,
     * ratio1_text 0x7f090948, ratio2 0x7f090949. So ratioN is 0x7f090947 + 2(N−1), and its _text
     * field is one above that; ratio3 works out to 0x7f09094b and ratio3_text to 0x7f09094c.
     */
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
    /**
     * tv_title (0x7f090956), txt_title (0x7f090a3c), v_title (0x7f090a72), layout_title
     * (2131297102) and ll_tv_title (2131297212) are five distinct constants. All are int, so
     * substituting one for another compiles without any warning.
     */
    public static final int tv_title = 0x7f090956;
    /**
     * The monthly train-detail fields fill 0x7f090957 to 0x7f09095f and the weekly ones 0x7f090960
     * to 0x7f090968. Both sets have nine fields in the same suffix order, so each weekly field is
     * its monthly counterpart plus 9; for example, _desc goes from 0x7f09095b to 0x7f090964.
     */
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
    /**
     * The monthly trend-detail fields take 0x7f090971 to 0x7f090975, and the weekly ones with the
     * same five suffixes take 0x7f090976 to 0x7f09097a. Each weekly value is its monthly
     * counterpart plus 5, for example date goes from 0x7f090971 to 0x7f090976.
     */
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
    /**
     * tv_weight_month_bmi is 0x7f09099a but tv_weight_week_bmi is 0x7f0909a9, fifteen higher. The
     * month values, pbf, tag, text and unit names all sort between month and week; the year fields
     * follow the week ones directly, from 0x7f0909ac.
     */
    public static final int tv_weight_month_bmi = 0x7f09099a;
    public static final int tv_weight_month_value = 0x7f09099b;
    public static final int tv_weight_month_value_unit = 0x7f09099c;
    /**
     * The pbf month, week and year values sit at 0x7f09099d, 0x7f09099f and 0x7f0909a1, each
     * followed by its _unit field. That makes a step of two from one period to the next.
     */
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
     * twoSided is 0x7f0909af (2131298735), while oneSided is in the decimal run at 2131297372. The
     * next field, txt_account, is 0x7f0909b0 after another carry from f to 0.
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
    /**
     * Each heart zone takes four adjacent values in the order name, name1, name_percent,
     * name_percent1; for example, txt_heart_limit through txt_heart_limit_percent1 span 0x7f0909de
     * to 0x7f0909e1. txt_heart_title, at 0x7f0909e6, sits between the oxygen and warm blocks only
     * because of name order.
     */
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
     * txt_month is 0x7f0909ff and txt_month_last is 0x7f090a00, that is 2131298815 and 2131298816.
     * The carry runs through two hex digits, so the third digit from the right changes from 9 to a
     * while the value rises by exactly one.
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
    /**
     * The week text, title and unit fields form three blocks of three: text at 0x7f090a29 to
     * 0x7f090a2b, titles at 0x7f090a2c to 0x7f090a2e, units at 0x7f090a2f to 0x7f090a31. The
     * N-suffixed member of a block is the block's first value plus N, so txt_sleep_week_unit2 =
     * 0x7f090a2f + 2 = 0x7f090a31.
     */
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
    /**
     * The type_ names are ordered by their spelling, not by the number they name: type_five
     * 0x7f090a47, type_four 0x7f090a48, type_one 0x7f090a49, type_right_layout 0x7f090a4a,
     * type_three 0x7f090a4b, type_two 0x7f090a4c, type_zero 0x7f090a4d. No arithmetic on these
     * values recovers the named number.
     */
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
    /**
     * The nineteen user_ fields span 0x7f090a57 to 0x7f090a69, which is 2131298903 to 2131298921,
     * with no other name between them.
     */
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
    public static final int view_tree_lifecycle_owner = 0x7f090a83;
    public static final int view_tree_saved_state_registry_owner = 0x7f090a84;
    public static final int view_tree_view_model_store_owner = 0x7f090a85;
    /**
     * viewfinderView and viewfinder_view are two different constants, 0x7f090a86 and 0x7f090a87.
     * Uppercase V (86) sorts before the underscore (95), and a reference to one never yields the
     * other's value.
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
    /**
     * week is 0x7f090a8f, while ll_week is 2131297214 and layout_week is 2131297106. These are
     * three unrelated values for names ending in week.
     */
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
    /**
     * wrap (0x7f090aa6), wrap_content (0x7f090aa7) and wrap_reverse (0x7f090aa8) come first. The
     * wrapper_ names follow from 0x7f090aa9 because e (101) sorts after the underscore (95).
     */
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
     * Last field, at 0x7f090ab3, which is 2131298995. The hex run holds 0xab3 − 0x92b + 1 = 393
     * fields; with the 395 in the decimal run, the class declares 788 constants, no two with the
     * same value.
     */
    public static final int zero_corner_chip = 0x7f090ab3;

    /**
     * Private and empty, so no code outside the class can create an instance; every field is
     * static, so an instance would hold no state anyway. Without this constructor the compiler
     * would add a public no-argument one.
     */
    private R$id() {}
}
