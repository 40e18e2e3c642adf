/*
 * Maps drawable resource names to int identifiers, one public static final field each, so code can
 * pass an id to Android resource calls instead of a name. Every field except two is a compile-time
 * constant set in its declaration, so javac copies its value into each class that reads it. The
 * two exceptions, app_fitdock_logo_transparent and app_letsfit_logo_transparent, are blank finals
 * assigned in the static initializer, so each read goes through this class and triggers its
 * initialization first. The class holds no instance state, and the private constructor stops it
 * from being created.
 */
package com.brirenia.common;

/**
 * Being final with only static members, the class has nothing to subclass or instantiate; it
 * serves only as a holder for named constants.
 */
public final class R$drawable {
  /**
   * Because this value is a constant variable, readers compiled against it keep the old number if
   * it changes here, so every class that reads a constant must be rebuilt alongside this one.
   */
  public static final int _loading_layout_button = 0x7f080082;

  /**
   * Ids are not contiguous: this one is 0x7f080083 and the next is 0x7f080085. An id therefore
   * cannot be derived by adding an offset to a neighbouring field; always name the field itself.
   */
  public static final int _xpopup_round3_bg = 0x7f080083;

  public static final int _xpopup_shadow = 0x7f080085;

  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080086;

  public static final int abc_action_bar_item_background_material = 0x7f080087;

  public static final int abc_btn_borderless_material = 0x7f080088;

  public static final int abc_btn_check_material = 0x7f080089;

  /**
   * This value is exactly one more than abc_btn_check_material's (0x7f080089 to 0x7f08008a), but
   * the pairing of the two names is all that links them in this class.
   */
  public static final int abc_btn_check_material_anim = 0x7f08008a;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08008b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08008c;

  public static final int abc_btn_colored_material = 0x7f08008d;

  public static final int abc_btn_default_mtrl_shape = 0x7f08008e;

  public static final int abc_btn_radio_material = 0x7f08008f;

  /**
   * Mirrors the check pair above: 0x7f08008f for the plain entry, then 0x7f080090 for the _anim
   * entry.
   */
  public static final int abc_btn_radio_material_anim = 0x7f080090;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080091;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080092;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080093;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080094;

  public static final int abc_cab_background_internal_bg = 0x7f080095;

  public static final int abc_cab_background_top_material = 0x7f080096;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080097;

  public static final int abc_control_background_material = 0x7f080098;

  public static final int abc_dialog_material_background = 0x7f080099;

  public static final int abc_edit_text_material = 0x7f08009a;

  public static final int abc_ic_ab_back_material = 0x7f08009b;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08009c;

  public static final int abc_ic_clear_material = 0x7f08009d;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08009e;

  public static final int abc_ic_go_search_api_material = 0x7f08009f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0800a0;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f0800a1;

  public static final int abc_ic_menu_overflow_material = 0x7f0800a2;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0800a3;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f0800a4;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f0800a5;

  public static final int abc_ic_search_api_material = 0x7f0800a6;

  public static final int abc_ic_voice_search_api_material = 0x7f0800a7;

  public static final int abc_item_background_holo_dark = 0x7f0800a8;

  public static final int abc_item_background_holo_light = 0x7f0800a9;

  public static final int abc_list_divider_material = 0x7f0800aa;

  public static final int abc_list_divider_mtrl_alpha = 0x7f0800ab;

  public static final int abc_list_focused_holo = 0x7f0800ac;

  public static final int abc_list_longpressed_holo = 0x7f0800ad;

  public static final int abc_list_pressed_holo_dark = 0x7f0800ae;

  public static final int abc_list_pressed_holo_light = 0x7f0800af;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f0800b0;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f0800b1;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f0800b2;

  public static final int abc_list_selector_disabled_holo_light = 0x7f0800b3;

  public static final int abc_list_selector_holo_dark = 0x7f0800b4;

  public static final int abc_list_selector_holo_light = 0x7f0800b5;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800b6;

  public static final int abc_popup_background_mtrl_mult = 0x7f0800b7;

