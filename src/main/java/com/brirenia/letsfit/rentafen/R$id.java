/*
 * Gives each id name a fixed int value, one public static final int field per name, in a class
 * that can be neither instantiated nor extended. Most fields have a constant initializer, which
 * makes them compile-time constants that javac copies into any class reading them. The rest are
 * blank finals set once in the static initializer at the end, so they are read from this class at
 * run time and cannot be switch case labels. Declarations follow ASCII name order and values climb
 * along that order with gaps, so ids should be looked up by name, not computed from one another.
 */
package com.brirenia.letsfit.rentafen;

/**
 * Only static fields and a private constructor are declared, so the class holds no per-instance
 * state and nothing can subclass it. All its state is fixed once class initialization finishes,
 * because every field is final and each blank one is assigned exactly once in the static
 * initializer.
 */
public final class R$id {
  /**
   * Upper-case and mixed-case names come first because the order is by character code, where 'A'
   * to 'Z' (0x41 to 0x5A) sort below 'a' to 'z' (0x61 to 0x7A). That is why BOTTOM_END opens the
   * list at 0x7f090001, and the first all-lower-case name, accelerate, only appears after
   * Translate.
   */
  public static final int BOTTOM_END = 0x7f090001;

  public static final int BOTTOM_START = 0x7f090002;

  /**
   * Sorts after BOTTOM_START even though 'a' comes before 'o' in a dictionary, because the second
   * characters compared are 'O' (0x4F) and 'a' (0x61), so "BOTTOM" ranks first. Anyone searching
   * this list for a name, or adding one by hand, has to follow this character-code order rather
   * than dictionary order.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f090003;

  public static final int BaseQuickAdapter_dragging_support = 0x7f090004;

  public static final int BaseQuickAdapter_swiping_support = 0x7f090005;

  /**
   * The next declared value is FixedBehind at 0x7f09000c, so 0x7f090007 through 0x7f09000b have no
   * field in this class. Adding one to an id can therefore land on a number that no field here
   * names, so ids should only be compared for equality against these fields.
   */
  public static final int BaseQuickAdapter_viewholder_support = 0x7f090006;

  /**
   * FixedBehind and FixedFront sit at 0x7f09000c and 0x7f09000d only because "Behind" sorts just
   * before "Front". The class enforces no pairing between them, and MatchLayout follows at
   * 0x7f09000f, skipping 0x7f09000e.
   */
  public static final int FixedBehind = 0x7f09000c;

  public static final int FixedFront = 0x7f09000d;

  public static final int MatchLayout = 0x7f09000f;

  /**
   * NO_DEBUG and the three SHOW_ fields are plain distinct values and cannot work as bit flags:
   * 0x7f090012 | 0x7f090013 gives 0x7f090013, which is just SHOW_PATH again, so OR-ing two of them
   * loses information. Compare them one at a time with ==. The value 0x7f090011, between NO_DEBUG
   * and SHOW_ALL, has no field here.
   */
  public static final int NO_DEBUG = 0x7f090010;

  public static final int SHOW_ALL = 0x7f090012;

  public static final int SHOW_PATH = 0x7f090013;

  public static final int SHOW_PROGRESS = 0x7f090014;

  /**
   * Scale (0x7f090016) and the lower-case scale further down (0x7f09054b) are two unrelated
   * fields, because Java names are case-sensitive. A one-letter case change in a caller therefore
   * compiles without complaint and silently selects a different id.
   */
  public static final int Scale = 0x7f090016;

  public static final int TOP_END = 0x7f090019;

  public static final int TOP_START = 0x7f09001a;

  /**
   * Translate is the last name that starts with an upper-case letter. The lower-case block begins
   * with accelerate at the very next value, 0x7f09001c, so there is no gap at this boundary.
   */
  public static final int Translate = 0x7f09001b;

  public static final int accelerate = 0x7f09001c;

  public static final int accessibility_action_clickable_span = 0x7f09001d;

  /**
   * The thirty-two accessibility_custom_action_N fields cover N from 0 to 31 but are ordered as
   * text, not as numbers: _0, _1, _10 … _19, _2, _20 and so on. Index arithmetic therefore fails
   * here. For example, accessibility_custom_action_0 + 2 is 0x7f090020, which is
   * accessibility_custom_action_10, while accessibility_custom_action_2 is 0x7f09002a. Map an
   * index to a field through an explicit table instead.
   */
  public static final int accessibility_custom_action_0 = 0x7f09001e;

  public static final int accessibility_custom_action_1 = 0x7f09001f;

  public static final int accessibility_custom_action_10 = 0x7f090020;

  public static final int accessibility_custom_action_11 = 0x7f090021;

  public static final int accessibility_custom_action_12 = 0x7f090022;

  public static final int accessibility_custom_action_13 = 0x7f090023;

  public static final int accessibility_custom_action_14 = 0x7f090024;

  public static final int accessibility_custom_action_15 = 0x7f090025;

  public static final int accessibility_custom_action_16 = 0x7f090026;

  public static final int accessibility_custom_action_17 = 0x7f090027;

  public static final int accessibility_custom_action_18 = 0x7f090028;

  public static final int accessibility_custom_action_19 = 0x7f090029;

  /**
   * Comes after _19 because text comparison stops at the first differing character, '2' (0x32)
   * against '1' (0x31). Its value, 0x7f09002a, is 12 above _0 rather than 2, which is exactly the
   * number a caller gets wrong if it indexes this family arithmetically.
   */
  public static final int accessibility_custom_action_2 = 0x7f09002a;

  public static final int accessibility_custom_action_20 = 0x7f09002b;

  public static final int accessibility_custom_action_21 = 0x7f09002c;

  public static final int accessibility_custom_action_22 = 0x7f09002d;

  public static final int accessibility_custom_action_23 = 0x7f09002e;

  public static final int accessibility_custom_action_24 = 0x7f09002f;

  public static final int accessibility_custom_action_25 = 0x7f090030;

  public static final int accessibility_custom_action_26 = 0x7f090031;

  public static final int accessibility_custom_action_27 = 0x7f090032;

  public static final int accessibility_custom_action_28 = 0x7f090033;

  public static final int accessibility_custom_action_29 = 0x7f090034;

  public static final int accessibility_custom_action_3 = 0x7f090035;

  /**
   * _30 and _31 follow _3 directly (0x7f090035, 0x7f090036, 0x7f090037), and only then does _4
   * appear at 0x7f090038. The family ends with _9 at 0x7f09003d, which is its highest value even
   * though 31 is its highest index.
   */
  public static final int accessibility_custom_action_30 = 0x7f090036;

  public static final int accessibility_custom_action_31 = 0x7f090037;

  public static final int accessibility_custom_action_4 = 0x7f090038;

  public static final int accessibility_custom_action_5 = 0x7f090039;

  public static final int accessibility_custom_action_6 = 0x7f09003a;

  public static final int accessibility_custom_action_7 = 0x7f09003b;

  public static final int accessibility_custom_action_8 = 0x7f09003c;

  public static final int accessibility_custom_action_9 = 0x7f09003d;

  /**
   * action0 comes before action_bar because '0' (0x30) sorts below '_' (0x5F). The two names only
   * differ after "action", so anyone scanning the list by eye has to account for this rule.
   */
  public static final int action0 = 0x7f09003e;

  public static final int action_bar = 0x7f09003f;

  public static final int action_bar_activity_content = 0x7f090040;

  public static final int action_bar_container = 0x7f090041;

  public static final int action_bar_root = 0x7f090042;

  public static final int action_bar_spinner = 0x7f090043;

  public static final int action_bar_subtitle = 0x7f090044;

  public static final int action_bar_title = 0x7f090045;

  public static final int action_container = 0x7f090046;

  public static final int action_context_bar = 0x7f090047;

  public static final int action_divider = 0x7f090048;

  public static final int action_image = 0x7f090049;

  public static final int action_menu_divider = 0x7f09004a;

  public static final int action_menu_presenter = 0x7f09004b;

  public static final int action_mode_bar = 0x7f09004c;

  public static final int action_mode_bar_stub = 0x7f09004d;

  public static final int action_mode_close_button = 0x7f09004e;

  public static final int action_search = 0x7f09004f;

  public static final int action_text = 0x7f090050;

  /**
   * actions, at 0x7f090051, sorts after every action_ name because '_' (0x5F) is below 's' (0x73).
   * The next field, activity_chooser_view_content, jumps to 0x7f090054, so 0x7f090052 and
   * 0x7f090053 are unassigned here.
   */
  public static final int actions = 0x7f090051;

  public static final int activity_chooser_view_content = 0x7f090054;

  /**
   * After this field at 0x7f09005e, the next value is add at 0x7f0900a6, a run of 71 numbers with
   * no field in this class. The number of fields therefore says nothing about the span of values,
   * so a table sized by field count cannot be indexed by id minus the first id.
   */
  public static final int activity_device_binding_pb_01 = 0x7f09005e;

  public static final int add = 0x7f0900a6;

  public static final int adjust_height = 0x7f0900a7;

  public static final int adjust_width = 0x7f0900a8;

  /**
   * alertTitle comes before aligned because "ale" sorts before "ali". The upper-case T inside the
   * name only matters when two names agree up to that point, as with btnCancel and btn_back
   * further down.
   */
  public static final int alertTitle = 0x7f0900a9;

  public static final int aligned = 0x7f0900aa;

  public static final int always = 0x7f0900ac;

  public static final int animateToEnd = 0x7f0900ae;

  public static final int animateToStart = 0x7f0900af;

  public static final int asConfigured = 0x7f0900b6;

  public static final int ascending = 0x7f0900b7;

  public static final int async = 0x7f0900b8;

  public static final int attachPopupContainer = 0x7f0900b9;

  public static final int auto = 0x7f0900bd;

  public static final int autoComplete = 0x7f0900be;

  public static final int autoCompleteToEnd = 0x7f0900bf;

  public static final int autoCompleteToStart = 0x7f0900c0;

  /**
   * Declared without an initializer, so this is a blank final that the static initializer sets to
   * 0x7f0900c2, between autoCompleteToStart (0x7f0900c0) and avg_heart_tv (0x7f0900c3). Because it
   * is not a constant variable, a switch cannot use it as a case label, and each read goes through
   * this class at run time instead of being copied into the caller at compile time.
   */
  public static final int avg_heart_num;

  /**
   * avg_heart_num is assigned in the static initializer while this field is initialized inline,
   * yet their values are consecutive, 0x7f0900c2 and 0x7f0900c3. Whether a field is blank says
   * nothing about its value; it only decides whether readers get a compiled-in copy.
   */
  public static final int avg_heart_tv = 0x7f0900c3;

  public static final int avg_heart_unit = 0x7f0900c4;

  public static final int back = 0x7f0900c7;

  /**
   * Set to 0x7f0900c9 in the static initializer. The shorter name banner comes before
   * banner_indicator_container (0x7f0900cb) because a name sorts before any longer name that
   * extends it. The value 0x7f0900ca between them has no field here.
   */
  public static final int banner;

  public static final int banner_indicator_container = 0x7f0900cb;

  public static final int banner_parent = 0x7f0900cc;

  public static final int baseline = 0x7f0900cf;

  /**
   * bc_train_stat_month and bc_train_stat_week get 0x7f0900e8 and 0x7f0900e9 in the static
   * initializer, month first since 'm' precedes 'w'. Between baseline at 0x7f0900cf and these two,
   * 24 values are unassigned.
   */
  public static final int bc_train_stat_month;

  public static final int bc_train_stat_week;

  public static final int beginning = 0x7f0900eb;

  public static final int blocking = 0x7f0900ed;

