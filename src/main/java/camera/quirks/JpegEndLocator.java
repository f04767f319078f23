/*
 * Returns the offset just past a JPEG's end marker by walking segment headers up to the start of
 * scan and then searching for the first end marker. When the quirk does not apply, or no end
 * marker is found, it returns the full array length.
 */
package camera.quirks;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;

import java.util.Locale;

public final class JpegEndLocator {
  public final LargeJpegImageQuirk quirk = M.b_2.a.b(LargeJpegImageQuirk.class);

  public final int findJpegEndOffset(@NonNull byte[] data) {
    int markerIndex;
    int length;

    // The scan runs only when the quirk is present and at least one holds: the device matches by
    // brand and model, the quirk's b() check passes, or the array exceeds 10,000,000 bytes.
    if (quirk == null
        || !("Samsung".equalsIgnoreCase(Build.BRAND)
                && LargeJpegImageQuirk.a.contains(Build.MODEL.toUpperCase(Locale.US))
            || LargeJpegImageQuirk.b()
            || data.length > 10_000_000)) {
      return data.length;
    }

    length = -1;
    // 从第2个字节开始遍历标记
    markerIndex = 2;
    while (markerIndex + 4 <= data.length
        && data[markerIndex] == (byte) 0xFF) {
      // 段长度由随后两个字节按大端16位表示
      int segmentLength = ((data[markerIndex + 2] & 0xFF) << 8) | (data[markerIndex + 3] & 0xFF);
      if (data[markerIndex + 1] == (byte) 0xDA) { // 0xFFDA为SOS (Start of Scan)
        // 其后第一个FFD9 (EOI)即为图片结束
        for (int i = markerIndex + 2; i + 2 <= data.length; i++) {
          if (data[i] == (byte) 0xFF && data[i + 1] == (byte) 0xD9) { // 找到EOI
            length = i + 2;
            break;
          }
        }
        break;
      } else {
        markerIndex += segmentLength + 2;
      }
    }

    return length == -1 ? data.length : length;
  }
}
