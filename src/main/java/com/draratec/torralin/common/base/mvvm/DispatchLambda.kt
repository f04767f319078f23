/*
 * Routes callbacks from many screens through one Function1 class, choosing the work by the integer
 * arity fixed at construction. Each branch casts receiver and the single argument to the types
 * that branch expects, then updates views, view-model events or dialogs on that receiver. The
 * largest branch hands a UserTaskResult to updateEarnRewardTasks, which rebuilds the whole
 * earn-reward task list in one pass. The private extensions at the end give short names to the
 * screen members the branches touch, such as the loading dialog, task rows, check-in adapter and
 * paging footer. A DispatchLambda must be built with the arity and receiver that match each other
 * and the argument type it will later be invoked with.
 */
package com.draratec.torralin.common.base.mvvm

import appcontext.AppContextHolder
import support.TaskResultUtils
import density.DensityUtils
import util.AppProvider
import util.StringResolver
import com.blankj.utilcode.util.BarUtils
import constants.InSiteMessageType as MessageType
import app.model.TaskStatus
import app.model.TaskType
import app.studygroup.meetinguser.MeetingUser
import app.ui2.unboxIntOrZero
import app.actions.AppUtils as FeedbackHelper
import com.draratec.torralin.common.R.drawable
import com.draratec.torralin.common.audio.record.RecordState
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.StreamState
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.network.model.InSiteMessageResult
import com.draratec.torralin.common.network.model.LearnHubResult
import com.draratec.torralin.common.network.model.UserTaskResult
import com.draratec.torralin.common.network.response.ActivityConfig
import com.draratec.torralin.common.repository.AdPreloadManager
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.RewardUtil
import com.draratec.torralin.flashcards.list.FlashCardListViewModel
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.account.AccountFragment
import com.draratec.torralin.home.account.edit.EditProfileActivity
import com.draratec.torralin.home.account.feedback.report.FeedbackReportActivity
import com.draratec.torralin.home.account.pack.PurchaseViewModel
import com.draratec.torralin.home.account.pack.SuperAiPackDialogs
import com.draratec.torralin.home.account.subscribe.UpgradeActivity
import com.draratec.torralin.home.account.subscribe.UpgradeViewModel
import com.draratec.torralin.home.ask.agent.list.AgentListFragment
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog
import com.draratec.torralin.home.ask.voice.VoiceConversationActivity
import com.draratec.torralin.home.hub.HubFragment
import com.draratec.torralin.home.hub.select.SelectViewModel
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.hub.studygroup.chat.view.MeetingUserListView
import com.draratec.torralin.home.hub.studygroup.group.StudyGroupListActivity
import com.draratec.torralin.reward.delayToRateUsComplete
import com.draratec.torralin.reward.EarnRewardFragment
import com.draratec.torralin.strings.R
import io.livekit.android.events.DisconnectReason
import app.concat.ConcatAdapterBundle
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import java.util.concurrent.CancellationException
import app.paging.LoadState
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import logging.AppLogger
import com.draratec.torralin.common.network.model.Task
import com.draratec.torralin.home.hub.setDesc
import com.draratec.torralin.reward.TaskView
import com.draratec.torralin.common.network.model.CheckInData
import list.adapter.MultiTypeListAdapter.Companion.submitList
import taskview.update

/**
 * Receiver is untyped and cast inside each branch, so pairing an arity with the wrong receiver or
 * argument type throws ClassCastException at invoke time rather than at construction. Every branch
 * returns Unit except arity 0, which returns whatever handleLoadingDialog returns.
 */
