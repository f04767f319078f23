package com.draratec.torralin.common.im

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import appcontext.AppContextHolder
import callback.ContinuationCallback
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.im.entity.AtAIMessage
import com.draratec.torralin.common.im.entity.PictureTextMessage
import com.draratec.torralin.common.im.wrap.ConversationInfoWrap
import com.draratec.torralin.common.im.wrap.GroupInfoWrap
import com.draratec.torralin.common.im.wrap.GroupMembersInfoWrap
import com.draratec.torralin.common.im.wrap.MessageWrap
import com.draratec.torralin.common.kts.StreamState
import com.draratec.torralin.common.kts.launchCatchIn
import com.draratec.torralin.common.kts.launchOnAppScope
import com.draratec.torralin.common.kts.launchSafely
import com.draratec.torralin.common.utils.DeveloperConfig
import ext.toJson
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.PictureInfo
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import listeners.ConnectionListenerHub
import listeners.ConversationListenerHub
import listeners.GroupListenerHub
import listeners.MessageListenerHub
import sdk.messaging.OpenImSendCallback

/**
 * The app's side of the IM (study group chats): signs the user in to the IM with the token of getImAuth, and wraps the SDK's
 * group, message and conversation calls as suspend functions. Every call first makes sure the signed-in user is logged in to
 * the IM. The SDK's events reach the listener hubs, where screens add their listeners.
 */
object ImChatHelper {
    val instance: ImChatHelper get() = this

    /** Set while a login runs, so that only one runs at a time. */
    val loginStarted = AtomicBoolean(false)

    @Suppress("UNCHECKED_CAST")
    val lazyMessageHub: Lazy<MessageListenerHub> = lazy(SwitchSupplier(0) as () -> MessageListenerHub)
    val lazyGroupHub: Lazy<GroupListenerHub> = lazy { GroupListenerHub() }
    val groupListeners: GroupListenerHub get() = lazyGroupHub.value
    @Suppress("UNCHECKED_CAST")
    val conversationListeners: ConversationListenerHub by lazy(ModuleSupplier() as () -> ConversationListenerHub)
    val connectionListeners = ConnectionListenerHub()

    private val client: OpenIMClient by lazy {
        OpenIMClient.getInstance().apply {
            // The IM server is reached at the app's API address.
            initSDK(AppContextHolder.context(), DeveloperConfig.releaseBaseUrl, connectionListeners)
            messageManager.setAdvancedMsgListener(lazyMessageHub.value)
            groupManager.setOnGroupListener(groupListeners)
            conversationManager.setOnConversationListener(conversationListeners)
            launchOnAppScope(Dispatchers.Main) { InitLoginCheckTask.execute(UserManager.isLoggedIn()) }
        }
    }

    /** 1 logged out, 2 logging in, 3 logged in. */
    fun getLoginStatus2(): Int = client.getLoginStatus()

    /** Logs the signed-in user in to the IM unless a login is running. */
    suspend fun ensureLoggedIn() {
        if (!loginStarted.compareAndSet(false, true)) return
        try {
            LoginTask.execute()
        } finally {
            loginStarted.set(false)
        }
    }

    /** Waits until the signed-in user is logged in to the IM (logging in, or first out when another user was). */
    suspend fun requireLoginIM() {
        if (getLoginStatus2() == 3 && client.getLoginUserID() != UserInfoUtils.getUserId()) {
            LogoutTask.execute()
        }
        ImConnectedTimeoutTask.execute({}, 10_000)
    }

    /** Runs [block] once the user is logged in to the IM, while [owner] lives. */
    fun observeLogin(owner: LifecycleOwner, block: () -> Unit) {
        owner.launchSafely {
            requireLoginIM()
            block()
        }
    }

    /** Logs in to the IM showing [loadingState], then [onSuccess], or [onFail] with the error. */
    fun observeImLogin(owner: LifecycleOwner, loadingState: MutableLiveData<StreamState>?, onSuccess: () -> Unit, onFail: (Throwable) -> Unit) {
        owner.lifecycleScope.launchCatchIn(Dispatchers.Main.immediate, CoroutineStart.DEFAULT, loadingState, false, onFail) {
            requireLoginIM()
            onSuccess()
        }
    }

    /** Runs an IM call logged in; when the IM token expired during it, logs in again and runs it once more. */
    private suspend fun <T> loggedIn(call: suspend () -> T): T {
        requireLoginIM()
        return try {
            call()
        } catch (e: IllegalStateException) {
            if (getLoginStatus2() != 1) throw e
            requireLoginIM()
            call()
        }
    }

    private suspend fun <T> await(request: OpenIMClient.(OnBase<T>) -> Unit): T =
        loggedIn { suspendCancellableCoroutine { cont -> client.request(ContinuationCallback(cont)) } }

    suspend fun createGroup2(groupName: String): GroupInfoWrap =
        GroupInfoWrap(await<GroupInfo> { groupManager.createGroup(it, GroupInfo().apply { this.groupName = groupName }) })

