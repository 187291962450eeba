/*
 * Holds 39 int constants for layout resources, with names in alphabetical order and values rising
 * between 2131361792 and 2131361904. As in the other two classes, these are compile-time
 * constants, so readers keep the literal values until they are recompiled. The abc_ block fills
 * 2131361792 through 2131361819 with no gaps. After it, the values become sparse.
 */
package app.res;

public final class LayoutIds {

    public static final int abc_action_bar_title_item = 2131361792;
    public static final int abc_action_bar_up_container = 2131361793;
    public static final int abc_action_menu_item_layout = 2131361794;
    public static final int abc_action_menu_layout = 2131361795;
    public static final int abc_action_mode_bar = 2131361796;
    public static final int abc_action_mode_close_item_material = 2131361797;
    public static final int abc_activity_chooser_view = 2131361798;
    public static final int abc_activity_chooser_view_list_item = 2131361799;
    public static final int abc_alert_dialog_button_bar_material = 2131361800;
    public static final int abc_alert_dialog_material = 2131361801;
    public static final int abc_alert_dialog_title_material = 2131361802;
    public static final int abc_cascading_menu_item_layout = 2131361803;
    public static final int abc_dialog_title_material = 2131361804;
    public static final int abc_expanded_menu_layout = 2131361805;
    public static final int abc_list_menu_item_checkbox = 2131361806;
    public static final int abc_list_menu_item_icon = 2131361807;
    public static final int abc_list_menu_item_layout = 2131361808;
    public static final int abc_list_menu_item_radio = 2131361809;
    public static final int abc_popup_menu_header_item_layout = 2131361810;
    public static final int abc_popup_menu_item_layout = 2131361811;
    public static final int abc_screen_content_include = 2131361812;
    public static final int abc_screen_simple = 2131361813;
    public static final int abc_screen_simple_overlay_action_mode = 2131361814;
    public static final int abc_screen_toolbar = 2131361815;
    public static final int abc_search_dropdown_item_icons_2line = 2131361816;
    public static final int abc_search_view = 2131361817;
    public static final int abc_select_dialog_material = 2131361818;
    public static final int abc_tooltip = 2131361819;
    /**
     * The six values 2131361820 through 2131361825 have no constant, so custom_dialog sits apart
     * from the abc_ block.
     */
    public static final int custom_dialog = 2131361826;
    /**
     * The 64 values 2131361827 through 2131361890 are unassigned before this constant.
     */
    public static final int notification_action = 2131361891;
    public static final int notification_action_tombstone = 2131361892;
    /**
     * The value 2131361893 is skipped between notification_action_tombstone and this entry.
     */
    public static final int notification_template_custom_big = 2131361894;
    public static final int notification_template_icon_group = 2131361895;
    public static final int notification_template_part_chronometer = 2131361896;
    public static final int notification_template_part_time = 2131361897;
    /**
     * The values 2131361898 through 2131361900 are skipped here.
     */
    public static final int select_dialog_item_material = 2131361901;
    public static final int select_dialog_multichoice_material = 2131361902;
    public static final int select_dialog_singlechoice_material = 2131361903;
    /**
     * The highest layout value. It is still below StringIds' lowest value, 2131427328.
     */
    public static final int support_simple_spinner_dropdown_item = 2131361904;
}
