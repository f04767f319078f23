package com.draratec.torralin.home.hub.ap.challenge;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.UCropFragment;

// Shared click listener: source 0 goes back from the random challenge screen, any other value hands the click to UCropFragment.
public final class ChallengeClickListener implements View.OnClickListener {
    public final int source;
    public final Fragment fragment;

    public ChallengeClickListener(Fragment fragment, int source) {
        this.source = source;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int source = this.source;
        Fragment target = this.fragment;
        // The cast must match source. 0 needs an ApChallengeRandomFragment, anything else a
        // UCropFragment, or the click throws ClassCastException.
        switch (source) {
            case 0:
                ((ApChallengeRandomFragment) target).requireActivity().getOnBackPressedDispatcher().e();
                return;
            default:
                UCropFragment.g((UCropFragment) target, view);
                return;
        }
    }
}
