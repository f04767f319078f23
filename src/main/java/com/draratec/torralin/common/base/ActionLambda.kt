/*
 * Dispatches on an integer kind to one of ten small screen actions, casting the stored target to
 * the screen type that each case expects. A kind paired with a target of another type fails the
 * cast with a ClassCastException. Some cases build and return an object, such as a loading dialog
 * or a group member entry. Other cases log analytics, navigate or start coroutines, and then
 * return Unit. Any kind outside 0 to 9 falls through to the SettingActivity branch.
 */
package com.draratec.torralin.common.base

import actions.TaskClaimAction

import bundles.BundleBuilder

import com.aleyn.router.LRouter

import com.draratec.torralin.common.R
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.im.wrap.GroupMembersInfoWrap
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.EventTracker
import com.draratec.torralin.common.stat.StatParams
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.common.views.dialog.LoadingDialog
import com.draratec.torralin.common.views.subscription.header.SubscribeHeaderBackSchoolSaleFragment
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.account.edit.EditProfileActivity
import com.draratec.torralin.home.account.edit.EthnicityPickListener
import com.draratec.torralin.home.account.setting.SettingActivity
import com.draratec.torralin.home.ask.agent.pager.AgentPagerFragment
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.ask.main.autoSendScholarRequest
import com.draratec.torralin.home.ask.main.ChatMessageParser
import com.draratec.torralin.home.databinding.ActivityEditProfileBinding
import com.draratec.torralin.home.hub.ap.question.dialog.TellMoreDialog
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatViewModel
import com.draratec.torralin.home.hub.studygroup.edit.StudyGroupEditViewModel
import com.draratec.torralin.reward.EarnRewardFragment
import com.draratec.torralin.home.account.delete.LiveDataObserverWrapper
import com.draratec.torralin.strings.R as StringsR

import io.openim.android.sdk.models.GroupMembersInfo

import media.MediaPermissions

import app.model.TaskStatus
import app.model.TaskType

import com.draratec.torralin.common.views.dialog.OptionsDialog

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import app.router.RouteBuilder

import com.blankj.utilcode.util.KeyboardUtils
import appcontext.AppContextHolder
import util.StringResolver

