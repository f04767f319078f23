/*
 * Sends a math OCR result through QuavaRoRepository, then publishes the response paired with -1 on
 * socraticResultEvent once the repository call has returned.
 */
package com.draratec.torralin.home.orc.crop

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.MathOrcResult
import com.draratec.torralin.common.repository.QuavaRoRepository
import kotlinx.coroutines.coroutineScope

internal suspend fun CropViewModel.socraticScan(mathOrcResult: MathOrcResult) = coroutineScope {
    val liveEvent = socraticResultEvent
    val response = QuavaRoRepository.sendOcrResult(mathOrcResult)
    liveEvent.sendValue(Pair(response, -1))
}
