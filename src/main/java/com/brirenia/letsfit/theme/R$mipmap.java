/*
 * Declares the app's mipmap image resources as named integer constants, one field per image, so
 * that code refers to an image by name instead of by a raw number. Each value is a packed Android
 * resource id that resource-loading calls accept. The class holds no state except these constants,
 * is final, and cannot be instantiated. The values rise by one as the field names go up in plain
 * string order, with a few unused ids in between.
 */
package com.brirenia.letsfit.theme;

public final class R$mipmap {
  /**
   * 2131623936 is 0x7F0E0000 in hex. Under Android's resource id layout, the top byte 0x7F is the
   * app's own package, the next byte 0x0E is the resource type, and the low 16 bits are the entry
   * index, here 0. Every field in this class keeps the prefix 0x7F0E and differs only in the entry
   * index.
   */
  public static final int album_2_iw4 = 2131623936;
  
  /**
   * Entry indices start from this class's first value, so this field is entry 1 (2131623937 −
   * 2131623936). The entry of any field here is its value minus 2131623936.
   */
  public static final int album_2_tw2 = 2131623937;
  
  public static final int album_3_tw2 = 2131623938;
  
  public static final int analog_wf_one = 2131623939;
  
  public static final int analog_wf_two = 2131623940;
  
  public static final int animation = 2131623941;
  
  public static final int app_logo_small = 2131623942;
  
  public static final int back = 2131623943;
  
  /**
   * Order is by the full name as a string, not by what a word means. background_eight_ew3 is entry
   * 8 and background_one_ew3 is entry 13, because "eight" sorts before "one".
   */
  public static final int background_eight_ew3 = 2131623944;
  
  public static final int background_eleven_ew3 = 2131623945;
  
  public static final int background_five_ew3 = 2131623946;
  
  public static final int background_four_ew3 = 2131623947;
  
  public static final int background_nine_ew3 = 2131623948;
  
  public static final int background_one_ew3 = 2131623949;
  
  /**
   * background_one_iw2 (entry 14) sits between background_one_ew3 (13) and background_seven_ew3
   * (15), because 'e' sorts before 'i' at the first differing character.
   */
  public static final int background_one_iw2 = 2131623950;
  
  public static final int background_seven_ew3 = 2131623951;
  
  public static final int background_six_ew3 = 2131623952;
  
  public static final int background_ten_ew3 = 2131623953;
  
  public static final int background_three_ew3 = 2131623954;
  
  public static final int background_two_ew3 = 2131623955;
  
  public static final int background_two_iw2 = 2131623956;
  
  public static final int battery_iw2 = 2131623957;
  
  public static final int bignumber_wf = 2131623958;
  
  public static final int btn_add = 2131623959;
  
  public static final int btn_card_disable_checkbox = 2131623960;
  
  /**
   * btn_card_enabled_checkbo (entry 25) and btn_card_enabled_checkbox (26) are two separate fields
   * with separate ids. A name that is a prefix of another sorts first, so callers must use the
   * exact spelling of the image they want.
   */
  public static final int btn_card_enabled_checkbo = 2131623961;
  
  public static final int btn_card_enabled_checkbox = 2131623962;
  
  public static final int btn_disabled_checkbox = 2131623963;
  
  public static final int btn_disabled_delete = 2131623964;
  
  public static final int btn_down = 2131623965;
  
  public static final int btn_enabled_checkbox = 2131623966;
  
  public static final int btn_enabled_delete = 2131623967;
  
  public static final int btn_explanation = 2131623968;
  
  public static final int btn_filter = 2131623969;
  
  public static final int btn_last = 2131623970;
  
  public static final int btn_last_dis = 2131623971;
  
  public static final int btn_next = 2131623972;
  
  public static final int btn_next_dis = 2131623973;
  
  public static final int btn_no_checkbox = 2131623974;
  
  public static final int btn_photo = 2131623975;
  
  public static final int btn_sequence = 2131623976;
  
  public static final int btn_share_green = 2131623977;
  
  public static final int btn_statistics = 2131623978;
  
  public static final int btn_up = 2131623979;
  
  /**
   * Digits sort before letters. The numbered built_in_ fields therefore come first, up to
   * built_in_5_tw2 (entry 53), and built_in_four takes entry 54.
   */
  public static final int built_in_1_e18 = 2131623980;
  
