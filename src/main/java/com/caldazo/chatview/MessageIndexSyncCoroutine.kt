package com.caldazo.chatview

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * An asynchronous class that handles JavaScript evaluation and returns the message index.
 */
class MessageIndexSyncCoroutine(
    private val view: ChatListView,
    private val msgId: Long?,
    private val openImMsgId: String?
) {

    /**
     * Suspends until the message index is retrieved from JavaScript.
     * Uses [suspendCancellableCoroutine] to bridge the callback-based JS API with coroutines.
     *
     * @return The index of the message, or -1 if neither id is given.
     */
    suspend fun getMessageIndexSync(): Int = suspendCancellableCoroutine<Int> {
        val evaluatedBlock = MessageIndexCallback(it)

        // The JS call is made when either id is present; a blank openImMsgId counts as absent.
        if (openImMsgId.isNullOrBlank().not() || msgId != null) {
            // Escape the id so it stays inside the quoted JS string literal
            val escapedOpenImMsgId = openImMsgId?.replace("\\", "\\\\")?.replace("'", "\\'")
            val jsCode = "window.getMessageIndex($msgId,'$escapedOpenImMsgId');"
            view.evaluateJsWhenReady(jsCode, NegativeOneIntCallback(evaluatedBlock))
        } else {
            // With no id, the coroutine resumes at once with -1 and the view is never touched.
            evaluatedBlock.invoke(-1)
        }
    }

    /**
     * Internal callback to resume the coroutine with the result.
     */
    private class MessageIndexCallback(
        private val continuation: CancellableContinuation<Int>
    ) : (Any) -> Unit {
        override fun invoke(value: Any) {
            // The JS result must arrive as a Number; any other type throws here instead of
            // resuming.
            val index = (value as Number).toInt()
            continuation.resume(index)
        }
    }

}
