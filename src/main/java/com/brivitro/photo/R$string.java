/*
 * Declares one int identifier per string resource, used in place of the string's name. Each field
 * is a compile-time constant, so callers embed the number and need recompiling if it changes.
 * Values rise with alphabetical name order but are not contiguous, so each string must be named
 * directly rather than reached by offset.
 */
package com.brivitro.photo;

public final class R$string {
    /**
     * The abc_ strings run without a break from 2131623936 to 2131623964. app_name follows at
     * 2131623965.
     */
    public static final int abc_action_bar_home_description = 2131623936;
    public static final int abc_action_bar_up_description = 2131623937;
    public static final int abc_action_menu_overflow_description = 2131623938;
    public static final int abc_action_mode_done = 2131623939;
    public static final int abc_activity_chooser_view_see_all = 2131623940;
    public static final int abc_activitychooserview_choose_application = 2131623941;
    public static final int abc_capital_off = 2131623942;
    public static final int abc_capital_on = 2131623943;
    public static final int abc_font_family_body_1_material = 2131623944;
    public static final int abc_font_family_body_2_material = 2131623945;
    public static final int abc_font_family_button_material = 2131623946;
    public static final int abc_font_family_caption_material = 2131623947;
    public static final int abc_font_family_display_1_material = 2131623948;
    public static final int abc_font_family_display_2_material = 2131623949;
    public static final int abc_font_family_display_3_material = 2131623950;
    public static final int abc_font_family_display_4_material = 2131623951;
    public static final int abc_font_family_headline_material = 2131623952;
    public static final int abc_font_family_menu_material = 2131623953;
    public static final int abc_font_family_subhead_material = 2131623954;
    public static final int abc_font_family_title_material = 2131623955;
    public static final int abc_search_hint = 2131623956;
    public static final int abc_searchview_description_clear = 2131623957;
    public static final int abc_searchview_description_query = 2131623958;
    public static final int abc_searchview_description_search = 2131623959;
    public static final int abc_searchview_description_submit = 2131623960;
    public static final int abc_searchview_description_voice = 2131623961;
    public static final int abc_shareactionprovider_share_with = 2131623962;
    public static final int abc_shareactionprovider_share_with_application = 2131623963;
    public static final int abc_toolbar_collapse_description = 2131623964;
    public static final int app_name = 2131623965;
    public static final int appbar_scrolling_view_behavior = 2131623966;
    /**
     * bottom_sheet_behavior is 2131623968, two past appbar_scrolling_view_behavior at 2131623966.
     * character_counter_pattern then sits at 2131623969 and load_end jumps to 2131623978.
     */
    public static final int bottom_sheet_behavior = 2131623968;
    public static final int character_counter_pattern = 2131623969;
    public static final int load_end = 2131623978;
    public static final int load_failed = 2131623979;
    /**
     * loading here is 2131623980, while R$id has loading at 2131230891. Passing the wrong one
     * compiles but refers to a different kind of resource.
     */
    public static final int loading = 2131623980;
    public static final int password_toggle_content_description = 2131623981;
    public static final int path_password_eye = 2131623982;
    public static final int path_password_eye_mask_strike_through = 2131623983;
    public static final int path_password_eye_mask_visible = 2131623984;
    public static final int path_password_strike_through = 2131623985;
    /**
     * The pickerview_ strings are consecutive, 2131623986 to 2131623993.
     */
    public static final int pickerview_cancel = 2131623986;
    public static final int pickerview_day = 2131623987;
    public static final int pickerview_hours = 2131623988;
    public static final int pickerview_minutes = 2131623989;
    public static final int pickerview_month = 2131623990;
    public static final int pickerview_seconds = 2131623991;
    public static final int pickerview_submit = 2131623992;
    public static final int pickerview_year = 2131623993;
    public static final int search_menu_title = 2131623995;
    public static final int status_bar_notification_info_overflow = 2131623996;
    public static final int viewpager_indicator = 2131623997;

    /**
     * Private, so the class is never instantiated.
     */
    private R$string() {
    }
}
