/*
 * Stateless placeholder callback whose one shared INSTANCE returns Unit and changes nothing when
 * invoked.
 */
package com.draratec.torralin.reward;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class EarnNoOpCallback implements Function0 {
   public static final EarnNoOpCallback INSTANCE = new EarnNoOpCallback();

   @Override
   public final Object invoke() {
      return Unit.INSTANCE;
   }
}
