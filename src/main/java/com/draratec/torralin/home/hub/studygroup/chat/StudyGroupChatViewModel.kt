package com.draratec.torralin.home.hub.studygroup.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.im.entity.MeetingInviteStatus
import util.StringResolver
import com.draratec.torralin.strings.R as StringsR
import callbacks.LaunchErrorCallback
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.common.im.entity.JoinedUser
import com.draratec.torralin.common.im.entity.PictureTextMessage
import com.draratec.torralin.common.im.wrap.GroupInfoWrap
import com.draratec.torralin.common.im.wrap.MessageWrap
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import ext.toJson
import ocr.PhotoOcrResult
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.common.network.model.JoinStudyGroupResult
import com.draratec.torralin.common.network.model.MathOrcResult
import com.draratec.torralin.common.network.model.StudyGroupActive
import com.draratec.torralin.common.repository.MathOrcRepository
import kotlinx.coroutines.sync.Mutex
import livedata.LiveEventData
import ocr.OcrMode
import com.blankj.utilcode.util.FileUtils

class StudyGroupChatViewModel : BaseViewModel() {
    val errorMessage: MutableLiveData<String?> = MutableLiveData()
    val isJoined: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val isFromCreate: LiveEventData<Boolean> = LiveEventData(false)
    val groupInfo: MutableLiveData<GroupInfoWrap?> = MutableLiveData()
    val messageList: MutableLiveData<MutableList<MessageWrap>?> = MutableLiveData()
    val latestMessage: MutableLiveData<MessageWrap?> = MutableLiveData()
    val messageUpdate: LiveEventData<Triple<String, MessageWrap, Boolean>> = LiveEventData()
    val pendingMessages: LiveEventData<MutableList<MessageWrap>?> = LiveEventData()
    /** Error codes as events: a screen is told only of the codes set after it started observing. */
    val errorCode: MutableLiveData<Int> = events.LiveEventData()
    /** Set to 0 when a meeting could not be stopped. */
    val sendStatus: LiveEventData<Int> = LiveEventData(0)
    val toastInfo: LiveEventData<Pair<Int, String>> =
        LiveEventData(Pair(0, ""))

    val mutex: Mutex = Mutex()
    var roomId: String = ""
    private var lastJoinOk: Boolean = false
    val joinedUsers: MutableLiveData<MutableList<JoinedUser>?> = MutableLiveData()

    suspend fun loadGroupName(
        filePath: String,
        needOcr: Boolean,
        isVip: Boolean
    ): Pair<String, MathOrcResult?> {
        // The upload has to finish before OCR can run, because the OCR call reads the access URL
        // that the upload returns.
        val s3Url: String = fetchGroupDetail(filePath).first
        // Without OCR, the second value is null, so callers must handle a null result.
        if (!needOcr) return Pair<String, MathOrcResult?>(s3Url, null)
        val mathOcr = MathOrcRepository.ocrMath(OcrMode.GENERAL.value, s3Url, isVip)
        return Pair<String, MathOrcResult?>(s3Url, mathOcr)
    }

    suspend fun requestRoom(roomId: String, inviteCode: String): JoinStudyGroupResult {
        val grabResult = MathOrcRepository.joinStudyGroup(roomId, inviteCode, "")
        // The copy sets the result's roomId to the requested id, whatever id the server sent back.
        return grabResult.copy(room = grabResult.room.copy(id = roomId))
    }

    fun sendMessage(content: String?, isGpt: Boolean) {
        launchOnLifecycle(
            error = { sendStatus.sendValue(0) },
            block = { stopMeetingCoroutine(content.orEmpty(), isGpt) }
        )
    }

