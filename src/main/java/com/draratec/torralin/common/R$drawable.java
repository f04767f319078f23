/*
 * Maps drawable names to fixed int identifiers through public static final fields and runs no code
 * of its own: a caller reads a field such as btn_close and uses the number it holds, and nothing
 * changes after class loading. Values rise strictly from the first field to the last, so no two
 * fields share a number, but the steps between neighbours vary. Every initializer is a
 * compile-time constant, so the compiler copies each literal into the classes that read it.
 */
package com.draratec.torralin.common;

/**
 * Final with only a private constructor, so it can be neither extended nor instantiated and is
 * used purely through its static fields. Each field is a constant variable, so it can appear as a
 * case label in a switch; since all values here differ, a switch over any set of them compiles
 * without a duplicate-label error.
 */
public final class R$drawable {
  /**
   * Lowest value in the class. The next field is one higher at 2131230844, but the one after jumps
   * to 2131230851, a gap of seven, so an identifier has to be taken by name rather than computed
   * by adding an offset to a neighbour.
   */
  public static final int account_remain_right_item_progress = 2131230843;

  public static final int account_superai_item_progress = 2131230844;

  public static final int quavaro_button_white_selector = 2131230851;

  public static final int ap_test_unit_item_progress = 2131230852;

  /**
   * Editing a literal here reaches only classes compiled afterwards: a caller built earlier keeps
   * its own inlined copy of 2131230857 and goes on using it until it is recompiled.
   */
  public static final int bg_02bc7d_r12 = 2131230857;

  public static final int bg_0b0b0b_circle = 2131230858;

  public static final int bg_1c1c1d_radius_6 = 2131230868;

  public static final int bg_2663ff_r12 = 2131230874;

  public static final int bg_33ffffff_r16 = 2131230885;

  public static final int bg_33ffffff_r20 = 2131230886;

  public static final int bg_33ffffff_r40 = 2131230887;

  public static final int bg_6a6a6a_circle = 2131230903;

  public static final int bg_732fff_r8 = 2131230904;

  public static final int bg_9816ff_r12 = 2131230909;

  public static final int bg_ap_challenge_count_down_border = 2131230913;

  public static final int bg_count_down = 2131230926;

  public static final int bg_create_group = 2131230927;

  public static final int bg_float = 2131230949;

  public static final int bg_game_finish = 2131230952;

  public static final int bg_got_it = 2131230953;

  /**
   * The normal, press and selector leaderboard entries are consecutive at 2131230958, 2131230959
   * and 2131230960; that run belongs to the current numbering only, so each should still be read
   * by its own name.
   */
  public static final int bg_leaderboard_normal = 2131230958;

  public static final int bg_leaderboard_press = 2131230959;

  public static final int bg_leaderboard_selector = 2131230960;

  public static final int bg_limited_time_only = 2131230961;

  public static final int bg_meeting_mic_off = 2131230962;

  public static final int bg_meeting_speaking_border = 2131230963;

  public static final int bg_promo_midtermsale = 2131230966;

  public static final int bg_r16 = 2131230967;

  public static final int bg_r6 = 2131230968;

  public static final int bg_r8 = 2131230969;

  public static final int bg_r9 = 2131230970;

  public static final int bg_sheet_dialog = 2131230975;

  public static final int bg_shot_default = 2131230976;

  /**
   * The bg_shot entries run without gaps from 2131230976 to 2131230983, but the matching ic_shot
   * icons keep no fixed distance from them: bg_shot_flashcard 2131230977 and ic_shot_flashcard
   * 2131231284 differ by 307, while bg_shot_general 2131230978 and ic_shot_general 2131231286
   * differ by 308. Pairing a background with its icon therefore needs an explicit table, and
   * bg_shot_default has no ic_shot partner at all.
   */
  public static final int bg_shot_flashcard = 2131230977;

  public static final int bg_shot_general = 2131230978;

  public static final int bg_shot_geometry = 2131230979;

  public static final int bg_shot_math = 2131230980;

  public static final int bg_shot_scan = 2131230981;

  public static final int bg_shot_socratic = 2131230982;

  public static final int bg_shot_translate = 2131230983;

  public static final int bg_subscribe_cards = 2131230984;

  public static final int bg_subscribe_sale_summer = 2131230985;

  public static final int bg_subscribe_shine = 2131230986;

  public static final int bg_super_promo = 2131230987;

  public static final int bg_super_promo_2 = 2131230988;

  public static final int bg_voice_tip_circle = 2131230995;

  public static final int bg_white_r8 = 2131230997;

