/*
 * Holds fixed int identifiers for six colors as compile-time constants, including plain and
 * pressed variants for two active states.
 */
package com.draratec.torralin.home;

public final class R$color {

  public static final int color_tab_selector = 2131099784;
  public static final int color_text_task_tv = 2131099785;
  public static final int main_button_active = 2131100299;
  public static final int main_button_active_press = 2131100300;
  public static final int main_cancel_active = 2131100301;
  public static final int main_cancel_active_press = 2131100302;

  /**
   * The private constructor prevents creating instances of this holder.
   */
  private R$color() {}
}
