package com.draratec.torralin.home.ask.main

import com.aleyn.router.LRouter
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListEventClick
import app.ui2.TextUtils2.base64Decode
import appcontext.AppContextHolder as ContextProvider
import util.StringResolver.getString

internal class ChatActionHandler(
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Kind 0 opens the banner link, base64-decoded, in the web page route. Kind 1 shows a network
     * error toast. Both return Unit (the kotlinx-serialization lookup merged in here
     * as another kind is left out: nothing of the app asks for it).
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val banner = (p1 as ChatListEventClick).banner
                val link = (banner?.link).base64Decode()
                LRouter.build("/quavaro/WebPage")
                    .withString("extra_url", link)
                    .navigation(ContextProvider.get())
                Unit
            }

            1 -> {
                ToastUtils.showToast(getString(R.string.net_work_error, null))
                Unit
            }

            else -> Unit
        }
    }
}
