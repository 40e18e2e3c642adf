/*
 * Gives fixed int values to a list of names through public static final int constants on a final
 * class that cannot be instantiated. Nothing here runs at use time: there are no methods, no
 * mutable state and no call order, and callers only read the constants by name. The values rise
 * strictly in declaration order, and that order is the character-code order of the names. So every
 * constant holds a distinct value, and a new constant keeps that property only if its value fits
 * between its alphabetical neighbours.
 */
package com.brirenia.honfit.healthcard;

/**
 * Marked final so no subclass can add or hide constants; together with the private constructor at
 * the end, the class only holds static values. Nothing checks for clashes, so a new constant given
 * a value already used here would silently make two names equal.
 */
public final class R$id {
    /**
     * Each field is a constant variable: a static final int set from a literal. Java copies such a
     * value into every class that reads it at compile time. Editing a value here therefore changes
     * nothing in already compiled readers until they are rebuilt. These constants can also serve
     * as case labels in a switch.
     */
    public static final int activity_card_scrollview = 2131296339;
    /**
     * Values are ordered but not packed: activity_card_scrollview is 2131296339 and this one is
     * 2131296511, a difference of 172, while the names sit next to each other in the list.
     */
    public static final int bt_activity_card_tips = 2131296511;
    /**
     * bt_activity_card_tips sorts before btn_notice because the underscore (code 95) comes before
     * the letter n (code 110); the values follow that order, 2131296511 then 2131296543.
     */
    public static final int btn_notice = 2131296543;
    public static final int btn_sequence = 2131296549;
    public static final int btn_submit = 2131296551;
    public static final int card_heart_data_layout = 2131296573;
    public static final int card_silent_heart_layout = 2131296576;
    /**
     * card_silent_heart_time at 2131296577 follows card_silent_heart_layout at 2131296576
     * directly, but card_sleep_nodata_info jumps to 2131296580, so 2131296578 and 2131296579
     * belong to no name in this class.
     */
    public static final int card_silent_heart_time = 2131296577;
    public static final int card_sleep_nodata_info = 2131296580;
    public static final int card_sleep_start_end_time = 2131296581;
    public static final int card_sleep_time_hour_value = 2131296582;
    public static final int card_sleep_time_layout = 2131296583;
    public static final int card_sleep_time_minute_value = 2131296584;
    public static final int card_weekly_layout = 2131296586;
    /**
     * day_silent_heart_data, day_silent_heart_unit and day_silent_heart_unit_center hold
     * 2131296674, 2131296676 and 2131296677. The steps of 2 and then 1 leave 2131296675 free, and
     * a base name always precedes the same name with a suffix added.
     */
    public static final int day_silent_heart_data = 2131296674;
    public static final int day_silent_heart_unit = 2131296676;
    public static final int day_silent_heart_unit_center = 2131296677;
    public static final int health_circle_view = 2131296846;
    public static final int img_achieve = 2131296900;
    public static final int img_tick = 2131296925;
    public static final int iv_actv_info = 2131296966;
    public static final int iv_actv_share = 2131296967;
    public static final int iv_card_actv_flag = 2131296970;
    public static final int iv_card_jump_flag = 2131296971;
    public static final int iv_image = 2131296987;
    public static final int iv_training_img = 2131297036;
    public static final int iv_trendview_img = 2131297041;
    public static final int layout_content = 2131297069;
    public static final int layout_email_retry = 2131297078;
    public static final int layout_title = 2131297102;
    public static final int ll_acvt_distance = 2131297133;
    public static final int ll_acvt_exercize = 2131297134;
    public static final int ll_fg_health_content = 2131297168;
    public static final int ll_jump_card_exercise = 2131297187;
    public static final int ll_standby_dynamic = 2131297203;
    public static final int ll_standby_times = 2131297204;
    public static final int ll_steps_nums = 2131297205;
    public static final int lsv_medal = 2131297255;
    /**
     * notifyView mixes letter case where most names use underscores. Its value 2131297351 still
     * falls between lsv_medal at 2131297255 and pb_achieve at 2131297395, because ordering goes by
     * the character codes of the whole name.
     */
    public static final int notifyView = 2131297351;
    public static final int pb_achieve = 2131297395;
    public static final int pb_sleep = 2131297409;
    public static final int pb_sleep_duration = 2131297410;
    public static final int pb_workout = 2131297415;
    public static final int rcv_card_training = 2131297444;
    public static final int rcv_card_trend_view = 2131297445;
    public static final int rcy_card = 2131297465;
    public static final int rcy_language = 2131297469;
    public static final int rl_acdata_verify_email = 2131297513;
    public static final int rl_amazon = 2131297514;
    public static final int rl_card_activity = 2131297515;
    public static final int rl_card_target = 2131297522;
    public static final int rl_card_target_info = 2131297523;
    public static final int rl_card_target_title = 2131297524;
    public static final int rl_card_target_value = 2131297525;
    public static final int rl_jump_card_total = 2131297548;
    /**
     * scrollView (2131297617) and activity_card_scrollview (2131296339) are separate constants
     * with different values. Reading one never yields the other, even though the names look alike.
     */
    public static final int scrollView = 2131297617;
    /**
     * sleep_root at 2131298194 is 577 above scrollView at 2131297617, the widest step between
     * neighbouring constants anywhere in the class.
     */
    public static final int sleep_root = 2131298194;
    public static final int swprl_card = 2131298247;
    public static final int trend_hot = 2131298353;
    public static final int trend_item_hot = 2131298355;
    /**
     * The tv_acdata_ names run mostly in steps of 1, with calories_unit at 2131298361 and
     * calories_value at 2131298362. However, 2131298363 is skipped before distance_unit at
     * 2131298364.
     */
    public static final int tv_acdata_calories_unit = 2131298361;
    public static final int tv_acdata_calories_value = 2131298362;
    public static final int tv_acdata_distance_unit = 2131298364;
    public static final int tv_acdata_distance_value = 2131298365;
    public static final int tv_acdata_exercise_value = 2131298368;
    public static final int tv_acdata_heart_all_day = 2131298369;
    public static final int tv_acdata_heart_all_day_time = 2131298370;
    public static final int tv_acdata_heart_all_day_unit = 2131298371;
    public static final int tv_acdata_heart_all_day_unit_center = 2131298372;
    public static final int tv_acdata_sports_value = 2131298375;
    public static final int tv_acdata_steps_value = 2131298376;
    public static final int tv_acdata_verify_email = 2131298378;
    public static final int tv_acdata_verify_email_retry = 2131298379;
    public static final int tv_card_jump_calorie = 2131298404;
    public static final int tv_card_jump_duration = 2131298406;
    public static final int tv_card_jump_num = 2131298407;
    public static final int tv_card_jump_times = 2131298410;
    public static final int tv_date = 2131298437;
    public static final int tv_detail = 2131298438;
    public static final int tv_fg_sleep_day_time_minute_unit = 2131298524;
    public static final int tv_jump_card_exercise_parent = 2131298573;
    public static final int tv_jump_card_exercise_value = 2131298574;
    public static final int tv_minute = 2131298590;
    public static final int tv_minute_unit = 2131298591;
    public static final int tv_name = 2131298592;
    public static final int tv_normal_activity_date = 2131298596;
    public static final int tv_training_more = 2131298669;
    public static final int tv_trendview_mileage = 2131298689;
    public static final int tv_trendview_more = 2131298690;
    public static final int tv_trendview_name = 2131298691;
    public static final int tv_trendview_unit = 2131298692;
    public static final int tv_weight = 2131298700;
    /**
     * Each weight value name is followed by its _unit name one value higher, for example
     * tv_weight_pbf_week_value 2131298719 and tv_weight_pbf_week_value_unit 2131298720. The added
     * suffix sorts directly after its base name.
     */
    public static final int tv_weight_pbf_week_value = 2131298719;
    public static final int tv_weight_pbf_week_value_unit = 2131298720;
    public static final int tv_weight_pbf_year_value = 2131298721;
    public static final int tv_weight_pbf_year_value_unit = 2131298722;
    public static final int tv_weight_tag = 2131298723;
    public static final int tv_weight_tag_massage = 2131298724;
    public static final int tv_weight_tag_massage_value = 2131298725;
    public static final int tv_weight_tag_unit = 2131298726;
    public static final int tv_weight_text = 2131298727;
    public static final int tv_weight_unit = 2131298728;
    public static final int tv_weight_week_bmi = 2131298729;
    public static final int tv_weight_week_value = 2131298730;
    public static final int tv_weight_week_value_unit = 2131298731;
    public static final int tv_weight_year_bmi = 2131298732;
    public static final int tv_weight_year_value = 2131298733;
    public static final int tv_weight_year_value_unit = 2131298734;
    /**
     * twoSided (2131298735) ends the tv_ block and txt_account (2131298736) starts the txt_ block
     * at the next integer, since w sorts before x. From there the values rise by exactly 1 for 137
     * names, through txt_tab at 2131298872 (2131298872 - 2131298736 + 1 = 137).
     */
    public static final int twoSided = 2131298735;
    public static final int txt_account = 2131298736;
    public static final int txt_age = 2131298737;
    public static final int txt_agree = 2131298738;
    public static final int txt_avg = 2131298739;
    public static final int txt_avg_pace = 2131298740;
    public static final int txt_avg_pace_title = 2131298741;
    public static final int txt_avg_title = 2131298742;
    public static final int txt_bg = 2131298743;
    public static final int txt_bottom = 2131298744;
    public static final int txt_buy = 2131298745;
    public static final int txt_calories = 2131298746;
    public static final int txt_cancel = 2131298747;
    public static final int txt_center = 2131298748;
    public static final int txt_company_url = 2131298749;
    public static final int txt_content = 2131298750;
    public static final int txt_copyright = 2131298751;
    public static final int txt_count = 2131298752;
    public static final int txt_custom = 2131298753;
    public static final int txt_date = 2131298754;
    public static final int txt_date_time = 2131298755;
    public static final int txt_delete = 2131298756;
    public static final int txt_desc = 2131298757;
    public static final int txt_desc_left = 2131298758;
    public static final int txt_detail = 2131298759;
    public static final int txt_device_type = 2131298760;
    public static final int txt_dismiss = 2131298761;
    public static final int txt_distance = 2131298762;
    public static final int txt_duration_title = 2131298763;
    public static final int txt_dynamic = 2131298764;
    public static final int txt_dynamic_content = 2131298765;
    public static final int txt_email = 2131298766;
    public static final int txt_email_notice = 2131298767;
    public static final int txt_email_password = 2131298768;
    public static final int txt_feebback = 2131298769;
    public static final int txt_find_phone = 2131298770;
    public static final int txt_font = 2131298771;
    /**
     * The heart-zone names come in pairs such as txt_heart_area_title and txt_heart_area_title1.
     * The trailing digit makes a different name with a value one higher (2131298772 and
     * 2131298773), so each member of a pair is a separate constant.
     */
    public static final int txt_heart_area_title = 2131298772;
    public static final int txt_heart_area_title1 = 2131298773;
    public static final int txt_heart_burning = 2131298774;
    public static final int txt_heart_burning1 = 2131298775;
    public static final int txt_heart_burning_percent = 2131298776;
    public static final int txt_heart_burning_percent1 = 2131298777;
    public static final int txt_heart_endurance = 2131298778;
    public static final int txt_heart_endurance1 = 2131298779;
    public static final int txt_heart_endurance_percent = 2131298780;
    public static final int txt_heart_endurance_percent1 = 2131298781;
    public static final int txt_heart_limit = 2131298782;
    public static final int txt_heart_limit1 = 2131298783;
    public static final int txt_heart_limit_percent = 2131298784;
    public static final int txt_heart_limit_percent1 = 2131298785;
    public static final int txt_heart_oxygen = 2131298786;
    public static final int txt_heart_oxygen1 = 2131298787;
    public static final int txt_heart_oxygen_percent = 2131298788;
    public static final int txt_heart_oxygen_percent1 = 2131298789;
    public static final int txt_heart_title = 2131298790;
    public static final int txt_heart_warm = 2131298791;
    public static final int txt_heart_warm1 = 2131298792;
    public static final int txt_heart_warm_percent = 2131298793;
    public static final int txt_heart_warm_percent1 = 2131298794;
    public static final int txt_help = 2131298795;
    public static final int txt_home_edit = 2131298796;
    public static final int txt_invitation = 2131298797;
    public static final int txt_jump_avg = 2131298798;
    public static final int txt_jump_avg_title = 2131298799;
    public static final int txt_jump_max = 2131298800;
    public static final int txt_jump_max_title = 2131298801;
    public static final int txt_jump_title = 2131298802;
    public static final int txt_jump_unit = 2131298803;
    public static final int txt_level = 2131298804;
    public static final int txt_login_title = 2131298805;
    public static final int txt_login_why = 2131298806;
    public static final int txt_max = 2131298807;
    public static final int txt_max_pace = 2131298808;
    public static final int txt_max_pace_title = 2131298809;
    public static final int txt_max_title = 2131298810;
    public static final int txt_medal_title = 2131298811;
    public static final int txt_message = 2131298812;
    public static final int txt_min_title = 2131298813;
    public static final int txt_min_value = 2131298814;
    public static final int txt_month = 2131298815;
    public static final int txt_month_last = 2131298816;
    public static final int txt_month_last2 = 2131298817;
    public static final int txt_month_title = 2131298818;
    public static final int txt_more = 2131298819;
    public static final int txt_night = 2131298820;
    public static final int txt_no_data = 2131298821;
    public static final int txt_not_disturb = 2131298822;
    public static final int txt_notice = 2131298823;
    public static final int txt_office = 2131298824;
    public static final int txt_overview = 2131298825;
    public static final int txt_register_notice = 2131298826;
    public static final int txt_right = 2131298827;
    public static final int txt_search = 2131298828;
    public static final int txt_setting = 2131298829;
    public static final int txt_share = 2131298830;
    public static final int txt_sleep_awake = 2131298831;
    public static final int txt_sleep_blood = 2131298832;
    public static final int txt_sleep_deep = 2131298833;
    public static final int txt_sleep_diary = 2131298834;
    public static final int txt_sleep_duration = 2131298835;
    public static final int txt_sleep_duration_minutes = 2131298836;
    public static final int txt_sleep_duration_minutes_unit = 2131298837;
    public static final int txt_sleep_duration_title = 2131298838;
    public static final int txt_sleep_duration_unit = 2131298839;
    /**
     * txt_sleep_feel_text (2131298840) comes before txt_sleep_feel_title (2131298841) because,
     * after the shared prefix, the letter e sorts before i.
     */
    public static final int txt_sleep_feel_text = 2131298840;
    public static final int txt_sleep_feel_title = 2131298841;
    public static final int txt_sleep_item_title = 2131298842;
    public static final int txt_sleep_light = 2131298843;
    public static final int txt_sleep_quality = 2131298844;
    public static final int txt_sleep_start_end_2 = 2131298845;
    public static final int txt_sleep_status_title = 2131298846;
    public static final int txt_sleep_wakeup = 2131298847;
    public static final int txt_sleep_wakeup_duration = 2131298848;
    public static final int txt_sleep_wakeup_duration_title = 2131298849;
    public static final int txt_sleep_wakeup_duration_unit = 2131298850;
    public static final int txt_sleep_wakeup_title = 2131298851;
    public static final int txt_sleep_wakeup_unit = 2131298852;
    public static final int txt_sleep_week_statistics_text = 2131298853;
    public static final int txt_sleep_week_statistics_text1 = 2131298854;
    public static final int txt_sleep_week_statistics_title = 2131298855;
    public static final int txt_sleep_week_statistics_unit = 2131298856;
    public static final int txt_sleep_week_text = 2131298857;
    public static final int txt_sleep_week_text1 = 2131298858;
    public static final int txt_sleep_week_text2 = 2131298859;
    public static final int txt_sleep_week_title = 2131298860;
    public static final int txt_sleep_week_title1 = 2131298861;
    public static final int txt_sleep_week_title2 = 2131298862;
    public static final int txt_sleep_week_unit = 2131298863;
    public static final int txt_sleep_week_unit1 = 2131298864;
    public static final int txt_sleep_week_unit2 = 2131298865;
    public static final int txt_sport_time = 2131298866;
    public static final int txt_sport_type = 2131298867;
    public static final int txt_step_setting = 2131298868;
    public static final int txt_steps = 2131298869;
    public static final int txt_success = 2131298870;
    public static final int txt_success_notice = 2131298871;
    public static final int txt_tab = 2131298872;
    /**
     * txt_time is 2131298874, two above txt_tab at 2131298872, which ends the step-of-1 run that
     * began at txt_account. No constant in this class holds 2131298873.
     */
    public static final int txt_time = 2131298874;
    public static final int txt_time_content = 2131298875;
    public static final int txt_title = 2131298876;
    public static final int txt_top = 2131298877;
    public static final int txt_type = 2131298878;
    public static final int txt_unit = 2131298879;
    public static final int txt_value = 2131298880;
    public static final int txt_version = 2131298881;
    public static final int txt_week_last = 2131298882;
    public static final int txt_week_last2 = 2131298883;
    public static final int txt_week_title = 2131298884;
    public static final int txt_welcome = 2131298885;
    public static final int txt_welcome_mes = 2131298886;
    /**
     * The type_ names follow spelling order, not numeric meaning. five, four, one, right_layout,
     * three, two and zero take 2131298887 up to 2131298893, so type_zero holds the largest of
     * these values and type_one is not one above type_zero.
     */
    public static final int type_five = 2131298887;
    public static final int type_four = 2131298888;
    public static final int type_one = 2131298889;
    public static final int type_right_layout = 2131298890;
    public static final int type_three = 2131298891;
    public static final int type_two = 2131298892;
    public static final int type_zero = 2131298893;
    public static final int ucrop = 2131298894;
    public static final int ucrop_frame = 2131298895;
    public static final int ucrop_photobox = 2131298896;
    public static final int unchecked = 2131298897;
    public static final int unfold_collapse_img = 2131298898;
    public static final int uniform = 2131298899;
    public static final int unlabeled = 2131298900;
    public static final int up = 2131298901;
    public static final int useLogo = 2131298902;
    public static final int user_birthday = 2131298903;
    public static final int user_clear_cloud_data = 2131298904;
    public static final int user_email = 2131298905;
    public static final int user_family = 2131298906;
    public static final int user_height = 2131298907;
    public static final int user_login_status = 2131298908;
    public static final int user_logoff = 2131298909;
    public static final int user_modify_mail = 2131298910;
    public static final int user_modify_pwd = 2131298911;
    public static final int user_name = 2131298912;
    public static final int user_safe = 2131298913;
    public static final int user_sex = 2131298914;
    public static final int user_step_length = 2131298915;
    public static final int user_sub_account = 2131298916;
    public static final int user_subscribe = 2131298917;
    public static final int user_subscribe_text = 2131298918;
    public static final int user_target = 2131298919;
    public static final int user_unit = 2131298920;
    public static final int user_weight = 2131298921;
    /**
     * The four utv names sort Bottom, Left, Right, Top by their capital letters and take
     * 2131298922 to 2131298925 in that order. They come after the user_ names because t sorts
     * after s.
     */
    public static final int utvBottomIconView = 2131298922;
    public static final int utvLeftIconView = 2131298923;
    public static final int utvRightIconView = 2131298924;
    public static final int utvTopIconView = 2131298925;
    /**
     * v_fg_weight_mid_dividing (2131298926) follows utvTopIconView (2131298925). Short prefixes
     * still obey character-code order: the v_ names sort before vertical because the underscore
     * (95) is below the letter e (101).
     */
    public static final int v_fg_weight_mid_dividing = 2131298926;
    public static final int v_filter_add_account = 2131298927;
    public static final int v_item_filter_normal_dividing = 2131298928;
    public static final int v_share_popup_divider = 2131298929;
    public static final int v_title = 2131298930;
    public static final int v_tittle_divider = 2131298931;
    public static final int v_train_stat = 2131298932;
    public static final int v_weight_dividing = 2131298933;
    public static final int vertical = 2131298934;
    public static final int vertical_divider1 = 2131298935;
    public static final int vertical_divider2 = 2131298936;
    public static final int vertical_divider3 = 2131298937;
    public static final int video = 2131298938;
    public static final int videoView = 2131298939;
    public static final int view_cover = 2131298940;
    public static final int view_empty = 2131298941;
    /**
     * view_offset_helper is 2131298943, two above view_empty at 2131298941, and view_space at
     * 2131298946 skips 2131298945 after view_overlay. These are the only two breaks between
     * txt_time and the end of the class; every other step there is 1.
     */
    public static final int view_offset_helper = 2131298943;
    public static final int view_overlay = 2131298944;
    public static final int view_space = 2131298946;
    public static final int view_tree_lifecycle_owner = 2131298947;
    public static final int view_tree_saved_state_registry_owner = 2131298948;
    public static final int view_tree_view_model_store_owner = 2131298949;
    /**
     * viewfinderView (2131298950) and viewfinder_view (2131298951) are distinct constants whose
     * names differ only in case and an underscore. Uppercase V (code 86) sorts before the
     * underscore (95), which fixes their order, and using one where the other is expected yields a
     * different value.
     */
    public static final int viewfinderView = 2131298950;
    public static final int viewfinder_view = 2131298951;
    public static final int viewpump_layout_res = 2131298952;
    public static final int viewpump_tag_id = 2131298953;
    public static final int visible = 2131298954;
    public static final int visible_removing_fragment_view_tag = 2131298955;
    public static final int vp_month = 2131298956;
    public static final int vp_week = 2131298957;
    public static final int wc_acvt = 2131298958;
    public static final int week = 2131298959;
    public static final int week_month_total_layout = 2131298960;
    public static final int weekly_activity_list_date = 2131298961;
    public static final int weekly_activity_list_iv = 2131298962;
    public static final int weekly_home_done_tv = 2131298963;
    public static final int weekly_home_iv = 2131298964;
    public static final int weekly_home_tv = 2131298965;
    public static final int weekly_medal_list = 2131298966;
    public static final int weekly_medal_list_iv = 2131298967;
    public static final int weekly_share_layout = 2131298968;
    public static final int weekly_share_title = 2131298969;
    public static final int weekly_sleep_list = 2131298970;
    public static final int weekly_sleep_list_date = 2131298971;
    public static final int weekly_sleep_list_iv = 2131298972;
    public static final int weekly_standard_day_num = 2131298973;
    public static final int weekly_target_list = 2131298974;
    public static final int weekly_time_tv = 2131298975;
    public static final int weekly_traing_list = 2131298976;
    public static final int weight_over_last_week_tv = 2131298977;
    public static final int wide = 2131298978;
    public static final int withText = 2131298979;
    public static final int withinBounds = 2131298980;
    public static final int workout_over_last_week_tv = 2131298981;
    /**
     * wrap, wrap_content, wrap_reverse and wrapper_controls run from 2131298982 to 2131298985. The
     * bare prefix wrap comes first as the shortest name, and wrap_ precedes wrapp because the
     * underscore (95) sorts below the letter p (112).
     */
    public static final int wrap = 2131298982;
    public static final int wrap_content = 2131298983;
    public static final int wrap_reverse = 2131298984;
    public static final int wrapper_controls = 2131298985;
    public static final int wrapper_reset_rotate = 2131298986;
    public static final int wrapper_rotate_by_angle = 2131298987;
    public static final int wrapper_states = 2131298988;
    /**
     * xdv_train_detail_monthly (2131298989) precedes the xpopup_ names because d sorts before p.
     * Within xpopup_, center comes before divider, and divider_h before divider_v, again by letter
     * order.
     */
    public static final int xdv_train_detail_monthly = 2131298989;
    public static final int xpopup_center_impl_confirm_title_line_view = 2131298990;
    public static final int xpopup_divider = 2131298991;
    public static final int xpopup_divider_h = 2131298992;
    public static final int xpopup_divider_v = 2131298993;
    public static final int year = 2131298994;
    /**
     * zero_corner_chip holds 2131298995, the largest value here, and activity_card_scrollview
     * holds the smallest, 2131296339. Every constant in the class lies in that range, which spans
     * 2656 integers for far fewer names.
     */
    public static final int zero_corner_chip = 2131298995;

    /**
     * The only declared constructor is private, so no code outside the class can create an
     * instance and R$id is used only through its static fields. The empty body sets up nothing,
     * since every field is already fixed at class load.
     */
    private R$id() {}
}
