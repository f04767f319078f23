/*
 * Shared state for the history screen and its tab pages. It holds one-shot events for tab index,
 * scroll, refresh, search text and page, plus observable values for edit mode, selected count and
 * select-all text, and plain flags for select-all and editing.
 */
package com.draratec.torralin.home.ask.history;

import androidx.lifecycle.MutableLiveData;

import livedata.LiveEventData;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class HistoryViewModel extends BaseViewModel {
    public final LiveEventData<Integer> tabIndexEvent = new LiveEventData<>();

    public final LiveEventData<Integer> scrollEvent = new LiveEventData<>();

    public final LiveEventData<Integer> refreshEvent = new LiveEventData<>();

    public final LiveEventData<String> searchEvent = new LiveEventData<>();

    /**
     * A LinkedHashMap keyed "0", "1" and "2", each starting false, so iteration always visits the
     * tabs in that order.
     */
    public final LinkedHashMap<String, Boolean> tabSelection = MapsKt.linkedMapOf(new Pair<>("0", Boolean.FALSE), new Pair<>("1", Boolean.FALSE), new Pair<>("2", Boolean.FALSE));

    public final MutableLiveData<Integer> selectedCount = new MutableLiveData<>();
    /**
     * isSelectAll and isEditing are plain fields, not LiveData, so changing them notifies no
     * observer.
     */
    public boolean isSelectAll;
    public boolean isEditing;

    public final LiveEventData<Integer> pageEvent = new LiveEventData<>();

    /**
     * Starts false, so the screen opens out of edit mode; getSelectMode returns this same object.
     */
    public final MutableLiveData<Boolean> isEditMode = new MutableLiveData<>(Boolean.FALSE);

    /** Text of the select-all button of the selection title bar. */
    public final MutableLiveData<String> selectAllText = new MutableLiveData<>();

    /** Whether the tab pages are selecting (the edit mode). */
    public MutableLiveData<Boolean> getSelectMode() {
        return isEditMode;
    }
}