    suspend fun joinStudyGroup(
        joinResult: JoinStudyGroupResult,
        joinToMic: Boolean,
        fromCreate: Boolean
    ) {
        val liveKitManager = LiveKitManager
        val url = joinResult.url
        val token = joinResult.roomToken
        val ret = liveKitManager.connectRoom(url, token, joinResult)
        lastJoinOk = ret && (joinResult.room.expireTime - System.currentTimeMillis()) / 1000 > 0
        // The microphone is turned on only when the caller asked for it and connectRoom reported
        // success.
        if (joinToMic && ret) {
            launchOnLifecycle(
                error = LaunchErrorCallback(1),
                block = { setMicrophoneEnabledCoroutine(true) }
            )
        }
        // Expiry is checked and join state published only while not yet joined. Once isJoined is
        // true, a later call connects without sending anything.
        if (isJoined.getValue() != true) {
            // expireTime is epoch milliseconds. Integer division truncates, so 1500 ms left gives
            // 1 and counts as open, while 999 ms or -500 ms gives 0 and counts as expired.
            val leftSeconds = (joinResult.room.expireTime - System.currentTimeMillis()) / 1000
            if (leftSeconds <= 0) {
                // The room has already expired
                errorCode.sendValue(1049)
            } else {
                isJoined.sendValue(true)
                isFromCreate.sendValue(fromCreate)
            }
        }
    }

    /**
     * This requests an upload slot, then posts the file to S3. It returns the access URL, the S3
     * result map and the file id. Missing fields become empty strings or an empty map, so the S3
     * upload is still attempted.
     */
    suspend fun fetchGroupDetail(filePath: String): Triple<String, Map<String, String>, String> {
        val fileSize = FileUtils.getFileLength(filePath)
        val dataResult = MathOrcRepository.uploadImage(filePath, fileSize, false)
        val uploadUrl = dataResult.data.uploadUrl.orEmpty()
        val fileField = dataResult.data.fileField.orEmpty()
        val accessUrl = dataResult.data.accessUrl.orEmpty()
        val formData = dataResult.data.formData ?: emptyMap()
        val fileId = dataResult.data.fileId.orEmpty()
        //上传到s3
        val uploadTos3Result =
            MathOrcRepository.uploadToS3(fileField, uploadUrl, filePath, accessUrl, formData)
        return Triple(accessUrl, uploadTos3Result, fileId)
    }

    /** The group's info, then its latest messages: the chat as it opens. The conversation is read then. */
    fun loadGroupInfo(groupId: String) {
        launchOnLifecycleScope(loadingState) {
            groupInfo.value = ImChatHelper.getGroupInfoList(groupId)
            messageList.value = ImChatHelper.getHistoryMessages(groupId, "", HISTORY_PAGE).toMutableList()
            ImChatHelper.markMessageAsRead(groupId)
        }
    }

    /** The messages before [lastClientMsgId]. */
    fun loadMoreMessages(groupId: String, lastClientMsgId: String) {
        launchOnLifecycleScope {
            val older = ImChatHelper.getHistoryMessages(groupId, lastClientMsgId, HISTORY_PAGE)
            if (older.isNotEmpty()) messageList.value = older.toMutableList()
        }
    }

    /**
     * Shows the message in the chat at once, then sends it. A picture (picked at [imagePath] or taken, [photo]) goes as a
     * picture message with the text as its question; a message to the AI ([isAtAI]) mentions it, quoting the picture.
     */
    suspend fun sendChatMessage(
        groupId: String, text: String, photo: PhotoOcrResult?, isRetry: Boolean,
        isAtAI: Boolean = false, useGpt4: Boolean = false, imagePath: String? = null
    ) {
        val picture = (imagePath ?: photo?.path)?.let { path ->
            ImChatHelper.buildLocalPictureMessage(path).apply { if (text.isNotEmpty()) ex = PictureTextMessage(text).toJson(false) }
        }
        val message = when {
            isAtAI -> ImChatHelper.buildAtAiMessage(text, picture)
            picture != null -> picture
            else -> ImChatHelper.buildTextMessage(text)
        }
        val wrap = MessageWrap(message)
        latestMessage.value = wrap
        sendMessageCoroutine(wrap, photo, isAtAI, useGpt4, groupId)
    }

