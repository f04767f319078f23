/*
 * Keeps the PDF screen's state as live events and runs its two network tasks: polling a file's
 * analysis status and uploading a PDF. Uploading first asks the repository for upload credentials,
 * then sends the file with those fields while progress is passed to UploadProgressAction. Polling
 * repeats until the status is no longer analysis.
 */
package com.draratec.torralin.home.ask.main

import android.net.Uri
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.network.request.FileStatusResult
import com.draratec.torralin.common.network.request.SummaryResult
import com.draratec.torralin.common.network.response.BaseResponse
import com.draratec.torralin.common.repository.QuavaRoRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import livedata.LiveEventData
import app.model.UploadConfig as UploadCredential

class SmartPDFViewModel : BaseViewModel() {
    val fileStatus = LiveEventData<Pair<FileStatusResult, SummaryResult>>()
    val pageProgress = LiveEventData(0 to 0)
    val uploading = LiveEventData(false)
    var polling = false
    var analysisJob: Job? = null

    // Polls every 5 seconds while the file is still being analysed.
    suspend fun pollFileStatus(
        questionId: Long,
    ): FileStatusResult {
        val repository = QuavaRoRepository
        // There is no attempt limit: the loop returns only once the status differs from the
        // analysis value, and delay lets cancellation stop it.
        while (true) {
            val result = repository.getFileStatus(questionId)
            if (result.status == FileStatus.ANALYSIS.value) {
                delay(5_000L)
            } else {
                return result
            }
        }
    }

    // Requests upload credentials for the PDF, then uploads it while reporting progress.
    suspend fun uploadPdf(
        bizType: Int,
        uri: Uri,
    ): Triple<String, Map<String, Any?>, String> {
        val size = UriUtils.getFileSize(uri)
        val response: BaseResponse<UploadCredential> = QuavaRoRepository.api.preUploadFile(
            QuavaRoRepository.getAuthorizationHeader(),
            hashMapOf<String, Any>(
                "ext" to ".pdf",
                "isOriginal" to false,
                "size" to size
            )
        )
        // Missing credential fields fall back to empty strings or an empty map, so no null reaches
        // uploadFileWithProgress.
        val paramName = response.data.fileField ?: ""
        val uploadUrl = response.data.uploadUrl ?: ""
        val key = response.data.fileId ?: ""
        val fields = response.data.formData ?: emptyMap()
        val fileUrl = response.data.accessUrl ?: ""
        // A new UploadProgressAction is built for each progress update.
        val result = QuavaRoRepository.uploadFileWithProgress(
            paramName,
            UriUtils.getFileName(uri),
            uploadUrl,
            uri,
            fileUrl,
            fields,
            { UploadProgressAction(this, bizType).invoke(it) },
        )
        // Returns the file id, the upload result map and the access URL, in that order.
        return Triple(key, result, fileUrl)
    }
}
