/*
 * Maps drawable resource names to fixed 32-bit integer IDs, held as public static final int
 * constants that other code can pass wherever an Android drawable resource ID is expected. The
 * class holds no state beyond these constants and cannot be instantiated, so every use is a plain
 * static field read with no call order to respect. Each ID follows the usual Android layout: a top
 * package byte of 0x7f, a type byte of 0x07 shared by every entry here, and a 16-bit entry index
 * in the low half. Read in order, the names run alphabetically and the indices climb by exactly
 * one per constant, from 0x0006 to 0x00ea, giving 229 distinct, contiguous IDs.
 */
package com.brivitro.repair;

/**
 * Every field is a compile-time constant, so javac copies the literal into any class that reads
 * it, and those values can serve as switch case labels; a class compiled against one set of values
 * keeps them until it is recompiled, so this file and its readers must be rebuilt together.
 */
public final class R$drawable {
  /**
   * Lowest ID here: 0x7f070006 splits into package byte 0x7f, type byte 0x07 and entry index
   * 0x0006, which is 6. The abc_ run that starts here covers indices 0x0006 through 0x0058.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
  
  /**
   * All values lie between 0x7f070006 and 0x7f0700ea, below Integer.MAX_VALUE (0x7fffffff), so
   * every ID is a positive int and none is zero.
   */
  public static final int abc_action_bar_item_background_material = 0x7f070007;
  
  public static final int abc_btn_borderless_material = 0x7f070008;
  
  public static final int abc_btn_check_material = 0x7f070009;
  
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
   * The six star constants take consecutive indices 0x25 through 0x2a, with the plain 16dp, 36dp
   * and 48dp names before the half ones because "black" sorts ahead of "half".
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
  
  /**
   * The abc_text_ names take 0x4c through 0x52, ahead of the abc_textfield_ names at 0x53, because
   * the underscore (0x5F) sorts before the letter f (0x66).
   */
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
   * Last of the abc_ run at index 0x58, which is 88; counting from 6 gives 88 - 6 + 1 = 83 abc_
   * constants.
   */
  public static final int abc_vector_test = 0x7f070058;
  
  /**
   * The abs_ run follows abc_ with no gap, taking 0x59 through 0x5e, six IDs, since c sorts before
   * s.
   */
  public static final int abs_button_background = 0x7f070059;
  
  public static final int abs_button_disabled = 0x7f07005a;
  
  public static final int abs_button_normal = 0x7f07005b;
  
  public static final int abs_button_pressed = 0x7f07005c;
  
  public static final int abs_divider_horizontal = 0x7f07005d;
  
  public static final int abs_divider_vertical = 0x7f07005e;
  
  /**
   * Index 0x5f, the first name after the abs_ run; the two avd_ entries then take 0x60 and 0x61.
   */
  public static final int animated_rotate_loading = 0x7f07005f;
  
  public static final int avd_hide_password = 0x7f070060;
  
  public static final int avd_show_password = 0x7f070061;
  
  /**
   * Index 0x62, which is 98, the first name starting with b.
   */
  public static final int back = 0x7f070062;
  
  public static final int button_common_background = 0x7f070063;
  
  public static final int button_empty_background = 0x7f070064;
  
  public static final int check_box_choose = 0x7f070065;
  
  public static final int check_box_default = 0x7f070066;
  
  public static final int checkbox_iswifi = 0x7f070067;
  
  public static final int checkbox_showpassword = 0x7f070068;
  
  /**
   * The common_ run spans 0x69 through 0x73, eleven IDs, ending with common_strip_setting_top.
   */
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
  
  public static final int dailog_loading = 0x7f070074;
  
  public static final int default_error_placeholder_image = 0x7f070075;
  
  public static final int default_placeholder_image = 0x7f070076;
  
  /**
   * The design_ run spans 0x77 through 0x7c, six IDs; detail_default then follows at 0x7d because
   * "des" sorts before "det".
   */
  public static final int design_bottom_navigation_item_background = 0x7f070077;
  
  public static final int design_fab_background = 0x7f070078;
  
