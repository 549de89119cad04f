/*
 * Maps drawable names to fixed int identifiers, using the same two forms as the dimension table.
 * Values written at the declaration become compile-time constants that are copied into callers,
 * while the remaining blank finals get their values from the static block when the class is first
 * initialized. Every value begins with 0x7F08, and taken together the two groups rise strictly in
 * declaration order from 0x7F080007 to 0x7F080214.
 */
package app.resources;

/**
 * The class is final and has no instance members, so it serves only as a namespace, and references
 * take the form DrawableIds.name.
 */
public final class DrawableIds
{
    /**
     * This is the first blank final, and its value, 0x7F080007, is the lowest in the class and is
     * assigned at the top of the static block. Reading DrawableIds.abc_ab_share_pack_mtrl_alpha
     * triggers class initialization and takes that value from this class at run time. By contrast,
     * a reference to the next field is replaced by the literal 0x7F080008 in the caller at compile
     * time.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    public static final int abc_action_bar_item_background_material = 0x7F080008;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * These frames are initialized inline, while the entries around them (0x7F08000A, 0x7F08000B
     * and 0x7F08000E) are assigned in the static block. Only a constant written at its declaration
     * may be used in a switch case label or in another constant expression, so moving a value from
     * one form to the other can break callers that rely on that.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7F08000C;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7F08000D;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F080013;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F080014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F080015;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 0x7F080019;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material = 0x7F08001C;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F08001D;
    public static final int abc_ic_clear_material = 0x7F08001E;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 0x7F080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 0x7F080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 0x7F080027;
    public static final int abc_ic_star_black_16dp = 0x7F080028;
    public static final int abc_ic_star_black_36dp = 0x7F080029;
    public static final int abc_ic_star_black_48dp = 0x7F08002A;
    public static final int abc_ic_star_half_black_16dp = 0x7F08002B;
    public static final int abc_ic_star_half_black_36dp = 0x7F08002C;
    public static final int abc_ic_star_half_black_48dp = 0x7F08002D;
    public static final int abc_ic_voice_search_api_material = 0x7F08002E;
    public static final int abc_item_background_holo_dark = 0x7F08002F;
    public static final int abc_item_background_holo_light = 0x7F080030;
    public static final int abc_list_divider_material = 0x7F080031;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 0x7F080033;
    public static final int abc_list_longpressed_holo = 0x7F080034;
    public static final int abc_list_pressed_holo_dark = 0x7F080035;
    public static final int abc_list_pressed_holo_light = 0x7F080036;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7F080037;
    public static final int abc_list_selector_background_transition_holo_light = 0x7F080038;
    public static final int abc_list_selector_disabled_holo_dark = 0x7F080039;
    public static final int abc_list_selector_disabled_holo_light = 0x7F08003A;
    public static final int abc_list_selector_holo_dark = 0x7F08003B;
    public static final int abc_list_selector_holo_light = 0x7F08003C;
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F080042;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F080043;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F080044;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7F080045;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7F080046;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7F08004F;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * At 0x7F08005C this is the last abc_ entry. The next value jumps to 0x7F08006A, and later
     * ones jump to 0x7F0801EB and 0x7F080213, so values cannot be derived by counting
     * declarations.
     */
    public static final int abc_vector_test = 0x7F08005C;
    public static final int btn_checkbox_checked_mtrl = 0x7F08006A;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7F08006B;
    public static final int btn_checkbox_unchecked_mtrl = 0x7F08006C;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7F08006D;
    public static final int btn_radio_off_mtrl = 0x7F08006E;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7F08006F;
    public static final int btn_radio_on_mtrl = 0x7F080070;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7F080071;
    /**
     * The notification entries are all initialized inline and run contiguously from 0x7F0801EB to
     * 0x7F0801F6, twelve values with no gap between them.
     */
    public static final int notification_action_background = 0x7F0801EB;
    public static final int notification_bg = 0x7F0801EC;
    public static final int notification_bg_low = 0x7F0801ED;
    public static final int notification_bg_low_normal = 0x7F0801EE;
    public static final int notification_bg_low_pressed = 0x7F0801EF;
    public static final int notification_bg_normal = 0x7F0801F0;
    public static final int notification_bg_normal_pressed = 0x7F0801F1;
    public static final int notification_icon_background = 0x7F0801F2;
    public static final int notification_template_icon_bg = 0x7F0801F3;
    public static final int notification_template_icon_low_bg = 0x7F0801F4;
    public static final int notification_tile_bg = 0x7F0801F5;
    public static final int notify_panel_notification_icon_bg = 0x7F0801F6;
    public static final int tooltip_frame_dark = 0x7F080213;
    public static final int tooltip_frame_light = 0x7F080214;


