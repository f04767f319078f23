/*
 * An activity that shows one study group's name and members and lets the user rename the group or
 * leave it. The group id is read from the launch bundle into the view model, and initView sets up
 * the title bar with it. Results come back through view model LiveData observed in
 * initViewObserver. The member list fills the adapter and ends the refresh spinner, group info
 * fills the name views, and the rename and delete results go to their handlers. Paging lives in
 * LoadMoreListener, which moves viewModel.page forward and asks the view model to load it.
 */
package com.draratec.torralin.home.hub.studygroup.edit

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import app.touch.DebouncedClickListener
import com.draratec.torralin.ScreenEventHandler
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.ActivityStudyGroupEditBinding
import com.chad.library.adapter4.QuickAdapterHelper
import com.draratec.torralin.reward.EarnViewModel
import com.draratec.torralin.flashcards.edit.ResultCallback
import com.draratec.torralin.strings.R as StringsR
import ui.throttle.setThrottledChildClickListener

class StudyGroupEditActivity :BaseViewModelActivity<ActivityStudyGroupEditBinding,StudyGroupEditViewModel>(){

    companion object{
       const val INITIAL_CODE = 0
    }

    val earnViewModel: EarnViewModel by viewModels()
    override fun initData() {
        // The spinner starts here and only the items observer clears it, so it stays on until a
        // member list arrives.
        binding.refreshLayout.isRefreshing = true
        earnViewModel.loadUserTasks()
    }

    override fun initIntentData(intent: Intent, bundle: Bundle, firstCreate: Boolean) {
        // A missing extra leaves groupId as an empty string.
        viewModel.groupId = bundle.getString("extra_group_id")?: ""
    }


    override fun initListener() {
        binding.titleView.backClick = {
            finish()
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.queryGroupInfo()
        }
        binding.tvGroupName.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Only the owner may rename; anyone else gets a toast and no dialog.
                if (!viewModel.isMyGroup()) {
                    showToast(getString(StringsR.string.group_owner_can_rename), 0)
                    return
                }
                val title = getString(StringsR.string.meeting_edit_group_name)
                val groupName: String = viewModel.groupInfo.value?.data?.groupName ?: ""
                ConfirmDialog.Builder.show(
                    activity = this@StudyGroupEditActivity,
                    title = title,
                    content = groupName,
                    enableInput = true,
                    inputLength = 20
                ) { input: String ->
                    if (viewModel.isMyGroup()) {
                        // Besides the ownership re-check above, blank input such as three spaces
                        // sends no rename request.
                        if (!input.isBlank()) {
                            // The rename runs in a coroutine started through
                            // launchOnLifecycleScope on the view model, with loadingState passed
                            // along.
                            viewModel.launchOnLifecycleScope(viewModel.loadingState) { viewModel.changeGroupName(input) }
                        }
                    }

                }
                return
            }
        })

        binding.btnLeave.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                ConfirmDialog.Builder.show(
                    activity = this@StudyGroupEditActivity,
                    content = getString(StringsR.string.group_leave_confirm),
                    confirmText = getString(StringsR.string.common_yes),
                    cancelText = getString(StringsR.string.common_no)
                ) {
                    // Leaving does nothing if group info has not loaded yet; otherwise the id from
                    // that info is passed to deleteGroup.
                    viewModel.groupInfo.value?.let { groupInfoWrap ->
                        viewModel.launchOnLifecycleScope(viewModel.loadingState) { viewModel.deleteGroup(groupInfoWrap.data.groupID ?: "") }
                    }
                }
            }
        })

        // Reading adapterLazy.value here creates the adapter if it does not exist yet. Taps on a
        // row's cl_content and delete views are throttled and routed to the invite and remove
        // listeners.
        adapterLazy.value.setThrottledChildClickListener(R.id.cl_content,InviteMemberClickListener(this))
        adapterLazy.value.setThrottledChildClickListener(R.id.delete,RemoveMemberClickListener(this))
    }

    /**
     * Retry loads the failed page again (a failed load leaves the page on it); load-more advances
     * the page by one and then loads it. Loading more is always enabled.
     */
    class LoadMoreListener(private val activity: StudyGroupEditActivity) : TrailingLoadStateAdapter.OnTrailingListener {
        override fun onFailRetry() {
            activity.viewModel.loadPage()

        }

        override fun onLoad() {
            activity.viewModel.page += 1
            activity.viewModel.loadPage()
        }

        override fun isAllowLoading(): Boolean {
            return true
        }

    }
    /**
     * The child click listeners and memberLazy both read this, so they refer to the same adapter
     * instance.
     */
    val adapterLazy = lazy { StudyGroupEditAdapter() }

    override fun initView() {
        // 设置titleView隐藏操作按钮
        binding.titleView.showButton = false

        // 初始化群聊信息
        binding.titleView.setUp(this, viewModel.groupId)
        // The names start empty and the groupInfo observer fills them in.
        binding.titleView.groupName = ""
        binding.titleView.groupDesc = ""

    }

    val memberLazy = lazy {
        // Wraps the adapter with a trailing load-state adapter driven by LoadMoreListener and
        // attaches it to rvContent. Because this is lazy, it happens once, on the first member
        // list.
        QuickAdapterHelper.Builder(adapterLazy.value).setTrailingLoadStateAdapter(LoadMoreListener(this)).attachTo(binding.rvContent)
    }

    override fun LifecycleOwner.initViewObserver() {
        // The members fill the list (its adapter is attached on first use) and stop the refresh spinner.
        viewModel.items.observe(this) { members ->
            memberLazy.value
            adapterLazy.value.submitList(members)
            binding.refreshLayout.isRefreshing = false
        }
        viewModel.groupInfo.observe(this) { wrap ->
            val groupName = wrap?.data?.groupName
            binding.tvGroupName.text = groupName ?: ""
            binding.titleView.groupName = groupName ?: ""
            // With memberCount 5 this reads the meeting_members string, a colon and 5; missing
            // data shows 0.
            binding.titleView.groupDesc = "${getString(StringsR.string.meeting_members)}: ${wrap?.data?.memberCount ?: 0}"
            // The leave button becomes visible once any group info arrives, even a null wrap.
            binding.btnLeave.setVisible()
        }
        viewModel.groupNameState.observe(this, ResultCallback(this@StudyGroupEditActivity, 9))
        viewModel.deleteResult.observe(this, ScreenEventHandler(this@StudyGroupEditActivity, 7))
    }

}
