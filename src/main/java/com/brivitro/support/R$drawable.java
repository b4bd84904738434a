/*
 * Holds one int constant per drawable resource name, so that Android resource APIs can be handed a
 * fixed identifier instead of a name. Every value here shares the 0x7f07 high half. The values
 * rise as the field names go in ASCII order, from abc_ab_share_pack_mtrl_alpha at 0x7f070006 up to
 * tooltip_frame_light at 0x7f0700ea. No method reads or writes these fields, so there is no shared
 * mutable state and no call order to respect.
 */
package com.brivitro.support;

/**
 * The class is final and holds only static final fields, so it works as a namespace. Each field is
 * a compile-time constant, so javac copies its value into every class that reads it. A class
 * compiled against an older value keeps that old number until it is recompiled.
 */
public final class R$drawable {
  /**
   * This is an identifier, not image data: a caller turns it into a drawable through a resource
   * API. Because it is a constant expression and every value in this class is distinct, it can
   * serve as a case label in a switch over identifiers.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  public static final int abc_action_bar_item_background_material = 0x7f070007;

  public static final int abc_btn_borderless_material = 0x7f070008;

  public static final int abc_btn_check_material = 0x7f070009;

  /**
   * The _000 and _015 pair sits at adjacent values, 0x7f07000a and 0x7f07000b. That adjacency
   * comes only from name order, so code should name each constant rather than add 1 to the first.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000a;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000b;

  public static final int abc_btn_colored_material = 0x7f07000c;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000d;

  public static final int abc_btn_radio_material = 0x7f07000e;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000f;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070010;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070011;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070012;

  public static final int abc_cab_background_internal_bg = 0x7f070013;

  public static final int abc_cab_background_top_material = 0x7f070014;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070015;

  public static final int abc_control_background_material = 0x7f070016;

  public static final int abc_dialog_material_background = 0x7f070017;

  public static final int abc_edit_text_material = 0x7f070018;

  public static final int abc_ic_ab_back_material = 0x7f070019;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001a;

  public static final int abc_ic_clear_material = 0x7f07001b;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001c;

  public static final int abc_ic_go_search_api_material = 0x7f07001d;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001e;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001f;

  public static final int abc_ic_menu_overflow_material = 0x7f070020;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070021;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070022;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070023;

  public static final int abc_ic_search_api_material = 0x7f070024;

  /**
   * Values follow name order, so the plain and half star constants are not interleaved by size.
   * abc_ic_star_black_48dp is 0x7f070027, and abc_ic_star_half_black_16dp comes right after it at
   * 0x7f070028.
   */
  public static final int abc_ic_star_black_16dp = 0x7f070025;

  public static final int abc_ic_star_black_36dp = 0x7f070026;

  public static final int abc_ic_star_black_48dp = 0x7f070027;

  public static final int abc_ic_star_half_black_16dp = 0x7f070028;

  public static final int abc_ic_star_half_black_36dp = 0x7f070029;

  public static final int abc_ic_star_half_black_48dp = 0x7f07002a;

  public static final int abc_ic_voice_search_api_material = 0x7f07002b;

  public static final int abc_item_background_holo_dark = 0x7f07002c;

  public static final int abc_item_background_holo_light = 0x7f07002d;

  public static final int abc_list_divider_mtrl_alpha = 0x7f07002e;

  public static final int abc_list_focused_holo = 0x7f07002f;

  public static final int abc_list_longpressed_holo = 0x7f070030;

  public static final int abc_list_pressed_holo_dark = 0x7f070031;

  public static final int abc_list_pressed_holo_light = 0x7f070032;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070033;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070034;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070035;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070036;

  public static final int abc_list_selector_holo_dark = 0x7f070037;

  public static final int abc_list_selector_holo_light = 0x7f070038;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070039;

  public static final int abc_popup_background_mtrl_mult = 0x7f07003a;

  public static final int abc_ratingbar_indicator_material = 0x7f07003b;

  public static final int abc_ratingbar_material = 0x7f07003c;

  public static final int abc_ratingbar_small_material = 0x7f07003d;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003e;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003f;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070040;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070041;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070042;

  public static final int abc_seekbar_thumb_material = 0x7f070043;

  public static final int abc_seekbar_tick_mark_material = 0x7f070044;

  public static final int abc_seekbar_track_material = 0x7f070045;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070046;

  public static final int abc_spinner_textfield_background_material = 0x7f070047;

  public static final int abc_switch_thumb_material = 0x7f070048;

