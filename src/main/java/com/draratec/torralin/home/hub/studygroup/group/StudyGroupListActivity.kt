/*
 * Shows the user's study groups in a pull-to-refresh list backed by StudyGroupListViewModel, and
 * lets the user create a group, open a group's chat or delete a group. The view model's items feed
 * the adapter and end the refresh spinner. Its groupList hands over a newly made group, whose chat
 * then opens with the create reward. EarnViewModel's task results, reloaded on each resume, decide
 * whether a create-group tip replaces the empty-list text. IM group events that change a group or
 * the user's joined groups restart loading from the first page.
 */
package com.draratec.torralin.home.hub.studygroup.group

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.model.TaskStatus
import app.model.TaskType
import app.touch.DebouncedClickListener
import app.util.MiscUtils
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.common.im.wrap.GroupApplicationInfoWrap
import com.draratec.torralin.common.im.wrap.GroupInfoWrap
import com.draratec.torralin.common.im.wrap.GroupMembersInfoWrap
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.common.network.model.UserTaskResult
import com.draratec.torralin.common.stat.AnalyticsReporter as EventTracker
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.home.R as HomeR
import com.draratec.torralin.home.databinding.ActivityStudyGroupListBinding
import com.draratec.torralin.reward.EarnViewModel
import com.draratec.torralin.strings.R
import io.openim.android.sdk.listener.OnGroupListener
import io.openim.android.sdk.models.GroupApplicationInfo
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.GroupMembersInfo
import listeners.GroupListenerBinding
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.draratec.torralin.common.utils.AppNavigator
import app.actions.SwitchFunction0
import ui.throttle.setThrottledChildClickListener

