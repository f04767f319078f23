package com.draratec.torralin.home.account.delete;

import androidx.lifecycle.MutableLiveData;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;

public final class DeleteAccountViewModel extends BaseViewModel {
    /**
     * Both start FALSE: nothing is deleting or reported at creation.
     */
    public final MutableLiveData<Boolean> isDeleting = new MutableLiveData<>(Boolean.FALSE);

    public final b8.b_2<Boolean> deleteEvent = new b8.b_2<>(Boolean.FALSE);
}
