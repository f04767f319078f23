/*
 * Produces a value chosen by kind each time it is invoked. Kind 0 gives the JSON null descriptor
 * that MultiFunction wraps lazily. Kinds 2 and 3 create a fresh FavoriteSubjectAdapter or
 * FlashcardsTestDialog, and kind 4 opens a routed screen with a source value. Any other kind not
 * listed builds a list of install-step tags paired with positions. Kind 1 returns Unit.
 */
package app.support

import appcontext.AppContextHolder
import util.StringResolver
import chat.ChatMessageUtils
import com.aleyn.router.LRouter
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.flashcards.FlashcardsTestDialog
import com.draratec.torralin.flashcards.list.FlashCardListActivity
import com.draratec.torralin.home.account.edit.subject.FavoriteSubjectActivity
import com.draratec.torralin.home.account.edit.subject.FavoriteSubjectAdapter
import com.draratec.torralin.strings.R
import kotlin.jvm.functions.Function0
import kotlin.collections.o_2
import kotlin.collections.u_2
import kotlin.Pair as Pair2
import unsigned.UnitValue

class ScreenFactory(@JvmField val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> JsonNullSerializer.descriptor
            1 -> UnitValue.INSTANCE
            2 -> {
                val stable = FavoriteSubjectActivity.stable
                val adapter = FavoriteSubjectAdapter()
                adapter
            }
            3 -> {
                val stable = FlashCardListActivity.stable
                val listener = FlashcardsTestDialog()
                listener
            }
            4 -> {
                // The source comes from the AP_TEST stat entry, and navigation runs against the
                // context held by AppContextHolder.
                val source = StatSource.AP_TEST.value
                LRouter.build("/answerai/FreeIntroduce1")
                    .withString("source", source)
                    .navigation(AppContextHolder.getContext())
                UnitValue.INSTANCE
            }
            else -> {
                // Each tag is read from a string resource and paired with its position, starting
                // at 0 here and ending at 5 for the sixth tag.
                val tag1 = StringResolver.getString(R.string.install_step_tag_type1, null)
                val pair1 = Pair2(tag1, 0)
                val tag2 = StringResolver.getString(R.string.install_step_tag_type2, null)
                val pair2 = Pair2(tag2, 1)
                val tag3 = StringResolver.getString(R.string.install_step_tag_type3, null)
                val pair3 = Pair2(tag3, 2)
                val tag4 = StringResolver.getString(R.string.install_step_tag_type4, null)
                val pair4 = Pair2(tag4, 3)
                val tag5 = StringResolver.getString(R.string.install_step_tag_type5, null)
                val pair5 = Pair2(tag5, 4)

                // Only the first five pairs pass through ChatMessageUtils.collect and u_2.X. The
                // result must support add, because the sixth pair is appended afterwards and so
                // sits after the other five.
                val resultList = u_2.X(ChatMessageUtils.collect(o_2.r(arrayOf(pair1, pair2, pair3, pair4, pair5))))

                val tag6 = StringResolver.getString(R.string.install_step_tag_type6, null)
                resultList.add(Pair2(tag6, 5))

                resultList
            }
        }
    }
}
