/*
 * One Runnable with four untyped slots that picks its action by kind. Kind 0 loads a local image
 * if the context is still alive. Kind 1 runs a call through the first slot's object and reports
 * success or a RuntimeException to a callback. Any other value forwards a capture failure.
 * ImageLoaderEngine.loadSize posts kind 0 to the main thread once it has measured an image. Each
 * branch casts the slots to fixed types, so callers must fill them in the order that branch
 * expects.
 */
package app.image;

import F.C_2;

import P.m_2;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

public final class CallbackTask implements Runnable {

    /**
     * Selects the branch in run; values other than 0 and 1 take the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public CallbackTask(
        Object first_,
        Object second_,
        Object third_,
        Object fourth_,
        int kind
    ) {
        this.kind = kind;
        first = first_;
        second = second_;
        third = third_;
        fourth = fourth_;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1 -> {
                C_2 task;
                task = (C_2)second;

                @SuppressWarnings("ALL") Map params =
                    (Map)third;

                J0.b_2.a_2 callback;
                callback = (J0.b_2.a_2)fourth;

                m_2 control = (m_2)first;
                try {
                    // Only a RuntimeException reaches callback.b; on success callback.a receives
                    // null.
                    control.a.e(task, params);
                    callback.a(null);
                } catch (RuntimeException e) {
                    callback.b(e);
                }
            }
            // Default is written before case 0, but Java matches by label, so kind 0 still reaches
            // its own case.
            default -> ((z.b_2.b_3)first)
                .a.onCaptureFailed(
                    (CameraCaptureSession)second,
                    (CaptureRequest)third,
                    (CaptureFailure)fourth);
            case 0 -> {
                Context context = (Context)first;
                ThumbnailLoader loader = (ThumbnailLoader)second;
                int[] imageSize = (int[])fourth;
                // Third is the path and fourth the measured size from loadSize. A lifecycle owner
                // loads unless getLifecycle().b() is DESTROYED, a plain Activity loads unless
                // finishing or destroyed, and any other context loads nothing; false sends
                // ThumbnailLoader.load down its local path.
                if (context instanceof LifecycleOwner) {
                    LifecycleOwner owner = ((LifecycleOwner)context);
                    if (owner.getLifecycle().b() != Lifecycle.State.DESTROYED) {
                        loader.load((String)third, imageSize, false);
                    }
                }
                else if (context instanceof Activity) {
                    Activity activity = (Activity)context;
                    if (!activity.isFinishing() &&
                        !activity.isDestroyed()) {
                        loader.load((String)third, imageSize, false);
                    }
                }
            }
        }
    }
}
