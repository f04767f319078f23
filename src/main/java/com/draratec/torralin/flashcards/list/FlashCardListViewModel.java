package com.draratec.torralin.flashcards.list;

import androidx.lifecycle.x_2;

import livedata.LiveEventData;
import unsigned.Pair2;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;
import com.draratec.torralin.common.network.model.FlashSets;

import java.util.List;

public final class FlashCardListViewModel extends BaseViewModel {
    public final x_2<List<FlashSets>> flashSetsLiveData = new x_2<>();
    public final LiveEventData<Boolean> messageEvent = new LiveEventData<>();
    public final x_2<Boolean> loadingLiveData = new x_2<>();
    public final x_2<Boolean> emptyLiveData = new x_2<>();
    public boolean hasMore;
    public final LiveEventData<Pair2<Integer, Boolean>> deleteResultEvent = new LiveEventData<>();
    public final int pageSize = 10;
    /**
     * Pages count from 1, not 0; pageSize stays fixed at 10 items per page.
     */
    public int pageIndex = 1;
    /**
     * Flag kept beside hasMore, so paging code can tell when a load is already running.
     */
    public boolean isLoading;
}
