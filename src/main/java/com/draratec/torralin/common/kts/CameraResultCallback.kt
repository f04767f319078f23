package com.draratec.torralin.common.kts

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.draratec.torralin.home.ask2.ChatListFragment

/** A photo the camera took: it is attached to the chat's input. */
class CameraResultCallback(private val fragment: ChatListFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val uri = result.data?.data ?: return
        fragment.binding.inputView.selectImageUrl = uri.toString()
    }
}
