/*
 * Declares eleven int identifiers for integer resources, numbered consecutively from 2131296256 to
 * 2131296266. Each is a compile-time constant that callers copy in when compiled.
 */
package com.brivitro.photo;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131296256;
    public static final int abc_config_activityShortDur = 2131296257;
    public static final int animation_default_duration = 2131296258;
    public static final int app_bar_elevation_anim_duration = 2131296259;
    public static final int bottom_sheet_slide_duration = 2131296260;
    public static final int cancel_button_image_alpha = 2131296261;
    public static final int config_tooltipAnimTime = 2131296262;
    public static final int design_snackbar_text_max_lines = 2131296263;
    public static final int hide_password_duration = 2131296264;
    public static final int show_password_duration = 2131296265;
    public static final int status_bar_notification_info_maxnum = 2131296266;

    /**
     * Private, so no instance is ever made.
     */
    private R$integer() {
    }
}
