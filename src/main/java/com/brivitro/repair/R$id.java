/*
 * Maps each id resource name to the int that Android APIs taking an id resource accept, with one
 * public static final field per name and no behavior. Every value has 0x7f08 in its upper 16 bits.
 * The low 16 bits count up by one per field in ASCII order of the names, from 0x0000 for ALT to
 * 0x0156 for year, so names and values stay in the same order. The second byte 0x08 differs from
 * the 0x09 to 0x0d used by the integer, layout, menu, mipmap and raw holders, so no value here
 * equals one of theirs.
 */
package com.brivitro.repair;

/**
 * Final with a private constructor, so it is neither subclassed nor instantiated. Each field is a
 * static final int set from a literal, which makes it a compile-time constant. Javac copies the
 * number into every class that reads it, and the field can serve as a switch case label. A changed
 * value reaches those readers only when they are recompiled.
 */
public final class R$id {
  /**
   * Uppercase letters sort below lowercase in ASCII, so the ten names that start with a capital,
   * ALT through SYM, take indices 0x0000 to 0x0009 ahead of every lowercase name.
   */
  public static final int ALT = 0x7f080000;

  /**
   * The four BaseQuickAdapter_ names differ only after the shared prefix and are ordered by what
   * follows it: databinding comes before dragging because 'a' is below 'r', then swiping, then
   * viewholder, giving 0x0001 to 0x0004.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f080001;

  public static final int BaseQuickAdapter_dragging_support = 0x7f080002;

  public static final int BaseQuickAdapter_swiping_support = 0x7f080003;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f080004;

  public static final int CTRL = 0x7f080005;

  public static final int FUNCTION = 0x7f080006;

  public static final int META = 0x7f080007;

  public static final int SHIFT = 0x7f080008;

  public static final int SYM = 0x7f080009;

  /**
   * First lowercase name, so its index is 0x000a, that is 10, one past the ten capitalized names.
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

  public static final int action_history = 0x7f080015;

  public static final int action_image = 0x7f080016;

  public static final int action_login = 0x7f080017;

  public static final int action_logout = 0x7f080018;

  public static final int action_menu_divider = 0x7f080019;

  public static final int action_menu_presenter = 0x7f08001a;

  public static final int action_mode_bar = 0x7f08001b;

  public static final int action_mode_bar_stub = 0x7f08001c;

  public static final int action_mode_close_button = 0x7f08001d;

  public static final int action_text = 0x7f08001e;

  public static final int action_upload_data = 0x7f08001f;

  public static final int actions = 0x7f080020;

  public static final int activity_chooser_view_content = 0x7f080021;

  public static final int activity_main_pwd = 0x7f080022;

  public static final int activity_main_radio_group = 0x7f080023;

  public static final int activity_main_user_number = 0x7f080024;

  public static final int add = 0x7f080025;

  public static final int alertTitle = 0x7f080026;

  public static final int all = 0x7f080027;

  public static final int always = 0x7f080028;

  public static final int arrow = 0x7f080029;

  public static final int async = 0x7f08002a;

  public static final int auto = 0x7f08002b;

  public static final int back = 0x7f08002c;

  public static final int barrier = 0x7f08002d;

  public static final int beginning = 0x7f08002e;

  public static final int blocking = 0x7f08002f;

  public static final int bottom = 0x7f080030;

  /**
   * btnCancel (0x31) and btnSubmit (0x32) sort ahead of btn_add (0x33) because 'C' (0x43) and 'S'
   * (0x53) are below '_' (0x5f). btnCancel and btn_cancel, like btnSubmit and btn_submit, are
   * distinct ids with distinct values, and the two spellings are not interchangeable.
   */
  public static final int btnCancel = 0x7f080031;

  public static final int btnSubmit = 0x7f080032;

  public static final int btn_add = 0x7f080033;

  public static final int btn_cancel = 0x7f080034;

  /**
   * A name that extends another sorts right after it: btn_cancel is 0x34, btn_cancel_download is
   * 0x35 and btn_cancel_install is 0x36.
   */
  public static final int btn_cancel_download = 0x7f080035;

  public static final int btn_cancel_install = 0x7f080036;

  public static final int btn_del = 0x7f080037;

  public static final int btn_delete = 0x7f080038;

