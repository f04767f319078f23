/*
 * Holds the int identifiers of an Android app's string resources, one public static final int per
 * string name, for code to pass to resource lookups such as Context.getString(int) or
 * TextView.setText(int). The class keeps no state and has no behavior; being final with a private
 * constructor, it serves only as a namespace for these numbers. Each field is a compile-time
 * constant, so javac copies its value into every class that reads it, and a changed value reaches
 * those callers only when they are recompiled too. The names run in alphabetical order, the values
 * climb with them, and some values between neighbours are skipped.
 */
package com.draratec.torralin.strings;

/**
 * The class is final, so no subclass can add or shadow identifiers; its name, dollar sign
 * included, is the one callers must write, as in R$string.common_ok. It declares 1068 constants,
 * one on every odd line from the first field to the last. Their values span 0x7f13001b to
 * 0x7f1305e6, which is 1484 possible values, so 416 values in that span belong to no constant
 * here.
 */
public final class R$string {
  /**
   * The lowest value in the class. The upper 16 bits, 0x7f13, are the same in every constant
   * below, so only the lower half tells them apart: 0x7f13001b and the next value, 0x7f13001c,
   * differ by exactly 1.
   */
  public static final int account_apply_deletion=0x7f13001b;

  /**
   * From here to account_geometry_mode the account_ names take nine consecutive values, 0x7f13001b
   * through 0x7f130023. The value 0x7f130023 minus 0x7f13001b is 8, plus one for the first gives
   * 9.
   */
  public static final int account_delete_failed=0x7f13001c;

  public static final int account_delete_success=0x7f13001d;

  public static final int account_deletion_agree=0x7f13001e;

  public static final int account_deletion_ensure=0x7f13001f;

  public static final int account_deletion_tip1=0x7f130020;

  public static final int account_deletion_tip2=0x7f130021;

  public static final int account_deletion_tip3=0x7f130022;

  public static final int account_geometry_mode=0x7f130023;

  /**
   * No constant in this class has the value 0x7f130024; account_geometry_mode ends at 0x7f130023,
   * and this one starts at 0x7f130025.
   */
  public static final int age=0x7f130025;

  /**
   * The six agent_ names that follow take 0x7f130026 through 0x7f13002b with no gap, continuing
   * directly after age.
   */
  public static final int agent_chat=0x7f130026;

  public static final int agent_counselor=0x7f130027;

  public static final int agent_create_group=0x7f130028;

  public static final int agent_create_now=0x7f130029;

  public static final int agent_notification=0x7f13002a;

  public static final int agent_scholarship=0x7f13002b;

  /**
   * The four ai_ names run 0x7f13002c to 0x7f13002f. After ai_tutor the next value in use is
   * 0x7f130033, so 0x7f130030, 0x7f130031 and 0x7f130032 go unused here.
   */
  public static final int ai_counselor=0x7f13002c;

  public static final int ai_counselor_desc=0x7f13002d;

  public static final int ai_crew_title=0x7f13002e;

  public static final int ai_tutor=0x7f13002f;

  /**
   * Starts at 0x7f130033, three above ai_tutor at 0x7f13002f, because the values in between belong
   * to no constant in this class.
   */
  public static final int answer_ai_tutor=0x7f130033;

  public static final int answer_ai_tutor_desc=0x7f130034;

  /**
   * Sits at 0x7f130035, directly between answer_ai_tutor_desc at 0x7f130034 and ap_accuracy at
   * 0x7f130036.
   */
  public static final int ao_level=0x7f130035;

  /**
   * The ap_ block runs from this line to ap_watch_ads with no skipped value: 0x7f130036 through
   * 0x7f13007c is 0x46 + 1 = 71 values, matching the 71 ap_ fields.
   */
  public static final int ap_accuracy=0x7f130036;

  /**
   * A value may be read anywhere a constant int is allowed, including as a case label in a switch,
   * because its initializer is a literal.
   */
  public static final int ap_ad_not_rewarded=0x7f130037;

  public static final int ap_ad_reward=0x7f130038;

  public static final int ap_ask_correct_answer=0x7f130039;

  public static final int ap_ask_explanation=0x7f13003a;

  public static final int ap_ask_feel_free=0x7f13003b;

  public static final int ap_ask_more=0x7f13003c;

  public static final int ap_ask_question=0x7f13003d;

  public static final int ap_challenge=0x7f13003e;

  public static final int ap_challenge_again=0x7f13003f;

  public static final int ap_challenge_awesome=0x7f130040;

  public static final int ap_challenge_choose_one=0x7f130041;

  public static final int ap_challenge_congratulations=0x7f130042;

  public static final int ap_challenge_continue=0x7f130043;

  public static final int ap_challenge_desc=0x7f130044;

  public static final int ap_challenge_end=0x7f130045;

  public static final int ap_challenge_finish=0x7f130046;

  public static final int ap_challenge_leave=0x7f130047;

  public static final int ap_challenge_leave_desc=0x7f130048;

  public static final int ap_challenge_like_to=0x7f130049;

  public static final int ap_challenge_max_combo=0x7f13004a;

  public static final int ap_challenge_no=0x7f13004b;

  public static final int ap_challenge_question=0x7f13004c;

  public static final int ap_challenge_question_passed=0x7f13004d;

  /**
   * Since every value here exceeds the one before it, no two constants share a value, and a
   * reverse lookup from a value to a name finds at most one name.
   */
  public static final int ap_challenge_round=0x7f13004e;

  public static final int ap_challenge_rule_four=0x7f13004f;

  public static final int ap_challenge_rule_one=0x7f130050;

  public static final int ap_challenge_rule_three=0x7f130051;

  public static final int ap_challenge_rule_two=0x7f130052;

  public static final int ap_challenge_start=0x7f130053;

  public static final int ap_challenge_sub_title=0x7f130054;

  public static final int ap_challenge_total_exp=0x7f130055;

  public static final int ap_challenge_unit_clear=0x7f130056;

  public static final int ap_challenge_yes=0x7f130057;

  public static final int ap_chance=0x7f130058;

  public static final int ap_come_back_later=0x7f130059;

  public static final int ap_continue=0x7f13005a;

  public static final int ap_dedication=0x7f13005b;

  public static final int ap_explain=0x7f13005c;

  public static final int ap_feedback_btn_title=0x7f13005d;

  public static final int ap_finish_level=0x7f13005e;

  public static final int ap_full_hearts=0x7f13005f;

  public static final int ap_get_unlimited_hearts=0x7f130060;

  public static final int ap_got_it=0x7f130061;

  public static final int ap_heart_lock_tip=0x7f130062;

  public static final int ap_leaderboard=0x7f130063;

  public static final int ap_leave=0x7f130064;

  public static final int ap_next_heart_until=0x7f130065;

  public static final int ap_next_level=0x7f130066;

  public static final int ap_next_unit=0x7f130067;

  public static final int ap_one_heart=0x7f130068;

  public static final int ap_over_mistake=0x7f130069;

  public static final int ap_quest_task_title=0x7f13006a;

  public static final int ap_ran_out_of_energy=0x7f13006b;

  public static final int ap_review_questions=0x7f13006c;

  public static final int ap_review_ranking=0x7f13006d;

  public static final int ap_rizz_entrance_subtitle=0x7f13006e;

  public static final int ap_rizz_entrance_title=0x7f13006f;

  public static final int ap_streak_congratulations=0x7f130070;

  public static final int ap_streak_day=0x7f130071;

  public static final int ap_streak_days=0x7f130072;

  public static final int ap_streak_gift_alert_content=0x7f130073;

  public static final int ap_streak_gift_alert_title=0x7f130074;

  public static final int ap_streak_grab=0x7f130075;

  public static final int ap_streak_next_7=0x7f130076;

  public static final int ap_streak_tips=0x7f130077;

  public static final int ap_test=0x7f130078;

  public static final int ap_unit=0x7f130079;

  public static final int ap_unit_finish=0x7f13007a;

  public static final int ap_unlimited_hearts=0x7f13007b;

  /**
   * The last ap_ constant, 0x7f13007c. The next value in use is 0x7f13007f, so 0x7f13007d and
   * 0x7f13007e belong to no constant here.
   */
  public static final int ap_watch_ads=0x7f13007c;

  /**
   * The ask_ block starts at 0x7f13007f and runs to ask_writing_prompt at 0x7f1300c0 without a
   * gap: 0xc0 - 0x7f + 1 = 66 values, one for each of the 66 ask_ fields.
   */
  public static final int ask_ai_counselor_prompt=0x7f13007f;

  public static final int ask_discount_content=0x7f130080;

  public static final int ask_discount_title=0x7f130081;

  public static final int ask_explain_the_concept=0x7f130082;

  public static final int ask_explain_this_image=0x7f130083;

  public static final int ask_generating_not_complete=0x7f130084;

  public static final int ask_got_it=0x7f130085;

  /**
   * Names are used exactly as spelled, and any caller must match that spelling character for
   * character, because javac resolves the field by name.
   */
  public static final int ask_gpt_comminity_norms=0x7f130086;

  public static final int ask_gpt_empty_error=0x7f130087;

  public static final int ask_gpt_rate_limit=0x7f130088;

  public static final int ask_grammar_check_prompt=0x7f130089;

  public static final int ask_hold_to_talk=0x7f13008a;

  public static final int ask_learn_more=0x7f13008b;

  public static final int ask_make_flashcards=0x7f13008c;

  public static final int ask_message_limit=0x7f13008d;

  public static final int ask_mock_exercise_invalid=0x7f13008e;

  public static final int ask_more_function=0x7f13008f;

  public static final int ask_pdf_no_content_parsed=0x7f130090;

  public static final int ask_pdf_prompt_new_idea=0x7f130091;

  public static final int ask_pdf_prompt_related=0x7f130092;

