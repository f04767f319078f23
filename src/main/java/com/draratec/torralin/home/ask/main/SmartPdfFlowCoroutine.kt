/*
 * Runs the smart PDF steps in order. It uploads the file at the given index, requests a summary
 * with the first upload result, polls the file status by the summary's fileId, then publishes that
 * status together with the summary. Each step suspends until it finishes, and an exception ends
 * the rest.
 */
package com.draratec.torralin.home.ask.main

import android.net.Uri
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.QuavaRoRepository
import logging.AppLogger

class SmartPdfFlowCoroutine(
    private val model: SmartPDFViewModel,
    private val index: Int,
    private val fileUri: Uri
) {
    suspend fun run() {
        model.uploading.sendValue(false)
        AppLogger.tag("startPDF")
        AppLogger.log("start")
        val uploadResult = model.uploadPdf(index, fileUri)
        // After the upload returns, progress is set to 100 for this index and uploading flips from
        // false to true.
        model.pageProgress.sendValue(100 to index)
        model.uploading.sendValue(true)
        AppLogger.tag("startPDF")
        AppLogger.log("uploadFile success")

        val result = QuavaRoRepository.getSummary(UriUtils.getFileName(fileUri), "pdf", uploadResult.first)
        AppLogger.tag("startPDF")
        AppLogger.log("summary success")

        val fileStatus = model.pollFileStatus(result.fileId)
        AppLogger.tag("startPDF")
        AppLogger.log("file status = $fileStatus")
        model.fileStatus.sendValue(fileStatus to result)
    }
}
