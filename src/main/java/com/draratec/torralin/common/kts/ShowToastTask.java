/*
 * Replaces any current toast. It queues a CancelToastTask on the main thread, then, unless the app
 * is flagged as in the background, shows a new toast. A weak reference to that toast is stored in
 * ToastUtils.toastRef for the next cancel.
 */
package com.draratec.torralin.common.kts;

import utils.ActivityHooks;
import util.AppProvider;

import android.widget.Toast;

import java.lang.ref.WeakReference;

public final class ShowToastTask implements Runnable {
    public final int $duration;
    public final CharSequence $message;

    public ShowToastTask(CharSequence charSequence, int duration) {
        this.$message = charSequence;
        this.$duration = duration;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ToastUtils.runOnMainThread(new CancelToastTask());
        if (!ActivityHooks.state.isBackground) {
            Toast toastMakeText = Toast.makeText(AppProvider.getContext(), this.$message, this.$duration);
            toastMakeText.show();
            // A weak reference lets the toast be collected, and CancelToastTask handles a cleared
            // reference.
            ToastUtils.toastRef = new WeakReference(toastMakeText);
        }
    }
}