  public static final int abc_ratingbar_indicator_material = 0x7f0800b8;

  public static final int abc_ratingbar_material = 0x7f0800b9;

  public static final int abc_ratingbar_small_material = 0x7f0800ba;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0800bb;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800bc;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800bd;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800be;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800bf;

  public static final int abc_seekbar_thumb_material = 0x7f0800c0;

  public static final int abc_seekbar_tick_mark_material = 0x7f0800c1;

  public static final int abc_seekbar_track_material = 0x7f0800c2;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f0800c3;

  public static final int abc_spinner_textfield_background_material = 0x7f0800c4;

  /**
   * The sequence skips from 0x7f0800c4 to 0x7f0800c7 here, another place where neighbours are not
   * one apart.
   */
  public static final int abc_switch_thumb_material = 0x7f0800c7;

  public static final int abc_switch_track_mtrl_alpha = 0x7f0800c8;

  public static final int abc_tab_indicator_material = 0x7f0800c9;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800ca;

  public static final int abc_text_cursor_material = 0x7f0800cb;

  /**
   * Skips from 0x7f0800cb to 0x7f0800cf, so four names in a row can span more than four numbers.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800cf;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800d0;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800d1;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800d2;

  public static final int abc_textfield_search_material = 0x7f0800d3;

  public static final int abc_vector_test = 0x7f0800d4;

  /**
   * Declared without an initializer, this is a blank final. The static block must assign it
   * exactly once or compilation fails. Since it is not a constant variable, it cannot appear as a
   * switch case label or an annotation element value, unlike the fields around it.
   */
  public static final int app_fitdock_logo_transparent;

  /**
   * Same blank-final rule as the field above; its value is assigned alongside that one in the
   * static block at the end of the class.
   */
  public static final int app_letsfit_logo_transparent;

  /**
   * The initialised values keep rising in the same alphabetical order as the names. The two blank
   * finals above get 0x7f0800dc and 0x7f0800dd, which fall between abc_vector_test at 0x7f0800d4
   * and this field at 0x7f0800e1.
   */
  public static final int avd_hide_password = 0x7f0800e1;

  public static final int avd_show_password = 0x7f0800e2;

  public static final int brvah_sample_footer_loading = 0x7f0800ee;

  public static final int brvah_sample_footer_loading_progress = 0x7f0800ef;

  public static final int btn_checkbox_checked_mtrl = 0x7f0800f0;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800f1;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800f2;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800f3;

  public static final int btn_radio_off_mtrl = 0x7f0800f5;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800f6;

  public static final int btn_radio_on_mtrl = 0x7f0800f7;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800f8;

  /**
   * The jump from 0x7f0800f8 to 0x7f08011f shows that the gaps can be wide as well as small.
   */
  public static final int common_full_open_on_phone = 0x7f08011f;

  public static final int common_google_signin_btn_icon_dark = 0x7f080120;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080121;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080122;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080123;

  public static final int common_google_signin_btn_icon_disabled = 0x7f080124;

  public static final int common_google_signin_btn_icon_light = 0x7f080125;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f080126;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f080127;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080128;

  public static final int common_google_signin_btn_text_dark = 0x7f080129;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f08012a;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f08012b;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08012c;

  public static final int common_google_signin_btn_text_disabled = 0x7f08012d;

  public static final int common_google_signin_btn_text_light = 0x7f08012e;

  public static final int common_google_signin_btn_text_light_focused = 0x7f08012f;

  public static final int common_google_signin_btn_text_light_normal = 0x7f080130;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080131;

  public static final int design_fab_background = 0x7f08013d;

  public static final int design_ic_visibility = 0x7f08013e;

  public static final int design_ic_visibility_off = 0x7f08013f;

  public static final int design_password_eye = 0x7f080140;

  public static final int design_snackbar_background = 0x7f080141;

  public static final int googleg_disabled_color_18 = 0x7f080150;

  public static final int googleg_standard_color_18 = 0x7f080151;