  /**
   * bg_white_r8 (2131230997) and bg_white_r8_press (2131230998) are adjacent, while bg_r8
   * (2131230969) sits 28 below bg_white_r8; each is its own identifier.
   */
  public static final int bg_white_r8_press = 2131230998;

  public static final int btn_add = 2131231002;

  public static final int btn_arrow_back = 2131231003;

  public static final int btn_camera = 2131231004;

  /**
   * btn_close (2131231009), ic_quavaro_close (2131231073), ic_close_pop (2131231130) and
   * ic_vchat_close (2131231361) are four separate values, so swapping one close-named field for
   * another changes which image is meant.
   */
  public static final int btn_close = 2131231009;

  public static final int btn_close_redesign = 2131231010;

  public static final int btn_photo = 2131231011;

  public static final int challenge_flashcards_item_progress = 2131231016;

  public static final int challenge_math_item_progress = 2131231017;

  public static final int challenge_mock_item_progress = 2131231018;

  public static final int challenge_snap_item_progress = 2131231019;

  public static final int common_dialog_bg = 2131231021;

  public static final int deep_splash_icon = 2131231046;

  public static final int delete_dialog_bg = 2131231047;

  /**
   * The four count icons are numbered in the order their names sort as text, not by count:
   * ic_10_times 2131231066, ic_20_times 2131231067, ic_50_times 2131231068, then ic_5_times
   * 2131231069 last. Code that picks an icon from a count of 5, 10, 20 or 50 has to map each count
   * to its field explicitly.
   */
  public static final int ic_10_times = 2131231066;

  public static final int ic_20_times = 2131231067;

  public static final int ic_50_times = 2131231068;

  public static final int ic_5_times = 2131231069;

  public static final int ic_add = 2131231070;

  public static final int ic_quavaro_close = 2131231073;

  public static final int ic_ap_quest = 2131231074;

  public static final int ic_app = 2131231075;

  public static final int ic_arrow_down = 2131231080;

  public static final int ic_arrow_up = 2131231081;

  public static final int ic_ask = 2131231082;

  public static final int ic_auth_close_pop = 2131231083;

  public static final int ic_auth_google = 2131231084;

  public static final int ic_auth_next = 2131231085;

  public static final int ic_back = 2131231090;

  public static final int ic_camera_focus = 2131231101;

  public static final int ic_chat_ai_pic = 2131231120;

  public static final int ic_chat_aipic = 2131231121;

  public static final int ic_close_pop = 2131231130;

  public static final int ic_countdown = 2131231132;

  public static final int ic_dialog_copy = 2131231133;

  public static final int ic_dialog_quote = 2131231134;

  public static final int ic_dialog_share = 2131231135;

  public static final int ic_earnreward_vip = 2131231137;

  public static final int ic_elf_review = 2131231140;

  public static final int ic_energy = 2131231142;

  public static final int ic_entry_call = 2131231143;

  public static final int ic_entry_text = 2131231144;

  public static final int ic_entry_voice = 2131231145;

  public static final int ic_event = 2131231146;

  public static final int ic_flashcards = 2131231158;

  public static final int ic_func = 2131231161;

  public static final int ic_game_popup = 2131231163;

  public static final int ic_geometry_mode = 2131231164;

  public static final int ic_headphones = 2131231165;

  public static final int ic_heart = 2131231166;

  public static final int ic_hint_bubble_top = 2131231169;

  public static final int ic_history = 2131231170;

  public static final int ic_info = 2131231171;

  public static final int ic_invite_member = 2131231173;

  public static final int ic_level_gift = 2131231178;

  public static final int ic_level_jump = 2131231179;

  public static final int ic_level_locked = 2131231180;

  public static final int ic_level_pass = 2131231181;

  public static final int ic_mail = 2131231188;

  public static final int ic_member_invite = 2131231190;

  public static final int ic_member_join = 2131231191;

  public static final int ic_menu_open = 2131231193;

  /**
   * ic_mic 2131231194 and ic_mic_disable 2131231195 are distinct from the pair
   * tab_ic_group_call_mic_off 2131231763 and tab_ic_group_call_mic_on 2131231764 further down;
   * choosing between them rests wholly with the caller, since nothing here links one to another.
   */
  public static final int ic_mic = 2131231194;

  public static final int ic_mic_disable = 2131231195;

  public static final int ic_next = 2131231200;

  public static final int ic_normal_get_normal = 2131231201;

  public static final int ic_pdf = 2131231209;

  public static final int ic_popup_add_bookmark = 2131231211;

