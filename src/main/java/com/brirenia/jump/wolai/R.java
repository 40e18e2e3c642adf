package com.brirenia.jump.wolai;

public final class R {
    private R() {}

    public static final class menu {

        /**
         * Menu
         */
        public static final int menu_item = 0x7f0d0000;

        /**
         * Menu
         */
        public static final int menu_recover = 0x7f0d0001;

        /**
         * Menu
         */
        public static final int siq_menu_calendar = 0x7f0d0002;

        /**
         * Menu
         */
        public static final int siq_menu_chat_imagepreview = 0x7f0d0003;

        /**
         * Menu
         */
        public static final int siq_menu_search = 0x7f0d0004;

        /**
         * Menu
         */
        public static final int ucrop_menu_activity = 0x7f0d0005;

        private menu() {}
    }

    public static final class layout {

        /**
         * Layout
         */
        public static final int _loading_layout_empty = 0x7f0c0000;

        /**
         * Layout
         */
        public static final int _loading_layout_error = 0x7f0c0001;

        /**
         * Layout
         */
        public static final int _loading_layout_loading = 0x7f0c0002;

        /**
         * Layout
         */
        public static final int _xpopup_adapter_text = 0x7f0c0003;

        /**
         * Layout
         */
        public static final int _xpopup_adapter_text_match = 0x7f0c0004;

        /**
         * Layout
         */
        public static final int _xpopup_attach_popup_view = 0x7f0c0005;

        /**
         * Layout
         */
        public static final int _xpopup_blur_center_popup_view = 0x7f0c0006;

        /**
         * Layout
         */
        public static final int _xpopup_bottom_popup_view = 0x7f0c0007;

        /**
         * Layout
         */
        public static final int _xpopup_bottom_popup_view1 = 0x7f0c0008;

        /**
         * Layout
         */
        public static final int _xpopup_center_impl_confirm = 0x7f0c000a;

        /**
         * Layout
         */
        public static final int _xpopup_center_impl_custom_confirm = 0x7f0c000b;

        /**
         * Layout
         */
        public static final int _xpopup_center_impl_device_fail = 0x7f0c000c;

        /**
         * Layout
         */
        public static final int _xpopup_center_impl_list = 0x7f0c000d;

        /**
         * Layout
         */
        public static final int _xpopup_center_impl_loading = 0x7f0c000e;

        /**
         * Layout
         */
        public static final int _xpopup_center_popup_view = 0x7f0c000f;

        /**
         * Layout
         */
        public static final int _xpopup_center_popup_view1 = 0x7f0c0010;

        /**
         * Layout
         */
        public static final int _xpopup_divider = 0x7f0c0011;

        /**
         * Layout
         */
        public static final int _xpopup_impl_loading = 0x7f0c0012;

        /**
         * Layout
         */
        public static final int abc_action_bar_title_item = 0x7f0c0014;

        /**
         * Layout
         */
        public static final int abc_action_bar_up_container = 0x7f0c0015;

        /**
         * Layout
         */
        public static final int abc_action_menu_item_layout = 0x7f0c0016;

        /**
         * Layout
         */
        public static final int abc_action_menu_layout = 0x7f0c0017;

        /**
         * Layout
         */
        public static final int abc_action_mode_bar = 0x7f0c0018;

        /**
         * Layout
         */
        public static final int abc_action_mode_close_item_material = 0x7f0c0019;

        /**
         * Layout
         */
        public static final int abc_activity_chooser_view = 0x7f0c001a;

        /**
         * Layout
         */
        public static final int abc_activity_chooser_view_list_item = 0x7f0c001b;

        /**
         * Layout
         */
        public static final int abc_alert_dialog_button_bar_material = 0x7f0c001c;

        /**
         * Layout
         */
        public static final int abc_alert_dialog_material = 0x7f0c001d;

        /**
         * Layout
         */
        public static final int abc_alert_dialog_title_material = 0x7f0c001e;

        /**
         * Layout
         */
        public static final int abc_cascading_menu_item_layout = 0x7f0c001f;

        /**
         * Layout
         */
        public static final int abc_dialog_title_material = 0x7f0c0020;

        /**
         * Layout
         */
        public static final int abc_expanded_menu_layout = 0x7f0c0021;

