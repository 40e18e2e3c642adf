/*
 * Holds the view-ID constants of the com.brirenia.trend package as plain int fields. Each field is
 * tagged @IdRes, so lint checks that it is passed where an ID resource is expected, such as
 * View.findViewById or the key of View.setTag(int, Object). The class keeps no state and has no
 * methods, so code only reads the fields. Every initializer is a constant expression, so javac
 * copies each value into the classes that read it, and a changed value reaches a caller only after
 * that caller is compiled again. Every value starts with 0x7f09 and differs only in its low 16
 * bits.
 */
package com.brirenia.trend;

import androidx.annotation.IdRes;

/**
 * Final, and its only constructor is private, so it can be neither subclassed nor instantiated.
 * Fields are read statically, for example R$id.title.
 */
public final class R$id {
  /**
   * Lowest value in the class. 0x7f090001 splits into the shared 0x7f09 prefix and entry 0x0001.
   * Entries rise in declaration order up to year at 0x0ab2. Every value is positive, so none
   * equals View.NO_ID (−1) or 0, and a view with no ID never matches one of these fields.
   */
  public static final @IdRes int BOTTOM_END = 0x7f090001;

  public static final @IdRes int BOTTOM_START = 0x7f090002;

  public static final @IdRes int BaseQuickAdapter_databinding_support = 0x7f090003;

  public static final @IdRes int BaseQuickAdapter_dragging_support = 0x7f090004;

  public static final @IdRes int BaseQuickAdapter_swiping_support = 0x7f090005;

  public static final @IdRes int BaseQuickAdapter_viewholder_support = 0x7f090006;

  public static final @IdRes int FixedBehind = 0x7f09000c;

  public static final @IdRes int FixedFront = 0x7f09000d;

  public static final @IdRes int MatchLayout = 0x7f09000f;

  public static final @IdRes int NO_DEBUG = 0x7f090010;

  public static final @IdRes int SHOW_ALL = 0x7f090012;

  public static final @IdRes int SHOW_PATH = 0x7f090013;

  public static final @IdRes int SHOW_PROGRESS = 0x7f090014;

  /**
   * Differs from scale only in letter case. Java names are case-sensitive, so Scale (0x7f090016)
   * and scale (0x7f09054b) are separate IDs. A view assigned one of them is not found by a lookup
   * on the other.
   */
  public static final @IdRes int Scale = 0x7f090016;

  public static final @IdRes int TOP_END = 0x7f090019;

  public static final @IdRes int TOP_START = 0x7f09001a;

  public static final @IdRes int Translate = 0x7f09001b;

  public static final @IdRes int accelerate = 0x7f09001c;

  public static final @IdRes int accessibility_action_clickable_span = 0x7f09001d;

  /**
   * accessibility_custom_action_0 through _31 are 32 fields whose values follow the text order of
   * their names, not their numeric suffixes. _0 is 0x7f09001e and _1 is 0x7f09001f, but the next
   * value, 0x7f090020, is _10. So base plus n picks the wrong field for any n of 2 or more:
   * 0x7f09001e + 2 gives _10, while _2 is 0x7f09002a. Map a suffix to its field through an
   * explicit array of the constants instead.
   */
  public static final @IdRes int accessibility_custom_action_0 = 0x7f09001e;

  public static final @IdRes int accessibility_custom_action_1 = 0x7f09001f;

  public static final @IdRes int accessibility_custom_action_10 = 0x7f090020;

  public static final @IdRes int accessibility_custom_action_11 = 0x7f090021;

  public static final @IdRes int accessibility_custom_action_12 = 0x7f090022;

  public static final @IdRes int accessibility_custom_action_13 = 0x7f090023;

  public static final @IdRes int accessibility_custom_action_14 = 0x7f090024;

  public static final @IdRes int accessibility_custom_action_15 = 0x7f090025;

  public static final @IdRes int accessibility_custom_action_16 = 0x7f090026;

  public static final @IdRes int accessibility_custom_action_17 = 0x7f090027;

  public static final @IdRes int accessibility_custom_action_18 = 0x7f090028;

  public static final @IdRes int accessibility_custom_action_19 = 0x7f090029;

  /**
   * Sits right after _19 (0x7f090029) because "2" sorts after "19" as text. Its value is 12 above
   * _0 (0x7f09001e), not 2.
   */
  public static final @IdRes int accessibility_custom_action_2 = 0x7f09002a;

  public static final @IdRes int accessibility_custom_action_20 = 0x7f09002b;

  public static final @IdRes int accessibility_custom_action_21 = 0x7f09002c;

  public static final @IdRes int accessibility_custom_action_22 = 0x7f09002d;

  public static final @IdRes int accessibility_custom_action_23 = 0x7f09002e;

  public static final @IdRes int accessibility_custom_action_24 = 0x7f09002f;

  public static final @IdRes int accessibility_custom_action_25 = 0x7f090030;

  public static final @IdRes int accessibility_custom_action_26 = 0x7f090031;

  public static final @IdRes int accessibility_custom_action_27 = 0x7f090032;

  public static final @IdRes int accessibility_custom_action_28 = 0x7f090033;

  public static final @IdRes int accessibility_custom_action_29 = 0x7f090034;

  public static final @IdRes int accessibility_custom_action_3 = 0x7f090035;

  public static final @IdRes int accessibility_custom_action_30 = 0x7f090036;

  public static final @IdRes int accessibility_custom_action_31 = 0x7f090037;

  public static final @IdRes int accessibility_custom_action_4 = 0x7f090038;

  public static final @IdRes int accessibility_custom_action_5 = 0x7f090039;

  public static final @IdRes int accessibility_custom_action_6 = 0x7f09003a;

  public static final @IdRes int accessibility_custom_action_7 = 0x7f09003b;

  public static final @IdRes int accessibility_custom_action_8 = 0x7f09003c;

  /**
   * Highest of the 32-field group. 0x7f09003d is 31 above _0 (0x7f09001e), so the group fills one
   * unbroken run of values even though the name order does not match the suffixes.
   */
  public static final @IdRes int accessibility_custom_action_9 = 0x7f09003d;

  public static final @IdRes int action0 = 0x7f09003e;

  public static final @IdRes int action_bar = 0x7f09003f;

  public static final @IdRes int action_bar_activity_content = 0x7f090040;

  public static final @IdRes int action_bar_container = 0x7f090041;

  public static final @IdRes int action_bar_root = 0x7f090042;

  public static final @IdRes int action_bar_spinner = 0x7f090043;

  public static final @IdRes int action_bar_subtitle = 0x7f090044;

  public static final @IdRes int action_bar_title = 0x7f090045;

  public static final @IdRes int action_container = 0x7f090046;

  public static final @IdRes int action_context_bar = 0x7f090047;

  public static final @IdRes int action_divider = 0x7f090048;

  public static final @IdRes int action_image = 0x7f090049;

  public static final @IdRes int action_menu_divider = 0x7f09004a;

  public static final @IdRes int action_menu_presenter = 0x7f09004b;

  public static final @IdRes int action_mode_bar = 0x7f09004c;

  public static final @IdRes int action_mode_bar_stub = 0x7f09004d;

  public static final @IdRes int action_mode_close_button = 0x7f09004e;

  public static final @IdRes int action_search = 0x7f09004f;

  public static final @IdRes int action_text = 0x7f090050;

  public static final @IdRes int actions = 0x7f090051;

  public static final @IdRes int activity_chooser_view_content = 0x7f090054;

  public static final @IdRes int activity_device_binding_pb_01 = 0x7f09005e;

  public static final @IdRes int activity_over_last_week_tv = 0x7f090098;

  public static final @IdRes int add = 0x7f0900a6;

  public static final @IdRes int adjust_height = 0x7f0900a7;

  public static final @IdRes int adjust_width = 0x7f0900a8;

  public static final @IdRes int alertTitle = 0x7f0900a9;

  public static final @IdRes int aligned = 0x7f0900aa;

  public static final @IdRes int always = 0x7f0900ac;

  public static final @IdRes int animateToEnd = 0x7f0900ae;

  public static final @IdRes int animateToStart = 0x7f0900af;

  public static final @IdRes int asConfigured = 0x7f0900b6;

  public static final @IdRes int ascending = 0x7f0900b7;

  public static final @IdRes int async = 0x7f0900b8;

  /**
   * 弹窗容器
   */
  public static final @IdRes int attachPopupContainer = 0x7f0900b9;

  public static final @IdRes int auto = 0x7f0900bd;

  public static final @IdRes int autoComplete = 0x7f0900be;

  public static final @IdRes int autoCompleteToEnd = 0x7f0900bf;

  public static final @IdRes int autoCompleteToStart = 0x7f0900c0;

  public static final @IdRes int back = 0x7f0900c7;

  public static final @IdRes int banner_indicator_container = 0x7f0900cb;

  public static final @IdRes int bar_layout = 0x7f0900cd;

  public static final @IdRes int baseline = 0x7f0900cf;

  public static final @IdRes int bc_train_detail_monthly = 0x7f0900e4;

  public static final @IdRes int bc_train_detail_monthly_line = 0x7f0900e5;

  public static final @IdRes int bc_train_detail_weekly = 0x7f0900e6;

  public static final @IdRes int bc_train_detail_weekly_line = 0x7f0900e7;

  public static final @IdRes int beginning = 0x7f0900eb;

  public static final @IdRes int blocking = 0x7f0900ed;

  public static final @IdRes int blurLayout = 0x7f0900ee;

  public static final @IdRes int bmp_over_last_week_tv = 0x7f0900ef;

  public static final @IdRes int bold = 0x7f0900f0;

  public static final @IdRes int botcardimageviewtoolbar = 0x7f0900f1;

  public static final @IdRes int botcardimageviewzoom = 0x7f0900f2;

  public static final @IdRes int both_month_week_view = 0x7f0900f3;

  public static final @IdRes int bottom = 0x7f0900f4;

  public static final @IdRes int bottomPopupContainer = 0x7f0900f6;

  public static final @IdRes int bottom_shade_view = 0x7f0900f7;

  public static final @IdRes int bottomsheetemptyview = 0x7f0900f8;

  public static final @IdRes int bounce = 0x7f0900f9;

  public static final @IdRes int browser_actions_header_text = 0x7f0900fa;

  public static final @IdRes int browser_actions_menu_item_icon = 0x7f0900fb;

  public static final @IdRes int browser_actions_menu_item_text = 0x7f0900fc;

  public static final @IdRes int browser_actions_menu_items = 0x7f0900fd;

  public static final @IdRes int browser_actions_menu_view = 0x7f0900fe;

  public static final @IdRes int bt_share_preview = 0x7f090108;

  public static final @IdRes int bt_share_preview_layout = 0x7f090109;

  /**
   * btnCancel (0x7f09010d), btn_cancel (0x7f090111), cancel_button (0x7f09013c) and tv_cancel
   * (0x7f09085a) are four distinct values, and none is an alias of another. A lookup must use the
   * exact constant that the layout gave the view, or it returns nothing.
   */
  public static final @IdRes int btnCancel = 0x7f09010d;

  /**
   * Separate from btn_submit (0x7f090127). Swapping one for the other in a lookup misses the view.
   */
  public static final @IdRes int btnSubmit = 0x7f09010e;

  public static final @IdRes int btn_back = 0x7f090110;

  /**
   * Four entries above btnCancel (0x7f09010d). The two are unrelated IDs despite the similar
   * names.
   */
  public static final @IdRes int btn_cancel = 0x7f090111;

  public static final @IdRes int btn_notice = 0x7f09011f;

  public static final @IdRes int btn_submit = 0x7f090127;

  public static final @IdRes int btn_switch = 0x7f090128;

  public static final @IdRes int buttonPanel = 0x7f09012d;

  public static final @IdRes int button_long_press_view_rl = 0x7f09012e;

  public static final @IdRes int button_long_press_view_text = 0x7f09012f;

  public static final @IdRes int button_long_press_view_wheel = 0x7f090130;

  public static final @IdRes int button_text_view_btn = 0x7f090131;

  public static final @IdRes int button_text_view_text = 0x7f090132;

  public static final @IdRes int calligraphy_tag_id = 0x7f090135;

  public static final @IdRes int cancel_action = 0x7f09013b;

  public static final @IdRes int cancel_button = 0x7f09013c;

  public static final @IdRes int card_sleep_time_minute_value = 0x7f090148;

  public static final @IdRes int center = 0x7f09014b;

  public static final @IdRes int centerPopupContainer = 0x7f09014c;

  public static final @IdRes int chain = 0x7f09014f;

  public static final @IdRes int chart_jump = 0x7f090159;

  public static final @IdRes int check_view = 0x7f09015f;

  public static final @IdRes int checkbox = 0x7f090160;

  public static final @IdRes int checked = 0x7f090161;

  public static final @IdRes int chip = 0x7f090162;

  public static final @IdRes int chip_group = 0x7f090166;

