package com.draratec.torralin.home.hub.studygroup

import android.graphics.Bitmap
import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.view.View
import android.view.inputmethod.EditorInfo
import com.google.gson.JsonParser
import com.aleyn.router.LRouter
import com.draratec.torralin.AppDriver.press
import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.home.R
import com.draratec.torralin.home.hub.studygroup.camera.OcrActivity
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.testing.FakePage
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.File
import ocr.OcrMode
import ocr.PhotoOcrResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The study-group chat's title, camera and call buttons, as a member uses them. */
@RunWith(RobolectricTestRunner::class)
class StudyGroupChatButtonsTest {
    private val app = RuntimeEnvironment.getApplication()
    private var groupId = ""

    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
        MainScope().launch { groupId = ImChatHelper.createGroup2("Algebra club").getGroupId() }
        TestUser.idleUntil { groupId.isNotEmpty() }
    }

    /** Opens the group's chat through its route, as the app does. */
    private fun open(): StudyGroupChatActivity {
        LRouter.build("/quavaro/StudyGroupChat").withString("extra_group_id", groupId).navigation(app)
        return Robolectric.buildActivity(StudyGroupChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().resume().get()
    }

    @Test
    fun theTitleShowsTheGroupsName() {
        val chat = open()
        val title = chat.binding.titleView.findViewById<android.widget.TextView>(R.id.group_name_tv)!!
        TestUser.idleUntil { title.text.toString() == "Algebra club" }
        assertEquals("Algebra club", title.text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // as the start command runs the app: pictures decoded by the native graphics
    fun aPhotoTakenWithTheCameraButtonIsSentToTheGroup() {
        val chat = open()
        press(chat.binding.bottomView.binding.clCamera, thenIdle = true)
        val started = shadowOf(chat).nextStartedActivityForResult
        assertEquals(OcrActivity::class.java.name, started.intent.component?.className)

        // The camera hands back its photo as it does once the crop is uploaded and read (StudyGroupCameraTest takes one).
        val file = File(app.cacheDir, "photo.png")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val photo = PhotoOcrResult(content = "x + 1 = 2", path = file.path, ocrType = OcrMode.GENERAL, accessUrl = StandInBackend.server.url + "/files/photo")
        shadowOf(chat).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("extra_ocr_result", photo))

        // It goes to the group as a picture message with the upload's address, and the chat shows it at its size.
        val page = FakePage(chat.binding.chatView).load()
        fun shown() = page.answer().scripts.filter { it.startsWith("window.addMessages(") }
            .flatMap { JsonParser.parseString(it.substringAfter("'").substringBefore("',")).asJsonArray }
            .map { String(Base64.decode(it.asJsonObject.get("content").asString, Base64.DEFAULT)) }
        val messages = { StandInBackend.server.store.groups[groupId]!!.messages }
        TestUser.idleUntil { messages().isNotEmpty() && shown().isNotEmpty() }
        assertEquals(photo.accessUrl, messages().last().getAsJsonObject("pictureElem").getAsJsonObject("sourcePicture").get("url").asString)
        assertTrue(shown().toString(), shown().any { it.endsWith("photo.png?width=40&height=30") })
    }

    @Test
    fun theCallButtonPutsTheMemberInTheGroupsRoom() {
        val chat = open()
        TestUser.idleUntil { chat.viewModel.groupInfo.value != null }
        press(chat.binding.bottomView.binding.callIv, thenIdle = true)
        TestUser.idleUntil { LiveKitManager.isConnected() }
        assertEquals(groupId, LiveKitManager.getGroupId())
        assertEquals(StandInBackend.server.store.groups[groupId]!!.roomId, LiveKitManager.room.name)
        LiveKitManager.leaveRoom(true)
    }

    @Test
    fun theKeyboardCuttingIntoTheAiMentionLeavesPlainTextToSend() {
        val chat = open()
        val page = FakePage(chat.binding.chatView).load()
        val input = chat.binding.bottomView.binding
        press(input.clAt)
        assertEquals("@Answer.AI ", input.edit.text.toString())
        // The keyboard deletes the word before the caret ("AI "); a one-key backspace would take the whole mention.
        input.edit.onCreateInputConnection(EditorInfo())!!.deleteSurroundingText(3, 0)
        input.edit.append("?")
        assertEquals("@Answer.?", input.edit.text.toString())
        assertEquals(View.VISIBLE, input.sendCl.visibility)
        // What is left is no mention: it goes to the group as typed.
        press(input.sendCl)
        val messages = { StandInBackend.server.store.groups[groupId]!!.messages }
        TestUser.idleUntil { page.answer(); messages().isNotEmpty() }
        assertEquals("@Answer.?", messages().single().getAsJsonObject("textElem").get("content").asString)
    }
}
