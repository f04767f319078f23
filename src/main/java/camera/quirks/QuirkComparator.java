/*
 * Comparator whose behaviour is picked by kind. Kind 0 orders entries by a class read from each
 * entry. Any other kind compares two objects by the values that each selector in the target array
 * returns, stopping at the first selector that gives a nonzero result.
 */
package camera.quirks;

import F.k0_2;

import android.media.MediaCodec;

import androidx.camera.core.impl.I0;

import java.util.Comparator;

import k9.l_2;

public final class QuirkComparator implements Comparator {

  /** The dispatch kind. */
  public final int kind;

  /** The dispatch target. */
  public final Object target;

  public QuirkComparator(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  /** {@inheritDoc} */
  @Override
  public final int compare(Object obj1, Object obj2) {
    Object target = this.target;
    switch (kind) {
      case 0:
        {
          I0.f_2 settings1 = (I0.f_2) obj1;
          I0.f_2 settings2 = (I0.f_2) obj2;
          // ordering: k0_2 first, MediaCodec last, everything else in between
          int res1 = 0;
          Class rs1 = settings1.f().j;
          if (rs1 == MediaCodec.class) res1 = 2;
          else if (rs1 != k0_2.class) res1 = 1;
          Class rs2 = settings2.f().j;
          // Worked example: MediaCodec against k0_2 gives 2 - 0 = 2, so the MediaCodec entry sorts
          // after it, while two classes from the middle group give 1 - 1 = 0.
          if (rs2 == MediaCodec.class) res1 -= 2;
          else if (rs2 != k0_2.class) res1 -= 1;
          return res1;
        }

      default:
        {
          l_2[] selectors = (l_2[]) target;
          int result = 0;
          for (l_2 selector : selectors) {
            Comparable value1 = (Comparable) selector.invoke(obj1);
            Comparable value2 = (Comparable) selector.invoke(obj2);
            result = androidx.compose.ui.layout.l_2.e(value1, value2);
            if (result != 0) {
              break;
            }
          }
          return result;
        }
    }
  }
}
