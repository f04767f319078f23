package com.draratec.torralin.home.orc.crop.multiple

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.draratec.torralin.AppDriver
import com.draratec.torralin.ai.AiRect
import com.draratec.torralin.testing.ComposeScreen
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import com.yalantis.ucrop.UCropFragment
import java.io.File
import ocr.PhotoOcrResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.routes.FileRoutes

/** The multi-crop of another version: nothing here opens it, so it is started by intent as the scan tab starts the crop screen. */
@RunWith(RobolectricTestRunner::class)
class CropMultipleTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
    }

    private fun picture(name: String, width: Int, height: Int): Uri {
        val file = File(app.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** The crop of a 400 x 300 picture at its question's bound (100, 50, 300, 200), as the scan tab hands it over. */
    private fun open(onlyCrop: Boolean): Activity {
        val intent = Intent(app, CropMultipleActivity::class.java).putExtra("uri", picture("scan.png", 400, 300))
            .putExtra("textBound", AiRect(100f, 50f, 300f, 200f)).putExtra("scanMode", 3).putExtra("onlyCrop", onlyCrop)
        return AppDriver.start(intent)
    }

    private fun result(screen: Activity): PhotoOcrResult {
        TestUser.idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        return shadowOf(screen).resultIntent.getParcelableExtra("extra_ocr_result")!!
    }

    /** The hint over each picture's crop frame. */
    private fun hints(screen: Activity) = (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<UCropFragment>()
        .map { (it.overlayView as TextView).text.toString() }

    private fun uploaded(result: PhotoOcrResult) = FileRoutes.fileAt(StandInBackend.server, result.accessUrl)!!.let {
        BitmapFactory.decodeByteArray(it, 0, it.size).run { width to height }
    }

    @Test
    fun aSecondPictureIsAddedAndBothCropsGoBackAsOnePicture() {
        val screen = open(onlyCrop = false)
        val view = screen.window.decorView
        ComposeScreen.waitFor(view, "1")
        assertEquals(listOf("Main scan crop question"), hints(screen))

        // The add tile opens the system picker; the picked picture (whole) joins the crop.
        ComposeScreen.press(view, "+")
        val picker = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(picture("page2.png", 120, 80)))
        ComposeScreen.waitFor(view, "2")
        assertEquals(listOf("Multi capture crop tip", "Multi capture crop tip"), hints(screen))

        ComposeScreen.press(view, "Confirm")
        // Several pictures go back as a crop only: the bound of the first (200 x 150) above the second (120 x 80).
        val result = result(screen)
        assertTrue(result.onlyCrop)
        assertEquals(200 to 230, uploaded(result))
    }

    @Test
    fun oneCroppedPictureIsReadByTheServer() {
        val screen = open(onlyCrop = false)
        val view = screen.window.decorView
        ComposeScreen.waitFor(view, "1")
        ComposeScreen.press(view, "Confirm")
        val result = result(screen)
        assertEquals(200 to 150, uploaded(result))
        val upload = FileRoutes.fileAt(StandInBackend.server, result.accessUrl)!!
        assertEquals("Image of ${upload.size} bytes", result.content)
    }
}
