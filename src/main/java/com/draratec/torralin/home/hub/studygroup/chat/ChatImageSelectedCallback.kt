/*
 * Handles the result of an image pick; a null Uri changes nothing. A non-null Uri is stored on the
 * input attach view, which is then made visible and shows a rounded thumbnail. The send button is
 * then updated, and the keyboard is shown from a coroutine tied to the activity.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import density.DensityUtils
import com.blankj.utilcode.util.Utils
import app.image.ImagePosition
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.kts.loadRounded
import com.draratec.torralin.common.kts.setVisible

class ChatImageSelectedCallback(
    private val activity: StudyGroupChatActivity
) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(uri: Uri?) {
        if (uri != null) {
            val bottomView = activity.binding.bottomView
            val inputAttachView = bottomView.binding.inputAttachView
            inputAttachView.imageUri = uri
            val attachBinding = inputAttachView.binding
            attachBinding.root.setVisible()
            // 6 dp is converted to pixels for the device density, so the corner radius has the
            // same physical size on every screen.
            val radius = DensityUtils.dpToPx(Utils.getApp(), 6)
            attachBinding.imageIv.loadRounded(
                uri,
                radius,
                ImagePosition.ImageAlign.ALL
            ) {}
            bottomView.updateSendButton()
            activity.launchWithOwner { ShowKeyboardCoroutine(activity).invoke() }
        }
    }
}
