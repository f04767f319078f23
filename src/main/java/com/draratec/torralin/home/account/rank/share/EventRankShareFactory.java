/*
 * Creates a new object on each invoke from the kind fixed at construction: kind 0 gives a page
 * adapter keyed "pt", kind 1 a new AgentAdapter, and any other kind gives Unit.INSTANCE, so
 * callers must cast by kind.
 */
package com.draratec.torralin.home.account.rank.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.draratec.torralin.home.account.rank.page.EventRankPageAdapter;
import com.draratec.torralin.home.ask.agent.list.AgentAdapter;

public final class EventRankShareFactory implements Function0 {
    public final int kind;

    public EventRankShareFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return new EventRankPageAdapter("pt");
            }
            case 1: {
                return new AgentAdapter();
            }
            default: {
                // Other kinds produce no object, only the Kotlin unit value.
                return Unit.INSTANCE;
            }
        }
    }
}