  public static final int abc_switch_track_mtrl_alpha = 0x7f070049;

  public static final int abc_tab_indicator_material = 0x7f07004a;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004b;

  public static final int abc_text_cursor_material = 0x7f07004c;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07004d;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f07004e;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07004f;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070050;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070051;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070052;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070053;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070054;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070055;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070056;

  public static final int abc_textfield_search_material = 0x7f070057;

  /**
   * The step from 0x7f070058 here to 0x7f070060 for avd_hide_password is 8, not 1. Identifiers in
   * this class are not contiguous, so no loop or offset arithmetic over them gives valid results.
   */
  public static final int abc_vector_test = 0x7f070058;

  public static final int avd_hide_password = 0x7f070060;

  public static final int avd_show_password = 0x7f070061;

  public static final int check_box_choose = 0x7f070065;

  public static final int check_box_default = 0x7f070066;

  public static final int common_arrow_right = 0x7f070069;

  public static final int common_arrow_right_black = 0x7f07006a;

  public static final int common_arrow_right_selector = 0x7f07006b;

  public static final int common_button = 0x7f07006c;

  public static final int common_button_big = 0x7f07006d;

  public static final int common_button_min = 0x7f07006e;

  public static final int common_strip_setting_bg = 0x7f07006f;

  public static final int common_strip_setting_bg_nopress = 0x7f070070;

  public static final int common_strip_setting_bottom = 0x7f070071;

  public static final int common_strip_setting_middle = 0x7f070072;

  public static final int common_strip_setting_top = 0x7f070073;

  /**
   * In pairs where one name is a prefix of another, the shorter name sorts first and gets the
   * lower value. For example, design_ic_visibility is 0x7f070079 and design_ic_visibility_off is
   * 0x7f07007a.
   */
  public static final int design_bottom_navigation_item_background = 0x7f070077;

  public static final int design_fab_background = 0x7f070078;

  public static final int design_ic_visibility = 0x7f070079;

  public static final int design_ic_visibility_off = 0x7f07007a;

  public static final int design_password_eye = 0x7f07007b;

  public static final int design_snackbar_background = 0x7f07007c;

  public static final int navigation_empty_icon = 0x7f0700b9;

  public static final int notification_action_background = 0x7f0700ba;

  public static final int notification_bg = 0x7f0700bb;

  public static final int notification_bg_low = 0x7f0700bc;

  public static final int notification_bg_low_normal = 0x7f0700bd;

  public static final int notification_bg_low_pressed = 0x7f0700be;

  public static final int notification_bg_normal = 0x7f0700bf;

  public static final int notification_bg_normal_pressed = 0x7f0700c0;

  public static final int notification_icon_background = 0x7f0700c1;

  public static final int notification_template_icon_bg = 0x7f0700c2;

  public static final int notification_template_icon_low_bg = 0x7f0700c3;

  public static final int notification_tile_bg = 0x7f0700c4;

  public static final int notify_panel_notification_icon_bg = 0x7f0700c5;

  /**
   * Each pressed and unpressed variant of a skin strip sits next to its partner, as with
   * 0x7f0700db and 0x7f0700dc, only because their names share a prefix. The bottom, middle and top
   * groups appear in alphabetical order.
   */
  public static final int skin_icon_arrow_right_normal = 0x7f0700d8;

  public static final int skin_setting_strip_bg_pressed = 0x7f0700d9;

  public static final int skin_setting_strip_bg_unpressed = 0x7f0700da;

  public static final int skin_setting_strip_bottom_pressed = 0x7f0700db;

  public static final int skin_setting_strip_bottom_unpressed = 0x7f0700dc;

  public static final int skin_setting_strip_middle_pressed = 0x7f0700dd;

  public static final int skin_setting_strip_middle_unpressed = 0x7f0700de;

  public static final int skin_setting_strip_top_pressed = 0x7f0700df;

  public static final int skin_setting_strip_top_unpressed = 0x7f0700e0;

  /**
   * tooltip_frame_dark and tooltip_frame_light hold the two highest values in the class. A range
   * check from 0x7f070006 to 0x7f0700ea would still accept many numbers that match none of these
   * fields, so it cannot confirm that an int belongs here.
   */
  public static final int tooltip_frame_dark = 0x7f0700e9;

  public static final int tooltip_frame_light = 0x7f0700ea;

  /**
   * The constructor is private and empty, so no instance can be made outside the class, and all
   * access goes through the static fields.
   */
  private R$drawable() {
  }
}
