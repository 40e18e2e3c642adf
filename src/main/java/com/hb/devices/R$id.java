/*
 * Gathers named int id constants in a class that cannot be instantiated: its only constructor is
 * private, and each member is a public static final int set from a literal. Each member is
 * therefore a compile-time constant, read as R$id.name, that the Java compiler copies into any
 * class using it, so changing a value here reaches other classes only when they are recompiled.
 * The values rise in the same order as the fields, and that order is the character-code order of
 * the names, so no two fields share a value. No code here computes anything, holds changing state
 * or needs calls in any order.
 */
package com.hb.devices;

/**
 * @description 资源文件
 */
public final class R$id {
    /**
     * The private, empty constructor keeps other classes from creating an instance, and final bars
     * subclasses. An instance would carry nothing anyway, because every member is static. Callers
     * read the constants through the class name.
     */
    private R$id() {
    }

    /**
     * Lowest value in the class, 2131296257; the highest, year, is 2131298994, which is 2737 above
     * it. Names starting with a capital come first because capitals (codes 65 to 90) sort before
     * lowercase letters (97 to 122). So BOTTOM_END through Translate take the smallest numbers,
     * before accelerate.
     */
    public static final int BOTTOM_END = 2131296257;

    /**
     * One above BOTTOM_END, because after the shared "BOTTOM_" prefix, E (69) sorts before S (83).
     * No integer lies between 2131296257 and 2131296258, so a new name that sorts between these
     * two cannot keep the rising order without renumbering later fields.
     */
    public static final int BOTTOM_START = 2131296258;

    /**
     * BOTTOM_START sorts before BaseQuickAdapter_databinding_support because the second character
     * O (79) comes before a (97). The four BaseQuickAdapter_ names take the consecutive values
     * 2131296259 to 2131296262, ordered by the word after the underscore: databinding, dragging,
     * swiping, viewholder.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296259;

    public static final int BaseQuickAdapter_dragging_support = 2131296260;

    public static final int BaseQuickAdapter_swiping_support = 2131296261;

    /**
     * Last of the four consecutive BaseQuickAdapter_ values. The next field, FixedBehind, is
     * 2131296268, so the five values from 2131296263 to 2131296267 have no field here. Fields that
     * are next to each other can differ by more than one.
     */
    public static final int BaseQuickAdapter_viewholder_support = 2131296262;

    /**
     * FixedBehind (2131296268) and FixedFront (2131296269) are consecutive because B sorts before
     * F after the shared "Fixed" prefix.
     */
    public static final int FixedBehind = 2131296268;

    public static final int FixedFront = 2131296269;

    /**
     * 2131296270 lies between FixedFront and MatchLayout and has no field, another single-value
     * gap in the rising sequence.
     */
    public static final int MatchLayout = 2131296271;

    /**
     * NO_DEBUG is 2131296272 and SHOW_ALL is 2131296274, so 2131296273 has no field. The order
     * follows the first letter: N (78) before S (83).
     */
    public static final int NO_DEBUG = 2131296272;

    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take 2131296274 to 2131296276. After "SHOW_", A (65)
     * comes before P (80). PATH comes before PROGRESS because A (65) sorts before R (82) in the
     * second letter.
     */
    public static final int SHOW_ALL = 2131296274;

    public static final int SHOW_PATH = 2131296275;

    public static final int SHOW_PROGRESS = 2131296276;

    /**
     * Scale is 2131296278, while the separate field scale is 2131297611, 1333 higher. Java
     * identifiers are case-sensitive, so the two names are different constants with different
     * values and cannot be swapped for each other.
     */
    public static final int Scale = 2131296278;

    /**
     * TOP_END (2131296281) and TOP_START (2131296282) follow the same E-before-S rule as the
     * BOTTOM_ pair. Scale (2131296278) ends three values lower, leaving 2131296279 and 2131296280
     * with no field.
     */
    public static final int TOP_END = 2131296281;

    public static final int TOP_START = 2131296282;

    /**
     * Translate, at 2131296283, is the last name starting with a capital. It sorts after TOP_START
     * because the second letter O (79) precedes r (114). The first lowercase name, accelerate,
     * takes the very next value, 2131296284.
     */
    public static final int Translate = 2131296283;

    public static final int accelerate = 2131296284;

    /**
     * accessibility_action_clickable_span (2131296285) comes before the custom actions because,
     * after "accessibility_", the first differing letters are a in "action_" and c in "custom_",
     * and a (97) sorts before c (99).
     */
    public static final int accessibility_action_clickable_span = 2131296285;

    /**
     * The 32 custom actions, 0 to 31, fill 2131296286 to 2131296317 with no gap, but they are in
     * character order, not numeric order. The value of action n is therefore not base plus n:
     * action 2 is 2131296298, not 2131296288, because 10 to 19 sort between 1 and 2.
     */
    public static final int accessibility_custom_action_0 = 2131296286;

    public static final int accessibility_custom_action_1 = 2131296287;

    /**
     * Action 10 is 2131296288, right after action 1 (2131296287). The name ending in "_1" is a
     * prefix of the one ending in "_10", and a prefix always sorts before any longer name that
     * starts with it.
     */
    public static final int accessibility_custom_action_10 = 2131296288;

    public static final int accessibility_custom_action_11 = 2131296289;

    public static final int accessibility_custom_action_12 = 2131296290;

    public static final int accessibility_custom_action_13 = 2131296291;

    public static final int accessibility_custom_action_14 = 2131296292;

    public static final int accessibility_custom_action_15 = 2131296293;

    public static final int accessibility_custom_action_16 = 2131296294;

    public static final int accessibility_custom_action_17 = 2131296295;

    public static final int accessibility_custom_action_18 = 2131296296;

    public static final int accessibility_custom_action_19 = 2131296297;

    /**
     * Action 2 sits at 2131296298, eleven above action 1. The ten names for actions 10 to 19 take
     * 2131296288 to 2131296297 in between. Action 20 then follows at 2131296299.
     */
    public static final int accessibility_custom_action_2 = 2131296298;

    public static final int accessibility_custom_action_20 = 2131296299;

    public static final int accessibility_custom_action_21 = 2131296300;

    public static final int accessibility_custom_action_22 = 2131296301;

    public static final int accessibility_custom_action_23 = 2131296302;

    public static final int accessibility_custom_action_24 = 2131296303;

    public static final int accessibility_custom_action_25 = 2131296304;

    public static final int accessibility_custom_action_26 = 2131296305;

    public static final int accessibility_custom_action_27 = 2131296306;

    public static final int accessibility_custom_action_28 = 2131296307;

    public static final int accessibility_custom_action_29 = 2131296308;

    /**
     * Action 3 is 2131296309. Action 29 precedes it at 2131296308, and actions 30 and 31 follow at
     * 2131296310 and 2131296311, before action 4 at 2131296312.
     */
    public static final int accessibility_custom_action_3 = 2131296309;

    public static final int accessibility_custom_action_30 = 2131296310;

    public static final int accessibility_custom_action_31 = 2131296311;

    public static final int accessibility_custom_action_4 = 2131296312;

    public static final int accessibility_custom_action_5 = 2131296313;

    public static final int accessibility_custom_action_6 = 2131296314;

    public static final int accessibility_custom_action_7 = 2131296315;

    public static final int accessibility_custom_action_8 = 2131296316;

    /**
     * Action 9 ends the run at 2131296317. action0 follows at 2131296318: comparing "acce" with
     * "acti", c (99) sorts before t (116), so every accessibility_ name sorts before every action
     * name.
     */
    public static final int accessibility_custom_action_9 = 2131296317;

    /**
     * action0 (2131296318) sorts before action_bar (2131296319) because the digit 0 (48) sorts
     * before the underscore (95).
     */
    public static final int action0 = 2131296318;

    public static final int action_bar = 2131296319;

    public static final int action_bar_activity_content = 2131296320;

    public static final int action_bar_container = 2131296321;

    public static final int action_bar_root = 2131296322;

    public static final int action_bar_spinner = 2131296323;

    public static final int action_bar_subtitle = 2131296324;

    public static final int action_bar_title = 2131296325;

    public static final int action_container = 2131296326;

    public static final int action_context_bar = 2131296327;

    public static final int action_divider = 2131296328;

    public static final int action_image = 2131296329;

    public static final int action_menu_divider = 2131296330;

    public static final int action_menu_presenter = 2131296331;

    public static final int action_mode_bar = 2131296332;

    public static final int action_mode_bar_stub = 2131296333;

    public static final int action_mode_close_button = 2131296334;

    public static final int action_search = 2131296335;

    public static final int action_text = 2131296336;

    /**
     * actions (2131296337) follows action_text (2131296336): after "action", the underscore (95)
     * sorts before s (115), so the whole action_ group comes first.
     */
    public static final int actions = 2131296337;

    /**
     * 2131296338 and 2131296339 have no field, so activity_chooser_view_content begins two values
     * after actions.
     */
    public static final int activity_chooser_view_content = 2131296340;

    /**
     * After this field's 2131296350, the 71 values from 2131296351 to 2131296421 have no field.
     * The next field, add, is 2131296422. The gap does not break the rule that each field is
     * larger than the one before it.
     */
    public static final int activity_device_binding_pb_01 = 2131296350;

    /**
     * add, adjust_height and adjust_width take 2131296422 to 2131296424. "add" is shorter and its
     * third letter d (100) sorts before j (106).
     */
    public static final int add = 2131296422;

    public static final int adjust_height = 2131296423;

    public static final int adjust_width = 2131296424;

    public static final int alertTitle = 2131296425;

    public static final int aligned = 2131296426;

    /**
     * always is 2131296428, and 2131296427 between aligned and always has no field.
     */
    public static final int always = 2131296428;

    public static final int animateToEnd = 2131296430;

    public static final int animateToStart = 2131296431;

    /**
     * asConfigured (2131296438) sorts before ascending (2131296439) because capital C (67)
     * precedes lowercase c (99). Mixed-case names can therefore sort away from names that look
     * alike.
     */
    public static final int asConfigured = 2131296438;

    public static final int ascending = 2131296439;

    public static final int async = 2131296440;

    public static final int attachPopupContainer = 2131296441;

