/*
 * Holds the units result for observers and an isFirstLoad flag that starts true until its holder
 * clears it.
 */
package com.draratec.torralin.home.hub.ap.unit;

import androidx.lifecycle.MutableLiveData;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;
import com.draratec.torralin.common.network.model.APUnitsResult;

public final class ApUnitMapViewModel extends BaseViewModel {

    public final MutableLiveData<APUnitsResult> unitsResult = new MutableLiveData<>();
    public boolean isFirstLoad = true;
}
