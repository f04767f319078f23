/*
 * Runs unrelated deferred tasks through one Runnable. The constructor stores a type code and a
 * target, and run() casts the target to the class that code expects and performs one action on it.
 * A target whose class does not match its code throws ClassCastException when run. Codes 0 to 12
 * each have a case. Any other code, including negative ones, falls to the camera availability
 * forwarding in default.
 */
package app.camera;

import app.compat.ProfileWriteExecutor;

import app.runnables.PendingRequest;

import android.content.Context;

import androidx.activity.i_2;

import com.ironsource.hk;
import com.ironsource.lk;
import com.ironsource.oc;
import com.ironsource.tk;
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader;
import com.vungle.ads.internal.b_2$a;

import cameraimpl.ExpandClickHandler;

import cameracompat.CameraManagerWrapper;

import scheduling.ScheduledAction;

// Runs one of several actions on target, chosen by type.
public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    /**
     * Argument order is target first, then type code, the reverse of the fields' order.
     */
    public DispatchRunnable(Object a, int classId) {
        this.type = classId;
        this.target = a;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                {
                    CaptureOptionsController controller = (CaptureOptionsController) this.target;
                    concurrency.Future2.Completer completer = controller.completer;
                    // Completes the pending future with null once and clears it, so a second run
                    // of the same task finds null and does nothing.
                    if (completer != null) {
                        completer.set(null);
                        controller.completer = null;
                    }
                    return;
                }
            case 1:
                {
                    Context context = (Context) this.target;
                    ProfileWriteExecutor executor = new ProfileWriteExecutor();
                    androidx.profileinstaller.c_2.c_3 callback = androidx.profileinstaller.c_2.a;
                    // Hands the context, a new ProfileWriteExecutor and the callback held in the
                    // static field a to the profile installer call b, with false as the last
                    // argument.
                    androidx.profileinstaller.c_2.b(context, executor, callback, false);
                    return;
                }
            case 2:
                {
                    PendingRequest callback = (PendingRequest) this.target;
                    // A request that has already finished is not started again.
                    if (!callback.finished) {
                        callback.start();
                    }
                    return;
                }
            case 3:
                {
                    ScheduledAction callback = (ScheduledAction) this.target;
                    callback.execute();
                    return;
                }
            case 4:
                {
                    i_2 callback = (i_2) this.target;
                    i_2.r(callback);
                    return;
                }
            case 5:
                {
                    ExpandClickHandler.DeviceCallback callback = (ExpandClickHandler.DeviceCallback) this.target;
                    // The camera is refreshed only while it is OPENED; in any other state the task
                    // does nothing.
                    if (callback.outer.state == ExpandClickHandler.State.OPENED) {
                        callback.outer.refreshCamera();
                    }
                    return;
                }
            case 6:
                {
                    hk callback = (hk) this.target;
                    hk.i(callback);
                    return;
                }
            case 7:
                {
                    lk callback = (lk) this.target;
                    lk.g(callback);
                    return;
                }
            case 8:
                {
                    oc callback = (oc) this.target;
                    oc.K(callback);
                    return;
                }
            case 9:
                {
                    com.vungle.ads.internal.b_2 callback = (com.vungle.ads.internal.b_2) this.target;
                    b_2$a.b(callback);
                    return;
                }
            case 10:
                {
                    com.vungle.ads.internal.presenter.f_2 callback = (com.vungle.ads.internal.presenter.f_2) this.target;
                    com.vungle.ads.internal.presenter.f_2.h(callback);
                    return;
                }
            case 11:
                {
                    tk callback = (tk) this.target;
                    RewardedAdLoader.b(callback);
                    return;
                }
            case 12:
                {
                    ExpandClickHandler.ReopenMonitor.ReopenTask callback = (ExpandClickHandler.ReopenMonitor.ReopenTask) this.target;
                    // The reopen goes ahead only if the camera is still OPENING when this task
                    // runs; otherwise the current state is logged and nothing changes.
                    if (callback.owner.outer.state != ExpandClickHandler.State.OPENING) {
                        callback.owner.outer.log("Camera skip reopen at state: " + callback.owner.outer.state, null);
                    } else {
                        callback.owner.outer.log("Camera onError timeout, reopen it.", null);
                        // The state is set to REOPENING before reopen() is called, so it no longer
                        // reads OPENING while the reopen runs.
                        callback.owner.outer.setState(ExpandClickHandler.State.REOPENING);
                        callback.owner.outer.reopenCallback.reopen();
                    }
                    return;
                }
            default:
                {
                    // Reached for every code not listed above; forwards the access priorities
                    // change to the wrapped callback.
                    CameraManagerWrapper.AvailabilityCallback callback = (CameraManagerWrapper.AvailabilityCallback) this.target;
                    callback.wrapped.onCameraAccessPrioritiesChanged();
                    return;
                }
        }
    }
}