  public static final int blurLayout = 0x7f0900ee;

  public static final int bold = 0x7f0900f0;

  public static final int botcardimageviewtoolbar = 0x7f0900f1;

  public static final int botcardimageviewzoom = 0x7f0900f2;

  public static final int bottom = 0x7f0900f4;

  public static final int bottomPopupContainer = 0x7f0900f6;

  /**
   * Assigned 0x7f0900f7 in the static initializer, between bottomPopupContainer (0x7f0900f6) and
   * bottomsheetemptyview (0x7f0900f8). After "bottom", the next characters, 'P' (0x50), '_' (0x5F)
   * and 's' (0x73), decide the order.
   */
  public static final int bottom_shade_view;

  public static final int bottomsheetemptyview = 0x7f0900f8;

  public static final int bounce = 0x7f0900f9;

  public static final int browser_actions_header_text = 0x7f0900fa;

  public static final int browser_actions_menu_item_icon = 0x7f0900fb;

  public static final int browser_actions_menu_item_text = 0x7f0900fc;

  public static final int browser_actions_menu_items = 0x7f0900fd;

  public static final int browser_actions_menu_view = 0x7f0900fe;

  /**
   * Gets 0x7f090108 in the static initializer. It sorts ahead of btnCancel because, at the third
   * character, '_' (0x5F) is below 'n' (0x6E).
   */
  public static final int bt_share_preview;

  /**
   * btnCancel (0x7f09010d) and btn_cancel (0x7f090111) are different ids, four apart. The same
   * holds for btnSubmit (0x7f09010e) and btn_submit (0x7f090127, set in the static initializer). A
   * caller must use the exact spelling it intends, because the other form compiles and yields a
   * different number.
   */
  public static final int btnCancel = 0x7f09010d;

  public static final int btnSubmit = 0x7f09010e;

  /**
   * Blank here and set to 0x7f090110 in the static initializer, while 0x7f09010f just below it has
   * no field. Like the other blank ids, it cannot appear as a case label in a switch statement, so
   * code that branches on it needs if/else comparisons.
   */
  public static final int btn_back;

  public static final int btn_cancel = 0x7f090111;

  /**
   * btn_confirm, btn_map, btn_share and btn_submit are all blank and get 0x7f090112, 0x7f09011b,
   * 0x7f090126 and 0x7f090127 in the static initializer. They are interleaved with the inline
   * btn_notice (0x7f09011f) and btn_switch (0x7f090128), so the split between the two kinds does
   * not follow the numbering.
   */
  public static final int btn_confirm;

  public static final int btn_map;

  public static final int btn_notice = 0x7f09011f;

  public static final int btn_share;

  public static final int btn_submit;

  public static final int btn_switch = 0x7f090128;

  /**
   * btn_train_detail_try_again (0x7f09012a) and bv_train_detail_try_again (0x7f090133) differ only
   * in their prefix and hold distinct values. Both are assigned in the static initializer, so
   * neither can serve as a switch case label.
   */
  public static final int btn_train_detail_try_again;

  public static final int buttonPanel = 0x7f09012d;

  public static final int button_long_press_view_rl = 0x7f09012e;

  public static final int button_long_press_view_text = 0x7f09012f;

  public static final int button_long_press_view_wheel = 0x7f090130;

  public static final int button_text_view_btn = 0x7f090131;

  public static final int button_text_view_text = 0x7f090132;

  public static final int bv_train_detail_try_again;

  public static final int calligraphy_tag_id = 0x7f090135;

  public static final int cancel_action = 0x7f09013b;

  public static final int cancel_button = 0x7f09013c;

  public static final int center = 0x7f09014b;

  public static final int centerPopupContainer = 0x7f09014c;

  public static final int chain = 0x7f09014f;

  /**
   * chart and chart_jump are set in the static initializer to 0x7f090152 and 0x7f090159. Six
   * values between them, and five between chart_jump and check_view (0x7f09015f), have no field
   * here.
   */
  public static final int chart;

  public static final int chart_jump;

  public static final int check_view = 0x7f09015f;

  public static final int checkbox = 0x7f090160;

  public static final int checked = 0x7f090161;

  public static final int chip = 0x7f090162;

  public static final int chip_group = 0x7f090166;

  public static final int chronometer = 0x7f090169;

  /**
   * Set to 0x7f090170 in the static initializer. It falls after chronometer (0x7f090169) and
   * before clear_text (0x7f090172), because "cl_" beats "cle" on '_' (0x5F) against 'e' (0x65).
   */
  public static final int cl_training_detail_parent;

  public static final int clear_text = 0x7f090172;

  public static final int collapseActionView = 0x7f090177;

  public static final int common_dialog_bottom_ll = 0x7f09017a;

  public static final int common_dialog_cancel_tv = 0x7f09017b;

  public static final int common_dialog_close_iv = 0x7f09017c;

  public static final int common_dialog_confirm_tv = 0x7f09017d;

  public static final int common_dialog_message_tv = 0x7f09017e;

  public static final int common_dialog_title_tv = 0x7f09017f;

  public static final int common_dialog_top_rl = 0x7f090180;

  public static final int common_dialog_top_rl_line = 0x7f090181;

  public static final int common_dialog_vertical_line = 0x7f090182;

  public static final int confirm_button = 0x7f090183;

  public static final int container = 0x7f090184;

  public static final int content = 0x7f090185;

  public static final int contentPanel = 0x7f090186;

  public static final int content_container = 0x7f090187;

  public static final int controls_shadow = 0x7f090189;

  public static final int controls_wrapper = 0x7f09018a;

  public static final int conversation_viewholder = 0x7f09018b;

  public static final int coordinator = 0x7f09018c;

  public static final int cos = 0x7f09018d;

  public static final int creator_name = 0x7f090190;

  public static final int creator_profile_icon = 0x7f090191;

  public static final int custom = 0x7f090195;

  public static final int customPanel = 0x7f090196;

  public static final int cut = 0x7f090198;

  public static final int dark = 0x7f09019a;

  public static final int dataBinding = 0x7f09019b;

  /**
   * Gets 0x7f09019d in the static initializer and comes after dataBinding (0x7f09019b), because
   * the upper-case 'B' (0x42) sorts below '_' (0x5F).
   */
  public static final int data_photo_view;

  public static final int date_picker_actions = 0x7f09019f;

  public static final int day = 0x7f0901a0;

  public static final int daytext = 0x7f0901a6;

  public static final int decelerate = 0x7f0901a7;

  public static final int decelerateAndComplete = 0x7f0901a8;

  public static final int decor_content_parent = 0x7f0901ac;

  public static final int default_activity_button = 0x7f0901ad;

  public static final int deltaRelative = 0x7f0901af;

  public static final int descending = 0x7f0901b1;

  public static final int design_bottom_sheet = 0x7f0901b2;

  public static final int design_menu_item_action_area = 0x7f0901b3;

  public static final int design_menu_item_action_area_stub = 0x7f0901b4;

  public static final int design_menu_item_text = 0x7f0901b5;

  public static final int design_navigation_view = 0x7f0901b6;

  public static final int dialog_button = 0x7f0901df;

  public static final int dialog_common_ll = 0x7f0901e0;

  public static final int disableHome = 0x7f0901e6;

  /**
   * Set to 0x7f0901eb in the static initializer. It is distinct from group_divider (0x7f090248),
   * xpopup_divider (0x7f090aaf) and the v_ divider fields; a shared word in the names implies no
   * shared value.
   */
  public static final int divider;

  public static final int download_image = 0x7f0901ec;

  public static final int dragDown = 0x7f0901ed;

  public static final int dragEnd = 0x7f0901ee;

  public static final int dragLeft = 0x7f0901ef;

  public static final int dragRight = 0x7f0901f0;

  public static final int dragStart = 0x7f0901f1;

  public static final int dragUp = 0x7f0901f2;

  public static final int dropdown_menu = 0x7f0901f5;

  public static final int easeIn = 0x7f0901f9;

  public static final int easeInOut = 0x7f0901fa;

  public static final int easeOut = 0x7f0901fb;

  public static final int edit_query = 0x7f0901fd;

  /**
   * Assigned 0x7f0901fe in the static initializer, squeezed between edit_query (0x7f0901fd) and
   * edt_content (0x7f0901ff). "edi" sorts before "edt", and within edt_ the letter 'a' precedes
   * 'o'.
   */
  public static final int edt_calorie;

  public static final int edt_content = 0x7f0901ff;

  public static final int empty_image = 0x7f090209;

  public static final int empty_text = 0x7f09020a;

  public static final int end = 0x7f09020b;

  public static final int end_padder = 0x7f09020d;

  public static final int error_image = 0x7f090210;

  public static final int error_text = 0x7f090211;

  public static final int et_input = 0x7f090213;

  public static final int expand_activities_button = 0x7f090218;

  public static final int expanded_menu = 0x7f090219;

  public static final int fade = 0x7f09021a;

  public static final int fill = 0x7f09021c;

  public static final int fillCenter = 0x7f09021d;

  public static final int fillEnd = 0x7f09021e;

  public static final int fillStart = 0x7f09021f;

  public static final int filled = 0x7f090222;

  public static final int fitCenter = 0x7f090224;

  public static final int fitEnd = 0x7f090225;

  public static final int fitStart = 0x7f090226;

  public static final int fixed = 0x7f090228;

  public static final int fl_content_container = 0x7f090229;

  /**
   * Set to 0x7f090230 in the static initializer, one below the inline fl_webview_parent
   * (0x7f090231). fl_content_container sits at 0x7f090229, with six unused values between the two.
   */
  public static final int fl_traininng;

  public static final int fl_webview_parent = 0x7f090231;

  public static final int flip = 0x7f090235;

  public static final int forever = 0x7f090237;

  /**
   * frag_map (0x7f090238), fragment_calorie (0x7f090239), fragment_heart (0x7f09023b),
   * fragment_per_km (0x7f09023c) and fragment_step (0x7f09023d) are set in the static initializer,
   * while fragment_container_view_tag at 0x7f09023a, in the middle, is inline. A class compiled
   * against an inline field keeps its own copy of the value, so editing such a value means
   * recompiling its readers; the static-initializer fields are read at run time instead.
   */
  public static final int frag_map;

  public static final int fragment_calorie;

  public static final int fragment_container_view_tag = 0x7f09023a;

  public static final int fragment_heart;

  public static final int fragment_per_km;

  public static final int fragment_step;

  public static final int front = 0x7f09023f;

  public static final int ghost_view = 0x7f090240;

  public static final int ghost_view_holder = 0x7f090241;

  public static final int glide_custom_view_target_tag = 0x7f090242;

  public static final int gone = 0x7f090243;

  public static final int group_divider = 0x7f090248;

  public static final int health_circle_view = 0x7f09024e;

  public static final int heart_area_tv = 0x7f090250;

  public static final int heart_bottom = 0x7f090251;

  /**
   * heart_info_img, heart_interval_layout, heart_pie_chart and heart_rate_desc_tv take the four
   * consecutive values 0x7f090252 to 0x7f090255 in the static initializer, right after the inline
   * heart_bottom (0x7f090251). "info" sorts before "interval" on 'f' against 't'.
   */
  public static final int heart_info_img;

  public static final int heart_interval_layout;

  public static final int heart_pie_chart;

  public static final int heart_rate_desc_tv;

  public static final int home = 0x7f090258;

  public static final int homeAsUp = 0x7f090259;

  public static final int honorRequest = 0x7f09025a;

  public static final int horizontal = 0x7f09025b;

  public static final int hour = 0x7f09025d;

