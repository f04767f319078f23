/*
 * A singleton Function0 with no effect: invoke just returns Unit.INSTANCE, for any caller that
 * needs an empty action object.
 */
package com.draratec.torralin.common.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyUnitAction implements Function0<Unit> {

    public static final EmptyUnitAction INSTANCE = new EmptyUnitAction();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
