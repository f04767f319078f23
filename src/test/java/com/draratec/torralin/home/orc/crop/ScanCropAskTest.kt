package com.draratec.torralin.home.orc.crop

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import app.registry.getRegistry
import com.aleyn.router.LRouter
import com.draratec.torralin.AppDriver
import com.draratec.torralin.AppDriver.next
import com.draratec.torralin.AppDriver.press
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.account.subscribe.free.FreeIntroduce1Activity
import com.google.gson.JsonParser
import org.robolectric.shadows.ShadowNetworkInfo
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

    /** On Wi-Fi, with the remote config's crop-data flag on, a crop's original picture is uploaded (as an original) for the crop statistics. */
    @Test
    fun theOriginalPictureOfACropIsUploadedForTheStatistics() {
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        getRegistry().setDefaultsAsync(mapOf("ocr_crop_data_collection" to true))
        TestUser.idleUntil { getRegistry().getBoolean("ocr_crop_data_collection") }
        cropFromScanTab(figure = false)
        val files = StandInBackend.server.store.files
        TestUser.idleUntil { files.size == 2 }
        assertEquals(setOf(200 to 150, 400 to 300), files.values.map { BitmapFactory.decodeByteArray(it, 0, it.size).let { b -> b.width to b.height } }.toSet())
        assertEquals(listOf(false, true), StandInBackend.server.requestsTo("/api/v1/preUploadFile").map { JsonParser.parseString(String(it.body)).asJsonObject.get("isOriginal").asBoolean }.sorted())
    }

    /** A free user whose uses are gone asks Super AI on a crop: the crop is not read; general mode offers Super AI, geometry mode its tip and then the offer. */
    @Test
    fun aFreeUserWithNoUsesLeftIsOfferedSuperAiNotTheAnswer() {
        repeat(5) { TestUser.saveConversation("Question $it") }
        AuthManager.refresh()
        TestUser.idleUntil { AuthManager.getQuotaTotal(AuthManager.QuotaType.FREE) > 0 && !AuthManager.hasQuota() }
        fun confirm(mode: Int): CropActivity {
            LRouter.build("/quavaro/Crop").withParcelable("uri", Uri.parse("file:///scan.png")).withParcelable("textBound", AiRect(0f, 0f, 10f, 10f))
                .withInt("scanMode", mode).withBoolean("useGpt4", true).navigation(RuntimeEnvironment.getApplication())
            val screen = next(CropActivity::class.java)
            press(screen.supportFragmentManager.fragments.filterIsInstance<CropFragment>().single().binding.btnConfirm, thenIdle = true)
            return screen
        }
        fun offer(screen: CropActivity, tag: String) = screen.supportFragmentManager.findFragmentByTag(tag) as BaseDialogFragment
        val general = confirm(3)
        press(offer(general, "SuperAIReadyDialog").requireView().findViewById<View>(com.draratec.torralin.home.R.id.btn_confirm)!!)
        assertEquals(FreeIntroduce1Activity::class.java.name, AppDriver.nextStarted()?.component?.className)

        val geometry = confirm(5)
        press(offer(geometry, "GeometryModeDialog").requireView().findViewById<View>(com.draratec.torralin.home.R.id.btn_confirm)!!, thenIdle = true)
        assertNull(AppDriver.nextStarted())   // the first time, a tip: "try now" only closes it
        press(geometry.supportFragmentManager.fragments.filterIsInstance<CropFragment>().single().binding.btnConfirm, thenIdle = true)
        press(offer(geometry, "GeometryModeDialog").requireView().findViewById<View>(com.draratec.torralin.home.R.id.btn_confirm)!!)
        assertEquals(FreeIntroduce1Activity::class.java.name, AppDriver.nextStarted()?.component?.className)
        assertTrue(StandInBackend.server.store.files.isEmpty())
    }
}
