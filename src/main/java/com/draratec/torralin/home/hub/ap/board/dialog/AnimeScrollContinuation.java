/*
 * Holds what ApLeaderBoardAnimateDialog.animeScroll needs to pick up where it stopped, in the
 * Kotlin coroutine way: I$0 and I$1 keep int locals, J$0 a long, and L$0 to L$2 objects, while
 * label holds the resume point and result the value it is resumed with.
 */
package com.draratec.torralin.home.hub.ap.board.dialog;

// Suspend state of ApLeaderBoardAnimateDialog.animeScroll.
@e9.e_2(c = "com.draratec.torralin.home.hub.ap.board.dialog.ApLeaderBoardAnimateDialog", f = "ApLeaderBoardAnimateDialog.kt", l = {133, 135, 141, 144, 147}, m = "animeScroll")
public final class AnimeScrollContinuation extends e9.c_2 {
    int I$0;
    int I$1;
    long J$0;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final ApLeaderBoardAnimateDialog this$0;

    public AnimeScrollContinuation(ApLeaderBoardAnimateDialog apLeaderBoardAnimateDialog, e9.c_2 completion) {
        super(completion);
        this.this$0 = apLeaderBoardAnimateDialog;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells animeScroll this is a resume, so it clears the bit and reloads its
        // locals from these fields rather than from the null and zero arguments passed here.
        this.label |= Integer.MIN_VALUE;
        return ApLeaderBoardAnimateDialog.animeScroll(this.this$0, null, null, null, 0, 0, 0L, this);
    }
}
