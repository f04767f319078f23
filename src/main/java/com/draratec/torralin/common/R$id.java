/*
 * Holds named int constants that act as Android view resource ids, each a compile-time constant
 * with no logic around it. Every value here starts with 0x7f0a. In the Android resource id layout
 * the top byte picks the package, the next byte the resource type and the low 16 bits the entry,
 * so 0x7f0a0056 is entry 0x0056 of the one type shared by this class. Because the fields are
 * static final ints with constant initializers, javac copies their values into every class that
 * reads them, so a changed value reaches other classes only once they are recompiled.
 */
package com.draratec.torralin.common;

/**
 * A view id from here and a layout id from R$layout are both plain ints, so the compiler accepts
 * one where the other is meant. Only the 0x7f0a prefix shows which kind a number is, which makes
 * name, not value, the safe way to refer to an entry.
 */
public final class R$id {
  /**
   * The first value, 0x7f0a0056, is followed by arrow_iv at 0x7f0a0073, so the values have gaps.
   * No id should be derived from another by adding an offset, and the ids should not be treated as
   * filling a range.
   */
  public static final int add_lottie = 0x7f0a0056;

  public static final int arrow_iv = 0x7f0a0073;

  public static final int auto = 0x7f0a007a;

  public static final int back_iv = 0x7f0a0083;

  /**
   * Source order does not follow value order. Here barrier, at 0x7f0a0085, comes before
   * bar_layout, at 0x7f0a0084. Likewise button, at 0x7f0a00c3, precedes the btn_ entries from
   * 0x7f0a00a9 to 0x7f0a00c0, and lav_loading, at 0x7f0a02b9, sits after the layout_ entries that
   * reach 0x7f0a02d9. Nothing should depend on where a field appears in this file.
   */
  public static final int barrier = 0x7f0a0085;

  public static final int bar_layout = 0x7f0a0084;

  public static final int bottom = 0x7f0a008f;

  public static final int button = 0x7f0a00c3;

  public static final int btn_cancel = 0x7f0a00a9;

  public static final int btn_close = 0x7f0a00ac;

  public static final int btn_confirm = 0x7f0a00ad;

  public static final int btn_done = 0x7f0a00b0;

  public static final int btn_hub = 0x7f0a00b3;

  public static final int btn_intive = 0x7f0a00b4;

  public static final int btn_more = 0x7f0a00b7;

  public static final int btn_submit = 0x7f0a00bd;

  public static final int btn_subscription = 0x7f0a00be;

  public static final int btn_upgrade = 0x7f0a00bf;

  public static final int btn_upgraded = 0x7f0a00c0;

  public static final int cancel_tv = 0x7f0a00cf;

  public static final int center = 0x7f0a00da;

  public static final int cl_right = 0x7f0a0117;

  public static final int cl_split = 0x7f0a011c;

  public static final int cl_vp_item = 0x7f0a0121;

  public static final int classic = 0x7f0a0123;

  public static final int close_iv = 0x7f0a012b;

  public static final int common_tab_layout = 0x7f0a0132;

  public static final int confirm_tv = 0x7f0a013b;

  /**
   * This content id is separate from the platform's android.R.id.content, whose value lies outside
   * the 0x7f range. A lookup with one finds only views tagged with that same number, never views
   * tagged with the other.
   */
  public static final int content = 0x7f0a013f;

  public static final int copy = 0x7f0a014a;

  public static final int et_input = 0x7f0a01bc;

  public static final int fixed = 0x7f0a01df;

  public static final int fl_feature = 0x7f0a01e1;

  public static final int fl_free = 0x7f0a01e2;

  public static final int fl_root = 0x7f0a01e4;

  public static final int fl_vip = 0x7f0a01e8;

  public static final int friend_tv = 0x7f0a01f4;

  public static final int gp_copy = 0x7f0a0208;

  public static final int gp_push_tip = 0x7f0a0209;

  public static final int grid = 0x7f0a020f;

  public static final int heart_cl = 0x7f0a0219;

  public static final int hour_tv = 0x7f0a0228;

  public static final int icon_iv = 0x7f0a022e;

  public static final int image = 0x7f0a0233;

  public static final int item_iv_right = 0x7f0a0260;

  public static final int iv_add = 0x7f0a0267;