  public static final int btn_detail = 0x7f080039;

  public static final int btn_install = 0x7f08003a;

  public static final int btn_login = 0x7f08003b;

  public static final int btn_ok = 0x7f08003c;

  public static final int btn_search = 0x7f08003d;

  public static final int btn_submit = 0x7f08003e;

  public static final int btn_update = 0x7f08003f;

  public static final int button = 0x7f080040;

  public static final int buttonPanel = 0x7f080041;

  public static final int camera = 0x7f080042;

  public static final int cancel = 0x7f080043;

  public static final int cancel_action = 0x7f080044;

  public static final int ccwant_img_is_selected_select = 0x7f080045;

  public static final int ccwant_img_photo_select = 0x7f080046;

  public static final int center = 0x7f080047;

  public static final int center_horizontal = 0x7f080048;

  public static final int center_vertical = 0x7f080049;

  /**
   * chains (0x4a) precedes the chb_ ids (0x4b to 0x4d), which precede check (0x4e), because at the
   * third letter 'a' is below 'b', which is below 'e'.
   */
  public static final int chains = 0x7f08004a;

  public static final int chb_remember_password = 0x7f08004b;

  public static final int chb_show_password = 0x7f08004c;

  public static final int chb_wifi = 0x7f08004d;

  public static final int check = 0x7f08004e;

  public static final int checkbox = 0x7f08004f;

  public static final int chronometer = 0x7f080050;

  public static final int circle = 0x7f080051;

  public static final int clip_horizontal = 0x7f080052;

  public static final int clip_vertical = 0x7f080053;

  public static final int collapseActionView = 0x7f080054;

  public static final int confirm = 0x7f080055;

  public static final int container = 0x7f080056;

  public static final int content = 0x7f080057;

  public static final int contentPanel = 0x7f080058;

  public static final int content_container = 0x7f080059;

  public static final int coordinator = 0x7f08005a;

  public static final int cropImageView = 0x7f08005b;

  public static final int custom = 0x7f08005c;

  public static final int customPanel = 0x7f08005d;

  public static final int day = 0x7f08005e;

  public static final int decor_content_parent = 0x7f08005f;

  public static final int default_activity_button = 0x7f080060;

  public static final int design_bottom_sheet = 0x7f080061;

  public static final int design_menu_item_action_area = 0x7f080062;

  public static final int design_menu_item_action_area_stub = 0x7f080063;

  public static final int design_menu_item_text = 0x7f080064;

  public static final int design_navigation_view = 0x7f080065;

  public static final int dimensions = 0x7f080066;

  public static final int direct = 0x7f080067;

  public static final int disableHome = 0x7f080068;

  public static final int download_size = 0x7f080069;

  public static final int driver = 0x7f08006a;

  /**
   * edit_query (0x6b) precedes edt_billcode (0x6c) because the names first differ at 'i' against
   * 't'.
   */
  public static final int edit_query = 0x7f08006b;

  public static final int edt_billcode = 0x7f08006c;

  public static final int edt_password = 0x7f08006d;

  public static final int edt_search = 0x7f08006e;

  public static final int edt_sn = 0x7f08006f;

  public static final int edt_username = 0x7f080070;

  public static final int empty = 0x7f080071;

  public static final int end = 0x7f080072;

  public static final int end_padder = 0x7f080073;

  public static final int enterAlways = 0x7f080074;

  public static final int enterAlwaysCollapsed = 0x7f080075;

  public static final int exitUntilCollapsed = 0x7f080076;

  /**
   * expand_activities_button (0x77) comes before expanded_menu (0x78) because at the first
   * difference '_' (0x5f) is below 'e' (0x65).
   */
  public static final int expand_activities_button = 0x7f080077;

  public static final int expanded_menu = 0x7f080078;

  public static final int fill = 0x7f080079;

  public static final int fill_horizontal = 0x7f08007a;

  public static final int fill_vertical = 0x7f08007b;

  public static final int fixed = 0x7f08007c;

  public static final int forever = 0x7f08007d;

  public static final int fraction = 0x7f08007e;

  public static final int ghost_view = 0x7f08007f;

  public static final int gone = 0x7f080080;

  public static final int groups = 0x7f080081;

  public static final int grv_picture = 0x7f080082;

