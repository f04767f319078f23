/*
 * Holds two observable integers and a plain count field as view-model state, with no methods of
 * its own.
 */
package com.draratec.torralin.history;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;

import observable.ObservableValue;

public final class HistoryViewModel extends BaseViewModel {

    public final ObservableValue<Integer> countObservable = new ObservableValue<Integer>();

    public final ObservableValue<Integer> indexObservable = new ObservableValue<Integer>();

    public int count;
}
