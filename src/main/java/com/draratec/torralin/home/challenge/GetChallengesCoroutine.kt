/*
 * Suspending ViewModel extension that only reloads the challenge result via fetchChallengeResult.
 */
package com.draratec.torralin.home.challenge

suspend fun ChallengeViewModel.getChallengesCoroutine() {
    fetchChallengeResult()
}