class StudyGroupListActivity :
    BaseViewModelActivity<ActivityStudyGroupListBinding, StudyGroupListViewModel>() {

    /**
     * Its userTaskResultEvent feeds updateCreateGroupTips in two places: when a result arrives,
     * and when the item list changes.
     */
    internal val earnViewModel: EarnViewModel by viewModels()

    /**
     * Created on first access and shared by the child click listeners, the items observer and
     * listAdapter.
     */
    internal val adapter by lazy {
        StudyGroupListAdapter()
    }

    /**
     * Holds this activity so that its callbacks can reach the view model's page and loader; it is
     * built only when first read.
     */
    private val pagingListener by lazy {
        PagingListener(this)
    }

    /** The list's adapters, set on the list on first use: the groups and the footer that shows their pages' load state. */
    internal val pagingAdapters = lazy(SwitchFunction0(this, 3))
    /**
     * When the base class re-runs init with isReInit true, the list starts again from page one;
     * the first init does not reload here.
     */
    override fun initIntentData(intent: Intent, bundle: Bundle, isReInit: Boolean) {
        super.initIntentData(intent, bundle, isReInit)
        if (isReInit) {
            viewModel.reloadFromFirstPage()
        }
    }

    override fun initData() {
        // Together with the null itemAnimator in initView, this lets submitted lists replace rows
        // without appear or change animations.
        adapter.animationEnable = false
    }

    override fun initView() {
        // Starts in the refreshing state so the spinner shows from launch. It is switched off
        // when the items arrive.
        binding.refreshLayout.isRefreshing = true
        binding.rvContent.itemAnimator = null
        // The groups, with the trailing load state of their pages.
        pagingAdapters.value
    }

    override fun initListener() {
        binding.backIv.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                finish()
            }
        })
        // Every tap logs the CREATE click first. If LiveKitManager holds a non-empty group ID,
        // creation waits for the user to confirm in a dialog built from the meeting strings.
        // Otherwise creation runs at once.
        binding.btnInvite.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                val params = LinkedHashMap<String, Any>()
                params["class"] = AnalyticsReporter.EventType.CREATE.value
                EventTracker.logEvent("study_group_click", params)
                if (LiveKitManager.getGroupId().isNotEmpty()){
                    ConfirmDialog.Builder.show(this@StudyGroupListActivity,
                        content = getString(R.string.meeting_start_new_meeting),
                        additionalContent =  getString(R.string.meeting_start_new_meeting_confirm),
                        cancelText =  getString(R.string.meeting_join_new_meeting_no),
                        onConfirm = {
                            viewModel.launchOnLifecycleScope(viewModel.loadingState) {
                                // This is the same creation call as the branch without a dialog.
                                // It runs only on confirm and is tracked by
                                // viewModel.loadingState.
                                CreateStudyGroupSuspendLambda(viewModel)
                            }
                        }
                    )
                }else{
                    viewModel.launchOnLifecycleScope(viewModel.loadingState) {
                        CreateStudyGroupSuspendLambda(viewModel)
                    }
                }
            }
        })
        // A pull restarts from page one. The spinner stops when the items observer receives the
        // new list.
        binding.refreshLayout.setOnRefreshListener{
            viewModel.reloadFromFirstPage()
        }
        // Each child view gets its own throttled listener. The content area and the chat button
        // both open the chat, and the delete listener is given this activity.
        adapter.setThrottledChildClickListener(
            HomeR.id.cl_content,
            StudyGroupContentClickListener(),
        )
        adapter.setThrottledChildClickListener(
            HomeR.id.btn_chat,
            StudyGroupChatButtonClickListener(),
        )
        adapter.setThrottledChildClickListener(
            HomeR.id.delete,
            StudyGroupDeleteClickListener(this),
        )
    }

    override fun LifecycleOwner.initViewObserver() {
        earnViewModel.userTaskResultEvent.observe(this) { result ->
            updateCreateGroupTips(adapter.itemCount, result)
        }
        // groupList carries a newly made group to dispatchState, which skips null values.
        viewModel.groupList.observe(this) {
            dispatchState(it)
        }
        viewModel.items.observe(this) { list ->
            binding.refreshLayout.isRefreshing = false
            // submitList diffs against the previous list with StudyGroupListAdapter.DiffCallback,
            // so only rows whose ID or contents changed are rebound.
            adapter.submitList(list)
            // Uses the task result already held. That result is null before the first load, and in
            // that case only the empty text's visibility is set.
            updateCreateGroupTips(list.size, earnViewModel.userTaskResultEvent.value)
        }
        val groupListenerHub = ImChatHelper.groupListeners
        // Of these callbacks, only the four group-level ones reload the list from page one:
        // dismissed, info changed, joined group added and joined group deleted. Every callback
        // ignores a null argument.
        val groupListener = object : OnGroupListener{
            override fun onGroupApplicationAccepted(groupApplicationInfo: GroupApplicationInfo?) {
                if (groupApplicationInfo != null) {
                    GroupApplicationInfoWrap(groupApplicationInfo)
                }
            }

            override fun onGroupApplicationAdded(groupApplicationInfo: GroupApplicationInfo?) {
                if (groupApplicationInfo != null) {
                    GroupApplicationInfoWrap(groupApplicationInfo)
                }
            }

            override fun onGroupApplicationDeleted(groupApplicationInfo: GroupApplicationInfo?) {
                if (groupApplicationInfo != null) {
                    GroupApplicationInfoWrap(groupApplicationInfo)
                }
            }

            override fun onGroupApplicationRejected(groupApplicationInfo: GroupApplicationInfo?) {
                if (groupApplicationInfo != null) {
                    GroupApplicationInfoWrap(groupApplicationInfo)
                }
            }

            override fun onGroupDismissed(groupInfo: GroupInfo?) {
                if (groupInfo != null) {
                    GroupInfoWrap(groupInfo)
                    // The whole list reloads instead of one row being edited. DiffCallback then
                    // limits rebinding to the rows that changed.
                    viewModel.reloadFromFirstPage()
                }
            }

            override fun onGroupInfoChanged(groupInfo: GroupInfo?) {
                if (groupInfo != null) {
                    GroupInfoWrap(groupInfo)
                    viewModel.reloadFromFirstPage()
                }
            }

            override fun onGroupMemberAdded(groupMembersInfo: GroupMembersInfo?) {
                if (groupMembersInfo != null) {
                    GroupMembersInfoWrap(groupMembersInfo)
                }
            }

            override fun onGroupMemberDeleted(groupMembersInfo: GroupMembersInfo?) {
                if (groupMembersInfo != null) {
                    GroupMembersInfoWrap(groupMembersInfo)
                }
            }

            override fun onGroupMemberInfoChanged(groupMembersInfo: GroupMembersInfo?) {
                if (groupMembersInfo != null) {
                    GroupMembersInfoWrap(groupMembersInfo)
                }
            }

            override fun onJoinedGroupAdded(groupInfo: GroupInfo?) {
                if (groupInfo != null) {
                    GroupInfoWrap(groupInfo)
                    viewModel.reloadFromFirstPage()
                }
            }

            override fun onJoinedGroupDeleted(groupInfo: GroupInfo?) {
                if (groupInfo != null) {
                    GroupInfoWrap(groupInfo)
                    viewModel.reloadFromFirstPage()
                }
            }
        }
        // The listener reaches the hub only through this observer; nothing else in this activity
        // registers it.
        this.lifecycle.addObserver(GroupListenerBinding(groupListenerHub, groupListener, this))
    }

    /** A group was just made: its chat opens, with the reward for making it. */
    private fun dispatchState(group: GroupInfoWrap?) {
        group ?: return
        AppNavigator.navigateToStudyGroupChat(group.getGroupId(), showCreateReward = true)
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on each resume, so the tip follows task changes made while this screen was
        // hidden. The result arrives through userTaskResultEvent.
        earnViewModel.loadUserTasks()
    }

    /**
     * Sets the empty text (notGoingT) and the create tip. For example, 0 items with the
     * CREATE_STUDY_GROUP task incomplete show the tip and hide the empty text. 0 items with that
     * task complete or absent hide the tip and show the empty text. 3 items hide the empty text
     * either way. With a null result only the empty text changes, and the tip keeps its last
     * state.
     */
    internal fun updateCreateGroupTips(itemCount: Int, result: UserTaskResult?) {
        if (itemCount != 0){
            binding.notGoingT.isVisible = false
        } else {
            binding.notGoingT.isVisible = true
        }
        if (result != null){
            // Matches the task ID against CREATE_STUDY_GROUP's raw value. If several tasks share
            // that ID, find returns the first.
            val task = result.tasks.find { it.id == TaskType.CREATE_STUDY_GROUP.raw }
            if (task != null && task.status != TaskStatus.COMPLETE.raw) {
                // 任务存在且未完成，显示提示
                binding.layoutCreateTips.root.setVisible()
                // The format arguments are the fixed text "5" and the label from
                // MiscUtils.getSuperAiLabel.
                binding.layoutCreateTips.tvTips.text = getString(
                    R.string.group_study_create_group_tips,
                    "5",
                    MiscUtils.getSuperAiLabel(this)
                )
                // The tip takes the empty text's place, even when the list is empty.
                binding.notGoingT.setGone()
            } else {
                // 任务不存在或已经完成，隐藏提示
                binding.layoutCreateTips.root.setGone()
                // Repeats the rule from the top of the method, because the branch above may have
                // hidden the empty text on an earlier call.
                binding.notGoingT.isVisible = itemCount == 0
            }
        }


    }

    /**
     * Callbacks for the trailing load-state footer. isAllowLoading returns false, and onLoad and
     * onFailRetry each raise the view model's page by one before calling loadPage.
     */
    class PagingListener(private val activity: StudyGroupListActivity) : TrailingLoadStateAdapter.OnTrailingListener {
        override fun isAllowLoading(): Boolean {
            if (!activity.binding.refreshLayout.isRefreshing) {
                activity.viewModel
            }
            // 始终不允许加载更多
            return false
        }

        /**
         * Works exactly like onLoad: the page is incremented before loadPage is called.
         */
        override fun onFailRetry() {
            activity.viewModel.apply {
                page++
                loadPage()
            }
        }

        override fun onLoad() {
            activity.viewModel.apply {
                page++
                loadPage()
            }
        }
    }

    /** The list's adapter; a task result updates the create-group tip. */
    val listAdapter get() = adapter
    /**
     * Forwards to updateCreateGroupTips, so callers supply their own item count and task result.
     */
    fun onTaskResult(itemCount: Int, result: UserTaskResult?) = updateCreateGroupTips(itemCount, result)
}
