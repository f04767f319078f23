/*
 * Carries a flash card exercise's check result, its id, the mock flag and a position, and
 * publishes the result entity through resultLiveData; it defines no behaviour of its own.
 */
package com.draratec.torralin.flashcards.result;

import androidx.lifecycle.MutableLiveData;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;
import com.draratec.torralin.common.network.model.FlashCardExerciseCheckResult;
import com.caldazo.fcard.result.entity.FCardResultEntity;

public final class FlashCardResultViewModel extends BaseViewModel {
    public final MutableLiveData<FCardResultEntity> resultLiveData = new MutableLiveData<>();
    public FlashCardExerciseCheckResult checkResult;
    public String exerciseId;
    public boolean isMock;
    public int position;
}
