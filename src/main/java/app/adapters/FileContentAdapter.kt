/*
 * Bundles several unrelated callbacks into one class, plus static helpers in its companion. Ad IDs
 * go to PushManager on an IO coroutine, extract labels the device type from package-manager
 * features, and parse builds a FileEntry from one JSON object. The helpers convert sizes to
 * pixels, combine hashes, join strings and handle a billing purchase result by dispatching it and
 * then logging it. No mutable state is shared: kind is fixed at construction and only create reads
 * it.
 */
package app.adapters

import android.content.Context
import android.os.Build
import android.util.JsonReader
import androidx.compose.ui.graphics.i0_2
import app.image.packSize
import app.ui2.JsonFormatter
import app.ui2.ScreenDensity
import app.ui2.TextSize
import app.ui2.TextSizeType
import com.adjust.sdk.OnDeviceIdsRead
import com.android.billingclient.api.a_2
import com.draratec.torralin.common.kts.launchOnAppScope
import com.draratec.torralin.common.network.model.OrderPurchaseEntity
import com.draratec.torralin.common.utils.pay.PayHelper
import com.draratec.torralin.push.PushManager
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar
import components.SessionComponentProvider
import components.SessionRequest
import crashreport.FileEntry
import geometry.Bounds
import kotlinx.coroutines.Dispatchers
import platform.LibraryVersions
import splash.KeepCondition
import logging.AppLogger

class FileContentAdapter(@JvmField val kind: Int) : LibraryVersions.Extractor, SessionComponentProvider, KeepCondition, OnDeviceIdsRead, EventSerializer.Parser {
    override fun onGoogleAdIdRead(adId: String?) {
        launchOnAppScope(Dispatchers.IO) {
            PushManager.reportUser(adId)
        }
    }

    override fun extract(context: Context): String? {
        val packageManager = context.packageManager
        // Features are tested in a fixed order, so a device that reports several types gets the
        // first match (tv, then watch, then auto). The embedded test runs only on API 26 and
        // newer. Every other case returns an empty string, so this method never returns null
        // despite its type.
        return if (packageManager.hasSystemFeature("android.hardware.type.television"))
            "tv"
        else if (packageManager.hasSystemFeature("android.hardware.type.watch"))
            "watch"
        else if (packageManager.hasSystemFeature("android.hardware.type.automotive"))
            "auto"
        else if (Build.VERSION.SDK_INT < 26 || !packageManager.hasSystemFeature("android.hardware.type.embedded"))
            ""
        else
            "embedded"
    }

    override fun shouldKeep(): Boolean {
        return true
    }

    override fun parse(reader: JsonReader): FileEntry {
        reader.beginObject()
        var filename: String? = null
        var contents: ByteArray? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "contents" -> contents =
                    android.util.Base64.decode(reader.nextString(), 2)
                        ?: throw NullPointerException("Null contents")
                "filename" -> filename = reader.nextString()
                    ?: throw NullPointerException("Null filename")
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Both keys are required, and each missing one is named with a leading space; an object
        // with neither gives "Missing required properties: filename contents".
        if (filename == null || contents == null) {
            val missing = StringBuilder()
            if (filename == null) missing.append(" filename")
            if (contents == null) missing.append(" contents")
            throw IllegalStateException("Missing required properties:$missing")
        }
        return FileEntry(filename, contents)
    }

    /**
     * Only kind 2 uses request; every other kind, including 0 and negatives, takes the
     * ExecutorsRegistrar branch and ignores it.
     */
    override fun create(request: SessionRequest): Any {
        return when (kind) {
            2 -> FirebaseDynamicLinkRegistrar.a(request)
            else -> ExecutorsRegistrar.b.get()
        }
    }

    // Shared unit-conversion, string and purchase helpers
    companion object {
        @JvmStatic
        fun toRoundedPx(density: ScreenDensity, f: Float): Int {
            val px = density.toPixels(f)
            // An infinite value skips rounding and becomes Int.MAX_VALUE; finite values round half
            // up, so 2.5 gives 3.
            if (px.isInfinite()) return Int.MAX_VALUE
            return Math.round(px)
        }
        @JvmStatic
        fun spToPx(l: Long, density: ScreenDensity): Float {
            // 4294967296L is the sp unit type
            check(TextSizeType.isSame(TextSize.getType(l), 4294967296L)) { "Only Sp can convert to Px" }
            return density.toPixels(density.toDpValue(l))
        }
        /**
         * The high 32 bits hold the width's Float bits and the low 32 bits, masked with
         * 4294967295L, hold the height's. Each half is converted on its own, then the two are
         * packed again.
         */
        @JvmStatic
        fun packedSizeToPx(l: Long, density: ScreenDensity): Long {
            // The sentinel value is passed through unchanged
            if (l != 9205357640488583168L) {
                val widthPx  = density.toPixels(Float.fromBits((l shr 32).toInt()))
                val heightPx = density.toPixels(Float.fromBits((l and 4294967295L).toInt()))
                return packSize(widthPx, heightPx)
            }
            return 9205357640488583168L
        }
        @JvmStatic
        fun drawCounterClockwiseArc(drawScope: i0_2, rect: Bounds) {
            drawScope.i(rect, i0_2.a_2.CounterClockwise)
        }
        @JvmStatic
        fun hashCombine(list: List<*>, a: Int, b: Int): Int {
            // Int overflow wraps silently; hashCode 10 with a = 1 and b = 31 gives 341. Lists with
            // equal contents give equal results.
            return (list.hashCode() + a) * b
        }
        @JvmStatic
        fun concatStrings(a: String, second: String, b: String, fourth: String): String {
            return a + second + b + fourth
        }
        @JvmStatic
        fun onPurchaseUpdated(billingResult: a_2, list: List<*>?) {
            PayHelper.dispatchPurchase(OrderPurchaseEntity(billingResult, list))
            // Dispatch has already happened whatever the outcome. Success is logged only when a is
            // 0 and list is non-null; any other case, including a 0 with a null list, logs a as an
            // error.
            if (billingResult.a == 0 && list != null) {
                val contents = arrayOf<Any?>("Google Pay", "purchase success:" + JsonFormatter.toJson(list, true))
                AppLogger.config.prepare()
                AppLogger.log(3, "", *contents)
            } else {
                val contents = arrayOf<Any?>("Google Pay", "purchase error: " + billingResult.a)
                AppLogger.config.prepare()
                AppLogger.log(3, "", *contents)
            }
        }
    }
}
