package com.draratec.torralin

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.aleyn.router.LRouter
import com.draratec.torralin.home.R
import com.draratec.torralin.splash.welcome.WelcomeActivity
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WelcomeStepsTest {
    private val server = StandInBackend.start()

    @Test
    fun theWelcomeStepsSaveGradeAndSubjectsToTheServer() {
        TestUser.signIn()
        LRouter.build("/quavaro/Welcome").navigation(RuntimeEnvironment.getApplication())
        walkTheWelcomeSteps(AppDriver.launch(AppDriver.nextStarted()!!) as WelcomeActivity)

        val profile = TestUser.onServer().profile
        assertEquals(9, profile.get("grade").asInt)
        assertEquals(14, profile.get("age").asInt)
        assertEquals("[5]", profile.get("subjects").toString())
    }

    @Test
    fun aSubjectTappedAfterAllSubjectsReplacesIt() {
        TestUser.signIn()
        LRouter.build("/quavaro/Welcome").navigation(RuntimeEnvironment.getApplication())
        walkTheWelcomeSteps(AppDriver.launch(AppDriver.nextStarted()!!) as WelcomeActivity, subjectRows = listOf(0, 2))   // "All subjects", then biology
        assertEquals("[5]", TestUser.onServer().profile.get("subjects").toString())
    }
}

/** Goes through the welcome steps as a new user does (biology, ninth grade, age 14, a tag), until Home replaces them; [subjectRows]: the subjects tapped. */
internal fun walkTheWelcomeSteps(welcome: WelcomeActivity, subjectRows: List<Int> = listOf(2)) {
    fun next() = AppDriver.press(welcome, R.id.continue_tv, under = R.id.fl_sub_main)
    fun tapRow(root: View, list: Int, index: Int, part: Int = View.NO_ID) {
        val row = (AppDriver.shown(root, list) as RecyclerView).getChildAt(index)
        (if (part == View.NO_ID) row else row.findViewById<View>(part)!!).performClick()
        AppDriver.settle()
    }

    AppDriver.press(welcome, R.id.continue_tv)                 // the welcome page's Continue opens the steps
    for (row in subjectRows) tapRow(welcome.findViewById<View>(R.id.fl_sub_main)!!, R.id.recycler_view, row, R.id.subject_cl)  // subjects (row 0: all, row 2: biology)
    next()
    AppDriver.press(welcome, R.id.clGrade)                    // grade: the picker dialog, ninth grade
    val picker = (welcome as FragmentActivity).supportFragmentManager.findFragmentByTag("SelectGradeDialog") as DialogFragment
    tapRow(picker.dialog!!.window!!.decorView, R.id.rvSelectGrade, 8)
    (AppDriver.shown(welcome.window.decorView, R.id.etAge) as EditText).setText("14")
    AppDriver.settle()
    next()
    next()                                                      // the tutorial animation has played
    tapRow(welcome.findViewById<View>(R.id.fl_sub_main)!!, R.id.rv_items, 0, R.id.cl_item)  // onboarding: a tag
    next()
    next()                                                      // permission page: not now
    next()                                                      // the gift is opened
    next()                                                      // ok: grade and subjects are saved
    TestUser.idleUntil { welcome.isFinishing }                  // once the server answered, Home replaces the steps
}
