/*
 * Holds game progress for the game screens. refreshGameInfo loads user settings from the
 * repository into localCacheGameInfo, and the sync and update methods publish through gameResult,
 * historyEntity or the one-shot LiveEventData streams. The update methods run on the IO dispatcher
 * and first save through saveGameSubject with the authorization header. They publish only after
 * that call returns, so observers see a change only once the save has completed.
 */
package com.draratec.torralin.home.hub.game

import androidx.lifecycle.MutableLiveData
import app.core.ObjectDelegate
import livedata.LiveEventData
import app.briravio.GameProgressItem
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.GameSubject
import com.draratec.torralin.common.network.model.MathGameResult
import com.draratec.torralin.common.network.model.UpdateGameSubjectBody
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.caldazo.history.entity.HistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GameViewModel : BaseViewModel(), ConfigOwner {

    override val id: String get() {
        return "AuthMap_release"
    }

    var localCacheGameInfo by ObjectDelegate(MathGameResult::class.java)

    private var lastSyncTime=0L

    companion object {
        /**
         * The fetched settings are stored in the cache before they are returned, so a later read
         * of localCacheGameInfo matches the returned value.
         */
        suspend fun refreshGameInfo(model: GameViewModel): MathGameResult {
            QuavaRoRepository.instance.getUserSettings().let {
                model.localCacheGameInfo = it
                return it
            }
        }
    }

    val gameResult = MutableLiveData<MathGameResult>()

    val historyEntity = MutableLiveData<HistoryEntity?>()
    suspend fun syncGameInfoData(){
        refreshGameInfo(this).let {
            gameResult.sendValue(it)
        }
    }

    /**
     * Refreshes the cache without posting gameResult; only historyEntity is published.
     */
    suspend fun syncGameInfoFromHistory(entity:HistoryEntity){
        lastSyncTime=System.currentTimeMillis()
        refreshGameInfo(this)
        historyEntity.sendValue(entity)
    }



    val gameSubjectUpdates = LiveEventData<GameSubject>()

    suspend fun updateGameSubject(gameSubject: GameSubject):Unit=withContext(Dispatchers.IO) {
        val subjectId = gameSubject.subjectId
        val token = QuavaRoRepository.instance.getAuthorizationHeader()
        // The unit id is passed as null here, unlike in updateGameUnit.
        QuavaRoRepository.instance.api.saveGameSubject(token, UpdateGameSubjectBody(subjectId, null))
        gameSubjectUpdates.sendValue(gameSubject)
    }

    val gameUnitUpdates = LiveEventData<GameProgressItem>()

    suspend fun updateGameUnit(subjectId: Long, gameProcessItem: GameProgressItem):Unit=withContext(Dispatchers.IO) {
        gameProcessItem.unit.unitId.let { unitId ->
            val token = QuavaRoRepository.instance.getAuthorizationHeader()
            QuavaRoRepository.instance.api.saveGameSubject(token, UpdateGameSubjectBody(subjectId,unitId))
            // The refreshed result is sent on gameResult before the unit event is sent on
            // gameUnitUpdates.
            refreshGameInfo(this@GameViewModel).let {
                gameResult.sendValue(it)
            }
            gameUnitUpdates.sendValue(gameProcessItem)
        }
    }

}
