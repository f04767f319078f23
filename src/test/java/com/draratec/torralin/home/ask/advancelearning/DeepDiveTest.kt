package com.draratec.torralin.home.ask.advancelearning

import android.app.Activity
import com.aleyn.router.LRouter
import com.draratec.torralin.common.network.api.CreateConversationBody
import com.draratec.torralin.common.network.model.ConversationMessageBody
import com.draratec.torralin.common.repository.BookmarkRepository
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.testing.FakePage
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import kotlinx.coroutines.runBlocking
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
class DeepDiveTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
    }

    @Test
    fun deepDiveOpensForAnAnswerAndHandsASimilarQuestionBack() {
        val question = "What is 12 + 30?"
        // The answer as the chat saved it: its message id is what the message action opens the deep dive with.
        val msgId = runBlocking {
            val convId = BookmarkRepository.createConversation(CreateConversationBody(isQuestion = false)).id
            val saved = QuavaRoRepository.api.postConversationMessage(
                QuavaRoRepository.getAuthorizationHeader(), ConversationMessageBody(convId, question, 0, "42", 0))
            ((saved.data as Map<*, *>)["id"] as Double).toLong()
        }
        // Routing does not create the activity here: the start is only recorded on the shadow
        // application, so the next line takes that intent and the activity is built from it by
        // hand.
        LRouter.build("/quavaro/DeepLearning").withString("question", question).withLong("msg_id", msgId).navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(AdvanceLearningActivity::class.java, intent).setup().get()
        val page = FakePage(activity.binding.learningView).load()
        // The finished deep dive goes to the page (the last argument: loading done).
        val shown = { page.answer().scripts.any { it.startsWith("window.learning.updateDeepLearning(") && it.endsWith(",true);") } }
        TestUser.idleUntil(shown)
        assertTrue(shown())

        val entity = activity.viewModel.entityLiveData.value!!
        assertEquals("What is", entity.concept)
        assertTrue(entity.steps.toString(), entity.steps.any { "42" in it })
        assertTrue(entity.answers, "42" in entity.answers)

        // A similar question tapped on the page goes back to the chat.
        page.post(6, "$question Explain each step.")
        // No idling runs between the post and these checks, so posting event 6 must finish the
        // activity and set its result at once.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("$question Explain each step.", shadowOf(activity).resultIntent.getStringExtra("question"))
    }
}