  public static final @IdRes int chronometer = 0x7f090169;

  public static final @IdRes int clear_text = 0x7f090172;

  public static final @IdRes int collapseActionView = 0x7f090177;

  public static final @IdRes int common_dialog_bottom_ll = 0x7f09017a;

  public static final @IdRes int common_dialog_cancel_tv = 0x7f09017b;

  public static final @IdRes int common_dialog_close_iv = 0x7f09017c;

  public static final @IdRes int common_dialog_confirm_tv = 0x7f09017d;

  public static final @IdRes int common_dialog_message_tv = 0x7f09017e;

  public static final @IdRes int common_dialog_title_tv = 0x7f09017f;

  public static final @IdRes int common_dialog_top_rl = 0x7f090180;

  public static final @IdRes int common_dialog_top_rl_line = 0x7f090181;

  public static final @IdRes int common_dialog_vertical_line = 0x7f090182;

  public static final @IdRes int confirm_button = 0x7f090183;

  public static final @IdRes int container = 0x7f090184;

  /**
   * content, layout_content (0x7f09032d), tvContent (0x7f090836), tv_content (0x7f090877) and
   * txt_content (0x7f0909be) are five distinct IDs. Code must use the exact one that the view was
   * given.
   */
  public static final @IdRes int content = 0x7f090185;

  public static final @IdRes int contentPanel = 0x7f090186;

  public static final @IdRes int content_container = 0x7f090187;

  public static final @IdRes int controls_shadow = 0x7f090189;

  public static final @IdRes int controls_wrapper = 0x7f09018a;

  public static final @IdRes int conversation_viewholder = 0x7f09018b;

  public static final @IdRes int coordinator = 0x7f09018c;

  public static final @IdRes int cos = 0x7f09018d;

  public static final @IdRes int creator_name = 0x7f090190;

  public static final @IdRes int creator_profile_icon = 0x7f090191;

  public static final @IdRes int csl_trend_n_item_parent = 0x7f090192;

  public static final @IdRes int current_minute_unit = 0x7f090193;

  public static final @IdRes int current_minute_value = 0x7f090194;

  public static final @IdRes int custom = 0x7f090195;

  public static final @IdRes int customPanel = 0x7f090196;

  public static final @IdRes int cut = 0x7f090198;

  public static final @IdRes int dark = 0x7f09019a;

  public static final @IdRes int dataBinding = 0x7f09019b;

  public static final @IdRes int data_photo_view = 0x7f09019d;

  public static final @IdRes int date_picker_actions = 0x7f09019f;

  public static final @IdRes int day = 0x7f0901a0;

  public static final @IdRes int daytext = 0x7f0901a6;

  public static final @IdRes int decelerate = 0x7f0901a7;

  public static final @IdRes int decelerateAndComplete = 0x7f0901a8;

  public static final @IdRes int decor_content_parent = 0x7f0901ac;

  public static final @IdRes int default_activity_button = 0x7f0901ad;

  public static final @IdRes int default_mode = 0x7f0901ae;

  public static final @IdRes int deltaRelative = 0x7f0901af;

  public static final @IdRes int descending = 0x7f0901b1;

  public static final @IdRes int design_bottom_sheet = 0x7f0901b2;

  public static final @IdRes int design_menu_item_action_area = 0x7f0901b3;

  public static final @IdRes int design_menu_item_action_area_stub = 0x7f0901b4;

  public static final @IdRes int design_menu_item_text = 0x7f0901b5;

  public static final @IdRes int design_navigation_view = 0x7f0901b6;

  public static final @IdRes int dialog_button = 0x7f0901df;

  public static final @IdRes int dialog_common_ll = 0x7f0901e0;

  public static final @IdRes int dis_over_last_week_tv = 0x7f0901e5;

  public static final @IdRes int disableHome = 0x7f0901e6;

  public static final @IdRes int disabled = 0x7f0901e9;

  public static final @IdRes int divider = 0x7f0901eb;

  public static final @IdRes int download_image = 0x7f0901ec;

  public static final @IdRes int dragDown = 0x7f0901ed;

  public static final @IdRes int dragEnd = 0x7f0901ee;

  public static final @IdRes int dragLeft = 0x7f0901ef;

  public static final @IdRes int dragRight = 0x7f0901f0;

  public static final @IdRes int dragStart = 0x7f0901f1;

  public static final @IdRes int dragUp = 0x7f0901f2;

  public static final @IdRes int drawable_top_left_img = 0x7f0901f3;

  public static final @IdRes int drawable_top_left_tv = 0x7f0901f4;

  public static final @IdRes int dropdown_menu = 0x7f0901f5;

  public static final @IdRes int duration_physical_training_last_week_tv = 0x7f0901f6;

  public static final @IdRes int dynamic_over_last_week_tv = 0x7f0901f7;

  public static final @IdRes int dynamic_physical_training_last_week_tv = 0x7f0901f8;

  public static final @IdRes int easeIn = 0x7f0901f9;

  public static final @IdRes int easeInOut = 0x7f0901fa;

  public static final @IdRes int easeOut = 0x7f0901fb;

  public static final @IdRes int edit_query = 0x7f0901fd;

  public static final @IdRes int edt_content = 0x7f0901ff;

  public static final @IdRes int empty_image = 0x7f090209;

  public static final @IdRes int empty_text = 0x7f09020a;

  public static final @IdRes int end = 0x7f09020b;

  public static final @IdRes int end_padder = 0x7f09020d;

  public static final @IdRes int error_image = 0x7f090210;

  public static final @IdRes int error_text = 0x7f090211;

  public static final @IdRes int et_input = 0x7f090213;

  public static final @IdRes int expand = 0x7f090217;

  public static final @IdRes int expand_activities_button = 0x7f090218;

  public static final @IdRes int expanded_menu = 0x7f090219;

  public static final @IdRes int fade = 0x7f09021a;

  public static final @IdRes int fill = 0x7f09021c;

  public static final @IdRes int fillCenter = 0x7f09021d;

  public static final @IdRes int fillEnd = 0x7f09021e;

  public static final @IdRes int fillStart = 0x7f09021f;

  public static final @IdRes int filled = 0x7f090222;

  public static final @IdRes int first_day_of_month = 0x7f090223;

  public static final @IdRes int fitCenter = 0x7f090224;

  public static final @IdRes int fitEnd = 0x7f090225;

  public static final @IdRes int fitStart = 0x7f090226;

  public static final @IdRes int fixed = 0x7f090228;

  public static final @IdRes int fl_content_container = 0x7f090229;

  public static final @IdRes int fl_webview_parent = 0x7f090231;

  public static final @IdRes int flip = 0x7f090235;

  public static final @IdRes int forever = 0x7f090237;

  public static final @IdRes int fragment_container_view_tag = 0x7f09023a;

  public static final @IdRes int frameContent = 0x7f09023e;

  public static final @IdRes int front = 0x7f09023f;

  public static final @IdRes int ghost_view = 0x7f090240;

  public static final @IdRes int ghost_view_holder = 0x7f090241;

  public static final @IdRes int glide_custom_view_target_tag = 0x7f090242;

  public static final @IdRes int gone = 0x7f090243;

  public static final @IdRes int group_divider = 0x7f090248;

  public static final @IdRes int health_circle_view = 0x7f09024e;

  public static final @IdRes int heart_static_day_num = 0x7f090256;

  public static final @IdRes int home = 0x7f090258;

  public static final @IdRes int homeAsUp = 0x7f090259;

  public static final @IdRes int honorRequest = 0x7f09025a;

  public static final @IdRes int horizontal = 0x7f09025b;

  public static final @IdRes int hour = 0x7f09025d;

  public static final @IdRes int hourly_activity_over_last_week_tv = 0x7f09025e;

  public static final @IdRes int htl_base_tittle = 0x7f09025f;

  public static final @IdRes int hybrid = 0x7f090260;

  public static final @IdRes int icon = 0x7f090261;

  public static final @IdRes int icon_group = 0x7f090262;

  public static final @IdRes int icon_only = 0x7f090263;

  public static final @IdRes int ifRoom = 0x7f09026d;

  public static final @IdRes int ignore = 0x7f09026e;

  public static final @IdRes int ignoreRequest = 0x7f09026f;

  public static final @IdRes int image = 0x7f090270;

  public static final @IdRes int image_share = 0x7f090274;

  public static final @IdRes int image_view_crop = 0x7f090275;

  public static final @IdRes int image_view_logo = 0x7f090276;

  public static final @IdRes int image_view_state_aspect_ratio = 0x7f090277;

  public static final @IdRes int image_view_state_rotate = 0x7f090278;

  public static final @IdRes int image_view_state_scale = 0x7f090279;

  public static final @IdRes int imageview_viewpager = 0x7f09027a;

  public static final @IdRes int img_close = 0x7f090285;

  public static final @IdRes int img_icon = 0x7f090289;

  public static final @IdRes int img_level = 0x7f09028b;

  public static final @IdRes int img_next = 0x7f09028d;

  public static final @IdRes int img_notice = 0x7f09028f;

  public static final @IdRes int img_point = 0x7f090290;

  public static final @IdRes int info = 0x7f09029e;

  public static final @IdRes int invisible = 0x7f09029f;

  public static final @IdRes int italic = 0x7f0902a1;

  public static final @IdRes int item_desc = 0x7f0902ad;

  public static final @IdRes int item_img = 0x7f0902b0;

  public static final @IdRes int item_name = 0x7f0902b1;

  public static final @IdRes int item_touch_helper_previous_elevation = 0x7f0902bb;

  public static final @IdRes int item_view_ll = 0x7f0902bf;

  public static final @IdRes int iv_image = 0x7f0902db;

  public static final @IdRes int iv_jump_heart_demo = 0x7f0902e7;

  public static final @IdRes int iv_left_right_minus_left = 0x7f0902e9;

  public static final @IdRes int iv_left_right_minus_right = 0x7f0902ea;

  public static final @IdRes int iv_popup_chart_marker = 0x7f0902f3;

  public static final @IdRes int iv_sd_extra = 0x7f0902f7;

  public static final @IdRes int iv_sd_tittle_right = 0x7f0902f8;

  public static final @IdRes int iv_share_flag = 0x7f0902fb;

  public static final @IdRes int iv_share_preview_back = 0x7f0902fc;

  public static final @IdRes int iv_trend_detail_monthly = 0x7f09030d;

  public static final @IdRes int iv_trend_detail_weekly = 0x7f09030e;

  public static final @IdRes int iv_trend_normal = 0x7f09030f;

  public static final @IdRes int iv_trend_normal_name_hot = 0x7f090310;

  public static final @IdRes int jumpToEnd = 0x7f090318;

  public static final @IdRes int jumpToStart = 0x7f090319;

  public static final @IdRes int labeled = 0x7f09031b;

  public static final @IdRes int last_select_day = 0x7f09031c;

  public static final @IdRes int last_select_day_ignore_current = 0x7f09031d;

  public static final @IdRes int layout = 0x7f090320;

  public static final @IdRes int layout_aspect_ratio = 0x7f090322;

  public static final @IdRes int layout_avg = 0x7f090323;

  public static final @IdRes int layout_content = 0x7f09032d;

  public static final @IdRes int layout_desc = 0x7f090331;

  public static final @IdRes int layout_dial = 0x7f090332;

  public static final @IdRes int layout_root = 0x7f09033d;

  public static final @IdRes int layout_rotate_wheel = 0x7f09033e;

  public static final @IdRes int layout_scale_wheel = 0x7f09033f;

  public static final @IdRes int layout_share = 0x7f090341;

  public static final @IdRes int layout_title = 0x7f09034e;

  public static final @IdRes int layout_week = 0x7f090352;

  public static final @IdRes int left = 0x7f09035b;

  public static final @IdRes int light = 0x7f09035d;

  public static final @IdRes int line = 0x7f09035e;

  public static final @IdRes int line1 = 0x7f09035f;

  public static final @IdRes int line3 = 0x7f090360;

  public static final @IdRes int line_one_layout = 0x7f090361;

  public static final @IdRes int linear = 0x7f090362;

  public static final @IdRes int listMode = 0x7f090364;

  public static final @IdRes int list_item = 0x7f090365;

  public static final @IdRes int ll_acdata_need_share = 0x7f09036b;

  public static final @IdRes int ll_acvt_distance = 0x7f09036d;

  public static final @IdRes int ll_acvt_exercize = 0x7f09036e;

  public static final @IdRes int ll_custom_time_postion_parent = 0x7f090378;

  public static final @IdRes int ll_custom_time_postion_parent_ll = 0x7f090379;

  public static final @IdRes int ll_jump_heart_demo_parent = 0x7f0903a4;

  public static final @IdRes int ll_jump_progress_parent = 0x7f0903a5;

  public static final @IdRes int ll_main = 0x7f0903a6;

  public static final @IdRes int ll_mz_banner_float_parent = 0x7f0903a9;

