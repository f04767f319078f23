package com.draratec.torralin.home.account.edit.subject;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;

import kotlin.collections.CollectionsKt;

public final class FavoriteSubjectViewModel extends BaseViewModel {
    /**
     * Starts as an empty list until a selection is assigned.
     */
    public Object selectedSubjects = CollectionsKt.emptyList();

}