  public static final int ask_pdf_too_large=0x7f130093;

  public static final int ask_pdf_vip_limit=0x7f130094;

  public static final int ask_prompt_advanced_learning=0x7f130095;

  public static final int ask_prompt_answer=0x7f130096;

  public static final int ask_prompt_answer_history_quiz=0x7f130097;

  public static final int ask_prompt_explain=0x7f130098;

  public static final int ask_prompt_help=0x7f130099;

  public static final int ask_prompt_solving=0x7f13009a;

  public static final int ask_prompt_solving_math_problems=0x7f13009b;

  public static final int ask_prompt_tell_me_more=0x7f13009c;

  /**
   * Two names can differ only in a suffix, as this one and ask_prompt_translate_to_other do, yet
   * they carry separate values, 0x7f13009d and 0x7f13009e. Picking the wrong one compiles without
   * complaint.
   */
  public static final int ask_prompt_translate_to=0x7f13009d;

  public static final int ask_prompt_translate_to_other=0x7f13009e;

  public static final int ask_prompt_write_an_essay=0x7f13009f;

  public static final int ask_quote=0x7f1300a0;

  public static final int ask_recording_will_stop=0x7f1300a1;

  public static final int ask_release_to_cancel=0x7f1300a2;

  public static final int ask_release_to_send=0x7f1300a3;

  public static final int ask_scholarship_advisor_prompt=0x7f1300a4;

  public static final int ask_share=0x7f1300a5;

  public static final int ask_share_failed=0x7f1300a6;

  public static final int ask_share_message_limit=0x7f1300a7;

  public static final int ask_share_message_next=0x7f1300a8;

  public static final int ask_share_message_selected=0x7f1300a9;

  public static final int ask_share_message_tips=0x7f1300aa;

  public static final int ask_share_message_title=0x7f1300ab;

  public static final int ask_share_permission=0x7f1300ac;

  public static final int ask_share_pic_ready=0x7f1300ad;

  public static final int ask_share_re_select=0x7f1300ae;

  public static final int ask_share_reduce_content=0x7f1300af;

  public static final int ask_share_save_failed=0x7f1300b0;

  public static final int ask_share_save_success=0x7f1300b1;

  public static final int ask_share_select_all=0x7f1300b2;

  public static final int ask_share_tips=0x7f1300b3;

  public static final int ask_share_tips_top=0x7f1300b4;

  public static final int ask_share_title=0x7f1300b5;

  public static final int ask_share_video_failed=0x7f1300b6;

  public static final int ask_similar_questions=0x7f1300b7;

  public static final int ask_smart_pdf_fail=0x7f1300b8;

  public static final int ask_solve_this_question=0x7f1300b9;

  public static final int ask_swipe_up_to_cancel=0x7f1300ba;

  public static final int ask_token_limit=0x7f1300bb;

  public static final int ask_translate_prompt=0x7f1300bc;

  public static final int ask_try_voicing=0x7f1300bd;

  public static final int ask_usage_limit_reached=0x7f1300be;

  public static final int ask_video_explanation=0x7f1300bf;

  /**
   * The last ask_ value, 0x7f1300c0. The benefits_ block below continues at 0x7f1300c1 with no
   * gap.
   */
  public static final int ask_writing_prompt=0x7f1300c0;

  /**
   * The benefits_ names take 24 consecutive values, 0x7f1300c1 to 0x7f1300d8; 0xd8 - 0xc1 + 1 is
   * 24, matching the fields from here to benefits_unlock_featuers_desc_4.
   */
  public static final int benefits_enjoy_pc_desc1=0x7f1300c1;

  public static final int benefits_enjoy_pc_desc2=0x7f1300c2;

  public static final int benefits_enjoy_pc_desc3=0x7f1300c3;

  public static final int benefits_enjoy_pc_desc4=0x7f1300c4;

  public static final int benefits_enjoy_pc_desc5=0x7f1300c5;

  public static final int benefits_enjoy_pc_desc6=0x7f1300c6;

  public static final int benefits_enjoy_pc_featuers=0x7f1300c7;

  public static final int benefits_entry=0x7f1300c8;

  public static final int benefits_get_now=0x7f1300c9;

  public static final int benefits_super_ai=0x7f1300ca;

  public static final int benefits_super_ai_desc_1=0x7f1300cb;

  public static final int benefits_super_ai_desc_2=0x7f1300cc;

  public static final int benefits_super_ai_desc_3=0x7f1300cd;

  public static final int benefits_super_ai_desc_4=0x7f1300ce;

  public static final int benefits_unlimited_chat=0x7f1300cf;

  public static final int benefits_unlimited_chat_desc_1=0x7f1300d0;

  public static final int benefits_unlimited_chat_desc_2=0x7f1300d1;

  public static final int benefits_unlimited_chat_desc_3=0x7f1300d2;

  public static final int benefits_unlimited_chat_desc_4=0x7f1300d3;

  public static final int benefits_unlock_featuers=0x7f1300d4;

  public static final int benefits_unlock_featuers_desc_1=0x7f1300d5;

  public static final int benefits_unlock_featuers_desc_2=0x7f1300d6;

  public static final int benefits_unlock_featuers_desc_3=0x7f1300d7;

  public static final int benefits_unlock_featuers_desc_4=0x7f1300d8;

  /**
   * The bot_ block starts at 0x7f1300d9, right after benefits_unlock_featuers_desc_4, and ends at
   * bot_wp_desc, 0x7f130107. That is 0x2f + 1 = 47 values for 47 fields, with none skipped.
   */
  public static final int bot_custom_bot_create_now=0x7f1300d9;

  public static final int bot_custom_bot_create_title1=0x7f1300da;

  public static final int bot_custom_bot_done=0x7f1300db;

  public static final int bot_custom_bot_input_illegal=0x7f1300dc;

  public static final int bot_custom_bot_name_female=0x7f1300dd;

  public static final int bot_custom_bot_name_male=0x7f1300de;

  public static final int bot_custom_bot_name_non_binary=0x7f1300df;

  public static final int bot_custom_bot_name_placeholder=0x7f1300e0;

  public static final int bot_custom_bot_prompt1=0x7f1300e1;

  public static final int bot_custom_bot_prompt2=0x7f1300e2;

  public static final int bot_custom_bot_relation_friend=0x7f1300e3;

  public static final int bot_custom_bot_relation_mentor=0x7f1300e4;

  public static final int bot_custom_bot_relation_parent=0x7f1300e5;

  public static final int bot_custom_bot_relation_partner=0x7f1300e6;

  public static final int bot_custom_bot_relation_sibling=0x7f1300e7;

  public static final int bot_custom_bot_relation_spouse=0x7f1300e8;

  public static final int bot_custom_bot_save=0x7f1300e9;

  public static final int bot_custom_bot_tips1=0x7f1300ea;

  public static final int bot_custom_bot_tips2=0x7f1300eb;

  public static final int bot_custom_bot_tips3=0x7f1300ec;

  public static final int bot_custom_bot_undo=0x7f1300ed;

  public static final int bot_custom_bot_undo_cancel=0x7f1300ee;

  public static final int bot_custom_bot_undo_desc=0x7f1300ef;

  public static final int bot_custom_bot_undo_title=0x7f1300f0;

  public static final int bot_custom_bot_upload=0x7f1300f1;

  public static final int bot_custom_bot_upload_fail=0x7f1300f2;

  public static final int bot_db_desc=0x7f1300f3;

  public static final int bot_edit_hint=0x7f1300f4;

  public static final int bot_get_reward=0x7f1300f5;

  public static final int bot_in_vanish_mode=0x7f1300f6;

  public static final int bot_in_vanish_mode_tips=0x7f1300f7;

  public static final int bot_nb_desc=0x7f1300f8;

  public static final int bot_prompt_advice=0x7f1300f9;

  public static final int bot_prompt_issues=0x7f1300fa;

  public static final int bot_relation_friend_tips=0x7f1300fb;

  public static final int bot_relation_mentor_tips=0x7f1300fc;

  public static final int bot_relation_sibling_tips=0x7f1300fd;

  public static final int bot_relation_spouse_tips=0x7f1300fe;

  public static final int bot_switch_normal_mode=0x7f1300ff;

  public static final int bot_switch_vanish_mode=0x7f130100;

  public static final int bot_task_desc=0x7f130101;

  public static final int bot_the_one=0x7f130102;

  public static final int bot_the_one_desc=0x7f130103;

  public static final int bot_vanish_mode=0x7f130104;

  public static final int bot_vanish_mode_desc=0x7f130105;

  public static final int bot_vanish_try_now=0x7f130106;

  /**
   * The last bot_ value. The next constant, bubble_exclusive_scholarships, is 0x7f130112, so the
   * ten values 0x7f130108 through 0x7f130111 are not used in this class.
   */
  public static final int bot_wp_desc=0x7f130107;

  /**
   * At 0x7f130112, ten above bot_wp_desc. After it, ten more values, 0x7f130113 through
   * 0x7f13011c, go unused before campus_ambassador.
   */
  public static final int bubble_exclusive_scholarships=0x7f130112;

  /**
   * The 14 campus_ names take 0x7f13011d through 0x7f13012a in order: 0x12a - 0x11d + 1 = 14.
   */
  public static final int campus_ambassador=0x7f13011d;

  public static final int campus_apply_now=0x7f13011e;

  public static final int campus_become_ambassador=0x7f13011f;

  public static final int campus_become_paid_ambassador=0x7f130120;

  public static final int campus_join_reason_desc_1=0x7f130121;

  public static final int campus_join_reason_desc_2=0x7f130122;

  public static final int campus_join_reason_desc_3=0x7f130123;

  public static final int campus_join_reason_desc_4=0x7f130124;

  public static final int campus_join_reason_title_1=0x7f130125;

