/*
 * Lists layout resource IDs as int constants, each usable wherever Android expects a layout ID,
 * such as LayoutInflater.inflate or setContentView. Every value shares the 0x7f0d prefix. The
 * values ascend in the same order the names sort, grouped by prefix: activity_, then
 * ap_board_page_item, dialog_, fragment_, item_, layout_, sub_title_bar and view_. Because these
 * are static final ints, javac copies each value into any class that uses it, so a changed value
 * reaches only callers that are recompiled.
 */
package com.draratec.torralin.home;

import androidx.annotation.LayoutRes;

public final class R$layout {
  /**
   * 0x7f0d001c is 2131558428 in decimal, the form an int ID takes when printed with
   * String.valueOf, for example in a log line.
   */
  @LayoutRes
  public static final int activity_advance_learning = 0x7f0d001c;

  @LayoutRes
  public static final int activity_answer_ad = 0x7f0d001d;

  /**
   * activity_ap_animate_dialog sorts directly before its _item variant, so their IDs differ by
   * exactly one: 0x7f0d001e and 0x7f0d001f.
   */
  @LayoutRes
  public static final int activity_ap_animate_dialog = 0x7f0d001e;

  @LayoutRes
  public static final int activity_ap_animate_dialog_item = 0x7f0d001f;

  /**
   * activity_ap_challenge and its _clear, _question and _result variants take four consecutive
   * IDs, 0x7f0d0020 through 0x7f0d0023.
   */
  @LayoutRes
  public static final int activity_ap_challenge = 0x7f0d0020;

  @LayoutRes
  public static final int activity_ap_challenge_clear = 0x7f0d0021;

  @LayoutRes
  public static final int activity_ap_challenge_question = 0x7f0d0022;

  @LayoutRes
  public static final int activity_ap_challenge_result = 0x7f0d0023;

  @LayoutRes
  public static final int activity_ap_leaderboard = 0x7f0d0024;

  @LayoutRes
  public static final int activity_ap_leaderboard_banner = 0x7f0d0025;

  @LayoutRes
  public static final int activity_ap_question = 0x7f0d0026;

  @LayoutRes
  public static final int activity_ap_test = 0x7f0d0027;

  @LayoutRes
  public static final int activity_ap_unit_clear = 0x7f0d0028;

  @LayoutRes
  public static final int activity_ap_unit_map = 0x7f0d0029;

  /**
   * 0x7f0d002a is 2131558442 in decimal, 14 past activity_advance_learning at 2131558428.
   */
  @LayoutRes
  public static final int activity_bookmark = 0x7f0d002a;

  @LayoutRes
  public static final int activity_college_ambassador = 0x7f0d002b;

  @LayoutRes
  public static final int activity_conversation = 0x7f0d002c;

  @LayoutRes
  public static final int activity_crop = 0x7f0d002d;

  @LayoutRes
  public static final int activity_delete_account = 0x7f0d002e;

  @LayoutRes
  public static final int activity_developer = 0x7f0d002f;

  @LayoutRes
  public static final int activity_earn_reward = 0x7f0d0030;

  @LayoutRes
  public static final int activity_edit_profile = 0x7f0d0031;

  @LayoutRes
  public static final int activity_edit_profile_dialog = 0x7f0d0032;

  @LayoutRes
  public static final int activity_edit_profile_dialog_item = 0x7f0d0033;

  @LayoutRes
  public static final int activity_event_rank = 0x7f0d0034;

  @LayoutRes
  public static final int activity_event_rank_share = 0x7f0d0035;

  @LayoutRes
  public static final int activity_favorite_subject = 0x7f0d0036;

  @LayoutRes
  public static final int activity_favorite_subject_item = 0x7f0d0037;

  @LayoutRes
  public static final int activity_feedback = 0x7f0d0038;

  @LayoutRes
  public static final int activity_feedback_report = 0x7f0d0039;

  /**
   * The '_' in activity_flash_card_set_edit sorts before the 'c' in activity_flashcard_list, so
   * the first takes 0x7f0d003a and the second 0x7f0d003b.
   */
  @LayoutRes
  public static final int activity_flash_card_set_edit = 0x7f0d003a;

