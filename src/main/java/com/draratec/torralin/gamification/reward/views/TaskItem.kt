package com.draratec.torralin.gamification.reward.views

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * A task row of the reward page: its task type (as text), title, description (a string with [descriptionArgs], then
 * [description] after it), reward ([count], or [rewardText] where given), whether it is done, and the page it opens.
 */
data class TaskItem(
    val id: String,
    val title: Int,
    val descriptionRes: Int? = null,
    val descriptionArgs: ImmutableList<Any> = persistentListOf(),
    val description: String = "",
    val rewardText: String? = null,
    val count: Int = 0,
    val completed: Boolean = false,
    val route: String? = null,
)
