/*
 * Covers the scan tab's two ways to a picture, and the tutor mode. The first test hosts
 * OcrFragment in a bare activity and sets the frame ShadowPreviewView returns for the camera. It
 * checks that the shutter and the gallery each open CropActivity with a picture of the expected
 * size. The second test runs the whole HomeActivity with math_tutor set on both server and config,
 * and steps the mode bar to modes 1 and 6 to see their dialogs. It then takes a shot, confirms the
 * crop, and expects MathTutorActivity for the tutor the server made.
 */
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
import com.draratec.torralin.home.orc.crop.CropFragment
import ad.config.model.AbTestInfo
import ad.config.model.ConfigResponse
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.ask.main.dialog.GetFlashCardsHintDialog
import com.draratec.torralin.home.ask.main.dialog.SocraticModeDialog
import com.draratec.torralin.home.hub.tutor.MathTutorActivity
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import java.time.Duration
import org.junit.Assert.assertTrue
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

/** The scan tab's shutter takes the camera's picture, and its gallery button the picked one, on to the crop screen; the tutor mode's shot becomes a tutor. */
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
            // The crop screen is started for a result, so it appears on the host's for-result
            // list.
            TestUser.idleUntil { shadowOf(host).peekNextStartedActivityForResult() != null }
            // nextStartedActivityForResult consumes the start, so each call reads exactly one.
            val crop = shadowOf(host).nextStartedActivityForResult?.intent ?: return null
            assertEquals(CropActivity::class.java.name, crop.component?.className)
            // The uri extra must be a file Uri; its path is decoded to compare the picture's size.
            val picture = BitmapFactory.decodeFile(crop.getParcelableExtra<Uri>("uri")!!.path)
            return picture.width to picture.height
        }

        // The camera sees a 400 x 300 picture: the shutter takes it.
        ShadowPreviewView.frame = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        press(scan.binding.scanModeView.findViewById<View>(R.id.capture_iv)!!)
        // The crop screen receives the camera's 400 x 300 picture at that size.
        assertEquals(400 to 300, cropScreenPicture())

        // The gallery's picker answers with a 300 x 400 picture.
        val picked = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        press(scan.binding.scanModeView.btnImage)
        // The picker was started for a result; its intent is answered with the picked file's Uri,
        // as if the user chose it.
        val picker = shadowOf(host).nextStartedActivityForResult.intent
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // 300 x 400 shows that the crop screen got the picked file and not the earlier shot.
        assertEquals(300 to 400, cropScreenPicture())
    }

    /** On Home's scan tab: the flash-card mode's first visit shows its hint; the tutor mode (the config's math_tutor) makes the shot's question a tutor and opens it. */
    @Test
    fun theTutorModeMakesTheShotsQuestionATutor() {
        // The server store and the config LiveData both get math_tutor = 2, so the app's config
        // and the server agree.
        StandInBackend.server.store.abTests["math_tutor"] = 2L
        ConfigManager.configLiveData.value = ConfigResponse(abtest = listOf(AbTestInfo(1, "math_tutor", 2)))   // as the config reload after sign-in brings it
        // getSubjects() must hold at least nine entries, or indexing 8 throws.
        SubjectCatalog.selectedGrade = SubjectCatalog.getSubjects()[8]
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        try {
            val scan = home.supportFragmentManager.fragments.filterIsInstance<OcrFragment>().single()
            TestUser.idleUntil { scan.isResumed }
            val bar = scan.binding.scanModeView.findViewById<RecyclerView>(R.id.ocr_tab)!!
            /** Taps along the mode bar (the shown tab nearest the mode's) until the mode is selected. */
            fun tapMode(type: Int) {
                // target is the mode's position in the tab list; if the type is absent it is -1,
                // the downTo range is empty, and first() throws.
                val target = scan.viewModel.tabItems.indexOfFirst { it.type == type }
                // At most five taps, since one tap may only move the bar nearer; returns as soon
                // as the fragment reports the mode.
                repeat(5) {
                    if (scan.getScanMode() == type) return
                    // Picks the nearest bound tab at or before target; with none bound, first()
                    // throws.
                    val i = (target downTo 0).first { bar.findViewHolderForAdapterPosition(it) != null }
                    press(bar.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.tv_tab)!!)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
                }
            }
            tapMode(1)
            assertTrue(scan.childFragmentManager.fragments.any { it is GetFlashCardsHintDialog })
            tapMode(6)
            assertTrue(scan.childFragmentManager.fragments.any { it is SocraticModeDialog })

            // Drains every for-result start Home has made so far, so the next one read is the crop
            // screen's.
            while (shadowOf(home).nextStartedActivityForResult != null) Unit   // what home itself asked for (the camera permission)
            ShadowPreviewView.frame = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
            press(scan.binding.scanModeView.findViewById<View>(R.id.capture_iv)!!)
            TestUser.idleUntil { shadowOf(home).peekNextStartedActivityForResult() != null }
            val cropIntent = shadowOf(home).nextStartedActivityForResult.intent
            // The crop intent carries the chosen mode 6 as its scanMode extra.
            assertEquals(6, cropIntent.getIntExtra("scanMode", 0))
            val crop = Robolectric.buildActivity(CropActivity::class.java, cropIntent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            crop.supportFragmentManager.fragments.filterIsInstance<CropFragment>().single().binding.btnConfirm.performClick()
            TestUser.idleUntil { crop.isFinishing }
            // The tutor is read from the application's started activities, not from Home's.
            val tutor = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(MathTutorActivity::class.java.name, tutor?.component?.className)
            // The route's tutor id must match the only tutor the server holds for the user.
            assertEquals(TestUser.onServer().tutors.keys.single(), tutor!!.getLongExtra("extra_tutor_id", 0))
        } finally {
            // Runs even when an assert fails: Home is torn down and the config cleared, so later
            // tests do not see them.
            controller.pause().stop().destroy()
            ConfigManager.configLiveData.value = null
        }
    }
}
