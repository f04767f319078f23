/*
 * Checks that SmartPDFViewModel.uploadPdf sends a picked file to the server started in setUp. It
 * writes a small PDF into the app cache and runs the upload on the main scope. It then checks that
 * the returned key names a stored file holding exactly those bytes, and that the returned URL
 * matches the info map's access_url.
 */
package com.draratec.torralin.home.ask.main

import android.net.Uri
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AskPdfUploadTest {
    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
    }

    /** The Ask page's attach-PDF upload (SmartPDFViewModel.uploadPdf): credentials, then the file itself reaches the server. */
    @Test
    fun pickedPdfIsUploaded() {
        val pdf = File(RuntimeEnvironment.getApplication().cacheDir, "notes.pdf").apply { writeText("%PDF-1.4 photosynthesis notes") }
        var result: Triple<String, Map<String, Any?>, String>? = null
        // uploadPdf is called from a coroutine on the main scope, and result stays null until it
        // returns, which is what the idleUntil on the next line waits for.
        MainScope().launch { result = SmartPDFViewModel().uploadPdf(0, Uri.fromFile(pdf)) }
        TestUser.idleUntil { result != null }

        val (key, info, url) = result!!
        assertTrue(key.endsWith(".pdf"))
        // getValue throws if nothing was stored under the returned key, so this checks both that
        // the key matches the store and that the bytes match.
        assertEquals("%PDF-1.4 photosynthesis notes", String(StandInBackend.server.store.files.getValue(key)))
        assertEquals(url, info["access_url"])
    }
}
