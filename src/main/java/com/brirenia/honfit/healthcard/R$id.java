/*
 * Maps view-id names to the fixed int values that layout files and Java code use to find views and
 * tell them apart. The class holds 791 public static final int fields and no methods, so it keeps
 * no state and needs no call order. A caller reads a field such as ll_parent and passes the number
 * wherever a view id is expected, for instance to a lookup by id or to a comparison with a view's
 * getId() result. Values climb with the field names in case-sensitive ASCII order, and no two
 * fields share one.
 */
package com.brirenia.honfit.healthcard;

/**
 * The class is final and holds only static fields, so it is never extended and never needs an
 * instance; members are read as R$id.name. The '$' is an ordinary Java identifier character, so
 * code must spell the class name exactly this way. Each initializer is a constant expression,
 * which makes every field a compile-time constant. javac copies the number into any class that
 * uses it, so after a value changes here every user must be recompiled, or it keeps the old
 * number.
 */
public final class R$id {
    /**
     * Starts the run at 2131297142. Subtracting 0x7f090000 (2131296256) leaves 886, which is
     * 0x376, so this value is 0x7f090376 in the hex form used from rl_not_disturb_time_start on.
     * Android packs a package byte, a type byte and a 16-bit entry index into each resource id.
     * Every value in this class keeps the same upper half, 0x7f09, so only the low 16 bits, here
     * 0x376, separate one view id from another.
     */
    public static final int ll_card_jump_num = 2131297142;
    public static final int ll_content = 2131297143;
    public static final int ll_custom_time_postion_parent = 2131297144;
    public static final int ll_custom_time_postion_parent_ll = 2131297145;
    public static final int ll_custom_time_postion_parent_select_view = 2131297146;
    public static final int ll_devices_all_bt = 2131297147;
    public static final int ll_devices_all_item = 2131297148;
    public static final int ll_devices_info = 2131297149;
    public static final int ll_devices_info_energe_tv = 2131297150;
    public static final int ll_devices_info_name_tv = 2131297151;
    /**
     * The rect and round color ids sit next to each other (2131297152 and 2131297153) only because
     * their names first differ at "rect" versus "round". Placement follows spelling, so
     * neighbouring numbers never prove that two views share a layout or a screen. Code should
     * compare against the field, not the number.
     */
    public static final int ll_digital_dial_rect_color = 2131297152;
    public static final int ll_digital_dial_round_color = 2131297153;
    public static final int ll_exer_day_nomal = 2131297154;
    public static final int ll_exer_detail_img_tips = 2131297155;
    public static final int ll_feedback_all_devices = 2131297156;
    public static final int ll_feedback_binded_devices = 2131297157;
    /**
     * The day, month and week members of one metric land on consecutive values here:
     * check_distance day is 2131297158, month 2131297159 and week 2131297160, because "day" <
     * "month" < "week" in ASCII. The order comes from the letters, not from the length of the
     * period. It breaks when an extra name slips in: the exercise family below puts
     * day_time_minute_value (2131297165) between day_time_hour_value and its month entry, so
     * adding one to a day id does not reliably give the month id.
     */
    public static final int ll_fg_check_distance_day_time_hour_value = 2131297158;
    public static final int ll_fg_check_distance_month_time_hour_value = 2131297159;
    public static final int ll_fg_check_distance_week_value = 2131297160;
    public static final int ll_fg_dynamic_consume_day_time_hour_value = 2131297161;
    public static final int ll_fg_dynamic_consume_month_time_hour_value = 2131297162;
    public static final int ll_fg_dynamic_consume_week_value = 2131297163;
    public static final int ll_fg_exercise_day_time_hour_value = 2131297164;
    public static final int ll_fg_exercise_day_time_minute_value = 2131297165;
    public static final int ll_fg_exercise_month_time_hour_value = 2131297166;
    public static final int ll_fg_exercise_week_time_hour_value = 2131297167;
    /**
     * ll_fg_health_content (2131297168) lands between the exercise and hourly families because
     * "health" sorts between "exercise" and "hourly". It is a single id with no day, month or week
     * partner, so the ll_fg_ prefix does not imply a set of three.
     */
    public static final int ll_fg_health_content = 2131297168;
    public static final int ll_fg_hourly_day_time_hour_value = 2131297169;
    public static final int ll_fg_hourly_month_time_hour_value = 2131297170;
    public static final int ll_fg_hourly_week_time_hour_value = 2131297171;
    /**
     * Among the regular_sleep fields, blood_start_and_end_time (2131297172) precedes eyes_time
     * (2131297173) and the plain start_and_end_time (2131297174) because 'b' < 'e' < 's'. Two
     * fields end in start_and_end_time and differ only in the middle word, so pick the one you
     * need by its full name.
     */
    public static final int ll_fg_regular_sleep_blood_start_and_end_time = 2131297172;
    public static final int ll_fg_regular_sleep_eyes_time = 2131297173;
    public static final int ll_fg_regular_sleep_start_and_end_time = 2131297174;
    public static final int ll_fg_sleep_month_time_hour_value = 2131297175;
    public static final int ll_fg_sleep_week_time_hour_value = 2131297176;
    public static final int ll_fg_steps_detail_day_time_hour_value = 2131297177;
    public static final int ll_fg_steps_detail_month_time_hour_value = 2131297178;
    public static final int ll_fg_steps_detail_week_value = 2131297179;
    /**
     * The train_stat pair has month at 2131297180 and week at 2131297181, with no day member. The
     * value just below, 2131297179, belongs to ll_fg_steps_detail_week_value, so a fixed "day,
     * month, week" stride taken from check_distance gives a field from another family here.
     */
    public static final int ll_fg_train_stat_month = 2131297180;
    public static final int ll_fg_train_stat_week = 2131297181;
    /**
     * ll_fragment (2131297182) comes before ll_fragment1 and ll_fragment2 (2131297183 and
     * 2131297184) because a name that is a prefix of another sorts first, and the digits then
     * follow in character order. The same prefix rule puts each base name directly ahead of its
     * numbered variant in the pb_heart_ fields further down.
     */
    public static final int ll_fragment = 2131297182;
    public static final int ll_fragment1 = 2131297183;
    public static final int ll_fragment2 = 2131297184;
    public static final int ll_hourly_acdt = 2131297185;
    public static final int ll_item_dial_market_parent = 2131297186;
    public static final int ll_jump_card_exercise = 2131297187;
    public static final int ll_jump_heart_demo_parent = 2131297188;
    public static final int ll_jump_progress_parent = 2131297189;
    public static final int ll_main = 2131297190;
    public static final int ll_min_title = 2131297191;
    public static final int ll_min_value = 2131297192;
    public static final int ll_mz_banner_float_parent = 2131297193;
    public static final int ll_ota_xpop_parent = 2131297194;
    public static final int ll_parent = 2131297195;
    public static final int ll_physical_duration_times = 2131297196;
    public static final int ll_physical_dynamic_nums = 2131297197;
    public static final int ll_physical_time_exercize = 2131297198;
    public static final int ll_pop_chart_marker_parent = 2131297199;
    /**
     * ll_sleep_percent_new (2131297200) precedes ll_sleep_percent_old (2131297201) purely because
     * 'n' < 'o'. The numbers carry no sense of age or priority, so comparing two ids with < or >
     * says nothing about the views they name.
     */
    public static final int ll_sleep_percent_new = 2131297200;
    public static final int ll_sleep_percent_old = 2131297201;
    public static final int ll_sleep_week_ratio_layout = 2131297202;
    public static final int ll_standby_dynamic = 2131297203;
    public static final int ll_standby_times = 2131297204;
    public static final int ll_steps_nums = 2131297205;
    public static final int ll_tl_mask_train_stat = 2131297206;
    public static final int ll_train_detail_monthly = 2131297207;
    public static final int ll_train_detail_monthly_current_avg = 2131297208;
    public static final int ll_train_detail_root = 2131297209;
    public static final int ll_train_detail_weekly = 2131297210;
    public static final int ll_train_detail_weekly_current_avg = 2131297211;
    public static final int ll_tv_title = 2131297212;
    public static final int ll_webview_error = 2131297213;
    public static final int ll_week = 2131297214;
    public static final int ll_weight_day_item_tips_pbf_value = 2131297215;
    public static final int ll_weight_tag_layout = 2131297216;
    public static final int ll_weight_tag_massage = 2131297217;
    public static final int ll_xpopup_confirm = 2131297218;
    /**
     * The four load_more_ ids run from 2131297219 to 2131297222 (0x7f0903c3 to 0x7f0903c6).
     * complete, end and fail come before load_more_loading_view because at the first differing
     * character '_' (95) sorts below 'i' (105), so every load_more_load_ name precedes
     * load_more_loading.
     */
    public static final int load_more_load_complete_view = 2131297219;
    public static final int load_more_load_end_view = 2131297220;
    public static final int load_more_load_fail_view = 2131297221;
    public static final int load_more_loading_view = 2131297222;
    /**
     * loading_progress (2131297223) is followed by loading_progress_layout_view and
     * loading_progress_view rather than by loading_text, again because a prefix sorts ahead of its
     * extensions. loading_text closes the group at 2131297226.
     */
    public static final int loading_progress = 2131297223;
    public static final int loading_progress_layout_view = 2131297224;
    public static final int loading_progress_view = 2131297225;
    public static final int loading_text = 2131297226;
    public static final int logcat_aidu = 2131297227;
    public static final int logo_img = 2131297228;
    /**
     * The lrpm_ block spans 24 fields and 24 consecutive values, from 2131297229 to 2131297252
     * (entry indexes 0x3cd to 0x3e4). The families carry different period sets: weight has only
     * day under check_, but month, week and year under fg_. So the block has no fixed stride per
     * family.
     */
    public static final int lrpm_check_distance_day = 2131297229;
    public static final int lrpm_check_distance_month = 2131297230;
    public static final int lrpm_check_distance_week = 2131297231;
    public static final int lrpm_check_weight_day = 2131297232;
    public static final int lrpm_dynamic_consume_day = 2131297233;
    public static final int lrpm_dynamic_consume_month = 2131297234;
    public static final int lrpm_dynamic_consume_week = 2131297235;
    public static final int lrpm_exercise_day = 2131297236;
    public static final int lrpm_exercise_month = 2131297237;
    public static final int lrpm_exercise_week = 2131297238;
    public static final int lrpm_fg_weight_month = 2131297239;
    public static final int lrpm_fg_weight_week = 2131297240;
    public static final int lrpm_fg_weight_year = 2131297241;
    public static final int lrpm_hourly_activity_day = 2131297242;
    public static final int lrpm_hourly_activity_month = 2131297243;
    public static final int lrpm_hourly_activity_week = 2131297244;
    public static final int lrpm_regular_sleep_day = 2131297245;
    public static final int lrpm_regular_sleep_month = 2131297246;
    public static final int lrpm_regular_sleep_week = 2131297247;
    public static final int lrpm_steps_detail_day = 2131297248;
    public static final int lrpm_steps_detail_month = 2131297249;
    public static final int lrpm_steps_detail_week = 2131297250;
    public static final int lrpm_train_stat_month = 2131297251;
    public static final int lrpm_train_stat_week = 2131297252;
    public static final int lsv_dial_icon_list = 2131297253;
    public static final int lsv_light = 2131297254;
    public static final int lsv_medal = 2131297255;
    public static final int lsv_time_text_position = 2131297256;
    public static final int lv_phi_filter = 2131297257;
    /**
     * map is 2131297259, two above lv_phi_filter at 2131297257; no field here holds 2131297258
     * (0x7f0903ea). Code that turns a number back into a name, for example for logging, must allow
     * for values inside the range that match no field.
     */
    public static final int map = 2131297259;
    public static final int masked = 2131297260;
    /**
     * The 19 material_ ids run from 2131297261 to 2131297279 with no skipped value. The last of
     * them sits at offset 1023, or 0x3ff, from 0x7f090000.
     */
    public static final int material_clock_display = 2131297261;
    public static final int material_clock_face = 2131297262;
    public static final int material_clock_hand = 2131297263;
    public static final int material_clock_period_am_button = 2131297264;
    public static final int material_clock_period_pm_button = 2131297265;
    public static final int material_clock_period_toggle = 2131297266;
    public static final int material_hour_text_input = 2131297267;
    public static final int material_hour_tv = 2131297268;
    public static final int material_label = 2131297269;
    public static final int material_minute_text_input = 2131297270;
    public static final int material_minute_tv = 2131297271;
    public static final int material_textinput_timepicker = 2131297272;
    public static final int material_timepicker_cancel_button = 2131297273;
    public static final int material_timepicker_container = 2131297274;
    public static final int material_timepicker_edit_text = 2131297275;
    public static final int material_timepicker_mode_button = 2131297276;
    public static final int material_timepicker_ok_button = 2131297277;
    public static final int material_timepicker_view = 2131297278;
    public static final int material_value_index = 2131297279;
    /**
     * medal_circle_view is exactly 0x7f090400: 2131297280 minus 2131296256 is 1024. The entry
     * index simply carries from 0x3ff to 0x400 with no change in the 0x7f09 upper half, and the
     * eleven medal_ ids run to 0x40a.
     */
    public static final int medal_circle_view = 2131297280;
    public static final int medal_exercise_date = 2131297281;
    public static final int medal_exercise_img = 2131297282;
    public static final int medal_exercise_info = 2131297283;
    public static final int medal_grade_list = 2131297284;
    public static final int medal_nest = 2131297285;
    public static final int medal_pop_img = 2131297286;
    public static final int medal_pop_info = 2131297287;
    public static final int medal_share_btn = 2131297288;
    public static final int medal_share_layout = 2131297289;
    public static final int medal_share_preview_mode_layout = 2131297290;
    public static final int media_actions = 2131297291;
    public static final int menu_crop = 2131297292;
    public static final int menu_loader = 2131297293;
    public static final int message = 2131297294;
    public static final int middle = 2131297295;
    /**
     * min (2131297296) and mine (2131297297) are separate ids; because mine starts with min, it
     * sorts directly after it. Code must pick the field by its exact name, since the two differ by
     * a single letter.
     */
    public static final int min = 2131297296;
    public static final int mine = 2131297297;
    public static final int mini = 2131297298;
    public static final int mixed = 2131297299;
    public static final int mode_all = 2131297300;
    public static final int mode_fix = 2131297301;
    public static final int mode_only_current = 2131297302;
    /**
     * mon (2131297303) sits right before month (2131297304) because mon is a prefix of month.
     * month_grid, the month_navigation_ names and month_title then follow at 2131297305 to
     * 2131297310.
     */
    public static final int mon = 2131297303;
    public static final int month = 2131297304;
    public static final int month_grid = 2131297305;
    public static final int month_navigation_bar = 2131297306;
    public static final int month_navigation_fragment_toggle = 2131297307;
    public static final int month_navigation_next = 2131297308;
    public static final int month_navigation_previous = 2131297309;
    public static final int month_title = 2131297310;
    public static final int motion_base = 2131297311;
    /**
     * The 23 mtrl_ ids fill 2131297312 to 2131297334, entry indexes 0x420 to 0x436, with no
     * skipped value. Names here ending in _tag or _id, such as mtrl_internal_children_alpha_tag,
     * are ints of the same kind as the view ids around them. An id of this form can also serve as
     * the key for View.setTag(int, Object), which takes resource ids as keys.
     */
    public static final int mtrl_anchor_parent = 2131297312;
    public static final int mtrl_calendar_day_selector_frame = 2131297313;
    public static final int mtrl_calendar_days_of_week = 2131297314;
    public static final int mtrl_calendar_frame = 2131297315;
    public static final int mtrl_calendar_main_pane = 2131297316;
    public static final int mtrl_calendar_months = 2131297317;
    public static final int mtrl_calendar_selection_frame = 2131297318;
    public static final int mtrl_calendar_text_input_frame = 2131297319;
    public static final int mtrl_calendar_year_selector_frame = 2131297320;
    public static final int mtrl_card_checked_layer_id = 2131297321;
    public static final int mtrl_child_content_container = 2131297322;
    public static final int mtrl_internal_children_alpha_tag = 2131297323;
    public static final int mtrl_motion_snapshot_view = 2131297324;
    public static final int mtrl_picker_fullscreen = 2131297325;
    public static final int mtrl_picker_header = 2131297326;
    public static final int mtrl_picker_header_selection_text = 2131297327;
    public static final int mtrl_picker_header_title_and_selection = 2131297328;
    public static final int mtrl_picker_header_toggle = 2131297329;
    public static final int mtrl_picker_text_input_date = 2131297330;
    public static final int mtrl_picker_text_input_range_end = 2131297331;
    public static final int mtrl_picker_text_input_range_start = 2131297332;
    public static final int mtrl_picker_title_text = 2131297333;
    public static final int mtrl_view_tag_bottom_padding = 2131297334;
    public static final int multi_mode = 2131297335;
    public static final int multiply = 2131297336;
    /**
     * mz_banner_item_tag (2131297337) comes before mzbanner_vp (2131297338) because '_' (95) sorts
     * below 'b' (98), even though both names begin with mz.
     */
    public static final int mz_banner_item_tag = 2131297337;
    public static final int mzbanner_vp = 2131297338;
    public static final int navigation_bar_item_icon_view = 2131297339;
    public static final int navigation_bar_item_labels_group = 2131297340;
    public static final int navigation_bar_item_large_label_view = 2131297341;
    public static final int navigation_bar_item_small_label_view = 2131297342;
    public static final int navigation_header_container = 2131297343;
    /**
     * never is 2131297344 and none is 2131297346. 2131297345 (0x7f090441) belongs to no field
     * here.
     */
    public static final int never = 2131297344;
    public static final int none = 2131297346;
    public static final int normal = 2131297347;
    public static final int notification_background = 2131297348;
    public static final int notification_main_column = 2131297349;
    public static final int notification_main_column_container = 2131297350;
    public static final int notifyView = 2131297351;
    public static final int notify_setting_notice = 2131297352;
    public static final int nowrap = 2131297353;
    public static final int np_numberpicker_input = 2131297354;
    /**
     * nsv_fg_acdt and nsv_train_detail (2131297355 and 2131297356) precede every nsvp_ name
     * because '_' sorts below 'p'. The ten nsvp_ ids then fill 2131297357 to 2131297366.
     */
    public static final int nsv_fg_acdt = 2131297355;
    public static final int nsv_train_detail = 2131297356;
    public static final int nsvp_check_distance = 2131297357;
    public static final int nsvp_dynamic_consume = 2131297358;
    public static final int nsvp_exercise_detail = 2131297359;
    public static final int nsvp_hourly_activity_detail = 2131297360;
    public static final int nsvp_my_dial_detail = 2131297361;
    public static final int nsvp_regular_sleep = 2131297362;
    public static final int nsvp_steps_detail = 2131297363;
    public static final int nsvp_train_stat = 2131297364;
    public static final int nsvp_weight = 2131297365;
    public static final int nsvp_weight_day_parent = 2131297366;
    public static final int number_picker = 2131297367;
    /**
     * off (2131297368) and on (2131297369) differ by one, as distinct ids must. Java rejects a
     * switch whose case labels repeat a constant, so switching on a view id over fields like these
     * compiles only because no two of them share a value.
     */
    public static final int off = 2131297368;
    public static final int on = 2131297369;
    /**
     * Although its name reads like a listener, onAttachStateChangeListener is only an int id
     * (2131297370) like its neighbours; nothing in this class registers, stores or calls anything.
     * The capitals make onA and onD sort before oneSided (2131297372), since 'A' and 'D' come
     * before 'e'.
     */
    public static final int onAttachStateChangeListener = 2131297370;
    public static final int onDateChanged = 2131297371;
    public static final int oneSided = 2131297372;
    public static final int only_month_view = 2131297373;
    public static final int only_week_view = 2131297374;
    /**
     * options1 to options3 get 2131297375 to 2131297377, and optionspicker gets 2131297378. Digits
     * (48 to 57) sort below lowercase letters, so the numbered names come first, in digit order.
     */
    public static final int options1 = 2131297375;
    public static final int options2 = 2131297376;
    public static final int options3 = 2131297377;
    public static final int optionspicker = 2131297378;
    public static final int outline = 2131297379;
    public static final int outmost_container = 2131297380;
    public static final int outward = 2131297381;
    public static final int packed = 2131297382;
    public static final int paddingLayer = 2131297383;
    public static final int parallax = 2131297384;
    /**
     * The order parent, parentPanel, parentRelative, parent_bottomPopupContainer, parent_matrix
     * (2131297385 to 2131297389) shows that the sort is plain case-sensitive ASCII. 'P' (80) and
     * 'R' (82) sort below '_' (95), which in turn sorts below every lowercase letter. Scanning for
     * a name as if the list were case-insensitive will mislead.
     */
    public static final int parent = 2131297385;
    public static final int parentPanel = 2131297386;
    public static final int parentRelative = 2131297387;
    public static final int parent_bottomPopupContainer = 2131297388;
    public static final int parent_matrix = 2131297389;
    public static final int password_toggle = 2131297390;
    public static final int past_minute_unit = 2131297391;
    public static final int past_minute_value = 2131297392;
    public static final int path = 2131297393;
    public static final int pathRelative = 2131297394;
    /**
     * Each pb_heart_ name is followed directly by its variant ending in 1, for example
     * pb_heart_burning at 2131297396 and pb_heart_burning1 at 2131297397. Within these five pairs,
     * which span 2131297396 to 2131297405, the variant sits at base + 1. Look both up by field
     * anyway.
     */
    public static final int pb_achieve = 2131297395;
    public static final int pb_heart_burning = 2131297396;
    public static final int pb_heart_burning1 = 2131297397;
    public static final int pb_heart_endurance = 2131297398;
    public static final int pb_heart_endurance1 = 2131297399;
    public static final int pb_heart_limit = 2131297400;
    public static final int pb_heart_limit1 = 2131297401;
    public static final int pb_heart_oxygen = 2131297402;
    public static final int pb_heart_oxygen1 = 2131297403;
    public static final int pb_heart_warm = 2131297404;
    public static final int pb_heart_warm1 = 2131297405;
    public static final int pb_jump_progress_percent = 2131297406;
    /**
     * The _last variants follow their base names by the prefix rule: pb_month is 2131297407 and
     * pb_month_last is 2131297408, while pb_week is 2131297413 and pb_week_last is 2131297414.
     */
    public static final int pb_month = 2131297407;
    public static final int pb_month_last = 2131297408;
    public static final int pb_sleep = 2131297409;
    public static final int pb_sleep_duration = 2131297410;
    public static final int pb_speed = 2131297411;
    public static final int pb_webview_read = 2131297412;
    public static final int pb_week = 2131297413;
    public static final int pb_week_last = 2131297414;
    public static final int pb_workout = 2131297415;
    /**
     * percent is 2131297417 and pb_workout is 2131297415, so 2131297416 (0x7f090488) matches no
     * field here.
     */
    public static final int percent = 2131297417;
    public static final int pin = 2131297418;
    public static final int point_view_01_view = 2131297419;
    public static final int point_view_02_view = 2131297420;
    public static final int point_view_03_view = 2131297421;
    public static final int policy = 2131297422;
    /**
     * policy_content is 2131297426, four above policy at 2131297422. That leaves 2131297423 to
     * 2131297425 (0x7f09048f to 0x7f090491) matching no field, the widest run of skipped values in
     * the class.
     */
    public static final int policy_content = 2131297426;
    public static final int policy_line = 2131297427;
    public static final int position = 2131297428;
    public static final int postLayout = 2131297429;
    public static final int preview_view = 2131297430;
    public static final int preview_view_map_img = 2131297431;
    public static final int privacy = 2131297432;
    public static final int progress = 2131297433;
    public static final int progress_circular = 2131297434;
    public static final int progress_horizontal = 2131297435;
    public static final int quit = 2131297436;
    public static final int radio = 2131297437;
    public static final int range_mode = 2131297438;
    /**
     * rcl_sleep_item is 2131297440 and range_mode is 2131297438, which leaves 2131297439
     * (0x7f09049f) without a field.
     */
    public static final int rcl_sleep_item = 2131297440;
    /**
     * The 24 rcv_ ids fill 2131297441 to 2131297464 with no skipped value. rcv_medal precedes
     * rcv_medal_list by the prefix rule, and the list is grouped by spelling rather than by
     * screen.
     */
    public static final int rcv_accounts = 2131297441;
    public static final int rcv_assign_weight_accout = 2131297442;
    public static final int rcv_bg = 2131297443;
    public static final int rcv_card_training = 2131297444;
    public static final int rcv_card_trend_view = 2131297445;
    public static final int rcv_device_info_dials = 2131297446;
    public static final int rcv_dial_market = 2131297447;
    public static final int rcv_dial_time_color = 2131297448;
    public static final int rcv_dial_type_list = 2131297449;
    public static final int rcv_digital_dial_color = 2131297450;
    public static final int rcv_feedback_submit_content_point = 2131297451;
    public static final int rcv_feedback_submit_screenshots = 2131297452;
    public static final int rcv_fg_downloaded_dial = 2131297453;
    public static final int rcv_fg_install = 2131297454;
    public static final int rcv_filter = 2131297455;
    public static final int rcv_jump_progress = 2131297456;
    public static final int rcv_medal = 2131297457;
    public static final int rcv_medal_list = 2131297458;
    public static final int rcv_more_dial = 2131297459;
    public static final int rcv_speed = 2131297460;
    public static final int rcv_train_stat_month = 2131297461;
    public static final int rcv_train_stat_week = 2131297462;
    public static final int rcv_training_detail = 2131297463;
    public static final int rcv_trend_list = 2131297464;
    /**
     * The 14 rcy_ ids (2131297465 to 2131297478) follow every rcv_ name because 'v' < 'y'.
     * rcy_sleep_status precedes rcy_sleep_status_bad as its prefix.
     */
    public static final int rcy_card = 2131297465;
    public static final int rcy_contract = 2131297466;
    public static final int rcy_filter = 2131297467;
    public static final int rcy_labels = 2131297468;
    public static final int rcy_language = 2131297469;
    public static final int rcy_shortcut = 2131297470;
    public static final int rcy_sleep_feel = 2131297471;
    public static final int rcy_sleep_status = 2131297472;
    public static final int rcy_sleep_status_bad = 2131297473;
    public static final int rcy_training = 2131297474;
    public static final int rcy_weight_day = 2131297475;
    public static final int rcy_weight_detail = 2131297476;
    public static final int rcy_weight_not_handle = 2131297477;
    public static final int rcy_weight_record_history = 2131297478;
    public static final int rectangles = 2131297479;
    public static final int recyclerView = 2131297480;
    public static final int recycler_view_notify_list = 2131297481;
    public static final int register_birthday = 2131297482;
    public static final int register_height = 2131297483;
    public static final int register_sex = 2131297484;
    public static final int register_weight = 2131297485;
    /**
     * The five regular_sleep_day_ ids, center, end, line, num and start, run from 2131297486 to
     * 2131297490 in alphabetical order, so their numeric order says nothing about where each view
     * appears. The regular_weight_ entries come after them because 's' < 'w'.
     */
    public static final int regular_sleep_day_center = 2131297486;
    public static final int regular_sleep_day_end = 2131297487;
    public static final int regular_sleep_day_line = 2131297488;
    public static final int regular_sleep_day_num = 2131297489;
    public static final int regular_sleep_day_start = 2131297490;
    public static final int regular_sleep_last_week_tv = 2131297491;
    public static final int regular_weight_day_num = 2131297492;
    public static final int regular_weight_last_week_tv = 2131297493;
    public static final int removeItem = 2131297494;
    public static final int resource_title = 2131297495;
    public static final int resource_type = 2131297496;
    public static final int resourceview_layout = 2131297497;
    public static final int resourceview_parent = 2131297498;
    public static final int restart_preview = 2131297499;
    public static final int retry_button = 2131297500;
    public static final int return_scan_result = 2131297501;
    public static final int reverseSawtooth = 2131297502;
    public static final int revoke_agree = 2131297503;
    /**
     * right through right_side (2131297504 to 2131297510) repeat the case rule: rightBottom,
     * rightCenter, rightToLeft and rightTop all come before right_icon. rightToLeft precedes
     * rightTop because 'L' (76) < 'p' (112).
     */
    public static final int right = 2131297504;
    public static final int rightBottom = 2131297505;
    public static final int rightCenter = 2131297506;
    public static final int rightToLeft = 2131297507;
    public static final int rightTop = 2131297508;
    public static final int right_icon = 2131297509;
    public static final int right_side = 2131297510;
    /**
     * The rl_ prefix starts here at 2131297511 (0x7f0904e7) and continues past the change of
     * literal style, ending with rl_weight_week at 0x7f090529. Since 0x529 − 0x4e7 = 66, the
     * prefix covers 67 consecutive values.
     */
    public static final int rl_acdata_check_distance = 2131297511;
    public static final int rl_acdata_dynamic_consume = 2131297512;
    public static final int rl_acdata_verify_email = 2131297513;
    public static final int rl_amazon = 2131297514;
    public static final int rl_card_activity = 2131297515;
    public static final int rl_card_heart = 2131297516;
    public static final int rl_card_highlights = 2131297517;
    public static final int rl_card_highlights_month = 2131297518;
    public static final int rl_card_highlights_week = 2131297519;
    public static final int rl_card_jump_type = 2131297520;
    public static final int rl_card_sleep = 2131297521;
    public static final int rl_card_target = 2131297522;
    public static final int rl_card_target_info = 2131297523;
    public static final int rl_card_target_title = 2131297524;
    public static final int rl_card_target_value = 2131297525;
    public static final int rl_card_target_value_unit = 2131297526;
    public static final int rl_cloud_dial_item_parent = 2131297527;
    public static final int rl_cover_dial_detail = 2131297528;
    public static final int rl_cover_dial_detail_parent = 2131297529;
    public static final int rl_dial_market_all = 2131297530;
    public static final int rl_download_dial = 2131297531;
    public static final int rl_feedback_help_app = 2131297532;
    public static final int rl_feedback_help_product = 2131297533;
    public static final int rl_feedback_screenshots_add_parent = 2131297534;
    public static final int rl_feedback_screenshots_parent = 2131297535;
    public static final int rl_fg_download_dial = 2131297536;
    public static final int rl_fg_download_dial_all_check = 2131297537;
    public static final int rl_fg_download_dial_parent = 2131297538;
    public static final int rl_fg_exercise_day_time_hour_value_text = 2131297539;
    public static final int rl_fun_desc_list = 2131297540;
    public static final int rl_hourly_actv_to_set = 2131297541;
    public static final int rl_input_stride_run = 2131297542;
    public static final int rl_input_stride_walk = 2131297543;
    public static final int rl_item_dial_content_parent = 2131297544;
    public static final int rl_item_dial_del_choose_parent = 2131297545;
    public static final int rl_item_dial_market_placeholer = 2131297546;
    public static final int rl_item_dial_parent = 2131297547;
    public static final int rl_jump_card_total = 2131297548;
    public static final int rl_jump_demo_heart_buy = 2131297549;
    public static final int rl_jump_demo_heart_tips = 2131297550;
    public static final int rl_menstrual_period_before = 2131297551;
    public static final int rl_menstrual_period_cycle = 2131297552;
    public static final int rl_menstrual_period_duration = 2131297553;
    public static final int rl_menstrual_period_last_date = 2131297554;
    public static final int rl_my_dial = 2131297555;
    /**
     * This is the last decimal literal: 2131297556 minus 2131296256 is 1300, or 0x514, so the
     * value is 0x7f090514.
     */
    public static final int rl_not_disturb_time_end = 2131297556;

