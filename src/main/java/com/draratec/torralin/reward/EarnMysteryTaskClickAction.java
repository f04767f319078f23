package com.draratec.torralin.reward;

import androidx.compose.runtime.l0_2;

import com.draratec.torralin.common.stat.StatTracker;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.W_2;

import kotlin.Unit;

public final class EarnMysteryTaskClickAction implements Function0 {
   public final l0_2 $lastClick$delegate;
   public final EarnViewModel $viewModel;

   public EarnMysteryTaskClickAction(l0_2 lastClick, EarnViewModel viewModel) {
      this.$lastClick$delegate = lastClick;
      this.$viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      long now = System.currentTimeMillis();
      l0_2 lastClick = this.$lastClick$delegate;
      // Ignore clicks within one second of the previous one
      if (now - (long)1000 >= lastClick.d()) {
         EarnViewModel viewModel = this.$viewModel;
         viewModel.setSecretTaskClicked(true);
         // This is negative if the refresh time has already passed.
         Long remaining = viewModel.getTaskRefreshTime2() - System.currentTimeMillis();
         W_2 remainingState = viewModel.taskRefreshRemainingState;
         remainingState.f(null, remaining);
         StatTracker.logEvent("mystery_task_click", null, 6);
         // Only accepted clicks reach this line, so the window counts from the last accepted
         // click. For example, after one accepted at 10000, a tap at 10800 is ignored and one at
         // 11000 passes.
         lastClick.h(now);
      }

      return Unit.INSTANCE;
   }
}
