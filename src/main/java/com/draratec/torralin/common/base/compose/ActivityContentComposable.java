package com.draratec.torralin.common.base.compose;

import androidx.compose.runtime.k_2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Content lambda that draws the activity's own UI. ThemedActivityContent passes it as the inner
 * content of its themed call, so it only runs inside that colour scheme.
 */
public final class ActivityContentComposable implements Function2 {
    public final ComposeBaseActivity activity;

    public ActivityContentComposable(ComposeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        k_2 composer = (k_2)composerObj;
        
        int changed = ((Number)changedObj).intValue();
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 3) == 2 && composer.g()) {
            composer.A();
        } else {
            // Call the activity's render method to display the Compose content
            activity.renderContent();
        }
        
        // Function2 must return a value, so the shared Unit instance stands in for "no result".
        return Unit.INSTANCE;
    }
}
