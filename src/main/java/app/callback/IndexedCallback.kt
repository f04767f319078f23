package app.callback

import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.strings.R
import util.StringResolver

/** A request's error step that needs no screen: the error is logged and the network-error toast shown. */
class IndexedCallback(val index: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
        ToastUtils.showToast(StringResolver.resolve(R.string.net_work_error, null))
    }
}