    /**
     * auto (2131296445) is followed by autoComplete, autoCompleteToEnd and autoCompleteToStart at
     * 2131296446 to 2131296448. Each name is a prefix of the next, and a prefix sorts first.
     */
    public static final int auto = 2131296445;

    public static final int autoComplete = 2131296446;

    public static final int autoCompleteToEnd = 2131296447;

    public static final int autoCompleteToStart = 2131296448;

    /**
     * back is 2131296455. banner_indicator_container (2131296459) and baseline (2131296463) follow
     * with gaps of three values each.
     */
    public static final int back = 2131296455;

    public static final int banner_indicator_container = 2131296459;

    public static final int baseline = 2131296463;

    /**
     * beginning is 2131296491, 28 above baseline (2131296463). The 27 values from 2131296464 to
     * 2131296490 have no field.
     */
    public static final int beginning = 2131296491;

    public static final int blocking = 2131296493;

    public static final int blurLayout = 2131296494;

    public static final int bold = 2131296496;

    public static final int botcardimageviewtoolbar = 2131296497;

    public static final int botcardimageviewzoom = 2131296498;

    /**
     * bottom (2131296500), bottomPopupContainer (2131296502), bottom_shade_view (2131296503) and
     * bottomsheetemptyview (2131296504) show the three-way order after a shared prefix: capital P
     * (80), then underscore (95), then lowercase s (115). 2131296501 has no field.
     */
    public static final int bottom = 2131296500;

    public static final int bottomPopupContainer = 2131296502;

    public static final int bottom_shade_view = 2131296503;

    public static final int bottomsheetemptyview = 2131296504;

    public static final int bounce = 2131296505;

    /**
     * The five browser_actions_ names fill 2131296506 to 2131296510 with no gap, in order
     * header_text, menu_item_icon, menu_item_text, menu_items, menu_view. "menu_item_text"
     * precedes "menu_items" because the underscore sorts before s.
     */
    public static final int browser_actions_header_text = 2131296506;

    public static final int browser_actions_menu_item_icon = 2131296507;

    public static final int browser_actions_menu_item_text = 2131296508;

    public static final int browser_actions_menu_items = 2131296509;

    public static final int browser_actions_menu_view = 2131296510;

    /**
     * bt_share_preview (2131296520) sorts before btnCancel (2131296525) because, after "bt", the
     * underscore (95) precedes n (110).
     */
    public static final int bt_share_preview = 2131296520;

    /**
     * btnCancel (2131296525) and btnSubmit (2131296526) come before btn_back (2131296528) and
     * btn_cancel (2131296529). After "btn", capitals sort before the underscore, so camel-case
     * names lead this group.
     */
    public static final int btnCancel = 2131296525;

    public static final int btnSubmit = 2131296526;

    public static final int btn_back = 2131296528;

    public static final int btn_cancel = 2131296529;

    /**
     * btn_notice is 2131296543, 14 above btn_cancel, and btn_submit is 2131296551. btn_submit
     * precedes btn_switch (2131296552) because u (117) sorts before w (119).
     */
    public static final int btn_notice = 2131296543;

    public static final int btn_submit = 2131296551;

    public static final int btn_switch = 2131296552;

    public static final int buttonPanel = 2131296557;

    /**
     * The three button_long_press_view_ names take 2131296558 to 2131296560. The two
     * button_text_view_ names follow at 2131296561 and 2131296562, since l sorts before t.
     */
    public static final int button_long_press_view_rl = 2131296558;

    public static final int button_long_press_view_text = 2131296559;

    public static final int button_long_press_view_wheel = 2131296560;

    public static final int button_text_view_btn = 2131296561;

    public static final int button_text_view_text = 2131296562;

    /**
     * calligraphy_tag_id is 2131296565, three above button_text_view_text.
     */
    public static final int calligraphy_tag_id = 2131296565;

    public static final int cancel_action = 2131296571;

    public static final int cancel_button = 2131296572;

    /**
     * center (2131296587) and centerPopupContainer (2131296588) are consecutive because the
     * shorter name is a prefix of the longer one.
     */
    public static final int center = 2131296587;

    public static final int centerPopupContainer = 2131296588;

    public static final int chain = 2131296591;

    /**
     * chart_jump is 2131296601, 10 above chain (2131296591).
     */
    public static final int chart_jump = 2131296601;

    public static final int check_view = 2131296607;

    public static final int checkbox = 2131296608;

    public static final int checked = 2131296609;

    /**
     * chip is 2131296610 and chip_group is 2131296614. The three values between them have no
     * field.
     */
    public static final int chip = 2131296610;

    public static final int chip_group = 2131296614;

    public static final int chronometer = 2131296617;

    public static final int clear_text = 2131296626;

    public static final int collapseActionView = 2131296631;

    /**
     * The nine common_dialog_ names fill 2131296634 to 2131296642 in the order bottom_ll,
     * cancel_tv, close_iv, confirm_tv, message_tv, title_tv, top_rl, top_rl_line, vertical_line.
     * top_rl comes before top_rl_line because it is a prefix of it.
     */
    public static final int common_dialog_bottom_ll = 2131296634;

    public static final int common_dialog_cancel_tv = 2131296635;

    public static final int common_dialog_close_iv = 2131296636;

    public static final int common_dialog_confirm_tv = 2131296637;

    public static final int common_dialog_message_tv = 2131296638;

    public static final int common_dialog_title_tv = 2131296639;

    public static final int common_dialog_top_rl = 2131296640;

    public static final int common_dialog_top_rl_line = 2131296641;

    public static final int common_dialog_vertical_line = 2131296642;

    public static final int confirm_button = 2131296643;

    /**
     * container (2131296644), content (2131296645), contentPanel (2131296646) and
     * content_container (2131296647) show that "conta" sorts before "conte", and that P sorts
     * before the underscore.
     */
    public static final int container = 2131296644;

    public static final int content = 2131296645;

    public static final int contentPanel = 2131296646;

    public static final int content_container = 2131296647;

    public static final int controls_shadow = 2131296649;

    public static final int controls_wrapper = 2131296650;

    public static final int conversation_viewholder = 2131296651;

    public static final int coordinator = 2131296652;

    /**
     * cos is 2131296653. creator_name follows at 2131296656 because "cos" sorts before "cre" (o
     * 111 before r 114).
     */
    public static final int cos = 2131296653;

    public static final int creator_name = 2131296656;

    public static final int creator_profile_icon = 2131296657;

    public static final int custom = 2131296661;

    public static final int customPanel = 2131296662;

    public static final int cut = 2131296664;

    public static final int dark = 2131296666;

    public static final int dataBinding = 2131296667;

    public static final int data_photo_view = 2131296669;

    public static final int date_picker_actions = 2131296671;

    /**
     * day is 2131296672 and daytext is 2131296678. The five values from 2131296673 to 2131296677
     * have no field.
     */
    public static final int day = 2131296672;

    public static final int daytext = 2131296678;

    /**
     * decelerate (2131296679) and decelerateAndComplete (2131296680) are consecutive, the shorter
     * name first.
     */
    public static final int decelerate = 2131296679;

    public static final int decelerateAndComplete = 2131296680;

    public static final int decor_content_parent = 2131296684;

    public static final int default_activity_button = 2131296685;

    public static final int deltaRelative = 2131296687;

    public static final int descending = 2131296689;

    /**
     * The five design_ names fill 2131296690 to 2131296694. dialog_button then jumps to
     * 2131296735, leaving the 40 values from 2131296695 to 2131296734 without a field.
     */
    public static final int design_bottom_sheet = 2131296690;

    public static final int design_menu_item_action_area = 2131296691;

    public static final int design_menu_item_action_area_stub = 2131296692;

    public static final int design_menu_item_text = 2131296693;

    public static final int design_navigation_view = 2131296694;

    public static final int dialog_button = 2131296735;

    public static final int dialog_common_ll = 2131296736;

    public static final int disableHome = 2131296742;

    public static final int divider = 2131296747;

    public static final int download_image = 2131296748;

    /**
     * The six drag names take 2131296749 to 2131296754 in the order Down, End, Left, Right, Start,
     * Up, which is alphabetical on the capital letter after "drag".
     */
    public static final int dragDown = 2131296749;

    public static final int dragEnd = 2131296750;

    public static final int dragLeft = 2131296751;

    public static final int dragRight = 2131296752;

    public static final int dragStart = 2131296753;

    public static final int dragUp = 2131296754;

    public static final int dropdown_menu = 2131296757;

    /**
     * easeIn (2131296761), easeInOut (2131296762) and easeOut (2131296763) show that easeIn, as a
     * prefix of easeInOut, sorts first, and that I (73) precedes O (79).
     */
    public static final int easeIn = 2131296761;

    public static final int easeInOut = 2131296762;

    public static final int easeOut = 2131296763;

    public static final int edit_query = 2131296765;

    public static final int edt_content = 2131296767;

    public static final int empty_image = 2131296777;

    public static final int empty_text = 2131296778;

    /**
     * end is 2131296779 and end_padder is 2131296781, with 2131296780 unused between them.
     */
    public static final int end = 2131296779;

    public static final int end_padder = 2131296781;

    public static final int error_image = 2131296784;

    public static final int error_text = 2131296785;

    public static final int et_input = 2131296787;

    public static final int expand_activities_button = 2131296792;

    public static final int expanded_menu = 2131296793;

    public static final int fade = 2131296794;

    /**
     * fill (2131296796) comes first. fillCenter, fillEnd and fillStart take 2131296797 to
     * 2131296799 because capitals precede lowercase e. filled follows at 2131296802, after two
     * values with no field.
     */
    public static final int fill = 2131296796;

    public static final int fillCenter = 2131296797;

    public static final int fillEnd = 2131296798;

    public static final int fillStart = 2131296799;

    public static final int filled = 2131296802;

    /**
     * fitCenter, fitEnd and fitStart fill 2131296804 to 2131296806 in C, E, S order.
     */
    public static final int fitCenter = 2131296804;

    public static final int fitEnd = 2131296805;

    public static final int fitStart = 2131296806;

    public static final int fixed = 2131296808;

    public static final int fl_content_container = 2131296809;

    /**
     * fl_webview_parent is 2131296817, eight above fl_content_container (2131296809).
     */
    public static final int fl_webview_parent = 2131296817;

    public static final int flip = 2131296821;

    public static final int forever = 2131296823;

