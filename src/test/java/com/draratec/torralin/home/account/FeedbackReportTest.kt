/*
 * Follows a report on one answer from the navigator call to the server. AppNavigator opens
 * FeedbackReportActivity with a msgId; the test then picks a reason in ReportTypeDialog, adds one
 * picture through the picker that the add tile asks a result from, types the text and submits. The
 * submit button stays disabled until both a reason and text are there. Afterwards, the stored
 * feedback with that msgId must carry the type, the content and the uploaded picture's address,
 * the report screen must be finishing, and FeedbackSuccessDialog must be among the fragments of
 * askHost, the activity built first.
 */
package com.draratec.torralin.home.account

import com.draratec.torralin.AppDriver.press
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.home.account.feedback.report.FeedbackReportActivity
import com.draratec.torralin.home.account.feedback.report.dialog.FeedbackSuccessDialog
import com.draratec.torralin.home.account.feedback.report.dialog.ReportTypeDialog
import com.draratec.torralin.home.databinding.DialogReportTypeBinding
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Report a bad answer: the Ask page's message menu opens the report of that message. */
@RunWith(RobolectricTestRunner::class)
class FeedbackReportTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInBackend.start()

    @Before
    fun signIn() = TestUser.signIn()

    @Test
    fun aReportOfAnAnswerReachesTheServerWithItsReasonAndPictureAndIsThanked() {
        // A plain activity built before the report opens. The thanks dialog is later looked for
        // among its fragments.
        val askHost = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AppNavigator.navigateToFeedbackReport(msgId = 7031L)   // as the Ask page's message menu does
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FeedbackReportActivity::class.java.name, intent?.component?.className)
        val report = Robolectric.buildActivity(FeedbackReportActivity::class.java, intent).setup().get()
        assertTrue(!report.binding.submitTv.isEnabled)   // no reason, no text: nothing to send

        // This press is not followed by idling, so the poll below waits for the reason dialog and
        // its list.
        press(report.binding.selectQuestionTypeCl)
        lateinit var rows: RecyclerView
        TestUser.idleUntil {
            val dialog = report.supportFragmentManager.fragments.filterIsInstance<ReportTypeDialog>().singleOrNull()
            // The dialog's view may not exist yet. The check is true only once its list has seven
            // rows, and rows is assigned along the way for the asserts that follow.
            dialog?.view?.let { rows = DialogReportTypeBinding.bind(it).recyclerView; rows.childCount == 7 } == true
        }
        assertEquals(7, rows.childCount)   // the seven reasons
        press(rows.getChildAt(1))   // "incomplete answer", type 2
        // reportInfo is set once a reason has been picked.
        TestUser.idleUntil { report.viewModel.reportInfo != null }
        // The picked reason's question text is shown in the reason field.
        assertEquals(report.viewModel.reportInfo!!.question, report.binding.selectQuestionTv.text.toString())
        assertTrue(!report.binding.submitTv.isEnabled)   // no text yet

        // One picture of the wrong step, from the picker the add tile opens.
        val grid = report.binding.recyclerView
        // Before any picture is added, the grid holds only the add tile.
        TestUser.idleUntil { grid.childCount == 1 }
        press(grid.getChildAt(0))
        val picker = shadowOf(report).nextStartedActivityForResult
        // A real 40 x 40 PNG is written to the cache dir, so the screen has a readable file to
        // upload.
        val photo = File(app.cacheDir, "wrong-step.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The picked picture is returned as a file Uri in the result's data, the way a picker
        // returns its choice.
        shadowOf(report).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        TestUser.idleUntil { grid.childCount == 2 }   // the add tile and the picture
        assertEquals(2, grid.childCount)

        report.binding.edit.setText("The last step is missing")
        press(report.binding.submitTv)
        // The thanks dialog appearing on askHost marks that the submit has finished; the server
        // and finishing checks follow.
        TestUser.idleUntil { askHost.supportFragmentManager.fragments.any { it is FeedbackSuccessDialog } }

        // Searches the feedback of every stored user. single fails if no entry has msgId 7031 or
        // if more than one does.
        val sent = server.store.users.values.flatMap { it.feedback }.single { it.get("msgId")?.asLong == 7031L }
        assertEquals(2, sent.get("type").asInt)
        assertEquals("The last step is missing", sent.get("content").asString)
        assertTrue(sent.getAsJsonArray("pics").single().asString.startsWith("http"))   // the picture's uploaded address
        assertTrue(report.isFinishing)
        assertTrue(askHost.supportFragmentManager.fragments.any { it is FeedbackSuccessDialog })
    }
}
