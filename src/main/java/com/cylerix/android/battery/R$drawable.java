/*
 * Maps drawable names to fixed int IDs that share the high bytes 0x7f08, for Android code to pass
 * wherever the platform takes a drawable resource ID. Most fields are compile-time constants, so
 * javac copies their values into each class that reads them, and a changed value reaches a caller
 * only when that caller is recompiled. Sixteen fields are instead blank finals set by the static
 * initializer, so reading one forces this class to initialize first. Fields are listed in name
 * order, but their values often are not, so neighbouring names are not always neighbouring values.
 * The class holds no other state and is never instantiated.
 */
package com.cylerix.android.battery;

/**
 * Final, with only a private constructor, so members are reached only statically, as
 * R$drawable.name; the dollar sign is part of the class name here, and Java source that refers to
 * this class must spell it that way.
 */
public final class R$drawable {
  /**
   * This is the first of 79 abc_ entries, and in name order they run one apart, from 0x7f0800f1 to
   * abc_vector_test at 0x7f08013f. Within that run only, the distance between two IDs equals the
   * distance between their names in this listing.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f0800f1;

  public static final int abc_action_bar_item_background_material = 0x7f0800f2;

  public static final int abc_btn_borderless_material = 0x7f0800f3;

  public static final int abc_btn_check_material = 0x7f0800f4;

  /**
   * The _anim variant sits one above its static twin (0x7f0800f5 against 0x7f0800f4), only because
   * the names sort next to each other; nothing in the code ties the two values together.
   */
  public static final int abc_btn_check_material_anim = 0x7f0800f5;

  /**
   * The frames _000 and _015 are 0x7f0800f6 and 0x7f0800f7, one apart, so the numbers inside the
   * name do not give the distance between IDs.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f0800f6;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f0800f7;

  public static final int abc_btn_colored_material = 0x7f0800f8;

  public static final int abc_btn_default_mtrl_shape = 0x7f0800f9;

  public static final int abc_btn_radio_material = 0x7f0800fa;

  public static final int abc_btn_radio_material_anim = 0x7f0800fb;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f0800fc;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f0800fd;

  /**
   * Suffix 00001 holds 0x7f0800fe and suffix 00012 holds 0x7f0800ff; again one apart although the
   * suffixes differ by eleven, so a frame number in the name cannot be added to an ID.
   */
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

  public static final int abc_star_black_48dp = 0x7f080130;

  public static final int abc_star_half_black_48dp = 0x7f080131;

  public static final int abc_switch_thumb_material = 0x7f080132;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080133;

  public static final int abc_tab_indicator_material = 0x7f080134;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080135;

  public static final int abc_text_cursor_material = 0x7f080136;

  public static final int abc_text_select_handle_left_mtrl = 0x7f080137;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f080138;

  public static final int abc_text_select_handle_right_mtrl = 0x7f080139;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08013a;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f08013b;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08013c;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08013d;

  public static final int abc_textfield_search_material = 0x7f08013e;

  /**
   * This ends the contiguous abc_ run at 0x7f08013f; the next value upward, 0x7f080140, belongs to
   * the first admob_ name two fields below, not to ad_closed.
   */
  public static final int abc_vector_test = 0x7f08013f;

  /**
   * At 0x7f0800d5 this value lies below every abc_ value even though the name sorts after them, so
   * a range test from abc_ab_share_pack_mtrl_alpha to abc_vector_test does not cover it.
   * ic_ad_closed is a separate field with a separate value.
   */
  public static final int ad_closed = 0x7f0800d5;

  /**
   * The two admob_ close buttons hold 0x7f080140 and 0x7f080141, the cross-colour variants
   * differing by one only because their names sort together.
   */
  public static final int admob_close_button_black_circle_white_cross = 0x7f080140;

  public static final int admob_close_button_white_circle_black_cross = 0x7f080141;

  /**
   * adopt is 0x7f080143, two above the white-circle button at 0x7f080141, so this group has a
   * skipped value at 0x7f080142 that no neighbour holds.
   */
  public static final int adopt = 0x7f080143;

  public static final int adopt1 = 0x7f080144;

  /**
   * The al_exo_ controls group starts at 0x7f080145 and climbs one per name until play, then skips
   * a value.
   */
  public static final int al_exo_controls_fastforward = 0x7f080145;

  public static final int al_exo_controls_fullscreen_enter = 0x7f080146;

  public static final int al_exo_controls_fullscreen_exit = 0x7f080147;

  public static final int al_exo_controls_next = 0x7f080148;

  public static final int al_exo_controls_pause = 0x7f080149;

  public static final int al_exo_controls_play = 0x7f08014a;

  /**
   * previous is 0x7f08014c while play is 0x7f08014a, a step of two, so stepping from one player
   * control to the next by adding one fails at this point.
   */
  public static final int al_exo_controls_previous = 0x7f08014c;

  public static final int al_exo_controls_repeat_all = 0x7f08014d;

  public static final int al_exo_controls_repeat_off = 0x7f08014e;

  public static final int al_exo_controls_repeat_one = 0x7f08014f;

  public static final int al_exo_controls_rewind = 0x7f080150;

  public static final int al_exo_controls_shuffle_off = 0x7f080151;

  public static final int al_exo_controls_shuffle_on = 0x7f080152;

  /**
   * The eight al_exo_notification_ names, fastforward through stop, hold 0x7f080154 to 0x7f08015b
   * one apart in name order.
   */
  public static final int al_exo_controls_vr = 0x7f080153;

  public static final int al_exo_notification_fastforward = 0x7f080154;

  public static final int al_exo_notification_next = 0x7f080155;

  public static final int al_exo_notification_pause = 0x7f080156;

  public static final int al_exo_notification_play = 0x7f080157;

  public static final int al_exo_notification_previous = 0x7f080158;

  public static final int al_exo_notification_rewind = 0x7f080159;

  public static final int al_exo_notification_small_icon = 0x7f08015a;

  public static final int al_exo_notification_stop = 0x7f08015b;

  /**
   * The al_exo_styled_controls_ group begins at 0x7f08015c, directly after the notification icons,
   * and keeps one-apart values until repeat_one.
   */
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
   * repeat_one is 0x7f08016a, two above repeat_off at 0x7f080168; the value between them,
   * 0x7f080169, is held by bg_button_blue_clean much further down.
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
   * The applovin_ names begin at 0x7f080173, one above al_exo_styled_controls_vr at 0x7f080172, so
   * these two groups touch in value as well as in name.
   */
  public static final int applovin_consent_flow_gdpr_flow_switch_thumb = 0x7f080173;

  public static final int applovin_consent_flow_gdpr_flow_switch_track = 0x7f080174;

  public static final int applovin_consent_flow_gdpr_positive_button_background = 0x7f080175;

  public static final int applovin_consent_flow_gdpr_rounded_background = 0x7f080176;

  public static final int applovin_creative_debugger_report_ad_rounded_button = 0x7f080177;

  public static final int applovin_exo_edit_mode_logo = 0x7f080178;

  /**
   * audiotrack is 0x7f08017a, two above edit_mode_logo at 0x7f080178, so the applovin_exo_ icons
   * do not start one after the logo.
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
   * fullscreen_exit is 0x7f08018f while fullscreen_enter is 0x7f08018d, so the enter/exit pair is
   * two apart here, unlike the al_exo_ and al_exo_styled_ pairs, which are one apart.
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
   * The applovin_ic_mediation_ icons run from 0x7f0801a1 for adcolony to 0x7f0801be for yandex,
   * one apart in name order except for one skip, described at ironsource.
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
   * ironsource is 0x7f0801ae and inmobi above it is 0x7f0801ac, so the single gap in the mediation
   * icons lies here; every icon after this one sits one further from adcolony than its place in
   * the list suggests.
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

  /**
   * placeholder sits in name order among the named networks, at 0x7f0801b7, so the value alone
   * does not separate it from a real network icon.
   */
  public static final int applovin_ic_mediation_placeholder = 0x7f0801b7;

  public static final int applovin_ic_mediation_smaato = 0x7f0801b8;

  public static final int applovin_ic_mediation_tapjoy = 0x7f0801b9;

  public static final int applovin_ic_mediation_tiktok = 0x7f0801ba;

  public static final int applovin_ic_mediation_unity = 0x7f0801bb;

  public static final int applovin_ic_mediation_verve = 0x7f0801bc;

  public static final int applovin_ic_mediation_vungle = 0x7f0801bd;