  public static final int built_in_1_g50 = 2131623981;
  
  public static final int built_in_1_tw2 = 2131623982;
  
  public static final int built_in_2_g50 = 2131623983;
  
  public static final int built_in_2_tw2 = 2131623984;
  
  public static final int built_in_3_g50 = 2131623985;
  
  public static final int built_in_3_tw2 = 2131623986;
  
  public static final int built_in_4_g50 = 2131623987;
  
  public static final int built_in_4_tw2 = 2131623988;
  
  public static final int built_in_5_tw2 = 2131623989;
  
  public static final int built_in_four = 2131623990;
  
  public static final int built_in_four_no_frame = 2131623991;
  
  public static final int built_in_one = 2131623992;
  
  public static final int built_in_three = 2131623993;
  
  public static final int built_in_two = 2131623994;
  
  /**
   * Suffixes are compared character by character, not as numbers. burneds_15k (entry 59) precedes
   * burneds_1k (60) because '5' sorts before 'k' in the second position.
   */
  public static final int burneds_15k = 2131623995;
  
  public static final int burneds_1k = 2131623996;
  
  public static final int burneds_2k = 2131623997;
  
  public static final int burneds_3k = 2131623998;
  
  public static final int burneds_bronze = 2131623999;
  
  public static final int burneds_gold = 2131624000;
  
  public static final int burneds_silve_1500 = 2131624001;
  
  public static final int burneds_silve_2000 = 2131624002;
  
  /**
   * The value jumps from 2131624002 to 2131624006. Entries 67 to 69 (0x43 to 0x45) therefore
   * belong to no field in this class. Code that steps from one id to the next by adding 1 would
   * reach ids with no constant here.
   */
  public static final int card_explanation = 2131624006;
  
  public static final int chinese_huawei = 2131624007;
  
  public static final int chinese_mi = 2131624008;
  
  public static final int chinese_samsung = 2131624009;
  
  /**
   * coneect_three_ew3 and conncet_one_ew3 must be spelled exactly as written. They are fields
   * distinct from the connect_ ones that follow. Their spelling also fixes their position:
   * "coneect" sorts before "conncet", which sorts before "connect".
   */
  public static final int coneect_three_ew3 = 2131624010;
  
  public static final int conncet_one_ew3 = 2131624011;
  
  public static final int connect_iw2 = 2131624012;
  
  /**
   * The connect_the_device_ fields fill entries 77 through 93 without a break, so their ids run
   * from 2131624013 to 2131624029.
   */
  public static final int connect_the_device_c01 = 2131624013;
  
  public static final int connect_the_device_e18 = 2131624014;
  
  public static final int connect_the_device_ew1 = 2131624015;
  
  public static final int connect_the_device_ew3 = 2131624016;
  
  public static final int connect_the_device_ew4 = 2131624017;
  
  public static final int connect_the_device_g50 = 2131624018;
  
  public static final int connect_the_device_id205l = 2131624019;
  
  public static final int connect_the_device_id205s = 2131624020;
  
  public static final int connect_the_device_id215g = 2131624021;
  
  public static final int connect_the_device_id216 = 2131624022;
  
  public static final int connect_the_device_iw1 = 2131624023;
  
  public static final int connect_the_device_iw1_lite = 2131624024;
  
  public static final int connect_the_device_iw2 = 2131624025;
  
  public static final int connect_the_device_iw4 = 2131624026;
  
  public static final int connect_the_device_n7 = 2131624027;
  
  public static final int connect_the_device_tw2 = 2131624028;
  
  public static final int connect_the_device_weighing_scale = 2131624029;
  
  public static final int connect_two_ew3 = 2131624030;
  
  public static final int connect_two_iw2 = 2131624031;
  
  /**
   * Each plain field is directly followed by its _g variant, for example 12w at entry 96 and 12w_g
   * at 97. The week counts sort as text: 4w (entry 100) comes after 24w (98), and 52w comes after
   * that.
   */
  public static final int continuous_recording_12w = 2131624032;
  
  public static final int continuous_recording_12w_g = 2131624033;
  
  public static final int continuous_recording_24w = 2131624034;
  
