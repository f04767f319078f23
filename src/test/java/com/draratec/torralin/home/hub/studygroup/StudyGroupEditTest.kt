package com.draratec.torralin.home.hub.studygroup

import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.home.hub.studygroup.edit.StudyGroupEditViewModel
import com.draratec.torralin.home.hub.studygroup.edit.changeGroupName
import com.draratec.torralin.home.hub.studygroup.edit.deleteGroupMemberCoroutine
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StudyGroupEditTest {
    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
    }

    @Test
    fun theOwnerRenamesTheGroupAndRemovesAMember() {
        val store = StandInBackend.server.store
        val viewModel = StudyGroupEditViewModel()
        viewModel.launchOnLifecycleScope { viewModel.groupId = ImChatHelper.createGroup2("Group").getGroupId() }
        TestUser.idleUntil { viewModel.groupId.isNotEmpty() }
        val classmate = store.userFor("classmate-token")
        store.groups[viewModel.groupId]!!.members += classmate.id

        viewModel.onViewCreated()
        // The invite row, the owner and the classmate.
        TestUser.idleUntil { viewModel.items.value?.size == 3 }
        viewModel.launchOnLifecycleScope { viewModel.changeGroupName("Calculus") }
        TestUser.idleUntil { viewModel.groupInfo.value?.data?.groupName == "Calculus" }
        assertEquals("Calculus", store.groups[viewModel.groupId]!!.name)

        val member = viewModel.items.value!!.single { it.data.userID == "u${classmate.id}" }
        viewModel.launchOnLifecycleScope { viewModel.deleteGroupMemberCoroutine(member) }
        TestUser.idleUntil { viewModel.items.value?.size == 2 }
        assertFalse(classmate.id in store.groups[viewModel.groupId]!!.members)
    }
}