  public static final int applovin_ic_mediation_yandex = 0x7f0801be;

  /**
   * mute_to_unmute (0x7f0801bf) and unmute_to_mute (0x7f0801c6) are seven apart, because other
   * names sort between them; the pair shares no fixed offset.
   */
  public static final int applovin_ic_mute_to_unmute = 0x7f0801bf;

  public static final int applovin_ic_pause_icon = 0x7f0801c0;

  public static final int applovin_ic_play_icon = 0x7f0801c1;

  public static final int applovin_ic_privacy_icon = 0x7f0801c2;

  /**
   * The layered-list variant is one above the plain privacy icon, 0x7f0801c3 against 0x7f0801c2,
   * only because its name extends the other name.
   */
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
   * avd_hide_password is 0x7f0801d1, four above the last applovin_ value 0x7f0801cd, so the
   * applovin_ and avd_ groups do not touch.
   */
  public static final int avd_hide_password = 0x7f0801d1;

  public static final int avd_show_password = 0x7f0801d2;

  /**
   * b3_2_background (0x7f0801d3) is unrelated in value to bg_b3 (0x7f080209) and its variants; the
   * shared b3 in both names carries no numeric link.
   */
  public static final int b3_2_background = 0x7f0801d3;

  /**
   * The three accelerate-detail IDs follow the alphabetical order high, low, middle: 0x7f0801e5,
   * 0x7f0801e6, 0x7f0801e7. Ordering by level, low to high, would need 0x7f0801e6, 0x7f0801e7,
   * 0x7f0801e5, so the values cannot be compared to rank levels.
   */
  public static final int bg_accelerate_detail_high = 0x7f0801e5;

  public static final int bg_accelerate_detail_low = 0x7f0801e6;

  public static final int bg_accelerate_detail_middle = 0x7f0801e7;

  /**
   * bg_ad_button is 0x7f0801ea, five above the accelerate group, so there are skipped values
   * inside the bg_ names as well.
   */
  public static final int bg_ad_button = 0x7f0801ea;

  public static final int bg_app_icon_more = 0x7f0801ee;

  public static final int bg_app_use_mid = 0x7f0801f0;

  /**
   * bg_b1 and its eight variants run 0x7f0801f4 to 0x7f0801fc one apart in name order; the _1
   * state variants come before the plain state variants because of that sort.
   */
  public static final int bg_b1 = 0x7f0801f4;

  public static final int bg_b1_1 = 0x7f0801f5;

  public static final int bg_b1_1_enable = 0x7f0801f6;

  public static final int bg_b1_1_normal = 0x7f0801f7;

  public static final int bg_b1_1_pressed = 0x7f0801f8;

  public static final int bg_b1_enable = 0x7f0801f9;

  public static final int bg_b1_normal = 0x7f0801fa;

  /**
   * noti sorts between normal and pressed, so bg_b1_pressed (0x7f0801fc) is two above bg_b1_normal
   * (0x7f0801fa), while bg_b1_1_pressed is only one above bg_b1_1_normal.
   */
  public static final int bg_b1_noti = 0x7f0801fb;

  public static final int bg_b1_pressed = 0x7f0801fc;

  /**
   * bg_b2 is 0x7f0801fe, skipping 0x7f0801fd after the bg_b1 group, and its ten names then run one
   * apart to bg_b2_pressed at 0x7f080208.
   */
  public static final int bg_b2 = 0x7f0801fe;

  public static final int bg_b2_1 = 0x7f0801ff;

  public static final int bg_b2_1_enable = 0x7f080200;

  public static final int bg_b2_1_normal = 0x7f080201;

  public static final int bg_b2_1_pressed = 0x7f080202;

  /**
   * The _white variants (0x7f080203 to 0x7f080205) sort between the plain _1 states and the plain
   * states, which pushes bg_b2_enable to 0x7f080206.
   */
  public static final int bg_b2_1_white = 0x7f080203;

  public static final int bg_b2_1_white_normal = 0x7f080204;

  public static final int bg_b2_1_white_pressed = 0x7f080205;

  public static final int bg_b2_enable = 0x7f080206;

  public static final int bg_b2_normal = 0x7f080207;

  public static final int bg_b2_pressed = 0x7f080208;

  /**
   * bg_b3 is 0x7f080209 and bg_b3_1 is 0x7f08020b, two apart, unlike bg_b1 and bg_b2 whose _1
   * variant is one above the base.
   */
  public static final int bg_b3 = 0x7f080209;

  public static final int bg_b3_1 = 0x7f08020b;

  public static final int bg_b3_1_enable = 0x7f08020c;

  public static final int bg_b3_1_normal = 0x7f08020d;

  public static final int bg_b3_1_pressed = 0x7f08020e;

  /**
   * bg_b3_enable is 0x7f080211, three above bg_b3_1_pressed at 0x7f08020e; the two values between,
   * 0x7f08020f and 0x7f080210, are held by bg_noti_16_radius and bg_noti_close further down.
   */
  public static final int bg_b3_enable = 0x7f080211;

  public static final int bg_b3_normal = 0x7f080212;

  public static final int bg_b3_pressed = 0x7f080213;

  /**
   * bg_b5_2 and bg_b5_3 are 0x7f080214 and 0x7f080215; there is no bg_b5 or bg_b5_1 field in this
   * class.
   */
  public static final int bg_b5_2 = 0x7f080214;

  public static final int bg_b5_3 = 0x7f080215;

  public static final int bg_big_native_ad = 0x7f080216;

  public static final int bg_btn_native_ad = 0x7f08021e;

  /**
   * bg_button_blue_clean is 0x7f080169, inside the al_exo_styled_controls_ range rather than near
   * the other bg_button_ values.
   */
  public static final int bg_button_blue_clean = 0x7f080169;

  /**
   * bg_button_clean (0x7f080078) and its three states (0x7f0800df to 0x7f0800e1) all lie below the
   * abc_ run; the base is not one below its enable state, so states cannot be found from it by
   * offset.
   */
  public static final int bg_button_clean = 0x7f080078;

  public static final int bg_button_clean_enable = 0x7f0800df;

  public static final int bg_button_clean_normal = 0x7f0800e0;

  public static final int bg_button_clean_pressed = 0x7f0800e1;

  /**
   * function_guide is 0x7f080232 and bg_button_old is 0x7f080235, three apart although they are
   * neighbours in this listing.
   */
  public static final int bg_button_function_guide = 0x7f080232;

  public static final int bg_button_old = 0x7f080235;

  public static final int bg_c1_16_radius = 0x7f08023e;

  public static final int bg_c2_15 = 0x7f080246;

  public static final int bg_c3_r6 = 0x7f080249;

  public static final int bg_c5_4_12dp = 0x7f08024d;

  public static final int bg_c7_2_4dp = 0x7f080253;

  /**
   * The card background and its _top variant are one apart, 0x7f080254 and 0x7f080255.
   */
  public static final int bg_card_c1_4dp = 0x7f080254;

  public static final int bg_card_c1_4dp_top = 0x7f080255;

  /**
   * bg_check_mark_anim_view is 0x7f08025b and bg_check_select_all is 0x7f08025d, two apart across
   * one skipped value.
   */
  public static final int bg_check_mark_anim_view = 0x7f08025b;

  public static final int bg_check_select_all = 0x7f08025d;

  /**
   * The common dialog set is 0x7f080264 for the base, 0x7f080265 for _bom and 0x7f080267 for _top;
   * _top is not one above _bom.
   */
  public static final int bg_common_dialog = 0x7f080264;

  public static final int bg_common_dialog_bom = 0x7f080265;

  public static final int bg_common_dialog_top = 0x7f080267;

  public static final int bg_da_bar_shade = 0x7f08026b;

  /**
   * bg_dialog and bg_dialog2 are consecutive, 0x7f08026d and 0x7f08026e, while bg_common_dialog
   * sits six lower.
   */
  public static final int bg_dialog = 0x7f08026d;

  public static final int bg_dialog2 = 0x7f08026e;

  public static final int bg_feature_card = 0x7f080272;

  /**
   * The two line-chart gradients are consecutive, 0x7f080281 for chart0 and 0x7f080282 for chart1,
   * so an index of 0 or 1 added to the first gives the right one; a third index would give
   * bg_gradient_transparent at 0x7f080283.
   */
  public static final int bg_gradient_line_chart0 = 0x7f080281;

  public static final int bg_gradient_line_chart1 = 0x7f080282;

  public static final int bg_gradient_transparent = 0x7f080283;

