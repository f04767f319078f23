/*
 * Copies route parameters into a VoiceConversationActivityV2. conversationId is written to
 * sourceId, questionId to questionId, and agent to agent, and DefaultParamParser parses each one.
 */
package com.draratec.torralin.home.ask.voice

import androidx.annotation.Keep

import agent.AgentInfo

import com.aleyn.router.parser.DefaultParamParser

@Keep
object `VoiceConversationActivityV2__LRouter$$Autowired` {

    @JvmStatic
    fun autowiredInject(target: Any) {
        // Targets of any other type are left untouched. If a parameter parses to null, its field
        // keeps the value it already had.
        if (target is VoiceConversationActivityV2) {
            var body = DefaultParamParser.parseDefault(target,"conversationId", Long::class.java) as Long?
           if (body != null) {
                target.sourceId = body.toLong()
            }
            body = DefaultParamParser.parseDefault(target,"questionId", Long::class.java) as Long?
            if (body != null) {
                target.questionId = body.toLong()
            }
            val body1 = DefaultParamParser.parseDefault(target,"agent", AgentInfo::class.java) as AgentInfo?
            if (body1 != null) {
                target.agent = body1
            }
        }
    }
}