        /**
         * Layout
         */
        public static final int abc_list_menu_item_checkbox = 0x7f0c0022;

        /**
         * Layout
         */
        public static final int abc_list_menu_item_icon = 0x7f0c0023;

        /**
         * Layout
         */
        public static final int abc_list_menu_item_layout = 0x7f0c0024;

        /**
         * Layout
         */
        public static final int abc_list_menu_item_radio = 0x7f0c0025;

        /**
         * Layout
         */
        public static final int abc_popup_menu_header_item_layout = 0x7f0c0026;

        /**
         * Layout
         */
        public static final int abc_popup_menu_item_layout = 0x7f0c0027;

        /**
         * Layout
         */
        public static final int abc_screen_content_include = 0x7f0c0028;

        /**
         * Layout
         */
        public static final int abc_screen_simple = 0x7f0c0029;

        /**
         * Layout
         */
        public static final int abc_screen_simple_overlay_action_mode = 0x7f0c002a;

        /**
         * Layout
         */
        public static final int abc_screen_toolbar = 0x7f0c002b;

        /**
         * Layout
         */
        public static final int abc_search_dropdown_item_icons_2line = 0x7f0c002c;

        /**
         * Layout
         */
        public static final int abc_search_view = 0x7f0c002d;

        /**
         * Layout
         */
        public static final int abc_select_dialog_material = 0x7f0c002e;

        /**
         * Layout
         */
        public static final int abc_tooltip = 0x7f0c002f;

        /**
         * Layout
         */
        public static final int activity_base = 0x7f0c0037;

        /**
         * Layout
         */
        public static final int activity_webview = 0x7f0c00bd;

        /**
         * Layout
         */
        public static final int base_share_view = 0x7f0c00d1;

        /**
         * Layout
         */
        public static final int browser_actions_context_menu_page = 0x7f0c00d2;

        /**
         * Layout
         */
        public static final int browser_actions_context_menu_row = 0x7f0c00d3;

        /**
         * Layout
         */
        public static final int brvah_quick_view_load_more = 0x7f0c00d4;

        /**
         * Layout
         */
        public static final int button_long_press_view = 0x7f0c00d5;

        /**
         * Layout
         */
        public static final int button_text_view = 0x7f0c00d6;

        /**
         * Layout
         */
        public static final int custom_dialog = 0x7f0c00d9;

        /**
         * Layout
         */
        public static final int custom_marker_view = 0x7f0c00db;

        /**
         * Layout
         */
        public static final int custom_part_shadow_popup = 0x7f0c00dc;

        /**
         * Layout
         */
        public static final int custom_part_shadow_popup1 = 0x7f0c00dd;

        /**
         * Layout
         */
        public static final int custom_pickerview_options = 0x7f0c00de;

        /**
         * Layout
         */
        public static final int design_bottom_navigation_item = 0x7f0c00e2;

        /**
         * Layout
         */
        public static final int design_bottom_sheet_dialog = 0x7f0c00e3;

        /**
         * Layout
         */
        public static final int design_layout_snackbar = 0x7f0c00e4;

        /**
         * Layout
         */
        public static final int design_layout_snackbar_include = 0x7f0c00e5;

        /**
         * Layout
         */
        public static final int design_layout_tab_icon = 0x7f0c00e6;

        /**
         * Layout
         */
        public static final int design_layout_tab_text = 0x7f0c00e7;

        /**
         * Layout
         */
        public static final int design_menu_item_action_area = 0x7f0c00e8;

        /**
         * Layout
         */
        public static final int design_navigation_item = 0x7f0c00e9;

        /**
         * Layout
         */
        public static final int design_navigation_item_header = 0x7f0c00ea;

        /**
         * Layout
         */
        public static final int design_navigation_item_separator = 0x7f0c00eb;

        /**
         * Layout
         */
        public static final int design_navigation_item_subheader = 0x7f0c00ec;

        /**
         * Layout
         */
        public static final int design_navigation_menu = 0x7f0c00ed;

        /**
         * Layout
         */
        public static final int design_navigation_menu_item = 0x7f0c00ee;

        /**
         * Layout
         */
        public static final int design_text_input_end_icon = 0x7f0c00ef;

