/*
 * Click handler for the Join tile. It calls invoke() on the adapter's userActions with no
 * arguments.
 */
package app.studygroup.meetinguser

import android.view.View
import app.touch.DebouncedClickListener

class JoinClick(val adapter: MeetingUserAdapter) : DebouncedClickListener(200) {
    override fun onDebouncedClick(v: View) {
        adapter.userActions.invoke()
    }
}
