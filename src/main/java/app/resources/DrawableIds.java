/*
 * Holds int constants that other code uses as drawable resource ids, with no methods or state
 * beyond the values. Every value has the upper half 0x7F07, so none can equal a dimension id, all
 * of which carry 0x7F06. The names are in ascending order and the values rise strictly with them,
 * so every id here is distinct and any of them can sit together as case labels in one switch. As
 * compile-time constants, the values are copied into callers when those are compiled, so changing
 * one takes effect only after its users are recompiled.
 */
package app.resources;

// Drawable resource ids.
public final class DrawableIds {

  /**
   * The abc_ run covers 86 consecutive ids, 0x7F070007 to 0x7F07005C. 0x5C minus 0x07 is 85, and
   * adding the first entry gives 86, one constant per line through abc_vector_test.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7F070007;
  public static final int abc_action_bar_item_background_material = 0x7F070008;
  public static final int abc_btn_borderless_material = 0x7F070009;
  public static final int abc_btn_check_material = 0x7F07000A;
  public static final int abc_btn_check_material_anim = 0x7F07000B;
  /**
   * The _000 and _015 entries hold adjacent ids, 0x7F07000C and 0x7F07000D. The numbers in the
   * names do not track the distance between the ids.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7F07000C;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7F07000D;
  public static final int abc_btn_colored_material = 0x7F07000E;
  public static final int abc_btn_default_mtrl_shape = 0x7F07000F;
  public static final int abc_btn_radio_material = 0x7F070010;
  public static final int abc_btn_radio_material_anim = 0x7F070011;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F070012;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F070013;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F070014;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F070015;
  public static final int abc_cab_background_internal_bg = 0x7F070016;
  public static final int abc_cab_background_top_material = 0x7F070017;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7F070018;
  public static final int abc_control_background_material = 0x7F070019;
  public static final int abc_dialog_material_background = 0x7F07001A;
  public static final int abc_edit_text_material = 0x7F07001B;
  public static final int abc_ic_ab_back_material = 0x7F07001C;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F07001D;
  public static final int abc_ic_clear_material = 0x7F07001E;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F07001F;
  public static final int abc_ic_go_search_api_material = 0x7F070020;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F070021;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F070022;
  public static final int abc_ic_menu_overflow_material = 0x7F070023;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F070024;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F070025;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7F070026;
  public static final int abc_ic_search_api_material = 0x7F070027;
  public static final int abc_ic_star_black_16dp = 0x7F070028;
  public static final int abc_ic_star_black_36dp = 0x7F070029;
  public static final int abc_ic_star_black_48dp = 0x7F07002A;
  public static final int abc_ic_star_half_black_16dp = 0x7F07002B;
  public static final int abc_ic_star_half_black_36dp = 0x7F07002C;
  public static final int abc_ic_star_half_black_48dp = 0x7F07002D;
  public static final int abc_ic_voice_search_api_material = 0x7F07002E;
  /**
   * The holo entries come in adjacent dark-then-light pairs, such as 0x7F07002F and 0x7F070030
   * here, so swapping the suffix changes the value by exactly one.
   */
  public static final int abc_item_background_holo_dark = 0x7F07002F;
  public static final int abc_item_background_holo_light = 0x7F070030;
  public static final int abc_list_divider_material = 0x7F070031;
  public static final int abc_list_divider_mtrl_alpha = 0x7F070032;
  public static final int abc_list_focused_holo = 0x7F070033;
  public static final int abc_list_longpressed_holo = 0x7F070034;
  public static final int abc_list_pressed_holo_dark = 0x7F070035;
  public static final int abc_list_pressed_holo_light = 0x7F070036;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7F070037;
  public static final int abc_list_selector_background_transition_holo_light = 0x7F070038;
  public static final int abc_list_selector_disabled_holo_dark = 0x7F070039;
  public static final int abc_list_selector_disabled_holo_light = 0x7F07003A;
  public static final int abc_list_selector_holo_dark = 0x7F07003B;
  public static final int abc_list_selector_holo_light = 0x7F07003C;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F07003D;
  public static final int abc_popup_background_mtrl_mult = 0x7F07003E;
  public static final int abc_ratingbar_indicator_material = 0x7F07003F;
  public static final int abc_ratingbar_material = 0x7F070040;
  public static final int abc_ratingbar_small_material = 0x7F070041;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F070042;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F070043;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F070044;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7F070045;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7F070046;
  public static final int abc_seekbar_thumb_material = 0x7F070047;
  public static final int abc_seekbar_tick_mark_material = 0x7F070048;
  public static final int abc_seekbar_track_material = 0x7F070049;
  public static final int abc_spinner_mtrl_am_alpha = 0x7F07004A;
  public static final int abc_spinner_textfield_background_material = 0x7F07004B;
  public static final int abc_switch_thumb_material = 0x7F07004C;
  public static final int abc_switch_track_mtrl_alpha = 0x7F07004D;
  public static final int abc_tab_indicator_material = 0x7F07004E;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7F07004F;
  public static final int abc_text_cursor_material = 0x7F070050;
  /**
   * The text_select_handle ids also alternate dark and light: left is 0x7F070051 and 0x7F070052,
   * middle is 0x53 and 0x54, and right is 0x55 and 0x56 in the low byte.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7F070051;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7F070052;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7F070053;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7F070054;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7F070055;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7F070056;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7F070057;
  public static final int abc_textfield_default_mtrl_alpha = 0x7F070058;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F070059;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7F07005A;
  public static final int abc_textfield_search_material = 0x7F07005B;
  public static final int abc_vector_test = 0x7F07005C;
  /**
   * The btn_ ids begin at 0x7F07006F, 19 above abc_vector_test (0x6F minus 0x5C). Their eight
   * entries are consecutive up to 0x7F070076.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7F07006F;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7F070070;
  public static final int btn_checkbox_unchecked_mtrl = 0x7F070071;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7F070072;
  public static final int btn_radio_off_mtrl = 0x7F070073;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7F070074;
  public static final int btn_radio_on_mtrl = 0x7F070075;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7F070076;
  /**
   * From 0x7F070076 the values jump by 198 to 0x7F07013C. The next entry is 0x7F07013E, not
   * 0x7F07013D, so the notification_ ids have one hole; from notification_bg on, eleven ids run
   * unbroken to 0x7F070148.
   */
  public static final int notification_action_background = 0x7F07013C;
  public static final int notification_bg = 0x7F07013E;
  public static final int notification_bg_low = 0x7F07013F;
  public static final int notification_bg_low_normal = 0x7F070140;
  public static final int notification_bg_low_pressed = 0x7F070141;
  public static final int notification_bg_normal = 0x7F070142;
  public static final int notification_bg_normal_pressed = 0x7F070143;
  public static final int notification_icon_background = 0x7F070144;
  public static final int notification_template_icon_bg = 0x7F070145;
  public static final int notification_template_icon_low_bg = 0x7F070146;
  public static final int notification_tile_bg = 0x7F070147;
  /**
   * notify_panel_notification_icon_bg sorts after every notification_ name because, after the
   * shared "notif", 'y' follows 'c'. Its id, 0x7F070148, is the highest of this run.
   */
  public static final int notify_panel_notification_icon_bg = 0x7F070148;
  /**
   * The two tooltip_frame ids sit 37 above the previous value (0x16D minus 0x148) and end the
   * class at 0x7F07016E, its largest value.
   */
  public static final int tooltip_frame_dark = 0x7F07016D;
  public static final int tooltip_frame_light = 0x7F07016E;
}