        /**
         * Layout
         */
        public static final int design_text_input_start_icon = 0x7f0c00f0;

        /**
         * Layout
         */
        public static final int dialog_common = 0x7f0c00f3;

        /**
         * Layout
         */
        public static final int dialog_number_picker = 0x7f0c00f5;

        /**
         * Layout
         */
        public static final int dialog_position_notice = 0x7f0c00f6;

        /**
         * Layout
         */
        public static final int dialog_position_parent = 0x7f0c00f7;

        /**
         * Layout
         */
        public static final int include_pickerview_bottombar = 0x7f0c0134;

        /**
         * Layout
         */
        public static final int item_share_photo_layout = 0x7f0c0159;

        /**
         * Layout
         */
        public static final int item_userinfo = 0x7f0c016f;

        /**
         * Layout
         */
        public static final int jump_progress_layout = 0x7f0c0176;

        /**
         * Layout
         */
        public static final int layout_basepickerview = 0x7f0c017a;

        /**
         * Layout
         */
        public static final int layout_basepickerview1 = 0x7f0c017b;

        /**
         * Layout
         */
        public static final int layout_basexpopview = 0x7f0c017c;

        /**
         * Layout
         */
        public static final int layout_dial_position = 0x7f0c019d;

        /**
         * Layout
         */
        public static final int layout_footer = 0x7f0c019f;

        /**
         * Layout
         */
        public static final int layout_no_dialog_basepickerview = 0x7f0c01a6;

        /**
         * Layout
         */
        public static final int layout_title = 0x7f0c01b0;

        /**
         * Layout
         */
        public static final int left_right_plus_minus_layout = 0x7f0c01b4;

        /**
         * Layout
         */
        public static final int loading_progress_layout = 0x7f0c01b5;

        /**
         * Layout
         */
        public static final int mtrl_alert_dialog = 0x7f0c01c8;

        /**
         * Layout
         */
        public static final int mtrl_alert_dialog_actions = 0x7f0c01c9;

        /**
         * Layout
         */
        public static final int mtrl_alert_dialog_title = 0x7f0c01ca;

        /**
         * Layout
         */
        public static final int mtrl_alert_select_dialog_item = 0x7f0c01cb;

        /**
         * Layout
         */
        public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c01cc;

        /**
         * Layout
         */
        public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c01cd;

        /**
         * Layout
         */
        public static final int mtrl_calendar_day = 0x7f0c01ce;

        /**
         * Layout
         */
        public static final int mtrl_calendar_day_of_week = 0x7f0c01cf;

        /**
         * Layout
         */
        public static final int mtrl_calendar_days_of_week = 0x7f0c01d0;

        /**
         * Layout
         */
        public static final int mtrl_calendar_horizontal = 0x7f0c01d1;

        /**
         * Layout
         */
        public static final int mtrl_calendar_month = 0x7f0c01d2;

        /**
         * Layout
         */
        public static final int mtrl_calendar_month_labeled = 0x7f0c01d3;

        /**
         * Layout
         */
        public static final int mtrl_calendar_month_navigation = 0x7f0c01d4;

        /**
         * Layout
         */
        public static final int mtrl_calendar_months = 0x7f0c01d5;

        /**
         * Layout
         */
        public static final int mtrl_calendar_vertical = 0x7f0c01d6;

        /**
         * Layout
         */
        public static final int mtrl_calendar_year = 0x7f0c01d7;

        /**
         * Layout
         */
        public static final int mtrl_layout_snackbar = 0x7f0c01d8;

        /**
         * Layout
         */
        public static final int mtrl_layout_snackbar_include = 0x7f0c01d9;

        /**
         * Layout
         */
        public static final int mtrl_picker_actions = 0x7f0c01db;

        /**
         * Layout
         */
        public static final int mtrl_picker_dialog = 0x7f0c01dc;

        /**
         * Layout
         */
        public static final int mtrl_picker_fullscreen = 0x7f0c01dd;

        /**
         * Layout
         */
        public static final int mtrl_picker_header_dialog = 0x7f0c01de;

        /**
         * Layout
         */
        public static final int mtrl_picker_header_fullscreen = 0x7f0c01df;

