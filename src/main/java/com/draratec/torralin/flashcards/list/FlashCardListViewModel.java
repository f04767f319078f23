package com.draratec.torralin.flashcards.list;

import androidx.lifecycle.MutableLiveData;

import livedata.LiveEventData;
import kotlin.Pair;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;
import com.draratec.torralin.common.base.mvvm.DispatchLambda;
import com.draratec.torralin.common.network.model.FlashSets;

import com.draratec.torralin.common.kts.CoroutineKtKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

public final class FlashCardListViewModel extends BaseViewModel {
    public final MutableLiveData<List<FlashSets>> flashSetsLiveData = new MutableLiveData<>();
    public final LiveEventData<Boolean> messageEvent = new LiveEventData<>();
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> emptyLiveData = new MutableLiveData<>();
    public boolean hasMore;
    public final LiveEventData<Pair<Integer, Boolean>> deleteResultEvent = new LiveEventData<>();
    public final int pageSize = 10;
    /**
     * Pages count from 1, not 0; pageSize stays fixed at 10 items per page.
     */
    public int pageIndex = 1;
    /**
     * Flag kept beside hasMore, so paging code can tell when a load is already running.
     */
    public boolean isLoading;
    /**
     * Set from the extra_mock intent extra: the list opens to pick a set for a mock test.
     */
    public final MutableLiveData<Boolean> mockExerciseState = new MutableLiveData<>();

    /**
     * Loads page [page] of the user's sets into flashSetsLiveData; a failure sends messageEvent.
     */
    public void getFlashCardSets(int page) {
        pageIndex = page;
        CoroutineKtKt.launchOnLifecycle(this, CoroutineStart.DEFAULT, getLoadingContentState(), false,
                error -> { new DispatchLambda(this, 2).invoke(error); return Unit.INSTANCE; },
                new FetchFlashCardSetsContinuation(page, this));
    }

    /**
     * Deletes set [id] on the server; the result, (id, true) or (id, false), goes to deleteResultEvent.
     */
    public void deleteFlashCardSet(int id) {
        CoroutineKtKt.launchOnLifecycle(this, CoroutineStart.DEFAULT, getLoadingState(), false,
                new ErrorStateLambda(this, id), new DeleteFlashCardSetContinuation(id, this));
    }
}
