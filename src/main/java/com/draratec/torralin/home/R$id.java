/*
 * Declares Android resource id constants: one static final int per name, which other code passes
 * wherever a view or layout id is expected, for example when looking a view up by id. The class
 * holds no state and has no behavior beyond these constants and a private constructor, so no call
 * order applies. Values rise together with the names up to your_invite_code_tv. Six more constants
 * follow whose values fall back inside that range, and no two constants share a value.
 */
package com.draratec.torralin.home;

/**
 * The class is final and its constructor is private, so it can be neither subclassed nor
 * instantiated from outside, and every member is read as R$id.name. Each field is a static final
 * int set from an int literal, which makes it a compile-time constant expression. It can therefore
 * serve as a switch case label or an annotation argument. The compiler also copies the number into
 * every class that reads it, so a changed value here reaches those classes only after they are
 * recompiled.
 */
public final class R$id {
  /**
   * access_iv holds the smallest value in the class, 2131361814. The next constant, account_cl, is
   * 2131361848, a step of 34. Values are not consecutive, so code must refer to each id by its
   * name and never derive one id by adding an offset to another.
   */
  public static final int access_iv = 2131361814;

  public static final int account_cl = 2131361848;

  public static final int ad_device_status_tv = 2131361872;

  public static final int ad_inspect_tv = 2131361873;

  public static final int add_ad_test_device = 2131361875;

  public static final int add_bookmarks_tv = 2131361876;

  public static final int add_feedback_tv = 2131361877;

  public static final int again_view = 2131361881;

  public static final int answer_tv = 2131361891;

  /**
   * quavaro_line does not sit where its name would fall alphabetically. Its value 2131361892 still
   * continues the ascending run between answer_tv (2131361891) and ap_challenge_countdown
   * (2131361895), so the listing is ordered by value, not strictly by name.
   */
  public static final int quavaro_line = 2131361892;

  /**
   * Three countdown ids exist with distinct values: ap_challenge_countdown 2131361895,
   * et_challenge_countdown 2131362234 and tv_ap_challenge_countdown 2131363344. Passing one where
   * another is meant compiles fine but reaches a different view, or none, since findViewById
   * returns null when the id is absent from the hierarchy it searches.
   */
  public static final int ap_challenge_countdown = 2131361895;

  public static final int ap_challenge_question_sc = 2131361896;

  /**
   * ap_challenge_show_combo (2131361897) and tv_show_combo (2131363478) are separate ids. So are
   * et_challenge_combo, tv_combo, view_combo and lottie_combo, and matching on one of them never
   * matches the others.
   */
  public static final int ap_challenge_show_combo = 2131361897;

  public static final int ap_challenge_tv = 2131361898;

  public static final int ap_music_cl = 2131361899;

  public static final int ap_quest_task = 2131361900;

  public static final int ap_test = 2131361901;

  public static final int ap_unit_tv_title = 2131361902;

  public static final int ap_view = 2131361903;

  public static final int app_iv = 2131361904;

  public static final int apply_tv = 2131361905;

  public static final int at_iv = 2131361910;

  public static final int attach_lc = 2131361911;

  public static final int audit_mode_cl = 2131361912;

  public static final int audit_switch = 2131361913;

  /**
   * avatar_iv is 2131361921 while iv_avatar is 2131362409: the two spellings differ only in word
   * order but are unrelated numbers. meeting_user_avatar_iv and iv_mine_avatar add two more
   * distinct avatar ids.
   */
  public static final int avatar_iv = 2131361921;

  /**
   * back_iv (2131361923) and iv_back (2131362410) are likewise different ids, so swapping the word
   * order in a lookup silently targets another view.
   */
  public static final int back_iv = 2131361923;

  public static final int bar_layout = 2131361924;

  public static final int barrier = 2131361925;

  public static final int bg_iv = 2131361931;

  public static final int bg_seek_bar = 2131361932;

  public static final int blink_iv = 2131361933;

  public static final int bottom_cl = 2131361942;

  public static final int bottom_iv = 2131361943;

  public static final int bottom_layout = 2131361944;

  public static final int bottom_lc = 2131361945;

  public static final int bottom_ll = 2131361946;

  public static final int bottom_tittle_tv = 2131361948;

  public static final int bottom_view = 2131361949;

  public static final int bt_permission = 2131361959;

  public static final int btn_buy = 2131361960;

  /**
   * Cancel controls use four ids: btn_cancel 2131361961, cancel_lc 2131361998, cancel_tv
   * 2131361999 and tv_cancel 2131363349. cancel_lc and cancel_tv are adjacent values, so mixing up
   * those two names is easy to miss.
   */
  public static final int btn_cancel = 2131361961;

  public static final int btn_chat = 2131361962;

  public static final int btn_cl = 2131361963;

  public static final int btn_confirm = 2131361965;

  public static final int btn_create = 2131361966;

  public static final int btn_dismiss = 2131361967;

  public static final int btn_edit = 2131361969;

  public static final int btn_game = 2131361970;

  /**
   * btn_intive (2131361972) and btn_invite (2131361973) are two separate constants one apart. Each
   * names its own id, so switching a reference from one spelling to the other changes which view
   * is addressed.
   */
  public static final int btn_intive = 2131361972;

  public static final int btn_invite = 2131361973;

  public static final int btn_leave = 2131361974;

  public static final int btn_remove = 2131361976;

  public static final int btn_rights = 2131361977;

  public static final int btn_rizz = 2131361978;

  public static final int btn_save = 2131361979;

  public static final int btn_start = 2131361980;

  public static final int btn_upgrade = 2131361983;

  public static final int btn_view = 2131361985;

  public static final int bubble_layout = 2131361986;

  /**
   * button, content, icon, image, title, line, screen and close are single-word ids, and each is
   * distinct from its suffixed variants. For example, content is 2131362111, content_tv is
   * 2131362115 and cl_content is 2131362050.
   */
  public static final int button = 2131361987;

  public static final int call_iv = 2131361996;

  public static final int cancel_lc = 2131361998;

  public static final int cancel_tv = 2131361999;

  public static final int capture_iv = 2131362000;

  public static final int card_bg_iv = 2131362001;

  public static final int card_exercises = 2131362002;

  public static final int card_flash_cards = 2131362003;

  public static final int card_iv = 2131362004;

  public static final int card_page_view = 2131362005;

