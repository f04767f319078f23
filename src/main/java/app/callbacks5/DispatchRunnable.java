/*
 * Packages a target object and an integer kind into a Runnable whose run() picks one of eight
 * actions. Kinds 0 and 2 through 6 each hand the target to one static method, kind 1 binds a
 * camera preview and an image analysis use case, and any other kind calls clear() on the target.
 * Each branch casts the target to the type its kind expects, so the caller must pair every kind
 * with a matching target.
 */
package app.callbacks5;

import app.bridge.MultiCallback;

import app.ui2.FontResolver;

import F.J_2;
import F.S_2;
import F.k0_2;
import F.t_2;

import android.util.Log;

import androidx.camera.core.impl.c0_2;
import androidx.camera.core.impl.p0_2;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import com.ironsource.ft;
import com.ironsource.ij;
import com.ironsource.lk;
import com.ironsource.o3_2;
import com.vungle.ads.L_2;
import com.vungle.ads.L_2$b;
import com.caldazo.fcard.result.FCardResultInterface;

import io.livekit.android.room.track.video.ViewVisibility;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs one of several actions on the stored target, chosen by {@code kind}. */
public final class DispatchRunnable implements Runnable {

  /** The dispatch kind. */
  public final int kind;

  /** The dispatch target. */
  public final Object target;

  /** Single-thread executor shared by every run of the camera bind branch. */
  private static final ExecutorService ANALYSIS_EXECUTOR = Executors.newSingleThreadExecutor();

  /**
   * The target comes first and the kind second here; a mismatched pair is only detected when run()
   * casts the target.
   */
  public DispatchRunnable(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    Object target = this.target;
    switch (kind) {
      case 0:
        {
          FCardResultInterface.postBtnClick((FCardResultInterface) target);
          break;
        }

      case 1:
        {
          com.king.zxing.b_2 helper = (com.king.zxing.b_2) target;
          try {
            // The preview and the camera selector are both obtained from helper.h with fresh
            // builder objects on every run, so no use case is carried over from an earlier
            // binding.
            k0_2 preview = helper.h.c(new k0_2.a_2());
            t_2 cameraSelector =
                helper.h.a(new t_2.a_2());

            preview.D(helper.e.getSurfaceProvider());
            Y7.b_2 cameraConfig = helper.h;
            J_2.c_2 analysisBuilder = new J_2.c_2();
            p0_2 options = analysisBuilder.a;
            // Both option values are written into the builder's option store before the builder is
            // handed to helper.h, so they apply to the analysis use case that call returns.
            options.M(c0_2.K, 1);
            options.M(c0_2.H, 0);
            J_2 imageAnalysis = cameraConfig.b(analysisBuilder);
            // Every run of this branch reuses one shared single-thread executor for the analysis
            // callback.
            imageAnalysis.E(
                ANALYSIS_EXECUTOR, new MultiCallback(helper, 2));
            // rebind: drop the previous binding before binding the new use cases
            if (helper.g != null) {
              ((ProcessCameraProvider) helper.f.get()).g();
            }
            // Storing the bind result in helper.g is what makes the null check above take effect
            // on every later run of this branch.
            helper.g =
                ((ProcessCameraProvider) helper
                    .f
                    .get())
                    .c(
                        (LifecycleOwner) helper.d,
                        cameraSelector,
                        preview,
                        imageAnalysis);
          } catch (Exception e) {
            // Any failure in this branch is logged and swallowed, so run() returns normally and
            // helper.g keeps whatever it held before.
            Log.e(FontResolver.getCallerTag(), Log.getStackTraceString(e));
          }
          break;
        }

      case 2:
        {
          ft.f((ft) target);
          break;
        }

      case 3:
        {
          lk.f((lk) target);
          break;
        }

      case 4:
        {
          o3_2.e((ij) target);
          break;
        }

      case 5:
        {
          L_2$b.b((L_2) target);
          break;
        }

      case 6:
        {
          ViewVisibility.b((ViewVisibility) target);
          break;
        }

      default:
        {
          ((S_2.g_2) target).clear();
          break;
        }
    }
  }
}
