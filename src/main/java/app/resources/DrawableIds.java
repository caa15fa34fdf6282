/*
 * Maps drawable names to fixed int identifiers, held as public static final constants of one final
 * class with no methods or other state. Callers read a field such as
 * DrawableIds.design_fab_background wherever an int drawable ID is expected; nothing here resolves
 * or loads anything. Fields are listed in name order with strictly increasing, distinct values.
 * Because every field is a compile-time constant int, javac copies the value into each class that
 * uses it, so changing a value here takes effect elsewhere only after those classes are
 * recompiled.
 */
package app.resources;

// IDs for drawables.
public final class DrawableIds {
    /**
     * This is the lowest value in the class and every later field is larger; through most of the
     * abc_ run the value climbs by exactly one per field, for example 2131230729 here and
     * 2131230730 for abc_action_bar_item_background_material on the next line.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230729;
    public static final int abc_action_bar_item_background_material = 2131230730;
    public static final int abc_btn_borderless_material = 2131230731;
    public static final int abc_btn_check_material = 2131230732;
    /**
     * Names that differ only by a suffix still get their own value: abc_btn_check_material is
     * 2131230732 and this one is 2131230733, so the two cannot stand in for each other.
     */
    public static final int abc_btn_check_material_anim = 2131230733;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230734;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230735;
    public static final int abc_btn_colored_material = 2131230736;
    public static final int abc_btn_default_mtrl_shape = 2131230737;
    public static final int abc_btn_radio_material = 2131230738;
    public static final int abc_btn_radio_material_anim = 2131230739;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230740;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230741;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230742;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230743;
    public static final int abc_cab_background_internal_bg = 2131230744;
    public static final int abc_cab_background_top_material = 2131230745;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230746;
    public static final int abc_control_background_material = 2131230747;
    public static final int abc_dialog_material_background = 2131230748;
    public static final int abc_edit_text_material = 2131230749;
    public static final int abc_ic_ab_back_material = 2131230750;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230751;
    public static final int abc_ic_clear_material = 2131230752;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230753;
    public static final int abc_ic_go_search_api_material = 2131230754;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230755;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230756;
    public static final int abc_ic_menu_overflow_material = 2131230757;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230758;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230759;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230760;
    public static final int abc_ic_search_api_material = 2131230761;
    public static final int abc_ic_voice_search_api_material = 2131230762;
    public static final int abc_item_background_holo_dark = 2131230763;
    public static final int abc_item_background_holo_light = 2131230764;
    public static final int abc_list_divider_material = 2131230765;
    public static final int abc_list_divider_mtrl_alpha = 2131230766;
    public static final int abc_list_focused_holo = 2131230767;
    public static final int abc_list_longpressed_holo = 2131230768;
    public static final int abc_list_pressed_holo_dark = 2131230769;
    public static final int abc_list_pressed_holo_light = 2131230770;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
    public static final int abc_list_selector_background_transition_holo_light = 2131230772;
    public static final int abc_list_selector_disabled_holo_dark = 2131230773;
    public static final int abc_list_selector_disabled_holo_light = 2131230774;
    public static final int abc_list_selector_holo_dark = 2131230775;
    public static final int abc_list_selector_holo_light = 2131230776;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
    public static final int abc_popup_background_mtrl_mult = 2131230778;
    public static final int abc_ratingbar_indicator_material = 2131230779;
    public static final int abc_ratingbar_material = 2131230780;
    public static final int abc_ratingbar_small_material = 2131230781;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
    public static final int abc_seekbar_thumb_material = 2131230787;
    public static final int abc_seekbar_tick_mark_material = 2131230788;
    public static final int abc_seekbar_track_material = 2131230789;
    public static final int abc_spinner_mtrl_am_alpha = 2131230790;
    public static final int abc_spinner_textfield_background_material = 2131230791;
    /**
     * The one-per-field run breaks here: the previous field is 2131230791 and this one is
     * 2131230794, a step of 3, so an ID cannot be worked out by adding a field's position to the
     * first value.
     */
    public static final int abc_switch_thumb_material = 2131230794;
    public static final int abc_switch_track_mtrl_alpha = 2131230795;
    public static final int abc_tab_indicator_material = 2131230796;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
    public static final int abc_text_cursor_material = 2131230798;
    /**
     * Another step larger than one, from 2131230798 to 2131230802, a difference of 4, which keeps
     * values unique but not contiguous.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_material = 2131230806;
    public static final int abc_vector_test = 2131230807;
    /**
     * These two neighbours, 2131230813 and 2131230814, follow a gap of 6 after abc_vector_test at
     * 2131230807.
     */
    public static final int avd_hide_password = 2131230813;
    public static final int avd_show_password = 2131230814;
    /**
     * Four fields with consecutive values, 2131230821 to 2131230824; the radio group below is
     * likewise four consecutive values, 2131230827 to 2131230830, after a step of 3.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230821;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230822;
    public static final int btn_checkbox_unchecked_mtrl = 2131230823;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230824;
    public static final int btn_radio_off_mtrl = 2131230827;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230828;
    public static final int btn_radio_on_mtrl = 2131230829;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230830;
    /**
     * The values jump by 61 from 2131230830 to 2131230891 here, and within this group
     * design_ic_visibility_off at 2131230893 and design_password_eye at 2131230895 differ by 2
     * rather than 1.
     */
    public static final int design_fab_background = 2131230891;
    public static final int design_ic_visibility = 2131230892;
    public static final int design_ic_visibility_off = 2131230893;
    public static final int design_password_eye = 2131230895;
    public static final int design_snackbar_background = 2131230896;
    /**
     * Adjacent by name but far apart by value: 2131230970 here and 2131231004 on the next line, a
     * gap of 34.
     */
    public static final int ic_clock_black_24dp = 2131230970;
    public static final int ic_keyboard_black_24dp = 2131231004;
    /**
     * Four consecutive values, 2131231021 through 2131231024, after a gap of 17 from
     * ic_keyboard_black_24dp.
     */
    public static final int ic_mtrl_checked_circle = 2131231021;
    public static final int ic_mtrl_chip_checked_black = 2131231022;
    public static final int ic_mtrl_chip_checked_circle = 2131231023;
    public static final int ic_mtrl_chip_close_circle = 2131231024;
    /**
     * The longest unbroken run in the class starts here at 2131231149 and climbs by one per field
     * through navigation_empty_icon at 2131231169, twenty-one fields in all.
     */
    public static final int material_cursor_drawable = 2131231149;
    public static final int material_ic_calendar_black_24dp = 2131231150;
    public static final int material_ic_clear_black_24dp = 2131231151;
    public static final int material_ic_edit_black_24dp = 2131231152;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231153;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231154;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231155;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231156;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231157;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231158;
    public static final int mtrl_dialog_background = 2131231159;
    public static final int mtrl_dropdown_arrow = 2131231160;
    public static final int mtrl_ic_arrow_drop_down = 2131231161;
    public static final int mtrl_ic_arrow_drop_up = 2131231162;
    public static final int mtrl_ic_cancel = 2131231163;
    public static final int mtrl_ic_error = 2131231164;
    public static final int mtrl_navigation_bar_item_background = 2131231165;
    public static final int mtrl_popupmenu_background = 2131231166;
    public static final int mtrl_popupmenu_background_dark = 2131231167;
    public static final int mtrl_tabs_default_indicator = 2131231168;
    public static final int navigation_empty_icon = 2131231169;
    /**
     * The values resume at 2131231171 after a step of 2, then climb by one per field through
     * notification_icon_background at 2131231178.
     */
    public static final int notification_action_background = 2131231171;
    public static final int notification_bg = 2131231172;
    public static final int notification_bg_low = 2131231173;
    public static final int notification_bg_low_normal = 2131231174;
    public static final int notification_bg_low_pressed = 2131231175;
    public static final int notification_bg_normal = 2131231176;
    public static final int notification_bg_normal_pressed = 2131231177;
    public static final int notification_icon_background = 2131231178;
    /**
     * The value 2131231179 is skipped, so this field is 2131231180 rather than the next number
     * after notification_icon_background.
     */
    public static final int notification_template_icon_bg = 2131231180;
    public static final int notification_template_icon_low_bg = 2131231181;
    public static final int notification_tile_bg = 2131231182;
    public static final int notify_panel_notification_icon_bg = 2131231183;
    /**
     * The last three fields, 2131231227 to 2131231229, hold the highest values in the class, 500
     * above abc_ab_share_pack_mtrl_alpha at 2131230729.
     */
    public static final int test_custom_background = 2131231227;
    public static final int tooltip_frame_dark = 2131231228;
    public static final int tooltip_frame_light = 2131231229;

}
