/*
 * Turns a fetched search results page into a list of DeepGoogleEntity rows, steered entirely by a
 * map of CSS selectors and regexes read through getTrimmedValue. parseSearchResults first scans
 * the raw HTML for inline image data keyed by element id. It then walks each result block, pulling
 * out the title, link, snippet, time, site, image and video attribute. Every image passes through
 * cacheBase64Image, which writes data URIs into the app cache and returns a file URL in their
 * place.
 */
package com.draratec.torralin.common.repository

import android.util.Base64
import android.webkit.URLUtil
import com.caldazo.learning.entity.DeepGoogleEntity
import java.util.HashMap
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import org.jsoup.nodes.Document

object SearchResultParser {

    /**
     * Logs only request and response headers, not bodies.
     */
    val loggingInterceptor = HttpLoggingInterceptor().apply {
        setLevel(HttpLoggingInterceptor.Level.HEADERS)
    }
    /**
     * Built on first access; the SYNCHRONIZED mode ensures concurrent first callers all get the
     * same client.
     */
    val syncLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .build()
    }

    fun parseSearchResults(
        document: Document,
        selectorRegexMap: Map<String, Any?>,
    ): ArrayList<DeepGoogleEntity> {
        val output = document.html()
        val script = output
        // Each REGEX_IMAGE match is one script chunk; REGEX_IMAGE_VALUE then pulls its values from
        // the last capture group of each sub-match.
        val imageScript = Regex(getTrimmedValue("REGEX_IMAGE", selectorRegexMap)).findAll(script)
        val img2base64 = HashMap<String, String>()
        imageScript.forEach { mt ->
            Regex(getTrimmedValue("REGEX_IMAGE_VALUE", selectorRegexMap)).findAll(mt.value)
                .map { sp ->
                    sp.groupValues.last()
                }.toList().apply {
                    // A chunk with no image ids to bind, meaning fewer than two values, is
                    // skipped. For values [data, idA, idB] the map gains idA→data and idB→data,
                    // and a later chunk that reuses an id overwrites it.
                    if (this.size < 2) {
                        return@forEach
                    } else {
                        // The first value is the image data, every further value is an image id using it
                        this.forEachIndexed { i, s ->
                            if (i != 0) {
                                img2base64[s] = firstOrNull() ?: ""
                            }
                        }
                    }
                }
        }
        val searchResults = ArrayList<DeepGoogleEntity>()
        // Each element matched by SELECTOR_MAIN becomes exactly one result, even when every field
        // comes out empty.
        val gSrchMainList = document.select(getTrimmedValue("SELECTOR_MAIN", selectorRegexMap))
        gSrchMainList.forEach { searchItem ->
            val title = searchItem.select(getTrimmedValue("SELECTOR_TITLE", selectorRegexMap)).text()
            // The link is taken from the first element matched by SELECTOR_URL; if nothing
            // matches, the url is empty.
            val url = searchItem.select(getTrimmedValue("SELECTOR_URL", selectorRegexMap))
                .firstOrNull()?.attr(getTrimmedValue("SELECTOR_URL_HREF", selectorRegexMap)) ?: ""
            val description = searchItem.select(getTrimmedValue("SELECTOR_DESC", selectorRegexMap)).text()
            val time = searchItem.select(getTrimmedValue("SELECTOR_TIME", selectorRegexMap)).text()
            val site = searchItem.select(getTrimmedValue("SELECTOR_CITE", selectorRegexMap)).text()
            // Keeps the first space-separated token of the cite text, so "a.com › path" gives
            // "a.com".
            val siteShort = site.split(" ").firstOrNull() ?: ""
            // The image is the first SELECTOR_IMG element that carries the src attribute named in
            // the map.
            var image = searchItem.select(getTrimmedValue("SELECTOR_IMG", selectorRegexMap))
                .firstOrNull { element ->
                    element.hasAttr(getTrimmedValue("SELECTOR_IMG_ATTR_SRC", selectorRegexMap))
                }?.attr(getTrimmedValue("SELECTOR_IMG_ATTR_SRC", selectorRegexMap)) ?: ""
            // This one hard-coded data URI is treated as having no image.
            if (image == "data:image/gif;base64,R0lGODlhAQABAIAAAP///////yH5BAEKAAEALAAAAAABAAEAAAICTAEAOw==") {
                image = ""
            }
            val imgId = searchItem.select(getTrimmedValue("SELECTOR_IMG", selectorRegexMap))
                .firstOrNull { element ->
                    element.hasAttr(getTrimmedValue("SELECTOR_IMG_ATTR_ID", selectorRegexMap))
                }?.attr(getTrimmedValue("SELECTOR_IMG_ATTR_ID", selectorRegexMap)) ?: ""
            // Inline data found by id in the script scan overrides the src value, including the
            // placeholder case above.
            if (img2base64.containsKey(imgId)) {
                image = img2base64[imgId] ?: ""
            }
            // Uses the first div in the block whose video attribute is not blank, or empty if
            // there is none.
            val youtubeUrl = searchItem.select("div").asSequence().map { youtubeEl ->
                youtubeEl.attr(getTrimmedValue("SELECTOR_VIDEO_ATTR", selectorRegexMap))
            }.firstOrNull { it.isNotBlank() } ?: ""
            val imageBase = cacheBase64Image(image)
            searchResults.add(
                DeepGoogleEntity(
                    title,
                    description,
                    url,
                    siteShort,
                    time,
                    imageBase,
                    youtubeUrl
                )
            )
        }
        return searchResults
    }

    fun cacheBase64Image(base64Data: String): String {
        if (URLUtil.isNetworkUrl(base64Data)) {
            return base64Data
        }
        // An empty image or a bare id has no comma, so it ends here.
        if (!base64Data.contains(",")) return ""
        try {
            // Only the text between the first and second comma is decoded.
            val bse = base64Data.split(",")[1]
            val pic = "^data:([a-zA-Z0-9]+/[a-zA-Z0-9]+);base64,".toRegex().find(base64Data)
            val type = pic?.groupValues?.get(1)
            // The MIME type only chooses the file extension; an unknown or unmatched type falls
            // back to jpg. For example, "data:image/png;base64,..." becomes <md5>.png.
            val suffix = when (type) {
                "image/jpeg" -> "jpg"
                "image/png" -> "png"
                "image/gif" -> "gif"
                else -> "jpg"
            }
            val bytes = Base64.decode(bse, Base64.DEFAULT)
            // Naming the file by the MD5 of the decoded bytes lets identical images share one
            // cache file, which is rewritten on each call.
            val md5 = EncryptUtils.encryptMD5ToString(bytes).lowercase()
            val picPath =
                PathUtils.getInternalAppCachePath() + "/h5/image/${md5}.${suffix}"
            FileUtils.createOrExistsFile(FileUtils.getFileByPath(picPath))
            val file = FileUtils.getFileByPath(picPath)
            if (bytes != null) {
                FileIOUtils.writeFileFromIS(file, bytes.inputStream())
            }
            return "file://$picPath"
        } catch (e: Exception) {
            // Any decode or write failure yields an empty path
        }
        return ""
    }

    /**
     * Calls toString on the nullable lookup, so a missing key or a null value becomes the text
     * "null".
     */
    fun getTrimmedValue(key: String, map: Map<String, Any?>) = map[key].toString().trim()
}
