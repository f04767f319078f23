package com.draratec.torralin.common.repository

import app.api.ApiError
import app.model.Gpt35MsgIdResponse
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.im.entity.AIStream
import com.draratec.torralin.common.im.entity.AIStreamMessage
import com.draratec.torralin.common.im.wrap.MessageWrap
import com.draratec.torralin.common.network.model.Gpt3dot5Body
import com.draratec.torralin.common.network.model.Message
import com.draratec.torralin.common.network.response.FirebaseTokenResponse
import com.draratec.torralin.testing.StandInBackend
import com.google.gson.Gson
import io.openim.android.sdk.models.CustomElem
import io.openim.android.sdk.models.Message as ImMessage
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendServer
import java.io.File

/** Repository calls as the screens make them, through Retrofit, the interceptors and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BackendCallsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = StandInBackend.start()
        signIn()
    }

    /**
     * Both numeric arguments are one hour from now in epoch seconds, so the saved token is still
     * valid while the test runs.
     */
    private fun signIn() = UserManager.saveToken(FirebaseTokenResponse.Token(System.currentTimeMillis() / 1000 + 3600, "test-token", System.currentTimeMillis() / 1000 + 3600))

    @Test
    fun signedCallReachesTheServerAndComesBackParsed() = runBlocking {
        // The update is read back through the raw API with the authorization header, which checks
        // that the server stored what was sent.
        QuavaRoRepository.updateUserInfo(grade = 9, nickname = "Ann")
        val user = QuavaRoRepository.api.getUserInfo(QuavaRoRepository.getAuthorizationHeader()).data
        assertEquals("Ann", user.user?.nickname)
        assertEquals(9, user.user?.grade)
        // Exactly one updateUser request must have been made, and it must carry the client header
        // and a valid signature.
        val seen = server.requestsTo("/api/v1/updateUser").single()
        assertEquals("android", seen.headers["client"])
        assertEquals(true, seen.signatureValid)
    }

    @Test
    fun code1039IsRetriedButNotOnTheNoRetryPaths() = runBlocking {
        // The next two getLearningHub answers are 1039; two failures plus the succeeding retry
        // make three requests on the server.
        server.answerNext("/api/v1/getLearningHub", 1039, 2)
        QuavaRoRepository.getLearningHub()
        assertEquals(3, server.requestsTo("/api/v1/getLearningHub").size)

        server.answerNext("/api/v1/chatbot/summary", 1039)
        // The summary path is not retried: one 1039 answer surfaces at once as an ApiError
        // carrying that code.
        val error = runCatching { QuavaRoRepository.getSummary("a.pdf", "pdf", "u") }.exceptionOrNull()
        assertEquals(1039, (error as ApiError).responseCode)
        assertEquals(1, server.requestsTo("/api/v1/chatbot/summary").size)
    }

    @Test
    fun codes401And1013SignOut() = runBlocking {
        for (code in listOf(401, 1013)) {
            // The token is saved again on each pass, because the previous pass signed the user
            // out.
            signIn()
            server.answerNext("/api/v1/getLearningHub", code)
            runCatching { QuavaRoRepository.getLearningHub() }
            assertFalse("code $code", UserManager.isLoggedIn())
        }
    }

    @Test
    fun uploadStoresTheFileWhereThePreUploadSaid() = runBlocking {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "question.txt").apply { writeText("12*3") }
        // The pre-upload answer supplies the form field, upload URL, access URL and form data;
        // uploadToS3 posts the file with them, and the server keeps the bytes under the form's
        // key.
        val pre = QuavaRoRepository.uploadImage(file.path, file.length(), false).data
        QuavaRoRepository.uploadToS3(pre.fileField!!, pre.uploadUrl!!, file.path, pre.accessUrl!!, pre.formData)
        assertArrayEquals(file.readBytes(), server.store.files[pre.formData!!["key"]])
        assertEquals("12*3", QuavaRoRepository.ocrMath("general", pre.accessUrl!!, false).content)
    }

    @Test
    fun chatStreamParsesIntoTheAnswerAndStreamChatReplaysIt() = runBlocking {
        val body = Gpt3dot5Body(bearToken = "test-token", messages = listOf(Message(content = "what is 2+3*4?")))
        // The raw streamed body is split into lines; the last line starting with "data:", with
        // that 5-character prefix cut off, holds the JSON with the message id and status.
        val lines = ChatApiClient.requestChat(body, "0", null, "en").execute().let { (it.body() as okhttp3.ResponseBody).string().lines() }
        val ids = Gson().fromJson(lines.filter { it.startsWith("data:") }.last().substring(5), Gpt35MsgIdResponse::class.java)
        assertEquals(200, ids.status?.code)

        // The group chat's AI card names the stream; AIStream replays it through streamChat and parses it into the card.
        val card = MessageWrap(ImMessage().apply { customElem = CustomElem() })
        // The card carries the msgId from the chat answer, so AIStream replays that stream.
        card.setCustomAIStreamMsg(AIStreamMessage("${ids.msgId}", "", "ai", false))
        val shown = mutableListOf<AIStreamMessage>()
        // coroutineScope waits for every child launched in it, so the replay is complete before
        // the assertions.
        coroutineScope {
            AIStream(this, object : AIStream.StreamListener {
                override suspend fun requestStream(streamId: String, message: MessageWrap, isResume: Boolean) {
                    // Only calls that are not resumes are recorded; the last recorded message must
                    // hold the fully parsed answer and be marked done.
                    if (!isResume) shown += message.getCustomAIStreamMsg()!!
                }
                override fun onError(message: MessageWrap, error: ApiError, responseCode: Int) {}
            }).handleAIStreamMessage(card)
        }
        assertEquals("Stand-in answer: 2+3*4 = 14", shown.last().text)
        assertTrue(shown.last().isDone)
    }
}
