/*
 * Holds a selection flow's state: a picked item and a picked subject list in MutableLiveData,
 * one-shot events for a step and for finishing, and plain ints and a flag. The getters return the
 * public fields as they stand, so anything set on a field, or on the LiveData it holds, shows
 * through its getter.
 */
package com.draratec.torralin.home.hub.select;

import androidx.lifecycle.MutableLiveData;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;
import com.draratec.torralin.splash.welcome.step.SelectionItem;
import com.draratec.torralin.splash.welcome.step.Subject;

import java.util.List;

public final class SelectViewModel extends BaseViewModel {

    public final MutableLiveData<SelectionItem> stepLiveData = new MutableLiveData<>();

    public final MutableLiveData<List<Subject>> stepListLiveData = new MutableLiveData<>();

    public final livedata.LiveEventData<SelectionItem> stepEvent = new livedata.LiveEventData<>();
    public int count;
    public boolean isDone;
    public int lastStep;
    public int pendingStep;

    public final livedata.LiveEventData<Boolean> finishEvent = new livedata.LiveEventData<>();
    /**
     * Starts at -1, unlike the other ints, which start at 0.
     */
    public int index = -1;

    /** The item picked (the grade step's). */
    public MutableLiveData<SelectionItem> getSelectedItem() {
        return stepLiveData;
    }

    /** How many are picked (the age step's number). */
    public int getSelectedCount() {
        return count;
    }

    /** The subjects picked (the subject step's). */
    public MutableLiveData<List<Subject>> getSelectedGrade() {
        return stepListLiveData;
    }
}