    public static final int front = 2131296831;

    public static final int ghost_view = 2131296832;

    public static final int ghost_view_holder = 2131296833;

    public static final int glide_custom_view_target_tag = 2131296834;

    public static final int gone = 2131296835;

    public static final int group_divider = 2131296840;

    public static final int health_circle_view = 2131296846;

    public static final int home = 2131296856;

    public static final int homeAsUp = 2131296857;

    /**
     * honorRequest (2131296858) precedes horizontal (2131296859) because n (110) sorts before r
     * (114) after "ho".
     */
    public static final int honorRequest = 2131296858;

    public static final int horizontal = 2131296859;

    public static final int hour = 2131296861;

    /**
     * htl_base_tittle is 2131296863. hour (2131296861) sorts before it because o precedes t after
     * the h.
     */
    public static final int htl_base_tittle = 2131296863;

    public static final int hybrid = 2131296864;

    public static final int icon = 2131296865;

    public static final int icon_group = 2131296866;

    public static final int icon_only = 2131296867;

    /**
     * ifRoom (2131296877), ignore (2131296878) and ignoreRequest (2131296879) are consecutive.
     * ignore is a prefix of ignoreRequest and sorts first.
     */
    public static final int ifRoom = 2131296877;

    public static final int ignore = 2131296878;

    public static final int ignoreRequest = 2131296879;

    /**
     * image is 2131296880 and image_share is 2131296884, so 2131296881 to 2131296883 have no
     * field.
     */
    public static final int image = 2131296880;

    public static final int image_share = 2131296884;

    public static final int image_view_crop = 2131296885;

    public static final int image_view_logo = 2131296886;

    /**
     * The three image_view_state_ names take 2131296887 to 2131296889 in aspect_ratio, rotate,
     * scale order.
     */
    public static final int image_view_state_aspect_ratio = 2131296887;

    public static final int image_view_state_rotate = 2131296888;

    public static final int image_view_state_scale = 2131296889;

    /**
     * imageview_viewpager (2131296890) comes after all image_ names because the underscore (95)
     * sorts before v (118).
     */
    public static final int imageview_viewpager = 2131296890;

    public static final int img_close = 2131296901;

    public static final int img_icon = 2131296905;

    public static final int img_next = 2131296909;

    public static final int img_notice = 2131296911;

    public static final int img_point = 2131296912;

    public static final int info = 2131296926;

    public static final int invisible = 2131296927;

    public static final int italic = 2131296929;

    public static final int item_touch_helper_previous_elevation = 2131296955;

    public static final int item_view_ll = 2131296959;

    public static final int iv_image = 2131296987;

    /**
     * iv_jump_heart_demo is 2131296999 and iv_left_right_minus_left is 2131297001. The last digits
     * roll over, and 2131297000 has no field.
     */
    public static final int iv_jump_heart_demo = 2131296999;

    public static final int iv_left_right_minus_left = 2131297001;

    public static final int iv_left_right_minus_right = 2131297002;

    public static final int iv_popup_chart_marker = 2131297011;

    public static final int iv_sd_extra = 2131297015;

    public static final int iv_sd_tittle_right = 2131297016;

    public static final int iv_share_flag = 2131297019;

    public static final int iv_share_preview_back = 2131297020;

    /**
     * jumpToEnd (2131297048) and jumpToStart (2131297049) follow the E-before-S order seen in the
     * other start and end pairs.
     */
    public static final int jumpToEnd = 2131297048;

    public static final int jumpToStart = 2131297049;

    public static final int labeled = 2131297051;

    public static final int layout = 2131297056;

    public static final int layout_aspect_ratio = 2131297058;

    public static final int layout_content = 2131297069;

    public static final int layout_desc = 2131297073;

    public static final int layout_dial = 2131297074;

    public static final int layout_root = 2131297085;

    public static final int layout_rotate_wheel = 2131297086;

    public static final int layout_scale_wheel = 2131297087;

    public static final int layout_title = 2131297102;

    public static final int layout_week = 2131297106;

    public static final int left = 2131297115;

    public static final int light = 2131297117;

    /**
     * line (2131297118), line1 (2131297119), line3 (2131297120) and linear (2131297122): the bare
     * prefix comes first, and digits (49, 51) come before a (97). 2131297121 has no field.
     */
    public static final int line = 2131297118;

    public static final int line1 = 2131297119;

    public static final int line3 = 2131297120;

    public static final int linear = 2131297122;

    public static final int listMode = 2131297124;

    public static final int list_item = 2131297125;

    public static final int ll_acdata_need_share = 2131297131;

    public static final int ll_acvt_exercize = 2131297134;

    /**
     * ll_custom_time_postion_parent (2131297144) and the same name with "_ll" appended
     * (2131297145) are consecutive because the shorter name is a prefix.
     */
    public static final int ll_custom_time_postion_parent = 2131297144;

    public static final int ll_custom_time_postion_parent_ll = 2131297145;

    public static final int ll_jump_heart_demo_parent = 2131297188;

    public static final int ll_jump_progress_parent = 2131297189;

    public static final int ll_main = 2131297190;

    public static final int ll_mz_banner_float_parent = 2131297193;

    public static final int ll_ota_xpop_parent = 2131297194;

    public static final int ll_pop_chart_marker_parent = 2131297199;

    public static final int ll_standby_times = 2131297204;

    public static final int ll_steps_nums = 2131297205;

    public static final int ll_tv_title = 2131297212;

    public static final int ll_webview_error = 2131297213;

    public static final int ll_xpopup_confirm = 2131297218;

    /**
     * The four load_more_ names fill 2131297219 to 2131297222, and the four loading_ names follow
     * at 2131297223 to 2131297226. "load_" sorts before "loadi" because the underscore precedes i.
     */
    public static final int load_more_load_complete_view = 2131297219;

    public static final int load_more_load_end_view = 2131297220;

    public static final int load_more_load_fail_view = 2131297221;

    public static final int load_more_loading_view = 2131297222;

    public static final int loading_progress = 2131297223;

    public static final int loading_progress_layout_view = 2131297224;

    public static final int loading_progress_view = 2131297225;

    public static final int loading_text = 2131297226;

    /**
     * lv_phi_filter is 2131297257, 31 above loading_text.
     */
    public static final int lv_phi_filter = 2131297257;

    public static final int masked = 2131297260;

    public static final int media_actions = 2131297291;

    public static final int menu_crop = 2131297292;

    public static final int menu_loader = 2131297293;

    public static final int message = 2131297294;

    public static final int middle = 2131297295;

    public static final int min = 2131297296;

    public static final int mini = 2131297298;

    public static final int mixed = 2131297299;

    /**
     * month and the six month_ names fill 2131297304 to 2131297310 with no gap. motion_base
     * follows at 2131297311.
     */
    public static final int month = 2131297304;

    public static final int month_grid = 2131297305;

    public static final int month_navigation_bar = 2131297306;

    public static final int month_navigation_fragment_toggle = 2131297307;

    public static final int month_navigation_next = 2131297308;

    public static final int month_navigation_previous = 2131297309;

    public static final int month_title = 2131297310;

    public static final int motion_base = 2131297311;

    /**
     * The mtrl_ names run from 2131297313 to 2131297333. The only value in that range with no
     * field is 2131297324, between mtrl_internal_children_alpha_tag (2131297323) and
     * mtrl_picker_fullscreen (2131297325).
     */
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

    public static final int mtrl_picker_fullscreen = 2131297325;

    public static final int mtrl_picker_header = 2131297326;

    public static final int mtrl_picker_header_selection_text = 2131297327;

    public static final int mtrl_picker_header_title_and_selection = 2131297328;

    public static final int mtrl_picker_header_toggle = 2131297329;

    public static final int mtrl_picker_text_input_date = 2131297330;

    public static final int mtrl_picker_text_input_range_end = 2131297331;

    public static final int mtrl_picker_text_input_range_start = 2131297332;

    public static final int mtrl_picker_title_text = 2131297333;

    /**
     * multiply is 2131297336, three above mtrl_picker_title_text.
     */
    public static final int multiply = 2131297336;

    public static final int mz_banner_item_tag = 2131297337;

    public static final int mzbanner_vp = 2131297338;

    public static final int navigation_header_container = 2131297343;

    /**
     * never (2131297344), none (2131297346) and normal (2131297347) are ordered by their second
     * letter, then their third (n 110 before r 114). 2131297345 has no field.
     */
    public static final int never = 2131297344;

    public static final int none = 2131297346;

    public static final int normal = 2131297347;

    public static final int notification_background = 2131297348;

    public static final int notification_main_column = 2131297349;

    public static final int notification_main_column_container = 2131297350;

    public static final int np_numberpicker_input = 2131297354;

    /**
     * off (2131297368) precedes on (2131297369), and on precedes onAttachStateChangeListener
     * (2131297370) and onDateChanged (2131297371): f sorts before n, a prefix sorts first, and A
     * precedes D.
     */
    public static final int off = 2131297368;

    public static final int on = 2131297369;

    public static final int onAttachStateChangeListener = 2131297370;

    public static final int onDateChanged = 2131297371;

    /**
     * options1 to options3 take 2131297375 to 2131297377, and optionspicker follows at 2131297378
     * because digits sort before p.
     */
    public static final int options1 = 2131297375;

    public static final int options2 = 2131297376;

    public static final int options3 = 2131297377;

    public static final int optionspicker = 2131297378;

    public static final int outline = 2131297379;

    public static final int outmost_container = 2131297380;

    public static final int packed = 2131297382;

    public static final int paddingLayer = 2131297383;

    public static final int parallax = 2131297384;

    /**
     * parent (2131297385), parentPanel, parentRelative, parent_bottomPopupContainer and
     * parent_matrix fill 2131297385 to 2131297389 in order: prefix, then capitals, then
     * underscore.
     */
    public static final int parent = 2131297385;

    public static final int parentPanel = 2131297386;

    public static final int parentRelative = 2131297387;

    public static final int parent_bottomPopupContainer = 2131297388;

    public static final int parent_matrix = 2131297389;

    public static final int password_toggle = 2131297390;

    public static final int path = 2131297393;

    public static final int pathRelative = 2131297394;

    /**
     * The five pb_heart_ names sit on every other value: 2131297397, 399, 401, 403 and 405. The
     * values in between have no field in this class.
     */
    public static final int pb_heart_burning1 = 2131297397;