  public static final int bg_health_item = 0x7f080285;

  public static final int bg_health_progress = 0x7f080286;

  public static final int bg_loading_dialog = 0x7f08028e;

  /**
   * bg_no_ad and bg_no_ad_p are consecutive at 0x7f08029b and 0x7f08029c; selector_no_ad is a
   * separate value far above, at 0x7f080656.
   */
  public static final int bg_no_ad = 0x7f08029b;

  public static final int bg_no_ad_p = 0x7f08029c;

  /**
   * bg_noti_16_radius (0x7f08020f) and bg_noti_close (0x7f080210) fill the two values between
   * bg_b3_1_pressed and bg_b3_enable, not values near the other notification backgrounds.
   */
  public static final int bg_noti_16_radius = 0x7f08020f;

  public static final int bg_noti_close = 0x7f080210;

  public static final int bg_notification_item = 0x7f08029e;

  /**
   * The oval backgrounds are spread over 0x7f0802a0 to 0x7f0802b2 with gaps; three of the gaps
   * hold btn_b6_normal, btn_b6_select and btn_b6_unenable (0x7f0802a6 to 0x7f0802a8).
   */
  public static final int bg_oval_c3_12dp = 0x7f0802a0;

  public static final int bg_oval_c5 = 0x7f0802a2;

  public static final int bg_oval_c5_12dp = 0x7f0802a4;

  public static final int bg_oval_c5_6 = 0x7f0802a9;

  public static final int bg_oval_e4f1ff = 0x7f0802ad;

  public static final int bg_oval_t5 = 0x7f0802b2;

  public static final int bg_page = 0x7f0802b3;

  public static final int bg_page_12 = 0x7f0802b4;

  /**
   * bg_seekbar_low_power_set is 0x7f0802ca; the value one above, 0x7f0802cb, is
   * ic_battery_complete.
   */
  public static final int bg_seekbar_low_power_set = 0x7f0802ca;

  public static final int bg_solid_6 = 0x7f0802d3;

  public static final int bg_solid_new1 = 0x7f0802d4;

  public static final int bg_solid_new2 = 0x7f0802d5;

  public static final int bg_stroke_10 = 0x7f0802d6;

  public static final int bg_stroke_40 = 0x7f0802d7;

  public static final int bg_stroke_battery_main_3 = 0x7f0802d8;

  public static final int bg_time_picker = 0x7f0802dc;

  public static final int bg_toast = 0x7f0802dd;

  /**
   * The white backgrounds follow name order 12dp, 16dp, 4dp at 0x7f08030f, 0x7f080310, 0x7f080311,
   * so the size in the name does not rise with the value.
   */
  public static final int bg_white_12dp = 0x7f08030f;

  public static final int bg_white_16dp = 0x7f080310;

  public static final int bg_white_4dp = 0x7f080311;

  public static final int blankpage_3 = 0x7f080316;

  public static final int brvah_sample_footer_loading = 0x7f080317;

  public static final int brvah_sample_footer_loading_progress = 0x7f080318;

  /**
   * btn_b1_notification is 0x7f080227, well below btn_b1_update at 0x7f080319 on the next line.
   */
  public static final int btn_b1_notification = 0x7f080227;

  public static final int btn_b1_update = 0x7f080319;

  /**
   * btn_b2 through btn_b5 states run from 0x7f08031a to 0x7f080320 one apart; btn_b5_unenable then
   * jumps to 0x7f080322.
   */
  public static final int btn_b2_normal = 0x7f08031a;

  public static final int btn_b2_select = 0x7f08031b;

  public static final int btn_b2_unenable = 0x7f08031c;

  public static final int btn_b4_normal = 0x7f08031d;

  public static final int btn_b4_select = 0x7f08031e;

  public static final int btn_b5_normal = 0x7f08031f;

  public static final int btn_b5_select = 0x7f080320;

  /**
   * The skipped 0x7f080321 between btn_b5_select and this field is held by gradient_blue.
   */
  public static final int btn_b5_unenable = 0x7f080322;

  /**
   * The btn_b6 states (0x7f0802a6, 0x7f0802a7, 0x7f0802a8) sit among the oval backgrounds rather
   * than after the btn_b5 states, so b5 and b6 states are not a fixed distance apart.
   */
  public static final int btn_b6_normal = 0x7f0802a6;

  public static final int btn_b6_select = 0x7f0802a7;

  public static final int btn_b6_unenable = 0x7f0802a8;

  /**
   * The four animated checkbox IDs run 0x7f080324 to 0x7f080327, the static state before each
   * transition by name order.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080324;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080325;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080326;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080327;

  public static final int btn_dialog_minor_nocorner_selector = 0x7f080328;

  public static final int btn_dialog_minor_selector = 0x7f080329;

  public static final int btn_dialog_minor_vertical_selector = 0x7f08032a;

  public static final int btn_dialog_normal = 0x7f08032b;

  public static final int btn_dialog_primary_nocorner_selector = 0x7f08032c;

  public static final int btn_dialog_primary_selector = 0x7f08032d;

  public static final int btn_dialog_primary_vertical_selector = 0x7f08032e;

  public static final int btn_dialog_select = 0x7f08032f;

  public static final int btn_dialog_textcolor_selector = 0x7f080330;

  public static final int btn_green_b1_normal = 0x7f080333;

  /**
   * The radio button IDs mirror the checkbox group, 0x7f080337 to 0x7f08033a one apart.
   */
  public static final int btn_radio_off_mtrl = 0x7f080337;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080338;

  public static final int btn_radio_on_mtrl = 0x7f080339;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08033a;

  public static final int checkbox_list06 = 0x7f080341;

  /**
   * choose (0x7f080251), ic_choose (0x7f0803f0), ic_un_choose (0x7f0804e4) and unchoose
   * (0x7f08072d) are four unrelated values; no pair is linked by offset.
   */
  public static final int choose = 0x7f080251;

  public static final int clip_battery = 0x7f080344;

  public static final int close_bg = 0x7f080345;

  /**
   * The google sign-in set runs 0x7f080347 to 0x7f080359 one apart, each icon/text and dark/light
   * family listing its base before its _focused, _normal and _normal_background states.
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

  public static final int countdown = 0x7f08035a;

  /**
   * default_item_selector is 0x7f080290 while its _c11 variant is 0x7f08035f; the shared prefix
   * gives no numeric link.
   */
  public static final int default_item_selector = 0x7f080290;

  public static final int default_item_selector_c11 = 0x7f08035f;

  public static final int design_fab_background = 0x7f080360;

  public static final int design_ic_visibility = 0x7f080361;

  public static final int design_ic_visibility_off = 0x7f080362;

  public static final int design_password_eye = 0x7f080363;

  public static final int design_snackbar_background = 0x7f080364;

  /**
   * The thirteen dialog_ names from dialog_background to dialog_selector run one apart, 0x7f08036a
   * to 0x7f080376.
   */
  public static final int dialog_background = 0x7f08036a;

  public static final int dialog_cbtn_normal_bg = 0x7f08036b;

  public static final int dialog_cbtn_press_bg = 0x7f08036c;

  public static final int dialog_cbtn_selector = 0x7f08036d;

  public static final int dialog_lbtn_normal_bg = 0x7f08036e;

  public static final int dialog_lbtn_press_bg = 0x7f08036f;

  public static final int dialog_lbtn_selector = 0x7f080370;

  public static final int dialog_normal_bg = 0x7f080371;

  public static final int dialog_press_bg = 0x7f080372;

  public static final int dialog_rbtn_normal_bg = 0x7f080373;

  public static final int dialog_rbtn_press_bg = 0x7f080374;

  public static final int dialog_rbtn_selector = 0x7f080375;

  public static final int dialog_selector = 0x7f080376;

  public static final int empty_folder = 0x7f080378;

  public static final int gnt_bg_native_blue_r6 = 0x7f080386;

  public static final int gnt_bg_native_da_bar_shade = 0x7f080387;

  public static final int gnt_rounded_corners_shape = 0x7f080388;

  public static final int googleg_disabled_color_18 = 0x7f080389;

  public static final int googleg_standard_color_18 = 0x7f08038a;

  /**
   * gradient_blue (0x7f080321) lies among the button values, while the three hex-named gradients
   * that follow run 0x7f08038e to 0x7f080390.
   */
  public static final int gradient_blue = 0x7f080321;

  public static final int gradient_d5e6fc_f1f4f8 = 0x7f08038e;

