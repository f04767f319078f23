package com.draratec.torralin

import com.draratec.torralin.common.config.ConfigManager

/** Whether the server puts the user in the onboarding test (its sign-up flow instead of the login page). */
fun ConfigManager.isOnboardingTestEnabled(): Boolean =
    getConfigItems(getConfig()).any { it.name == "onboarding_test" && it.optionId == 2L }