    public static final int pb_heart_endurance1 = 2131297399;

    public static final int pb_heart_limit1 = 2131297401;

    public static final int pb_heart_oxygen1 = 2131297403;

    public static final int pb_heart_warm1 = 2131297405;

    public static final int pb_webview_read = 2131297412;

    public static final int percent = 2131297417;

    public static final int pin = 2131297418;

    /**
     * point_view_01_view to point_view_03_view fill 2131297419 to 2131297421, ordered by the
     * two-digit number.
     */
    public static final int point_view_01_view = 2131297419;

    public static final int point_view_02_view = 2131297420;

    public static final int point_view_03_view = 2131297421;

    public static final int position = 2131297428;

    public static final int postLayout = 2131297429;

    /**
     * progress (2131297433), progress_circular (2131297434) and progress_horizontal (2131297435)
     * are consecutive, with the bare name first.
     */
    public static final int progress = 2131297433;

    public static final int progress_circular = 2131297434;

    public static final int progress_horizontal = 2131297435;

    public static final int radio = 2131297437;

    /**
     * rcv_filter (2131297455) and rcv_jump_progress (2131297456) are consecutive. rectangles
     * follows at 2131297479, after 22 values with no field.
     */
    public static final int rcv_filter = 2131297455;

    public static final int rcv_jump_progress = 2131297456;

    public static final int rectangles = 2131297479;

    public static final int recyclerView = 2131297480;

    public static final int removeItem = 2131297494;

    public static final int resource_title = 2131297495;

    public static final int resource_type = 2131297496;

    public static final int resourceview_layout = 2131297497;

    public static final int resourceview_parent = 2131297498;

    public static final int retry_button = 2131297500;

    public static final int reverseSawtooth = 2131297502;

    /**
     * right (2131297504), rightBottom, rightCenter, rightTop (2131297508), right_icon and
     * right_side (2131297510): capital suffixes come before underscore suffixes, and 2131297507
     * has no field.
     */
    public static final int right = 2131297504;

    public static final int rightBottom = 2131297505;

    public static final int rightCenter = 2131297506;

    public static final int rightTop = 2131297508;

    public static final int right_icon = 2131297509;

    public static final int right_side = 2131297510;

    /**
     * The rl_ names are spread out: 2131297550, 558, 559, 565 and 569. Only rl_pickerview_down and
     * rl_pickerview_tittle are neighbours.
     */
    public static final int rl_jump_demo_heart_tips = 2131297550;

    public static final int rl_pickerview_down = 2131297558;

    public static final int rl_pickerview_tittle = 2131297559;

    public static final int rl_share_popup_tittle = 2131297565;

    public static final int rl_ucrop_tittle = 2131297569;

    /**
     * rotate_scroll_wheel (2131297582) precedes round_progress_view_img (2131297583) because t
     * sorts before u after "ro".
     */
    public static final int rotate_scroll_wheel = 2131297582;

    public static final int round_progress_view_img = 2131297583;

    public static final int round_progress_view_text = 2131297584;

    public static final int rounded = 2131297585;

    public static final int rv_topbar = 2131297594;

    public static final int satellite = 2131297596;

    public static final int save_non_transition_alpha = 2131297597;

    public static final int save_overlay_view = 2131297598;

    public static final int sawtooth = 2131297599;

    /**
     * scale (2131297611), scale_scroll_wheel (2131297612) and screen (2131297613) are consecutive.
     * This scale is a different constant from Scale, which has a capital S.
     */
    public static final int scale = 2131297611;

    public static final int scale_scroll_wheel = 2131297612;

    public static final int screen = 2131297613;

    public static final int scrollIndicatorDown = 2131297615;

    public static final int scrollIndicatorUp = 2131297616;

    public static final int scrollView = 2131297617;

    public static final int scrollable = 2131297618;

    public static final int scrollingIndicator = 2131297619;

    public static final int scrollingIndicatorParent = 2131297620;

    /**
     * The eleven sd_ names fill 2131297621 to 2131297631 with no gap. The ten search_ names then
     * fill 2131297632 to 2131297641.
     */
    public static final int sd_bottom_item_dialog_view_line = 2131297621;

    public static final int sd_iv_left = 2131297622;

    public static final int sd_iv_right = 2131297623;

    public static final int sd_ll_center = 2131297624;

    public static final int sd_rl_left = 2131297625;

    public static final int sd_rl_right = 2131297626;

    public static final int sd_rl_title_bar_height = 2131297627;

    public static final int sd_tv_left = 2131297628;

    public static final int sd_tv_right = 2131297629;

    public static final int sd_tv_sub_title = 2131297630;

    public static final int sd_tv_title = 2131297631;

    public static final int search_badge = 2131297632;

    public static final int search_bar = 2131297633;

    public static final int search_button = 2131297634;

    public static final int search_close_btn = 2131297635;

    public static final int search_edit_frame = 2131297636;

    public static final int search_go_btn = 2131297637;

    public static final int search_mag_icon = 2131297638;

    public static final int search_plate = 2131297639;

    public static final int search_src_text = 2131297640;

    public static final int search_voice_btn = 2131297641;

    /**
     * second is 2131297642. select_dialog_listview (2131297645) precedes selected (2131297646)
     * because, after "select", the underscore (95) sorts before e (101).
     */
    public static final int second = 2131297642;

    public static final int select_dialog_listview = 2131297645;

    public static final int selected = 2131297646;

    /**
     * The three selectedTextAlign names take 2131297647 to 2131297649 in Center, Left, Right
     * order.
     */
    public static final int selectedTextAlignCenter = 2131297647;

    public static final int selectedTextAlignLeft = 2131297648;

    public static final int selectedTextAlignRight = 2131297649;

    public static final int sessionclock = 2131297651;

    /**
     * share_bg_img to share_layout fill 2131297653 to 2131297656. share_view_logo then jumps to
     * 2131297670, leaving 13 values with no field.
     */
    public static final int share_bg_img = 2131297653;

    public static final int share_edit_content = 2131297654;

    public static final int share_image = 2131297655;

    public static final int share_layout = 2131297656;

    public static final int share_view_logo = 2131297670;

    public static final int share_view_root = 2131297671;

    public static final int share_view_time = 2131297672;

    public static final int share_view_top = 2131297673;

    public static final int share_view_typename = 2131297674;

    /**
     * shortcut is 2131297675, and the seven show names fill 2131297676 to 2131297682 in Content,
     * Custom, Empty, Error, Home, Loading, Title order.
     */
    public static final int shortcut = 2131297675;

    public static final int showContent = 2131297676;

    public static final int showCustom = 2131297677;

    public static final int showEmpty = 2131297678;

    public static final int showError = 2131297679;

    public static final int showHome = 2131297680;

    public static final int showLoading = 2131297681;

    public static final int showTitle = 2131297682;

    /**
     * sin is 2131297690. The next field, siq_action_button, starts at 2131297692 because "sin"
     * sorts before "siq" (n 110 before q 113).
     */
    public static final int sin = 2131297690;

    /**
     * Starts a run of 498 siq_ fields, from 2131297692 to siq_windowmanager_layout at 2131298189.
     * That span holds exactly 498 values, so it has no gaps: a new siq_ name that sorts inside it
     * could not keep the rising order without renumbering.
     */
    public static final int siq_action_button = 2131297692;

    public static final int siq_action_layout = 2131297693;

    public static final int siq_action_parent = 2131297694;

    public static final int siq_advertise_badge_content = 2131297695;

    public static final int siq_advertise_badge_image = 2131297696;

    public static final int siq_advertise_badge_layout = 2131297697;

    public static final int siq_advertise_badge_parent = 2131297698;

    public static final int siq_article_base_frame = 2131297699;

    public static final int siq_article_bottom_view = 2131297700;

    public static final int siq_article_bottom_view_shadow = 2131297701;

    public static final int siq_article_content_parent = 2131297702;

    public static final int siq_article_icon = 2131297703;

    public static final int siq_article_likes = 2131297704;

    public static final int siq_article_name = 2131297705;

    public static final int siq_article_parent = 2131297706;

    public static final int siq_article_separatorview = 2131297707;

    public static final int siq_article_views = 2131297708;

    public static final int siq_article_webview = 2131297709;

    /**
     * siq_articles_count (2131297710) comes right after siq_article_webview (2131297709) because
     * "article_" sorts before "articles": the underscore (95) precedes s (115).
     */
    public static final int siq_articles_count = 2131297710;

    public static final int siq_articles_emptystate = 2131297711;

    public static final int siq_articles_framelayout = 2131297712;

    public static final int siq_articles_holder = 2131297713;

    public static final int siq_articles_likes_icon = 2131297714;

    public static final int siq_articles_nav_icon = 2131297715;

    public static final int siq_articles_progress = 2131297716;

    public static final int siq_articles_toolbar = 2131297717;

    public static final int siq_articles_view = 2131297718;

    public static final int siq_att_action_icon = 2131297719;

    public static final int siq_att_comment = 2131297720;

    public static final int siq_att_download_button = 2131297721;

    public static final int siq_att_download_parent = 2131297722;

    public static final int siq_att_file_dot_separator = 2131297723;

    public static final int siq_att_file_ext = 2131297724;

    public static final int siq_att_icon = 2131297725;

    public static final int siq_att_icon_parent = 2131297726;

    public static final int siq_att_name = 2131297727;

    public static final int siq_att_progressbar = 2131297728;

    public static final int siq_att_size = 2131297729;

    /**
     * siq_attachment_detail_layout (2131297730) follows siq_att_size (2131297729) because "att_"
     * sorts before "atta": the underscore (95) precedes a (97).
     */
    public static final int siq_attachment_detail_layout = 2131297730;

    public static final int siq_attachment_detail_parent = 2131297731;

    public static final int siq_attachment_detail_text = 2131297732;

    public static final int siq_attachment_dialog_image = 2131297733;

    public static final int siq_attachment_dialog_text = 2131297734;

    public static final int siq_attachment_icon = 2131297735;

    public static final int siq_audio_action_icon = 2131297736;

    public static final int siq_audio_cancel_icon = 2131297737;

    public static final int siq_audio_download_parent = 2131297738;

    public static final int siq_audio_download_progress_parent = 2131297739;