        /**
         * Layout
         */
        public static final int mtrl_picker_header_selection_text = 0x7f0c01e0;

        /**
         * Layout
         */
        public static final int mtrl_picker_header_title_text = 0x7f0c01e1;

        /**
         * Layout
         */
        public static final int mtrl_picker_header_toggle = 0x7f0c01e2;

        /**
         * Layout
         */
        public static final int mtrl_picker_text_input_date = 0x7f0c01e3;

        /**
         * Layout
         */
        public static final int mtrl_picker_text_input_date_range = 0x7f0c01e4;

        /**
         * Layout
         */
        public static final int mz_banner_effect_layout = 0x7f0c01e5;

        /**
         * Layout
         */
        public static final int mz_banner_float_layout = 0x7f0c01e6;

        /**
         * Layout
         */
        public static final int mz_banner_normal_layout = 0x7f0c01e7;

        /**
         * Layout
         */
        public static final int notification_action = 0x7f0c01e9;

        /**
         * Layout
         */
        public static final int notification_action_tombstone = 0x7f0c01ea;

        /**
         * Layout
         */
        public static final int notification_media_action = 0x7f0c01eb;

        /**
         * Layout
         */
        public static final int notification_media_cancel_action = 0x7f0c01ec;

        /**
         * Layout
         */
        public static final int notification_template_big_media = 0x7f0c01ed;

        /**
         * Layout
         */
        public static final int notification_template_big_media_custom = 0x7f0c01ee;

        /**
         * Layout
         */
        public static final int notification_template_big_media_narrow = 0x7f0c01ef;

        /**
         * Layout
         */
        public static final int notification_template_big_media_narrow_custom = 0x7f0c01f0;

        /**
         * Layout
         */
        public static final int notification_template_custom_big = 0x7f0c01f1;

        /**
         * Layout
         */
        public static final int notification_template_icon_group = 0x7f0c01f2;

        /**
         * Layout
         */
        public static final int notification_template_lines_media = 0x7f0c01f3;

        /**
         * Layout
         */
        public static final int notification_template_media = 0x7f0c01f4;

        /**
         * Layout
         */
        public static final int notification_template_media_custom = 0x7f0c01f5;

        /**
         * Layout
         */
        public static final int notification_template_part_chronometer = 0x7f0c01f6;

        /**
         * Layout
         */
        public static final int notification_template_part_time = 0x7f0c01f7;

        /**
         * Layout
         */
        public static final int number_picker_material = 0x7f0c01f8;

        /**
         * Layout
         */
        public static final int ota_xpop = 0x7f0c01f9;

        /**
         * Layout
         */
        public static final int pickerview_custom_behind_time_regular_sleep_options = 0x7f0c01fa;

        /**
         * Layout
         */
        public static final int pickerview_custom_behind_time_sedentary_reminder_options = 0x7f0c01fb;

        /**
         * Layout
         */
        public static final int pickerview_custom_time_regular_sleep_options = 0x7f0c01fc;

        /**
         * Layout
         */
        public static final int pickerview_custom_time_sedentary_reminder_options = 0x7f0c01fd;

        /**
         * Layout
         */
        public static final int pickerview_options = 0x7f0c01fe;

        /**
         * Layout
         */
        public static final int pickerview_time_de = 0x7f0c01ff;

        /**
         * Layout
         */
        public static final int pickerview_time_en = 0x7f0c0200;

        /**
         * Layout
         */
        public static final int pickerview_time_zh = 0x7f0c0201;

        /**
         * Layout
         */
        public static final int point_level_view = 0x7f0c0202;

        /**
         * Layout
         */
        public static final int popup_chart_marker = 0x7f0c0204;

        /**
         * Layout
         */
        public static final int round_progress_view = 0x7f0c0206;

        /**
         * Layout
         */
        public static final int sd_title_layout = 0x7f0c0207;

        /**
         * Layout
         */
        public static final int select_dialog_item_material = 0x7f0c0208;

        /**
         * Layout
         */
        public static final int select_dialog_multichoice_material = 0x7f0c0209;

        /**
         * Layout
         */
        public static final int select_dialog_singlechoice_material = 0x7f0c020a;

        /**
         * Layout
         */
        public static final int share_activity_circle_bottom = 0x7f0c020b;