  public static final int iv_avatar = 0x7f0a0269;

  public static final int iv_back = 0x7f0a026a;

  public static final int iv_close = 0x7f0a0271;

  public static final int iv_copy = 0x7f0a0274;

  public static final int iv_feature_bound = 0x7f0a027d;

  public static final int iv_finish = 0x7f0a027f;

  public static final int iv_finish_job = 0x7f0a0280;

  public static final int iv_finish_tip = 0x7f0a0281;

  public static final int iv_free = 0x7f0a0283;

  public static final int iv_free_bound = 0x7f0a0284;

  public static final int iv_heart = 0x7f0a0287;

  public static final int iv_hub_card = 0x7f0a0289;

  public static final int iv_icon = 0x7f0a028a;

  public static final int iv_image = 0x7f0a028b;

  /**
   * The four indicator ids currently hold consecutive values, 0x7f0a028d to 0x7f0a0290, but
   * nothing in the class promises that. Code that picks an indicator by page number should map
   * each number to its named field instead of adding the page index to iv_indicator_page1.
   */
  public static final int iv_indicator_page1 = 0x7f0a028d;

  public static final int iv_indicator_page2 = 0x7f0a028e;

  public static final int iv_indicator_page3 = 0x7f0a028f;

  public static final int iv_indicator_page4 = 0x7f0a0290;

  public static final int iv_item_icon = 0x7f0a0291;

  public static final int iv_item_icon2 = 0x7f0a0292;

  public static final int iv_name = 0x7f0a0296;

  public static final int iv_physical = 0x7f0a0298;

  public static final int iv_progress = 0x7f0a029c;

  public static final int iv_step = 0x7f0a02a9;

  public static final int iv_tag_good_deal = 0x7f0a02ad;

  public static final int iv_top = 0x7f0a02af;

  public static final int iv_unlimited = 0x7f0a02b1;

  public static final int iv_vip = 0x7f0a02b3;

  public static final int iv_vip_bound = 0x7f0a02b4;

  public static final int layout_compare_table_flashcard = 0x7f0a02bf;

  public static final int layout_compare_table_geometry = 0x7f0a02c0;

  public static final int layout_compare_table_row_ask_ai = 0x7f0a02c1;

  public static final int layout_compare_table_row_gpt4 = 0x7f0a02c2;

  public static final int layout_compare_table_row_no_ad = 0x7f0a02c3;

  public static final int layout_compare_table_row_pdf_upload = 0x7f0a02c4;

  public static final int layout_compare_table_row_scan_question = 0x7f0a02c5;

  public static final int layout_compare_table_row_title = 0x7f0a02c6;

  public static final int layout_pc_premium_features = 0x7f0a02ca;

  public static final int layout_tip_exclusive_features = 0x7f0a02d5;

  public static final int layout_tip_extra_scan_question = 0x7f0a02d6;

  public static final int layout_tip_no_ad = 0x7f0a02d7;

  public static final int layout_tip_pc_features = 0x7f0a02d8;

  public static final int layout_tip_unlimited = 0x7f0a02d9;

  public static final int lav_loading = 0x7f0a02b9;

  public static final int lc = 0x7f0a02db;

  public static final int lc_header = 0x7f0a02df;

  public static final int left = 0x7f0a02e5;

  public static final int line = 0x7f0a02f2;

  public static final int ll_desc = 0x7f0a0301;

  public static final int ll_indicator = 0x7f0a0302;

  public static final int ll_item_input = 0x7f0a0303;

  public static final int ll_sub = 0x7f0a0307;

  public static final int ll_tip = 0x7f0a0309;

  /**
   * match_parent and wrap_content are ordinary view ids, 0x7f0a0321 and 0x7f0a072a. They are not
   * the ViewGroup.LayoutParams size constants MATCH_PARENT and WRAP_CONTENT, which are -1 and -2,
   * so they must never be passed as a width or height.
   */
  public static final int match_parent = 0x7f0a0321;

  public static final int meeting_user_avatar_iv = 0x7f0a03f3;

  public static final int meeting_user_name_iv = 0x7f0a03f5;

  public static final int min_tv = 0x7f0a0406;

  public static final int none = 0x7f0a0447;

  public static final int off_tv = 0x7f0a045a;

  public static final int popular = 0x7f0a0495;