    public static final int siq_audio_duration = 2131297740;

    public static final int siq_audio_duration_parent = 2131297741;

    public static final int siq_audio_input = 2131297742;

    public static final int siq_audio_progressbar = 2131297743;

    public static final int siq_audio_seekbar = 2131297744;

    public static final int siq_audio_seekbar_parent = 2131297745;

    /**
     * siq_audioparent (2131297746) follows every siq_audio_ name, ending with
     * siq_audio_seekbar_parent at 2131297745, since the underscore sorts before p.
     */
    public static final int siq_audioparent = 2131297746;

    public static final int siq_bg_card_view = 2131297747;

    public static final int siq_bottom_layout = 2131297748;

    public static final int siq_bottom_layout_separator = 2131297749;

    /**
     * The five siq_calender_ names take 2131297750 to 2131297754 in from_date, from_time, to_date,
     * to_time, tz order.
     */
    public static final int siq_calender_from_date_parent = 2131297750;

    public static final int siq_calender_from_time_parent = 2131297751;

    public static final int siq_calender_to_date_parent = 2131297752;

    public static final int siq_calender_to_time_parent = 2131297753;

    public static final int siq_calender_tz_parent = 2131297754;

    public static final int siq_campaign_checkbox = 2131297755;

    public static final int siq_campaign_input_parent = 2131297756;

    public static final int siq_campaign_text = 2131297757;

    public static final int siq_category_view = 2131297758;

    /**
     * The siq_chat_card_ names fill 2131297759 to 2131297870, 112 consecutive values, from
     * action_label to type_timeslots.
     */
    public static final int siq_chat_card_action_label = 2131297759;

    public static final int siq_chat_card_action_progressbar = 2131297760;

    public static final int siq_chat_card_actions_divider = 2131297761;

    public static final int siq_chat_card_actions_list = 2131297762;

    public static final int siq_chat_card_actions_parent = 2131297763;

    public static final int siq_chat_card_article_image = 2131297764;

    public static final int siq_chat_card_article_item_parent = 2131297765;

    public static final int siq_chat_card_article_name = 2131297766;

    public static final int siq_chat_card_articles_list = 2131297767;

    public static final int siq_chat_card_articles_list_parent = 2131297768;

    public static final int siq_chat_card_articles_parent = 2131297769;

    public static final int siq_chat_card_articles_title = 2131297770;

    public static final int siq_chat_card_bot_skip_layout = 2131297771;

    public static final int siq_chat_card_button = 2131297772;

    public static final int siq_chat_card_button_icon = 2131297773;

    public static final int siq_chat_card_button_text = 2131297774;

    public static final int siq_chat_card_description = 2131297775;

    public static final int siq_chat_card_description_text_parent = 2131297776;

    public static final int siq_chat_card_dislike_icon = 2131297777;

    public static final int siq_chat_card_dislike_parent = 2131297778;

    public static final int siq_chat_card_dislike_text = 2131297779;

    public static final int siq_chat_card_dropdown_button = 2131297780;

    public static final int siq_chat_card_dropdown_button_parent = 2131297781;

    public static final int siq_chat_card_dropdown_edittext = 2131297782;

    public static final int siq_chat_card_dropdown_parent = 2131297783;

    public static final int siq_chat_card_happiness_parent = 2131297784;

    /**
     * siq_chat_card_image (2131297785), siq_chat_card_image_progressBar (2131297786) and
     * siq_chat_card_images_list (2131297787): the prefix comes first, then the underscore form,
     * then the s form.
     */
    public static final int siq_chat_card_image = 2131297785;

    public static final int siq_chat_card_image_progressBar = 2131297786;

    public static final int siq_chat_card_images_list = 2131297787;

    public static final int siq_chat_card_images_list_layout = 2131297788;

    public static final int siq_chat_card_images_list_parent = 2131297789;

    public static final int siq_chat_card_images_parent = 2131297790;

    public static final int siq_chat_card_images_recyclerview_parent = 2131297791;

    public static final int siq_chat_card_input_ccode = 2131297792;

    public static final int siq_chat_card_input_ccode_text = 2131297793;

    public static final int siq_chat_card_input_email_edittext = 2131297794;

    public static final int siq_chat_card_input_email_parent = 2131297795;

    public static final int siq_chat_card_input_errorview = 2131297796;

    public static final int siq_chat_card_input_name_edittext = 2131297797;

    public static final int siq_chat_card_input_name_parent = 2131297798;

    public static final int siq_chat_card_input_password_edittext = 2131297799;

    public static final int siq_chat_card_input_password_parent = 2131297800;

    public static final int siq_chat_card_input_password_visibilityIcon = 2131297801;

    public static final int siq_chat_card_input_password_visibilityLayout = 2131297802;

    public static final int siq_chat_card_input_phone_countries = 2131297803;

    public static final int siq_chat_card_input_phone_countries_search = 2131297804;

    public static final int siq_chat_card_input_phone_edittext = 2131297805;

    public static final int siq_chat_card_input_phone_parent = 2131297806;

    public static final int siq_chat_card_input_send_button = 2131297807;

    public static final int siq_chat_card_input_send_button_icon = 2131297808;

    public static final int siq_chat_card_input_url_edittext = 2131297809;

    public static final int siq_chat_card_input_url_parent = 2131297810;

    /**
     * Each level from 1 to 5 has icon, parent and text at three consecutive values, so level n's
     * icon is 2131297811 + 3(n - 1). For level 4 that is 2131297811 + 9 = 2131297820, which
     * matches siq_chat_card_level4_icon.
     */
    public static final int siq_chat_card_level1_icon = 2131297811;

    public static final int siq_chat_card_level1_parent = 2131297812;

    public static final int siq_chat_card_level1_text = 2131297813;

    public static final int siq_chat_card_level2_icon = 2131297814;

    public static final int siq_chat_card_level2_parent = 2131297815;

    public static final int siq_chat_card_level2_text = 2131297816;

    public static final int siq_chat_card_level3_icon = 2131297817;

    public static final int siq_chat_card_level3_parent = 2131297818;

    public static final int siq_chat_card_level3_text = 2131297819;

    public static final int siq_chat_card_level4_icon = 2131297820;

    public static final int siq_chat_card_level4_parent = 2131297821;

    public static final int siq_chat_card_level4_text = 2131297822;

    public static final int siq_chat_card_level5_icon = 2131297823;

    public static final int siq_chat_card_level5_parent = 2131297824;

    public static final int siq_chat_card_level5_text = 2131297825;

    public static final int siq_chat_card_like_icon = 2131297826;

    public static final int siq_chat_card_like_parent = 2131297827;

    public static final int siq_chat_card_like_rating_parent = 2131297828;

    public static final int siq_chat_card_like_text = 2131297829;

    public static final int siq_chat_card_link_divider = 2131297830;

    public static final int siq_chat_card_link_image = 2131297831;

    public static final int siq_chat_card_link_parent = 2131297832;

    public static final int siq_chat_card_link_text = 2131297833;

    public static final int siq_chat_card_links_actionlist = 2131297834;

    public static final int siq_chat_card_links_actionlist_layout = 2131297835;

    public static final int siq_chat_card_links_actionlist_parent = 2131297836;

    public static final int siq_chat_card_links_list = 2131297837;

    public static final int siq_chat_card_options = 2131297838;

    public static final int siq_chat_card_slider_indicator = 2131297839;

    public static final int siq_chat_card_slider_indicator_text = 2131297840;

    public static final int siq_chat_card_slider_parent = 2131297841;

    public static final int siq_chat_card_star_parent = 2131297842;

    public static final int siq_chat_card_subtitle_text = 2131297843;

    public static final int siq_chat_card_text = 2131297844;

    public static final int siq_chat_card_text_parent = 2131297845;

    public static final int siq_chat_card_title_text = 2131297846;

    /**
     * The siq_chat_card_type_ names fill 2131297847 to 2131297870 and close the siq_chat_card_
     * run. The siq_chat_feedback_ names follow directly at 2131297871.
     */
    public static final int siq_chat_card_type_articles = 2131297847;

    public static final int siq_chat_card_type_calendar = 2131297848;

    public static final int siq_chat_card_type_dropdown = 2131297849;

    public static final int siq_chat_card_type_image = 2131297850;

    public static final int siq_chat_card_type_image_layout = 2131297851;

    public static final int siq_chat_card_type_image_parent = 2131297852;

    public static final int siq_chat_card_type_input_email = 2131297853;

    public static final int siq_chat_card_type_input_name = 2131297854;

    public static final int siq_chat_card_type_input_password = 2131297855;

    public static final int siq_chat_card_type_input_phone = 2131297856;

    public static final int siq_chat_card_type_input_url = 2131297857;

    public static final int siq_chat_card_type_links = 2131297858;

    public static final int siq_chat_card_type_links_layout = 2131297859;

    public static final int siq_chat_card_type_location = 2131297860;

    public static final int siq_chat_card_type_multiple_product_layout = 2131297861;

    public static final int siq_chat_card_type_multiple_product_parent = 2131297862;

    public static final int siq_chat_card_type_phrases = 2131297863;

    public static final int siq_chat_card_type_rating_happy = 2131297864;

    public static final int siq_chat_card_type_rating_like = 2131297865;

    public static final int siq_chat_card_type_rating_star = 2131297866;

    public static final int siq_chat_card_type_selection = 2131297867;

    public static final int siq_chat_card_type_single_product = 2131297868;

    public static final int siq_chat_card_type_slider = 2131297869;

    public static final int siq_chat_card_type_timeslots = 2131297870;

    public static final int siq_chat_feedback_edittext = 2131297871;

    public static final int siq_chat_feedback_heading = 2131297872;

    public static final int siq_chat_feedback_input_layout = 2131297873;

    public static final int siq_chat_feedback_layout = 2131297874;

    public static final int siq_chat_feedback_parent = 2131297875;

    public static final int siq_chat_feedback_submit = 2131297876;

    public static final int siq_chat_feedback_submit_text = 2131297877;

    public static final int siq_chat_layout = 2131297878;

    public static final int siq_chat_progress = 2131297879;

    public static final int siq_chat_rating_skip = 2131297880;

    public static final int siq_chat_rating_skip_layout = 2131297881;

    public static final int siq_chat_rating_skip_text = 2131297882;

