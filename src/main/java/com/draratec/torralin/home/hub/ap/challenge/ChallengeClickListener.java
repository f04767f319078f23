package com.draratec.torralin.home.hub.ap.challenge;

import android.view.View;

import androidx.fragment.app.Fragment;

// Shared click listener: source 0 goes back from the random challenge screen, (its other case was uCrop's own fragment code, dropped).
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
        // The cast must match source: 0 needs an ApChallengeRandomFragment.
        switch (source) {
            case 0:
                ((ApChallengeRandomFragment) target).requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                return;
        }
    }
}
