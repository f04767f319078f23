package com.draratec.torralin.home.account.edit.subject;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;

import kotlin.collections.w_2;

public final class FavoriteSubjectViewModel extends BaseViewModel {
    /**
     * Starts as w_2.a until a selection is assigned.
     */
    public Object selectedSubjects = w_2.a;

}
