package com.draratec.torralin.home.hub.studygroup

import android.os.Looper
import android.view.View
import com.aleyn.router.LRouter
import com.draratec.torralin.home.hub.studygroup.camera.GeneralOcrFragment
import com.draratec.torralin.home.hub.studygroup.camera.OcrActivity
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StudyGroupCameraTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
    }

    @Test
    fun theCameraOpensWithoutTheScanTabsBarsAndItsCloseButtonLeaves() {
        // As the Ask page's camera button opens it.
        LRouter.build("/quavaro/StudyGroupCamera").withBoolean("onlyCrop", true).withBoolean("hideSuperAI", false).navigation(app)
        val screen = Robolectric.buildActivity(OcrActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val camera = screen.supportFragmentManager.fragments.filterIsInstance<GeneralOcrFragment>().single()
        TestUser.idleUntil { camera.isResumed }
        assertEquals(View.GONE, camera.binding.titleBar.visibility)
        assertEquals(View.GONE, camera.binding.historyIv.visibility)
        assertEquals(View.VISIBLE, camera.binding.closeIv.visibility)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        camera.binding.closeIv.performClick()
        assertTrue(screen.isFinishing)
    }
}
