/*
 * Fills a VoiceConversationActivity's conversationId, questionId and agent from values parsed by
 * DefaultParamParser, and ignores any other target type. A field is assigned only when its parsed
 * value is non-null, so absent values keep the defaults 0L, 0L and "answer-ai".
 */
package com.draratec.torralin.home.ask.voice

import androidx.annotation.Keep
import com.aleyn.router.parser.DefaultParamParser

@Keep
object `VoiceConversationActivity__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        val autowired = target as? VoiceConversationActivity ?: return
        autowired.run {
            DefaultParamParser.parseDefault(this, "conversationId", Long::class.java)
                ?.also{
                    conversationId = it
                }
            DefaultParamParser.parseDefault(this, "questionId", Long::class.java)
                ?.also{
                    questionId = it
                }
            DefaultParamParser.parseDefault(this, "agent", String::class.java)
                ?.also{
                    agent = it
                }
        }
    }
}
