/*
 * Holds one untyped MutableLiveData, uiState, for the view model's holders to set and observe.
 */
package com.draratec.torralin.home.hub;

import androidx.lifecycle.MutableLiveData;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;

public final class HubViewModel extends BaseViewModel {

    public final MutableLiveData uiState = new MutableLiveData<>();
}
