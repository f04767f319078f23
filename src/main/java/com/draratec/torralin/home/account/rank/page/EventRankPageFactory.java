/*
 * Builds an object on demand from the kind fixed at construction: kind 0 yields a page adapter
 * keyed "xp", and any other kind yields a new OcrSuperAIDialog.
 */
package com.draratec.torralin.home.account.rank.page;

import com.draratec.torralin.home.ask.main.dialog.OcrSuperAIDialog;

import kotlin.jvm.functions.Function0;

public final class EventRankPageFactory implements Function0 {
    public final int kind;

    public EventRankPageFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Each call creates a fresh instance, so nothing is cached between calls.
        switch (this.kind) {
            case 0: {
                return new EventRankPageAdapter("xp");
            }
            default: {
                return new OcrSuperAIDialog();
            }
        }
    }
}