  /**
   * From here on, values are written in hex, but the sequence continues without a break:
   * 0x7f090515 is 2131297557, one above rl_not_disturb_time_end. Both literal forms give the same
   * int type. When you match a number from a log or a debugger against this class, convert it
   * first: a text search for 2131297557 finds nothing here, while 0x7f090515 does.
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
  /**
   * rlv_sleep_week_statistics (0x7f09052a, or 2131297578) comes after every rl_ name because 'l' <
   * 'v', and its _day variant follows it at 0x52b by the prefix rule.
   */
  public static final int rlv_sleep_week_statistics = 0x7f09052a;
  public static final int rlv_sleep_week_statistics_day = 0x7f09052b;
  public static final int root = 0x7f09052c;
  public static final int root_view = 0x7f09052d;
  public static final int rotate_scroll_wheel = 0x7f09052e;
  public static final int round_progress_view_img = 0x7f09052f;
  public static final int round_progress_view_text = 0x7f090530;
  public static final int rounded = 0x7f090531;
  public static final int row = 0x7f090532;
  /**
   * row_index_key (0x7f090533) sits between row and row_reverse because "row_i" sorts before
   * "row_r".
   */
  public static final int row_index_key = 0x7f090533;
  public static final int row_reverse = 0x7f090534;
  public static final int rssi_level_img = 0x7f090535;
  /**
   * Five rv_ ids fill 0x7f090536 to 0x7f09053a, which is 2131297590 to 2131297594.
   */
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
  /**
   * The six sb_ ids take 0x7f090540 to 0x7f090545 (starting at 2131297600), and the three sbv_ ids
   * follow because '_' sorts below 'v'.
   */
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
  /**
   * screen is 0x7f09054d (2131297613) and scrollIndicatorDown is 0x7f09054f (2131297615).
   * 0x7f09054e, or 2131297614, matches no field; it is the only skipped value among the hex
   * literals.
   */
  public static final int screen = 0x7f09054d;
  public static final int scrollIndicatorDown = 0x7f09054f;
  public static final int scrollIndicatorUp = 0x7f090550;
  public static final int scrollView = 0x7f090551;
  public static final int scrollable = 0x7f090552;
  public static final int scrollingIndicator = 0x7f090553;
  public static final int scrollingIndicatorParent = 0x7f090554;
  /**
   * The 11 sd_ ids run from 0x7f090555 to 0x7f09055f. sd_bottom_item_dialog_view_line comes first
   * because 'b' sorts below 'i', 'l', 'r' and 't', the letters that begin the rest.
   */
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
  /**
   * Ten search_ ids follow at 0x7f090560 to 0x7f090569, which is 2131297632 to 2131297641.
   */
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
  public static final int selectLayout = 0x7f09056c;
  public static final int select_dialog_listview = 0x7f09056d;
  public static final int selected = 0x7f09056e;
  public static final int selectedTextAlignCenter = 0x7f09056f;
  public static final int selectedTextAlignLeft = 0x7f090570;
  public static final int selectedTextAlignRight = 0x7f090571;
  public static final int selection_type = 0x7f090572;
  public static final int sessionclock = 0x7f090573;
  public static final int shadeView = 0x7f090574;
  /**
   * The share_ ids run from 0x7f090575 to 0x7f09058a, 22 values. The number words sort as one,
   * three, two, so share_three_type (0x580) comes before share_two_type (0x583), and numeric order
   * here does not follow counting order.
   */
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
  /**
   * The show names sort by ASCII: showContent through showTitle (0x58c to 0x592) use capitals and
   * so precede showimg, showimg_add and showimg_delete (0x593 to 0x595).
   */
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
  /**
   * The siq_ names begin at 0x7f09059c (2131297692) and run to the end at 0x7f090694. Since 0x694
   * − 0x59c = 248, the prefix holds 249 consecutive values, the longest single-prefix run in the
   * class.
   */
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
  /**
   * siq_chat_card_ begins at 0x7f0905df (2131297759) and ends with siq_chat_card_type_timeslots at
   * 0x7f09064e, 112 values in all. siq_chat_feedback_ comes after it because 'c' sorts below 'f'.
   */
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
  public static final int siq_chat_card_image_progressBar = 0x7f0905fa;
  public static final int siq_chat_card_images_list = 0x7f0905fb;
  public static final int siq_chat_card_images_list_layout = 0x7f0905fc;
  public static final int siq_chat_card_images_list_parent = 0x7f0905fd;
  public static final int siq_chat_card_images_parent = 0x7f0905fe;
  public static final int siq_chat_card_images_recyclerview_parent = 0x7f0905ff;
  /**
   * siq_chat_card_input_ccode is 0x7f090600, or 2131297792 in decimal. The entry index crosses
   * from 0x5ff to 0x600 like any other step.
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
   * Each of the five level groups has icon, parent and text in that order, three values apart.
   * level1_icon is 0x7f090613, and the icon for level N is 0x613 + 3·(N−1), so level5_icon is
   * 0x613 + 12 = 0x61f. The pattern comes from the names alone, so refer to the fields rather than
   * computing ids from it.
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
  /**
   * like_rating_parent (0x624) falls between like_parent and like_text because "parent" < "rating"
   * < "text". It is not grouped with the other rating fields that begin
   * siq_chat_card_type_rating_.
   */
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
  /**
   * The 24 siq_chat_card_type_ ids fill 0x7f090637 to 0x7f09064e. Suffixes that share a stem stay
   * together: image, image_layout and image_parent take 0x63a to 0x63c, and the five input_ kinds
   * take 0x63d to 0x641.
   */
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
  /**
   * The seven siq_chat_feedback_ ids take 0x7f09064f to 0x7f090655.
   */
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
  /**
   * siq_chatimagesview_toolbar (0x65b) follows every siq_chat_ name because '_' (95) sorts below
   * 'i' (105). The siq_chatmessages names follow for the same reason.
   */
  public static final int siq_chatimagesview_toolbar = 0x7f09065b;
  public static final int siq_chatmessages_parentview = 0x7f09065c;
  public static final int siq_chatmessagesrecylerview = 0x7f09065d;
  /**
   * The siq_conversation_ ids run from 0x7f09065e to 0x7f090668, and siq_conversationlist_parent
   * (0x669) comes after them because '_' sorts below 'l'.
   */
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
  /**
   * The 17 siq_dept_ ids take 0x7f090672 to 0x7f090682, which is 2131297906 to 2131297922.
   */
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
  /**
   * The 13 siq_dialog_ ids run from 0x7f090683 to 0x7f09068f. The two separatorview names differ
   * only by the _bottom suffix, which puts the longer one directly after the shorter (0x689 and
   * 0x68a).
   */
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
   * Ends the run at 0x7f090694, or 2131297940 in decimal, the highest value in the class. The span
   * from 2131297142 to here covers 799 values. The 791 fields use all but the eight skipped values
   * noted above.
   */
  public static final int siq_dropdown_checkbox = 0x7f090694;
}
