package app.chat.util

import android.view.View
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.chatview.entity.ChatOptions
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.ask.main.AskAction
import com.draratec.torralin.home.ask.main.view.Gpt4ToggleView
import com.draratec.torralin.strings.R
import java.util.UUID
import ocr.OcrMode
import util.StringResolver

/** Small helpers of the chat pages: ids, the AI member of a group, Super AI use, their stats. */
object AskChatUtils {
    /** The user id the AI member of a study group has. */
    private const val AI_USER_ID = "QuavaRo"

    fun generateUuid(): String = UUID.randomUUID().toString()

    fun isQuavaRo(userId: String?): Boolean = userId == AI_USER_ID

    fun isAiMember(userId: String?): Boolean = isQuavaRo(userId)

    /** Whether [message] is answered by Super AI: the toggle is on, or its scene (geometry) needs it. */
    @JvmStatic fun shouldDisplayAsFile(message: ChatListMessage, isComposite: Boolean): Boolean =
        isComposite || message.scene == OcrMode.GEOMETRY.value

    /** A regenerate answers in place of the reply it replaces, under the same id. */
    fun isReplyAction(action: AskAction): Boolean = action == AskAction.REGENERATE

    /** Scenes that ask a question (opened as a question, listed apart in history) rather than chat. */
    fun isSceneSupported(scene: String?): Boolean = scene in listOf(
        OcrMode.MATH.value, OcrMode.MATH2.value, OcrMode.MATH3.value, OcrMode.GEOMETRY.value,
        OcrMode.GENERAL.value, OcrMode.SIMILAR.value, OcrMode.SIMILAR2.value, OcrMode.EXPERT.value
    )

    /** Scenes whose image is answered from its picture rather than from its recognised text. */
    fun isImageScene(scene: String?): Boolean =
        scene == OcrMode.ANALYZEIMAGE.value || scene == OcrMode.EXPLAINIMAGE.value

    /** The options under a finished math answer: the video explanation. */
    fun buildChatOptions(isSolve: Boolean): List<ChatOptions> = listOf(
        ChatOptions(
            icon = if (isSolve) "2" else "1",
            text = StringResolver.getString(R.string.ask_video_explanation, null),
            value = "video_explanation",
            index = 0,
            type = "video_explanation"
        )
    )

    /** Clicks on the Super AI toggle go to [onClick] (the toggle itself debounces them). */
    fun setOnSingleClick(view: Gpt4ToggleView, onClick: (View) -> Unit) {
        view.toggleClick = onClick
    }

    fun bindGpt4Toggle(view: Gpt4ToggleView, onClick: (View) -> Unit) = setOnSingleClick(view, onClick)

    /** 1058: the group was disbanded; anything else is a failed request. */
    fun showStudyGroupErrorToast(code: Int) {
        val text = if (code == 1058) R.string.meeting_group_disbanded else R.string.net_work_error
        ToastUtils.showToast(StringResolver.getString(text, null))
    }

    @JvmStatic fun logAgentPageShow(pageTag: String, source: String) =
        AnalyticsReporter.logEvent("agent_page_show", mapOf("agent" to pageTag, "source" to source))

    fun logAgentSelectPageShow(source: String) =
        AnalyticsReporter.logEvent("agent_select_page_show", mapOf("source" to source))

    fun logAgentSelectPageClick(type: String) =
        AnalyticsReporter.logEvent("agent_select_page_click", mapOf("class" to type))

    fun logScholarshipsTask(unfinished: Boolean) =
        AnalyticsReporter.logEvent("scholarships_task_click", mapOf("class" to if (unfinished) "1" else "2"))
}
