/*
 * Handles a callback value according to a fixed action code. Code 0 opens the tutor route for a
 * history entry, and 1 copies a chat message as plain text and reports the copy. Code 2 shows a
 * network error toast, and 3 logs a failure and marks push sync as failed. The expected type of
 * the value depends on the code and is cast without a check, so a value of the wrong type throws
 * ClassCastException.
 */
package com.draratec.torralin.home.ask.history

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.text.Html
import android.widget.Toast
import com.aleyn.router.LRouter
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.MessageMenuType as StatClickType
import com.draratec.torralin.push.PushManager
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListEventClick
import com.caldazo.history.entity.HistoryEntity
import app.ui2.unboxIntOrZero
import app.ui2.unboxLongOrZero
import logging.AppLogger
import app.model.ContentType
import appcontext.AppContextHolder
import util.AppProvider
import util.StringResolver
import java.util.LinkedHashMap

class HistoryActionHandler(
    val action: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // Opens the tutor in game mode for the clicked history entry
                val item = value as HistoryEntity
                LRouter
                    .build("/quavaro/MathTutor")
                    .withLong("extra_tutor_id", item.id.unboxLongOrZero())
                    .withLong("extra_subject_id", item.subjectId.unboxLongOrZero())
                    .withLong("extra_unit_id", item.unitId.unboxLongOrZero())
                    .withInt("extra_tutor_mode", ContentType.GAME.value)
                    .withInt("extra_index", item.stageIdx.unboxIntOrZero())
                    .navigation(AppContextHolder.getContext())
            }

            1 -> {
                // Copies the message as plain text and reports the copy action
                val event = value as ChatListEventClick
                // A missing message or missing content copies an empty string.
                val content = event.message?.content.orEmpty()
                // The overload that takes a flag exists from API 24, and older devices use the
                // deprecated one-argument form, which the suppression covers. Calling toString()
                // drops the markup, so only the visible text is copied.
                @Suppress("DEPRECATION")
                val plainString = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml(content)
                }).toString()
                val clipboardManager =
                    AppProvider.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip is labelled with the app's package name.
                clipboardManager.setPrimaryClip(
                    ClipData.newPlainText(
                        AppProvider.getApp().packageName,
                        plainString
                    )
                )
                Toast.makeText(
                    AppProvider.getApp(),
                    StringResolver.string(R.string.common_copy_success, null),
                    Toast.LENGTH_SHORT
                ).show()
                val msgId = event.message?.msgId.unboxLongOrZero().toString()
                // LinkedHashMap keeps the keys in insertion order when the event is reported.
                val params = LinkedHashMap<String, Any>()
                params["class"] = StatClickType.COPY.value
                params["msg_id"] = msgId
                AnalyticsReporter.logEvent("message_menu_click", params)
            }

            2 -> {
                val throwable = value as Throwable
                // Shows a fixed network error message whatever the failure was.
                ToastUtils.showToast(StringResolver.string(R.string.net_work_error, null))
            }

            3 -> {
                val throwable = value as Throwable
                AppLogger.log(throwable.message)
                // Clearing syncSuccess records that the push sync did not complete.
                PushManager.syncSuccess = false
            }

            else -> {
                val event = value as ChatListEventClick
            }
        }
    }
}
