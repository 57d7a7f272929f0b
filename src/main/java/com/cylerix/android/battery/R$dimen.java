/*
 * Maps each named dimension entry of the app package to a fixed int ID, for Android resource
 * lookups such as Resources.getDimension or getDimensionPixelSize. The class holds only static
 * final int fields with literal values, plus a private constructor, so it has no state that
 * changes and no call order to keep. Because each field is a compile-time constant, javac copies
 * its value into every class that reads it. A caller compiled against one set of values keeps
 * those numbers until it is rebuilt. The numbers are not contiguous, and name order does not match
 * value order, so an ID must always be read from its own field and never worked out from a
 * neighbour's.
 */
package com.cylerix.android.battery;

/**
 * Holds the constants only: final so it cannot be subclassed, and its one constructor is private,
 * so code reads the static fields directly and no instance is ever made.
 */
public final class R$dimen {
    /**
     * These seven Wheel-prefixed IDs run from 2131165184 to 2131165190 in steps of one. They sit
     * ahead of the lowercase names, which matches character-code order, since 'W' sorts below 'a'.
     * The next field, abc_action_bar_content_inset_material, jumps to 2131165856, a gap of 666. A
     * loop or range check that stepped from one group into the next by adding one would miss.
     */
    public static final int WheelIndicatorSize = 2131165184;
    public static final int WheelItemHeightSpace = 2131165185;
    public static final int WheelItemSpace = 2131165186;
    public static final int WheelItemTextSize = 2131165187;
    public static final int WheelItemWidthSpace = 2131165188;
    public static final int WheelMargins = 2131165189;
    public static final int WheelSelectedItemTextSize = 2131165190;
    /**
     * The abc_-prefixed block runs without a break from 2131165856 to 2131165936
     * (abc_text_size_title_material_toolbar), one per name. Each name maps to exactly one int, and
     * the field stores no measurement, so a size-sounding name says nothing about the number here.
     * The pixel value comes only from a runtime lookup of this ID.
     */
    public static final int abc_action_bar_content_inset_material = 2131165856;
    public static final int abc_action_bar_content_inset_with_nav = 2131165857;
    public static final int abc_action_bar_default_height_material = 2131165858;
    public static final int abc_action_bar_default_padding_end_material = 2131165859;
    public static final int abc_action_bar_default_padding_start_material = 2131165860;
    public static final int abc_action_bar_elevation_material = 2131165861;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165862;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165863;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165864;
    public static final int abc_action_bar_stacked_max_height = 2131165865;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165866;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165867;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165868;
    public static final int abc_action_button_min_height_material = 2131165869;
    public static final int abc_action_button_min_width_material = 2131165870;
    public static final int abc_action_button_min_width_overflow_material = 2131165871;
    public static final int abc_alert_dialog_button_bar_height = 2131165872;
    public static final int abc_alert_dialog_button_dimen = 2131165873;
    public static final int abc_button_inset_horizontal_material = 2131165874;
    public static final int abc_button_inset_vertical_material = 2131165875;
    public static final int abc_button_padding_horizontal_material = 2131165876;
    public static final int abc_button_padding_vertical_material = 2131165877;
    public static final int abc_cascading_menus_min_smallest_width = 2131165878;
    public static final int abc_config_prefDialogWidth = 2131165879;
    public static final int abc_control_corner_material = 2131165880;
    public static final int abc_control_inset_material = 2131165881;
    public static final int abc_control_padding_material = 2131165882;
    public static final int abc_dialog_corner_radius_material = 2131165883;
    public static final int abc_dialog_fixed_height_major = 2131165884;
    public static final int abc_dialog_fixed_height_minor = 2131165885;
    public static final int abc_dialog_fixed_width_major = 2131165886;
    public static final int abc_dialog_fixed_width_minor = 2131165887;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165888;
    public static final int abc_dialog_list_padding_top_no_title = 2131165889;
    public static final int abc_dialog_min_width_major = 2131165890;
    public static final int abc_dialog_min_width_minor = 2131165891;
    public static final int abc_dialog_padding_material = 2131165892;
    public static final int abc_dialog_padding_top_material = 2131165893;
    public static final int abc_dialog_title_divider_material = 2131165894;
    /**
     * abc_disabled_alpha_material_dark and _light are plain ints like their neighbours. Whatever a
     * lookup of these IDs returns is decided outside this class, so the field type gives no hint
     * of how the looked-up value should be read.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165895;
    public static final int abc_disabled_alpha_material_light = 2131165896;
    public static final int abc_dropdownitem_icon_width = 2131165897;
    public static final int abc_dropdownitem_text_padding_left = 2131165898;
    public static final int abc_dropdownitem_text_padding_right = 2131165899;
    public static final int abc_edit_text_inset_bottom_material = 2131165900;
    public static final int abc_edit_text_inset_horizontal_material = 2131165901;
    public static final int abc_edit_text_inset_top_material = 2131165902;
    public static final int abc_floating_window_z = 2131165903;
    public static final int abc_list_item_height_large_material = 2131165904;
    public static final int abc_list_item_height_material = 2131165905;
    public static final int abc_list_item_height_small_material = 2131165906;
    public static final int abc_list_item_padding_horizontal_material = 2131165907;
    public static final int abc_panel_menu_list_width = 2131165908;
    public static final int abc_progress_bar_height_material = 2131165909;
    public static final int abc_search_view_preferred_height = 2131165910;
    public static final int abc_search_view_preferred_width = 2131165911;
    public static final int abc_seekbar_track_background_height_material = 2131165912;
    public static final int abc_seekbar_track_progress_height_material = 2131165913;
    public static final int abc_select_dialog_padding_start_material = 2131165914;
    public static final int abc_star_big = 2131165915;
    public static final int abc_star_medium = 2131165916;
    public static final int abc_star_small = 2131165917;
    public static final int abc_switch_padding = 2131165918;
    public static final int abc_text_size_body_1_material = 2131165919;
    public static final int abc_text_size_body_2_material = 2131165920;
    public static final int abc_text_size_button_material = 2131165921;
    public static final int abc_text_size_caption_material = 2131165922;
    public static final int abc_text_size_display_1_material = 2131165923;
    public static final int abc_text_size_display_2_material = 2131165924;
    public static final int abc_text_size_display_3_material = 2131165925;
    public static final int abc_text_size_display_4_material = 2131165926;
    public static final int abc_text_size_headline_material = 2131165927;
    public static final int abc_text_size_large_material = 2131165928;
    public static final int abc_text_size_medium_material = 2131165929;
    public static final int abc_text_size_menu_header_material = 2131165930;
    public static final int abc_text_size_menu_material = 2131165931;
    public static final int abc_text_size_small_material = 2131165932;
    public static final int abc_text_size_subhead_material = 2131165933;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165934;
    public static final int abc_text_size_title_material = 2131165935;
    public static final int abc_text_size_title_material_toolbar = 2131165936;
    /**
     * action_bar_size takes 2131165937, the next value after abc_text_size_title_material_toolbar.
     * The block carries on in steps of one through the al_exo_ and applovin_sdk_ prefixes.
     */
    public static final int action_bar_size = 2131165937;
    /**
     * The al_exo_ group fills 2131165938 through 2131165972 with no holes, 35 IDs in a row. That
     * counts every field from al_exo_error_message_height down to
     * al_exo_styled_progress_touch_target_height.
     */
    public static final int al_exo_error_message_height = 2131165938;
    public static final int al_exo_error_message_margin_bottom = 2131165939;
    public static final int al_exo_error_message_text_padding_horizontal = 2131165940;
    public static final int al_exo_error_message_text_padding_vertical = 2131165941;
    public static final int al_exo_error_message_text_size = 2131165942;
    public static final int al_exo_icon_horizontal_margin = 2131165943;
    public static final int al_exo_icon_padding = 2131165944;
    public static final int al_exo_icon_padding_bottom = 2131165945;
    public static final int al_exo_icon_size = 2131165946;
    public static final int al_exo_icon_text_size = 2131165947;
    public static final int al_exo_media_button_height = 2131165948;
    public static final int al_exo_media_button_width = 2131165949;
    public static final int al_exo_setting_width = 2131165950;
    public static final int al_exo_settings_height = 2131165951;
    public static final int al_exo_settings_icon_size = 2131165952;
    public static final int al_exo_settings_main_text_size = 2131165953;
    public static final int al_exo_settings_offset = 2131165954;
    public static final int al_exo_settings_sub_text_size = 2131165955;
    public static final int al_exo_settings_text_height = 2131165956;
    public static final int al_exo_small_icon_height = 2131165957;
    public static final int al_exo_small_icon_horizontal_margin = 2131165958;
    public static final int al_exo_small_icon_padding_horizontal = 2131165959;
    public static final int al_exo_small_icon_padding_vertical = 2131165960;
    public static final int al_exo_small_icon_width = 2131165961;
    public static final int al_exo_styled_bottom_bar_height = 2131165962;
    public static final int al_exo_styled_bottom_bar_margin_top = 2131165963;
    public static final int al_exo_styled_bottom_bar_time_padding = 2131165964;
    public static final int al_exo_styled_controls_padding = 2131165965;
    public static final int al_exo_styled_minimal_controls_margin_bottom = 2131165966;
    public static final int al_exo_styled_progress_bar_height = 2131165967;
    public static final int al_exo_styled_progress_dragged_thumb_size = 2131165968;
    public static final int al_exo_styled_progress_enabled_thumb_size = 2131165969;
    public static final int al_exo_styled_progress_layout_height = 2131165970;
    public static final int al_exo_styled_progress_margin_bottom = 2131165971;
    public static final int al_exo_styled_progress_touch_target_height = 2131165972;
    public static final int appcompat_dialog_background_inset = 2131165973;
    /**
     * applovin_sdk_-prefixed IDs run from 2131165974 to 2131165984.
     * appcompat_dialog_background_inset, at 2131165973, falls between them and the al_exo_ block
     * only because of name order, not because it belongs to either prefix.
     */
    public static final int applovin_sdk_actionBarHeight = 2131165974;
    public static final int applovin_sdk_adControlButton_height = 2131165975;
    public static final int applovin_sdk_adControlButton_width = 2131165976;
    public static final int applovin_sdk_consentFlowGdprControlsViewHeight = 2131165977;
    public static final int applovin_sdk_consentFlowGdprHorizontalMargin = 2131165978;
    public static final int applovin_sdk_consentFlowGdprPartnersControlViewHeight = 2131165979;
    public static final int applovin_sdk_mediationDebuggerDetailListItemTextSize = 2131165980;
    public static final int applovin_sdk_mediationDebuggerSectionHeight = 2131165981;
    public static final int applovin_sdk_mediationDebuggerSectionTextSize = 2131165982;
    public static final int applovin_sdk_mrec_height = 2131165983;
    public static final int applovin_sdk_mrec_width = 2131165984;
    /**
     * Consecutive IDs carry on here (2131165985 onward) across unrelated prefixes. Neighbouring
     * values therefore say nothing about which names belong together, and grouping logic should
     * key on field identity, not on number ranges.
     */
    public static final int browser_actions_context_menu_max_width = 2131165985;
    public static final int browser_actions_context_menu_min_padding = 2131165986;
    public static final int cardview_compat_inset_shadow = 2131165987;
    public static final int cardview_default_elevation = 2131165988;
    public static final int cardview_default_radius = 2131165989;
    public static final int clock_face_margin_start = 2131165990;
    public static final int compat_button_inset_horizontal_material = 2131165991;
    public static final int compat_button_inset_vertical_material = 2131165992;
    public static final int compat_button_padding_horizontal_material = 2131165993;
    public static final int compat_button_padding_vertical_material = 2131165994;
    public static final int compat_control_corner_material = 2131165995;
    public static final int compat_notification_large_icon_max_height = 2131165996;
    public static final int compat_notification_large_icon_max_width = 2131165997;
    /**
     * Like every field here, these two are only name-to-ID entries, with values 2131165998 and
     * 2131165999.
     */
    public static final int cpucooling_mideleline_end = 2131165998;
    public static final int cpucooling_mideleline_start = 2131165999;
    /**
     * def_height is 2131166000 and default_dimension 2131166001, but default_margin is 2131166003.
     * No field in this class holds 2131166002, so the values skip a number at this point.
     */
    public static final int def_height = 2131166000;
    public static final int default_dimension = 2131166001;
    public static final int default_margin = 2131166003;
    /**
     * design_appbar_elevation starts at 2131166005, one past the unused 2131166004 that follows
     * default_margin. From here the design_ entries climb in steps of one up to
     * design_textinput_caption_translate_y at 2131166051.
     */
    public static final int design_appbar_elevation = 2131166005;
    public static final int design_bottom_navigation_active_item_max_width = 2131166006;
    public static final int design_bottom_navigation_active_item_min_width = 2131166007;
    public static final int design_bottom_navigation_active_text_size = 2131166008;
    public static final int design_bottom_navigation_elevation = 2131166009;
    public static final int design_bottom_navigation_height = 2131166010;
    public static final int design_bottom_navigation_icon_size = 2131166011;
    public static final int design_bottom_navigation_item_max_width = 2131166012;
    public static final int design_bottom_navigation_item_min_width = 2131166013;
    public static final int design_bottom_navigation_label_padding = 2131166014;
    public static final int design_bottom_navigation_margin = 2131166015;
    public static final int design_bottom_navigation_shadow_height = 2131166016;
    public static final int design_bottom_navigation_text_size = 2131166017;
    public static final int design_bottom_sheet_elevation = 2131166018;
    public static final int design_bottom_sheet_modal_elevation = 2131166019;
    public static final int design_bottom_sheet_peek_height_min = 2131166020;
    public static final int design_fab_border_width = 2131166021;
    public static final int design_fab_elevation = 2131166022;
    public static final int design_fab_image_size = 2131166023;
    public static final int design_fab_size_mini = 2131166024;
    public static final int design_fab_size_normal = 2131166025;
    public static final int design_fab_translation_z_hovered_focused = 2131166026;
    public static final int design_fab_translation_z_pressed = 2131166027;
    public static final int design_navigation_elevation = 2131166028;
    public static final int design_navigation_icon_padding = 2131166029;
    public static final int design_navigation_icon_size = 2131166030;
    public static final int design_navigation_item_horizontal_padding = 2131166031;
    public static final int design_navigation_item_icon_padding = 2131166032;
    public static final int design_navigation_max_width = 2131166033;
    public static final int design_navigation_padding_bottom = 2131166034;
    public static final int design_navigation_separator_vertical_padding = 2131166035;
    public static final int design_snackbar_action_inline_max_width = 2131166036;
    public static final int design_snackbar_action_text_color_alpha = 2131166037;
    public static final int design_snackbar_background_corner_radius = 2131166038;
    public static final int design_snackbar_elevation = 2131166039;
    public static final int design_snackbar_extra_spacing_horizontal = 2131166040;
    public static final int design_snackbar_max_width = 2131166041;
    public static final int design_snackbar_min_width = 2131166042;
    public static final int design_snackbar_padding_horizontal = 2131166043;
    public static final int design_snackbar_padding_vertical = 2131166044;
    public static final int design_snackbar_padding_vertical_2lines = 2131166045;
    public static final int design_snackbar_text_size = 2131166046;
    public static final int design_tab_max_width = 2131166047;
    public static final int design_tab_scrollable_min_width = 2131166048;
    public static final int design_tab_text_size = 2131166049;
    public static final int design_tab_text_size_2line = 2131166050;
    public static final int design_textinput_caption_translate_y = 2131166051;
    /**
     * dialog_btn_height takes 2131166052 and the run keeps going without holes through
     * floating_margin at 2131166061.
     */
    public static final int dialog_btn_height = 2131166052;
    public static final int disabled_alpha_material_dark = 2131166053;
    public static final int disabled_alpha_material_light = 2131166054;
    /**
     * The digits in dp_10, dp_4 and dp_40 are part of the names only. dp_10 is 2131166055, dp_4 is
     * 2131166056 and dp_40 is 2131166057. They follow string order ("dp_10" < "dp_4" < "dp_40"),
     * not the size the digits suggest.
     */
    public static final int dp_10 = 2131166055;
    public static final int dp_4 = 2131166056;
    public static final int dp_40 = 2131166057;
    public static final int fastscroll_default_thickness = 2131166058;
    public static final int fastscroll_margin = 2131166059;
    public static final int fastscroll_minimum_range = 2131166060;
    public static final int floating_margin = 2131166061;
    /**
     * game_ani_mar_top is 2131166065, three past floating_margin at 2131166061, so 2131166062 to
     * 2131166064 appear nowhere in this class.
     */
    public static final int game_ani_mar_top = 2131166065;
    /**
     * game_provider_radio jumps to 2131166071, leaving 2131166066 to 2131166070 (five values)
     * unassigned here.
     */
    public static final int game_provider_radio = 2131166071;
    public static final int general_dialog_padding_min = 2131166072;
    /**
     * The gnt_ entries fill 2131166073 to 2131166089 in a row. Names ending in _weight or _no_size
     * are still just int IDs in this class.
     */
    public static final int gnt_ad_indicator_bar_height = 2131166073;
    public static final int gnt_ad_indicator_bottom_margin = 2131166074;
    public static final int gnt_ad_indicator_height = 2131166075;
    public static final int gnt_ad_indicator_text_size = 2131166076;
    public static final int gnt_ad_indicator_top_margin = 2131166077;
    public static final int gnt_ad_indicator_width = 2131166078;
    public static final int gnt_default_margin = 2131166079;
    public static final int gnt_media_view_weight = 2131166080;
    public static final int gnt_medium_cta_button_height = 2131166081;
    public static final int gnt_medium_template_bottom_weight = 2131166082;
    public static final int gnt_medium_template_top_weight = 2131166083;
    public static final int gnt_no_margin = 2131166084;
    public static final int gnt_no_size = 2131166085;
    public static final int gnt_small_cta_button_height = 2131166086;
    public static final int gnt_text_row_weight = 2131166087;
    public static final int gnt_text_size_large = 2131166088;
    public static final int gnt_text_size_small = 2131166089;
    public static final int gradient_view_margin_left = 2131166090;
    /**
     * grid_space_imageclean is 2131166092, one past the unused 2131166091 after
     * gradient_view_margin_left (2131166090).
     */
    public static final int grid_space_imageclean = 2131166092;
    public static final int height_guide_permission = 2131166093;
    public static final int height_guide_permission_back = 2131166094;
    public static final int height_guide_permission_float = 2131166095;
    public static final int height_imageclean_bottom = 2131166096;
    public static final int highlight_alpha_material_colored = 2131166097;
    public static final int highlight_alpha_material_dark = 2131166098;
    public static final int highlight_alpha_material_light = 2131166099;
    public static final int hint_alpha_material_dark = 2131166100;
    public static final int hint_alpha_material_light = 2131166101;
    public static final int hint_pressed_alpha_material_dark = 2131166102;
    public static final int hint_pressed_alpha_material_light = 2131166103;
    /**
     * These two sit at 2131166104 and 2131166105. The next field, i6_height, is 2131166107, so
     * 2131166106 is skipped.
     */
    public static final int home_fan_top_padding = 2131166104;
    public static final int home_func_item_height = 2131166105;
    public static final int i6_height = 2131166107;
    /**
     * Both i7 and i6_height are entered by the same rule as any other name. i7 (2131166108) lacks
     * the suffix its neighbour has, but that has no effect on how the ID is looked up.
     */
    public static final int i7 = 2131166108;
    public static final int icon_drawer = 2131166109;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166110;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166111;
    public static final int item_touch_helper_swipe_escape_velocity = 2131166112;
    /**
     * line_mar is 2131166113, and the next field, main_mid_width, is 2131166121. Seven values,
     * 2131166114 to 2131166120, have no field.
     */
    public static final int line_mar = 2131166113;
    public static final int main_mid_width = 2131166121;
    /**
     * The material_ run starts at 2131166122 and goes without holes to
     * material_timepicker_dialog_buttons_margin_top at 2131166156.
     */
    public static final int material_bottom_sheet_max_width = 2131166122;
    public static final int material_clock_display_padding = 2131166123;
    public static final int material_clock_face_margin_top = 2131166124;
    public static final int material_clock_hand_center_dot_radius = 2131166125;
    public static final int material_clock_hand_padding = 2131166126;
    public static final int material_clock_hand_stroke_width = 2131166127;
    public static final int material_clock_number_text_size = 2131166128;
    public static final int material_clock_period_toggle_height = 2131166129;
    public static final int material_clock_period_toggle_margin_left = 2131166130;
    public static final int material_clock_period_toggle_width = 2131166131;
    public static final int material_clock_size = 2131166132;
    public static final int material_cursor_inset_bottom = 2131166133;
    public static final int material_cursor_inset_top = 2131166134;
    public static final int material_cursor_width = 2131166135;
    public static final int material_emphasis_disabled = 2131166136;
    public static final int material_emphasis_high_type = 2131166137;
    public static final int material_emphasis_medium = 2131166138;
    /**
     * In these names, font_1_3 and font_2_0 are read as characters only. Their IDs, 2131166139
     * through 2131166144, follow alphabetical placement, and the digits play no part in the value.
     */
    public static final int material_filled_edittext_font_1_3_padding_bottom = 2131166139;
    public static final int material_filled_edittext_font_1_3_padding_top = 2131166140;
    public static final int material_filled_edittext_font_2_0_padding_bottom = 2131166141;
    public static final int material_filled_edittext_font_2_0_padding_top = 2131166142;
    public static final int material_font_1_3_box_collapsed_padding_top = 2131166143;
    public static final int material_font_2_0_box_collapsed_padding_top = 2131166144;
    public static final int material_helper_text_default_padding_top = 2131166145;
    public static final int material_helper_text_font_1_3_padding_horizontal = 2131166146;
    public static final int material_helper_text_font_1_3_padding_top = 2131166147;
    public static final int material_input_text_to_prefix_suffix_padding = 2131166148;
    public static final int material_text_view_test_line_height = 2131166149;
    public static final int material_text_view_test_line_height_override = 2131166150;
    public static final int material_textinput_default_width = 2131166151;
    public static final int material_textinput_max_width = 2131166152;
    public static final int material_textinput_min_width = 2131166153;
    public static final int material_time_picker_minimum_screen_height = 2131166154;
    public static final int material_time_picker_minimum_screen_width = 2131166155;
    public static final int material_timepicker_dialog_buttons_margin_top = 2131166156;
    /**
     * mbridge_video_common_alertview_ entries take 2131166157 through 2131166167, eleven IDs in a
     * row.
     */
    public static final int mbridge_video_common_alertview_bg_padding = 2131166157;
    public static final int mbridge_video_common_alertview_button_height = 2131166158;
    public static final int mbridge_video_common_alertview_button_margintop = 2131166159;
    public static final int mbridge_video_common_alertview_button_radius = 2131166160;
    public static final int mbridge_video_common_alertview_button_textsize = 2131166161;
    public static final int mbridge_video_common_alertview_button_width = 2131166162;
    public static final int mbridge_video_common_alertview_content_margintop = 2131166163;
    public static final int mbridge_video_common_alertview_content_size = 2131166164;
    public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131166165;
    public static final int mbridge_video_common_alertview_contentview_minwidth = 2131166166;
    public static final int mbridge_video_common_alertview_title_size = 2131166167;
    /**
     * The mtrl_ block starts at 2131166168 and runs to mtrl_transition_shared_axis_slide_distance
     * at 2131166363, apart from the one hole at 2131166342 noted below.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131166168;
    public static final int mtrl_alert_dialog_background_inset_end = 2131166169;
    public static final int mtrl_alert_dialog_background_inset_start = 2131166170;
    public static final int mtrl_alert_dialog_background_inset_top = 2131166171;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131166172;
    public static final int mtrl_badge_horizontal_edge_offset = 2131166173;
    public static final int mtrl_badge_long_text_horizontal_padding = 2131166174;
    public static final int mtrl_badge_radius = 2131166175;
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131166176;
    public static final int mtrl_badge_text_size = 2131166177;
    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166178;
    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166179;
    public static final int mtrl_badge_with_text_radius = 2131166180;
    /**
     * mtrl_bottomappbar_fabOffsetEndMode (2131166181) comes before
     * mtrl_bottomappbar_fab_bottom_margin (2131166182). After "fab", the uppercase 'O' (code 79)
     * sorts below '_' (code 95), so mixed-case names do not follow a lowercase alphabet.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166181;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166182;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166183;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166184;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166185;
    public static final int mtrl_bottomappbar_height = 2131166186;
    public static final int mtrl_btn_corner_radius = 2131166187;
    public static final int mtrl_btn_dialog_btn_min_width = 2131166188;
    public static final int mtrl_btn_disabled_elevation = 2131166189;
    public static final int mtrl_btn_disabled_z = 2131166190;
    public static final int mtrl_btn_elevation = 2131166191;
    public static final int mtrl_btn_focused_z = 2131166192;
    public static final int mtrl_btn_hovered_z = 2131166193;
    public static final int mtrl_btn_icon_btn_padding_left = 2131166194;
    public static final int mtrl_btn_icon_padding = 2131166195;
    public static final int mtrl_btn_inset = 2131166196;
    public static final int mtrl_btn_letter_spacing = 2131166197;
    public static final int mtrl_btn_max_width = 2131166198;
    public static final int mtrl_btn_padding_bottom = 2131166199;
    public static final int mtrl_btn_padding_left = 2131166200;
    public static final int mtrl_btn_padding_right = 2131166201;
    public static final int mtrl_btn_padding_top = 2131166202;
    public static final int mtrl_btn_pressed_z = 2131166203;
    public static final int mtrl_btn_snackbar_margin_horizontal = 2131166204;
    public static final int mtrl_btn_stroke_size = 2131166205;
    public static final int mtrl_btn_text_btn_icon_padding = 2131166206;
    public static final int mtrl_btn_text_btn_padding_left = 2131166207;
    public static final int mtrl_btn_text_btn_padding_right = 2131166208;
    public static final int mtrl_btn_text_size = 2131166209;
    public static final int mtrl_btn_z = 2131166210;
    public static final int mtrl_calendar_action_confirm_button_min_width = 2131166211;
    public static final int mtrl_calendar_action_height = 2131166212;
    public static final int mtrl_calendar_action_padding = 2131166213;
    public static final int mtrl_calendar_bottom_padding = 2131166214;
    public static final int mtrl_calendar_content_padding = 2131166215;
    public static final int mtrl_calendar_day_corner = 2131166216;
    public static final int mtrl_calendar_day_height = 2131166217;
    public static final int mtrl_calendar_day_horizontal_padding = 2131166218;
    public static final int mtrl_calendar_day_today_stroke = 2131166219;
    public static final int mtrl_calendar_day_vertical_padding = 2131166220;
    public static final int mtrl_calendar_day_width = 2131166221;
    public static final int mtrl_calendar_days_of_week_height = 2131166222;
    public static final int mtrl_calendar_dialog_background_inset = 2131166223;
    public static final int mtrl_calendar_header_content_padding = 2131166224;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166225;
    public static final int mtrl_calendar_header_divider_thickness = 2131166226;
    public static final int mtrl_calendar_header_height = 2131166227;
    public static final int mtrl_calendar_header_height_fullscreen = 2131166228;
    public static final int mtrl_calendar_header_selection_line_height = 2131166229;
    public static final int mtrl_calendar_header_text_padding = 2131166230;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166231;
    public static final int mtrl_calendar_header_toggle_margin_top = 2131166232;
    public static final int mtrl_calendar_landscape_header_width = 2131166233;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166234;
    public static final int mtrl_calendar_month_horizontal_padding = 2131166235;
    public static final int mtrl_calendar_month_vertical_padding = 2131166236;
    public static final int mtrl_calendar_navigation_bottom_padding = 2131166237;
    public static final int mtrl_calendar_navigation_height = 2131166238;
    public static final int mtrl_calendar_navigation_top_padding = 2131166239;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166240;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166241;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166242;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166243;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166244;
    public static final int mtrl_calendar_text_input_padding_top = 2131166245;
    public static final int mtrl_calendar_title_baseline_to_top = 2131166246;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166247;
    public static final int mtrl_calendar_year_corner = 2131166248;
    public static final int mtrl_calendar_year_height = 2131166249;
    public static final int mtrl_calendar_year_horizontal_padding = 2131166250;
    public static final int mtrl_calendar_year_vertical_padding = 2131166251;
    public static final int mtrl_calendar_year_width = 2131166252;
    public static final int mtrl_card_checked_icon_margin = 2131166253;
    public static final int mtrl_card_checked_icon_size = 2131166254;
    public static final int mtrl_card_corner_radius = 2131166255;
    public static final int mtrl_card_dragged_z = 2131166256;
    public static final int mtrl_card_elevation = 2131166257;
    public static final int mtrl_card_spacing = 2131166258;
    public static final int mtrl_chip_pressed_translation_z = 2131166259;
    public static final int mtrl_chip_text_size = 2131166260;
    public static final int mtrl_edittext_rectangle_top_offset = 2131166261;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166262;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166263;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166264;
    public static final int mtrl_extended_fab_bottom_padding = 2131166265;
    public static final int mtrl_extended_fab_corner_radius = 2131166266;
    public static final int mtrl_extended_fab_disabled_elevation = 2131166267;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131166268;
    public static final int mtrl_extended_fab_elevation = 2131166269;
    public static final int mtrl_extended_fab_end_padding = 2131166270;
    public static final int mtrl_extended_fab_end_padding_icon = 2131166271;
    public static final int mtrl_extended_fab_icon_size = 2131166272;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131166273;
    public static final int mtrl_extended_fab_min_height = 2131166274;
    public static final int mtrl_extended_fab_min_width = 2131166275;
    public static final int mtrl_extended_fab_start_padding = 2131166276;
    public static final int mtrl_extended_fab_start_padding_icon = 2131166277;
    public static final int mtrl_extended_fab_top_padding = 2131166278;
    public static final int mtrl_extended_fab_translation_z_base = 2131166279;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166280;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131166281;
    public static final int mtrl_fab_elevation = 2131166282;
    public static final int mtrl_fab_min_touch_target = 2131166283;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131166284;
    public static final int mtrl_fab_translation_z_pressed = 2131166285;
    public static final int mtrl_high_ripple_default_alpha = 2131166286;
    public static final int mtrl_high_ripple_focused_alpha = 2131166287;
    public static final int mtrl_high_ripple_hovered_alpha = 2131166288;
    public static final int mtrl_high_ripple_pressed_alpha = 2131166289;
    public static final int mtrl_large_touch_target = 2131166290;
    public static final int mtrl_low_ripple_default_alpha = 2131166291;
    public static final int mtrl_low_ripple_focused_alpha = 2131166292;
    public static final int mtrl_low_ripple_hovered_alpha = 2131166293;
    public static final int mtrl_low_ripple_pressed_alpha = 2131166294;
    public static final int mtrl_min_touch_target_size = 2131166295;
    public static final int mtrl_navigation_bar_item_default_icon_size = 2131166296;
    public static final int mtrl_navigation_bar_item_default_margin = 2131166297;
    public static final int mtrl_navigation_elevation = 2131166298;
    public static final int mtrl_navigation_item_horizontal_padding = 2131166299;
    public static final int mtrl_navigation_item_icon_padding = 2131166300;
    public static final int mtrl_navigation_item_icon_size = 2131166301;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166302;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131166303;
    public static final int mtrl_navigation_rail_active_text_size = 2131166304;
    public static final int mtrl_navigation_rail_compact_width = 2131166305;
    public static final int mtrl_navigation_rail_default_width = 2131166306;
    public static final int mtrl_navigation_rail_elevation = 2131166307;
    public static final int mtrl_navigation_rail_icon_margin = 2131166308;
    public static final int mtrl_navigation_rail_icon_size = 2131166309;
    public static final int mtrl_navigation_rail_margin = 2131166310;
    public static final int mtrl_navigation_rail_text_bottom_margin = 2131166311;
    public static final int mtrl_navigation_rail_text_size = 2131166312;
    public static final int mtrl_progress_circular_inset = 2131166313;
    public static final int mtrl_progress_circular_inset_extra_small = 2131166314;
    public static final int mtrl_progress_circular_inset_medium = 2131166315;
    public static final int mtrl_progress_circular_inset_small = 2131166316;
    public static final int mtrl_progress_circular_radius = 2131166317;
    public static final int mtrl_progress_circular_size = 2131166318;
    public static final int mtrl_progress_circular_size_extra_small = 2131166319;
    public static final int mtrl_progress_circular_size_medium = 2131166320;
    public static final int mtrl_progress_circular_size_small = 2131166321;
    public static final int mtrl_progress_circular_track_thickness_extra_small = 2131166322;
    public static final int mtrl_progress_circular_track_thickness_medium = 2131166323;
    public static final int mtrl_progress_circular_track_thickness_small = 2131166324;
    public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2131166325;
    public static final int mtrl_progress_track_thickness = 2131166326;
    public static final int mtrl_shape_corner_size_large_component = 2131166327;
    public static final int mtrl_shape_corner_size_medium_component = 2131166328;
    public static final int mtrl_shape_corner_size_small_component = 2131166329;
    public static final int mtrl_slider_halo_radius = 2131166330;
    public static final int mtrl_slider_label_padding = 2131166331;
    public static final int mtrl_slider_label_radius = 2131166332;
    public static final int mtrl_slider_label_square_side = 2131166333;
    public static final int mtrl_slider_thumb_elevation = 2131166334;
    public static final int mtrl_slider_thumb_radius = 2131166335;
    public static final int mtrl_slider_track_height = 2131166336;
    public static final int mtrl_slider_track_side_padding = 2131166337;
    public static final int mtrl_slider_track_top = 2131166338;
    public static final int mtrl_slider_widget_height = 2131166339;
    public static final int mtrl_snackbar_action_text_color_alpha = 2131166340;
    /**
     * Within the mtrl_ run the next value after 2131166341 is taken by sp18, declared far below,
     * not by any mtrl_ field. That is why mtrl_snackbar_background_overlay_color_alpha lands on
     * 2131166343 rather than 2131166342.
     */
    public static final int mtrl_snackbar_background_corner_radius = 2131166341;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166343;
    public static final int mtrl_snackbar_margin = 2131166344;
    public static final int mtrl_snackbar_message_margin_horizontal = 2131166345;
    public static final int mtrl_snackbar_padding_horizontal = 2131166346;
    public static final int mtrl_switch_thumb_elevation = 2131166347;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131166348;
    public static final int mtrl_textinput_box_corner_radius_small = 2131166349;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131166350;
    public static final int mtrl_textinput_box_stroke_width_default = 2131166351;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131166352;
    public static final int mtrl_textinput_counter_margin_start = 2131166353;
    public static final int mtrl_textinput_end_icon_margin_start = 2131166354;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131166355;
    public static final int mtrl_textinput_start_icon_margin_end = 2131166356;
    public static final int mtrl_toolbar_default_height = 2131166357;
    public static final int mtrl_tooltip_arrowSize = 2131166358;
    public static final int mtrl_tooltip_cornerSize = 2131166359;
    public static final int mtrl_tooltip_minHeight = 2131166360;
    public static final int mtrl_tooltip_minWidth = 2131166361;
    public static final int mtrl_tooltip_padding = 2131166362;
    public static final int mtrl_transition_shared_axis_slide_distance = 2131166363;
    /**
     * notification_-prefixed IDs carry on consecutively, 2131166364 to 2131166378. The next field,
     * pop_radius, skips 2131166379.
     */
    public static final int notification_action_icon_size = 2131166364;
    public static final int notification_action_text_size = 2131166365;
    public static final int notification_big_circle_margin = 2131166366;
    public static final int notification_content_margin_start = 2131166367;
    public static final int notification_large_icon_height = 2131166368;
    public static final int notification_large_icon_width = 2131166369;
    public static final int notification_main_column_padding_top = 2131166370;
    public static final int notification_media_narrow_margin = 2131166371;
    public static final int notification_right_icon_size = 2131166372;
    public static final int notification_right_side_padding_top = 2131166373;
    public static final int notification_small_icon_background_padding = 2131166374;
    public static final int notification_small_icon_size_as_large = 2131166375;
    public static final int notification_subtext_size = 2131166376;
    public static final int notification_top_pad = 2131166377;
    public static final int notification_top_pad_large_text = 2131166378;
    public static final int pop_radius = 2131166380;
    /**
     * progress_bar_height and progress_bar_radius are 2131166381 and 2131166382. radius10 then
     * starts at 2131166384, so 2131166383 has no field.
     */
    public static final int progress_bar_height = 2131166381;
    public static final int progress_bar_radius = 2131166382;
    /**
     * radius10 is 2131166384 and radius12 2131166385. radius45 jumps to 2131166387, skipping
     * 2131166386, and radius90 is 2131166388.
     */
    public static final int radius10 = 2131166384;
    public static final int radius12 = 2131166385;
    public static final int radius45 = 2131166387;
    public static final int radius90 = 2131166388;
    public static final int radius_item = 2131166389;
    /**
     * recommend_space_top sits at 2131166392, after radius_item (2131166389), which leaves
     * 2131166390 and 2131166391 unused. recommend_space_top_long is 2131166393.
     */
    public static final int recommend_space_top = 2131166392;
    public static final int recommend_space_top_long = 2131166393;
    /**
     * sp10 (2131166396) and sp11 (2131166397) follow recommend_space_top_long after a skip of two
     * values. The sp entries as a whole are not ordered by value, as the next lines show.
     */
    public static final int sp10 = 2131166396;
    public static final int sp11 = 2131166397;
    /**
     * sp12 and sp14 are 2131165606 and 2131165607, 790 below sp10. They fall between the Wheel
     * block and the abc_ block, so any code that treats all sp IDs as one range between sp10 and
     * sp8 would leave these out.
     */
    public static final int sp12 = 2131165606;
    public static final int sp14 = 2131165607;
    /**
     * sp16 is 2131166434, which falls between tooltip_horizontal_padding (2131166433) and
     * tooltip_margin (2131166435), not next to sp14.
     */
    public static final int sp16 = 2131166434;
    /**
     * sp18 is 2131166342, the value missing from the mtrl_ run above. sp20 (2131166398) then
     * resumes the climb from sp11.
     */
    public static final int sp18 = 2131166342;
    public static final int sp20 = 2131166398;
    public static final int sp24 = 2131166399;
    public static final int sp26 = 2131166400;
    public static final int sp30 = 2131166401;
    public static final int sp36 = 2131166402;
    public static final int sp38 = 2131166403;
    /**
     * sp20 through sp8 climb from 2131166398 to 2131166407 in steps of one. Their order is the
     * string order "sp20" < "sp24" < ... < "sp58" < "sp8", so sp8 gets the highest value of this
     * stretch.
     */
    public static final int sp40 = 2131166404;
    public static final int sp46 = 2131166405;
    public static final int sp58 = 2131166406;
    public static final int sp8 = 2131166407;
    /**
     * sp_14 (2131166408) sorts after sp8 because '_' has a higher character code than any digit.
     * It is a separate name from sp14 (2131165607), and the two IDs differ.
     */
    public static final int sp_14 = 2131166408;
    /**
     * space_feedback_grid and spacing_normal take 2131166409 and 2131166410.
     * subtitle_corner_radius then skips to 2131166413, leaving 2131166411 and 2131166412 without a
     * field.
     */
    public static final int space_feedback_grid = 2131166409;
    public static final int spacing_normal = 2131166410;
    public static final int subtitle_corner_radius = 2131166413;
    public static final int subtitle_outline_width = 2131166414;
    public static final int subtitle_shadow_offset = 2131166415;
    public static final int subtitle_shadow_radius = 2131166416;
    /**
     * test_-prefixed entries take 2131166418 through 2131166429, one past the unused 2131166417
     * after subtitle_shadow_radius. They are ordinary public constants and can be read from any
     * code, like every other field here.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 2131166418;
    public static final int test_navigation_bar_active_item_max_width = 2131166419;
    public static final int test_navigation_bar_active_item_min_width = 2131166420;
    public static final int test_navigation_bar_active_text_size = 2131166421;
    public static final int test_navigation_bar_elevation = 2131166422;
    public static final int test_navigation_bar_height = 2131166423;
    public static final int test_navigation_bar_icon_size = 2131166424;
    public static final int test_navigation_bar_item_max_width = 2131166425;
    public static final int test_navigation_bar_item_min_width = 2131166426;
    public static final int test_navigation_bar_label_padding = 2131166427;
    public static final int test_navigation_bar_shadow_height = 2131166428;
    public static final int test_navigation_bar_text_size = 2131166429;
    public static final int text_margin = 2131166430;
    public static final int title_bar_iv_width = 2131166431;
    /**
     * tooltip_corner_radius and tooltip_horizontal_padding are 2131166432 and 2131166433. The
     * value after them goes to sp16, so tooltip_margin lands on 2131166435.
     */
    public static final int tooltip_corner_radius = 2131166432;
    public static final int tooltip_horizontal_padding = 2131166433;
    public static final int tooltip_margin = 2131166435;
    public static final int tooltip_precise_anchor_extra_offset = 2131166436;
    public static final int tooltip_precise_anchor_threshold = 2131166437;
    public static final int tooltip_vertical_padding = 2131166438;
    public static final int tooltip_y_offset_non_touch = 2131166439;
    public static final int tooltip_y_offset_touch = 2131166440;
    /**
     * tt_video_ entries occupy 2131166441 to 2131166444. The value_ block then starts at
     * 2131166447, skipping 2131166445 and 2131166446.
     */
    public static final int tt_video_container_maxheight = 2131166441;
    public static final int tt_video_container_minheight = 2131166442;
    public static final int tt_video_cover_padding_horizon = 2131166443;
    public static final int tt_video_cover_padding_vertical = 2131166444;
    /**
     * The value_ names are listed in string order, not by the number in the name. value_100_dp
     * precedes value_10_dp because after "value_10", '0' (code 48) sorts below '_' (code 95).
     * Values are not in name order either: value_0_dp is 2131166447 and value_100_dp 2131166448,
     * but value_10_dp is 2131165637.
     */
    public static final int value_0_dp = 2131166447;
    public static final int value_100_dp = 2131166448;
    /**
     * value_101_dp is 2131166450, not 2131166449, because value_24_dp holds 2131166449. Adding one
     * to value_100_dp therefore gives value_24_dp's ID.
     */
    public static final int value_101_dp = 2131166450;
    /**
     * value_10_dp and value_12_dp are 2131165637 and 2131165638, below the abc_ block. Like sp12
     * and sp14, they sit well away from the other value_ IDs, which mostly fall between 2131166447
     * and 2131166512.
     */
    public static final int value_10_dp = 2131165637;
    public static final int value_120_dp = 2131166451;
    public static final int value_12_dp = 2131165638;
    /**
     * value_13_dp is 2131166453. 2131166452 is held by no field, and value_14_dp is not next in
     * value: it is 2131166469, placed between value_30_dp and value_320_dp.
     */
    public static final int value_13_dp = 2131166453;
    public static final int value_14_dp = 2131166469;
    public static final int value_150_dp = 2131166454;
    public static final int value_15_dp = 2131166455;
    /**
     * value_16_dp (2131166472), value_18_dp (2131166475) and value_20_dp (2131166478) are
     * interleaved among the higher value_ IDs rather than coming after value_15_dp (2131166455).
     */
    public static final int value_16_dp = 2131166472;
    public static final int value_17_dp = 2131166456;
    public static final int value_180_dp = 2131166457;
    public static final int value_18_dp = 2131166475;
    public static final int value_1_dp = 2131166458;
    public static final int value_200_dp = 2131166459;
    public static final int value_20_dp = 2131166478;
    public static final int value_21_dp = 2131166460;
    public static final int value_220_dp = 2131166461;
    public static final int value_22_dp = 2131166462;
    /**
     * value_24_dp holds 2131166449, tucked between value_100_dp and value_101_dp. value_26_dp
     * (2131166484) sits likewise between value_48_dp and value_55_dp.
     */
    public static final int value_24_dp = 2131166449;
    public static final int value_25_dp = 2131166463;
    public static final int value_26_dp = 2131166484;
    public static final int value_280_dp = 2131166464;
    public static final int value_28_dp = 2131166465;
    public static final int value_2_dp = 2131166466;
    public static final int value_300_dp = 2131166467;
    public static final int value_30_dp = 2131166468;
    public static final int value_320_dp = 2131166470;
    /**
     * value_32_dp is 2131166491, between value_6_dp (2131166490) and value_70_dp (2131166492). It
     * is not next to value_30_dp (2131166468).
     */
    public static final int value_32_dp = 2131166491;
    public static final int value_34_dp = 2131166471;
    public static final int value_350_dp = 2131166473;
    public static final int value_35_dp = 2131166474;
    public static final int value_36_dp = 2131166476;
    /**
     * value_3_dp is 2131166479, after value_20_dp's 2131166478. value_40_dp and value_44_dp then
     * take 2131166480 and 2131166482, skipping 2131166481.
     */
    public static final int value_3_dp = 2131166479;
    public static final int value_40_dp = 2131166480;
    public static final int value_44_dp = 2131166482;
    public static final int value_48_dp = 2131166483;
    /**
     * value_4_dp is 2131166500 and value_50_dp 2131166501. Both are above value_9_dp (2131166496)
     * and the two width_ fields, with 2131166499 unused.
     */
    public static final int value_4_dp = 2131166500;
    public static final int value_50_dp = 2131166501;
    public static final int value_55_dp = 2131166485;
    public static final int value_58_dp = 2131166486;
    public static final int value_5_dp = 2131166487;
    public static final int value_60_dp = 2131166488;
    public static final int value_65_dp = 2131166489;
    public static final int value_6_dp = 2131166490;
    public static final int value_70_dp = 2131166492;
    public static final int value_78_dp = 2131166493;
    public static final int value_7_dp = 2131166494;
    public static final int value_80_dp = 2131166495;
    /**
     * value_8_dp is 2131166512, the highest number in this class. It is 16 above value_4_dp's
     * 2131166500, and no field between them holds any value in 2131166502 to 2131166511.
     */
    public static final int value_8_dp = 2131166512;
    public static final int value_9_dp = 2131166496;
    public static final int width_guide_permission_float = 2131166497;
    /**
     * width_notification_status_icon is 2131165515, far below its neighbour
     * width_notification_status_progress_circle (2131166498). The two names share a prefix but are
     * 983 apart, so neither can be found from the other.
     */
    public static final int width_notification_status_icon = 2131165515;
    public static final int width_notification_status_progress_circle = 2131166498;

    /**
     * Takes no arguments and does nothing. Being private, it stops any other class from creating
     * an instance, so the constants are reached only through the class name, such as R$dimen.sp10.
     */
    private R$dimen() {
    }

}