  public static final int campus_join_reason_title_2=0x7f130126;

  public static final int campus_join_reason_title_3=0x7f130127;

  public static final int campus_join_reason_title_4=0x7f130128;

  public static final int campus_join_us=0x7f130129;

  public static final int campus_join_us_desc=0x7f13012a;

  /**
   * The challenge names run from here to challenge_test_need_to_learn, 0x7f13012b through
   * 0x7f130139, which is 15 values for 15 fields.
   */
  public static final int challenge=0x7f13012b;

  public static final int challenge_congratulations=0x7f13012c;

  public static final int challenge_daily=0x7f13012d;

  public static final int challenge_get_exp=0x7f13012e;

  public static final int challenge_good_job=0x7f13012f;

  public static final int challenge_level_completed=0x7f130130;

  public static final int challenge_level_up=0x7f130131;

  public static final int challenge_level_up_congratulations=0x7f130132;

  public static final int challenge_limit_tips=0x7f130133;

  public static final int challenge_make_flashcards_set=0x7f130134;

  public static final int challenge_math_quiz=0x7f130135;

  public static final int challenge_my_pride=0x7f130136;

  public static final int challenge_next_level=0x7f130137;

  public static final int challenge_scan_quiz=0x7f130138;

  /**
   * The last challenge value. chat_cancel starts at 0x7f13013d, leaving 0x7f13013a, 0x7f13013b and
   * 0x7f13013c without a constant here.
   */
  public static final int challenge_test_need_to_learn=0x7f130139;

  /**
   * The chat_ names take eight consecutive values, 0x7f13013d through 0x7f130144, followed
   * directly by check_detail at 0x7f130145.
   */
  public static final int chat_cancel=0x7f13013d;

  public static final int chat_delete=0x7f13013e;

  public static final int chat_delete_content=0x7f13013f;

  public static final int chat_permanently_delete=0x7f130140;

  public static final int chat_pull_loading=0x7f130141;

  public static final int chat_pull_success=0x7f130142;

  public static final int chat_resend_tips=0x7f130143;

  public static final int chat_try_again=0x7f130144;

  public static final int check_detail=0x7f130145;

  /**
   * The common_ names start at 0x7f13014a, four above check_detail, and have internal gaps. The
   * first eleven run 0x7f13014a to 0x7f130154; the next, common_more_usage, jumps to 0x7f130164.
   */
  public static final int common_add=0x7f13014a;

  public static final int common_check_now=0x7f13014b;

  public static final int common_claim=0x7f13014c;

  public static final int common_copy=0x7f13014d;

  public static final int common_copy_success=0x7f13014e;

  public static final int common_delete=0x7f13014f;

  public static final int common_dismiss=0x7f130150;

  public static final int common_generate=0x7f130151;

  public static final int common_get=0x7f130152;

  public static final int common_get_more=0x7f130153;

  public static final int common_go_now=0x7f130154;

  /**
   * Jumps from common_go_now at 0x7f130154 to 0x7f130164, so the 15 values 0x7f130155 through
   * 0x7f130163 are not used here. Alphabetical order is still kept, so the jump does not break the
   * rise of values with names.
   */
  public static final int common_more_usage=0x7f130164;

  public static final int common_next=0x7f130165;

  public static final int common_no=0x7f130166;

  public static final int common_ok=0x7f130167;

  /**
   * Skips 0x7f130168; common_ok just above is 0x7f130167 and this is 0x7f130169.
   */
  public static final int common_remaining_usage=0x7f130169;

  /**
   * Two values, 0x7f13016a and 0x7f13016b, lie between common_remaining_usage and this constant
   * and are not used here.
   */
  public static final int common_title=0x7f13016c;

  public static final int common_total_usage=0x7f13016d;

  public static final int common_try=0x7f13016e;

  public static final int common_try_now=0x7f13016f;

  public static final int common_upgrade=0x7f130170;

  public static final int common_upgraded=0x7f130171;

  /**
   * Ends the common_ run at 0x7f130172. daily_reward_ad_not_rewarded follows at 0x7f130174,
   * leaving 0x7f130173 unused here.
   */
  public static final int common_yes=0x7f130172;

  public static final int daily_reward_ad_not_rewarded=0x7f130174;

  public static final int daily_sign_content=0x7f130175;

  public static final int daily_sign_title=0x7f130176;

  /**
   * The deepl_ names take seven consecutive values, 0x7f130177 to 0x7f13017d, and
   * deepl_step_solutions ends them at 0x7f13017e.
   */
  public static final int deepl_alert_unlock_check_btn=0x7f130177;

  public static final int deepl_alert_unlock_desc=0x7f130178;

  public static final int deepl_alert_unlock_title=0x7f130179;

  public static final int deepl_expert_ai=0x7f13017a;

  public static final int deepl_expert_ai_solution=0x7f13017b;

  public static final int deepl_expert_ai_tip=0x7f13017c;

  public static final int deepl_step_by_step=0x7f13017d;

  public static final int deepl_step_solutions=0x7f13017e;

  /**
   * The dialog_ names start at 0x7f130184, so 0x7f13017f through 0x7f130183, five values, lie
   * between deepl_step_solutions and here without a constant.
   */
  public static final int dialog_back_to_school_sale_desc=0x7f130184;

  public static final int dialog_back_to_school_sale_time_left=0x7f130185;

  public static final int dialog_back_to_school_sale_title=0x7f130186;

  public static final int dialog_confirm_get_now=0x7f130187;

  public static final int dialog_out_of_energy_button=0x7f130188;

  public static final int dialog_out_of_energy_content=0x7f130189;

  public static final int dialog_out_of_energy_title=0x7f13018a;

  /**
   * At 0x7f1301a0. dialog_out_of_energy_title above is 0x7f13018a, so the 21 values 0x7f13018b
   * through 0x7f13019f are not used here: 0x19f - 0x18b + 1 = 21.
   */
  public static final int earn_free_tips=0x7f1301a0;

  public static final int earn_free_tips_vip=0x7f1301a1;

  public static final int explore_plugin_content=0x7f1301a4;

  public static final int explore_plugin_title=0x7f1301a5;

  public static final int expore_scholarships=0x7f1301a6;

  /**
   * The feedback names run from 0x7f1301ae to feedback_your at 0x7f1301d8 without a gap, 0x2b + 1
   * = 43 values for 43 fields. The gap before them is 0x7f1301a7 to 0x7f1301ad.
   */
  public static final int feedback=0x7f1301ae;

  /**
   * Holds an uppercase letter after the underscore. Java field names are case sensitive, so a
   * caller writing it in lowercase would not compile.
   */
  public static final int feedback_Incorrect=0x7f1301af;

  public static final int feedback_add=0x7f1301b0;

  public static final int feedback_add_desc=0x7f1301b1;

  public static final int feedback_content=0x7f1301b2;

  public static final int feedback_desc_hint=0x7f1301b3;

  public static final int feedback_detail=0x7f1301b4;

  public static final int feedback_expand_image=0x7f1301b5;

  public static final int feedback_give_us=0x7f1301b6;

  public static final int feedback_good=0x7f1301b7;

  public static final int feedback_improve=0x7f1301b8;

  public static final int feedback_improve_desc=0x7f1301b9;

  public static final int feedback_inappropriate=0x7f1301ba;

  public static final int feedback_incomplete_answers=0x7f1301bb;

  public static final int feedback_not_enough_steps=0x7f1301bc;

  public static final int feedback_not_show_answers=0x7f1301bd;

  public static final int feedback_others=0x7f1301be;

  public static final int feedback_payment_refund=0x7f1301bf;

  public static final int feedback_positive=0x7f1301c0;

  public static final int feedback_quiz=0x7f1301c1;

  public static final int feedback_received=0x7f1301c2;

  public static final int feedback_recognize_fail=0x7f1301c3;

  public static final int feedback_regenerate_repeatedly=0x7f1301c4;

  public static final int feedback_reply=0x7f1301c5;

  public static final int feedback_report=0x7f1301c6;

  public static final int feedback_reported_answer=0x7f1301c7;

  public static final int feedback_select_question=0x7f1301c8;

  public static final int feedback_send=0x7f1301c9;

  public static final int feedback_send_toast=0x7f1301ca;

  public static final int feedback_tell_us_hit=0x7f1301cb;

  public static final int feedback_tell_us_more=0x7f1301cc;

  public static final int feedback_thanks=0x7f1301cd;

  public static final int feedback_thanks_content=0x7f1301ce;

  public static final int feedback_too_slow=0x7f1301cf;

  public static final int feedback_type=0x7f1301d0;

  public static final int feedback_typo=0x7f1301d1;

  public static final int feedback_upload_limit=0x7f1301d2;

  public static final int feedback_upload_pictures=0x7f1301d3;

  public static final int feedback_wrong_answers=0x7f1301d4;

  public static final int feedback_wrong_desc=0x7f1301d5;

  public static final int feedback_wrong_explanation=0x7f1301d6;

  public static final int feedback_wrong_steps=0x7f1301d7;

  public static final int feedback_your=0x7f1301d8;

  public static final int file_embedding_failed_toast=0x7f1301d9;

  /**
   * The flash_card_ names take 35 consecutive values, 0x7f1301da through 0x7f1301fc, directly
   * after file_embedding_failed_toast at 0x7f1301d9.
   */
  public static final int flash_card_answer=0x7f1301da;

  public static final int flash_card_create_desc=0x7f1301db;

  public static final int flash_card_create_failed_retry=0x7f1301dc;

  public static final int flash_card_create_grade=0x7f1301dd;

  public static final int flash_card_create_scan=0x7f1301de;

  public static final int flash_card_create_upload=0x7f1301df;

  public static final int flash_card_definition=0x7f1301e0;

  public static final int flash_card_delete_set_title=0x7f1301e1;