  @LayoutRes
  public static final int activity_flashcard_list = 0x7f0d003b;

  @LayoutRes
  public static final int activity_flashcard_result = 0x7f0d003c;

  @LayoutRes
  public static final int activity_flashcard_slide = 0x7f0d003d;

  @LayoutRes
  public static final int activity_free_introduce_1 = 0x7f0d003e;

  @LayoutRes
  public static final int activity_free_introduce_2 = 0x7f0d003f;

  @LayoutRes
  public static final int activity_game_level_select = 0x7f0d0040;

  @LayoutRes
  public static final int activity_game_process = 0x7f0d0041;

  @LayoutRes
  public static final int activity_history = 0x7f0d0042;

  @LayoutRes
  public static final int activity_invite = 0x7f0d0043;

  /**
   * activity_main_login is 0x7f0d0045, two past activity_invite at 0x7f0d0043, so an ID here
   * cannot be derived by adding one to its neighbour.
   */
  @LayoutRes
  public static final int activity_main_login = 0x7f0d0045;

  @LayoutRes
  public static final int activity_main_page = 0x7f0d0046;

  @LayoutRes
  public static final int activity_math_tutor = 0x7f0d0047;

  @LayoutRes
  public static final int activity_message = 0x7f0d0048;

  @LayoutRes
  public static final int activity_newsletter = 0x7f0d0049;

  @LayoutRes
  public static final int activity_ocr = 0x7f0d004a;

  @LayoutRes
  public static final int activity_questions = 0x7f0d004b;

  @LayoutRes
  public static final int activity_select_grade = 0x7f0d004c;

  @LayoutRes
  public static final int activity_select_message = 0x7f0d004d;

  @LayoutRes
  public static final int activity_select_school = 0x7f0d004e;

  @LayoutRes
  public static final int activity_select_school_item = 0x7f0d004f;

  /**
   * After the shared 'select_s', 'c' sorts before 'u', so activity_select_school_item (0x7f0d004f)
   * comes just before activity_select_subject (0x7f0d0050).
   */
  @LayoutRes
  public static final int activity_select_subject = 0x7f0d0050;

  @LayoutRes
  public static final int activity_setting = 0x7f0d0051;

  @LayoutRes
  public static final int activity_setting_account = 0x7f0d0052;

  @LayoutRes
  public static final int activity_setting_item = 0x7f0d0053;

  @LayoutRes
  public static final int activity_share_rule = 0x7f0d0054;

  @LayoutRes
  public static final int activity_splash = 0x7f0d0055;

  @LayoutRes
  public static final int activity_study_group_chat = 0x7f0d0056;

  @LayoutRes
  public static final int activity_study_group_edit = 0x7f0d0057;

  @LayoutRes
  public static final int activity_study_group_list = 0x7f0d0058;

  @LayoutRes
  public static final int activity_study_group_list_item = 0x7f0d0059;

  @LayoutRes
  public static final int activity_upgrade_back = 0x7f0d005a;

  @LayoutRes
  public static final int activity_upgrade_rights = 0x7f0d005b;

  @LayoutRes
  public static final int activity_voice_conversation = 0x7f0d005c;

  @LayoutRes
  public static final int activity_webview = 0x7f0d005d;

  /**
   * activity_welcome at 0x7f0d005e, decimal 2131558494, is the highest of the 66 activity_ IDs: 40
   * run contiguously from 0x7f0d001c to 0x7f0d0043, and 26 from 0x7f0d0045 to here.
   */
  @LayoutRes
  public static final int activity_welcome = 0x7f0d005e;

  /**
   * ap_board_page_item takes 0x7f0d0060, skipping 0x7f0d005f. It sorts after every activity_ name
   * because its second letter 'p' follows 'c'.
   */
  @LayoutRes
  public static final int ap_board_page_item = 0x7f0d0060;

  /**
   * dialog_ IDs start at 0x7f0d0078, which is 0x18 (24) above ap_board_page_item.
   */
  @LayoutRes
  public static final int dialog_ap_music = 0x7f0d0078;

