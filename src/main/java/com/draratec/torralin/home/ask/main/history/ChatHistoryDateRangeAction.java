/*
 * Deferred call that packs startTime and endTime into a Pair and passes it to the fragment's
 * updateConversion with false, returning Unit to fit the Function0 shape.
 */
package com.draratec.torralin.home.ask.main.history;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatHistoryDateRangeAction implements Function0<Object> {

    public final ChatHistoryFragment fragment;
    public final long startTime;
    public final long endTime;

    public ChatHistoryDateRangeAction(ChatHistoryFragment fragment, long startTime, long endTime) {
        this.fragment = fragment;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final Object invoke() {
        // Start goes first and end second.
        Pair<Long, Long> range = new Pair<>(startTime, endTime);
        fragment.updateConversion(range, false);
        return Unit.INSTANCE;
    }
}
