package com.draratec.torralin.home.ask.main;

/**
 * Deferred call that shows or hides the learning options, using the value captured at
 * construction.
 */
public final class AskFragmentVisibilityAction implements k9.a_2 {
    public final AskFragment fragment;
    public final boolean visible;

    public AskFragmentVisibilityAction(AskFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public final Object invoke() {
        // Call the fragment's showLearningOptions with visible
        fragment.showLearningOptions(visible);

        // Return Unit.INSTANCE
        return unsigned.F_2.a;
    }
}
