/*
 * Holds int ids for raw resources under the 0x7f12 prefix. Twelve ap_ entries take consecutive
 * values from 0x7f120000 to 0x7f12000b, then ic_sybscribe_loading sits at 0x7f120010. An id of
 * this kind is what Resources.openRawResource takes.
 */
package com.draratec.torralin.common;

public final class R$raw {
  public static final int ap_bgm = 0x7f120000;

  public static final int ap_challenge_bell = 0x7f120001;

  public static final int ap_challenge_combo = 0x7f120002;

  public static final int ap_challenge_correct_answer = 0x7f120003;

  public static final int ap_challenge_countdown = 0x7f120004;

  public static final int ap_challenge_finish_round = 0x7f120005;

  public static final int ap_challenge_game_level_completed = 0x7f120006;

  public static final int ap_challenge_random = 0x7f120007;

  public static final int ap_challenge_wrong_answer = 0x7f120008;

  public static final int ap_correct = 0x7f120009;

  public static final int ap_level_clear = 0x7f12000a;

  public static final int ap_wrong = 0x7f12000b;

  public static final int ic_sybscribe_loading = 0x7f120010;

  private R$raw() {}
}