  public static final int card_question = 2131362006;

  public static final int card_title_tv = 2131362007;

  public static final int card_view = 2131362008;

  public static final int center_mine = 2131362014;

  public static final int challenge_list = 2131362019;

  public static final int challenge_name_tv = 2131362020;

  public static final int challenge_user_view = 2131362021;

  public static final int chat_group = 2131362022;

  public static final int chat_list_view = 2131362023;

  public static final int chat_view = 2131362024;

  public static final int check_detail_tv = 2131362025;

  public static final int check_in_desc = 2131362026;

  public static final int check_in_title = 2131362027;

  public static final int check_in_tv = 2131362028;

  public static final int check_in_view = 2131362029;

  public static final int check_iv = 2131362030;

  public static final int choose_lc = 2131362033;

  public static final int circle = 2131362035;

  public static final int circle_bg_view = 2131362036;

  /**
   * cl is 2131362038, clGrade 2131362039, cl_grade 2131362056 and grade_cl 2131362315. These are
   * four distinct ids whose names differ only by case, underscore or word order.
   */
  public static final int cl = 2131362038;

  /**
   * clGrade sorts ahead of cl_add_btn because uppercase letters come before the underscore in
   * character order ('G' is 71, '_' is 95). Its value 2131362039 is accordingly one below
   * cl_add_btn's 2131362040, and the other camelCase names here (etAge, imageView, rvSelectGrade,
   * tvErrorHint) follow the same rule.
   */
  public static final int clGrade = 2131362039;

  public static final int cl_add_btn = 2131362040;

  public static final int cl_at = 2131362041;

  public static final int cl_attach = 2131362042;

  public static final int cl_banner = 2131362043;

  public static final int cl_bar = 2131362044;

  public static final int cl_bottom = 2131362045;

  public static final int cl_camera = 2131362046;

  public static final int cl_cheat_mode = 2131362047;

  public static final int cl_clear = 2131362048;

  public static final int cl_combo = 2131362049;

  public static final int cl_content = 2131362050;

  public static final int cl_create_tip = 2131362051;

  public static final int cl_edit = 2131362052;

  public static final int cl_empty = 2131362053;

  /**
   * The spelled-out number ids follow alphabetical, not numeric, order: cl_four 2131362054 <
   * cl_one 2131362064 < cl_three 2131362078 < cl_two 2131362080. Code that walks these in
   * one-two-three-four order must list them explicitly rather than sort them by value.
   */
  public static final int cl_four = 2131362054;

  public static final int cl_game = 2131362055;

  public static final int cl_grade = 2131362056;

  public static final int cl_grade_subject = 2131362057;

  public static final int cl_hang_out = 2131362058;

  public static final int cl_image = 2131362059;

  public static final int cl_introduce = 2131362060;

  public static final int cl_item = 2131362061;

  public static final int cl_mask = 2131362062;

  public static final int cl_not_login = 2131362063;

  public static final int cl_one = 2131362064;

  public static final int cl_photo = 2131362066;

  public static final int cl_prompt = 2131362067;

  public static final int cl_question = 2131362068;

  public static final int cl_quote = 2131362069;

  public static final int cl_rank = 2131362070;

  public static final int cl_rizz = 2131362072;

  public static final int cl_rule = 2131362073;

  public static final int cl_scholarship = 2131362074;

  public static final int cl_smart_ai = 2131362075;

  public static final int cl_subject = 2131362077;

  public static final int cl_three = 2131362078;

  public static final int cl_top = 2131362079;

  public static final int cl_two = 2131362080;

  public static final int cl_welcome = 2131362082;

  public static final int clear_seek_bar = 2131362084;

  /**
   * close 2131362089, close_cl 2131362090 and close_iv 2131362091 are consecutive. iv_close
   * 2131362417, iv_close_image, iv_close_quote, share_close_iv and meeting_close_iv lie elsewhere,
   * so pick each by its exact name.
   */
  public static final int close = 2131362089;

  public static final int close_cl = 2131362090;

  public static final int close_iv = 2131362091;

  public static final int close_qr_code_iv = 2131362092;

  public static final int code_iv = 2131362094;

  public static final int comment_task = 2131362097;

  public static final int common_title = 2131362099;

  public static final int common_tv = 2131362100;

  public static final int concept_view = 2131362105;

  public static final int confirm_tv = 2131362107;

  public static final int content = 2131362111;

  public static final int content_cl = 2131362113;

  public static final int content_dash_view = 2131362114;

  public static final int content_tv = 2131362115;

  public static final int continue_tv = 2131362117;

  public static final int copy_lc = 2131362123;

  public static final int correct_seek_bar = 2131362124;

  public static final int count_down_lc = 2131362126;

  public static final int count_down_tv = 2131362127;

  public static final int count_tv = 2131362128;

  public static final int daily_challenge_tv = 2131362135;

  public static final int daily_challenge_view = 2131362136;

  public static final int daily_recycler_view = 2131362137;

  public static final int dash = 2131362139;

  public static final int dash_bottom_line = 2131362140;

  public static final int dash_inner = 2131362141;

  public static final int dash_line = 2131362142;

  public static final int debug_group = 2131362145;

  public static final int debug_tv = 2131362146;

  public static final int delete = 2131362151;

  public static final int delete_iv = 2131362152;

  public static final int delete_tv = 2131362153;

  public static final int desc_ll = 2131362156;

  public static final int desc_tv = 2131362157;

  public static final int dev = 2131362163;

  public static final int develop_cl = 2131362164;

  public static final int develop_help_view = 2131362165;

  public static final int developer_status_tv = 2131362166;

  public static final int discord_cl = 2131362175;

  public static final int div = 2131362177;

  public static final int divider_manage = 2131362178;

  /**
   * dot1, dot2 and dot3 are consecutive (2131362179 to 2131362181). Digits sort before the
   * underscore, so all three precede dot_four.
   */
  public static final int dot1 = 2131362179;

  public static final int dot2 = 2131362180;

  public static final int dot3 = 2131362181;

  /**
   * dot_four 2131362182, dot_one 2131362183, dot_three 2131362184 and dot_two 2131362185 rise
   * alphabetically, so dot_four has the lowest value. An array indexed by step should be written
   * out from names, such as {dot_one, dot_two, dot_three, dot_four}, not built by sorting.
   */
  public static final int dot_four = 2131362182;

