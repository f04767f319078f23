package com.draratec.torralin.home.ask.main.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.draratec.torralin.home.account.setting.LogoutDialog;
import com.draratec.torralin.home.account.setting.SettingActivity;

import home.actions.FeedbackActionInvoker;

/**
 * Click handler shared by several fragments. Each branch casts target to its own type, so kind
 * must match the fragment passed in, or the click throws ClassCastException. (The image viewer's
 * listener case, OpenImageLib's own code, is left out: nothing constructs it.)
 */
public final class MultiDialogClickListener implements View.OnClickListener {

    public final Fragment target;
    public final int kind;

    public MultiDialogClickListener(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch(kind) {
            case 0:
                PraiseDialog praiseDialog = (PraiseDialog)target;
                FeedbackActionInvoker action = praiseDialog.getPraiseData();
                if (action == null) {
                    action = null;
                }
                // The praise action runs before dismiss, and the dialog is dismissed even when no
                // action is set.
                if (action != null) {
                    action.invoke();
                }
                praiseDialog.dismiss();
                return;
            // Any kind other than 0 is treated as a logout dialog.
            default:
                LogoutDialog logoutDialog = (LogoutDialog)target;
                SettingActivity.LogoutCallback callback = logoutDialog.getOnLogout();
                if (callback == null) {
                    callback = null;
                }

                // The logout callback runs before the dialog closes. Without a callback, the click
                // only dismisses.
                if (callback != null) {
                    callback.invoke();
                }

                logoutDialog.dismiss();

        }
    }
}
