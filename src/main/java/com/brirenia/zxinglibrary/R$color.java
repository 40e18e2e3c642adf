/*
 * Declares a holder of 637 public static final int constants, each binding a name to a distinct
 * integer between 2131099648 and 2131100305, listed in strictly ascending value order. Nothing
 * here reads or writes them: callers read a field by name and pass the int on. Every field is a
 * compile-time constant, so javac copies its value into each class that names it. An edited value
 * therefore reaches those callers only after they are recompiled. The class has no mutable state,
 * needs no call order and cannot be instantiated from outside.
 */
package com.brirenia.zxinglibrary;

/**
 * Being final, the class cannot be subclassed. With the private constructor at the end, it serves
 * only as a namespace for static access. For example, R$color.black yields 2131099704 without any
 * instance.
 */
public final class R$color {
    /**
     * This is the lowest value in the class, 2131099648. Each later field is larger than the one
     * before it, so all 637 values are pairwise distinct. Any two of them can share a switch
     * without a duplicate case label error. A leading underscore is legal in a Java identifier, so
     * this name is used as written.
     */
    public static final int _xpopup_content_color = 2131099648;
    public static final int _xpopup_dark_color = 2131099649;
    public static final int _xpopup_list_dark_divider = 2131099650;
    public static final int _xpopup_list_divider = 2131099651;
    public static final int _xpopup_title_color = 2131099652;
    public static final int _xpopup_white_color = 2131099653;
    /**
     * From the first field up to 2131099885, values rise by exactly one per line. As a worked
     * check, black sits 56 lines below the first field, and 2131099648 + 56 = 2131099704, which is
     * its value. Code may still not compute a value from a neighbour, because the step changes
     * further down.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099654;
    public static final int abc_background_cache_hint_selector_material_light = 2131099655;
    public static final int abc_btn_colored_borderless_text_material = 2131099656;
    public static final int abc_btn_colored_text_material = 2131099657;
    public static final int abc_color_highlight_material = 2131099658;
    public static final int abc_decor_view_status_guard = 2131099659;
    public static final int abc_decor_view_status_guard_light = 2131099660;
    public static final int abc_hint_foreground_material_dark = 2131099661;
    public static final int abc_hint_foreground_material_light = 2131099662;
    public static final int abc_primary_text_disable_only_material_dark = 2131099663;
    public static final int abc_primary_text_disable_only_material_light = 2131099664;
    public static final int abc_primary_text_material_dark = 2131099665;
    public static final int abc_primary_text_material_light = 2131099666;
    public static final int abc_search_url_text = 2131099667;
    public static final int abc_search_url_text_normal = 2131099668;
    public static final int abc_search_url_text_pressed = 2131099669;
    public static final int abc_search_url_text_selected = 2131099670;
    public static final int abc_secondary_text_material_dark = 2131099671;
    public static final int abc_secondary_text_material_light = 2131099672;
    public static final int abc_tint_btn_checkable = 2131099673;
    public static final int abc_tint_default = 2131099674;
    public static final int abc_tint_edittext = 2131099675;
    public static final int abc_tint_seek_thumb = 2131099676;
    public static final int abc_tint_spinner = 2131099677;
    public static final int abc_tint_switch_track = 2131099678;
    /**
     * A _dark and a _light name with the same stem hold adjacent values here, 2131099679 and
     * 2131099680. Code choosing between them should name each field instead of adding 1 to the
     * other. The adjacency holds only as long as nothing is inserted between them.
     */
    public static final int accent_material_dark = 2131099679;
    public static final int accent_material_light = 2131099680;
    public static final int actv_highlight_blue = 2131099681;
    public static final int actv_lowlight_blue = 2131099682;
    public static final int acvt_bottom_color = 2131099683;
    public static final int androidx_core_ripple_material_light = 2131099684;
    public static final int androidx_core_secondary_text_default_material_light = 2131099685;
    /**
     * Each _new name sits one above its base name, e.g. 2131099686 and 2131099687. The six pairs
     * interleave rather than forming two blocks, so the offset between a base name and its _new
     * name is 1. The offset between two base names is 2.
     */
    public static final int arc_bg_color1 = 2131099686;
    public static final int arc_bg_color1_new = 2131099687;
    public static final int arc_bg_color2 = 2131099688;
    public static final int arc_bg_color2_new = 2131099689;
    public static final int arc_bg_color3 = 2131099690;
    public static final int arc_bg_color3_new = 2131099691;
    public static final int arc_progress_color1 = 2131099692;
    public static final int arc_progress_color1_new = 2131099693;
    public static final int arc_progress_color2 = 2131099694;
    public static final int arc_progress_color2_new = 2131099695;
    public static final int arc_progress_color3 = 2131099696;
    public static final int arc_progress_color3_new = 2131099697;
    public static final int background_floating_material_dark = 2131099698;
    public static final int background_floating_material_light = 2131099699;
    public static final int background_material_dark = 2131099700;
    public static final int background_material_light = 2131099701;
    public static final int bg_content = 2131099702;
    public static final int bg_main = 2131099703;
    /**
     * Because this is a compile-time constant, a class compiled against black holds 2131099704 in
     * its own bytecode rather than a field read. Changing this literal without recompiling that
     * class leaves it with the old number, and nothing at run time reports the mismatch.
     */
    public static final int black = 2131099704;
    public static final int blue = 2131099705;
    public static final int bright_foreground_disabled_material_dark = 2131099706;
    public static final int bright_foreground_disabled_material_light = 2131099707;
    public static final int bright_foreground_inverse_material_dark = 2131099708;
    public static final int bright_foreground_inverse_material_light = 2131099709;
    public static final int bright_foreground_material_dark = 2131099710;
    public static final int bright_foreground_material_light = 2131099711;
    /**
     * The four browser_actions names occupy 2131099712 through 2131099715 in one unbroken run.
     * Each is its own constant, and none is derived from another. Removing one would not renumber
     * the rest unless this file were rewritten with new literals.
     */
    public static final int browser_actions_bg_grey = 2131099712;
    public static final int browser_actions_divider_color = 2131099713;
    public static final int browser_actions_text_color = 2131099714;
    public static final int browser_actions_title_color = 2131099715;
    public static final int button_material_dark = 2131099716;
    public static final int button_material_light = 2131099717;
    /**
     * The two capture names take consecutive values, 2131099718 for the navigation name and
     * 2131099719 for the status name. They are plain ints, so nothing in their type stops one from
     * being passed where the other is meant. Only the name at the call site tells them apart.
     */
    public static final int capture_navigation_bar_color = 2131099718;
    public static final int capture_status_bar_color = 2131099719;
    public static final int cardview_dark_background = 2131099720;
    public static final int cardview_light_background = 2131099721;
    public static final int cardview_shadow_end_color = 2131099722;
    public static final int cardview_shadow_start_color = 2131099723;
    public static final int checkbox_themeable_attribute_color = 2131099724;
    /**
     * A field may share a word with the class's simple name, because field and type names live in
     * separate namespaces. R$color.color resolves to this int, 2131099725, with no clash.
     */
    public static final int color = 2131099725;
    public static final int colorAccent = 2131099726;
    public static final int colorPrimary = 2131099727;
    public static final int colorPrimaryDark = 2131099728;
    /**
     * The digits in names like this are part of the identifier only. The field's value is
     * 2131099729, which is not derived from the characters of the name. Code must read the field
     * rather than parse a name to obtain a number.
     */
    public static final int color_010101 = 2131099729;
    public static final int color_0E0E0E = 2131099730;
    public static final int color_0FB84949 = 2131099731;
    public static final int color_0FFB6D22 = 2131099732;
    public static final int color_0f1A8DFF = 2131099733;
    public static final int color_0f30180c = 2131099734;
    public static final int color_1A8DFF = 2131099735;
    public static final int color_1C1C1C = 2131099736;
    public static final int color_1C1C1E = 2131099737;
    public static final int color_1ED7C8 = 2131099738;
    public static final int color_1b60a5 = 2131099739;
    public static final int color_242424 = 2131099740;
    /**
     * This name and color_6632D74B further down share their trailing characters but hold unrelated
     * values, 2131099741 and 2131099758. Nothing in this class ties them together, so changing one
     * never changes the other.
     */
    public static final int color_2632D74B = 2131099741;
    public static final int color_27272A = 2131099742;
    public static final int color_298c39 = 2131099743;
    public static final int color_2f2f33 = 2131099744;
    public static final int color_304fff = 2131099745;
    public static final int color_313131 = 2131099746;
    public static final int color_313d3a = 2131099747;
    public static final int color_32D74B = 2131099748;
    public static final int color_331A8DFF = 2131099749;
    public static final int color_333333 = 2131099750;
    public static final int color_33ffffff = 2131099751;
    public static final int color_3DFF3E6D = 2131099752;
    public static final int color_4d4d4d = 2131099753;
    public static final int color_4f4f4f = 2131099754;
    public static final int color_555555 = 2131099755;
    public static final int color_5E473B = 2131099756;
    public static final int color_5abc72 = 2131099757;
    public static final int color_6632D74B = 2131099758;
    public static final int color_666666 = 2131099759;
    public static final int color_727272 = 2131099760;
    public static final int color_777777 = 2131099761;
    public static final int color_80010101 = 2131099762;
    public static final int color_818181 = 2131099763;
    public static final int color_868686 = 2131099764;
    public static final int color_8a8a8a = 2131099765;
    public static final int color_8f1A8DFF = 2131099766;
    public static final int color_954CFF = 2131099767;
    public static final int color_999999 = 2131099768;
    public static final int color_9B9B9B = 2131099769;
    public static final int color_AAAAAA = 2131099770;
    public static final int color_B1B1B1 = 2131099771;
    public static final int color_B84949 = 2131099772;
    public static final int color_B9B9B9 = 2131099773;
    public static final int color_BBBBBB = 2131099774;
    public static final int color_C4C4DC = 2131099775;
    public static final int color_CCCCCC = 2131099776;
    public static final int color_DEC7C7 = 2131099777;
    public static final int color_DF8F5B = 2131099778;
    public static final int color_EAEAEA = 2131099779;
    public static final int color_FB6D22 = 2131099780;
    public static final int color_FEFFFE = 2131099781;
    public static final int color_FF3E0D = 2131099782;
    public static final int color_FF3E6D = 2131099783;
    public static final int color_FFD830 = 2131099784;
    public static final int color_a43114 = 2131099785;
    public static final int color_a44e21 = 2131099786;
    public static final int color_cecece = 2131099787;
    public static final int color_d8d8d8 = 2131099788;
    public static final int color_e4e4e4 = 2131099789;
    public static final int color_ff393939 = 2131099790;
    public static final int color_ff5330 = 2131099791;
    public static final int color_ff5e5e = 2131099792;
    public static final int color_tab_bg = 2131099793;
    public static final int color_white_24 = 2131099794;
    /**
     * The eleven common_google_signin_btn names form a contiguous run from 2131099795 to
     * 2131099805. The plain _dark and _light names each sit directly before their own suffixed
     * variants, so a prefix does not imply a fixed offset.
     */
    public static final int common_google_signin_btn_text_dark = 2131099795;
    public static final int common_google_signin_btn_text_dark_default = 2131099796;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099797;
    public static final int common_google_signin_btn_text_dark_focused = 2131099798;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099799;
    public static final int common_google_signin_btn_text_light = 2131099800;
    public static final int common_google_signin_btn_text_light_default = 2131099801;
    public static final int common_google_signin_btn_text_light_disabled = 2131099802;
    public static final int common_google_signin_btn_text_light_focused = 2131099803;
    public static final int common_google_signin_btn_text_light_pressed = 2131099804;
    public static final int common_google_signin_btn_tint = 2131099805;
    public static final int contents_text = 2131099806;
    public static final int cover = 2131099807;
    public static final int defaultColor = 2131099808;
    /**
     * Within the design names, the thirteen design_dark_default_color entries run 2131099811 to
     * 2131099823, and the thirteen design_default_color entries follow at 2131099824 to
     * 2131099836. Matching stems therefore differ by 13, e.g. the error pair 2131099812 and
     * 2131099825. That offset is an effect of ordering, not a rule the code enforces.
     */
    public static final int design_bottom_navigation_shadow_color = 2131099809;
    public static final int design_box_stroke_color = 2131099810;
    public static final int design_dark_default_color_background = 2131099811;
    public static final int design_dark_default_color_error = 2131099812;
    public static final int design_dark_default_color_on_background = 2131099813;
    public static final int design_dark_default_color_on_error = 2131099814;
    public static final int design_dark_default_color_on_primary = 2131099815;
    public static final int design_dark_default_color_on_secondary = 2131099816;
    public static final int design_dark_default_color_on_surface = 2131099817;
    public static final int design_dark_default_color_primary = 2131099818;
    public static final int design_dark_default_color_primary_dark = 2131099819;
    public static final int design_dark_default_color_primary_variant = 2131099820;
    public static final int design_dark_default_color_secondary = 2131099821;
    public static final int design_dark_default_color_secondary_variant = 2131099822;
    public static final int design_dark_default_color_surface = 2131099823;
    public static final int design_default_color_background = 2131099824;
    public static final int design_default_color_error = 2131099825;
    public static final int design_default_color_on_background = 2131099826;
    public static final int design_default_color_on_error = 2131099827;
    public static final int design_default_color_on_primary = 2131099828;
    public static final int design_default_color_on_secondary = 2131099829;
    public static final int design_default_color_on_surface = 2131099830;
    public static final int design_default_color_primary = 2131099831;
    public static final int design_default_color_primary_dark = 2131099832;
    public static final int design_default_color_primary_variant = 2131099833;
    public static final int design_default_color_secondary = 2131099834;
    public static final int design_default_color_secondary_variant = 2131099835;
    public static final int design_default_color_surface = 2131099836;
    public static final int design_error = 2131099837;
    public static final int design_fab_shadow_end_color = 2131099838;
    public static final int design_fab_shadow_mid_color = 2131099839;
    public static final int design_fab_shadow_start_color = 2131099840;
    public static final int design_fab_stroke_end_inner_color = 2131099841;
    public static final int design_fab_stroke_end_outer_color = 2131099842;
    public static final int design_fab_stroke_top_inner_color = 2131099843;
    public static final int design_fab_stroke_top_outer_color = 2131099844;
    public static final int design_icon_tint = 2131099845;
    public static final int design_snackbar_background_color = 2131099846;
    public static final int dim_foreground_disabled_material_dark = 2131099847;
    public static final int dim_foreground_disabled_material_light = 2131099848;
    public static final int dim_foreground_material_dark = 2131099849;
    public static final int dim_foreground_material_light = 2131099850;
    public static final int divider_color = 2131099851;
    /**
     * Like every field here, this one is an int constant whose value, 2131099852, sits one above
     * divider_color. Its name gives it no different type or meaning in this class.
     */
    public static final int duration = 2131099852;
    public static final int encode_view = 2131099853;
    public static final int error_color = 2131099854;
    public static final int error_color_material_dark = 2131099855;
    public static final int error_color_material_light = 2131099856;
    public static final int feedback_submit_button = 2131099857;
    public static final int foreground_material_dark = 2131099858;
    public static final int foreground_material_light = 2131099859;
    public static final int gradienteffect = 2131099860;
    public static final int gray = 2131099861;
    public static final int gray24 = 2131099862;
    public static final int grayLine = 2131099863;
    public static final int grayPress = 2131099864;
    public static final int green = 2131099865;
    public static final int grey = 2131099866;
    public static final int highlighted_text_material_dark = 2131099867;
    public static final int highlighted_text_material_light = 2131099868;
    public static final int icActive = 2131099869;
    public static final int icFocused = 2131099870;
    public static final int icPressed = 2131099871;
    /**
     * The eight ksw_md names hold 2131099872 through 2131099879 without a break. The next name
     * starts a new prefix at 2131099880.
     */
    public static final int ksw_md_back_color = 2131099872;
    public static final int ksw_md_ripple_checked = 2131099873;
    public static final int ksw_md_ripple_normal = 2131099874;
    public static final int ksw_md_solid_checked = 2131099875;
    public static final int ksw_md_solid_checked_disable = 2131099876;
    public static final int ksw_md_solid_disable = 2131099877;
    public static final int ksw_md_solid_normal = 2131099878;
    public static final int ksw_md_solid_shadow = 2131099879;
    public static final int line_292A2A = 2131099880;
    public static final int line_626262 = 2131099881;
    public static final int map_line = 2131099882;
    public static final int material_blue_grey_800 = 2131099883;
    public static final int material_blue_grey_900 = 2131099884;
    /**
     * This is the first place the sequence skips a value: it goes from 2131099885 above to
     * 2131099887 here, a step of 2. Any code that assumes value equals previous value plus one
     * gives a wrong number from this point on.
     */
    public static final int material_blue_grey_950 = 2131099885;
    public static final int material_deep_teal_200 = 2131099887;
    public static final int material_deep_teal_500 = 2131099888;
    public static final int material_grey_100 = 2131099889;
    public static final int material_grey_300 = 2131099890;
    public static final int material_grey_50 = 2131099891;
    public static final int material_grey_600 = 2131099892;
    public static final int material_grey_800 = 2131099893;
    public static final int material_grey_850 = 2131099894;
    public static final int material_grey_900 = 2131099895;
    public static final int material_on_background_disabled = 2131099896;
    public static final int material_on_background_emphasis_high_type = 2131099897;
    public static final int material_on_background_emphasis_medium = 2131099898;
    public static final int material_on_primary_disabled = 2131099899;
    public static final int material_on_primary_emphasis_high_type = 2131099900;
    public static final int material_on_primary_emphasis_medium = 2131099901;
    public static final int material_on_surface_disabled = 2131099902;
    public static final int material_on_surface_emphasis_high_type = 2131099903;
    public static final int material_on_surface_emphasis_medium = 2131099904;
    /**
     * This is the largest jump in the class: 2131099904 on the line above, then 2131099917 here, a
     * step of 13. Twelve integers in between belong to no field of this class, so a reverse lookup
     * by value over that range finds no name here.
     */
    public static final int mtrl_btn_bg_color_selector = 2131099917;
    public static final int mtrl_btn_ripple_color = 2131099918;
    public static final int mtrl_btn_stroke_color_selector = 2131099919;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131099920;
    public static final int mtrl_btn_text_btn_ripple_color = 2131099921;
    public static final int mtrl_btn_text_color_disabled = 2131099922;
    public static final int mtrl_btn_text_color_selector = 2131099923;
    public static final int mtrl_btn_transparent_bg_color = 2131099924;
    public static final int mtrl_calendar_item_stroke_color = 2131099925;
    public static final int mtrl_calendar_selected_range = 2131099926;
    public static final int mtrl_card_view_foreground = 2131099927;
    public static final int mtrl_card_view_ripple = 2131099928;
    public static final int mtrl_chip_background_color = 2131099929;
    public static final int mtrl_chip_close_icon_tint = 2131099930;
    public static final int mtrl_chip_surface_color = 2131099931;
    public static final int mtrl_chip_text_color = 2131099932;
    public static final int mtrl_choice_chip_background_color = 2131099933;
    public static final int mtrl_choice_chip_ripple_color = 2131099934;
    public static final int mtrl_choice_chip_text_color = 2131099935;
    public static final int mtrl_error = 2131099936;
    /**
     * The sequence steps by 3 here, from 2131099936 to 2131099939. Two integers between them match
     * no field of this class.
     */
    public static final int mtrl_fab_ripple_color = 2131099939;
    public static final int mtrl_filled_background_color = 2131099940;
    public static final int mtrl_filled_icon_tint = 2131099941;
    public static final int mtrl_filled_stroke_color = 2131099942;
    public static final int mtrl_indicator_text_color = 2131099943;
    /**
     * The sequence steps by 5 here, from 2131099943 to 2131099948. Four integers between them
     * match no field of this class.
     */
    public static final int mtrl_navigation_item_background_color = 2131099948;
    public static final int mtrl_navigation_item_icon_tint = 2131099949;
    public static final int mtrl_navigation_item_text_color = 2131099950;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131099951;
    /**
     * The sequence steps by 2 here, from 2131099951 to 2131099953. One integer between them
     * matches no field of this class.
     */
    public static final int mtrl_outlined_icon_tint = 2131099953;
    public static final int mtrl_outlined_stroke_color = 2131099954;
    public static final int mtrl_popupmenu_overlay_color = 2131099955;
    public static final int mtrl_scrim_color = 2131099956;
    public static final int mtrl_tabs_colored_ripple_color = 2131099957;
    public static final int mtrl_tabs_icon_color_selector = 2131099958;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131099959;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131099960;
    public static final int mtrl_tabs_ripple_color = 2131099961;
    public static final int mtrl_text_btn_text_color_selector = 2131099962;
    public static final int mtrl_textinput_default_box_stroke_color = 2131099963;
    public static final int mtrl_textinput_disabled_color = 2131099964;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131099965;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131099966;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131099967;
    public static final int notification_action_color_filter = 2131099968;
    public static final int notification_icon_bg_color = 2131099969;
    public static final int notification_material_background_media_default_color = 2131099970;
    /**
     * The nine pickerview names run contiguously from 2131099971 to 2131099979. The two pickview
     * names that follow continue the count at 2131099980 and 2131099981, although their prefix is
     * spelled differently.
     */
    public static final int pickerview_bgColor_default = 2131099971;
    public static final int pickerview_bgColor_overlay = 2131099972;
    public static final int pickerview_bg_topbar = 2131099973;
    public static final int pickerview_timebtn_nor = 2131099974;
    public static final int pickerview_timebtn_pre = 2131099975;
    public static final int pickerview_topbar_title = 2131099976;
    public static final int pickerview_wheelview_textcolor_center = 2131099977;
    public static final int pickerview_wheelview_textcolor_divider = 2131099978;
    public static final int pickerview_wheelview_textcolor_out = 2131099979;
    public static final int pickview_dialog_bg_color = 2131099980;
    public static final int pickview_dialog_bg_color_01 = 2131099981;
    /**
     * This field, 2131099982, and result_points, 2131099995, have overlapping names but distinct
     * values. A lookup must use the exact identifier, since no shared value links the two.
     */
    public static final int possible_result_points = 2131099982;
    public static final int primary_dark_material_dark = 2131099983;
    public static final int primary_dark_material_light = 2131099984;
    public static final int primary_material_dark = 2131099985;
    public static final int primary_material_light = 2131099986;
    public static final int primary_text_default_material_dark = 2131099987;
    public static final int primary_text_default_material_light = 2131099988;
    public static final int primary_text_disabled_material_dark = 2131099989;
    public static final int primary_text_disabled_material_light = 2131099990;
    /**
     * The last skip sits here, from 2131099990 to 2131099992. From this field to the end, values
     * rise by one per line. That covers 314 lines and 314 values, from 2131099992 to 2131100305.
     */
    public static final int react = 2131099992;
    public static final int red = 2131099993;
    public static final int result_minor_text = 2131099994;
    public static final int result_points = 2131099995;
    public static final int result_text = 2131099996;
    public static final int result_view = 2131099997;
    public static final int ring_default_color = 2131099998;
    public static final int ripple_material_dark = 2131099999;
    public static final int ripple_material_light = 2131100000;
    /**
     * Java identifiers are case-sensitive, so this mixed-case name differs from any all-lower-case
     * spelling. Only the exact name resolves to 2131100001.
     */
    public static final int scanLineColor = 2131100001;
    public static final int secondary_text_default_material_dark = 2131100002;
    public static final int secondary_text_default_material_light = 2131100003;
    public static final int secondary_text_disabled_material_dark = 2131100004;
    public static final int secondary_text_disabled_material_light = 2131100005;
    public static final int selector_button_text = 2131100006;
    public static final int selector_confirm_text = 2131100007;
    public static final int selector_ic = 2131100008;
    /**
     * Many siq names come in triples ending _dark, _darkactionbar and _light at three consecutive
     * values, here 2131100009 to 2131100011. Selecting one by adding 0, 1 or 2 to the first works
     * only while each triple stays contiguous. Naming each field directly does not depend on that.
     */
    public static final int siq_accent_dark = 2131100009;
    public static final int siq_accent_darkactionbar = 2131100010;
    public static final int siq_accent_light = 2131100011;
    public static final int siq_article_separator_dark = 2131100012;
    public static final int siq_article_separator_darkactionbar = 2131100013;
    public static final int siq_article_separator_light = 2131100014;
    public static final int siq_articles_emptyview_textcolor_darkactionbar = 2131100015;
    public static final int siq_articles_startchat = 2131100016;
    public static final int siq_attachment_icon_dark = 2131100017;
    public static final int siq_attachment_icon_darkactionbar = 2131100018;
    public static final int siq_attachment_icon_light = 2131100019;
    public static final int siq_audio_action_icon_background_dark = 2131100020;
    public static final int siq_backgroundcolor_dark = 2131100021;
    public static final int siq_backgroundcolor_darkactionbar = 2131100022;
    public static final int siq_backgroundcolor_inverse_dark = 2131100023;
    public static final int siq_backgroundcolor_inverse_darkactionbar = 2131100024;
    public static final int siq_backgroundcolor_inverse_light = 2131100025;
    public static final int siq_backgroundcolor_light = 2131100026;
    /**
     * This field holds 2131100027, while black holds 2131099704. Names that differ only by a
     * prefix are separate constants, so swapping one for the other changes the value passed on.
     */
    public static final int siq_black = 2131100027;
    public static final int siq_cancel_iconcolor_dark = 2131100028;
    public static final int siq_cancel_iconcolor_darkactionbar = 2131100029;
    public static final int siq_cancel_iconcolor_light = 2131100030;
    public static final int siq_chat_attachment_dark = 2131100031;
    public static final int siq_chat_attachment_darkactionbar = 2131100032;
    public static final int siq_chat_attachment_detail_backgroundcolor = 2131100033;
    public static final int siq_chat_attachment_light = 2131100034;
    public static final int siq_chat_attachment_name = 2131100035;
    public static final int siq_chat_attachment_size = 2131100036;
    public static final int siq_chat_card_articles_title = 2131100037;
    public static final int siq_chat_card_description = 2131100038;
    public static final int siq_chat_card_link_divider = 2131100039;
    public static final int siq_chat_card_message_textcolor = 2131100040;
    public static final int siq_chat_card_rating_text = 2131100041;
    public static final int siq_chat_card_slider_indicator_text = 2131100042;
    public static final int siq_chat_card_text_dark = 2131100043;
    public static final int siq_chat_card_text_darkactionbar = 2131100044;
    public static final int siq_chat_card_text_light = 2131100045;
    public static final int siq_chat_feedback_edittext_dark = 2131100046;
    public static final int siq_chat_feedback_edittext_darkactionbar = 2131100047;
    public static final int siq_chat_feedback_edittext_light = 2131100048;
    public static final int siq_chat_feedback_heading_dark = 2131100049;
    public static final int siq_chat_feedback_heading_darkactionbar = 2131100050;
    public static final int siq_chat_feedback_heading_light = 2131100051;
    public static final int siq_chat_feedback_hint_edittext = 2131100052;
    public static final int siq_chat_feedback_input_stroke_color_dark = 2131100053;
    public static final int siq_chat_feedback_input_stroke_color_darkactionbar = 2131100054;
    public static final int siq_chat_feedback_input_stroke_color_light = 2131100055;
    public static final int siq_chat_feedback_layout_backgroundcolor_dark = 2131100056;
    public static final int siq_chat_feedback_layout_backgroundcolor_darkactionbar = 2131100057;
    public static final int siq_chat_feedback_layout_backgroundcolor_light = 2131100058;
    public static final int siq_chat_file_extension = 2131100059;
    public static final int siq_chat_happiness_text = 2131100060;
    public static final int siq_chat_image_bordercolor_operator_dark = 2131100061;
    public static final int siq_chat_image_bordercolor_operator_darkactionbar = 2131100062;
    public static final int siq_chat_image_bordercolor_operator_light = 2131100063;
    public static final int siq_chat_image_bordercolor_visitor_dark = 2131100064;
    public static final int siq_chat_image_bordercolor_visitor_darkactionbar = 2131100065;
    public static final int siq_chat_image_bordercolor_visitor_light = 2131100066;
    public static final int siq_chat_location_text = 2131100067;
    public static final int siq_chat_message_bulletcolor = 2131100068;
    public static final int siq_chat_message_bulletcolor_dark = 2131100069;
    public static final int siq_chat_message_linebreakcolor_dark = 2131100070;
    public static final int siq_chat_message_linebreakcolor_darkactionbar = 2131100071;
    public static final int siq_chat_message_linebreakcolor_light = 2131100072;
    public static final int siq_chat_message_linkcolor = 2131100073;
    public static final int siq_chat_message_quotecolor_dark = 2131100074;
    public static final int siq_chat_message_quotecolor_darkactionbar = 2131100075;
    public static final int siq_chat_message_quotecolor_light = 2131100076;
    public static final int siq_chat_record_time_icon_color = 2131100077;
    public static final int siq_chat_recorder_dark = 2131100078;
    public static final int siq_chat_recorder_darkactionbar = 2131100079;
    public static final int siq_chat_recorder_light = 2131100080;
    public static final int siq_chat_recordslide_iconcolor_dark = 2131100081;
    public static final int siq_chat_recordslide_iconcolor_darkactionbar = 2131100082;
    public static final int siq_chat_recordslide_iconcolor_light = 2131100083;
    public static final int siq_chat_sender_name = 2131100084;
    public static final int siq_chat_sender_time_separator = 2131100085;
    /**
     * The bare siq_chat_time, 2131100086, is its own constant and not an alias of any variant. Its
     * _dark, _darkactionbar and _light variants follow at 2131100087 to 2131100089.
     */
    public static final int siq_chat_time = 2131100086;
    public static final int siq_chat_time_dark = 2131100087;
    public static final int siq_chat_time_darkactionbar = 2131100088;
    public static final int siq_chat_time_light = 2131100089;
    public static final int siq_chat_typing_notation = 2131100090;
    public static final int siq_chatbubble_background_operator_dark = 2131100091;
    public static final int siq_chatbubble_background_operator_darkactionbar = 2131100092;
    public static final int siq_chatbubble_background_operator_light = 2131100093;
    public static final int siq_chatbubble_textcolor_operator_dark = 2131100094;
    public static final int siq_chatbubble_textcolor_operator_darkactionbar = 2131100095;
    public static final int siq_chatbubble_textcolor_operator_light = 2131100096;
    public static final int siq_chatbubble_textcolor_visitor_dark = 2131100097;
    public static final int siq_chatbubble_textcolor_visitor_darkactionbar = 2131100098;
    public static final int siq_chatbubble_textcolor_visitor_light = 2131100099;
    public static final int siq_color_primary_dark = 2131100100;
    public static final int siq_color_primarydark_dark = 2131100101;
    public static final int siq_conversation_emptyview_textcolor_dark = 2131100102;
    public static final int siq_conversation_emptyview_textcolor_darkactionbar = 2131100103;
    public static final int siq_conversation_emptyview_textcolor_light = 2131100104;
    public static final int siq_conversation_startchat_text = 2131100105;
    public static final int siq_conversation_status_backgroundcolor = 2131100106;
    public static final int siq_conversation_status_textcolor = 2131100107;
    public static final int siq_conversation_subtitle_textcolor_dark = 2131100108;
    public static final int siq_conversation_subtitle_textcolor_darkactionbar = 2131100109;
    public static final int siq_conversation_subtitle_textcolor_light = 2131100110;
    public static final int siq_conversation_tab_icon = 2131100111;
    public static final int siq_conversation_tab_icon_color_dark = 2131100112;
    public static final int siq_conversation_tab_icon_color_darkactionbar = 2131100113;
    public static final int siq_conversation_tab_icon_color_light = 2131100114;
    public static final int siq_conversation_tab_text = 2131100115;
    public static final int siq_conversation_tab_textcolor_dark = 2131100116;
    public static final int siq_conversation_tab_textcolor_darkactionbar = 2131100117;
    public static final int siq_conversation_tab_textcolor_light = 2131100118;
    public static final int siq_conversation_time_textcolor_dark = 2131100119;
    public static final int siq_conversation_time_textcolor_darkactionbar = 2131100120;
    public static final int siq_conversation_time_textcolor_light = 2131100121;
    public static final int siq_conversation_timer_iconcolor = 2131100122;
    public static final int siq_conversation_timer_textcolor = 2131100123;
    public static final int siq_conversation_title_textcolor_dark = 2131100124;
    public static final int siq_conversation_title_textcolor_darkactionbar = 2131100125;
    public static final int siq_conversation_title_textcolor_light = 2131100126;
    public static final int siq_conversation_unreadbadge_textcolor_dark = 2131100127;
    public static final int siq_conversation_unreadbadge_textcolor_darkactionbar = 2131100128;
    public static final int siq_conversation_unreadbadge_textcolor_light = 2131100129;
    public static final int siq_dept_suggestion_available_statusviewcolor = 2131100130;
    public static final int siq_dept_suggestion_unavailable_statusviewcolor = 2131100131;
    public static final int siq_dept_suggestion_view_bordercolor = 2131100132;
    public static final int siq_dialog_backgroundcolor_dark = 2131100133;
    public static final int siq_dialog_backgroundcolor_darkactionbar = 2131100134;
    public static final int siq_dialog_backgroundcolor_light = 2131100135;
    public static final int siq_disabled_iconcolor_dark = 2131100136;
    public static final int siq_disabled_iconcolor_darkactionbar = 2131100137;
    public static final int siq_disabled_iconcolor_light = 2131100138;
    public static final int siq_divider_color_dark = 2131100139;
    public static final int siq_divider_color_darkactionbar = 2131100140;
    public static final int siq_divider_color_light = 2131100141;
    public static final int siq_dropdown_chipview_strokecolor_dark = 2131100142;
    public static final int siq_dropdown_chipview_strokecolor_darkactionbar = 2131100143;
    public static final int siq_dropdown_chipview_strokecolor_light = 2131100144;
    public static final int siq_dropdown_flowlayout_backgroundcolor_dark = 2131100145;
    public static final int siq_dropdown_flowlayout_backgroundcolor_darkactionbar = 2131100146;
    public static final int siq_dropdown_flowlayout_backgroundcolor_light = 2131100147;
    public static final int siq_file_action_icon_background_dark = 2131100148;
    public static final int siq_file_extension_textcolor_operator_dark = 2131100149;
    public static final int siq_file_extension_textcolor_operator_darkactionbar = 2131100150;
    public static final int siq_file_extension_textcolor_operator_light = 2131100151;
    public static final int siq_file_extension_textcolor_visitor_dark = 2131100152;
    public static final int siq_file_extension_textcolor_visitor_darkactionbar = 2131100153;
    public static final int siq_file_extension_textcolor_visitor_light = 2131100154;
    public static final int siq_file_separator_dot_view_color_operator_dark = 2131100155;
    public static final int siq_file_separator_dot_view_color_operator_darkactionbar = 2131100156;
    public static final int siq_file_separator_dot_view_color_operator_light = 2131100157;
    public static final int siq_file_separator_dot_view_color_visitor_dark = 2131100158;
    public static final int siq_file_separator_dot_view_color_visitor_darkactionbar = 2131100159;
    public static final int siq_file_separator_dot_view_color_visitor_light = 2131100160;
    public static final int siq_file_size_textcolor_operator_dark = 2131100161;
    public static final int siq_file_size_textcolor_operator_darkactionbar = 2131100162;
    public static final int siq_file_size_textcolor_operator_light = 2131100163;
    public static final int siq_file_size_textcolor_visitor_dark = 2131100164;
    public static final int siq_file_size_textcolor_visitor_darkactionbar = 2131100165;
    public static final int siq_file_size_textcolor_visitor_light = 2131100166;
    public static final int siq_forms_outlineboxcolor_dark = 2131100167;
    public static final int siq_forms_outlineboxcolor_darkactionbar = 2131100168;
    public static final int siq_forms_outlineboxcolor_light = 2131100169;
    public static final int siq_homepage_chat_bubble_color_dark = 2131100170;
    public static final int siq_homepage_chat_bubble_color_darkactionbar = 2131100171;
    public static final int siq_homepage_chat_bubble_color_light = 2131100172;
    public static final int siq_icon_backgroundcolor_dark = 2131100173;
    public static final int siq_icon_backgroundcolor_darkactionbar = 2131100174;
    public static final int siq_icon_backgroundcolor_light = 2131100175;
    public static final int siq_iconcolor_dark = 2131100176;
    public static final int siq_iconcolor_darkactionbar = 2131100177;
    public static final int siq_iconcolor_light = 2131100178;
    public static final int siq_inactive_selection_color = 2131100179;
    public static final int siq_infobanner_backgroundcolor_dark = 2131100180;
    public static final int siq_infobanner_backgroundcolor_darkactionbar = 2131100181;
    public static final int siq_infobanner_backgroundcolor_light = 2131100182;
    public static final int siq_input_backgroundcolor_dark = 2131100183;
    public static final int siq_input_backgroundcolor_darkactionbar = 2131100184;
    public static final int siq_input_backgroundcolor_light = 2131100185;
    public static final int siq_launcher_background = 2131100186;
    public static final int siq_launcher_badge = 2131100187;
    public static final int siq_launcher_textview = 2131100188;
    public static final int siq_location_subtitle_disable_textcolor_dark = 2131100189;
    public static final int siq_location_subtitle_disable_textcolor_darkactionbar = 2131100190;
    public static final int siq_location_subtitle_disable_textcolor_light = 2131100191;
    public static final int siq_location_title_disable_textcolor_dark = 2131100192;
    public static final int siq_location_title_disable_textcolor_darkactionbar = 2131100193;
    public static final int siq_location_title_disable_textcolor_light = 2131100194;
    public static final int siq_message_operator = 2131100195;
    public static final int siq_message_visitor = 2131100196;
    public static final int siq_mic_icon_dark = 2131100197;
    public static final int siq_mic_icon_darkactionbar = 2131100198;
    public static final int siq_mic_icon_light = 2131100199;
    public static final int siq_mic_icon_recording_state = 2131100200;
    public static final int siq_mic_icon_selected_color_dark = 2131100201;
    public static final int siq_mic_icon_selected_color_darkactionbar = 2131100202;
    public static final int siq_mic_icon_selected_color_light = 2131100203;
    public static final int siq_nointernetbanner_backgroundcolor_dark = 2131100204;
    public static final int siq_nointernetbanner_backgroundcolor_darkactionbar = 2131100205;
    public static final int siq_nointernetbanner_backgroundcolor_light = 2131100206;
    public static final int siq_operator_iconcolor = 2131100207;
    public static final int siq_operator_message_background = 2131100208;
    public static final int siq_popup_background_dark = 2131100209;
    public static final int siq_primary_darkactionbar = 2131100210;
    public static final int siq_primary_light = 2131100211;
    public static final int siq_primarydark_darkactionbar = 2131100212;
    public static final int siq_primarydark_light = 2131100213;
    public static final int siq_rating_like_unselected_color_dark = 2131100214;
    public static final int siq_rating_like_unselected_color_darkactionbar = 2131100215;
    public static final int siq_rating_like_unselected_color_light = 2131100216;
    public static final int siq_rating_star_unselected_color_dark = 2131100217;
    public static final int siq_rating_star_unselected_color_darkactionbar = 2131100218;
    public static final int siq_rating_star_unselected_color_light = 2131100219;
    public static final int siq_recyclerview_backgroundcolor_dark = 2131100220;
    public static final int siq_recyclerview_backgroundcolor_darkactionbar = 2131100221;
    public static final int siq_recyclerview_backgroundcolor_light = 2131100222;
    public static final int siq_screenshot_background_dark = 2131100223;
    public static final int siq_screenshot_background_darkactionbar = 2131100224;
    public static final int siq_screenshot_background_light = 2131100225;
    public static final int siq_screenshot_preview_icon_background_dark = 2131100226;
    public static final int siq_screenshot_preview_icon_background_darkactionbar = 2131100227;
    public static final int siq_screenshot_preview_icon_background_light = 2131100228;
    public static final int siq_scrollingindicator_background = 2131100229;
    public static final int siq_scrollingindicator_dotcolor = 2131100230;
    public static final int siq_search_icon_dark = 2131100231;
    public static final int siq_search_icon_darkactionbar = 2131100232;
    public static final int siq_search_icon_light = 2131100233;
    public static final int siq_tab_selectedtab_indicatorcolor = 2131100234;
    public static final int siq_text_hint_dark = 2131100235;
    public static final int siq_text_hint_darkactionbar = 2131100236;
    public static final int siq_text_hint_light = 2131100237;
    public static final int siq_text_primary_dark = 2131100238;
    public static final int siq_text_primary_darkactionbar = 2131100239;
    public static final int siq_text_primary_light = 2131100240;
    public static final int siq_text_primaryinverse_dark = 2131100241;
    public static final int siq_text_primaryinverse_darkactionbar = 2131100242;
    public static final int siq_text_primaryinverse_light = 2131100243;
    public static final int siq_text_secondary_dark = 2131100244;
    public static final int siq_text_secondary_darkactionbar = 2131100245;
    public static final int siq_text_secondary_light = 2131100246;
    public static final int siq_text_tertiary_dark = 2131100247;
    public static final int siq_text_tertiary_darkactionbar = 2131100248;
    public static final int siq_text_tertiary_light = 2131100249;
    public static final int siq_time_black = 2131100250;
    public static final int siq_vector_nav_right = 2131100251;
    public static final int siq_visitor_iconcolor = 2131100252;
    /**
     * This field holds 2131100253, and the unprefixed white near the end holds 2131100304. The two
     * are distinct ints despite the shared word.
     */
    public static final int siq_white = 2131100253;
    public static final int status_text = 2131100254;
    public static final int switch_thumb_disabled_material_dark = 2131100255;
    public static final int switch_thumb_disabled_material_light = 2131100256;
    public static final int switch_thumb_material_dark = 2131100257;
    public static final int switch_thumb_material_light = 2131100258;
    public static final int switch_thumb_normal_material_dark = 2131100259;
    public static final int switch_thumb_normal_material_light = 2131100260;
    public static final int tab_0F32D74B = 2131100261;
    public static final int tab_enable = 2131100262;
    public static final int tab_normal = 2131100263;
    public static final int test_mtrl_calendar_day = 2131100264;
    public static final int test_mtrl_calendar_day_selected = 2131100265;
    public static final int text_777777 = 2131100266;
    public static final int text_8A8A8A = 2131100267;
    public static final int text_E4E4E4 = 2131100268;
    public static final int time = 2131100269;
    public static final int tooltip_background_dark = 2131100270;
    public static final int tooltip_background_light = 2131100271;
    public static final int transparent_bg_color = 2131100272;
    /**
     * The ucrop names fill 25 consecutive values, 2131100273 through 2131100297. That range is
     * entered and left without a break on either side.
     */
    public static final int ucrop_color_active_aspect_ratio = 2131100273;
    public static final int ucrop_color_active_controls_color = 2131100274;
    public static final int ucrop_color_black = 2131100275;
    public static final int ucrop_color_blaze_orange = 2131100276;
    public static final int ucrop_color_crop_background = 2131100277;
    public static final int ucrop_color_default_crop_frame = 2131100278;
    public static final int ucrop_color_default_crop_grid = 2131100279;
    public static final int ucrop_color_default_dimmed = 2131100280;
    public static final int ucrop_color_default_logo = 2131100281;
    public static final int ucrop_color_ebony_clay = 2131100282;
    public static final int ucrop_color_heather = 2131100283;
    public static final int ucrop_color_inactive_aspect_ratio = 2131100284;
    public static final int ucrop_color_inactive_controls_color = 2131100285;
    public static final int ucrop_color_progress_wheel_line = 2131100286;
    public static final int ucrop_color_statusbar = 2131100287;
    public static final int ucrop_color_toolbar = 2131100288;
    public static final int ucrop_color_toolbar_widget = 2131100289;
    public static final int ucrop_color_white = 2131100290;
    public static final int ucrop_color_widget = 2131100291;
    public static final int ucrop_color_widget_active = 2131100292;
    public static final int ucrop_color_widget_background = 2131100293;
    public static final int ucrop_color_widget_rotate_angle = 2131100294;
    public static final int ucrop_color_widget_rotate_mid_line = 2131100295;
    public static final int ucrop_color_widget_text = 2131100296;
    public static final int ucrop_scale_text_view_selector = 2131100297;
    /**
     * The six viewfinder names hold 2131100298 through 2131100303, directly followed by white and
     * yellow.
     */
    public static final int viewfinder_corner = 2131100298;
    public static final int viewfinder_frame = 2131100299;
    public static final int viewfinder_laser = 2131100300;
    public static final int viewfinder_mask = 2131100301;
    public static final int viewfinder_result_point_color = 2131100302;
    public static final int viewfinder_text_color = 2131100303;
    public static final int white = 2131100304;
    /**
     * This is the highest value, 2131100305. The span from 2131099648 covers 658 integers: 637 are
     * held by fields here, and 21 are skipped at six points. All values stay far below
     * Integer.MAX_VALUE, 2147483647.
     */
    public static final int yellow = 2131100305;

    /**
     * The private constructor stops code outside this class from calling new on it. Because a
     * constructor is declared, it also replaces the implicit public no-argument one. Its body is
     * empty since the class has no instance fields.
     */
    private R$color() {
    }
}
