/*
 * Checks whether the current user is missing from the server's list of joined users for the group
 * this LiveKit session is connected to. If so, it waits one second, checks again with
 * joinGroupByCode, and leaves the room when the user is still absent.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import logging.AppLogger
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.im.entity.JoinedUser
import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.common.repository.QuavaRoRepository
import kotlinx.coroutines.delay

/**
 * 获取服务器返回参加会议的人
 * 判断是否有自己
 * */
suspend fun checkMeInRoom(users: List<JoinedUser>, groupId: String) {
    val self = users.find { it.userId == UserInfoUtils.getUserId() }
    if (groupId != LiveKitManager.getGroupId() ||self != null || !LiveKitManager.isConnected()) {
        return
    }
    AppLogger.tag("MeetingCheck")
    AppLogger.log("发现服务端返回人员没有自己")
    delay(1000)

    // The connection or the group can change during the delay, so both are checked again before
    // asking the server.
    if (!LiveKitManager.isConnected() || groupId != LiveKitManager.getGroupId()) return
    AppLogger.tag("MeetingCheck")
    AppLogger.log("再次通过active接口检查")
    val result = QuavaRoRepository.instance.joinGroupByCode(groupId)
    val selfResult = result?.joinedList?.find { it.userId == UserInfoUtils.getUserId()}
    if (selfResult == null) {
        AppLogger.tag("MeetingCheck")
        AppLogger.log("主动断开")
        LiveKitManager.leaveRoom(true)
    }
}