  /**
   * Set to 0x7f09025f in the static initializer, between hour (0x7f09025d) and hybrid
   * (0x7f090260). The order "ho" < "ht" < "hy" decides its place, and 0x7f09025e has no field
   * here.
   */
  public static final int htl_base_tittle;

  public static final int hybrid = 0x7f090260;

  public static final int icon = 0x7f090261;

  public static final int icon_group = 0x7f090262;

  public static final int icon_only = 0x7f090263;

  public static final int ifRoom = 0x7f09026d;

  public static final int ignore = 0x7f09026e;

  public static final int ignoreRequest = 0x7f09026f;

  /**
   * The bare name image gets 0x7f090270 in the static initializer. It comes ahead of image_share
   * (0x7f090274) and the image_view_ names because a name sorts before every longer name it is a
   * prefix of.
   */
  public static final int image;

  public static final int image_share = 0x7f090274;

  public static final int image_view_crop = 0x7f090275;

  public static final int image_view_logo = 0x7f090276;

  public static final int image_view_state_aspect_ratio = 0x7f090277;

  public static final int image_view_state_rotate = 0x7f090278;

  public static final int image_view_state_scale = 0x7f090279;

  public static final int imageview_viewpager = 0x7f09027a;

  public static final int img_close = 0x7f090285;

  /**
   * img_icon (0x7f090289) and img_tick (0x7f09029d) are the only img_ fields set in the static
   * initializer. img_close, img_next, img_no_data, img_notice and img_point are inline, so only
   * those five can be switch case labels.
   */
  public static final int img_icon;

  public static final int img_next = 0x7f09028d;

  public static final int img_no_data = 0x7f09028e;

  public static final int img_notice = 0x7f09028f;

  public static final int img_point = 0x7f090290;

  public static final int img_tick;

  public static final int info = 0x7f09029e;

  public static final int invisible = 0x7f09029f;

  public static final int italic = 0x7f0902a1;

  /**
   * The seven item_swim_itemN_1 fields hold 0x7f0902b3 through 0x7f0902b9 with no gap, so
   * item_swim_item1_1 + 6 currently equals item_swim_item7_1. Text order and number order only
   * agree because N stays a single digit, and nothing in the class guarantees this spacing, so
   * refer to each field by name.
   */
  public static final int item_swim_item1_1 = 0x7f0902b3;

  public static final int item_swim_item2_1 = 0x7f0902b4;

  public static final int item_swim_item3_1 = 0x7f0902b5;

  public static final int item_swim_item4_1 = 0x7f0902b6;

  public static final int item_swim_item5_1 = 0x7f0902b7;

  public static final int item_swim_item6_1 = 0x7f0902b8;

  public static final int item_swim_item7_1 = 0x7f0902b9;

  public static final int item_touch_helper_previous_elevation = 0x7f0902bb;

  public static final int item_view_ll = 0x7f0902bf;

  public static final int iv_image = 0x7f0902db;

  /**
   * iv_jump_heart_demo and iv_jump_heart_device get 0x7f0902e7 and 0x7f0902e8 in the static
   * initializer; "dem" sorts before "dev" on 'm' against 'v'. The inline iv_left_right_minus_ pair
   * follows at 0x7f0902e9 and 0x7f0902ea, then the blank iv_logo at 0x7f0902eb.
   */
  public static final int iv_jump_heart_demo;

  public static final int iv_jump_heart_device;

  public static final int iv_left_right_minus_left = 0x7f0902e9;

  public static final int iv_left_right_minus_right = 0x7f0902ea;

  public static final int iv_logo;

  /**
   * Set to 0x7f0902f3 in the static initializer. It follows iv_logo by eight values because
   * iv_rope_length_adjust and the iv_sd_ names sort after it, at 0x7f0902f6 to 0x7f0902f8.
   */
  public static final int iv_popup_chart_marker;

  public static final int iv_rope_length_adjust = 0x7f0902f6;

  public static final int iv_sd_extra = 0x7f0902f7;

  public static final int iv_sd_tittle_right = 0x7f0902f8;

  public static final int iv_share_flag = 0x7f0902fb;

  /**
   * Gets 0x7f0902fc, one above the inline iv_share_flag (0x7f0902fb), because "share_f" sorts
   * before "share_p".
   */
  public static final int iv_share_preview_back;

  /**
   * iv_tl_mask_train_stat_month and _week take 0x7f090309 and 0x7f09030a, and the iv_training_
   * fields continue at 0x7f09030b and 0x7f09030c, all in the static initializer. "iv_tl" precedes
   * "iv_tr" because 'l' is below 'r'.
   */
  public static final int iv_tl_mask_train_stat_month;

  public static final int iv_tl_mask_train_stat_week;

  public static final int iv_training_detail_device_type;

  public static final int iv_training_img;

  /**
   * Set to 0x7f090317 in the static initializer, just before jumpToEnd (0x7f090318), because "jp"
   * sorts before "ju".
   */
  public static final int jpl_training_detail;

  public static final int jumpToEnd = 0x7f090318;

  public static final int jumpToStart = 0x7f090319;

  public static final int labeled = 0x7f09031b;

  public static final int layout = 0x7f090320;

  public static final int layout_aspect_ratio = 0x7f090322;

  /**
   * Four layout_ fields are blank: layout_chat, layout_content, layout_heart_area and
   * layout_share, set to 0x7f090329, 0x7f09032d, 0x7f090338 and 0x7f090341. The other layout_
   * names, such as layout_desc at 0x7f090331, are inline constants.
   */
  public static final int layout_chat;

  public static final int layout_content;

  public static final int layout_desc = 0x7f090331;

  public static final int layout_dial = 0x7f090332;

  public static final int layout_heart_area;

  public static final int layout_root = 0x7f09033d;

  public static final int layout_rotate_wheel = 0x7f09033e;

  public static final int layout_scale_wheel = 0x7f09033f;

  public static final int layout_share;

  public static final int layout_title = 0x7f09034e;

  public static final int layout_week = 0x7f090352;

  public static final int left = 0x7f09035b;

  public static final int light = 0x7f09035d;

  public static final int line = 0x7f09035e;

  public static final int line1 = 0x7f09035f;

  public static final int line3 = 0x7f090360;

  public static final int linear = 0x7f090362;

  public static final int listMode = 0x7f090364;

  public static final int list_item = 0x7f090365;

  public static final int ll_acdata_need_share = 0x7f09036b;

  public static final int ll_acvt_exercize = 0x7f09036e;

  /**
   * The five ll_banner_jump_intro_tipN fields take consecutive values 0x7f090370 to 0x7f090374 in
   * the static initializer. With single-digit suffixes, text order and numeric order agree, unlike
   * the accessibility_custom_action_N family.
   */
  public static final int ll_banner_jump_intro_tip1;

  public static final int ll_banner_jump_intro_tip2;

  public static final int ll_banner_jump_intro_tip3;

  public static final int ll_banner_jump_intro_tip4;

  public static final int ll_banner_jump_intro_tip5;

  public static final int ll_custom_time_postion_parent = 0x7f090378;

  public static final int ll_custom_time_postion_parent_ll = 0x7f090379;

  /**
   * ll_fg_train_stat_month and _week get 0x7f09039c and 0x7f09039d in the static initializer,
   * following the same month-before-week order as every other month/week pair in this class.
   */
  public static final int ll_fg_train_stat_month;

  public static final int ll_fg_train_stat_week;

  /**
   * ll_jump_heart_demo_parent (0x7f0903a4) and ll_jump_progress_parent (0x7f0903a5) are blank,
   * while the next field, ll_main at 0x7f0903a6, is inline, so neighbouring values can still
   * differ in kind.
   */
  public static final int ll_jump_heart_demo_parent;

  public static final int ll_jump_progress_parent;

  public static final int ll_main = 0x7f0903a6;

  public static final int ll_mz_banner_float_parent = 0x7f0903a9;

  public static final int ll_ota_xpop_parent = 0x7f0903aa;

  /**
   * Set to 0x7f0903af in the static initializer. It sits two above ll_ota_xpop_parent (0x7f0903aa)
   * plus the unassigned values between them, because "pop" sorts after "ota".
   */
  public static final int ll_pop_chart_marker_parent;

  public static final int ll_standby_times = 0x7f0903b4;

  public static final int ll_steps_nums = 0x7f0903b5;

  /**
   * Gets 0x7f0903b6 in the static initializer, between ll_steps_nums (0x7f0903b5) and
   * ll_train_detail_root (0x7f0903b9), since "tl" precedes "tr".
   */
  public static final int ll_tl_mask_train_stat;

  public static final int ll_train_detail_root = 0x7f0903b9;

  public static final int ll_tv_title = 0x7f0903bc;

  public static final int ll_webview_error = 0x7f0903bd;

  public static final int ll_xpopup_confirm = 0x7f0903c2;

  public static final int load_more_load_complete_view = 0x7f0903c3;

  public static final int load_more_load_end_view = 0x7f0903c4;

  public static final int load_more_load_fail_view = 0x7f0903c5;

  public static final int load_more_loading_view = 0x7f0903c6;

  public static final int loading_progress = 0x7f0903c7;

  public static final int loading_progress_layout_view = 0x7f0903c8;

  public static final int loading_progress_view = 0x7f0903c9;

  public static final int loading_text = 0x7f0903ca;

  /**
   * lrpm_train_stat_month and _week are set to 0x7f0903e3 and 0x7f0903e4 in the static
   * initializer. lv_phi_filter follows at 0x7f0903e9.
   */
  public static final int lrpm_train_stat_month;

  public static final int lrpm_train_stat_week;

  public static final int lv_phi_filter = 0x7f0903e9;

  /**
   * Set to 0x7f0903eb in the static initializer. btn_map, frag_map, sc_map and siq_map_container
   * are separate ids, so a lookup by the bare name map finds only this one.
   */
  public static final int map;

  public static final int masked = 0x7f0903ec;

  public static final int media_actions = 0x7f09040b;

  public static final int menu_crop = 0x7f09040c;

  public static final int menu_loader = 0x7f09040d;

  public static final int message = 0x7f09040e;

  public static final int middle = 0x7f09040f;

  public static final int min = 0x7f090410;

  public static final int mine = 0x7f090411;

  public static final int mini = 0x7f090412;

  public static final int mixed = 0x7f090413;

  public static final int month = 0x7f090418;

  public static final int month_grid = 0x7f090419;

  public static final int month_navigation_bar = 0x7f09041a;

  public static final int month_navigation_fragment_toggle = 0x7f09041b;

  public static final int month_navigation_next = 0x7f09041c;

  public static final int month_navigation_previous = 0x7f09041d;

  public static final int month_title = 0x7f09041e;

  public static final int motion_base = 0x7f09041f;

  public static final int mtrl_calendar_day_selector_frame = 0x7f090421;

  public static final int mtrl_calendar_days_of_week = 0x7f090422;

  public static final int mtrl_calendar_frame = 0x7f090423;

  public static final int mtrl_calendar_main_pane = 0x7f090424;

  public static final int mtrl_calendar_months = 0x7f090425;

  public static final int mtrl_calendar_selection_frame = 0x7f090426;

  public static final int mtrl_calendar_text_input_frame = 0x7f090427;

  public static final int mtrl_calendar_year_selector_frame = 0x7f090428;

  public static final int mtrl_card_checked_layer_id = 0x7f090429;

  public static final int mtrl_child_content_container = 0x7f09042a;

  public static final int mtrl_internal_children_alpha_tag = 0x7f09042b;

  public static final int mtrl_picker_fullscreen = 0x7f09042d;

  public static final int mtrl_picker_header = 0x7f09042e;

  public static final int mtrl_picker_header_selection_text = 0x7f09042f;

