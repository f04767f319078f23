package com.draratec.torralin.common.config

/** Ids of the key-value stores the second chat keeps its flags in. */
object ConfigKeys {
    /** Which chats' newest messages were dismissed from the agent list ("tag_<chatId>"). */
    const val TAG_STORE = "chat_tags"
}

object KvIds {
    const val APP = "app"
}

/** A set of strings kept under the property name in the owner's store (one line each). */
fun ConfigOwner.stringSetConfig(defaultValue: Set<String>): MmkvProperty<Set<String>> = MmkvProperty(
    { kv, key, default -> kv.decodeString(key, null)?.split('\n')?.filter { it.isNotEmpty() }?.toSet() ?: default },
    { kv, key, value -> kv.encode(key, value.joinToString("\n")) },
    defaultValue,
)
