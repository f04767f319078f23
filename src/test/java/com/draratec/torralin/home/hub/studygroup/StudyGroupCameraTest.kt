/*
 * Robolectric tests of the OCR camera screen, opened through its router route with onlyCrop on, as
 * the Ask page opens it. ShadowPreviewView replaces the camera preview, and a test sets its frame
 * bitmap before pressing the shutter. Robolectric records a started activity but does not run it.
 * So the capture test builds CropActivity from the recorded intent, presses confirm, and hands the
 * crop's result back to the camera with receiveResult. It then reads the PhotoOcrResult the camera
 * returns and fetches the uploaded bytes from the server's file routes.
 */
package com.draratec.torralin.home.hub.studygroup

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import com.aleyn.router.LRouter
import com.draratec.torralin.AppDriver.press
import com.draratec.torralin.home.R
import com.draratec.torralin.home.hub.studygroup.camera.GeneralOcrFragment
import com.draratec.torralin.home.hub.studygroup.camera.OcrActivity
import com.draratec.torralin.home.orc.crop.CropActivity
import com.draratec.torralin.home.orc.crop.CropFragment
import com.draratec.torralin.testing.ShadowPreviewView
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import java.time.Duration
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
import org.robolectric.annotation.Config
import server.routes.FileRoutes

/**
 * Every test here runs with the preview view shadowed, so no real camera is needed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPreviewView::class])
class StudyGroupCameraTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The backend is started before signIn, which talks to it.
        StandInBackend.start()
        TestUser.signIn()
    }

    /** The camera as the Ask page's camera button opens it. */
    private fun openCamera(): Pair<OcrActivity, GeneralOcrFragment> {
        // navigation only queues the intent on the shadow application. The next line takes it and
        // builds the activity, so the route's extras reach OcrActivity.
        LRouter.build("/quavaro/StudyGroupCamera").withBoolean("onlyCrop", true).withBoolean("hideSuperAI", false).navigation(app)
        val screen = Robolectric.buildActivity(OcrActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val camera = screen.supportFragmentManager.fragments.filterIsInstance<GeneralOcrFragment>().single()
        // The camera fragment must be resumed before its views and controls are used.
        TestUser.idleUntil { camera.isResumed }
        return screen to camera
    }

    @Test
    fun theCameraOpensWithoutTheScanTabsBarsAndItsCloseButtonLeaves() {
        val (screen, camera) = openCamera()
        // With these route extras, the title and history controls are hidden and only the close
        // button is shown.
        assertEquals(View.GONE, camera.binding.titleBar.visibility)
        assertEquals(View.GONE, camera.binding.historyIv.visibility)
        assertEquals(View.VISIBLE, camera.binding.closeIv.visibility)

        // The looper runs one second so that posted work has run before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        camera.binding.closeIv.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aPhotoTakenIsCroppedUploadedAndHandedBackToTheCaller() {
        val (screen, camera) = openCamera()
        // The camera sees a red picture; the shutter takes it to the crop screen, whose confirm uploads the crop.
        ShadowPreviewView.frame = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        shadowOf(screen).nextStartedActivityForResult   // the camera's own start (Robolectric lists every start here too)
        press(camera.binding.scanModeView.findViewById<View>(R.id.capture_iv)!!)
        // peek leaves the entry queued, so the next line can take it along with its intent.
        TestUser.idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val started = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(CropActivity::class.java.name, started.component?.className)
        // The crop screen is built from the exact intent the camera started, so it gets the
        // captured image.
        val crop = Robolectric.buildActivity(CropActivity::class.java, started).setup().get()
        press(crop.supportFragmentManager.fragments.filterIsInstance<CropFragment>().single().binding.btnConfirm)
        TestUser.idleUntil { crop.isFinishing }
        // The crop's result code and intent are handed to the camera screen, as the system would
        // deliver them to the screen that started the crop.
        shadowOf(screen).receiveResult(started, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        // The camera finishes once it has passed the result on to its caller.
        TestUser.idleUntil { screen.isFinishing }

        // The camera hands its caller the uploaded crop of the picture.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val photo = shadowOf(screen).resultIntent.getParcelableExtra<PhotoOcrResult>("extra_ocr_result")!!
        // fileAt looks the bytes up by the returned access URL. The !! fails the test if nothing
        // was uploaded there.
        val upload = FileRoutes.fileAt(StandInBackend.server, photo.accessUrl)!!
        val uploaded = BitmapFactory.decodeByteArray(upload, 0, upload.size)
        // The captured frame was pure red (255), so a centre red value above 200 shows that the
        // upload holds that picture and not a blank one.
        assertTrue(Color.red(uploaded.getPixel(uploaded.width / 2, uploaded.height / 2)) > 200)
    }
}