  @LayoutRes
  public static final int dialog_ap_quiz = 0x7f0d0079;

  @LayoutRes
  public static final int dialog_chat_history = 0x7f0d007a;

  /**
   * dialog_daily_reward jumps from 0x7f0d007a to 0x7f0d007d, skipping two numbers.
   */
  @LayoutRes
  public static final int dialog_daily_reward = 0x7f0d007d;

  @LayoutRes
  public static final int dialog_deep_learning = 0x7f0d007e;

  @LayoutRes
  public static final int dialog_delete = 0x7f0d007f;

  @LayoutRes
  public static final int dialog_discount = 0x7f0d0080;

  @LayoutRes
  public static final int dialog_email_login = 0x7f0d0081;

  @LayoutRes
  public static final int dialog_exp = 0x7f0d0082;

  @LayoutRes
  public static final int dialog_feedback_success = 0x7f0d0083;

  @LayoutRes
  public static final int dialog_fetch_message_error = 0x7f0d0084;

  @LayoutRes
  public static final int dialog_fill_invite_code = 0x7f0d0085;

  @LayoutRes
  public static final int dialog_finsih_mock = 0x7f0d0086;

  @LayoutRes
  public static final int dialog_flashcards_test = 0x7f0d0087;

  @LayoutRes
  public static final int dialog_geometry_mode = 0x7f0d0088;

  @LayoutRes
  public static final int dialog_get_flash_cards_hint = 0x7f0d0089;

  @LayoutRes
  public static final int dialog_get_more = 0x7f0d008a;

  @LayoutRes
  public static final int dialog_get_more_ticket = 0x7f0d008b;

  @LayoutRes
  public static final int dialog_gpt4_limit = 0x7f0d008c;

  /**
   * dialog_invite_reward is 0x7f0d008e, two past dialog_gpt4_limit at 0x7f0d008c.
   */
  @LayoutRes
  public static final int dialog_invite_reward = 0x7f0d008e;

  @LayoutRes
  public static final int dialog_invited_reward = 0x7f0d008f;

  @LayoutRes
  public static final int dialog_level_up = 0x7f0d0090;

  @LayoutRes
  public static final int dialog_logout = 0x7f0d0091;

  @LayoutRes
  public static final int dialog_on_sale = 0x7f0d0092;

  @LayoutRes
  public static final int dialog_plugin = 0x7f0d0093;

  @LayoutRes
  public static final int dialog_praise = 0x7f0d0094;

  @LayoutRes
  public static final int dialog_process_payment = 0x7f0d0095;

  @LayoutRes
  public static final int dialog_report_type = 0x7f0d0096;

  @LayoutRes
  public static final int dialog_resend = 0x7f0d0097;

  @LayoutRes
  public static final int dialog_select_grade = 0x7f0d0098;

  @LayoutRes
  public static final int dialog_set_base_url = 0x7f0d0099;

  @LayoutRes
  public static final int dialog_share_message = 0x7f0d009a;

  @LayoutRes
  public static final int dialog_socratic_mode = 0x7f0d009b;

  @LayoutRes
  public static final int dialog_study_group_reward_dialog = 0x7f0d009c;

  /**
   * '_' sorts before 'a', so dialog_super_ai_pack (0x7f0d009d) comes before dialog_superai_opt
   * (0x7f0d009e).
   */
  @LayoutRes
  public static final int dialog_super_ai_pack = 0x7f0d009d;

  @LayoutRes
  public static final int dialog_superai_opt = 0x7f0d009e;

  @LayoutRes
  public static final int dialog_superai_pack_limit = 0x7f0d009f;

  @LayoutRes
  public static final int dialog_superai_ready = 0x7f0d00a0;

  @LayoutRes
  public static final int dialog_task_complete = 0x7f0d00a1;

  @LayoutRes
  public static final int dialog_tell_more = 0x7f0d00a2;

  @LayoutRes
  public static final int dialog_upgrade_failed = 0x7f0d00a3;

  @LayoutRes
  public static final int dialog_upgrade_success = 0x7f0d00a4;

  @LayoutRes
  public static final int dialog_usage_recommend = 0x7f0d00a5;

