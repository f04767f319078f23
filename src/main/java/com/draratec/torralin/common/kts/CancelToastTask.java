/*
 * Cancels the toast held in ToastUtils.toastRef if it is still reachable, then clears that shared
 * reference and sets the field to null.
 */
package com.draratec.torralin.common.kts;

import android.widget.Toast;

import java.lang.ref.Reference;

public final class CancelToastTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        Toast toast;
        Reference reference = ToastUtils.toastRef;
        // get() returns null once the referent has been cleared, in which case the cancel is
        // skipped.
        if (reference != null && (toast = (Toast) reference.get()) != null) {
            toast.cancel();
        }
        Reference reference2 = ToastUtils.toastRef;
        if (reference2 != null) {
            reference2.clear();
        }
        // Nulling the field lets later runs skip both steps.
        ToastUtils.toastRef = null;
    }
}
