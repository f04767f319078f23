/*
 * Looks up IncorrectJpegMetadataQuirk once in the given quirk set and keeps the result in quirk
 * for later checks.
 */
package camera.quirks;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.C0_2;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;

public final class IncorrectJpegMetadataHolder {
  public final IncorrectJpegMetadataQuirk quirk;

  public IncorrectJpegMetadataHolder(@NonNull C0_2 quirks) {
    quirk = quirks.b(IncorrectJpegMetadataQuirk.class);
  }
}
