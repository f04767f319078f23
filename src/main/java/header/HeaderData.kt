package header

import java.util.Locale

import com.blankj.utilcode.util.AppUtils
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.common.utils.DeviceIdProvider

/** The client facts the app sends its backend in each request's headers (see `SignatureInterceptor`), for a web page. */
class HeaderData(val client: String, val cversion: String, val mid: String, val tzoffset: String, val language: String) {
    companion object {
        fun create() = HeaderData(
            "android", AppUtils.getAppVersionCode().toString(), DeviceIdProvider.getOrCreateAdId(),
            AppActions.getTimezoneOffsetSeconds().toString(), Locale.getDefault().language.ifEmpty { Locale.ENGLISH.language }
        )
    }
}
