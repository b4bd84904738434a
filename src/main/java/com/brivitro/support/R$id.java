/*
 * Gives each view and option name an int identifier in the 0x7f08 range, for use where Android
 * expects a view id or a tag key. The values rise strictly with the ASCII order of the names, so
 * an uppercase letter sorts before an underscore or a lowercase letter. The class has no methods
 * and no mutable state. Callers only read these constants, and javac inlines them into any class
 * that uses them.
 */
package com.brivitro.support;

/**
 * Every value is distinct and rises strictly down the list, so any of these constants can share
 * one switch statement as case labels without a duplicate-label error. A change to a value reaches
 * callers only after they are recompiled.
 */
public final class R$id {
  /**
   * action0 (0x7f08000a) sits ahead of action_bar (0x7f08000b) because the digit '0', 0x30 in
   * ASCII, precedes '_', which is 0x5F.
   */
  public static final int action0 = 0x7f08000a;

  public static final int action_bar = 0x7f08000b;

  public static final int action_bar_activity_content = 0x7f08000c;

  public static final int action_bar_container = 0x7f08000d;

  public static final int action_bar_root = 0x7f08000e;

  public static final int action_bar_spinner = 0x7f08000f;

  public static final int action_bar_subtitle = 0x7f080010;

  public static final int action_bar_title = 0x7f080011;

  public static final int action_container = 0x7f080012;

  public static final int action_context_bar = 0x7f080013;

  public static final int action_divider = 0x7f080014;

  public static final int action_image = 0x7f080016;

  public static final int action_menu_divider = 0x7f080019;

  public static final int action_menu_presenter = 0x7f08001a;

  public static final int action_mode_bar = 0x7f08001b;

  public static final int action_mode_bar_stub = 0x7f08001c;

  public static final int action_mode_close_button = 0x7f08001d;

  public static final int action_text = 0x7f08001e;

  public static final int actions = 0x7f080020;

  public static final int activity_chooser_view_content = 0x7f080021;

  public static final int add = 0x7f080025;

  public static final int alertTitle = 0x7f080026;

  public static final int async = 0x7f08002a;

  public static final int auto = 0x7f08002b;

  public static final int blocking = 0x7f08002f;

  public static final int bottom = 0x7f080030;

  public static final int buttonPanel = 0x7f080041;

  public static final int cancel_action = 0x7f080044;

  public static final int center = 0x7f080047;

  public static final int checkbox = 0x7f08004f;

  public static final int chronometer = 0x7f080050;

  public static final int container = 0x7f080056;

  public static final int contentPanel = 0x7f080058;

  public static final int coordinator = 0x7f08005a;

  public static final int custom = 0x7f08005c;

  public static final int customPanel = 0x7f08005d;

  public static final int decor_content_parent = 0x7f08005f;

  public static final int default_activity_button = 0x7f080060;

  public static final int design_bottom_sheet = 0x7f080061;

  public static final int design_menu_item_action_area = 0x7f080062;

  public static final int design_menu_item_action_area_stub = 0x7f080063;

  public static final int design_menu_item_text = 0x7f080064;

  public static final int design_navigation_view = 0x7f080065;

  public static final int edit_query = 0x7f08006b;

  public static final int end = 0x7f080072;

  public static final int end_padder = 0x7f080073;

  public static final int expand_activities_button = 0x7f080077;

  public static final int expanded_menu = 0x7f080078;

  public static final int fill = 0x7f080079;

  public static final int fixed = 0x7f08007c;

  public static final int forever = 0x7f08007d;

  public static final int ghost_view = 0x7f08007f;

  public static final int home = 0x7f080083;

  public static final int icon = 0x7f080088;

  public static final int icon_group = 0x7f080089;

  public static final int image = 0x7f08008b;

  public static final int info = 0x7f080095;

  public static final int italic = 0x7f080097;

  public static final int item_touch_helper_previous_elevation = 0x7f08009c;

  public static final int largeLabel = 0x7f08009e;

  public static final int left = 0x7f08009f;

  /**
   * line1 and line3 have the consecutive values 0x7f0800a0 and 0x7f0800a1 even though their names
   * skip a digit. The trailing number in a name tells nothing about the value.
   */
  public static final int line1 = 0x7f0800a0;

  public static final int line3 = 0x7f0800a1;

  /**
   * listMode (0x7f0800a3) comes before list_item (0x7f0800a6) because uppercase 'M' is 0x4D in
   * ASCII, while '_' is 0x5F.
   */
  public static final int listMode = 0x7f0800a3;

  public static final int list_item = 0x7f0800a6;

  public static final int masked = 0x7f0800b2;

  public static final int media_actions = 0x7f0800b3;

  public static final int message = 0x7f0800b4;

  public static final int middle = 0x7f0800b5;

  public static final int mini = 0x7f0800ba;

  public static final int multiply = 0x7f0800bc;

