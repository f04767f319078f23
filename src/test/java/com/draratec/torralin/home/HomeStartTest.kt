package com.draratec.torralin.home

import com.blankj.utilcode.util.ActivityUtils
import androidx.fragment.app.Fragment
import com.draratec.torralin.AppDriver
import com.draratec.torralin.home.account.AccountFragment
import com.draratec.torralin.home.ask.AskContainerFragment
import com.draratec.torralin.home.hub.HubFragment
import com.draratec.torralin.home.orc.OcrFragment
import com.draratec.torralin.reward.EarnRewardFragment
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class HomeStartTest {
    private val server = StandInBackend.start()

    @Test
    fun aSignedInStartShowsHomeAndEachTabShowsItsPage() {
        ShadowChoreographer.setPaused(true)
        TestUser.signIn()
        SubjectCatalog.selectedGrade = SubjectCatalog.getSubjects()[8]   // chosen in the welcome steps of this run
        val app = RuntimeEnvironment.getApplication()
        AppDriver.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // home is reached (one instance, whichever of the splash's navigations came first)
        val home = ActivityUtils.getActivityList().filterIsInstance<HomeActivity>().single()
        val pages = listOf(R.id.menu_ask_ai to AskContainerFragment::class.java, R.id.menu_learning_hub to HubFragment::class.java,
            R.id.menu_earn to EarnRewardFragment::class.java, R.id.menu_setting to AccountFragment::class.java,
            R.id.menu_scan_photo to OcrFragment::class.java)
        for ((item, page) in pages) {
            home.binding.bottomView.selectedItemId = item   // as a tap on the item
            AppDriver.settle()
            // the pager keeps every page attached; the page on screen is the one resumed
            val shown: Fragment = home.supportFragmentManager.fragments.single { it.isResumed && it.view?.isShown == true }
            assertTrue(page.isInstance(shown))
            assertEquals(item, home.binding.bottomView.selectedItemId)
        }
    }
}