  public static final int continuous_recording_24w_g = 2131624035;
  
  public static final int continuous_recording_4w = 2131624036;
  
  public static final int continuous_recording_4w_g = 2131624037;
  
  public static final int continuous_recording_52w = 2131624038;
  
  public static final int continuous_recording_52w_g = 2131624039;
  
  /**
   * The _on and _under fields pair up for each if1 name. _on always takes the smaller id because
   * 'o' sorts before 'u'; for example date_if1_on is entry 104 and date_if1_under is entry 105.
   */
  public static final int date_if1_on = 2131624040;
  
  public static final int date_if1_under = 2131624041;
  
  public static final int date_iw2 = 2131624042;
  
  public static final int date_one_ew3 = 2131624043;
  
  public static final int date_one_iw2 = 2131624044;
  
  public static final int date_three_ew3 = 2131624045;
  
  public static final int date_two_ew3 = 2131624046;
  
  public static final int default_wf_scale = 2131624047;
  
  public static final int default_wf_steps = 2131624048;
  
  public static final int dia2_iw2 = 2131624049;
  
  public static final int dia3_iw2 = 2131624050;
  
  public static final int dia4_iw2 = 2131624051;
  
  /**
   * dial_if1_1 (entry 116) follows dia4_iw2 (115), because '4' sorts before 'l' at the fourth
   * character.
   */
  public static final int dial_if1_1 = 2131624052;
  
  public static final int dial_iw2 = 2131624053;
  
  public static final int digital_color_1 = 2131624054;
  
  public static final int digital_color_2 = 2131624055;
  
  public static final int digital_color_3 = 2131624056;
  
  public static final int digital_color_4 = 2131624057;
  
  public static final int digital_color_5 = 2131624058;
  
  public static final int digital_color_6 = 2131624059;
  
  public static final int digital_color_7 = 2131624060;
  
  public static final int digital_color_8 = 2131624061;
  
  public static final int digital_color_9 = 2131624062;
  
  public static final int direction = 2131624063;
  
  public static final int down_triange = 2131624064;
  
  public static final int dynamic_watchface = 2131624065;
  
  public static final int dynamic_wf = 2131624066;
  
  public static final int e22 = 2131624067;
  
  public static final int e22a = 2131624068;
  
  public static final int e22b = 2131624069;
  
  public static final int e22c = 2131624070;
  
  public static final int e22d = 2131624071;
  
  public static final int e22f = 2131624072;
  
  public static final int e25b = 2131624073;
  
  public static final int electricity_if1_on = 2131624074;
  
  public static final int electricity_if1_under = 2131624075;
  
  public static final int end = 2131624076;
  
  public static final int english_huawei = 2131624077;
  
  public static final int english_mi = 2131624078;
  
  public static final int english_samsung = 2131624079;
  
  public static final int ew1_p = 2131624080;
  
  public static final int ew1_photo = 2131624081;
  
  public static final int explanation = 2131624082;
  
  public static final int f_big = 2131624083;
  
  public static final int family = 2131624084;
  
  public static final int flash_auto = 2131624085;
  
  public static final int flash_off = 2131624086;
  
  public static final int function_wf_one = 2131624087;
  
  public static final int function_wf_three = 2131624088;
  
  public static final int function_wf_two = 2131624089;
  
  public static final int german_huawei = 2131624090;
  
  public static final int german_mi = 2131624091;
  
  public static final int german_samsung = 2131624092;
  
  /**
   * heart_if1_on (entry 157) and heart_if1_under (158) follow the same on/under ordering as the
   * other if1 pairs.
   */
  public static final int heart_if1_on = 2131624093;
  
  public static final int heart_if1_under = 2131624094;
  
  public static final int home_ic_heart_rate = 2131624095;
  
  public static final int home_ic_physical_training = 2131624096;
  
  public static final int home_ic_sleep_status = 2131624097;
  
  public static final int home_ic_trend = 2131624098;
  
  public static final int home_ic_weight = 2131624099;
  
  /**
   * The ic_ fields form one run that begins at entry 164. home_ic_ sorts before ic_ because 'h'
   * comes before 'i'.
   */
  public static final int ic_abnormal_high = 2131624100;
  
  public static final int ic_abnormal_low = 2131624101;
  
