/*
 * A horizontal strip of meeting user tiles. Its list adapter holds one registered item type,
 * MeetingUser, drawn by MeetingUserAdapter. The owner submits lists through userAdapter, and taps
 * on tiles reach the owner through the invite and clickUser callbacks.
 */
package com.draratec.torralin.home.hub.studygroup.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import util.FragmentViewBindings
import app.studygroup.meetinguser.MeetingUser
import app.studygroup.meetinguser.MeetingUserAdapter
import app.studygroup.meetinguser.MeetingUserDiff
import com.draratec.torralin.common.R
import com.draratec.torralin.home.databinding.ViewMeetingUserListBinding
import home.actions.HomeActionInvoker
import list.adapter.MultiTypeListAdapter

/**
 * 接受会议状态的人员变动
 *
 * */
class MeetingUserListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val adapter: MultiTypeListAdapter<MeetingUser>

    /** The tiles of the users, placeholders and the join/invite action; the chat submits them. */
    val userAdapter get() = adapter

    var join: (() -> Unit)? = null
    var invite: (() -> Unit)? = null
    var clickUser: ((meetingUser: MeetingUser)->Unit)? = null

    init {
        val binding = ViewMeetingUserListBinding.inflate(LayoutInflater.from(context), this)
        // MeetingUserDiff decides which tiles changed when a new list is submitted, so only those
        // are rebound.
        adapter = MultiTypeListAdapter(MeetingUserDiff())
        binding.root.setBackgroundColor(FragmentViewBindings.getColor(R.color.color_C2161616))

        // The lambdas read invite and clickUser at tap time, so the owner may set them after
        // construction. A null callback makes the tap do nothing.
        adapter.register(
            MeetingUser::class.java,
            MeetingUserAdapter(
                HomeActionInvoker(this, 6),
                { invite?.invoke() },
                { meetingUser-> clickUser?.invoke(meetingUser) }
            )
        )
        binding.recyclerView.adapter = adapter
        // Horizontal, not reversed: the first submitted user is drawn at the start edge.
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

}
