/*
 * Creates a flash card from content, optionally after summarizing a PDF. Without an attachment it
 * asks QuavaRoRepository directly and hands the result to success. With one, it runs an
 * AskAiLambda summary request on Dispatchers.IO whose finish callback is a FlashCardRetryAction.
 * That action calls this function again with no attachment and the returned scene id, so start
 * runs once per pass.
 */
package com.draratec.torralin.flashcards

import com.draratec.torralin.common.network.model.Attachment
import com.draratec.torralin.common.network.model.Message
import com.draratec.torralin.common.network.model.SceneFrom
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.stat.ClickStatistics
import com.draratec.torralin.home.ask.main.AskAiLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.model.CreateFlashCardResult as FlashCard
import ocr.OcrMode

suspend fun createFlashCardContinuation(
    start: () -> Unit,
    attachmentId: String?,
    content: String,
    scene: String,
    aiSceneId: Long,
    source: String,
    success: (FlashCard) -> Unit,
    fail: (Int) -> Unit,
) {
    start.invoke()
    if (attachmentId != null) {
        AppLogger.tag("createFlashCard")
        AppLogger.log("1.先调用gpt生成pdf summary")
        // The summary request is a single message carrying the attachment id; aiSceneId plays no
        // part on this path.
        val message = Message(
            attachment = Attachment(attachmentId),
            content = "Summary this pdf file",
        )
        val type: String = OcrMode.PDF.modeId()
        ClickStatistics.askQuestion("Summary this pdf file", type, false)
        // Summarize the PDF first; the retry action then creates the flash card
        withContext(
            Dispatchers.IO,
            AskAiLambda(
                0,
                0,
                0L,
                0L,
                SceneFrom(type),
                null,
                "answer-ai",
                listOf(message),
                { code: Int, _: String? -> fail.invoke(code) },
                FlashCardRetryAction(
                    content = content,
                    scene = scene,
                    source = source,
                    start = start,
                    success = success,
                    fail = fail,
                ),
                null,
                false,
                false,
                false,
                false,
            ),
        )
    } else {
        // Runs on the caller's dispatcher, and nothing here catches its exceptions, so they reach
        // whoever launched this coroutine.
        val flashCardData = QuavaRoRepository.sendMessageWithHistory(
            content,
            scene,
            aiSceneId,
            source,
        )
        // When reached through FlashCardRetryAction, this callback runs on Dispatchers.IO.
        success.invoke(flashCardData)
    }
}
