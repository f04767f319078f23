/*
 * Maps a single untyped argument to one fixed reaction chosen by kind. The reactions are logging
 * an ad-init callback or a usage-sync failure, reporting a payment-check error, reporting link
 * clicks, sending upgrade-link analytics, or toasting a network error. Every branch first casts
 * the argument to the type it expects, so pairing a kind with the wrong argument type throws
 * ClassCastException. Every branch returns Unit; any kind above 5 expects a ChatListEventClick.
 */
package com.draratec.torralin

import android.net.Uri
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.GoogleLoginHelper
import com.draratec.torralin.common.auth.ErrorMessages
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.logTagged
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.ClickStatistics
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListEventClick
import logging.AppLogger
import util.StringResolver

/**
 * One-argument callback without an owner object; [kind] selects the behaviour.
 */
class GlobalEventHandler(
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {

        0 -> {
            p1 as Boolean
            AppLogger.log("AdRepository.initial")
            Unit
        }

        1 -> {
            p1 as Throwable
            AppLogger.tag("UsageManager")
            AppLogger.error("同步使用次数失败")
            Unit
        }

        2 -> {
            val throwable = p1 as Throwable
            // The stack trace is printed first, then the same error goes through ErrorMessages
            // into a tagged log line under the "Google Pay" tag.
            throwable.printStackTrace()
            logTagged(
                "用户订单校验失败: " + ErrorMessages.of(throwable),
                "Google Pay",
            )
            Unit
        }

        3 -> {
            val url = p1 as String
            // The link's id query parameter becomes the click id, or an empty string when the link
            // has none. runCatching drops any failure from parsing or reporting, so a bad link
            // never reaches the caller. The third argument is "1" here and "2" for kind 4.
            runCatching {
                ClickStatistics.reportClick(
                    Uri.parse(url).getQueryParameter("id") ?: "",
                    url,
                    "1",
                )
            }
            Unit
        }

        4 -> {
            val url = p1 as String
            // Upgrade links are logged as an analytics event instead of a click. For example,
            // ".../quavaro/UpgradeRights?source=5" gives class "3". Without "source=5", class is
            // "2" for a subscribed user and "1" otherwise.
            if (url.contains("/quavaro/UpgradeRights")) {
                val params = LinkedHashMap<String, String>()
                if (url.contains("source=5")) {
                    params["class"] = "3"
                } else {
                    params["class"] = if (AuthManager.isSubscribed()) "2" else "1"
                }
                AnalyticsReporter.logEvent("guidance_askai_click", params, 4)
                Unit
            } else {
                runCatching {
                    ClickStatistics.reportClick(
                        Uri.parse(url).getQueryParameter("id") ?: "",
                        url,
                        "2",
                    )
                }
                Unit
            }
        }

        5 -> {
            p1 as Throwable
            // The Throwable's content is not used; any failure shows the same network-error toast.
            ToastUtils.showToast(StringResolver.getString(R.string.net_work_error, null))
            Unit
        }

        else -> {
            p1 as ChatListEventClick
            Unit
        }
    }
}