    fun applyActiveGroup(active: StudyGroupActive?) {
        // A null active group, or one without a room, gives an empty roomId, which also sets
        // isJoined to false.
        val newRoomId = active?.room?.id.orEmpty()
        roomId = newRoomId
        isJoined.sendValue(newRoomId.isNotEmpty())
        val joinedList = active?.joinedList
        // This is null when active is null.
        joinedUsers.sendValue(joinedList)
    }

    /** The meeting's members as the server holds them now. */
    fun refreshJoinedUsers(groupId: String) {
        launchOnLifecycleScope { applyActiveGroup(MathOrcRepository.joinGroupByCode(groupId)) }
    }

    /**
     * Starting a meeting: the group's room is looked up and joined with the microphone on, unless the user is in it already
     * ([activeRoomId]); a group without a room gets one, and its owner then asks the members in ([canInviteOthers]).
     * Emits once the room is joined (true) or could not be (false).
     */
    fun checkGroupRoomActive(activeRoomId: String, groupId: String, canInviteOthers: Boolean): LiveData<Boolean> {
        val joined = MutableLiveData<Boolean>()
        launchOnLifecycleScope(error = { joined.value = false }) {
            val active = MathOrcRepository.joinGroupByCode(groupId)
            applyActiveGroup(active)
            val roomId = active?.room?.id.orEmpty()
            var ok = true
            if (roomId.isEmpty() || roomId != activeRoomId) {
                val result = if (roomId.isEmpty()) MathOrcRepository.createStudyGroup(groupId, "") else requestRoom(groupId, roomId)
                joinStudyGroup(result, joinToMic = true, fromCreate = roomId.isEmpty())
                ok = lastJoinOk
                if (roomId.isEmpty() && canInviteOthers) inviteMeetingUsers(groupId)
            }
            joined.value = ok
        }
        return joined
    }

    /** Joins the room of [res] (an invite's or a link's), or else the group's own room as a meeting start does. */
    suspend fun joinStudyGroup(res: JoinStudyGroupResult?, inviteReason: String?, isAutoJoin: Boolean) {
        val room = res ?: requestRoom(groupInfo.value?.getGroupId().orEmpty(), inviteReason ?: roomId)
        joinStudyGroup(room, joinToMic = !isAutoJoin, fromCreate = false)
    }

    /** Makes the group's invite link for the members to be asked into the meeting ([errorMessage], shared by the chat). */
    fun inviteMeetingUsers(groupId: String) {
        launchOnLifecycleScope {
            val des = StringResolver.getString(StringsR.string.meeting_share_group_desc, null)
            errorMessage.value = MathOrcRepository.createGroupInviteLink(groupId, "", des, false)
        }
    }

    /** The pending meeting invite, shown again with its room's members as they are now. */
    suspend fun loadInviteMessage(message: MessageWrap, isLatest: Boolean, isRefresh: Boolean) {
        val groupId = message.data.groupID.orEmpty()
        if (isRefresh || isLatest) applyActiveGroup(MathOrcRepository.joinGroupByCode(groupId))
        pendingMessages.value = mutableListOf(message)
    }

    /** The invite's reward was given: the message shows it from now on. */
    fun markInviteRewarded(message: MessageWrap) {
        val invite = message.getMeetingUserInvite() ?: return
        message.data.customElem?.data = invite.copy(status = MeetingInviteStatus.HAS_REWARD.value).toJson(false)
        messageUpdate.value = Triple(message.getClientMsgId(), message, true)
    }

    /** The meeting's tiles follow the members its change message lists, at once. */
    fun launchFlowList(groupId: String, users: List<JoinedUser>) {
        joinedUsers.value = users.toMutableList()
    }

    companion object {
        private const val HISTORY_PAGE = 20
    }
}
