package com.draratec.torralin.common.livekit

import android.view.View
import com.draratec.torralin.common.databinding.MeetingFloatBinding
import com.draratec.torralin.common.utils.AppNavigator
import com.lzf.easyfloat.interfaces.OnInvokeView

/**
 * Fills the meeting float: the name of the one speaking now (ForegroundService.testData);
 * a click goes back to the group's chat.
 */
class MeetingFloatInvokeView : OnInvokeView {
    override fun invoke(view: View) {
        val binding = MeetingFloatBinding.bind(view)
        ForegroundService.testData.observeForever { binding.meetingUserNameIv.text = it ?: "" }
        view.setOnClickListener { AppNavigator.navigateToStudyGroupChat(LiveKitManager.getGroupId()) }
    }
}