  public static final int ic_about = 2131624102;
  
  public static final int ic_account = 2131624103;
  
  public static final int ic_backstage = 2131624104;
  
  public static final int ic_buy = 2131624105;
  
  public static final int ic_clear_cache = 2131624106;
  
  public static final int ic_cloud = 2131624107;
  
  public static final int ic_data = 2131624108;
  
  public static final int ic_down_l = 2131624109;
  
  public static final int ic_feedback = 2131624110;
  
  public static final int ic_find = 2131624111;
  
  public static final int ic_finished_l = 2131624112;
  
  public static final int ic_finished_l_blue = 2131624113;
  
  public static final int ic_finished_m_home = 2131624114;
  
  public static final int ic_finished_s = 2131624115;
  
  public static final int ic_goal_completion = 2131624116;
  
  public static final int ic_help = 2131624117;
  
  public static final int ic_language = 2131624118;
  
  /**
   * The value jumps from 2131624118 (ic_language, entry 182) to 2131624121 (entry 185). Entries
   * 183 and 184 (0xB7 and 0xB8) have no field in this class.
   */
  public static final int ic_loading = 2131624121;
  
  public static final int ic_no_gray = 2131624122;
  
  public static final int ic_normal = 2131624123;
  
  public static final int ic_refresh = 2131624124;
  
  public static final int ic_s_loading = 2131624125;
  
  public static final int ic_selected = 2131624126;
  
  public static final int ic_set = 2131624127;
  
  public static final int ic_sport_arrow = 2131624128;
  
  public static final int ic_support = 2131624129;
  
  public static final int ic_triangle_s_blue = 2131624130;
  
  public static final int ic_triangle_s_blue_light = 2131624131;
  
  public static final int ic_triangle_s_green = 2131624132;
  
  public static final int ic_triangle_s_orange = 2131624133;
  
  public static final int ic_triangle_s_red = 2131624134;
  
  public static final int ic_triangle_s_red_rose = 2131624135;
  
  public static final int ic_unfinished_l = 2131624136;
  
  public static final int ic_unfinished_s = 2131624137;
  
  public static final int ic_upward_m = 2131624138;
  
  public static final int icon_circle_picker_end_btn = 2131624139;
  
  public static final int icon_circle_picker_start_btn = 2131624140;
  
  public static final int image_watchface_one = 2131624141;
  
  public static final int image_wf = 2131624142;
  
  public static final int image_wf_three = 2131624143;
  
  public static final int image_wf_two = 2131624144;
  
  /**
   * img_01 to img_09 take entries 209 to 217, and img_1_01 follows at 218. At the fifth character,
   * '0' sorts before '1'.
   */
  public static final int img_01 = 2131624145;
  
  public static final int img_02 = 2131624146;
  
  public static final int img_03 = 2131624147;
  
  public static final int img_04 = 2131624148;
  
  public static final int img_05 = 2131624149;
  
  public static final int img_06 = 2131624150;
  
  public static final int img_07 = 2131624151;
  
  public static final int img_08 = 2131624152;
  
  public static final int img_09 = 2131624153;
  
  public static final int img_1_01 = 2131624154;
  
  public static final int img_1_02 = 2131624155;
  
  public static final int img_1_03 = 2131624156;
  
  public static final int img_1_04 = 2131624157;
  
  public static final int img_2_01 = 2131624158;
  
  public static final int img_2_02 = 2131624159;
  
  public static final int img_2_03 = 2131624160;
  
  public static final int img_2_04 = 2131624161;
  
  public static final int img_3_01 = 2131624162;
  
  public static final int img_3_02 = 2131624163;
  
  public static final int img_3_03 = 2131624164;
  
  public static final int img_4_iw1_lite = 2131624165;
  
  /**
   * In the img_ group, letters after the underscore sort above digits. img_add_equipment therefore
   * follows the last img_4 field and takes entry 230.
   */
  public static final int img_add_equipment = 2131624166;
  
  public static final int img_calories_burned = 2131624167;
  
  public static final int img_distance = 2131624168;
  
  public static final int img_divider = 2131624169;
  
  public static final int img_emo_bad = 2131624170;
  
  public static final int img_emo_calm = 2131624171;
  
  public static final int img_emo_good = 2131624172;
  
