package com.draratec.torralin.home.orc.crop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.draratec.torralin.ai.AiRect
import com.draratec.torralin.home.account.subscribe.rights.UpgradeRightsActivity
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.orc.OcrFragment
import com.draratec.torralin.testing.FakePage
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import java.io.File
import java.time.Duration
import ocr.PhotoOcrResult
import ocr.PhotoPreHandleResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Scan -> crop -> Ask: a picture the scan tab hands to the crop screen is cropped, uploaded and read, and its question is asked on the Ask page. */
@RunWith(RobolectricTestRunner::class)
class ScanCropAskTest {
    private lateinit var host: AppCompatActivity
    private lateinit var started: Intent
    private lateinit var crop: CropActivity
    private lateinit var cropFragment: CropFragment

    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** A white 400 x 300 picture ([figure]: with a black box in the bound) from the scan tab, with the question's bound (100, 50, 300, 200), cropped. */
    private fun cropFromScanTab(figure: Boolean) {
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "scan.png")
        picture.outputStream().use {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply {
                eraseColor(Color.WHITE)
                if (figure) for (x in 150 until 250) for (y in 100 until 150) setPixel(x, y, Color.BLACK)
            }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val scan = OcrFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, scan).commitNow()
        TestUser.idleUntil { scan.isResumed }

        // The scan tab's picture with the question's bound (the detector's or the viewfinder's): it opens the crop screen.
        scan.viewModel.cropResultEvent.value = PhotoPreHandleResult(Uri.fromFile(picture), AiRect(100f, 50f, 300f, 200f), false, false, false)
        started = shadowOf(host).nextStartedActivityForResult.intent
        crop = Robolectric.buildActivity(CropActivity::class.java, started).setup().get()
        idle(1)
        cropFragment = crop.supportFragmentManager.fragments.filterIsInstance<CropFragment>().single()
        cropFragment.binding.btnConfirm.performClick()
    }

    @Test
    fun aCroppedPictureIsReadAndAskedOnTheAskPage() {
        cropFromScanTab(figure = false)
        TestUser.idleUntil { crop.isFinishing }

        // The crop (the bound's 200 x 150) was uploaded and read by the server's OCR.
        val upload = StandInBackend.server.store.files.values.single()
        val uploaded = BitmapFactory.decodeByteArray(upload, 0, upload.size)
        assertEquals(200 to 150, uploaded.width to uploaded.height)
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val result = shadowOf(crop).resultIntent.getParcelableExtra<PhotoOcrResult>("extra_ocr_result")!!
        assertEquals("Image of ${upload.size} bytes", result.content)

        // Back on the scan tab the question goes to the Ask page, which asks it.
        shadowOf(host).receiveResult(started, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        val ask = AskFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ask).commitNow()
        val page = FakePage(ask.binding.chatListView).load()
        TestUser.idleUntil { page.answer(); ask.viewModel.messages.any { it.content.orEmpty().startsWith("Stand-in answer") } }
        val user = TestUser.onServer()
        val asked = user.conversations.values.flatMap { it.messages }.map { it.get("message")?.asString.orEmpty() }
        assertTrue(asked.toString(), asked.contains(result.content))
    }

    @Test
    fun anUnpaidUserGetsTheSuperAiOfferNotTheFeature() {
        // The crop holds a figure: the server's OCR says only Super AI's vision reads it.
        cropFromScanTab(figure = true)
        val offer = cropFragment.superAiDialog
        TestUser.idleUntil { offer.isAdded }
        assertTrue(offer.isAdded)

        idle(1)
        offer.binding.btnConfirm.performClick()
        idle(1)
        // The upgrade page opens; the crop waits (no Super-AI answer, nothing returned).
        assertEquals(UpgradeRightsActivity::class.java.name, shadowOf(crop).nextStartedActivityForResult.intent.component?.className)
        assertFalse(crop.isFinishing)
        assertNull(cropFragment.viewModel.mathOcrResultEvent.value)
    }
}
