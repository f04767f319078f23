package com.draratec.torralin.home.ask.main

import com.caldazo.chatview.ChatListView
import app.ui2.TextUtils2
import com.caldazo.base.JsonCodec
import com.caldazo.chatview.entity.ChatBanner
import com.caldazo.chatview.entity.ChatListMessage
import java.net.URLDecoder
import org.jsoup.Jsoup
import app.ui2.TextUtils2.base64Decode

/**
 * For each banner of [message] with a link, loads the linked HTML page and
 * uses the text of its `<title>` element as the banner's link text.
 *
 * If loading or parsing fails, the link text is set to an empty string.
 * Afterwards the message's banners are refreshed in the chat list.
 */
internal suspend fun AskFragment.parseHtmlTitle(message: ChatListMessage) {
    val banners = message.banner
    val bannerList = ArrayList<ChatBanner>()
    for (banner in banners ?: emptyList()) {
        val link = banner.link
        if (link.isNullOrEmpty()) continue
        bannerList += try {
            // The link is Base64-decoded first and then URL-decoded as UTF-8, in that order.
            val document = Jsoup.connect(URLDecoder.decode(link.base64Decode(), "utf-8")).get()
            // A page without a title element still gets an empty text, Base64-encoded like a found
            // title.
            val title = document.select("title").takeIf { it.isNotEmpty() }?.get(0)
            banner.linkText = JsonCodec.encodeBase64(title?.text().orEmpty())
            banner
        } catch (e: Throwable) {
            e.printStackTrace()
            banner.linkText = ""
            banner
        }
    }
    val view = binding.chatListView
    val position = binding.chatListView.evaluateJavascript("window.getMessageIndex(0, '${message.openImMsgId}');")
    // The original banner list is passed, so banners without a link stay in it unchanged.
    ChatListView.updateMessage(view, position, banner = banners)
}
