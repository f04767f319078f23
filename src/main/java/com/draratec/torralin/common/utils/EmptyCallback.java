/*
 * A shared no-op Function0 whose invoke only returns Unit.INSTANCE, for places that need a
 * callback that does nothing.
 */
package com.draratec.torralin.common.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyCallback implements Function0<Unit> {

    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
