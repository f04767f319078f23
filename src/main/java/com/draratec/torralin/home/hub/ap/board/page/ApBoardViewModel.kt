/*
 * Fetches a ranking result for a type and publishes it through rankResult. When this page is the
 * selected one, it also compares the user's rank with the last cached result and publishes the
 * data to animate the change. There are two caches, one for position 0 and one for every other
 * position. Each query ends by caching the new result as the baseline for the next comparison.
 */
package com.draratec.torralin.home.hub.ap.board.page

import androidx.lifecycle.MutableLiveData
import app.core.ObjectDelegate
import app.model.ApRankAnimeData
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.ApRankResult
import com.draratec.torralin.common.network.model.Ranking
import com.draratec.torralin.common.repository.MathOrcRepository

class ApBoardViewModel : BaseViewModel(), ConfigOwner {

    override val id: String
        get() = "AuthMap_release"

    var position = 0

    /**
     * Change data is built only when this equals position.
     */
    var selected = 0

    /**
     * The last result for page 0, kept through ObjectDelegate; userRankDataAll plays the same role
     * for every other page.
     */
    var userRankData7Day: ApRankResult? by ObjectDelegate(ApRankResult::class.java)

    var userRankDataAll: ApRankResult? by ObjectDelegate(ApRankResult::class.java)

    val rankResult = MutableLiveData<ApRankResult>()

    val rankDiffData = MutableLiveData<ApRankAnimeData?>()

    fun queryEventRank(type: String) {
        launchOnLifecycle(state = loadingContentState) {
            val result = MathOrcRepository.getDeleteFlashCard(type)
            rankResult.sendValue(result)
            if (selected == position) {
                val rankDiffData = this@ApBoardViewModel.rankDiffData
                val oldRankResult = if (position == 0) userRankData7Day else userRankDataAll
                // With no earlier result, this stores the result and sends null, so the first load
                // never animates.
                val animeData = if (oldRankResult == null) {
                    if (position == 0) userRankData7Day = result else userRankDataAll = result
                    null
                } else {
                    val oldUser = oldRankResult.user
                    val newUser = result.user
                    if (oldUser != null && newUser != null) {
                        val oldRanking = oldUser.ranking
                        val newRanking = newUser.ranking
                        val list = ArrayList(result.userRankings ?: emptyList())
                        // A rank of 0 on either side, an empty list or an unchanged rank all yield
                        // null.
                        if (oldRanking != 0 && newRanking != 0 && list.isNotEmpty() && oldRanking != newRanking) {
                            val firstRanking = list.first().ranking
                            val lastRanking = list.last().ranking
                            // Marks the user's current row as a placeholder holding the new rank.
                            list.forEach {
                                if (it.userId == newUser.userId) {
                                    it.placeHolder = true
                                    it.oldRank = false
                                }
                            }
                            // the user's previous position, inserted where the old rank falls in the new list
                            val oldRankItem = Ranking(
                                avatar = oldRankResult.user?.avatar,
                                nickname = oldRankResult.user?.nickname,
                                ranking = oldRanking,
                                userId = oldRankResult.user?.userId,
                                placeHolder = true,
                                oldRank = true
                            )
                            // Ranks before the list go to the front, ranks after it go to the end.
                            // Otherwise the row goes ahead of the first row with that ranking or a later one.
                            when {
                                // For a list ranked 5 to 9: an old rank of 3 goes to the front, 7
                                // goes before the row ranked 7, and 12 goes to the end.
                                oldRanking < firstRanking -> list.add(0, oldRankItem)
                                oldRanking <= lastRanking -> list.add(list.indexOfFirst { it.ranking >= oldRanking }, oldRankItem)
                                else -> list.add(oldRankItem)
                            }
                            // two placeholder rows padded at each end of the list
                            list.add(0, Ranking(userId = -1L, placeHolder = true))
                            // Two rows are now at the front, which shifts every real row's index
                            // by 2.
                            list.add(0, Ranking(userId = -2L, placeHolder = true))
                            list.add(Ranking(userId = Long.MAX_VALUE - 2, placeHolder = true))
                            list.add(Ranking(userId = Long.MAX_VALUE - 1, placeHolder = true))
                            // indexOfFirst returns -1 when no row matches, which becomes -3 after
                            // the shift below.
                            val oldIndex = list.indexOfFirst { it.oldRank && it.userId == newUser.userId }
                            val newIndex = list.indexOfFirst { !it.oldRank && it.userId == newUser.userId }
                            // The 2 removes the front padding. A user row at index 3 in the padded
                            // list is reported as 1.
                            ApRankAnimeData(list, newUser, oldUser, oldIndex - 2, newIndex - 2)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
                // Posting null when nothing changed replaces any earlier change data.
                rankDiffData.sendValue(animeData)
            }
            // Runs for every query, selected or not, so the cache always holds the latest result.
            if (position == 0) userRankData7Day = result else userRankDataAll = result
        }
    }

    /** The user's rank change to animate (cleared once shown). */
    val rankDiff get() = rankDiffData
}
