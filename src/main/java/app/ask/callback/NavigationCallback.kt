/*
 * Acts on a result chosen by its selector index. Selectors 0 to 2 do nothing, and selector 3 opens
 * the "/answerai/FreeIntroduce1" route with the flash-card source. Any other selector treats its
 * argument as a Throwable. An ApiError whose response code passes isCodeInFirstGroup sends VIP
 * users home with the limited dialog, and other users to the same introduce route with the
 * usage-limit source. Every other failure shows a network error toast.
 */
package app.ask.callback

import app.api.ApiError
import app.model.isCodeInFirstGroup
import appcontext.AppContextHolder
import util.StringResolver
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.stat.DialogType
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.strings.R

class NavigationCallback(val selector: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (selector) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {
                val source = StatSource.FLASH_CARD.source
                LRouter.build("/answerai/FreeIntroduce1")
                    .withString("source", source)
                    .navigation(AppContextHolder.getContext())
            }
            else -> {
                val e = p1 as Throwable
                // Both tests must pass; any other error, including a non-API one, falls through to
                // the toast.
                if (e is ApiError && isCodeInFirstGroup(e.responseCode)) {
                    if (UserInfoUtils.isCurrentUserVip()) {
                        AppNavigator.navigateToHome(
                            StatSource.USAGE_LIMIT.source, DialogType.LIMITED_DIALOG, false
                        )
                    } else {
                        val source = StatSource.USAGE_LIMIT.source
                        LRouter.build("/answerai/FreeIntroduce1")
                            .withString("source", source)
                            .navigation(AppContextHolder.getContext())
                    }
                } else {
                    ToastUtils.showToast(StringResolver.getString(R.string.net_work_error, null))
                }
            }

        }
    }
}