class DispatchLambda(
    val receiver: Any?,
    val arity: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (arity) {
            0 -> {
                // Any StreamState other than Starting hides the loading dialog, so finished and
                // failed streams are treated the same here.
                return (receiver as BaseViewModelActivity<*, *>).handleLoadingDialog(p1 as StreamState)
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                if (p1 is CancellationException) (receiver as Function1<Any?, Any?>).invoke(0)
              return  Unit
            }

            // The Boolean result of the when branch is discarded; control falls through to the
            // final return of Unit.
            2 -> (receiver as FlashCardListViewModel).messageEvent.sendValue(true)
            3 -> {
                AppLogger.tag("AskFragment")
                AppLogger.debug("unread message : $p1")
                // A null result or an empty message list gives a null lastMsg, and null is never
                // in the type list, so the dot stays unchanged in that case.
                val lastMsg = (p1 as InSiteMessageResult?)?.messages?.lastOrNull()
                if (lastMsg?.type in listOf(
                        MessageType.TEXT.typeCode,
                        MessageType.LINK.typeCode,
                        MessageType.IMAGE.typeCode,
                        MessageType.ACTIVITY.typeCode,
                        MessageType.FEEDBACK.typeCode
                    )
                ) {
                    // The dot flag and the banner flag are only ever set to true here; nothing in
                    // this branch clears them when the last message has another type.
                    AppSettings.showNewInSiteMessageDot = true
                    (receiver as HomeActivity).viewModel.isUsageBannerVisible.value = true
                }
            }

            4 -> {
                (receiver as AccountFragment).let { fragment ->
                    (fragment.hostActivity as HomeActivity).let { host ->
                        val bottomViewMaxHeight = host.getBottomViewMaxHeight()
                        // The 200 dp threshold is converted to pixels for the current screen; for
                        // example, if it comes to 600 px, a bottom-view maximum of 700 px hides
                        // the bottom view and 500 px shows it.
                        val hiddenHeight = DensityUtils.dp2px(AppProvider.getApp(), 200f)
                        if (bottomViewMaxHeight > hiddenHeight) {
                            host.setBottomViewHidden(true)
                        } else {
                            host.setBottomViewHidden(false)
                        }
                    }
                    // Runs after the bottom view's hidden state is set, in both cases.
                    fragment.updateVersionMargin()
                }
            }

            5 -> {
                // The GPA field text is parsed as a Double; "3.5" gives 3.5, while "abc" or ""
                // gives null.
                val editable = p1 as Editable?
                val text = editable.toString()
                val gpaDouble = text.toDoubleOrNull()
                (receiver as EditProfileActivity).let { activity ->
                    activity.viewModel.rating = gpaDouble
                    activity.updateSaveButtonVisibility()

                    // The range is inclusive, so 0.0 and 4.0 pass; a blank field also clears the
                    // error even though it stores a null rating.
                    if ((gpaDouble != null && gpaDouble in 0.0..4.0) || text.isBlank()) {
                        activity.binding.editGpa.setError(null)
                    } else {
                        activity.binding.editGpa.setError(activity.getString(R.string.gpa_limit))
                    }
                }
            }
            6 -> {
                (receiver as FeedbackReportActivity).let { activity ->
                    if (p1 as Boolean) {
                        // The result is set before finish so the calling screen receives
                        // RESULT_OK; the feedback dialog is shown after the activity has begun
                        // finishing.
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                        FeedbackHelper.showFeedbackDialog()
                    } else {
                        // A false result keeps the screen open and only shows the network-error
                        // toast.
                        activity.showToast(activity.getString(R.string.net_work_error), 0)
                    }
                }
            }
            7 -> {
                val error = p1 as Throwable
                error.printStackTrace()
                (receiver as PurchaseViewModel).purchaseResultEvent.value = Pair(false, error)
            }
            8 -> {
                (receiver as UpgradeActivity).let { activity ->
                    if ((p1 as StreamState?) == StreamState.Starting) {
                        // processPaymentDialog wraps the activity's loadingDialog, so show and
                        // dismiss act on that same dialog; the manager and tag passed to show are
                        // ignored.
                        val dialog = activity.processPaymentDialog.value
                        dialog.show(activity.supportFragmentManager, "SubscriptionProcessDialog");
                        val selectedProduct = (activity.viewModel as UpgradeViewModel).selectedProduct
                        // The analytics event is logged only when a product is selected; a null
                        // productId is reported as "0".
                        if (selectedProduct != null) {
                            val pendingOrderId =
                                (activity.viewModel as UpgradeViewModel).pendingOrderId
                            val productId = selectedProduct.productId
                            AnalyticsReporter.logEvent(
                                "subscribe_wait_toast_show",
                                mapOf("source" to pendingOrderId, "product_id" to (productId ?: "0"))
                            );
                        }
                    } else {
                        // Any state other than Starting, including null, dismisses the dialog.
                        activity.processPaymentDialog.value.dismissAllowingStateLoss()
                    }
                }
            }
            9 -> {
                (receiver as AgentListFragment).let { fragment ->
                    (fragment.hostActivity as HomeActivity).let { host ->
                        val bottomViewMaxHeight = host.getBottomViewMaxHeight()
                        // Below API 28 the navigation bar height is added to the padding; from API
                        // 28 on it contributes 0.
                        val action = if (Build.VERSION.SDK_INT < 28) BarUtils.getNavBarHeight() else 0

                        val hiddenHeight = DensityUtils.dp2px(AppProvider.getApp(), 200f)
                        // Same 200 dp threshold as arity 4, but this branch also sets the list's
                        // bottom padding so content clears the bottom view.
                        if (bottomViewMaxHeight > hiddenHeight) {
                            host.setBottomViewHidden(true)
                            fragment.binding.root.let { view ->
                                val hiddenDistance = DensityUtils.dp2px(AppProvider.getApp(), 58f)
                                // Hidden case example: maximum 700 px, 58 dp at 174 px and no nav
                                // bar gives a bottom padding of 526 px.
                                view.setPadding(
                                    view.paddingLeft, view.paddingTop, view.paddingRight,
                                    bottomViewMaxHeight - hiddenDistance + action
                                )
                            }
                        } else {
                            // Shown case pads by the full maximum height with no nav bar term.
                            host.setBottomViewHidden(false)
                            fragment.binding.root.let { view ->
                                view.setPadding(
                                    view.paddingLeft, view.paddingTop, view.paddingRight,
                                    bottomViewMaxHeight
                                )
                            }
                        }
                    }
                }
            }

            10 -> {
                (receiver as VoiceConversationActivity).let { activity ->
                    val code = p1 as Int?
                    when (code) {
                        // The numeric codes are matched as received; each known code picks one
                        // toast or dialog, 0 shows nothing, and any other code, including null,
                        // shows the network-error toast.
                        1046 -> {
                            // The user is refreshed before the ready dialog is shown; the "voice"
                            // argument is set on the dialog before show so it is present when the
                            // dialog is created.
                            UserManager.refreshUser()
                            SuperAIReadyDialog().let { dialog ->
                                val bundle = Bundle().apply { putBoolean("voice", true) }
                                dialog.arguments = bundle
                                dialog.show(
                                    activity.supportFragmentManager,
                                    dialog.getLogTag()
                                )
                            }
                        }

                        1047 -> {
                            SuperAiPackDialogs.showSuperAiPackLimit(activity.requireActivity)
                        }

                        1041 -> {
                            activity.showToast(activity.getString(R.string.ask_gpt_comminity_norms), 0)
                        }

                        1040 -> {
                            activity.showToast(activity.getString(R.string.ask_gpt_empty_error), 0)
                        }

                        1016 -> {
                            activity.showToast(StringResolver.getString(R.string.ask_gpt_rate_limit, null), 0)
                        }

                        0 -> {
                        }

                        else -> {
                            activity.showToast(activity.getString(R.string.net_work_error), 0)
                        }
                    }

                    // A second pass over the same code picks the next record state: 1046 and 1047
                    // go to SENDING, every other code, 0 and null included, goes to
                    // START_SPEAKING.
                    when (code) {
                        1046,
                        1047 -> activity.onStateChanged(RecordState.SENDING.value)
                        else -> activity.onStateChanged(RecordState.START_SPEAKING.value)
                    }
                }
            }
            11 -> {
                (receiver as HubFragment).let { fragment ->
                    val statistics = p1 as LearnHubResult
                    // The question card shows a count only for a logged-in user with a non-zero
                    // count; otherwise it shows the "none" text.
                    if (UserManager.isLoggedIn() && statistics.question.count != 0) {
                        fragment.binding.cardQuestion.setDesc(
                            fragment.getString(
                                R.string.learning_hub_question_desc,
                                statistics.question.count.toString()
                            )
                        )
                    } else {
                        fragment.binding.cardQuestion.setDesc(
                            fragment.getString(
                                R.string.learning_hub_question_none
                            )
                        )
                    }

                    // The flash-card description always shows the count, including 0, regardless
                    // of login state.
                    fragment.binding.cardFlashCards.setDesc(
                        fragment.getString(
                            R.string.learning_hub_flash_cards_desc,
                            statistics.flashCard.count.toString()
                        )
                    )
                }
            }
            12 -> {
                // The toast uses the application context, so it does not depend on any screen
                // being alive.
                ToastUtils.showToast(AppContextHolder.getContext().getString(R.string.net_work_error))
                // false is sent on finishEvent after the toast is shown.
                sendValue((receiver as SelectViewModel).finishEvent, false);
            }
            13 -> {
                // A null reason falls to the else branch and shows the meeting-over toast.
                val disconnectReason = p1 as DisconnectReason?
                when (disconnectReason) {
                    DisconnectReason.PARTICIPANT_REMOVED -> {
                        (receiver as StudyGroupChatActivity).let { activity ->
                            activity.showToast(activity.getString(R.string.meeting_be_removed), 0)
                            // Only removal by others closes the chat screen; other reasons show a
                            // toast and leave it open.
                            activity.finish()
                        }
                    }
                    // Leaving on our own needs no message
                    DisconnectReason.CLIENT_INITIATED -> {

                    }
                    else -> {
                        (receiver as StudyGroupChatActivity).let { activity ->
                            activity.showToast(activity.getString(R.string.meeting_is_over), 0)
                        }
                    }
                }
            }
            14 -> {
                // The Paging LoadState is converted to the list adapter's own load-state type by
                // setLoadState further down.
                val loadState = p1 as LoadState
                (receiver as StudyGroupListActivity).let { activity ->
                    val concatAdapterBundle = (activity.lazyChecker.value as ConcatAdapterBundle)
                    // The footer adapter may be null, in which case the state update is skipped.
                    concatAdapterBundle.loadStateAdapter?.setLoadState(loadState)
                }
            }
            // Delegates to updateEarnRewardTasks, whose Unit result is discarded here as well.
            15 -> updateEarnRewardTasks(p1)
            16 -> {
                // The click callback is optional; with no callback set the click does nothing.
                val meetingUser = p1 as MeetingUser
                (receiver as MeetingUserListView).let { listView ->
                    listView.clickUser?.invoke(meetingUser)
                }
            }
            else -> {
                // Any arity outside 0 to 16 lands here, so p1 must then be a
                // ClassSerialDescriptorBuilder.
                val builder = p1 as ClassSerialDescriptorBuilder
                // Clears the annotation list on the descriptor builder passed in.
                builder.annotations = emptyList()
            }
        }
        return Unit
    }

    /**
     * Binds a full UserTaskResult to the earn-reward screen: finds each task by id, shows or hides
     * its row, sets button texts and extra descriptions, switches VIP or non-VIP styling,
     * refreshes the check-in grid, may preload an ad, and logs one event per task. Rows whose task
     * is absent from the result are hidden, so a task missing from the server result simply
     * disappears from the screen.
     */
    private fun updateEarnRewardTasks(p1: Any?): Any? {
        val result = p1 as UserTaskResult
        (receiver as EarnRewardFragment).let { fragment ->
            val checkInData = result.checkInList
            val taskList = result.tasks

            // firstOrNull keeps only the first task with a given id; duplicates are ignored, and a
            // missing id gives null, which later hides that row.
            val upgradeTask = taskList.firstOrNull { it.id == TaskType.SUBSCRIBE.code }
            val shareTaskInfo = taskList.firstOrNull { it.id == TaskType.INVITE.code }
            val videoTaskInfo = taskList.firstOrNull { it.id == TaskType.WATCH_AD.code }
            val dailyCheckInfo = taskList.firstOrNull { it.id == TaskType.SIGN_IN.code }
            val discordTaskInfo = taskList.firstOrNull { it.id == TaskType.JOIN_DISCORD.code }
            val tiktokTaskInfo = taskList.firstOrNull { it.id == TaskType.TIKTOK.code }
            val instagramTaskInfo = taskList.firstOrNull { it.id == TaskType.INS.code }
            val pluginTaskInfo = taskList.firstOrNull { it.id == TaskType.PLUGIN.code }
            val questionnaireTaskInfo = taskList.firstOrNull { it.id == TaskType.QUESTIONNAIRE.code }
            val commentTaskInfo = taskList.firstOrNull { it.id == TaskType.RATE_US.code }
            val newsletterTaskInfo = taskList.firstOrNull { it.id == TaskType.NEWS_LETTER.code }
            val newsletterIgStoryTaskInfo = taskList.firstOrNull { it.id == TaskType.IG_STORY.code }
            val apquestTaskInfo = taskList.firstOrNull { it.id == TaskType.AP_QUEST.code }
            val earnScholarshipTaskInfo =
                taskList.firstOrNull { it.id == TaskType.SCHOLARSHIP_EDITPROFILE.code }

            val config = ConfigManager.getCachedConfig()
            // The study-group block is bound only when the cached config whitelists it; otherwise
            // that view keeps whatever state it had before.
            if (ConfigManager.isStudyGroupWhitelisted(config)) {
                fragment.binding.studyGroupTask.setUserTaskResult(result)
                fragment.binding.studyGroupTask.setBackToAgentListForCreateGroupTask {
                    fragment.viewModel.backToAgentListForCreateGroupForResult?.invoke()
                }
            }

            // The upgrade row is handed to the fragment's own method, unlike the other rows bound
            // below.
            fragment.updateUpgradeTask(upgradeTask)
            fragment.binding.shareTask.setVisibility(if (shareTaskInfo != null) View.VISIBLE else View.GONE)
            // Within this file AppUtils names the private object at the bottom, which forwards to
            // TaskView.update; the imported AppUtils is reachable only as FeedbackHelper.
            AppUtils.bindTaskReward(fragment.binding.shareTask, shareTaskInfo, false);
            val activityConfig: ActivityConfig? = ConfigManager.getCachedConfig().activity
            // The share bubble follows only the activity config's thanksGiving flag, independent
            // of whether a share task exists.
            val isTanks = activityConfig != null && activityConfig.thanksGiving
            fragment.binding.shareTaskBubble.setVisibility(if (isTanks) View.VISIBLE else View.GONE)
            fragment.binding.watchAdTask.setVisibility(if (videoTaskInfo != null) View.VISIBLE else View.GONE)
            AppUtils.bindTaskReward(fragment.binding.watchAdTask, videoTaskInfo, false);

            // A missing watch-ad task gives 0 for both counts, so 0 >= 0 takes the "tomorrow"
            // path, while the row itself is already hidden.
            val videoFinish = videoTaskInfo?.finish.unboxIntOrZero()
            val videoLimit = videoTaskInfo?.limit.unboxIntOrZero()
            // Example: finish 2 and limit 5 take the else path and fill the go-with-limit text
            // with "2" and "5"; finish 5 and limit 5 show the tomorrow text with the button
            // deactivated.
            if (videoFinish >= videoLimit) {
                fragment.binding.watchAdTask.setTaskButtonText(
                    fragment.getString(
                        R.string.task_earn_ad_watch_tomorrow
                    )
                )
                fragment.binding.watchAdTask.getButtonText().setActivated(false);
                fragment.binding.watchAdTask.getButtonText().setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            } else {
                fragment.binding.watchAdTask.setTaskButtonText(
                    java.lang.String.format(
                        fragment.getString(R.string.task_earn_go_with_limit),
                        videoFinish.toString(),
                        videoLimit.toString()
                    )
                )
                fragment.binding.watchAdTask.getButtonText().setActivated(true);
                fragment.binding.watchAdTask.getButtonText().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }

            // Rate us task
            if (commentTaskInfo != null
                && commentTaskInfo.status == TaskStatus.COMPLETE.code
                && !fragment.viewModel.rateUsComplete
                && fragment.viewModel.rateUsTime > 0
            ) {
                // Elapsed time uses the stored rateUsTime in milliseconds divided by 1000 to get
                // whole seconds.
                val timeStamp = System.currentTimeMillis()
                val deltaSeconds =
                    (timeStamp - fragment.viewModel.rateUsTime) / 1000
                // fragment.requestCode is used here as a count of seconds. Example: with
                // rateUsTime 5,000 ms ago and requestCode 10, deltaSeconds is 5 and
                // remainingSeconds is 5.
                if (deltaSeconds < fragment.requestCode) {
                    // Wait out the remaining seconds before completing the rate-us task
                    val remainingSeconds = fragment.requestCode - deltaSeconds.toInt()
                    // The guard read through rateUsDelaying stops a second delay from being
                    // launched while one is already pending.
                    if (!fragment.viewModel.rateUsDelaying.get()) {
                        fragment.viewModel.launchOnLifecycle(
                            block = DelayToRateUsContinuation(fragment.viewModel, remainingSeconds, null)
                        )
                    }
                } else {
                    // Once the wait has passed, the task is marked complete and rateUsTime is
                    // reset to 0, which keeps this block from running again.
                    fragment.viewModel.rateUsComplete = true
                    fragment.viewModel.rateUsTime = 0
                }
            }

            // The Get text and complete description need both the server COMPLETE status and the
            // local rateUsComplete flag; server completion alone gives the waiting description.
            val rateUsComplete = commentTaskInfo?.let {
                it.status == TaskStatus.COMPLETE.code && fragment.viewModel.rateUsComplete
            } ?: false
            fragment.binding.commentTask.setVisibility(if (commentTaskInfo != null) View.VISIBLE else View.GONE)
            AppUtils.bindTaskReward(
                fragment.binding.commentTask,
                commentTaskInfo,
                false
            );
            fragment.binding.commentTask.setTaskButtonText(
                if (rateUsComplete) fragment.getString(R.string.common_get)
                else fragment.getString(R.string.task_earn_go)
            )
            fragment.binding.commentTask.setTaskExtraDesc(
                if (rateUsComplete) fragment.getString(R.string.rate_us_complete_desc)
                else if (commentTaskInfo?.status == TaskStatus.COMPLETE.code)
                    fragment.getString(R.string.rate_us_wait_desc)
                else fragment.getString(R.string.rate_us_desc)
            )

            fragment.binding.pluginTask.setVisibility(if (pluginTaskInfo != null) View.VISIBLE else View.GONE)
            AppUtils.bindTaskReward(fragment.binding.pluginTask, pluginTaskInfo, false);
            fragment.binding.pluginTask.setTaskButtonText(
                if (pluginTaskInfo?.status == TaskStatus.COMPLETE.code) fragment.getString(R.string.common_get)
                else fragment.getString(R.string.task_earn_go)
            )

            fragment.binding.questionnaireTask.setVisibility(if (questionnaireTaskInfo != null) View.VISIBLE else View.GONE)
            AppUtils.bindTaskReward(
                fragment.binding.questionnaireTask,
                questionnaireTaskInfo,
                false
            );
            // The questionnaire button follows RewardUtil.rewardPending rather than the task's own
            // status.
            fragment.binding.questionnaireTask.setTaskButtonText(
                if (RewardUtil.rewardPending) fragment.getString(R.string.common_get)
                else fragment.getString(R.string.task_earn_go)
            )

            // The check-in view needs both the sign-in task and a non-empty check-in list; a null
            // list counts as empty.
            fragment.binding.checkInView.setVisibility(if (dailyCheckInfo != null && checkInData?.isNotEmpty() == true) View.VISIBLE else View.GONE)
            fragment.binding.joinDiscordTask.setVisibility(if (discordTaskInfo != null) View.VISIBLE else View.GONE)
            // Social-follow rows pass true for removeMinWidth, and the other rows pass false.
            AppUtils.bindTaskReward(fragment.binding.joinDiscordTask, discordTaskInfo, true);
            fragment.binding.instagramTask.setVisibility(if (instagramTaskInfo != null) View.VISIBLE else View.GONE)
            AppUtils.bindTaskReward(
                fragment.binding.instagramTask,
                instagramTaskInfo,
                true
            );
            fragment.binding.instagramTask.setTaskButtonText(
                if (instagramTaskInfo?.status == TaskStatus.COMPLETE.code) fragment.getString(R.string.common_get)
                else fragment.getString(R.string.task_follow)
            )
            fragment.binding.apQuestTask.setVisibility(if (apquestTaskInfo != null) View.VISIBLE else View.GONE)
            AppUtils.bindTaskReward(
                fragment.binding.apQuestTask,
                apquestTaskInfo,
                true
            );
            fragment.binding.apQuestTask.setTaskButtonText(
                if (apquestTaskInfo?.status == TaskStatus.COMPLETE.code) fragment.getString(R.string.common_get)
                else fragment.getString(R.string.task_earn_go)
            )

            fragment.binding.tiktokTask.setVisibility(if (tiktokTaskInfo != null) View.VISIBLE else View.GONE)
            AppUtils.bindTaskReward(fragment.binding.tiktokTask, tiktokTaskInfo, true);
            fragment.binding.tiktokTask.setTaskButtonText(
                if (tiktokTaskInfo?.status == TaskStatus.COMPLETE.code) fragment.getString(R.string.common_get) else fragment.getString(
                    R.string.task_follow
                )
            )

            // This value is final for VIP users but can be overwritten in the non-VIP branch
            // below.
            fragment.binding.taskEarnOrdinaryRewardTv.setVisibility(if (!TaskResultUtils.isOrdinaryRewardHidden(result)) View.VISIBLE else View.GONE)

            // Newsletter task
            fragment.binding.newsletterSubscribeTask.setVisibility(if (newsletterTaskInfo != null) View.VISIBLE else View.GONE)
            AppUtils.bindTaskReward(
                fragment.binding.newsletterSubscribeTask,
                newsletterTaskInfo,
                false
            );
            fragment.binding.newsletterSubscribeTask.setTaskButtonText(
                if (newsletterTaskInfo?.status == TaskStatus.COMPLETE.code) fragment.getString(R.string.common_get)
                else fragment.getString(R.string.task_earn_go)
            )
            fragment.binding.scholarshipTask.setVisibility(if (earnScholarshipTaskInfo != null) View.VISIBLE else View.GONE)
            AppUtils.bindTaskReward(
                fragment.binding.scholarshipTask,
                earnScholarshipTaskInfo,
                false
            );
            fragment.binding.scholarshipTask.setTaskButtonText(
                if (earnScholarshipTaskInfo?.status == TaskStatus.COMPLETE.code) fragment.getString(R.string.common_get)
                else fragment.getString(R.string.task_earn_go)
            )
            fragment.binding.newsletterShareIgTask.setVisibility(if (newsletterIgStoryTaskInfo != null) View.VISIBLE else View.GONE)
            AppUtils.bindTaskReward(
                fragment.binding.newsletterShareIgTask,
                newsletterIgStoryTaskInfo,
                false
            );
            fragment.binding.newsletterShareIgTask.setTaskButtonText(
                if (newsletterIgStoryTaskInfo?.status == TaskStatus.COMPLETE.code) fragment.getString(R.string.common_get)
                else fragment.getString(R.string.task_earn_go)
            )
            fragment.binding.tvNewsletter.setGone()

            // VIP users get the Super AI title, capsule style 4, a 20 by 20 dp icon and the Super
            // AI icon on every task row; others get style 2 with a Lottie animation and the
            // get-more icons.
            if (UserInfoUtils.isCurrentUserVip()) {
                fragment.binding.earnTitleTv.setText(fragment.getString(R.string.task_earn_super_ai))
                fragment.binding.usageCapsule.style = 4
                fragment.binding.usageCapsule.ivPhysical.apply {
                    setImageResource(com.draratec.torralin.common.R.drawable.ic_superai)
                    // The icon's layout params are changed and then reassigned so the new size
                    // takes effect.
                    val layoutParams = this.getLayoutParams() as ConstraintLayout.LayoutParams
                    layoutParams.width = DensityUtils.dp2px(AppProvider.getApp(), 20f)
                    layoutParams.height = DensityUtils.dp2px(AppProvider.getApp(), 20f)
                    setLayoutParams(layoutParams)
                }
                fragment.binding.earnRewardIv.setImageResource(drawable.ic_earnreward_vip)
                fragment.binding.moreUsageTv.setText(fragment.getString(R.string.task_earn_super_ai_desc));
                fragment.binding.highValueTv.setText(fragment.getString(R.string.task_daily_task));
                fragment.binding.taskEarnOrdinaryRewardTv.setGone()

                // Task icons
                for (v in arrayOf(
                    fragment.binding.scholarshipTask,
                    fragment.binding.newsletterSubscribeTask,
                    fragment.binding.newsletterShareIgTask,
                    fragment.binding.upgradeTask,
                    fragment.binding.questionnaireTask,
                    fragment.binding.shareTask,
                    fragment.binding.commentTask,
                    fragment.binding.apQuestTask,
                    fragment.binding.watchAdTask,
                    fragment.binding.pluginTask,
                    fragment.binding.instagramTask,
                    fragment.binding.tiktokTask,
                    fragment.binding.joinDiscordTask
                )) {
                    v.applySuperAiIcon()
                }

                fragment.binding.studyGroupTask.binding.run {
                    for (v in arrayOf(taskStudyGroup, taskCreateGroup, taskInviteFriends)) {
                        v.applySuperAiIcon()
                    }
                }

                // Rebind the current check-in items
                fragment.binding.checkInView.checkInAdapter.let { it.setItems(it.items, true) }

            } else {
                fragment.binding.earnTitleTv.setText(fragment.getString(R.string.task_earn))
                fragment.binding.usageCapsule.style = 2
                fragment.binding.usageCapsule.ivPhysical.setAnimation("lottie/ic_share_getmore.json");
                fragment.binding.earnRewardIv.setImageResource(com.draratec.torralin.home.R.drawable.ic_earnreward)
                fragment.binding.moreUsageTv.setText(fragment.getString(R.string.task_earn_desc));
                fragment.binding.highValueTv.setText(fragment.getString(R.string.task_earn_high_value_reward));
                fragment.viewModel.getUserTaskResult2()?.apply {
                    fragment.binding.taskEarnOrdinaryRewardTv.setVisibility(if (!TaskResultUtils.isOrdinaryRewardHidden(this)) View.VISIBLE else View.GONE)
                }


                // Task icons
                for (v in arrayOf(
                    fragment.binding.scholarshipTask,
                    fragment.binding.newsletterSubscribeTask,
                    fragment.binding.newsletterShareIgTask,
                    fragment.binding.upgradeTask,
                    fragment.binding.questionnaireTask,
                    fragment.binding.shareTask,
                    fragment.binding.commentTask,
                    fragment.binding.apQuestTask,
                    fragment.binding.watchAdTask,
                    fragment.binding.pluginTask,
                    fragment.binding.instagramTask,
                    fragment.binding.tiktokTask,
                    fragment.binding.joinDiscordTask
                )) {
                    v.applyGetMoreIcon()
                }

                fragment.binding.studyGroupTask.binding.run {
                    for (v in arrayOf(taskStudyGroup, taskCreateGroup, taskInviteFriends)) {
                        v.applyGetMoreIcon()
                    }
                }

                // Rebind the current check-in items
                fragment.binding.checkInView.checkInAdapter.let { it.setItems(it.items, true) }
            }

            fragment.binding.taskLl.setVisible()
            // A null check-in list leaves the grid unchanged; otherwise the adapter and a
            // seven-column grid are attached the first time only, and the new items are then
            // submitted.
            result.checkInList?.let {
                val dailyRecyclerView = fragment.binding.checkInView.binding.dailyRecyclerView
                val checkInAdapter = fragment.binding.checkInView.checkInAdapter
                if (dailyRecyclerView.adapter == null) {
                    dailyRecyclerView.adapter = checkInAdapter
                    dailyRecyclerView.layoutManager = GridLayoutManager(dailyRecyclerView.context, 7)
                }
                // Runs after the style rebind above, so the final submitted list is the new one
                // from this result.
                checkInAdapter.setItems(it, true)
            }

            val todayCheckInData = checkInData?.firstOrNull { it.isToday }
            // The check-in reward is today's realReward, or 0 when no entry is marked as today or
            // the list is null.
            val finish = todayCheckInData?.realReward.unboxIntOrZero()
            fragment.binding.checkInView.taskReward = finish

            // Preload the reward ad while watch-ad attempts remain
            val earlyTask = result.tasks.firstOrNull { it.id == TaskType.WATCH_AD.code }
            // Example: limit 5 and finish 3 leave 2 attempts and trigger a preload; limit 5 and
            // finish 5 leave 0 and skip it.
            if (earlyTask != null
                && (earlyTask.limit - earlyTask.finish) > 0
            ) {
                AdPreloadManager.preloadAd(fragment.requireActivity(), false)
            }

            // One task_show event is logged for every task in the result, including tasks whose
            // rows are hidden or not bound on this screen.
            result.tasks.forEach {
                AnalyticsReporter.logEvent(
                    "task_show",
                    mapOf(
                        "type" to "${it.id}",
                        "user_type" to UserInfoUtils.getCurrentUser().getReportUserType()
                    )
                )
            }
        }
        return Unit
    }


}

