package com.draratec.torralin.common.network.model

/** What a finished answer of the second chat tells beside its text: whether it follows up an earlier answer. */
data class ReplyResult(val isFollowUp: Boolean = false)

/** The kinds of an answer stream's events: reasoning starts and grows, then the answer starts and grows. */
enum class StreamEventType(val value: String) {
    THINK_START("think_start"), THINK_DELTA("think_delta"), RESPONSE_START("response_start"), RESPONSE_DELTA("response_delta")
}
