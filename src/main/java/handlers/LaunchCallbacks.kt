package handlers

import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.strings.R
import util.StringResolver

/** The error step of a launched request (the mock test's submit): the failure is shown as the network-error toast. */
class LaunchCallbacks(private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
        ToastUtils.showToast(StringResolver.getString(R.string.net_work_error))
    }
}
