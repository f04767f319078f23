/*
 * Wraps a call to AskFragment.showLearningOptions as a no-argument Kotlin function, so the
 * fragment and the visibility flag are captured now and applied only when invoke runs.
 */
package com.draratec.torralin.home.ask.main;

public final class AskFragmentVisibilityAction implements kotlin.jvm.functions.Function0<Object> {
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
        return kotlin.Unit.INSTANCE;
    }
}