  public static final int design_ic_visibility = 0x7f070079;
  
  public static final int design_ic_visibility_off = 0x7f07007a;
  
  public static final int design_password_eye = 0x7f07007b;
  
  public static final int design_snackbar_background = 0x7f07007c;
  
  public static final int detail_default = 0x7f07007d;
  
  public static final int dialog_custom_background = 0x7f07007e;
  
  public static final int display = 0x7f07007f;
  
  public static final int do_not_show = 0x7f070080;
  
  public static final int edit_input = 0x7f070081;
  
  public static final int edit_over = 0x7f070082;
  
  public static final int edit_print_bg = 0x7f070083;
  
  /**
   * edit_print_bg at 0x83 comes just before this entry at 0x84, since the underscore sorts before
   * the letter t.
   */
  public static final int edittext_input = 0x7f070084;
  
  public static final int header_background = 0x7f070085;
  
  public static final int home_ic_setting_basic_setting = 0x7f070086;
  
  public static final int home_menu_new_send = 0x7f070087;
  
  /**
   * The ic_ run spans 0x88 through 0xa0, 25 IDs ending with ic_upload; icon_colose_dialog comes
   * after at 0xa1 because the underscore (0x5F) sorts before o (0x6F).
   */
  public static final int ic_avatar = 0x7f070088;
  
  public static final int ic_bottom_arrow = 0x7f070089;
  
  public static final int ic_bottom_arrow_white = 0x7f07008a;
  
  public static final int ic_default = 0x7f07008b;
  
  public static final int ic_home_menu_01 = 0x7f07008c;
  
  public static final int ic_home_menu_02 = 0x7f07008d;
  
  public static final int ic_home_menu_03 = 0x7f07008e;
  
  public static final int ic_home_menu_04 = 0x7f07008f;
  
  public static final int ic_home_menu_05 = 0x7f070090;
  
  /**
   * The task names at 0x91 and 0x92 follow ic_home_menu_05 at 0x90 because the digit 0 sorts
   * before the letter t.
   */
  public static final int ic_home_menu_task_01 = 0x7f070091;
  
  public static final int ic_home_menu_task_02 = 0x7f070092;
  
  public static final int ic_network_error = 0x7f070093;
  
  public static final int ic_photo_browse_cancel_focused = 0x7f070094;
  
  public static final int ic_photo_browse_cancel_unfocused = 0x7f070095;
  
  public static final int ic_photo_browse_delete_focused = 0x7f070096;
  
  public static final int ic_photo_browse_delete_unfocused = 0x7f070097;
  
  public static final int ic_photo_browse_submit_focused = 0x7f070098;
  
  public static final int ic_photo_browse_submit_unfocused = 0x7f070099;
  
  public static final int ic_search = 0x7f07009a;
  
  public static final int ic_select_photo_side = 0x7f07009b;
  
  public static final int ic_setting = 0x7f07009c;
  
  public static final int ic_setting_version_update = 0x7f07009d;
  
  public static final int ic_top_arrow = 0x7f07009e;
  
  public static final int ic_top_arrow_white = 0x7f07009f;
  
  public static final int ic_upload = 0x7f0700a0;
  
  public static final int icon_colose_dialog = 0x7f0700a1;
  
  public static final int icon_selected = 0x7f0700a2;
  
  public static final int item_background_holo_dark = 0x7f0700a3;
  
  public static final int item_background_holo_light = 0x7f0700a4;
  
  public static final int item_home_task_bg = 0x7f0700a5;
  
  /**
   * The list_ run spans 0xa6 through 0xb2, thirteen IDs, with the gray and holo variants
   * interleaved in plain name order.
   */
  public static final int list_focused_holo = 0x7f0700a6;
  
  public static final int list_longpressed_holo = 0x7f0700a7;
  
  public static final int list_pressed_gray = 0x7f0700a8;
  
  public static final int list_pressed_holo_dark = 0x7f0700a9;
  
  public static final int list_pressed_holo_light = 0x7f0700aa;
  
  public static final int list_selector_background = 0x7f0700ab;
  