  public static final int ic_popup_gpt4_ready = 2131231216;

  public static final int ic_pro_label = 2131231224;

  public static final int ic_process_copy = 2131231225;

  /**
   * Same text-order numbering as the count icons: ic_process_img1 is 2131231226 and the next
   * number, 2131231227, is ic_process_img10, with img2 through img9 following at 2131231228 to
   * 2131231235. Adding 1 to img1 gives img10, not img2, so a sequence of these ten images must
   * list each field by name.
   */
  public static final int ic_process_img1 = 2131231226;

  public static final int ic_process_img10 = 2131231227;

  public static final int ic_process_img2 = 2131231228;

  public static final int ic_process_img3 = 2131231229;

  public static final int ic_process_img4 = 2131231230;

  public static final int ic_process_img5 = 2131231231;

  public static final int ic_process_img6 = 2131231232;

  public static final int ic_process_img7 = 2131231233;

  public static final int ic_process_img8 = 2131231234;

  public static final int ic_process_img9 = 2131231235;

  public static final int ic_promo_discount_label = 2131231236;

  public static final int ic_question = 2131231237;

  public static final int ic_rank_gold = 2131231238;

  public static final int ic_rank_medal = 2131231239;

  public static final int ic_rank_silver = 2131231240;

  public static final int ic_reply_regenerate = 2131231241;

  public static final int ic_reply_stop = 2131231242;

  public static final int ic_resend = 2131231243;

  public static final int ic_restart = 2131231244;

  public static final int ic_scan_center = 2131231247;

  /**
   * The four scan-frame entries sit two apart, at 2131231248, 2131231250, 2131231252 and
   * 2131231254; stepping by one from ic_scan_frame_ld lands on 2131231249, which no field in this
   * class holds.
   */
  public static final int ic_scan_frame_ld = 2131231248;

  public static final int ic_scan_frame_lu = 2131231250;

  public static final int ic_scan_frame_rd = 2131231252;

  public static final int ic_scan_frame_ru = 2131231254;

  public static final int ic_scholarship = 2131231256;

  public static final int ic_send = 2131231259;

  public static final int ic_send_disable = 2131231260;

  public static final int ic_set_upgraded_dots = 2131231262;

  public static final int ic_settings = 2131231263;

  public static final int ic_share_add_color = 2131231264;

  public static final int ic_share_getmore = 2131231271;

  public static final int ic_share_getmore_count = 2131231272;

  public static final int ic_share_ticket_invite = 2131231280;

  public static final int ic_share_ticket_lock = 2131231281;

  /**
   * ic_shot_flashcard is 2131231284 and ic_shot_general 2131231286; no field here holds
   * 2131231285, so the ic_shot run has a hole where the bg_shot run above has none.
   */
  public static final int ic_shot_flashcard = 2131231284;

  public static final int ic_shot_general = 2131231286;

  public static final int ic_shot_geometry = 2131231287;

  public static final int ic_shot_mathematics = 2131231288;

  public static final int ic_shot_scan = 2131231289;

  public static final int ic_shot_socratic = 2131231290;

  public static final int ic_shot_translate = 2131231291;

  public static final int ic_stop = 2131231292;

  public static final int ic_study_group_at = 2131231294;

  public static final int ic_study_group_img = 2131231295;

  public static final int ic_subscribe_100 = 2131231296;

  public static final int ic_subscribe_early_test = 2131231297;

  public static final int ic_subscribe_extra = 2131231298;

  public static final int ic_subscribe_faster_test = 2131231299;

  public static final int ic_subscribe_no_ad = 2131231300;

  public static final int ic_subscribe_pc_premium = 2131231301;

  public static final int ic_subscribe_vip = 2131231302;

  public static final int ic_superai = 2131231303;

  public static final int ic_superai_bg = 2131231304;

  public static final int ic_superai_color = 2131231305;

  public static final int ic_superai_color_border = 2131231306;

  /**
   * ic_superai_off_setting (2131231309) and ic_superai_on_setting (2131231312) are three apart, so
   * neither can be reached from the other by adding or subtracting one.
   */
  public static final int ic_superai_off_setting = 2131231309;

  public static final int ic_superai_on_setting = 2131231312;

  public static final int ic_tab_account = 2131231315;

  public static final int ic_tab_ask_ai = 2131231316;

  public static final int ic_tab_bot = 2131231317;

  public static final int ic_tab_camera = 2131231318;

  public static final int ic_tab_challege = 2131231319;

  public static final int ic_tab_earn = 2131231320;

