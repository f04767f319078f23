package com.draratec.torralin.home.account.delete;

import androidx.lifecycle.MutableLiveData;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;

public final class DeleteAccountViewModel extends BaseViewModel {
    /**
     * Starts FALSE: the deletion is not confirmed at creation.
     */
    public final MutableLiveData<Boolean> isDeleting = new MutableLiveData<>(Boolean.FALSE);

    /** Sent once the server has deleted the account; no value before that, so opening the screen reports nothing. */
    public final MutableLiveData<Boolean> deleteEvent = new MutableLiveData<>();
}
