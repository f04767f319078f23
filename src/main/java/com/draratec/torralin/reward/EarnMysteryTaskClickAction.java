/*
 * Handles taps on the mystery task, throttled through a shared MutableLongState that holds the
 * time of the last accepted click. An accepted tap notifies the view model and logs
 * mystery_task_click.
 */
package com.draratec.torralin.reward;

import androidx.compose.runtime.MutableLongState;

import com.draratec.torralin.common.stat.AnalyticsReporter;

import kotlin.jvm.functions.Function0;


import kotlin.Unit;

public final class EarnMysteryTaskClickAction implements Function0<Unit> {
   public final MutableLongState $lastClick$delegate;
   public final EarnViewModel $viewModel;

   public EarnMysteryTaskClickAction(MutableLongState lastClick, EarnViewModel viewModel) {
      this.$lastClick$delegate = lastClick;
      this.$viewModel = viewModel;
   }

   @Override
   public final Unit invoke() {
      long now = System.currentTimeMillis();
      MutableLongState lastClick = this.$lastClick$delegate;
      // Ignore clicks within one second of the previous one
      if (now - (long)1000 >= lastClick.getLongValue()) {
         EarnViewModel viewModel = this.$viewModel;
         // The countdown is negative if the refresh time has already passed.
         viewModel.onMysteryTaskClicked();
         AnalyticsReporter.INSTANCE.logEvent("mystery_task_click", null, 0);
         // Only accepted clicks move the timestamp, so rapid taps do not extend the lockout: with
         // a stored 5000, taps at 5500 and 5900 are dropped and one at 6000 passes.
         lastClick.setLongValue(now);
      }

      return Unit.INSTANCE;
   }
}
