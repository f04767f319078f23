package com.draratec.torralin.home

import com.blankj.utilcode.util.ActivityUtils
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.draratec.torralin.AppDriver
import com.draratec.torralin.home.account.AccountFragment
import com.draratec.torralin.home.ask.AskContainerFragment
import com.draratec.torralin.home.hub.HubFragment
import com.draratec.torralin.home.orc.OcrFragment
import com.draratec.torralin.reward.EarnRewardFragment
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import com.draratec.torralin.testing.FakePage
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.splash.login.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import ocr.PhotoOcrResult
import android.graphics.Bitmap
import android.graphics.Color
import com.draratec.torralin.home.orc.crop.CropActivity
import com.draratec.torralin.home.orc.crop.CropFragment
import com.draratec.torralin.testing.ShadowPreviewView
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class HomeStartTest {
    private val server = StandInBackend.start()

    private fun startHome(): HomeActivity {
        ShadowChoreographer.setPaused(true)
        TestUser.signIn()
        SubjectCatalog.selectedGrade = SubjectCatalog.getSubjects()[8]   // chosen in the welcome steps of this run
        val app = RuntimeEnvironment.getApplication()
        AppDriver.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // home is reached (the splash opens it once)
        return ActivityUtils.getActivityList().filterIsInstance<HomeActivity>().single()
    }

    private fun shownPage(home: HomeActivity): Fragment =
        home.supportFragmentManager.fragments.single { it.isResumed && it.view?.isShown == true }

    @Test
    fun aSignedInStartShowsHomeAndEachTabShowsItsPage() {
        val home = startHome()
        val pages = listOf(R.id.menu_ask_ai to AskContainerFragment::class.java, R.id.menu_learning_hub to HubFragment::class.java,
            R.id.menu_earn to EarnRewardFragment::class.java, R.id.menu_setting to AccountFragment::class.java,
            R.id.menu_scan_photo to OcrFragment::class.java)
        for ((item, page) in pages) {
            home.binding.bottomView.selectedItemId = item   // as a tap on the item
            AppDriver.settle()
            // the pager keeps every page attached; the page on screen is the one resumed
            assertTrue(page.isInstance(shownPage(home)))
            assertEquals(item, home.binding.bottomView.selectedItemId)
        }
    }

    @Test
    fun theEarnTabOfASignedOutUserOpensLoginInstead() {
        val home = startHome()
        UserManager.signOut()                                  // as the settings' logout does; home stays
        AppDriver.settle()
        while (AppDriver.nextStarted() != null) Unit
        home.binding.bottomView.selectedItemId = R.id.menu_earn   // as a tap on the item
        AppDriver.settle()
        assertEquals(LoginActivity::class.java.name, AppDriver.nextStarted()?.component?.className)
        assertFalse(shownPage(home) is EarnRewardFragment)
    }

    /** Twice in a row: the Scan tab's shutter, the crop screen's Confirm, then the AI tutor tapped in the Ask tab's agent list asks and answers the question read. */
    @Test
    @Config(shadows = [ShadowPreviewView::class])
    fun eachOfTwoScannedQuestionsIsAskedByTheTutorTappedInTheList() {
        val home = startHome()
        val user = TestUser.onServer()
        for (width in listOf(400, 500)) {
            home.binding.bottomView.selectedItemId = R.id.menu_scan_photo
            AppDriver.settle()
            val scan = shownPage(home) as OcrFragment
            while (shadowOf(home).nextStartedActivityForResult != null) Unit   // what home itself asked for (the camera permission)
            ShadowPreviewView.frame = Bitmap.createBitmap(width, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            AppDriver.press(scan.binding.scanModeView.findViewById<View>(R.id.capture_iv)!!)
            TestUser.idleUntil { shadowOf(home).peekNextStartedActivityForResult() != null }
            val cropIntent = shadowOf(home).nextStartedActivityForResult.intent
            val crop = Robolectric.buildActivity(CropActivity::class.java, cropIntent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            AppDriver.press(crop.supportFragmentManager.fragments.filterIsInstance<CropFragment>().single().binding.btnConfirm)
            TestUser.idleUntil { crop.isFinishing }
            val read = shadowOf(crop).resultIntent.getParcelableExtra<PhotoOcrResult>("extra_ocr_result")!!.content!!
            shadowOf(home).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
            AppDriver.settle()

            // The Ask tab shows its agent list; the AI tutor's chat then asks the question and shows its answer.
            val container = shownPage(home) as AskContainerFragment
            val ask = AppDriver.tapTutor(container)
            val page = FakePage(ask.binding.chatListView).load()
            // Frames come as time passes (the Scan page's blinking hint asks for layouts): the page mounts, asks and answers.
            val answered = { ask.viewModel.messages.lastOrNull()?.content.orEmpty().startsWith("Stand-in answer") }
            TestUser.idleUntil { page.answer(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); answered() }
            assertTrue(answered() && user.conversations.values.any { c -> c.messages.any { it.get("message")?.asString == read } })
        }
        assertEquals(2, user.conversations.values.sumOf { c -> c.messages.count { it.get("message")?.asString.orEmpty().startsWith("Image of") } })
    }
}
