package links

import com.caldazo.chatview.entity.ChatListEventClick
import com.draratec.torralin.common.utils.AppActions

/** A link card of an answer: its page opens. */
class BannerLinkHandler(private val kind: Int) : (ChatListEventClick) -> Unit {
    override fun invoke(event: ChatListEventClick) {
        val url = event.banner?.link ?: return
        AppActions.openUrl(appcontext.AppContextHolder.get(), url)
    }
}
