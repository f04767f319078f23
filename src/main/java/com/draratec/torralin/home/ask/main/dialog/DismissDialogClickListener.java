package com.draratec.torralin.home.ask.main.dialog;

import android.view.View;

import com.draratec.torralin.common.utils.ReviewPrompt;
import com.draratec.torralin.common.views.dialog.BaseDialogFragment;
import com.draratec.torralin.home.account.setting.LogoutDialog;

import kotlin.reflect.KProperty;

/**
 * Dismisses a praise or logout dialog. Kind 0 first records that praise was handled, and every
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
                ReviewPrompt reviewPrompt = ReviewPrompt.INSTANCE;
                KProperty<?> property = ReviewPrompt.delegatedProperties[4];
                Boolean value = Boolean.TRUE;
                // The flag is stored before the dialog closes, so it is kept even though the
                // dialog goes away.
                ReviewPrompt.praiseHandledDelegate.setValue(reviewPrompt, property, value);
                ((PraiseDialog) target).dismiss();
                return;
            default:
                ((LogoutDialog) target).dismiss();
        }
    }
}