  /**
   * homeAsUp takes 0x84, between home (0x83) and home_content (0x85), because 'A' sorts below '_'.
   */
  public static final int home = 0x7f080083;

  public static final int homeAsUp = 0x7f080084;

  public static final int home_content = 0x7f080085;

  public static final int home_tab = 0x7f080086;

  public static final int hour = 0x7f080087;

  public static final int icon = 0x7f080088;

  public static final int icon_group = 0x7f080089;

  public static final int ifRoom = 0x7f08008a;

  public static final int image = 0x7f08008b;

  public static final int image_clear = 0x7f08008c;

  public static final int img_album = 0x7f08008d;

  public static final int img_clear_account = 0x7f08008e;

  public static final int img_icon = 0x7f08008f;

  public static final int img_index_tab = 0x7f080090;

  public static final int img_me_tab = 0x7f080091;

  public static final int img_photo = 0x7f080092;

  public static final int img_selected = 0x7f080093;

  public static final int indicator = 0x7f080094;

  public static final int info = 0x7f080095;

  public static final int invisible = 0x7f080096;

  public static final int italic = 0x7f080097;

  public static final int item_image_publish_item = 0x7f080098;

  public static final int item_setting_exit = 0x7f080099;

  public static final int item_setting_maintenance = 0x7f08009a;

  public static final int item_setting_update = 0x7f08009b;

  public static final int item_touch_helper_previous_elevation = 0x7f08009c;

  public static final int item_update_base_info = 0x7f08009d;

  public static final int largeLabel = 0x7f08009e;

  public static final int left = 0x7f08009f;

  /**
   * line1 is 0xa0 and line3 is 0xa1. Values follow position in the sorted list, not the digits in
   * the names.
   */
  public static final int line1 = 0x7f0800a0;

  public static final int line3 = 0x7f0800a1;

  public static final int list = 0x7f0800a2;

  public static final int listMode = 0x7f0800a3;

  public static final int list_empty = 0x7f0800a4;

  public static final int list_error = 0x7f0800a5;

  public static final int list_item = 0x7f0800a6;

  public static final int list_loading = 0x7f0800a7;

  /**
   * The three load_more_ ids, 0xa8 to 0xaa, precede loading (0xab) because '_' is below 'i'.
   */
  public static final int load_more_load_end_view = 0x7f0800a8;

  public static final int load_more_load_fail_view = 0x7f0800a9;

  public static final int load_more_loading_view = 0x7f0800aa;

  public static final int loading = 0x7f0800ab;

  public static final int loading_progress = 0x7f0800ac;

  public static final int loading_text = 0x7f0800ad;

  public static final int logo = 0x7f0800ae;

  public static final int lst_conent = 0x7f0800af;

  public static final int main = 0x7f0800b0;

  public static final int mask = 0x7f0800b1;

  public static final int masked = 0x7f0800b2;

  public static final int media_actions = 0x7f0800b3;

  public static final int message = 0x7f0800b4;

  public static final int middle = 0x7f0800b5;

  /**
   * min through mini run from 0xb6 to 0xba. Every min_ name precedes mini because '_' (0x5f) is
   * below 'i' (0x69).
   */
  public static final int min = 0x7f0800b6;

  public static final int min_sub_title = 0x7f0800b7;

  public static final int min_title = 0x7f0800b8;

  public static final int min_title_panel = 0x7f0800b9;

  public static final int mini = 0x7f0800ba;

  public static final int month = 0x7f0800bb;

  public static final int multiply = 0x7f0800bc;

  public static final int navigation_header_container = 0x7f0800bd;

  public static final int negative = 0x7f0800be;

  public static final int never = 0x7f0800bf;

  public static final int none = 0x7f0800c0;

  public static final int normal = 0x7f0800c1;

  public static final int notification_background = 0x7f0800c2;

  public static final int notification_main_column = 0x7f0800c3;

  public static final int notification_main_column_container = 0x7f0800c4;

  /**
   * Digits sort below letters, so options1 to options3 (0xc5 to 0xc7) come before optionspicker
   * (0xc8).
   */
  public static final int options1 = 0x7f0800c5;

  public static final int options2 = 0x7f0800c6;

  public static final int options3 = 0x7f0800c7;

  public static final int optionspicker = 0x7f0800c8;

