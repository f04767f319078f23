/*
 * Holds the rank result for sharing as observable data, which starts with no value until one is
 * set or posted.
 */
package com.draratec.torralin.home.account.rank.share;

import androidx.lifecycle.MutableLiveData;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;
import com.draratec.torralin.common.network.model.EventRankResult;

public final class EventRankShareViewModel extends BaseViewModel {
    public final MutableLiveData<EventRankResult> shareLiveData = new MutableLiveData<>();
}
