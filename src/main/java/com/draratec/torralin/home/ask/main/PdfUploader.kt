package com.draratec.torralin.home.ask.main

/** Upload of a PDF to ask about. */
object PdfUploader {
    /** Told the upload's progress, 0 to 100. */
    interface UploadProgressListener : (Float) -> Unit
}