// What the cases call under other names in this version's screens: the loading dialog's observer step, the in-site
// message codes, the study-group rows, the task rows' button and reward icon, the check-in list, the upgrade screen's
// loading dialog, the rate-us wait, the paged list's footer state.
private fun BaseViewModelActivity<*, *>.handleLoadingDialog(state: StreamState) = if (state == StreamState.Starting) showLoading() else hideLoading()
/**
 * Exposes the message type's numeric type so it can be compared with a message's type field.
 */
private val MessageType.typeCode get() = type
/**
 * Sets the item view's error text; null clears it.
 */
private fun com.draratec.torralin.common.views.textView.EditProfileItemView.setError(message: String?) { error = message }
/**
 * Each access builds a new Lazy around the same loadingDialog, so .value always returns the
 * activity's existing dialog.
 */
private val UpgradeActivity.processPaymentDialog get() = lazyOf(loadingDialog)
/**
 * Shows the dialog directly; the fragment manager and tag are accepted only to fit the call site
 * and are unused.
 */
private fun com.draratec.torralin.common.views.dialog.LoadingDialog.show(manager: androidx.fragment.app.FragmentManager, tag: String) = show()
private fun com.draratec.torralin.common.views.dialog.LoadingDialog.dismissAllowingStateLoss() = dismiss()
private val StudyGroupListActivity.lazyChecker get() = pagingAdapters
/**
 * Maps Paging's LoadState onto the list adapter's LoadState: NotLoading carries
 * endOfPaginationReached, Error carries the error, Loading maps directly, and anything else
 * becomes None.
 */
