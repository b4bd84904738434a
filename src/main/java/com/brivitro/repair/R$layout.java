/*
 * Lists the layout resource ids: 119 public static final int fields from 0x7f0a0000 to 0x7f0a0076,
 * with no behavior. The upper 16 bits are 0x7f0a on every field, and the low 16 bits rise by one
 * per field in ASCII order of the names, so each name's value is its position in the sorted list.
 * Several names, such as support_title_bar and design_menu_item_action_area, also appear in the id
 * holder with different values. The second byte 0x0a marks layouts and 0x08 marks ids, so a layout
 * value and an id value are never equal.
 */
package com.brivitro.repair;

/**
 * Final with a private constructor. Its literal-initialized static final fields are compile-time
 * constants that javac copies into the classes that read them, so readers see a changed value only
 * after they are recompiled.
 */
public final class R$layout {
  /**
   * The abc_ names fill 0x0000 to 0x001a, 27 ids. abs_toast at 0x001b comes next because the third
   * letter 'c' is below 's'.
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

  /**
   * abc_screen_toolbar (0x16) precedes abc_search_dropdown_item_icons_2line (0x17) because at the
   * first difference 'c' is below 'e'.
   */
  public static final int abc_screen_toolbar = 0x7f0a0016;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0a0017;

  public static final int abc_search_view = 0x7f0a0018;

  public static final int abc_select_dialog_material = 0x7f0a0019;

  public static final int abc_tooltip = 0x7f0a001a;

  public static final int abs_toast = 0x7f0a001b;

  /**
   * The activity_ group runs from 0x1c to 0x26, 11 ids: 0x26 minus 0x1c is 10, plus the first.
   */
  public static final int activity_crop_image = 0x7f0a001c;

  public static final int activity_login = 0x7f0a001d;

  public static final int activity_menu = 0x7f0a001e;

  public static final int activity_pda_scan = 0x7f0a001f;

  public static final int activity_photo_browse = 0x7f0a0020;

  public static final int activity_photo_browse_edit = 0x7f0a0021;

  public static final int activity_photo_select = 0x7f0a0022;

  public static final int activity_pick_image = 0x7f0a0023;

  /**
   * activity_support (0x24) comes right before activity_support_container and
   * activity_support_list because a name sorts before any longer name it begins.
   */
  public static final int activity_support = 0x7f0a0024;

  public static final int activity_support_container = 0x7f0a0025;

  public static final int activity_support_list = 0x7f0a0026;

  public static final int custom_list_dialog = 0x7f0a0027;

  public static final int design_bottom_navigation_item = 0x7f0a0028;

  public static final int design_bottom_sheet_dialog = 0x7f0a0029;

  public static final int design_layout_snackbar = 0x7f0a002a;

  public static final int design_layout_snackbar_include = 0x7f0a002b;

  public static final int design_layout_tab_icon = 0x7f0a002c;

  public static final int design_layout_tab_text = 0x7f0a002d;

  /**
   * Shares its name with the id 0x7f080062, but this layout value is 0x7f0a002e.
   */
  public static final int design_menu_item_action_area = 0x7f0a002e;

  public static final int design_navigation_item = 0x7f0a002f;

  public static final int design_navigation_item_header = 0x7f0a0030;

  public static final int design_navigation_item_separator = 0x7f0a0031;

  public static final int design_navigation_item_subheader = 0x7f0a0032;

  public static final int design_navigation_menu = 0x7f0a0033;

  public static final int design_navigation_menu_item = 0x7f0a0034;

  public static final int design_text_input_password_icon = 0x7f0a0035;

  public static final int dialog_version_update = 0x7f0a0036;

  /**
   * The fragment_ layouts fill 0x37 to 0x41, 11 ids.
   */
  public static final int fragment_common_scan = 0x7f0a0037;

  public static final int fragment_history_scan = 0x7f0a0038;

  public static final int fragment_index_home = 0x7f0a0039;

  public static final int fragment_index_me = 0x7f0a003a;

  public static final int fragment_login = 0x7f0a003b;

  public static final int fragment_menu = 0x7f0a003c;

  public static final int fragment_pda = 0x7f0a003d;

  public static final int fragment_photo_browse = 0x7f0a003e;

  public static final int fragment_search = 0x7f0a003f;

  public static final int fragment_splash = 0x7f0a0040;

