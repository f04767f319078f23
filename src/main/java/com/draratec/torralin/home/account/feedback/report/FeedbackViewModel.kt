/*
 * Collects the images picked for a feedback report and sends the report. addImages appends to
 * selectedImages. submit compresses each image, uploads the results one at a time through
 * uploadFile, and then posts a FeedbackBody with the text, reportInfo's type, the returned URLs
 * and messageId. submitState gets true only after that request returns. The error lambda passed to
 * launchOnLifecycle logs an analytics event with the question type.
 */
package com.draratec.torralin.home.account.feedback.report

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.FeedbackBody
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.compressImage
import livedata.LiveEventData
import logging.AppLogger as Logger
import feedback.QuestionType
import com.blankj.utilcode.util.FileUtils

class FeedbackViewModel : BaseViewModel() {
    var reportInfo: QuestionType? = null
    /**
     * Only values above zero are sent as msgId; zero or a negative value becomes null.
     */
    var messageId: Long = 0

    val selectedImages = MutableLiveData<List<Uri>>()

    val submitState = LiveEventData<Boolean>()

    fun addImages(uriList: List<Uri>) {
        // Copies into a new list before posting, so observers get a new value; duplicate Uris are
        // kept.
        val currentList = selectedImages.value?.toMutableList() ?: mutableListOf()
        currentList.addAll(uriList)
        selectedImages.sendValue(currentList)
    }

    fun submit(content: String) {
        launchOnLifecycle(state = loadingState, error = {
            AnalyticsReporter.logEvent("math2_feedback_comment_submit_error",
                mapOf("question_type" to when(reportInfo?.id){
                    1 -> "normal"
                    2 -> "hard"
                    3 -> "screenshot"
                    else -> ""
                })
            )
        }) {
            val composeUri = arrayListOf<String>()
            val report = arrayListOf<String>()
            selectedImages.value?.forEach { uri ->
                runCatching {
                    compressImage(uri)
                }.getOrNull()?.let {
                    composeUri.add(it.absolutePath)
                }

            }
            composeUri.forEach {
                // Uploads run in order; one failure skips the remaining uploads and the final
                // request.
                val accessUrl = uploadFile(it)
                report.add(accessUrl)
                Logger.tag("Feedback")
                Logger.log("url = $accessUrl")
            }
            val body = FeedbackBody(
                content = content,
                type = reportInfo?.id ?: 0 ,
                pics = report,
                msgId = if(messageId > 0) messageId else null,
                apQuestionId = reportInfo?.questionId
            )
            QuavaRoRepository.api.getDeleteFlashCard(
                QuavaRoRepository.getAuthorizationHeader(),
                body
            )
            submitState.sendValue(true)
        }
    }

    suspend fun uploadFile(file: String): String {
        // 1. 获取上传配置
        val baseResponse =
            QuavaRoRepository.uploadImage(file, FileUtils.getLength(file), false)
        val uploadConfig = baseResponse.data

        val uploadUrl = uploadConfig.uploadUrl ?: ""
        val key = uploadConfig.fileField ?: ""
        val accessUrl = uploadConfig.accessUrl ?: ""
        val formData = uploadConfig.formData ?: emptyMap()

        // 2. 上传到s3
        QuavaRoRepository.uploadToS3(
            fileKey = key,
            uploadUrl = uploadUrl,
            filePath = file,
            formData = formData,
            accessUrl = accessUrl
        )
        return accessUrl
    }
}