  public static final int quote = 0x7f0a04b4;

  public static final int right = 0x7f0a04d9;

  public static final int rv_items = 0x7f0a04ea;

  public static final int rv_subscription = 0x7f0a04ec;

  public static final int scrollable = 0x7f0a04ff;

  public static final int second_tv = 0x7f0a050a;

  public static final int select_border = 0x7f0a050d;

  public static final int share = 0x7f0a0536;

  public static final int share_iv = 0x7f0a0539;

  public static final int speak_border_view = 0x7f0a0554;

  /**
   * step_1 to step_7 run from 0x7f0a0571 to 0x7f0a0577 without a gap. As with the indicator ids,
   * that adjacency is only how the values fall today, so indexing by step number belongs in an
   * array of the seven named fields.
   */
  public static final int step_1 = 0x7f0a0571;

  public static final int step_2 = 0x7f0a0572;

  public static final int step_3 = 0x7f0a0573;

  public static final int step_4 = 0x7f0a0574;

  public static final int step_5 = 0x7f0a0575;

  public static final int step_6 = 0x7f0a0576;

  public static final int step_7 = 0x7f0a0577;

  public static final int tab_title = 0x7f0a059d;

  public static final int ticker_reward_times_tv = 0x7f0a05cc;

  public static final int title = 0x7f0a05d6;

  public static final int title_cl = 0x7f0a05db;

  public static final int title_div = 0x7f0a05dd;

  public static final int title_tv = 0x7f0a05e2;

  public static final int tmp = 0x7f0a05e5;

  public static final int toolbar = 0x7f0a05e9;

  public static final int top = 0x7f0a05ea;

  public static final int tv_ad_free = 0x7f0a060d;

  public static final int tv_ad_vip = 0x7f0a060e;

  public static final int tv_banner_title = 0x7f0a0613;

  public static final int tv_content = 0x7f0a0626;

  public static final int tv_drop_title = 0x7f0a0631;

  public static final int tv_fc_free = 0x7f0a0638;

  public static final int tv_feature = 0x7f0a0639;

  public static final int tv_feature_ad = 0x7f0a063a;

  public static final int tv_feature_ask = 0x7f0a063b;

  public static final int tv_feature_fc = 0x7f0a063c;

  public static final int tv_feature_geometry = 0x7f0a063d;

  public static final int tv_feature_gpt = 0x7f0a063e;

  public static final int tv_feature_pdf = 0x7f0a063f;

  public static final int tv_feature_scan = 0x7f0a0640;

  public static final int tv_first_month_tip = 0x7f0a0642;

  public static final int tv_free = 0x7f0a0643;

  public static final int tv_free_ask = 0x7f0a0644;

  public static final int tv_free_geometry = 0x7f0a0645;

  public static final int tv_free_scan = 0x7f0a0646;

  public static final int tv_get = 0x7f0a0649;

  public static final int tv_gpt_free = 0x7f0a064a;

  public static final int tv_grade = 0x7f0a064b;

  public static final int tv_head_feature = 0x7f0a064f;

  public static final int tv_head_free = 0x7f0a0650;

  public static final int tv_head_vip = 0x7f0a0651;

  public static final int tv_head_vip_value = 0x7f0a0652;

  public static final int tv_heart_usage = 0x7f0a0653;

  public static final int tv_hub_desc = 0x7f0a0655;

  public static final int tv_hub_title = 0x7f0a0656;

  public static final int tv_input_count = 0x7f0a0657;

  public static final int tv_input_tip = 0x7f0a0658;

  public static final int tv_invite_message = 0x7f0a0659;

  public static final int tv_invite_usage = 0x7f0a065b;

  public static final int tv_item = 0x7f0a065c;

  public static final int tv_item_desc = 0x7f0a065d;

  public static final int tv_item_input = 0x7f0a065e;

  public static final int tv_item_input_mask = 0x7f0a065f;

  public static final int tv_item_title = 0x7f0a0660;

  public static final int tv_limit_tip = 0x7f0a0662;

  public static final int tv_pdf_free = 0x7f0a0672;

  public static final int tv_per_desc = 0x7f0a0673;

  public static final int tv_percent_sale = 0x7f0a0674;

  public static final int tv_price_all = 0x7f0a067a;

  public static final int tv_price_period = 0x7f0a067b;

