/*
 * Caches a Base64 image on the IO dispatcher and publishes its path, throwing when caching gives a
 * blank result.
 */
package com.draratec.torralin.home.hub.tutor

import com.draratec.torralin.common.repository.SearchResultParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MathTutorViewModel.saveImageData(imageBase64: String) {
    val cacheBase64Image = withContext(Dispatchers.IO) {
        SearchResultParser.cacheBase64Image(imageBase64)
    }
    if (cacheBase64Image.isBlank()) {
        throw IllegalStateException("Share fail!")
    }
    imageFilePath.value = cacheBase64Image.substringAfter("file://", cacheBase64Image)
}
