package com.draratec.torralin.home.hub.studygroup

import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.home.hub.studygroup.group.CreateStudyGroupSuspendLambda
import com.draratec.torralin.home.hub.studygroup.group.StudyGroupListViewModel
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StudyGroupListTest {
    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
    }

    @Test
    fun aCreatedGroupShowsInTheListWithItsInviteCard() {
        val viewModel = StudyGroupListViewModel()
        viewModel.launchOnLifecycleScope { CreateStudyGroupSuspendLambda(viewModel) }
        TestUser.idleUntil { viewModel.items.value.orEmpty().isNotEmpty() }

        val group = viewModel.items.value!!.single()
        assertEquals("student, AI", group.data.groupName)
        assertEquals(group.getGroupId(), viewModel.groupList.value?.getGroupId())
        val stored = StandInBackend.server.store.groups[group.getGroupId()]!!
        assertEquals("student, AI", stored.name)
        assertEquals("create_group_invite_card", stored.messages.single().getAsJsonObject("customElem").get("extension").asString)
    }
}
