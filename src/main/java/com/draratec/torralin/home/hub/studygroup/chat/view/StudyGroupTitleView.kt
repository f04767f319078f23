/*
 * A title bar for a study group chat screen. Each property setter writes its value straight into
 * the inflated binding, so assigning groupName, groupDesc, showButton, muted or micMuted updates
 * the view at once. setUp stores the group id and attaches click listeners to the back, menu,
 * meeting start and stop, speaker and mic views. The host supplies behaviour through the nullable
 * callback properties. setMeeting swaps the meeting and chat view groups by comparing against the
 * id that setUp stored, so setUp has to run first.
 */
package com.draratec.torralin.home.hub.studygroup.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.draratec.torralin.home.hub.studygroup.chat.view.MicClick
import app.studygroup.meetinguser.BackClick
import app.studygroup.meetinguser.MuteClick
import app.studygroup.meetinguser.SettingClick
import app.studygroup.meetinguser.StartMeetingClick
import app.studygroup.meetinguser.StopMeetingClick
import com.draratec.torralin.common.R
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.home.databinding.ViewStudyGroupTitleBinding

class StudyGroupTitleView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding = ViewStudyGroupTitleBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * Stays empty until setUp runs; setMeeting compares it with the LiveKit group id.
     */
    private var groupId = ""
    var groupName: String = ""
        set(value) {
            field = value
            binding.groupNameTv.text = value
        }

    var groupDesc: String = ""
        set(value) {
            field = value
            binding.memberTv.text = value
        }
    var showButton: Boolean = true
        set(value) {
            field = value
            binding.btnCl.isVisible = value
        }

    var backClick: (() -> Unit)? = null
    var muted: Boolean = false
        set(value) {
            field = value
            // True shows the speaker-off icon and false the speaker-on icon; this setter only
            // changes the icon, while taps on the view go to MuteClick.
            binding.voiceIv.setImageResource(if (value) R.drawable.tab_ic_speaker_off else R.drawable.tab_ic_speaker_on)
        }
    var micMuted: Boolean = false
        set(value) {
            field = value
            binding.micIv.setImageResource(if (value) R.drawable.tab_ic_group_call_mic_off else R.drawable.tab_ic_group_call_mic_on)
        }
    var micClick: ((Boolean) -> Unit)? = null
    var muteClick: ((Boolean) -> Unit)? = null
    var startMeeting: (() -> Unit)? = null

    var stopMeeting: (() -> Unit)? = null

    fun setUp(
        activity: BaseViewModelActivity<*, *>?,
        groupId: String
    ) {
        this.groupId = groupId
        binding.backIv.setOnClickListener(BackClick(this))
        binding.menuIv.setOnClickListener(SettingClick(groupId))
        binding.startMeetingIv.setOnClickListener(StartMeetingClick(this))
        binding.meetingCloseIv.setOnClickListener(StopMeetingClick(this))
        binding.voiceIv.setOnClickListener(
            MuteClick(this))
        binding.micIv.setOnClickListener(
            MicClick(this))
    }

    fun setMeeting(show: Boolean) {
        // The meeting group shows only when show is true and the LiveKit group id matches this
        // view's group, so show=true with ids "a" and "b" still shows the chat group.
        val isMeeting = show && LiveKitManager.getGroupId().equals(groupId)

        // Use explicit if-else for visibility bindings
        binding.meetingGroup.isVisible = if (isMeeting) {
            true
        } else {
            false
        }
        // The chat group's visibility is the inverse of the meeting group's, so exactly one of the
        // two is visible.
        binding.chatGroup.isVisible = if (isMeeting) {
            false
        } else {
            true
        }
    }
}

/** The microphone button: passes titleView.micMuted as read at tap time. */
class MicClick(val titleView: StudyGroupTitleView) : app.touch.DebouncedClickListener(200) {
    override fun onDebouncedClick(v: android.view.View) {
        titleView.micClick?.invoke(titleView.micMuted)
    }
}
