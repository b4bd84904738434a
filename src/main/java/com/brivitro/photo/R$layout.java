/*
 * Declares one int identifier per layout, which callers pass instead of the layout's name. Every
 * field is a compile-time constant, so using classes hold a copy of the number and must be
 * recompiled to see a change. Values ascend with alphabetical name order, so no two fields share a
 * value, but runs of consecutive numbers are broken by skips. That rules out deriving one
 * identifier from another.
 */
package com.brivitro.photo;

/**
 * Final and static-only, so layouts are always referenced as R$layout.name.
 */
public final class R$layout {
    /**
     * The abc_ layouts form one unbroken run from 2131361792 to 2131361818, twenty-seven fields.
     * abs_toast continues it at 2131361819.
     */
    public static final int abc_action_bar_title_item = 2131361792;
    public static final int abc_action_bar_up_container = 2131361793;
    public static final int abc_action_menu_item_layout = 2131361794;
    public static final int abc_action_menu_layout = 2131361795;
    public static final int abc_action_mode_bar = 2131361796;
    public static final int abc_action_mode_close_item_material = 2131361797;
    public static final int abc_activity_chooser_view = 2131361798;
    public static final int abc_activity_chooser_view_list_item = 2131361799;
    public static final int abc_alert_dialog_button_bar_material = 2131361800;
    public static final int abc_alert_dialog_material = 2131361801;
    public static final int abc_alert_dialog_title_material = 2131361802;
    public static final int abc_dialog_title_material = 2131361803;
    public static final int abc_expanded_menu_layout = 2131361804;
    public static final int abc_list_menu_item_checkbox = 2131361805;
    public static final int abc_list_menu_item_icon = 2131361806;
    public static final int abc_list_menu_item_layout = 2131361807;
    public static final int abc_list_menu_item_radio = 2131361808;
    public static final int abc_popup_menu_header_item_layout = 2131361809;
    public static final int abc_popup_menu_item_layout = 2131361810;
    public static final int abc_screen_content_include = 2131361811;
    public static final int abc_screen_simple = 2131361812;
    public static final int abc_screen_simple_overlay_action_mode = 2131361813;
    public static final int abc_screen_toolbar = 2131361814;
    public static final int abc_search_dropdown_item_icons_2line = 2131361815;
    public static final int abc_search_view = 2131361816;
    public static final int abc_select_dialog_material = 2131361817;
    public static final int abc_tooltip = 2131361818;
    public static final int abs_toast = 2131361819;
    /**
     * After activity_crop_image at 2131361820 the next value is activity_photo_browse at
     * 2131361824. Layout identifiers therefore cannot be stepped through by incrementing.
     */
    public static final int activity_crop_image = 2131361820;
    public static final int activity_photo_browse = 2131361824;
    public static final int activity_photo_select = 2131361826;
    public static final int activity_pick_image = 2131361827;
    public static final int activity_support = 2131361828;
    public static final int activity_support_container = 2131361829;
    public static final int activity_support_list = 2131361830;
    public static final int custom_list_dialog = 2131361831;
    public static final int design_bottom_navigation_item = 2131361832;
    public static final int design_bottom_sheet_dialog = 2131361833;
    public static final int design_layout_snackbar = 2131361834;
    public static final int design_layout_snackbar_include = 2131361835;
    public static final int design_layout_tab_icon = 2131361836;
    public static final int design_layout_tab_text = 2131361837;
    /**
     * design_menu_item_action_area here is 2131361838, but the same name in R$id is 2131230818.
     * Use the class that matches what the caller expects.
     */
    public static final int design_menu_item_action_area = 2131361838;
    public static final int design_navigation_item = 2131361839;
    public static final int design_navigation_item_header = 2131361840;
    public static final int design_navigation_item_separator = 2131361841;
    public static final int design_navigation_item_subheader = 2131361842;
    public static final int design_navigation_menu = 2131361843;
    public static final int design_navigation_menu_item = 2131361844;
    public static final int design_text_input_password_icon = 2131361845;
    public static final int dialog_version_update = 2131361846;
    /**
     * fragment_support_list at 2131361857 follows dialog_version_update at 2131361846, a jump of
     * eleven.
     */
    public static final int fragment_support_list = 2131361857;
    public static final int include_pickerview_topbar = 2131361858;
    public static final int item_add_picture = 2131361859;
    public static final int item_select_ablum = 2131361872;
    public static final int item_select_photo = 2131361873;
    public static final int layout_basepickerview = 2131361874;
    public static final int layout_list = 2131361876;
    public static final int layout_list_empty = 2131361877;
    public static final int layout_list_error = 2131361878;
    public static final int layout_list_loading = 2131361879;
    public static final int layout_upload_watch_bar = 2131361881;
    public static final int layout_upload_watch_panel = 2131361882;
    public static final int msg_list_fetch_load_more = 2131361883;
    /**
     * The notification_ layouts run consecutively from 2131361884 to 2131361898, fifteen fields.
     */
    public static final int notification_action = 2131361884;
    public static final int notification_action_tombstone = 2131361885;
    public static final int notification_media_action = 2131361886;
    public static final int notification_media_cancel_action = 2131361887;
    public static final int notification_template_big_media = 2131361888;
    public static final int notification_template_big_media_custom = 2131361889;
    public static final int notification_template_big_media_narrow = 2131361890;
    public static final int notification_template_big_media_narrow_custom = 2131361891;
    public static final int notification_template_custom_big = 2131361892;
    public static final int notification_template_icon_group = 2131361893;
    public static final int notification_template_lines_media = 2131361894;
    public static final int notification_template_media = 2131361895;
    public static final int notification_template_media_custom = 2131361896;
    public static final int notification_template_part_chronometer = 2131361897;
    public static final int notification_template_part_time = 2131361898;
    public static final int pickerview_options = 2131361899;
    public static final int pickerview_time = 2131361900;
    public static final int select_dialog_item_material = 2131361902;
    public static final int select_dialog_multichoice_material = 2131361903;
    public static final int select_dialog_singlechoice_material = 2131361904;
    public static final int simple_item = 2131361905;
    public static final int simple_load_more = 2131361906;
    public static final int support_simple_spinner_dropdown_item = 2131361907;
    /**
     * support_title_bar is 2131361908 here and 2131230991 in R$id. Only the class tells them
     * apart.
     */
    public static final int support_title_bar = 2131361908;
    public static final int support_title_bar_popup = 2131361909;
    public static final int support_title_bar_popup_item = 2131361910;

    /**
     * The private constructor prevents instantiation, leaving only the static fields.
     */
    private R$layout() {
    }
}