    suspend fun getJoinedGroups(): List<GroupInfoWrap> =
        await<List<GroupInfo>> { groupManager.getJoinedGroupList(it) }.map { GroupInfoWrap(it) }

    suspend fun getGroupInfoList(groupId: String): GroupInfoWrap? =
        await<List<GroupInfo>> { groupManager.getGroupsInfo(it, listOf(groupId)) }.firstOrNull()?.let { GroupInfoWrap(it) }

    /** Changes the group as [update] does to its info (the owner only). */
    suspend fun updateGroupInfo(groupId: String, update: (GroupInfo) -> Unit) {
        val info = getGroupInfoList(groupId)?.data ?: throw IllegalStateException("No group $groupId")
        update(info)
        await<String> { groupManager.setGroupInfo(it, info) }
    }

    /** One page (from 1) of the group's members. */
    suspend fun getGroupMembers(groupId: String, page: Int, pageSize: Int, filter: Int): List<GroupMembersInfoWrap> =
        await<List<io.openim.android.sdk.models.GroupMembersInfo>> { groupManager.getGroupMemberList(it, groupId, filter, (page - 1) * pageSize, pageSize) }.map { GroupMembersInfoWrap(it) }

    /** The owner dismisses the group when [dismiss]; anyone else leaves it. */
    suspend fun quitOrDismissGroup(groupId: String, dismiss: Boolean): Boolean {
        val group = getGroupInfoList(groupId)
        if (dismiss && group?.isMyGroup() == true) {
            await<String> { groupManager.dismissGroup(it, groupId) }
        } else {
            await<String> { groupManager.quitGroup(it, groupId) }
        }
        return true
    }

    suspend fun getConversation(groupId: String, conversationType: Int): ConversationInfoWrap =
        ConversationInfoWrap(await<io.openim.android.sdk.models.ConversationInfo> { conversationManager.getOneConversation(it, groupId, conversationType) })

    suspend fun deleteConversation(groupId: String) {
        val conversation = getConversation(groupId, 3)
        await<String> { conversationManager.deleteConversationAndDeleteAllMsg(it, conversation.data.conversationID) }
    }

    suspend fun markMessageAsRead(groupId: String) {
        val conversation = getConversation(groupId, 3)
        await<String> { conversationManager.markConversationMessageAsRead(it, conversation.data.conversationID) }
    }

    suspend fun getTotalUnreadCount(): Int = await<Int> { conversationManager.getTotalUnreadMsgCount(it) }

    /** Up to [count] messages of the group before [lastClientMsgId] (the newest when empty), oldest first. */
    suspend fun getHistoryMessages(groupId: String, lastClientMsgId: String, count: Int): List<MessageWrap> {
        val conversation = getConversation(groupId, 3)
        return await<List<Message>> {
            messageManager.getAdvancedHistoryMessageList(it, conversation.data.conversationID, lastClientMsgId, count)
        }.map { MessageWrap(it) }
    }

    fun buildTextMessage(text: String): Message = client.messageManager.createTextMessage(text)

    /** A message to the AI in the group, quoting [quoteMessage] when given. */
    fun buildAtAiMessage(text: String, quoteMessage: Message?): Message =
        client.messageManager.createTextAtMessage(text, listOf(AI_USER_ID), quoteMessage)

    fun buildLocalPictureMessage(path: String): Message = client.messageManager.createImageMessageFromFullPath(path)

    fun buildCustomMessage(data: String, businessID: String): Message = client.messageManager.createCustomMessage(data, businessID, "")

    /** The uploaded form of a picture message: its [url], with the question asked about it. */
    fun buildPictureMessage(originalMessageWrap: MessageWrap, url: String, userQuestion: String, pictureInfo: PictureInfo?): Message {
        val picture = PictureInfo().apply {
            this.url = url
            width = pictureInfo?.width ?: 0
            height = pictureInfo?.height ?: 0
        }
        return client.messageManager.createImageMessageByURL(originalMessageWrap.getPictureSource(), picture, picture, picture).apply {
            clientMsgID = originalMessageWrap.data.clientMsgID
            if (userQuestion.isNotEmpty()) ex = PictureTextMessage(userQuestion).toJson(false)
        }
    }

    suspend fun sendMessage(message: Message, isTxt: Boolean, conversationId: String): Message = loggedIn {
        suspendCancellableCoroutine { cont -> client.messageManager.sendMessage(OpenImSendCallback(cont), message, null, conversationId) }
    }

    /** Sends the message to the group; one to the AI carries what the AI needs beside the text. */
    suspend fun sendAtAiMessage(
        groupId: String, isAtAI: Boolean, pictureContent: String, useGpt4: Boolean, useVision: Boolean, classifyId: String,
        ocrType: String, originId: Long?, messageWrap: MessageWrap
    ): Message {
        val message = messageWrap.data
        if (isAtAI) {
            message.ex = AtAIMessage(pictureContent, true, useGpt4, useVision, classifyId, ocrType, originId).toJson(false)
        }
        return sendMessage(message, !messageWrap.isContainPicture(), groupId)
    }

    private const val AI_USER_ID = "QuavaRo"
}
