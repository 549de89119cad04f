/*
 * Maps dimension names to fixed int identifiers, and holds nothing but public static final int
 * constants. Most are given their value where declared, which makes them compile-time constants
 * that callers copy into their own bytecode. The rest are blank finals that the static block at
 * the end fills in when the class is first initialized, so callers read those from this class at
 * run time. Taken across both groups, every value begins with 0x7F07 and the values rise strictly
 * in declaration order.
 */
package app.resources;

/**
 * The class is final and has no instance fields or methods, so it serves only as a namespace: code
 * refers to the constants as DimenIds.name and never needs an instance.
 */
public final class DimenIds
{
    /**
     * An initializer like this one makes the field a constant expression under the Java language
     * rules. A reference such as DimenIds.abc_switch_padding therefore compiles to the literal
     * 0x7F07004F inside the calling class, and it can be used as a switch case label. Changing a
     * value here has no effect on callers that are already compiled until they are compiled again.
     */
    public static final int abc_action_bar_content_inset_material = 0x7F070014;
    public static final int abc_action_bar_content_inset_with_nav = 0x7F070015;
    public static final int abc_action_bar_default_height_material = 0x7F070016;
    public static final int abc_action_bar_default_padding_end_material = 0x7F070017;
    public static final int abc_action_bar_default_padding_start_material = 0x7F070018;
    public static final int abc_action_bar_elevation_material = 0x7F070019;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7F07001A;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7F07001B;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7F07001C;
    /**
     * Declared without a value, this field is a blank final, and the static block below must
     * assign it exactly once or the class does not compile. Because it is not a constant
     * expression, a read of DimenIds.abc_action_bar_stacked_max_height goes to this class at run
     * time, which first runs the static block, and the name cannot serve as a switch case label.
     * Its value, 0x7F07001D, falls between its neighbours 0x7F07001C and 0x7F07001F, so the
     * ascending order holds.
     */
    public static final int abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7F07001F;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7F070020;
    public static final int abc_action_button_min_height_material = 0x7F070021;
    public static final int abc_action_button_min_width_material = 0x7F070022;
    public static final int abc_action_button_min_width_overflow_material = 0x7F070023;
    public static final int abc_alert_dialog_button_bar_height = 0x7F070024;
    public static final int abc_alert_dialog_button_dimen = 0x7F070025;
    public static final int abc_button_inset_horizontal_material = 0x7F070026;
    public static final int abc_button_inset_vertical_material = 0x7F070027;
    public static final int abc_button_padding_horizontal_material = 0x7F070028;
    public static final int abc_button_padding_vertical_material = 0x7F070029;
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    public static final int abc_control_corner_material = 0x7F07002C;
    public static final int abc_control_inset_material = 0x7F07002D;
    public static final int abc_control_padding_material = 0x7F07002E;
    public static final int abc_dialog_corner_radius_material = 0x7F07002F;
    public static final int abc_dialog_fixed_height_major = 0x7F070030;
    public static final int abc_dialog_fixed_height_minor = 0x7F070031;
    public static final int abc_dialog_fixed_width_major = 0x7F070032;
    public static final int abc_dialog_fixed_width_minor = 0x7F070033;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7F070034;
    public static final int abc_dialog_list_padding_top_no_title = 0x7F070035;
    public static final int abc_dialog_min_width_major = 0x7F070036;
    public static final int abc_dialog_min_width_minor = 0x7F070037;
    public static final int abc_dialog_padding_material = 0x7F070038;
    public static final int abc_dialog_padding_top_material = 0x7F070039;
    public static final int abc_dialog_title_divider_material = 0x7F07003A;
    public static final int abc_disabled_alpha_material_dark = 0x7F07003B;
    public static final int abc_disabled_alpha_material_light = 0x7F07003C;
    public static final int abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right = 0x7F07003F;
    public static final int abc_edit_text_inset_bottom_material = 0x7F070040;
    public static final int abc_edit_text_inset_horizontal_material = 0x7F070041;
    public static final int abc_edit_text_inset_top_material = 0x7F070042;
    public static final int abc_floating_window_z = 0x7F070043;
    public static final int abc_list_item_height_large_material = 0x7F070044;
    public static final int abc_list_item_height_material = 0x7F070045;
    public static final int abc_list_item_height_small_material = 0x7F070046;
    public static final int abc_list_item_padding_horizontal_material = 0x7F070047;
    public static final int abc_panel_menu_list_width = 0x7F070048;
    public static final int abc_progress_bar_height_material = 0x7F070049;
    public static final int abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width;
    public static final int abc_seekbar_track_background_height_material = 0x7F07004C;
    public static final int abc_seekbar_track_progress_height_material = 0x7F07004D;
    public static final int abc_select_dialog_padding_start_material = 0x7F07004E;
    public static final int abc_switch_padding = 0x7F07004F;
    public static final int abc_text_size_body_1_material = 0x7F070050;
    public static final int abc_text_size_body_2_material = 0x7F070051;
    public static final int abc_text_size_button_material = 0x7F070052;
    public static final int abc_text_size_caption_material = 0x7F070053;
    public static final int abc_text_size_display_1_material = 0x7F070054;
    public static final int abc_text_size_display_2_material = 0x7F070055;
    public static final int abc_text_size_display_3_material = 0x7F070056;
    public static final int abc_text_size_display_4_material = 0x7F070057;
    public static final int abc_text_size_headline_material = 0x7F070058;
    public static final int abc_text_size_large_material = 0x7F070059;
    public static final int abc_text_size_medium_material = 0x7F07005A;
    public static final int abc_text_size_menu_header_material = 0x7F07005B;
    public static final int abc_text_size_menu_material = 0x7F07005C;
    public static final int abc_text_size_small_material = 0x7F07005D;
    public static final int abc_text_size_subhead_material = 0x7F07005E;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7F07005F;
    public static final int abc_text_size_title_material = 0x7F070060;
    public static final int abc_text_size_title_material_toolbar = 0x7F070061;
    /**
     * The sequence jumps here from 0x7F070061 to 0x7F070068, and it jumps again further down, from
     * 0x7F07006E to 0x7F07009E and from 0x7F0700B2 to 0x7F07015E. Values cannot be worked out by
     * counting declarations, so each one must be read from its own initializer or assignment.
     */
    public static final int compat_button_inset_horizontal_material = 0x7F070068;
    public static final int compat_button_inset_vertical_material = 0x7F070069;
    public static final int compat_button_padding_horizontal_material = 0x7F07006A;
    public static final int compat_button_padding_vertical_material = 0x7F07006B;
    public static final int compat_control_corner_material = 0x7F07006C;
    public static final int compat_notification_large_icon_max_height = 0x7F07006D;
    public static final int compat_notification_large_icon_max_width = 0x7F07006E;
    public static final int disabled_alpha_material_dark = 0x7F07009E;
    public static final int disabled_alpha_material_light = 0x7F07009F;
    public static final int highlight_alpha_material_colored = 0x7F0700AC;
    public static final int highlight_alpha_material_dark = 0x7F0700AD;
    public static final int highlight_alpha_material_light = 0x7F0700AE;
    public static final int hint_alpha_material_dark = 0x7F0700AF;
    public static final int hint_alpha_material_light = 0x7F0700B0;
    public static final int hint_pressed_alpha_material_dark = 0x7F0700B1;
    public static final int hint_pressed_alpha_material_light = 0x7F0700B2;
    public static final int notification_action_icon_size = 0x7F07015E;
    public static final int notification_action_text_size = 0x7F07015F;
    public static final int notification_big_circle_margin = 0x7F070160;
    public static final int notification_content_margin_start = 0x7F070161;
    public static final int notification_large_icon_height = 0x7F070162;
    public static final int notification_large_icon_width = 0x7F070163;
    public static final int notification_main_column_padding_top = 0x7F070164;
    public static final int notification_media_narrow_margin = 0x7F070165;
    public static final int notification_right_icon_size = 0x7F070166;
    public static final int notification_right_side_padding_top = 0x7F070167;
    public static final int notification_small_icon_background_padding = 0x7F070168;
    public static final int notification_small_icon_size_as_large = 0x7F070169;
    public static final int notification_subtext_size = 0x7F07016A;
    public static final int notification_top_pad = 0x7F07016B;
    public static final int notification_top_pad_large_text = 0x7F07016C;
    /**
     * The tooltip group mixes both forms. The values 0x7F070172 to 0x7F070174 and 0x7F070177 are
     * set here, while 0x7F070175, 0x7F070176, 0x7F070178 and 0x7F070179 come from the static
     * block, so the group reads as one ascending run only when both places are taken together.
     */
    public static final int tooltip_corner_radius = 0x7F070172;
    public static final int tooltip_horizontal_padding = 0x7F070173;
    public static final int tooltip_margin = 0x7F070174;
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;
    public static final int tooltip_vertical_padding = 0x7F070177;
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;


    /**
     * This block runs once, when the JVM initializes DimenIds. That happens on the first read of
     * any blank final above, but not on reads of the initialized constants, because callers
     * already hold those as literals. It assigns all twelve blank finals, so a new declaration
     * without a value needs a matching assignment here, and removing an assignment is a compile
     * error.
     */
    static
    {
        // The assignments run in this order, but none of them reads another field, so reordering
        // them would not change any value.
        abc_action_bar_stacked_max_height = 0x7F07001D;
        abc_action_bar_stacked_tab_max_width = 0x7F07001E;
        abc_cascading_menus_min_smallest_width = 0x7F07002A;
        abc_config_prefDialogWidth = 0x7F07002B;
        abc_dropdownitem_icon_width = 0x7F07003D;
        abc_dropdownitem_text_padding_left = 0x7F07003E;
        abc_search_view_preferred_height = 0x7F07004A;
        abc_search_view_preferred_width = 0x7F07004B;
        tooltip_precise_anchor_extra_offset = 0x7F070175;
        tooltip_precise_anchor_threshold = 0x7F070176;
        tooltip_y_offset_non_touch = 0x7F070178;
        tooltip_y_offset_touch = 0x7F070179;
    }
}