        /**
         * Layout
         */
        public static final int share_bottom_logo = 0x7f0c020c;

        /**
         * Layout
         */
        public static final int share_dialog_layout = 0x7f0c020d;

        /**
         * Layout
         */
        public static final int share_new_popup = 0x7f0c020e;

        /**
         * Layout
         */
        public static final int share_photo_bottom = 0x7f0c020f;

        /**
         * Layout
         */
        public static final int share_popup = 0x7f0c0210;

        /**
         * Layout
         */
        public static final int siq_activity_articles = 0x7f0c0216;

        /**
         * Layout
         */
        public static final int siq_activity_salesiq = 0x7f0c0217;

        /**
         * Layout
         */
        public static final int siq_activty_viewbotcardimage = 0x7f0c0218;

        /**
         * Layout
         */
        public static final int siq_activty_viewchatimages = 0x7f0c0219;

        /**
         * Layout
         */
        public static final int siq_bottomsheet_dialog_dept = 0x7f0c021a;

        /**
         * Layout
         */
        public static final int siq_bottomsheet_feedback = 0x7f0c021b;

        /**
         * Layout
         */
        public static final int siq_bottomsheet_message_faillure = 0x7f0c021c;

        /**
         * Layout
         */
        public static final int siq_chat_image_preview = 0x7f0c021d;

        /**
         * Layout
         */
        public static final int siq_dialog_dropdown = 0x7f0c021e;

        /**
         * Layout
         */
        public static final int siq_dialog_fragment_calender = 0x7f0c021f;

        /**
         * Layout
         */
        public static final int siq_dialog_fragment_location = 0x7f0c0220;

        /**
         * Layout
         */
        public static final int siq_dialog_fragment_timeslot = 0x7f0c0221;

        /**
         * Layout
         */
        public static final int siq_dialog_layout = 0x7f0c0222;

        /**
         * Layout
         */
        public static final int siq_dialog_phone_countries = 0x7f0c0223;

        /**
         * Layout
         */
        public static final int siq_dialog_textview = 0x7f0c0224;

        /**
         * Layout
         */
        public static final int siq_dropdown_item_chipview = 0x7f0c0225;

        /**
         * Layout
         */
        public static final int siq_fragment_article_base = 0x7f0c0226;

        /**
         * Layout
         */
        public static final int siq_fragment_article_category = 0x7f0c0227;

        /**
         * Layout
         */
        public static final int siq_fragment_article_info = 0x7f0c0228;

        /**
         * Layout
         */
        public static final int siq_fragment_articles_list = 0x7f0c0229;

        /**
         * Layout
         */
        public static final int siq_fragment_chat = 0x7f0c022a;

        /**
         * Layout
         */
        public static final int siq_fragment_conversation = 0x7f0c022b;

        /**
         * Layout
         */
        public static final int siq_fragment_prechat_form = 0x7f0c022c;

        /**
         * Layout
         */
        public static final int siq_fragment_timezone_picker = 0x7f0c022d;

        /**
         * Layout
         */
        public static final int siq_image_preview = 0x7f0c022e;

        /**
         * Layout
         */
        public static final int siq_image_preview_bottom = 0x7f0c022f;

        /**
         * Layout
         */
        public static final int siq_item_article = 0x7f0c0230;

        /**
         * Layout
         */
        public static final int siq_item_article_dept = 0x7f0c0231;

        /**
         * Layout
         */
        public static final int siq_item_attachment_dialog = 0x7f0c0232;

        /**
         * Layout
         */
        public static final int siq_item_bot_skip = 0x7f0c0233;

        /**
         * Layout
         */
        public static final int siq_item_bot_suggestions = 0x7f0c0234;

        /**
         * Layout
         */
        public static final int siq_item_conversation = 0x7f0c0235;

        /**
         * Layout
         */
        public static final int siq_item_countries = 0x7f0c0236;

        /**
         * Layout
         */
        public static final int siq_item_dept_selection = 0x7f0c0237;

        /**
         * Layout
         */
        public static final int siq_item_dropdown = 0x7f0c0238;

        /**
         * Layout
         */
        public static final int siq_item_fab = 0x7f0c0239;

