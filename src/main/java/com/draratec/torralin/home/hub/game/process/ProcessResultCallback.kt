package com.draratec.torralin.home.hub.game.process

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.draratec.torralin.common.auth.UserManager

/** Results of pages opened for a result, by kind: 1 is the crop screen's upgrade page (the user is reloaded, so a purchase shows in the Super-AI offer). */
class ProcessResultCallback(private val target: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        UserManager.refreshUser()
    }
}