  public static final int gradient_ffb8b8_fffdfc = 0x7f08038f;

  public static final int gradient_ffd6bf_fffdfc = 0x7f080390;

  public static final int home_text_ripple = 0x7f0803b3;

  public static final int home_text_ripple_small = 0x7f0803b4;

  /**
   * ic_100 is 0x7f080269, far below the other ic_ values, which start at 0x7f0803b5.
   */
  public static final int ic_100 = 0x7f080269;

  public static final int ic_ad_closed = 0x7f0803b5;

  public static final int ic_alarm_clock = 0x7f0803be;

  public static final int ic_arrow_right = 0x7f0803c8;

  public static final int ic_arrowdown = 0x7f0803c9;

  public static final int ic_arrowup = 0x7f0803ca;

  public static final int ic_back = 0x7f0803d0;

  public static final int ic_back_org = 0x7f0803d1;

  public static final int ic_battery = 0x7f0803d7;

  public static final int ic_battery_champion = 0x7f0803d8;

  /**
   * The ic_battery_ names are scattered: closed 0x7f0803b7, complete 0x7f0802cb,
   * permission_controll 0x7f0803bb, settings 0x7f0803c4, with the dialog icons between; none can
   * be reached from another by offset.
   */
  public static final int ic_battery_closed = 0x7f0803b7;

  public static final int ic_battery_complete = 0x7f0802cb;

  public static final int ic_battery_dialog_battery = 0x7f0803d9;

  public static final int ic_battery_dialog_permission_controll = 0x7f0803bb;

  public static final int ic_battery_dialog_scan = 0x7f0803da;

  public static final int ic_battery_dialog_set = 0x7f0803db;

  public static final int ic_battery_empty = 0x7f0803dc;

  public static final int ic_battery_full = 0x7f0803dd;

  public static final int ic_battery_settings = 0x7f0803c4;

  public static final int ic_blue_c = 0x7f0803df;

  public static final int ic_bottom_delete = 0x7f0803e5;

  public static final int ic_card_ic_recharge = 0x7f0803ec;

  public static final int ic_check_mark = 0x7f0803ef;

  public static final int ic_choose = 0x7f0803f0;

  /**
   * The circular loading icon and its _c5 variant are consecutive at 0x7f0803f1 and 0x7f0803f2.
   */
  public static final int ic_circular_londing = 0x7f0803f1;

  public static final int ic_circular_londing_c5 = 0x7f0803f2;

  public static final int ic_clock_black_24dp = 0x7f0803f8;

  public static final int ic_close = 0x7f0803f9;

  public static final int ic_close_advertising = 0x7f0803fa;

  public static final int ic_closed = 0x7f0803fb;

  /**
   * ic_closed_black (0x7f08040d) lies above the next field, ic_green_c at 0x7f08040a, so values
   * fall as well as rise along the name order.
   */
  public static final int ic_closed_black = 0x7f08040d;

  public static final int ic_green_c = 0x7f08040a;

  public static final int ic_jurisdiction_large = 0x7f080420;

  public static final int ic_keyboard_black_24dp = 0x7f080421;

  public static final int ic_location = 0x7f080424;

  public static final int ic_lower_small = 0x7f08042b;

  public static final int ic_main_more_arrow = 0x7f080431;

  public static final int ic_main_more_arrow_img = 0x7f080432;

  /**
   * The seven mode icons run 0x7f080435 to 0x7f08043b one apart; each _tv variant directly follows
   * its base.
   */
  public static final int ic_mode_mine = 0x7f080435;

  public static final int ic_mode_sleep = 0x7f080436;

  public static final int ic_mode_sleep_tv = 0x7f080437;

  public static final int ic_mode_smart = 0x7f080438;

  public static final int ic_mode_smart_tv = 0x7f080439;

  public static final int ic_mode_standby = 0x7f08043a;

  public static final int ic_mode_standby_tv = 0x7f08043b;

  public static final int ic_more_arrow = 0x7f08043f;

  public static final int ic_more_arrow_org = 0x7f080440;

  public static final int ic_mtrl_checked_circle = 0x7f080441;

  public static final int ic_mtrl_chip_checked_black = 0x7f080442;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080443;

  public static final int ic_mtrl_chip_close_circle = 0x7f080444;

  public static final int ic_network_error = 0x7f080448;

  /**
   * ic_note_battery_btn is 0x7f0802d9, close to bg_stroke_battery_main_3 at 0x7f0802d8 rather than
   * to its ic_ neighbours.
   */
  public static final int ic_note_battery_btn = 0x7f0802d9;

  public static final int ic_protect = 0x7f080463;

  public static final int ic_register_selected = 0x7f08047d;

  /**
   * The six return icons run 0x7f080483 to 0x7f080488, each _org variant one above its base in
   * name order.
   */
  public static final int ic_return = 0x7f080483;

  public static final int ic_return_black = 0x7f080484;

  public static final int ic_return_black_org = 0x7f080485;

  public static final int ic_return_org = 0x7f080486;

  public static final int ic_return_white = 0x7f080487;

  public static final int ic_return_white_org = 0x7f080488;

  public static final int ic_right_small = 0x7f080489;

  public static final int ic_shares = 0x7f0804a8;

  public static final int ic_statusbar_charge = 0x7f0802ce;

  public static final int ic_svg_set_capcity = 0x7f0804ae;

  public static final int ic_un_choose = 0x7f0804e4;

  public static final int ic_upper_small = 0x7f0804e6;

  public static final int ic_yellow_c = 0x7f080516;

  /**
   * icon_1 to icon_4 are 0x7f080517 to 0x7f08051a one apart, so icon_1 plus n minus one gives
   * icon_n for n from 1 to 4; icon_1 plus 4 is 0x7f08051b, which no field in this group holds.
   */
  public static final int icon_1 = 0x7f080517;

  public static final int icon_2 = 0x7f080518;

  public static final int icon_3 = 0x7f080519;

  public static final int icon_4 = 0x7f08051a;

  public static final int img_dot_red = 0x7f080525;

  public static final int img_dot_red_18 = 0x7f080526;

  public static final int img_pop_red = 0x7f08052d;

  public static final int loading = 0x7f080544;

  /**
   * logo is 0x7f0803ba, among the ic_battery_ values, not near the l-names around it.
   */
  public static final int logo = 0x7f0803ba;

  /**
   * The material_ names run 0x7f080548 to 0x7f08054e one apart, then skip to 0x7f080551;
   * 0x7f08054f is noti_tool_battery.
   */
  public static final int material_cursor_drawable = 0x7f080548;

  public static final int material_ic_calendar_black_24dp = 0x7f080549;

  public static final int material_ic_clear_black_24dp = 0x7f08054a;

  public static final int material_ic_edit_black_24dp = 0x7f08054b;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08054c;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08054d;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08054e;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080551;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080552;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080553;

  /**
   * The 149 mbridge_ names run one apart in name order, from 0x7f080554 here to
   * mbridge_video_common_half_star at 0x7f0805e8, so within this block an ID minus 0x7f080554 is
   * the name's position in the block.
   */
  public static final int mbridge_banner_close = 0x7f080554;

  public static final int mbridge_bottom_media_control = 0x7f080555;

  public static final int mbridge_cm_alertview_bg = 0x7f080556;

  public static final int mbridge_cm_alertview_cancel_bg = 0x7f080557;

  public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f080558;

  public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f080559;

  public static final int mbridge_cm_alertview_confirm_bg = 0x7f08055a;

  public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f08055b;

  public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f08055c;

  public static final int mbridge_cm_backward = 0x7f08055d;

  public static final int mbridge_cm_backward_disabled = 0x7f08055e;

  public static final int mbridge_cm_backward_nor = 0x7f08055f;

  public static final int mbridge_cm_backward_selected = 0x7f080560;

  public static final int mbridge_cm_btn_shake = 0x7f080561;

  public static final int mbridge_cm_circle_50black = 0x7f080562;

  public static final int mbridge_cm_end_animation = 0x7f080563;

  public static final int mbridge_cm_exits = 0x7f080564;

  public static final int mbridge_cm_exits_nor = 0x7f080565;

  public static final int mbridge_cm_exits_selected = 0x7f080566;

  public static final int mbridge_cm_feedback_btn_bg = 0x7f080567;

  public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f080568;

  public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f080569;

  public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f08056a;

  public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f08056b;

  public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f08056c;

  public static final int mbridge_cm_forward = 0x7f08056d;

  public static final int mbridge_cm_forward_disabled = 0x7f08056e;

