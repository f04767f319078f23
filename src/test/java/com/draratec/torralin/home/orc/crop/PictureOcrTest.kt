package com.draratec.torralin.home.orc.crop

import android.graphics.Bitmap
import android.graphics.Color
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import java.io.File
import kotlinx.coroutines.runBlocking
import ocr.OcrMode
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The crop screen's recognition of a picture (the Ask input's picture goes the same way): uploaded, read by the server's OCR and the detector, handed on as a general question. */
@RunWith(RobolectricTestRunner::class)
class PictureOcrTest {
    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
    }

    @Test
    fun anUploadedPictureIsRecognisedAndHandedOn() {
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "question.png")
        picture.outputStream().use {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val viewModel = CropViewModel()
        val url = runBlocking { viewModel.fetchSocraticAnswer(picture.path) }.first

        viewModel.sendRequest("", url, false)
        TestUser.idleUntil { viewModel.retryEvent.value != null }

        val result = viewModel.retryEvent.value!!
        assertEquals(OcrMode.GENERAL, result.ocrType)
        assertEquals(url, result.accessUrl)
        assertEquals("Image of ${picture.length()} bytes", result.content)
    }
}
