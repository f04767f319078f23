package com.draratec.torralin.home.account.feedback.list;

import androidx.lifecycle.x_2;

import unsigned.o_2;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;
import com.caldazo.chatview.entity.ChatFeedback;

import java.util.List;

public final class FeedbackListViewModel extends BaseViewModel {
    /**
     * Pages start at 1; each request asks for pageSize (20) items.
     */
    public int page = 1;
    public final int pageSize = 20;
    public final b8.b_2<o_2<List<ChatFeedback>, Boolean>> feedbackPages = new b8.b_2<>();
    /**
     * Starts null, meaning no error yet.
     */
    public final x_2<Throwable> errorState = new x_2<>(null);
}
