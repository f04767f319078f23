package com.draratec.torralin.home.hub.select;

import androidx.lifecycle.x_2;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;
import com.draratec.torralin.splash.welcome.step.SelectionItem;
import com.draratec.torralin.splash.welcome.step.Subject;

import java.util.List;

public final class SelectViewModel extends BaseViewModel {

    public final x_2<SelectionItem> stepLiveData = new x_2<>();

    public final x_2<List<Subject>> stepListLiveData = new x_2<>();

    public final livedata.LiveEventData<SelectionItem> stepEvent = new livedata.LiveEventData<>();
    /**
     * These start at 0. Setting them notifies no observer.
     */
    public int count;
    public boolean isDone;
    public int lastStep;
    public int pendingStep;

    public final livedata.LiveEventData<Boolean> finishEvent = new livedata.LiveEventData<>();
    /**
     * Starts at -1, before the first valid 0-based index.
     */
    public int index = -1;
}