  public static final int flash_card_edit=0x7f1301e2;

  public static final int flash_card_generating=0x7f1301e3;

  public static final int flash_card_grades_and_subjects=0x7f1301e4;

  public static final int flash_card_question=0x7f1301e5;

  public static final int flash_card_select_to_test=0x7f1301e6;

  public static final int flash_card_set_del_card_hint_dialog_title=0x7f1301e7;

  public static final int flash_card_set_edit_definition_hint=0x7f1301e8;

  public static final int flash_card_set_edit_max_char_hint=0x7f1301e9;

  public static final int flash_card_set_edit_page_title=0x7f1301ea;

  public static final int flash_card_set_edit_term_hint=0x7f1301eb;

  public static final int flash_card_set_edit_title_hint=0x7f1301ec;

  public static final int flash_card_set_empty=0x7f1301ed;

  public static final int flash_card_set_new_card_over_size_toast=0x7f1301ee;

  public static final int flash_card_terms=0x7f1301ef;

  public static final int flash_card_test=0x7f1301f0;

  public static final int flash_card_test_correct_rate=0x7f1301f1;

  public static final int flash_card_test_dialog_content=0x7f1301f2;

  public static final int flash_card_test_dialog_title=0x7f1301f3;

  public static final int flash_card_test_finish=0x7f1301f4;

  public static final int flash_card_test_need_to_learn=0x7f1301f5;

  public static final int flash_card_test_question_base=0x7f1301f6;

  public static final int flash_card_test_result=0x7f1301f7;

  public static final int flash_card_test_try_again=0x7f1301f8;

  public static final int flash_card_upgrade_content=0x7f1301f9;

  public static final int flash_card_upgrade_title=0x7f1301fa;

  public static final int flash_card_view=0x7f1301fb;

  public static final int flash_card_vip_limit=0x7f1301fc;

  /**
   * The game_ names run 0x7f1301fd to 0x7f130201. geometry then starts at 0x7f130203, leaving
   * 0x7f130202 without a constant here.
   */
  public static final int game_grade_select=0x7f1301fd;

  public static final int game_jump_here=0x7f1301fe;

  public static final int game_lock_question_tips=0x7f1301ff;

  public static final int game_play=0x7f130200;

  public static final int game_start=0x7f130201;

  public static final int geometry=0x7f130203;

  public static final int geometry_dont_suport_mock_exercise=0x7f130204;

  public static final int geometry_mode=0x7f130205;

  public static final int geometry_solver=0x7f130206;

  public static final int geometry_tips=0x7f130207;

  public static final int geometry_upgrade_tips=0x7f130208;

  public static final int get_flash_cards_hint_dialog_desc=0x7f130209;

  public static final int get_flash_cards_hint_dialog_title=0x7f13020a;

  /**
   * At 0x7f13020f, four above get_flash_cards_hint_dialog_title at 0x7f13020a. The values
   * 0x7f13020b through 0x7f13020e belong to no constant here.
   */
  public static final int gpa_limit=0x7f13020f;

  public static final int gpt4_limit_desc=0x7f130210;

  public static final int gpt4_limit_title=0x7f130211;

  public static final int gpt4_quota_limit=0x7f130212;

  public static final int gpt4_remain_usage=0x7f130213;

  public static final int gpt4_use_tips=0x7f130214;

  /**
   * Starts the gpt_ names at 0x7f130216. gpt4_use_tips just above is 0x7f130214, so 0x7f130215 is
   * skipped. The underscore sorts after the digit 4 in this ordering, which places gpt4_ names
   * before gpt_ names.
   */
  public static final int gpt_chat_first_message=0x7f130216;

  public static final int gpt_chat_regenerate_response=0x7f130217;

  public static final int gpt_chat_stop_generate=0x7f130218;

  public static final int gpt_feature_search_hint=0x7f130219;

  public static final int gpt_login_google=0x7f13021a;

  public static final int gpt_readched_limit_tip=0x7f13021b;

  public static final int grad_first_month_for=0x7f13021c;

  /**
   * The group_ names run without a gap from 0x7f13021d to group_study_sub_title at 0x7f13023e,
   * which is 0x22 + 1 = 34 values for 34 fields.
   */
  public static final int group_delete=0x7f13021d;

  public static final int group_init_message_1=0x7f13021e;

  public static final int group_init_message_2=0x7f13021f;

  public static final int group_init_message_3=0x7f130220;

  public static final int group_init_message_4=0x7f130221;

  public static final int group_invite_friend=0x7f130222;

  public static final int group_invite_member=0x7f130223;

  public static final int group_leave=0x7f130224;

  public static final int group_leave_confirm=0x7f130225;

  public static final int group_message_sent=0x7f130226;

  public static final int group_name_change_desc=0x7f130227;

  public static final int group_name_change_title=0x7f130228;

  public static final int group_name_empty=0x7f130229;

  public static final int group_name_input_placeholder=0x7f13022a;

  public static final int group_name_limit_toast=0x7f13022b;

  public static final int group_name_placeholder=0x7f13022c;

  public static final int group_owner_can_delete=0x7f13022d;

  public static final int group_owner_can_rename=0x7f13022e;

  public static final int group_person_limited=0x7f13022f;

  public static final int group_setting_bubble_text=0x7f130230;

  public static final int group_start_call_tip=0x7f130231;

  public static final int group_study=0x7f130232;

  public static final int group_study_create_group_tips=0x7f130233;

  public static final int group_study_create_success=0x7f130234;

  public static final int group_study_crush=0x7f130235;

  public static final int group_study_hang_out=0x7f130236;

  public static final int group_study_invite_dialog_content=0x7f130237;

  public static final int group_study_invite_dialog_content_extra=0x7f130238;

  public static final int group_study_invite_dialog_title=0x7f130239;

  public static final int group_study_invite_success=0x7f13023a;

  public static final int group_study_invited_success=0x7f13023b;

  public static final int group_study_meet_up=0x7f13023c;

  public static final int group_study_smart_ai=0x7f13023d;

  public static final int group_study_sub_title=0x7f13023e;

  /**
   * At 0x7f130240; the value 0x7f13023f between group_study_sub_title and this constant is not
   * used here. The history_ names that follow continue through 0x7f130252.
   */
  public static final int history=0x7f130240;

  public static final int history_add_bookmarks=0x7f130241;

  public static final int history_add_to_my_bookmarks=0x7f130242;

  public static final int history_added_bookmarks=0x7f130243;

  public static final int history_bookmark=0x7f130244;

  public static final int history_bookmark_desc=0x7f130245;

  public static final int history_chat_history=0x7f130246;

  public static final int history_chat_with_pdf=0x7f130247;

  public static final int history_conversation=0x7f130248;

  public static final int history_delete_selected=0x7f130249;

  public static final int history_move_out=0x7f13024a;

  public static final int history_new_conversation=0x7f13024b;

  public static final int history_question=0x7f13024c;

  public static final int history_select=0x7f13024d;

  public static final int history_select_all=0x7f13024e;

  public static final int history_select_bookmarks=0x7f13024f;

  public static final int history_select_conversation=0x7f130250;

  public static final int history_select_question=0x7f130251;

  public static final int history_unselect_all=0x7f130252;

  public static final int how_about_search=0x7f130253;

  /**
   * The inbox_ names sit at 0x7f130256 and 0x7f130257, after how_about_search at 0x7f130253, so
   * 0x7f130254 and 0x7f130255 go unused here.
   */
  public static final int inbox_empty=0x7f130256;

  public static final int inbox_title=0x7f130257;

  /**
   * The install_ names start at 0x7f130259, one past an unused 0x7f130258, and end at
   * install_welcome, 0x7f130282. That is 0x2a + 1 = 42 values for 42 fields.
   */
  public static final int install_age_error_hint=0x7f130259;

  public static final int install_all_subjects=0x7f13025a;

  public static final int install_arts=0x7f13025b;

  public static final int install_biology=0x7f13025c;

  public static final int install_business=0x7f13025d;

  public static final int install_chemistry=0x7f13025e;

  public static final int install_claim_reward=0x7f13025f;

  public static final int install_claim_reward_title=0x7f130260;

  public static final int install_college=0x7f130261;

  public static final int install_computers=0x7f130262;

  public static final int install_continue=0x7f130263;

  public static final int install_english=0x7f130264;

  public static final int install_geography=0x7f130265;

  public static final int install_grade=0x7f130266;

  public static final int install_history=0x7f130267;

  public static final int install_mathematics=0x7f130268;

  public static final int install_physics=0x7f130269;

  public static final int install_reward_opened_title=0x7f13026a;

  public static final int install_reward_tip=0x7f13026b;

  public static final int install_sat=0x7f13026c;

  public static final int install_select_grade=0x7f13026d;

  public static final int install_social_studies=0x7f13026e;

  public static final int install_step1_title=0x7f13026f;

  public static final int install_step2_title=0x7f130270;

  public static final int install_step3_title=0x7f130271;

  public static final int install_step4_title=0x7f130272;

  public static final int install_step_13_above=0x7f130273;

  public static final int install_step_13_under=0x7f130274;

  public static final int install_step_grade=0x7f130275;

  public static final int install_step_tag=0x7f130276;

  public static final int install_step_tag_type1=0x7f130277;

  public static final int install_step_tag_type2=0x7f130278;

  public static final int install_step_tag_type3=0x7f130279;

  public static final int install_step_tag_type4=0x7f13027a;

  public static final int install_step_tag_type5=0x7f13027b;

  public static final int install_step_tag_type6=0x7f13027c;

  public static final int install_step_tips=0x7f13027d;

  public static final int install_superai_desc=0x7f13027e;

  public static final int install_superai_subtitle=0x7f13027f;

  public static final int install_superai_title=0x7f130280;

