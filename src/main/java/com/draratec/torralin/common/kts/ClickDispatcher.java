/*
 * Click listener that picks its action by kind. Kind 0 forwards the click to a WeightTextView
 * target, and any other kind sends a back press through the activity that hosts an
 * ApChallengeStartFragment target.
 */
package com.draratec.torralin.common.kts;

import android.view.View;

import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.hub.ap.challenge.ApChallengeStartFragment;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target must match the type expected for its kind, or the cast in onClick throws
     * ClassCastException.
     */
    public ClickDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((WeightTextView) this.target).performClick();
                break;
            default:
                ((ApChallengeStartFragment) this.target).requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
        }
    }
}
