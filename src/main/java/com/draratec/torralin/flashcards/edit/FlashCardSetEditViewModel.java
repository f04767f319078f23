package com.draratec.torralin.flashcards.edit;

import androidx.lifecycle.x_2;

import livedata.LiveEventData;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;
import com.draratec.torralin.common.network.model.FlashCardsResult;

import java.util.ArrayList;

public final class FlashCardSetEditViewModel extends BaseViewModel {
    /**
     * Loading, error, save and exit states are kept separately, so the screen can observe each one
     * on its own.
     */
    public final x_2<Boolean> isLoadingLiveData = new x_2<>();
    public final x_2<Boolean> errorLiveData = new x_2<>();
    public final x_2<Boolean> saveSuccessLiveData = new x_2<>();
    public final x_2<Boolean> exitLiveData = new x_2<>();
    public final LiveEventData<ArrayList<Object>> itemsUpdateLiveData = new LiveEventData<>();
    public FlashCardsResult editedResult;
    public FlashCardsResult originalResult;
    public int currentPage;
    public int pageSize;
    public int totalCount;
    /**
     * Starts at -1, meaning no item is selected yet; a real selection is stored as a list index.
     */
    public int selectedIndex = -1;
}
