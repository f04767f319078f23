/*
 * Fetches the event rank result from the repository and posts it to shareLiveData for observers.
 */
package com.draratec.torralin.home.account.rank.share

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.QuavaRoRepository

suspend fun EventRankShareViewModel.queryEventRank() {
    shareLiveData.sendValue(QuavaRoRepository.getEventRankResult(null, 1))
}
