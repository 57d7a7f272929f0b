/*
 * Holds one named int constant per drawable name, so other code can refer to each drawable by name
 * instead of writing its number. There is no logic and no mutable state, only static final fields
 * and a private constructor. Each value is larger than the one before it, in the same order as the
 * names, so no two names share a value.
 */
package com.google.android.material;

/**
 * Declared final and given only a private constructor, so the class can be neither subclassed nor
 * instantiated from outside, and its fields are reached statically.
 */
public final class R$drawable {
    /**
     * Every field here is a static final int set to a literal, which makes it a Java compile-time
     * constant. Such constants can appear in switch case labels. The compiler also copies the
     * literal into each class that reads it, so a class compiled against
     * abc_ab_share_pack_mtrl_alpha = 2131230961 keeps 2131230961 even if this line later changes,
     * until that class is recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230961;
    public static final int abc_action_bar_item_background_material = 2131230962;
    public static final int abc_btn_borderless_material = 2131230963;
    public static final int abc_btn_check_material = 2131230964;
    public static final int abc_btn_check_material_anim = 2131230965;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230966;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230967;
    public static final int abc_btn_colored_material = 2131230968;
    public static final int abc_btn_default_mtrl_shape = 2131230969;
    public static final int abc_btn_radio_material = 2131230970;
    public static final int abc_btn_radio_material_anim = 2131230971;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230972;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230973;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230974;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230975;
    public static final int abc_cab_background_internal_bg = 2131230976;
    public static final int abc_cab_background_top_material = 2131230977;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230978;
    public static final int abc_control_background_material = 2131230979;
    public static final int abc_dialog_material_background = 2131230980;
    public static final int abc_edit_text_material = 2131230981;
    public static final int abc_ic_ab_back_material = 2131230982;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230983;
    public static final int abc_ic_clear_material = 2131230984;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230985;
    public static final int abc_ic_go_search_api_material = 2131230986;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230987;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230988;
    public static final int abc_ic_menu_overflow_material = 2131230989;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230990;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230991;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230992;
    public static final int abc_ic_search_api_material = 2131230993;
    public static final int abc_ic_voice_search_api_material = 2131230994;
    public static final int abc_item_background_holo_dark = 2131230995;
    public static final int abc_item_background_holo_light = 2131230996;
    public static final int abc_list_divider_material = 2131230997;
    public static final int abc_list_divider_mtrl_alpha = 2131230998;
    public static final int abc_list_focused_holo = 2131230999;
    public static final int abc_list_longpressed_holo = 2131231000;
    public static final int abc_list_pressed_holo_dark = 2131231001;
    public static final int abc_list_pressed_holo_light = 2131231002;
    public static final int abc_list_selector_background_transition_holo_dark = 2131231003;
    public static final int abc_list_selector_background_transition_holo_light = 2131231004;
    public static final int abc_list_selector_disabled_holo_dark = 2131231005;
    public static final int abc_list_selector_disabled_holo_light = 2131231006;
    public static final int abc_list_selector_holo_dark = 2131231007;
    public static final int abc_list_selector_holo_light = 2131231008;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231009;
    public static final int abc_popup_background_mtrl_mult = 2131231010;
    public static final int abc_ratingbar_indicator_material = 2131231011;
    public static final int abc_ratingbar_material = 2131231012;
    public static final int abc_ratingbar_small_material = 2131231013;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231014;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231015;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231016;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131231017;
    public static final int abc_scrubber_track_mtrl_alpha = 2131231018;
    public static final int abc_seekbar_thumb_material = 2131231019;
    public static final int abc_seekbar_tick_mark_material = 2131231020;
    public static final int abc_seekbar_track_material = 2131231021;
    public static final int abc_spinner_mtrl_am_alpha = 2131231022;
    /**
     * From the first field down to this one the values are consecutive: 2131230961 through
     * 2131231023, one per line. That run does not hold for the whole table.
     */
    public static final int abc_spinner_textfield_background_material = 2131231023;
    /**
     * The value jumps here from 2131231023 to 2131231026, skipping two numbers, so one identifier
     * cannot be derived from another by adding an offset. Look each one up by its own name.
     */
    public static final int abc_switch_thumb_material = 2131231026;
    public static final int abc_switch_track_mtrl_alpha = 2131231027;
    public static final int abc_tab_indicator_material = 2131231028;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231029;
    public static final int abc_text_cursor_material = 2131231030;
    /**
     * Another skip, from 2131231030 on the line before to 2131231034 here. Code that walks a
     * numeric range between two of these constants would hit numbers that no name in this table
     * holds.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131231034;
    public static final int abc_textfield_default_mtrl_alpha = 2131231035;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231036;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231037;
    public static final int abc_textfield_search_material = 2131231038;
    public static final int abc_vector_test = 2131231039;
    /**
     * The largest jump inside the abc_ to avd_ stretch is here, from 2131231039 to 2131231185. A
     * new name added in alphabetical order fits the ascending pattern only if its value also falls
     * between its neighbours.
     */
    public static final int avd_hide_password = 2131231185;
    public static final int avd_show_password = 2131231186;
    /**
     * The gaps keep appearing after this point, for example 2131231186 to 2131231524 here. Because
     * the values rise in step with the names, a binary search over the values also follows the
     * alphabetical order of the names.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231524;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231525;
    public static final int btn_checkbox_unchecked_mtrl = 2131231526;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231527;
    public static final int btn_radio_off_mtrl = 2131231543;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231544;
    public static final int btn_radio_on_mtrl = 2131231545;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231546;
    public static final int design_fab_background = 2131231584;
    public static final int design_ic_visibility = 2131231585;
    public static final int design_ic_visibility_off = 2131231586;
    public static final int design_password_eye = 2131231587;
    public static final int design_snackbar_background = 2131231588;
    public static final int ic_clock_black_24dp = 2131231736;
    public static final int ic_keyboard_black_24dp = 2131231777;
    public static final int ic_mtrl_checked_circle = 2131231809;
    public static final int ic_mtrl_chip_checked_black = 2131231810;
    public static final int ic_mtrl_chip_checked_circle = 2131231811;
    public static final int ic_mtrl_chip_close_circle = 2131231812;
    /**
     * The values jump from 2131231812 to 2131232072 at the first material_ name. The seven fields
     * from here to material_ic_keyboard_arrow_previous_black_24dp then run consecutively up to
     * 2131232078.
     */
    public static final int material_cursor_drawable = 2131232072;
    public static final int material_ic_calendar_black_24dp = 2131232073;
    public static final int material_ic_clear_black_24dp = 2131232074;
    public static final int material_ic_edit_black_24dp = 2131232075;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232076;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232077;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232078;
    /**
     * Skips from 2131232078 to 2131232081, leaving out two numbers between the previous and next
     * arrow names.
     */
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232081;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131232082;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131232083;
    /**
     * The mtrl_ names start at 2131232235 and run consecutively through
     * mtrl_tabs_default_indicator at 2131232244.
     */
    public static final int mtrl_dialog_background = 2131232235;
    public static final int mtrl_dropdown_arrow = 2131232236;
    public static final int mtrl_ic_arrow_drop_down = 2131232237;
    public static final int mtrl_ic_arrow_drop_up = 2131232238;
    public static final int mtrl_ic_cancel = 2131232239;
    public static final int mtrl_ic_error = 2131232240;
    public static final int mtrl_navigation_bar_item_background = 2131232241;
    public static final int mtrl_popupmenu_background = 2131232242;
    public static final int mtrl_popupmenu_background_dark = 2131232243;
    public static final int mtrl_tabs_default_indicator = 2131232244;
    /**
     * Sits alone at 2131232246, with a one-number gap on each side: 2131232244 before and
     * 2131232249 after.
     */
    public static final int navigation_empty_icon = 2131232246;
    public static final int notification_action_background = 2131232249;
    public static final int notification_bg = 2131232250;
    public static final int notification_bg_low = 2131232251;
    public static final int notification_bg_low_normal = 2131232252;
    public static final int notification_bg_low_pressed = 2131232253;
    public static final int notification_bg_normal = 2131232254;
    public static final int notification_bg_normal_pressed = 2131232255;
    public static final int notification_icon_background = 2131232256;
    public static final int notification_template_icon_bg = 2131232257;
    public static final int notification_template_icon_low_bg = 2131232258;
    public static final int notification_tile_bg = 2131232259;
    public static final int notify_panel_notification_icon_bg = 2131232260;
    /**
     * Jumps to 2131232500 and is followed by a further skip to 2131232506. The last two fields
     * then finish the table at 2131232507, the largest value in it.
     */
    public static final int test_custom_background = 2131232500;
    public static final int tooltip_frame_dark = 2131232506;
    public static final int tooltip_frame_light = 2131232507;

    /**
     * Being the only constructor and private, it keeps other classes from creating instances. It
     * has no body because the class carries nothing but static constants.
     */
    private R$drawable() {
    }
}
