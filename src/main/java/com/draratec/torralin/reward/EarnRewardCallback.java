/*
 * Handles the TaskReward result for a task. It hides loading and reloads user tasks whatever the
 * outcome, then either credits the reward or runs the failure action.
 */
package com.draratec.torralin.reward;

import util.NumberUtils;

import com.draratec.torralin.common.network.model.Task;
import com.draratec.torralin.common.network.model.TaskReward;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class EarnRewardCallback implements Function1 {
   public final EarnRewardFragment fragment;
   public final Task $task;
   public final Function0 $onSuccess;
   public final Function0 $onFailure;

   public EarnRewardCallback(EarnRewardFragment fragment, Task task, Function0 onSuccess, Function0 onFailure) {
      this.fragment = fragment;
      this.$task = task;
      this.$onSuccess = onSuccess;
      this.$onFailure = onFailure;
   }

   @Override
   public final Object invoke(Object arg) {
      TaskReward it = (TaskReward)arg;
      EarnRewardFragment fragment = this.fragment;
      fragment.hideLoading();
      fragment.getViewModel().loadUserTasks();
      // On failure only $onFailure runs, with no null check, so it must be non-null. On success
      // the balance passes through unboxIntOrZero and grows by getRealReward, e.g. 120 and 30 give
      // 150, before the nullable $onSuccess runs.
      if (!it.getSuccess()) {
         this.$onFailure.invoke();
      } else {
         ((EarnViewModel)fragment.getViewModel()).getRewardBalance().setValue(NumberUtils.unboxIntOrZero(((EarnViewModel)fragment.getViewModel()).getRewardBalance().getValue()) + this.$task.getRealReward());
         Function0 onSuccess = this.$onSuccess;
         if (onSuccess != null) {
            onSuccess.invoke();
         }
      }

      return Unit.INSTANCE;
   }
}
