/*
 * Holds the paused state of a BookmarkRepository call. On resume, invokeSuspend keeps the incoming
 * value in result, flags label and calls fetchItemsInRange(0, 0L, 0L, this), returning that call's
 * result unchanged.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.HistoryRepository", f = "HistoryRepository.kt", l = {55, 54}, m = "getConversationMessages")
public final class GetConversationMessagesContinuation extends e9.c_2 {
    // savedInt0, the two savedLong fields and the two savedObject fields are package-private, and
    // this class never reads or writes them.
    int savedInt0;
    long savedLong0;
    long savedLong1;
    Object savedObject0;
    Object savedObject1;
    int label;
    Object result;
    final BookmarkRepository bookmarkRepository;

    public GetConversationMessagesContinuation(BookmarkRepository bookmarkRepository, e9.c_2 continuation) {
        super(continuation);
        this.bookmarkRepository = bookmarkRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return bookmarkRepository.fetchItemsInRange(0, 0L, 0L, this);
    }
}