        /**
         * Layout
         */
        public static final int siq_item_form_campaign = 0x7f0c023a;

        /**
         * Layout
         */
        public static final int siq_item_form_dept = 0x7f0c023b;

        /**
         * Layout
         */
        public static final int siq_item_form_email = 0x7f0c023c;

        /**
         * Layout
         */
        public static final int siq_item_form_msg = 0x7f0c023d;

        /**
         * Layout
         */
        public static final int siq_item_form_name = 0x7f0c023e;

        /**
         * Layout
         */
        public static final int siq_item_form_phone = 0x7f0c023f;

        /**
         * Layout
         */
        public static final int siq_item_innerview_mutiple_product = 0x7f0c0240;

        /**
         * Layout
         */
        public static final int siq_item_location_suggestion = 0x7f0c0241;

        /**
         * Layout
         */
        public static final int siq_item_msg_att = 0x7f0c0242;

        /**
         * Layout
         */
        public static final int siq_item_msg_audio = 0x7f0c0243;

        /**
         * Layout
         */
        public static final int siq_item_msg_base_left = 0x7f0c0244;

        /**
         * Layout
         */
        public static final int siq_item_msg_base_right = 0x7f0c0245;

        /**
         * Layout
         */
        public static final int siq_item_msg_feedback = 0x7f0c0246;

        /**
         * Layout
         */
        public static final int siq_item_msg_img = 0x7f0c0247;

        /**
         * Layout
         */
        public static final int siq_item_msg_info = 0x7f0c0248;

        /**
         * Layout
         */
        public static final int siq_item_msg_location = 0x7f0c0249;

        /**
         * Layout
         */
        public static final int siq_item_msg_requestlog = 0x7f0c024a;

        /**
         * Layout
         */
        public static final int siq_item_msg_resource_sharing = 0x7f0c024b;

        /**
         * Layout
         */
        public static final int siq_item_msg_text = 0x7f0c024c;

        /**
         * Layout
         */
        public static final int siq_item_msg_widget_articles = 0x7f0c024d;

        /**
         * Layout
         */
        public static final int siq_item_msg_widget_calendar = 0x7f0c024e;

        /**
         * Layout
         */
        public static final int siq_item_msg_widget_dropdown = 0x7f0c024f;

        /**
         * Layout
         */
        public static final int siq_item_msg_widget_happiness_rating = 0x7f0c0250;

        /**
         * Layout
         */
        public static final int siq_item_msg_widget_image = 0x7f0c0251;

        /**
         * Layout
         */
        public static final int siq_item_msg_widget_input_email = 0x7f0c0252;

        /**
         * Layout
         */
        public static final int siq_item_msg_widget_input_name = 0x7f0c0253;

        /**
         * Layout
         */
        public static final int siq_item_msg_widget_input_password = 0x7f0c0254;

        /**
         * Layout
         */
        public static final int siq_item_msg_widget_input_phone = 0x7f0c0255;

        /**
         * Layout
         */
        public static final int siq_item_msg_widget_input_url = 0x7f0c0256;

        /**
         * Layout
         */
        public static final int siq_item_msg_widget_like_rating = 0x7f0c0257;

        /**
         * Layout
         */
        public static final int siq_item_msg_widget_links = 0x7f0c0258;

        /**
         * Layout
         */
        public static final int siq_item_msg_widget_location = 0x7f0c0259;

        /**
         * Layout
         */
        public static final int siq_item_msg_widget_multiple_product = 0x7f0c025a;

        /**
         * Layout
         */
        public static final int siq_item_msg_widget_phrases = 0x7f0c025b;

        /**
         * Layout
         */
        public static final int siq_item_msg_widget_selection = 0x7f0c025c;

        /**
         * Layout
         */
        public static final int siq_item_msg_widget_single_product = 0x7f0c025d;

        /**
         * Layout
         */
        public static final int siq_item_msg_widget_slider = 0x7f0c025e;

        /**
         * Layout
         */
        public static final int siq_item_msg_widget_star_rating = 0x7f0c025f;

        /**
         * Layout
         */
        public static final int siq_item_msg_widget_timeslot = 0x7f0c0260;

        /**
         * Layout
         */
        public static final int siq_item_salesiq_tab = 0x7f0c0261;