  public static final int mtrl_picker_header_title_and_selection = 0x7f090430;

  public static final int mtrl_picker_header_toggle = 0x7f090431;

  public static final int mtrl_picker_text_input_date = 0x7f090432;

  public static final int mtrl_picker_text_input_range_end = 0x7f090433;

  public static final int mtrl_picker_text_input_range_start = 0x7f090434;

  public static final int mtrl_picker_title_text = 0x7f090435;

  public static final int multiply = 0x7f090438;

  public static final int mz_banner_item_tag = 0x7f090439;

  public static final int mzbanner_vp = 0x7f09043a;

  public static final int navigation_header_container = 0x7f09043f;

  public static final int never = 0x7f090440;

  public static final int none = 0x7f090442;

  public static final int normal = 0x7f090443;

  public static final int notification_background = 0x7f090444;

  public static final int notification_main_column = 0x7f090445;

  public static final int notification_main_column_container = 0x7f090446;

  public static final int np_numberpicker_input = 0x7f09044a;

  /**
   * nsv_train_detail (0x7f09044c), nsvp_exercise_detail (0x7f09044f) and nsvp_train_stat
   * (0x7f090454) are set in the static initializer. nsv_ comes before nsvp_ because '_' (0x5F) is
   * below 'p' (0x70).
   */
  public static final int nsv_train_detail;

  public static final int nsvp_exercise_detail;

  public static final int nsvp_train_stat;

  /**
   * off (0x7f090458) and on (0x7f090459) are adjacent only because "of" sorts just before "on"
   * with no name between. Nothing in the class pairs them, and checked and unchecked, at
   * 0x7f090161 and 0x7f090a51, are far apart for the same alphabetical reason.
   */
  public static final int off = 0x7f090458;

  public static final int on = 0x7f090459;

  public static final int onAttachStateChangeListener = 0x7f09045a;

  public static final int onDateChanged = 0x7f09045b;

  public static final int options1 = 0x7f09045f;

  public static final int options2 = 0x7f090460;

  public static final int options3 = 0x7f090461;

  public static final int optionspicker = 0x7f090462;

  public static final int outline = 0x7f090463;

  public static final int outmost_container = 0x7f090464;

  public static final int packed = 0x7f090466;

  public static final int paddingLayer = 0x7f090467;

  public static final int parallax = 0x7f090468;

  public static final int parent = 0x7f090469;

  public static final int parentPanel = 0x7f09046a;

  public static final int parentRelative = 0x7f09046b;

  public static final int parent_bottomPopupContainer = 0x7f09046c;

  public static final int parent_matrix = 0x7f09046d;

  public static final int password_toggle = 0x7f09046e;

  public static final int path = 0x7f090471;

  public static final int pathRelative = 0x7f090472;

  /**
   * Each pb_heart_X field is blank while its pb_heart_X1 partner is inline, and the partner always
   * sits one above it: burning 0x7f090474/0x7f090475, endurance 0x7f090476/0x7f090477, limit
   * 0x7f090478/0x7f090479, oxygen 0x7f09047a/0x7f09047b, warm 0x7f09047c/0x7f09047d. The adjacency
   * comes from "X" being a prefix of "X1", not from any link the class enforces.
   */
  public static final int pb_heart_burning;

  public static final int pb_heart_burning1 = 0x7f090475;

  public static final int pb_heart_endurance;

  public static final int pb_heart_endurance1 = 0x7f090477;

  public static final int pb_heart_limit;

  public static final int pb_heart_limit1 = 0x7f090479;

  public static final int pb_heart_oxygen;

  public static final int pb_heart_oxygen1 = 0x7f09047b;

  public static final int pb_heart_warm;

  public static final int pb_heart_warm1 = 0x7f09047d;

  /**
   * pb_jump_progress_percent (0x7f09047e) and pb_speed (0x7f090483) are set in the static
   * initializer. The inline pb_webview_read follows pb_speed directly at 0x7f090484.
   */
  public static final int pb_jump_progress_percent;

  public static final int pb_speed;

  public static final int pb_webview_read = 0x7f090484;

  public static final int percent = 0x7f090489;

  public static final int pin = 0x7f09048a;

  public static final int point_view_01_view = 0x7f09048b;

  public static final int point_view_02_view = 0x7f09048c;

  public static final int point_view_03_view = 0x7f09048d;

  public static final int position = 0x7f090494;

  public static final int postLayout = 0x7f090495;

  /**
   * Set to 0x7f090497 in the static initializer, between postLayout (0x7f090495) and progress
   * (0x7f090499), because "po" < "pre" < "pro".
   */
  public static final int preview_view_map_img;

  public static final int progress = 0x7f090499;

  public static final int progress_circular = 0x7f09049a;

  public static final int progress_horizontal = 0x7f09049b;

  public static final int radio = 0x7f09049d;

  /**
   * rcv_bg is set to 0x7f0904a3 in the static initializer, while rcv_filter (0x7f0904af) is
   * inline. The blank rcv_ fields that follow run from 0x7f0904b0 to 0x7f0904b7; rcv_train_stat_
   * comes before rcv_training_ because, after "rcv_train", '_' (0x5F) is below 'i' (0x69).
   */
  public static final int rcv_bg;

  public static final int rcv_filter = 0x7f0904af;

  public static final int rcv_jump_progress;

  public static final int rcv_speed;

  public static final int rcv_train_stat_month;

  public static final int rcv_train_stat_week;

  public static final int rcv_training_detail;

  /**
   * rcy_filter (0x7f0904bb) is a different id from the inline rcv_filter (0x7f0904af); the
   * prefixes differ by one letter. It and rcy_training (0x7f0904c2) are both assigned in the
   * static initializer.
   */
  public static final int rcy_filter;

  public static final int rcy_training;

  public static final int rectangles = 0x7f0904c7;

  public static final int recyclerView = 0x7f0904c8;

  public static final int removeItem = 0x7f0904d6;

  public static final int resource_title = 0x7f0904d7;

  public static final int resource_type = 0x7f0904d8;

  public static final int resourceview_layout = 0x7f0904d9;

  public static final int resourceview_parent = 0x7f0904da;

  public static final int retry_button = 0x7f0904dc;

  public static final int reverseSawtooth = 0x7f0904de;

  public static final int right = 0x7f0904e0;

  public static final int rightBottom = 0x7f0904e1;

  public static final int rightCenter = 0x7f0904e2;

  public static final int rightTop = 0x7f0904e4;

  public static final int right_icon = 0x7f0904e5;

  public static final int right_side = 0x7f0904e6;

  /**
   * rl_jump_demo_heart_buy and _tips are set to 0x7f09050d and 0x7f09050e in the static
   * initializer; "buy" sorts before "tips".
   */
  public static final int rl_jump_demo_heart_buy;

  public static final int rl_jump_demo_heart_tips;

  public static final int rl_pickerview_down = 0x7f090516;

  public static final int rl_pickerview_tittle = 0x7f090517;

  /**
   * Blank and set to 0x7f09051c, while rl_share_popup_tittle right after it at 0x7f09051d is
   * inline. Being a prefix puts rl_share first.
   */
  public static final int rl_share;

  public static final int rl_share_popup_tittle = 0x7f09051d;

  public static final int rl_ucrop_tittle = 0x7f090521;

  public static final int rotate_scroll_wheel = 0x7f09052e;

  public static final int round_progress_view_img = 0x7f09052f;

  public static final int round_progress_view_text = 0x7f090530;

  public static final int rounded = 0x7f090531;

  /**
   * Set to 0x7f090539 in the static initializer, one below the inline rv_topbar (0x7f09053a).
   */
  public static final int rv_jump_demo_heart_list;

  public static final int rv_topbar = 0x7f09053a;

  public static final int satellite = 0x7f09053c;

  public static final int save_non_transition_alpha = 0x7f09053d;

  public static final int save_overlay_view = 0x7f09053e;

  public static final int sawtooth = 0x7f09053f;

  /**
   * Gets 0x7f09054a in the static initializer, just below scale (0x7f09054b), because '_' (0x5F)
   * sorts below 'a' (0x61).
   */
  public static final int sc_map;

  public static final int scale = 0x7f09054b;

  public static final int scale_scroll_wheel = 0x7f09054c;

  public static final int screen = 0x7f09054d;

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

  public static final int select_dialog_listview = 0x7f09056d;

  public static final int selected = 0x7f09056e;

  public static final int selectedTextAlignCenter = 0x7f09056f;

  public static final int selectedTextAlignLeft = 0x7f090570;

  public static final int selectedTextAlignRight = 0x7f090571;

  public static final int sessionclock = 0x7f090573;

  public static final int share_bg_img = 0x7f090575;

  public static final int share_edit_content = 0x7f090576;

  public static final int share_image = 0x7f090577;

  /**
   * Set to 0x7f090578 in the static initializer. share_map_bottom follows at 0x7f09057a, so
   * 0x7f090579 has no field here.
   */
  public static final int share_layout;

  public static final int share_map_bottom = 0x7f09057a;

  /**
   * The share_one_, share_three_ and share_two_ families are ordered by the words one, three, two,
   * not by the numbers they spell: one gets 0x7f09057b to 0x7f09057d, the inline
   * share_photo_bottom takes 0x7f09057e, three gets 0x7f090580 to 0x7f090582, and two gets
   * 0x7f090583 to 0x7f090585. Each family lists type, unit, value in that order.
   */
  public static final int share_one_type;

  public static final int share_one_unit;

  public static final int share_one_value;

  public static final int share_photo_bottom = 0x7f09057e;

  public static final int share_three_type;

  public static final int share_three_unit;

  public static final int share_three_value;

  public static final int share_two_type;

  public static final int share_two_unit;

  public static final int share_two_value;

  /**
   * Set to 0x7f090586 in the static initializer, directly after share_two_value (0x7f090585). The
   * inline share_view_ fields continue from 0x7f090587.
   */
  public static final int share_view_logo;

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

  public static final int sin = 0x7f09059a;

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

  public static final int siq_chat_card_image_progressBar = 0x7f0905fa;

  public static final int siq_chat_card_images_list = 0x7f0905fb;

  public static final int siq_chat_card_images_list_layout = 0x7f0905fc;

  public static final int siq_chat_card_images_list_parent = 0x7f0905fd;

  public static final int siq_chat_card_images_parent = 0x7f0905fe;

  public static final int siq_chat_card_images_recyclerview_parent = 0x7f0905ff;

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
   * The five siq_chat_card_levelN groups each hold icon, parent and text in three consecutive
   * values. Level N's icon is 0x7f090613 + 3×(N−1), so level5 icon is 0x7f090613 + 12 =
   * 0x7f09061f, and the run ends with level5 text at 0x7f090621. That formula only describes the
   * current values; nothing in the class enforces it.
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

  /**
   * The dept group does not share the six-value layout of the email, name and phone groups.
   * siq_dept_input_error is 0x7f090675, but siq_dept_text_parent is 0x7f090682, thirteen above,
   * because siq_dept_name, siq_dept_parent, siq_dept_status and the suggestion fields sort between
   * them.
   */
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

  public static final int siq_dropdown_checkbox = 0x7f090694;

  public static final int siq_dropdown_chipview = 0x7f090695;

  public static final int siq_dropdown_chipview_icon = 0x7f090696;

  public static final int siq_dropdown_chipview_layout = 0x7f090697;

  public static final int siq_dropdown_chipview_parent = 0x7f090698;

  public static final int siq_dropdown_chipview_text = 0x7f090699;

  public static final int siq_dropdown_emptyview_text = 0x7f09069a;

  public static final int siq_dropdown_flowlayout = 0x7f09069b;

