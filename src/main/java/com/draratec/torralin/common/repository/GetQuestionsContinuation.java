/*
 * Holds the paused state of a BookmarkRepository call. On resume, invokeSuspend records the value
 * it receives, flags label and calls fetchEntries(0, 0, this), handing back what that call
 * returns.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.HistoryRepository", f = "HistoryRepository.kt", l = {78, 77}, m = "getQuestions")
public final class GetQuestionsContinuation extends e9.c_2 {
    // The two savedInt fields and the two savedObject fields are package-private, and nothing
    // inside this class touches them.
    int savedInt0;
    int savedInt1;
    Object savedObject0;
    Object savedObject1;
    int label;
    Object result;
    final BookmarkRepository bookmarkRepository;

    public GetQuestionsContinuation(BookmarkRepository bookmarkRepository, e9.c_2 continuation) {
        super(continuation);
        this.bookmarkRepository = bookmarkRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return bookmarkRepository.fetchEntries(0, 0, this);
    }
}
