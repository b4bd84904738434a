/*
 * Maps integer resource names to identifiers in the 0x7f09 range, and each field is only a lookup
 * key. For example, show_password_duration holds 0x7f090009, not a duration, and the real number
 * must be read through Android's resource APIs.
 */
package com.brivitro.support;

public final class R$integer {
  public static final int abc_config_activityDefaultDur = 0x7f090000;

  public static final int abc_config_activityShortDur = 0x7f090001;

  public static final int app_bar_elevation_anim_duration = 0x7f090003;

  public static final int bottom_sheet_slide_duration = 0x7f090004;

  public static final int cancel_button_image_alpha = 0x7f090005;

  public static final int config_tooltipAnimTime = 0x7f090006;

  public static final int design_snackbar_text_max_lines = 0x7f090007;

  public static final int hide_password_duration = 0x7f090008;

  public static final int show_password_duration = 0x7f090009;

  public static final int status_bar_notification_info_maxnum = 0x7f09000a;

  private R$integer() {
  }
}
