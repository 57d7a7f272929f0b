/*
 * Holds integer drawable resource IDs as named constants, so code can pass a drawable to Android
 * resource lookups by name instead of by a raw number. The class has no state and no behavior:
 * apart from the private constructor, every member is a static final int, so nothing needs to be
 * called or set up before the fields are read. The values rise strictly from the first entry to
 * the last, in the same order as the alphabetically sorted names, so every ID in the list is
 * distinct. Each field is a compile-time constant, so code that reads one gets the number copied
 * in when that code is compiled, and a value changed here reaches other classes only after they
 * are recompiled too.
 */
package com.jalvator.ads.adapter.max;

/**
 * Declared final with a private constructor so it can never be subclassed or instantiated; it
 * serves only as a namespace for the constants below. The dollar sign is a legal Java identifier
 * character and is part of the type name as written, so every reference must spell it R$drawable.
 */
public final class R$drawable {
	/**
	 * This is the lowest value in the list, and every later field is larger than the one above it,
	 * so a search for a value can stop once the numbers pass it. Each ID is an int constant
	 * expression, so it can appear in a switch case label, which a non-constant field could not.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f0800f1;
	public static final int abc_action_bar_item_background_material = 0x7f0800f2;
	public static final int abc_btn_borderless_material = 0x7f0800f3;
	public static final int abc_btn_check_material = 0x7f0800f4;
	public static final int abc_btn_check_material_anim = 0x7f0800f5;
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f0800f6;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f0800f7;
	public static final int abc_btn_colored_material = 0x7f0800f8;
	public static final int abc_btn_default_mtrl_shape = 0x7f0800f9;
	public static final int abc_btn_radio_material = 0x7f0800fa;
	public static final int abc_btn_radio_material_anim = 0x7f0800fb;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f0800fc;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f0800fd;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f0800fe;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f0800ff;
	public static final int abc_cab_background_internal_bg = 0x7f080100;
	public static final int abc_cab_background_top_material = 0x7f080101;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f080102;
	public static final int abc_control_background_material = 0x7f080103;
	public static final int abc_dialog_material_background = 0x7f080104;
	public static final int abc_edit_text_material = 0x7f080105;
	public static final int abc_ic_ab_back_material = 0x7f080106;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080107;
	public static final int abc_ic_clear_material = 0x7f080108;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080109;
	public static final int abc_ic_go_search_api_material = 0x7f08010a;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08010b;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08010c;
	public static final int abc_ic_menu_overflow_material = 0x7f08010d;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08010e;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08010f;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080110;
	public static final int abc_ic_search_api_material = 0x7f080111;
	public static final int abc_ic_voice_search_api_material = 0x7f080112;
	public static final int abc_item_background_holo_dark = 0x7f080113;
	public static final int abc_item_background_holo_light = 0x7f080114;
	public static final int abc_list_divider_material = 0x7f080115;
	public static final int abc_list_divider_mtrl_alpha = 0x7f080116;
	public static final int abc_list_focused_holo = 0x7f080117;
	public static final int abc_list_longpressed_holo = 0x7f080118;
	public static final int abc_list_pressed_holo_dark = 0x7f080119;
	public static final int abc_list_pressed_holo_light = 0x7f08011a;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f08011b;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f08011c;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f08011d;
	public static final int abc_list_selector_disabled_holo_light = 0x7f08011e;
	public static final int abc_list_selector_holo_dark = 0x7f08011f;
	public static final int abc_list_selector_holo_light = 0x7f080120;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080121;
	public static final int abc_popup_background_mtrl_mult = 0x7f080122;
	public static final int abc_ratingbar_indicator_material = 0x7f080123;
	public static final int abc_ratingbar_material = 0x7f080124;
	public static final int abc_ratingbar_small_material = 0x7f080125;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080126;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080127;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080128;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080129;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f08012a;
	public static final int abc_seekbar_thumb_material = 0x7f08012b;
	public static final int abc_seekbar_tick_mark_material = 0x7f08012c;
	public static final int abc_seekbar_track_material = 0x7f08012d;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f08012e;
	public static final int abc_spinner_textfield_background_material = 0x7f08012f;
	/**
	 * The values jump here from 0x7f08012f to 0x7f080132, skipping two numbers that no field in
	 * this class uses. Code must not assume that neighbouring names have consecutive IDs, and must
	 * not derive one ID by adding an offset to another.
	 */
	public static final int abc_switch_thumb_material = 0x7f080132;
	public static final int abc_switch_track_mtrl_alpha = 0x7f080133;
	public static final int abc_tab_indicator_material = 0x7f080134;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f080135;
	public static final int abc_text_cursor_material = 0x7f080136;
	/**
	 * Another gap: the previous entry ends at 0x7f080136 and this one starts at 0x7f08013a, so the
	 * three values in between have no name here.
	 */
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f08013a;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f08013b;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08013c;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08013d;
	public static final int abc_textfield_search_material = 0x7f08013e;
	public static final int abc_vector_test = 0x7f08013f;
	public static final int admob_close_button_black_circle_white_cross = 0x7f080140;
	public static final int admob_close_button_white_circle_black_cross = 0x7f080141;
	/**
	 * Starts a block of media-control icons named for play, pause, seek, repeat, shuffle and
	 * fullscreen states. It begins at 0x7f080145, four values past the previous entry at
	 * 0x7f080141.
	 */
	public static final int al_exo_controls_fastforward = 0x7f080145;
	public static final int al_exo_controls_fullscreen_enter = 0x7f080146;
	public static final int al_exo_controls_fullscreen_exit = 0x7f080147;
	public static final int al_exo_controls_next = 0x7f080148;
	public static final int al_exo_controls_pause = 0x7f080149;
	public static final int al_exo_controls_play = 0x7f08014a;
	/**
	 * 0x7f08014b is skipped between the play and previous icons, so this block is not contiguous
	 * even though its names run in order.
	 */
	public static final int al_exo_controls_previous = 0x7f08014c;
	public static final int al_exo_controls_repeat_all = 0x7f08014d;
	public static final int al_exo_controls_repeat_off = 0x7f08014e;
	public static final int al_exo_controls_repeat_one = 0x7f08014f;
	public static final int al_exo_controls_rewind = 0x7f080150;
	public static final int al_exo_controls_shuffle_off = 0x7f080151;
	public static final int al_exo_controls_shuffle_on = 0x7f080152;
	public static final int al_exo_controls_vr = 0x7f080153;
	/**
	 * This set, named for notification use, repeats several control actions from the block above
	 * under different IDs. They are separate resources, and one cannot stand in for the other by
	 * ID.
	 */
	public static final int al_exo_notification_fastforward = 0x7f080154;
	public static final int al_exo_notification_next = 0x7f080155;
	public static final int al_exo_notification_pause = 0x7f080156;
	public static final int al_exo_notification_play = 0x7f080157;
	public static final int al_exo_notification_previous = 0x7f080158;
	public static final int al_exo_notification_rewind = 0x7f080159;
	public static final int al_exo_notification_small_icon = 0x7f08015a;
	public static final int al_exo_notification_stop = 0x7f08015b;
	public static final int al_exo_styled_controls_audiotrack = 0x7f08015c;
	public static final int al_exo_styled_controls_check = 0x7f08015d;
	public static final int al_exo_styled_controls_fastforward = 0x7f08015e;
	public static final int al_exo_styled_controls_fullscreen_enter = 0x7f08015f;
	public static final int al_exo_styled_controls_fullscreen_exit = 0x7f080160;
	public static final int al_exo_styled_controls_next = 0x7f080161;
	public static final int al_exo_styled_controls_overflow_hide = 0x7f080162;
	public static final int al_exo_styled_controls_overflow_show = 0x7f080163;
	public static final int al_exo_styled_controls_pause = 0x7f080164;
	public static final int al_exo_styled_controls_play = 0x7f080165;
	public static final int al_exo_styled_controls_previous = 0x7f080166;
	public static final int al_exo_styled_controls_repeat_all = 0x7f080167;
	public static final int al_exo_styled_controls_repeat_off = 0x7f080168;
	/**
	 * Gap: repeat_off is 0x7f080168 and repeat_one is 0x7f08016a, leaving 0x7f080169 without a
	 * name here.
	 */
	public static final int al_exo_styled_controls_repeat_one = 0x7f08016a;
	public static final int al_exo_styled_controls_rewind = 0x7f08016b;
	public static final int al_exo_styled_controls_settings = 0x7f08016c;
	public static final int al_exo_styled_controls_shuffle_off = 0x7f08016d;
	public static final int al_exo_styled_controls_shuffle_on = 0x7f08016e;
	public static final int al_exo_styled_controls_speed = 0x7f08016f;
	public static final int al_exo_styled_controls_subtitle_off = 0x7f080170;
	public static final int al_exo_styled_controls_subtitle_on = 0x7f080171;
	public static final int al_exo_styled_controls_vr = 0x7f080172;
	/**
	 * Entries from here to 0x7f0801cd share one name prefix and hold consecutive values, except at
	 * the gaps noted below. The first four are named for a consent screen's switch, button and
	 * background shapes.
	 */
	public static final int applovin_consent_flow_gdpr_flow_switch_thumb = 0x7f080173;
	public static final int applovin_consent_flow_gdpr_flow_switch_track = 0x7f080174;
	public static final int applovin_consent_flow_gdpr_positive_button_background = 0x7f080175;
	public static final int applovin_consent_flow_gdpr_rounded_background = 0x7f080176;
	public static final int applovin_creative_debugger_report_ad_rounded_button = 0x7f080177;
	public static final int applovin_exo_edit_mode_logo = 0x7f080178;
	/**
	 * 0x7f080179 is skipped between the edit-mode logo and the first ic_ icon.
	 */
	public static final int applovin_exo_ic_audiotrack = 0x7f08017a;
	public static final int applovin_exo_ic_check = 0x7f08017b;
	public static final int applovin_exo_ic_chevron_left = 0x7f08017c;
	public static final int applovin_exo_ic_chevron_right = 0x7f08017d;
	public static final int applovin_exo_ic_default_album_image = 0x7f08017e;
	public static final int applovin_exo_ic_forward = 0x7f08017f;
	public static final int applovin_exo_ic_fullscreen_enter = 0x7f080180;
	public static final int applovin_exo_ic_fullscreen_exit = 0x7f080181;
	public static final int applovin_exo_ic_pause_circle_filled = 0x7f080182;
	public static final int applovin_exo_ic_play_circle_filled = 0x7f080183;
	public static final int applovin_exo_ic_rewind = 0x7f080184;
	public static final int applovin_exo_ic_settings = 0x7f080185;
	public static final int applovin_exo_ic_skip_next = 0x7f080186;
	public static final int applovin_exo_ic_skip_previous = 0x7f080187;
	public static final int applovin_exo_ic_speed = 0x7f080188;
	public static final int applovin_exo_ic_subtitle_off = 0x7f080189;
	public static final int applovin_exo_ic_subtitle_on = 0x7f08018a;
	public static final int applovin_exo_icon_circular_play = 0x7f08018b;
	public static final int applovin_exo_icon_fastforward = 0x7f08018c;
	public static final int applovin_exo_icon_fullscreen_enter = 0x7f08018d;
	/**
	 * 0x7f08018e is skipped between the two fullscreen icons, so enter and exit do not hold
	 * adjacent values.
	 */
	public static final int applovin_exo_icon_fullscreen_exit = 0x7f08018f;
	public static final int applovin_exo_icon_next = 0x7f080190;
	public static final int applovin_exo_icon_pause = 0x7f080191;
	public static final int applovin_exo_icon_play = 0x7f080192;
	public static final int applovin_exo_icon_previous = 0x7f080193;
	public static final int applovin_exo_icon_repeat_all = 0x7f080194;
	public static final int applovin_exo_icon_repeat_off = 0x7f080195;
	public static final int applovin_exo_icon_repeat_one = 0x7f080196;
	public static final int applovin_exo_icon_rewind = 0x7f080197;
	public static final int applovin_exo_icon_shuffle_off = 0x7f080198;
	public static final int applovin_exo_icon_shuffle_on = 0x7f080199;
	public static final int applovin_exo_icon_stop = 0x7f08019a;
	public static final int applovin_exo_icon_vr = 0x7f08019b;
	public static final int applovin_exo_rounded_rectangle = 0x7f08019c;
	public static final int applovin_ic_baseline_add_circle_outline = 0x7f08019d;
	public static final int applovin_ic_check_mark_bordered = 0x7f08019e;
	public static final int applovin_ic_check_mark_borderless = 0x7f08019f;
	public static final int applovin_ic_disclosure_arrow = 0x7f0801a0;
	/**
	 * Start of the ic_mediation_ icons, one per name from 0x7f0801a1 upward. The placeholder entry
	 * at 0x7f0801b7 sits in its alphabetical position among them rather than at the end.
	 */
	public static final int applovin_ic_mediation_adcolony = 0x7f0801a1;
	public static final int applovin_ic_mediation_admob = 0x7f0801a2;
	public static final int applovin_ic_mediation_amazon_marketplace = 0x7f0801a3;
	public static final int applovin_ic_mediation_applovin = 0x7f0801a4;
	public static final int applovin_ic_mediation_bidmachine = 0x7f0801a5;
	public static final int applovin_ic_mediation_chartboost = 0x7f0801a6;
	public static final int applovin_ic_mediation_criteo = 0x7f0801a7;
	public static final int applovin_ic_mediation_facebook = 0x7f0801a8;
	public static final int applovin_ic_mediation_fyber = 0x7f0801a9;
	public static final int applovin_ic_mediation_google_ad_manager = 0x7f0801aa;
	public static final int applovin_ic_mediation_hyprmx = 0x7f0801ab;
	public static final int applovin_ic_mediation_inmobi = 0x7f0801ac;
	/**
	 * 0x7f0801ad is skipped just before this entry.
	 */
	public static final int applovin_ic_mediation_ironsource = 0x7f0801ae;
	public static final int applovin_ic_mediation_line = 0x7f0801af;
	public static final int applovin_ic_mediation_maio = 0x7f0801b0;
	public static final int applovin_ic_mediation_mintegral = 0x7f0801b1;
	public static final int applovin_ic_mediation_mobilefuse = 0x7f0801b2;
	public static final int applovin_ic_mediation_mytarget = 0x7f0801b3;
	public static final int applovin_ic_mediation_nend = 0x7f0801b4;
	public static final int applovin_ic_mediation_ogury_presage = 0x7f0801b5;
	public static final int applovin_ic_mediation_pangle = 0x7f0801b6;
	public static final int applovin_ic_mediation_placeholder = 0x7f0801b7;
	public static final int applovin_ic_mediation_smaato = 0x7f0801b8;
	public static final int applovin_ic_mediation_tapjoy = 0x7f0801b9;
	public static final int applovin_ic_mediation_tiktok = 0x7f0801ba;
	public static final int applovin_ic_mediation_unity = 0x7f0801bb;
	public static final int applovin_ic_mediation_verve = 0x7f0801bc;
	public static final int applovin_ic_mediation_vungle = 0x7f0801bd;
	public static final int applovin_ic_mediation_yandex = 0x7f0801be;
	public static final int applovin_ic_mute_to_unmute = 0x7f0801bf;
	public static final int applovin_ic_pause_icon = 0x7f0801c0;
	public static final int applovin_ic_play_icon = 0x7f0801c1;
	public static final int applovin_ic_privacy_icon = 0x7f0801c2;
	public static final int applovin_ic_privacy_icon_layered_list = 0x7f0801c3;
	public static final int applovin_ic_replay_icon = 0x7f0801c4;
	public static final int applovin_ic_share = 0x7f0801c5;
	public static final int applovin_ic_unmute_to_mute = 0x7f0801c6;
	public static final int applovin_ic_warning = 0x7f0801c7;
	public static final int applovin_ic_warning_outline = 0x7f0801c8;
	public static final int applovin_ic_white_small = 0x7f0801c9;
	public static final int applovin_ic_x_mark = 0x7f0801ca;
	public static final int applovin_rounded_black_background = 0x7f0801cb;
	public static final int applovin_rounded_button = 0x7f0801cc;
	public static final int applovin_rounded_text_view_border = 0x7f0801cd;
	/**
	 * A large jump from 0x7f0801cd to 0x7f080249; no field of this class uses the values in
	 * between.
	 */
	public static final int bg_c3_r6 = 0x7f080249;
	public static final int bg_da_bar_shade = 0x7f08026b;
	/**
	 * Checkbox and radio drawables come in pairs: a still state, then an animation leaving that
	 * state at the next value. For example, checked is 0x7f080324 and checked_to_unchecked is
	 * 0x7f080325, and the radio entries follow the same pattern from 0x7f080337.
	 */
	public static final int btn_checkbox_checked_mtrl = 0x7f080324;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080325;
	public static final int btn_checkbox_unchecked_mtrl = 0x7f080326;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080327;
	public static final int btn_radio_off_mtrl = 0x7f080337;
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080338;
	public static final int btn_radio_on_mtrl = 0x7f080339;
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08033a;
	public static final int close_bg = 0x7f080345;
	/**
	 * Sign-in button drawables in icon and text forms, each with dark and light variants in
	 * focused, normal and normal_background states. Each form also has one disabled entry shared
	 * by dark and light, so each form has nine IDs.
	 */
	public static final int common_full_open_on_phone = 0x7f080347;
	public static final int common_google_signin_btn_icon_dark = 0x7f080348;
	public static final int common_google_signin_btn_icon_dark_focused = 0x7f080349;
	public static final int common_google_signin_btn_icon_dark_normal = 0x7f08034a;
	public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f08034b;
	public static final int common_google_signin_btn_icon_disabled = 0x7f08034c;
	public static final int common_google_signin_btn_icon_light = 0x7f08034d;
	public static final int common_google_signin_btn_icon_light_focused = 0x7f08034e;
	public static final int common_google_signin_btn_icon_light_normal = 0x7f08034f;
	public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080350;
	public static final int common_google_signin_btn_text_dark = 0x7f080351;
	public static final int common_google_signin_btn_text_dark_focused = 0x7f080352;
	public static final int common_google_signin_btn_text_dark_normal = 0x7f080353;
	public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080354;
	public static final int common_google_signin_btn_text_disabled = 0x7f080355;
	public static final int common_google_signin_btn_text_light = 0x7f080356;
	public static final int common_google_signin_btn_text_light_focused = 0x7f080357;
	public static final int common_google_signin_btn_text_light_normal = 0x7f080358;
	public static final int common_google_signin_btn_text_light_normal_background = 0x7f080359;
	/**
	 * A single entry at 0x7f08035a, the value right after the last sign-in text drawable.
	 */
	public static final int countdown = 0x7f08035a;
	/**
	 * Three gnt_ shapes and two drawables with an 18 suffix occupy 0x7f080386 through 0x7f08038a
	 * without gaps.
	 */
	public static final int gnt_bg_native_blue_r6 = 0x7f080386;
	public static final int gnt_bg_native_da_bar_shade = 0x7f080387;
	public static final int gnt_rounded_corners_shape = 0x7f080388;
	public static final int googleg_disabled_color_18 = 0x7f080389;
	public static final int googleg_standard_color_18 = 0x7f08038a;
	/**
	 * From here the values spread out widely, from 0x7f0803b5 to 0x7f0803fb and then to
	 * 0x7f0805f5, with no named entries in between.
	 */
	public static final int ic_ad_closed = 0x7f0803b5;
	public static final int ic_closed = 0x7f0803fb;
	public static final int muted = 0x7f0805f5;
	/**
	 * Notification backgrounds run consecutively from 0x7f0805f9 to 0x7f080604. Several names pair
	 * a base with low, normal and pressed variants, and each variant is a separate resource with
	 * its own ID.
	 */
	public static final int notification_action_background = 0x7f0805f9;
	public static final int notification_bg = 0x7f0805fa;
	public static final int notification_bg_low = 0x7f0805fb;
	public static final int notification_bg_low_normal = 0x7f0805fc;
	public static final int notification_bg_low_pressed = 0x7f0805fd;
	public static final int notification_bg_normal = 0x7f0805fe;
	public static final int notification_bg_normal_pressed = 0x7f0805ff;
	public static final int notification_icon_background = 0x7f080600;
	public static final int notification_template_icon_bg = 0x7f080601;
	public static final int notification_template_icon_low_bg = 0x7f080602;
	public static final int notification_tile_bg = 0x7f080603;
	public static final int notify_panel_notification_icon_bg = 0x7f080604;
	public static final int speak = 0x7f08066b;
	/**
	 * The two tooltip frames differ only in their theme suffix and hold adjacent values.
	 */
	public static final int tooltip_frame_dark = 0x7f0806fa;
	public static final int tooltip_frame_light = 0x7f0806fb;
	/**
	 * Highest value in the class. Any field added after it keeps the ascending order only if its
	 * value is larger.
	 */
	public static final int view_top_icon = 0x7f0807be;

	/**
	 * Private and empty, so code outside the class cannot create instances, which would hold no
	 * data anyway since every field is static.
	 */
	private R$drawable() {}
}