  public static final int navigation_header_container = 0x7f0800bd;

  public static final int none = 0x7f0800c0;

  public static final int normal = 0x7f0800c1;

  public static final int notification_background = 0x7f0800c2;

  public static final int notification_main_column = 0x7f0800c3;

  public static final int notification_main_column_container = 0x7f0800c4;

  public static final int parallax = 0x7f0800ce;

  public static final int parentPanel = 0x7f0800d0;

  public static final int parent_matrix = 0x7f0800d1;

  public static final int pin = 0x7f0800d4;

  public static final int progress_circular = 0x7f0800d8;

  public static final int progress_horizontal = 0x7f0800d9;

  public static final int radio = 0x7f0800da;

  public static final int right = 0x7f0800dc;

  public static final int right_icon = 0x7f0800dd;

  public static final int right_side = 0x7f0800de;

  public static final int save_image_matrix = 0x7f0800e3;

  public static final int save_non_transition_alpha = 0x7f0800e4;

  public static final int save_scale_type = 0x7f0800e5;

  public static final int screen = 0x7f0800e6;

  /**
   * The scroll group shows how mixed case is ordered. scrollIndicatorDown is 0x7f0800e8 and
   * scrollIndicatorUp is 0x7f0800e9, followed by scrollView at 0x7f0800ea and scrollable at
   * 0x7f0800eb, because 'I' and 'V' both precede 'a'.
   */
  public static final int scrollIndicatorDown = 0x7f0800e8;

  public static final int scrollIndicatorUp = 0x7f0800e9;

  public static final int scrollView = 0x7f0800ea;

  public static final int scrollable = 0x7f0800eb;

  public static final int search_badge = 0x7f0800ed;

  public static final int search_bar = 0x7f0800ee;

  public static final int search_button = 0x7f0800ef;

  public static final int search_close_btn = 0x7f0800f0;

  public static final int search_edit_frame = 0x7f0800f1;

  public static final int search_go_btn = 0x7f0800f2;

  public static final int search_mag_icon = 0x7f0800f3;

  public static final int search_plate = 0x7f0800f4;

  public static final int search_src_text = 0x7f0800f5;

  public static final int search_voice_btn = 0x7f0800f6;

  public static final int select_dialog_listview = 0x7f0800f8;

  public static final int shortcut = 0x7f0800fa;

  public static final int smallLabel = 0x7f0800fe;

  public static final int snackbar_action = 0x7f0800ff;

  public static final int snackbar_text = 0x7f080100;

  public static final int spacer = 0x7f080102;

  public static final int split_action_bar = 0x7f080103;

  public static final int src_atop = 0x7f080106;

  public static final int src_in = 0x7f080107;

  public static final int src_over = 0x7f080108;

  public static final int start = 0x7f08010a;

  public static final int status_bar_latest_event_content = 0x7f08010b;

  public static final int submenuarrow = 0x7f08010c;

  public static final int submit_area = 0x7f08010d;

  public static final int tabMode = 0x7f080111;

  public static final int tag_transition_group = 0x7f080112;

  public static final int text = 0x7f080113;

  public static final int text2 = 0x7f080114;

  public static final int textSpacerNoButtons = 0x7f080115;

  public static final int textSpacerNoTitle = 0x7f080116;

  public static final int text_input_password_toggle = 0x7f080118;

  public static final int textinput_counter = 0x7f08011a;

  public static final int textinput_error = 0x7f08011b;

  public static final int time = 0x7f08011c;

  public static final int title = 0x7f08011e;

  public static final int titleDividerNoCustom = 0x7f08011f;

  public static final int title_template = 0x7f080121;

  public static final int top = 0x7f080122;

  public static final int topPanel = 0x7f080123;

  public static final int touch_outside = 0x7f080124;

  /**
   * The five transition_ identifiers run with no step between them, from 0x7f080125 to 0x7f080129.
   * Even so, code should refer to each one by name rather than derive one from another.
   */
  public static final int transition_current_scene = 0x7f080125;

  public static final int transition_layout_save = 0x7f080126;

  public static final int transition_position = 0x7f080127;

  public static final int transition_scene_layoutid_cache = 0x7f080128;

  public static final int transition_transform = 0x7f080129;

  /**
   * uniform jumps from 0x7f080129 to 0x7f08014b. This shows again that neighbours in this list
   * need not have neighbouring values.
   */
  public static final int uniform = 0x7f08014b;

  public static final int up = 0x7f08014c;

  public static final int view_offset_helper = 0x7f080151;

  public static final int visible = 0x7f080152;

  /**
   * wrap_content is the highest value in the class at 0x7f080155, but the range up to it still
   * contains many numbers that match no field here.
   */
  public static final int wrap_content = 0x7f080155;

  /**
   * The private, empty constructor means the class is only ever used through its static constants.
   */
  private R$id() {
  }
}