  public static final int list_selector_background_blue = 0x7f0700ac;
  
  public static final int list_selector_background_disabled = 0x7f0700ad;
  
  public static final int list_selector_background_transition_gray = 0x7f0700ae;
  
  public static final int list_selector_background_transition_holo_dark = 0x7f0700af;
  
  public static final int list_selector_background_transition_holo_light = 0x7f0700b0;
  
  public static final int list_selector_disabled_holo_dark = 0x7f0700b1;
  
  public static final int list_selector_disabled_holo_light = 0x7f0700b2;
  
  /**
   * Index 0xb3, which is 179, placed after the list_ run because i sorts before o.
   */
  public static final int loading = 0x7f0700b3;
  
  public static final int login_bg = 0x7f0700b4;
  
  public static final int login_cancel_icon = 0x7f0700b5;
  
  public static final int login_setting_icon_update_user = 0x7f0700b6;
  
  public static final int logo = 0x7f0700b7;
  
  /**
   * A name that extends another sorts right after it, so logo holds 0xb7 and this entry holds
   * 0xb8.
   */
  public static final int logox = 0x7f0700b8;
  
  public static final int navigation_empty_icon = 0x7f0700b9;
  
  /**
   * The notification_ run spans 0xba through 0xc4, eleven IDs; notify_panel_notification_icon_bg
   * follows at 0xc5 since "notif" is followed by i in one and y in the other.
   */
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
  
  public static final int oval_indicator_selected_gray = 0x7f0700c6;
  
  public static final int oval_indicator_unselected_gray = 0x7f0700c7;
  
  /**
   * The two pda_ names take 0xc8 and 0xc9, ahead of the photo_browse_ names at 0xca through 0xcc.
   */
  public static final int pda_scan = 0x7f0700c8;
  
  public static final int pda_search = 0x7f0700c9;
  
  public static final int photo_browse_cancel_button = 0x7f0700ca;
  
  public static final int photo_browse_delete_button = 0x7f0700cb;
  
  public static final int photo_browse_submit_button = 0x7f0700cc;
  
  public static final int progressbar = 0x7f0700cd;
  
  /**
   * The repair_ names hold four consecutive IDs, 0xce through 0xd1.
   */
  public static final int repair_app = 0x7f0700ce;
  
  public static final int repair_compare = 0x7f0700cf;
  
  public static final int repair_photo = 0x7f0700d0;
  
  public static final int repair_search = 0x7f0700d1;
  
  public static final int round_white = 0x7f0700d2;
  
  public static final int sample_footer_loading = 0x7f0700d3;
  
  public static final int sample_footer_loading_progress = 0x7f0700d4;
  
  public static final int screen = 0x7f0700d5;
  
  public static final int search_background = 0x7f0700d6;
  
  public static final int selector_pickerview_btn = 0x7f0700d7;
  
  /**
   * The skin_ run spans 0xd8 through 0xe0, nine IDs, each top, middle, bottom and bg name having
   * pressed before unpressed.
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
  
  public static final int sn = 0x7f0700e1;
  
  /**
   * The tab_ run spans 0xe2 through 0xe7, six IDs.
   */
  public static final int tab_home = 0x7f0700e2;
  
  public static final int tab_scan_normal = 0x7f0700e3;
  
  public static final int tab_scan_pressed = 0x7f0700e4;
  
  public static final int tab_setting = 0x7f0700e5;
  
  public static final int tab_setting_normal = 0x7f0700e6;
  
  public static final int tab_setting_pressed = 0x7f0700e7;
  
  public static final int toast_background = 0x7f0700e8;
  
  public static final int tooltip_frame_dark = 0x7f0700e9;
  
  /**
   * Highest ID here: 0x7f0700ea has entry index 0x00ea, which is 234; 234 - 6 + 1 = 229 constants
   * in all.
   */
  public static final int tooltip_frame_light = 0x7f0700ea;
  
  /**
   * This private constructor is the only one, so no other class can create an instance, and the
   * final class cannot be subclassed; the constants are read as R$drawable.name.
   */
  private R$drawable() {}
}
