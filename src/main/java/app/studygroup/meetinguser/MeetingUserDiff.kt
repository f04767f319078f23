/*
 * DiffUtil callback that matches rows by id and compares their name, avatar, micOff and
 * isSpeaking; type and joinTime are ignored. Its payload carries only the mic and speaking flags
 * that changed, and the adapter's partial bind reads them.
 */
package app.studygroup.meetinguser

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil

class MeetingUserDiff : DiffUtil.ItemCallback<MeetingUser>() {

    override fun areItemsTheSame(oldItem: MeetingUser, newItem: MeetingUser): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: MeetingUser, newItem: MeetingUser): Boolean {
        return oldItem.name == newItem.name && oldItem.avatar == newItem.avatar && oldItem.micOff == newItem.micOff && oldItem.isSpeaking == newItem.isSpeaking
    }

    override fun getChangePayload(oldItem: MeetingUser, newItem: MeetingUser): Any? {
        val bundle = Bundle()
        if (oldItem.micOff != newItem.micOff) {
            bundle.putBoolean("micOff", newItem.micOff)
        }
        if (oldItem.isSpeaking != newItem.isSpeaking) {
            bundle.putBoolean("isSpeaking", newItem.isSpeaking)
        }
        // Returning null when neither flag changed makes the adapter do a full rebind, for example
        // after a name change.
        return if (bundle.isEmpty) null else bundle
    }
}
