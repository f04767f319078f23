package com.draratec.torralin.common.kts;

import androidx.lifecycle.Observer;

public final class SelfRemovingObserver implements Observer<Object> {
    public final Observer<Object> $observer;
    public final androidx.lifecycle.MutableLiveData $owner;

    public SelfRemovingObserver(Observer observer, androidx.lifecycle.MutableLiveData owner) {
        this.$observer = observer;
        this.$owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        // The wrapped observer runs before this wrapper is passed to $owner.removeObserver; keep that order.
        this.$observer.onChanged(obj);
        this.$owner.removeObserver(this);
    }
}
