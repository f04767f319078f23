/*
 * Click handler for a DeleteDialog's confirm action: it passes the dialog to its onConfirm
 * callback, if one is set, and then dismisses it.
 */
package com.draratec.torralin.home.ask.history;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteDialogClickListener implements View.OnClickListener {
    public final DeleteDialog dialog;

    public DeleteDialogClickListener(DeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DeleteDialog dialog = this.dialog;
        Function1<DeleteDialog, Unit> onConfirm = dialog.getOnConfirm();
        // With no callback set, the click only closes the dialog.
        if (onConfirm != null) {
            onConfirm.invoke(dialog);
        }
        // Dismissal comes after the callback, so the callback still sees the dialog open.
        dialog.dismiss();
    }
}
