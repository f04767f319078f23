/*
 * Runs a study group's chat screen. It feeds a web-based chat list from the view model and ties
 * the group's voice meeting in LiveKitManager to the title bar, member strip, invite bubble and a
 * wake lock. The intent supplies the group id, and initIntentData then loads the group and may
 * join its room. The messageList and latestMessage observers pass every message through
 * handleIncomingMessage, which splits out meeting invites, AI stream replies, meeting-user invites
 * and ordinary messages. AI replies also arrive through the AIStream.StreamListener callbacks,
 * which add or update a message by stream id. The members share groupId, the lastClientMsgId
 * paging anchor, pendingInviteMessage and the inviteHandled flag.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.draratec.torralin.home.hub.studygroup.chat.view.StudyGroupBottomView
import list.adapter.MultiTypeListAdapter
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.api.ApiError
import app.chat.util.AskChatUtils
import com.aleyn.router.LRouter
import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator
import com.draratec.torralin.common.R.color
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.im.GroupCardType as CustomMessageType
import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.common.im.entity.AIStream
import com.draratec.torralin.common.im.entity.AIStreamMessage
import com.draratec.torralin.common.im.entity.MeetingInviteStatus
import com.draratec.torralin.common.im.wrap.MessageWrap
import com.draratec.torralin.common.kts.gone
import com.draratec.torralin.common.kts.launchCatch
import com.draratec.torralin.common.kts.launchCatch as launchInScope
import com.draratec.torralin.common.kts.launchSafely
import com.draratec.torralin.common.kts.visible
import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.common.network.model.JoinStudyGroupResult
import com.draratec.torralin.common.network.model.Task
import com.draratec.torralin.common.stat.AnalyticsReporter as EventTracker
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.home.account.edit.DispatchingCallback
import com.draratec.torralin.home.account.pack.SuperAiPackDialogs
import com.draratec.torralin.home.ask.advancelearning.AdvanceLearningViewModel
import com.draratec.torralin.home.ask.main.AskIntentResultCallback
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog
import com.draratec.torralin.home.databinding.ActivityStudyGroupChatBinding
import com.draratec.torralin.reward.EarnViewModel
import com.draratec.torralin.strings.R.string
import com.google.android.material.R.id
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.caldazo.chatview.entity.ChatListMessage
import ext.toIntOrZero
import ext.toLongOrZero
import io.livekit.android.room.participant.Participant
import app.studygroup.meetinguser.AtClick as AtClickListener
import app.studygroup.meetinguser.SpeechClick as CallClickListener
import app.studygroup.meetinguser.CameraClick as CameraClickListener
import app.studygroup.meetinguser.AttachStateListener as EditAttachStateListener
import app.studygroup.meetinguser.MeetingUser
import app.studygroup.meetinguser.MeetingUserType
import app.studygroup.meetinguser.SelectImageClick as PhotoClickListener
import app.studygroup.meetinguser.SendClick
import app.studygroup.meetinguser.SendAnimationListener as SendLottieListener
import androidx.core.widget.doAfterTextChanged
import com.caldazo.chatview.ChatListView
import com.draratec.torralin.common.im.ImChatHelper.lazyGroupHub
import com.draratec.torralin.common.im.ImChatHelper.lazyMessageHub
import listeners.ChatListenerBinding
import listeners.GroupListenerBinding
import ocr.PhotoOcrResult
import app.util2.PermissionUtils
import app.model.TaskType
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.Utils
import util.StringResolver
import wakelock.meetingWakeLock
import com.draratec.torralin.ActivityEventDispatcher
import com.draratec.torralin.DispatchLambda as CameraPageLambda
import com.draratec.torralin.common.auth.AuthActions
import com.draratec.torralin.common.auth.MultiActionHandler
import com.draratec.torralin.common.auth.UiActionHandler
import com.draratec.torralin.common.base.mvvm.DispatchLambda
import com.draratec.torralin.flashcards.edit.FlashCardEditCallback
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

/**
 * Screen for one group at a time. The group is chosen by groupId, and a meeting counts as this
 * screen's only when LiveKitManager.getGroupId() equals that id.
 */
