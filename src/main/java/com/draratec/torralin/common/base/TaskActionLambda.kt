/*
 * Dispatches on an integer kind to one of six actions for onboarding, ads, the AP question screen
 * and the reward tasks, casting the stored target to each case's expected type. Some cases only
 * build and return an object, such as an unstarted animator or an adapter. Others trigger calls
 * whose result they return. The rate-us case decides between showing the system rating prompt and
 * claiming the reward.
 */
package com.draratec.torralin.common.base

import app.actions.SwitchFunction0

import ads.AdInitCallback

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.base.mvvm.BaseViewModelFragment
import com.draratec.torralin.common.repository.AdRepository
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.views.subscription.header.SubscribeHeaderNewBackSchoolSaleFragment
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.ask.advancelearning.AdvanceLearningActivity
import com.draratec.torralin.home.databinding.ActivityAdvanceLearningBinding
import com.draratec.torralin.home.hub.ap.question.ApQuestionActivity
import com.draratec.torralin.reward.EarnRewardFragment
import com.draratec.torralin.splash.welcome.step.StepOnboardingAdapter
import com.draratec.torralin.splash.welcome.step.StepOnboardingFragment

import app.model.TaskStatus
import app.model.TaskType

import rating.RateUsHelper

// Runs one of several small UI actions on [target], chosen by [kind].
class TaskActionLambda(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 returns the target itself, and the cast acts as a type check that throws for
            // any other type.
            0 -> target as BaseViewModelFragment<*, *>
            1 -> (target as SubscribeHeaderNewBackSchoolSaleFragment).onCountDownComplete()
            2 -> run {
                AdRepository
                    .init(target as HomeActivity, AdInitCallback(2))
            }
            3 -> {
                // The animator is built but not started. It spins the loading view from 0 to 360
                // degrees every 1000 ms, repeats without end, and keeps a steady 360 degrees per
                // second because the interpolation is linear. The caller must start it and cancel
                // it.
                val animator = ObjectAnimator.ofFloat(
                    ((target as AdvanceLearningActivity)
                        .binding as ActivityAdvanceLearningBinding).lavLoading,
                    "rotation",
                    0.0f,
                    360.0f
                ).apply {
                    duration = 1000L
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                }
                animator
            }
            4 -> run {
                (target as ApQuestionActivity).viewModel.submitAnswer(null, true)
            }
            5 -> {
                // Despite the names, `class` holds the RATE_US type value and `status` holds the
                // status code; they are reported as "type" and "class".
                val `class` = TaskType.RATE_US.value.toString()
                val fragment = target as EarnRewardFragment
                val status = fragment.getTaskStatusCode(TaskType.RATE_US)
                val report = HashMap<String, String>()
                val statusValue = `class`
                report.put("type", statusValue)
                report.put("class", status)
                val userType = UserInfoUtils.getCurrentUser().getReportUserType()
                report.put("user_type", userType)
                AnalyticsReporter.logEvent("task_click", report)
                val taskInfo = fragment.viewModel.getUserTaskResult2()
                val task = taskInfo?.tasks?.find { it.id == TaskType.RATE_US.value }
                // This is false only when the task exists, is COMPLETE and rateUsComplete is
                // unset. For example, a completed task with the flag false shows the rating prompt
                // and returns without claiming. A missing task goes on to the claim.
                val showedSystemRate = task == null || task.status != TaskStatus.COMPLETE.value || fragment.viewModel.rateUsComplete
                if (!showedSystemRate) {
                    val activity = fragment.requireActivity()
                    RateUsHelper.showRateUs(activity)
                    return Unit
                }
                // The rate_reward class is "1" when the task is missing or incomplete. It is "2"
                // for a completed task, which reaches this line only when rateUsComplete is set.
                val taskStatus = if (task == null || task.status != TaskStatus.COMPLETE.value) "1" else "2"
                val analyticsParams = mapOf("class" to taskStatus)
                AnalyticsReporter.logEvent("rate_reward", analyticsParams)
                fragment.claimTask(
                    TaskType.RATE_US.value,
                    { SwitchFunction0(fragment, 4)() }
                )
                Unit
            }
            else -> StepOnboardingAdapter(
                (target as StepOnboardingFragment)
                    .optionItemsLazy.value
            )
        }
    }
}