  public static final int ic_tab_learning_hub = 2131231321;

  public static final int ic_tab_setting = 2131231322;

  /**
   * ic_tab_setting (2131231322) and ic_tab_setting_on (2131231323) are separate values; which one
   * is used is decided by the caller reading the right field.
   */
  public static final int ic_tab_setting_on = 2131231323;

  public static final int ic_table_check_no = 2131231324;

  public static final int ic_table_check_yes = 2131231325;

  public static final int ic_tag_good_deal = 2131231327;

  public static final int ic_tag_gooddeal_v2 = 2131231328;

  public static final int ic_treasure_chest = 2131231331;

  public static final int ic_trial_end = 2131231332;

  public static final int ic_trial_notify = 2131231333;

  public static final int ic_trial_unlock = 2131231334;

  /**
   * ic_unlimited (2131231352) and ic_usage_unlimited (2131231358) are different values six apart,
   * so each must be named where it is meant.
   */
  public static final int ic_unlimited = 2131231352;

  public static final int ic_usage_add = 2131231356;

  public static final int ic_usage_unlimited = 2131231358;

  public static final int ic_user_default = 2131231359;

  public static final int ic_user_mic_off = 2131231360;

  public static final int ic_vchat_close = 2131231361;

  public static final int ic_vchat_pause = 2131231362;

  public static final int ic_vchat_play = 2131231363;

  public static final int ic_vchat_stop = 2131231364;

  public static final int ic_voice_cancel = 2131231368;

  public static final int ic_voice_tip_line = 2131231369;

  public static final int ic_voice_tips_light = 2131231370;

  public static final int ig_promo = 2131231375;

  public static final int img = 2131231376;

  public static final int img_answer = 2131231377;

  public static final int img_counselor = 2131231386;

  public static final int img_inbox = 2131231388;

  public static final int img_scholarship = 2131231396;

  public static final int layer_chat_prompt_bg = 2131231416;

  public static final int layer_chat_stop_bg = 2131231417;

  public static final int layer_common_progress_bar = 2131231418;

  /**
   * Jumps 235 above layer_common_progress_bar (2131231418), the widest gap in the listing. It is
   * also a separate value from account_remain_right_item_progress at the top (2131230843), 810
   * lower, despite the shared name ending.
   */
  public static final int remain_right_item_progress = 2131231653;

  public static final int remain_right_item_progress_disable = 2131231654;

  public static final int selector_button = 2131231657;

  public static final int selector_button_positive = 2131231658;

  public static final int selector_button_positive_r12 = 2131231659;

  public static final int selector_button_positive_r16 = 2131231660;

  public static final int selector_chat_ai_message = 2131231664;

  public static final int selector_chat_my_message = 2131231665;

  public static final int selector_confirm_r8 = 2131231667;

  public static final int selector_favorite_subject = 2131231668;

  public static final int selector_generate = 2131231669;

  public static final int selector_radio = 2131231670;

  public static final int selector_radio_rights = 2131231671;

  public static final int selector_scholarship = 2131231673;

  public static final int shape_agent_tab_indicator = 2131231674;

  public static final int shape_bg_464646_radius_4 = 2131231675;

  public static final int shape_bg_4b4b4c_radius_4 = 2131231676;

  public static final int shape_border_free_intro = 2131231677;

  public static final int shape_border_normal = 2131231678;

  public static final int shape_border_selected = 2131231679;

  public static final int shape_button_active = 2131231680;

  public static final int shape_button_default = 2131231681;

  public static final int shape_button_positive_active = 2131231682;

  public static final int shape_button_positive_active_r12 = 2131231683;

  public static final int shape_button_positive_active_r16 = 2131231684;

  public static final int shape_button_positive_default = 2131231685;

  public static final int shape_button_positive_default_r12 = 2131231686;

  public static final int shape_button_positive_default_r16 = 2131231687;

  public static final int shape_button_white_r4_bg = 2131231688;

  public static final int shape_chat_ai_message = 2131231691;

  public static final int shape_chat_ai_message_pressed = 2131231692;

  public static final int shape_chat_edit_bg = 2131231693;

  public static final int shape_chat_my_message = 2131231694;

  public static final int shape_chat_my_message_press = 2131231695;

  public static final int shape_circle = 2131231696;

  public static final int shape_circle_white = 2131231697;

  public static final int shape_confirm_normal_r8 = 2131231699;

  public static final int shape_confirm_press_r8 = 2131231701;

  public static final int shape_dash = 2131231702;

