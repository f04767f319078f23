/*
 * Runs one of several click actions, chosen by caseIndex. Each case casts source to the type that
 * case expects, so a mismatched pair throws ClassCastException. Case 0 runs the challenge level-up
 * under a loading overlay. Case 1 logs the IG story task click and then either launches or claims
 * the task, depending on its status. Any other index returns the text of the first TextItem.
 */
package com.draratec.torralin.home.challenge

import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.kts.launchWithLoadingOverlay
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.RewardUtil
import com.draratec.torralin.reward.EarnRewardFragment
import content.TextItem
import logging.AppLogger
import app.model.TaskStatus
import app.model.TaskType

class ClickAction(val source: Any, val caseIndex: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                AppLogger.tag("DailyChallenge").d("levelUp click")
                val viewModel = (source as ChallengeFragment).viewModel
                // The empty onError swallows failures, so a failed level-up leaves the screen
                // unchanged apart from the loading state.
                viewModel.launchWithLoadingOverlay(
                    loadingState = viewModel.loadingState,
                    onError = { }
                ) {
                    viewModel.levelUpCoroutine()
                }
                return Unit
            }

            1 -> {
                val fragment = source as EarnRewardFragment
                val taskTypeId = TaskType.IG_STORY.id

                val taskStatus = fragment.getTaskStatusCode(TaskType.IG_STORY)
                val params = HashMap<String, Any>()
                params["type"] = taskTypeId.toString()
                params["class"] = taskStatus
                // The analytics event carries the task type, its status code and the current
                // user's report type.
                params["user_type"] = UserInfoUtils.getCurrentUser().getReportUserType()
                AnalyticsReporter.logEvent("task_click", params)

                // The else branch below claims the task when taskResult is still null, holds no
                // tasks, or holds no IG story task.
                val taskInfo = fragment.viewModel.taskResult.value?.tasks?.find {
                    it.id == taskTypeId
                }

                // Only a task whose status is NORMAL counts as class 1. Every other status,
                // including a missing task, is logged as class 2.
                if (taskInfo != null && taskInfo.status == TaskStatus.NORMAL.id) {

                    AnalyticsReporter.logEvent(
                        "earn_tasks_click", mapOf("type" to "2", "class" to "1")
                    )

                    fragment.launchWithOwner { }

                    // The flag is set without waiting for the launch block.
                    RewardUtil.rewardDialogShown = true
                } else {
                    AnalyticsReporter.logEvent(
                        "earn_tasks_click", mapOf("type" to "2", "class" to "2")
                    )

                    fragment.claimTask(TaskType.IG_STORY.id) {
                    }
                }
                return Unit
            }

            else -> {
                val list = source as List<TextItem>
                // An empty list throws IndexOutOfBoundsException.
                return list[0].text()
            }
        }
    }
}
