/*
 * Holds a units response parsed by Gson and turns it into a GameSubject. toGameSubject maps each
 * ApUnit to a GameUnit with its 1-based number, the level to show and its progress counts. It
 * copies the shared starCount into every unit.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class APUnitsResult(
    @SerializedName("starCount") var starCount: Int,
    @SerializedName("starRefresh") val starRefresh: Long,
    @SerializedName("currentUnitId") val currentUnitId: Long,
    @SerializedName("units") val units: List<ApUnit>?,
    @SerializedName("tailInfo") val tailInfo: String? = null,
) {

    fun toGameSubject(): GameSubject {
        val currentId = currentUnitId
        val parentId = 0L
        val gameUnits: List<GameUnit> = units?.mapIndexed { _index, apUnit ->
            val unitIndex = _index + 1
            val unitId = apUnit.id
            val levels = apUnit.levels
            // 寻找对应索引的 level
            val currentIndex: Int = run {
                val currentLevelId = apUnit.currentLevelId
                // An id that matches no level falls back to index 0, e.g. currentLevelId 9 with
                // level ids [3, 5] gives 0.
                levels.indexOfFirst { it.id == currentLevelId }.takeIf { it != -1 } ?: 0
            }
            val currentLevel = levels.getOrNull(currentIndex)
            val levelIndex: Int = currentIndex.let { index ->
                // 判断是否要进下一关。
                val currentQuestionFinished =
                    currentLevel != null && currentLevel.questionCount == currentLevel.finishCount
                // A fully answered level moves on to the next index unless that next level exists
                // with status 0, e.g. 10 of 10 done at index 2 with an active level at 3 gives 3.
                if (currentQuestionFinished) {
                    val nextIndex = index + 1
                    val nextLevelInactive = levels.getOrNull(nextIndex)?.status == 0
                    if (nextLevelInactive) index else nextIndex
                } else index
            }

            val levelIds: List<Long> = levels.map { it.id }
            val name = apUnit.name.orEmpty()
            val total = levels.size
            // The counts come from the level at currentIndex, not levelIndex, and default to 0
            // when levels is empty.
            val levelData = currentLevel
            val question = levelData?.questionCount ?: 0
            val finished = levelData?.finishCount ?: 0
            GameUnit(
                levelIndex, levelIds, name, unitId, total, question, finished, levels,
                unitNo = unitIndex, starCount = starCount
            )
        }.orEmpty()
        // The subject name is empty and parentId is 0, and a null units list yields an empty unit
        // list.
        return GameSubject("", parentId, gameUnits, currentId)
    }

}