private fun com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter<*>.setLoadState(state: LoadState) {
    loadState = when (state) {
        is LoadState.NotLoading -> com.chad.library.adapter4.loadState.LoadState.NotLoading(state.endOfPaginationReached)
        is LoadState.Error -> com.chad.library.adapter4.loadState.LoadState.Error(state.error)
        LoadState.Loading -> com.chad.library.adapter4.loadState.LoadState.Loading
        else -> com.chad.library.adapter4.loadState.LoadState.None
    }
}
private object AppUtils {
    /**
     * Forwards to TaskView.update, which receives the task (null for a missing task) and the
     * removeMinWidth flag.
     */
    fun bindTaskReward(view: TaskView, task: Task?, removeMinWidth: Boolean) = view.update(task, removeMinWidth)
}
private fun TaskView.setTaskButtonText(text: String) { taskButtonText = text }
private fun TaskView.setTaskExtraDesc(text: String) { taskExtraDesc = text }
/**
 * Returns the row's button text view, used above for activation and text size.
 */
private fun TaskView.getButtonText() = binding.taskTv
private fun TaskView.applySuperAiIcon() = binding.taskCountIv.setImageResource(drawable.ic_superai)
private fun TaskView.applyGetMoreIcon() = binding.taskCountIv.setImageResource(drawable.ic_share_getmore_count)
private val com.draratec.torralin.reward.checkin.DailyCheckInView.checkInAdapter get() = adapter
/**
 * filterIsInstance drops any item that is not CheckInData before submitting, so a mixed list is
 * narrowed rather than rejected.
 */
