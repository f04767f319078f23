package com.draratec.torralin.common.config

import ad.config.model.ConfigResponse

/** The second chat's switches in the server's config (its A/B tests, option 2 on): on top of [ConfigManager]. */
object ConfigStore {
    /** The tip that tells a free user who has used up the free questions how to go on. */
    const val freeUsageTip = "free_usage_tip"
    private const val FIXED_PROMPTS = "fixed_prompts"

    fun current(): ConfigResponse = ConfigManager.getConfig()

    fun isEnabled(name: String, config: ConfigResponse? = current()): Boolean =
        ConfigManager.getConfigItems(config).any { it.name == name && it.optionId == 2L }

    fun showRelatedQuestions(config: ConfigResponse?): Boolean = ConfigManager.isRelatedQuestionsEnabled(config)

    /** The fixed bottom prompts (flash cards, more functions) instead of the server's permanent prompts. */
    fun useFixedPrompts(config: ConfigResponse?): Boolean = isEnabled(FIXED_PROMPTS, config)
}