  public static final int mbridge_cm_forward_nor = 0x7f08056f;

  public static final int mbridge_cm_forward_selected = 0x7f080570;

  public static final int mbridge_cm_head = 0x7f080571;

  public static final int mbridge_cm_highlight = 0x7f080572;

  public static final int mbridge_cm_progress = 0x7f080573;

  public static final int mbridge_cm_progress_drawable = 0x7f080574;

  public static final int mbridge_cm_progress_icon = 0x7f080575;

  public static final int mbridge_cm_refresh = 0x7f080576;

  public static final int mbridge_cm_refresh_nor = 0x7f080577;

  public static final int mbridge_cm_refresh_selected = 0x7f080578;

  public static final int mbridge_cm_tail = 0x7f080579;

  public static final int mbridge_demo_star_nor = 0x7f08057a;

  public static final int mbridge_demo_star_sel = 0x7f08057b;

  public static final int mbridge_download_message_dialog_star_sel = 0x7f08057c;

  public static final int mbridge_download_message_dilaog_star_nor = 0x7f08057d;

  public static final int mbridge_finger_media_control = 0x7f08057e;

  public static final int mbridge_icon_click_circle = 0x7f08057f;

  public static final int mbridge_icon_click_hand = 0x7f080580;

  public static final int mbridge_icon_play_bg = 0x7f080581;

  public static final int mbridge_native_advanced_close_icon = 0x7f080582;

  public static final int mbridge_native_bg_loading_camera = 0x7f080583;

  public static final int mbridge_nativex_close = 0x7f080584;

  public static final int mbridge_nativex_cta_land_nor = 0x7f080585;

  public static final int mbridge_nativex_cta_land_pre = 0x7f080586;

  public static final int mbridge_nativex_cta_por_nor = 0x7f080587;

  public static final int mbridge_nativex_cta_por_pre = 0x7f080588;

  public static final int mbridge_nativex_full_land_close = 0x7f080589;

  public static final int mbridge_nativex_full_protial_close = 0x7f08058a;

  public static final int mbridge_nativex_fullview_background = 0x7f08058b;

  public static final int mbridge_nativex_pause = 0x7f08058c;

  public static final int mbridge_nativex_play = 0x7f08058d;

  public static final int mbridge_nativex_play_bg = 0x7f08058e;

  public static final int mbridge_nativex_play_progress = 0x7f08058f;

  /**
   * The eight sound frames are 0x7f080590 to 0x7f080597 one apart; since the suffixes are single
   * digits, name order and numeric order agree, so sound1 plus k gives sound(k+1) for k from 0 to
   * 7.
   */
  public static final int mbridge_nativex_sound1 = 0x7f080590;

  public static final int mbridge_nativex_sound2 = 0x7f080591;

  public static final int mbridge_nativex_sound3 = 0x7f080592;

  public static final int mbridge_nativex_sound4 = 0x7f080593;

  public static final int mbridge_nativex_sound5 = 0x7f080594;

  public static final int mbridge_nativex_sound6 = 0x7f080595;

  public static final int mbridge_nativex_sound7 = 0x7f080596;

  public static final int mbridge_nativex_sound8 = 0x7f080597;

  public static final int mbridge_nativex_sound_animation = 0x7f080598;

  public static final int mbridge_nativex_sound_bg = 0x7f080599;

  public static final int mbridge_nativex_sound_close = 0x7f08059a;

  public static final int mbridge_nativex_sound_open = 0x7f08059b;

  public static final int mbridge_order_layout_list_bg = 0x7f08059c;

  public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f08059d;

  public static final int mbridge_reward_close = 0x7f08059e;

  public static final int mbridge_reward_close_ec = 0x7f08059f;

  public static final int mbridge_reward_end_close_shape_oval = 0x7f0805a0;

  public static final int mbridge_reward_end_land_shape = 0x7f0805a1;

  public static final int mbridge_reward_end_pager_logo = 0x7f0805a2;

  public static final int mbridge_reward_end_shape_oval = 0x7f0805a3;

  public static final int mbridge_reward_flag_cn = 0x7f0805a4;

  public static final int mbridge_reward_flag_en = 0x7f0805a5;

  public static final int mbridge_reward_more_offer_default_bg = 0x7f0805a6;

  public static final int mbridge_reward_notice = 0x7f0805a7;

  public static final int mbridge_reward_popview_close = 0x7f0805a8;

  public static final int mbridge_reward_shape_choice = 0x7f0805a9;

  public static final int mbridge_reward_shape_choice_rl = 0x7f0805aa;

  public static final int mbridge_reward_shape_end_pager = 0x7f0805ab;

  public static final int mbridge_reward_shape_mf_selector = 0x7f0805ac;

  public static final int mbridge_reward_shape_mof_like_normal = 0x7f0805ad;

  public static final int mbridge_reward_shape_mof_like_pressed = 0x7f0805ae;

  public static final int mbridge_reward_shape_order = 0x7f0805af;

  public static final int mbridge_reward_shape_order_history = 0x7f0805b0;

  public static final int mbridge_reward_shape_progress = 0x7f0805b1;

  public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f0805b2;

  public static final int mbridge_reward_sound_close = 0x7f0805b3;

  public static final int mbridge_reward_sound_open = 0x7f0805b4;

  /**
   * The title images come in _land and _por pairs per language, one apart in name order; the two
   * zh variants have no such pair and close the set at 0x7f0805c4.
   */
  public static final int mbridge_reward_two_title_arabia_land = 0x7f0805b5;

  public static final int mbridge_reward_two_title_arabia_por = 0x7f0805b6;

  public static final int mbridge_reward_two_title_en_land = 0x7f0805b7;

  public static final int mbridge_reward_two_title_en_por = 0x7f0805b8;

  public static final int mbridge_reward_two_title_france_land = 0x7f0805b9;

  public static final int mbridge_reward_two_title_france_por = 0x7f0805ba;

  public static final int mbridge_reward_two_title_germany_land = 0x7f0805bb;

  public static final int mbridge_reward_two_title_germany_por = 0x7f0805bc;

  public static final int mbridge_reward_two_title_japan_land = 0x7f0805bd;

  public static final int mbridge_reward_two_title_japan_por = 0x7f0805be;

  public static final int mbridge_reward_two_title_korea_land = 0x7f0805bf;

  public static final int mbridge_reward_two_title_korea_por = 0x7f0805c0;

  public static final int mbridge_reward_two_title_russian_land = 0x7f0805c1;

  public static final int mbridge_reward_two_title_russian_por = 0x7f0805c2;

  public static final int mbridge_reward_two_title_zh = 0x7f0805c3;

  public static final int mbridge_reward_two_title_zh_trad = 0x7f0805c4;

  public static final int mbridge_reward_user = 0x7f0805c5;

  public static final int mbridge_reward_vast_end_close = 0x7f0805c6;

  public static final int mbridge_reward_vast_end_ok = 0x7f0805c7;

  public static final int mbridge_reward_video_icon = 0x7f0805c8;

  public static final int mbridge_reward_video_progress_bg = 0x7f0805c9;

  public static final int mbridge_reward_video_progressbar_bg = 0x7f0805ca;

  public static final int mbridge_reward_video_time_count_num_bg = 0x7f0805cb;

  public static final int mbridge_shape_btn = 0x7f0805cc;

  public static final int mbridge_shape_corners_bg = 0x7f0805cd;

  public static final int mbridge_shape_line = 0x7f0805ce;

  public static final int mbridge_shape_splash_circle_14 = 0x7f0805cf;

  public static final int mbridge_shape_splash_corners_14 = 0x7f0805d0;

  public static final int mbridge_shape_splash_rightbottom_corners_10 = 0x7f0805d1;

  public static final int mbridge_slide_hand = 0x7f0805d2;

  public static final int mbridge_slide_rightarrow = 0x7f0805d3;

  public static final int mbridge_splash_ad_right_bottom_corner_en = 0x7f0805d4;

  public static final int mbridge_splash_ad_right_bottom_corner_zh = 0x7f0805d5;

  public static final int mbridge_splash_adchoice = 0x7f0805d6;

  public static final int mbridge_splash_btn_arrow_right = 0x7f0805d7;

  public static final int mbridge_splash_btn_circle = 0x7f0805d8;

  public static final int mbridge_splash_btn_finger = 0x7f0805d9;

  public static final int mbridge_splash_btn_go = 0x7f0805da;

  public static final int mbridge_splash_btn_light = 0x7f0805db;

