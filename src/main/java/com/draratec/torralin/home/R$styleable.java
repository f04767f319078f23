/*
 * Pairs two attribute-ID arrays with index constants. Each index is that attribute's position in
 * its array, the slot read from a TypedArray returned by obtainStyledAttributes.
 */
package com.draratec.torralin.home;

import androidx.annotation.NonNull;

public final class R$styleable {
  public static final int ApQuizItemView_content = 0;

  public static final int ApQuizItemView_feedback_type = 1;

  public static final int ApQuizItemView_icon = 2;

  public static final int CircularProgressBar_backgroundColor = 0;

  public static final int CircularProgressBar_foregroundColor = 1;

  public static final int CircularProgressBar_strokeWidth = 2;

  @NonNull
  public static final int[] ApQuizItemView = {
    0x7f04017b, 0x7f040227, 0x7f04028e
  };

  /**
   * For example, CircularProgressBar_strokeWidth is 2, so it selects 0x7f04051a here; reordering
   * this array would break the indexes.
   */
  @NonNull
  public static final int[] CircularProgressBar = {
    0x7f04006f, 0x7f040259, 0x7f04051a
  };

  private R$styleable() {
  }
}
