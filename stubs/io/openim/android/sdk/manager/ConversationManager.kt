// Stand-in for the OpenIM SDK (not served): conversations (one per group), their unread counts, and their changes.
package io.openim.android.sdk.manager

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnConversationListener
import io.openim.android.sdk.models.ConversationInfo

class ConversationManager internal constructor(private val client: OpenIMClient) {
    private var listener: OnConversationListener? = null

    fun setOnConversationListener(listener: OnConversationListener) { this.listener = listener }

    /** The conversation of the group [sourceID]. */
    fun getOneConversation(callback: OnBase<ConversationInfo>, sourceID: String, sessionType: Int) =
        client.call(callback, "/im/conversation/one", mapOf("sourceID" to sourceID, "sessionType" to sessionType))

    fun getAllConversationList(callback: OnBase<List<ConversationInfo>>) = client.call(callback, "/im/conversation/all", emptyMap<String, Any>())

    fun markConversationMessageAsRead(callback: OnBase<String>, conversationID: String) =
        client.call(callback, "/im/conversation/read", mapOf("conversationID" to conversationID))

    /** Empties the conversation for the signed-in user. */
    fun deleteConversationAndDeleteAllMsg(callback: OnBase<String>, conversationID: String) =
        client.call(callback, "/im/conversation/delete", mapOf("conversationID" to conversationID))

    fun getTotalUnreadMsgCount(callback: OnBase<Int>) = client.call(callback, "/im/conversation/unread", emptyMap<String, Any>())

    /** New messages arrived: the listener gets the conversations and the unread total. */
    internal fun changed() {
        val listener = listener ?: return
        getAllConversationList(object : OnBase<List<ConversationInfo>> {
            override fun onError(code: Int, error: String) {}
            override fun onSuccess(data: List<ConversationInfo>) = listener.onConversationChanged(data)
        })
        getTotalUnreadMsgCount(object : OnBase<Int> {
            override fun onError(code: Int, error: String) {}
            override fun onSuccess(data: Int) = listener.onTotalUnreadMessageCountChanged(data)
        })
    }
}
