package com.draratec.torralin.home.account.invite;

import androidx.lifecycle.MutableLiveData;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;
import com.draratec.torralin.common.kts.CoroutineKtKt;
import com.draratec.torralin.common.kts.LiveDataExtKt;
import com.draratec.torralin.common.network.response.GetRewardsResponse;
import com.draratec.torralin.manager.InviteManager;

/**
 * Feeds the invite screen. On creation it starts fetching the invite code, posts any rewards
 * response InviteManager already holds, and subscribes to later reward syncs until the model is
 * cleared.
 */
public final class InviteViewModel extends BaseViewModel implements InviteManager.RewardListener {

    public final MutableLiveData<String> rewards = new MutableLiveData<>();
    public final MutableLiveData<Object> rewardsState = new MutableLiveData<>();

    public InviteViewModel() {
        CoroutineKtKt.launchOnLifecycle(
                this,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                null,
                false,
                (kotlin.jvm.functions.Function1) new ErrorToastHandler(true),
                FetchInviteCodeCoroutineKt.fetchInviteCodeBlock(this, true));

        // A cached response is posted first so rewards can show before the next sync. A null
        // response means nothing is cached yet, so nothing is sent.
        GetRewardsResponse response = InviteManager.INSTANCE.getRewardsResponse();
        if (response != null) {
            LiveDataExtKt.sendValue(this.rewardsState, response);
        }
        InviteManager.rewardListeners.add(this);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Removing itself keeps the static rewardListeners list from holding this cleared model
        // and sending it further values.
        InviteManager.rewardListeners.remove(this);
    }

    @Override
    public final void onRewardSynced(GetRewardsResponse response, long j, long j2, boolean z) {
        // Only the response is used; the two longs and the flag are ignored.
        LiveDataExtKt.sendValue(this.rewardsState, response);
    }
}
