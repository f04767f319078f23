/*
 * Runs the favourite-subject pick from the profile editor through to the server. The editor asks
 * for a result, and the test starts the asked-for FavoriteSubjectActivity itself through
 * AppDriver. It taps rows, confirms, and hands the subject screen's result back to the editor
 * before saving. The final check reads the fs array of the signed-in user's stored profile.
 */
package com.draratec.torralin.home.account

import com.draratec.torralin.AppDriver
import com.draratec.torralin.AppDriver.press
import androidx.recyclerview.widget.RecyclerView
import com.aleyn.router.LRouter
import com.draratec.torralin.home.account.edit.EditProfileActivity
import com.draratec.torralin.home.account.edit.subject.FavoriteSubjectActivity
import com.draratec.torralin.home.R
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Edit profile's favourite subjects: the subject screen it opens, where a tap picks a subject, and the save. */
@RunWith(RobolectricTestRunner::class)
class FavoriteSubjectsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInBackend.start()

    @Before
    fun signIn() = TestUser.signIn()

    @Test
    fun tappedSubjectsArePickedAndSavedWithTheProfile() {
        LRouter.build("/quavaro/EditProfile").navigation(app)
        val screen = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        TestUser.idleUntil { screen.binding.editName.text.isNotEmpty() }
        press(screen.binding.editFavoriteSubjects.binding.tvItemInputMask, thenIdle = true)
        val asked = shadowOf(screen).nextStartedActivityForResult
        // The subject screen is started from the exact intent the editor sent, so it receives the
        // editor's extras.
        val subjects = AppDriver.start(asked.intent) as FavoriteSubjectActivity
        AppDriver.settle()
        val rows = subjects.findViewById<RecyclerView>(R.id.rv_items)!!
        // Rows are tapped in the order 0, 2, 2, 3. Row 2 is picked and then unpicked, which leaves
        // rows 0 and 3 selected.
        press(rows.getChildAt(0), thenIdle = true)
        press(rows.getChildAt(2), thenIdle = true)
        press(rows.getChildAt(2), thenIdle = true)   // a second tap puts it back
        press(rows.getChildAt(3), thenIdle = true)
        AppDriver.settle()
        // Reads isSelected of the first four rows; only rows 0 and 3 should be true.
        assertEquals(listOf(true, false, false, true), (0..3).map { rows.getChildAt(it).isSelected })
        press(subjects.findViewById(R.id.confirm_tv)!!, thenIdle = true)
        // The subject screen's result code and intent are handed to the editor by hand, for the
        // request the editor started.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(subjects).resultCode, shadowOf(subjects).resultIntent)
        press(screen.binding.btnSave, thenIdle = true)
        TestUser.idleUntil { screen.isFinishing }
        // These are the keys of catalogue entries 0 and 3, matching the rows left selected, so the
        // rows are taken to follow the catalogue's order.
        val picked = SubjectCatalog.orderedSubjects.let { listOf(it[0].key, it[3].key) }
        assertEquals(picked, TestUser.onServer().profile.getAsJsonArray("fs").map { it.asInt })
    }
}
