/*
 * Defines integer IDs for drawable resources: one public static final int per image, shape or
 * animation that code in this package can pass to the Android resource system to load a drawable.
 * The class holds no behavior and no mutable state, and the final modifier and private constructor
 * leave it a holder of constants that cannot be instantiated or extended. Because each field is a
 * compile-time constant, a class that references one copies its value into its own bytecode, so a
 * value changed here reaches that class only when it is recompiled. Every value shares the 0x7f08
 * high part, and the values increase down the list in the same order as the names.
 */
package com.google.ads.mediation.ironsource;

public final class R$drawable {
  /**
   * The abc_ entries run from 0x7f08002c to 0x7f08007a but are not contiguous: 0x7f08006a is
   * followed by 0x7f08006d. An ID must therefore be read from its own field and never computed by
   * adding an offset to a neighbor.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08002c;
  public static final int abc_action_bar_item_background_material = 0x7f08002d;
  public static final int abc_btn_borderless_material = 0x7f08002e;
  public static final int abc_btn_check_material = 0x7f08002f;
  /**
   * The _anim entries have IDs separate from the still forms beside them, so code must name the
   * one it wants. For example, abc_btn_check_material is 0x7f08002f and
   * abc_btn_check_material_anim is 0x7f080030.
   */
  public static final int abc_btn_check_material_anim = 0x7f080030;
  /**
   * The _000 and _015 suffixes are part of the names and give two distinct IDs, 0x7f080031 and
   * 0x7f080032. Nothing in this class links them to each other.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080031;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080032;
  public static final int abc_btn_colored_material = 0x7f080033;
  public static final int abc_btn_default_mtrl_shape = 0x7f080034;
  public static final int abc_btn_radio_material = 0x7f080035;
  public static final int abc_btn_radio_material_anim = 0x7f080036;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080037;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080038;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080039;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08003a;
  public static final int abc_cab_background_internal_bg = 0x7f08003b;
  public static final int abc_cab_background_top_material = 0x7f08003c;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08003d;
  public static final int abc_control_background_material = 0x7f08003e;
  public static final int abc_dialog_material_background = 0x7f08003f;
  public static final int abc_edit_text_material = 0x7f080040;
  public static final int abc_ic_ab_back_material = 0x7f080041;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080042;
  public static final int abc_ic_clear_material = 0x7f080043;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080044;
  public static final int abc_ic_go_search_api_material = 0x7f080045;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080046;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080047;
  public static final int abc_ic_menu_overflow_material = 0x7f080048;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080049;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08004a;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08004b;
  public static final int abc_ic_search_api_material = 0x7f08004c;
  public static final int abc_ic_voice_search_api_material = 0x7f08004d;
  public static final int abc_item_background_holo_dark = 0x7f08004e;
  public static final int abc_item_background_holo_light = 0x7f08004f;
  public static final int abc_list_divider_material = 0x7f080050;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080051;
  public static final int abc_list_focused_holo = 0x7f080052;
  public static final int abc_list_longpressed_holo = 0x7f080053;
  public static final int abc_list_pressed_holo_dark = 0x7f080054;
  public static final int abc_list_pressed_holo_light = 0x7f080055;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080056;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080057;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080058;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080059;
  public static final int abc_list_selector_holo_dark = 0x7f08005a;
  public static final int abc_list_selector_holo_light = 0x7f08005b;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08005c;
  public static final int abc_popup_background_mtrl_mult = 0x7f08005d;
  public static final int abc_ratingbar_indicator_material = 0x7f08005e;
  public static final int abc_ratingbar_material = 0x7f08005f;
  public static final int abc_ratingbar_small_material = 0x7f080060;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080061;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080062;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080063;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080064;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080065;
  public static final int abc_seekbar_thumb_material = 0x7f080066;
  public static final int abc_seekbar_tick_mark_material = 0x7f080067;
  public static final int abc_seekbar_track_material = 0x7f080068;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080069;
  public static final int abc_spinner_textfield_background_material = 0x7f08006a;
  public static final int abc_switch_thumb_material = 0x7f08006d;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08006e;
  public static final int abc_tab_indicator_material = 0x7f08006f;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080070;
  public static final int abc_text_cursor_material = 0x7f080071;
  /**
   * abc_text_cursor_material ends at 0x7f080071, and the next entry starts at 0x7f080075, a gap of
   * three values. The list cannot be treated as a dense index, such as an array position derived
   * from the low part of an ID.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080075;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080076;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080077;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080078;
  public static final int abc_textfield_search_material = 0x7f080079;
  public static final int abc_vector_test = 0x7f08007a;
  /**
   * The three admob_ close-button IDs happen to be consecutive, 0x7f080080 to 0x7f080082. That
   * adjacency only follows from the name ordering, and calling code should not rely on it.
   */
  public static final int admob_close_button_black_circle_white_cross = 0x7f080080;
  public static final int admob_close_button_white_circle_black_cross = 0x7f080081;
  public static final int admob_close_button_white_cross = 0x7f080082;
  /**
   * Checkbox and radio entries each have a still-state ID and a separate _animation ID, such as
   * 0x7f08011d and 0x7f08011e. Every field has type int, so swapping one for another in calling
   * code still compiles and simply selects a different drawable.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08011d;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08011e;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f08011f;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080120;
  public static final int btn_radio_off_mtrl = 0x7f080124;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080125;
  public static final int btn_radio_on_mtrl = 0x7f080126;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080127;
  /**
   * The common_ entries come in dark, light and disabled variants, with _focused, _normal and
   * _normal_background forms. Each variant is its own int with no link to the others, so switching
   * theme in calling code means naming a different field.
   */
  public static final int common_full_open_on_phone = 0x7f08012e;
  public static final int common_google_signin_btn_icon_dark = 0x7f08012f;
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080130;
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080131;
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080132;
  public static final int common_google_signin_btn_icon_disabled = 0x7f080133;
  public static final int common_google_signin_btn_icon_light = 0x7f080134;
  public static final int common_google_signin_btn_icon_light_focused = 0x7f080135;
  public static final int common_google_signin_btn_icon_light_normal = 0x7f080136;
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080137;
  public static final int common_google_signin_btn_text_dark = 0x7f080138;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f080139;
  public static final int common_google_signin_btn_text_dark_normal = 0x7f08013a;
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08013b;
  public static final int common_google_signin_btn_text_disabled = 0x7f08013c;
  public static final int common_google_signin_btn_text_light = 0x7f08013d;
  public static final int common_google_signin_btn_text_light_focused = 0x7f08013e;
  public static final int common_google_signin_btn_text_light_normal = 0x7f08013f;
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080140;
  /**
   * These two entries sit at 0x7f080153 and 0x7f080154, after a jump from 0x7f080140. Code should
   * use them only by field name.
   */
  public static final int googleg_disabled_color_18 = 0x7f080153;
  public static final int googleg_standard_color_18 = 0x7f080154;
  /**
   * The mbridge_ entries span 0x7f0802d7 to 0x7f08036b with several gaps, for instance 0x7f0802e3
   * to 0x7f0802e5 and 0x7f080305 to 0x7f08031f. As with the other groups, the range gives no way
   * to enumerate them.
   */
  public static final int mbridge_banner_close = 0x7f0802d7;
  public static final int mbridge_bottom_media_control = 0x7f0802d8;
  public static final int mbridge_cm_alertview_bg = 0x7f0802d9;
  public static final int mbridge_cm_alertview_cancel_bg = 0x7f0802da;
  public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f0802db;
  public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f0802dc;
  public static final int mbridge_cm_alertview_confirm_bg = 0x7f0802dd;
  public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f0802de;
  public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f0802df;
  public static final int mbridge_cm_backward = 0x7f0802e0;
  public static final int mbridge_cm_backward_disabled = 0x7f0802e1;
  public static final int mbridge_cm_backward_nor = 0x7f0802e2;
  public static final int mbridge_cm_backward_selected = 0x7f0802e3;
  public static final int mbridge_cm_btn_shake = 0x7f0802e5;
  public static final int mbridge_cm_circle_50black = 0x7f0802e6;
  public static final int mbridge_cm_end_animation = 0x7f0802e7;
  public static final int mbridge_cm_exits = 0x7f0802e8;
  public static final int mbridge_cm_exits_nor = 0x7f0802e9;
  public static final int mbridge_cm_exits_selected = 0x7f0802ea;
  public static final int mbridge_cm_feedback_btn_bg = 0x7f0802eb;
  public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f0802ec;
  public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f0802ed;
  public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f0802ee;
  public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f0802ef;
  public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f0802f0;
  public static final int mbridge_cm_forward = 0x7f0802f1;
  public static final int mbridge_cm_forward_disabled = 0x7f0802f2;
  public static final int mbridge_cm_forward_nor = 0x7f0802f3;
  public static final int mbridge_cm_forward_selected = 0x7f0802f4;
  public static final int mbridge_cm_head = 0x7f0802f5;
  public static final int mbridge_cm_highlight = 0x7f0802f6;
  public static final int mbridge_cm_progress = 0x7f0802f7;
  public static final int mbridge_cm_progress_drawable = 0x7f0802f8;
  public static final int mbridge_cm_progress_icon = 0x7f0802f9;
  public static final int mbridge_cm_refresh = 0x7f0802fa;
  public static final int mbridge_cm_refresh_nor = 0x7f0802fb;
  public static final int mbridge_cm_refresh_selected = 0x7f0802fc;
  public static final int mbridge_cm_tail = 0x7f0802fd;
  /**
   * These two star entries spell that part of their names differently, dialog and dilaog. Java
   * resolves a field only by its exact name, so each reference must match its own spelling.
   */
  public static final int mbridge_download_message_dialog_star_sel = 0x7f080300;
  public static final int mbridge_download_message_dilaog_star_nor = 0x7f080301;
  public static final int mbridge_finger_media_control = 0x7f080302;
  public static final int mbridge_icon_click_circle = 0x7f080303;
  public static final int mbridge_icon_click_hand = 0x7f080304;
  public static final int mbridge_icon_play_bg = 0x7f080305;
  public static final int mbridge_order_layout_list_bg = 0x7f08031f;
  public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f080320;
  public static final int mbridge_reward_close = 0x7f080321;
  public static final int mbridge_reward_close_ec = 0x7f080322;
  public static final int mbridge_reward_end_close_shape_oval = 0x7f080324;
  public static final int mbridge_reward_end_land_shape = 0x7f080325;
  public static final int mbridge_reward_end_pager_logo = 0x7f080326;
  public static final int mbridge_reward_end_shape_oval = 0x7f080327;
  public static final int mbridge_reward_flag_cn = 0x7f080328;
  public static final int mbridge_reward_flag_en = 0x7f080329;
  public static final int mbridge_reward_more_offer_default_bg = 0x7f08032a;
  public static final int mbridge_reward_notice = 0x7f08032b;
  public static final int mbridge_reward_popview_close = 0x7f08032c;
  public static final int mbridge_reward_shape_choice = 0x7f08032d;
  public static final int mbridge_reward_shape_choice_rl = 0x7f08032e;
  public static final int mbridge_reward_shape_end_pager = 0x7f08032f;
  public static final int mbridge_reward_shape_mf_selector = 0x7f080330;
  public static final int mbridge_reward_shape_mof_like_normal = 0x7f080331;
  public static final int mbridge_reward_shape_mof_like_pressed = 0x7f080332;
  public static final int mbridge_reward_shape_order = 0x7f080333;
  public static final int mbridge_reward_shape_order_history = 0x7f080334;
  public static final int mbridge_reward_shape_progress = 0x7f080335;
  public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f080336;
  public static final int mbridge_reward_sound_close = 0x7f080337;
  public static final int mbridge_reward_sound_open = 0x7f080338;
  /**
   * The two_title entries mostly come in _land and _por pairs, but the _zh and _zh_trad entries
   * below have no such pair. Code that builds a choice by orientation cannot assume that a _land
   * field exists for every name part.
   */
  public static final int mbridge_reward_two_title_arabia_land = 0x7f080339;
  public static final int mbridge_reward_two_title_arabia_por = 0x7f08033a;
  public static final int mbridge_reward_two_title_en_land = 0x7f08033b;
  public static final int mbridge_reward_two_title_en_por = 0x7f08033c;
  public static final int mbridge_reward_two_title_france_land = 0x7f08033d;
  public static final int mbridge_reward_two_title_france_por = 0x7f08033e;
  public static final int mbridge_reward_two_title_germany_land = 0x7f08033f;
  public static final int mbridge_reward_two_title_germany_por = 0x7f080340;
  public static final int mbridge_reward_two_title_japan_land = 0x7f080341;
  public static final int mbridge_reward_two_title_japan_por = 0x7f080342;
  public static final int mbridge_reward_two_title_korea_land = 0x7f080343;
  public static final int mbridge_reward_two_title_korea_por = 0x7f080344;
  public static final int mbridge_reward_two_title_russian_land = 0x7f080345;
  public static final int mbridge_reward_two_title_russian_por = 0x7f080346;
  public static final int mbridge_reward_two_title_zh = 0x7f080347;
  public static final int mbridge_reward_two_title_zh_trad = 0x7f080348;
  public static final int mbridge_reward_user = 0x7f080349;
  public static final int mbridge_reward_vast_end_close = 0x7f08034a;
  public static final int mbridge_reward_vast_end_ok = 0x7f08034b;
  public static final int mbridge_reward_video_icon = 0x7f08034c;
  public static final int mbridge_reward_video_progress_bg = 0x7f08034d;
  public static final int mbridge_reward_video_progressbar_bg = 0x7f08034e;
  public static final int mbridge_reward_video_time_count_num_bg = 0x7f08034f;
  /**
   * mbridge_shape_btn, mbridge_shape_line and mbridge_shape_splash_corners_14 sit at 0x7f080350,
   * 0x7f080352 and 0x7f080354. These are every other value, so even neighbors within one name
   * family are not spaced by one.
   */
  public static final int mbridge_shape_btn = 0x7f080350;
  public static final int mbridge_shape_line = 0x7f080352;
  public static final int mbridge_shape_splash_corners_14 = 0x7f080354;
  public static final int mbridge_slide_hand = 0x7f080356;
  public static final int mbridge_slide_rightarrow = 0x7f080357;
  public static final int mbridge_splash_button_bg_gray = 0x7f08035f;
  public static final int mbridge_splash_button_bg_gray_55 = 0x7f080360;
  public static final int mbridge_splash_button_bg_green = 0x7f080361;
  public static final int mbridge_splash_close_bg = 0x7f080362;
  public static final int mbridge_splash_notice = 0x7f080364;
  public static final int mbridge_video_common_full_star = 0x7f080369;
  public static final int mbridge_video_common_full_while_star = 0x7f08036a;
  public static final int mbridge_video_common_half_star = 0x7f08036b;
  /**
   * The notification_ IDs run consecutively from 0x7f080392 to 0x7f080399 and then skip to
   * 0x7f08039b. A value between them, such as 0x7f08039a, matches no field here.
   */
  public static final int notification_action_background = 0x7f080392;
  public static final int notification_bg = 0x7f080393;
  public static final int notification_bg_low = 0x7f080394;
  public static final int notification_bg_low_normal = 0x7f080395;
  public static final int notification_bg_low_pressed = 0x7f080396;
  public static final int notification_bg_normal = 0x7f080397;
  public static final int notification_bg_normal_pressed = 0x7f080398;
  public static final int notification_icon_background = 0x7f080399;
  public static final int notification_template_icon_bg = 0x7f08039b;
  public static final int notification_template_icon_low_bg = 0x7f08039c;
  public static final int notification_tile_bg = 0x7f08039d;
  public static final int notify_panel_notification_icon_bg = 0x7f08039e;
  public static final int offline_dialog_background = 0x7f0803a0;
  public static final int offline_dialog_default_icon_42dp = 0x7f0803a1;
  /**
   * The tooltip_frame_ entries, 0x7f080424 and 0x7f080425, are the highest values in the class. A
   * logged decimal ID can be matched by converting it to hex. For example, 0x7f080425 is
   * 2131231781, and the first field, 0x7f08002c, is 2131230764.
   */
  public static final int tooltip_frame_dark = 0x7f080424;
  public static final int tooltip_frame_light = 0x7f080425;

  /**
   * The constructor is private and nothing in this class calls it, so no instance is ever created.
   * Together with final on the class, this leaves the fields reachable only through the class
   * name.
   */
  private R$drawable() {}
}
