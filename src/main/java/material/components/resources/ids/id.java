/*
 * Holds 240 named int constants as public static final fields, with no methods and no state that
 * changes. Callers read them directly as id.NAME. Every initializer is an integer literal, so each
 * field is a compile-time constant that javac copies into any class that refers to it, and it can
 * serve as a switch case label. The fields are declared in ascending character-code order of their
 * names, and their values strictly increase in that same order, so no two names share a value. The
 * values are not contiguous, so a neighbouring name cannot be reached by adding one.
 */
package material.components.resources.ids;

/**
 * Being final, the class cannot be subclassed. With no declared constructor it still gets Java's
 * implicit public no-argument constructor, but an instance carries no fields of its own, so the
 * constants are reached through the class name. Because every value is inlined at compile time, a
 * changed value here reaches only callers that are compiled again afterwards.
 */
public final class id {
    /**
     * Upper-case names sort before every lower-case name by character code, which is why these
     * four come first. Their values, 2131361795 to 2131361828, are also the four smallest, keeping
     * value order in step with declaration order.
     */
    public static final int BOTTOM_END = 2131361795;
    public static final int BOTTOM_START = 2131361798;
    public static final int TOP_END = 2131361825;
    public static final int TOP_START = 2131361828;
    public static final int accessibility_action_clickable_span = 2131361833;
    /**
     * The 32 action constants sort by text rather than by number, so the suffix does not give the
     * position: after _0 and _1 come _10 through _19, then _2, and so on. Adding an offset to _0
     * therefore lands on the wrong name; for example 2131361834 + 2 = 2131361836, which is _10,
     * not _2.
     */
    public static final int accessibility_custom_action_0 = 2131361834;
    public static final int accessibility_custom_action_1 = 2131361835;
    public static final int accessibility_custom_action_10 = 2131361836;
    public static final int accessibility_custom_action_11 = 2131361837;
    public static final int accessibility_custom_action_12 = 2131361838;
    public static final int accessibility_custom_action_13 = 2131361839;
    public static final int accessibility_custom_action_14 = 2131361840;
    public static final int accessibility_custom_action_15 = 2131361841;
    public static final int accessibility_custom_action_16 = 2131361842;
    public static final int accessibility_custom_action_17 = 2131361843;
    public static final int accessibility_custom_action_18 = 2131361844;
    public static final int accessibility_custom_action_19 = 2131361845;
    /**
     * _2 holds 2131361846, one above _19 at 2131361845, which shows that numeric suffix order and
     * value order differ.
     */
    public static final int accessibility_custom_action_2 = 2131361846;
    public static final int accessibility_custom_action_20 = 2131361847;
    public static final int accessibility_custom_action_21 = 2131361848;
    public static final int accessibility_custom_action_22 = 2131361849;
    public static final int accessibility_custom_action_23 = 2131361850;
    public static final int accessibility_custom_action_24 = 2131361851;
    public static final int accessibility_custom_action_25 = 2131361852;
    public static final int accessibility_custom_action_26 = 2131361853;
    public static final int accessibility_custom_action_27 = 2131361854;
    public static final int accessibility_custom_action_28 = 2131361855;
    public static final int accessibility_custom_action_29 = 2131361856;
    public static final int accessibility_custom_action_3 = 2131361857;
    public static final int accessibility_custom_action_30 = 2131361858;
    public static final int accessibility_custom_action_31 = 2131361859;
    public static final int accessibility_custom_action_4 = 2131361860;
    public static final int accessibility_custom_action_5 = 2131361861;
    public static final int accessibility_custom_action_6 = 2131361862;
    public static final int accessibility_custom_action_7 = 2131361863;
    public static final int accessibility_custom_action_8 = 2131361864;
    /**
     * The action run has no gaps from _0 at 2131361834 to this value, 2131361865. That gives
     * 2131361865 - 2131361834 + 1 = 32 values for the 32 names, so a range test between those two
     * bounds matches exactly these constants and no other field here.
     */
    public static final int accessibility_custom_action_9 = 2131361865;
    /**
     * Values jump from 2131361865 to 2131361868 here, one of many gaps, so the next name in the
     * list is not always the previous value plus one.
     */
    public static final int action_bar = 2131361868;
    public static final int action_bar_activity_content = 2131361869;
    public static final int action_bar_container = 2131361870;
    public static final int action_bar_root = 2131361871;
    public static final int action_bar_spinner = 2131361872;
    public static final int action_bar_subtitle = 2131361873;
    public static final int action_bar_title = 2131361874;
    public static final int action_container = 2131361876;
    public static final int action_context_bar = 2131361877;
    public static final int action_divider = 2131361878;
    public static final int action_image = 2131361882;
    public static final int action_menu_divider = 2131361886;
    public static final int action_menu_presenter = 2131361887;
    public static final int action_mode_bar = 2131361888;
    public static final int action_mode_bar_stub = 2131361889;
    public static final int action_mode_close_button = 2131361890;
    public static final int action_text = 2131361891;
    public static final int actions = 2131361892;
    public static final int activity_chooser_view_content = 2131361893;
    public static final int add = 2131361894;
    public static final int alertTitle = 2131361906;
    public static final int async = 2131361916;
    public static final int auto = 2131361917;
    public static final int blocking = 2131361932;
    public static final int bottom = 2131361933;
    public static final int buttonPanel = 2131361976;
    public static final int cancel_button = 2131361990;
    /**
     * center at 2131362022 follows cancel_button at 2131361990, a gap of 32, so the distance
     * between two values says nothing about how far apart their names sit in the list.
     */
    public static final int center = 2131362022;
    public static final int checkbox = 2131362027;
    public static final int checked = 2131362029;
    public static final int chip = 2131362030;
    public static final int chip_group = 2131362031;
    public static final int chronometer = 2131362033;
    public static final int clear_text = 2131362036;
    public static final int confirm_button = 2131362051;
    public static final int container = 2131362054;
    public static final int content = 2131362056;
    public static final int contentPanel = 2131362057;
    public static final int coordinator = 2131362062;
    public static final int custom = 2131362065;
    public static final int customPanel = 2131362066;
    public static final int cut = 2131362070;
    public static final int date_picker_actions = 2131362074;
    public static final int decor_content_parent = 2131362076;
    public static final int default_activity_button = 2131362077;
    public static final int design_bottom_sheet = 2131362079;
    public static final int design_menu_item_action_area = 2131362080;
    public static final int design_menu_item_action_area_stub = 2131362081;
    public static final int design_menu_item_text = 2131362082;
    public static final int design_navigation_view = 2131362083;
    public static final int dialog_button = 2131362084;
    public static final int dropdown_menu = 2131362099;
    public static final int edit_query = 2131362110;
    public static final int end = 2131362124;
    public static final int expand_activities_button = 2131362163;
    public static final int expanded_menu = 2131362170;
    public static final int fade = 2131362172;
    public static final int fill = 2131362177;
    public static final int filled = 2131362180;
    public static final int filter_chip = 2131362181;
    public static final int fixed = 2131362191;
    public static final int forever = 2131362194;
    public static final int ghost_view = 2131362201;
    public static final int ghost_view_holder = 2131362202;
    public static final int group_divider = 2131362209;
    public static final int home = 2131362223;
    public static final int icon = 2131362235;
    public static final int icon_group = 2131362236;
    public static final int image = 2131362240;
    public static final int info = 2131362275;
    public static final int italic = 2131362308;
    public static final int item_touch_helper_previous_elevation = 2131362309;
    public static final int labeled = 2131362343;
    public static final int largeLabel = 2131362346;
    public static final int left = 2131362375;
    public static final int line1 = 2131362379;
    public static final int line3 = 2131362380;
    public static final int listMode = 2131362385;
    public static final int list_item = 2131362386;
    public static final int masked = 2131362417;
    public static final int message = 2131362421;
    public static final int mini = 2131362425;
    /**
     * From month_grid at 2131362426 through multiply at 2131362452 the values run without gaps:
     * 2131362452 - 2131362426 + 1 = 27 consecutive integers for 27 consecutive names.
     */
    public static final int month_grid = 2131362426;
    public static final int month_navigation_bar = 2131362427;
    public static final int month_navigation_fragment_toggle = 2131362428;
    public static final int month_navigation_next = 2131362429;
    public static final int month_navigation_previous = 2131362430;
    public static final int month_title = 2131362431;
    public static final int mtrl_calendar_day_selector_frame = 2131362432;
    public static final int mtrl_calendar_days_of_week = 2131362433;
    public static final int mtrl_calendar_frame = 2131362434;
    public static final int mtrl_calendar_main_pane = 2131362435;
    public static final int mtrl_calendar_months = 2131362436;
    public static final int mtrl_calendar_selection_frame = 2131362437;
    public static final int mtrl_calendar_text_input_frame = 2131362438;
    public static final int mtrl_calendar_year_selector_frame = 2131362439;
    public static final int mtrl_card_checked_layer_id = 2131362440;
    public static final int mtrl_child_content_container = 2131362441;
    public static final int mtrl_internal_children_alpha_tag = 2131362442;
    public static final int mtrl_picker_fullscreen = 2131362443;
    public static final int mtrl_picker_header = 2131362444;
    public static final int mtrl_picker_header_selection_text = 2131362445;
    public static final int mtrl_picker_header_title_and_selection = 2131362446;
    public static final int mtrl_picker_header_toggle = 2131362447;
    public static final int mtrl_picker_text_input_date = 2131362448;
    public static final int mtrl_picker_text_input_range_end = 2131362449;
    public static final int mtrl_picker_text_input_range_start = 2131362450;
    public static final int mtrl_picker_title_text = 2131362451;
    public static final int multiply = 2131362452;
    /**
     * navigation_header_container at 2131362491 ends that run with a gap of 39 after multiply.
     */
    public static final int navigation_header_container = 2131362491;
    public static final int none = 2131362501;
    public static final int normal = 2131362502;
    public static final int notification_background = 2131362506;
    public static final int notification_main_column = 2131362507;
    public static final int notification_main_column_container = 2131362508;
    public static final int off = 2131362509;
    public static final int on = 2131362510;
    public static final int outline = 2131362525;
    public static final int parallax = 2131362530;
    public static final int parentPanel = 2131362532;
    public static final int parent_matrix = 2131362533;
    public static final int password_toggle = 2131362535;
    public static final int pin = 2131362555;
    public static final int progress_circular = 2131362567;
    public static final int progress_horizontal = 2131362568;
    public static final int radio = 2131362577;
    public static final int right = 2131362611;
    public static final int right_icon = 2131362612;
    public static final int right_side = 2131362613;
    public static final int rounded = 2131362618;
    public static final int save_non_transition_alpha = 2131362621;
    public static final int save_overlay_view = 2131362622;
    public static final int scale = 2131362629;
    public static final int screen = 2131362630;
    public static final int scrollIndicatorDown = 2131362632;
    public static final int scrollIndicatorUp = 2131362633;
    public static final int scrollView = 2131362634;
    public static final int scrollable = 2131362637;
    public static final int search_badge = 2131362639;
    public static final int search_bar = 2131362640;
    public static final int search_button = 2131362641;
    public static final int search_close_btn = 2131362642;
    public static final int search_edit_frame = 2131362643;
    public static final int search_go_btn = 2131362644;
    public static final int search_mag_icon = 2131362645;
    public static final int search_plate = 2131362646;
    public static final int search_src_text = 2131362647;
    public static final int search_voice_btn = 2131362648;
    public static final int select_dialog_listview = 2131362650;
    public static final int selected = 2131362651;
    public static final int shortcut = 2131362654;
    public static final int slide = 2131362664;
    public static final int smallLabel = 2131362666;
    public static final int snackbar_action = 2131362667;
    public static final int snackbar_text = 2131362668;
    public static final int spacer = 2131362674;
    public static final int split_action_bar = 2131362678;
    public static final int src_atop = 2131362681;
    public static final int src_in = 2131362682;
    public static final int src_over = 2131362683;
    public static final int start = 2131362685;
    public static final int stretch = 2131362692;
    public static final int submenuarrow = 2131362693;
    public static final int submit_area = 2131362694;
    public static final int tabMode = 2131362719;
    /**
     * The eight tag_ names take the unbroken values 2131362722 to 2131362729, one per name in
     * declaration order.
     */
    public static final int tag_accessibility_actions = 2131362722;
    public static final int tag_accessibility_clickable_spans = 2131362723;
    public static final int tag_accessibility_heading = 2131362724;
    public static final int tag_accessibility_pane_title = 2131362725;
    public static final int tag_screen_reader_focusable = 2131362726;
    public static final int tag_transition_group = 2131362727;
    public static final int tag_unhandled_key_event_manager = 2131362728;
    public static final int tag_unhandled_key_listeners = 2131362729;
    public static final int test_checkbox_android_button_tint = 2131362731;
    public static final int test_checkbox_app_button_tint = 2131362732;
    /**
     * text and text2 hold the adjacent values 2131362733 and 2131362734. textSpacerNoButtons sorts
     * after them because 'S' has a higher character code than '2', and its value, 2131362756, is
     * higher as well.
     */
    public static final int text = 2131362733;
    public static final int text2 = 2131362734;
    public static final int textSpacerNoButtons = 2131362756;
    public static final int textSpacerNoTitle = 2131362757;
    /**
     * The text_input_ names sort after the textSpacer names because '_' has a higher code than
     * 'S'. The textinput_ names follow because 'i' is higher than '_'. Their values, 2131362772
     * and then 2131362783, keep rising with that order.
     */
    public static final int text_input_end_icon = 2131362772;
    public static final int text_input_start_icon = 2131362773;
    public static final int textinput_counter = 2131362783;
    public static final int textinput_error = 2131362784;
    public static final int textinput_helper_text = 2131362785;
    public static final int time = 2131362795;
    public static final int title = 2131362797;
    public static final int titleDividerNoCustom = 2131362800;
    public static final int title_template = 2131362802;
    public static final int top = 2131362808;
    public static final int topPanel = 2131362809;
    public static final int touch_outside = 2131362813;
    /**
     * The five transition_ names hold 2131362816 to 2131362820 without gaps.
     */
    public static final int transition_current_scene = 2131362816;
    public static final int transition_layout_save = 2131362817;
    public static final int transition_position = 2131362818;
    public static final int transition_scene_layoutid_cache = 2131362819;
    public static final int transition_transform = 2131362820;
    /**
     * The widest gap in the class comes here: 2131362931 - 2131362820 = 111 between
     * transition_transform and unchecked.
     */
    public static final int unchecked = 2131362931;
    public static final int uniform = 2131362932;
    public static final int unlabeled = 2131362934;
    public static final int up = 2131362935;
    public static final int view_offset_helper = 2131362967;
    public static final int visible = 2131362970;
    /**
     * wrap_content holds the largest value, 2131362988. With the smallest at 2131361795, all 240
     * values lie within a span of 2131362988 - 2131361795 = 1193. All of them are positive and
     * stay 16120659 below Integer.MAX_VALUE.
     */
    public static final int wrap_content = 2131362988;
}