  public static final int dot_one = 2131362183;

  public static final int dot_three = 2131362184;

  public static final int dot_two = 2131362185;

  public static final int earn_reward_iv = 2131362195;

  public static final int earn_title_tv = 2131362196;

  public static final int edit = 2131362202;

  public static final int edit_cl = 2131362203;

  public static final int edit_ethnicity = 2131362204;

  public static final int edit_extracurricular = 2131362205;

  public static final int edit_favorite_subjects = 2131362206;

  public static final int edit_gender = 2131362207;

  public static final int edit_gpa = 2131362208;

  public static final int edit_name = 2131362209;

  public static final int edit_school = 2131362211;

  public static final int edit_year = 2131362213;

  public static final int eea_switch = 2131362214;

  public static final int elf_iv = 2131362216;

  public static final int email_et = 2131362217;

  public static final int emoji_tv = 2131362219;

  public static final int empty_cl = 2131362220;

  public static final int empty_iv = 2131362221;

  public static final int empty_next_tv = 2131362222;

  public static final int empty_title = 2131362223;

  /**
   * Empty-state ids are many and unrelated in value: cl_empty 2131362053, empty_cl 2131362220,
   * empty_iv 2131362221, empty_view 2131362224 and iv_empty 2131362425, plus heart_empty_view and
   * progress_empty_view.
   */
  public static final int empty_view = 2131362224;

  /**
   * etAge 2131362232 precedes et_challenge_combo 2131362233 for the same
   * uppercase-before-underscore reason as clGrade.
   */
  public static final int etAge = 2131362232;

  public static final int et_challenge_combo = 2131362233;

  public static final int et_challenge_countdown = 2131362234;

  public static final int et_definition = 2131362235;

  public static final int et_input = 2131362236;

  public static final int et_term = 2131362237;

  public static final int et_title = 2131362238;

  public static final int exp = 2131362240;

  public static final int exp_cl = 2131362241;

  public static final int exp_progress_bar = 2131362242;

  public static final int exp_tv = 2131362243;

  public static final int faq_cl = 2131362247;

  public static final int fc_result = 2131362248;

  public static final int feedback_add_tv = 2131362249;

  public static final int feedback_cl = 2131362250;

  public static final int feedback_desc_tv = 2131362251;

  public static final int feedback_empty_iv = 2131362252;

  public static final int feedback_improve_desc_tv = 2131362253;

  public static final int feedback_improve_tv = 2131362254;

  public static final int feedback_list = 2131362255;

  public static final int fill_code_cl = 2131362260;

  public static final int fill_code_cl_divider = 2131362261;

  public static final int fill_code_tv = 2131362262;

  public static final int fl_crop = 2131362272;

  public static final int fl_input = 2131362275;

  public static final int fl_share = 2131362277;

  public static final int fl_sub_main = 2131362278;

  public static final int flash_iv = 2131362282;

  public static final int focus_icon = 2131362285;

  /**
   * fragment_container (2131362289) and fragment_container_view (2131362290) are adjacent but
   * distinct, and step_fragment_container_view (2131363193) is a third id. Code that places
   * content by container id must use the exact one.
   */
  public static final int fragment_container = 2131362289;

  public static final int fragment_container_view = 2131362290;

  public static final int friend_tv = 2131362292;

  public static final int fun_cl = 2131362296;

  public static final int func_ll = 2131362297;

  public static final int game_process = 2131362298;

  public static final int gdpr_title_tv = 2131362299;

  public static final int gem_iv = 2131362300;

  public static final int get_exp_tv = 2131362301;

  public static final int get_lc = 2131362302;

  public static final int get_normal_lc = 2131362303;

  public static final int get_tv = 2131362304;

  public static final int get_usage_desc_tv = 2131362305;

  public static final int get_usage_tv = 2131362306;

  public static final int got_it_tv = 2131362311;

  public static final int gpt4_toggle_view = 2131362314;

  public static final int grade_cl = 2131362315;

  public static final int grade_tv = 2131362316;

  public static final int group_name_tv = 2131362321;

  public static final int group_normal = 2131362322;

  public static final int guide_cl = 2131362325;

  public static final int heart_banner = 2131362328;

  public static final int heart_cl = 2131362329;

  public static final int heart_empty_view = 2131362330;

  public static final int high_value_dash_line = 2131362335;

  public static final int high_value_tv = 2131362336;

  public static final int history_iv = 2131362337;

  public static final int history_view = 2131362338;

  public static final int ic_scholarship = 2131362345;

  public static final int ic_share_graphic = 2131362346;

  public static final int icon = 2131362347;

  public static final int icon_fl = 2131362348;

  public static final int icon_iv = 2131362350;

  /**
   * image 2131362355, imageView 2131362356 and image_iv 2131362357 are consecutive. img_iv
   * 2131362363, iv_image 2131362443 and iv_img 2131362444 are further ids that differ from them
   * only in spelling.
   */
  public static final int image = 2131362355;

  public static final int imageView = 2131362356;

  public static final int image_iv = 2131362357;

  public static final int img_iv = 2131362363;

  public static final int incomplete_answer_type = 2131362369;

  public static final int index_tv = 2131362371;

  public static final int input_attach_view = 2131362373;

  public static final int input_type_iv = 2131362374;

  public static final int input_view = 2131362375;

  public static final int instagram_task = 2131362377;

  public static final int inter_ad_cl = 2131362378;

  public static final int invite_bubble = 2131362380;

  public static final int invite_cl = 2131362381;

  public static final int invite_code_cl = 2131362382;

  public static final int invite_code_tv = 2131362383;

  public static final int invite_content_cl = 2131362384;

  public static final int invite_line_view = 2131362385;

  public static final int invite_message_tv = 2131362386;

  public static final int invite_reward_tv = 2131362387;

  public static final int invite_top_lc = 2131362388;

  public static final int invite_top_tv = 2131362389;

  public static final int invite_tv = 2131362390;

  public static final int is_eea = 2131362392;

  /**
   * The item_ ids do not form a block of only feedback choices. Their values are item_good
   * 2131362396, item_icon 2131362397, item_inappropriate 2131362398, item_incorrect 2131362399,
   * item_more 2131362401, item_typo 2131362403 and item_wrong 2131362404. Mapping them to choices
   * needs an explicit table or switch, which works because no value repeats.
   */
  public static final int item_good = 2131362396;

