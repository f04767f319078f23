/*
 * Checks the QR web login on the scan fragment. The fragment is hosted in a bare AppCompatActivity
 * and switched to QR mode, then fed one built camera frame. The test waits for the signed-in
 * user's server record to list the link's key, then for the success toast. frameOf draws the text
 * as a 480 x 480 QR code into the luminance plane of a proxied ImageProxy.
 */
package com.draratec.torralin.home.orc

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.draratec.torralin.strings.R
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import android.os.Looper
import java.lang.reflect.Proxy
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The Scan tab's web login: in the QR code mode a camera frame showing a login link's code confirms that login with the server. */
@RunWith(RobolectricTestRunner::class)
class QrWebLoginTest {
    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
    }

    @Test
    fun aScannedLoginCodeConfirmsTheWebLogin() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val fragment = OcrFragment()
        // commitNow attaches the fragment synchronously, before the wait for it to resume.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        TestUser.idleUntil { fragment.isResumed }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.binding.qrcodeIv.performClick()
        // Three seconds of main-looper work let the switch to QR mode finish before a frame is
        // analyzed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The frame goes straight to the scanner's analyze method, with no camera involved.
        fragment.cameraScan.analyze(frameOf("https://links.example/login?k=web-key-42"))
        val user = TestUser.onServer()
        TestUser.idleUntil { user.webLogins.isNotEmpty() }

        assertEquals(listOf("web-key-42"), user.webLogins)
        TestUser.idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.main_scan_qrcode_success), ShadowToast.getTextOfLatestToast())
    }

    /** A camera frame (YUV, luminance plane only read) that shows [text] as a QR code. */
    private fun frameOf(text: String): ImageProxy {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 480, 480)
        // Index it maps to column it % 480 and row it / 480; a set module becomes 0 (black) and an
        // empty one -1, which is 255 unsigned (white).
        val y = ByteArray(480 * 480) { if (matrix[it % 480, it / 480]) 0 else -1 }
        val plane = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy.PlaneProxy::class.java)) { _, m, _ ->
            when (m.name) { "getBuffer" -> ByteBuffer.wrap(y); "getRowStride" -> 480; else -> 1 }
        }
        // Methods not listed return null, so only the format, size and planes carry values.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy::class.java)) { _, m, _ ->
            when (m.name) {
                "getFormat" -> android.graphics.ImageFormat.YUV_420_888
                "getWidth", "getHeight" -> 480
                "getPlanes" -> arrayOf(plane as ImageProxy.PlaneProxy)
                else -> null
            }
        } as ImageProxy
    }
}