  public static final int install_university=0x7f130281;

  public static final int install_welcome=0x7f130282;

  /**
   * The invite names follow install_welcome directly, from 0x7f130283 to invite_your_invite_code
   * at 0x7f1302ac, 42 values with no gap.
   */
  public static final int invite=0x7f130283;

  public static final int invite_accumulated_usage_times=0x7f130284;

  public static final int invite_answer_one=0x7f130285;

  public static final int invite_answer_two=0x7f130286;

  public static final int invite_back_toast=0x7f130287;

  public static final int invite_desc=0x7f130288;

  public static final int invite_fill_code_error=0x7f130289;

  public static final int invite_fill_code_success=0x7f13028a;

  public static final int invite_fill_in_your_invitation_code=0x7f13028b;

  public static final int invite_friends=0x7f13028c;

  public static final int invite_friends_desc=0x7f13028d;

  public static final int invite_friends_for_more_usage=0x7f13028e;

  public static final int invite_get_usage=0x7f13028f;

  public static final int invite_get_usage_desc=0x7f130290;

  public static final int invite_has_invited=0x7f130291;

  public static final int invite_invitation_code=0x7f130292;

  public static final int invite_invite_dialog_desc=0x7f130293;

  public static final int invite_invite_dialog_title=0x7f130294;

  public static final int invite_invited_dialog_confirm=0x7f130295;

  public static final int invite_invited_dialog_desc=0x7f130296;

  public static final int invite_invited_dialog_title=0x7f130297;

  public static final int invite_message=0x7f130298;

  public static final int invite_question_one=0x7f130299;

  public static final int invite_question_two=0x7f13029a;

  public static final int invite_refreshed=0x7f13029b;

  public static final int invite_rule=0x7f13029c;

  public static final int invite_rule_content1=0x7f13029d;

  public static final int invite_rule_content2=0x7f13029e;

  public static final int invite_rule_content3=0x7f13029f;

  public static final int invite_rule_content4=0x7f1302a0;

  public static final int invite_rule_content5=0x7f1302a1;

  public static final int invite_rule_content6=0x7f1302a2;

  public static final int invite_rule_content7=0x7f1302a3;

  public static final int invite_rule_title=0x7f1302a4;

  public static final int invite_share=0x7f1302a5;

  public static final int invite_share_content=0x7f1302a6;

  public static final int invite_submit=0x7f1302a7;

  public static final int invite_today_usage=0x7f1302a8;

  public static final int invite_usage=0x7f1302a9;

  public static final int invite_wanna_get_more_answer=0x7f1302aa;

  public static final int invite_wanna_more=0x7f1302ab;

  public static final int invite_your_invite_code=0x7f1302ac;

  /**
   * At 0x7f1302ae, skipping 0x7f1302ad. The learning_ names then run without a break to
   * learning_subjects at 0x7f1302c8, 27 values.
   */
  public static final int learning_grade=0x7f1302ae;

  public static final int learning_hub_apmaster_desc=0x7f1302af;

  public static final int learning_hub_check=0x7f1302b0;

  public static final int learning_hub_flash_cards_desc=0x7f1302b1;

  public static final int learning_hub_flash_cards_title=0x7f1302b2;

  public static final int learning_hub_learn=0x7f1302b3;

  public static final int learning_hub_math_tutor_desc=0x7f1302b4;

  public static final int learning_hub_mock_desc=0x7f1302b5;

  public static final int learning_hub_mock_title=0x7f1302b6;

  public static final int learning_hub_my_grade=0x7f1302b7;

  public static final int learning_hub_my_remain_rights=0x7f1302b8;

  public static final int learning_hub_my_remain_rights_scan_and_ask_ai=0x7f1302b9;

  public static final int learning_hub_my_subjects=0x7f1302ba;

  public static final int learning_hub_question_desc=0x7f1302bb;

  public static final int learning_hub_question_none=0x7f1302bc;

  public static final int learning_hub_question_title=0x7f1302bd;

  public static final int learning_hub_select_message_error=0x7f1302be;

  public static final int learning_hub_study_group_desc=0x7f1302bf;

  public static final int learning_hub_subtitle=0x7f1302c0;

  public static final int learning_hub_title=0x7f1302c1;

  public static final int learning_mock_grade_prompt=0x7f1302c2;

  public static final int learning_mock_grades_and_subjects=0x7f1302c3;

  public static final int learning_mock_message_content=0x7f1302c4;

  public static final int learning_mock_past_questions=0x7f1302c5;

  public static final int learning_mock_provide_questions=0x7f1302c6;

  public static final int learning_mock_subject_concepts=0x7f1302c7;

  public static final int learning_subjects=0x7f1302c8;

  public static final int limit_spots_left_today=0x7f1302c9;

  public static final int limit_spots_left_today_all=0x7f1302ca;

  /**
   * The login_ names take 19 consecutive values, 0x7f1302cb through 0x7f1302dd, right after
   * limit_spots_left_today_all at 0x7f1302ca.
   */
  public static final int login_delete_account=0x7f1302cb;

  public static final int login_delete_account_tip=0x7f1302cc;

  public static final int login_delete_account_title=0x7f1302cd;

  public static final int login_delete_my_account=0x7f1302ce;

  public static final int login_desc=0x7f1302cf;

  public static final int login_ensure_out=0x7f1302d0;

  public static final int login_failed_tip=0x7f1302d1;

  public static final int login_kick_out=0x7f1302d2;

  public static final int login_login_in=0x7f1302d3;

  public static final int login_login_out=0x7f1302d4;

  public static final int login_not_now=0x7f1302d5;

  public static final int login_out=0x7f1302d6;

  public static final int login_privacy_content=0x7f1302d7;

  public static final int login_privacy_content_format=0x7f1302d8;

  public static final int login_privacy_policy=0x7f1302d9;

  public static final int login_success_tip=0x7f1302da;

  public static final int login_terms_of_use=0x7f1302db;

  public static final int login_title=0x7f1302dc;

  public static final int login_with_google=0x7f1302dd;

  /**
   * The largest jump so far. login_with_google is 0x7f1302dd and this is 0x7f13032d, so the 79
   * values 0x7f1302de through 0x7f13032c belong to no constant here: 0x32c - 0x2de + 1 = 0x4f =
   * 79.
   */
  public static final int main_ask_ai=0x7f13032d;

  public static final int main_gpt_chat_long_content_prompt_grammar=0x7f13032e;

  public static final int main_gpt_chat_long_content_prompt_translate=0x7f13032f;

  public static final int main_logged_out=0x7f130330;

  /**
   * Only an identifier for a string is stored here. The text itself is resolved at run time by the
   * resource lookup the caller makes, so nothing in this class changes when that text changes.
   */
  public static final int main_need_camera_permission=0x7f130331;

  public static final int main_scan_album=0x7f130332;

  public static final int main_scan_center_question=0x7f130333;

  public static final int main_scan_content_tip=0x7f130334;

  public static final int main_scan_crop_question=0x7f130335;

  public static final int main_scan_crop_tip=0x7f130336;

  public static final int main_scan_gallery=0x7f130337;

  public static final int main_scan_general_question=0x7f130338;

  public static final int main_scan_highly_accurate=0x7f130339;

  public static final int main_scan_limit_usage=0x7f13033a;

  public static final int main_scan_math=0x7f13033b;

  public static final int main_scan_math_question=0x7f13033c;

  public static final int main_scan_no_relevant_content=0x7f13033d;

  public static final int main_scan_no_relevant_content_superai=0x7f13033e;

  public static final int main_scan_permission_btn=0x7f13033f;

  public static final int main_scan_permission_title=0x7f130340;

  public static final int main_scan_qrcode=0x7f130341;

  public static final int main_scan_qrcode_desc=0x7f130342;

  public static final int main_scan_qrcode_failed=0x7f130343;

  public static final int main_scan_qrcode_frame=0x7f130344;

  public static final int main_scan_qrcode_login=0x7f130345;

  public static final int main_scan_qrcode_scan_code=0x7f130346;

  public static final int main_scan_qrcode_success=0x7f130347;

  public static final int main_scan_question=0x7f130348;

  public static final int main_scan_question_tip=0x7f130349;

  public static final int main_scan_question_tip_flash_cards=0x7f13034a;

  public static final int main_scan_question_tip_math=0x7f13034b;

  public static final int main_scan_question_tip_solve=0x7f13034c;

  public static final int main_scan_question_upper=0x7f13034d;

  public static final int main_scan_recognize_failed=0x7f13034e;

  public static final int main_scan_recognizing=0x7f13034f;

  public static final int main_scan_tap_for_scan=0x7f130350;

  public static final int main_scan_tip_dialog_desc=0x7f130351;

  public static final int main_scan_tip_dialog_title=0x7f130352;

  public static final int main_scan_tip_dialog_try_now=0x7f130353;

  public static final int main_scan_translate=0x7f130354;

  public static final int main_setting=0x7f130355;

  /**
   * Ends the 42 main_ values, 0x7f13032d through 0x7f130356. After it the next value used is
   * meeting_accept at 0x7f130387.
   */
  public static final int main_settings=0x7f130356;

  /**
   * Begins the meeting_ block at 0x7f130387, 48 values above main_settings: 0x7f130357 through
   * 0x7f130386 are unused here. The block runs without a gap to meeting_will_end at 0x7f1303c8, 66
   * values for 66 fields.
   */
  public static final int meeting_accept=0x7f130387;

  public static final int meeting_be_removed=0x7f130388;

  public static final int meeting_chat=0x7f130389;

  public static final int meeting_click_invite_friends=0x7f13038a;

  public static final int meeting_control_title=0x7f13038b;

  public static final int meeting_create_alert_desc=0x7f13038c;

  public static final int meeting_create_alert_title=0x7f13038d;

