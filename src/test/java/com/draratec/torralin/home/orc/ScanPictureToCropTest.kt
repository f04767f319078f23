package com.draratec.torralin.home.orc

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.draratec.torralin.AppDriver.press
import com.draratec.torralin.home.R
import com.draratec.torralin.home.orc.crop.CropActivity
import com.draratec.torralin.testing.ShadowPreviewView
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The scan tab's shutter takes the camera's picture, and its gallery button the picked one, on to the crop screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPreviewView::class])
class ScanPictureToCropTest {
    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
    }

    @Test
    fun theShutterAndTheGalleryHandTheirPictureToTheCropScreen() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val scan = OcrFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, scan).commitNow()
        TestUser.idleUntil { scan.isResumed }
        /** The size of the picture the crop screen was opened with. */
        fun cropScreenPicture(): Pair<Int, Int>? {
            TestUser.idleUntil { shadowOf(host).peekNextStartedActivityForResult() != null }
            val crop = shadowOf(host).nextStartedActivityForResult?.intent ?: return null
            assertEquals(CropActivity::class.java.name, crop.component?.className)
            val picture = BitmapFactory.decodeFile(crop.getParcelableExtra<Uri>("uri")!!.path)
            return picture.width to picture.height
        }

        // The camera sees a 400 x 300 picture: the shutter takes it.
        ShadowPreviewView.frame = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        press(scan.binding.scanModeView.findViewById<View>(R.id.capture_iv)!!)
        assertEquals(400 to 300, cropScreenPicture())

        // The gallery's picker answers with a 300 x 400 picture.
        val picked = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        press(scan.binding.scanModeView.btnImage)
        val picker = shadowOf(host).nextStartedActivityForResult.intent
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        assertEquals(300 to 400, cropScreenPicture())
    }
}
