/*
 * Builds the agent list off the main thread and publishes it through items. Each query adds four
 * fixed agent rows and a group-study header. It then adds either the joined groups or a
 * create-group tip, decided by whether any groups were fetched. Fetch failures are swallowed, so
 * the list always arrives, with empty groups and no pending task in place of errors.
 */
package com.draratec.torralin.home.ask.agent.list

import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.config.booleanProperty
import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.common.im.wrap.GroupInfoWrap
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.common.R
import com.draratec.torralin.strings.R as StringR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.TaskStatus
import app.model.TaskType
import util.StringResolver.getString

class AgentListViewModel : BaseViewModel(), ConfigOwner {

    override val id: String
        get() = "AuthMap_release"

    /**
     * Defaults to true. It only matters when the user has no groups: it picks the header icon and
     * the tip's bannerOrTip value.
     */
    internal var showCreateTipBanner by booleanProperty(defaultValue = true)

    val items = MutableLiveData<List<AgentListItem>>()

    val selectedGroup = MutableLiveData<GroupInfoWrap>()

    fun queryAgentList() {
        launchOnLifecycleScope {
            // The whole list is built in the IO context, because the group fetch and task lookup
            // are suspending chat and network calls.
            val result = withContext(Dispatchers.IO) {
                val list = mutableListOf<AgentListItem>().apply {
                    add(
                        AgentListItem.ChatItem(
                            id = "answer-ai",
                            icon = R.drawable.img_answer,
                            title = getString(StringR.string.answer_ai_tutor),
                            desc = getString(StringR.string.answer_ai_tutor_desc),
                            swipe = false
                        )
                    )
                    add(
                        AgentListItem.ChatItem(
                            id = "scholarship",
                            icon = R.drawable.img_scholarship,
                            title = getString(StringR.string.scholarship_advisor),
                            desc = getString(StringR.string.scholarship_advisor_desc),
                            swipe = false
                        )
                    )
                    add(
                        AgentListItem.ChatItem(
                            id = "counselor",
                            icon = R.drawable.img_counselor,
                            title = getString(StringR.string.ai_counselor),
                            desc = getString(StringR.string.ai_counselor_desc),
                            swipe = false
                        )
                    )
                    add(
                        AgentListItem.ChatItem(
                            id = "inbox",
                            icon = R.drawable.img_inbox,
                            title = getString(StringR.string.agent_notification),
                            desc = "",
                            btn = getString(StringR.string.learning_hub_check),
                            redDot = if (AppSettings.showNewInSiteMessageDot) -1 else null,
                            swipe = false
                        )
                    )

                    val groups = fetchGroupItems()

                    val isGroupEmpty = groups.isEmpty()

                    // Example: flag true with zero groups gives true, so titleIcon is 0. With one
                    // group it gives false, and ic_info is used even though the flag is true.
                    val showCreateGroupTipBanner = showCreateTipBanner && isGroupEmpty

                    val title = getString(StringR.string.group_study)
                    add(
                        AgentListItem.Header(
                            title = title,
                            titleIcon = if (showCreateGroupTipBanner) {
                                0
                            } else {
                                R.drawable.ic_info
                            }
                        )
                    )

                    // A failed group fetch also counts as empty here, so the task request and the
                    // tip follow it.
                    if (isGroupEmpty) {
                        val hasPendingTask = hasCreateGroupTask()

                        add(
                            AgentListItem.CreateGroupTip(
                                hasCreateGroupTask = hasPendingTask,
                                bannerOrTip = showCreateTipBanner
                            )
                        )
                    } else {
                        addAll(groups)
                    }
                }
                list
            }

            // Set back on the lifecycle coroutine after withContext returns, so observers get one
            // complete list per query.
            items.value = result
        }
    }

    /**
     * Turns each joined group into a swipeable row keyed by group id, holding the conversation's
     * last message and unread count. Any exception from either lookup drops every group, not just
     * the one that failed.
     */
    private suspend fun fetchGroupItems(): List<AgentListItem.ChatItem> {
        return try {
            ImChatHelper.getJoinedGroups().map { wrap ->
                val conv = ImChatHelper.getConversation(wrap.getGroupId(), wrap.getConversationType())
                AgentListItem.ChatItem(
                    id = wrap.getGroupId(),
                    icon = wrap.getDisplayAvatar(),
                    title = wrap.data.groupName ?: "",
                    desc = conv.getLastMsg(),
                    redDot = conv.data.unreadCount,
                    swipe = true
                )
            }
        } catch (_: Exception) {
            emptyList()
        }
    }

    /**
     * True only when the returned tasks include the create-study-group task and its status is not
     * complete. Missing data, a missing task, or any exception gives false.
     */
    internal suspend fun hasCreateGroupTask(): Boolean {
        return try {
            QuavaRoRepository.api.getUserTasks(
                authorization = QuavaRoRepository.getAuthorizationHeader(),
                timezoneOffset = AppActions.getTimezoneOffsetSeconds()
            ).data?.tasks?.let { data ->
                data.find {
                    it.id == TaskType.CREATE_STUDY_GROUP.value
                }?.let {
                    it.status != TaskStatus.COMPLETE.value
                }
            } ?: false
        } catch (_: Exception) {
            false
        }
    }
}
