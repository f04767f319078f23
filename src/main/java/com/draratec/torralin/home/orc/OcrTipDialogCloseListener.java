/*
 * Handles a click by closing the OcrTipDialog it was built with, then reading its tipHelper.
 */
package com.draratec.torralin.home.orc;

import android.view.View;

import kotlin.Unit;

public final class OcrTipDialogCloseListener implements View.OnClickListener {
    public final OcrTipDialog dialog;

    public OcrTipDialogCloseListener(OcrTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        OcrTipDialog dialog = this.dialog;
        // Dismissing with state loss allowed means a click after the state is saved still closes
        // the dialog instead of throwing.
        dialog.dismissAllowingStateLoss();
        // Fails fast if the tip helper is missing.
        dialog.tipHelper.getClass();
        Unit unit = Unit.INSTANCE;
    }
}
