/*
 * Click listener that dismisses the LongTapMessageDialog it was built with, whichever view was
 * clicked.
 */
package com.draratec.torralin.common.views.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final LongTapMessageDialog dialog;

    public DismissClickListener(LongTapMessageDialog longTapMessageDialog) {
        this.dialog = longTapMessageDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