  public static final int meeting_create_new=0x7f13038e;

  public static final int meeting_create_new_group=0x7f13038f;

  public static final int meeting_delete_success=0x7f130390;

  public static final int meeting_edit_group_name=0x7f130391;

  public static final int meeting_end_alert_desc=0x7f130392;

  public static final int meeting_end_alert_title=0x7f130393;

  public static final int meeting_end_for_all=0x7f130394;

  public static final int meeting_floating_permission_desc=0x7f130395;

  public static final int meeting_floating_permission_title=0x7f130396;

  public static final int meeting_group_cannot_leave=0x7f130397;

  public static final int meeting_group_disbanded=0x7f130398;

  public static final int meeting_group_member_delete=0x7f130399;

  public static final int meeting_group_name=0x7f13039a;

  public static final int meeting_in_meeting_logout=0x7f13039b;

  public static final int meeting_in_meeting_now=0x7f13039c;

  public static final int meeting_invite_discuss=0x7f13039d;

  public static final int meeting_invite_ended_button=0x7f13039e;

  public static final int meeting_invite_ended_content=0x7f13039f;

  public static final int meeting_invite_group=0x7f1303a0;

  public static final int meeting_invite_join_button=0x7f1303a1;

  public static final int meeting_invite_join_content=0x7f1303a2;

  public static final int meeting_invite_joined_button=0x7f1303a3;

  public static final int meeting_invite_joined_content=0x7f1303a4;

  public static final int meeting_is_over=0x7f1303a5;

  public static final int meeting_join_alert_desc=0x7f1303a6;

  public static final int meeting_join_alert_title=0x7f1303a7;

  public static final int meeting_join_new_meeting=0x7f1303a8;

  public static final int meeting_join_new_meeting_confirm=0x7f1303a9;

  public static final int meeting_join_new_meeting_no=0x7f1303aa;

  public static final int meeting_kick_join_error=0x7f1303ab;

  public static final int meeting_kick_no_exist_error=0x7f1303ac;

  public static final int meeting_kick_success=0x7f1303ad;

  public static final int meeting_leave_group=0x7f1303ae;

  public static final int meeting_leave_now=0x7f1303af;

  public static final int meeting_list_you=0x7f1303b0;

  public static final int meeting_member=0x7f1303b1;

  public static final int meeting_members=0x7f1303b2;

  public static final int meeting_microphone_first_setting_desc=0x7f1303b3;

  public static final int meeting_microphone_first_setting_title=0x7f1303b4;

  public static final int meeting_person_limited=0x7f1303b5;

  public static final int meeting_refuse=0x7f1303b6;

  public static final int meeting_remove_user_desc=0x7f1303b7;

  public static final int meeting_remove_user_title=0x7f1303b8;

  public static final int meeting_select_quavaro=0x7f1303b9;

  public static final int meeting_share_desc=0x7f1303ba;

  public static final int meeting_share_desc_reward=0x7f1303bb;

  public static final int meeting_share_dialog_desc=0x7f1303bc;

  public static final int meeting_share_dialog_title=0x7f1303bd;

  public static final int meeting_share_group_desc=0x7f1303be;

  public static final int meeting_share_group_desc_reward=0x7f1303bf;

  public static final int meeting_start_new_meeting=0x7f1303c0;

  public static final int meeting_start_new_meeting_confirm=0x7f1303c1;

  public static final int meeting_status_join_content=0x7f1303c2;

  public static final int meeting_study_group=0x7f1303c3;

  public static final int meeting_study_group_now=0x7f1303c4;

  public static final int meeting_study_time=0x7f1303c5;

  public static final int meeting_study_together=0x7f1303c6;

  public static final int meeting_voice_not_allow=0x7f1303c7;

  public static final int meeting_will_end=0x7f1303c8;

  /**
   * Sits at 0x7f1303c9, directly after meeting_will_end, and is the last value before a gap of 66:
   * net_work_error is 0x7f13040c, and 0x40b - 0x3ca + 1 = 0x42 = 66.
   */
  public static final int mock_exercise=0x7f1303c9;

  /**
   * At 0x7f13040c. From here the newsletter_, nickname_ and no_more_data names continue one apart
   * up to 0x7f13041b.
   */
  public static final int net_work_error=0x7f13040c;

  public static final int newsletter_alert_desc=0x7f13040d;

  public static final int newsletter_alert_title=0x7f13040e;

  public static final int newsletter_desc=0x7f13040f;

  public static final int newsletter_error_toast=0x7f130410;

  public static final int newsletter_placeholder=0x7f130411;

  public static final int newsletter_subscribe_now=0x7f130412;

  public static final int newsletter_subscribe_us=0x7f130413;

  public static final int newsletter_title=0x7f130414;

  public static final int nickname_edit=0x7f130415;

  public static final int nickname_empty_placeholder=0x7f130416;

  public static final int nickname_forbidden_toast=0x7f130417;

  public static final int nickname_input_alert_ok=0x7f130418;

  public static final int nickname_input_type_limit=0x7f130419;

  public static final int nickname_success_toast=0x7f13041a;

  public static final int no_more_data=0x7f13041b;

  /**
   * At 0x7f130428, twelve values above no_more_data at 0x7f13041b. The values 0x7f13041c through
   * 0x7f130427 have no constant here.
   */
  public static final int ok_upper_case=0x7f130428;

  /**
   * The pdf_ names take 0x7f13042e and 0x7f13042f, so 0x7f130429 through 0x7f13042d, five values,
   * go unused after ok_upper_case.
   */
  public static final int pdf_upgrade_desc=0x7f13042e;

  public static final int pdf_upgrade_title=0x7f13042f;

  public static final int per_one_friend=0x7f130430;

  /**
   * The picker_ names run 0x7f130431 to 0x7f130439. praise_ follows at 0x7f13043a, and profile_ at
   * 0x7f13043d.
   */
  public static final int picker_american=0x7f130431;

  public static final int picker_asian=0x7f130432;

  public static final int picker_black=0x7f130433;

  public static final int picker_female=0x7f130434;

  public static final int picker_hawaiian=0x7f130435;

  public static final int picker_hispanic=0x7f130436;

  public static final int picker_male=0x7f130437;

  public static final int picker_other=0x7f130438;

  public static final int picker_white=0x7f130439;

  public static final int praise_confirm=0x7f13043a;

  public static final int praise_content=0x7f13043b;

  public static final int praise_title=0x7f13043c;

  /**
   * The profile_ names take 15 consecutive values, 0x7f13043d through 0x7f13044b.
   * promotion_sold_out then skips 0x7f13044c.
   */
  public static final int profile_details=0x7f13043d;

  public static final int profile_ethnicity=0x7f13043e;

  public static final int profile_expire_date_params=0x7f13043f;

  public static final int profile_extracurricular_activities=0x7f130440;

  public static final int profile_favorite_subjects=0x7f130441;

  public static final int profile_free_plan=0x7f130442;

  public static final int profile_gender=0x7f130443;

  public static final int profile_gpa=0x7f130444;

  public static final int profile_graduation_year=0x7f130445;

  public static final int profile_premium_plan=0x7f130446;

  public static final int profile_scholarship_start=0x7f130447;

  public static final int profile_scholarship_title=0x7f130448;

  public static final int profile_school=0x7f130449;

  public static final int profile_update_success=0x7f13044a;

  public static final int profile_username=0x7f13044b;

  public static final int promotion_sold_out=0x7f13044d;

  /**
   * At 0x7f130450; promotion_sold_out is 0x7f13044d, so 0x7f13044e and 0x7f13044f are not used
   * here.
   */
  public static final int rank_add_school=0x7f130450;

  public static final int rank_all=0x7f130451;

  public static final int rank_last_week=0x7f130452;

  public static final int rank_no_school=0x7f130453;

  public static final int rate_us_complete_desc=0x7f130454;

  public static final int rate_us_desc=0x7f130455;

  public static final int rate_us_title=0x7f130456;

  public static final int rate_us_wait_desc=0x7f130457;

  /**
   * At 0x7f130460. rate_us_wait_desc above is 0x7f130457, so the eight values 0x7f130458 through
   * 0x7f13045f belong to no constant here.
   */
  public static final int scholarship_advisor=0x7f130460;

  public static final int scholarship_advisor_desc=0x7f130461;

  /**
   * The seven scholarships_question_ names run 0x7f130462 through 0x7f130468, followed directly by
   * the school_ names from 0x7f130469 to 0x7f13046d.
   */
  public static final int scholarships_question_1=0x7f130462;

  public static final int scholarships_question_2=0x7f130463;

  public static final int scholarships_question_3=0x7f130464;

  public static final int scholarships_question_4=0x7f130465;

  public static final int scholarships_question_5=0x7f130466;

  public static final int scholarships_question_6=0x7f130467;

  public static final int scholarships_question_7=0x7f130468;

  public static final int school_empty_placeholder=0x7f130469;

  public static final int school_name_input_none=0x7f13046a;

  public static final int school_name_input_short=0x7f13046b;

  public static final int school_name_input_skip=0x7f13046c;

  public static final int school_name_invalid=0x7f13046d;

  /**
   * At 0x7f130473, skipping five values, 0x7f13046e through 0x7f130472, after school_name_invalid.
   */
  public static final int send_a_pic=0x7f130473;

  /**
   * The setting_ names start at 0x7f1304bc, 72 values above send_a_pic: 0x4bb - 0x474 + 1 = 0x48 =
   * 72. They then run without a gap to setting_version_value at 0x7f1304cf, 20 values for 20
   * fields.
   */
  public static final int setting_about=0x7f1304bc;

  public static final int setting_ac_se=0x7f1304bd;

  public static final int setting_app_id=0x7f1304be;

  public static final int setting_faq=0x7f1304bf;

  public static final int setting_fill_code=0x7f1304c0;