  public static final int item_icon = 2131362397;

  public static final int item_inappropriate = 2131362398;

  public static final int item_incorrect = 2131362399;

  public static final int item_more = 2131362401;

  public static final int item_typo = 2131362403;

  public static final int item_wrong = 2131362404;

  /**
   * iv (2131362405) is the bare prefix and is lower than every iv_ name, the first of which is
   * iv_add at 2131362407.
   */
  public static final int iv = 2131362405;

  public static final int iv_add = 2131362407;

  public static final int iv_arrow = 2131362408;

  public static final int iv_avatar = 2131362409;

  public static final int iv_back = 2131362410;

  public static final int iv_bg = 2131362411;

  public static final int iv_call = 2131362412;

  public static final int iv_camera = 2131362413;

  public static final int iv_card = 2131362414;

  public static final int iv_challenge = 2131362415;

  public static final int iv_clear = 2131362416;

  public static final int iv_close = 2131362417;

  public static final int iv_close_image = 2131362418;

  public static final int iv_close_quote = 2131362419;

  public static final int iv_cover = 2131362421;

  public static final int iv_create = 2131362423;

  public static final int iv_empty = 2131362425;

  public static final int iv_empty_elf = 2131362426;

  public static final int iv_empty_heart = 2131362427;

  public static final int iv_expand = 2131362428;

  public static final int iv_feedback = 2131362430;

  public static final int iv_finish = 2131362431;

  public static final int iv_flash = 2131362434;

  public static final int iv_gallery = 2131362437;

  public static final int iv_game = 2131362438;

  public static final int iv_heart = 2131362439;

  public static final int iv_history = 2131362440;

  public static final int iv_icon = 2131362442;

  public static final int iv_image = 2131362443;

  public static final int iv_img = 2131362444;

  /**
   * Animation-style ids are all separate numbers: iv_lottie 2131362451, lottie 2131362581,
   * lottie_animation_view 2131362582, lottie_combo 2131362583, lottie_minus 2131362585 and
   * lottie_view 2131362586.
   */
  public static final int iv_lottie = 2131362451;

  public static final int iv_man = 2131362452;

  public static final int iv_mine_avatar = 2131362453;

  public static final int iv_photo = 2131362455;

  public static final int iv_placeholder = 2131362457;

  public static final int iv_pr = 2131362458;

  public static final int iv_pro = 2131362459;

  public static final int iv_question = 2131362461;

  public static final int iv_rank = 2131362462;

  public static final int iv_review_elf = 2131362463;

  public static final int iv_rizz = 2131362464;

  /**
   * iv_share_ins, iv_share_more, iv_share_save, iv_share_snap and iv_share_video run consecutively
   * from 2131362465 to 2131362469. share_iv 2131363129 and ic_share_graphic 2131362346 are
   * different ids.
   */
  public static final int iv_share_ins = 2131362465;

  public static final int iv_share_more = 2131362466;

  public static final int iv_share_save = 2131362467;

  public static final int iv_share_snap = 2131362468;

  public static final int iv_share_video = 2131362469;

  public static final int iv_shot = 2131362470;

  public static final int iv_start = 2131362472;

  public static final int iv_subject_icon = 2131362474;

  public static final int iv_subject_title = 2131362475;

  public static final int iv_super_ai = 2131362476;

  public static final int iv_tip = 2131362478;

  public static final int iv_top = 2131362479;

  public static final int iv_unit_expand = 2131362480;

  public static final int iv_usage = 2131362482;

  public static final int join_discord_task = 2131362485;

  public static final int lav_loading = 2131362489;

  public static final int lav_ribbon = 2131362490;

  public static final int layout_account = 2131362492;

  public static final int layout_banner = 2131362494;

  public static final int layout_create_tips = 2131362503;

  public static final int layout_delete_account = 2131362504;

  public static final int layout_mine = 2131362505;

  public static final int layout_permission = 2131362507;

  public static final int layout_progress = 2131362508;

  /**
   * The six layout_remain_right_ ids run consecutively from 2131362509 to 2131362514, in the
   * alphabetical order of their suffixes. layout_progress sits just below at 2131362508, and
   * layout_version jumps to 2131362522. A loop that counts up from the first id would therefore be
   * right only for exactly these six.
   */
  public static final int layout_remain_right_ap_quest = 2131362509;

  public static final int layout_remain_right_flash_card = 2131362510;

  public static final int layout_remain_right_geometry_mode = 2131362511;

  public static final int layout_remain_right_gpt4 = 2131362512;

  public static final int layout_remain_right_pdf_upload = 2131362513;

  public static final int layout_remain_right_scan_and_ask_ai = 2131362514;

  public static final int layout_version = 2131362522;

  /**
   * lc (2131362523) precedes lc_dot, lc_expire, lc_feature, lc_subject, lc_title and lc_usage.
   * lc_title (2131362529) is a different id from title_lc (2131363296).
   */
  public static final int lc = 2131362523;

  public static final int lc_dot = 2131362524;

  public static final int lc_expire = 2131362525;

  public static final int lc_feature = 2131362526;

  public static final int lc_subject = 2131362528;

  public static final int lc_title = 2131362529;

  public static final int lc_usage = 2131362530;

  public static final int learning_iv = 2131362531;

  public static final int learning_view = 2131362532;

  public static final int level_completed_tv = 2131362537;

  public static final int level_iv = 2131362538;

  public static final int level_progress = 2131362539;

  public static final int level_progress_tv = 2131362540;

  public static final int level_tv = 2131362541;

  public static final int level_up_tv = 2131362542;

  public static final int light_iv = 2131362544;

  public static final int limit_tv = 2131362545;

  public static final int line = 2131362546;

  public static final int line_iv = 2131362549;

  public static final int link_cl = 2131362551;

  public static final int link_iv = 2131362552;

  public static final int link_tv = 2131362553;

  public static final int list_view = 2131362556;

  public static final int ll_bar = 2131362557;

  public static final int ll_container = 2131362558;

  public static final int ll_content = 2131362559;

  public static final int ll_debug = 2131362560;

  public static final int ll_product = 2131362564;

  public static final int ll_progress = 2131362565;

  public static final int ll_share_bottom = 2131362566;

  public static final int ll_text = 2131362568;