  public static final int fragment_support_list = 0x7f0a0041;

  public static final int include_pickerview_topbar = 0x7f0a0042;

  /**
   * The item_ layouts span 0x43 (item_add_picture) to 0x51 (item_select_photo): 0x51 minus 0x43 is
   * 14, so there are 15 ids.
   */
  public static final int item_add_picture = 0x7f0a0043;

  public static final int item_fragment_home_menu = 0x7f0a0044;

  public static final int item_fragment_home_task = 0x7f0a0045;

  public static final int item_fragment_home_title = 0x7f0a0046;

  public static final int item_pda_history_data = 0x7f0a0047;

  public static final int item_pda_history_input = 0x7f0a0048;

  public static final int item_pda_scan_data = 0x7f0a0049;

  public static final int item_pda_scan_input = 0x7f0a004a;

  public static final int item_repair_header = 0x7f0a004b;

  public static final int item_repair_image = 0x7f0a004c;

  public static final int item_repair_scan_data = 0x7f0a004d;

  public static final int item_repair_scan_detail = 0x7f0a004e;

  public static final int item_search = 0x7f0a004f;

  public static final int item_select_ablum = 0x7f0a0050;

  public static final int item_select_photo = 0x7f0a0051;

  public static final int layout_basepickerview = 0x7f0a0052;

  public static final int layout_header_search = 0x7f0a0053;

  public static final int layout_list = 0x7f0a0054;

  public static final int layout_list_empty = 0x7f0a0055;

  public static final int layout_list_error = 0x7f0a0056;

  public static final int layout_list_loading = 0x7f0a0057;

  public static final int layout_sign_detail_empty = 0x7f0a0058;

  public static final int layout_upload_watch_bar = 0x7f0a0059;

  public static final int layout_upload_watch_panel = 0x7f0a005a;

  public static final int msg_list_fetch_load_more = 0x7f0a005b;

  /**
   * The notification_ layouts span 0x5c to 0x6a, 15 ids. notification_action (0x5c) precedes
   * notification_action_tombstone (0x5d) by the prefix rule.
   */
  public static final int notification_action = 0x7f0a005c;

  public static final int notification_action_tombstone = 0x7f0a005d;

  public static final int notification_media_action = 0x7f0a005e;

  public static final int notification_media_cancel_action = 0x7f0a005f;

  public static final int notification_template_big_media = 0x7f0a0060;

  public static final int notification_template_big_media_custom = 0x7f0a0061;

  public static final int notification_template_big_media_narrow = 0x7f0a0062;

  public static final int notification_template_big_media_narrow_custom = 0x7f0a0063;

  public static final int notification_template_custom_big = 0x7f0a0064;

  public static final int notification_template_icon_group = 0x7f0a0065;

  public static final int notification_template_lines_media = 0x7f0a0066;

  public static final int notification_template_media = 0x7f0a0067;

  public static final int notification_template_media_custom = 0x7f0a0068;

  public static final int notification_template_part_chronometer = 0x7f0a0069;

  public static final int notification_template_part_time = 0x7f0a006a;

  public static final int pickerview_options = 0x7f0a006b;

  public static final int pickerview_time = 0x7f0a006c;

  public static final int repair_scan_fragment = 0x7f0a006d;

  /**
   * The three select_dialog_ layouts run from 0x6e to 0x70, ordered item, multichoice,
   * singlechoice by first letter.
   */
  public static final int select_dialog_item_material = 0x7f0a006e;

  public static final int select_dialog_multichoice_material = 0x7f0a006f;

  public static final int select_dialog_singlechoice_material = 0x7f0a0070;

  public static final int simple_item = 0x7f0a0071;

  public static final int simple_load_more = 0x7f0a0072;

  public static final int support_simple_spinner_dropdown_item = 0x7f0a0073;

  /**
   * Same name as the id 0x7f08010f but a different value, 0x7f0a0074; this one belongs where a
   * layout resource is required, not where an id is.
   */
  public static final int support_title_bar = 0x7f0a0074;

  public static final int support_title_bar_popup = 0x7f0a0075;

  /**
   * Last entry, at index 0x76, that is 118, so there are 119 layouts.
   */
  public static final int support_title_bar_popup_item = 0x7f0a0076;

  /**
   * Private and empty, so nothing outside the class can create an instance.
   */
  private R$layout() {
  }
}
