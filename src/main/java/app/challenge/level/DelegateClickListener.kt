/*
 * Forwards a debounced click (200L passed to the base listener) to the owner's callback. Kind 0
 * runs LevelUpItemDelegate.onNextLevelClick, and any other kind runs
 * MeetingUserAdapter.meetingActions, so the owner's type must match the kind.
 */
package app.challenge.level

import com.drakeet.multitype.ItemViewDelegate
import app.studygroup.meetinguser.MeetingUserAdapter
import android.view.View

class DelegateClickListener(val owner: ItemViewDelegate<*, *>, val kind: Int): app.touch.DebouncedClickListener(200L) {
    override fun onDebouncedClick(v: View) {
        when (kind) {
            0 -> {
                (owner as LevelUpItemDelegate).onNextLevelClick.invoke()
            }
            else -> {
                (owner as MeetingUserAdapter).meetingActions.invoke()
            }
        }
    }

}