    /**
     * siq_chatimagesview_toolbar (2131297883) comes after siq_chat_rating_skip_text (2131297882)
     * because "chat_" sorts before "chati".
     */
    public static final int siq_chatimagesview_toolbar = 2131297883;

    public static final int siq_chatmessages_parentview = 2131297884;

    public static final int siq_chatmessagesrecylerview = 2131297885;

    /**
     * The siq_conversation_ names fill 2131297886 to 2131297896, and siq_conversationlist_parent
     * follows at 2131297897 because the underscore precedes l.
     */
    public static final int siq_conversation_badge = 2131297886;

    public static final int siq_conversation_emptystate = 2131297887;

    public static final int siq_conversation_image_parent = 2131297888;

    public static final int siq_conversation_imageview = 2131297889;

    public static final int siq_conversation_progressbar = 2131297890;

    public static final int siq_conversation_status = 2131297891;

    public static final int siq_conversation_subtext = 2131297892;

    public static final int siq_conversation_time = 2131297893;

    public static final int siq_conversation_time_parent = 2131297894;

    public static final int siq_conversation_title = 2131297895;

    public static final int siq_conversation_view = 2131297896;

    public static final int siq_conversationlist_parent = 2131297897;

    public static final int siq_copy_imageview = 2131297898;

    public static final int siq_copy_layout = 2131297899;

    public static final int siq_copy_textview = 2131297900;

    public static final int siq_countries_name = 2131297901;

    public static final int siq_countries_parent = 2131297902;

    public static final int siq_delete_imageview = 2131297903;

    public static final int siq_delete_layout = 2131297904;

    public static final int siq_delete_textview = 2131297905;

    /**
     * The siq_dept_ names fill 2131297906 to 2131297922, 17 consecutive values from bottomsheet to
     * text_parent.
     */
    public static final int siq_dept_bottomsheet = 2131297906;

    public static final int siq_dept_dropdown_icon = 2131297907;

    public static final int siq_dept_icon = 2131297908;

    public static final int siq_dept_input_error = 2131297909;

    public static final int siq_dept_input_parent = 2131297910;

    public static final int siq_dept_label = 2131297911;

    public static final int siq_dept_label_mandatory = 2131297912;

    public static final int siq_dept_name = 2131297913;

    public static final int siq_dept_parent = 2131297914;

    public static final int siq_dept_status = 2131297915;

    public static final int siq_dept_suggestion_card_parent = 2131297916;

    public static final int siq_dept_suggestion_parent = 2131297917;

    public static final int siq_dept_suggestion_status = 2131297918;

    public static final int siq_dept_suggestion_text = 2131297919;

    public static final int siq_dept_suggestion_view = 2131297920;

    public static final int siq_dept_text = 2131297921;

    public static final int siq_dept_text_parent = 2131297922;

    public static final int siq_dialog_dropdown_cancel = 2131297923;

    public static final int siq_dialog_dropdown_parent = 2131297924;

    public static final int siq_dialog_dropdown_recyclerview = 2131297925;

    public static final int siq_dialog_dropdown_recyclerview_parent = 2131297926;

    public static final int siq_dialog_dropdown_searchview = 2131297927;

    public static final int siq_dialog_dropdown_searchview_parent = 2131297928;

    public static final int siq_dialog_dropdown_separatorview = 2131297929;

    public static final int siq_dialog_dropdown_separatorview_bottom = 2131297930;

    public static final int siq_dialog_dropdown_submit = 2131297931;

    public static final int siq_dialog_dropdown_submit_parent = 2131297932;

    public static final int siq_dialog_textview = 2131297933;

    public static final int siq_dialog_toolbar = 2131297934;

    public static final int siq_dialog_tz_nav = 2131297935;

    public static final int siq_dislike_icon = 2131297936;

    public static final int siq_dislike_icon_selected = 2131297937;

    public static final int siq_dislike_layout = 2131297938;

    public static final int siq_dislike_text = 2131297939;

    public static final int siq_dropdown_checkbox = 2131297940;

    public static final int siq_dropdown_chipview = 2131297941;

    public static final int siq_dropdown_chipview_icon = 2131297942;

    public static final int siq_dropdown_chipview_layout = 2131297943;

    public static final int siq_dropdown_chipview_parent = 2131297944;

    public static final int siq_dropdown_chipview_text = 2131297945;

    public static final int siq_dropdown_emptyview_text = 2131297946;

    public static final int siq_dropdown_flowlayout = 2131297947;

    public static final int siq_dropdown_item_parent = 2131297948;

    public static final int siq_dropdown_label_name = 2131297949;

    /**
     * siq_email_ has six names, at 2131297950 to 2131297955. siq_name_ (2131298055 to 2131298060)
     * and siq_phone_ (2131298067 to 2131298072) use the same six suffixes in the same order:
     * input_error, input_parent, label, label_mandatory, text, text_parent.
     */
    public static final int siq_email_input_error = 2131297950;

    public static final int siq_email_input_parent = 2131297951;

    public static final int siq_email_label = 2131297952;

    public static final int siq_email_label_mandatory = 2131297953;

    public static final int siq_email_text = 2131297954;

    public static final int siq_email_text_parent = 2131297955;

    public static final int siq_empty_state_button_icon = 2131297956;

    public static final int siq_empty_state_icon = 2131297957;

    public static final int siq_empty_state_startchat = 2131297958;

    public static final int siq_empty_state_startchat_layout = 2131297959;

    public static final int siq_empty_state_text = 2131297960;

    public static final int siq_fab_badge = 2131297961;

    public static final int siq_fab_icon = 2131297962;

    public static final int siq_fab_layout = 2131297963;

    public static final int siq_fab_parent = 2131297964;

    public static final int siq_feedback_button = 2131297965;

    public static final int siq_feedback_button_parent = 2131297966;

    public static final int siq_feedback_button_text = 2131297967;

    public static final int siq_fileparent = 2131297968;

    /**
     * The seven siq_form_ names take 2131297969 to 2131297975 in campaign, dept, email, layout,
     * msg, name, phone order.
     */
    public static final int siq_form_campaign = 2131297969;

    public static final int siq_form_dept = 2131297970;

    public static final int siq_form_email = 2131297971;

    public static final int siq_form_layout = 2131297972;

    public static final int siq_form_msg = 2131297973;

    public static final int siq_form_name = 2131297974;

    public static final int siq_form_phone = 2131297975;

    /**
     * siq_from_date, siq_from_date_title, siq_from_time and siq_from_time_title take 2131297976 to
     * 2131297979. The siq_to_ set at 2131298172 to 2131298175 uses the same suffix order.
     */
    public static final int siq_from_date = 2131297976;

    public static final int siq_from_date_title = 2131297977;

    public static final int siq_from_time = 2131297978;

    public static final int siq_from_time_title = 2131297979;

    public static final int siq_imagepager = 2131297980;

    public static final int siq_imageparent = 2131297981;

    public static final int siq_imagepreview = 2131297982;

    public static final int siq_imagepreview_send_icon = 2131297983;

    public static final int siq_imagepreview_send_layout = 2131297984;

    public static final int siq_imagesender = 2131297985;

    public static final int siq_imagesenttime = 2131297986;

    public static final int siq_img_comment = 2131297987;

    public static final int siq_img_progressbar = 2131297988;

    public static final int siq_imgactionimage = 2131297989;

    public static final int siq_imgactionview = 2131297990;

    public static final int siq_imgpreview_back = 2131297991;

    public static final int siq_imgpreview_title = 2131297992;

    public static final int siq_imgpreview_top = 2131297993;

    public static final int siq_info_msg = 2131297994;

    public static final int siq_infoview_parent = 2131297995;

    public static final int siq_launcher_badge = 2131297996;

    public static final int siq_launcher_image = 2131297997;

    public static final int siq_launcher_layout = 2131297998;

    /**
     * The four siq_like_ names take 2131297999, 2131298000, 2131298001 and 2131298002. They stay
     * consecutive even though the last digits roll over.
     */
    public static final int siq_like_icon = 2131297999;

    public static final int siq_like_icon_selected = 2131298000;

    public static final int siq_like_layout = 2131298001;

    public static final int siq_like_text = 2131298002;

    public static final int siq_line_break = 2131298003;

    public static final int siq_links_holder = 2131298004;

    public static final int siq_livechattoolbar = 2131298005;

    public static final int siq_location_bottom_header = 2131298006;

    public static final int siq_location_bottom_header_image = 2131298007;

    public static final int siq_location_bottom_header_imagelayout = 2131298008;

    public static final int siq_location_bottom_subtext = 2131298009;

    public static final int siq_location_bottom_text = 2131298010;

    public static final int siq_location_bottomsheet = 2131298011;

    public static final int siq_location_bottomsheet_separator = 2131298012;

    public static final int siq_location_image = 2131298013;

    public static final int siq_location_sug_header = 2131298014;

    public static final int siq_location_sug_header_text = 2131298015;

    public static final int siq_location_sug_image = 2131298016;

    public static final int siq_location_sug_image_layout = 2131298017;

    public static final int siq_location_sug_place_address = 2131298018;

    public static final int siq_location_sug_place_layout = 2131298019;

    public static final int siq_location_sug_place_title = 2131298020;

    public static final int siq_location_suggestions_list = 2131298021;

    public static final int siq_location_text = 2131298022;

    public static final int siq_log_button = 2131298023;

    public static final int siq_log_button_parent = 2131298024;

    public static final int siq_log_button_text = 2131298025;

    public static final int siq_log_info = 2131298026;

    public static final int siq_main_msg_layout = 2131298027;

    public static final int siq_map_container = 2131298028;

    public static final int siq_map_radius_icon = 2131298029;

    public static final int siq_map_radius_parent = 2131298030;

    public static final int siq_map_radius_text = 2131298031;

    public static final int siq_message_status_failed = 2131298032;

    public static final int siq_messages_progress = 2131298033;

    public static final int siq_msg_att_img = 2131298034;

    public static final int siq_msg_att_img_blur = 2131298035;

    public static final int siq_msg_att_img_middleview = 2131298036;

    public static final int siq_msg_att_view = 2131298037;

    public static final int siq_msg_audio_view = 2131298038;

    public static final int siq_msg_container = 2131298039;

    public static final int siq_msg_feedback = 2131298040;

