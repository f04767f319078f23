/*
 * Holds a page index and an observable rank result that observers receive once a value is set or
 * posted.
 */
package com.draratec.torralin.home.account.rank.page;

import androidx.lifecycle.MutableLiveData;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;
import com.draratec.torralin.common.network.model.EventRankResult;

public final class EventRankPageViewModel extends BaseViewModel {
    /**
     * Starts at 0 until a caller assigns it.
     */
    public int pageIndex;

    public final MutableLiveData<EventRankResult> rankLiveData = new MutableLiveData<>();
}
