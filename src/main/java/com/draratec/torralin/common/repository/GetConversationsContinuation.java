/*
 * Holds the paused state of a BookmarkRepository call. On resume, invokeSuspend saves the value it
 * receives, flags label and calls fetchItemsPage(0, 0, this), handing back what that call returns.
 */
package com.draratec.torralin.common.repository;

@e9.e_2(c = "com.draratec.torralin.common.repository.HistoryRepository", f = "HistoryRepository.kt", l = {47, 46}, m = "getConversations")
public final class GetConversationsContinuation extends e9.c_2 {
    // These two int slots and the two savedObject slots are package-private, and nothing in this
    // class touches them.
    int savedInt0;
    int savedInt1;
    Object savedObject0;
    Object savedObject1;
    int label;
    Object result;
    final BookmarkRepository bookmarkRepository;

    public GetConversationsContinuation(BookmarkRepository bookmarkRepository, e9.c_2 continuation) {
        super(continuation);
        this.bookmarkRepository = bookmarkRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return bookmarkRepository.fetchItemsPage(0, 0, this);
    }
}