  public static final int setting_invite_friends=0x7f1304c1;

  public static final int setting_join_discord=0x7f1304c2;

  public static final int setting_manage_subscription=0x7f1304c3;

  public static final int setting_not_logged_in=0x7f1304c4;

  public static final int setting_personal_info=0x7f1304c5;

  public static final int setting_remaining_queries=0x7f1304c6;

  public static final int setting_subscription=0x7f1304c7;

  public static final int setting_support_help=0x7f1304c8;

  public static final int setting_test_login=0x7f1304c9;

  public static final int setting_user_id=0x7f1304ca;

  public static final int setting_user_name=0x7f1304cb;

  public static final int setting_version=0x7f1304cc;

  public static final int setting_version_format=0x7f1304cd;

  public static final int setting_version_uid=0x7f1304ce;

  public static final int setting_version_value=0x7f1304cf;

  /**
   * At 0x7f1304d2, leaving 0x7f1304d0 and 0x7f1304d1 unused here. The socratic names take four
   * values through 0x7f1304d5.
   */
  public static final int socratic=0x7f1304d2;

  public static final int socratic_dont_support_mock_exercise=0x7f1304d3;

  public static final int socratic_mode=0x7f1304d4;

  public static final int socratic_mode_desc=0x7f1304d5;

  /**
   * At 0x7f1304da. The four values 0x7f1304d6 through 0x7f1304d9 between socratic_mode_desc and
   * here have no constant.
   */
  public static final int student_support=0x7f1304da;

  public static final int student_support_desc=0x7f1304db;

  public static final int study_group_create_task_title=0x7f1304dc;

  public static final int study_group_invite_task_desc=0x7f1304dd;

  public static final int study_group_invitee_limit_tips=0x7f1304de;

  public static final int study_group_inviter_limit_tips=0x7f1304df;

  /**
   * The subjects_ names take nine values, 0x7f1304e0 through 0x7f1304e8, right after
   * study_group_inviter_limit_tips at 0x7f1304df.
   */
  public static final int subjects_arts=0x7f1304e0;

  public static final int subjects_computer_science=0x7f1304e1;

  public static final int subjects_english=0x7f1304e2;

  public static final int subjects_foreign_languages=0x7f1304e3;

  public static final int subjects_math=0x7f1304e4;

  public static final int subjects_physical_education=0x7f1304e5;

  public static final int subjects_science=0x7f1304e6;

  public static final int subjects_social=0x7f1304e7;

  public static final int subjects_studies=0x7f1304e8;

  /**
   * The super_ai names run from 0x7f1304e9 to super_ai_vip_benefits_desc at 0x7f130508 without a
   * gap: 0x1f + 1 = 32 values for 32 fields.
   */
  public static final int super_ai=0x7f1304e9;

  public static final int super_ai_answer_without_graphs=0x7f1304ea;

  public static final int super_ai_bad_experience_desc=0x7f1304eb;

  public static final int super_ai_bad_experience_title=0x7f1304ec;

  public static final int super_ai_boosts_accuracy=0x7f1304ed;

  public static final int super_ai_boosts_accuracy_upgrade_title=0x7f1304ee;

  public static final int super_ai_get_it=0x7f1304ef;

  public static final int super_ai_graphs_content=0x7f1304f0;

  public static final int super_ai_graphs_title=0x7f1304f1;

  public static final int super_ai_help=0x7f1304f2;

  public static final int super_ai_helping=0x7f1304f3;

  public static final int super_ai_limit=0x7f1304f4;

  public static final int super_ai_missing_graph=0x7f1304f5;

  public static final int super_ai_normal_tips=0x7f1304f6;

  public static final int super_ai_other_feedbacks=0x7f1304f7;

  public static final int super_ai_presence_images=0x7f1304f8;

  public static final int super_ai_ready=0x7f1304f9;

  public static final int super_ai_regenerate=0x7f1304fa;

  public static final int super_ai_regenerate_button=0x7f1304fb;

  public static final int super_ai_run_out_title=0x7f1304fc;

  public static final int super_ai_start_free_trial=0x7f1304fd;

  public static final int super_ai_try_it_now=0x7f1304fe;

  public static final int super_ai_try_super_ai=0x7f1304ff;

  public static final int super_ai_upgrade=0x7f130500;

  public static final int super_ai_upgrade_button=0x7f130501;

  public static final int super_ai_upgrade_content=0x7f130502;

  public static final int super_ai_upgrade_now=0x7f130503;

  public static final int super_ai_upgrade_tips=0x7f130504;

  public static final int super_ai_usage_run_out=0x7f130505;

  public static final int super_ai_use_regenerate=0x7f130506;

  public static final int super_ai_vip_benefits=0x7f130507;

  public static final int super_ai_vip_benefits_desc=0x7f130508;

  /**
   * The superai_ names, without the inner underscore, follow the super_ai ones at 0x7f130509 and
   * run to 0x7f130516, 14 values. The two spellings are separate groups of fields, and each caller
   * must name the one it means.
   */
  public static final int superai_limit_desc=0x7f130509;

  public static final int superai_limit_title=0x7f13050a;

  public static final int superai_pack_alert_action_bottom=0x7f13050b;

  public static final int superai_pack_alert_action_top=0x7f13050c;

  public static final int superai_pack_alert_desc=0x7f13050d;

  public static final int superai_pack_alert_title=0x7f13050e;

  public static final int superai_pack_desc=0x7f13050f;

  public static final int superai_pack_expire_usage_toast=0x7f130510;

  public static final int superai_pack_get_it=0x7f130511;

  public static final int superai_pack_not_now=0x7f130512;

  public static final int superai_pack_pay_failed=0x7f130513;

  public static final int superai_pack_pay_success=0x7f130514;

  public static final int superai_pack_times=0x7f130515;

  public static final int superai_pack_title=0x7f130516;

  /**
   * At 0x7f130519, skipping 0x7f130517 and 0x7f130518. The task_ names run without a gap to
   * task_upgrade_unlimited_chat_ai at 0x7f13054c, 0x33 + 1 = 52 values for 52 fields.
   */
  public static final int task_center_kick_title=0x7f130519;

  public static final int task_check_in=0x7f13051a;

  public static final int task_check_in_day=0x7f13051b;

  public static final int task_check_in_get_reward=0x7f13051c;

  public static final int task_check_in_get_reward_desc=0x7f13051d;

  public static final int task_check_in_network_error=0x7f13051e;

  public static final int task_check_in_today=0x7f13051f;

  public static final int task_check_in_watch_full_get=0x7f130520;

  public static final int task_check_in_watch_get_reward=0x7f130521;

  public static final int task_complete_desc=0x7f130522;

  public static final int task_complete_superai_desc=0x7f130523;

  public static final int task_daily_task=0x7f130524;

  public static final int task_earn=0x7f130525;

  public static final int task_earn_ad_watch_tomorrow=0x7f130526;

  public static final int task_earn_ap_quest=0x7f130527;

  public static final int task_earn_checked=0x7f130528;

  public static final int task_earn_daily_check_in=0x7f130529;

  public static final int task_earn_desc=0x7f13052a;

  public static final int task_earn_go=0x7f13052b;

  public static final int task_earn_go_with_limit=0x7f13052c;

  public static final int task_earn_high_value_reward=0x7f13052d;

  public static final int task_earn_join=0x7f13052e;

  public static final int task_earn_join_discord=0x7f13052f;

  public static final int task_earn_ordinary_reward=0x7f130530;

  public static final int task_earn_plugin=0x7f130531;

  public static final int task_earn_reward_ad_daily_limit=0x7f130532;

  public static final int task_earn_reward_ad_error=0x7f130533;

  public static final int task_earn_reward_ad_not_avaiable=0x7f130534;

  public static final int task_earn_reward_ad_not_rewarded=0x7f130535;

  public static final int task_earn_reward_ad_rewarded=0x7f130536;

  public static final int task_earn_super_ai=0x7f130537;

  public static final int task_earn_super_ai_desc=0x7f130538;

  public static final int task_earn_upgraded=0x7f130539;

  public static final int task_earn_watch_ad=0x7f13053a;

  public static final int task_earn_without_icon=0x7f13053b;

  public static final int task_follow=0x7f13053c;

  public static final int task_follow_instagram=0x7f13053d;

  public static final int task_follow_tiktok=0x7f13053e;

  public static final int task_mystery_task=0x7f13053f;

  public static final int task_mystery_task_reveal=0x7f130540;

  public static final int task_mystery_unlock=0x7f130541;

  public static final int task_share_ig_story=0x7f130542;

  public static final int task_subscribe_newsletter=0x7f130543;

  public static final int task_tally_alert_desc=0x7f130544;

  public static final int task_tally_alert_got=0x7f130545;

  public static final int task_tally_alert_title=0x7f130546;

  public static final int task_tally_finished=0x7f130547;

  public static final int task_tally_title=0x7f130548;

  public static final int task_upgrade_monthly_delight=0x7f130549;

  public static final int task_upgrade_summer_sale=0x7f13054a;

  public static final int task_upgrade_summer_sale_discount=0x7f13054b;

  public static final int task_upgrade_unlimited_chat_ai=0x7f13054c;

  /**
   * At 0x7f13054e, one past the unused 0x7f13054d. try_voice_chat then starts at 0x7f130551, so
   * 0x7f13054f and 0x7f130550 are unused too.
   */
  public static final int thank_you_special=0x7f13054e;

  public static final int try_voice_chat=0x7f130551;

  public static final int try_voice_chat_free=0x7f130552;

  /**
   * The tutor names take eleven consecutive values, 0x7f130553 through 0x7f13055d.
   */
  public static final int tutor=0x7f130553;

  public static final int tutor_answer_ai=0x7f130554;

  public static final int tutor_answer_it=0x7f130555;