  public static final @IdRes int ll_ota_xpop_parent = 0x7f0903aa;

  public static final @IdRes int ll_physical_duration_times = 0x7f0903ac;

  public static final @IdRes int ll_physical_dynamic_nums = 0x7f0903ad;

  public static final @IdRes int ll_physical_time_exercize = 0x7f0903ae;

  public static final @IdRes int ll_pop_chart_marker_parent = 0x7f0903af;

  public static final @IdRes int ll_standby_dynamic = 0x7f0903b3;

  public static final @IdRes int ll_standby_times = 0x7f0903b4;

  public static final @IdRes int ll_steps_nums = 0x7f0903b5;

  public static final @IdRes int ll_train_detail_monthly = 0x7f0903b7;

  public static final @IdRes int ll_train_detail_monthly_current_avg = 0x7f0903b8;

  public static final @IdRes int ll_train_detail_weekly = 0x7f0903ba;

  public static final @IdRes int ll_train_detail_weekly_current_avg = 0x7f0903bb;

  public static final @IdRes int ll_tv_title = 0x7f0903bc;

  public static final @IdRes int ll_webview_error = 0x7f0903bd;

  public static final @IdRes int ll_week = 0x7f0903be;

  public static final @IdRes int ll_xpopup_confirm = 0x7f0903c2;

  public static final @IdRes int load_more_load_complete_view = 0x7f0903c3;

  public static final @IdRes int load_more_load_end_view = 0x7f0903c4;

  public static final @IdRes int load_more_load_fail_view = 0x7f0903c5;

  public static final @IdRes int load_more_loading_view = 0x7f0903c6;

  public static final @IdRes int loading_progress = 0x7f0903c7;

  public static final @IdRes int loading_progress_layout_view = 0x7f0903c8;

  public static final @IdRes int loading_progress_view = 0x7f0903c9;

  public static final @IdRes int loading_text = 0x7f0903ca;

  public static final @IdRes int lv_phi_filter = 0x7f0903e9;

  public static final @IdRes int masked = 0x7f0903ec;

  public static final @IdRes int medal_circle_view = 0x7f090400;

  public static final @IdRes int medal_exercise_date = 0x7f090401;

  public static final @IdRes int medal_exercise_img = 0x7f090402;

  public static final @IdRes int medal_exercise_info = 0x7f090403;

  public static final @IdRes int medal_grade_list = 0x7f090404;

  public static final @IdRes int medal_nest = 0x7f090405;

  public static final @IdRes int medal_pop_img = 0x7f090406;

  public static final @IdRes int medal_pop_info = 0x7f090407;

  public static final @IdRes int medal_share_btn = 0x7f090408;

  public static final @IdRes int medal_share_layout = 0x7f090409;

  public static final @IdRes int medal_share_preview_mode_layout = 0x7f09040a;

  public static final @IdRes int media_actions = 0x7f09040b;

  public static final @IdRes int menu_crop = 0x7f09040c;

  public static final @IdRes int menu_loader = 0x7f09040d;

  public static final @IdRes int message = 0x7f09040e;

  public static final @IdRes int middle = 0x7f09040f;

  public static final @IdRes int min = 0x7f090410;

  public static final @IdRes int mini = 0x7f090412;

  public static final @IdRes int mixed = 0x7f090413;

  /**
   * mode
   */
  public static final @IdRes int mode_all = 0x7f090414;

  public static final @IdRes int mode_fix = 0x7f090415;

  public static final @IdRes int mode_only_current = 0x7f090416;

  public static final @IdRes int mon = 0x7f090417;

  public static final @IdRes int month = 0x7f090418;

  public static final @IdRes int month_grid = 0x7f090419;

  public static final @IdRes int month_navigation_bar = 0x7f09041a;

  public static final @IdRes int month_navigation_fragment_toggle = 0x7f09041b;

  public static final @IdRes int month_navigation_next = 0x7f09041c;

  public static final @IdRes int month_navigation_previous = 0x7f09041d;

  public static final @IdRes int month_title = 0x7f09041e;

  public static final @IdRes int motion_base = 0x7f09041f;

  public static final @IdRes int mtrl_calendar_day_selector_frame = 0x7f090421;

  public static final @IdRes int mtrl_calendar_days_of_week = 0x7f090422;

  public static final @IdRes int mtrl_calendar_frame = 0x7f090423;

  public static final @IdRes int mtrl_calendar_main_pane = 0x7f090424;

  public static final @IdRes int mtrl_calendar_months = 0x7f090425;

  public static final @IdRes int mtrl_calendar_selection_frame = 0x7f090426;

  public static final @IdRes int mtrl_calendar_text_input_frame = 0x7f090427;

  public static final @IdRes int mtrl_calendar_year_selector_frame = 0x7f090428;

  public static final @IdRes int mtrl_card_checked_layer_id = 0x7f090429;

  public static final @IdRes int mtrl_child_content_container = 0x7f09042a;

  public static final @IdRes int mtrl_internal_children_alpha_tag = 0x7f09042b;

  public static final @IdRes int mtrl_picker_fullscreen = 0x7f09042d;

  public static final @IdRes int mtrl_picker_header = 0x7f09042e;

  public static final @IdRes int mtrl_picker_header_selection_text = 0x7f09042f;

  public static final @IdRes int mtrl_picker_header_title_and_selection = 0x7f090430;

  public static final @IdRes int mtrl_picker_header_toggle = 0x7f090431;

  public static final @IdRes int mtrl_picker_text_input_date = 0x7f090432;

  public static final @IdRes int mtrl_picker_text_input_range_end = 0x7f090433;

  public static final @IdRes int mtrl_picker_text_input_range_start = 0x7f090434;

  public static final @IdRes int mtrl_picker_title_text = 0x7f090435;

  public static final @IdRes int multi_mode = 0x7f090437;

  public static final @IdRes int multiply = 0x7f090438;

  public static final @IdRes int mz_banner_item_tag = 0x7f090439;

  public static final @IdRes int mzbanner_vp = 0x7f09043a;

  public static final @IdRes int navigation_header_container = 0x7f09043f;

  public static final @IdRes int never = 0x7f090440;

  public static final @IdRes int none = 0x7f090442;

  public static final @IdRes int normal = 0x7f090443;

  public static final @IdRes int notification_background = 0x7f090444;

  public static final @IdRes int notification_main_column = 0x7f090445;

  public static final @IdRes int notification_main_column_container = 0x7f090446;

  public static final @IdRes int np_numberpicker_input = 0x7f09044a;

  public static final @IdRes int off = 0x7f090458;

  public static final @IdRes int on = 0x7f090459;

  public static final @IdRes int onAttachStateChangeListener = 0x7f09045a;

  public static final @IdRes int onDateChanged = 0x7f09045b;

  public static final @IdRes int only_month_view = 0x7f09045d;

  public static final @IdRes int only_week_view = 0x7f09045e;

  public static final @IdRes int options1 = 0x7f09045f;

  public static final @IdRes int options2 = 0x7f090460;

  public static final @IdRes int options3 = 0x7f090461;

  public static final @IdRes int optionspicker = 0x7f090462;

  public static final @IdRes int outline = 0x7f090463;

  public static final @IdRes int outmost_container = 0x7f090464;

  public static final @IdRes int packed = 0x7f090466;

  public static final @IdRes int paddingLayer = 0x7f090467;

  public static final @IdRes int parallax = 0x7f090468;

  public static final @IdRes int parent = 0x7f090469;

  public static final @IdRes int parentPanel = 0x7f09046a;

  public static final @IdRes int parentRelative = 0x7f09046b;

  public static final @IdRes int parent_bottomPopupContainer = 0x7f09046c;

  public static final @IdRes int parent_matrix = 0x7f09046d;

  public static final @IdRes int password_toggle = 0x7f09046e;

  public static final @IdRes int past_minute_unit = 0x7f09046f;

  public static final @IdRes int past_minute_value = 0x7f090470;

  public static final @IdRes int path = 0x7f090471;

  public static final @IdRes int pathRelative = 0x7f090472;

  public static final @IdRes int pb_heart_burning1 = 0x7f090475;

  public static final @IdRes int pb_heart_endurance1 = 0x7f090477;

  public static final @IdRes int pb_heart_limit1 = 0x7f090479;

  public static final @IdRes int pb_heart_oxygen1 = 0x7f09047b;

  public static final @IdRes int pb_heart_warm1 = 0x7f09047d;

  public static final @IdRes int pb_webview_read = 0x7f090484;

  public static final @IdRes int percent = 0x7f090489;

  public static final @IdRes int pin = 0x7f09048a;

  /**
   * point_view_01_view, point_view_02_view and point_view_03_view are consecutive: 0x7f09048b,
   * 0x7f09048c and 0x7f09048d. That adjacency comes only from the order of the names, so adding a
   * name that sorts between them would break any arithmetic built on it.
   */
  public static final @IdRes int point_view_01_view = 0x7f09048b;

  public static final @IdRes int point_view_02_view = 0x7f09048c;

  public static final @IdRes int point_view_03_view = 0x7f09048d;

  public static final @IdRes int position = 0x7f090494;

  public static final @IdRes int postLayout = 0x7f090495;

  public static final @IdRes int progress = 0x7f090499;

  public static final @IdRes int progress_circular = 0x7f09049a;

  public static final @IdRes int progress_horizontal = 0x7f09049b;

  public static final @IdRes int radio = 0x7f09049d;

  public static final @IdRes int range_mode = 0x7f09049e;

  public static final @IdRes int rcv_filter = 0x7f0904af;

  public static final @IdRes int rcv_jump_progress = 0x7f0904b0;

  public static final @IdRes int rcv_medal_list = 0x7f0904b2;

  public static final @IdRes int rcv_trend_list = 0x7f0904b8;

  public static final @IdRes int rectangles = 0x7f0904c7;

  public static final @IdRes int recyclerView = 0x7f0904c8;

  /**
   * 规律睡眠,天数
   */
  public static final @IdRes int regular_sleep_day_num = 0x7f0904d1;

  public static final @IdRes int regular_sleep_last_week_tv = 0x7f0904d3;

  public static final @IdRes int regular_weight_day_num = 0x7f0904d4;

  public static final @IdRes int regular_weight_last_week_tv = 0x7f0904d5;

  public static final @IdRes int removeItem = 0x7f0904d6;

  public static final @IdRes int resource_title = 0x7f0904d7;

  public static final @IdRes int resource_type = 0x7f0904d8;

  public static final @IdRes int resourceview_layout = 0x7f0904d9;

  public static final @IdRes int resourceview_parent = 0x7f0904da;

  public static final @IdRes int retry_button = 0x7f0904dc;

  public static final @IdRes int reverseSawtooth = 0x7f0904de;

  public static final @IdRes int right = 0x7f0904e0;

  public static final @IdRes int rightBottom = 0x7f0904e1;

  public static final @IdRes int rightCenter = 0x7f0904e2;

  public static final @IdRes int rightTop = 0x7f0904e4;

  public static final @IdRes int right_icon = 0x7f0904e5;

  public static final @IdRes int right_side = 0x7f0904e6;

  public static final @IdRes int rl_fun_desc_list = 0x7f090504;

  public static final @IdRes int rl_jump_demo_heart_tips = 0x7f09050e;

  public static final @IdRes int rl_pickerview_down = 0x7f090516;

  public static final @IdRes int rl_pickerview_tittle = 0x7f090517;

  public static final @IdRes int rl_share_popup_tittle = 0x7f09051d;

  public static final @IdRes int rl_trend_detail_monthly_content = 0x7f09051f;

  public static final @IdRes int rl_trend_detail_weekly_content = 0x7f090520;

  public static final @IdRes int rl_ucrop_tittle = 0x7f090521;

  /**
   * root (0x7f09052c), root_view (0x7f09052d), layout_root (0x7f09033d) and share_view_root
   * (0x7f090587) are separate values. Nothing here lets one stand for another.
   */
  public static final @IdRes int root = 0x7f09052c;

  public static final @IdRes int root_view = 0x7f09052d;

  public static final @IdRes int rotate_scroll_wheel = 0x7f09052e;

  public static final @IdRes int round_progress_view_img = 0x7f09052f;

  public static final @IdRes int round_progress_view_text = 0x7f090530;

  public static final @IdRes int rounded = 0x7f090531;

  public static final @IdRes int rv_topbar = 0x7f09053a;

  public static final @IdRes int sat = 0x7f09053b;

  public static final @IdRes int satellite = 0x7f09053c;

  public static final @IdRes int save_non_transition_alpha = 0x7f09053d;

  public static final @IdRes int save_overlay_view = 0x7f09053e;

  public static final @IdRes int sawtooth = 0x7f09053f;

  /**
   * Case-only twin of Scale (0x7f090016). The two values are 0x535 apart and cannot be used
   * interchangeably.
   */
  public static final @IdRes int scale = 0x7f09054b;

