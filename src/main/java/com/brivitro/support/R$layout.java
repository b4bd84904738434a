/*
 * Names each layout resource with an int identifier in the 0x7f0a range, the kind of value passed
 * to Android inflation APIs or setContentView to build a view tree. The values rise with the
 * names' ASCII order, from abc_action_bar_title_item at 0x7f0a0000 to
 * support_simple_spinner_dropdown_item at 0x7f0a0073. At run time nothing happens here beyond
 * class loading, because the class only supplies constants.
 */
package com.brivitro.support;

/**
 * These compile-time constants are copied into each class that reads them, and a caller keeps the
 * value it was compiled with. Changing a number here without rebuilding the callers leaves them
 * pointing at whatever layout now holds the old number, if any.
 */
public final class R$layout {
  /**
   * The low half of this first identifier is zero, but the whole int, 0x7f0a0000, is nonzero. A
   * check of the full value against 0 therefore still tells it apart from an unset id.
   */
  public static final int abc_action_bar_title_item = 0x7f0a0000;

  public static final int abc_action_bar_up_container = 0x7f0a0001;

  public static final int abc_action_menu_item_layout = 0x7f0a0002;

  public static final int abc_action_menu_layout = 0x7f0a0003;

  public static final int abc_action_mode_bar = 0x7f0a0004;

  public static final int abc_action_mode_close_item_material = 0x7f0a0005;

  public static final int abc_activity_chooser_view = 0x7f0a0006;

  public static final int abc_activity_chooser_view_list_item = 0x7f0a0007;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0a0008;

  public static final int abc_alert_dialog_material = 0x7f0a0009;

  public static final int abc_alert_dialog_title_material = 0x7f0a000a;

  public static final int abc_dialog_title_material = 0x7f0a000b;

  public static final int abc_expanded_menu_layout = 0x7f0a000c;

  public static final int abc_list_menu_item_checkbox = 0x7f0a000d;

  public static final int abc_list_menu_item_icon = 0x7f0a000e;

  public static final int abc_list_menu_item_layout = 0x7f0a000f;

  public static final int abc_list_menu_item_radio = 0x7f0a0010;

  public static final int abc_popup_menu_header_item_layout = 0x7f0a0011;

  public static final int abc_popup_menu_item_layout = 0x7f0a0012;

  public static final int abc_screen_content_include = 0x7f0a0013;

  public static final int abc_screen_simple = 0x7f0a0014;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0a0015;

  public static final int abc_screen_toolbar = 0x7f0a0016;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0a0017;

  public static final int abc_search_view = 0x7f0a0018;

  public static final int abc_select_dialog_material = 0x7f0a0019;

  /**
   * The next field is 0x7f0a0028, a step of 14 from 0x7f0a001a, so index arithmetic over these
   * identifiers gives wrong results.
   */
  public static final int abc_tooltip = 0x7f0a001a;

  public static final int design_bottom_navigation_item = 0x7f0a0028;

  public static final int design_bottom_sheet_dialog = 0x7f0a0029;

  public static final int design_layout_snackbar = 0x7f0a002a;

  public static final int design_layout_snackbar_include = 0x7f0a002b;

  public static final int design_layout_tab_icon = 0x7f0a002c;

  public static final int design_layout_tab_text = 0x7f0a002d;

  public static final int design_menu_item_action_area = 0x7f0a002e;

  public static final int design_navigation_item = 0x7f0a002f;

  public static final int design_navigation_item_header = 0x7f0a0030;

  public static final int design_navigation_item_separator = 0x7f0a0031;

  public static final int design_navigation_item_subheader = 0x7f0a0032;

  public static final int design_navigation_menu = 0x7f0a0033;

  public static final int design_navigation_menu_item = 0x7f0a0034;

  public static final int design_text_input_password_icon = 0x7f0a0035;

  public static final int notification_action = 0x7f0a005c;

  public static final int notification_action_tombstone = 0x7f0a005d;

  public static final int notification_media_action = 0x7f0a005e;

  public static final int notification_media_cancel_action = 0x7f0a005f;

  public static final int notification_template_big_media = 0x7f0a0060;

  public static final int notification_template_big_media_custom = 0x7f0a0061;

  /**
   * A name that is a prefix of another sorts first. So big_media (0x7f0a0060) precedes
   * big_media_custom (0x7f0a0061), which in turn precedes big_media_narrow (0x7f0a0062) and
   * big_media_narrow_custom (0x7f0a0063).
   */
  public static final int notification_template_big_media_narrow = 0x7f0a0062;

  public static final int notification_template_big_media_narrow_custom = 0x7f0a0063;

  public static final int notification_template_custom_big = 0x7f0a0064;

  public static final int notification_template_icon_group = 0x7f0a0065;

  public static final int notification_template_lines_media = 0x7f0a0066;

  public static final int notification_template_media = 0x7f0a0067;

  public static final int notification_template_media_custom = 0x7f0a0068;

  public static final int notification_template_part_chronometer = 0x7f0a0069;

  public static final int notification_template_part_time = 0x7f0a006a;

  public static final int select_dialog_item_material = 0x7f0a006e;

  public static final int select_dialog_multichoice_material = 0x7f0a006f;

  public static final int select_dialog_singlechoice_material = 0x7f0a0070;

  public static final int support_simple_spinner_dropdown_item = 0x7f0a0073;

  /**
   * The constructor is private so that the class stays a constant holder with no instances.
   */
  private R$layout() {
  }
}
