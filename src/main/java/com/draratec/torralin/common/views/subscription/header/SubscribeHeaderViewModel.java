/*
 * Holds state for the subscription header: the latest BackToSchool data as MutableLiveData, and a
 * Boolean flag carried by a LiveEventData.
 */
package com.draratec.torralin.common.views.subscription.header;

import androidx.lifecycle.MutableLiveData;

import livedata.LiveEventData;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;
import com.draratec.torralin.common.network.response.BackToSchool;

public final class SubscribeHeaderViewModel extends BaseViewModel {

    public final MutableLiveData<BackToSchool> backToSchoolLiveData = new MutableLiveData<>();

    public final LiveEventData<Boolean> eventFlag = new LiveEventData<>();
}
