/*
 * Holds two menu resource IDs, consecutive at 0x7f0f0000 and 0x7f0f0001.
 */
package com.draratec.torralin.home;

import androidx.annotation.MenuRes;

public final class R$menu {
  @MenuRes
  public static final int menu_bottom = 0x7f0f0000;

  @MenuRes
  public static final int menu_bottom_challenge = 0x7f0f0001;

  private R$menu() {
  }
}
