/*
 * Keeps syncGameInfo's one object local in L$0, the resume point in label and the resumed value in
 * result, bound to the GameViewModel it runs on.
 */
package com.draratec.torralin.home.hub.game;

// Suspend state of GameViewModel.syncGameInfo.
@e9.e_2(c = "com.draratec.torralin.home.hub.game.GameViewModel", f = "GameViewModel.kt", l = {57}, m = "syncGameInfo")
public final class SyncGameInfoContinuation extends e9.c_2 {
    Object L$0;
    int label;
    Object result;
    final GameViewModel this$0;

    public SyncGameInfoContinuation(GameViewModel gameViewModel, e9.c_2 completion) {
        super(completion);
        this.this$0 = gameViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so syncGameInfo reuses this object instead of making a new
        // one.
        this.label |= Integer.MIN_VALUE;
        return GameViewModel.syncGameInfo(this.this$0, this);
    }
}
