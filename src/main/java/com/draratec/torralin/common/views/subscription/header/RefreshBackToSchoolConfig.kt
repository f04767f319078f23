/*
 * Loads the back-to-school config from QuavaRoRepository and publishes it to the view model's
 * backToSchoolLiveData through sendValue.
 */
package com.draratec.torralin.common.views.subscription.header

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.QuavaRoRepository

suspend fun SubscribeHeaderViewModel.refreshBackToSchoolConfig() {
    val config = QuavaRoRepository.getBackToSchoolConfig()
    backToSchoolLiveData.sendValue(config)
}
