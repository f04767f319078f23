/*
 * Opens three account screens directly by intent under Robolectric, with a StandInBackend per test
 * and the user signed in before each test. Each test seeds the store, starts one screen and checks
 * what that screen shows. The account rows are checked against the server profile. The GrowthBook
 * debug screen's Compose texts are checked against the store's features. The feedback detail is
 * checked against a feedback loaded through QuavaRoRepository, as the feedback list loads it.
 */
package com.draratec.torralin.home.account

import android.content.Intent
import com.draratec.torralin.AppDriver
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.home.account.developer.GrowthBookDebugActivity
import com.draratec.torralin.home.account.feedback.detail.FeedbackDetailActivity
import com.draratec.torralin.home.setting.SettingAccountActivity
import com.draratec.torralin.testing.ComposeScreen
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Account screens that nothing of this version opens, started by intent as their host would: account rows, GrowthBook flags, a feedback's detail. */
@RunWith(RobolectricTestRunner::class)
class AccountMoreScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInBackend.start()

    @Before
    fun signIn() = TestUser.signIn()

    @Test
    fun accountRowsShowTheUsersIdAndTheVersion() {
        val screen = Robolectric.buildActivity(SettingAccountActivity::class.java, Intent(app, SettingAccountActivity::class.java)).setup().get()
        // The id row must match the uid in the server's profile; the version row is only required
        // to be non-blank.
        assertEquals(TestUser.onServer().profile.get("uid").asString, screen.binding.layoutAccount.tvItemDesc.text.toString())
        assertTrue(screen.binding.layoutVersion.tvItemDesc.text.isNotBlank())
    }

    @Test
    fun growthBookScreenListsTheFlagsOfTheFeaturesApi() {
        // Two features, one with a boolean default and one with a string default; the screen is
        // expected to list each as name : value.
        server.store.features.add("new_paywall", JsonObject().apply { addProperty("defaultValue", true) })
        server.store.features.add("welcome_text", JsonObject().apply { addProperty("defaultValue", "Hi") })
        val root = AppDriver.start(Intent(app, GrowthBookDebugActivity::class.java)).window.decorView   // shown, as the system shows it
        // Waits until one entry has rendered before reading all the texts; the first assertion
        // prints those texts when it fails.
        ComposeScreen.waitFor(root, "welcome_text : Hi")
        assertTrue(ComposeScreen.texts(root).toString(), "new_paywall : true" in ComposeScreen.texts(root))
        assertTrue("welcome_text : Hi" in ComposeScreen.texts(root))
    }

    @Test
    fun feedbackDetailShowsTheFeedbackAndItsReply() {
        TestUser.onServer().feedback += JsonObject().apply {
            addProperty("feedbackId", 9); addProperty("type", 1); addProperty("content", "Answer was wrong"); addProperty("reply", "Fixed, thanks")
            // Both times are epoch milliseconds, with the reply 500 seconds after the feedback was
            // created.
            addProperty("createdAt", 1_700_000_000_000); addProperty("replyTime", 1_700_000_500_000)
        }
        // runBlocking calls the suspending repository directly, and single fails unless the first
        // page of 20 holds exactly this one feedback.
        val feedback = runBlocking { QuavaRoRepository.getFeedbackListPage(0, 20) }.single()   // as the feedback list loads it
        val intent = Intent(app, FeedbackDetailActivity::class.java).putExtra("extra_feedback", feedback)
        val detail = Robolectric.buildActivity(FeedbackDetailActivity::class.java, intent).setup().get().binding.feedbackView
        assertEquals("Answer was wrong", detail.feedbackTv.text.toString())
        assertEquals("Fixed, thanks", detail.replyContentTv.text.toString())
        // isShown also requires every parent to be visible and attached, so the reply block is
        // really on screen.
        assertTrue(detail.replyCl.isShown)
    }
}
