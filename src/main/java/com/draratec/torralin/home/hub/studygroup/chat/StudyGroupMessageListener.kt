/*
 * Routes OpenIM message events for the activity's group into the chat screen, dropping messages
 * for other groups. New and offline messages both go to handleIncomingMessage. An online-only
 * message is either a meeting-change notice, which updates the view model's meeting state, or is
 * passed to streamStore. Deletions and C2C read receipts only get a null or empty check, and the
 * remaining callbacks do nothing.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import com.draratec.torralin.common.im.wrap.MessageWrap
import com.draratec.torralin.common.kts.sendValue

import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.models.C2CReadReceiptInfo
import io.openim.android.sdk.models.GroupMessageReceipt
import io.openim.android.sdk.models.KeyValue
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.RevokedInfo

class StudyGroupMessageListener(private val activity: StudyGroupChatActivity) : OnAdvanceMsgListener {
  override fun onMsgDeleted(message: Message?) {
    message?.let { MessageWrap(it) }
  }

  override fun onRecvC2CReadReceipt(receiptInfoList: List<C2CReadReceiptInfo?>?) {
    if (receiptInfoList == null || receiptInfoList.isEmpty()) {
      return
    }
  }

  override fun onRecvNewMessage(message: Message?) {
    message?.let {
      val messageData = MessageWrap(it)
      if (messageData.data.groupID == activity.groupId) {
        activity.handleIncomingMessage(messageData)
      }
    }
  }

  /**
   * Offline messages take the same group filter and handler as live ones, so handleIncomingMessage
   * gets both.
   */
  override fun onRecvOfflineNewMessage(message: Message?) {
    message?.let {
      val messageData = MessageWrap(it)
      if (messageData.data.groupID == activity.groupId) {
        activity.handleIncomingMessage(messageData)
      }
    }
  }

  override fun onRecvOnlineOnlyMessage(message: Message?) {
    message?.let {
      val messageData = MessageWrap(it)
      if (messageData.data.groupID != activity.groupId) return
      if(messageData.isMeetingChangeMessage()){
        val meetingChangeMessage = messageData.getMeetingChangeMessage()
        // A notice with no meeting-change payload returns here without touching any meeting state.
        if (meetingChangeMessage == null) {
          return
        }
        // When the room is reported inactive, the activity refreshes its meeting state with
        // checkGroupInfo and joinMeeting set, before the view model's values are sent.
        if(!meetingChangeMessage.roomActive){
          activity.refreshMeetingState(checkGroupInfo = true, joinMeeting = true)
        }
        // isJoined, joinedUsers and the flow list all come from the same notice; a null joinedList
        // is sent as is but reaches launchFlowList as an empty list.
        activity.viewModel.isJoined.sendValue(meetingChangeMessage.roomActive)
        activity.viewModel.joinedUsers.sendValue(meetingChangeMessage.joinedList)
        activity.viewModel.launchFlowList(
          activity.groupId,
          meetingChangeMessage.joinedList ?: emptyList(),
        )
      }else{
        activity.streamStore.handleAIStreamMessage(messageData)
      }
    }
  }

  override fun onRecvMessageExtensionsAdded(msgID: String?, reactionExtensionList: List<KeyValue?>?) {
  }

  override fun onRecvMessageExtensionsChanged(msgID: String?, reactionExtensionList: List<KeyValue?>?) {
  }

  override fun onRecvMessageExtensionsDeleted(msgID: String?, reactionExtensionKeyList: List<String?>?) {
  }

  override fun onRecvGroupMessageReadReceipt(groupMessageReceiptList: GroupMessageReceipt?) {
  }

  override fun onRecvMessageRevokedV2(messageRevoked: RevokedInfo?) {
  }
}
