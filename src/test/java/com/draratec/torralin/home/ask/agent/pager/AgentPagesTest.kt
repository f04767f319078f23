package com.draratec.torralin.home.ask.agent.pager

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.blankj.utilcode.util.ActivityUtils
import com.draratec.torralin.AppDriver
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.account.invite.DeeplinkActivity
import com.draratec.torralin.home.ask.AskContainerFragment
import com.draratec.torralin.home.ask.agent.pager.item.CounselorFragment
import com.draratec.torralin.home.ask.agent.pager.item.ScholarshipFragment
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import com.draratec.torralin.testing.FakePage
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The scholarship and counselor agent pages, as a link to the home screen's Ask tab opens them (starting the app, or while it runs). */
@RunWith(RobolectricTestRunner::class)
class AgentPagesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInBackend.start()

    /** [link] is handed to the app as a tapped link is (a returning user; when [running], the app is on its home screen already); returns the agent page shown. */
    private fun open(email: String, link: String, running: Boolean): AskFragment {
        ShadowChoreographer.setPaused(true)
        TestUser.signIn(email)
        SubjectCatalog.selectedGrade = SubjectCatalog.getSubjects()[8]
        AppSettings.firstUseShowQuavaRoAgent = false
        if (running) AppDriver.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        AppDriver.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, DeeplinkActivity::class.java))
        val home = ActivityUtils.getActivityList().filterIsInstance<HomeActivity>().single()
        val container = home.supportFragmentManager.fragments.filterIsInstance<AskContainerFragment>().single()
        val pager = container.childFragmentManager.findFragmentByTag("container") as AgentPagerFragment
        TestUser.idleUntil { pager.isResumed && pager.currentAskFragment != null }
        return pager.currentAskFragment!!
    }

    /** The chat requests the server got in [scene] (the x-scene header), as their last question. */
    private fun askedIn(scene: String) = server.seen.filter { it.headers["x-scene"] == scene }
        .map { com.google.gson.JsonParser.parseString(String(it.body)).asJsonObject.getAsJsonArray("messages").last().asJsonObject.get("content").asString }

    @Test
    fun aScholarshipLinkOpensTheAdvisorPageWhichSendsTheAdvisorRequest() {
        val shown = open("scholar@example.com", "draratec://app/Home?tabName=ask&extraChatType=scholarshipAdvisor&action=find", running = false)
        assertTrue(shown is ScholarshipFragment)
        val page = FakePage(shown.binding.chatListView).load()
        // the page's intro streams in, then the request goes out a moment later (on the app's clock)
        TestUser.idleUntil { page.answer(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); askedIn("scholarship_advisor").isNotEmpty() }
        assertEquals(listOf("<|endoftext|>"), askedIn("scholarship_advisor"))
    }

    @Test
    fun aQuestionOnTheCounselorPageIsAskedInItsScene() {
        val shown = open("counseled@example.com", "draratec://app/Home?tabName=ask&extraChatType=counselorAI", running = true)
        assertTrue(shown is CounselorFragment)
        val page = FakePage(shown.binding.chatListView).load()
        // Frames come as time passes: the page mounts, the chat shows, the question goes out.
        TestUser.idleUntil { page.answer(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shown.messagesLoaded }
        shown.binding.inputView.binding.edit.setText("Which college fits me?")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shown.binding.inputView.binding.sendCl.performClick()
        TestUser.idleUntil { page.answer(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); askedIn("counselor").isNotEmpty() }
        assertEquals(listOf("Which college fits me?"), askedIn("counselor"))
    }
}