  public static final int mbridge_splash_button_bg_gray = 0x7f0805dc;

  public static final int mbridge_splash_button_bg_gray_55 = 0x7f0805dd;

  public static final int mbridge_splash_button_bg_green = 0x7f0805de;

  public static final int mbridge_splash_close_bg = 0x7f0805df;

  public static final int mbridge_splash_m_circle = 0x7f0805e0;

  public static final int mbridge_splash_notice = 0x7f0805e1;

  public static final int mbridge_splash_pop_ad = 0x7f0805e2;

  public static final int mbridge_splash_pop_ad_en = 0x7f0805e3;

  public static final int mbridge_splash_popview_close = 0x7f0805e4;

  public static final int mbridge_splash_popview_default = 0x7f0805e5;

  public static final int mbridge_video_common_full_star = 0x7f0805e6;

  public static final int mbridge_video_common_full_while_star = 0x7f0805e7;

  public static final int mbridge_video_common_half_star = 0x7f0805e8;

  /**
   * The mtrl_ names run 0x7f0805eb to 0x7f0805f4 one apart, followed directly by muted and
   * navigation_empty_icon.
   */
  public static final int mtrl_dialog_background = 0x7f0805eb;

  public static final int mtrl_dropdown_arrow = 0x7f0805ec;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0805ed;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0805ee;

  public static final int mtrl_ic_cancel = 0x7f0805ef;

  public static final int mtrl_ic_error = 0x7f0805f0;

  public static final int mtrl_navigation_bar_item_background = 0x7f0805f1;

  public static final int mtrl_popupmenu_background = 0x7f0805f2;

  public static final int mtrl_popupmenu_background_dark = 0x7f0805f3;

  public static final int mtrl_tabs_default_indicator = 0x7f0805f4;

  public static final int muted = 0x7f0805f5;

  public static final int navigation_empty_icon = 0x7f0805f6;

  /**
   * noti_battery is 0x7f080652 and noti_tool_battery below it is 0x7f08054f, so the two noti_
   * names are far apart in value.
   */
  public static final int noti_battery = 0x7f080652;

  public static final int noti_tool_battery = 0x7f08054f;

  /**
   * The twelve notification_ and notify_ backgrounds run 0x7f0805f9 to 0x7f080604 one apart.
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

  public static final int oval_c5_24dp = 0x7f080607;

  public static final int progress_loading = 0x7f08060c;

  public static final int progress_loading_c5 = 0x7f08060d;

  public static final int progress_loading_c5_2 = 0x7f08060e;

  /**
   * progressbar is 0x7f080688, between svg_charge_01_dark (0x7f080687) and svg_charge_02
   * (0x7f080689), not near the other progressbar_ names, which start at 0x7f08060f.
   */
  public static final int progressbar = 0x7f080688;

  public static final int progressbar_accelerate = 0x7f08060f;

  /**
   * progressbar_c5_2dp is 0x7f080617, eight above progressbar_accelerate on the previous line,
   * with the next, progressbar_list05, one above it.
   */
  public static final int progressbar_c5_2dp = 0x7f080617;

  public static final int progressbar_list05 = 0x7f080618;

  public static final int ripple_bg_title = 0x7f08062f;

  public static final int ripple_item_click = 0x7f080630;

  public static final int rotate_loading_progress = 0x7f080632;

  public static final int seekbar_progress = 0x7f08063b;

  public static final int selector_btn_b2 = 0x7f080644;

  public static final int selector_btn_b5 = 0x7f080645;

  /**
   * selector_btn_b6 is 0x7f080815, far above selector_btn_b2 and selector_btn_b5 (0x7f080644,
   * 0x7f080645); selector_text_b6 at 0x7f08082d is likewise far from the other selector_text_
   * values.
   */
  public static final int selector_btn_b6 = 0x7f080815;

  public static final int selector_btn_dialog = 0x7f080646;

  /**
   * A blank final like this one holds no constant, so it cannot be used as a switch case label or
   * an annotation value, unlike its neighbours; it also stays 0 until the static initializer
   * assigns it.
   */
  public static final int selector_con_charge;

  public static final int selector_media_checkbox = 0x7f0806bf;

  public static final int selector_mode_switch = 0x7f080655;

  public static final int selector_no_ad = 0x7f080656;

  public static final int selector_normal_charge;

  public static final int selector_ripple_bg = 0x7f080659;

  /**
   * selector_text_b1 is 0x7f0806d3, next to svg_tool_battery at 0x7f0806d4, not next to
   * selector_text_b2 at 0x7f08065b.
   */
  public static final int selector_text_b1 = 0x7f0806d3;

  public static final int selector_text_b2 = 0x7f08065b;

  public static final int selector_text_b5 = 0x7f08065c;

  public static final int selector_text_b6 = 0x7f08082d;

  public static final int selector_turbulent;

  public static final int shadow_bottom = 0x7f080666;

  public static final int shadow_top = 0x7f080667;

  public static final int singlebox1 = 0x7f08066a;

  public static final int speak = 0x7f08066b;

  /**
   * svg_ai_24dp, svg_bluetooth and the other svg_ fields without an initializer take their value
   * in the static block; code that needs them as case labels must compare with if instead.
   */
  public static final int svg_ai_24dp;

  public static final int svg_bluetooth;

  public static final int svg_capacity_18dp = 0x7f080684;

  public static final int svg_capacity_24dp = 0x7f080685;

  /**
   * The charge icons are 0x7f080686 and 0x7f080687 for 01, then 0x7f080689 and 0x7f08068a for 02,
   * then 0x7f08068b and 0x7f08068c for 03. Because progressbar takes 0x7f080688, svg_charge_02
   * minus svg_charge_01 is 3, while svg_charge_03 minus svg_charge_02 is 2.
   */
  public static final int svg_charge_01 = 0x7f080686;

  public static final int svg_charge_01_dark = 0x7f080687;

  public static final int svg_charge_02 = 0x7f080689;

  public static final int svg_charge_02_dark = 0x7f08068a;

  public static final int svg_charge_03 = 0x7f08068b;

  public static final int svg_charge_03_dark = 0x7f08068c;

  public static final int svg_chrome = 0x7f08068d;

  public static final int svg_close_20dp = 0x7f080690;

  public static final int svg_delete_title = 0x7f080698;

  public static final int svg_double_arrow = 0x7f08069c;

  public static final int svg_drag_dot = 0x7f08069e;

  public static final int svg_hand = 0x7f0806a9;

  public static final int svg_healthy = 0x7f0806aa;

  /**
   * svg_me1_24dp, svg_nobells and svg_nobells2 are blank finals set at 0x7f0806af, 0x7f0806b2 and
   * 0x7f0806b3, so the bells pair is consecutive but cannot be read as constants.
   */
  public static final int svg_me1_24dp;

  public static final int svg_nobells;

  public static final int svg_nobells2;

  public static final int svg_phone = 0x7f0806b6;

  public static final int svg_question = 0x7f0806b9;

  public static final int svg_record_18dp = 0x7f0806bc;

  public static final int svg_sleep;

  public static final int svg_sleep_24dp;

  public static final int svg_speaker_1;

  public static final int svg_standby_24dp;

  public static final int svg_sunlight;

  public static final int svg_synchronize;

  /**
   * svg_tool_battery (0x7f0806d4) follows svg_synchronize (0x7f0806d0) with selector_text_b1
   * between them in value, not in name.
   */
  public static final int svg_tool_battery = 0x7f0806d4;

  public static final int svg_type_18dp = 0x7f0806e0;

  public static final int svg_use_report_close = 0x7f0806e2;

  public static final int svg_vector = 0x7f0806e3;

  public static final int svg_vibrate;

  public static final int svg_virus_protect_24dp = 0x7f0806e7;

  public static final int svg_wifi_fine;

  public static final int svg_youtube = 0x7f0806ea;

  /**
   * The switch_ names run 0x7f0806eb to 0x7f0806f2 one apart, selectors sorted after the track and
   * state names.
   */
  public static final int switch_custom_thumb_selector = 0x7f0806eb;

  public static final int switch_custom_track_off = 0x7f0806ec;

  public static final int switch_custom_track_on = 0x7f0806ed;

  public static final int switch_custom_track_selector = 0x7f0806ee;

  public static final int switch_off = 0x7f0806ef;

  public static final int switch_on = 0x7f0806f0;

  public static final int switch_selector = 0x7f0806f1;

  public static final int switch_selector2 = 0x7f0806f2;

