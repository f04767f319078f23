/*
 * Holds eleven int constants for font names, numbered without gaps from 2131296256 for baloo to
 * 2131296266 for roboto_bold; none equals a drawable value, the class cannot be instantiated, and
 * callers get the literals inlined at compile time.
 */
package com.draratec.torralin.common;

public final class R$font {
  public static final int baloo = 2131296256;

  public static final int bungee = 2131296257;

  public static final int manrope_bold = 2131296258;

  public static final int manrope_extrabold = 2131296259;

  public static final int manrope_medium = 2131296260;

  public static final int manrope_regular = 2131296261;

  public static final int raleway_bold = 2131296262;

  public static final int raleway_medium = 2131296263;

  public static final int raleway_regular = 2131296264;

  public static final int roboto = 2131296265;

  public static final int roboto_bold = 2131296266;

  private R$font() {
  }
}
