package com.draratec.torralin.common.kts;

import androidx.lifecycle.Observer;

public final class SelfRemovingObserver implements Observer<Object> {
    public final Observer<Object> $observer;
    public final androidx.lifecycle.x_2 $owner;

    public SelfRemovingObserver(Observer observer, androidx.lifecycle.x_2 owner) {
        this.$observer = observer;
        this.$owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        // The wrapped observer runs before this wrapper is passed to $owner.j; keep that order.
        this.$observer.onChanged(obj);
        this.$owner.j(this);
    }
}
