package com.draratec.torralin.home.hub.game.process;

import unsigned.u_2;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;

public final class GameProcessViewModel extends BaseViewModel {

    public final livedata.LiveEventData<u_2<Long, Long, Long>> progressData = new livedata.LiveEventData<>();
    /**
     * A plain field, so changing it notifies no observer.
     */
    public int progress;
}