  public static final int tv_renew = 0x7f0a0687;

  public static final int tv_sale = 0x7f0a068c;

  public static final int tv_sale_price = 0x7f0a068d;

  public static final int tv_scholarship_arrow = 0x7f0a068e;

  public static final int tv_scholarship_desc = 0x7f0a068f;

  public static final int tv_select_item = 0x7f0a0693;

  public static final int tv_service = 0x7f0a0695;

  public static final int tv_subscription = 0x7f0a069f;

  public static final int tv_subscription_title = 0x7f0a06a0;

  public static final int tv_tip = 0x7f0a06a9;

  /**
   * The tip ids fill 0x7f0a06aa to 0x7f0a06b2 in three runs of three: the desc ids first, then the
   * img ids, then the title ids. tv_tip_img_1 equals tv_tip_desc_1 plus 3 only because the values
   * happen to fall this way, so each should still be referenced by its own name.
   */
  public static final int tv_tip_desc_1 = 0x7f0a06aa;

  public static final int tv_tip_desc_2 = 0x7f0a06ab;

  public static final int tv_tip_desc_3 = 0x7f0a06ac;

  public static final int tv_tip_img_1 = 0x7f0a06ad;

  public static final int tv_tip_img_2 = 0x7f0a06ae;

  public static final int tv_tip_img_3 = 0x7f0a06af;

  public static final int tv_tip_title_1 = 0x7f0a06b0;

  public static final int tv_tip_title_2 = 0x7f0a06b1;

  public static final int tv_tip_title_3 = 0x7f0a06b2;

  public static final int tv_title = 0x7f0a06b4;

  public static final int tv_unit = 0x7f0a06b9;

  public static final int tv_upgrade_tip = 0x7f0a06bb;

  public static final int tv_usage = 0x7f0a06bc;

  public static final int tv_usage_new = 0x7f0a06bd;

  public static final int tv_vip = 0x7f0a06bf;

  public static final int tv_vip_ad_value = 0x7f0a06c0;

  /**
   * tv_vip_ask, tv_vip_fc, tv_vip_geometry, tv_vip_gpt, tv_vip_pdf and tv_vip_scan each sit one
   * below their _value partner, for example 0x7f0a06c1 and 0x7f0a06c2. The two ids of a pair name
   * separate views and must be looked up separately.
   */
  public static final int tv_vip_ask = 0x7f0a06c1;

  public static final int tv_vip_ask_value = 0x7f0a06c2;

  public static final int tv_vip_count = 0x7f0a06c3;

  public static final int tv_vip_fc = 0x7f0a06c4;

  public static final int tv_vip_fc_value = 0x7f0a06c5;

  public static final int tv_vip_geometry = 0x7f0a06c6;

  public static final int tv_vip_geometry_value = 0x7f0a06c7;

  public static final int tv_vip_gpt = 0x7f0a06c8;

  public static final int tv_vip_gpt_value = 0x7f0a06c9;

  public static final int tv_vip_pdf = 0x7f0a06ca;

  public static final int tv_vip_pdf_value = 0x7f0a06cb;

  public static final int tv_vip_scan = 0x7f0a06cc;

  public static final int tv_vip_scan_value = 0x7f0a06cd;

  public static final int unlimited = 0x7f0a06d7;

  public static final int unlimited_tv = 0x7f0a06d9;

  public static final int unlimited_usage_tv = 0x7f0a06da;

  public static final int up_to_tv = 0x7f0a06dc;

  public static final int upgrade_iv = 0x7f0a06de;

  public static final int usage_capsule = 0x7f0a06e4;

  public static final int usage_capsule_tip = 0x7f0a06e5;

  public static final int v_copy_divider = 0x7f0a06f5;

  public static final int v_dot = 0x7f0a06f6;

  public static final int v_fade = 0x7f0a06f7;

  public static final int v_line = 0x7f0a06f8;

  public static final int v_mask = 0x7f0a06f9;

  public static final int view_border = 0x7f0a0703;

  public static final int vp_header = 0x7f0a071b;

  public static final int vp_right = 0x7f0a071d;

  public static final int wrap_content = 0x7f0a072a;

  /**
   * The private constructor, together with the final class, means no instance or subclass can
   * exist, so the fields are read only as statics.
   */
  private R$id() {}
}