  public static final int siq_dropdown_item_parent = 0x7f09069c;

  public static final int siq_dropdown_label_name = 0x7f09069d;

  /**
   * siq_email_input_error through siq_email_text_parent fill six consecutive values, 0x7f09069e to
   * 0x7f0906a3. The name group (0x7f090707 to 0x7f09070c) and the phone group (0x7f090713 to
   * 0x7f090718) follow the same six-step layout.
   */
  public static final int siq_email_input_error = 0x7f09069e;

  public static final int siq_email_input_parent = 0x7f09069f;

  public static final int siq_email_label = 0x7f0906a0;

  public static final int siq_email_label_mandatory = 0x7f0906a1;

  public static final int siq_email_text = 0x7f0906a2;

  public static final int siq_email_text_parent = 0x7f0906a3;

  public static final int siq_empty_state_button_icon = 0x7f0906a4;

  public static final int siq_empty_state_icon = 0x7f0906a5;

  public static final int siq_empty_state_startchat = 0x7f0906a6;

  public static final int siq_empty_state_startchat_layout = 0x7f0906a7;

  public static final int siq_empty_state_text = 0x7f0906a8;

  public static final int siq_fab_badge = 0x7f0906a9;

  public static final int siq_fab_icon = 0x7f0906aa;

  public static final int siq_fab_layout = 0x7f0906ab;

  public static final int siq_fab_parent = 0x7f0906ac;

  public static final int siq_feedback_button = 0x7f0906ad;

  public static final int siq_feedback_button_parent = 0x7f0906ae;

  public static final int siq_feedback_button_text = 0x7f0906af;

  public static final int siq_fileparent = 0x7f0906b0;

  /**
   * The siq_form_ fields run from 0x7f0906b1 to 0x7f0906b7 in alphabetical order: campaign, dept,
   * email, layout, msg, name, phone. siq_form_layout lands in the middle of the field names only
   * because 'l' falls between 'e' and 'm'.
   */
  public static final int siq_form_campaign = 0x7f0906b1;

  public static final int siq_form_dept = 0x7f0906b2;

  public static final int siq_form_email = 0x7f0906b3;

  public static final int siq_form_layout = 0x7f0906b4;

  public static final int siq_form_msg = 0x7f0906b5;

  public static final int siq_form_name = 0x7f0906b6;

  public static final int siq_form_phone = 0x7f0906b7;

  public static final int siq_from_date = 0x7f0906b8;

  public static final int siq_from_date_title = 0x7f0906b9;

  public static final int siq_from_time = 0x7f0906ba;

  public static final int siq_from_time_title = 0x7f0906bb;

  public static final int siq_imagepager = 0x7f0906bc;

  public static final int siq_imageparent = 0x7f0906bd;

  public static final int siq_imagepreview = 0x7f0906be;

  public static final int siq_imagepreview_send_icon = 0x7f0906bf;

  public static final int siq_imagepreview_send_layout = 0x7f0906c0;

  public static final int siq_imagesender = 0x7f0906c1;

  public static final int siq_imagesenttime = 0x7f0906c2;

  public static final int siq_img_comment = 0x7f0906c3;

  public static final int siq_img_progressbar = 0x7f0906c4;

  public static final int siq_imgactionimage = 0x7f0906c5;

  public static final int siq_imgactionview = 0x7f0906c6;

  public static final int siq_imgpreview_back = 0x7f0906c7;

  public static final int siq_imgpreview_title = 0x7f0906c8;

  public static final int siq_imgpreview_top = 0x7f0906c9;

  public static final int siq_info_msg = 0x7f0906ca;

  public static final int siq_infoview_parent = 0x7f0906cb;

  public static final int siq_launcher_badge = 0x7f0906cc;

  public static final int siq_launcher_image = 0x7f0906cd;

  public static final int siq_launcher_layout = 0x7f0906ce;

  public static final int siq_like_icon = 0x7f0906cf;

  public static final int siq_like_icon_selected = 0x7f0906d0;

  public static final int siq_like_layout = 0x7f0906d1;

  public static final int siq_like_text = 0x7f0906d2;

  public static final int siq_line_break = 0x7f0906d3;

  public static final int siq_links_holder = 0x7f0906d4;

  public static final int siq_livechattoolbar = 0x7f0906d5;

  public static final int siq_location_bottom_header = 0x7f0906d6;

  public static final int siq_location_bottom_header_image = 0x7f0906d7;

  public static final int siq_location_bottom_header_imagelayout = 0x7f0906d8;

  public static final int siq_location_bottom_subtext = 0x7f0906d9;

  public static final int siq_location_bottom_text = 0x7f0906da;

  public static final int siq_location_bottomsheet = 0x7f0906db;

  public static final int siq_location_bottomsheet_separator = 0x7f0906dc;

  public static final int siq_location_image = 0x7f0906dd;

  public static final int siq_location_sug_header = 0x7f0906de;

  public static final int siq_location_sug_header_text = 0x7f0906df;

  public static final int siq_location_sug_image = 0x7f0906e0;

  public static final int siq_location_sug_image_layout = 0x7f0906e1;

  public static final int siq_location_sug_place_address = 0x7f0906e2;

  public static final int siq_location_sug_place_layout = 0x7f0906e3;

  public static final int siq_location_sug_place_title = 0x7f0906e4;

  public static final int siq_location_suggestions_list = 0x7f0906e5;

  public static final int siq_location_text = 0x7f0906e6;

  public static final int siq_log_button = 0x7f0906e7;

  public static final int siq_log_button_parent = 0x7f0906e8;

  public static final int siq_log_button_text = 0x7f0906e9;

  public static final int siq_log_info = 0x7f0906ea;

  public static final int siq_main_msg_layout = 0x7f0906eb;

  public static final int siq_map_container = 0x7f0906ec;

  public static final int siq_map_radius_icon = 0x7f0906ed;

  public static final int siq_map_radius_parent = 0x7f0906ee;

  public static final int siq_map_radius_text = 0x7f0906ef;

  public static final int siq_message_status_failed = 0x7f0906f0;

  public static final int siq_messages_progress = 0x7f0906f1;

  public static final int siq_msg_att_img = 0x7f0906f2;

  public static final int siq_msg_att_img_blur = 0x7f0906f3;

  public static final int siq_msg_att_img_middleview = 0x7f0906f4;

  public static final int siq_msg_att_view = 0x7f0906f5;

  public static final int siq_msg_audio_view = 0x7f0906f6;

  public static final int siq_msg_container = 0x7f0906f7;

  public static final int siq_msg_feedback = 0x7f0906f8;

  public static final int siq_msg_feedback_layout_parent = 0x7f0906f9;

  public static final int siq_msg_img_view = 0x7f0906fa;

  public static final int siq_msg_input = 0x7f0906fb;

  public static final int siq_msg_input_error = 0x7f0906fc;

  public static final int siq_msg_location = 0x7f0906fd;

  public static final int siq_msg_location_bg = 0x7f0906fe;

  public static final int siq_msg_log = 0x7f0906ff;

  public static final int siq_msg_rating_count = 0x7f090700;

  public static final int siq_msg_rating_icon = 0x7f090701;

  public static final int siq_msg_rating_layout = 0x7f090702;

  public static final int siq_msg_state_layout = 0x7f090703;

  public static final int siq_msg_state_textview = 0x7f090704;

  public static final int siq_msg_text = 0x7f090705;

  public static final int siq_msg_text_parent = 0x7f090706;

  public static final int siq_name_input_error = 0x7f090707;

  public static final int siq_name_input_parent = 0x7f090708;

  public static final int siq_name_label = 0x7f090709;

  public static final int siq_name_label_mandatory = 0x7f09070a;

  public static final int siq_name_text = 0x7f09070b;

  public static final int siq_name_text_parent = 0x7f09070c;

  public static final int siq_newmessage = 0x7f09070d;

  public static final int siq_newmessagetext = 0x7f09070e;

  public static final int siq_noInternet_layout = 0x7f09070f;

  public static final int siq_noInternet_progressBar = 0x7f090710;

  public static final int siq_offline_message = 0x7f090711;

  public static final int siq_parent_layout = 0x7f090712;

  public static final int siq_phone_input_error = 0x7f090713;

  public static final int siq_phone_input_parent = 0x7f090714;

  public static final int siq_phone_label = 0x7f090715;

  public static final int siq_phone_label_mandatory = 0x7f090716;

  public static final int siq_phone_text = 0x7f090717;

  public static final int siq_phone_text_parent = 0x7f090718;

  public static final int siq_phrases_flowlayout = 0x7f090719;

  /**
   * The happy and neutral rating groups each take three values (0x7f09071a to 0x7f09071c and
   * 0x7f09071d to 0x7f09071f). siq_rating_parent then lands at 0x7f090720 between neutral and sad,
   * since 'p' falls between 'n' and 's', which puts the sad group at 0x7f090721 to 0x7f090723.
   */
  public static final int siq_rating_happy = 0x7f09071a;

  public static final int siq_rating_happy_parent = 0x7f09071b;

  public static final int siq_rating_happy_text = 0x7f09071c;

  public static final int siq_rating_neutral = 0x7f09071d;

  public static final int siq_rating_neutral_parent = 0x7f09071e;

  public static final int siq_rating_neutral_text = 0x7f09071f;

  public static final int siq_rating_parent = 0x7f090720;

  public static final int siq_rating_sad = 0x7f090721;

  public static final int siq_rating_sad_parent = 0x7f090722;

  public static final int siq_rating_sad_text = 0x7f090723;

  public static final int siq_recently_viewed = 0x7f090724;

  public static final int siq_record_audio_anim_view = 0x7f090725;

  public static final int siq_record_button = 0x7f090726;

  public static final int siq_record_button_layout = 0x7f090727;

  public static final int siq_record_cancel_swipe_icon = 0x7f090728;

  public static final int siq_record_cancel_text = 0x7f090729;

  public static final int siq_record_time_layout = 0x7f09072a;

  public static final int siq_recording_icon = 0x7f09072b;

  public static final int siq_recording_time = 0x7f09072c;

  public static final int siq_reopen_button_layout = 0x7f09072d;

  public static final int siq_reopen_button_text = 0x7f09072e;

  public static final int siq_reopen_parent = 0x7f09072f;

  public static final int siq_resend_imageview = 0x7f090730;

  public static final int siq_resend_layout = 0x7f090731;

  public static final int siq_resend_textview = 0x7f090732;

  public static final int siq_screenshot_cancel = 0x7f090733;

  public static final int siq_screenshot_cancel_icon = 0x7f090734;

  public static final int siq_screenshot_parent = 0x7f090735;

  public static final int siq_screenshot_take = 0x7f090736;

  public static final int siq_screenshot_take_icon = 0x7f090737;

  public static final int siq_search_article_title = 0x7f090738;

  public static final int siq_search_empty_state = 0x7f090739;

  public static final int siq_search_header = 0x7f09073a;

  public static final int siq_search_item_list = 0x7f09073b;

  public static final int siq_search_item_view = 0x7f09073c;

  public static final int siq_search_progress = 0x7f09073d;

  public static final int siq_search_title_layout = 0x7f09073e;

  public static final int siq_searchtoolbar = 0x7f09073f;

  public static final int siq_send_button = 0x7f090740;

  public static final int siq_send_layout = 0x7f090741;

  public static final int siq_sender_avatar = 0x7f090742;

  public static final int siq_sender_name = 0x7f090743;

  public static final int siq_sender_name_container = 0x7f090744;

  public static final int siq_sender_time_container = 0x7f090745;

  public static final int siq_siq_tabview = 0x7f090746;

