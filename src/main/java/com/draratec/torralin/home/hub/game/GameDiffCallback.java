/*
 * Matches GameSubject items for DiffUtil by subject id and compares their contents with equals. An
 * item whose id stays the same but whose fields change is therefore updated in place, not removed
 * and reinserted.
 */
package com.draratec.torralin.home.hub.game;

import androidx.recyclerview.widget.DiffUtil;

import com.draratec.torralin.common.network.model.GameSubject;

public final class GameDiffCallback extends DiffUtil.ItemCallback<GameSubject> {
    @Override
    public final boolean areContentsTheSame(GameSubject obj, GameSubject obj2) {
        return ((GameSubject) obj).equals((GameSubject) obj2);
    }

    @Override
    public final boolean areItemsTheSame(GameSubject obj, GameSubject obj2) {
        return ((GameSubject) obj).getSubjectId() == ((GameSubject) obj2).getSubjectId();
    }
}
