/*
 * Holds the state of the study group edit screen: group info, rename state, delete result and a
 * paged member list. onViewCreated loads the group info on IO and stores it. Only then does it
 * reload the members, so each fetched member is flagged with isMyGroup from the fresh info. The
 * first page gets an invite entry prepended while the group is below its configured size.
 */
package com.draratec.torralin.home.hub.studygroup.edit

import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.base.mvvm.BaseListViewModel
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.common.im.wrap.GroupInfoWrap
import com.draratec.torralin.common.im.wrap.GroupMembersInfoWrap
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import io.openim.android.sdk.enums.GroupMemberFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StudyGroupEditViewModel : BaseListViewModel<GroupMembersInfoWrap>() {

    var groupId: String = ""

    val groupInfo = MutableLiveData<GroupInfoWrap?>()

    val groupNameState = MutableLiveData<String?>()

    val deleteResult = MutableLiveData<Boolean?>()

    /**
     * Created once and reused, so the same invite entry is prepended on each first-page load.
     */
    private val inviteItem =
        lazy<GroupMembersInfoWrap> {
            GroupMembersInfoWrap().also {
                it.isInviteMemberItem = true
            }
        }

    override suspend fun fetchPage(page: Int, pageSize: Int): List<GroupMembersInfoWrap> {
        return ImChatHelper.instance.getGroupMembers(
            groupId,
            page,
            pageSize,
            GroupMemberFilter.All
        ).onEach {
            it.isMyGroup = isMyGroup()
        }
    }

    override fun adaptList(list: List<GroupMembersInfoWrap>): List<GroupMembersInfoWrap> {
        // On the first page the invite entry is prepended while the group still has room
        if (page == 1) {
            val conf = ConfigManager.instance.getCachedConfig().studyGroupConf
            // Without a cached config the cap defaults to 10. For example, with a cap of 10, a
            // first page of up to 10 members gets the invite entry, while an 11th member hides it.
            val maxGroupMembers = conf?.maxGroupMembers ?: 10
            if (list.size < maxGroupMembers + 1) {
                return list.toMutableList().apply {
                    add(0, inviteItem.value)
                }
            }
        }
        return list
    }

    fun queryGroupInfo() {
        launchOnLifecycleScope(loadingContentState) {
            val result = withContext(Dispatchers.IO) {
                ImChatHelper.instance.getGroupInfoList(groupId)
            }
            groupInfo.value = result
            reloadFromFirstPage()
        }
    }

    /**
     * Returns false until the group info has loaded.
     */
    fun isMyGroup(): Boolean = groupInfo.value?.isMyGroup() == true

    override fun onViewCreated() {
        queryGroupInfo()
    }
}