    /**
     * This block runs once, when the JVM first initializes DrawableIds. Reading any blank final
     * above triggers it, but reading an inline constant does not, because callers already hold
     * that constant as a literal. It assigns each of the 45 blank finals exactly once, as the
     * compiler requires, so a new field declared without a value needs a matching line here.
     */
    static
    {
        // The assignments follow declaration order, and none of them reads another field, so their
        // order has no effect on the resulting values.
        abc_ab_share_pack_mtrl_alpha = 0x7F080007;
        abc_btn_borderless_material = 0x7F080009;
        abc_btn_check_material = 0x7F08000A;
        abc_btn_check_material_anim = 0x7F08000B;
        abc_btn_colored_material = 0x7F08000E;
        abc_btn_default_mtrl_shape = 0x7F08000F;
        abc_btn_radio_material = 0x7F080010;
        abc_btn_radio_material_anim = 0x7F080011;
        abc_cab_background_internal_bg = 0x7F080016;
        abc_cab_background_top_material = 0x7F080017;
        abc_cab_background_top_mtrl_alpha = 0x7F080018;
        abc_dialog_material_background = 0x7F08001A;
        abc_edit_text_material = 0x7F08001B;
        abc_ic_commit_search_api_mtrl_alpha = 0x7F08001F;
        abc_ic_menu_copy_mtrl_am_alpha = 0x7F080021;
        abc_ic_menu_cut_mtrl_alpha = 0x7F080022;
        abc_ic_menu_paste_mtrl_am_alpha = 0x7F080024;
        abc_ic_menu_selectall_mtrl_alpha = 0x7F080025;
        abc_ic_menu_share_mtrl_alpha = 0x7F080026;
        abc_list_divider_mtrl_alpha = 0x7F080032;
        abc_menu_hardkey_panel_mtrl_mult = 0x7F08003D;
        abc_popup_background_mtrl_mult = 0x7F08003E;
        abc_ratingbar_indicator_material = 0x7F08003F;
        abc_ratingbar_material = 0x7F080040;
        abc_ratingbar_small_material = 0x7F080041;
        abc_seekbar_thumb_material = 0x7F080047;
        abc_seekbar_tick_mark_material = 0x7F080048;
        abc_seekbar_track_material = 0x7F080049;
        abc_spinner_mtrl_am_alpha = 0x7F08004A;
        abc_spinner_textfield_background_material = 0x7F08004B;
        abc_switch_thumb_material = 0x7F08004C;
        abc_switch_track_mtrl_alpha = 0x7F08004D;
        abc_tab_indicator_material = 0x7F08004E;
        abc_text_cursor_material = 0x7F080050;
        abc_text_select_handle_left_mtrl_dark = 0x7F080051;
        abc_text_select_handle_left_mtrl_light = 0x7F080052;
        abc_text_select_handle_middle_mtrl_dark = 0x7F080053;
        abc_text_select_handle_middle_mtrl_light = 0x7F080054;
        abc_text_select_handle_right_mtrl_dark = 0x7F080055;
        abc_text_select_handle_right_mtrl_light = 0x7F080056;
        abc_textfield_activated_mtrl_alpha = 0x7F080057;
        abc_textfield_default_mtrl_alpha = 0x7F080058;
        abc_textfield_search_activated_mtrl_alpha = 0x7F080059;
        abc_textfield_search_default_mtrl_alpha = 0x7F08005A;
        // This last assignment, 0x7F08005B, sits directly below the inline abc_vector_test value
        // 0x7F08005C. As a result, the abc_ entries form one unbroken run from 0x7F080007 to
        // 0x7F08005C across both forms.
        abc_textfield_search_material = 0x7F08005B;
    }
}