  @LayoutRes
  public static final int dialog_vanish_mode = 0x7f0d00a6;

  @LayoutRes
  public static final int dialog_vip_benefits_upgrade = 0x7f0d00a7;

  @LayoutRes
  public static final int dialog_voice_record = 0x7f0d00a8;

  /**
   * The dialog_ values span 50 numbers, 0x7f0d0078 to 0x7f0d00a9, but hold only 47 IDs, because
   * 0x7f0d007b, 0x7f0d007c and 0x7f0d008d are skipped.
   */
  @LayoutRes
  public static final int dialog_wrong_answer = 0x7f0d00a9;

  /**
   * fragment_account continues directly at 0x7f0d00aa, so the dialog_ and fragment_ ranges touch
   * with no gap.
   */
  @LayoutRes
  public static final int fragment_account = 0x7f0d00aa;

  @LayoutRes
  public static final int fragment_agent = 0x7f0d00ab;

  @LayoutRes
  public static final int fragment_agent_chat = 0x7f0d00ac;

  @LayoutRes
  public static final int fragment_agent_create_group = 0x7f0d00ad;

  @LayoutRes
  public static final int fragment_agent_create_group_banner = 0x7f0d00ae;

  @LayoutRes
  public static final int fragment_agent_create_group_tip = 0x7f0d00af;

  @LayoutRes
  public static final int fragment_agent_header = 0x7f0d00b0;

  @LayoutRes
  public static final int fragment_agent_pager = 0x7f0d00b1;

  @LayoutRes
  public static final int fragment_agent_pager_tab = 0x7f0d00b2;

  @LayoutRes
  public static final int fragment_ap_board = 0x7f0d00b3;

  @LayoutRes
  public static final int fragment_ap_challenge_random = 0x7f0d00b4;

  @LayoutRes
  public static final int fragment_ap_challenge_start = 0x7f0d00b5;

  @LayoutRes
  public static final int fragment_ask = 0x7f0d00b6;

  @LayoutRes
  public static final int fragment_ask_container = 0x7f0d00b7;

  @LayoutRes
  public static final int fragment_challenge = 0x7f0d00b8;

  @LayoutRes
  public static final int fragment_crop = 0x7f0d00b9;

  @LayoutRes
  public static final int fragment_event_rank = 0x7f0d00ba;

  @LayoutRes
  public static final int fragment_event_rank_item = 0x7f0d00bb;

  @LayoutRes
  public static final int fragment_history_bookmark = 0x7f0d00bc;

  @LayoutRes
  public static final int fragment_history_conversation = 0x7f0d00bd;

  @LayoutRes
  public static final int fragment_history_parent = 0x7f0d00be;

  @LayoutRes
  public static final int fragment_history_question = 0x7f0d00bf;

  @LayoutRes
  public static final int fragment_hub = 0x7f0d00c0;

  @LayoutRes
  public static final int fragment_ocr_tip_dialog = 0x7f0d00c1;

  /**
   * fragment_orc (0x7f0d00c2) follows fragment_ocr_tip_dialog (0x7f0d00c1) because 'oc' sorts
   * before 'or'.
   */
  @LayoutRes
  public static final int fragment_orc = 0x7f0d00c2;

  @LayoutRes
  public static final int fragment_orc_permission = 0x7f0d00c3;

  /**
   * fragment_select_subject takes 0x7f0d00c5, and 0x7f0d00c4 is skipped.
   */
  @LayoutRes
  public static final int fragment_select_subject = 0x7f0d00c5;

  /**
   * Digits sort before '_', so fragment_step1 through fragment_step4 (0x7f0d00c6 to 0x7f0d00c9)
   * come ahead of fragment_step_age (0x7f0d00ca).
   */
  @LayoutRes
  public static final int fragment_step1 = 0x7f0d00c6;

  @LayoutRes
  public static final int fragment_step2 = 0x7f0d00c7;

  @LayoutRes
  public static final int fragment_step3 = 0x7f0d00c8;

  @LayoutRes
  public static final int fragment_step4 = 0x7f0d00c9;

