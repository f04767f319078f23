/*
 * Orders meeting users by join time: the first user's time and then the second's are handed to
 * l_2.e, and its result is the comparison.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import androidx.compose.ui.layout.l_2
import app.studygroup.meetinguser.MeetingUser

public class ItemOrderComparator : Comparator<MeetingUser> {
    public override fun compare(first: MeetingUser, second: MeetingUser): Int {
        val secondJoinTime = second.joinTime
        return l_2.e(first.joinTime, secondJoinTime)
    }
}