  public static final int test_custom_background = 0x7f0806f4;

  /**
   * thumb_off, thumb_on and thumb_selector are consecutive at 0x7f0806f5 to 0x7f0806f7, one above
   * test_custom_background; the track_ trio repeats the pattern at 0x7f0806fc to 0x7f0806fe.
   */
  public static final int thumb_off = 0x7f0806f5;

  public static final int thumb_on = 0x7f0806f6;

  public static final int thumb_selector = 0x7f0806f7;

  public static final int tooltip_frame_dark = 0x7f0806fa;

  public static final int tooltip_frame_light = 0x7f0806fb;

  public static final int track_off = 0x7f0806fc;

  public static final int track_on = 0x7f0806fd;

  public static final int track_selector = 0x7f0806fe;

  public static final int trash_scan_circle_dot = 0x7f0806ff;

  /**
   * The 180 tt_ names start at 0x7f080700 and end at tt_white_slide_up, 0x7f0807b4; the span is
   * one more than the count allows, because of the single skip at 0x7f08072d.
   */
  public static final int tt_ad_arrow_backward = 0x7f080700;

  public static final int tt_ad_arrow_forward = 0x7f080701;

  public static final int tt_ad_closed_background_300_250 = 0x7f080702;

  public static final int tt_ad_closed_background_320_50 = 0x7f080703;

  public static final int tt_ad_closed_logo_red = 0x7f080704;

  public static final int tt_ad_cover_btn_begin_bg = 0x7f080705;

  public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f080706;

  public static final int tt_ad_download_progress_bar_horizontal = 0x7f080707;

  public static final int tt_ad_feedback = 0x7f080708;

  public static final int tt_ad_landing_loading_three_left = 0x7f080709;

  public static final int tt_ad_landing_loading_three_mid = 0x7f08070a;

  public static final int tt_ad_landing_loading_three_right = 0x7f08070b;

  public static final int tt_ad_link = 0x7f08070c;

  public static final int tt_ad_loading_rect = 0x7f08070d;

  public static final int tt_ad_loading_three_left = 0x7f08070e;

  public static final int tt_ad_loading_three_mid = 0x7f08070f;

  public static final int tt_ad_loading_three_right = 0x7f080710;

  public static final int tt_ad_logo = 0x7f080711;

  public static final int tt_ad_logo_new = 0x7f080712;

  public static final int tt_ad_logo_reward_full = 0x7f080713;

  public static final int tt_ad_refresh = 0x7f080714;

  public static final int tt_ad_report_info_bg = 0x7f080715;

  public static final int tt_ad_report_info_button_bg = 0x7f080716;

  public static final int tt_ad_skip_btn_bg = 0x7f080717;

  public static final int tt_ad_skip_btn_bg2 = 0x7f080718;

  public static final int tt_ad_threedots = 0x7f080719;

  public static final int tt_ad_xmark = 0x7f08071a;

  public static final int tt_app_open_top_bg = 0x7f08071b;

  public static final int tt_back_video = 0x7f08071c;

  public static final int tt_backup_btn_1 = 0x7f08071d;

  public static final int tt_backup_btn_2 = 0x7f08071e;

  public static final int tt_browser_download_selector = 0x7f08071f;

  public static final int tt_browser_progress_style = 0x7f080720;

  public static final int tt_button_back = 0x7f080721;

  public static final int tt_circle_solid_mian = 0x7f080722;

  public static final int tt_close_btn = 0x7f080723;

  public static final int tt_close_move_detail = 0x7f080724;

  public static final int tt_close_move_details_normal = 0x7f080725;

  public static final int tt_close_move_details_pressed = 0x7f080726;

  public static final int tt_custom_dialog_bg = 0x7f080727;

  public static final int tt_detail_video_btn_bg = 0x7f080728;

  public static final int tt_dislike_bottom_seletor = 0x7f080729;

  public static final int tt_dislike_cancle_bg_selector = 0x7f08072a;

  public static final int tt_dislike_dialog_bg = 0x7f08072b;

  public static final int tt_dislike_icon = 0x7f08072c;

  /**
   * tt_dislike_icon2 is 0x7f08072e, two above tt_dislike_icon; the value between is held by
   * unchoose, so tt_ names from here on sit one further from 0x7f080700 than their position in the
   * block.
   */
  public static final int tt_dislike_icon2 = 0x7f08072e;

  public static final int tt_dislike_middle_seletor = 0x7f08072f;

  public static final int tt_dislike_top_bg = 0x7f080730;

  public static final int tt_dislike_top_seletor = 0x7f080731;

  public static final int tt_download_corner_bg = 0x7f080732;

  public static final int tt_enlarge_video = 0x7f080733;

  public static final int tt_forward_video = 0x7f080734;

  public static final int tt_full_reward_loading_progress_style = 0x7f080735;

  public static final int tt_interact_circle = 0x7f080736;

  public static final int tt_interact_four_transparent_round_rect = 0x7f080737;

  public static final int tt_interact_oval = 0x7f080738;

  public static final int tt_interact_round_rect = 0x7f080739;

  public static final int tt_interact_round_rect_stroke = 0x7f08073a;

  public static final int tt_item_background_material = 0x7f08073b;

  public static final int tt_landingpage_loading_1_progress_style = 0x7f08073c;

  public static final int tt_landingpage_loading_text_rect = 0x7f08073d;

  public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f08073e;

  public static final int tt_leftbackicon_selector = 0x7f08073f;

  public static final int tt_leftbackicon_selector_for_dark = 0x7f080740;

  public static final int tt_lefterbackicon_titlebar = 0x7f080741;

  public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f080742;

  public static final int tt_lefterbackicon_titlebar_press = 0x7f080743;

  public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f080744;

  public static final int tt_mute = 0x7f080745;

  public static final int tt_mute_btn_bg = 0x7f080746;

  public static final int tt_new_pause_video = 0x7f080747;

  public static final int tt_new_pause_video_press = 0x7f080748;

  public static final int tt_new_play_video = 0x7f080749;

  public static final int tt_normalscreen_loading = 0x7f08074a;

  public static final int tt_pangle_ad_close_btn_bg = 0x7f08074b;

  public static final int tt_pangle_ad_close_drawable = 0x7f08074c;

  public static final int tt_pangle_ad_mute_btn_bg = 0x7f08074d;

  public static final int tt_pangle_banner_btn_bg = 0x7f08074e;

  public static final int tt_pangle_btn_bg = 0x7f08074f;

  public static final int tt_pangle_close_icon = 0x7f080750;

  public static final int tt_pangle_logo_white = 0x7f080751;

  public static final int tt_pangle_star_empty_bg = 0x7f080752;

  public static final int tt_pangle_star_full_bg = 0x7f080753;

  public static final int tt_play_movebar_textpage = 0x7f080754;

  public static final int tt_playable_btn_bk = 0x7f080755;

  public static final int tt_playable_progress_style = 0x7f080756;

  public static final int tt_privacy_back_icon = 0x7f080757;

  public static final int tt_privacy_bg = 0x7f080758;

  public static final int tt_privacy_btn_bg = 0x7f080759;

  public static final int tt_privacy_progress_style = 0x7f08075a;

  public static final int tt_privacy_webview_bg = 0x7f08075b;

  public static final int tt_refreshing_video_textpage = 0x7f08075c;

  public static final int tt_refreshing_video_textpage_normal = 0x7f08075d;

  public static final int tt_refreshing_video_textpage_pressed = 0x7f08075e;

  public static final int tt_reward_countdown_bg = 0x7f08075f;

  public static final int tt_reward_dislike_icon = 0x7f080760;

  public static final int tt_reward_full_feedback = 0x7f080761;

  public static final int tt_reward_full_mute = 0x7f080762;

  public static final int tt_reward_full_new_bar_bg = 0x7f080763;

  public static final int tt_reward_full_new_bar_btn_bg = 0x7f080764;

  public static final int tt_reward_full_unmute = 0x7f080765;

  public static final int tt_reward_full_video_backup_btn_bg = 0x7f080766;

  public static final int tt_reward_video_download_btn_bg = 0x7f080767;

  public static final int tt_seek_progress = 0x7f080768;

  public static final int tt_seek_thumb = 0x7f080769;

  public static final int tt_seek_thumb_fullscreen = 0x7f08076a;

  public static final int tt_seek_thumb_fullscreen_press = 0x7f08076b;

  public static final int tt_seek_thumb_fullscreen_selector = 0x7f08076c;

