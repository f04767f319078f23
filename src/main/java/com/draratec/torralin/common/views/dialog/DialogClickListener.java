package com.draratec.torralin.common.views.dialog;

import android.view.View;

import com.yalantis.ucrop.UCropFragment;

/**
 * One listener serves two targets. Action 0 dismisses a FreeTrialDialog, and any other value calls
 * the uCrop fork's own handler, which R8 merged in here (not in the stand-in: that case does nothing).
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int clickAction;

    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.clickAction = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickAction) {
            case 0:
                ((FreeTrialDialog) this.target).dismiss();
                break;
            default:
                break;
        }
    }
}
