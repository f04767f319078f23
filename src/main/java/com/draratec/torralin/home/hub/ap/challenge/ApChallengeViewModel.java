/*
 * Holds the one-shot LiveEventData channels a challenge flow reads: the started challenge, the
 * submit result, two boolean flags and the signal that no challenges are left for the day.
 */
package com.draratec.torralin.home.hub.ap.challenge;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;
import com.draratec.torralin.common.network.model.ApChallengeSubmitResult;
import com.draratec.torralin.common.network.model.ApStartChallenge;

public final class ApChallengeViewModel extends BaseViewModel {

    public final livedata.LiveEventData<ApStartChallenge> startChallenge = new livedata.LiveEventData<>();

    public final livedata.LiveEventData<Boolean> boolResult = new livedata.LiveEventData<>();

    /**
     * The only channel built with a starting value, false, so it holds a value before anything is
     * posted.
     */
    public final livedata.LiveEventData<Boolean> boolState = new livedata.LiveEventData<>(Boolean.FALSE);

    public final livedata.LiveEventData<ApChallengeSubmitResult> submitResult = new livedata.LiveEventData<>();

    /** The challenges of the day are used up (server code 1065). */
    public final livedata.LiveEventData<Boolean> limitReached = new livedata.LiveEventData<>();
}
