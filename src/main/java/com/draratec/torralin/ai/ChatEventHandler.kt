/*
 * A function object whose action is fixed by the eventType given at construction. Each invoke
 * casts its argument to the type that branch expects, so a null or mismatched argument throws.
 * Type 0 formats a DetectResult as text, 1 logs an error, 2 and 3 report analytics, 3 also opens a
 * link, and any other type only casts.
 */
package com.draratec.torralin.ai

import com.blankj.utilcode.util.LogUtils
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.AppNavigator
import com.caldazo.chatview.entity.ChatListEventClick
import com.caldazo.fcard.history.entity.FCardHistoryEventEntity
import com.caldazo.learning.entity.DeepGoogleEntity
import timber.log.Timber

class ChatEventHandler (private val eventType: Int) : (Any?) -> Any?  {

    override fun invoke(args: Any?): Any? {
        return when (eventType) {
            0 -> {
                val result = args as DetectResult
                "{ \"classIndex\" : ${result.classIndex}, \"score\": ${result.score}, \"rect\": \"${result.rect}\""
            }
            1 -> {
                val error = args as Throwable
                LogUtils.e("用户信息更新失败", error)
                Unit
            }
            2 -> {
                args as FCardHistoryEventEntity
                AnalyticsReporter.logEvent("flashcard_review")
                Unit
            }
            3 -> {
                val entity = args as DeepGoogleEntity
                Timber.tag("chatListView").d("onClickDeepLearningVideo")
                // A null or blank url skips navigation, but the analytics event below is still
                // logged.
                entity.url.orEmpty().takeIf { it.isNotBlank() }?.let {
                    AppNavigator.navigateToUri(it)
                }
                AnalyticsReporter.logEvent("math_mode_card_click")
                Unit
            }
            else -> {
                // The cast is the only work done here, and Unit is returned.
                args as ChatListEventClick
                Unit
            }
        }
    }
}