  public static final @IdRes int scale_scroll_wheel = 0x7f09054c;

  public static final @IdRes int screen = 0x7f09054d;

  public static final @IdRes int scrollIndicatorDown = 0x7f09054f;

  public static final @IdRes int scrollIndicatorUp = 0x7f090550;

  public static final @IdRes int scrollView = 0x7f090551;

  public static final @IdRes int scrollable = 0x7f090552;

  public static final @IdRes int scrollingIndicator = 0x7f090553;

  public static final @IdRes int scrollingIndicatorParent = 0x7f090554;

  public static final @IdRes int sd_bottom_item_dialog_view_line = 0x7f090555;

  public static final @IdRes int sd_iv_left = 0x7f090556;

  public static final @IdRes int sd_iv_right = 0x7f090557;

  public static final @IdRes int sd_ll_center = 0x7f090558;

  public static final @IdRes int sd_rl_left = 0x7f090559;

  public static final @IdRes int sd_rl_right = 0x7f09055a;

  public static final @IdRes int sd_rl_title_bar_height = 0x7f09055b;

  public static final @IdRes int sd_tv_left = 0x7f09055c;

  public static final @IdRes int sd_tv_right = 0x7f09055d;

  public static final @IdRes int sd_tv_sub_title = 0x7f09055e;

  public static final @IdRes int sd_tv_title = 0x7f09055f;

  public static final @IdRes int search_badge = 0x7f090560;

  public static final @IdRes int search_bar = 0x7f090561;

  public static final @IdRes int search_button = 0x7f090562;

  public static final @IdRes int search_close_btn = 0x7f090563;

  public static final @IdRes int search_edit_frame = 0x7f090564;

  public static final @IdRes int search_go_btn = 0x7f090565;

  public static final @IdRes int search_mag_icon = 0x7f090566;

  public static final @IdRes int search_plate = 0x7f090567;

  public static final @IdRes int search_src_text = 0x7f090568;

  public static final @IdRes int search_voice_btn = 0x7f090569;

  public static final @IdRes int second = 0x7f09056a;

  public static final @IdRes int selectLayout = 0x7f09056c;

  public static final @IdRes int select_dialog_listview = 0x7f09056d;

  public static final @IdRes int selected = 0x7f09056e;

  public static final @IdRes int selectedTextAlignCenter = 0x7f09056f;

  public static final @IdRes int selectedTextAlignLeft = 0x7f090570;

  public static final @IdRes int selectedTextAlignRight = 0x7f090571;

  public static final @IdRes int sessionclock = 0x7f090573;

  public static final @IdRes int share_bg_img = 0x7f090575;

  public static final @IdRes int share_edit_content = 0x7f090576;

  public static final @IdRes int share_image = 0x7f090577;

  public static final @IdRes int share_layout = 0x7f090578;

  public static final @IdRes int share_view_logo = 0x7f090586;

  public static final @IdRes int share_view_root = 0x7f090587;

  public static final @IdRes int share_view_time = 0x7f090588;

  public static final @IdRes int share_view_top = 0x7f090589;

  public static final @IdRes int share_view_typename = 0x7f09058a;

  public static final @IdRes int shortcut = 0x7f09058b;

  public static final @IdRes int showContent = 0x7f09058c;

  public static final @IdRes int showCustom = 0x7f09058d;

  public static final @IdRes int showEmpty = 0x7f09058e;

  public static final @IdRes int showError = 0x7f09058f;

  public static final @IdRes int showHome = 0x7f090590;

  public static final @IdRes int showLoading = 0x7f090591;

  public static final @IdRes int showTitle = 0x7f090592;

  public static final @IdRes int shrink = 0x7f090596;

  public static final @IdRes int sin = 0x7f09059a;

  public static final @IdRes int single_mode = 0x7f09059b;

  public static final @IdRes int siq_action_button = 0x7f09059c;

  public static final @IdRes int siq_action_layout = 0x7f09059d;

  public static final @IdRes int siq_action_parent = 0x7f09059e;

  public static final @IdRes int siq_advertise_badge_content = 0x7f09059f;

  public static final @IdRes int siq_advertise_badge_image = 0x7f0905a0;

  public static final @IdRes int siq_advertise_badge_layout = 0x7f0905a1;

  public static final @IdRes int siq_advertise_badge_parent = 0x7f0905a2;

  public static final @IdRes int siq_article_base_frame = 0x7f0905a3;

  public static final @IdRes int siq_article_bottom_view = 0x7f0905a4;

  public static final @IdRes int siq_article_bottom_view_shadow = 0x7f0905a5;

  public static final @IdRes int siq_article_content_parent = 0x7f0905a6;

  public static final @IdRes int siq_article_icon = 0x7f0905a7;

  public static final @IdRes int siq_article_likes = 0x7f0905a8;

  public static final @IdRes int siq_article_name = 0x7f0905a9;

  public static final @IdRes int siq_article_parent = 0x7f0905aa;

  public static final @IdRes int siq_article_separatorview = 0x7f0905ab;

  public static final @IdRes int siq_article_views = 0x7f0905ac;

  public static final @IdRes int siq_article_webview = 0x7f0905ad;

  public static final @IdRes int siq_articles_count = 0x7f0905ae;

  public static final @IdRes int siq_articles_emptystate = 0x7f0905af;

  public static final @IdRes int siq_articles_framelayout = 0x7f0905b0;

  public static final @IdRes int siq_articles_holder = 0x7f0905b1;

  public static final @IdRes int siq_articles_likes_icon = 0x7f0905b2;

  public static final @IdRes int siq_articles_nav_icon = 0x7f0905b3;

  public static final @IdRes int siq_articles_progress = 0x7f0905b4;

  public static final @IdRes int siq_articles_toolbar = 0x7f0905b5;

  public static final @IdRes int siq_articles_view = 0x7f0905b6;

  public static final @IdRes int siq_att_action_icon = 0x7f0905b7;

  public static final @IdRes int siq_att_comment = 0x7f0905b8;

  public static final @IdRes int siq_att_download_button = 0x7f0905b9;

  public static final @IdRes int siq_att_download_parent = 0x7f0905ba;

  public static final @IdRes int siq_att_file_dot_separator = 0x7f0905bb;

  public static final @IdRes int siq_att_file_ext = 0x7f0905bc;

  public static final @IdRes int siq_att_icon = 0x7f0905bd;

  public static final @IdRes int siq_att_icon_parent = 0x7f0905be;

  public static final @IdRes int siq_att_name = 0x7f0905bf;

  public static final @IdRes int siq_att_progressbar = 0x7f0905c0;

  public static final @IdRes int siq_att_size = 0x7f0905c1;

  public static final @IdRes int siq_attachment_detail_layout = 0x7f0905c2;

  public static final @IdRes int siq_attachment_detail_parent = 0x7f0905c3;

  public static final @IdRes int siq_attachment_detail_text = 0x7f0905c4;

  public static final @IdRes int siq_attachment_dialog_image = 0x7f0905c5;

  public static final @IdRes int siq_attachment_dialog_text = 0x7f0905c6;

  public static final @IdRes int siq_attachment_icon = 0x7f0905c7;

  public static final @IdRes int siq_audio_action_icon = 0x7f0905c8;

  public static final @IdRes int siq_audio_cancel_icon = 0x7f0905c9;

  public static final @IdRes int siq_audio_download_parent = 0x7f0905ca;

  public static final @IdRes int siq_audio_download_progress_parent = 0x7f0905cb;

  public static final @IdRes int siq_audio_duration = 0x7f0905cc;

  public static final @IdRes int siq_audio_duration_parent = 0x7f0905cd;

  public static final @IdRes int siq_audio_input = 0x7f0905ce;

  public static final @IdRes int siq_audio_progressbar = 0x7f0905cf;

  public static final @IdRes int siq_audio_seekbar = 0x7f0905d0;

  public static final @IdRes int siq_audio_seekbar_parent = 0x7f0905d1;

  public static final @IdRes int siq_audioparent = 0x7f0905d2;

  public static final @IdRes int siq_bg_card_view = 0x7f0905d3;

  public static final @IdRes int siq_bottom_layout = 0x7f0905d4;

  public static final @IdRes int siq_bottom_layout_separator = 0x7f0905d5;

  public static final @IdRes int siq_calender_from_date_parent = 0x7f0905d6;

  public static final @IdRes int siq_calender_from_time_parent = 0x7f0905d7;

  public static final @IdRes int siq_calender_to_date_parent = 0x7f0905d8;

  public static final @IdRes int siq_calender_to_time_parent = 0x7f0905d9;

  public static final @IdRes int siq_calender_tz_parent = 0x7f0905da;

  public static final @IdRes int siq_campaign_checkbox = 0x7f0905db;

  public static final @IdRes int siq_campaign_input_parent = 0x7f0905dc;

  public static final @IdRes int siq_campaign_text = 0x7f0905dd;

  public static final @IdRes int siq_category_view = 0x7f0905de;

  public static final @IdRes int siq_chat_card_action_label = 0x7f0905df;

  public static final @IdRes int siq_chat_card_action_progressbar = 0x7f0905e0;

  public static final @IdRes int siq_chat_card_actions_divider = 0x7f0905e1;

  public static final @IdRes int siq_chat_card_actions_list = 0x7f0905e2;

  public static final @IdRes int siq_chat_card_actions_parent = 0x7f0905e3;

  public static final @IdRes int siq_chat_card_article_image = 0x7f0905e4;

  public static final @IdRes int siq_chat_card_article_item_parent = 0x7f0905e5;

  public static final @IdRes int siq_chat_card_article_name = 0x7f0905e6;

  public static final @IdRes int siq_chat_card_articles_list = 0x7f0905e7;

  public static final @IdRes int siq_chat_card_articles_list_parent = 0x7f0905e8;

  public static final @IdRes int siq_chat_card_articles_parent = 0x7f0905e9;

  public static final @IdRes int siq_chat_card_articles_title = 0x7f0905ea;

  public static final @IdRes int siq_chat_card_bot_skip_layout = 0x7f0905eb;

  public static final @IdRes int siq_chat_card_button = 0x7f0905ec;

  public static final @IdRes int siq_chat_card_button_icon = 0x7f0905ed;

  public static final @IdRes int siq_chat_card_button_text = 0x7f0905ee;

  public static final @IdRes int siq_chat_card_description = 0x7f0905ef;

  public static final @IdRes int siq_chat_card_description_text_parent = 0x7f0905f0;

  public static final @IdRes int siq_chat_card_dislike_icon = 0x7f0905f1;

  public static final @IdRes int siq_chat_card_dislike_parent = 0x7f0905f2;

  public static final @IdRes int siq_chat_card_dislike_text = 0x7f0905f3;

  public static final @IdRes int siq_chat_card_dropdown_button = 0x7f0905f4;

  public static final @IdRes int siq_chat_card_dropdown_button_parent = 0x7f0905f5;

  public static final @IdRes int siq_chat_card_dropdown_edittext = 0x7f0905f6;

  public static final @IdRes int siq_chat_card_dropdown_parent = 0x7f0905f7;

  public static final @IdRes int siq_chat_card_happiness_parent = 0x7f0905f8;

  public static final @IdRes int siq_chat_card_image = 0x7f0905f9;

  public static final @IdRes int siq_chat_card_image_progressBar = 0x7f0905fa;

  public static final @IdRes int siq_chat_card_images_list = 0x7f0905fb;

  public static final @IdRes int siq_chat_card_images_list_layout = 0x7f0905fc;

  public static final @IdRes int siq_chat_card_images_list_parent = 0x7f0905fd;

  public static final @IdRes int siq_chat_card_images_parent = 0x7f0905fe;

  public static final @IdRes int siq_chat_card_images_recyclerview_parent = 0x7f0905ff;

  public static final @IdRes int siq_chat_card_input_ccode = 0x7f090600;

  public static final @IdRes int siq_chat_card_input_ccode_text = 0x7f090601;

  public static final @IdRes int siq_chat_card_input_email_edittext = 0x7f090602;

  public static final @IdRes int siq_chat_card_input_email_parent = 0x7f090603;

  public static final @IdRes int siq_chat_card_input_errorview = 0x7f090604;

  public static final @IdRes int siq_chat_card_input_name_edittext = 0x7f090605;

  public static final @IdRes int siq_chat_card_input_name_parent = 0x7f090606;

  public static final @IdRes int siq_chat_card_input_password_edittext = 0x7f090607;

  public static final @IdRes int siq_chat_card_input_password_parent = 0x7f090608;

  public static final @IdRes int siq_chat_card_input_password_visibilityIcon = 0x7f090609;

  public static final @IdRes int siq_chat_card_input_password_visibilityLayout = 0x7f09060a;

  public static final @IdRes int siq_chat_card_input_phone_countries = 0x7f09060b;

  public static final @IdRes int siq_chat_card_input_phone_countries_search = 0x7f09060c;

