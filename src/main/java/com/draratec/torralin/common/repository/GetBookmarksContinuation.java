/*
 * Holds the paused state of a BookmarkRepository call. On resume, invokeSuspend records the value
 * it receives, flags label and calls fetchItems(0, 0, this), returning that call's result
 * unchanged.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.HistoryRepository", f = "HistoryRepository.kt", l = {29, 28}, m = "getBookmarks")
public final class GetBookmarksContinuation extends e9.c_2 {
    // savedInt0, savedInt1 and the two savedObject fields are package-private, and nothing inside
    // this class uses them.
    int savedInt0;
    int savedInt1;
    Object savedObject0;
    Object savedObject1;
    int label;
    Object result;
    final BookmarkRepository bookmarkRepository;

    public GetBookmarksContinuation(BookmarkRepository bookmarkRepository, e9.c_2 continuation) {
        super(continuation);
        this.bookmarkRepository = bookmarkRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return bookmarkRepository.fetchItems(0, 0, this);
    }
}
