/*
 * Maps string resource names to int identifiers in the 0x7f0e range. The text itself is not stored
 * here; it is obtained by passing an identifier to Android's resource or getString APIs, which may
 * return a localized version. The values increase with ASCII name order, from 0x7f0e0000 for
 * abc_action_bar_home_description to 0x7f0e003c for status_bar_notification_info_overflow.
 */
package com.brivitro.support;

/**
 * Each field is a constant expression, so it can be used in annotations and switch labels. Any
 * change to a value reaches callers only after they are recompiled.
 */
public final class R$string {
  public static final int abc_action_bar_home_description = 0x7f0e0000;

  public static final int abc_action_bar_up_description = 0x7f0e0001;

  public static final int abc_action_menu_overflow_description = 0x7f0e0002;

  public static final int abc_action_mode_done = 0x7f0e0003;

  public static final int abc_activity_chooser_view_see_all = 0x7f0e0004;

  public static final int abc_activitychooserview_choose_application = 0x7f0e0005;

  public static final int abc_capital_off = 0x7f0e0006;

  public static final int abc_capital_on = 0x7f0e0007;

  /**
   * The twelve abc_font_family_ entries run consecutively from 0x7f0e0008 to 0x7f0e0013. Each one
   * is a string identifier, so looking it up yields text, not a loaded typeface.
   */
  public static final int abc_font_family_body_1_material = 0x7f0e0008;

  public static final int abc_font_family_body_2_material = 0x7f0e0009;

  public static final int abc_font_family_button_material = 0x7f0e000a;

  public static final int abc_font_family_caption_material = 0x7f0e000b;

  public static final int abc_font_family_display_1_material = 0x7f0e000c;

  public static final int abc_font_family_display_2_material = 0x7f0e000d;

  public static final int abc_font_family_display_3_material = 0x7f0e000e;

  public static final int abc_font_family_display_4_material = 0x7f0e000f;

  public static final int abc_font_family_headline_material = 0x7f0e0010;

  public static final int abc_font_family_menu_material = 0x7f0e0011;

  public static final int abc_font_family_subhead_material = 0x7f0e0012;

  public static final int abc_font_family_title_material = 0x7f0e0013;

  public static final int abc_search_hint = 0x7f0e0014;

  public static final int abc_searchview_description_clear = 0x7f0e0015;

  public static final int abc_searchview_description_query = 0x7f0e0016;

  public static final int abc_searchview_description_search = 0x7f0e0017;

  public static final int abc_searchview_description_submit = 0x7f0e0018;

  public static final int abc_searchview_description_voice = 0x7f0e0019;

  public static final int abc_shareactionprovider_share_with = 0x7f0e001a;

  public static final int abc_shareactionprovider_share_with_application = 0x7f0e001b;

  public static final int abc_toolbar_collapse_description = 0x7f0e001c;

  public static final int app_name = 0x7f0e001d;

  public static final int appbar_scrolling_view_behavior = 0x7f0e001e;

  public static final int bottom_sheet_behavior = 0x7f0e0020;

  public static final int character_counter_pattern = 0x7f0e0021;

  public static final int password_toggle_content_description = 0x7f0e002d;

  public static final int path_password_eye = 0x7f0e002e;

  public static final int path_password_eye_mask_strike_through = 0x7f0e002f;

  public static final int path_password_eye_mask_visible = 0x7f0e0030;

  public static final int path_password_strike_through = 0x7f0e0031;

  public static final int search_menu_title = 0x7f0e003b;

  public static final int status_bar_notification_info_overflow = 0x7f0e003c;

  /**
   * The constructor is private so that the class stays a holder of constants with no instances.
   */
  private R$string() {
  }
}