  public static final int outmost_container = 0x7f0800c9;

  public static final int packed = 0x7f0800ca;

  public static final int panel_download = 0x7f0800cb;

  public static final int panel_install = 0x7f0800cc;

  public static final int panel_update = 0x7f0800cd;

  public static final int parallax = 0x7f0800ce;

  public static final int parent = 0x7f0800cf;

  public static final int parentPanel = 0x7f0800d0;

  public static final int parent_matrix = 0x7f0800d1;

  public static final int percent = 0x7f0800d2;

  public static final int photo = 0x7f0800d3;

  public static final int pin = 0x7f0800d4;

  public static final int positive = 0x7f0800d5;

  public static final int progress = 0x7f0800d6;

  public static final int progressBar = 0x7f0800d7;

  public static final int progress_circular = 0x7f0800d8;

  public static final int progress_horizontal = 0x7f0800d9;

  public static final int radio = 0x7f0800da;

  public static final int recyclerView = 0x7f0800db;

  public static final int right = 0x7f0800dc;

  public static final int right_icon = 0x7f0800dd;

  public static final int right_side = 0x7f0800de;

  public static final int rv_topbar = 0x7f0800df;

  /**
   * ryt_operation (0xe1) precedes ryt_operator (0xe2) because the names first differ at 'i'
   * against 'o'.
   */
  public static final int ryt_loading = 0x7f0800e0;

  public static final int ryt_operation = 0x7f0800e1;

  public static final int ryt_operator = 0x7f0800e2;

  public static final int save_image_matrix = 0x7f0800e3;

  public static final int save_non_transition_alpha = 0x7f0800e4;

  public static final int save_scale_type = 0x7f0800e5;

  public static final int screen = 0x7f0800e6;

  /**
   * scroll is 0xe7. scrollIndicatorDown, scrollIndicatorUp and scrollView (0xe8 to 0xea) precede
   * scrollable (0xeb) because capitals are below lowercase.
   */
  public static final int scroll = 0x7f0800e7;

  public static final int scrollIndicatorDown = 0x7f0800e8;

  public static final int scrollIndicatorUp = 0x7f0800e9;

  public static final int scrollView = 0x7f0800ea;

  public static final int scrollable = 0x7f0800eb;

  public static final int search = 0x7f0800ec;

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

  public static final int second = 0x7f0800f7;

  public static final int select_dialog_listview = 0x7f0800f8;

  public static final int setting_tab = 0x7f0800f9;

  public static final int shortcut = 0x7f0800fa;

  public static final int showCustom = 0x7f0800fb;

  public static final int showHome = 0x7f0800fc;

  public static final int showTitle = 0x7f0800fd;

  public static final int smallLabel = 0x7f0800fe;

  public static final int snackbar_action = 0x7f0800ff;

  public static final int snackbar_text = 0x7f080100;

  public static final int snap = 0x7f080101;

  public static final int spacer = 0x7f080102;

  public static final int split_action_bar = 0x7f080103;

  public static final int spread = 0x7f080104;

  public static final int spread_inside = 0x7f080105;

  public static final int src_atop = 0x7f080106;

  public static final int src_in = 0x7f080107;

  public static final int src_over = 0x7f080108;

  public static final int standard = 0x7f080109;

  public static final int start = 0x7f08010a;

  public static final int status_bar_latest_event_content = 0x7f08010b;

  public static final int submenuarrow = 0x7f08010c;

  public static final int submit_area = 0x7f08010d;

  public static final int support_content = 0x7f08010e;

  /**
   * support_title_bar is 0x7f08010f here and 0x7f0a0074 in the layout holder. The same name in two
   * holders yields two different ints, one per resource type, so the id and the layout cannot
   * stand in for each other.
   */
  public static final int support_title_bar = 0x7f08010f;

  public static final int swipeLayout = 0x7f080110;

  public static final int tabMode = 0x7f080111;

  public static final int tag_transition_group = 0x7f080112;

  /**
   * From text (0x113) through textinput_counter (0x11a), the names after the shared prefix follow
   * ASCII order. The shortest name comes first, then a digit (text2), then capitals
   * (textSpacerNoButtons, textSpacerNoTitle, textView), then '_' (text_input_password_toggle,
   * text_name), then lowercase (textinput_counter).
   */
  public static final int text = 0x7f080113;

