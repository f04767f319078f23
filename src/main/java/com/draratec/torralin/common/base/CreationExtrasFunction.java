/*
 * Supplies CreationExtras for view model creation: the optional supplier's result is used when the
 * supplier exists and returns non-null, otherwise the activity's default creation extras.
 */
package com.draratec.torralin.common.base;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity;

public final class CreationExtrasFunction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 supplier;
    public final BaseViewModelActivity activity;

    public CreationExtrasFunction(kotlin.jvm.functions.Function0 supplier, BaseViewModelActivity activity) {
        this.supplier = supplier;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        kotlin.jvm.functions.Function0 supplier = this.supplier;
        if (supplier != null) {
            // The result is cast, so the supplier must return CreationExtras or null; anything
            // else throws ClassCastException.
            CreationExtras extras = (CreationExtras) supplier.invoke();
            if (extras != null) return extras;
        }
        CreationExtras defaults = this.activity.getDefaultViewModelCreationExtras();
        return defaults;
    }
}
