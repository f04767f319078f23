package com.draratec.torralin.home.challenge

import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.config.PromoPluginType

/** The hub tab is the daily challenge when Home shows the challenge menu (HomeActivity.updateBottomMenu's rule). */
fun isChallengeTab(): Boolean = UserManager.isLoggedIn() &&
    ConfigManager.getConfigItems(ConfigManager.configLiveData.value).any { it.name == PromoPluginType.CHALLENGE.value && it.optionId == 2L }
