/*
 * Redraws EarnRewardCard with the captured view model and modifier each time it is called with a
 * composer. The incoming change value is unboxed but not used, so only the captured flags feed the
 * call.
 */
package com.draratec.torralin.reward;

import androidx.compose.runtime.k_2;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class EarnContentComposable implements Function2 {
   public final EarnViewModel $viewModel;
   public final Modifier $modifier;
   public final int $$changed;

   public EarnContentComposable(EarnViewModel viewModel, Modifier modifier, int changed) {
      this.$viewModel = viewModel;
      this.$modifier = modifier;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      k_2 $composer = (k_2)composerArg;
      int $changed = (Integer)changedArg;
      // ORs 1 into the captured flags before passing them to j, e.g. 4 becomes 5.
      int updatedChanged = androidx.appcompat.widget.i_2.j(this.$$changed | 1);
      EarnRewardCardKt.EarnRewardCard(this.$viewModel, this.$modifier, $composer, updatedChanged);
      return Unit.INSTANCE;
   }
}
