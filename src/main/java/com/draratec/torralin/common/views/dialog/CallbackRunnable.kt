/*
 * Wraps one of two deferred actions in a single Runnable. The constructor that is called sets
 * kind, and run() later casts target and payload back to the types that constructor stored. A
 * wrong kind would therefore fail with a ClassCastException when the runnable runs, not when it is
 * built.
 */
package com.draratec.torralin.common.views.dialog

import android.hardware.camera2.CameraDevice
import camera.CameraCallbacks
import kotlin.jvm.internal.Ref

// Kind 0 applies a new selection to the adapter, kind 1 forwards a camera error to its listener.
public class CallbackRunnable : Runnable {
    public final val kind: Int
    public final val target: Any
    /**
     * Holds the row index for kind 0 and the camera failure code for kind 1. It is the Int handed
     * straight to whichever path runs.
     */
    public final val value: Int
    public final val payload: Any

    public constructor(adapter: BottomOptionAdapter, index: Int, selected: Ref.IntRef) {
        this.kind = 0
        this.target = adapter
        this.value = index
        this.payload = selected
    }

    public constructor(callback: CameraCallbacks.ErrorCallback, device: CameraDevice, failureCode: Int) {
        this.kind = 1
        this.target = callback
        this.value = failureCode
        this.payload = device
    }

    public override fun run() {
        when (this.kind) {
            0 -> {
                val adapter: BottomOptionAdapter = this.target as BottomOptionAdapter
                adapter.selectedPosition = this.value
                // Rebinds every row rather than only the new one, so the row that was selected
                // before also loses its highlight. The index is then written into the shared
                // IntRef so the code that created it sees the same selection.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount())
                (this.payload as Ref.IntRef).element = this.value
            }

            else -> (this.target as CameraCallbacks.ErrorCallback).listener.onError(this.payload as CameraDevice, this.value)
        }
    }
}
