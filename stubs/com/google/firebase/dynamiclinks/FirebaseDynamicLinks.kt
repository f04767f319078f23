// Stand-in for Firebase Dynamic Links (its link service runs in Google Play services, which is not here): the builder makes
// the long link, a short link is kept in memory and resolves back to its long link, and an incoming https link answers the deep
// link it carries (the long link's "link" parameter).
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class FirebaseDynamicLinks private constructor() {
    /** Each short link made so far, to its long link. */
    private val shortLinks = ConcurrentHashMap<String, Uri>()

    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder(this)

    /** The deep link the intent's link carries (a short link through its long link); null data for a link that carries none. */
    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> {
        val data = intent?.data ?: return Tasks.forResult(null)
        val longLink = shortLinks[data.toString()] ?: data
        return Tasks.forResult(longLink.getQueryParameter("link")?.let { PendingDynamicLinkData(Uri.parse(it)) })
    }

    /** A new short link under the long link's domain, kept to resolve back to [longLink]. */
    internal fun shorten(domainUriPrefix: String, longLink: Uri): ShortDynamicLink {
        val shortLink = Uri.parse(domainUriPrefix).buildUpon().appendPath(UUID.randomUUID().toString().replace("-", "").take(12)).build()
        shortLinks[shortLink.toString()] = longLink
        return object : ShortDynamicLink {
            override val shortLink = shortLink
            override val previewLink: Uri = shortLink.buildUpon().appendQueryParameter("d", "1").build()
        }
    }

    companion object {
        private val links by lazy { FirebaseDynamicLinks() }

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = links
    }
}

/** A dynamic link: its long form. */
class DynamicLink internal constructor(val uri: Uri) {
    class Builder internal constructor(private val links: FirebaseDynamicLinks) {
        private var link: Uri? = null
        private var domainUriPrefix = ""
        private val query = LinkedHashMap<String, String>()

        fun setLink(link: Uri) = apply { this.link = link }
        fun setDomainUriPrefix(domainUriPrefix: String) = apply { this.domainUriPrefix = domainUriPrefix }
        fun setAndroidParameters(parameters: AndroidParameters) = apply { query += parameters.query }
        fun setIosParameters(parameters: IosParameters) = apply { query += parameters.query }
        fun setSocialMetaTagParameters(parameters: SocialMetaTagParameters) = apply { query += parameters.query }
        fun setGoogleAnalyticsParameters(parameters: GoogleAnalyticsParameters) = apply { query += parameters.query }

        /** The long link: the domain, the deep link as its "link" parameter, then the other parameters. */
        fun buildDynamicLink(): DynamicLink {
            val uri = Uri.parse(domainUriPrefix).buildUpon().appendQueryParameter("link", requireNotNull(link) { "No link set" }.toString())
            query.forEach { (name, value) -> uri.appendQueryParameter(name, value) }
            return DynamicLink(uri.build())
        }

        fun buildShortDynamicLink(): Task<ShortDynamicLink> =
            try { Tasks.forResult(links.shorten(domainUriPrefix, buildDynamicLink().uri)) } catch (e: Exception) { Tasks.forException(e) }
    }

    /** The query parameters a part of the link adds to the long link. */
    abstract class Parameters internal constructor(internal val query: Map<String, String>)

    class AndroidParameters private constructor(query: Map<String, String>) : Parameters(query) {
        class Builder(packageName: String) {
            private val query = linkedMapOf("apn" to packageName)
            fun setMinimumVersion(version: Int) = apply { query["amv"] = version.toString() }
            fun build() = AndroidParameters(query)
        }
    }

    class IosParameters private constructor(query: Map<String, String>) : Parameters(query) {
        class Builder(bundleId: String) {
            private val query = linkedMapOf("ibi" to bundleId)
            fun setAppStoreId(appStoreId: String) = apply { query["isi"] = appStoreId }
            fun setMinimumVersion(version: String) = apply { query["imv"] = version }
            fun build() = IosParameters(query)
        }
    }

    class SocialMetaTagParameters private constructor(query: Map<String, String>) : Parameters(query) {
        class Builder {
            private val query = LinkedHashMap<String, String>()
            fun setTitle(title: String) = apply { query["st"] = title }
            fun setDescription(description: String) = apply { query["sd"] = description }
            fun build() = SocialMetaTagParameters(query)
        }
    }

    class GoogleAnalyticsParameters private constructor(query: Map<String, String>) : Parameters(query) {
        class Builder {
            private val query = LinkedHashMap<String, String>()
            fun setSource(source: String) = apply { query["utm_source"] = source }
            fun build() = GoogleAnalyticsParameters(query)
        }
    }
}

interface ShortDynamicLink {
    val shortLink: Uri?
    val previewLink: Uri?
}

/** What an incoming dynamic link carries: its deep link. */
open class PendingDynamicLinkData(val link: Uri?)
