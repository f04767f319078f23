package com.draratec.torralin.home.hub.game.process;

import kotlin.Triple;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;

public final class GameProcessViewModel extends BaseViewModel {

    public final livedata.LiveEventData<Triple<Long, Long, Long>> progressData = new livedata.LiveEventData<>();
    /**
     * A plain field, so changing it notifies no observer.
     */
    public int progress;

    /** Posts the last tutor progress again, so the path is drawn anew after a unit change. */
    public void refreshSubjects() {
        progressData.setValue(progressData.getValue());
    }
}
