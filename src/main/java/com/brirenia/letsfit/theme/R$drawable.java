/*
 * Holds named int constants whose values follow the Android resource id layout, where the top byte
 * is the package, the next byte is the resource type and the low 16 bits are the entry. Other code
 * passes one of these values to a resource API such as Context.getDrawable,
 * ContextCompat.getDrawable or ImageView.setImageResource, which resolves it against the packaged
 * resources at run time. No method here reads or changes the fields, and the class has no instance
 * state. The only contract is that each name keeps naming the same entry the packaged resource
 * table holds under that id.
 */
package com.brirenia.letsfit.theme;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated, and every access goes through static fields. Each field is a static final int with
 * a constant initializer, which makes it a compile-time constant: javac copies the number into
 * each class that uses it, and the value can appear in a switch case label. If these values
 * change, classes compiled against the old numbers keep the old ids until they are rebuilt, and
 * they would then load the wrong resource or fail to find one.
 */
public final class R$drawable {
    /**
     * Worked decode of the first value: 2131230854 is 0x7F080086 in hex, which splits into package
     * byte 0x7F, type byte 0x08 and entry 0x0086, or 134. The values in this class all start with
     * 0x7F08, so only the low 16 bits tell them apart. The top byte 0x7F is below 0x80, so none of
     * these ints is negative, and none of them is 0, the value Android treats as "no resource".
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230854;
    public static final int abc_action_bar_item_background_material = 2131230855;
    public static final int abc_btn_borderless_material = 2131230856;
    public static final int abc_btn_check_material = 2131230857;
    public static final int abc_btn_check_material_anim = 2131230858;
    /**
     * The digits at the end of these two names have no link to their ids: the entry ending in 015
     * is only one above the entry ending in 000 (2131230859 and 2131230860). Treat such suffixes
     * as part of the name and never as an offset.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230859;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230860;
    public static final int abc_btn_colored_material = 2131230861;
    public static final int abc_btn_default_mtrl_shape = 2131230862;
    public static final int abc_btn_radio_material = 2131230863;
    public static final int abc_btn_radio_material_anim = 2131230864;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230865;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230866;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230867;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230868;
    public static final int abc_cab_background_internal_bg = 2131230869;
    public static final int abc_cab_background_top_material = 2131230870;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230871;
    public static final int abc_control_background_material = 2131230872;
    public static final int abc_dialog_material_background = 2131230873;
    public static final int abc_edit_text_material = 2131230874;
    public static final int abc_ic_ab_back_material = 2131230875;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230876;
    public static final int abc_ic_clear_material = 2131230877;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230878;
    public static final int abc_ic_go_search_api_material = 2131230879;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230880;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230881;
    public static final int abc_ic_menu_overflow_material = 2131230882;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230883;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230884;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230885;
    public static final int abc_ic_search_api_material = 2131230886;
    public static final int abc_ic_voice_search_api_material = 2131230887;
    public static final int abc_item_background_holo_dark = 2131230888;
    public static final int abc_item_background_holo_light = 2131230889;
    public static final int abc_list_divider_material = 2131230890;
    public static final int abc_list_divider_mtrl_alpha = 2131230891;
    public static final int abc_list_focused_holo = 2131230892;
    public static final int abc_list_longpressed_holo = 2131230893;
    public static final int abc_list_pressed_holo_dark = 2131230894;
    public static final int abc_list_pressed_holo_light = 2131230895;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230896;
    public static final int abc_list_selector_background_transition_holo_light = 2131230897;
    public static final int abc_list_selector_disabled_holo_dark = 2131230898;
    public static final int abc_list_selector_disabled_holo_light = 2131230899;
    public static final int abc_list_selector_holo_dark = 2131230900;
    public static final int abc_list_selector_holo_light = 2131230901;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230902;
    public static final int abc_popup_background_mtrl_mult = 2131230903;
    public static final int abc_ratingbar_indicator_material = 2131230904;
    public static final int abc_ratingbar_material = 2131230905;
    public static final int abc_ratingbar_small_material = 2131230906;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230907;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230908;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230909;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230910;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230911;
    public static final int abc_seekbar_thumb_material = 2131230912;
    public static final int abc_seekbar_tick_mark_material = 2131230913;
    public static final int abc_seekbar_track_material = 2131230914;
    public static final int abc_spinner_mtrl_am_alpha = 2131230915;
    /**
     * The next field jumps from 2131230916 to 2131230919, so the ids here are not a dense range.
     * Code must not find a neighbouring resource by adding 1 to an id, and must not assume that
     * the count of fields equals the span of values.
     */
    public static final int abc_spinner_textfield_background_material = 2131230916;
    public static final int abc_switch_thumb_material = 2131230919;
    public static final int abc_switch_track_mtrl_alpha = 2131230920;
    public static final int abc_tab_indicator_material = 2131230921;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230922;
    public static final int abc_text_cursor_material = 2131230923;
    /**
     * Another jump, from 2131230923 on the line above to 2131230927 here. This shows again that
     * only the names in this class are a reliable way to reach an entry.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230927;
    public static final int abc_textfield_default_mtrl_alpha = 2131230928;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230929;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230930;
    public static final int abc_textfield_search_material = 2131230931;
    public static final int abc_vector_test = 2131230932;
    /**
     * This value, 2131230933, is 0x7F0800D5, entry 213. A plain name and its _unselected companion
     * sit on adjacent ids (933 and 934) only because the entries are sorted by name. Code that
     * switches between the two states should reference both fields by name and not compute one
     * from the other.
     */
    public static final int activity_record = 2131230933;
    public static final int activity_record_unselected = 2131230934;
    public static final int add = 2131230935;
    public static final int add_orange = 2131230936;
    public static final int alarm_clock = 2131230937;
    public static final int anim_loading = 2131230938;
    public static final int anim_loading_2 = 2131230939;
    /**
     * The three app_logo entries take 2131230942 to 2131230944, or entries 222 to 224 (0xDE to
     * 0xE0). Their order comes from the names alone: the plain name sorts before _round, which
     * sorts before _small.
     */
    public static final int app_logo = 2131230942;
    public static final int app_logo_round = 2131230943;
    public static final int app_logo_small = 2131230944;
    public static final int background = 2131230947;
    public static final int base_share_view_bottom_bg = 2131230948;
    public static final int base_share_view_top_bg = 2131230949;
    public static final int bg_all_circle_filter = 2131230950;
    public static final int bg_edittext = 2131230953;
    public static final int bg_filter = 2131230954;
    public static final int bg_filter2 = 2131230955;
    public static final int black_button = 2131230956;
    public static final int bluetooth = 2131230957;
    public static final int btn_checkbox_checked_mtrl = 2131230960;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230961;
    public static final int btn_checkbox_unchecked_mtrl = 2131230962;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230963;
    public static final int btn_notify_shape = 2131230964;
    public static final int btn_radio_off_mtrl = 2131230965;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230966;
    public static final int btn_radio_on_mtrl = 2131230967;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230968;
    public static final int button = 2131230969;
    public static final int button_press = 2131230970;
    public static final int cancel_account = 2131230982;
    public static final int check_box_selector = 2131230983;
    public static final int circle_connected = 2131230984;
    public static final int circle_time_text_color = 2131230986;
    public static final int circle_time_text_color_stroke = 2131230987;
    public static final int circle_un_selected = 2131230988;
    /**
     * The color_..._shape names sort character by character, so digits inside a name order the
     * same way as letters do. Looking one of these up needs the exact name, because no numeric
     * rule links the name's parts to the id.
     */
    public static final int color_111111_radius_24_shape = 2131230990;
    public static final int color_121212_radius_24_shape = 2131230991;
    public static final int color_1c1c1e_12_stroke_shape = 2131230992;
    public static final int color_1c1c1e_radius_24_shape = 2131230993;
    public static final int color_222222_radius_8_shape = 2131230994;
    public static final int color_2f2f33_radius_8_shape = 2131230995;
    public static final int color_313131_radius_8_shape = 2131230996;
    public static final int color_32d74b_radius_11_shape = 2131230997;
    public static final int color_32d74b_radius_8_shape = 2131230998;
    public static final int color_333333_radius_10_shape = 2131230999;
    public static final int color_333333_radius_11_shape = 2131231000;
    public static final int color_333333_radius_16_shape = 2131231001;
    public static final int color_5c5c5c_radius_8_shape = 2131231002;
    public static final int color_666666_radius_8_shape = 2131231003;
    public static final int color_999999_circle_shape = 2131231004;
    public static final int color_999999_radius_11_shape = 2131231005;
    public static final int color_ff6f22_radius_11_shape = 2131231006;
    /**
     * The ids jump here from 2131231006 to 2131231030, a gap of 24, which is more evidence that
     * the entries do not form a dense range.
     */
    public static final int dark_haveread = 2131231030;
    public static final int data_update = 2131231031;
    public static final int date = 2131231032;
    public static final int datebottom = 2131231033;
    public static final int delete = 2131231035;
    public static final int delete_pop = 2131231036;
    public static final int dialog_bg_shape = 2131231042;
    public static final int edit_textview_bg = 2131231044;
    public static final int edittext_bg = 2131231045;
    public static final int edittext_cursor_bg = 2131231046;
    public static final int ew1_photo_defualt = 2131231047;
    public static final int fade_calorie = 2131231049;
    public static final int fade_custom_heart = 2131231050;
    public static final int fade_heart = 2131231051;
    public static final int fade_step_per_km = 2131231052;
    public static final int feedback_black_shape = 2131231053;
    public static final int haveread = 2131231058;
    public static final int health_card_shape = 2131231059;
    public static final int health_card_shape_bottom_corner = 2131231060;
    public static final int health_card_shape_top_corner = 2131231061;
    public static final int heart_rate = 2131231062;
    /**
     * These five fields take adjacent ids 2131231063 to 2131231067, but in name order (five, four,
     * one, three, two), not in the order of the words. For example, heart_type_one is 2131231065,
     * which falls between four and three. Mapping a level number to one of these needs an explicit
     * table or switch, not a base id plus an offset.
     */
    public static final int heart_type_five = 2131231063;
    public static final int heart_type_four = 2131231064;
    public static final int heart_type_one = 2131231065;
    public static final int heart_type_three = 2131231066;
    public static final int heart_type_two = 2131231067;
    public static final int homescreen_icon2 = 2131231068;
    public static final int ic_abnormal_high = 2131231073;
    public static final int ic_abnormal_low = 2131231074;
    public static final int ic_alarm_clock = 2131231076;
    public static final int ic_badminton = 2131231078;
    public static final int ic_baseball = 2131231079;
    public static final int ic_basketball = 2131231080;
    public static final int ic_btn_down = 2131231082;
    public static final int ic_btn_enabled_checkbox = 2131231083;
    public static final int ic_btn_explanation = 2131231084;
    public static final int ic_btn_filter = 2131231085;
    public static final int ic_btn_finish = 2131231086;
    public static final int ic_btn_hide = 2131231087;
    public static final int ic_btn_pause = 2131231088;
    public static final int ic_btn_reconnect = 2131231089;
    public static final int ic_btn_scan_code = 2131231090;
    public static final int ic_btn_share = 2131231091;
    public static final int ic_btn_share_green = 2131231092;
    public static final int ic_btn_show = 2131231093;
    public static final int ic_btn_start = 2131231094;
    public static final int ic_btn_stop = 2131231095;
    public static final int ic_btn_succssed_checkbox = 2131231096;
    public static final int ic_btn_up = 2131231097;
    public static final int ic_buy = 2131231098;
    public static final int ic_call = 2131231099;
    /**
     * Each color entry is followed by its _selected variant at one id higher (ic_color_eight
     * 2131231105, selected 2131231106), but the number words are in name order. ic_color_one is
     * 2131231111, six above ic_color_eight, so choosing the nth color needs an explicit array of
     * these fields, kept in the wanted order.
     */
    public static final int ic_color_eight = 2131231105;
    public static final int ic_color_eight_selected = 2131231106;
    public static final int ic_color_five = 2131231107;
    public static final int ic_color_five_selected = 2131231108;
    public static final int ic_color_four = 2131231109;
    public static final int ic_color_four_selected = 2131231110;
    public static final int ic_color_one = 2131231111;
    public static final int ic_color_one_selected = 2131231112;
    public static final int ic_color_seven = 2131231113;
    public static final int ic_color_seven_selected = 2131231114;
    public static final int ic_color_six = 2131231115;
    public static final int ic_color_six_selected = 2131231116;
    public static final int ic_color_three = 2131231117;
    public static final int ic_color_three_selected = 2131231118;
    public static final int ic_color_two = 2131231119;
    public static final int ic_color_two_selected = 2131231120;
    public static final int ic_count_skip = 2131231121;
    public static final int ic_countdown = 2131231122;
    public static final int ic_cricket = 2131231123;
    public static final int ic_dance = 2131231124;
    public static final int ic_deleted_circle = 2131231125;
    public static final int ic_develop_swim = 2131231126;
    public static final int ic_donot_remind = 2131231127;
    public static final int ic_drag = 2131231128;
    public static final int ic_elliptical_machine = 2131231129;
    public static final int ic_enlarge = 2131231130;
    public static final int ic_f = 2131231131;
    public static final int ic_feedback = 2131231132;
    public static final int ic_football = 2131231133;
    public static final int ic_forbid = 2131231134;
    public static final int ic_free_skip = 2131231135;
    public static final int ic_free_training = 2131231136;
    public static final int ic_googlefit = 2131231137;
    public static final int ic_heart_rate = 2131231138;
    public static final int ic_help = 2131231139;
    public static final int ic_home_ic_trend = 2131231140;
    public static final int ic_img_climbing_stairs = 2131231141;
    public static final int ic_img_invitation = 2131231142;
    public static final int ic_img_running = 2131231143;
    public static final int ic_img_scales_device = 2131231144;
    public static final int ic_img_skip_device = 2131231145;
    public static final int ic_img_swimming = 2131231146;
    public static final int ic_img_walking_the_dog = 2131231147;
    public static final int ic_img_watch_circle_device = 2131231148;
    public static final int ic_img_watch_square_device = 2131231149;
    public static final int ic_img_wristband_device = 2131231150;
    public static final int ic_indoor_cycle = 2131231151;
    public static final int ic_indoor_run = 2131231152;
    public static final int ic_indoor_walk = 2131231153;
    public static final int ic_map_back = 2131231157;
    public static final int ic_meditation = 2131231158;
    /**
     * The trailing underscore is part of this field's identifier, so any reference has to spell it
     * exactly as written here.
     */
    public static final int ic_mountain_climbing_ = 2131231159;
    public static final int ic_music_control = 2131231164;
    public static final int ic_no_one = 2131231165;
    public static final int ic_no_selected_circle = 2131231166;
    public static final int ic_normal = 2131231167;
    public static final int ic_on = 2131231168;
    public static final int ic_on_foot = 2131231169;
    public static final int ic_on_gray = 2131231170;
    public static final int ic_others = 2131231171;
    public static final int ic_outdoor_cycle = 2131231172;
    public static final int ic_outdoor_run = 2131231173;
    public static final int ic_outdoor_walk = 2131231174;
    public static final int ic_oxygen = 2131231175;
    public static final int ic_pair = 2131231176;
    public static final int ic_photo_frame = 2131231177;
    public static final int ic_photo_frame2 = 2131231178;
    public static final int ic_pingpong = 2131231179;
    public static final int ic_pool_swim = 2131231180;
    public static final int ic_reminders_no = 2131231182;
    public static final int ic_request_backgroud_location_map = 2131231183;
    public static final int ic_rowing_machine = 2131231184;
    public static final int ic_scan_it = 2131231186;
    public static final int ic_secrecy = 2131231187;
    public static final int ic_selected_circle = 2131231188;
    public static final int ic_shareh = 2131231189;
    public static final int ic_shop = 2131231190;
    public static final int ic_sms = 2131231191;
    public static final int ic_splash = 2131231192;
    public static final int ic_stopwatch = 2131231194;
    public static final int ic_strength_training = 2131231195;
    public static final int ic_switch_close = 2131231196;
    public static final int ic_switch_open = 2131231197;
    public static final int ic_terms = 2131231198;
    public static final int ic_time_skip = 2131231199;
    public static final int ic_todays_overview = 2131231200;
    /**
     * These three take consecutive ids 2131231201, 2131231202 and 2131231203, and here the name
     * order happens to match the digit order. Even so, an array of the three fields is sturdier
     * than adding a rank to the first id.
     */
    public static final int ic_top1 = 2131231201;
    public static final int ic_top2 = 2131231202;
    public static final int ic_top3 = 2131231203;
    public static final int ic_trail_run = 2131231204;
    /**
     * The five down variants fill 2131231205 to 2131231209, and the five upward variants fill
     * 2131231210 to 2131231214. In this list, adding 5 to a down id gives the matching upward
     * color, but that holds only because the names sort that way, so pair them by name.
     */
    public static final int ic_trend_ic_down_blue = 2131231205;
    public static final int ic_trend_ic_down_green = 2131231206;
    public static final int ic_trend_ic_down_orange = 2131231207;
    public static final int ic_trend_ic_down_red = 2131231208;
    public static final int ic_trend_ic_down_red_rose = 2131231209;
    public static final int ic_trend_ic_upward_blue = 2131231210;
    public static final int ic_trend_ic_upward_green = 2131231211;
    public static final int ic_trend_ic_upward_orange = 2131231212;
    public static final int ic_trend_ic_upward_red = 2131231213;
    public static final int ic_trend_ic_upward_red_rose = 2131231214;
    /**
     * The six triangle variants fill 2131231215 to 2131231220 in the alphabetical order of the
     * color word (blue, cyan, green, orange, purple, red).
     */
    public static final int ic_triangle_l_blue = 2131231215;
    public static final int ic_triangle_l_cyan = 2131231216;
    public static final int ic_triangle_l_green = 2131231217;
    public static final int ic_triangle_l_orange = 2131231218;
    public static final int ic_triangle_l_purple = 2131231219;
    public static final int ic_triangle_l_red = 2131231220;
    public static final int ic_turn_off = 2131231221;
    public static final int ic_turn_off_notify = 2131231222;
    public static final int ic_un_dergray = 2131231224;
    public static final int ic_under = 2131231225;
    public static final int ic_voice_broadcast = 2131231226;
    public static final int ic_voice_broadcast_02 = 2131231227;
    public static final int ic_watch_run = 2131231228;
    public static final int ic_watch_set_up = 2131231229;
    public static final int ic_weight = 2131231230;
    public static final int ic_yoga = 2131231231;
    public static final int indicator_jump_n = 2131231234;
    public static final int letsfit = 2131231242;
    public static final int letsfit_circle = 2131231243;
    public static final int line = 2131231245;
    public static final int line_map_bottom = 2131231246;
    public static final int line_map_top = 2131231247;
    public static final int load = 2131231248;
    public static final int loading_dialog_bg_shape = 2131231249;
    public static final int motion = 2131231261;
    public static final int no_equipment = 2131231273;
    public static final int no_network = 2131231274;
    public static final int nohaveread = 2131231275;
    public static final int not_clickable = 2131231276;
    /**
     * The twelve notification_ and notify_ fields from here down take the consecutive ids
     * 2131231277 to 2131231288, with no gaps inside that block.
     */
    public static final int notification_action_background = 2131231277;
    public static final int notification_bg = 2131231278;
    public static final int notification_bg_low = 2131231279;
    public static final int notification_bg_low_normal = 2131231280;
    public static final int notification_bg_low_pressed = 2131231281;
    public static final int notification_bg_normal = 2131231282;
    public static final int notification_bg_normal_pressed = 2131231283;
    public static final int notification_icon_background = 2131231284;
    public static final int notification_template_icon_bg = 2131231285;
    public static final int notification_template_icon_low_bg = 2131231286;
    public static final int notification_tile_bg = 2131231287;
    public static final int notify_panel_notification_icon_bg = 2131231288;
    public static final int options_frame_style = 2131231290;
    public static final int orange_selector_btn = 2131231291;
    public static final int orange_shape_button_enable = 2131231292;
    public static final int orange_shape_button_pressed = 2131231293;
    public static final int password_invisible = 2131231294;
    public static final int password_visible = 2131231295;
    public static final int physical_training = 2131231296;
    public static final int physical_training_unselected = 2131231297;
    public static final int point_red_bg = 2131231299;
    public static final int power = 2131231303;
    public static final int progress_web_view = 2131231305;
    public static final int progressbar_color = 2131231306;
    /**
     * The four suffixed variants take 2131231307 to 2131231310, directly after the unsuffixed
     * progressbar_color at 2131231306. The suffix digits are part of the names, and each step
     * between these entries is 1, not the difference between the suffixes.
     */
    public static final int progressbar_color_20 = 2131231307;
    public static final int progressbar_color_40 = 2131231308;
    public static final int progressbar_color_60 = 2131231309;
    public static final int progressbar_color_80 = 2131231310;
    /**
     * Of the nine color words in this group, black (2131231311) and white (2131231324) have no
     * _highlight field in this class, while each of the other seven is followed by its _highlight
     * at one id higher. A lookup that returns the highlight entry for a color has to handle those
     * two separately.
     */
    public static final int progressbar_medal_level_black = 2131231311;
    public static final int progressbar_medal_level_blue = 2131231312;
    public static final int progressbar_medal_level_blue_highlight = 2131231313;
    public static final int progressbar_medal_level_cyan = 2131231314;
    public static final int progressbar_medal_level_cyan_highlight = 2131231315;
    public static final int progressbar_medal_level_green = 2131231316;
    public static final int progressbar_medal_level_green_highlight = 2131231317;
    public static final int progressbar_medal_level_orange = 2131231318;
    public static final int progressbar_medal_level_orange_highlight = 2131231319;
    public static final int progressbar_medal_level_pink = 2131231320;
    public static final int progressbar_medal_level_pink_highlight = 2131231321;
    public static final int progressbar_medal_level_purple = 2131231322;
    public static final int progressbar_medal_level_purple_highlight = 2131231323;
    public static final int progressbar_medal_level_white = 2131231324;
    public static final int progressbar_medal_level_yellow = 2131231325;
    public static final int progressbar_medal_level_yellow_highlight = 2131231326;
    public static final int progressbar_speed_fast = 2131231327;
    public static final int progressbar_speed_normal = 2131231328;
    public static final int progressbar_transparent = 2131231329;
    public static final int progressbar_workout = 2131231330;
    public static final int progressbar_workout_highlight = 2131231331;
    /**
     * From recover at 2131231332 to scan_it at 2131231572 the ids jump by 240, so scan_it is
     * 0x7F080354, entry 852. Code that loops over a numeric id range would pass through many
     * values that no field here names.
     */
    public static final int recover = 2131231332;
    public static final int scan_it = 2131231572;
    public static final int selector_activitydata = 2131231573;
    public static final int selector_btn = 2131231574;
    public static final int selector_btn_no_corners = 2131231575;
    /**
     * The eight ordinal selectors take 2131231576 to 2131231583 in name order: eighth, fifth,
     * first, fourth, second, seventh, sixth, third. So selector_color_first is 2131231578, not the
     * lowest of them, and picking by position needs an explicit ordered array.
     */
    public static final int selector_color_eighth = 2131231576;
    public static final int selector_color_fifth = 2131231577;
    public static final int selector_color_first = 2131231578;
    public static final int selector_color_fourth = 2131231579;
    public static final int selector_color_second = 2131231580;
    public static final int selector_color_seventh = 2131231581;
    public static final int selector_color_sixth = 2131231582;
    public static final int selector_color_third = 2131231583;
    public static final int selector_cyan = 2131231584;
    public static final int selector_green = 2131231585;
    /**
     * These three (2131231586, 2131231587, 2131231588) happen to sort in their ordinal order,
     * unlike the selector_color group above.
     */
    public static final int selector_number_first = 2131231586;
    public static final int selector_number_second = 2131231587;
    public static final int selector_number_third = 2131231588;
    public static final int selector_orange = 2131231589;
    public static final int selector_password = 2131231590;
    public static final int selector_per_km = 2131231591;
    public static final int selector_purple = 2131231592;
    public static final int selector_red = 2131231593;
    public static final int selector_setting = 2131231594;
    public static final int selector_sleep = 2131231595;
    public static final int selector_square = 2131231596;
    public static final int selector_training = 2131231597;
    public static final int set_up = 2131231603;
    public static final int set_up_unselected = 2131231604;
    public static final int shape_black = 2131231605;
    public static final int shape_button_disable = 2131231606;
    public static final int shape_button_disable2 = 2131231607;
    public static final int shape_button_disable_no_corners = 2131231608;
    public static final int shape_button_enable = 2131231609;
    public static final int shape_button_enable_no_corners = 2131231610;
    public static final int shape_button_pressed = 2131231611;
    public static final int shape_button_pressed_24 = 2131231612;
    public static final int shape_button_pressed_28 = 2131231613;
    public static final int shape_button_pressed_28_w = 2131231614;
    public static final int shape_button_pressed_no_corners = 2131231615;
    public static final int shape_position_notice = 2131231619;
    /**
     * These nine shape_progressbar_medal_level_ fields take 2131231620 to 2131231628, with one
     * entry per color word, including black and white. That differs from the
     * progressbar_medal_level_ group, where only seven colors have highlight variants.
     */
    public static final int shape_progressbar_medal_level_black = 2131231620;
    public static final int shape_progressbar_medal_level_blue = 2131231621;
    public static final int shape_progressbar_medal_level_cyan = 2131231622;
    public static final int shape_progressbar_medal_level_green = 2131231623;
    public static final int shape_progressbar_medal_level_orange = 2131231624;
    public static final int shape_progressbar_medal_level_pink = 2131231625;
    public static final int shape_progressbar_medal_level_purple = 2131231626;
    public static final int shape_progressbar_medal_level_white = 2131231627;
    public static final int shape_progressbar_medal_level_yellow = 2131231628;
    public static final int shape_progressbar_progress = 2131231629;
    /**
     * The four suffixed entries fill 2131231630 to 2131231633 and follow the same suffix pattern
     * as the progressbar_color ones at 2131231307 to 2131231310. The two sets are 323 apart, but
     * that distance comes from name order, so pair them by name rather than by adding 323.
     */
    public static final int shape_progressbar_progress_20 = 2131231630;
    public static final int shape_progressbar_progress_40 = 2131231631;
    public static final int shape_progressbar_progress_60 = 2131231632;
    public static final int shape_progressbar_progress_80 = 2131231633;
    public static final int shape_progressbar_progress_speed = 2131231634;
    public static final int shape_progressbar_transparent = 2131231635;
    public static final int shape_share_bg = 2131231636;
    public static final int share = 2131231637;
    public static final int splash = 2131231645;
    public static final int start_page_logo = 2131231646;
    public static final int success = 2131231649;
    public static final int switch_thumb_selector = 2131231651;
    public static final int switch_thumb_selector2 = 2131231652;
    public static final int tab_indicator = 2131231653;
    public static final int tab_indicator_bg_shape = 2131231654;
    public static final int tab_indicator_bg_shape_s = 2131231655;
    public static final int tick = 2131231657;
    public static final int tooltip_frame_dark = 2131231660;
    public static final int tooltip_frame_light = 2131231661;
    public static final int voice_btn_selector = 2131231683;
    public static final int webview_error_bg_shape = 2131231685;
    /**
     * This is the highest value in the class: 2131231686 is 0x7F0803C6, entry 966, well inside the
     * 16-bit entry field, which tops out at 65535.
     */
    public static final int weekly_bottom_round = 2131231686;

    /**
     * This private constructor stops any instance from being made, even from a subclass, since the
     * class is also final. Its empty body is enough, because all the data lives in the static
     * constants above.
     */
    private R$drawable() {
    }
}