  public static final int img_guide_four = 2131624173;
  
  public static final int img_guide_one_01 = 2131624174;
  
  public static final int img_guide_one_02 = 2131624175;
  
  public static final int img_guide_three = 2131624176;
  
  public static final int img_guide_two = 2131624177;
  
  public static final int img_home_weekly = 2131624178;
  
  public static final int img_in_1_c01 = 2131624179;
  
  public static final int img_in_2_c01 = 2131624180;
  
  public static final int img_in_3_c01 = 2131624181;
  
  public static final int img_logo_gray = 2131624182;
  
  public static final int img_logo_start = 2131624183;
  
  public static final int img_mood_bad = 2131624184;
  
  public static final int img_mood_calm = 2131624185;
  
  public static final int img_mood_good = 2131624186;
  
  public static final int img_sedentary_time = 2131624187;
  
  public static final int img_serious_illness = 2131624188;
  
  public static final int img_serious_illness_europe = 2131624189;
  
  public static final int img_share_weekly = 2131624190;
  
  public static final int img_skip_device_xl = 2131624191;
  
  public static final int img_stand = 2131624192;
  
  public static final int img_step = 2131624193;
  
  public static final int img_watchface_01_iw4 = 2131624194;
  
  public static final int img_watchface_02_iw4 = 2131624195;
  
  public static final int img_watchface_03_iw4 = 2131624196;
  
  public static final int img_watchface_04_iw4 = 2131624197;
  
  public static final int img_watchface_05_iw4 = 2131624198;
  
  public static final int img_welcome_p = 2131624199;
  
  public static final int img_work_out = 2131624200;
  
  public static final int img_zdy_bg = 2131624201;
  
  public static final int iw1_lite_p = 2131624202;
  
  public static final int iw1_lite_p_1 = 2131624203;
  
  public static final int iw1_lite_p_2 = 2131624204;
  
  public static final int iw1_lite_p_3 = 2131624205;
  
  public static final int iw1_lite_p_4 = 2131624206;
  
  public static final int iw1_lite_p_5 = 2131624207;
  
  public static final int iw2_p = 2131624208;
  
  public static final int iw2_p_1 = 2131624209;
  
  public static final int iw2_p_2 = 2131624210;
  
  public static final int iw2_p_3 = 2131624211;
  
  /**
   * iw4_built_in_1 through iw4_built_in_5 take five consecutive ids, entries 276 to 280. A caller
   * can only reach them through the named fields, not by an offset from another group.
   */
  public static final int iw4_built_in_1 = 2131624212;
  
  public static final int iw4_built_in_2 = 2131624213;
  
  public static final int iw4_built_in_3 = 2131624214;
  
  public static final int iw4_built_in_4 = 2131624215;
  
  public static final int iw4_built_in_5 = 2131624216;
  
  public static final int iw4_photo_bg = 2131624217;
  
  public static final int japanese_huawei = 2131624218;
  
  public static final int japanese_mi = 2131624219;
  
  public static final int japanese_samsung = 2131624220;
  
  /**
   * The level_ fields are ordered by the word after the underscore, from level_black (entry 285)
   * to level_yellow (291).
   */
  public static final int level_black = 2131624221;
  
  public static final int level_blue = 2131624222;
  
  public static final int level_green = 2131624223;
  
  public static final int level_orange = 2131624224;
  
  public static final int level_purple = 2131624225;
  
  public static final int level_white = 2131624226;
  
  public static final int level_yellow = 2131624227;
  
  public static final int link_iw2 = 2131624228;
  
  public static final int logo = 2131624229;
  
  public static final int logo_share = 2131624230;
  
  public static final int logo_small = 2131624231;
  
  public static final int mechanical_wf_bg = 2131624232;
  
  public static final int mechanical_wf_date = 2131624233;
  
  public static final int mechanical_wf_pointer = 2131624234;
  
  public static final int mechanical_wf_scale = 2131624235;
  
  public static final int mechanical_wf_selected_bg = 2131624236;
  
  public static final int mechanical_wf_steps = 2131624237;
  
  /**
   * milestone_1000d (entry 302) sorts before milestone_100d (304), because '0' sorts before 'd' at
   * the fourth character of the suffix. Each _g variant again follows its plain field.
   */
  public static final int milestone_1000d = 2131624238;
  