  public static final int text2 = 0x7f080114;

  public static final int textSpacerNoButtons = 0x7f080115;

  public static final int textSpacerNoTitle = 0x7f080116;

  public static final int textView = 0x7f080117;

  public static final int text_input_password_toggle = 0x7f080118;

  public static final int text_name = 0x7f080119;

  public static final int textinput_counter = 0x7f08011a;

  public static final int textinput_error = 0x7f08011b;

  public static final int time = 0x7f08011c;

  public static final int timepicker = 0x7f08011d;

  public static final int title = 0x7f08011e;

  public static final int titleDividerNoCustom = 0x7f08011f;

  public static final int title_list = 0x7f080120;

  public static final int title_template = 0x7f080121;

  public static final int top = 0x7f080122;

  public static final int topPanel = 0x7f080123;

  public static final int touch_outside = 0x7f080124;

  public static final int transition_current_scene = 0x7f080125;

  public static final int transition_layout_save = 0x7f080126;

  public static final int transition_position = 0x7f080127;

  public static final int transition_scene_layoutid_cache = 0x7f080128;

  public static final int transition_transform = 0x7f080129;

  /**
   * tvTitle (0x12a) precedes tv_date (0x12b) because 'T' is below '_'. The whole tv_ group then
   * comes before txt_ because 'v' is below 'x'.
   */
  public static final int tvTitle = 0x7f08012a;

  public static final int tv_date = 0x7f08012b;

  public static final int tv_prompt = 0x7f08012c;

  public static final int tv_search = 0x7f08012d;

  /**
   * The txt_ group fills 0x12e through 0x14a, 29 consecutive ids: 0x14a minus 0x12e is 0x1c, that
   * is 28, plus the first.
   */
  public static final int txt_album_name = 0x7f08012e;

  public static final int txt_batch_no = 0x7f08012f;

  public static final int txt_billcode = 0x7f080130;

  public static final int txt_cause = 0x7f080131;

  public static final int txt_code = 0x7f080132;

  public static final int txt_data_count = 0x7f080133;

  public static final int txt_description = 0x7f080134;

  public static final int txt_device_type = 0x7f080135;

  public static final int txt_img_count = 0x7f080136;

  public static final int txt_index_tab = 0x7f080137;

  public static final int txt_me_tab = 0x7f080138;

  public static final int txt_message_toast = 0x7f080139;

  public static final int txt_name = 0x7f08013a;

  public static final int txt_nickname = 0x7f08013b;

  public static final int txt_ok = 0x7f08013c;

  public static final int txt_person = 0x7f08013d;

  public static final int txt_picture_count = 0x7f08013e;

  public static final int txt_scan_count = 0x7f08013f;

  public static final int txt_select_album = 0x7f080140;

  public static final int txt_select_count = 0x7f080141;

  public static final int txt_setting = 0x7f080142;

  public static final int txt_site = 0x7f080143;

  public static final int txt_sn = 0x7f080144;

  public static final int txt_time = 0x7f080145;

  public static final int txt_title = 0x7f080146;

  public static final int txt_total_not_upload_count = 0x7f080147;

  public static final int txt_upload_count = 0x7f080148;

  public static final int txt_upload_state = 0x7f080149;

  public static final int txt_version_code = 0x7f08014a;

  public static final int uniform = 0x7f08014b;

  public static final int up = 0x7f08014c;

  public static final int upload = 0x7f08014d;

  public static final int useLogo = 0x7f08014e;

  public static final int viewPager = 0x7f08014f;

  public static final int view_hide = 0x7f080150;

  public static final int view_offset_helper = 0x7f080151;

  public static final int visible = 0x7f080152;

  public static final int withText = 0x7f080153;

  public static final int wrap = 0x7f080154;

  public static final int wrap_content = 0x7f080155;

  /**
   * Last entry, at index 0x0156, that is 342, so the holder has 343 ids. A new entry needs a value
   * not used here. Under the ordering above, a name that sorts before year would move every later
   * value up by one, so any copy of a literal value elsewhere would no longer match.
   */
  public static final int year = 0x7f080156;

  /**
   * Private and empty, so nothing outside the class can create an instance; all members are static
   * and need none.
   */
  private R$id() {
  }
}