class StudyGroupChatActivity : BaseViewModelActivity<ActivityStudyGroupChatBinding, StudyGroupChatViewModel>(), AIStream.StreamListener {
    /**
     * Set from the intent's extra_group_id in initIntentData and empty until then. Comparing it
     * with LiveKitManager.getGroupId() decides every meeting-related branch below.
     */
    var groupId = ""
    /**
     * When non-empty, initData claims the STUDY_GROUP_INVITED task reward.
     */
    var invitedGroupId = ""
    /**
     * Room info taken from the intent. When present, initIntentData joins the room with it
     * straight away.
     */
    var joinResult: JoinStudyGroupResult? = null
    /**
     * Paging anchor passed to loadMoreMessages when the chat reaches its top.
     * handleIncomingMessage fills it only while it is empty, so it keeps the first message handled
     * after a reset. initIntentData empties it again on a group switch.
     */
    internal var lastClientMsgId = ""
    /**
     * When true, initData claims the CREATE_STUDY_GROUP reward instead of loading the user's
     * tasks.
     */
    var createGroupOnStart = false
    /** A meeting is to be started as the chat opens (the route's extra_need_create_meeting). */
    var hasPendingEntry = false
    /**
     * Becomes true when the create-group reward claim succeeds, and refreshGroupInfo clears it.
     */
    internal var needRefresh = false
    /**
     * Set once an invite-limit snackbar has been shown, so later reward paths in
     * handleMeetingUserInvite can skip showing it again.
     */
    private var inviteHandled = false
    /**
     * Latest meeting-invite message. A non-forced setPendingInviteMessage call leaves it alone
     * once it is set.
     */
    private var pendingInviteMessage: MessageWrap? = null
    private val advanceViewModel by viewModels<AdvanceLearningViewModel>()
    val earnViewModel by viewModels<EarnViewModel>()


