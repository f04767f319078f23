package com.draratec.torralin.home.hub.game;

import androidx.recyclerview.widget.q_2;

import com.draratec.torralin.common.network.model.GameSubject;

public final class GameDiffCallback extends q_2.e_2 {
    @Override
    public final boolean a(Object obj, Object obj2) {
        // Compares whole subjects with equals.
        return ((GameSubject) obj).equals((GameSubject) obj2);
    }

    @Override
    public final boolean b(Object obj, Object obj2) {
        // Compares only subject ids, so subjects that differ in other fields still match here.
        return ((GameSubject) obj).getSubjectId() == ((GameSubject) obj2).getSubjectId();
    }
}
