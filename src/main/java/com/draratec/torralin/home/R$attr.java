/*
 * Holds fixed int identifiers for six attributes as compile-time constants, with no behavior.
 */
package com.draratec.torralin.home;

public final class R$attr {

  public static final int backgroundColor = 2130968687;
  public static final int content = 2130968955;
  public static final int feedback_type = 2130969127;
  public static final int foregroundColor = 2130969177;
  public static final int icon = 2130969230;
  public static final int strokeWidth = 2130969882;

  /**
   * The private constructor prevents instances, so the fields are only read statically.
   */
  private R$attr() {}
}
