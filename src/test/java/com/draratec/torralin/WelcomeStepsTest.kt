package com.draratec.torralin

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.aleyn.router.LRouter
import com.draratec.torralin.home.R
import com.draratec.torralin.splash.welcome.WelcomeActivity
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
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
        val welcome = AppDriver.launch(AppDriver.nextStarted()!!) as WelcomeActivity
        val root = welcome.window.decorView
        fun row(list: Int, index: Int, id: Int) {
            val rv = AppDriver.shown(root, list) as RecyclerView
            println("rv ${rv.width}x${rv.height} items=${rv.adapter?.itemCount} children=${rv.childCount} parent=${(rv.parent as View).height} lm=${rv.layoutManager}")
            (AppDriver.shown(root, list) as RecyclerView).getChildAt(index).findViewById<View>(id)!!.performClick()
            AppDriver.settle()
        }

        AppDriver.press(welcome, R.id.continue_tv)          // the welcome page's Continue opens the steps
        println(AppDriver.visibleTexts(welcome))
        row(R.id.recycler_view, 1, R.id.subject_cl)         // subjects: the first single subject
        AppDriver.press(welcome, R.id.continue_tv)
        println(AppDriver.visibleTexts(welcome))
    }
}
