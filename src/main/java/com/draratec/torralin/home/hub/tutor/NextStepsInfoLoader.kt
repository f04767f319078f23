/*
 * Fetches Socratic step data for one step of the current tutor, copies its options, answer and
 * rephrases into the loaded step, syncs auth state and usage, then calls success on the main
 * thread.
 */
package com.draratec.torralin.home.hub.tutor

import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.syncUsageAsyncCoroutine
import com.draratec.torralin.common.repository.MathOrcRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MathTutorViewModel.loadNextStepsInfo(index: Int, success: () -> Unit) {
    val socraticStep = MathOrcRepository.getSocraticStep(index, currentTutorId)
    tutor?.steps?.get(index)?.apply {
        options = socraticStep.options
        answer = socraticStep.answer
        rephrases = socraticStep.rephrases
        rephrase = socraticStep.rephrase
    }
    AuthManager.syncState(AuthManager.currentState())
    // The usage sync runs on the IO dispatcher and finishes before success is called.
    withContext(Dispatchers.IO) { syncUsageAsyncCoroutine(null) }
    withContext(Dispatchers.Main) {
        success()
    }
}
