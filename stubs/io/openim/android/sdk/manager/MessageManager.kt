// Stand-in for the OpenIM SDK (not served): making, sending and fetching group messages, and handing on the ones that arrive.
package io.openim.android.sdk.manager

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.models.AtTextElem
import io.openim.android.sdk.models.CustomElem
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.PictureElem
import io.openim.android.sdk.models.PictureInfo
import io.openim.android.sdk.models.TextElem
import java.util.UUID

class MessageManager internal constructor(private val client: OpenIMClient) {
    private var listener: OnAdvanceMsgListener? = null

    fun setAdvancedMsgListener(listener: OnAdvanceMsgListener) { this.listener = listener }

    /** A new message of [contentType] from the signed-in user, not sent yet (status 1). */
    private fun message(contentType: Int) = Message().apply {
        clientMsgID = UUID.randomUUID().toString().replace("-", "")
        createTime = System.currentTimeMillis()
        sendID = client.getLoginUserID()
        this.contentType = contentType
        status = 1
    }

    fun createTextMessage(text: String) = message(101).apply { textElem = TextElem().also { it.content = text } }

    /** A message mentioning [atUserList], quoting [quoteMessage] when given. */
    fun createTextAtMessage(text: String, atUserList: List<String>, quoteMessage: Message?) = message(106).apply {
        atTextElem = AtTextElem().also { it.text = text; it.atUserList = atUserList; it.quoteMessage = quoteMessage }
    }

    /** A picture message of a local file, before it is uploaded. */
    fun createImageMessageFromFullPath(path: String) = message(102).apply { pictureElem = PictureElem().also { it.sourcePath = path } }

    fun createImageMessageByURL(sourcePath: String?, sourcePicture: PictureInfo?, bigPicture: PictureInfo?, snapshotPicture: PictureInfo?) =
        message(102).apply {
            pictureElem = PictureElem().also {
                it.sourcePath = sourcePath; it.sourcePicture = sourcePicture; it.bigPicture = bigPicture; it.snapshotPicture = snapshotPicture
            }
        }

    fun createCustomMessage(data: String, extension: String, description: String?) = message(110).apply {
        customElem = CustomElem().also { it.data = data; it.extension = extension; it.description = description }
    }

    /** Sends [message] to the group [groupID]; the callback gets it as the server stored it. */
    fun sendMessage(callback: OnMsgSendCallback, message: Message, recvID: String?, groupID: String) {
        client.call(object : OnBase<Message> {
            override fun onError(code: Int, error: String) {
                message.status = 3
                callback.onError(code, error)
            }

            override fun onSuccess(data: Message) = callback.onSuccess(data)
        }, "/im/msg/send", mapOf("groupID" to groupID, "message" to message))
    }

    /** Up to [count] messages of the conversation before [startClientMsgID] (the newest when empty), oldest first. */
    fun getAdvancedHistoryMessageList(callback: OnBase<List<Message>>, conversationID: String, startClientMsgID: String?, count: Int) =
        client.call(callback, "/im/msg/history", mapOf("conversationID" to conversationID, "startClientMsgID" to startClientMsgID, "count" to count))

    internal fun receive(onlineOnly: Boolean, message: Message) {
        val listener = listener ?: return
        when {
            onlineOnly -> listener.onRecvOnlineOnlyMessage(message)
            // The sender has its own message from sendMessage.
            message.sendID != client.getLoginUserID() -> listener.onRecvNewMessage(message)
        }
    }
}