  public static final @IdRes int siq_chat_card_input_phone_edittext = 0x7f09060d;

  public static final @IdRes int siq_chat_card_input_phone_parent = 0x7f09060e;

  public static final @IdRes int siq_chat_card_input_send_button = 0x7f09060f;

  public static final @IdRes int siq_chat_card_input_send_button_icon = 0x7f090610;

  public static final @IdRes int siq_chat_card_input_url_edittext = 0x7f090611;

  public static final @IdRes int siq_chat_card_input_url_parent = 0x7f090612;

  /**
   * The five siq_chat_card_level fields come in icon, parent, text triples in that order. So
   * levelN_icon is 0x7f090613 + 3(N−1), its parent is one above and its text two above. For N = 4
   * that gives 0x7f09061c, 0x7f09061d and 0x7f09061e, matching the declarations below.
   */
  public static final @IdRes int siq_chat_card_level1_icon = 0x7f090613;

  public static final @IdRes int siq_chat_card_level1_parent = 0x7f090614;

  public static final @IdRes int siq_chat_card_level1_text = 0x7f090615;

  public static final @IdRes int siq_chat_card_level2_icon = 0x7f090616;

  public static final @IdRes int siq_chat_card_level2_parent = 0x7f090617;

  public static final @IdRes int siq_chat_card_level2_text = 0x7f090618;

  public static final @IdRes int siq_chat_card_level3_icon = 0x7f090619;

  public static final @IdRes int siq_chat_card_level3_parent = 0x7f09061a;

  public static final @IdRes int siq_chat_card_level3_text = 0x7f09061b;

  public static final @IdRes int siq_chat_card_level4_icon = 0x7f09061c;

  public static final @IdRes int siq_chat_card_level4_parent = 0x7f09061d;

  public static final @IdRes int siq_chat_card_level4_text = 0x7f09061e;

  public static final @IdRes int siq_chat_card_level5_icon = 0x7f09061f;

  public static final @IdRes int siq_chat_card_level5_parent = 0x7f090620;

  /**
   * Last of the level triples. 0x7f090621 is 0x7f090613 + 3·4 + 2, which closes the 15-value run
   * that began at level1_icon.
   */
  public static final @IdRes int siq_chat_card_level5_text = 0x7f090621;

  public static final @IdRes int siq_chat_card_like_icon = 0x7f090622;

  public static final @IdRes int siq_chat_card_like_parent = 0x7f090623;

  public static final @IdRes int siq_chat_card_like_rating_parent = 0x7f090624;

  public static final @IdRes int siq_chat_card_like_text = 0x7f090625;

  public static final @IdRes int siq_chat_card_link_divider = 0x7f090626;

  public static final @IdRes int siq_chat_card_link_image = 0x7f090627;

  public static final @IdRes int siq_chat_card_link_parent = 0x7f090628;

  public static final @IdRes int siq_chat_card_link_text = 0x7f090629;

  public static final @IdRes int siq_chat_card_links_actionlist = 0x7f09062a;

  public static final @IdRes int siq_chat_card_links_actionlist_layout = 0x7f09062b;

  public static final @IdRes int siq_chat_card_links_actionlist_parent = 0x7f09062c;

  public static final @IdRes int siq_chat_card_links_list = 0x7f09062d;

  public static final @IdRes int siq_chat_card_options = 0x7f09062e;

  public static final @IdRes int siq_chat_card_slider_indicator = 0x7f09062f;

  public static final @IdRes int siq_chat_card_slider_indicator_text = 0x7f090630;

  public static final @IdRes int siq_chat_card_slider_parent = 0x7f090631;

  public static final @IdRes int siq_chat_card_star_parent = 0x7f090632;

  public static final @IdRes int siq_chat_card_subtitle_text = 0x7f090633;

  public static final @IdRes int siq_chat_card_text = 0x7f090634;

  public static final @IdRes int siq_chat_card_text_parent = 0x7f090635;

  public static final @IdRes int siq_chat_card_title_text = 0x7f090636;

  public static final @IdRes int siq_chat_card_type_articles = 0x7f090637;

  public static final @IdRes int siq_chat_card_type_calendar = 0x7f090638;

  public static final @IdRes int siq_chat_card_type_dropdown = 0x7f090639;

  public static final @IdRes int siq_chat_card_type_image = 0x7f09063a;

  public static final @IdRes int siq_chat_card_type_image_layout = 0x7f09063b;

  public static final @IdRes int siq_chat_card_type_image_parent = 0x7f09063c;

  public static final @IdRes int siq_chat_card_type_input_email = 0x7f09063d;

  public static final @IdRes int siq_chat_card_type_input_name = 0x7f09063e;

  public static final @IdRes int siq_chat_card_type_input_password = 0x7f09063f;

  public static final @IdRes int siq_chat_card_type_input_phone = 0x7f090640;

  public static final @IdRes int siq_chat_card_type_input_url = 0x7f090641;

  public static final @IdRes int siq_chat_card_type_links = 0x7f090642;

  public static final @IdRes int siq_chat_card_type_links_layout = 0x7f090643;

  public static final @IdRes int siq_chat_card_type_location = 0x7f090644;

  public static final @IdRes int siq_chat_card_type_multiple_product_layout = 0x7f090645;

  public static final @IdRes int siq_chat_card_type_multiple_product_parent = 0x7f090646;

  public static final @IdRes int siq_chat_card_type_phrases = 0x7f090647;

  public static final @IdRes int siq_chat_card_type_rating_happy = 0x7f090648;

  public static final @IdRes int siq_chat_card_type_rating_like = 0x7f090649;

  public static final @IdRes int siq_chat_card_type_rating_star = 0x7f09064a;

  public static final @IdRes int siq_chat_card_type_selection = 0x7f09064b;

  public static final @IdRes int siq_chat_card_type_single_product = 0x7f09064c;

  public static final @IdRes int siq_chat_card_type_slider = 0x7f09064d;

  public static final @IdRes int siq_chat_card_type_timeslots = 0x7f09064e;

  public static final @IdRes int siq_chat_feedback_edittext = 0x7f09064f;

  public static final @IdRes int siq_chat_feedback_heading = 0x7f090650;

  public static final @IdRes int siq_chat_feedback_input_layout = 0x7f090651;

  public static final @IdRes int siq_chat_feedback_layout = 0x7f090652;

  public static final @IdRes int siq_chat_feedback_parent = 0x7f090653;

  public static final @IdRes int siq_chat_feedback_submit = 0x7f090654;

  public static final @IdRes int siq_chat_feedback_submit_text = 0x7f090655;

  public static final @IdRes int siq_chat_layout = 0x7f090656;

  public static final @IdRes int siq_chat_progress = 0x7f090657;

  public static final @IdRes int siq_chat_rating_skip = 0x7f090658;

  public static final @IdRes int siq_chat_rating_skip_layout = 0x7f090659;

  public static final @IdRes int siq_chat_rating_skip_text = 0x7f09065a;

  public static final @IdRes int siq_chatimagesview_toolbar = 0x7f09065b;

  public static final @IdRes int siq_chatmessages_parentview = 0x7f09065c;

  public static final @IdRes int siq_chatmessagesrecylerview = 0x7f09065d;

  public static final @IdRes int siq_conversation_badge = 0x7f09065e;

  public static final @IdRes int siq_conversation_emptystate = 0x7f09065f;

  public static final @IdRes int siq_conversation_image_parent = 0x7f090660;

  public static final @IdRes int siq_conversation_imageview = 0x7f090661;

  public static final @IdRes int siq_conversation_progressbar = 0x7f090662;

  public static final @IdRes int siq_conversation_status = 0x7f090663;

  public static final @IdRes int siq_conversation_subtext = 0x7f090664;

  public static final @IdRes int siq_conversation_time = 0x7f090665;

  public static final @IdRes int siq_conversation_time_parent = 0x7f090666;

  public static final @IdRes int siq_conversation_title = 0x7f090667;

  public static final @IdRes int siq_conversation_view = 0x7f090668;

  public static final @IdRes int siq_conversationlist_parent = 0x7f090669;

  public static final @IdRes int siq_copy_imageview = 0x7f09066a;

  public static final @IdRes int siq_copy_layout = 0x7f09066b;

  public static final @IdRes int siq_copy_textview = 0x7f09066c;

  public static final @IdRes int siq_countries_name = 0x7f09066d;

  public static final @IdRes int siq_countries_parent = 0x7f09066e;

  public static final @IdRes int siq_delete_imageview = 0x7f09066f;

  public static final @IdRes int siq_delete_layout = 0x7f090670;

  public static final @IdRes int siq_delete_textview = 0x7f090671;

  public static final @IdRes int siq_dept_bottomsheet = 0x7f090672;

  public static final @IdRes int siq_dept_dropdown_icon = 0x7f090673;

  public static final @IdRes int siq_dept_icon = 0x7f090674;

  public static final @IdRes int siq_dept_input_error = 0x7f090675;

  public static final @IdRes int siq_dept_input_parent = 0x7f090676;

  public static final @IdRes int siq_dept_label = 0x7f090677;

  public static final @IdRes int siq_dept_label_mandatory = 0x7f090678;

  public static final @IdRes int siq_dept_name = 0x7f090679;

  public static final @IdRes int siq_dept_parent = 0x7f09067a;

  public static final @IdRes int siq_dept_status = 0x7f09067b;

  public static final @IdRes int siq_dept_suggestion_card_parent = 0x7f09067c;

  public static final @IdRes int siq_dept_suggestion_parent = 0x7f09067d;

  public static final @IdRes int siq_dept_suggestion_status = 0x7f09067e;

  public static final @IdRes int siq_dept_suggestion_text = 0x7f09067f;

  public static final @IdRes int siq_dept_suggestion_view = 0x7f090680;

  public static final @IdRes int siq_dept_text = 0x7f090681;

  public static final @IdRes int siq_dept_text_parent = 0x7f090682;

  public static final @IdRes int siq_dialog_dropdown_cancel = 0x7f090683;

  public static final @IdRes int siq_dialog_dropdown_parent = 0x7f090684;

  public static final @IdRes int siq_dialog_dropdown_recyclerview = 0x7f090685;

  public static final @IdRes int siq_dialog_dropdown_recyclerview_parent = 0x7f090686;

  public static final @IdRes int siq_dialog_dropdown_searchview = 0x7f090687;

  public static final @IdRes int siq_dialog_dropdown_searchview_parent = 0x7f090688;

  public static final @IdRes int siq_dialog_dropdown_separatorview = 0x7f090689;

  public static final @IdRes int siq_dialog_dropdown_separatorview_bottom = 0x7f09068a;

  public static final @IdRes int siq_dialog_dropdown_submit = 0x7f09068b;

  public static final @IdRes int siq_dialog_dropdown_submit_parent = 0x7f09068c;

  public static final @IdRes int siq_dialog_textview = 0x7f09068d;

  public static final @IdRes int siq_dialog_toolbar = 0x7f09068e;

  public static final @IdRes int siq_dialog_tz_nav = 0x7f09068f;

  public static final @IdRes int siq_dislike_icon = 0x7f090690;

  public static final @IdRes int siq_dislike_icon_selected = 0x7f090691;

  public static final @IdRes int siq_dislike_layout = 0x7f090692;

  public static final @IdRes int siq_dislike_text = 0x7f090693;

  public static final @IdRes int siq_dropdown_checkbox = 0x7f090694;

  public static final @IdRes int siq_dropdown_chipview = 0x7f090695;

  public static final @IdRes int siq_dropdown_chipview_icon = 0x7f090696;

  public static final @IdRes int siq_dropdown_chipview_layout = 0x7f090697;

  public static final @IdRes int siq_dropdown_chipview_parent = 0x7f090698;

  public static final @IdRes int siq_dropdown_chipview_text = 0x7f090699;

  public static final @IdRes int siq_dropdown_emptyview_text = 0x7f09069a;

  public static final @IdRes int siq_dropdown_flowlayout = 0x7f09069b;

  public static final @IdRes int siq_dropdown_item_parent = 0x7f09069c;

  public static final @IdRes int siq_dropdown_label_name = 0x7f09069d;

  public static final @IdRes int siq_email_input_error = 0x7f09069e;

  public static final @IdRes int siq_email_input_parent = 0x7f09069f;

  public static final @IdRes int siq_email_label = 0x7f0906a0;

  public static final @IdRes int siq_email_label_mandatory = 0x7f0906a1;

  public static final @IdRes int siq_email_text = 0x7f0906a2;

  public static final @IdRes int siq_email_text_parent = 0x7f0906a3;

  public static final @IdRes int siq_empty_state_button_icon = 0x7f0906a4;

  public static final @IdRes int siq_empty_state_icon = 0x7f0906a5;

  public static final @IdRes int siq_empty_state_startchat = 0x7f0906a6;

  public static final @IdRes int siq_empty_state_startchat_layout = 0x7f0906a7;

