package com.draratec.torralin.home.hub.ap.unit;

import androidx.lifecycle.x_2;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;
import com.draratec.torralin.common.network.model.APUnitsResult;

public final class ApUnitMapViewModel extends BaseViewModel {

    public final x_2<APUnitsResult> unitsResult = new x_2<>();
    /**
     * True until something clears it, so the first load can be told apart from later ones.
     */
    public boolean isFirstLoad = true;
}
