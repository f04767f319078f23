/*
 * Click handler bound to one meeting-user row. It passes that row's MeetingUser to the adapter's
 * viewModel callback.
 */
package app.studygroup.meetinguser

import android.view.View
import app.touch.DebouncedClickListener

class ItemClick(
    val adapter: MeetingUserAdapter,
    val item: MeetingUser
) : DebouncedClickListener(200) {
    override fun onDebouncedClick(v: View) {
        adapter.viewModel.invoke(item)
    }
}