  public static final int ll_upgrade = 2131362570;

  public static final int login_cl = 2131362578;

  public static final int login_desc_tv = 2131362579;

  public static final int login_tv = 2131362580;

  public static final int lottie = 2131362581;

  public static final int lottie_animation_view = 2131362582;

  public static final int lottie_combo = 2131362583;

  public static final int lottie_minus = 2131362585;

  public static final int lottie_view = 2131362586;

  public static final int main_content_cl = 2131362588;

  public static final int mask = 2131362590;

  /**
   * math_tutor is 2131362614, and the next constant, meeting_close_iv, is 2131362801, a jump of
   * 187 in the ascending sequence.
   */
  public static final int math_tutor = 2131362614;

  public static final int meeting_close_iv = 2131362801;

  public static final int meeting_group = 2131362802;

  public static final int meeting_user_avatar_iv = 2131362803;

  public static final int meeting_user_list = 2131362804;

  public static final int meeting_user_name_iv = 2131362805;

  public static final int member_tv = 2131362806;

  public static final int menu_arrow_iv = 2131362807;

  public static final int menu_ask_ai = 2131362808;

  public static final int menu_earn = 2131362810;

  public static final int menu_iv = 2131362811;

  public static final int menu_learning_hub = 2131362812;

  public static final int menu_scan_photo = 2131362814;

  public static final int menu_setting = 2131362815;

  public static final int message_iv = 2131362817;

  public static final int mic_cl = 2131362818;

  public static final int mic_iv = 2131362819;

  public static final int mic_voice_lottie = 2131362820;

  public static final int mock_tips_tv = 2131362824;

  public static final int mode_cl = 2131362825;

  public static final int mode_tv = 2131362826;

  public static final int more_usage_tv = 2131362833;

  public static final int multi_bottom_cl = 2131362858;

  public static final int multi_cl = 2131362859;

  public static final int my_bookmarks_tv = 2131362864;

  /**
   * Scroll containers carry six distinct ids: nested_scroll_view 2131362873, ns_scroll 2131362902,
   * nsv_scroll 2131362903, scroll_container 2131363069, scroll_view 2131363070 and sv_scroll
   * 2131363223.
   */
  public static final int nested_scroll_view = 2131362873;

  public static final int new_math_cl = 2131362877;

  public static final int newsletter_share_ig_task = 2131362878;

  public static final int newsletter_subscribe_task = 2131362879;

  public static final int next_level_tv = 2131362880;

  public static final int next_step_tv = 2131362881;

  public static final int next_tv = 2131362882;

  public static final int no_more_dat = 2131362885;

  public static final int no_tv = 2131362886;

  public static final int normal_bottom_cl = 2131362889;

  public static final int normal_cl = 2131362890;

  public static final int normal_group = 2131362891;

  public static final int normal_lc = 2131362892;

  public static final int normal_title_bar = 2131362893;

  public static final int normal_tv = 2131362894;

  public static final int not_going_t = 2131362896;

  public static final int not_now_tv = 2131362897;

  public static final int not_recognize_answer_type = 2131362898;

  public static final int ns_scroll = 2131362902;

  public static final int nsv_scroll = 2131362903;

  public static final int ocr_tab = 2131362904;

  public static final int ok_tv = 2131362910;

  public static final int open_ad_inspect_cl = 2131362913;

  public static final int open_reward_title_tv = 2131362916;

  public static final int other_confirm = 2131362931;

  public static final int other_tv = 2131362932;

  public static final int pack_desc_tv = 2131362937;

  public static final int pack_title_tv = 2131362938;

  public static final int password_et = 2131362945;

  public static final int pb_content = 2131362949;

  public static final int pb_status = 2131362950;

  public static final int play_bg_tv = 2131362956;

  public static final int play_btn = 2131362957;

  public static final int play_clear_tv = 2131362958;

  public static final int play_correct_tv = 2131362959;

  public static final int play_wrong_tv = 2131362960;

  public static final int plugin_task = 2131362961;

  public static final int point_iv = 2131362962;

  public static final int policy_tv = 2131362963;

  public static final int positive_tv = 2131362967;

  public static final int preview_camera = 2131362971;

  public static final int pride_tv = 2131362972;

  public static final int pride_view = 2131362973;

  public static final int privacy_cl = 2131362974;

  public static final int product_iv = 2131362976;

  public static final int product_recycler_view = 2131362977;

  /**
   * progress (2131362978) and progress_bar (2131362979) are adjacent. layout_progress,
   * ll_progress, pb_content, pb_status, progress_tv, tv_progress, exp_progress_bar, level_progress
   * and step_progress_bar are all further separate ids.
   */
  public static final int progress = 2131362978;

  public static final int progress_bar = 2131362979;

  public static final int progress_empty_view = 2131362981;

  public static final int progress_indicator = 2131362983;

  public static final int progress_subject = 2131362984;

  public static final int progress_tv = 2131362985;

  public static final int prompt_iv = 2131362986;

  public static final int prompt_rv = 2131362987;

  public static final int prompt_tv = 2131362988;

  public static final int qr_code_group = 2131362989;

  public static final int qr_code_layout = 2131362990;

  public static final int qrcode_iv = 2131362991;

  public static final int question_history_tv = 2131362992;

  public static final int question_tv = 2131362993;

  public static final int questionnaire_task = 2131362994;

  public static final int quota_cl = 2131362995;

  public static final int recognizing_lottie = 2131363000;

  public static final int recognizing_tv = 2131363001;

  public static final int recognizing_view = 2131363002;

  public static final int recovery_tv = 2131363003;

  public static final int rectangle_3 = 2131363006;

  /**
   * recycler_view 2131363008 and recycler_view_subject 2131363009 are adjacent. The rv_ ids
   * (rv_content, rv_items, rv_school), rvSelectGrade, daily_recycler_view and
   * product_recycler_view are distinct again.
   */
  public static final int recycler_view = 2131363008;

  public static final int recycler_view_subject = 2131363009;

  public static final int refresh_iv = 2131363010;

  public static final int refresh_layout = 2131363011;

  public static final int release_cl = 2131363012;

  public static final int resend_tips_tv = 2131363014;

  public static final int resend_tv = 2131363015;

  public static final int reset_gdpr = 2131363016;

