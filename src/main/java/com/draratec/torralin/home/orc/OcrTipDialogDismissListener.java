/*
 * Closes its OcrTipDialog on click; dismissAllowingStateLoss lets the dismissal go through even
 * after the host's state has been saved, where a plain dismiss would throw.
 */
package com.draratec.torralin.home.orc;

import android.view.View;

public final class OcrTipDialogDismissListener implements View.OnClickListener {
    public final OcrTipDialog dialog;

    public OcrTipDialogDismissListener(OcrTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