  public static final @IdRes int siq_empty_state_text = 0x7f0906a8;

  public static final @IdRes int siq_fab_badge = 0x7f0906a9;

  public static final @IdRes int siq_fab_icon = 0x7f0906aa;

  public static final @IdRes int siq_fab_layout = 0x7f0906ab;

  public static final @IdRes int siq_fab_parent = 0x7f0906ac;

  public static final @IdRes int siq_feedback_button = 0x7f0906ad;

  public static final @IdRes int siq_feedback_button_parent = 0x7f0906ae;

  public static final @IdRes int siq_feedback_button_text = 0x7f0906af;

  public static final @IdRes int siq_fileparent = 0x7f0906b0;

  public static final @IdRes int siq_form_campaign = 0x7f0906b1;

  public static final @IdRes int siq_form_dept = 0x7f0906b2;

  public static final @IdRes int siq_form_email = 0x7f0906b3;

  public static final @IdRes int siq_form_layout = 0x7f0906b4;

  public static final @IdRes int siq_form_msg = 0x7f0906b5;

  public static final @IdRes int siq_form_name = 0x7f0906b6;

  public static final @IdRes int siq_form_phone = 0x7f0906b7;

  public static final @IdRes int siq_from_date = 0x7f0906b8;

  public static final @IdRes int siq_from_date_title = 0x7f0906b9;

  public static final @IdRes int siq_from_time = 0x7f0906ba;

  public static final @IdRes int siq_from_time_title = 0x7f0906bb;

  public static final @IdRes int siq_imagepager = 0x7f0906bc;

  public static final @IdRes int siq_imageparent = 0x7f0906bd;

  public static final @IdRes int siq_imagepreview = 0x7f0906be;

  public static final @IdRes int siq_imagepreview_send_icon = 0x7f0906bf;

  public static final @IdRes int siq_imagepreview_send_layout = 0x7f0906c0;

  public static final @IdRes int siq_imagesender = 0x7f0906c1;

  public static final @IdRes int siq_imagesenttime = 0x7f0906c2;

  public static final @IdRes int siq_img_comment = 0x7f0906c3;

  public static final @IdRes int siq_img_progressbar = 0x7f0906c4;

  public static final @IdRes int siq_imgactionimage = 0x7f0906c5;

  public static final @IdRes int siq_imgactionview = 0x7f0906c6;

  public static final @IdRes int siq_imgpreview_back = 0x7f0906c7;

  public static final @IdRes int siq_imgpreview_title = 0x7f0906c8;

  public static final @IdRes int siq_imgpreview_top = 0x7f0906c9;

  public static final @IdRes int siq_info_msg = 0x7f0906ca;

  public static final @IdRes int siq_infoview_parent = 0x7f0906cb;

  public static final @IdRes int siq_launcher_badge = 0x7f0906cc;

  public static final @IdRes int siq_launcher_image = 0x7f0906cd;

  public static final @IdRes int siq_launcher_layout = 0x7f0906ce;

  public static final @IdRes int siq_like_icon = 0x7f0906cf;

  public static final @IdRes int siq_like_icon_selected = 0x7f0906d0;

  public static final @IdRes int siq_like_layout = 0x7f0906d1;

  public static final @IdRes int siq_like_text = 0x7f0906d2;

  public static final @IdRes int siq_line_break = 0x7f0906d3;

  public static final @IdRes int siq_links_holder = 0x7f0906d4;

  public static final @IdRes int siq_livechattoolbar = 0x7f0906d5;

  public static final @IdRes int siq_location_bottom_header = 0x7f0906d6;

  public static final @IdRes int siq_location_bottom_header_image = 0x7f0906d7;

  public static final @IdRes int siq_location_bottom_header_imagelayout = 0x7f0906d8;

  public static final @IdRes int siq_location_bottom_subtext = 0x7f0906d9;

  public static final @IdRes int siq_location_bottom_text = 0x7f0906da;

  public static final @IdRes int siq_location_bottomsheet = 0x7f0906db;

  public static final @IdRes int siq_location_bottomsheet_separator = 0x7f0906dc;

  public static final @IdRes int siq_location_image = 0x7f0906dd;

  public static final @IdRes int siq_location_sug_header = 0x7f0906de;

  public static final @IdRes int siq_location_sug_header_text = 0x7f0906df;

  public static final @IdRes int siq_location_sug_image = 0x7f0906e0;

  public static final @IdRes int siq_location_sug_image_layout = 0x7f0906e1;

  public static final @IdRes int siq_location_sug_place_address = 0x7f0906e2;

  public static final @IdRes int siq_location_sug_place_layout = 0x7f0906e3;

  public static final @IdRes int siq_location_sug_place_title = 0x7f0906e4;

  public static final @IdRes int siq_location_suggestions_list = 0x7f0906e5;

  public static final @IdRes int siq_location_text = 0x7f0906e6;

  public static final @IdRes int siq_log_button = 0x7f0906e7;

  public static final @IdRes int siq_log_button_parent = 0x7f0906e8;

  public static final @IdRes int siq_log_button_text = 0x7f0906e9;

  public static final @IdRes int siq_log_info = 0x7f0906ea;

  public static final @IdRes int siq_main_msg_layout = 0x7f0906eb;

  public static final @IdRes int siq_map_container = 0x7f0906ec;

  public static final @IdRes int siq_map_radius_icon = 0x7f0906ed;

  public static final @IdRes int siq_map_radius_parent = 0x7f0906ee;

  public static final @IdRes int siq_map_radius_text = 0x7f0906ef;

  public static final @IdRes int siq_message_status_failed = 0x7f0906f0;

  public static final @IdRes int siq_messages_progress = 0x7f0906f1;

  public static final @IdRes int siq_msg_att_img = 0x7f0906f2;

  public static final @IdRes int siq_msg_att_img_blur = 0x7f0906f3;

  public static final @IdRes int siq_msg_att_img_middleview = 0x7f0906f4;

  public static final @IdRes int siq_msg_att_view = 0x7f0906f5;

  public static final @IdRes int siq_msg_audio_view = 0x7f0906f6;

  public static final @IdRes int siq_msg_container = 0x7f0906f7;

  public static final @IdRes int siq_msg_feedback = 0x7f0906f8;

  public static final @IdRes int siq_msg_feedback_layout_parent = 0x7f0906f9;

  public static final @IdRes int siq_msg_img_view = 0x7f0906fa;

  public static final @IdRes int siq_msg_input = 0x7f0906fb;

  public static final @IdRes int siq_msg_input_error = 0x7f0906fc;

  public static final @IdRes int siq_msg_location = 0x7f0906fd;

  public static final @IdRes int siq_msg_location_bg = 0x7f0906fe;

  public static final @IdRes int siq_msg_log = 0x7f0906ff;

  public static final @IdRes int siq_msg_rating_count = 0x7f090700;

  public static final @IdRes int siq_msg_rating_icon = 0x7f090701;

  public static final @IdRes int siq_msg_rating_layout = 0x7f090702;

  public static final @IdRes int siq_msg_state_layout = 0x7f090703;

  public static final @IdRes int siq_msg_state_textview = 0x7f090704;

  public static final @IdRes int siq_msg_text = 0x7f090705;

  public static final @IdRes int siq_msg_text_parent = 0x7f090706;

  public static final @IdRes int siq_name_input_error = 0x7f090707;

  public static final @IdRes int siq_name_input_parent = 0x7f090708;

  public static final @IdRes int siq_name_label = 0x7f090709;

  public static final @IdRes int siq_name_label_mandatory = 0x7f09070a;

  public static final @IdRes int siq_name_text = 0x7f09070b;

  public static final @IdRes int siq_name_text_parent = 0x7f09070c;

  public static final @IdRes int siq_newmessage = 0x7f09070d;

  public static final @IdRes int siq_newmessagetext = 0x7f09070e;

  public static final @IdRes int siq_noInternet_layout = 0x7f09070f;

  public static final @IdRes int siq_noInternet_progressBar = 0x7f090710;

  public static final @IdRes int siq_offline_message = 0x7f090711;

  public static final @IdRes int siq_parent_layout = 0x7f090712;

  public static final @IdRes int siq_phone_input_error = 0x7f090713;

  public static final @IdRes int siq_phone_input_parent = 0x7f090714;

  public static final @IdRes int siq_phone_label = 0x7f090715;

  public static final @IdRes int siq_phone_label_mandatory = 0x7f090716;

  public static final @IdRes int siq_phone_text = 0x7f090717;

  public static final @IdRes int siq_phone_text_parent = 0x7f090718;

  public static final @IdRes int siq_phrases_flowlayout = 0x7f090719;

  public static final @IdRes int siq_rating_happy = 0x7f09071a;

  public static final @IdRes int siq_rating_happy_parent = 0x7f09071b;

  public static final @IdRes int siq_rating_happy_text = 0x7f09071c;

  public static final @IdRes int siq_rating_neutral = 0x7f09071d;

  public static final @IdRes int siq_rating_neutral_parent = 0x7f09071e;

  public static final @IdRes int siq_rating_neutral_text = 0x7f09071f;

  public static final @IdRes int siq_rating_parent = 0x7f090720;

  public static final @IdRes int siq_rating_sad = 0x7f090721;

  public static final @IdRes int siq_rating_sad_parent = 0x7f090722;

  public static final @IdRes int siq_rating_sad_text = 0x7f090723;

  public static final @IdRes int siq_recently_viewed = 0x7f090724;

  public static final @IdRes int siq_record_audio_anim_view = 0x7f090725;

  public static final @IdRes int siq_record_button = 0x7f090726;

  public static final @IdRes int siq_record_button_layout = 0x7f090727;

  public static final @IdRes int siq_record_cancel_swipe_icon = 0x7f090728;

  public static final @IdRes int siq_record_cancel_text = 0x7f090729;

  public static final @IdRes int siq_record_time_layout = 0x7f09072a;

  public static final @IdRes int siq_recording_icon = 0x7f09072b;

  public static final @IdRes int siq_recording_time = 0x7f09072c;

  public static final @IdRes int siq_reopen_button_layout = 0x7f09072d;

  public static final @IdRes int siq_reopen_button_text = 0x7f09072e;

  public static final @IdRes int siq_reopen_parent = 0x7f09072f;

  public static final @IdRes int siq_resend_imageview = 0x7f090730;

  public static final @IdRes int siq_resend_layout = 0x7f090731;

  public static final @IdRes int siq_resend_textview = 0x7f090732;

  public static final @IdRes int siq_screenshot_cancel = 0x7f090733;

  public static final @IdRes int siq_screenshot_cancel_icon = 0x7f090734;

  public static final @IdRes int siq_screenshot_parent = 0x7f090735;

  public static final @IdRes int siq_screenshot_take = 0x7f090736;

  public static final @IdRes int siq_screenshot_take_icon = 0x7f090737;

  public static final @IdRes int siq_search_article_title = 0x7f090738;

  public static final @IdRes int siq_search_empty_state = 0x7f090739;

  public static final @IdRes int siq_search_header = 0x7f09073a;

  public static final @IdRes int siq_search_item_list = 0x7f09073b;

  public static final @IdRes int siq_search_item_view = 0x7f09073c;

  public static final @IdRes int siq_search_progress = 0x7f09073d;

  public static final @IdRes int siq_search_title_layout = 0x7f09073e;

  public static final @IdRes int siq_searchtoolbar = 0x7f09073f;

  public static final @IdRes int siq_send_button = 0x7f090740;

  public static final @IdRes int siq_send_layout = 0x7f090741;

  public static final @IdRes int siq_sender_avatar = 0x7f090742;

  public static final @IdRes int siq_sender_name = 0x7f090743;

  public static final @IdRes int siq_sender_name_container = 0x7f090744;

  public static final @IdRes int siq_sender_time_container = 0x7f090745;

  public static final @IdRes int siq_siq_tabview = 0x7f090746;

  public static final @IdRes int siq_skip_parent = 0x7f090747;

  public static final @IdRes int siq_skip_text = 0x7f090748;

  public static final @IdRes int siq_skip_view = 0x7f090749;

  public static final @IdRes int siq_slidecancel_view = 0x7f09074a;

  public static final @IdRes int siq_slider_seekbar = 0x7f09074b;

  public static final @IdRes int siq_slider_seekbar_end = 0x7f09074c;

  public static final @IdRes int siq_slider_seekbar_start = 0x7f09074d;

  /**
   * siq_star_1 to siq_star_10 and their _parent fields interleave in text order: siq_star_1
   * 0x7f09074e, siq_star_10 0x7f09074f, siq_star_10_parent 0x7f090750, siq_star_1_parent
   * 0x7f090751, then siq_star_2 0x7f090752. From 2 to 9, each star is followed by its parent, so
   * siq_star_n is 0x7f090752 + 2(n−2). For n = 5 that is 0x7f090758. Stars 1 and 10 fall outside
   * that formula.
   */
  public static final @IdRes int siq_star_1 = 0x7f09074e;