private fun list.adapter.MultiTypeListAdapter<CheckInData>.setItems(items: List<*>, useDiff: Boolean) = submitList(items.filterIsInstance<CheckInData>(), useDiff)
/**
 * Binds the three study-group rows by matching each row's task type against the task id; a row
 * with no matching task gets null.
 */
private fun com.draratec.torralin.reward.StudyGroupTaskView.setUserTaskResult(result: UserTaskResult) = mapOf(
    binding.taskCreateGroup to TaskType.CREATE_STUDY_GROUP, binding.taskInviteFriends to TaskType.STUDY_GROUP_INVITE, binding.taskStudyGroup to TaskType.STUDY_GROUP_INVITED,
).forEach { (row, type) -> row.update(result.tasks.firstOrNull { it.id == type.id }, false) }
/**
 * Sets the create-group row's action, which replaces any action set earlier.
 */
private fun com.draratec.torralin.reward.StudyGroupTaskView.setBackToAgentListForCreateGroupTask(action: () -> Unit) { binding.taskCreateGroup.taskAction = action }
private val com.draratec.torralin.reward.EarnViewModel.rateUsDelaying get() = inFlightGuard
@Suppress("FunctionName", "UNUSED_PARAMETER")
private fun DelayToRateUsContinuation(viewModel: com.draratec.torralin.reward.EarnViewModel, seconds: Int, completion: Any?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { viewModel.delayToRateUsComplete(seconds) }
