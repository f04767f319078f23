/*
 * Reads the DialogType stored under extra_page_source from a Bundle, or null when none of that
 * type is stored.
 */
package com.draratec.torralin.reward;

import android.os.Bundle;

import com.draratec.torralin.common.stat.DialogType;

public final class RewardPageSourceArguments {
   public static DialogType getPageSource(Bundle bundle) {
      return bundle.getParcelable("extra_page_source", DialogType.class);
   }
}
