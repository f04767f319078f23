package com.draratec.torralin.home.account.edit.subject;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FavoriteSubjectViewModel extends BaseViewModel {
    /**
     * Starts as an empty list until a selection is assigned.
     */
    public List<Integer> selectedSubjects = CollectionsKt.emptyList();

}