  public static final int siq_skip_parent = 0x7f090747;

  public static final int siq_skip_text = 0x7f090748;

  public static final int siq_skip_view = 0x7f090749;

  public static final int siq_slidecancel_view = 0x7f09074a;

  public static final int siq_slider_seekbar = 0x7f09074b;

  public static final int siq_slider_seekbar_end = 0x7f09074c;

  public static final int siq_slider_seekbar_start = 0x7f09074d;

  /**
   * The star fields follow text order: siq_star_1 (0x7f09074e), siq_star_10 (0x7f09074f),
   * siq_star_10_parent (0x7f090750), siq_star_1_parent (0x7f090751), siq_star_2 (0x7f090752). "10"
   * beats "1_" because '0' (0x30) is below '_' (0x5F), so neither siq_star_N nor its parent can be
   * reached by adding N to siq_star_1.
   */
  public static final int siq_star_1 = 0x7f09074e;

  public static final int siq_star_10 = 0x7f09074f;

  public static final int siq_star_10_parent = 0x7f090750;

  public static final int siq_star_1_parent = 0x7f090751;

  public static final int siq_star_2 = 0x7f090752;

  public static final int siq_star_2_parent = 0x7f090753;

  public static final int siq_star_3 = 0x7f090754;

  public static final int siq_star_3_parent = 0x7f090755;

  public static final int siq_star_4 = 0x7f090756;

  public static final int siq_star_4_parent = 0x7f090757;

  public static final int siq_star_5 = 0x7f090758;

  public static final int siq_star_5_parent = 0x7f090759;

  public static final int siq_star_6 = 0x7f09075a;

  public static final int siq_star_6_parent = 0x7f09075b;

  public static final int siq_star_7 = 0x7f09075c;

  public static final int siq_star_7_parent = 0x7f09075d;

  public static final int siq_star_8 = 0x7f09075e;

  public static final int siq_star_8_parent = 0x7f09075f;

  public static final int siq_star_9 = 0x7f090760;

  public static final int siq_star_9_parent = 0x7f090761;

  public static final int siq_submit = 0x7f090762;

  public static final int siq_submit_button = 0x7f090763;

  public static final int siq_submit_button_text = 0x7f090764;

  public static final int siq_suggestion_flowlayout = 0x7f090765;

  public static final int siq_suggestion_parent = 0x7f090766;

  public static final int siq_suggestion_text = 0x7f090767;

  public static final int siq_suggestion_view = 0x7f090768;

  public static final int siq_suggestions_list = 0x7f090769;

  public static final int siq_system_generated_indication_icon = 0x7f09076a;

  public static final int siq_system_generated_indication_icon_layout = 0x7f09076b;

  public static final int siq_tab_icon = 0x7f09076c;

  public static final int siq_tab_parent = 0x7f09076d;

  public static final int siq_tab_text = 0x7f09076e;

  public static final int siq_text_file_input = 0x7f09076f;

  public static final int siq_thanks_feedback = 0x7f090770;

  public static final int siq_timer_layout = 0x7f090771;

  public static final int siq_timerclocktext = 0x7f090772;

  public static final int siq_timeslot_list = 0x7f090773;

  public static final int siq_timeslot_parent = 0x7f090774;

  public static final int siq_timeslot_slot_layout = 0x7f090775;

  public static final int siq_timeslot_text = 0x7f090776;

  public static final int siq_timeslot_title = 0x7f090777;

  public static final int siq_timeslot_tz_parent = 0x7f090778;

  public static final int siq_timeslot_view = 0x7f090779;

  public static final int siq_timetextview = 0x7f09077a;

  public static final int siq_timezone_list = 0x7f09077b;

  public static final int siq_to_date = 0x7f09077c;

  public static final int siq_to_date_title = 0x7f09077d;

  public static final int siq_to_time = 0x7f09077e;

  public static final int siq_to_time_title = 0x7f09077f;

  public static final int siq_transfer_content = 0x7f090780;

  public static final int siq_transfer_operator_layout = 0x7f090781;

  public static final int siq_transfer_yes = 0x7f090782;

  public static final int siq_transfer_yes_parent = 0x7f090783;

  public static final int siq_transfer_yes_text = 0x7f090784;

  /**
   * The three siq_typing_circleN fields take 0x7f090785 to 0x7f090787 in order, because their
   * suffixes are single digits. siq_typing_text follows at 0x7f090788.
   */
  public static final int siq_typing_circle1 = 0x7f090785;

  public static final int siq_typing_circle2 = 0x7f090786;

  public static final int siq_typing_circle3 = 0x7f090787;

  public static final int siq_typing_text = 0x7f090788;

  public static final int siq_tz = 0x7f090789;

  public static final int siq_tz_offset = 0x7f09078a;

  public static final int siq_tz_title = 0x7f09078b;

  public static final int siq_viewpager = 0x7f09078c;

  public static final int siq_windowmanager_layout = 0x7f09078d;

  public static final int slide = 0x7f090793;

  public static final int snackbar_action = 0x7f090797;

  public static final int snackbar_text = 0x7f090798;

  public static final int spacer = 0x7f09079e;

  public static final int special_effects_controller_view_tag = 0x7f09079f;

  public static final int spline = 0x7f0907a2;

  public static final int split_action_bar = 0x7f0907a3;

  public static final int spread = 0x7f0907a4;

  public static final int spread_inside = 0x7f0907a5;

  public static final int square = 0x7f0907a6;

  public static final int src_atop = 0x7f0907a7;

  public static final int src_in = 0x7f0907a8;

  public static final int src_over = 0x7f0907a9;

  public static final int srl_classics_arrow = 0x7f0907aa;

  public static final int srl_classics_center = 0x7f0907ab;

  public static final int srl_classics_progress = 0x7f0907ac;

  public static final int srl_classics_title = 0x7f0907ad;

  public static final int srl_classics_update = 0x7f0907ae;

  public static final int standard = 0x7f0907b2;

  public static final int start = 0x7f0907b3;

  public static final int startHorizontal = 0x7f0907b4;

  public static final int startVertical = 0x7f0907b6;

  public static final int state_aspect_ratio = 0x7f0907b7;

  public static final int state_rotate = 0x7f0907b8;

  public static final int state_scale = 0x7f0907b9;

  public static final int staticLayout = 0x7f0907ba;

  public static final int staticPostLayout = 0x7f0907bb;

  public static final int status_bar_latest_event_content = 0x7f0907bc;

  public static final int stop = 0x7f0907be;

  public static final int stretch = 0x7f0907bf;

  public static final int submenuarrow = 0x7f0907c1;

  public static final int submit_area = 0x7f0907c2;

  /**
   * Set to 0x7f0907ca in the static initializer. It falls between submit_area (0x7f0907c2) and
   * tabMode (0x7f0907cd), with seven unassigned values before it.
   */
  public static final int swprl_training;

  public static final int tabMode = 0x7f0907cd;

  /**
   * The thirteen tag_ fields fill 0x7f0907ce through 0x7f0907da without a gap, from
   * tag_accessibility_actions to tag_window_insets_animation_callback.
   */
  public static final int tag_accessibility_actions = 0x7f0907ce;

  public static final int tag_accessibility_clickable_spans = 0x7f0907cf;

  public static final int tag_accessibility_heading = 0x7f0907d0;

  public static final int tag_accessibility_pane_title = 0x7f0907d1;

  public static final int tag_on_apply_window_listener = 0x7f0907d2;

  public static final int tag_on_receive_content_listener = 0x7f0907d3;

  public static final int tag_on_receive_content_mime_types = 0x7f0907d4;

  public static final int tag_screen_reader_focusable = 0x7f0907d5;

  public static final int tag_state_description = 0x7f0907d6;

  public static final int tag_transition_group = 0x7f0907d7;

  public static final int tag_unhandled_key_event_manager = 0x7f0907d8;

  public static final int tag_unhandled_key_listeners = 0x7f0907d9;

  public static final int tag_window_insets_animation_callback = 0x7f0907da;

  public static final int terrain = 0x7f0907e2;

  public static final int test_checkbox_android_button_tint = 0x7f0907e3;

  public static final int test_checkbox_app_button_tint = 0x7f0907e4;

  /**
   * The bare name text is set to 0x7f0907e7 in the static initializer. The inline text2 is at
   * 0x7f0907e9, so 0x7f0907e8 between them has no field here.
   */
  public static final int text;

  public static final int text2 = 0x7f0907e9;

  public static final int textAlignCenter = 0x7f0907ea;

  public static final int textAlignLeft = 0x7f0907eb;

  public static final int textAlignRight = 0x7f0907ec;

  public static final int textSpacerNoButtons = 0x7f0907ee;

  public static final int textSpacerNoTitle = 0x7f0907ef;

  public static final int textWatcher = 0x7f0907f2;

  public static final int text_input_end_icon = 0x7f0907f3;

  public static final int text_input_start_icon = 0x7f0907f5;

  public static final int text_view_crop = 0x7f0907f6;

  public static final int text_view_rotate = 0x7f0907f7;

  public static final int text_view_scale = 0x7f0907f8;

  public static final int textinput_counter = 0x7f0907f9;

  public static final int textinput_error = 0x7f0907fa;

  public static final int textinput_helper_text = 0x7f0907fb;

  /**
   * ti_train_stat_month and _week get 0x7f0907ff and 0x7f090800 in the static initializer. "ti_"
   * sorts before "time" because '_' (0x5F) is below 'm' (0x6D).
   */
  public static final int ti_train_stat_month;

  public static final int ti_train_stat_week;

  public static final int time = 0x7f090805;

  public static final int timepicker = 0x7f090806;

  public static final int title = 0x7f090808;

  public static final int titleDividerNoCustom = 0x7f090809;

  public static final int title_template = 0x7f09080b;

  /**
   * Set to 0x7f09080c in the static initializer, after title_template (0x7f09080b), because "tit"
   * sorts before "tiv".
   */
  public static final int tiv_item_training_detail;

  /**
   * tl_exercise_detail (0x7f09080f) and tl_train_stat (0x7f090815) are blank. toolbar follows
   * tl_train_stat at 0x7f090818, three values on.
   */
  public static final int tl_exercise_detail;

  public static final int tl_train_stat;

  public static final int toolbar = 0x7f090818;

  public static final int toolbar_title = 0x7f090819;

  public static final int top = 0x7f09081a;

  public static final int topPanel = 0x7f09081b;

  /**
   * Set to 0x7f09081c in the static initializer, between topPanel (0x7f09081b) and touch_outside
   * (0x7f090822). Upper-case 'P' sorts below '_'.
   */
  public static final int top_shade_view;

  public static final int touch_outside = 0x7f090822;

  /**
   * The seven training_ fields, from calorie to type, fill 0x7f090823 to 0x7f090829 in the static
   * initializer with no gap. "trai" sorts before "tran", so transition_current_scene follows at
   * 0x7f09082c.
   */
  public static final int training_calorie;

  public static final int training_date;

  public static final int training_detail;

  public static final int training_distance;

  public static final int training_duration;

  public static final int training_start_time;

  public static final int training_type;

  public static final int transition_current_scene = 0x7f09082c;

  public static final int transition_layout_save = 0x7f09082d;

  public static final int transition_position = 0x7f09082e;

  public static final int transition_scene_layoutid_cache = 0x7f09082f;

  public static final int transition_transform = 0x7f090830;

  public static final int triangle = 0x7f090834;

  public static final int tvContent = 0x7f090836;

  public static final int tvTitle = 0x7f090837;

  public static final int tv_acdata_exercise_value = 0x7f090840;

  public static final int tv_acdata_sports_value = 0x7f090847;