// Runs one of several small UI actions on [target], chosen by [kind].
class ActionLambda(private val target: Any, private val kind: Int) : () -> Any? {
    /**
     * The result depends on the case: a LoadingDialog for kinds 0, 6 and the fallback, the
     * invite-member wrapper for 8, and the value of the last call for kinds 1 and 5. Every other
     * kind returns Unit.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> LoadingDialog(target as BaseActivity)
            2 -> run {
                val activity = target as HomeActivity
                // The unread-count refresh runs in a coroutine tied to the activity as its owner,
                // so this case returns Unit without waiting for it.
                activity.launchWithOwner(block = { activity.refreshUnReadMsgCount() })
                Unit
            }
            1 -> (target as SubscribeHeaderBackSchoolSaleFragment).onCountDownComplete()
            3 -> {
                val options = ChatMessageParser.selectorOptions.value
                // If the field's current text is not among the options, indexOf gives -1, and that
                // is what the dialog receives as its preselected value.
                val selectedIndex = options.indexOf(((target as EditProfileActivity).binding as ActivityEditProfileBinding).editEthnicity.text)
                val selectorOptions = ChatMessageParser.selectorOptions.value
                val listener = EthnicityPickListener(target as EditProfileActivity)
                OptionsDialog.showOptionsDialog(
                    (target as EditProfileActivity),
                    options = selectorOptions,
                    value = selectedIndex,
                    onSelected = listener
                )
                Unit
            }
            4 -> {
                val currentTab: LinkedHashMap<String, String> = LinkedHashMap<String, String>()
                currentTab.put("class", "2")
                // The click is logged before the login check, so it is recorded for signed-out
                // users as well.
                AnalyticsReporter.logEvent("history_entrance_click", currentTab)
                KeyboardUtils.hideSoftInput((target as AgentPagerFragment).requireActivity())
                // Signed-out users are routed to login with the HISTORY entry source and the
                // pager's arrival callback, and the early return keeps the History route from
                // opening.
                if (!UserManager.isLoggedIn()) {
                    val arrivalSource = StatParams.EntrySource.HISTORY.value
                    RouteBuilder.build("/quavaro/Login", null, 2, null, BundleBuilder.create())
                        .withString("source", arrivalSource)
                        .navigation(AppContextHolder.getContext(), AgentPagerFragment.NavigatorArrivalCallback())
                    return Unit
                }
                LRouter.build("/quavaro/History")
                    .withInt("tab", 0)
                    .navigation(AppContextHolder.getContext())
                return Unit
            }
            5 -> {
                val fragment = target as AskFragment
                // The send state is reset to IDLE both in the view model's LiveData and directly
                // on the input view, and the fragment is marked as having its messages loaded.
                sendValue((fragment.viewModel as AskViewModel).sendStateLiveData, AskViewModel.SendState.IDLE)
                fragment.binding.inputView.applySendState(AskViewModel.SendState.IDLE)
                fragment.messagesLoaded = true
                // Only the "scholarship" scene sends the scholar request automatically, and it
                // does so in a coroutine owned by the fragment.
                if (fragment.scene == "scholarship") {
                    fragment.launchWithOwner(block = { fragment.autoSendScholarRequest() })
                }
                fragment.updateLastMessageIfNeeded()
                fragment.clearShareSelection()
            }
            6 -> LoadingDialog((target as TellMoreDialog).requireContext())
            7 -> {
                // When the group info has not loaded yet, the id falls back to an empty string and
                // the album event is still tracked.
                val gid = ((target as StudyGroupChatActivity).viewModel as StudyGroupChatViewModel).groupInfo.value?.getGroupId() ?: ""
                EventTracker.trackGroupAction(gid, AnalyticsReporter.StatCategory.ALBUM, null)
                // runCatching swallows any exception from the permission lookup or from the
                // launcher, so a failure leaves the album unopened and the case still returns
                // Unit.
                runCatching {
                    val permission = MediaPermissions.albumPermission()
                    (target as StudyGroupChatActivity).permissionLauncher.launch(permission, null)
                }
                Unit
            }
            8 -> {
                val id = (target as StudyGroupEditViewModel).groupId
                // This builds a placeholder member for the invite entry: it carries the group's
                // id, a localized nickname and the invite icon. It is flagged with
                // isInviteMemberItem so the entry can be told apart from real members.
                val member = GroupMembersInfo()
                member.setGroupID(id)
                member.setNickname(StringResolver.getString(StringsR.string.group_invite_member, null))
                val vm = GroupMembersInfoWrap(member)
                vm.isInviteMemberItem = true
                vm.setFaceUrlProxy(R.drawable.ic_invite_member)
                vm
            }
            9 -> {
                val `type` = TaskType.JOIN_DISCORD.value.toString()
                val fragment = target as EarnRewardFragment
                val `class` = fragment.getTaskStatusCode(TaskType.JOIN_DISCORD)
                // The task_click and Adjust events (source "1") are sent before any task data is
                // checked, so the click is counted even when the lookups below return early.
                val report = HashMap<String, String>()
                val typeValue = `type`
                report.put("type", typeValue)
                report.put("class", `class`)
                val userType = UserInfoUtils.getCurrentUser().getReportUserType()
                report.put("user_type", userType)
                AnalyticsReporter.logEvent("task_click", report)
                val adjust = LinkedHashMap<String, String>()
                adjust.put("source", "1")
                AnalyticsReporter.reportAdjustEvent("orad_reward_click", adjust, "ADJUST_EVENT_TOKEN")
                // Nothing more happens when there is no task result or when the result holds no
                // Discord task.
                val taskInfo = fragment.viewModel.getUserTaskResult2() ?: return Unit
                val discordTask = taskInfo.tasks?.find { it.id == TaskType.JOIN_DISCORD.value }
                if (discordTask == null) {
                    return Unit
                }
                // An unfinished task is claimed first: loading is shown, and the claim result is
                // observed under the fragment's lifecycle by TaskClaimAction kind 2. The return
                // skips opening the link.
                if (discordTask.status != TaskStatus.COMPLETE.value) {
                    fragment.showLoading("")
                    fragment.viewModel
                        .claimReward(TaskType.JOIN_DISCORD.value, true)
                        .observe(fragment, LiveDataObserverWrapper(TaskClaimAction(2, fragment, discordTask)))
                    return Unit
                }
                val activity = fragment.requireActivity()
                // A completed task opens the Discord URL from remote config, and an empty config
                // value ends the case without opening anything.
                if (FirebaseRemoteConfig.getInstance().getString("discord_url").length == 0) {
                    return Unit
                }
                val discord = FirebaseRemoteConfig.getInstance().getString("discord_url")
                AppActions.openUrl(activity, discord)
                Unit
            }
            else -> {
                // Any other kind, including negative ones, expects a SettingActivity target.
                LoadingDialog((target as SettingActivity))
            }
        }
    }
}

// Members in the form the cases call them.
private fun GroupMembersInfoWrap.setFaceUrlProxy(face: Any) { faceUrlProxy = face }
