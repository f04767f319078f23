package com.draratec.torralin.home.account.feedback.list;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;
import com.caldazo.chatview.entity.ChatFeedback;

import java.util.List;

/**
 * Paging state for the feedback list. page counts from 1 and pageSize is fixed at 20.
 * feedbackPages carries each loaded list paired with a Boolean flag. errorState stays null until a
 * failure is posted.
 */
public final class FeedbackListViewModel extends BaseViewModel {
    public int page = 1;
    public final int pageSize = 20;
    public final MutableLiveData<Pair<List<ChatFeedback>, Boolean>> feedbackPages = new MutableLiveData<>();
    public final MutableLiveData<Throwable> errorState = new MutableLiveData<>(null);
}