    public static final int siq_msg_feedback_layout_parent = 2131298041;

    public static final int siq_msg_img_view = 2131298042;

    public static final int siq_msg_input = 2131298043;

    public static final int siq_msg_input_error = 2131298044;

    public static final int siq_msg_location = 2131298045;

    public static final int siq_msg_location_bg = 2131298046;

    public static final int siq_msg_log = 2131298047;

    public static final int siq_msg_rating_count = 2131298048;

    public static final int siq_msg_rating_icon = 2131298049;

    public static final int siq_msg_rating_layout = 2131298050;

    public static final int siq_msg_state_layout = 2131298051;

    public static final int siq_msg_state_textview = 2131298052;

    public static final int siq_msg_text = 2131298053;

    public static final int siq_msg_text_parent = 2131298054;

    public static final int siq_name_input_error = 2131298055;

    public static final int siq_name_input_parent = 2131298056;

    public static final int siq_name_label = 2131298057;

    public static final int siq_name_label_mandatory = 2131298058;

    public static final int siq_name_text = 2131298059;

    public static final int siq_name_text_parent = 2131298060;

    public static final int siq_newmessage = 2131298061;

    public static final int siq_newmessagetext = 2131298062;

    public static final int siq_noInternet_layout = 2131298063;

    public static final int siq_noInternet_progressBar = 2131298064;

    public static final int siq_offline_message = 2131298065;

    public static final int siq_parent_layout = 2131298066;

    public static final int siq_phone_input_error = 2131298067;

    public static final int siq_phone_input_parent = 2131298068;

    public static final int siq_phone_label = 2131298069;

    public static final int siq_phone_label_mandatory = 2131298070;

    public static final int siq_phone_text = 2131298071;

    public static final int siq_phone_text_parent = 2131298072;

    public static final int siq_phrases_flowlayout = 2131298073;

    /**
     * The siq_rating_ names fill 2131298074 to 2131298083: the happy trio, the neutral trio, then
     * siq_rating_parent at 2131298080 (p sorts between n and s), then the sad trio.
     */
    public static final int siq_rating_happy = 2131298074;

    public static final int siq_rating_happy_parent = 2131298075;

    public static final int siq_rating_happy_text = 2131298076;

    public static final int siq_rating_neutral = 2131298077;

    public static final int siq_rating_neutral_parent = 2131298078;

    public static final int siq_rating_neutral_text = 2131298079;

    public static final int siq_rating_parent = 2131298080;

    public static final int siq_rating_sad = 2131298081;

    public static final int siq_rating_sad_parent = 2131298082;

    public static final int siq_rating_sad_text = 2131298083;

    public static final int siq_recently_viewed = 2131298084;

    public static final int siq_record_audio_anim_view = 2131298085;

    public static final int siq_record_button = 2131298086;

    public static final int siq_record_button_layout = 2131298087;

    public static final int siq_record_cancel_swipe_icon = 2131298088;

    public static final int siq_record_cancel_text = 2131298089;

    public static final int siq_record_time_layout = 2131298090;

    public static final int siq_recording_icon = 2131298091;

    public static final int siq_recording_time = 2131298092;

    public static final int siq_reopen_button_layout = 2131298093;

    public static final int siq_reopen_button_text = 2131298094;

    public static final int siq_reopen_parent = 2131298095;

    public static final int siq_resend_imageview = 2131298096;

    public static final int siq_resend_layout = 2131298097;

    public static final int siq_resend_textview = 2131298098;

    public static final int siq_screenshot_cancel = 2131298099;

    public static final int siq_screenshot_cancel_icon = 2131298100;

    public static final int siq_screenshot_parent = 2131298101;

    public static final int siq_screenshot_take = 2131298102;

    public static final int siq_screenshot_take_icon = 2131298103;

    public static final int siq_search_article_title = 2131298104;

    public static final int siq_search_empty_state = 2131298105;

    public static final int siq_search_header = 2131298106;

    public static final int siq_search_item_list = 2131298107;

    public static final int siq_search_item_view = 2131298108;

    public static final int siq_search_progress = 2131298109;

    public static final int siq_search_title_layout = 2131298110;

    public static final int siq_searchtoolbar = 2131298111;

    public static final int siq_send_button = 2131298112;

    public static final int siq_send_layout = 2131298113;

    public static final int siq_sender_avatar = 2131298114;

    public static final int siq_sender_name = 2131298115;

    public static final int siq_sender_name_container = 2131298116;

    public static final int siq_sender_time_container = 2131298117;

    public static final int siq_siq_tabview = 2131298118;

    public static final int siq_skip_parent = 2131298119;

    public static final int siq_skip_text = 2131298120;

    public static final int siq_skip_view = 2131298121;

    public static final int siq_slidecancel_view = 2131298122;

    public static final int siq_slider_seekbar = 2131298123;

    public static final int siq_slider_seekbar_end = 2131298124;

    public static final int siq_slider_seekbar_start = 2131298125;

    /**
     * siq_star_1 is 2131298126, siq_star_10 is 127, siq_star_10_parent is 128 and
     * siq_star_1_parent is 129, because 0 (48) sorts before the underscore (95). For n from 2 to
     * 9, star n is 2131298130 + 2(n - 2); star 9 gives 2131298144.
     */
    public static final int siq_star_1 = 2131298126;

    public static final int siq_star_10 = 2131298127;

    public static final int siq_star_10_parent = 2131298128;

    public static final int siq_star_1_parent = 2131298129;

    public static final int siq_star_2 = 2131298130;

    public static final int siq_star_2_parent = 2131298131;

    public static final int siq_star_3 = 2131298132;

    public static final int siq_star_3_parent = 2131298133;

    public static final int siq_star_4 = 2131298134;

    public static final int siq_star_4_parent = 2131298135;

    public static final int siq_star_5 = 2131298136;

    public static final int siq_star_5_parent = 2131298137;

    public static final int siq_star_6 = 2131298138;

    public static final int siq_star_6_parent = 2131298139;

    public static final int siq_star_7 = 2131298140;

    public static final int siq_star_7_parent = 2131298141;

    public static final int siq_star_8 = 2131298142;

    public static final int siq_star_8_parent = 2131298143;

    public static final int siq_star_9 = 2131298144;

    public static final int siq_star_9_parent = 2131298145;

    public static final int siq_submit = 2131298146;

    public static final int siq_submit_button = 2131298147;

    public static final int siq_submit_button_text = 2131298148;

    public static final int siq_suggestion_flowlayout = 2131298149;

    public static final int siq_suggestion_parent = 2131298150;

    public static final int siq_suggestion_text = 2131298151;

    public static final int siq_suggestion_view = 2131298152;

    public static final int siq_suggestions_list = 2131298153;

    public static final int siq_system_generated_indication_icon = 2131298154;

    public static final int siq_system_generated_indication_icon_layout = 2131298155;

    public static final int siq_tab_icon = 2131298156;

    public static final int siq_tab_parent = 2131298157;

    public static final int siq_tab_text = 2131298158;

    public static final int siq_text_file_input = 2131298159;

    public static final int siq_thanks_feedback = 2131298160;

    public static final int siq_timer_layout = 2131298161;

    public static final int siq_timerclocktext = 2131298162;

    public static final int siq_timeslot_list = 2131298163;

    public static final int siq_timeslot_parent = 2131298164;

    public static final int siq_timeslot_slot_layout = 2131298165;

    public static final int siq_timeslot_text = 2131298166;

    public static final int siq_timeslot_title = 2131298167;

    public static final int siq_timeslot_tz_parent = 2131298168;

    public static final int siq_timeslot_view = 2131298169;

    public static final int siq_timetextview = 2131298170;

    public static final int siq_timezone_list = 2131298171;

    public static final int siq_to_date = 2131298172;

    public static final int siq_to_date_title = 2131298173;

    public static final int siq_to_time = 2131298174;

    public static final int siq_to_time_title = 2131298175;

    public static final int siq_transfer_content = 2131298176;

    public static final int siq_transfer_operator_layout = 2131298177;

    public static final int siq_transfer_yes = 2131298178;

    public static final int siq_transfer_yes_parent = 2131298179;

    public static final int siq_transfer_yes_text = 2131298180;

    /**
     * The three siq_typing_circle names take 2131298181 to 2131298183, and siq_typing_text follows
     * at 2131298184.
     */
    public static final int siq_typing_circle1 = 2131298181;

    public static final int siq_typing_circle2 = 2131298182;

    public static final int siq_typing_circle3 = 2131298183;

    public static final int siq_typing_text = 2131298184;

    /**
     * siq_tz (2131298185), siq_tz_offset (2131298186) and siq_tz_title (2131298187) are
     * consecutive, with the bare name first.
     */
    public static final int siq_tz = 2131298185;

    public static final int siq_tz_offset = 2131298186;

    public static final int siq_tz_title = 2131298187;

    public static final int siq_viewpager = 2131298188;

    /**
     * Ends the 498-value siq_ run at 2131298189. slide follows at 2131298195, after five values
     * with no field.
     */
    public static final int siq_windowmanager_layout = 2131298189;

    public static final int slide = 2131298195;

    public static final int snackbar_action = 2131298199;

    public static final int snackbar_text = 2131298200;

    public static final int spacer = 2131298206;

    public static final int spline = 2131298210;

    public static final int split_action_bar = 2131298211;

    public static final int spread = 2131298212;

    public static final int spread_inside = 2131298213;

    public static final int square = 2131298214;

    public static final int src_atop = 2131298215;

    public static final int src_in = 2131298216;

    public static final int src_over = 2131298217;

    /**
     * The five srl_classics_ names fill 2131298218 to 2131298222 in arrow, center, progress,
     * title, update order.
     */
    public static final int srl_classics_arrow = 2131298218;

    public static final int srl_classics_center = 2131298219;

    public static final int srl_classics_progress = 2131298220;

    public static final int srl_classics_title = 2131298221;

    public static final int srl_classics_update = 2131298222;

    public static final int standard = 2131298226;

    public static final int start = 2131298227;

    public static final int startHorizontal = 2131298228;

    public static final int startVertical = 2131298230;

    /**
     * The three state_ names take 2131298231 to 2131298233. staticLayout (2131298234) and
     * staticPostLayout (2131298235) follow because "state" sorts before "stati".
     */
    public static final int state_aspect_ratio = 2131298231;

