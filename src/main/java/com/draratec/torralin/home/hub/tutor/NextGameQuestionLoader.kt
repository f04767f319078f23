/*
 * Fetches the tutor for the next game question index, logs the lookup and loads that tutor, then
 * records it as current and ready.
 */
package com.draratec.torralin.home.hub.tutor

import com.draratec.torralin.common.repository.MathOrcRepository
import logging.AppLogger

suspend fun MathTutorViewModel.nextGameQuestion(subjectId: Long) {
    val tutorId = MathOrcRepository.getTutorGame(questionIndex + 1, subjectId, unitId).tutorId
    StringBuilder("getNextGameQuestion subjectId=").append(subjectId).append(" unitId=").append(unitId).append(" index=").append(questionIndex + 1).let { sb ->
        AppLogger.tag("MathTutor").log(sb.toString())
    }
    loadTutor(tutorId, true)
    // Set after loadTutor, so if loading throws, the previous tutor id and readiness stay
    // unchanged.
    currentTutorId = tutorId
    isReady = true
}
