/*
 * Holds a fixed set of int constants, one per named string entry, which other code reads as static
 * fields; the class has no state or behaviour of its own and cannot be instantiated.
 */
package com.google.firebase.perf;

public final class R$string {
    /**
     * As static final int compile-time constants, these values are inlined into referencing code,
     * so callers compiled against different values keep their own copies.
     */
    public static final int abc_action_bar_home_description = 2131757611, abc_action_bar_up_description = 2131757612, abc_action_menu_overflow_description = 2131757613, abc_action_mode_done = 2131757614, abc_activity_chooser_view_see_all = 2131757615, abc_activitychooserview_choose_application = 2131757616, abc_capital_off = 2131757617, abc_capital_on = 2131757618, abc_menu_alt_shortcut_label = 2131757619, abc_menu_ctrl_shortcut_label = 2131757620;
    public static final int abc_menu_delete_shortcut_label = 2131757621, abc_menu_enter_shortcut_label = 2131757622, abc_menu_function_shortcut_label = 2131757623, abc_menu_meta_shortcut_label = 2131757624, abc_menu_shift_shortcut_label = 2131757625, abc_menu_space_shortcut_label = 2131757626, abc_menu_sym_shortcut_label = 2131757627, abc_prepend_shortcut_label = 2131757628, abc_search_hint = 2131757629, abc_searchview_description_clear = 2131757630;
    public static final int abc_searchview_description_query = 2131757631, abc_searchview_description_search = 2131757632, abc_searchview_description_submit = 2131757633, abc_searchview_description_voice = 2131757634, abc_shareactionprovider_share_with = 2131757635, abc_shareactionprovider_share_with_application = 2131757636, abc_toolbar_collapse_description = 2131757637;
    /**
     * Unlike the consecutive run above, these three values are not adjacent to each other.
     */
    public static final int common_google_play_services_unknown_issue = 2131757858, search_menu_title = 2131758285, status_bar_notification_info_overflow = 2131758353;

    /**
     * The private constructor blocks instantiation, leaving the class as a holder for its static
     * fields.
     */
    private R$string() {
    }
}