  public static final int milestone_1000d_g = 2131624239;
  
  public static final int milestone_100d = 2131624240;
  
  public static final int milestone_100d_g = 2131624241;
  
  public static final int milestone_104w = 2131624242;
  
  public static final int milestone_104w_g = 2131624243;
  
  public static final int milestone_12w = 2131624244;
  
  public static final int milestone_12w_g = 2131624245;
  
  public static final int milestone_1500d = 2131624246;
  
  public static final int milestone_1500d_g = 2131624247;
  
  public static final int milestone_156w = 2131624248;
  
  public static final int milestone_156w_g = 2131624249;
  
  public static final int milestone_200d = 2131624250;
  
  public static final int milestone_200d_g = 2131624251;
  
  public static final int milestone_24w = 2131624252;
  
  public static final int milestone_24w_g = 2131624253;
  
  public static final int milestone_260w = 2131624254;
  
  public static final int milestone_260w_g = 2131624255;
  
  public static final int milestone_3000d = 2131624256;
  
  public static final int milestone_3000d_g = 2131624257;
  
  public static final int milestone_300d = 2131624258;
  
  public static final int milestone_300d_g = 2131624259;
  
  public static final int milestone_4w = 2131624260;
  
  public static final int milestone_4w_g = 2131624261;
  
  public static final int milestone_500d = 2131624262;
  
  public static final int milestone_500d_g = 2131624263;
  
  public static final int milestone_520w = 2131624264;
  
  public static final int milestone_520w_g = 2131624265;
  
  public static final int milestone_52w = 2131624266;
  
  public static final int milestone_52w_g = 2131624267;
  
  public static final int n_01 = 2131624268;
  
  public static final int n_02 = 2131624269;
  
  public static final int n_03 = 2131624270;
  
  public static final int n_04 = 2131624271;
  
  public static final int n_05 = 2131624272;
  
  public static final int n_06 = 2131624273;
  
  public static final int n_07 = 2131624274;
  
  /**
   * number_one, number_one_a and number_one_selected take entries 339 to 341. The shortest name
   * comes first, then '_a', then '_s'.
   */
  public static final int number_one = 2131624275;
  
  public static final int number_one_a = 2131624276;
  
  public static final int number_one_selected = 2131624277;
  
  public static final int number_three = 2131624278;
  
  public static final int number_three_c = 2131624279;
  
  public static final int number_three_selected = 2131624280;
  
  public static final int number_two = 2131624281;
  
  public static final int number_two_b = 2131624282;
  
  public static final int number_two_selected = 2131624283;
  
  public static final int number_wf = 2131624284;
  
  public static final int number_wf_selected = 2131624285;
  
  public static final int oxygen = 2131624286;
  
  /**
   * perfect_14 (entry 351), perfect_28 and perfect_7 (355) sort as text, so the largest number in
   * a name does not mean the largest id.
   */
  public static final int perfect_14 = 2131624287;
  
  public static final int perfect_14_g = 2131624288;
  
  public static final int perfect_28 = 2131624289;
  
  public static final int perfect_28_g = 2131624290;
  
  public static final int perfect_7 = 2131624291;
  
  public static final int perfect_7_g = 2131624292;
  
  public static final int picture_failed = 2131624293;
  
  public static final int placeholder = 2131624294;
  
  public static final int point_next = 2131624295;
  
  /**
   * pointer_one_ew3 (entry 360) precedes pointer_one_iw2 (361), which matches the ew3-before-iw2
   * order used in the other groups.
   */
  public static final int pointer_one_ew3 = 2131624296;
  
  public static final int pointer_one_iw2 = 2131624297;
  
  public static final int pointer_three_ew3 = 2131624298;
  
  public static final int pointer_two_iw2 = 2131624299;
  
  public static final int positioning = 2131624300;
  
  /**
   * The value jumps from positioning (2131624300, entry 364) to 2131624304, so entries 365 to 367
   * are unused in this class. The run_ names also sort as text: run_3 gets entry 370, larger than
   * run_20 at 369.
   */
  public static final int run_10 = 2131624304;
  
  public static final int run_20 = 2131624305;
  
  public static final int run_3 = 2131624306;
  
