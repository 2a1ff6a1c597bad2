/*
 * Holds int constants that other code uses as dimension resource ids; the class has no methods and
 * no state beyond these values. Every value has the upper half 0x7F06. The names are listed in
 * ascending order and the values rise strictly with them, so no two constants here are equal. Each
 * field is a static final int set from a literal, which makes it a compile-time constant: javac
 * copies the number into every caller, so a changed value reaches only callers that are
 * recompiled. The ids form runs separated by gaps, so no id can be found by an offset from an id
 * in another run.
 */
package app.resources;

// Dimension resource ids.
public final class DimenIds {

  /**
   * The abc_ run holds 78 ids from 0x7F060294 through 0x7F0602E1 with no holes. 0x2E1 minus 0x294
   * is 77, and adding one for the first entry gives 78, one constant per line down to
   * abc_text_size_title_material_toolbar.
   */
  public static final int abc_action_bar_content_inset_material = 0x7F060294;
  public static final int abc_action_bar_content_inset_with_nav = 0x7F060295;
  public static final int abc_action_bar_default_height_material = 0x7F060296;
  public static final int abc_action_bar_default_padding_end_material = 0x7F060297;
  public static final int abc_action_bar_default_padding_start_material = 0x7F060298;
  public static final int abc_action_bar_elevation_material = 0x7F060299;
  public static final int abc_action_bar_icon_vertical_padding_material = 0x7F06029A;
  public static final int abc_action_bar_overflow_padding_end_material = 0x7F06029B;
  public static final int abc_action_bar_overflow_padding_start_material = 0x7F06029C;
  public static final int abc_action_bar_stacked_max_height = 0x7F06029D;
  public static final int abc_action_bar_stacked_tab_max_width = 0x7F06029E;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7F06029F;
  public static final int abc_action_bar_subtitle_top_margin_material = 0x7F0602A0;
  public static final int abc_action_button_min_height_material = 0x7F0602A1;
  public static final int abc_action_button_min_width_material = 0x7F0602A2;
  public static final int abc_action_button_min_width_overflow_material = 0x7F0602A3;
  public static final int abc_alert_dialog_button_bar_height = 0x7F0602A4;
  public static final int abc_alert_dialog_button_dimen = 0x7F0602A5;
  /**
   * These abc_button_ inset and padding ids, 0x7F0602A6 to 0x7F0602A9, are different numbers from
   * the compat_button_ ids with the same suffixes, 0x7F0602FA to 0x7F0602FD. Each name maps only
   * to its own value, so swapping the prefix selects a different entry.
   */
  public static final int abc_button_inset_horizontal_material = 0x7F0602A6;
  public static final int abc_button_inset_vertical_material = 0x7F0602A7;
  public static final int abc_button_padding_horizontal_material = 0x7F0602A8;
  public static final int abc_button_padding_vertical_material = 0x7F0602A9;
  public static final int abc_cascading_menus_min_smallest_width = 0x7F0602AA;
  public static final int abc_config_prefDialogWidth = 0x7F0602AB;
  /**
   * abc_control_corner_material (0x7F0602AC) and compat_control_corner_material (0x7F0602FE) are
   * likewise separate values despite the shared suffix.
   */
  public static final int abc_control_corner_material = 0x7F0602AC;
  public static final int abc_control_inset_material = 0x7F0602AD;
  public static final int abc_control_padding_material = 0x7F0602AE;
  public static final int abc_dialog_corner_radius_material = 0x7F0602AF;
  public static final int abc_dialog_fixed_height_major = 0x7F0602B0;
  public static final int abc_dialog_fixed_height_minor = 0x7F0602B1;
  public static final int abc_dialog_fixed_width_major = 0x7F0602B2;
  public static final int abc_dialog_fixed_width_minor = 0x7F0602B3;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7F0602B4;
  public static final int abc_dialog_list_padding_top_no_title = 0x7F0602B5;
  public static final int abc_dialog_min_width_major = 0x7F0602B6;
  public static final int abc_dialog_min_width_minor = 0x7F0602B7;
  public static final int abc_dialog_padding_material = 0x7F0602B8;
  public static final int abc_dialog_padding_top_material = 0x7F0602B9;
  public static final int abc_dialog_title_divider_material = 0x7F0602BA;
  /**
   * These two ids, 0x7F0602BB and 0x7F0602BC, differ from disabled_alpha_material_dark and _light
   * further down, 0x7F060362 and 0x7F060363. Dropping or adding the abc_ prefix in a caller
   * changes which number it passes.
   */
  public static final int abc_disabled_alpha_material_dark = 0x7F0602BB;
  public static final int abc_disabled_alpha_material_light = 0x7F0602BC;
  public static final int abc_dropdownitem_icon_width = 0x7F0602BD;
  public static final int abc_dropdownitem_text_padding_left = 0x7F0602BE;
  public static final int abc_dropdownitem_text_padding_right = 0x7F0602BF;
  public static final int abc_edit_text_inset_bottom_material = 0x7F0602C0;
  public static final int abc_edit_text_inset_horizontal_material = 0x7F0602C1;
  public static final int abc_edit_text_inset_top_material = 0x7F0602C2;
  public static final int abc_floating_window_z = 0x7F0602C3;
  public static final int abc_list_item_height_large_material = 0x7F0602C4;
  public static final int abc_list_item_height_material = 0x7F0602C5;
  public static final int abc_list_item_height_small_material = 0x7F0602C6;
  public static final int abc_list_item_padding_horizontal_material = 0x7F0602C7;
  public static final int abc_panel_menu_list_width = 0x7F0602C8;
  public static final int abc_progress_bar_height_material = 0x7F0602C9;
  public static final int abc_search_view_preferred_height = 0x7F0602CA;
  public static final int abc_search_view_preferred_width = 0x7F0602CB;
  public static final int abc_seekbar_track_background_height_material = 0x7F0602CC;
  public static final int abc_seekbar_track_progress_height_material = 0x7F0602CD;
  public static final int abc_select_dialog_padding_start_material = 0x7F0602CE;
  public static final int abc_switch_padding = 0x7F0602CF;
  /**
   * The eighteen text_size ids run from 0x7F0602D0 through 0x7F0602E1. Each name-to-number pairing
   * is fixed by its own literal, so moving a line leaves its value unchanged, while keeping the
   * names sorted keeps the values rising as they do now.
   */
  public static final int abc_text_size_body_1_material = 0x7F0602D0;
  public static final int abc_text_size_body_2_material = 0x7F0602D1;
  public static final int abc_text_size_button_material = 0x7F0602D2;
  public static final int abc_text_size_caption_material = 0x7F0602D3;
  public static final int abc_text_size_display_1_material = 0x7F0602D4;
  public static final int abc_text_size_display_2_material = 0x7F0602D5;
  public static final int abc_text_size_display_3_material = 0x7F0602D6;
  public static final int abc_text_size_display_4_material = 0x7F0602D7;
  public static final int abc_text_size_headline_material = 0x7F0602D8;
  public static final int abc_text_size_large_material = 0x7F0602D9;
  public static final int abc_text_size_medium_material = 0x7F0602DA;
  public static final int abc_text_size_menu_header_material = 0x7F0602DB;
  public static final int abc_text_size_menu_material = 0x7F0602DC;
  public static final int abc_text_size_small_material = 0x7F0602DD;
  public static final int abc_text_size_subhead_material = 0x7F0602DE;
  public static final int abc_text_size_subtitle_material_toolbar = 0x7F0602DF;
  public static final int abc_text_size_title_material = 0x7F0602E0;
  public static final int abc_text_size_title_material_toolbar = 0x7F0602E1;
  /**
   * The compat_ run starts at 0x7F0602FA, 25 above the last abc_ id (0x2FA is 762, 0x2E1 is 737).
   * Its seven ids run without holes to 0x7F060300.
   */
  public static final int compat_button_inset_horizontal_material = 0x7F0602FA;
  public static final int compat_button_inset_vertical_material = 0x7F0602FB;
  public static final int compat_button_padding_horizontal_material = 0x7F0602FC;
  public static final int compat_button_padding_vertical_material = 0x7F0602FD;
  public static final int compat_control_corner_material = 0x7F0602FE;
  public static final int compat_notification_large_icon_max_height = 0x7F0602FF;
  public static final int compat_notification_large_icon_max_width = 0x7F060300;
  /**
   * After compat_, the values jump from 0x7F060300 to 0x7F060362, a gap of 98; the two
   * disabled_alpha entries are adjacent.
   */
  public static final int disabled_alpha_material_dark = 0x7F060362;
  public static final int disabled_alpha_material_light = 0x7F060363;
  /**
   * highlight_ begins 6 above the last disabled_ id (0x369 minus 0x363). From here the highlight_
   * and hint_ entries form one unbroken run of seven ids, 0x7F060369 through 0x7F06036F.
   */
  public static final int highlight_alpha_material_colored = 0x7F060369;
  public static final int highlight_alpha_material_dark = 0x7F06036A;
  public static final int highlight_alpha_material_light = 0x7F06036B;
  public static final int hint_alpha_material_dark = 0x7F06036C;
  public static final int hint_alpha_material_light = 0x7F06036D;
  public static final int hint_pressed_alpha_material_dark = 0x7F06036E;
  public static final int hint_pressed_alpha_material_light = 0x7F06036F;
  /**
   * The widest gap in the class comes here: 0x7F06036F to 0x7F06043F is 208. The fifteen
   * notification_ ids then run without holes to 0x7F06044D.
   */
  public static final int notification_action_icon_size = 0x7F06043F;
  public static final int notification_action_text_size = 0x7F060440;
  public static final int notification_big_circle_margin = 0x7F060441;
  public static final int notification_content_margin_start = 0x7F060442;
  public static final int notification_large_icon_height = 0x7F060443;
  public static final int notification_large_icon_width = 0x7F060444;
  public static final int notification_main_column_padding_top = 0x7F060445;
  public static final int notification_media_narrow_margin = 0x7F060446;
  public static final int notification_right_icon_size = 0x7F060447;
  public static final int notification_right_side_padding_top = 0x7F060448;
  public static final int notification_small_icon_background_padding = 0x7F060449;
  public static final int notification_small_icon_size_as_large = 0x7F06044A;
  public static final int notification_subtext_size = 0x7F06044B;
  public static final int notification_top_pad = 0x7F06044C;
  public static final int notification_top_pad_large_text = 0x7F06044D;
  /**
   * The tooltip_ ids start 17 above the last notification_ id (0x45E minus 0x44D) and fill eight
   * consecutive values. They end at 0x7F060465, the largest value in the class.
   */
  public static final int tooltip_corner_radius = 0x7F06045E;
  public static final int tooltip_horizontal_padding = 0x7F06045F;
  public static final int tooltip_margin = 0x7F060460;
  public static final int tooltip_precise_anchor_extra_offset = 0x7F060461;
  public static final int tooltip_precise_anchor_threshold = 0x7F060462;
  public static final int tooltip_vertical_padding = 0x7F060463;
  public static final int tooltip_y_offset_non_touch = 0x7F060464;
  public static final int tooltip_y_offset_touch = 0x7F060465;
}
