/*
 * Routes observed values to per-screen UI updates, with one class reused across many LiveData
 * observers and the constructor's branch number choosing which handler runs. Each branch casts the
 * stored receiver to one screen or view model and casts the emitted value to the type that screen
 * publishes, then updates bindings, view-model state, dialogs or navigation. Branch 13 dispatches
 * again on the error type's ordinal. The private logTag extension at the end supplies the tag used
 * whenever this file shows a dialog.
 */
package com.draratec.torralin.flashcards.edit

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.api.ApiError
import app.chat.util.AskChatUtils
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.im.wrap.GroupInfoWrap
import com.draratec.torralin.common.kts.StreamState
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.network.model.FlashCardsResult
import com.draratec.torralin.common.network.model.GameUnit
import com.draratec.torralin.common.stat.DialogType
import com.draratec.torralin.common.stat.AnalyticsReporter as EventTracker
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.flashcards.set.FlashCardSetActivity
import com.draratec.torralin.home.account.invite.InviteActivity
import com.draratec.torralin.home.account.pack.SuperAiPackDialogs
import com.draratec.torralin.home.account.school.SelectSchoolActivity
import com.draratec.torralin.home.account.subscribe.dialog.UsageRecommendDialog
import com.draratec.torralin.home.ask.history.HistoryItemFragment
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.ask.main.dialog.ShareMessageDialog
import com.draratec.torralin.home.hub.ap.challenge.ApChallengeActivity
import com.draratec.torralin.home.hub.ap.challenge.ApChallengeStartFragment
import com.draratec.torralin.home.hub.ap.question.dialog.TellMoreDialog
import com.draratec.torralin.home.hub.game.process.GameProcessActivity
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.hub.studygroup.edit.StudyGroupEditActivity
import com.draratec.torralin.home.hub.tutor.MathTutorViewModel
import com.draratec.torralin.home.orc.crop.CropFragment
import com.draratec.torralin.manager.InviteManager
import com.draratec.torralin.splash.welcome.step.SelectionItem
import com.draratec.torralin.splash.welcome.step.StepGradeFragment
import com.draratec.torralin.strings.R
import com.caldazo.fcard.history.entity.FCardHistoryEntity
import app.model.addFragment
import app.studygroup.meetinguser.MeetingUser
import util.StringResolver
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.ask.advancelearning.AdvanceLearningDialog
import com.draratec.torralin.home.ask.main.dialog.GeometryModeDialog
import com.draratec.torralin.home.ask.main.dialog.Gp4LimitDialog
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog

/** Shared observer callback; [branch] selects which handler runs against [receiver]. */
class FlashCardEditCallback(private val receiver: Any, private val branch: Int) : (Any?) -> Unit, Observer<Any?> {
    /**
     * Delegates to invoke, so the same instance works as a LiveData observer and as a plain
     * function.
     */
    override fun onChanged(value: Any?) = invoke(value)