  /**
   * reset_gdpr, reset_inter_ad, reset_superai and reset_voice_tips are four consecutive values,
   * 2131363016 to 2131363019. reset_inter_ad is unrelated in value to inter_ad_cl, which is
   * 2131362378.
   */
  public static final int reset_inter_ad = 2131363017;

  public static final int reset_superai = 2131363018;

  public static final int reset_voice_tips = 2131363019;

  public static final int retry_title = 2131363021;

  public static final int retry_tv = 2131363022;

  public static final int reveal_step_tv = 2131363023;

  public static final int review_next_tv = 2131363026;

  public static final int review_title = 2131363027;

  public static final int review_view = 2131363028;

  public static final int reward_iv = 2131363029;

  public static final int reward_subtitle_tv = 2131363030;

  public static final int reward_title_tv = 2131363031;

  public static final int reward_tv = 2131363032;

  public static final int rule_content_cl = 2131363045;

  public static final int rule_iv = 2131363046;

  public static final int rules_tv = 2131363047;

  /**
   * rvSelectGrade 2131363048 sits just before rv_content 2131363049, the same uppercase-first
   * ordering seen with clGrade and etAge.
   */
  public static final int rvSelectGrade = 2131363048;

  public static final int rv_content = 2131363049;

  public static final int rv_items = 2131363050;

  public static final int rv_school = 2131363051;

  public static final int sale_tv = 2131363053;

  public static final int scan_group = 2131363059;

  public static final int scan_mode_view = 2131363060;

  public static final int scan_qr_code_desc_tv = 2131363061;

  public static final int scholarship_step = 2131363062;

  public static final int scholarship_task = 2131363063;

  public static final int screen = 2131363064;

  public static final int scroll_container = 2131363069;

  public static final int scroll_view = 2131363070;

  public static final int secret_task = 2131363083;

  public static final int select_all_tv = 2131363084;

  public static final int select_border = 2131363085;

  public static final int select_iv = 2131363087;

  public static final int select_question_tv = 2131363088;

  public static final int select_question_type_cl = 2131363089;

  public static final int select_title_bar = 2131363090;

  public static final int select_title_tv = 2131363091;

  public static final int select_tv = 2131363092;

  public static final int send_cl = 2131363095;

  public static final int send_iv = 2131363096;

  public static final int send_lottie = 2131363097;

  public static final int set_gdpr_device_cl = 2131363123;

  public static final int setting = 2131363124;

  public static final int setting_iv = 2131363125;

  public static final int share_cl = 2131363127;

  public static final int share_close_iv = 2131363128;

  public static final int share_iv = 2131363129;

  public static final int share_message_bottom_view = 2131363130;

  public static final int share_message_title_view = 2131363131;

  public static final int share_task = 2131363132;

  public static final int share_task_bubble = 2131363133;

  public static final int share_tv = 2131363134;

  public static final int skip_login_guide_cl = 2131363143;

  public static final int skip_login_guide_switch = 2131363144;

  public static final int snack_bar_parent = 2131363148;

  public static final int speak_border_view = 2131363156;

  public static final int special_group = 2131363158;

  /**
   * refresh_iv 2131363010, refresh_layout 2131363011 and srl_refresh 2131363169 are three separate
   * numbers.
   */
  public static final int srl_refresh = 2131363169;

  public static final int star_iv = 2131363171;

  public static final int start_meeting_iv = 2131363177;

  public static final int start_tv = 2131363178;

  public static final int status_tv = 2131363184;

  public static final int step_elf_iv = 2131363192;

  public static final int step_fragment_container_view = 2131363193;

  public static final int step_gift_iv = 2131363194;

  public static final int step_progress_bar = 2131363195;

  public static final int step_tips_tv = 2131363196;

  public static final int stop_bg_tv = 2131363198;

  public static final int stop_iv = 2131363199;

  /**
   * study_group_task 2131363201 and task_study_group 2131363252 differ only in word order but are
   * separate ids, and tv_group_study 2131363406 is a third. The ids ending in _task (comment_task,
   * instagram_task, share_task, tiktok_task, watch_ad_task and others) are spread across the range
   * rather than grouped.
   */
  public static final int study_group_task = 2131363201;

  public static final int sub_header = 2131363202;

  public static final int sub_plan_view = 2131363203;

  public static final int subject_cl = 2131363204;

  public static final int subject_iv = 2131363205;

  public static final int subject_name_tv = 2131363206;

  public static final int subject_tv = 2131363207;

  public static final int submit_tv = 2131363210;

  public static final int subtitle = 2131363211;

  public static final int subtitle_tv = 2131363212;

  public static final int super_ai_cl = 2131363213;

  public static final int super_ai_tv = 2131363214;

  /**
   * super_ai_cl 2131363213 and super_ai_tv 2131363214 come before superai 2131363215 because the
   * underscore sorts before the letter 'a'. superai_cl 2131363216 and superai_tv 2131363221 are
   * separate from the super_ai_ pair, and tv_superai is 2131363489.
   */
  public static final int superai = 2131363215;

  public static final int superai_cl = 2131363216;

  public static final int superai_iv = 2131363217;

  public static final int superai_line_view = 2131363218;

  public static final int superai_pack = 2131363219;

  public static final int superai_toggle_view = 2131363220;

  public static final int superai_tv = 2131363221;

  public static final int sv_scroll = 2131363223;

  public static final int tab_icon = 2131363227;

  public static final int tab_layout = 2131363228;

  public static final int tab_title = 2131363229;

  public static final int task_count_iv = 2131363244;

  public static final int task_create_group = 2131363245;

  public static final int task_desc_extra_tv = 2131363246;

  public static final int task_desc_tv = 2131363247;

  public static final int task_earn_ordinary_reward_tv = 2131363248;

  public static final int task_invite_friends = 2131363249;

  public static final int task_ll = 2131363250;

  public static final int task_reward_tv = 2131363251;

  public static final int task_study_group = 2131363252;

  public static final int task_tv = 2131363253;

  public static final int terms_cl = 2131363254;

  public static final int test_login_cl = 2131363255;

  public static final int ticker_reward_times_tv = 2131363276;

  public static final int ticket_iv = 2131363277;

  public static final int tiktok_task = 2131363278;

  public static final int tip1_tv = 2131363280;

  public static final int tip2_tv = 2131363281;

  public static final int tip3_tv = 2131363282;

  public static final int tip_cl = 2131363283;

