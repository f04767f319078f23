/*
 * Saves the keys of the given subjects as the user's subjects, then signals finishEvent. The
 * signal is only reached when updateUserInfo returns without throwing.
 */
package com.draratec.torralin.home.hub.select

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.splash.welcome.step.Subject

internal suspend fun UpdateUserSubjectsCoroutine(list: List<Subject>, viewModel: SelectViewModel) {
    // Keys keep the list's order, and an empty list sends an empty subject list.
    val temp = arrayListOf<Int>()
    list.forEach {
        temp.add(it.key)
    }
    QuavaRoRepository.updateUserInfo(subjects = temp)
    // 如果请求没报错
    viewModel.finishEvent.sendValue(true)
}