    /**
     * Enabled from the start, added to the dispatcher in initView and removed in onDestroy. It
     * logs the back event, then either takes the meeting-exit path or finishes via leaveToHome
     * without leaving any room.
     */
    private val onBackPress = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            EventTracker.log(viewModel.groupInfo.value?.getGroupId() ?: "", EventTracker.StatCategory.BACK, null)
            // 判断悬浮窗状态
            if (exitMeetingIfActive(fromBack = true)) {
                return
            }
            leaveToHome(exit = false, finishPage = true)
        }
    }

    /**
     * 当前群组正在会议中时处理退出
     */
    private fun exitMeetingIfActive(fromBack: Boolean): Boolean {
        if (LiveKitManager.getGroupId() == groupId) {
            if (!PermissionUtils.hasOverlayPermission(this)) {
                ConfirmDialog.show(
                    this,
                    getString(string.meeting_floating_permission_title),
                    getString(string.meeting_floating_permission_desc),
                    onConfirm = { leaveToHome(exit = true, finishPage = fromBack) })
                return true
            } else {
                leaveToHome(exit = true, finishPage = fromBack)
                return true
            }
        }
        return false
    }

    /**
     * 找到邀请消息
     */
    internal fun setPendingInviteMessage(
        messages: List<MessageWrap>,
        force: Boolean
    ) {
        if (pendingInviteMessage != null && !force) {
            return
        }
        val inviteIndex = messages.indexOfLast { message ->
            val element = message.data.customElem
            element != null && element.extension == CustomMessageType.MEETING_INVITE.value
        }
        if (inviteIndex < 0) {
            return
        }
        val inviteMessage = messages[inviteIndex]
        pendingInviteMessage = inviteMessage
        showInviteMessage(isLatest = true)
    }

    /**
     * 展示会议邀请消息
     */
    private fun showInviteMessage(
        isLatest: Boolean = false,
        isRefresh: Boolean = false
    ) {
        val message = pendingInviteMessage ?: return
        lifecycleScope.launchCatch {
            viewModel.loadInviteMessage(message, isLatest, isRefresh)
        }
    }

    /**
     * 处理邀请任务的奖励
     */
    private fun claimInviteReward() {
        earnViewModel.claimReward(TaskType.STUDY_GROUP_INVITE.value, false).observe(requireActivity) {
            if (it?.success == true) {
                showInviteLimitSnackbar()
                inviteHandled = true
            }
        }
    }

    /**
     * 是否接近列表底部
     */
    fun isNearBottom(): Boolean {
        return binding.chatView.distanceToBottom < 300
    }

    /**
     * A missing task counts as finished. For example, finish 3 with limit 3 is finished, while
     * finish 2 with limit 3 is not.
     */
    fun isTaskFinished(task: Task?): Boolean {
        return task == null || task.finish >= task.limit
    }

    private fun createChatMessage(content: String): ChatListMessage {
        return ChatListMessage(content = content, type = 14)
    }


    /**
     * 拉取组房间
     */
    internal fun refreshGroupInfo() {
        val inviteTask = earnViewModel.userTaskResultEvent.value
            ?.tasks
            .orEmpty()
            .firstOrNull { it.id == TaskType.STUDY_GROUP_INVITE.value }
        val group = viewModel.groupInfo.value
        val canInviteOthers = group != null && group.isMyGroup() && !isTaskFinished(inviteTask)
        needRefresh = false
        showLoading()
        viewModel.checkGroupRoomActive(LiveKitManager.getRoomId(), groupId, canInviteOthers)
            .observe(this) {
                hideLoading()
            }
    }

    /**
     * 处理不同的错误回复
     */
    private fun handleSendError(errCode: Int, errMsg: String) {
        when (errCode) {
            1004 -> LRouter.build("/answerai/FreeIntroduce1")
                .withString("source", StatSource.USAGE_LIMIT.value)
                .navigation(ActivityUtils.getTopActivity())

            1014 -> {
                showToast(StringResolver.getString(string.main_scan_recognize_failed, null), 0)
                return
            }

            1046 -> {
                SuperAiPackDialogs.show(this)
            }

            1047 -> {
                val dialog = SuperAIReadyDialog()
                dialog.show(supportFragmentManager, dialog.getLogTag())
            }
        }
        showToast(errMsg, 0)
    }

    /**
     * 退出页面，任务栈根部时返回首页
     */
    fun leaveToHome(
        exit: Boolean,
        finishPage: Boolean
    ) {
        if (isTaskRoot) {
            val bundle = bundleOf()
            LRouter.build("/quavaro/Home")
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .flatBundle(bundle)
                .navigation(
                    ActivityUtils.getTopActivity(),
                    object : NavCallback {
                        override fun onArrival(navigator: Navigator) {
                            if (exit) {
                                LiveKitManager.leaveRoom(true)
                            }
                            if (finishPage) {
                                finish()
                            }
                        }
                    }
                )
            SubscribeHelper.checkDiscount()
            return
        }
        if (exit) {
            LiveKitManager.leaveRoom(true)
        }
        if (finishPage) {
            KeyboardUtils.hideSoftInput(this)
            finish()
        }
    }

    /**
     * 显示邀请次数到上限时显示的弹窗
     */
    private fun showInviteLimitSnackbar() {
        val group = viewModel.groupInfo.value
        val text = if (group != null && group.isMyGroup()) {
            getString(string.study_group_inviter_limit_tips)
        } else {
            getString(string.study_group_invitee_limit_tips)
        }
        val snackbar = Snackbar.make(binding.snackBarParent, text, Snackbar.LENGTH_LONG)
        runCatching {
            snackbar.view.findViewById<TextView>(id.snackbar_text)?.maxLines = 3
            val view = snackbar.view
            val lp = view.layoutParams as FrameLayout.LayoutParams

            // 设置lp 的垂直方向 居中
            lp.gravity = Gravity.CENTER_VERTICAL
            view.layoutParams = lp
        }
        ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(ColorUtils.getColor(color.color_fafafa))
        ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(ColorUtils.getColor(color.color_fafafa))
        val stateList: ColorStateList = ColorStateList.valueOf(ColorUtils.getColor(color.black))
        snackbar.view.backgroundTintList = stateList
        snackbar.show()
    }

    /**
     * Flips from false to true on the first messageList emission, so the IM message and group
     * listeners are added to the lifecycle only once.
     */
    internal val processingGuard = AtomicBoolean(false)

    /**
     * 切换会议状态
     */
    fun setMeetingMode(
        isMeeting: Boolean
    ) {
        if (isMeeting) {
            binding.meetingUserList.visible()
            updateMeetingUserList(speakerParticipant = null)
            if (!meetingWakeLock.isHeld) {
                meetingWakeLock.acquire(60 * 60 * 1000L)
            }
        } else {
            binding.meetingUserList.gone()
            if (meetingWakeLock.isHeld) {
                meetingWakeLock.release()
            }
        }
        binding.titleView.setMeeting(isMeeting)
        binding.inviteBubble.setMeeting(isMeeting)
        if (LiveKitManager.getGroupId() != groupId) {
            binding.titleView.groupDesc = "${getString(string.meeting_member)} :${viewModel.groupInfo.value?.data?.memberCount.toIntOrZero()}"
            val memberCount = viewModel.groupInfo.value?.data?.memberCount
            binding.inviteBubble.isVisible = memberCount != null && memberCount.toIntOrZero() <= 2
        } else {
            val memberCount = viewModel.groupInfo.value?.data?.memberCount
            binding.inviteBubble.isVisible =
                memberCount != null && memberCount.toIntOrZero() <= 2 && LiveKitManager.isConnected()
        }
    }

    /** The group's room closed on the server: this user's place in it is left, and the room's members are read again. */
    fun refreshMeetingState(checkGroupInfo: Boolean, joinMeeting: Boolean) {
        // Leaves with false, while the stop and exit paths pass true. It leaves only when this
        // group's room is connected.
        if (LiveKitManager.getGroupId() == groupId && LiveKitManager.isConnected()) LiveKitManager.leaveRoom(false)
        if (checkGroupInfo) viewModel.refreshJoinedUsers(groupId)
    }

    /**
     * 更新会议成员列表
     */
    fun updateMeetingUserList(speakerParticipant: Participant?) {
        if (viewModel.isJoined.value != true) {
            return
        }
        val userList = ArrayList<MeetingUser>()
        val right = viewModel.joinedUsers.value?.firstOrNull { it.userId == UserInfoUtils.getUserId() } != null
        viewModel.joinedUsers.value?.forEach { user ->
            val room = LiveKitManager.room
            val micEnabled = if (!AskChatUtils.isAiMember(user.userId)) {
                if (user.userId == UserInfoUtils.getUserId()) {
                    room.localParticipant.isMicrophoneEnabled()
                } else {
                    room.remoteParticipants[Participant.Identity(user.userId)]?.isMicrophoneEnabled() ?: true
                }
            } else {
                true
            }
            val speaking = if (!AskChatUtils.isAiMember(user.userId)) {
                if (user.userId == UserInfoUtils.getUserId()) {
                    room.localParticipant.isSpeaking
                } else {
                    room.remoteParticipants[Participant.Identity(user.userId)]?.isSpeaking ?: false
                }
            } else {
                false
            }
            // The active speaker passed in marks a user as speaking even when the room's flag is
            // off; AI members are excluded.
            val isSpeaking = speaking ||
                (speakerParticipant?.identity?.value == user.userId && !AskChatUtils.isAiMember(user.userId))
            val joinedAt = if (AskChatUtils.isAiMember(user.userId)) {
                -1L
            } else if (user.userId == UserInfoUtils.getUserId()) {
                room.localParticipant.joinedAt.toLongOrZero()
            } else {
                room.remoteParticipants[Participant.Identity(user.userId)]?.joinedAt.toLongOrZero()
            }
            val meetingUser = MeetingUser(user.userId, user.nickname, user.avatar, !micEnabled, isSpeaking, joinTime = joinedAt)
            // When the current user is in the meeting, anyone whose join time resolves to 0 is
            // left out of the strip.
            if (right && meetingUser.joinTime == 0L) {
                return@forEach
            }
            // The current user appears only while connected, and is relabelled with the
            // meeting_list_you string.
            if (user.userId == UserInfoUtils.getUserId()) {
                if (LiveKitManager.isConnected()) {
                    userList.add(meetingUser.copy(name = getString(string.meeting_list_you)))
                }
            } else {
                userList.add(meetingUser)
            }
        }
        // Sorting by join time puts AI members (-1) first, then people in the order they joined.
        val finalUserList = if (right) {
            userList.sortedBy { it.joinTime }
        } else {
            userList
        }
        val meetingList = binding.meetingUserList
        val isMeeting = LiveKitManager.getGroupId() == groupId && LiveKitManager.isConnected()
        val listToSubmit = ArrayList<MeetingUser>().apply {
            addAll(finalUserList)
        }
        // Pads with EMPTY tiles up to maxParticipants, default 4, then adds one JOIN tile (outside
        // the meeting) or one INVITE tile. For example, max 4 with 2 users gives empties "2" and
        // "3" plus "-2", 5 entries in all. With 5 or more users there is no padding and no tile.
        val maxParticipants = ConfigManager.getConfig().studyGroupConf?.maxParticipants ?: 4
        if (listToSubmit.size < maxParticipants + 1) {
            for (i in listToSubmit.size until maxParticipants) {
                listToSubmit.add(MeetingUser(id = "$i", type = MeetingUserType.EMPTY))
            }
            if (!isMeeting) {
                listToSubmit.add(MeetingUser(id = "-2", type = MeetingUserType.JOIN))
            } else {
                listToSubmit.add(MeetingUser(id = "-3", type = MeetingUserType.INVITE))
            }
        }
        with(MultiTypeListAdapter) { meetingList.userAdapter.submitList(listToSubmit) }
        val memberCount = viewModel.groupInfo.value?.data?.memberCount
        binding.inviteBubble.isVisible =
            memberCount != null && memberCount.toIntOrZero() <= 2 && LiveKitManager.isConnected()
    }

    /**
     * 更新流式消息
     */
    override suspend fun requestStream(
        streamId: String,
        replyMessage: MessageWrap,
        isNew: Boolean
    ) {
        val h5Message = replyMessage.convertToH5Message().first()
        if (isNew) {
            binding.chatView.addMessage(h5Message)
            return
        }
        val index = binding.chatView.evaluateJavascript("window.getMessageIndex(0, ${JSONObject.quote(streamId)});")
        if (index != -1) {
            ChatListView.updateMessage(
                binding.chatView,
                index = index,
                content = h5Message.content,
                state = h5Message.state,
                isDone = h5Message.isDone,
                options = (if (h5Message.isDone && h5Message.type == 12) AskChatUtils.buildChatOptions(true) else null),
                autoScroll = isNearBottom()
            )
        } else {
            binding.chatView.addMessage(h5Message)
        }
    }

    /**
     * Redraws the failed stream's message in place. Only a stream sent by this user is also
     * reported through handleSendError with the error's code and message.
     */
    override fun onError(message: MessageWrap, error: ApiError, code: Int) {
        lifecycleScope.launchCatch {
            requestStream(message.getCustomAIStreamMsg()?.streamId ?: "", message, false)
        }
        if (message.getCustomAIStreamMsg()?.fromMe == true) {
            handleSendError(code, error.message.orEmpty())
        }
    }

    /**
     * 处理进入的消息
     */
    fun handleIncomingMessage(messageWrap: MessageWrap) {
        if (lastClientMsgId.isEmpty()) {
            lastClientMsgId = messageWrap.getClientMsgId()
        }
        if (messageWrap.isMeetingInviteMessage()) {
            setPendingInviteMessage(listOf(messageWrap), true)
            pendingInviteMessage = messageWrap
            binding.chatView.doWithInitFinish(this) { ChatMessageAppender(this, messageWrap).invoke() }
            viewModel.refreshJoinedUsers(groupId)
        } else {
            val store = streamStore
            if (messageWrap.isAIStreamMessage()) {
                val requestId = messageWrap.getCustomAIStreamMsg()?.streamId ?: ""
                val text = messageWrap.getCustomAIStreamMsg()?.text
                val fromUid = messageWrap.getCustomAIStreamMsg()?.fromUid ?: ""
                val useGpt4 = messageWrap.getCustomAIStreamMsg()?.useGpt4 ?: false
                val classifyId = messageWrap.getCustomAIStreamMsg()?.classifyId ?: ""
                val scene = messageWrap.getCustomAIStreamMsg()?.scene ?: ""
                if (requestId.isNotBlank()) {
                    store.pendingStreamIds.remove(requestId)
                    store.streamBuffers.remove(requestId)
                    messageWrap.setCustomAIStreamMsg(
                        AIStreamMessage(requestId, text, fromUid, useGpt4, true, classifyId, scene))
                    store.scope.launchInScope {
                        requestStream(streamId = requestId, replyMessage = messageWrap, isNew = false)
                    }
                }
            } else if (messageWrap.isMeetingUserInviteMessage()) {
                handleMeetingUserInvite(messageWrap, checkingIsCanInvite = true)
            } else {
                binding.chatView.doWithInitFinish(this) { ChatMessageSender(this, messageWrap).invoke() }
            }
        }
    }

    /**
     * 处理会议邀请
     */
    internal fun handleMeetingUserInvite(
        message: MessageWrap,
        isInviteSelf: Boolean = false,
        inviteHandledLocally: Boolean = false,
        checkingIsCanInvite: Boolean = false
    ) {
        val current = message.getMeetingUserInvite() ?: return
        val inviteTask = earnViewModel.userTaskResultEvent.value?.tasks.orEmpty().firstOrNull {
            it.id == TaskType.STUDY_GROUP_INVITE.value
        }
        if (inviteHandledLocally && !inviteHandled) {
            showInviteLimitSnackbar()
            inviteHandled = true
            return
        }
        if (isInviteSelf && !isTaskFinished(inviteTask)) {
            claimInviteReward()
            return
        }
        if (current.ownerId == UserInfoUtils.getUserId() && current.status == MeetingInviteStatus.REWARD.value && !isTaskFinished(inviteTask)) {
            claimInviteReward()
            return
        }
        if ((current.invitedId == UserInfoUtils.getUserId() || current.ownerId == UserInfoUtils.getUserId()) && current.status == MeetingInviteStatus.HAS_REWARD.value) {
            if (!checkingIsCanInvite && inviteHandled) {
                return
            }
            showInviteLimitSnackbar()
            inviteHandled = true
            viewModel.markInviteRewarded(message)
        }
    }

    /**
     * 加入组房间
     */
    fun joinGroupRoom(
        res: JoinStudyGroupResult? = null,
        reason: String? = null,
        isAutoJoin: Boolean = false
    ) {
        lifecycleScope.launchCatch {
            viewModel.joinStudyGroup(
                res = res,
                inviteReason = reason,
                isAutoJoin = isAutoJoin
            )
        }
    }

    /**
     * 发送消息
     */
    internal fun sendMessage(
        text: String,
        photo: PhotoOcrResult? = null,
        isRetry: Boolean = false,
    ) {
        val bottomView = binding.bottomView
        val isAtAI = bottomView.hasMentionSpan()
        val imagePath = bottomView.imageUri?.let { com.blankj.utilcode.util.UriUtils.uri2File(it)?.path }
        launchSafely {
            viewModel.sendChatMessage(groupId, text, photo, isRetry, isAtAI, bottomView.superAIOpen, imagePath)
        }
        // The input empties once the message is on its way.
        bottomView.binding.edit.setText("")
        bottomView.clearSelectedImage()
    }

    /**
     * The Super AI switch starts from the synced purchase state. The reward claims depend on how
     * the page was opened. The IM login observer hands its second callback to
     * MeetingTimerCallback.
     */
    override fun initData() {
        binding.bottomView.superAIOpen = AuthManager.hasSyncedPurchaseAccount(null)
        if (invitedGroupId.isNotEmpty()) {
            earnViewModel.claimReward(TaskType.STUDY_GROUP_INVITED.value, false).observe(requireActivity) {}
        }
        if (createGroupOnStart) {
            earnViewModel.claimReward(TaskType.CREATE_STUDY_GROUP.value, false)
                .observe(requireActivity) { needRefresh = it?.success == true }
        } else {
            earnViewModel.loadUserTasks()
        }
        ImChatHelper.observeImLogin(
            this,
            viewModel.loadingState,
            {},
            { MeetingTimerCallback(this, 1)(it) }
        )
    }

    override fun initIntentData(
        intent: Intent,
        bundle: Bundle,
        isInit: Boolean
    ) {
        super.initIntentData(intent, bundle, isInit)
        // Group setup runs for the first intent (the route has put its group id in already) and for
        // a new intent of another group, so the chat is not cleared on a repeat. It resets the
        // paging anchor, clears the web chat and loads the group.
        if (!isInit || intent.getStringExtra("extra_group_id") != groupId) {
            val newGroupId = intent.getStringExtra("extra_group_id") ?: ""
            if (newGroupId.isNotEmpty()) {
                lastClientMsgId = ""
                groupId = newGroupId
                if (isInit) binding.chatView.evaluateJsWhenReady("window.clearChat();", null)
                viewModel.loadGroupInfo(newGroupId)
                // On API 33 and later the room info comes through StudyGroupIntents. Older
                // versions read the parcelable directly, and the safe cast yields null for any
                // other type, so no join happens.
                joinResult = if (Build.VERSION.SDK_INT >= 33) {
                    StudyGroupIntents.getRoomInfo(intent)
                } else {
                    intent.getParcelableExtra<android.os.Parcelable>("extra_room_info") as? JoinStudyGroupResult
                }
                joinResult?.let {
                    joinGroupRoom(res = it)
                }
            }
        }
        // Video state is reset when no meeting is active or the active one is this group's.
        LiveKitManager.apply {
            if (getGroupId() == groupId || getGroupId().isEmpty()) {
                resetVideoState()
            }
        }

    }

    /**
     * Wires the UI callbacks. Both meeting start and the strip's join button go through
     * refreshGroupInfo. Stopping leaves the room with true.
     */
    override fun initListener() {
        binding.titleView.backClick = {
            this.onBackPressedDispatcher.onBackPressed()
        }
        binding.titleView.startMeeting = {
            EventTracker.log(groupId, EventTracker.StatCategory.START_PUBLISH_STREAM, null)
            refreshGroupInfo()
        }
        binding.titleView.stopMeeting = {
            EventTracker.log(groupId, EventTracker.StatCategory.STOP_PUBLISH_STREAM, null)
            LiveKitManager.leaveRoom(true)
        }

        // 关闭摄像头，屏幕共享
        binding.titleView.muteClick = {
            if (LiveKitManager.cameraEnabledLiveData.value == true) {
                LiveKitManager.toggleCamera()
            }
            if (LiveKitManager.screenShareEnabledLiveData.value == true) {
                LiveKitManager.stopScreenShare()
            }
        }

        // Sets the mic to the opposite of micEnabled; a null value counts as off, so the mic is
        // turned on.
        binding.titleView.micClick = {
            lifecycleScope.launchCatch { LiveKitManager.setMicrophoneEnabled(LiveKitManager.micEnabled.value != true) }
        }

        binding.meetingUserList.join = {
            refreshGroupInfo()
        }

        binding.meetingUserList.invite = {
            viewModel.inviteMeetingUsers(groupId)
        }

        binding.meetingUserList.clickUser = FlashCardEditCallback(this, 10)

        binding.bottomView.sendMessage = ChatTextSubmitHandler(this, 0)

        binding.bottomView.selectImage = {
            permissionLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }

        binding.bottomView.speech = { ChatStateSupplier(this, 0)() }

        binding.bottomView.cameraClick = { CameraPageLambda(this, 3)() }

        // Older messages are paged from the anchor kept in lastClientMsgId.
        binding.chatView.onScrollReachTop = {
            viewModel.loadMoreMessages(groupId, lastClientMsgId)
        }
        binding.chatView.onMessageBodyClick = StudyGroupChatCallback(this, 0)
        binding.chatView.onClickDeepLearningConcept = ChatActionHandler(this, 0)
        binding.chatView.onClickDeepLearningVideo = { AuthActions(4)(it) }
        binding.chatView.onClickDeepLearningBtn = {
            // deep study 点击
        }
        binding.chatView.onClickPreImage = ChatImagePicsHandler(this)
        // Any non-zero keyboard height scrolls the chat to the bottom so the newest message stays
        // in view.
        KeyboardUtils.registerSoftInputChangedListener(this, object : KeyboardUtils.OnSoftInputChangedListener {
            override fun onSoftInputChanged(height: Int) {
                if (height != 0) {
                    binding.chatView.scrollToBottom()
                }
            }
        })

        // Unregistered in onDestroy. The listener field is already set here, because property
        // initializers run during construction, before initListener.
        AppUtils.registerAppStatusChangedListener(liveKitStateListener)
    }

    /**
     * Loads the web chat with its options before the back callback and title are set up. The input
     * then gets its listeners and focus. API 26 and 27 alone get a software layer on the text
     * field.
     */
    override fun initView() {
        val params = hashMapOf<String, Any>("type" to "chat")
        params["share"] = true
        params["disableMenu"] = true
        params["maxSelectCount"] = 10
        params["heightRatio"] = -1
        binding.chatView.loadWithParams(params)
        onBackPressedDispatcher.addCallback(onBackPress)
        binding.titleView.setUp(this, groupId)
        val bottomView = binding.bottomView
        val sdkInt = Build.VERSION.SDK_INT
        val bottomBinding = bottomView.binding
        if (sdkInt == 26 || sdkInt == 27) {
            bottomBinding.edit.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        bottomBinding.sendLottie.addAnimatorListener(SendLottieListener(bottomView))
        bottomBinding.edit.requestFocus()
        bottomBinding.edit.addOnAttachStateChangeListener(EditAttachStateListener(bottomView))
        // The send button follows what the input holds.
        bottomBinding.edit.doAfterTextChanged { bottomView.updateSendButton() }
        bottomBinding.callIv.setOnClickListener(CallClickListener(bottomView))
        bottomBinding.sendCl.setOnClickListener(SendClick(bottomView))
        AskChatUtils.setOnSingleClick(bottomBinding.superaiToggleView) {
            StudyGroupBottomView.onSuperAIToggleClick(bottomView, this, it)
        }
        bottomBinding.clAt.setOnClickListener(AtClickListener(bottomView))
        bottomBinding.clPhoto.setOnClickListener(PhotoClickListener(bottomView))
        bottomBinding.clCamera.setOnClickListener(CameraClickListener(bottomView))
        bottomBinding.inputAttachView.clearImageClick = {
            bottomView.clearSelectedImage()
        }
    }

    /**
     * Every messageList emission first chooses a pending invite without forcing, then passes each
     * message through handleIncomingMessage. A null latest message is skipped. isJoined drives
     * setMeetingMode, and joinedUsers rebuilds the member strip.
     */
    override fun LifecycleOwner.initViewObserver() {
        viewModel.messageList.observe(this) { messages ->
            // With the first messages the chat listens to the group's IM events, while it lives.
            if (!processingGuard.getAndSet(true)) {
                lifecycle.addObserver(ChatListenerBinding(lazyMessageHub.value, StudyGroupMessageListener(this@StudyGroupChatActivity), this))
                lifecycle.addObserver(GroupListenerBinding(lazyGroupHub.value, StudyGroupListener(this@StudyGroupChatActivity), this))
            }
            setPendingInviteMessage(messages.orEmpty(), false)
            messages.orEmpty().forEach { handleIncomingMessage(it) }
        }
        viewModel.latestMessage.observe(this) {
            handleIncomingMessage(it ?: return@observe)
        }
        //任务更新回调
        earnViewModel.userTaskResultEvent.observe(this, StudyGroupChatCallback(this@StudyGroupChatActivity, 1))

        //用户信息相关的回调
        UserManager.userLiveData.observe(this) {
        }

        viewModel.groupInfo.observe(this, ActivityEventDispatcher(this@StudyGroupChatActivity, 7))

        viewModel.isJoined.observe(this) {
            setMeetingMode(it == true)
        }

        viewModel.errorCode.observe(this) { UiActionHandler(this@StudyGroupChatActivity, 9)(it) }

        viewModel.toastInfo.observe(this) {
        }

        // The group's invite link is copied and offered to the share sheet.
        viewModel.errorMessage.observe(this, DispatchingCallback(this@StudyGroupChatActivity, 8))

        LiveKitManager.disconnectReason.observe(this) { DispatchLambda(this@StudyGroupChatActivity, 13)(it) }

        LiveKitManager.connected.observe(this) {
        }


        viewModel.joinedUsers.observe(this) {
            updateMeetingUserList(null)
        }
        advanceViewModel.videosLiveData.observe(this) {
        }
        LiveKitManager.joinState.observe(this, ChatCreateRewardHandler(this@StudyGroupChatActivity, 0))
        LiveKitManager.gotMutedMessageLiveData.observe(this, ChatMicMuteHandler(this@StudyGroupChatActivity, 0))
        LiveKitManager.joinResult.observe(this) {
        }
        LiveKitManager.activeSpeaker.observe(this) { MultiActionHandler(this@StudyGroupChatActivity, 9)(it) }
        LiveKitManager.roomEventLiveData.observe(this) {
        }

        AuthManager.observeSyncPurchaseSuccess(this, ChatMessageListHandler(this@StudyGroupChatActivity, 1))
        viewModel.messageUpdate.observe(this) {
            lifecycleScope.launchCatch { ChatViewUpdateCoroutine(it, this@StudyGroupChatActivity).invoke() }
        }
    }

    /**
     * Undoes what initView and initListener set up: the web view, the keyboard listener, the back
     * callback and the app status listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.chatView.destroyWebView()
        KeyboardUtils.hideSoftInput(this)
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        onBackPress.remove()
        AppUtils.unregisterAppStatusChangedListener(liveKitStateListener)
    }

    /**
     * User info is refreshed on every resume.
     */
    override fun onResume() {
        super.onResume()
        UserManager.refreshUserInfo(this)
    }
    /**
     * Registered as a field so that registration happens before the activity starts. The picked
     * image goes to ChatImageSelectedCallback, and selectImage launches it for images only.
     */
    internal val permissionLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ChatImageSelectedCallback(this))

    /**
     * On return, ChatActionHandler2 runs only if overlay permission is now granted; a denial does
     * nothing.
     */
    private val overlayPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { if (PermissionUtils.hasOverlayPermission(this)) ChatActionHandler2(this, 0)() }

    internal val pageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AskIntentResultCallback(this, 1))

    /** The room's mic permission answered: granted turns the mic on. */
    class VoiceMicPermissionCoroutine(private val activity: StudyGroupChatActivity, private val isGranted: Boolean, @Suppress("UNUSED_PARAMETER") completion: Any?) :
        suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) { if (isGranted) LiveKitManager.setMicrophoneEnabled(true) }
    }

    /**
     * In the foreground, video state is reset for this group's meeting or when no meeting is
     * active. In the background, and only with overlay permission, this group's meeting is left
     * without finishing the page.
     */
    private val liveKitStateListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: android.app.Activity?) {
            if (LiveKitManager.getGroupId() == groupId || LiveKitManager.getGroupId().isEmpty()) {
                LiveKitManager.resetVideoState()
            }
        }

        override fun onBackground(activity: android.app.Activity?) {
            if (PermissionUtils.hasOverlayPermission(this@StudyGroupChatActivity)) {
                exitMeetingIfActive(fromBack = false)
            }
        }
    }

    /**
     * Created on first use, which is the first AI stream message in handleIncomingMessage. It runs
     * on lifecycleScope and reports back to this activity as its listener.
     */
    val streamStore by lazy {
        AIStream(lifecycleScope, this)
    }
}
