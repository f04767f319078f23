package com.draratec.torralin.home.ask.voice

import agent.AgentInfo
import androidx.annotation.Keep
import com.aleyn.router.parser.DefaultParamParser

@Keep
object `VoiceConversationActivityV2__LRouter$$Autowired` {

    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target is VoiceConversationActivityV2) {
            // Key conversationId fills sourceId. A null parse result leaves each field at its
            // current value.
            DefaultParamParser.parseDefault(target, "conversationId", java.lang.Long.TYPE)?.let { target.sourceId = it }
            DefaultParamParser.parseDefault(target, "questionId", java.lang.Long.TYPE)?.let { target.questionId = it }
            DefaultParamParser.parseDefault(target, "agent", AgentInfo::class.java)?.let { target.agent = it }
        }
    }

}
