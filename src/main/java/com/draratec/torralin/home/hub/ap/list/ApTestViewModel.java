/*
 * Holds one MutableLiveData with a list of ApCategory for its holders to set and observe.
 */
package com.draratec.torralin.home.hub.ap.list;

import androidx.lifecycle.MutableLiveData;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;
import com.draratec.torralin.common.network.model.ApCategory;

import java.util.List;

public final class ApTestViewModel extends BaseViewModel {

    public final MutableLiveData<List<ApCategory>> categories = new MutableLiveData<>();
}
