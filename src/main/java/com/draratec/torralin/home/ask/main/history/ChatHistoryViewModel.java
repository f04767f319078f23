/*
 * Holds three observable Boolean event values (editMode, allSelected and refreshList), each
 * created with an initial value of false.
 */
package com.draratec.torralin.home.ask.main.history;

import livedata.LiveEventData;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;

public final class ChatHistoryViewModel extends BaseViewModel {

    public final LiveEventData<Boolean> editMode;

    public final LiveEventData<Boolean> allSelected = new LiveEventData<>(Boolean.FALSE);

    public final LiveEventData<Boolean> refreshList;

    public ChatHistoryViewModel() {
        Boolean bool = Boolean.FALSE;
        this.editMode = new LiveEventData<>(bool);
        this.refreshList = new LiveEventData<>(bool);
    }
}
