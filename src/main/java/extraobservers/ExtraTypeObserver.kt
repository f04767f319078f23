package extraobservers

import com.draratec.torralin.home.ask2.ChatListFragment

/** A chat type a link asked for (translate, essay...): the page opens a chat of that type. */
class ExtraTypeObserver(private val fragment: ChatListFragment, private val kind: Int) : (String) -> Unit {
    override fun invoke(type: String) = fragment.applyExtraType(type, null)
}
