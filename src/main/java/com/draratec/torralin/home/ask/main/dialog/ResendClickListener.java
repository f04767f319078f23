/*
 * On a kind-0 click, hands the dialog's current message to its action listener, if both are
 * present, and then dismisses the dialog; any other kind does nothing.
 */
package com.draratec.torralin.home.ask.main.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.draratec.torralin.home.ask.main.ResendMessageAction;
import com.caldazo.chatview.entity.ChatListMessage;

/**
 * Kind 0 handles the resend dialog (the image viewer's case, OpenImageLib's own code that nothing
 * constructs here, is left out).
 */
public final class ResendClickListener implements View.OnClickListener {

    public final Fragment target;
    public final int kind;

    public ResendClickListener(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch(kind) {
            case 0:
                ResendDialog resendDialog = (ResendDialog)target;
                kotlin.jvm.functions.Function1<ChatListMessage, kotlin.Unit> action = resendDialog.getActionListener();
                if (action == null) {
                    action = null;
                }
                if (action != null) {
                    ChatListMessage data = resendDialog.getMessage();
                    // A null message skips the listener, but the dismiss below still runs.
                    if (data != null) {
                        action.invoke(data);
                    }
                }
                // Runs whether or not the listener was called, so the dialog always closes on a
                // kind-0 click.
                resendDialog.dismiss();
                return;
        }
    }
}
