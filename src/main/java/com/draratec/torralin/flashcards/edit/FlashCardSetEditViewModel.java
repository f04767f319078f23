/*
 * Holds the state of the flash card set edit screen as public LiveData and plain fields that the
 * screen and the Kotlin actions share. The loading work itself runs in loadFlashCards in
 * FlashCardSetEditActionsKt, which receives this view model.
 */
package com.draratec.torralin.flashcards.edit;

import androidx.lifecycle.MutableLiveData;

import livedata.LiveEventData;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;
import com.draratec.torralin.common.network.model.FlashCardsResult;

import java.util.ArrayList;

public final class FlashCardSetEditViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> isLoadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> errorLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> saveSuccessLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> exitLiveData = new MutableLiveData<>();
    public final LiveEventData<ArrayList<Object>> itemsUpdateLiveData = new LiveEventData<>();
    public FlashCardsResult editedResult;
    public FlashCardsResult originalResult;
    public int currentPage;
    public int pageSize;
    public int totalCount;
    /**
     * Starts at -1, a value no list position takes.
     */
    public int selectedIndex = -1;
    /**
     * Whether the last card delete went through.
     */
    public final MutableLiveData<Boolean> removeSuccessLiveData = new MutableLiveData<>();

    /**
     * Loads the set's cards (currentPage holds the set id, totalCount the card to scroll to).
     */
    public void getFlashCards() {
        FlashCardSetEditActionsKt.loadFlashCards(this);
    }
}
