/*
 * Declares a fixed table of int constants, one identifier per named item, which other code uses in
 * place of the name. Nothing reads or changes them at run time: each field is a compile-time
 * constant, so classes that use one copy its number into themselves when compiled, and a changed
 * value only takes effect in classes recompiled against it. Values rise with the alphabetical
 * order of the names but skip numbers along the way, so no two fields here share a value.
 */
package com.brivitro.photo;

/**
 * Final and holding only static fields, so callers always write R$id.name and never need an
 * instance or a subclass.
 */
public final class R$id {
    /**
     * The four BaseQuickAdapter_ identifiers are consecutive, 2131230721 to 2131230724. Like every
     * field here they are constant expressions, so they can serve directly as case labels in a
     * switch over an identifier.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131230721;
    public static final int BaseQuickAdapter_dragging_support = 2131230722;
    public static final int BaseQuickAdapter_swiping_support = 2131230723;
    public static final int BaseQuickAdapter_viewholder_support = 2131230724;
    /**
     * From action0 onward the numbers keep rising but not in steps of one. For example,
     * action_divider is 2131230740 and action_image is 2131230742, so never compute one identifier
     * by adding an offset to another.
     */
    public static final int action0 = 2131230730;
    public static final int action_bar = 2131230731;
    public static final int action_bar_activity_content = 2131230732;
    public static final int action_bar_container = 2131230733;
    public static final int action_bar_root = 2131230734;
    public static final int action_bar_spinner = 2131230735;
    public static final int action_bar_subtitle = 2131230736;
    public static final int action_bar_title = 2131230737;
    public static final int action_container = 2131230738;
    public static final int action_context_bar = 2131230739;
    public static final int action_divider = 2131230740;
    public static final int action_image = 2131230742;
    public static final int action_menu_divider = 2131230745;
    public static final int action_menu_presenter = 2131230746;
    public static final int action_mode_bar = 2131230747;
    public static final int action_mode_bar_stub = 2131230748;
    public static final int action_mode_close_button = 2131230749;
    public static final int action_text = 2131230750;
    public static final int actions = 2131230752;
    public static final int activity_chooser_view_content = 2131230753;
    /**
     * The names are only the text of each field, such as add, always or auto. Code must refer to
     * them exactly as spelled, and renaming one breaks every caller that uses the old name.
     */
    public static final int add = 2131230757;
    public static final int alertTitle = 2131230758;
    public static final int always = 2131230760;
    public static final int async = 2131230762;
    public static final int auto = 2131230763;
    public static final int back = 2131230764;
    public static final int beginning = 2131230766;
    public static final int blocking = 2131230767;
    public static final int bottom = 2131230768;
    /**
     * btnCancel is 2131230769 and btn_cancel is 2131230772, so they are two different identifiers.
     * Picking the wrong spelling still compiles but refers to a different item.
     */
    public static final int btnCancel = 2131230769;
    public static final int btnSubmit = 2131230770;
    public static final int btn_cancel = 2131230772;
    public static final int btn_cancel_download = 2131230773;
    public static final int btn_cancel_install = 2131230774;
    public static final int btn_install = 2131230778;
    public static final int btn_ok = 2131230780;
    public static final int btn_update = 2131230783;
    public static final int button = 2131230784;
    public static final int buttonPanel = 2131230785;
    public static final int cancel_action = 2131230788;
    /**
     * The ccwant_ pair is consecutive, 2131230789 and 2131230790, and the names are used exactly
     * as they stand.
     */
    public static final int ccwant_img_is_selected_select = 2131230789;
    public static final int ccwant_img_photo_select = 2131230790;
    public static final int center = 2131230791;
    public static final int checkbox = 2131230799;
    public static final int chronometer = 2131230800;
    public static final int circle = 2131230801;
    public static final int collapseActionView = 2131230804;
    public static final int confirm = 2131230805;
    public static final int container = 2131230806;
    public static final int content = 2131230807;
    public static final int contentPanel = 2131230808;
    public static final int content_container = 2131230809;
    public static final int coordinator = 2131230810;
    public static final int cropImageView = 2131230811;
    public static final int custom = 2131230812;
    public static final int customPanel = 2131230813;
    public static final int day = 2131230814;
    public static final int decor_content_parent = 2131230815;
    public static final int default_activity_button = 2131230816;
    /**
     * design_menu_item_action_area here is 2131230818, while R$layout declares a field of the same
     * name as 2131361838. Each class keeps its own numbers, so taking the constant from the wrong
     * class compiles but names a different kind of resource.
     */
    public static final int design_bottom_sheet = 2131230817;
    public static final int design_menu_item_action_area = 2131230818;
    public static final int design_menu_item_action_area_stub = 2131230819;
    public static final int design_menu_item_text = 2131230820;
    public static final int design_navigation_view = 2131230821;
    public static final int disableHome = 2131230824;
    public static final int download_size = 2131230825;
    public static final int driver = 2131230826;
    public static final int edit_query = 2131230827;
    public static final int end = 2131230834;
    public static final int end_padder = 2131230835;
    public static final int expand_activities_button = 2131230839;
    public static final int expanded_menu = 2131230840;
    public static final int fill = 2131230841;
    public static final int fixed = 2131230844;
    public static final int forever = 2131230845;
    public static final int fraction = 2131230846;
    public static final int ghost_view = 2131230847;
    /**
     * grv_picture at 2131230850 jumps three past ghost_view at 2131230847, another place where
     * values are not contiguous.
     */
    public static final int grv_picture = 2131230850;
    public static final int home = 2131230851;
    public static final int homeAsUp = 2131230852;
    public static final int hour = 2131230855;
    public static final int icon = 2131230856;
    public static final int icon_group = 2131230857;
    public static final int ifRoom = 2131230858;
    public static final int image = 2131230859;
    public static final int image_clear = 2131230860;
    public static final int img_album = 2131230861;
    public static final int img_selected = 2131230867;
    public static final int indicator = 2131230868;
    public static final int info = 2131230869;
    public static final int italic = 2131230871;
    public static final int item_image_publish_item = 2131230872;
    public static final int item_touch_helper_previous_elevation = 2131230876;
    public static final int largeLabel = 2131230878;
    public static final int left = 2131230879;
    public static final int line1 = 2131230880;
    public static final int line3 = 2131230881;
    public static final int list = 2131230882;
    public static final int listMode = 2131230883;
    public static final int list_empty = 2131230884;
    public static final int list_error = 2131230885;
    public static final int list_item = 2131230886;
    public static final int list_loading = 2131230887;
    /**
     * The three load_more_ identifiers are consecutive, 2131230888 to 2131230890, and loading
     * follows at 2131230891. R$string also declares loading, with the unrelated value 2131623980,
     * so a bare name says nothing without its class.
     */
    public static final int load_more_load_end_view = 2131230888;
    public static final int load_more_load_fail_view = 2131230889;
    public static final int load_more_loading_view = 2131230890;
    public static final int loading = 2131230891;
    public static final int loading_progress = 2131230892;
    public static final int loading_text = 2131230893;
    /**
     * lst_conent is referenced by this exact spelling. Any caller must match it character for
     * character.
     */
    public static final int lst_conent = 2131230895;
    public static final int mask = 2131230897;
    public static final int masked = 2131230898;
    public static final int media_actions = 2131230899;
    public static final int message = 2131230900;
    public static final int middle = 2131230901;
    public static final int min = 2131230902;
    public static final int min_sub_title = 2131230903;
    public static final int min_title = 2131230904;
    public static final int min_title_panel = 2131230905;
    public static final int mini = 2131230906;
    public static final int month = 2131230907;
    public static final int multiply = 2131230908;
    public static final int navigation_header_container = 2131230909;
    public static final int negative = 2131230910;
    public static final int never = 2131230911;
    public static final int none = 2131230912;
    public static final int normal = 2131230913;
    public static final int notification_background = 2131230914;
    public static final int notification_main_column = 2131230915;
    public static final int notification_main_column_container = 2131230916;
    /**
     * options1 to options3 are consecutive, 2131230917 to 2131230919, with optionspicker right
     * after at 2131230920. Even so, callers should name each field rather than rely on that order.
     */
    public static final int options1 = 2131230917;
    public static final int options2 = 2131230918;
    public static final int options3 = 2131230919;
    public static final int optionspicker = 2131230920;
    public static final int outmost_container = 2131230921;
    /**
     * panel_download, panel_install and panel_update are 2131230923 to 2131230925. They follow
     * outmost_container at 2131230921 with one number skipped.
     */
    public static final int panel_download = 2131230923;
    public static final int panel_install = 2131230924;
    public static final int panel_update = 2131230925;
    public static final int parallax = 2131230926;
    public static final int parentPanel = 2131230928;
    public static final int parent_matrix = 2131230929;
    public static final int pin = 2131230932;
    public static final int positive = 2131230933;
    public static final int progress = 2131230934;
    public static final int progressBar = 2131230935;
    public static final int progress_circular = 2131230936;
    public static final int progress_horizontal = 2131230937;
    public static final int radio = 2131230938;
    public static final int recyclerView = 2131230939;
    public static final int right = 2131230940;
    public static final int right_icon = 2131230941;
    public static final int right_side = 2131230942;
    public static final int rv_topbar = 2131230943;
    public static final int ryt_operation = 2131230945;
    /**
     * The save_ identifiers are consecutive, 2131230947 to 2131230949. screen follows them at
     * 2131230950.
     */
    public static final int save_image_matrix = 2131230947;
    public static final int save_non_transition_alpha = 2131230948;
    public static final int save_scale_type = 2131230949;
    public static final int screen = 2131230950;
    public static final int scrollIndicatorDown = 2131230952;
    public static final int scrollIndicatorUp = 2131230953;
    public static final int scrollView = 2131230954;
    public static final int scrollable = 2131230955;
    /**
     * The search_ identifiers run 2131230957 to 2131230966 without a break, ten fields in ten
     * consecutive values.
     */
    public static final int search_badge = 2131230957;
    public static final int search_bar = 2131230958;
    public static final int search_button = 2131230959;
    public static final int search_close_btn = 2131230960;
    public static final int search_edit_frame = 2131230961;
    public static final int search_go_btn = 2131230962;
    public static final int search_mag_icon = 2131230963;
    public static final int search_plate = 2131230964;
    public static final int search_src_text = 2131230965;
    public static final int search_voice_btn = 2131230966;
    public static final int second = 2131230967;
    public static final int select_dialog_listview = 2131230968;
    public static final int shortcut = 2131230970;
    public static final int showCustom = 2131230971;
    public static final int showHome = 2131230972;
    public static final int showTitle = 2131230973;
    public static final int smallLabel = 2131230974;
    public static final int snackbar_action = 2131230975;
    public static final int snackbar_text = 2131230976;
    public static final int spacer = 2131230978;
    public static final int split_action_bar = 2131230979;
    public static final int src_atop = 2131230982;
    public static final int src_in = 2131230983;
    public static final int src_over = 2131230984;
    public static final int start = 2131230986;
    public static final int status_bar_latest_event_content = 2131230987;
    public static final int submenuarrow = 2131230988;
    public static final int submit_area = 2131230989;
    public static final int support_content = 2131230990;
    /**
     * support_title_bar is 2131230991 here and 2131361908 in R$layout. The name is the same but
     * the number differs, and so does the kind of resource each refers to.
     */
    public static final int support_title_bar = 2131230991;
    public static final int swipeLayout = 2131230992;
    public static final int tabMode = 2131230993;
    public static final int tag_transition_group = 2131230994;
    public static final int text = 2131230995;
    public static final int text2 = 2131230996;
    public static final int textSpacerNoButtons = 2131230997;
    public static final int textSpacerNoTitle = 2131230998;
    public static final int textView = 2131230999;
    public static final int text_input_password_toggle = 2131231000;
    public static final int text_name = 2131231001;
    public static final int textinput_counter = 2131231002;
    public static final int textinput_error = 2131231003;
    public static final int time = 2131231004;
    public static final int timepicker = 2131231005;
    public static final int title = 2131231006;
    public static final int titleDividerNoCustom = 2131231007;
    public static final int title_list = 2131231008;
    public static final int title_template = 2131231009;
    public static final int top = 2131231010;
    public static final int topPanel = 2131231011;
    public static final int touch_outside = 2131231012;
    /**
     * The transition_ identifiers are consecutive, 2131231013 to 2131231017.
     */
    public static final int transition_current_scene = 2131231013;
    public static final int transition_layout_save = 2131231014;
    public static final int transition_position = 2131231015;
    public static final int transition_scene_layoutid_cache = 2131231016;
    public static final int transition_transform = 2131231017;
    public static final int tvTitle = 2131231018;
    public static final int tv_prompt = 2131231020;
    /**
     * The txt_ fields rise from 2131231022 to 2131231049 with several numbers skipped between
     * neighbours. For example, txt_album_name is 2131231022 and txt_data_count is 2131231027.
     */
    public static final int txt_album_name = 2131231022;
    public static final int txt_data_count = 2131231027;
    public static final int txt_img_count = 2131231030;
    public static final int txt_message_toast = 2131231033;
    public static final int txt_name = 2131231034;
    public static final int txt_ok = 2131231036;
    public static final int txt_picture_count = 2131231038;
    public static final int txt_select_album = 2131231040;
    public static final int txt_total_not_upload_count = 2131231047;
    public static final int txt_upload_state = 2131231049;
    public static final int uniform = 2131231051;
    public static final int up = 2131231052;
    public static final int upload = 2131231053;
    public static final int useLogo = 2131231054;
    public static final int viewPager = 2131231055;
    public static final int view_hide = 2131231056;
    public static final int view_offset_helper = 2131231057;
    public static final int visible = 2131231058;
    public static final int withText = 2131231059;
    public static final int wrap_content = 2131231061;
    /**
     * year, at 2131231062, is the largest value in this class and
     * BaseQuickAdapter_databinding_support, at 2131230721, the smallest, so every identifier here
     * lies in that range.
     */
    public static final int year = 2131231062;

    /**
     * The private constructor blocks creating an instance from outside, and nothing in the class
     * creates one, so it serves only as a holder of static constants.
     */
    private R$id() {
    }
}
