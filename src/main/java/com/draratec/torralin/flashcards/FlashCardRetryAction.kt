/*
 * Callback run when the PDF summary request finishes, acting as the second step of flash-card
 * creation. On success it records the click and launches createFlashCardContinuation on the app
 * scope with no attachment and p1 as the scene id. Otherwise it reports the status code through
 * fail.
 */
package com.draratec.torralin.flashcards

import com.draratec.torralin.common.base.mvvm.DispatchLambda
import com.draratec.torralin.common.kts.launchOnAppScope
import com.draratec.torralin.common.stat.ClickStatistics
import app.ui2.unboxIntOrZero
import kotlinx.coroutines.Dispatchers
import logging.AppLogger
import app.model.CreateFlashCardResult as FlashCard
import app.model.GptSteamStatus
import app.handlers.CallbackHandler

class FlashCardRetryAction(
    private val content: String,
    private val scene: String,
    private val source: String,
    private val start: () -> Unit,
    private val success: (FlashCard) -> Unit,
    private val fail: (Int) -> Unit,
) : Function4<Long?, Long?, Long?, GptSteamStatus?, Unit> {

    override fun invoke(p1: Long?, p2: Long?, p3: Long?, status: GptSteamStatus?) {

        // For example, p1 = 42 with code 200 starts creation with aiSceneId 42, while p1 = 0 or
        // code 500 takes the failure branch.
        if (p1 != null && p1 > 0L && status != null && status.code == 200) {

            AppLogger.tag("createFlashCard")
            AppLogger.log("2.重新调用createFlashCard 生成flash card")
            ClickStatistics.clickFlashCard(p1, content, scene, false)
            // The job is stored so FlashCardErrorHandler can skip its toast after cancellation;
            // errors also reach CallbackHandler wrapping fail.
            FlashCardErrorHandler.currentJob = launchOnAppScope(
                Dispatchers.IO,
                { CallbackHandler(fail, 2)(it) },
            ) {
                createFlashCardContinuation(
                    start = start,
                    attachmentId = null,
                    content = content,
                    scene = scene,
                    aiSceneId = p1,
                    source = source,
                    success = success,
                    fail = fail,
                )
            }.apply {
                // The handler runs on every completion, whether normal, failed or cancelled, and
                // receives null or the cause.
                invokeOnCompletion { DispatchLambda(fail, 1)(it) }
            }
        } else {
           fail.invoke(status?.code.unboxIntOrZero())
            AppLogger.tag("createFlashCard")
            AppLogger.log("1.先调用gpt生成pdf summary fail")
        }
    }
}