    public static final int state_rotate = 2131298232;

    public static final int state_scale = 2131298233;

    public static final int staticLayout = 2131298234;

    public static final int staticPostLayout = 2131298235;

    public static final int status_bar_latest_event_content = 2131298236;

    public static final int stop = 2131298238;

    public static final int stretch = 2131298239;

    public static final int submenuarrow = 2131298241;

    public static final int submit_area = 2131298242;

    public static final int tabMode = 2131298253;

    /**
     * The tag_ names are not all consecutive: 2131298254 to 2131298257, then 2131298261, then
     * 2131298263 to 2131298265. Values 2131298258 to 2131298260 and 2131298262 have no field.
     */
    public static final int tag_accessibility_actions = 2131298254;

    public static final int tag_accessibility_clickable_spans = 2131298255;

    public static final int tag_accessibility_heading = 2131298256;

    public static final int tag_accessibility_pane_title = 2131298257;

    public static final int tag_screen_reader_focusable = 2131298261;

    public static final int tag_transition_group = 2131298263;

    public static final int tag_unhandled_key_event_manager = 2131298264;

    public static final int tag_unhandled_key_listeners = 2131298265;

    public static final int terrain = 2131298274;

    public static final int test_checkbox_android_button_tint = 2131298275;

    public static final int test_checkbox_app_button_tint = 2131298276;

    /**
     * text is 2131298279 and text2 is 2131298281. textAlignCenter follows at 2131298282 because
     * the digit 2 (50) sorts before capital A (65).
     */
    public static final int text = 2131298279;

    public static final int text2 = 2131298281;

    public static final int textAlignCenter = 2131298282;

    public static final int textAlignLeft = 2131298283;

    public static final int textAlignRight = 2131298284;

    public static final int textSpacerNoButtons = 2131298286;

    public static final int textSpacerNoTitle = 2131298287;

    /**
     * textWatcher (2131298290) precedes text_input_end_icon (2131298291) because capital W (87)
     * sorts before the underscore (95).
     */
    public static final int textWatcher = 2131298290;

    public static final int text_input_end_icon = 2131298291;

    public static final int text_input_start_icon = 2131298293;

    public static final int text_view_crop = 2131298294;

    public static final int text_view_rotate = 2131298295;

    public static final int text_view_scale = 2131298296;

    public static final int textinput_counter = 2131298297;

    public static final int textinput_error = 2131298298;

    public static final int textinput_helper_text = 2131298299;

    /**
     * time (2131298309) and timepicker (2131298310) are consecutive. title follows at 2131298312
     * because m sorts before t.
     */
    public static final int time = 2131298309;

    public static final int timepicker = 2131298310;

    public static final int title = 2131298312;

    public static final int titleDividerNoCustom = 2131298313;

    public static final int title_template = 2131298315;

    public static final int toolbar = 2131298328;

    public static final int toolbar_title = 2131298329;

    /**
     * top (2131298330), topPanel (2131298331) and top_shade_view (2131298332) again show the order
     * prefix, then capital, then underscore.
     */
    public static final int top = 2131298330;

    public static final int topPanel = 2131298331;

    public static final int top_shade_view = 2131298332;

    public static final int touch_outside = 2131298338;

    /**
     * The five transition_ names fill 2131298348 to 2131298352 with no gap.
     */
    public static final int transition_current_scene = 2131298348;

    public static final int transition_layout_save = 2131298349;

    public static final int transition_position = 2131298350;

    public static final int transition_scene_layoutid_cache = 2131298351;

    public static final int transition_transform = 2131298352;

    public static final int triangle = 2131298356;

    /**
     * tvContent (2131298358) and tvTitle (2131298359) come before tv_acdata_exercise_value
     * (2131298368) because capitals sort before the underscore.
     */
    public static final int tvContent = 2131298358;

    public static final int tvTitle = 2131298359;

    public static final int tv_acdata_exercise_value = 2131298368;

    public static final int tv_acdata_sports_value = 2131298375;

    public static final int tv_acdata_steps_value = 2131298376;

    public static final int tv_cancel = 2131298394;

    public static final int tv_chart_marker_date = 2131298419;

    public static final int tv_chart_marker_value = 2131298420;

    public static final int tv_confirm = 2131298422;

    public static final int tv_content = 2131298423;

    public static final int tv_content_extra = 2131298425;

    /**
     * The seven tv_custom_ names fill 2131298430 to 2131298436 in am_pm, date_1, date_2,
     * date_postion, time_2, time_postion, week order.
     */
    public static final int tv_custom_am_pm = 2131298430;

    public static final int tv_custom_date_1 = 2131298431;

    public static final int tv_custom_date_2 = 2131298432;

    public static final int tv_custom_date_postion = 2131298433;

    public static final int tv_custom_time_2 = 2131298434;

    public static final int tv_custom_time_postion = 2131298435;

    public static final int tv_custom_week = 2131298436;

    /**
     * tv_filter_text is 2131298546. The 109 values from 2131298437 to 2131298545 have no field,
     * the widest gap between neighbouring fields in this part of the class.
     */
    public static final int tv_filter_text = 2131298546;

    public static final int tv_jump_demo_heart_tips = 2131298576;

    public static final int tv_jump_progress_duration_name = 2131298580;

    public static final int tv_jump_progress_name = 2131298581;

    public static final int tv_left_right_minus_middle = 2131298584;

    /**
     * The four tv_ota_xpop_ names fill 2131298605 to 2131298608 in cancel, content, no_remind, ok
     * order.
     */
    public static final int tv_ota_xpop_cancel = 2131298605;

    public static final int tv_ota_xpop_content = 2131298606;

    public static final int tv_ota_xpop_no_remind = 2131298607;

    public static final int tv_ota_xpop_ok = 2131298608;

    public static final int tv_prompt = 2131298611;

    public static final int tv_share_preview_tittle = 2131298626;

    public static final int tv_text = 2131298645;

    public static final int tv_title = 2131298646;

    /**
     * The three tv_ucrop_ names take 2131298693 to 2131298695 in left, right, tittle order.
     */
    public static final int tv_ucrop_left = 2131298693;

    public static final int tv_ucrop_right = 2131298694;

    public static final int tv_ucrop_tittle = 2131298695;

    public static final int tv_vertical_driver = 2131298698;

    public static final int tv_webview_refreshing = 2131298699;

    public static final int txt_content = 2131298750;

    public static final int txt_desc = 2131298757;

    public static final int txt_desc_left = 2131298758;

    /**
     * The txt_heart_ values mostly step by two: area_title1 is 2131298773, then burning1 775,
     * burning_percent1 777 and so on up to oxygen_percent1 at 789. warm1 is three higher at 792,
     * and warm_percent1 is 794.
     */
    public static final int txt_heart_area_title1 = 2131298773;

    public static final int txt_heart_burning1 = 2131298775;

    public static final int txt_heart_burning_percent1 = 2131298777;

    public static final int txt_heart_endurance1 = 2131298779;

    public static final int txt_heart_endurance_percent1 = 2131298781;

    public static final int txt_heart_limit1 = 2131298783;

    public static final int txt_heart_limit_percent1 = 2131298785;

    public static final int txt_heart_oxygen1 = 2131298787;

    public static final int txt_heart_oxygen_percent1 = 2131298789;

    public static final int txt_heart_warm1 = 2131298792;

    public static final int txt_heart_warm_percent1 = 2131298794;

    /**
     * The six txt_jump_ names fill 2131298798 to 2131298803 in avg, avg_title, max, max_title,
     * title, unit order.
     */
    public static final int txt_jump_avg = 2131298798;

    public static final int txt_jump_avg_title = 2131298799;

    public static final int txt_jump_max = 2131298800;

    public static final int txt_jump_max_title = 2131298801;

    public static final int txt_jump_title = 2131298802;

    public static final int txt_jump_unit = 2131298803;

    public static final int txt_more = 2131298819;

    public static final int txt_notice = 2131298823;

    public static final int txt_right = 2131298827;

    public static final int txt_setting = 2131298829;

    public static final int txt_title = 2131298876;

    /**
     * ucrop (2131298894), ucrop_frame and ucrop_photobox are consecutive. unchecked follows at
     * 2131298897 because c sorts before n after the u.
     */
    public static final int ucrop = 2131298894;

    public static final int ucrop_frame = 2131298895;

    public static final int ucrop_photobox = 2131298896;

    public static final int unchecked = 2131298897;

    public static final int uniform = 2131298899;

    public static final int unlabeled = 2131298900;

    /**
     * up (2131298901) and useLogo (2131298902) are consecutive because p (112) sorts before s
     * (115).
     */
    public static final int up = 2131298901;

    public static final int useLogo = 2131298902;

    public static final int v_share_popup_divider = 2131298929;

    public static final int v_tittle_divider = 2131298931;

    public static final int vertical = 2131298934;

    public static final int video = 2131298938;

    public static final int view_offset_helper = 2131298943;

    public static final int view_overlay = 2131298944;

    public static final int viewpump_layout_res = 2131298952;

    public static final int viewpump_tag_id = 2131298953;

    public static final int visible = 2131298954;

    public static final int week = 2131298959;

    public static final int wide = 2131298978;

    public static final int withText = 2131298979;

    /**
     * wrap (2131298982) and wrap_content (2131298983) are followed by wrapper_controls at
     * 2131298985. 2131298984 has no field, and "wrap_" sorts before "wrapp".
     */
    public static final int wrap = 2131298982;

    public static final int wrap_content = 2131298983;

    public static final int wrapper_controls = 2131298985;

    public static final int wrapper_reset_rotate = 2131298986;

    public static final int wrapper_rotate_by_angle = 2131298987;

    public static final int wrapper_states = 2131298988;

    /**
     * The four xpopup_ names fill 2131298990 to 2131298993, right before year.
     */
    public static final int xpopup_center_impl_confirm_title_line_view = 2131298990;

    public static final int xpopup_divider = 2131298991;

    public static final int xpopup_divider_h = 2131298992;

    public static final int xpopup_divider_v = 2131298993;

    /**
     * Highest value in the class, 2131298994. It is still below the int maximum of 2147483647, so
     * each constant fits the declared int type.
     */
    public static final int year = 2131298994;
}
