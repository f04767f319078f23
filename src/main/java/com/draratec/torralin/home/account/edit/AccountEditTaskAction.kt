/*
 * Runs one of two actions chosen by caseIndex: case 0 opens school selection from the profile
 * editor, and any other index runs the daily check-in task on the reward screen. The check-in path
 * always reports task_click with class "1" and checkin_click first, then acts only if the sign-in
 * task is found. A completed task or a missing network connection gives a toast. Otherwise the
 * screen shows loading and doSignIn runs on the view model's lifecycle, with
 * ResultCallback(earnViewModel, 12) as the error handler.
 */
package com.draratec.torralin.home.account.edit

import app.model.TaskStatus
import app.model.TaskType
import appcontext.AppContextHolder
import com.blankj.utilcode.util.NetworkUtils
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.base.LoadingToastHost
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.flashcards.edit.ResultCallback
import com.draratec.torralin.reward.doSignIn
import com.draratec.torralin.reward.EarnRewardFragment
import com.draratec.torralin.strings.R

/** Opens school selection (case 0) or handles the daily check-in task (otherwise). */
class AccountEditTaskAction(
  val target: Any,
  val caseIndex: Int,
) : () -> Any? {
  override operator fun invoke(): Any? {
    return when (this.caseIndex) {
      0 -> {
        val editProfileActivity = target as EditProfileActivity
        val schoolResult = editProfileActivity.viewModel.school
        LRouter.build("/quavaro/SelectSchool")
            .withString("school", schoolResult?.schoolName ?: UserInfoUtils.getSchoolName())
            .withActivityLaunch(editProfileActivity.avatarPickerLauncher)
            .navigation(AppContextHolder.getApp())
        Unit
      }
      else -> {
        val taskType = TaskType.SIGN_IN.id.toString()
        val params = HashMap<String, Any>()
        params["type"] = taskType
        params["class"] = "1"
        params["user_type"] = UserInfoUtils.getUserInfo().getReportUserType()
        AnalyticsReporter.logEvent("task_click", params)
        val earnRewardFragment = (target as EarnRewardFragment)
        AnalyticsReporter.reportAdjustEvent("checkin_click",
            emptyMap(), "hgoewn")
        val tasks = earnRewardFragment.viewModel.getUserTaskResult2()?.tasks
        val task = tasks?.find{
            it.id == TaskType.SIGN_IN.id
         }
        if (task != null) {
          // A completed task is checked before the network, so it shows the already-checked toast
          // even when offline.
          if (task.status == TaskStatus.COMPLETE.value) {
            earnRewardFragment.showToast(earnRewardFragment.getString(R.string.task_earn_checked),
                0)
          } else if (!NetworkUtils.isConnected()) {
            earnRewardFragment.showToast(earnRewardFragment.getString(R.string.task_check_in_network_error),
                0)
          } else {
            earnRewardFragment.showLoading("")
            val earnViewModel = earnRewardFragment.viewModel
            earnRewardFragment.requireActivity()
            ConfigManager.getCachedConfig()
            earnViewModel.launchOnLifecycle(
                onError = ResultCallback(earnViewModel, 12),
                block = { earnViewModel.doSignIn() })
          }
        }
        Unit
      }
    }
  }
}