  /**
   * The four ic__signal ids are consecutive, 0x7f08015d through 0x7f080160. Nothing in the class
   * guarantees they stay that way, so code that picks one by a level number should choose among
   * the four fields rather than add the level to the first.
   */
  public static final int ic__signal_00 = 0x7f08015d;

  public static final int ic__signal_01 = 0x7f08015e;

  public static final int ic__signal_02 = 0x7f08015f;

  public static final int ic__signal_03 = 0x7f080160;

  public static final int ic_back_black = 0x7f080165;

  public static final int ic_mtrl_checked_circle = 0x7f0801b8;

  public static final int ic_mtrl_chip_checked_black = 0x7f0801b9;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0801ba;

  public static final int ic_mtrl_chip_close_circle = 0x7f0801bb;

  public static final int ic_popup_dialog_close = 0x7f0801cd;

  /**
   * ios_thumb and ios_thumb_disable are separate ids from ios_thumb_selector two fields below.
   * Each is a distinct int, and passing one never implies the others.
   */
  public static final int ios_thumb = 0x7f080206;

  public static final int ios_thumb_disable = 0x7f080207;

  public static final int ios_thumb_selector = 0x7f080208;

  public static final int ksw_md_thumb = 0x7f080209;

  /**
   * The name marker2 stands as written; only its value, 0x7f080212, is defined here.
   */
  public static final int marker2 = 0x7f080212;

  public static final int mtrl_dialog_background = 0x7f08021e;

  public static final int mtrl_dropdown_arrow = 0x7f08021f;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080220;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080221;

  public static final int mtrl_ic_cancel = 0x7f080222;

  public static final int mtrl_ic_error = 0x7f080223;

  public static final int mtrl_popupmenu_background = 0x7f080225;

  public static final int mtrl_popupmenu_background_dark = 0x7f080226;

  public static final int mtrl_tabs_default_indicator = 0x7f080227;

  public static final int navigation_empty_icon = 0x7f080228;

  /**
   * The notification_ names run consecutively from 0x7f08022d to 0x7f080238, in the same order as
   * their names.
   */
  public static final int notification_action_background = 0x7f08022d;

  public static final int notification_bg = 0x7f08022e;

  public static final int notification_bg_low = 0x7f08022f;

  public static final int notification_bg_low_normal = 0x7f080230;

  public static final int notification_bg_low_pressed = 0x7f080231;

  public static final int notification_bg_normal = 0x7f080232;

  public static final int notification_bg_normal_pressed = 0x7f080233;

  public static final int notification_icon_background = 0x7f080234;

  public static final int notification_template_icon_bg = 0x7f080235;

  public static final int notification_template_icon_low_bg = 0x7f080236;

  public static final int notification_tile_bg = 0x7f080237;

  public static final int notify_panel_notification_icon_bg = 0x7f080238;

  public static final int popup_dialog_bg = 0x7f080246;

  /**
   * Jumps from popup_dialog_bg at 0x7f080246 to 0x7f0803a8, the widest gap in the class.
   */
  public static final int test_custom_background = 0x7f0803a8;

  public static final int toast_bg_shape = 0x7f0803aa;

  public static final int toast_frame_style = 0x7f0803ab;

  public static final int tooltip_frame_dark = 0x7f0803ac;

  /**
   * Largest id in the class, 0x7f0803ad. Code that sizes a table by the highest id would need to
   * span from 0x7f080082 up to this value.
   */
  public static final int tooltip_frame_light = 0x7f0803ad;

  static {
    // Runs once, when the class is first initialized. Both assignments must stay in this block,
    // because each blank final has to be definitely assigned exactly once by the end of static
    // initialization. Moving a value into the declaration would turn the field back into an
    // inlined constant.
    app_fitdock_logo_transparent = 0x7f0800dc;
    app_letsfit_logo_transparent = 0x7f0800dd;
  }

  /**
   * Private and empty, so no instance can be made from outside; the class offers only its static
   * fields.
   */
  private R$drawable() {
  }
}
