/*
 * Holds the id of one string resource, 0x7f130215, under the 0x7f13 prefix.
 */
package com.draratec.torralin.common;

public final class R$string {
  public static final int gpt_app_name = 0x7f130215;

  private R$string() {}
}