  /**
   * Comes before siq_star_2 because "10" sorts before "2" as text. Code that walks the stars by
   * value meets 10 second, not last.
   */
  public static final @IdRes int siq_star_10 = 0x7f09074f;

  public static final @IdRes int siq_star_10_parent = 0x7f090750;

  /**
   * Three above siq_star_1 (0x7f09074e), not one, because siq_star_10 and siq_star_10_parent sort
   * between them.
   */
  public static final @IdRes int siq_star_1_parent = 0x7f090751;

  public static final @IdRes int siq_star_2 = 0x7f090752;

  public static final @IdRes int siq_star_2_parent = 0x7f090753;

  public static final @IdRes int siq_star_3 = 0x7f090754;

  public static final @IdRes int siq_star_3_parent = 0x7f090755;

  public static final @IdRes int siq_star_4 = 0x7f090756;

  public static final @IdRes int siq_star_4_parent = 0x7f090757;

  public static final @IdRes int siq_star_5 = 0x7f090758;

  public static final @IdRes int siq_star_5_parent = 0x7f090759;

  public static final @IdRes int siq_star_6 = 0x7f09075a;

  public static final @IdRes int siq_star_6_parent = 0x7f09075b;

  public static final @IdRes int siq_star_7 = 0x7f09075c;

  public static final @IdRes int siq_star_7_parent = 0x7f09075d;

  public static final @IdRes int siq_star_8 = 0x7f09075e;

  public static final @IdRes int siq_star_8_parent = 0x7f09075f;

  public static final @IdRes int siq_star_9 = 0x7f090760;

  /**
   * Last of the star group at 0x7f090761. It matches the formula 0x7f090752 + 2·7 + 1 for the
   * parent of star 9.
   */
  public static final @IdRes int siq_star_9_parent = 0x7f090761;

  public static final @IdRes int siq_submit = 0x7f090762;

  public static final @IdRes int siq_submit_button = 0x7f090763;

  public static final @IdRes int siq_submit_button_text = 0x7f090764;

  public static final @IdRes int siq_suggestion_flowlayout = 0x7f090765;

  public static final @IdRes int siq_suggestion_parent = 0x7f090766;

  public static final @IdRes int siq_suggestion_text = 0x7f090767;

  public static final @IdRes int siq_suggestion_view = 0x7f090768;

  public static final @IdRes int siq_suggestions_list = 0x7f090769;

  public static final @IdRes int siq_system_generated_indication_icon = 0x7f09076a;

  public static final @IdRes int siq_system_generated_indication_icon_layout = 0x7f09076b;

  public static final @IdRes int siq_tab_icon = 0x7f09076c;

  public static final @IdRes int siq_tab_parent = 0x7f09076d;

  public static final @IdRes int siq_tab_text = 0x7f09076e;

  public static final @IdRes int siq_text_file_input = 0x7f09076f;

  public static final @IdRes int siq_thanks_feedback = 0x7f090770;

  public static final @IdRes int siq_timer_layout = 0x7f090771;

  public static final @IdRes int siq_timerclocktext = 0x7f090772;

  public static final @IdRes int siq_timeslot_list = 0x7f090773;

  public static final @IdRes int siq_timeslot_parent = 0x7f090774;

  public static final @IdRes int siq_timeslot_slot_layout = 0x7f090775;

  public static final @IdRes int siq_timeslot_text = 0x7f090776;

  public static final @IdRes int siq_timeslot_title = 0x7f090777;

  public static final @IdRes int siq_timeslot_tz_parent = 0x7f090778;

  public static final @IdRes int siq_timeslot_view = 0x7f090779;

  public static final @IdRes int siq_timetextview = 0x7f09077a;

  public static final @IdRes int siq_timezone_list = 0x7f09077b;

  public static final @IdRes int siq_to_date = 0x7f09077c;

  public static final @IdRes int siq_to_date_title = 0x7f09077d;

  public static final @IdRes int siq_to_time = 0x7f09077e;

  public static final @IdRes int siq_to_time_title = 0x7f09077f;

  public static final @IdRes int siq_transfer_content = 0x7f090780;

  public static final @IdRes int siq_transfer_operator_layout = 0x7f090781;

  public static final @IdRes int siq_transfer_yes = 0x7f090782;

  public static final @IdRes int siq_transfer_yes_parent = 0x7f090783;

  public static final @IdRes int siq_transfer_yes_text = 0x7f090784;

  /**
   * The three typing-circle fields are consecutive, 0x7f090785 to 0x7f090787. That order comes
   * from their names alone, not from any link between the views.
   */
  public static final @IdRes int siq_typing_circle1 = 0x7f090785;

  public static final @IdRes int siq_typing_circle2 = 0x7f090786;

  public static final @IdRes int siq_typing_circle3 = 0x7f090787;

  public static final @IdRes int siq_typing_text = 0x7f090788;

  public static final @IdRes int siq_tz = 0x7f090789;

  public static final @IdRes int siq_tz_offset = 0x7f09078a;

  public static final @IdRes int siq_tz_title = 0x7f09078b;

  public static final @IdRes int siq_viewpager = 0x7f09078c;

  public static final @IdRes int siq_windowmanager_layout = 0x7f09078d;

  public static final @IdRes int slide = 0x7f090793;

  public static final @IdRes int snackbar_action = 0x7f090797;

  public static final @IdRes int snackbar_text = 0x7f090798;

  public static final @IdRes int spacer = 0x7f09079e;

  public static final @IdRes int special_effects_controller_view_tag = 0x7f09079f;

  public static final @IdRes int spline = 0x7f0907a2;

  public static final @IdRes int split_action_bar = 0x7f0907a3;

  public static final @IdRes int spread = 0x7f0907a4;

  public static final @IdRes int spread_inside = 0x7f0907a5;

  public static final @IdRes int square = 0x7f0907a6;

  public static final @IdRes int src_atop = 0x7f0907a7;

  public static final @IdRes int src_in = 0x7f0907a8;

  public static final @IdRes int src_over = 0x7f0907a9;

  public static final @IdRes int srl_classics_arrow = 0x7f0907aa;

  public static final @IdRes int srl_classics_center = 0x7f0907ab;

  public static final @IdRes int srl_classics_progress = 0x7f0907ac;

  public static final @IdRes int srl_classics_title = 0x7f0907ad;

  public static final @IdRes int srl_classics_update = 0x7f0907ae;

  public static final @IdRes int standard = 0x7f0907b2;

  public static final @IdRes int start = 0x7f0907b3;

  public static final @IdRes int startHorizontal = 0x7f0907b4;

  public static final @IdRes int startVertical = 0x7f0907b6;

  public static final @IdRes int state_aspect_ratio = 0x7f0907b7;

  public static final @IdRes int state_rotate = 0x7f0907b8;

  public static final @IdRes int state_scale = 0x7f0907b9;

  public static final @IdRes int staticLayout = 0x7f0907ba;

  public static final @IdRes int staticPostLayout = 0x7f0907bb;

  public static final @IdRes int status_bar_latest_event_content = 0x7f0907bc;

  public static final @IdRes int steps_over_last_week_tv = 0x7f0907bd;

  public static final @IdRes int stop = 0x7f0907be;

  public static final @IdRes int stretch = 0x7f0907bf;

  public static final @IdRes int submenuarrow = 0x7f0907c1;

  public static final @IdRes int submit_area = 0x7f0907c2;

  public static final @IdRes int sun = 0x7f0907c3;

  public static final @IdRes int tabMode = 0x7f0907cd;

  /**
   * Like any constant here, this value can be the key of View.setTag(int, Object). The platform
   * rejects keys whose top byte is below 0x02 with IllegalArgumentException, and every value here
   * has top byte 0x7f, so that check passes.
   */
  public static final @IdRes int tag_accessibility_actions = 0x7f0907ce;

  public static final @IdRes int tag_accessibility_clickable_spans = 0x7f0907cf;

  public static final @IdRes int tag_accessibility_heading = 0x7f0907d0;

  public static final @IdRes int tag_accessibility_pane_title = 0x7f0907d1;

  public static final @IdRes int tag_on_apply_window_listener = 0x7f0907d2;

  public static final @IdRes int tag_on_receive_content_listener = 0x7f0907d3;

  public static final @IdRes int tag_on_receive_content_mime_types = 0x7f0907d4;

  public static final @IdRes int tag_screen_reader_focusable = 0x7f0907d5;

  public static final @IdRes int tag_state_description = 0x7f0907d6;

  public static final @IdRes int tag_transition_group = 0x7f0907d7;

  public static final @IdRes int tag_unhandled_key_event_manager = 0x7f0907d8;

  public static final @IdRes int tag_unhandled_key_listeners = 0x7f0907d9;

  public static final @IdRes int tag_window_insets_animation_callback = 0x7f0907da;

  public static final @IdRes int terrain = 0x7f0907e2;

  public static final @IdRes int test_checkbox_android_button_tint = 0x7f0907e3;

  public static final @IdRes int test_checkbox_app_button_tint = 0x7f0907e4;

  /**
   * text (0x7f0907e7), text2 (0x7f0907e9) and tv_text (0x7f090955) are unrelated values. The digit
   * in text2 gives no offset from text.
   */
  public static final @IdRes int text = 0x7f0907e7;

  public static final @IdRes int text2 = 0x7f0907e9;

  public static final @IdRes int textAlignCenter = 0x7f0907ea;

  public static final @IdRes int textAlignLeft = 0x7f0907eb;

  public static final @IdRes int textAlignRight = 0x7f0907ec;

  public static final @IdRes int textSpacerNoButtons = 0x7f0907ee;

  public static final @IdRes int textSpacerNoTitle = 0x7f0907ef;

  public static final @IdRes int textWatcher = 0x7f0907f2;

  public static final @IdRes int text_input_end_icon = 0x7f0907f3;

  public static final @IdRes int text_input_start_icon = 0x7f0907f5;

  public static final @IdRes int text_view_crop = 0x7f0907f6;

  public static final @IdRes int text_view_rotate = 0x7f0907f7;

  public static final @IdRes int text_view_scale = 0x7f0907f8;

  public static final @IdRes int textinput_counter = 0x7f0907f9;

  public static final @IdRes int textinput_error = 0x7f0907fa;

  public static final @IdRes int textinput_helper_text = 0x7f0907fb;

  public static final @IdRes int time = 0x7f090805;

  public static final @IdRes int timepicker = 0x7f090806;

  public static final @IdRes int times_physical_training_last_week_tv = 0x7f090807;

  /**
   * title (0x7f090808), tvTitle (0x7f090837), tv_title (0x7f090956), txt_title (0x7f090a3c),
   * toolbar_title (0x7f090819) and layout_title (0x7f09034e) are six distinct IDs. A lookup finds
   * a view only through the one its layout used.
   */
  public static final @IdRes int title = 0x7f090808;

  public static final @IdRes int titleDividerNoCustom = 0x7f090809;

  public static final @IdRes int title_template = 0x7f09080b;

  public static final @IdRes int toolbar = 0x7f090818;

  public static final @IdRes int toolbar_title = 0x7f090819;

  public static final @IdRes int top = 0x7f09081a;

  public static final @IdRes int topPanel = 0x7f09081b;

  public static final @IdRes int top_shade_view = 0x7f09081c;

  public static final @IdRes int touch_outside = 0x7f090822;

  public static final @IdRes int transition_current_scene = 0x7f09082c;

  public static final @IdRes int transition_layout_save = 0x7f09082d;

  public static final @IdRes int transition_position = 0x7f09082e;

  public static final @IdRes int transition_scene_layoutid_cache = 0x7f09082f;

  public static final @IdRes int transition_transform = 0x7f090830;

  public static final @IdRes int trend_img_layout = 0x7f090832;

  public static final @IdRes int triangle = 0x7f090834;

  public static final @IdRes int tvContent = 0x7f090836;

  public static final @IdRes int tvTitle = 0x7f090837;

  public static final @IdRes int tv_acdata_calories_unit = 0x7f090839;

  public static final @IdRes int tv_acdata_calories_value = 0x7f09083a;

  public static final @IdRes int tv_acdata_distance_unit = 0x7f09083c;

  public static final @IdRes int tv_acdata_distance_value = 0x7f09083d;

  public static final @IdRes int tv_acdata_exercise_value = 0x7f090840;

  public static final @IdRes int tv_acdata_physical_time_value = 0x7f090845;

  public static final @IdRes int tv_acdata_sports_value = 0x7f090847;

  public static final @IdRes int tv_acdata_steps_value = 0x7f090848;

  public static final @IdRes int tv_cancel = 0x7f09085a;

  public static final @IdRes int tv_chart_marker_date = 0x7f090873;

  public static final @IdRes int tv_chart_marker_value = 0x7f090874;

  public static final @IdRes int tv_confirm = 0x7f090876;

