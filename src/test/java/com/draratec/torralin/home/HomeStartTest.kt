package com.draratec.torralin.home

import com.blankj.utilcode.util.ActivityUtils
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.draratec.torralin.AppDriver
import com.draratec.torralin.home.account.AccountFragment
import com.draratec.torralin.home.ask.AskContainerFragment
import com.draratec.torralin.home.ask.agent.list.AgentListFragment
import com.draratec.torralin.home.ask.agent.list.AgentListItem
import com.draratec.torralin.home.ask.agent.pager.AgentPagerFragment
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
import com.draratec.torralin.ai.AiRect
import ocr.OcrMode
import ocr.PhotoOcrResult
import ocr.PhotoPreHandleResult

@RunWith(RobolectricTestRunner::class)
class HomeStartTest {
    private val server = StandInBackend.start()

    private fun startHome(): HomeActivity {
        ShadowChoreographer.setPaused(true)
        TestUser.signIn()
        SubjectCatalog.selectedGrade = SubjectCatalog.getSubjects()[8]   // chosen in the welcome steps of this run
        val app = RuntimeEnvironment.getApplication()
        AppDriver.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // home is reached (one instance, whichever of the splash's navigations came first)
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

    @Test
    fun aQuestionReadOnTheScanTabIsAskedOnTheAskTab() {
        val home = startHome()
        home.binding.bottomView.selectedItemId = R.id.menu_scan_photo
        AppDriver.settle()
        val scan = shownPage(home) as OcrFragment
        // The scan opens the crop screen, which answers with the question it read (ScanCropAskTest runs the crop itself).
        scan.viewModel.cropResultEvent.value = PhotoPreHandleResult(Uri.parse("file:///scan.png"), AiRect(0f, 0f, 10f, 10f), false, false, false)
        val crop = shadowOf(home).nextStartedActivityForResult.intent
        val read = PhotoOcrResult(content = "What is 6 x 7?", ocrType = OcrMode.GENERAL)
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra("extra_ocr_result", read))
        AppDriver.settle()

        // The Ask tab shows its agent list; the AI tutor's chat then asks the question.
        val container = shownPage(home) as AskContainerFragment
        val list = container.childFragmentManager.findFragmentByTag("list") as AgentListFragment
        val tutor = { list.adapter.items.indexOfFirst { (it as? AgentListItem.ChatItem)?.id == "answer-ai" } }
        TestUser.idleUntil { tutor() >= 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // past the tap throttle
        list.binding.rvContent.run { measure(0, 0); layout(0, 0, 1080, 1920) }
        list.binding.rvContent.findViewHolderForAdapterPosition(tutor())!!.itemView.findViewById<View>(R.id.cl_content)!!.performClick()
        AppDriver.settle()
        val ask = (container.childFragmentManager.findFragmentByTag("container") as AgentPagerFragment).currentAskFragment!!
        val page = FakePage(ask.binding.chatListView).load()
        val user = TestUser.onServer()
        // Frames come as time passes (the Scan page's blinking hint asks for layouts): the page mounts and asks.
        TestUser.idleUntil { page.answer(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); user.conversations.values.any { c -> c.messages.any { it.get("message")?.asString == read.content } } }
        assertTrue(user.conversations.values.any { c -> c.messages.any { it.get("message")?.asString == read.content } })
    }
}
