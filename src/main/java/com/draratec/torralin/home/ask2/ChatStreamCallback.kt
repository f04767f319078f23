package com.draratec.torralin.home.ask2

import app.model.Gpt35MsgIdResponse as ChatMessageInfo
import chatmodel.ChatStreamMessage

/** What [ChatManagerV2.streamResponse] hands on while it reads an answer's event stream. */
interface ChatStreamCallback {
    /** A piece of the answer: [content] from the choices format, or [message] from the math format. */
    fun onContent(content: String?, message: ChatStreamMessage?)

    /** The ids of the stored answer, sent after [DONE]. */
    fun onMessageInfo(info: ChatMessageInfo)

    /** The stream ended: [code] 0 (or -1 when cancelled), [success] whether [DONE] came. */
    fun onFinish(code: Int, success: Boolean)
}
