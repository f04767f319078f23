package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.repository.SearchResultParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves the path on the IO dispatcher; a blank path throws instead of publishing.
 */
suspend fun AskViewModel.saveImageData(imageBase64: String) {
    val imageFilePath =
        withContext(Dispatchers.IO) { SearchResultParser.cacheBase64Image(imageBase64) }
    if (imageFilePath.isBlank()) {
        error("Share fail!")
    }
    shareImagePath.postValue(imageFilePath.substringAfter("file://"))
}
