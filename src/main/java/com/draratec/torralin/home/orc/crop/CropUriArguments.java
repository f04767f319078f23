/*
 * Reads the Uri stored under uri from a Bundle, or null when none is stored.
 */
package com.draratec.torralin.home.orc.crop;

import android.net.Uri;
import android.os.Bundle;

public final class CropUriArguments {
   public static Object getUri(Bundle bundle) {
      return bundle.getParcelable("uri", Uri.class);
   }
}