  @LayoutRes
  public static final int fragment_step_age = 0x7f0d00ca;

  @LayoutRes
  public static final int fragment_step_grade = 0x7f0d00cb;

  @LayoutRes
  public static final int fragment_step_main = 0x7f0d00cc;

  @LayoutRes
  public static final int fragment_step_onboarding = 0x7f0d00cd;

  @LayoutRes
  public static final int fragment_step_onboarding_item = 0x7f0d00ce;

  @LayoutRes
  public static final int fragment_step_superai = 0x7f0d00cf;

  /**
   * item_ IDs begin at 0x7f0d00d2, three past fragment_step_superai at 0x7f0d00cf, skipping
   * 0x7f0d00d0 and 0x7f0d00d1.
   */
  @LayoutRes
  public static final int item_ap_category = 0x7f0d00d2;

  @LayoutRes
  public static final int item_ap_challenge = 0x7f0d00d3;

  @LayoutRes
  public static final int item_ap_subject = 0x7f0d00d4;

  @LayoutRes
  public static final int item_card = 0x7f0d00d5;

  @LayoutRes
  public static final int item_challenge = 0x7f0d00d6;

  @LayoutRes
  public static final int item_check_in = 0x7f0d00d7;

  @LayoutRes
  public static final int item_concept = 0x7f0d00d8;

  @LayoutRes
  public static final int item_daily_challenge = 0x7f0d00d9;

  @LayoutRes
  public static final int item_feedback_question_type = 0x7f0d00da;

  @LayoutRes
  public static final int item_feedback_type = 0x7f0d00db;

  @LayoutRes
  public static final int item_flash_card_set_card = 0x7f0d00dc;

  @LayoutRes
  public static final int item_flash_card_set_title = 0x7f0d00dd;

  @LayoutRes
  public static final int item_game_subject = 0x7f0d00de;

  @LayoutRes
  public static final int item_grade = 0x7f0d00df;

  @LayoutRes
  public static final int item_level = 0x7f0d00e0;

  @LayoutRes
  public static final int item_level_up = 0x7f0d00e1;

  @LayoutRes
  public static final int item_meeting_user = 0x7f0d00e2;

  @LayoutRes
  public static final int item_menu_prompt = 0x7f0d00e3;

  @LayoutRes
  public static final int item_permanent_prompt = 0x7f0d00e4;

  @LayoutRes
  public static final int item_report_image = 0x7f0d00e5;

  @LayoutRes
  public static final int item_select_grade = 0x7f0d00e6;

  @LayoutRes
  public static final int item_select_report_image = 0x7f0d00e7;

  @LayoutRes
  public static final int item_select_subject = 0x7f0d00e8;

  @LayoutRes
  public static final int item_step_grade = 0x7f0d00e9;

  @LayoutRes
  public static final int item_step_subject = 0x7f0d00ea;

  @LayoutRes
  public static final int item_superai_pack = 0x7f0d00eb;

  /**
   * item_voice_card at 0x7f0d00ec is the last item_ ID, and layout_common_empty follows at
   * 0x7f0d00ed with no gap.
   */
  @LayoutRes
  public static final int item_voice_card = 0x7f0d00ec;

  @LayoutRes
  public static final int layout_common_empty = 0x7f0d00ed;

  /**
   * layout_notification jumps to 0x7f0d00f1, skipping three numbers after layout_common_empty.
   */
  @LayoutRes
  public static final int layout_notification = 0x7f0d00f1;

  @LayoutRes
  public static final int layout_red_tips = 0x7f0d00f2;

  @LayoutRes
  public static final int layout_remain_right = 0x7f0d00f3;

  @LayoutRes
  public static final int layout_scan_qr_code = 0x7f0d00f4;

  @LayoutRes
  public static final int layout_usage_tips = 0x7f0d00f5;

  /**
   * sub_title_bar is 0x7f0d016c, decimal 2131558764, which is 0x77 (119) above layout_usage_tips
   * at 0x7f0d00f5.
   */
  @LayoutRes
  public static final int sub_title_bar = 0x7f0d016c;