  public static final int tip_title_tv = 2131363284;

  public static final int tips_tv = 2131363285;

  /**
   * Title ids include et_title 2131362238, title 2131363286, title_tv 2131363298, title_view
   * 2131363300, tvTitle 2131363334 and tv_title 2131363508, plus tab_title and tv_item_title. The
   * three text-style spellings title_tv, tvTitle and tv_title are not interchangeable.
   */
  public static final int title = 2131363286;

  public static final int title_about = 2131363288;

  public static final int title_bar = 2131363289;

  public static final int title_bar_normal = 2131363290;

  public static final int title_cl = 2131363291;

  public static final int title_debug = 2131363292;

  public static final int title_div = 2131363293;

  public static final int title_help = 2131363294;

  public static final int title_info = 2131363295;

  public static final int title_lc = 2131363296;

  public static final int title_tv = 2131363298;

  public static final int title_upgrade = 2131363299;

  public static final int title_view = 2131363300;

  public static final int tmp = 2131363301;

  public static final int today_usage_tv = 2131363302;

  public static final int toggle_iv = 2131363304;

  public static final int toolbar = 2131363305;

  public static final int top_banner = 2131363313;

  public static final int top_bar = 2131363314;

  public static final int top_cl = 2131363316;

  public static final int top_line = 2131363317;

  public static final int tutor_view = 2131363331;

  /**
   * tvErrorHint, tvGrade and tvTitle (2131363332 to 2131363334) come before tv_1 (2131363335)
   * under uppercase-before-underscore ordering. tvGrade also differs from tv_grade 2131363403,
   * grade_tv 2131362316 and user_grade 2131363562.
   */
  public static final int tvErrorHint = 2131363332;

  public static final int tvGrade = 2131363333;

  public static final int tvTitle = 2131363334;

  /**
   * tv_1 through tv_6 run from 2131363335 to 2131363340 with no gaps. Digit names sort before
   * every lettered tv_ name, so tv_ap_challenge_countdown follows at 2131363344.
   */
  public static final int tv_1 = 2131363335;

  public static final int tv_2 = 2131363336;

  public static final int tv_3 = 2131363337;

  public static final int tv_4 = 2131363338;

  public static final int tv_5 = 2131363339;

  public static final int tv_6 = 2131363340;

  public static final int tv_ap_challenge_countdown = 2131363344;

  public static final int tv_ask_ai = 2131363345;

  public static final int tv_banner = 2131363346;

  public static final int tv_btn = 2131363348;

  public static final int tv_cancel = 2131363349;

  public static final int tv_cancel_anytime = 2131363350;

  public static final int tv_category = 2131363351;

  public static final int tv_challenge = 2131363352;

  public static final int tv_chance = 2131363353;

  public static final int tv_change = 2131363354;

  public static final int tv_chat_history = 2131363355;

  public static final int tv_check = 2131363356;

  public static final int tv_choose = 2131363357;

  public static final int tv_clear = 2131363358;

  public static final int tv_clear_exp = 2131363359;

  public static final int tv_clear_value = 2131363360;

  public static final int tv_combo = 2131363361;

  public static final int tv_combo_exp = 2131363362;

  public static final int tv_combo_value = 2131363363;

  public static final int tv_confirm = 2131363364;

  public static final int tv_congratulations = 2131363365;

  public static final int tv_content = 2131363366;

  public static final int tv_continue = 2131363367;

  public static final int tv_correct = 2131363369;

  public static final int tv_correct_value = 2131363370;

  public static final int tv_count = 2131363371;

  public static final int tv_create_tip = 2131363372;

  public static final int tv_definition_hint_1 = 2131363373;

  public static final int tv_definition_hint_2 = 2131363374;

  public static final int tv_desc = 2131363376;

  public static final int tv_drop_title = 2131363377;

  public static final int tv_edit_cards = 2131363378;

  public static final int tv_empty_desc = 2131363379;

  public static final int tv_empty_next = 2131363380;

  public static final int tv_end = 2131363381;

  public static final int tv_event = 2131363382;

  public static final int tv_expire_date = 2131363383;

  public static final int tv_finish = 2131363393;

  public static final int tv_free = 2131363395;

  public static final int tv_game_desc = 2131363399;

  public static final int tv_game_title = 2131363400;

  public static final int tv_grade = 2131363403;

  public static final int tv_grade_value = 2131363404;

  public static final int tv_group_name = 2131363405;

  public static final int tv_group_study = 2131363406;

  public static final int tv_heart_usage = 2131363411;

  public static final int tv_hint = 2131363412;

  public static final int tv_invite_message = 2131363417;

  public static final int tv_invite_tips = 2131363418;

  public static final int tv_invite_usage = 2131363419;

  public static final int tv_item_desc = 2131363421;

  public static final int tv_item_title = 2131363424;

  public static final int tv_limit = 2131363425;

  public static final int tv_list_title = 2131363427;

  public static final int tv_login = 2131363428;

  public static final int tv_login_btn = 2131363429;

  public static final int tv_manage_sub = 2131363430;

  public static final int tv_meet_up = 2131363431;

  public static final int tv_mine_name = 2131363432;

  public static final int tv_mine_rank = 2131363433;

  public static final int tv_mine_school = 2131363434;

  public static final int tv_mine_xp = 2131363435;

  public static final int tv_name = 2131363436;

  public static final int tv_newsletter = 2131363437;

  public static final int tv_next = 2131363438;

  public static final int tv_next_unit = 2131363439;

  public static final int tv_number = 2131363440;

  /**
   * tv_one (2131363441), tv_three (2131363493) and tv_two (2131363511) are separate from tv_1 to
   * tv_3. Ordered alphabetically, they put three before two, as with the cl_ and dot_ number
   * words.
   */
  public static final int tv_one = 2131363441;

  public static final int tv_permission_desc = 2131363445;

  public static final int tv_permission_title = 2131363446;

  public static final int tv_plan = 2131363447;

  public static final int tv_play = 2131363448;

  public static final int tv_price = 2131363449;

  public static final int tv_privacy = 2131363452;

  public static final int tv_privacy_terms = 2131363453;

  public static final int tv_progress = 2131363454;

  public static final int tv_question = 2131363455;

  public static final int tv_question_exp = 2131363456;

  public static final int tv_question_value = 2131363457;