  public static final int tv_acdata_steps_value = 0x7f090848;

  public static final int tv_cancel = 0x7f09085a;

  /**
   * tv_chart_marker_date and _value are set to 0x7f090873 and 0x7f090874; "tv_ch" sorts before the
   * inline tv_confirm at 0x7f090876.
   */
  public static final int tv_chart_marker_date;

  public static final int tv_chart_marker_value;

  public static final int tv_confirm = 0x7f090876;

  /**
   * tv_content (0x7f090877) and tv_content_avg (0x7f090878) are blank, while tv_content_extra, the
   * very next value at 0x7f090879, is inline. All three are distinct ids despite the shared stem.
   */
  public static final int tv_content;

  public static final int tv_content_avg;

  public static final int tv_content_extra = 0x7f090879;

  public static final int tv_custom_am_pm = 0x7f09087e;

  public static final int tv_custom_date_1 = 0x7f09087f;

  public static final int tv_custom_date_2 = 0x7f090880;

  public static final int tv_custom_date_postion = 0x7f090881;

  public static final int tv_custom_time_2 = 0x7f090882;

  public static final int tv_custom_time_postion = 0x7f090883;

  public static final int tv_custom_week = 0x7f090884;

  public static final int tv_device_operating_info = 0x7f090887;

  /**
   * The four tv_fg_train_stat_ fields take 0x7f0908ec to 0x7f0908ef in the static initializer:
   * month before week, and unit before value within each.
   */
  public static final int tv_fg_train_stat_month_unit;

  public static final int tv_fg_train_stat_month_value;

  public static final int tv_fg_train_stat_week_unit;

  public static final int tv_fg_train_stat_week_value;

  public static final int tv_filter_text = 0x7f0908f2;

  /**
   * tv_item_train_stat_tip, _unit and _value are set to 0x7f090908, 0x7f090909 and 0x7f09090a; 't'
   * < 'u' < 'v' fixes their order.
   */
  public static final int tv_item_train_stat_tip;

  public static final int tv_item_train_stat_unit;

  public static final int tv_item_train_stat_value;

  /**
   * The tv_jump_ blank fields run from 0x7f09090f to 0x7f090917 but are interleaved with the
   * inline tv_jump_progress_duration_name (0x7f090914) and tv_jump_progress_name (0x7f090915).
   * 0x7f090912 has no field here.
   */
  public static final int tv_jump_demo_heart_know_more;

  public static final int tv_jump_demo_heart_tips;

  public static final int tv_jump_heart_device;

  public static final int tv_jump_progress_duration;

  public static final int tv_jump_progress_duration_name = 0x7f090914;

  public static final int tv_jump_progress_name = 0x7f090915;

  public static final int tv_jump_progress_percent_value;

  public static final int tv_jump_progress_value;

  public static final int tv_left_right_minus_middle = 0x7f090918;

  /**
   * Set to 0x7f090920 in the static initializer. It is a different id from tv_training_name
   * (0x7f09096e) and siq_name_text.
   */
  public static final int tv_name;

  public static final int tv_ota_xpop_cancel = 0x7f09092d;

  public static final int tv_ota_xpop_content = 0x7f09092e;

  public static final int tv_ota_xpop_no_remind = 0x7f09092f;

  public static final int tv_ota_xpop_ok = 0x7f090930;

  public static final int tv_prompt = 0x7f090933;

  public static final int tv_rope_length_adjust = 0x7f090939;

  /**
   * Gets 0x7f090942 in the static initializer. tv_speed follows at 0x7f09094d, with the values
   * between unassigned here.
   */
  public static final int tv_share_preview_tittle;

  public static final int tv_speed;

  public static final int tv_text = 0x7f090955;

  public static final int tv_title = 0x7f090956;

  public static final int tv_training_date = 0x7f090969;

  /**
   * Set to 0x7f09096a in the static initializer, between the inline tv_training_date (0x7f090969)
   * and tv_training_detail_driver (0x7f09096b). 0x7f09096d, before tv_training_name, has no field
   * here.
   */
  public static final int tv_training_detail_device_type;

  public static final int tv_training_detail_driver = 0x7f09096b;

  public static final int tv_training_mileage = 0x7f09096c;

  public static final int tv_training_name;

  public static final int tv_training_speed;

  public static final int tv_training_time;

  /**
   * tv_unit (0x7f090988) and tv_unit_distance (0x7f090989) are blank, while the inline tv_ucrop_
   * fields sit just below at 0x7f090985 to 0x7f090987, because "uc" sorts before "un".
   */
  public static final int tv_unit;

  public static final int tv_unit_distance;

  public static final int tv_ucrop_left = 0x7f090985;

  public static final int tv_ucrop_right = 0x7f090986;

  public static final int tv_ucrop_tittle = 0x7f090987;

  public static final int tv_vertical_driver = 0x7f09098a;

  public static final int tv_webview_refreshing = 0x7f09098b;

  /**
   * The txt_avg fields run 0x7f0909b3 to 0x7f0909b6 in the order txt_avg, txt_avg_pace,
   * txt_avg_pace_title, txt_avg_title. Prefix-first ordering puts each longer extension right
   * after its stem.
   */
  public static final int txt_avg;

  public static final int txt_avg_pace;

  public static final int txt_avg_pace_title;

  public static final int txt_avg_title;

  public static final int txt_bottom;

  public static final int txt_center;

  public static final int txt_content = 0x7f0909be;

  public static final int txt_date_time;

  public static final int txt_delete;

  public static final int txt_desc = 0x7f0909c5;

  public static final int txt_desc_left = 0x7f0909c6;

  public static final int txt_device_type;

  public static final int txt_distance;

  public static final int txt_heart_area_title;

  public static final int txt_heart_area_title1;

  /**
   * Each heart zone has four text fields ordered X, X1, X_percent, X_percent1, because '1' (0x31)
   * sorts below '_' (0x5F). For burning that gives 0x7f0909d6, 0x7f0909d7, 0x7f0909d8, 0x7f0909d9;
   * only the two fields ending in 1 are inline.
   */
  public static final int txt_heart_burning;

  public static final int txt_heart_burning1 = 0x7f0909d7;

  public static final int txt_heart_burning_percent;

  public static final int txt_heart_burning_percent1 = 0x7f0909d9;

  public static final int txt_heart_endurance;

  public static final int txt_heart_endurance1 = 0x7f0909db;

  public static final int txt_heart_endurance_percent;

  public static final int txt_heart_endurance_percent1 = 0x7f0909dd;

  public static final int txt_heart_limit;

  public static final int txt_heart_limit1 = 0x7f0909df;

  public static final int txt_heart_limit_percent;

  public static final int txt_heart_limit_percent1 = 0x7f0909e1;

  public static final int txt_heart_oxygen;

  public static final int txt_heart_oxygen1 = 0x7f0909e3;

  public static final int txt_heart_oxygen_percent;

  public static final int txt_heart_oxygen_percent1 = 0x7f0909e5;

  /**
   * txt_heart_warm is set to 0x7f0909e7, not 0x7f0909e6, so the otherwise gapless run of zone
   * fields from 0x7f0909d4 breaks once before warm.
   */
  public static final int txt_heart_warm;

  public static final int txt_heart_warm1 = 0x7f0909e8;

  public static final int txt_heart_warm_percent;

  public static final int txt_heart_warm_percent1 = 0x7f0909ea;

  /**
   * The txt_jump_ fields fill 0x7f0909ee to 0x7f0909f3 in the static initializer. They are
   * distinct from txt_avg and txt_max, which carry no jump_ infix.
   */
  public static final int txt_jump_avg;

  public static final int txt_jump_avg_title;

  public static final int txt_jump_max;

  public static final int txt_jump_max_title;

  public static final int txt_jump_title;

  public static final int txt_jump_unit;

  /**
   * txt_max, txt_max_pace, txt_max_pace_title and txt_max_title take 0x7f0909f7 to 0x7f0909fa, the
   * same stem-first layout as the txt_avg group.
   */
  public static final int txt_max;

  public static final int txt_max_pace;

  public static final int txt_max_pace_title;

  public static final int txt_max_title;

  public static final int txt_month;

  public static final int txt_more = 0x7f090a03;

  /**
   * Set to 0x7f090a05 in the static initializer, between the inline txt_more (0x7f090a03) and
   * txt_notice (0x7f090a07). "no_" sorts before "not" because '_' (0x5F) is below 't' (0x74).
   */
  public static final int txt_no_data;

  public static final int txt_notice = 0x7f090a07;

  public static final int txt_right;

  public static final int txt_setting = 0x7f090a0d;

  /**
   * After the inline txt_setting at 0x7f090a0d, the next value is txt_sport_time at 0x7f090a32, so
   * 36 values have no field here.
   */
  public static final int txt_sport_time;

  public static final int txt_sport_type;

  public static final int txt_step_setting;

  public static final int txt_tab;

  /**
   * Set to 0x7f090a3c in the static initializer. It is not the same id as title (0x7f090808) or
   * tv_title (0x7f090956), even though the names overlap.
   */
  public static final int txt_title;

  public static final int txt_top;

  public static final int txt_type;

  public static final int txt_unit;

  /**
   * The type_ words sort alphabetically, so their values ignore the numbers they spell: five
   * 0x7f090a47, four 0x7f090a48, one 0x7f090a49, the inline type_right_layout 0x7f090a4a, three
   * 0x7f090a4b, two 0x7f090a4c, and the inline type_zero 0x7f090a4d. type_one + 1 is
   * type_right_layout, not type_two.
   */
  public static final int type_five;

  public static final int type_four;

  public static final int type_one;

  public static final int type_right_layout = 0x7f090a4a;

  public static final int type_three;

  public static final int type_two;

  public static final int type_zero = 0x7f090a4d;

  public static final int ucrop = 0x7f090a4e;

  public static final int ucrop_frame = 0x7f090a4f;

  public static final int ucrop_photobox = 0x7f090a50;

  public static final int unchecked = 0x7f090a51;

  /**
   * Set to 0x7f090a52 in the static initializer, between unchecked (0x7f090a51) and uniform
   * (0x7f090a53), since 'c' < 'f' < 'i' after "un".
   */
  public static final int unfold_collapse_img;

  public static final int uniform = 0x7f090a53;

  public static final int unlabeled = 0x7f090a54;

  public static final int up = 0x7f090a55;

  public static final int useLogo = 0x7f090a56;

  public static final int utvBottomIconView = 0x7f090a6a;

  public static final int utvLeftIconView = 0x7f090a6b;

  public static final int utvRightIconView = 0x7f090a6c;

  public static final int utvTopIconView = 0x7f090a6d;

  /**
   * v_share_popup_divider (0x7f090a71) and v_train_stat (0x7f090a74) are blank, and the inline
   * v_tittle_divider sits between them at 0x7f090a73. "v_ti" sorts before "v_tr".
   */
  public static final int v_share_popup_divider;

  public static final int v_tittle_divider = 0x7f090a73;

  public static final int v_train_stat;

  public static final int vertical = 0x7f090a76;

  public static final int video = 0x7f090a7a;

  public static final int view_offset_helper = 0x7f090a7f;

  public static final int view_overlay = 0x7f090a80;

  /**
   * Set to 0x7f090a82 in the static initializer, between view_overlay (0x7f090a80) and
   * view_tree_lifecycle_owner (0x7f090a83), leaving 0x7f090a81 unassigned here. It is the largest
   * value any blank field receives.
   */
  public static final int view_space;

  public static final int view_tree_lifecycle_owner = 0x7f090a83;

  public static final int view_tree_saved_state_registry_owner = 0x7f090a84;

  public static final int view_tree_view_model_store_owner = 0x7f090a85;

