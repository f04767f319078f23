/*
 * Holds the single XML resource ID, filepaths, as a compile-time constant.
 */
package com.draratec.torralin.home;

import androidx.annotation.XmlRes;

public final class R$xml {
  @XmlRes
  public static final int filepaths = 0x7f160002;

  private R$xml() {
  }
}