  public static final int tv_quiz = 2131363458;

  public static final int tv_quote = 2131363459;

  public static final int tv_rank = 2131363460;

  public static final int tv_rank_down = 2131363461;

  public static final int tv_rank_up = 2131363462;

  public static final int tv_review_ranking = 2131363464;

  public static final int tv_rights = 2131363465;

  public static final int tv_rizz_desc = 2131363466;

  public static final int tv_rizz_title = 2131363467;

  public static final int tv_scholarship_title = 2131363472;

  public static final int tv_school = 2131363473;

  public static final int tv_select_all = 2131363474;

  public static final int tv_send = 2131363476;

  public static final int tv_show_combo = 2131363478;

  public static final int tv_sub = 2131363480;

  public static final int tv_subject = 2131363481;

  public static final int tv_subject_name = 2131363482;

  public static final int tv_subject_title = 2131363483;

  public static final int tv_subject_value = 2131363484;

  public static final int tv_subscribe = 2131363485;

  public static final int tv_subscribe_us = 2131363486;

  public static final int tv_superai = 2131363489;

  public static final int tv_tab = 2131363490;

  public static final int tv_tell_more = 2131363491;

  public static final int tv_term_hint = 2131363492;

  public static final int tv_three = 2131363493;

  public static final int tv_time = 2131363494;

  public static final int tv_time_left = 2131363495;

  public static final int tv_times = 2131363496;

  public static final int tv_tips = 2131363507;

  public static final int tv_title = 2131363508;

  public static final int tv_top = 2131363509;

  public static final int tv_total_exp = 2131363510;

  public static final int tv_two = 2131363511;

  public static final int tv_type = 2131363512;

  public static final int tv_unit = 2131363513;

  public static final int tv_upgrade = 2131363514;

  public static final int tv_upgrade_tip = 2131363515;

  public static final int tv_version = 2131363518;

  /**
   * tv_xp 2131363534 and tv_xp_value 2131363535 are adjacent, and tv_mine_xp 2131363435 is a
   * different id.
   */
  public static final int tv_xp = 2131363534;

  public static final int tv_xp_value = 2131363535;

  public static final int unit_tv = 2131363541;

  public static final int unlimited_iv = 2131363544;

  public static final int unlimited_tv = 2131363545;

  public static final int unlimited_usage_tv = 2131363546;

  public static final int upgrade_cl = 2131363549;

  public static final int upgrade_iv = 2131363550;

  public static final int upgrade_task = 2131363551;

  public static final int upgrade_tv = 2131363552;

  public static final int upload_tv = 2131363553;

  public static final int url_cl = 2131363554;

  public static final int usage_add_iv = 2131363555;

  public static final int usage_capsule = 2131363556;

  public static final int usage_capsule_tip = 2131363557;

  public static final int usage_iv = 2131363558;

  public static final int usage_lc = 2131363559;

  public static final int user_cl = 2131363561;

  public static final int user_grade = 2131363562;

  public static final int user_iv = 2131363563;

  public static final int user_name = 2131363564;

  public static final int user_name_tv = 2131363565;

  public static final int user_speak_off_iv = 2131363566;

  public static final int v_bottom_shadow = 2131363572;

  public static final int v_mask = 2131363577;

  public static final int v_tab_bg = 2131363578;

  public static final int vanish_mode_dash_line = 2131363579;

  public static final int vanish_mode_desc_tv = 2131363580;

  public static final int view_ap_chance = 2131363585;

  public static final int view_ap_combo = 2131363586;

  public static final int view_clear = 2131363588;

  public static final int view_combo = 2131363589;

  public static final int view_count_down = 2131363590;

  public static final int view_finder_view = 2131363591;

  public static final int view_pager = 2131363594;

  public static final int view_plan = 2131363595;

  public static final int view_stop = 2131363596;

  public static final int voice_amplitude_view = 2131363605;

  public static final int voice_circle_view = 2131363606;

  public static final int voice_iv = 2131363607;

  public static final int voice_status_iv = 2131363608;

  public static final int vp_capture = 2131363609;

  public static final int vp_content = 2131363610;

  public static final int vp_tip = 2131363614;

  public static final int watch_ad_cl = 2131363615;

  public static final int watch_ad_task = 2131363616;

  public static final int web_view = 2131363617;

  public static final int widgets_set = 2131363620;

  public static final int wrong_answer_type = 2131363633;

  public static final int wrong_seek_bar = 2131363634;

  /**
   * your_invite_code_tv holds the largest value, 2131363637, and ends the ascending run that began
   * with access_iv. The span from 2131361814 is 1823, and every value stays positive and below
   * Integer.MAX_VALUE, 2147483647. invite_code_tv 2131362383 is a separate id.
   */
  public static final int your_invite_code_tv = 2131363637;

  /**
   * Order by value no longer holds from here on: root_view 2131363039 lies between reward_tv
   * 2131363032 and rule_content_cl 2131363045, well below your_invite_code_tv. Code that assumes
   * the fields are sorted by value in declaration order, such as a binary search over them, must
   * allow for these last six.
   */
  public static final int root_view = 2131363039;

  /**
   * fl_wrap 2131362281 falls in an unused slot between fl_sub_main 2131362278 and flash_iv
   * 2131362282, so it matches no other constant.
   */
  public static final int fl_wrap = 2131362281;

  /**
   * fl_root 2131362276 fills the single free number between fl_input 2131362275 and fl_share
   * 2131362277. It is distinct from root_view above.
   */
  public static final int fl_root = 2131362276;

  /**
   * cl_permission 2131362065 sits between cl_one 2131362064 and cl_photo 2131362066. bt_permission
   * 2131361959, layout_permission 2131362507 and the tv_permission_ ids are separate.
   */
  public static final int cl_permission = 2131362065;

  /**
   * swipe_menu_layout 2131363225 lies between sv_scroll 2131363223 and tab_icon 2131363227, in a
   * number no other field uses.
   */
  public static final int swipe_menu_layout = 2131363225;

  /**
   * concept_tv 2131362104 is one below concept_view 2131362105 yet declared far from it, and the
   * two are distinct ids.
   */
  public static final int concept_tv = 2131362104;

  /**
   * Declaring this empty private constructor means the compiler adds no default public one, so
   * outside code cannot create an instance and all use goes through the static fields.
   */
  private R$id() {
  }
}
