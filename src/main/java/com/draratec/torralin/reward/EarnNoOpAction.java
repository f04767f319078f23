/*
 * Shared do-nothing action: its single INSTANCE only returns Unit, for callers that need a
 * Function0 but no effect.
 */
package com.draratec.torralin.reward;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class EarnNoOpAction implements Function0 {
   public static final EarnNoOpAction INSTANCE = new EarnNoOpAction();

   @Override
   public final Object invoke() {
      return Unit.INSTANCE;
   }
}
