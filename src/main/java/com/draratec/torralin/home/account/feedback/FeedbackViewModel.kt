/*
 * Holds the feedback screen's state as LiveData and runs its load and submit coroutines. Selected
 * image Uris build up through addImages. submit compresses each image and uploads it in two steps:
 * first it requests upload details, then it posts the file with its form fields. It then sends the
 * text with the returned access URLs, the reason id and an optional message id, and reports the
 * outcome through submitResult. loadFeedbacks sets loading and hands the paging to
 * loadFeedbackCoroutine, which shares page, pageSize, hasMore, feedbacks and loading with this
 * class.
 */
package com.draratec.torralin.home.account.feedback

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.kts.launchSafely
import com.draratec.torralin.common.kts.sendValue as setLiveValue
import com.draratec.torralin.common.network.model.Feedback
import com.draratec.torralin.common.network.model.FeedbackBody
import com.draratec.torralin.common.repository.QuavaRoRepository as FeedbackRepository
import com.draratec.torralin.common.utils.compressImage
import feedback.QuestionType as ReportReason
import com.blankj.utilcode.util.FileUtils
import livedata.LiveEventData as SingleLiveEvent
import timber.log.Timber

class FeedbackViewModel : BaseViewModel() {

    /**
     * 已选图片的 Uri 列表
     */
    val images = MutableLiveData<List<Uri>>()

    /**
     * 提交结果：true 表示提交成功，false 表示提交失败
     */
    val submitResult = SingleLiveEvent<Boolean>()

    /**
     * 历史反馈列表
     */
    val feedbacks = MutableLiveData<List<Feedback>>()

    /**
     * 加载失败事件
     */
    val loadError = SingleLiveEvent<Boolean>()

    /**
     * 加载状态
     */
    val loading = MutableLiveData(false)

    /**
     * 内部分页相关状态
     */
    internal var page: Int = 1
    /**
     * Used as both the request size and the hasMore threshold in loadFeedbackCoroutine; the offset
     * there is (page - 1) * pageSize.
     */
    internal val pageSize: Int = 20
    /**
     * 是否还有下一页
     */
     var hasMore: Boolean = false

    /**
     * 时间戳，大于 0 时随反馈一起提交
     */
    var timestamp: Long = 0L

    /**
     * 选择举报原因
     */
    var reportReason: ReportReason? = null

    /**
     * 新增选中的图片，自动追加在现有列表末尾
     */
    fun addImages(newImages: List<Uri>) {
        // Builds a new list instead of mutating the current one, and treats a null current value
        // as empty; for example, 2 selected plus 3 new gives 5, in selection order.
        val merged = mutableListOf<Uri>().apply {
            images.value?.let { addAll(it) }
            addAll(newImages)
        }
        images.setLiveValue(merged)
    }

    /**
     * 加载反馈列表
     *
     * @param isRefresh true 为刷新，false 为加载更多
     */
    fun loadFeedbacks(isRefresh: Boolean) {
        // Loading is switched on before the coroutine starts, and only the last step of
        // loadFeedbackCoroutine switches it off.
        loading.setLiveValue(true)
        launchSafely(
            onError = {
                loadError.setLiveValue(true)
            }
        ) {
             loadFeedbackCoroutine(isRefresh)
        }
    }

    /**
     * 提交反馈
     */
    fun submit(content: String) {
        // Uses loadingState and an error toast, whereas loadFeedbacks reports progress through the
        // loading field.
        launchSafely(
            loadingState = loadingState,
            showErrorToast = true,
            onError = {
                submitResult.setLiveValue(false)
            }
        ) {
             submitFeedback(content)
        }
    }

    /**
     * 上传单个图片，返回远端 URL
     */
    private suspend fun uploadImage(localPath: String): String {
        val length = FileUtils.getLength(localPath)

        // Asks for upload details for this file and its byte length; the file itself is sent
        // afterwards by uploadToS3.
        val uploadTokenResponse = FeedbackRepository.uploadImage(localPath, length, false)

        // Missing fields fall back to an empty string or empty map instead of failing at this
        // point.
        val path = uploadTokenResponse.data.fileField.orEmpty()
        val submitUrl = uploadTokenResponse.data.uploadUrl.orEmpty()
        val url = uploadTokenResponse.data.accessUrl.orEmpty()
        val fields = uploadTokenResponse.data.formData ?: emptyMap()

        // 上传图片
        FeedbackRepository.uploadToS3(
            fileKey = path,
            uploadUrl = submitUrl,
            filePath = localPath,
            accessUrl = url,
            formData = fields
        )

        // The returned address is where the uploaded file is read.
        return url
    }

    /**
     * 提交反馈主流程
     */
    private suspend fun submitFeedback(content: String) {
            // 1. 将 Uri 复制为本地缓存文件路径
            val localImagePaths = mutableListOf<String>()
            images.value?.forEach { uri ->
                val file = runCatching {
                    // A failed compression becomes null, and that image is dropped without notice,
                    // so fewer pictures than were selected may be sent.
                    compressImage(uri, false)
                }.getOrNull()
                if (file != null) {
                    localImagePaths += file.absolutePath
                }
            }
            // 2. 逐个上传图片，收集远端 URL
            val attached = localImagePaths.map { path ->
                uploadImage(path).also {
                    // Timber.tag applies only to the next log call, so it has to stay directly
                    // before Timber.d.
                    Timber.tag("Feedback")
                    Timber.d("url = $it")
                }
            }
            // 3. 提交反馈内容和图片（拼装请求体并调用提交接口）
            FeedbackRepository.getAuthorizationHeader().let {
                // Images upload one after another before this call, so a failed upload ends the
                // coroutine before the body is sent. type falls back to 0 when no reason is
                // chosen, and msgId is null unless timestamp is positive.
                FeedbackRepository.api.getDeleteFlashCard(
                    it,
                    FeedbackBody(
                        content = content,
                        type = reportReason?.id ?: 0,
                        pics = attached,
                        msgId = timestamp.takeIf { it > 0L }
                    )
                )
                // 提交成功：更新 submitResult 事件
                submitResult.setLiveValue(true)
            }
    }

}