  public static final int tt_seek_thumb_normal = 0x7f08076d;

  public static final int tt_seek_thumb_press = 0x7f08076e;

  public static final int tt_shadow_btn_back = 0x7f08076f;

  public static final int tt_shadow_btn_back_withoutnight = 0x7f080770;

  public static final int tt_shadow_fullscreen_top = 0x7f080771;

  public static final int tt_shadow_lefterback_titlebar = 0x7f080772;

  public static final int tt_shadow_lefterback_titlebar_press = 0x7f080773;

  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f080774;

  public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f080775;

  public static final int tt_shrink_fullscreen = 0x7f080776;

  public static final int tt_shrink_video = 0x7f080777;

  public static final int tt_skip_btn = 0x7f080778;

  /**
   * The slide-up frames follow string order 1, 10 to 15, then 2 to 9, so tt_slide_up_1 is
   * 0x7f080779 and tt_slide_up_1 plus 1 is 0x7f08077a, which is tt_slide_up_10, not tt_slide_up_2.
   * Frame n cannot be found by adding n minus one to frame 1.
   */
  public static final int tt_slide_up_1 = 0x7f080779;

  public static final int tt_slide_up_10 = 0x7f08077a;

  public static final int tt_slide_up_11 = 0x7f08077b;

  public static final int tt_slide_up_12 = 0x7f08077c;

  public static final int tt_slide_up_13 = 0x7f08077d;

  public static final int tt_slide_up_14 = 0x7f08077e;

  public static final int tt_slide_up_15 = 0x7f08077f;

  /**
   * tt_slide_up_2 is 0x7f080780, seven above tt_slide_up_1, and tt_slide_up_9 ends the run at
   * 0x7f080787.
   */
  public static final int tt_slide_up_2 = 0x7f080780;

  public static final int tt_slide_up_3 = 0x7f080781;

  public static final int tt_slide_up_4 = 0x7f080782;

  public static final int tt_slide_up_5 = 0x7f080783;

  public static final int tt_slide_up_6 = 0x7f080784;

  public static final int tt_slide_up_7 = 0x7f080785;

  public static final int tt_slide_up_8 = 0x7f080786;

  public static final int tt_slide_up_9 = 0x7f080787;

  public static final int tt_splash_brush_bg = 0x7f080788;

  public static final int tt_splash_hand = 0x7f080789;

  public static final int tt_splash_hand2 = 0x7f08078a;

  public static final int tt_splash_hand3 = 0x7f08078b;

  public static final int tt_splash_mute = 0x7f08078c;

  public static final int tt_splash_rock = 0x7f08078d;

  public static final int tt_splash_shake_hand = 0x7f08078e;

  public static final int tt_splash_slide_right_bg = 0x7f08078f;

  public static final int tt_splash_slide_right_circle = 0x7f080790;

  /**
   * tt_splash_slide_up_10 is a separate value (0x7f080791) from tt_slide_up_10 (0x7f08077a); the
   * two names share a suffix, not an ID.
   */
  public static final int tt_splash_slide_up_10 = 0x7f080791;

  public static final int tt_splash_slide_up_arrow = 0x7f080792;

  public static final int tt_splash_slide_up_bg = 0x7f080793;

  public static final int tt_splash_slide_up_circle = 0x7f080794;

  public static final int tt_splash_slide_up_finger = 0x7f080795;

  public static final int tt_splash_twist = 0x7f080796;

  public static final int tt_splash_unlock_btn_bg = 0x7f080797;

  public static final int tt_splash_unlock_icon_empty = 0x7f080798;

  public static final int tt_splash_unlock_image_arrow = 0x7f080799;

  public static final int tt_splash_unlock_image_go = 0x7f08079a;

  public static final int tt_splash_unmute = 0x7f08079b;

  public static final int tt_star = 0x7f08079c;

  public static final int tt_star_thick = 0x7f08079d;

  public static final int tt_stop_movebar_textpage = 0x7f08079e;

  public static final int tt_suggestion_logo = 0x7f08079f;

  public static final int tt_titlebar_close = 0x7f0807a0;

  public static final int tt_titlebar_close_drawable = 0x7f0807a1;

  public static final int tt_titlebar_close_for_dark = 0x7f0807a2;

  public static final int tt_titlebar_close_press = 0x7f0807a3;

  public static final int tt_titlebar_close_press_for_dark = 0x7f0807a4;

  public static final int tt_titlebar_close_seletor = 0x7f0807a5;

  public static final int tt_titlebar_close_seletor_for_dark = 0x7f0807a6;

  public static final int tt_unmute = 0x7f0807a7;

  public static final int tt_up_slide = 0x7f0807a8;

  public static final int tt_user = 0x7f0807a9;

  public static final int tt_user_info = 0x7f0807aa;

  public static final int tt_video_black_desc_gradient = 0x7f0807ab;

  public static final int tt_video_close = 0x7f0807ac;

  public static final int tt_video_close_drawable = 0x7f0807ad;

  public static final int tt_video_loading_progress_bar = 0x7f0807ae;

  public static final int tt_video_progress = 0x7f0807af;

  public static final int tt_video_progress_drawable = 0x7f0807b0;

  public static final int tt_white_lefterbackicon_titlebar = 0x7f0807b1;

  public static final int tt_white_lefterbackicon_titlebar_press = 0x7f0807b2;

  public static final int tt_white_righterbackicon_titlebar = 0x7f0807b3;

  public static final int tt_white_slide_up = 0x7f0807b4;

  /**
   * unchoose holds 0x7f08072d, the one value inside the tt_ run that no tt_ name holds.
   */
  public static final int unchoose = 0x7f08072d;

  /**
   * unchoose_image_list is 0x7f0807b5, directly after the last tt_ value, while unchoose on the
   * previous line is far lower.
   */
  public static final int unchoose_image_list = 0x7f0807b5;

  /**
   * The three universal_scan_ frames are consecutive, 0x7f0807b8 to 0x7f0807ba, so frame n is
   * universal_scan_1 plus n minus one for n from 1 to 3.
   */
  public static final int universal_scan_1 = 0x7f0807b8;

  public static final int universal_scan_2 = 0x7f0807b9;

  public static final int universal_scan_3 = 0x7f0807ba;

  /**
   * view_top_icon is 0x7f0807be, four above the last scan frame, and not the highest value here:
   * selector_btn_b6 and selector_text_b6 lie above it.
   */
  public static final int view_top_icon = 0x7f0807be;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Reading any field set in this block from another class triggers this class's initialization,
    // unlike reading a constant field. Each blank final must be assigned here exactly once;
    // leaving one out or assigning one twice is a compile error. No assignment reads another
    // field, so their order here does not matter.
    selector_con_charge = 0x7f08064f;
    // 0x7f080657 is one above selector_no_ad (0x7f080656), so this blank final fits among constant
    // neighbours in value.
    selector_normal_charge = 0x7f080657;
    selector_turbulent = 0x7f08065e;
    // svg_ai_24dp takes 0x7f080676 and svg_bluetooth 0x7f080682; the eleven values between are not
    // set in this block.
    svg_ai_24dp = 0x7f080676;
    svg_bluetooth = 0x7f080682;
    svg_me1_24dp = 0x7f0806af;
    svg_nobells = 0x7f0806b2;
    svg_nobells2 = 0x7f0806b3;
    // svg_sleep and svg_sleep_24dp are consecutive at 0x7f0806cb and 0x7f0806cc, and svg_speaker_1
    // follows at 0x7f0806cd.
    svg_sleep = 0x7f0806cb;
    svg_sleep_24dp = 0x7f0806cc;
    svg_speaker_1 = 0x7f0806cd;
    // svg_standby_24dp, svg_sunlight and svg_synchronize take 0x7f0806ce to 0x7f0806d0 one apart,
    // continuing the run begun by svg_sleep.
    svg_standby_24dp = 0x7f0806ce;
    svg_sunlight = 0x7f0806cf;
    svg_synchronize = 0x7f0806d0;
    // svg_vibrate at 0x7f0806e4 and svg_wifi_fine at 0x7f0806e9 lie next to constant fields such
    // as svg_vector (0x7f0806e3) and svg_youtube (0x7f0806ea).
    svg_vibrate = 0x7f0806e4;
    svg_wifi_fine = 0x7f0806e9;
  }

  /**
   * Being private and empty, this constructor makes instantiation from outside impossible; nothing
   * in this class calls it.
   */
  private R$drawable() {
  }
}