    /**
     * Each branch assumes a fixed receiver type and value type. A branch number paired with the
     * wrong receiver, or a value of another type, throws ClassCastException at the cast.
     */
    override fun invoke(o: Any?) {
        // Numbers 0 to 13 have their own handlers. Any other number falls through to the
        // grade-selection handler at the bottom.
        when (branch) {
            // Ignores the emitted value and always pushes false to the error flag.
            0 -> {
                (this.receiver as FlashCardSetEditViewModel).errorLiveData.sendValue(false)
            }
            1 -> {
                // Rebuilds the whole card list from the result instead of diffing it against the
                // current items.
                val flashCardsResult = o as FlashCardsResult
                val binding2 = (this.receiver as FlashCardSetActivity).binding
                binding2.tvTitle.setText(flashCardsResult.title)
                val result = flashCardsResult.cards
                // Presized to the card count, because each card yields exactly one entity.
                val arrayList = ArrayList<FCardHistoryEntity>(result.size)
                for (it2 in result) {
                    // Each entity holds the definition item first and the term item second, with
                    // the card id widened to Long. Both items are editable only when
                    // isEditDisable() returns false.
                    arrayList.add(FCardHistoryEntity(it2.id.toLong(), FCardHistoryEntity.ItemEntity(it2.definition, StringResolver.getString(R.string.flash_card_definition, null), !flashCardsResult.isEditDisable()), FCardHistoryEntity.ItemEntity(it2.term, StringResolver.getString(R.string.flash_card_terms, null), !flashCardsResult.isEditDisable())))
                }
                binding2.cardView.setItems(arrayList)
            }
            // Ignores the emitted value and reads the current code from InviteManager.
            2 -> {
                (this.receiver as InviteActivity).binding.inviteCodeTv.setText(InviteManager.myInviteCode2)
            }
            3 -> {
                // A null list is submitted as an empty list, so the adapter clears rather than
                // keeping stale schools.
                val py = o as List<Nothing>?
                (this.receiver as SelectSchoolActivity).adapterLazy.value.submitList(py ?: emptyList())
            }
            4 -> {
                val pw = o as Int?
                val fragment = this.receiver as HistoryItemFragment
                // Acts only when the emitted type equals this fragment's history type and that
                // type is not 3. Other fragments observing the same source ignore it.
                if (pw != null && fragment.viewModel.historyType == pw && fragment.viewModel.historyType != 3) {
                    fragment.viewModelHolder.selectMode.sendValue(fragment.viewModel.selectMode.value)
                }
            }
            5 -> {
                // API errors go to the view model's code-specific handling. Any other throwable
                // gets the generic network toast.
                val th = o as Throwable
                if (th is ApiError) {
                    (this.receiver as AskViewModel).handleErrorCode(th.responseCode)
                } else {
                    ToastUtils.showToast(StringResolver.getString(R.string.net_work_error, null))
                }
            }
            6 -> {
                val p = o as Double
                val binding3 = (this.receiver as ShareMessageDialog).binding.llProgress
                // The progress row stays visible while the fraction is below 1.0. For example, 0.4
                // shows it and 1.0 hides it.
                binding3.setVisibility(if (p < 1.00) View.VISIBLE else View.GONE)
            }
            7 -> {
                val mz = o as Boolean
                // False values are ignored. After adding the start fragment, the flag is set back
                // to false, so only a fresh true adds it again.
                if (mz) {
                    val activity = this.receiver as ApChallengeActivity
                    val supportFragmentManager = activity.supportFragmentManager
                    supportFragmentManager.addFragment(activity.binding.fragmentContainer.id, ApChallengeStartFragment::class)
                    activity.viewModel.boolResult.sendValue(false)
                }
            }
            8 -> {
                val streamState = o as StreamState
                val tellMoreDialog = this.receiver as TellMoreDialog
                when (streamState) {
                    StreamState.Starting -> {
                        // The loading dialog is touched only while the fragment is attached, so
                        // late stream events after dismissal do nothing.
                        if (tellMoreDialog.isAdded && !tellMoreDialog.isDetached) {
                            val dialog11 = tellMoreDialog.loadingDialog
                            dialog11.value.setCancelable(true)
                            dialog11.value.setCanceledOnTouchOutside(true)
                            dialog11.value.show()
                        }
                    }
                    // Ending only dismisses and does not change cancelability. Only Starting makes
                    // the dialog cancelable.
                    StreamState.Ending -> {
                        if (tellMoreDialog.isAdded && !tellMoreDialog.isDetached) {
                            tellMoreDialog.loadingDialog.value.dismiss()
                        }
                    }
                }
            }
            9 -> {
                val gameUnit = o as GameUnit
                val gameProcessActivity = this.receiver as GameProcessActivity
                val topBanner = gameProcessActivity.binding.topBanner
                // The subject description may be null when the activity has no subject. The unit
                // supplies the second line and the theme colour.
                topBanner.updateContent(gameProcessActivity.subject?.subjectDesc, gameUnit.unitDesc, gameUnit.themeColor, null)
            }
            10 -> {
                val meetingUser = o as MeetingUser
                // Only users matching AskChatUtils.isQuavaRo are handled. For them, an AT event is
                // tracked and the input bar is reset.
                if (AskChatUtils.isQuavaRo(meetingUser.userId)) {
                    val studyGroupChatActivity = this.receiver as StudyGroupChatActivity
                    val groupInfoWrap = studyGroupChatActivity.viewModel.groupInfo.value
                    val groupId = groupInfoWrap?.getGroupId()
                    // A missing group info or group id is tracked with an empty string rather than
                    // skipped.
                    EventTracker.track(groupId ?: "", EventTracker.StatCategory.AT, null)
                    studyGroupChatActivity.binding.bottomView.reset()
                }
            }
            11 -> {
                val wrap = o as GroupInfoWrap
                val activity = this.receiver as StudyGroupEditActivity
                val groupName = wrap.data.groupName
                val binding3111 = activity.binding
                // A null group name becomes an empty string in both the header text and the title
                // view.
                binding3111.tvGroupName.text = groupName ?: ""
                binding3111.titleView.groupName = groupName ?: ""

                // Builds the label followed by the count, so 12 members gives "<members label>:
                // 12". Formatting uses the default locale.
                binding3111.titleView.groupDesc = "${activity.getString(R.string.meeting_members)}: %d".format(wrap.data.memberCount)
                // The leave button is shown only once group info has arrived.
                binding3111.btnLeave.setVisible()
            }
            12 -> {
                (this.receiver as MathTutorViewModel).textLiveData.value = ""
            }
            13 -> {
                // The pair must hold an AskErrorType first and a Boolean second, otherwise the
                // casts throw.
                val request = o as Pair<*, *>
                val errorType = request.first as AskViewModel.AskErrorType
                val hasRequestedCamera = request.second as Boolean
                val cropFragment = this.receiver as CropFragment
                // Super AI is switched off before dispatch, so this happens even for ordinals with
                // no handler.
                cropFragment.viewModel.superAiEnabled.value = false
                // Branches keyed by AskErrorType ordinal
                when (errorType.ordinal) {
                    2 -> {
                        // The toast text depends on whether the camera was requested.
                        if (hasRequestedCamera) {
                            cropFragment.showToast(StringResolver.getString(R.string.main_scan_no_relevant_content, null), 0)
                        } else {
                            cropFragment.showToast(StringResolver.getString(R.string.main_scan_no_relevant_content_superai, null), 0)
                        }
                    }
                    4 -> {
                        // VIP users are sent home with the usage-limit source and the limited
                        // dialog. Other users get the recommendation dialog with the reward value
                        // as its argument.
                        if (UserInfoUtils.isCurrentUserVip()) {
                            AppNavigator.navigateToHome(StatSource.USAGE_LIMIT.value, DialogType.LIMITED_DIALOG, false)
                        } else {
                            val requireActivity = cropFragment.requireActivity()
                            val vipRewardValue = SubscribeHelper.getVipRewardValue()
                            val usageRecommendDialog = UsageRecommendDialog()
                            usageRecommendDialog.arguments = bundleOf(Pair("vipReward", vipRewardValue))
                            val fragmentManager = requireActivity.supportFragmentManager
                            usageRecommendDialog.show(fragmentManager, usageRecommendDialog.logTag)
                        }
                    }
                    // Ordinals 5 and 6 share the same login requirement.
                    5, 6 -> {
                        AuthManager.requireLogin(cropFragment)
                    }
                    7 -> {
                        val fragmentActivity2 = cropFragment.requireActivity()
                        val obj = cropFragment.getString(R.string.gpt4_quota_limit)
                        ConfirmDialog.Builder.show(fragmentActivity2, content = obj, cancelText = "")
                    }
                    8 -> {
                        // The dialog comes from the fragment's imageLoader field and is shown in
                        // the child fragment manager, tying it to the fragment's lifetime.
                        val gp4LimitDialog = cropFragment.imageLoader as Gp4LimitDialog
                        val childFragmentManager = cropFragment.childFragmentManager
                        gp4LimitDialog.show(childFragmentManager, gp4LimitDialog.logTag)
                    }
                    9 -> {
                        // The dialog here is taken from the fragment's bitmapProcessor field.
                        val advanceLearningDialog = cropFragment.bitmapProcessor as AdvanceLearningDialog
                        val childFragmentManager2 = cropFragment.childFragmentManager
                        advanceLearningDialog.show(childFragmentManager2, advanceLearningDialog.logTag)
                    }
                    10 -> {
                        // The user refresh is requested before the remaining count is read.
                        UserManager.refreshUser()
                        // Any count other than 5, including null, shows the Super AI dialog.
                        // Exactly 5 shows the geometry mode dialog.
                        if (cropFragment.viewModel.remainingCount.value != 5) {
                            val superAIReadyDialog = cropFragment.fileHelper as SuperAIReadyDialog
                            val childFragmentManager3 = cropFragment.childFragmentManager
                            superAIReadyDialog.show(childFragmentManager3, superAIReadyDialog.logTag)
                        } else {
                            val geometryModeDialog = cropFragment.resultParser as GeometryModeDialog
                            val childFragmentManager4 = cropFragment.childFragmentManager
                            geometryModeDialog.show(childFragmentManager4, geometryModeDialog.logTag)
                        }
                    }
                    11 -> {
                        val requireActivity2 = cropFragment.requireActivity()
                        // Ordinal 11 defers entirely to the shared pack-limit dialog helper.
                        SuperAiPackDialogs.showSuperAiPackLimit(requireActivity2)
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // This is the default handler: it runs for every branch number above 13 or below
                // 0.
                val selectionItem = o as SelectionItem
                val stepGradeFragment = this.receiver as StepGradeFragment
                val binding31111 = stepGradeFragment.binding
                binding31111.tvGrade.text = selectionItem.toString()
                binding31111.tvGrade.setTextColor(-1)
                // The item is stored before enableContinue is computed, so the null check reads
                // the value just set.
                stepGradeFragment.selectViewModel.selectedItem.value = selectionItem
                val selectedCount = stepGradeFragment.selectViewModel.selectedCount
                // Continue is enabled only for a selected count from 1 to 99. For example, 0 gives
                // false, 3 gives true and 100 gives false.
                val enableContinue = selectedCount in 1..99 && stepGradeFragment.selectViewModel.selectedItem.value != null
                val parentFragmentManager = stepGradeFragment.parentFragmentManager
                // The same string is used as both the request key and the bundle key, so the
                // parent's listener must use both.
                parentFragmentManager.setFragmentResult("key_enable_continue", Bundle().apply {
                    putBoolean("key_enable_continue", enableContinue)
                })
            }
        }
    }
}

/** The tag a dialog is shown under (its own getLogTag). */
private val BaseDialogFragment.logTag: String get() = getLogTag()