  public static final int shape_divider_dp5 = 2131231704;

  public static final int shape_generate_disable = 2131231706;

  public static final int shape_generate_normal = 2131231707;

  public static final int shape_generate_press = 2131231708;

  public static final int shape_gpt_resend_bg = 2131231709;

  public static final int shape_gpt_search_input_cursor = 2131231710;

  public static final int shape_gpt_shape_bg_login = 2131231711;

  public static final int shape_gpt_shape_loading = 2131231712;

  public static final int shape_grid_item = 2131231713;

  public static final int shape_grid_item_a = 2131231714;

  public static final int shape_grid_item_b = 2131231715;

  public static final int shape_grid_item_vip = 2131231716;

  public static final int shape_history_tab_indicator = 2131231717;

  public static final int shape_nav_indictor = 2131231718;

  public static final int shape_onboarding = 2131231719;

  public static final int shape_process_banner = 2131231720;

  public static final int shape_product_normal = 2131231721;

  /**
   * The nine shape_radius4 entries run without gaps from 2131231722 to 2131231730, after which
   * shape_radius_full skips to 2131231732, leaving 2131231731 unused by any field.
   */
  public static final int shape_radius4_button_active = 2131231722;

  public static final int shape_radius4_button_default = 2131231723;

  public static final int shape_radius4_button_positive_active = 2131231724;

  public static final int shape_radius4_button_positive_default = 2131231725;

  public static final int shape_radius4_button_positive_selector = 2131231726;

  public static final int shape_radius4_button_reveal_active = 2131231727;

  public static final int shape_radius4_button_reveal_default = 2131231728;

  public static final int shape_radius4_button_reveal_selector = 2131231729;

  public static final int shape_radius4_button_selector = 2131231730;

  public static final int shape_radius_full = 2131231732;

  public static final int shape_scan_btn = 2131231734;

  public static final int shape_send_bg = 2131231735;

  public static final int shape_send_bg_press = 2131231736;

  public static final int shape_send_bg_selector = 2131231737;

  public static final int shape_send_disable_bg = 2131231738;

  public static final int shape_subscription_normal = 2131231740;

  public static final int shape_subscription_off = 2131231741;

  public static final int shape_subscription_off_v2 = 2131231742;

  public static final int shape_subscription_rights = 2131231743;

  public static final int shape_subscription_rights_border = 2131231744;

  public static final int shape_subscription_select = 2131231745;

  public static final int shape_subscription_select_border = 2131231746;

  public static final int shape_subscription_select_v2 = 2131231747;

  public static final int shape_tab_indicator = 2131231748;

  public static final int shape_tab_line_bg = 2131231749;

  public static final int shape_usage_drop_bg = 2131231750;

  /**
   * No field in the class uses any number from 2131231751 to 2131231754, the span between
   * shape_usage_drop_bg (2131231750) and this entry.
   */
  public static final int subscribe_promo_back_to_school = 2131231755;

  public static final int tab_ic_add_photo = 2131231757;

  public static final int tab_ic_at = 2131231758;

  public static final int tab_ic_camera = 2131231759;

  public static final int tab_ic_group_call = 2131231762;

  public static final int tab_ic_group_call_mic_off = 2131231763;

  public static final int tab_ic_group_call_mic_on = 2131231764;

  public static final int tab_ic_group_menu = 2131231765;

  public static final int tab_ic_leaderboard = 2131231767;

  public static final int tab_ic_share_rule = 2131231772;

  public static final int tab_ic_speaker_off = 2131231773;

  public static final int tab_ic_speaker_on = 2131231774;

  public static final int tab_ic_study_group_close = 2131231775;

  /**
   * tablayout_center_line 2131231776 and table_cell 2131231777 are adjacent, and the next field,
   * voice_bg, jumps 27 to 2131231804.
   */
  public static final int tablayout_center_line = 2131231776;

  public static final int table_cell = 2131231777;

  public static final int voice_bg = 2131231804;

  public static final int voice_dialog_bg = 2131231805;

  /**
   * Highest value in the class. With 2131230843 as the lowest, the 313 fields spread over a span
   * of 964 possible numbers, so roughly two thirds of that span holds no field here. All values
   * are positive and well below Integer.MAX_VALUE, 2147483647, and none is zero, so a 0 passed
   * around in place of one of these fields cannot be mistaken for any of them.
   */
  public static final int voice_text_selector = 2131231806;

  /**
   * Private and empty, it exists only to block construction with new; there is no instance state
   * for an object of this class to carry.
   */
  private R$drawable() {
  }
}
