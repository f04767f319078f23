/*
 * Sends the chosen subject keys, grade and age to the server, then signals subjectsUpdated as true
 * whatever the server answered.
 */
package com.draratec.torralin.splash.welcome

import ext.orZero
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.splash.welcome.step.SubjectCatalog

/** 更新用户学科和年级 */
suspend fun WelcomeViewModel.updateUserSubjectsAndGrade() {
    val subjects = mutableListOf<Int>()
    SubjectCatalog.userSubjects?.subjects?.forEach {
        subjects.add(it.key)
    }
    // With no grade selected, the grade sent is 0.
    val grade = SubjectCatalog.selectedGrade?.nameRes.orZero()
    // The age from the grade step; 0 (none entered) is not sent.
    val userAge = age.takeIf { it > 0 }
    // 忽略返回结果
    QuavaRoRepository.updateUserInfo(
        grade,
        userAge,
        subjects
    )
    subjectsUpdated.sendValue(true)
}