  public static final @IdRes int tv_content = 0x7f090877;

  public static final @IdRes int tv_content_extra = 0x7f090879;

  public static final @IdRes int tv_custom_am_pm = 0x7f09087e;

  public static final @IdRes int tv_custom_date_1 = 0x7f09087f;

  public static final @IdRes int tv_custom_date_2 = 0x7f090880;

  public static final @IdRes int tv_custom_date_postion = 0x7f090881;

  public static final @IdRes int tv_custom_time_2 = 0x7f090882;

  public static final @IdRes int tv_custom_time_postion = 0x7f090883;

  public static final @IdRes int tv_custom_week = 0x7f090884;

  public static final @IdRes int tv_fg_sleep_day_time_minute_unit = 0x7f0908dc;

  public static final @IdRes int tv_filter_text = 0x7f0908f2;

  public static final @IdRes int tv_jump_demo_heart_tips = 0x7f090910;

  public static final @IdRes int tv_jump_progress_duration_name = 0x7f090914;

  public static final @IdRes int tv_jump_progress_name = 0x7f090915;

  public static final @IdRes int tv_left_right_minus_middle = 0x7f090918;

  public static final @IdRes int tv_ota_xpop_cancel = 0x7f09092d;

  public static final @IdRes int tv_ota_xpop_content = 0x7f09092e;

  public static final @IdRes int tv_ota_xpop_no_remind = 0x7f09092f;

  public static final @IdRes int tv_ota_xpop_ok = 0x7f090930;

  public static final @IdRes int tv_physical_duration_value = 0x7f090931;

  public static final @IdRes int tv_physical_dynamic_value = 0x7f090932;

  public static final @IdRes int tv_prompt = 0x7f090933;

  public static final @IdRes int tv_share_preview_tittle = 0x7f090942;

  public static final @IdRes int tv_text = 0x7f090955;

  public static final @IdRes int tv_title = 0x7f090956;

  /**
   * The tv_train_detail_monthly fields take 0x7f090957 to 0x7f09095f, and the weekly fields of the
   * same suffixes take 0x7f090960 to 0x7f090968. Each weekly field therefore sits 9 above its
   * monthly counterpart: current_avg goes from 0x7f090957 to 0x7f090960. That holds only while
   * both sets keep the same suffixes.
   */
  public static final @IdRes int tv_train_detail_monthly_current_avg = 0x7f090957;

  public static final @IdRes int tv_train_detail_monthly_current_avg_circle = 0x7f090958;

  public static final @IdRes int tv_train_detail_monthly_current_avg_name = 0x7f090959;

  public static final @IdRes int tv_train_detail_monthly_current_unit = 0x7f09095a;

  public static final @IdRes int tv_train_detail_monthly_desc = 0x7f09095b;

  public static final @IdRes int tv_train_detail_monthly_history_avg = 0x7f09095c;

  public static final @IdRes int tv_train_detail_monthly_history_name = 0x7f09095d;

  public static final @IdRes int tv_train_detail_monthly_history_unit = 0x7f09095e;

  public static final @IdRes int tv_train_detail_monthly_know_more = 0x7f09095f;

  public static final @IdRes int tv_train_detail_weekly_current_avg = 0x7f090960;

  public static final @IdRes int tv_train_detail_weekly_current_avg_circle = 0x7f090961;

  public static final @IdRes int tv_train_detail_weekly_current_avg_name = 0x7f090962;

  public static final @IdRes int tv_train_detail_weekly_current_unit = 0x7f090963;

  public static final @IdRes int tv_train_detail_weekly_desc = 0x7f090964;

  public static final @IdRes int tv_train_detail_weekly_history_avg = 0x7f090965;

  public static final @IdRes int tv_train_detail_weekly_history_name = 0x7f090966;

  public static final @IdRes int tv_train_detail_weekly_history_unit = 0x7f090967;

  public static final @IdRes int tv_train_detail_weekly_know_more = 0x7f090968;

  /**
   * The five tv_trend_detail_monthly fields (0x7f090971 to 0x7f090975) pair with the five weekly
   * ones (0x7f090976 to 0x7f09097a), so each weekly value is its monthly value plus 5. For
   * example, _date goes from 0x7f090971 to 0x7f090976.
   */
  public static final @IdRes int tv_trend_detail_monthly_date = 0x7f090971;

  public static final @IdRes int tv_trend_detail_monthly_tips = 0x7f090972;

  public static final @IdRes int tv_trend_detail_monthly_unit = 0x7f090973;

  public static final @IdRes int tv_trend_detail_monthly_value = 0x7f090974;

  public static final @IdRes int tv_trend_detail_monthly_y_tips = 0x7f090975;

  public static final @IdRes int tv_trend_detail_weekly_date = 0x7f090976;

  public static final @IdRes int tv_trend_detail_weekly_tips = 0x7f090977;

  public static final @IdRes int tv_trend_detail_weekly_unit = 0x7f090978;

  public static final @IdRes int tv_trend_detail_weekly_value = 0x7f090979;

  public static final @IdRes int tv_trend_detail_weekly_y_tips = 0x7f09097a;

  public static final @IdRes int tv_trend_header_item_des = 0x7f09097b;

  public static final @IdRes int tv_trend_header_item_name = 0x7f09097c;

  public static final @IdRes int tv_trend_normal_name = 0x7f09097d;

  public static final @IdRes int tv_trend_normal_tips = 0x7f09097e;

  public static final @IdRes int tv_trend_normal_unit = 0x7f09097f;

  public static final @IdRes int tv_trend_normal_value = 0x7f090980;

  public static final @IdRes int tv_ucrop_left = 0x7f090985;

  public static final @IdRes int tv_ucrop_right = 0x7f090986;

  public static final @IdRes int tv_ucrop_tittle = 0x7f090987;

  public static final @IdRes int tv_vertical_driver = 0x7f09098a;

  public static final @IdRes int tv_webview_refreshing = 0x7f09098b;

  /**
   * 体重单位
   */
  public static final @IdRes int tv_weight_unit = 0x7f0909a8;

  public static final @IdRes int txt_content = 0x7f0909be;

  public static final @IdRes int txt_count = 0x7f0909c0;

  public static final @IdRes int txt_desc = 0x7f0909c5;

  public static final @IdRes int txt_desc_left = 0x7f0909c6;

  public static final @IdRes int txt_detail = 0x7f0909c7;

  public static final @IdRes int txt_dismiss = 0x7f0909c9;

  public static final @IdRes int txt_heart_area_title1 = 0x7f0909d5;

  public static final @IdRes int txt_heart_burning1 = 0x7f0909d7;

  public static final @IdRes int txt_heart_burning_percent1 = 0x7f0909d9;

  public static final @IdRes int txt_heart_endurance1 = 0x7f0909db;

  public static final @IdRes int txt_heart_endurance_percent1 = 0x7f0909dd;

  public static final @IdRes int txt_heart_limit1 = 0x7f0909df;

  public static final @IdRes int txt_heart_limit_percent1 = 0x7f0909e1;

  public static final @IdRes int txt_heart_oxygen1 = 0x7f0909e3;

  public static final @IdRes int txt_heart_oxygen_percent1 = 0x7f0909e5;

  public static final @IdRes int txt_heart_warm1 = 0x7f0909e8;

  public static final @IdRes int txt_heart_warm_percent1 = 0x7f0909ea;

  public static final @IdRes int txt_jump_avg = 0x7f0909ee;

  public static final @IdRes int txt_jump_avg_title = 0x7f0909ef;

  public static final @IdRes int txt_jump_max = 0x7f0909f0;

  public static final @IdRes int txt_jump_max_title = 0x7f0909f1;

  public static final @IdRes int txt_jump_title = 0x7f0909f2;

  public static final @IdRes int txt_jump_unit = 0x7f0909f3;

  public static final @IdRes int txt_medal_title = 0x7f0909fb;

  public static final @IdRes int txt_more = 0x7f090a03;

  public static final @IdRes int txt_notice = 0x7f090a07;

  public static final @IdRes int txt_right = 0x7f090a0b;

  public static final @IdRes int txt_setting = 0x7f090a0d;

  public static final @IdRes int txt_share = 0x7f090a0e;

  public static final @IdRes int txt_sleep_feel_text = 0x7f090a18;

  public static final @IdRes int txt_sleep_feel_title = 0x7f090a19;

  public static final @IdRes int txt_time = 0x7f090a3a;

  public static final @IdRes int txt_title = 0x7f090a3c;

  public static final @IdRes int ucrop = 0x7f090a4e;

  public static final @IdRes int ucrop_frame = 0x7f090a4f;

  public static final @IdRes int ucrop_photobox = 0x7f090a50;

  public static final @IdRes int unchecked = 0x7f090a51;

  public static final @IdRes int uniform = 0x7f090a53;

  public static final @IdRes int unlabeled = 0x7f090a54;

  public static final @IdRes int up = 0x7f090a55;

  public static final @IdRes int useLogo = 0x7f090a56;

  public static final @IdRes int utvBottomIconView = 0x7f090a6a;

  public static final @IdRes int utvLeftIconView = 0x7f090a6b;

  public static final @IdRes int utvRightIconView = 0x7f090a6c;

  public static final @IdRes int utvTopIconView = 0x7f090a6d;

  public static final @IdRes int v_share_popup_divider = 0x7f090a71;

  public static final @IdRes int v_tittle_divider = 0x7f090a73;

  public static final @IdRes int vertical = 0x7f090a76;

  public static final @IdRes int video = 0x7f090a7a;

  public static final @IdRes int view_offset_helper = 0x7f090a7f;

  public static final @IdRes int view_overlay = 0x7f090a80;

  public static final @IdRes int view_tree_lifecycle_owner = 0x7f090a83;

  public static final @IdRes int view_tree_saved_state_registry_owner = 0x7f090a84;

  public static final @IdRes int view_tree_view_model_store_owner = 0x7f090a85;

  public static final @IdRes int viewpump_layout_res = 0x7f090a88;

  public static final @IdRes int viewpump_tag_id = 0x7f090a89;

  public static final @IdRes int visible = 0x7f090a8a;

  public static final @IdRes int visible_removing_fragment_view_tag = 0x7f090a8b;

  public static final @IdRes int vp_month = 0x7f090a8c;

  public static final @IdRes int vp_week = 0x7f090a8d;

  public static final @IdRes int week = 0x7f090a8f;

  /**
   * 活动每周
   */
  public static final @IdRes int weekly_activity_list_date = 0x7f090a91;

  public static final @IdRes int weekly_activity_list_iv = 0x7f090a92;

  public static final @IdRes int weekly_medal_list = 0x7f090a96;

  public static final @IdRes int weekly_medal_list_iv = 0x7f090a97;

  public static final @IdRes int weekly_share_layout = 0x7f090a98;

  public static final @IdRes int weekly_share_title = 0x7f090a99;

  public static final @IdRes int weekly_sleep_list = 0x7f090a9a;

  public static final @IdRes int weekly_sleep_list_date = 0x7f090a9b;

  public static final @IdRes int weekly_sleep_list_iv = 0x7f090a9c;

  public static final @IdRes int weekly_standard_day_num = 0x7f090a9d;

  public static final @IdRes int weekly_target_list = 0x7f090a9e;

  public static final @IdRes int weekly_time_tv = 0x7f090a9f;

  public static final @IdRes int weekly_traing_list = 0x7f090aa0;

  public static final @IdRes int weight_over_last_week_tv = 0x7f090aa1;

  public static final @IdRes int wide = 0x7f090aa2;

  public static final @IdRes int withText = 0x7f090aa3;

  public static final @IdRes int workout_over_last_week_tv = 0x7f090aa5;

  public static final @IdRes int wrap = 0x7f090aa6;

  public static final @IdRes int wrap_content = 0x7f090aa7;

  public static final @IdRes int wrapper_controls = 0x7f090aa9;

  public static final @IdRes int wrapper_reset_rotate = 0x7f090aaa;

  public static final @IdRes int wrapper_rotate_by_angle = 0x7f090aab;

  public static final @IdRes int wrapper_states = 0x7f090aac;

  /**
   * 月训练
   */
  public static final @IdRes int xdv_train_detail_monthly = 0x7f090aad;

  public static final @IdRes int xpopup_center_impl_confirm_title_line_view = 0x7f090aae;

  public static final @IdRes int xpopup_divider = 0x7f090aaf;

  public static final @IdRes int xpopup_divider_h = 0x7f090ab0;

  public static final @IdRes int xpopup_divider_v = 0x7f090ab1;

  /**
   * Highest value in the class: 0x7f090ab2, which is 2131298994 in decimal. Its entry part 0x0ab2
   * equals 2738.
   */
  public static final @IdRes int year = 0x7f090ab2;

  /**
   * Private and empty, and the only constructor, so no instance can ever exist. The final modifier
   * on the class already blocks subclassing.
   */
  private R$id() {}
}
