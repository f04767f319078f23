package com.draratec.torralin.common.repository

import com.draratec.torralin.common.network.response.BaseResponse
import com.draratec.torralin.common.utils.AppActions
import entity.DailySignInInfo
import entity.StreakEntry
import entity.UserTaskData

/** The user's tasks as the gamification screens read them, from the backend's getUserTasks. */
object TaskRepository {
    /** The tasks of the signed-in user ([userId]; the request's token names the user) and the sign-in days. */
    suspend fun fetchUserTasks(userId: String): BaseResponse<UserTaskData> {
        val response = QuavaRoRepository.api.getUserTasks(QuavaRoRepository.getAuthorizationHeader(), AppActions.getTimezoneOffsetSeconds())
        val result = response.data
        val data = UserTaskData(
            // The server's tasks carry no extra data: JSON null.
            tasks = result.tasks.map { StreakEntry(it.id, it.limit, it.finish, it.reward, it.g4t, it.status, "null") },
            signInDays = result.checkInList?.map { DailySignInInfo(it.index + 1, it.isToday, it.reward, it.g4t) },
        )
        return BaseResponse(response.code, data, response.msg)
    }
}