  public static final int tutor_correct=0x7f130556;

  public static final int tutor_math=0x7f130557;

  public static final int tutor_next_question=0x7f130558;

  public static final int tutor_next_step=0x7f130559;

  public static final int tutor_reveal_step=0x7f13055a;

  public static final int tutor_step=0x7f13055b;

  public static final int tutor_step_by_step=0x7f13055c;

  public static final int tutor_your_answer=0x7f13055d;

  /**
   * At 0x7f130566. tutor_your_answer is 0x7f13055d, so the eight values 0x7f13055e through
   * 0x7f130565 have no constant here.
   */
  public static final int unlimited=0x7f130566;

  public static final int unlimited_scan=0x7f130567;

  public static final int unlimited_scan_and_askai=0x7f130568;

  public static final int update_downloaded=0x7f130569;

  public static final int update_restart=0x7f13056a;

  /**
   * The upgrade_ block is the longest run in the class: 0x7f13056b through upgrade_yearly at
   * 0x7f1305d2, 0x67 + 1 = 104 values for 104 fields, with no value skipped.
   */
  public static final int upgrade_3days_free_trail=0x7f13056b;

  public static final int upgrade_40_off=0x7f13056c;

  public static final int upgrade_ads_title=0x7f13056d;

  public static final int upgrade_auto_renew=0x7f13056e;

  public static final int upgrade_auto_renew_cancel=0x7f13056f;

  public static final int upgrade_back_to_school=0x7f130570;

  public static final int upgrade_back_to_school_sale=0x7f130571;

  public static final int upgrade_best_value=0x7f130572;

  public static final int upgrade_cancel_anytime=0x7f130573;

  public static final int upgrade_cancel_anytime_desc=0x7f130574;

  public static final int upgrade_cancel_at_least=0x7f130575;

  public static final int upgrade_cancel_free_tip=0x7f130576;

  public static final int upgrade_cancel_tip=0x7f130577;

  public static final int upgrade_compare_table_expert_ai=0x7f130578;

  public static final int upgrade_compare_table_features_title=0x7f130579;

  public static final int upgrade_compare_table_flashcards=0x7f13057a;

  public static final int upgrade_compare_table_free_title=0x7f13057b;

  public static final int upgrade_compare_table_no_ads=0x7f13057c;

  public static final int upgrade_compare_table_pdf_upload=0x7f13057d;

  public static final int upgrade_compare_table_scan_questions=0x7f13057e;

  public static final int upgrade_compare_table_usage_per_day=0x7f13057f;

  public static final int upgrade_compare_table_usage_per_month=0x7f130580;

  public static final int upgrade_compare_table_vip_title=0x7f130581;

  public static final int upgrade_congratulations=0x7f130582;

  public static final int upgrade_continue=0x7f130583;

  public static final int upgrade_current_expire_tips=0x7f130584;

  public static final int upgrade_energy_desc=0x7f130585;

  public static final int upgrade_energy_title=0x7f130586;

  public static final int upgrade_exclusive_feature_expert_ai=0x7f130587;

  public static final int upgrade_exclusive_feature_pdf_upload=0x7f130588;

  public static final int upgrade_exclusive_features_title=0x7f130589;

  public static final int upgrade_expire_date=0x7f13058a;

  public static final int upgrade_expire_tips_android=0x7f13058b;

  public static final int upgrade_extra_scan_questions_title=0x7f13058c;

  public static final int upgrade_failed=0x7f13058d;

  /**
   * Names in this block that share a stem, such as upgrade_format_save and upgrade_format_up_to,
   * still each carry their own value, here 0x7f130590 and 0x7f130591.
   */
  public static final int upgrade_format_discount_prince=0x7f13058e;

  public static final int upgrade_format_get_off=0x7f13058f;

  public static final int upgrade_format_save=0x7f130590;

  public static final int upgrade_format_up_to=0x7f130591;

  public static final int upgrade_format_x_for_x=0x7f130592;

  public static final int upgrade_free_trial_desc1=0x7f130593;

  public static final int upgrade_free_trial_desc2=0x7f130594;

  public static final int upgrade_free_trial_desc3_android=0x7f130595;

  public static final int upgrade_free_trial_expire_tips=0x7f130596;

  public static final int upgrade_free_trial_title1=0x7f130597;

  public static final int upgrade_free_trial_title2=0x7f130598;

  public static final int upgrade_free_trial_title3=0x7f130599;

  public static final int upgrade_free_trial_work=0x7f13059a;

  public static final int upgrade_get=0x7f13059b;

  public static final int upgrade_get_more=0x7f13059c;

  public static final int upgrade_get_normal=0x7f13059d;

  public static final int upgrade_introduction_activate_desc=0x7f13059e;

  public static final int upgrade_introduction_activate_title=0x7f13059f;

  public static final int upgrade_introduction_ad_desc=0x7f1305a0;

  public static final int upgrade_introduction_days_free_trail=0x7f1305a1;

  public static final int upgrade_introduction_faster_desc=0x7f1305a2;

  public static final int upgrade_introduction_fee=0x7f1305a3;

  public static final int upgrade_introduction_unlimited_desc=0x7f1305a4;

  public static final int upgrade_limited_only=0x7f1305a5;

  public static final int upgrade_limited_time=0x7f1305a6;

  public static final int upgrade_message=0x7f1305a7;

  public static final int upgrade_midterm_sale=0x7f1305a8;

  public static final int upgrade_month=0x7f1305a9;

  public static final int upgrade_monthly=0x7f1305aa;

  public static final int upgrade_months=0x7f1305ab;

  public static final int upgrade_no_subscription=0x7f1305ac;

  public static final int upgrade_our_vip_benefits=0x7f1305ad;

  public static final int upgrade_page_desc=0x7f1305ae;

  public static final int upgrade_page_title=0x7f1305af;

  public static final int upgrade_pc_premium_title=0x7f1305b0;

  public static final int upgrade_per_month=0x7f1305b1;

  public static final int upgrade_per_week=0x7f1305b2;

  public static final int upgrade_plan_period=0x7f1305b3;

  public static final int upgrade_please_stay_on=0x7f1305b4;

  public static final int upgrade_premium_features_desc=0x7f1305b5;

  public static final int upgrade_premium_features_desc_ab=0x7f1305b6;

  public static final int upgrade_premium_features_title=0x7f1305b7;

  public static final int upgrade_privacy_terms=0x7f1305b8;

  public static final int upgrade_process_payment=0x7f1305b9;

  public static final int upgrade_restore_failed=0x7f1305ba;

  public static final int upgrade_restore_success=0x7f1305bb;

  public static final int upgrade_sale=0x7f1305bc;

  public static final int upgrade_sale_count_tip=0x7f1305bd;

  public static final int upgrade_scan_question=0x7f1305be;

  public static final int upgrade_semiannually=0x7f1305bf;

  public static final int upgrade_six_month=0x7f1305c0;

  public static final int upgrade_success=0x7f1305c1;

  public static final int upgrade_thanks=0x7f1305c2;

  public static final int upgrade_time_desc=0x7f1305c3;

  public static final int upgrade_time_title=0x7f1305c4;

  public static final int upgrade_trial_expire_tips_android=0x7f1305c5;

  public static final int upgrade_unlimited_askai=0x7f1305c6;

  public static final int upgrade_unlimited_chat_title=0x7f1305c7;

  public static final int upgrade_unlimited_scan_question=0x7f1305c8;

  public static final int upgrade_unlock=0x7f1305c9;

  public static final int upgrade_unlock_unlimited=0x7f1305ca;

  public static final int upgrade_up_to=0x7f1305cb;

  public static final int upgrade_usage_desc=0x7f1305cc;

  public static final int upgrade_usage_low=0x7f1305cd;

  public static final int upgrade_usage_title=0x7f1305ce;

  public static final int upgrade_week=0x7f1305cf;

  public static final int upgrade_weekly=0x7f1305d0;

  public static final int upgrade_what_get=0x7f1305d1;

  public static final int upgrade_yearly=0x7f1305d2;

  /**
   * The usage names take nine values, 0x7f1305d3 through 0x7f1305db, continuing directly after
   * upgrade_yearly.
   */
  public static final int usage=0x7f1305d3;

  public static final int usage_btn_watch=0x7f1305d4;

  public static final int usage_limit_reached=0x7f1305d5;

  public static final int usage_remain_desc=0x7f1305d6;

  public static final int usage_remain_low_desc=0x7f1305d7;

  public static final int usage_remain_unlimited_desc=0x7f1305d8;

  public static final int usage_tip_less_five=0x7f1305d9;

  public static final int usage_tip_none=0x7f1305da;

  public static final int usage_upgrade_tip=0x7f1305db;

  /**
   * The voice_ names take nine consecutive values, 0x7f1305dc through 0x7f1305e4.
   */
  public static final int voice_10_left=0x7f1305dc;

  public static final int voice_finsih_speaking_to_send=0x7f1305dd;

  public static final int voice_listening=0x7f1305de;

  public static final int voice_mic_permission=0x7f1305df;

  public static final int voice_mic_volume_low=0x7f1305e0;

  public static final int voice_start_speaking=0x7f1305e1;

  public static final int voice_super_ai=0x7f1305e2;

  public static final int voice_tap_to_cancel=0x7f1305e3;

  public static final int voice_tap_to_interrupt=0x7f1305e4;

  /**
   * The highest value in the class, 0x7f1305e6. It skips 0x7f1305e5, one past
   * voice_tap_to_interrupt.
   */
  public static final int you_receive_msg=0x7f1305e6;

  /**
   * Private and empty, so no code outside this class can create an instance. There are no instance
   * fields, so an instance would hold nothing; every member is reached statically, as in
   * R$string.common_ok.
   */
  private R$string() {
  }
}
