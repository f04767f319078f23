/*
 * Fills the floating meeting window: its label shows the name in ForegroundService.testData, and a
 * click opens the chat of LiveKitManager's group.
 */
package com.draratec.torralin.common.livekit

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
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
        // A null name clears the label.
        observeWhileAttached(view, ForegroundService.testData) { binding.meetingUserNameIv.text = it ?: "" }
        view.setOnClickListener { AppNavigator.navigateToStudyGroupChat(LiveKitManager.getGroupId()) }
    }

    /**
     * Observing follows window attachment rather than a lifecycle. It registers at once and again
     * on each attach, and detaching removes the observer.
     */
    private fun <T> observeWhileAttached(view: View, data: LiveData<T>, observer: Observer<T>) {
        data.observeForever(observer)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) { data.observeForever(observer) }
            override fun onViewDetachedFromWindow(v: View) { data.removeObserver(observer) }
        })
    }
}
