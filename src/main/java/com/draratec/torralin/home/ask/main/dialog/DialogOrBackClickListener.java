/*
 * Routes a click by kind: kind 0 dismisses a ResendDialog, kinds 1 and 3 fire the back-press
 * dispatcher of ApTestActivity or SecurityAccountActivity, and any other kind does the same for
 * ApChallengeClearActivity.
 */
package com.draratec.torralin.home.ask.main.dialog;

import android.view.View;

import com.draratec.torralin.home.account.security.SecurityAccountActivity;
import com.draratec.torralin.home.hub.ap.challenge.clear.ApChallengeClearActivity;
import com.draratec.torralin.home.hub.ap.list.ApTestActivity;

public final class DialogOrBackClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public DialogOrBackClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Each branch casts target to its own type, so a kind paired with the wrong object throws
        // ClassCastException on click.
        switch(kind) {
            case 0:
                ((ResendDialog)target).dismiss();
                return;
            case 1:
                ((ApTestActivity)target).getOnBackPressedDispatcher().onBackPressed();
                return ;
            // Kind 2 was uCrop's own click handler (merged in by R8); nothing here constructs it.
            case 3:
                int vc = SecurityAccountActivity.DEFAULT_VALUE;
                ((SecurityAccountActivity)target).getOnBackPressedDispatcher().onBackPressed();
                return;
            // Kind 2 also lands here.
            default:
                ((ApChallengeClearActivity)target).getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