        /**
         * Layout
         */
        public static final int siq_item_search_article = 0x7f0c0262;

        /**
         * Layout
         */
        public static final int siq_item_timeslot = 0x7f0c0263;

        /**
         * Layout
         */
        public static final int siq_item_timeslot_times = 0x7f0c0264;

        /**
         * Layout
         */
        public static final int siq_item_timezone = 0x7f0c0265;

        /**
         * Layout
         */
        public static final int siq_item_typing_style0 = 0x7f0c0266;

        /**
         * Layout
         */
        public static final int siq_item_typing_style1 = 0x7f0c0267;

        /**
         * Layout
         */
        public static final int siq_layout_launcher = 0x7f0c0268;

        /**
         * Layout
         */
        public static final int siq_multiproduct_recyclerlayout = 0x7f0c0269;

        /**
         * Layout
         */
        public static final int siq_screenshot = 0x7f0c026a;

        /**
         * Layout
         */
        public static final int siq_widget_actions_item = 0x7f0c026b;

        /**
         * Layout
         */
        public static final int siq_widget_articles_item = 0x7f0c026c;

        /**
         * Layout
         */
        public static final int siq_widget_images_item = 0x7f0c026d;

        /**
         * Layout
         */
        public static final int siq_widget_links_item = 0x7f0c026e;

        /**
         * Layout
         */
        public static final int srl_classics_footer = 0x7f0c0270;

        /**
         * Layout
         */
        public static final int srl_classics_header = 0x7f0c0271;

        /**
         * Layout
         */
        public static final int support_simple_spinner_dropdown_item = 0x7f0c0272;

        /**
         * Layout
         */
        public static final int switch_account_part_shadow_popup = 0x7f0c0273;

        /**
         * Layout
         */
        public static final int switch_account_part_shadow_popup1 = 0x7f0c0274;

        /**
         * Layout
         */
        public static final int switch_account_part_shadow_popup_new = 0x7f0c0275;

        /**
         * Layout
         */
        public static final int switch_account_part_shadow_popup_new_full = 0x7f0c0276;

        /**
         * Layout
         */
        public static final int test_action_chip = 0x7f0c0278;

        /**
         * Layout
         */
        public static final int test_design_checkbox = 0x7f0c027a;

        /**
         * Layout
         */
        public static final int test_reflow_chipgroup = 0x7f0c027d;

        /**
         * Layout
         */
        public static final int test_toolbar = 0x7f0c027e;

        /**
         * Layout
         */
        public static final int test_toolbar_custom_background = 0x7f0c027f;

        /**
         * Layout
         */
        public static final int test_toolbar_elevation = 0x7f0c0280;

        /**
         * Layout
         */
        public static final int test_toolbar_surface = 0x7f0c0281;

        /**
         * Layout
         */
        public static final int text_view_with_line_height_from_appearance = 0x7f0c0282;

        /**
         * Layout
         */
        public static final int text_view_with_line_height_from_layout = 0x7f0c0283;

        /**
         * Layout
         */
        public static final int text_view_with_line_height_from_style = 0x7f0c0284;

        /**
         * Layout
         */
        public static final int text_view_with_theme_line_height = 0x7f0c0285;

        /**
         * Layout
         */
        public static final int text_view_without_line_height = 0x7f0c0286;

        /**
         * Layout
         */
        public static final int toast_xml = 0x7f0c0287;

        /**
         * Layout
         */
        public static final int ucrop_activity_photobox = 0x7f0c028a;

        /**
         * Layout
         */
        public static final int ucrop_aspect_ratio = 0x7f0c028b;

        /**
         * Layout
         */
        public static final int ucrop_controls = 0x7f0c028c;

        /**
         * Layout
         */
        public static final int ucrop_fragment_photobox = 0x7f0c028d;

        /**
         * Layout
         */
        public static final int ucrop_layout_rotate_wheel = 0x7f0c028e;

        /**
         * Layout
         */
        public static final int ucrop_layout_scale_wheel = 0x7f0c028f;

        /**
         * Layout
         */
        public static final int ucrop_view = 0x7f0c0290;

        /**
         * Layout
         */
        public static final int week_day_grid_item = 0x7f0c0292;

        private layout() {}
    }
}
