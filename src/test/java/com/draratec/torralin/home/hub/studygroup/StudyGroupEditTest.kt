/*
 * Drives the study-group edit screen as its owner. A group is made through ImChatHelper, and a
 * second user is added to it directly in the server's store. The screen is then opened by its
 * route, and the group is renamed and that member removed through confirm dialogs. After each step
 * the screen's list and the stored group are checked. The confirm helper acts on the newest
 * ConfirmDialog, so it must only follow a press that shows one.
 */
package com.draratec.torralin.home.hub.studygroup

import com.draratec.torralin.AppDriver.press
import android.view.View
import com.aleyn.router.LRouter
import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.home.R
import com.draratec.torralin.home.hub.studygroup.edit.StudyGroupEditActivity
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StudyGroupEditTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
    }

    private fun confirm(screen: StudyGroupEditActivity, input: String? = null) {
        // Takes the last ConfirmDialog in the fragment list, the one most recently shown; with
        // none shown, last() throws.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().last()
        // A null input leaves the dialog's text unchanged, for dialogs that only ask for a yes,
        // such as the member removal below.
        input?.let { dialog.bind.content.setText(it) }
        press(dialog.bind.confirmTv, thenIdle = true)
    }

    @Test
    fun theOwnerRenamesTheGroupAndRemovesAMember() {
        val store = StandInBackend.server.store
        var groupId = ""
        // createGroup2 is suspending, so it runs on MainScope; groupId stays empty until it
        // returns, which the next line waits for.
        MainScope().launch { groupId = ImChatHelper.createGroup2("Group").getGroupId() }
        TestUser.idleUntil { groupId.isNotEmpty() }
        val classmate = store.userFor("classmate-token")
        // The classmate joins only on the server side, so the screen learns of them only when it
        // loads the members.
        store.groups[groupId]!!.members += classmate.id

        // The chat's settings button opens the edit screen with the group's id.
        LRouter.build("/quavaro/StudyGroupEdit").withString("extra_group_id", groupId).navigation(app)
        // The route's started intent is handed to Robolectric, so the activity receives
        // extra_group_id exactly as the router set it.
        val screen = Robolectric.buildActivity(StudyGroupEditActivity::class.java, shadowOf(app).nextStartedActivity).setup().resume().get()
        // The invite row, the owner and the classmate.
        TestUser.idleUntil { screen.viewModel.items.value?.size == 3 }
        press(screen.binding.tvGroupName, thenIdle = true)
        confirm(screen, "Calculus")
        TestUser.idleUntil { screen.binding.tvGroupName.text.toString() == "Calculus" }
        assertEquals("Calculus", store.groups[groupId]!!.name)

        val rows = screen.binding.rvContent
        val at = screen.viewModel.items.value!!.indexOfFirst { it.data.userID == "u${classmate.id}" }
        // The RecyclerView gets no layout pass of its own here, so it is measured and laid out on
        // each try until the classmate's row has a view holder.
        TestUser.idleUntil { rows.measure(1080, 4000); rows.layout(0, 0, 1080, 4000); rows.findViewHolderForAdapterPosition(at) != null }
        press(rows.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.delete)!!, thenIdle = true)
        confirm(screen)
        // Two rows remain: the invite row and the owner.
        TestUser.idleUntil { screen.viewModel.items.value?.size == 2 }
        assertFalse(classmate.id in store.groups[groupId]!!.members)
    }
}
