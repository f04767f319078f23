/*
 * Reads the AiRect stored under textBound from a Bundle, or null when none is stored.
 */
package com.draratec.torralin.home.orc.crop;

import android.os.Bundle;

import com.draratec.torralin.ai.AiRect;

public final class CropTextBoundArguments {
   public static Object getTextBound(Bundle bundle) {
      return bundle.getParcelable("textBound", AiRect.class);
   }
}
