/*
 * Holds integer identifiers for animation resources as public static final constants, which code
 * passes to resource-loading calls in place of names. Each value follows the Android packed
 * resource ID layout: top byte 0x7f for the application package, next byte 01 shared by every
 * entry here, and the low 16 bits as the entry index. The class is a pure table with no state or
 * behaviour.
 */
package com.velderex.newlife.modul_home;

public final class R$anim {
  /**
   * Entries start at index 0x0000 and follow alphabetical name order, so abc_fade_in is
   * 0x7f010000: package 0x7f, type 0x01, entry 0.
   */
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  /**
   * Being static final int fields initialized with literals, these are compile-time constants that
   * javac inlines into each caller.
   */
  public static final int anim_bottom_in = 0x7f01000c;

  public static final int anim_bottom_out = 0x7f01000d;

  public static final int anim_dialog_bottom_enter = 0x7f01000e;

  public static final int anim_dialog_bottom_exit = 0x7f01000f;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010010;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010011;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010012;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010013;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010014;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010015;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010016;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010017;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010018;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010019;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001a;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001b;

  public static final int design_bottom_sheet_slide_in = 0x7f01001c;

  public static final int design_bottom_sheet_slide_out = 0x7f01001d;

  public static final int design_snackbar_in = 0x7f01001e;

  public static final int design_snackbar_out = 0x7f01001f;

  public static final int fragment_fast_out_extra_slow_in = 0x7f010020;

  public static final int mtrl_bottom_sheet_slide_in = 0x7f010021;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f010022;

  public static final int mtrl_card_lowers_interpolator = 0x7f010023;

  public static final int pickerview_dialog_scale_in = 0x7f010024;

  public static final int pickerview_dialog_scale_out = 0x7f010025;

  public static final int pickerview_slide_in_bottom = 0x7f010026;

  public static final int pickerview_slide_out_bottom = 0x7f010027;

  /**
   * The index jumps here from 0x0027 to 0x002a, skipping two values, so IDs in this table are not
   * contiguous and no code should derive one constant by offsetting another.
   */
  public static final int push_bottom_in = 0x7f01002a;

  public static final int push_bottom_out = 0x7f01002b;

  public static final int ucrop_loader_circle_path = 0x7f01002c;

  public static final int ucrop_loader_circle_scale = 0x7f01002d;

  /**
   * A private constructor blocks instantiation, leaving the class as a holder of static constants
   * only.
   */
  private R$anim() {}
}
