/*
 * Maps color resource names to fixed int IDs for the com.hb.scale package, collected in one table
 * so that code can name a color by identifier instead of by a raw number. Every constant is a
 * public static final int whose value begins with 0x7f06, and the list runs in ASCII order of name
 * with the IDs rising alongside it. An ID here is a key, not a color: resolving it through the
 * platform's Resources, for example with ContextCompat.getColor, yields the value the resource
 * entry defines for the current configuration. The class holds no mutable state and needs no call
 * order; the private constructor leaves it as a pure namespace.
 */
package com.hb.scale;

/**
 * Because the class is final and its only constructor is private, it can be neither subclassed nor
 * instantiated from outside, so its members are reached only as static fields such as
 * R$color.white. Each field is a constant variable initialised from a literal, so Java copies its
 * value into every class that reads it when that class is compiled; changing a number here without
 * recompiling the readers leaves them holding the old ID. The same property lets these names serve
 * as case labels in a switch over a color ID.
 */
public final class R$color {
    /**
     * The IDs follow the platform's package, type and entry layout: a top byte of 0x7f, a second
     * byte of 0x06 shared by the whole table, and a 16-bit entry index in the low half. For this
     * first entry the index is 0x0000, so the value in decimal is 127 × 16777216 + 6 × 65536 + 0 =
     * 2131099648. With a top byte below 0x80, every value in this class is positive and fits an
     * int with room to spare; the largest, 0x7f060291, is 2131100305.
     */
    public static final int _xpopup_content_color = 0x7f060000;
    public static final int _xpopup_dark_color = 0x7f060001;
    public static final int _xpopup_list_dark_divider = 0x7f060002;
    public static final int _xpopup_list_divider = 0x7f060003;
    public static final int _xpopup_title_color = 0x7f060004;
    public static final int _xpopup_white_color = 0x7f060005;
    /**
     * The abc_ entries mostly come as _dark and _light pairs with adjacent IDs, for example the
     * hint foreground pair at 0x7f06000d and 0x7f06000e. They are distinct entries, so a caller
     * chooses a variant by choosing the constant; nothing in this class picks between them by
     * theme. Comparing two IDs with == only tells whether they name the same entry, never whether
     * the colors they resolve to are equal.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060006;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060007;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060008;
    public static final int abc_btn_colored_text_material = 0x7f060009;
    public static final int abc_color_highlight_material = 0x7f06000a;
    public static final int abc_decor_view_status_guard = 0x7f06000b;
    public static final int abc_decor_view_status_guard_light = 0x7f06000c;
    public static final int abc_hint_foreground_material_dark = 0x7f06000d;
    public static final int abc_hint_foreground_material_light = 0x7f06000e;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f06000f;
    public static final int abc_primary_text_disable_only_material_light = 0x7f060010;
    public static final int abc_primary_text_material_dark = 0x7f060011;
    public static final int abc_primary_text_material_light = 0x7f060012;
    public static final int abc_search_url_text = 0x7f060013;
    public static final int abc_search_url_text_normal = 0x7f060014;
    public static final int abc_search_url_text_pressed = 0x7f060015;
    public static final int abc_search_url_text_selected = 0x7f060016;
    public static final int abc_secondary_text_material_dark = 0x7f060017;
    public static final int abc_secondary_text_material_light = 0x7f060018;
    public static final int abc_tint_btn_checkable = 0x7f060019;
    public static final int abc_tint_default = 0x7f06001a;
    public static final int abc_tint_edittext = 0x7f06001b;
    public static final int abc_tint_seek_thumb = 0x7f06001c;
    public static final int abc_tint_spinner = 0x7f06001d;
    public static final int abc_tint_switch_track = 0x7f06001e;
    public static final int accent_material_dark = 0x7f06001f;
    public static final int accent_material_light = 0x7f060020;
    /**
     * The actv_ and acvt_ prefixes are spelled differently and give separate entries at 0x7f060021
     * through 0x7f060023. Code that looks a color up by its name string must use the exact
     * spelling declared here, since a transposed letter names no field at all.
     */
    public static final int actv_highlight_blue = 0x7f060021;
    public static final int actv_lowlight_blue = 0x7f060022;
    public static final int acvt_bottom_color = 0x7f060023;
    public static final int androidx_core_ripple_material_light = 0x7f060024;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f060025;
    /**
     * The arc_bg and arc_progress groups each have numbered entries and matching _new entries that
     * interleave in ID order: arc_bg_color1 is 0x7f060026 and arc_bg_color1_new is 0x7f060027.
     * Sorting by name puts a suffixed variant straight after its base, because the base name is a
     * prefix of it. Switching a caller from a base entry to its _new twin changes only which entry
     * is resolved, not the type of the value it receives.
     */
    public static final int arc_bg_color1 = 0x7f060026;
    public static final int arc_bg_color1_new = 0x7f060027;
    public static final int arc_bg_color2 = 0x7f060028;
    public static final int arc_bg_color2_new = 0x7f060029;
    public static final int arc_bg_color3 = 0x7f06002a;
    public static final int arc_bg_color3_new = 0x7f06002b;
    public static final int arc_progress_color1 = 0x7f06002c;
    public static final int arc_progress_color1_new = 0x7f06002d;
    public static final int arc_progress_color2 = 0x7f06002e;
    public static final int arc_progress_color2_new = 0x7f06002f;
    public static final int arc_progress_color3 = 0x7f060030;
    public static final int arc_progress_color3_new = 0x7f060031;
    /**
     * Here the light and dark variants again sit side by side, 0x7f060032 and 0x7f060033 for the
     * floating background and 0x7f060034 and 0x7f060035 for the plain one. The _floating_ pair
     * comes first because "f" sorts before "m" in "material".
     */
    public static final int background_floating_material_dark = 0x7f060032;
    public static final int background_floating_material_light = 0x7f060033;
    public static final int background_material_dark = 0x7f060034;
    public static final int background_material_light = 0x7f060035;
    public static final int bg_content = 0x7f060036;
    public static final int bg_main = 0x7f060037;
    /**
     * black (0x7f060038) is a different entry from siq_black (0x7f06017b), siq_time_black
     * (0x7f06025a) and ucrop_color_black (0x7f060273). Even if some of them resolve to the same
     * color, their IDs never compare equal, so code that checks which color was chosen by
     * comparing IDs must compare against the exact constant it set.
     */
    public static final int black = 0x7f060038;
    public static final int blue = 0x7f060039;
    public static final int bright_foreground_disabled_material_dark = 0x7f06003a;
    public static final int bright_foreground_disabled_material_light = 0x7f06003b;
    public static final int bright_foreground_inverse_material_dark = 0x7f06003c;
    public static final int bright_foreground_inverse_material_light = 0x7f06003d;
    public static final int bright_foreground_material_dark = 0x7f06003e;
    public static final int bright_foreground_material_light = 0x7f06003f;
    public static final int browser_actions_bg_grey = 0x7f060040;
    public static final int browser_actions_divider_color = 0x7f060041;
    public static final int browser_actions_text_color = 0x7f060042;
    public static final int browser_actions_title_color = 0x7f060043;
    public static final int button_material_dark = 0x7f060044;
    public static final int button_material_light = 0x7f060045;
    /**
     * The IDs are not contiguous: button_material_light is 0x7f060045 and the next constant in the
     * list, cardview_dark_background, is 0x7f060048. Code must therefore not derive one color ID
     * from another by adding an offset, and must not assume the number of fields here equals the
     * span of IDs; the field itself is the only mapping from name to ID.
     */
    public static final int cardview_dark_background = 0x7f060048;
    public static final int cardview_light_background = 0x7f060049;
    public static final int cardview_shadow_end_color = 0x7f06004a;
    public static final int cardview_shadow_start_color = 0x7f06004b;
    public static final int checkbox_themeable_attribute_color = 0x7f06004c;
    /**
     * The bare name color sorts before colorAccent, which sorts before color_010101, because in
     * ASCII the capital 'A' (0x41) comes before '_' (0x5F). That is why the camel-case names sit
     * between the bare name and the underscored ones, at 0x7f06004d through 0x7f060050.
     */
    public static final int color = 0x7f06004d;
    public static final int colorAccent = 0x7f06004e;
    public static final int colorPrimary = 0x7f06004f;
    public static final int colorPrimaryDark = 0x7f060050;
    /**
     * The hex digits in names such as color_010101 are only part of the identifier; the field's
     * value is the ID 0x7f060051, and the color produced is whatever the resource entry defines
     * when resolved. Passing the field straight to an API that takes an ARGB int, such as
     * View.setBackgroundColor, would paint with the bits of 0x7f060051 rather than with the
     * resolved color.
     */
    public static final int color_010101 = 0x7f060051;
    public static final int color_0E0E0E = 0x7f060052;
    /**
     * Uppercase and lowercase letters in names sort apart: color_0FFB6D22 (0x7f060054) precedes
     * color_0f1A8DFF (0x7f060055) because 'F' (0x46) is below 'f' (0x66). Java treats identifiers
     * that differ only in case as distinct, so each spelling is its own field. Some names carry
     * eight hex digits and some six; that length is part of the name and has no effect on the ID.
     */
    public static final int color_0FB84949 = 0x7f060053;
    public static final int color_0FFB6D22 = 0x7f060054;
    public static final int color_0f1A8DFF = 0x7f060055;
    public static final int color_0f30180c = 0x7f060056;
    public static final int color_1A8DFF = 0x7f060057;
    public static final int color_1C1C1C = 0x7f060058;
    public static final int color_1C1C1E = 0x7f060059;
    public static final int color_1ED7C8 = 0x7f06005a;
    public static final int color_1b60a5 = 0x7f06005b;
    public static final int color_242424 = 0x7f06005c;
    public static final int color_2632D74B = 0x7f06005d;
    public static final int color_27272A = 0x7f06005e;
    public static final int color_298c39 = 0x7f06005f;
    public static final int color_2f2f33 = 0x7f060060;
    public static final int color_304fff = 0x7f060061;
    public static final int color_313131 = 0x7f060062;
    public static final int color_313d3a = 0x7f060063;
    public static final int color_32D74B = 0x7f060064;
    public static final int color_331A8DFF = 0x7f060065;
    public static final int color_333333 = 0x7f060066;
    public static final int color_33ffffff = 0x7f060067;
    public static final int color_3DFF3E6D = 0x7f060068;
    public static final int color_4d4d4d = 0x7f060069;
    public static final int color_4f4f4f = 0x7f06006a;
    public static final int color_555555 = 0x7f06006b;
    public static final int color_5E473B = 0x7f06006c;
    public static final int color_5abc72 = 0x7f06006d;
    public static final int color_6632D74B = 0x7f06006e;
    public static final int color_666666 = 0x7f06006f;
    public static final int color_727272 = 0x7f060070;
    public static final int color_777777 = 0x7f060071;
    public static final int color_80010101 = 0x7f060072;
    public static final int color_818181 = 0x7f060073;
    public static final int color_868686 = 0x7f060074;
    public static final int color_8a8a8a = 0x7f060075;
    public static final int color_8f1A8DFF = 0x7f060076;
    public static final int color_954CFF = 0x7f060077;
    public static final int color_999999 = 0x7f060078;
    public static final int color_9B9B9B = 0x7f060079;
    public static final int color_AAAAAA = 0x7f06007a;
    public static final int color_B1B1B1 = 0x7f06007b;
    public static final int color_B84949 = 0x7f06007c;
    public static final int color_B9B9B9 = 0x7f06007d;
    public static final int color_BBBBBB = 0x7f06007e;
    public static final int color_C4C4DC = 0x7f06007f;
    public static final int color_CCCCCC = 0x7f060080;
    public static final int color_DEC7C7 = 0x7f060081;
    public static final int color_DF8F5B = 0x7f060082;
    public static final int color_EAEAEA = 0x7f060083;
    public static final int color_FB6D22 = 0x7f060084;
    public static final int color_FEFFFE = 0x7f060085;
    public static final int color_FF3E0D = 0x7f060086;
    public static final int color_FF3E6D = 0x7f060087;
    public static final int color_FFD830 = 0x7f060088;
    public static final int color_a43114 = 0x7f060089;
    public static final int color_a44e21 = 0x7f06008a;
    public static final int color_cecece = 0x7f06008b;
    public static final int color_d8d8d8 = 0x7f06008c;
    public static final int color_e4e4e4 = 0x7f06008d;
    public static final int color_ff393939 = 0x7f06008e;
    public static final int color_ff5330 = 0x7f06008f;
    public static final int color_ff5e5e = 0x7f060090;
    public static final int color_tab_bg = 0x7f060091;
    public static final int color_white_24 = 0x7f060092;
    /**
     * The dark text group is a base entry followed by _default, _disabled, _focused and _pressed
     * entries at 0x7f060093 through 0x7f060097; the light group repeats the same five names at
     * 0x7f060098 through 0x7f06009c, and the tint entry closes the run at 0x7f06009d. Matching
     * dark and light entries therefore differ by exactly 5 in the current numbering, a property of
     * this table rather than a rule any field enforces.
     */
    public static final int common_google_signin_btn_text_dark = 0x7f060093;
    public static final int common_google_signin_btn_text_dark_default = 0x7f060094;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f060095;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f060096;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f060097;
    public static final int common_google_signin_btn_text_light = 0x7f060098;
    public static final int common_google_signin_btn_text_light_default = 0x7f060099;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f06009a;
    public static final int common_google_signin_btn_text_light_focused = 0x7f06009b;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f06009c;
    public static final int common_google_signin_btn_tint = 0x7f06009d;
    /**
     * cover is 0x7f06009f, two above the tint entry before it, and the next field steps two again
     * to 0x7f0600a1. These steps show once more that neighbouring fields need not hold
     * neighbouring IDs.
     */
    public static final int cover = 0x7f06009f;
    /**
     * The design_ block holds a dark default set at 0x7f0600a3 through 0x7f0600af and a plain
     * default set at 0x7f0600b0 through 0x7f0600bc, each with the same thirteen suffixes in the
     * same order. Matching entries thus differ by 13: design_dark_default_color_primary is
     * 0x7f0600aa and design_default_color_primary is 0x7f0600b7. That offset comes from the
     * present numbering only, so code should name the field it wants instead of computing it.
     */
    public static final int design_bottom_navigation_shadow_color = 0x7f0600a1;
    public static final int design_box_stroke_color = 0x7f0600a2;
    public static final int design_dark_default_color_background = 0x7f0600a3;
    public static final int design_dark_default_color_error = 0x7f0600a4;
    public static final int design_dark_default_color_on_background = 0x7f0600a5;
    public static final int design_dark_default_color_on_error = 0x7f0600a6;
    public static final int design_dark_default_color_on_primary = 0x7f0600a7;
    public static final int design_dark_default_color_on_secondary = 0x7f0600a8;
    public static final int design_dark_default_color_on_surface = 0x7f0600a9;
    public static final int design_dark_default_color_primary = 0x7f0600aa;
    public static final int design_dark_default_color_primary_dark = 0x7f0600ab;
    public static final int design_dark_default_color_primary_variant = 0x7f0600ac;
    public static final int design_dark_default_color_secondary = 0x7f0600ad;
    public static final int design_dark_default_color_secondary_variant = 0x7f0600ae;
    public static final int design_dark_default_color_surface = 0x7f0600af;
    public static final int design_default_color_background = 0x7f0600b0;
    public static final int design_default_color_error = 0x7f0600b1;
    public static final int design_default_color_on_background = 0x7f0600b2;
    public static final int design_default_color_on_error = 0x7f0600b3;
    public static final int design_default_color_on_primary = 0x7f0600b4;
    public static final int design_default_color_on_secondary = 0x7f0600b5;
    public static final int design_default_color_on_surface = 0x7f0600b6;
    public static final int design_default_color_primary = 0x7f0600b7;
    public static final int design_default_color_primary_dark = 0x7f0600b8;
    public static final int design_default_color_primary_variant = 0x7f0600b9;
    public static final int design_default_color_secondary = 0x7f0600ba;
    public static final int design_default_color_secondary_variant = 0x7f0600bb;
    public static final int design_default_color_surface = 0x7f0600bc;
    public static final int design_error = 0x7f0600bd;
    public static final int design_fab_shadow_end_color = 0x7f0600be;
    public static final int design_fab_shadow_mid_color = 0x7f0600bf;
    public static final int design_fab_shadow_start_color = 0x7f0600c0;
    public static final int design_fab_stroke_end_inner_color = 0x7f0600c1;
    public static final int design_fab_stroke_end_outer_color = 0x7f0600c2;
    public static final int design_fab_stroke_top_inner_color = 0x7f0600c3;
    public static final int design_fab_stroke_top_outer_color = 0x7f0600c4;
    public static final int design_icon_tint = 0x7f0600c5;
    public static final int design_snackbar_background_color = 0x7f0600c6;
    public static final int dim_foreground_disabled_material_dark = 0x7f0600c7;
    public static final int dim_foreground_disabled_material_light = 0x7f0600c8;
    public static final int dim_foreground_material_dark = 0x7f0600c9;
    public static final int dim_foreground_material_light = 0x7f0600ca;
    public static final int divider_color = 0x7f0600cb;
    /**
     * duration (0x7f0600cc), and time later at 0x7f06026d, are color entries whatever their names
     * suggest: they carry the 0x06 type byte shared by this table and are resolved through a color
     * lookup like the rest. The next field, error_color, jumps to 0x7f0600ce.
     */
    public static final int duration = 0x7f0600cc;
    public static final int error_color = 0x7f0600ce;
    public static final int error_color_material_dark = 0x7f0600cf;
    public static final int error_color_material_light = 0x7f0600d0;
    public static final int feedback_submit_button = 0x7f0600d1;
    public static final int foreground_material_dark = 0x7f0600d2;
    public static final int foreground_material_light = 0x7f0600d3;
    public static final int gradienteffect = 0x7f0600d4;
    /**
     * gray (0x7f0600d5) and grey (0x7f0600da) are separate entries, so the spelling a caller uses
     * decides which one is resolved. The gray-prefixed names order as gray, gray24, grayLine,
     * grayPress because '2' (0x32) sorts below 'L' (0x4C), which sorts below 'P' (0x50).
     */
    public static final int gray = 0x7f0600d5;
    public static final int gray24 = 0x7f0600d6;
    public static final int grayLine = 0x7f0600d7;
    public static final int grayPress = 0x7f0600d8;
    public static final int green = 0x7f0600d9;
    public static final int grey = 0x7f0600da;
    public static final int highlighted_text_material_dark = 0x7f0600db;
    public static final int highlighted_text_material_light = 0x7f0600dc;
    public static final int icActive = 0x7f0600dd;
    public static final int icFocused = 0x7f0600de;
    public static final int icPressed = 0x7f0600df;
    /**
     * The eight ksw_md_ entries run without a break from 0x7f0600e0 to 0x7f0600e7. Among the solid
     * entries, checked sorts before checked_disable, which precedes disable and normal, so checked
     * and checked_disable sit together at 0x7f0600e3 and 0x7f0600e4.
     */
    public static final int ksw_md_back_color = 0x7f0600e0;
    public static final int ksw_md_ripple_checked = 0x7f0600e1;
    public static final int ksw_md_ripple_normal = 0x7f0600e2;
    public static final int ksw_md_solid_checked = 0x7f0600e3;
    public static final int ksw_md_solid_checked_disable = 0x7f0600e4;
    public static final int ksw_md_solid_disable = 0x7f0600e5;
    public static final int ksw_md_solid_normal = 0x7f0600e6;
    public static final int ksw_md_solid_shadow = 0x7f0600e7;
    public static final int line_292A2A = 0x7f0600e8;
    public static final int line_626262 = 0x7f0600e9;
    public static final int map_line = 0x7f0600ea;
    /**
     * Numbers inside names sort as text, not by value: material_grey_50 (0x7f0600f3) comes after
     * material_grey_300 (0x7f0600f2) because '5' is greater than '3', and material_grey_100 comes
     * first at 0x7f0600f1. Anyone scanning for an entry by its numeric suffix should expect this
     * order.
     */
    public static final int material_blue_grey_800 = 0x7f0600eb;
    public static final int material_blue_grey_900 = 0x7f0600ec;
    public static final int material_blue_grey_950 = 0x7f0600ed;
    public static final int material_deep_teal_200 = 0x7f0600ef;
    public static final int material_deep_teal_500 = 0x7f0600f0;
    public static final int material_grey_100 = 0x7f0600f1;
    public static final int material_grey_300 = 0x7f0600f2;
    public static final int material_grey_50 = 0x7f0600f3;
    public static final int material_grey_600 = 0x7f0600f4;
    public static final int material_grey_800 = 0x7f0600f5;
    public static final int material_grey_850 = 0x7f0600f6;
    public static final int material_grey_900 = 0x7f0600f7;
    public static final int material_on_background_disabled = 0x7f0600f8;
    public static final int material_on_background_emphasis_high_type = 0x7f0600f9;
    public static final int material_on_background_emphasis_medium = 0x7f0600fa;
    public static final int material_on_primary_disabled = 0x7f0600fb;
    public static final int material_on_primary_emphasis_high_type = 0x7f0600fc;
    public static final int material_on_primary_emphasis_medium = 0x7f0600fd;
    public static final int material_on_surface_disabled = 0x7f0600fe;
    public static final int material_on_surface_emphasis_high_type = 0x7f0600ff;
    public static final int material_on_surface_emphasis_medium = 0x7f060100;
    /**
     * mtrl_btn_bg_color_selector is 0x7f06010d, thirteen above material_on_surface_emphasis_medium
     * at 0x7f060100. Inside the mtrl_ run the IDs break again, from 0x7f060120 to 0x7f060123, from
     * 0x7f060127 to 0x7f06012c and from 0x7f06012f to 0x7f060131, so positions in this list cannot
     * be turned into IDs.
     */
    public static final int mtrl_btn_bg_color_selector = 0x7f06010d;
    public static final int mtrl_btn_ripple_color = 0x7f06010e;
    public static final int mtrl_btn_stroke_color_selector = 0x7f06010f;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060110;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f060111;
    public static final int mtrl_btn_text_color_disabled = 0x7f060112;
    public static final int mtrl_btn_text_color_selector = 0x7f060113;
    public static final int mtrl_btn_transparent_bg_color = 0x7f060114;
    public static final int mtrl_calendar_item_stroke_color = 0x7f060115;
    public static final int mtrl_calendar_selected_range = 0x7f060116;
    public static final int mtrl_card_view_foreground = 0x7f060117;
    public static final int mtrl_card_view_ripple = 0x7f060118;
    public static final int mtrl_chip_background_color = 0x7f060119;
    public static final int mtrl_chip_close_icon_tint = 0x7f06011a;
    public static final int mtrl_chip_surface_color = 0x7f06011b;
    public static final int mtrl_chip_text_color = 0x7f06011c;
    public static final int mtrl_choice_chip_background_color = 0x7f06011d;
    public static final int mtrl_choice_chip_ripple_color = 0x7f06011e;
    public static final int mtrl_choice_chip_text_color = 0x7f06011f;
    public static final int mtrl_error = 0x7f060120;
    public static final int mtrl_fab_ripple_color = 0x7f060123;
    public static final int mtrl_filled_background_color = 0x7f060124;
    public static final int mtrl_filled_icon_tint = 0x7f060125;
    public static final int mtrl_filled_stroke_color = 0x7f060126;
    public static final int mtrl_indicator_text_color = 0x7f060127;
    public static final int mtrl_navigation_item_background_color = 0x7f06012c;
    public static final int mtrl_navigation_item_icon_tint = 0x7f06012d;
    public static final int mtrl_navigation_item_text_color = 0x7f06012e;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f06012f;
    public static final int mtrl_outlined_icon_tint = 0x7f060131;
    public static final int mtrl_outlined_stroke_color = 0x7f060132;
    public static final int mtrl_popupmenu_overlay_color = 0x7f060133;
    public static final int mtrl_scrim_color = 0x7f060134;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f060135;
    public static final int mtrl_tabs_icon_color_selector = 0x7f060136;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060137;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060138;
    public static final int mtrl_tabs_ripple_color = 0x7f060139;
    public static final int mtrl_text_btn_text_color_selector = 0x7f06013a;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f06013b;
    public static final int mtrl_textinput_disabled_color = 0x7f06013c;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f06013d;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f06013e;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06013f;
    public static final int notification_action_color_filter = 0x7f060140;
    public static final int notification_icon_bg_color = 0x7f060141;
    public static final int notification_material_background_media_default_color = 0x7f060142;
    /**
     * pickerview_ and pickview_ are distinct spellings with their own entries;
     * pickview_dialog_bg_color (0x7f06014c) and pickview_dialog_bg_color_01 (0x7f06014d) follow
     * the pickerview_ run directly because "pickv" sorts after "picke".
     */
    public static final int pickerview_bgColor_default = 0x7f060143;
    public static final int pickerview_bgColor_overlay = 0x7f060144;
    public static final int pickerview_bg_topbar = 0x7f060145;
    public static final int pickerview_timebtn_nor = 0x7f060146;
    public static final int pickerview_timebtn_pre = 0x7f060147;
    public static final int pickerview_topbar_title = 0x7f060148;
    public static final int pickerview_wheelview_textcolor_center = 0x7f060149;
    public static final int pickerview_wheelview_textcolor_divider = 0x7f06014a;
    public static final int pickerview_wheelview_textcolor_out = 0x7f06014b;
    public static final int pickview_dialog_bg_color = 0x7f06014c;
    public static final int pickview_dialog_bg_color_01 = 0x7f06014d;
    /**
     * The primary_ entries order as primary_dark_material, primary_material, primary_text_default
     * and primary_text_disabled, each as a _dark then _light pair from 0x7f06014f to 0x7f060156;
     * "dark" sorts before "material", which sorts before "text". The ID then jumps to red at
     * 0x7f060159 and to ring_default_color at 0x7f06015e.
     */
    public static final int primary_dark_material_dark = 0x7f06014f;
    public static final int primary_dark_material_light = 0x7f060150;
    public static final int primary_material_dark = 0x7f060151;
    public static final int primary_material_light = 0x7f060152;
    public static final int primary_text_default_material_dark = 0x7f060153;
    public static final int primary_text_default_material_light = 0x7f060154;
    public static final int primary_text_disabled_material_dark = 0x7f060155;
    public static final int primary_text_disabled_material_light = 0x7f060156;
    public static final int red = 0x7f060159;
    public static final int ring_default_color = 0x7f06015e;
    public static final int ripple_material_dark = 0x7f06015f;
    public static final int ripple_material_light = 0x7f060160;
    public static final int secondary_text_default_material_dark = 0x7f060162;
    public static final int secondary_text_default_material_light = 0x7f060163;
    public static final int secondary_text_disabled_material_dark = 0x7f060164;
    public static final int secondary_text_disabled_material_light = 0x7f060165;
    public static final int selector_button_text = 0x7f060166;
    public static final int selector_confirm_text = 0x7f060167;
    public static final int selector_ic = 0x7f060168;
    /**
     * The siq_ block is the largest in the table and is unbroken: 245 fields with IDs from
     * 0x7f060169 to 0x7f06025d, since 0x25d − 0x169 = 244. Many names appear in triples ending
     * _dark, _darkactionbar and _light, in that order because "dark" is a prefix of
     * "darkactionbar" and both sort before "light". A triple is three unrelated fields to Java;
     * selecting a variant for a theme means selecting the constant.
     */
    public static final int siq_accent_dark = 0x7f060169;
    public static final int siq_accent_darkactionbar = 0x7f06016a;
    public static final int siq_accent_light = 0x7f06016b;
    public static final int siq_article_separator_dark = 0x7f06016c;
    public static final int siq_article_separator_darkactionbar = 0x7f06016d;
    public static final int siq_article_separator_light = 0x7f06016e;
    public static final int siq_articles_emptyview_textcolor_darkactionbar = 0x7f06016f;
    public static final int siq_articles_startchat = 0x7f060170;
    public static final int siq_attachment_icon_dark = 0x7f060171;
    public static final int siq_attachment_icon_darkactionbar = 0x7f060172;
    public static final int siq_attachment_icon_light = 0x7f060173;
    public static final int siq_audio_action_icon_background_dark = 0x7f060174;
    /**
     * A triple is not always adjacent: siq_backgroundcolor_dark and _darkactionbar are 0x7f060175
     * and 0x7f060176, but siq_backgroundcolor_light lands at 0x7f06017a, after the three inverse_
     * entries, because "inverse" sorts before "light". Code must name each variant directly rather
     * than assume light follows darkactionbar.
     */
    public static final int siq_backgroundcolor_dark = 0x7f060175;
    public static final int siq_backgroundcolor_darkactionbar = 0x7f060176;
    public static final int siq_backgroundcolor_inverse_dark = 0x7f060177;
    public static final int siq_backgroundcolor_inverse_darkactionbar = 0x7f060178;
    public static final int siq_backgroundcolor_inverse_light = 0x7f060179;
    public static final int siq_backgroundcolor_light = 0x7f06017a;
    public static final int siq_black = 0x7f06017b;
    public static final int siq_cancel_iconcolor_dark = 0x7f06017c;
    public static final int siq_cancel_iconcolor_darkactionbar = 0x7f06017d;
    public static final int siq_cancel_iconcolor_light = 0x7f06017e;
    public static final int siq_chat_attachment_dark = 0x7f06017f;
    public static final int siq_chat_attachment_darkactionbar = 0x7f060180;
    public static final int siq_chat_attachment_detail_backgroundcolor = 0x7f060181;
    public static final int siq_chat_attachment_light = 0x7f060182;
    public static final int siq_chat_attachment_name = 0x7f060183;
    public static final int siq_chat_attachment_size = 0x7f060184;
    public static final int siq_chat_card_articles_title = 0x7f060185;
    public static final int siq_chat_card_description = 0x7f060186;
    public static final int siq_chat_card_link_divider = 0x7f060187;
    public static final int siq_chat_card_message_textcolor = 0x7f060188;
    public static final int siq_chat_card_rating_text = 0x7f060189;
    public static final int siq_chat_card_slider_indicator_text = 0x7f06018a;
    public static final int siq_chat_card_text_dark = 0x7f06018b;
    public static final int siq_chat_card_text_darkactionbar = 0x7f06018c;
    public static final int siq_chat_card_text_light = 0x7f06018d;
    public static final int siq_chat_feedback_edittext_dark = 0x7f06018e;
    public static final int siq_chat_feedback_edittext_darkactionbar = 0x7f06018f;
    public static final int siq_chat_feedback_edittext_light = 0x7f060190;
    public static final int siq_chat_feedback_heading_dark = 0x7f060191;
    public static final int siq_chat_feedback_heading_darkactionbar = 0x7f060192;
    public static final int siq_chat_feedback_heading_light = 0x7f060193;
    public static final int siq_chat_feedback_hint_edittext = 0x7f060194;
    public static final int siq_chat_feedback_input_stroke_color_dark = 0x7f060195;
    public static final int siq_chat_feedback_input_stroke_color_darkactionbar = 0x7f060196;
    public static final int siq_chat_feedback_input_stroke_color_light = 0x7f060197;
    public static final int siq_chat_feedback_layout_backgroundcolor_dark = 0x7f060198;
    public static final int siq_chat_feedback_layout_backgroundcolor_darkactionbar = 0x7f060199;
    public static final int siq_chat_feedback_layout_backgroundcolor_light = 0x7f06019a;
    public static final int siq_chat_file_extension = 0x7f06019b;
    public static final int siq_chat_happiness_text = 0x7f06019c;
    public static final int siq_chat_image_bordercolor_operator_dark = 0x7f06019d;
    public static final int siq_chat_image_bordercolor_operator_darkactionbar = 0x7f06019e;
    public static final int siq_chat_image_bordercolor_operator_light = 0x7f06019f;
    public static final int siq_chat_image_bordercolor_visitor_dark = 0x7f0601a0;
    public static final int siq_chat_image_bordercolor_visitor_darkactionbar = 0x7f0601a1;
    public static final int siq_chat_image_bordercolor_visitor_light = 0x7f0601a2;
    public static final int siq_chat_location_text = 0x7f0601a3;
    public static final int siq_chat_message_bulletcolor = 0x7f0601a4;
    public static final int siq_chat_message_bulletcolor_dark = 0x7f0601a5;
    public static final int siq_chat_message_linebreakcolor_dark = 0x7f0601a6;
    public static final int siq_chat_message_linebreakcolor_darkactionbar = 0x7f0601a7;
    public static final int siq_chat_message_linebreakcolor_light = 0x7f0601a8;
    public static final int siq_chat_message_linkcolor = 0x7f0601a9;
    public static final int siq_chat_message_quotecolor_dark = 0x7f0601aa;
    public static final int siq_chat_message_quotecolor_darkactionbar = 0x7f0601ab;
    public static final int siq_chat_message_quotecolor_light = 0x7f0601ac;
    public static final int siq_chat_record_time_icon_color = 0x7f0601ad;
    public static final int siq_chat_recorder_dark = 0x7f0601ae;
    public static final int siq_chat_recorder_darkactionbar = 0x7f0601af;
    public static final int siq_chat_recorder_light = 0x7f0601b0;
    public static final int siq_chat_recordslide_iconcolor_dark = 0x7f0601b1;
    public static final int siq_chat_recordslide_iconcolor_darkactionbar = 0x7f0601b2;
    public static final int siq_chat_recordslide_iconcolor_light = 0x7f0601b3;
    public static final int siq_chat_sender_name = 0x7f0601b4;
    public static final int siq_chat_sender_time_separator = 0x7f0601b5;
    public static final int siq_chat_time = 0x7f0601b6;
    public static final int siq_chat_time_dark = 0x7f0601b7;
    public static final int siq_chat_time_darkactionbar = 0x7f0601b8;
    public static final int siq_chat_time_light = 0x7f0601b9;
    public static final int siq_chat_typing_notation = 0x7f0601ba;
    public static final int siq_chatbubble_background_operator_dark = 0x7f0601bb;
    public static final int siq_chatbubble_background_operator_darkactionbar = 0x7f0601bc;
    public static final int siq_chatbubble_background_operator_light = 0x7f0601bd;
    public static final int siq_chatbubble_textcolor_operator_dark = 0x7f0601be;
    public static final int siq_chatbubble_textcolor_operator_darkactionbar = 0x7f0601bf;
    public static final int siq_chatbubble_textcolor_operator_light = 0x7f0601c0;
    public static final int siq_chatbubble_textcolor_visitor_dark = 0x7f0601c1;
    public static final int siq_chatbubble_textcolor_visitor_darkactionbar = 0x7f0601c2;
    public static final int siq_chatbubble_textcolor_visitor_light = 0x7f0601c3;
    /**
     * siq_color_primary_dark (0x7f0601c4) and siq_color_primarydark_dark (0x7f0601c5) differ only
     * by one underscore; '_' (0x5F) sorts before 'd' (0x64), which fixes their order. Choosing the
     * wrong one still compiles, so a typo here shows up only as a different color at run time.
     */
    public static final int siq_color_primary_dark = 0x7f0601c4;
    public static final int siq_color_primarydark_dark = 0x7f0601c5;
    public static final int siq_conversation_emptyview_textcolor_dark = 0x7f0601c6;
    public static final int siq_conversation_emptyview_textcolor_darkactionbar = 0x7f0601c7;
    public static final int siq_conversation_emptyview_textcolor_light = 0x7f0601c8;
    public static final int siq_conversation_startchat_text = 0x7f0601c9;
    public static final int siq_conversation_status_backgroundcolor = 0x7f0601ca;
    public static final int siq_conversation_status_textcolor = 0x7f0601cb;
    public static final int siq_conversation_subtitle_textcolor_dark = 0x7f0601cc;
    public static final int siq_conversation_subtitle_textcolor_darkactionbar = 0x7f0601cd;
    public static final int siq_conversation_subtitle_textcolor_light = 0x7f0601ce;
    public static final int siq_conversation_tab_icon = 0x7f0601cf;
    public static final int siq_conversation_tab_icon_color_dark = 0x7f0601d0;
    public static final int siq_conversation_tab_icon_color_darkactionbar = 0x7f0601d1;
    public static final int siq_conversation_tab_icon_color_light = 0x7f0601d2;
    public static final int siq_conversation_tab_text = 0x7f0601d3;
    public static final int siq_conversation_tab_textcolor_dark = 0x7f0601d4;
    public static final int siq_conversation_tab_textcolor_darkactionbar = 0x7f0601d5;
    public static final int siq_conversation_tab_textcolor_light = 0x7f0601d6;
    public static final int siq_conversation_time_textcolor_dark = 0x7f0601d7;
    public static final int siq_conversation_time_textcolor_darkactionbar = 0x7f0601d8;
    public static final int siq_conversation_time_textcolor_light = 0x7f0601d9;
    public static final int siq_conversation_timer_iconcolor = 0x7f0601da;
    public static final int siq_conversation_timer_textcolor = 0x7f0601db;
    public static final int siq_conversation_title_textcolor_dark = 0x7f0601dc;
    public static final int siq_conversation_title_textcolor_darkactionbar = 0x7f0601dd;
    public static final int siq_conversation_title_textcolor_light = 0x7f0601de;
    public static final int siq_conversation_unreadbadge_textcolor_dark = 0x7f0601df;
    public static final int siq_conversation_unreadbadge_textcolor_darkactionbar = 0x7f0601e0;
    public static final int siq_conversation_unreadbadge_textcolor_light = 0x7f0601e1;
    public static final int siq_dept_suggestion_available_statusviewcolor = 0x7f0601e2;
    public static final int siq_dept_suggestion_unavailable_statusviewcolor = 0x7f0601e3;
    public static final int siq_dept_suggestion_view_bordercolor = 0x7f0601e4;
    public static final int siq_dialog_backgroundcolor_dark = 0x7f0601e5;
    public static final int siq_dialog_backgroundcolor_darkactionbar = 0x7f0601e6;
    public static final int siq_dialog_backgroundcolor_light = 0x7f0601e7;
    public static final int siq_disabled_iconcolor_dark = 0x7f0601e8;
    public static final int siq_disabled_iconcolor_darkactionbar = 0x7f0601e9;
    public static final int siq_disabled_iconcolor_light = 0x7f0601ea;
    public static final int siq_divider_color_dark = 0x7f0601eb;
    public static final int siq_divider_color_darkactionbar = 0x7f0601ec;
    public static final int siq_divider_color_light = 0x7f0601ed;
    public static final int siq_dropdown_chipview_strokecolor_dark = 0x7f0601ee;
    public static final int siq_dropdown_chipview_strokecolor_darkactionbar = 0x7f0601ef;
    public static final int siq_dropdown_chipview_strokecolor_light = 0x7f0601f0;
    public static final int siq_dropdown_flowlayout_backgroundcolor_dark = 0x7f0601f1;
    public static final int siq_dropdown_flowlayout_backgroundcolor_darkactionbar = 0x7f0601f2;
    public static final int siq_dropdown_flowlayout_backgroundcolor_light = 0x7f0601f3;
    public static final int siq_file_action_icon_background_dark = 0x7f0601f4;
    public static final int siq_file_extension_textcolor_operator_dark = 0x7f0601f5;
    public static final int siq_file_extension_textcolor_operator_darkactionbar = 0x7f0601f6;
    public static final int siq_file_extension_textcolor_operator_light = 0x7f0601f7;
    public static final int siq_file_extension_textcolor_visitor_dark = 0x7f0601f8;
    public static final int siq_file_extension_textcolor_visitor_darkactionbar = 0x7f0601f9;
    public static final int siq_file_extension_textcolor_visitor_light = 0x7f0601fa;
    public static final int siq_file_separator_dot_view_color_operator_dark = 0x7f0601fb;
    public static final int siq_file_separator_dot_view_color_operator_darkactionbar = 0x7f0601fc;
    public static final int siq_file_separator_dot_view_color_operator_light = 0x7f0601fd;
    public static final int siq_file_separator_dot_view_color_visitor_dark = 0x7f0601fe;
    public static final int siq_file_separator_dot_view_color_visitor_darkactionbar = 0x7f0601ff;
    public static final int siq_file_separator_dot_view_color_visitor_light = 0x7f060200;
    public static final int siq_file_size_textcolor_operator_dark = 0x7f060201;
    public static final int siq_file_size_textcolor_operator_darkactionbar = 0x7f060202;
    public static final int siq_file_size_textcolor_operator_light = 0x7f060203;
    public static final int siq_file_size_textcolor_visitor_dark = 0x7f060204;
    public static final int siq_file_size_textcolor_visitor_darkactionbar = 0x7f060205;
    public static final int siq_file_size_textcolor_visitor_light = 0x7f060206;
    public static final int siq_forms_outlineboxcolor_dark = 0x7f060207;
    public static final int siq_forms_outlineboxcolor_darkactionbar = 0x7f060208;
    public static final int siq_forms_outlineboxcolor_light = 0x7f060209;
    public static final int siq_homepage_chat_bubble_color_dark = 0x7f06020a;
    public static final int siq_homepage_chat_bubble_color_darkactionbar = 0x7f06020b;
    public static final int siq_homepage_chat_bubble_color_light = 0x7f06020c;
    public static final int siq_icon_backgroundcolor_dark = 0x7f06020d;
    public static final int siq_icon_backgroundcolor_darkactionbar = 0x7f06020e;
    public static final int siq_icon_backgroundcolor_light = 0x7f06020f;
    public static final int siq_iconcolor_dark = 0x7f060210;
    public static final int siq_iconcolor_darkactionbar = 0x7f060211;
    public static final int siq_iconcolor_light = 0x7f060212;
    public static final int siq_inactive_selection_color = 0x7f060213;
    public static final int siq_infobanner_backgroundcolor_dark = 0x7f060214;
    public static final int siq_infobanner_backgroundcolor_darkactionbar = 0x7f060215;
    public static final int siq_infobanner_backgroundcolor_light = 0x7f060216;
    public static final int siq_input_backgroundcolor_dark = 0x7f060217;
    public static final int siq_input_backgroundcolor_darkactionbar = 0x7f060218;
    public static final int siq_input_backgroundcolor_light = 0x7f060219;
    public static final int siq_launcher_background = 0x7f06021a;
    public static final int siq_launcher_badge = 0x7f06021b;
    public static final int siq_launcher_textview = 0x7f06021c;
    public static final int siq_location_subtitle_disable_textcolor_dark = 0x7f06021d;
    public static final int siq_location_subtitle_disable_textcolor_darkactionbar = 0x7f06021e;
    public static final int siq_location_subtitle_disable_textcolor_light = 0x7f06021f;
    public static final int siq_location_title_disable_textcolor_dark = 0x7f060220;
    public static final int siq_location_title_disable_textcolor_darkactionbar = 0x7f060221;
    public static final int siq_location_title_disable_textcolor_light = 0x7f060222;
    /**
     * siq_message_operator and siq_message_visitor are adjacent at 0x7f060223 and 0x7f060224. They
     * are separate from siq_operator_iconcolor (0x7f06022f) and siq_visitor_iconcolor
     * (0x7f06025c), which sort under their own prefixes far apart.
     */
    public static final int siq_message_operator = 0x7f060223;
    public static final int siq_message_visitor = 0x7f060224;
    public static final int siq_mic_icon_dark = 0x7f060225;
    public static final int siq_mic_icon_darkactionbar = 0x7f060226;
    public static final int siq_mic_icon_light = 0x7f060227;
    public static final int siq_mic_icon_recording_state = 0x7f060228;
    public static final int siq_mic_icon_selected_color_dark = 0x7f060229;
    public static final int siq_mic_icon_selected_color_darkactionbar = 0x7f06022a;
    public static final int siq_mic_icon_selected_color_light = 0x7f06022b;
    public static final int siq_nointernetbanner_backgroundcolor_dark = 0x7f06022c;
    public static final int siq_nointernetbanner_backgroundcolor_darkactionbar = 0x7f06022d;
    public static final int siq_nointernetbanner_backgroundcolor_light = 0x7f06022e;
    public static final int siq_operator_iconcolor = 0x7f06022f;
    public static final int siq_operator_message_background = 0x7f060230;
    public static final int siq_popup_background_dark = 0x7f060231;
    public static final int siq_primary_darkactionbar = 0x7f060232;
    public static final int siq_primary_light = 0x7f060233;
    public static final int siq_primarydark_darkactionbar = 0x7f060234;
    public static final int siq_primarydark_light = 0x7f060235;
    public static final int siq_rating_like_unselected_color_dark = 0x7f060236;
    public static final int siq_rating_like_unselected_color_darkactionbar = 0x7f060237;
    public static final int siq_rating_like_unselected_color_light = 0x7f060238;
    public static final int siq_rating_star_unselected_color_dark = 0x7f060239;
    public static final int siq_rating_star_unselected_color_darkactionbar = 0x7f06023a;
    public static final int siq_rating_star_unselected_color_light = 0x7f06023b;
    public static final int siq_recyclerview_backgroundcolor_dark = 0x7f06023c;
    public static final int siq_recyclerview_backgroundcolor_darkactionbar = 0x7f06023d;
    public static final int siq_recyclerview_backgroundcolor_light = 0x7f06023e;
    public static final int siq_screenshot_background_dark = 0x7f06023f;
    public static final int siq_screenshot_background_darkactionbar = 0x7f060240;
    public static final int siq_screenshot_background_light = 0x7f060241;
    public static final int siq_screenshot_preview_icon_background_dark = 0x7f060242;
    public static final int siq_screenshot_preview_icon_background_darkactionbar = 0x7f060243;
    public static final int siq_screenshot_preview_icon_background_light = 0x7f060244;
    public static final int siq_scrollingindicator_background = 0x7f060245;
    public static final int siq_scrollingindicator_dotcolor = 0x7f060246;
    public static final int siq_search_icon_dark = 0x7f060247;
    public static final int siq_search_icon_darkactionbar = 0x7f060248;
    public static final int siq_search_icon_light = 0x7f060249;
    public static final int siq_tab_selectedtab_indicatorcolor = 0x7f06024a;
    public static final int siq_text_hint_dark = 0x7f06024b;
    public static final int siq_text_hint_darkactionbar = 0x7f06024c;
    public static final int siq_text_hint_light = 0x7f06024d;
    public static final int siq_text_primary_dark = 0x7f06024e;
    public static final int siq_text_primary_darkactionbar = 0x7f06024f;
    public static final int siq_text_primary_light = 0x7f060250;
    public static final int siq_text_primaryinverse_dark = 0x7f060251;
    public static final int siq_text_primaryinverse_darkactionbar = 0x7f060252;
    public static final int siq_text_primaryinverse_light = 0x7f060253;
    public static final int siq_text_secondary_dark = 0x7f060254;
    public static final int siq_text_secondary_darkactionbar = 0x7f060255;
    public static final int siq_text_secondary_light = 0x7f060256;
    public static final int siq_text_tertiary_dark = 0x7f060257;
    public static final int siq_text_tertiary_darkactionbar = 0x7f060258;
    public static final int siq_text_tertiary_light = 0x7f060259;
    public static final int siq_time_black = 0x7f06025a;
    public static final int siq_vector_nav_right = 0x7f06025b;
    public static final int siq_visitor_iconcolor = 0x7f06025c;
    /**
     * siq_white at 0x7f06025d closes the unbroken siq_ run. The next field,
     * switch_thumb_disabled_material_dark, is 0x7f06025f, so the run ends with a step of two.
     */
    public static final int siq_white = 0x7f06025d;
    public static final int switch_thumb_disabled_material_dark = 0x7f06025f;
    public static final int switch_thumb_disabled_material_light = 0x7f060260;
    public static final int switch_thumb_material_dark = 0x7f060261;
    public static final int switch_thumb_material_light = 0x7f060262;
    public static final int switch_thumb_normal_material_dark = 0x7f060263;
    public static final int switch_thumb_normal_material_light = 0x7f060264;
    /**
     * tab_0F32D74B carries hex digits in its name like the color_ entries but is a separate field
     * at 0x7f060265; tab_enable and tab_normal follow at 0x7f060266 and 0x7f060267. The
     * test_mtrl_calendar_day entries after them are ordinary fields of this table with nothing in
     * the class setting them apart.
     */
    public static final int tab_0F32D74B = 0x7f060265;
    public static final int tab_enable = 0x7f060266;
    public static final int tab_normal = 0x7f060267;
    public static final int test_mtrl_calendar_day = 0x7f060268;
    public static final int test_mtrl_calendar_day_selected = 0x7f060269;
    /**
     * text_777777 (0x7f06026a) and color_777777 (0x7f060071) share a hex suffix but are different
     * entries, so an ID check against one will not match the other. Likewise text_E4E4E4 and
     * color_e4e4e4 differ both in prefix and in letter case.
     */
    public static final int text_777777 = 0x7f06026a;
    public static final int text_8A8A8A = 0x7f06026b;
    public static final int text_E4E4E4 = 0x7f06026c;
    public static final int time = 0x7f06026d;
    public static final int tooltip_background_dark = 0x7f06026e;
    public static final int tooltip_background_light = 0x7f06026f;
    public static final int transparent_bg_color = 0x7f060270;
    /**
     * The ucrop_ run is unbroken, 25 fields from 0x7f060271 to 0x7f060289, since 0x289 − 0x271 =
     * 24. Within it ucrop_color_widget is followed by _active, _background, _rotate_angle,
     * _rotate_mid_line and _text, because the base name is a prefix of each suffixed one.
     */
    public static final int ucrop_color_active_aspect_ratio = 0x7f060271;
    public static final int ucrop_color_active_controls_color = 0x7f060272;
    public static final int ucrop_color_black = 0x7f060273;
    public static final int ucrop_color_blaze_orange = 0x7f060274;
    public static final int ucrop_color_crop_background = 0x7f060275;
    public static final int ucrop_color_default_crop_frame = 0x7f060276;
    public static final int ucrop_color_default_crop_grid = 0x7f060277;
    public static final int ucrop_color_default_dimmed = 0x7f060278;
    public static final int ucrop_color_default_logo = 0x7f060279;
    public static final int ucrop_color_ebony_clay = 0x7f06027a;
    public static final int ucrop_color_heather = 0x7f06027b;
    public static final int ucrop_color_inactive_aspect_ratio = 0x7f06027c;
    public static final int ucrop_color_inactive_controls_color = 0x7f06027d;
    public static final int ucrop_color_progress_wheel_line = 0x7f06027e;
    public static final int ucrop_color_statusbar = 0x7f06027f;
    public static final int ucrop_color_toolbar = 0x7f060280;
    public static final int ucrop_color_toolbar_widget = 0x7f060281;
    public static final int ucrop_color_white = 0x7f060282;
    public static final int ucrop_color_widget = 0x7f060283;
    public static final int ucrop_color_widget_active = 0x7f060284;
    public static final int ucrop_color_widget_background = 0x7f060285;
    public static final int ucrop_color_widget_rotate_angle = 0x7f060286;
    public static final int ucrop_color_widget_rotate_mid_line = 0x7f060287;
    public static final int ucrop_color_widget_text = 0x7f060288;
    public static final int ucrop_scale_text_view_selector = 0x7f060289;
    /**
     * white jumps from the previous field's 0x7f060289 to 0x7f060290, and yellow at 0x7f060291 is
     * the largest ID in the class, 2131100305 in decimal. The last two fields sort after the
     * ucrop_ names because 'w' and 'y' come after 'u'.
     */
    public static final int white = 0x7f060290;
    public static final int yellow = 0x7f060291;

    /**
     * The empty private constructor is the class's only constructor, so no instance can be created
     * from outside. Nothing inside the class calls it either, which keeps the class a holder of
     * static constants only.
     */
    private R$color() {
    }
}
