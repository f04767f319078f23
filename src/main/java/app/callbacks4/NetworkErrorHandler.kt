/*
 * For type 1, any Throwable produces the same generic network-error toast and its message is
 * ignored; type 0 and other codes only cast their argument.
 */
package app.callbacks4

import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.strings.R
import com.caldazo.fcard.list.entity.FCardListEventEntity
import com.caldazo.learning.entity.DeepGoogleEntity
import util.StringResolver

class NetworkErrorHandler(private val type: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when(type) {
            0 -> p1 as FCardListEventEntity
            1 -> (p1 as Throwable).let { ToastUtils.showToast(StringResolver.getString(R.string.net_work_error, null)) }
            else -> p1 as DeepGoogleEntity
        }
    }
}
