/*
 * Saves the chosen item's nameRes as the user's grade, then signals finishEvent. If updateUserInfo
 * throws, the signal is never sent.
 */
package com.draratec.torralin.home.hub.select

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.splash.welcome.step.SelectionItem

internal suspend fun UpdateUserGradeCoroutine(grade: SelectionItem, viewModel: SelectViewModel) {
    val gradeInt = grade.nameRes
    QuavaRoRepository.updateUserInfo(grade = gradeInt)
    // 如果请求没报错
    viewModel.finishEvent.sendValue(true)
}
