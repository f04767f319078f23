/*
 * Exposes reward data from InviteCodeManager through rewardsData, alongside statusData. The
 * constructor launches an initial load, publishes any rewards the manager already holds, then
 * registers as a listener so later changes arrive through onRewardsChanged. onCleared unregisters
 * it, so the shared listener list stops holding a cleared model.
 */
package com.draratec.torralin.invite;

import androidx.lifecycle.s_2;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;
import com.draratec.torralin.common.kts.CoroutineHelpersKt;
import com.draratec.torralin.common.network.response.GetRewardsResponse;
import com.draratec.torralin.manager.InviteCodeManager;

public final class InviteViewModel extends BaseViewModel implements InviteCodeManager.RewardsListener {

   public final s_2 statusData;

   public final s_2<GetRewardsResponse> rewardsData;

   public InviteViewModel() {
      statusData = new s_2();
      rewardsData = new s_2();
      CoroutineHelpersKt.launch(this, false, new LoadingState(true), new InviteInitBlock(true, this, null), 7);
      GetRewardsResponse rewards = InviteCodeManager.INSTANCE.getRewards();
      if (rewards != null) {
         send(rewardsData, rewards);
      }

      InviteCodeManager.listeners.add(this);
   }

   @Override
   public final void onCleared() {
      super.onCleared();
      InviteCodeManager.listeners.remove(this);
   }

   @Override
   public final void onRewardsChanged(GetRewardsResponse rewards, long firstValue, long secondValue, boolean flag) {
      send(rewardsData, rewards);
   }
}
