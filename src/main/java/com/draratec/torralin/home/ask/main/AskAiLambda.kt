package com.draratec.torralin.home.ask.main

import app.model.GptSteamStatus
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.network.model.Message
import com.draratec.torralin.common.network.model.SceneFrom
import kotlinx.coroutines.CoroutineScope

/**
 * One chat request run as a suspend block (e.g. inside withContext): the signed-in user's request
 * of [AskAiSuspendLambda] for [agentType]'s answer; a finished failure goes to [onError] as
 * (code, text), the answer's ids and status to [callbackMsgId].
 */
class AskAiLambda(
    private val checkboxCnt: Int,
    private val circleCnt: Int,
    private val convId: Long,
    private val questionId: Long,
    private val xScene: SceneFrom?,
    private val msgType: Int?,
    private val agentType: String,
    private val contextMessages: List<Message>,
    private val onError: (Int, String?) -> Unit,
    private val callbackMsgId: (Long?, Long?, Long?, GptSteamStatus?) -> Unit,
    private val extra: Any?,
    private val useGpt4V: Boolean,
    private val newQuestion: Boolean,
    private val isRegeneration: Boolean,
    private val isGpt4: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AskAiSuspendLambda(
            checkboxCnt, circleCnt, convId, questionId, xScene, msgType, UserManager.getToken(), contextMessages,
            { success, text, finished, code -> if (finished && !success) onError(code ?: 0, text) },
            callbackMsgId, useGpt4V, newQuestion, isRegeneration, isGpt4
        )(scope)
    }
}