  public static final int run_5 = 2131624307;
  
  public static final int run_7 = 2131624308;
  
  public static final int run_bronze = 2131624309;
  
  public static final int run_gold_10 = 2131624310;
  
  public static final int run_gold_20 = 2131624311;
  
  public static final int run_silver_5 = 2131624312;
  
  public static final int run_silver_7 = 2131624313;
  
  /**
   * selected_circle (entry 378) and unchecked_circle (413) are separate ids. Each is resolved by
   * its own field, not as a paired on/off value.
   */
  public static final int selected_circle = 2131624314;
  
  public static final int setalarm_colock_bg = 2131624315;
  
  public static final int sport_if1_on = 2131624316;
  
  public static final int sport_if1_under = 2131624317;
  
  public static final int standing_if1_on = 2131624318;
  
  public static final int standing_if1_under = 2131624319;
  
  public static final int starting = 2131624320;
  
  /**
   * step1 to step3 take entries 385 to 387 and come before step_2w (388), because '1' (0x31) sorts
   * before '_' (0x5F).
   */
  public static final int step1 = 2131624321;
  
  public static final int step2 = 2131624322;
  
  public static final int step3 = 2131624323;
  
  public static final int step_2w = 2131624324;
  
  public static final int step_3w = 2131624325;
  
  public static final int step_5w = 2131624326;
  
  public static final int step_bronze = 2131624327;
  
  public static final int step_gold = 2131624328;
  
  public static final int step_silver = 2131624329;
  
  /**
   * The steploop_wf_ fields also sort by word, so one, three, two take entries 394, 395 and 396.
   */
  public static final int steploop_wf_one = 2131624330;
  
  public static final int steploop_wf_three = 2131624331;
  
  public static final int steploop_wf_two = 2131624332;
  
  public static final int steps_one_ew3 = 2131624333;
  
  public static final int steps_one_iw2 = 2131624334;
  
  public static final int steps_three_ew3 = 2131624335;
  
  public static final int steps_two_ew3 = 2131624336;
  
  public static final int steps_two_iw2 = 2131624337;
  
  /**
   * stesp (entry 402) is its own field, separate from the steps_ fields before it. It sorts after
   * them because 'p' comes before 's' at the fourth character.
   */
  public static final int stesp = 2131624338;
  
  public static final int stesp_if1_on = 2131624339;
  
  public static final int success = 2131624340;
  
  public static final int time1 = 2131624341;
  
  public static final int time2 = 2131624342;
  
  public static final int time3 = 2131624343;
  
  /**
   * The trend_ic_no_ colors take entries 408 to 412 in alphabetical order of the color word.
   */
  public static final int trend_ic_no_blue = 2131624344;
  
  public static final int trend_ic_no_green = 2131624345;
  
  public static final int trend_ic_no_orange = 2131624346;
  
  public static final int trend_ic_no_red = 2131624347;
  
  public static final int trend_ic_no_red_rose = 2131624348;
  
  public static final int unchecked_circle = 2131624349;
  
  public static final int unfold = 2131624350;
  
  public static final int unfold_up = 2131624351;
  
  /**
   * Each field is a static final int set from a literal, so Java treats it as a constant. Code
   * that uses it gets the number built into itself when compiled, and a changed value here reaches
   * that code only when it is compiled again. The fields can also serve as switch case labels.
   */
  public static final int watch_g1 = 2131624352;
  
  public static final int watch_g2 = 2131624353;
  
  public static final int watch_g3 = 2131624354;
  
  public static final int watch_h1 = 2131624355;
  
  public static final int watch_h2 = 2131624356;
  
  /**
   * This is the last entry, 421, so the value is 0x7F0E01A5. That is still below Integer.MAX_VALUE
   * (0x7FFFFFFF), so every value here is a positive int. The 414 fields fill 422 slots, entries 0
   * to 421, with 8 left unused: 3 at entries 67 to 69, 2 at 183 to 184, and 3 at 365 to 367.
   */
  public static final int watch_h3 = 2131624357;
  
  /**
   * The constructor is private and empty, and the class is final. No instance can be created and
   * no subclass declared, so fields are only read statically, as in R$mipmap.logo.
   */
  private R$mipmap() {}
}
