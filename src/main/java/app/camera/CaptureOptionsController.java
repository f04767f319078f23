/*
 * Keeps a builder of capture request options under a lock, along with the camera and executor used
 * to apply them and a completer that is finished by another task. applyOptions copies every stored
 * option into a caller's builder.
 */
package app.camera;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.S_2;
import androidx.camera.core.impl.u0;

import cameraimpl.CameraControls;

public final class CaptureOptionsController {

    public concurrency.Future2.Completer<Void> completer;
    public boolean active = false;
    public boolean paused = false;
    public final Object lock = new Object();
    public camera2config.CaptureConfig.Builder optionsBuilder = new camera2config.CaptureConfig.Builder();
    public final CameraControls camera;
    public final executors.CameraExecutor executor;

    public CaptureOptionsController(@NonNull CameraControls camera, @NonNull executors.CameraExecutor executor) {
        this.camera = camera;
        this.executor = executor;
    }

    public final void applyOptions(@NonNull camera2config.CaptureConfig.Builder builder) {
        synchronized (this.lock) {
            u0 bundle = this.optionsBuilder.options;
            S_2.b_2 priority = S_2.b_2.ALWAYS_OVERRIDE;
            for (S_2.a_2 option : bundle.h()) {
                // ALWAYS_OVERRIDE makes each stored option replace any value the target builder
                // already holds for that option.
                builder.options.L(option, priority, bundle.a(option));
            }
        }
    }
}
