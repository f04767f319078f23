package com.draratec.torralin.home.hub.game

import com.caldazo.history.entity.HistoryEntity
import kotlinx.coroutines.CoroutineScope

/** A game of the tutor history tapped: the game info is synced, then the entry is posted for its game to open. */
class SyncGameInfoFromHistoryContinuation(
    private val model: GameViewModel,
    private val entity: HistoryEntity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.syncGameInfoFromHistory(entity)
}
