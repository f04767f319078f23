/*
 * Holds whether the list is visible, false by default, and the current tab, which starts at
 * "list", the same tag the back callback looks up.
 */
package com.draratec.torralin.home.ask;

import androidx.lifecycle.MutableLiveData;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;

public final class AskContainerViewModel extends BaseViewModel {
    public boolean listVisible;

    public final MutableLiveData<String> currentTab = new MutableLiveData<>("list");
}
