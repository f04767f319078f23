package com.draratec.torralin.home.ask.main.dialog;

import android.view.View;

import com.draratec.torralin.common.utils.ReviewPrompt;
import com.draratec.torralin.common.views.dialog.BaseDialogFragment;
import com.draratec.torralin.home.account.setting.LogoutDialog;


/**
 * Dismisses a praise or logout dialog. Kind 0 first records that the prompt waits (delayShow), and every
 * other kind just closes.
 */
public final class DismissDialogClickListener implements View.OnClickListener {

    public final BaseDialogFragment target;
    public final int kind;

    public DismissDialogClickListener(BaseDialogFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch(kind) {
            case 0:
                // The flag is stored before the dialog closes, so it is kept even though the
                // dialog goes away.
                ReviewPrompt.INSTANCE.setDelayShow(true);
                ((PraiseDialog) target).dismiss();
                return;
            default:
                ((LogoutDialog) target).dismiss();
        }
    }
}