  /**
   * view_account_plan opens the view_ range at 0x7f0d0176, ten past sub_title_bar.
   */
  @LayoutRes
  public static final int view_account_plan = 0x7f0d0176;

  @LayoutRes
  public static final int view_ap_category = 0x7f0d0178;

  @LayoutRes
  public static final int view_ap_challenge_clear = 0x7f0d0179;

  @LayoutRes
  public static final int view_ap_chance = 0x7f0d017a;

  @LayoutRes
  public static final int view_ap_combo = 0x7f0d017b;

  @LayoutRes
  public static final int view_ap_count_down = 0x7f0d017c;

  @LayoutRes
  public static final int view_ap_heart_banner = 0x7f0d017d;

  @LayoutRes
  public static final int view_ap_heart_detail = 0x7f0d017e;

  @LayoutRes
  public static final int view_ap_quiz_item = 0x7f0d017f;

  @LayoutRes
  public static final int view_ap_subject = 0x7f0d0180;

  @LayoutRes
  public static final int view_ask_input = 0x7f0d0181;

  @LayoutRes
  public static final int view_ask_title = 0x7f0d0182;

  @LayoutRes
  public static final int view_bottom_message_select = 0x7f0d0184;

  @LayoutRes
  public static final int view_challenge_again = 0x7f0d0185;

  @LayoutRes
  public static final int view_challenge_list = 0x7f0d0186;

  @LayoutRes
  public static final int view_challenge_user = 0x7f0d0187;

  /**
   * view_daily_check_in is 0x7f0d018a, three past view_challenge_user at 0x7f0d0187.
   */
  @LayoutRes
  public static final int view_daily_check_in = 0x7f0d018a;

  @LayoutRes
  public static final int view_feedback_empty = 0x7f0d018e;

  /**
   * view_function_menu at 0x7f0d0193 sits five past view_feedback_empty at 0x7f0d018e.
   */
  @LayoutRes
  public static final int view_function_menu = 0x7f0d0193;

  @LayoutRes
  public static final int view_gpt4_toggle = 0x7f0d019a;

  @LayoutRes
  public static final int view_heart_empty = 0x7f0d019b;

  @LayoutRes
  public static final int view_input_attach = 0x7f0d019c;

  @LayoutRes
  public static final int view_invite_friend = 0x7f0d019d;

  @LayoutRes
  public static final int view_meeting_user_list = 0x7f0d01a2;

  @LayoutRes
  public static final int view_mistake_review = 0x7f0d01a4;

  @LayoutRes
  public static final int view_pride = 0x7f0d01a5;

  @LayoutRes
  public static final int view_scan_mode = 0x7f0d01a7;

  @LayoutRes
  public static final int view_scan_mode_tip = 0x7f0d01a8;

  @LayoutRes
  public static final int view_share_message_title = 0x7f0d01aa;

  @LayoutRes
  public static final int view_study_group_bottom = 0x7f0d01ab;

  @LayoutRes
  public static final int view_study_group_create_tips = 0x7f0d01ac;

  @LayoutRes
  public static final int view_study_group_task = 0x7f0d01ad;

  @LayoutRes
  public static final int view_study_group_title = 0x7f0d01ae;

  /**
   * view_task jumps to 0x7f0d01bc, 14 past view_study_group_title at 0x7f0d01ae.
   */
  @LayoutRes
  public static final int view_task = 0x7f0d01bc;

  @LayoutRes
  public static final int view_voice_card_page = 0x7f0d01c2;

  /**
   * After the shared 'view_voice_c', 'a' sorts before 'o', so view_voice_card_page (0x7f0d01c2)
   * comes before view_voice_concept (0x7f0d01c4).
   */
  @LayoutRes
  public static final int view_voice_concept = 0x7f0d01c4;

  /**
   * At 0x7f0d01c5, decimal 2131558853, this is the highest ID in the class. It comes last because
   * the 'e' in voice sorts before the 'i' in voicing.
   */
  @LayoutRes
  public static final int view_voicing_input_tips = 0x7f0d01c5;

  /**
   * The private constructor blocks instantiation, so the class serves only as a holder of static
   * constants read by name.
   */
  private R$layout() {
  }
}