  public static final int viewpump_layout_res = 0x7f090a88;

  public static final int viewpump_tag_id = 0x7f090a89;

  public static final int visible = 0x7f090a8a;

  public static final int visible_removing_fragment_view_tag = 0x7f090a8b;

  public static final int week = 0x7f090a8f;

  public static final int wide = 0x7f090aa2;

  public static final int withText = 0x7f090aa3;

  public static final int wrap = 0x7f090aa6;

  public static final int wrap_content = 0x7f090aa7;

  public static final int wrapper_controls = 0x7f090aa9;

  public static final int wrapper_reset_rotate = 0x7f090aaa;

  public static final int wrapper_rotate_by_angle = 0x7f090aab;

  public static final int wrapper_states = 0x7f090aac;

  public static final int xpopup_center_impl_confirm_title_line_view = 0x7f090aae;

  public static final int xpopup_divider = 0x7f090aaf;

  public static final int xpopup_divider_h = 0x7f090ab0;

  public static final int xpopup_divider_v = 0x7f090ab1;

  /**
   * year, at 0x7f090ab2, holds the largest value declared in this class. The ids therefore span
   * 0x7f090001 to 0x7f090ab2, a range much wider than the number of fields because of the gaps
   * along the way.
   */
  public static final int year = 0x7f090ab2;

  static {
    // The static initializer runs once, when the class is first initialized, and gives each blank
    // final field its only value. The compiler requires every blank field to be assigned exactly
    // once here: dropping a line, repeating one, or adding an initializer to a field that is also
    // assigned here fails to compile.
    avg_heart_num = 0x7f0900c2;
    banner = 0x7f0900c9;
    bc_train_stat_month = 0x7f0900e8;
    bc_train_stat_week = 0x7f0900e9;
    bottom_shade_view = 0x7f0900f7;
    bt_share_preview = 0x7f090108;
    btn_back = 0x7f090110;
    btn_confirm = 0x7f090112;
    btn_map = 0x7f09011b;
    btn_share = 0x7f090126;
    btn_submit = 0x7f090127;
    btn_train_detail_try_again = 0x7f09012a;
    bv_train_detail_try_again = 0x7f090133;
    chart = 0x7f090152;
    chart_jump = 0x7f090159;
    cl_training_detail_parent = 0x7f090170;
    data_photo_view = 0x7f09019d;
    // Each assignment stores a literal and none reads another field, so their relative order has
    // no effect on the result. They are kept in the same name order as the declarations only so
    // that each field and its value are easy to match.
    divider = 0x7f0901eb;
    edt_calorie = 0x7f0901fe;
    fl_traininng = 0x7f090230;
    frag_map = 0x7f090238;
    fragment_calorie = 0x7f090239;
    fragment_heart = 0x7f09023b;
    fragment_per_km = 0x7f09023c;
    fragment_step = 0x7f09023d;
    heart_info_img = 0x7f090252;
    heart_interval_layout = 0x7f090253;
    heart_pie_chart = 0x7f090254;
    heart_rate_desc_tv = 0x7f090255;
    htl_base_tittle = 0x7f09025f;
    image = 0x7f090270;
    img_icon = 0x7f090289;
    img_tick = 0x7f09029d;
    iv_jump_heart_demo = 0x7f0902e7;
    iv_jump_heart_device = 0x7f0902e8;
    iv_logo = 0x7f0902eb;
    iv_popup_chart_marker = 0x7f0902f3;
    iv_share_preview_back = 0x7f0902fc;
    iv_tl_mask_train_stat_month = 0x7f090309;
    iv_tl_mask_train_stat_week = 0x7f09030a;
    iv_training_detail_device_type = 0x7f09030b;
    iv_training_img = 0x7f09030c;
    jpl_training_detail = 0x7f090317;
    layout_chat = 0x7f090329;
    layout_content = 0x7f09032d;
    layout_heart_area = 0x7f090338;
    layout_share = 0x7f090341;
    ll_banner_jump_intro_tip1 = 0x7f090370;
    ll_banner_jump_intro_tip2 = 0x7f090371;
    ll_banner_jump_intro_tip3 = 0x7f090372;
    ll_banner_jump_intro_tip4 = 0x7f090373;
    ll_banner_jump_intro_tip5 = 0x7f090374;
    ll_fg_train_stat_month = 0x7f09039c;
    ll_fg_train_stat_week = 0x7f09039d;
    ll_jump_heart_demo_parent = 0x7f0903a4;
    ll_jump_progress_parent = 0x7f0903a5;
    ll_pop_chart_marker_parent = 0x7f0903af;
    ll_tl_mask_train_stat = 0x7f0903b6;
    lrpm_train_stat_month = 0x7f0903e3;
    lrpm_train_stat_week = 0x7f0903e4;
    // Before this static initializer finishes, a blank field would read as the default 0. Only
    // code running during this class's own initialization could see that, and the assignments here
    // call nothing, so after initialization every blank field holds its assigned value.
    map = 0x7f0903eb;
    nsv_train_detail = 0x7f09044c;
    nsvp_exercise_detail = 0x7f09044f;
    nsvp_train_stat = 0x7f090454;
    pb_heart_burning = 0x7f090474;
    pb_heart_endurance = 0x7f090476;
    pb_heart_limit = 0x7f090478;
    pb_heart_oxygen = 0x7f09047a;
    pb_heart_warm = 0x7f09047c;
    pb_jump_progress_percent = 0x7f09047e;
    pb_speed = 0x7f090483;
    preview_view_map_img = 0x7f090497;
    rcv_bg = 0x7f0904a3;
    rcv_jump_progress = 0x7f0904b0;
    rcv_speed = 0x7f0904b4;
    rcv_train_stat_month = 0x7f0904b5;
    rcv_train_stat_week = 0x7f0904b6;
    rcv_training_detail = 0x7f0904b7;
    rcy_filter = 0x7f0904bb;
    rcy_training = 0x7f0904c2;
    rl_jump_demo_heart_buy = 0x7f09050d;
    rl_jump_demo_heart_tips = 0x7f09050e;
    rl_share = 0x7f09051c;
    rv_jump_demo_heart_list = 0x7f090539;
    sc_map = 0x7f09054a;
    share_layout = 0x7f090578;
    share_one_type = 0x7f09057b;
    share_one_unit = 0x7f09057c;
    share_one_value = 0x7f09057d;
    share_three_type = 0x7f090580;
    share_three_unit = 0x7f090581;
    share_three_value = 0x7f090582;
    share_two_type = 0x7f090583;
    share_two_unit = 0x7f090584;
    share_two_value = 0x7f090585;
    share_view_logo = 0x7f090586;
    swprl_training = 0x7f0907ca;
    // text receives 0x7f0907e7 here. The inline text2, declared next to it, was already fixed at
    // compile time and takes no part in this block.
    text = 0x7f0907e7;
    ti_train_stat_month = 0x7f0907ff;
    ti_train_stat_week = 0x7f090800;
    tiv_item_training_detail = 0x7f09080c;
    tl_exercise_detail = 0x7f09080f;
    tl_train_stat = 0x7f090815;
    top_shade_view = 0x7f09081c;
    training_calorie = 0x7f090823;
    training_date = 0x7f090824;
    training_detail = 0x7f090825;
    training_distance = 0x7f090826;
    training_duration = 0x7f090827;
    training_start_time = 0x7f090828;
    training_type = 0x7f090829;
    tv_chart_marker_date = 0x7f090873;
    tv_chart_marker_value = 0x7f090874;
    tv_content = 0x7f090877;
    tv_content_avg = 0x7f090878;
    tv_fg_train_stat_month_unit = 0x7f0908ec;
    tv_fg_train_stat_month_value = 0x7f0908ed;
    tv_fg_train_stat_week_unit = 0x7f0908ee;
    tv_fg_train_stat_week_value = 0x7f0908ef;
    tv_item_train_stat_tip = 0x7f090908;
    tv_item_train_stat_unit = 0x7f090909;
    tv_item_train_stat_value = 0x7f09090a;
    tv_jump_demo_heart_know_more = 0x7f09090f;
    tv_jump_demo_heart_tips = 0x7f090910;
    tv_jump_heart_device = 0x7f090911;
    tv_jump_progress_duration = 0x7f090913;
    tv_jump_progress_percent_value = 0x7f090916;
    tv_jump_progress_value = 0x7f090917;
    tv_name = 0x7f090920;
    tv_share_preview_tittle = 0x7f090942;
    tv_speed = 0x7f09094d;
    tv_training_detail_device_type = 0x7f09096a;
    tv_training_name = 0x7f09096e;
    tv_training_speed = 0x7f09096f;
    tv_training_time = 0x7f090970;
    tv_unit = 0x7f090988;
    tv_unit_distance = 0x7f090989;
    txt_avg = 0x7f0909b3;
    txt_avg_pace = 0x7f0909b4;
    txt_avg_pace_title = 0x7f0909b5;
    txt_avg_title = 0x7f0909b6;
    txt_bottom = 0x7f0909b8;
    txt_center = 0x7f0909bc;
    txt_date_time = 0x7f0909c3;
    txt_delete = 0x7f0909c4;
    txt_device_type = 0x7f0909c8;
    txt_distance = 0x7f0909ca;
    txt_heart_area_title = 0x7f0909d4;
    txt_heart_area_title1 = 0x7f0909d5;
    txt_heart_burning = 0x7f0909d6;
    txt_heart_burning_percent = 0x7f0909d8;
    txt_heart_endurance = 0x7f0909da;
    txt_heart_endurance_percent = 0x7f0909dc;
    txt_heart_limit = 0x7f0909de;
    txt_heart_limit_percent = 0x7f0909e0;
    txt_heart_oxygen = 0x7f0909e2;
    txt_heart_oxygen_percent = 0x7f0909e4;
    txt_heart_warm = 0x7f0909e7;
    txt_heart_warm_percent = 0x7f0909e9;
    txt_jump_avg = 0x7f0909ee;
    txt_jump_avg_title = 0x7f0909ef;
    txt_jump_max = 0x7f0909f0;
    txt_jump_max_title = 0x7f0909f1;
    txt_jump_title = 0x7f0909f2;
    txt_jump_unit = 0x7f0909f3;
    txt_max = 0x7f0909f7;
    txt_max_pace = 0x7f0909f8;
    txt_max_pace_title = 0x7f0909f9;
    txt_max_title = 0x7f0909fa;
    txt_month = 0x7f0909ff;
    txt_no_data = 0x7f090a05;
    txt_right = 0x7f090a0b;
    txt_sport_time = 0x7f090a32;
    txt_sport_type = 0x7f090a33;
    txt_step_setting = 0x7f090a34;
    txt_tab = 0x7f090a38;
    txt_title = 0x7f090a3c;
    txt_top = 0x7f090a3d;
    txt_type = 0x7f090a3e;
    txt_unit = 0x7f090a3f;
    type_five = 0x7f090a47;
    type_four = 0x7f090a48;
    type_one = 0x7f090a49;
    type_three = 0x7f090a4b;
    type_two = 0x7f090a4c;
    unfold_collapse_img = 0x7f090a52;
    v_share_popup_divider = 0x7f090a71;
    v_train_stat = 0x7f090a74;
    // The last assignment, view_space = 0x7f090a82, completes initialization. From here on every
    // field is fixed, and readers of the blank fields see these values through this class rather
    // than through compiled-in copies.
    view_space = 0x7f090a82;
  }

  /**
   * Replaces the implicit public constructor so that no code outside the class can create an
   * instance. Nothing in the class calls it, so no instance of R$id is created here.
   */
  private R$id() {}
}
