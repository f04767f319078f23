/*
 * Fetches the page at the URL-decoded address with Jsoup, takes the text of its first title
 * element, caches it under the url as passed, and puts it on the card whose index field matches.
 * Exceptions from the fetch reach the caller.
 */
package com.draratec.torralin.home.ask.voice

import com.draratec.torralin.common.kts.sendValue
import logging.AppLogger
import org.jsoup.Jsoup
import java.net.URLDecoder

public suspend fun VoiceViewModel.parseHtmlTitleCoroutine(url: String, index: Int) {
    AppLogger.tag("VoiceViewModel-card")
    AppLogger.d("parseHtmlTitle")
    val document = Jsoup.connect(URLDecoder.decode(url, "utf-8")).get()
    val elements = document.select("title")
    val titleElement = if (elements.isEmpty()) null else elements[0]
    val title = titleElement?.text() ?: ""
    // A missing or blank title leaves both the cache and the cards untouched.
    if (title.isEmpty()) {
        return
    }
    titleCache[url] = title
    AppLogger.tag("VoiceViewModel-card")
    AppLogger.d("title = $title")
    // Works on a copy; with no current value the list is empty and nothing is sent.
    val cardList: MutableList<VoiceCard> = cards.getValue()?.toMutableList() ?: mutableListOf()
    val findCard = cardList.firstOrNull { it.index == index }
    findCard?.let {
        val card = findCard.copy(title = title)
        cardList[index] = card
        cards.sendValue(cardList)
    }
}
