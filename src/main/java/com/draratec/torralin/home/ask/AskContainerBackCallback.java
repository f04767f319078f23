/*
 * Handles back presses for the ask container. If its child "list" page is showing, back leaves the
 * screen; otherwise back returns to the list page.
 */
package com.draratec.torralin.home.ask;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

public final class AskContainerBackCallback extends OnBackPressedCallback {
    public final AskContainerFragment fragment;

    public AskContainerBackCallback(AskContainerFragment fragment) {
        // Enabled from the start, so it intercepts back presses as soon as it is registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        AskContainerFragment container = this.fragment;
        Fragment list = container.getChildFragmentManager().findFragmentByTag("list");
        if (list != null && list.isVisible()) {
            // Disabling first makes the dispatcher skip this callback for the re-sent press, which
            // would otherwise route straight back here. The callback stays disabled afterward in
            // this code.
            setEnabled(false);
            container.requireActivity().getOnBackPressedDispatcher().onBackPressed();
            return;
        }

        container.showPage(Bundle.EMPTY, "list");
    }
}
