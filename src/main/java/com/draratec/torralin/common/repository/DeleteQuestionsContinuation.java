/*
 * Holds the paused state of a BookmarkRepository call. On resume, invokeSuspend keeps the incoming
 * value in result, flags label and calls selectFavoriteIds(null, this), returning that call's
 * result unchanged.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.HistoryRepository", f = "HistoryRepository.kt", l = {72, 71}, m = "deleteQuestions")
public final class DeleteQuestionsContinuation extends e9.c_2 {
    // The three savedObject slots are package-private, and this class itself never reads or writes
    // them.
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;
    int label;
    Object result;
    final BookmarkRepository bookmarkRepository;

    public DeleteQuestionsContinuation(BookmarkRepository bookmarkRepository, e9.c_2 continuation) {
        super(continuation);
        this.bookmarkRepository = bookmarkRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return bookmarkRepository.selectFavoriteIds(null, this);
    }
}
