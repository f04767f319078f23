/*
 * Holds one history record as read by Gson and turns it into display form in place: formatData
 * encodes content with encodeBase64 and sets timeText to a label that gets less detailed as the
 * timestamp moves further from now. Only the constructor properties take part in the data class's
 * equals, hashCode, copy and toString; the three body fields do not.
 */
package com.caldazo.history.entity

import androidx.annotation.Keep

import com.caldazo.base.encodeBase64

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Keep
data class HistoryEntity(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("content") var content: String? = null,
    @SerializedName("type") val type: Int = 1,
    @SerializedName("checked") val checked: Boolean = false,
    @SerializedName("isLongTap") var isLongTap: Boolean = false,
    @SerializedName("timestamp") val timestamp: Long = 0,
    @SerializedName("timeText") var timeText: String? = "",
    @SerializedName("socraticType") var socraticType: Int? = null,
    @SerializedName("subjectId") var subjectId: Long?,
    @SerializedName("unitId") var unitId: Long?,
    @SerializedName("stageIdx") var stageIdx: Int?,
    @SerializedName("refId") var refId: Long? = null,
    @SerializedName("convType") var convType: Int? = null,
) {
    var contentId: Long? = null
    var isQuestion: Boolean = false
    var conversationId: Long? = 0

    /**
     * Changes content and timeText on this instance instead of returning a copy. The timestamp is
     * read as epoch milliseconds and compared in the device's default time zone.
     */
    fun formatData() {
        this.content = this.content.encodeBase64()

        val timestamp = this.timestamp
        val currentTime = System.currentTimeMillis()
        // 将 Long 类型的 timestamp 转换为 Date
        val messageDate = Date(timestamp)
        // 获取消息的年份和天数
        val messageCalendar = Calendar.getInstance().apply {
            time = messageDate
        }
        val nowCalendar = Calendar.getInstance().apply {
            timeInMillis = currentTime
        }
        val isToday = messageCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR) &&
                messageCalendar.get(Calendar.DAY_OF_YEAR) == nowCalendar.get(Calendar.DAY_OF_YEAR)
        // 判断是否在同一周
        val isSameWeek = messageCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR) &&
                messageCalendar.get(Calendar.WEEK_OF_YEAR) == nowCalendar.get(Calendar.WEEK_OF_YEAR)
        // 判断是否在同一年
        val isSameYear = messageCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)
        // 格式化时间
        timeText = when {
            isToday -> SimpleDateFormat("HH:mm", Locale.getDefault()).format(messageDate) // 只显示时和分 (e.g., "18:03")
            isSameWeek -> SimpleDateFormat("EEE", Locale.getDefault()).format(messageDate) // 显示星期 (e.g., "Thu")
            isSameYear -> SimpleDateFormat("MMMM d", Locale.getDefault()).format(messageDate) // 显示月份和日期 (e.g., "September 16")
            else -> SimpleDateFormat("MMMM d',' yyyy", Locale.getDefault()).format(messageDate) // 显示完整日期 (e.g., "September 16, 2024")
        }
    }

}
