/*
 * Handles clicks on scholarship cards by message type. Type 18 starts a new scholar request in a
 * coroutine through launchWithOwner. Type 19 opens the advisor's link, which is stored
 * base64-encoded, and reports the click to analytics. Other types are ignored.
 */
package com.draratec.torralin.home.ask.main

import android.webkit.URLUtil
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.AppActions
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.chatview.entity.ScholarshipAdvisor
import app.ui2.TextUtils2.base64Decode

class ScholarshipClickHandler(
    private val fragment: AskFragment
) : Function3<Int, ChatListMessage, ScholarshipAdvisor, Unit> {
    override fun invoke(position: Int, message: ChatListMessage, scholar: ScholarshipAdvisor): Unit {
        when (message.type) {
            18 -> {
                fragment.launchWithOwner { fragment.sendScholarRequest() }
            }
            19 -> {
                // The link is decoded before checking it, since the advisor stores it
                // base64-encoded.
                val url = scholar.url.base64Decode()
                // URLUtil.isNetworkUrl accepts only http and https links; anything else shows a
                // toast instead of opening.
                if (!URLUtil.isNetworkUrl(url)) {
                    fragment.showToast("Sorry, this link seems to be broken. We'll fix it as soon as possible", 0)
                } else {
                    AppActions.openUrl(fragment.requireContext(), url)
                }
                // The click is logged whether or not the link opened. For example, scene
                // "scholarship" with pendingReload false sends source "1" and type "1".
                AnalyticsReporter.logEvent(
                    "scholarship_recommend_card_click",
                    mapOf(
                        "title" to scholar.title.orEmpty().base64Decode(),
                        "source" to if (fragment.scene != "scholarship") "2" else "1",
                        "type" to if (fragment.pendingReload) "2" else "1"
                    )
                )
            }
        }
    }
}
