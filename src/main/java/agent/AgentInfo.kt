package agent

import android.os.Parcelable
import config.FeatureConfig
import kotlinx.parcelize.Parcelize

/**
 * An Ask agent as the voice screen receives it: [type] is the agent's id ("answer-ai",
 * "scholarship" or "counselor").
 *
 * The second chat (home/ask2) also lists agents and chats with them: [id] is the agent's number,
 * [features] what its chat offers, [chatId] / [message] the chat's newest message the agent list
 * shows, [defaultSessionId] the conversation its chat continues.
 */
@Parcelize
data class AgentInfo(
    val type: String = "answer-ai",
    val id: Long = 0L,
    val title: String = "",
    val avatar: String = "",
    val animation: String = "",
    val chatId: Long = 0L,
    val message: String = "",
    val lastMessageTime: Long = 0L,
    val defaultScene: String? = null,
    val defaultSessionId: Long = 0L,
    val conversationId: Long = 0L,
    val agentInfoId: Long = 0L,
    val features: FeatureConfig = FeatureConfig(),
) : Parcelable {
    val key: String get() = type
    val agentType: String get() = type
    val featureConfig: FeatureConfig get() = features

    /** The general agent ("answer-ai"), the one chat that takes any question. */
    fun isGeneral(): Boolean = type == "answer-ai"

    /** The agent a chat opens on: the general one. */
    fun isDefault(): Boolean = isGeneral()

    fun isAutoRefresh(): Boolean = features.autoRefresh
}
