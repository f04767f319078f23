/*
 * Holds named int constants for Android layout resources, all under the 0x7f0d prefix, from
 * 0x7f0d007b up to 0x7f0d01c3. Unlike R$id, the fields appear in ascending value order, but the
 * values still skip, for example from 0x7f0d007c to 0x7f0d008d, so no id can be computed from
 * another.
 */
package com.draratec.torralin.common;

/**
 * A value from here belongs where an API takes a layout resource, such as LayoutInflater.inflate
 * or Activity.setContentView. findViewById takes R$id values instead, yet the compiler allows
 * either, since both are int.
 */
public final class R$layout {
  public static final int dialog_common = 0x7f0d007b;

  public static final int dialog_daily_limit = 0x7f0d007c;

  public static final int dialog_input_school = 0x7f0d008d;

  public static final int fragment_root = 0x7f0d00c4;

  public static final int layout_common_tab_item = 0x7f0d00ee;

  public static final int layout_common_tab_item_match_parent = 0x7f0d00ef;

  public static final int layout_common_tab_layout = 0x7f0d00f0;

  public static final int meeting_float = 0x7f0d0139;

  public static final int view_quavaro_ad = 0x7f0d0177;

  public static final int view_bot_avatar_bar = 0x7f0d0183;

  public static final int view_character_item = 0x7f0d0188;

  public static final int view_common_title = 0x7f0d0189;

  public static final int view_dialog_bottom_option = 0x7f0d018b;

  public static final int view_dialog_bottom_option_item = 0x7f0d018c;

  public static final int view_edit_profile_item = 0x7f0d018d;

  public static final int view_free_grid = 0x7f0d018f;

  public static final int view_free_introduce = 0x7f0d0190;

  public static final int view_free_introduce_item = 0x7f0d0191;

  public static final int view_free_trial_dialog = 0x7f0d0192;

  /**
   * The five view_game_process entries run without a gap from 0x7f0d0194 to 0x7f0d0198, and
   * view_subscription_header with its seven variants runs from 0x7f0d01af to 0x7f0d01b6. That
   * adjacency is not something to count on.
   */
  public static final int view_game_process = 0x7f0d0194;

  public static final int view_game_process_finish = 0x7f0d0195;

  public static final int view_game_process_item = 0x7f0d0196;

  public static final int view_game_process_spliter = 0x7f0d0197;

  public static final int view_game_process_top_banner = 0x7f0d0198;

  public static final int view_game_tip = 0x7f0d0199;

  public static final int view_learn_hub_card = 0x7f0d019e;

  public static final int view_loading = 0x7f0d019f;

  public static final int view_long_tap_msg = 0x7f0d01a0;

  public static final int view_main_title_bar = 0x7f0d01a1;

  public static final int view_progress_bar = 0x7f0d01a6;

  public static final int view_scholarship_step = 0x7f0d01a9;

  public static final int view_subscription_header = 0x7f0d01af;

  public static final int view_subscription_header_back_school_sale = 0x7f0d01b0;

  public static final int view_subscription_header_compare = 0x7f0d01b1;

  public static final int view_subscription_header_compare_table_row = 0x7f0d01b2;

  public static final int view_subscription_header_new_back_school_sale = 0x7f0d01b3;

  public static final int view_subscription_header_normal = 0x7f0d01b4;

  public static final int view_subscription_header_sale = 0x7f0d01b5;

  public static final int view_subscription_header_tip = 0x7f0d01b6;

  public static final int view_subscription_rights = 0x7f0d01b7;

  public static final int view_subscription_rights_item = 0x7f0d01b8;

  public static final int view_subscription_sale_item_grid = 0x7f0d01b9;

  public static final int view_subscription_sale_item_v2 = 0x7f0d01ba;

  public static final int view_subscription_sale_plan = 0x7f0d01bb;

  public static final int view_usage_banner = 0x7f0d01bd;

  public static final int view_usage_capsule = 0x7f0d01be;

  public static final int view_usage_drop = 0x7f0d01bf;

  public static final int view_usage_upgrade = 0x7f0d01c0;

  public static final int view_voice_amplitude = 0x7f0d01c1;

  public static final int view_voice_circle = 0x7f0d01c3;

  /**
   * The private constructor stops instantiation, so the class serves only as a holder of static
   * constants.
   */
  private R$layout() {}
}
