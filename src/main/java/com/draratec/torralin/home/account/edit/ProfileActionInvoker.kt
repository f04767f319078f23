/*
 * Works as a two-argument callback that casts its receiver to the screen that owns it and always
 * returns Unit. Case 0 applies a picked value to the edit-profile screen. Case 1 sends a chat
 * message's question again from an AskFragment. Any other value reports an error on
 * ApUnitMapActivity.
 */
package com.draratec.torralin.home.account.edit

import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.databinding.ActivityEditProfileBinding
import com.draratec.torralin.home.databinding.FragmentAskBinding
import com.draratec.torralin.home.hub.ap.ApHeartManager
import com.draratec.torralin.home.hub.ap.unit.ApUnitMapActivity
import com.caldazo.chatview.entity.ChatListMessage
import ocr.OcrMode

// One callback class shared by several screens; argumentCount selects the action.
class ProfileActionInvoker(
    @JvmField val receiver: Any?,
    @JvmField val argumentCount: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (argumentCount) {
            0 -> {
                // first must be a decimal integer string, because toInt throws
                // NumberFormatException otherwise; the view model stores the number and the field
                // keeps the original text.
                val grade = first as String
                val editProfileActivity = receiver as EditProfileActivity
                (editProfileActivity.viewModel as EditProfileViewModel).typeId = grade.toInt()
                (editProfileActivity.binding as ActivityEditProfileBinding).editYear.setText(grade)
                Unit
            }
            1 -> {
                val message = first as ChatListMessage
                var question = message.question
                // A missing question is sent as an empty string instead of null.
                if (question == null) {
                    question = ""
                }
                val ocrMode = OcrMode.SIMILAR2.value()
                val askFragment = receiver as AskFragment
                // The toggle is read when the callback runs, so its state at that moment decides
                // useSuperAi.
                val useGpt4 = (askFragment.binding as FragmentAskBinding).gpt4ToggleView.toggle
                // Asks for similar questions; all other options keep their defaults.
                askFragment.sendQuestion(question, false, questionScene = ocrMode, useSuperAi = useGpt4)
                Unit
            }
            else -> {
                val error = first as String
                // second must be an Int: 0 skips the heart refresh, while 2 triggers it.
                val leftTimes = second as Int
                val apUnitMapActivity = receiver as ApUnitMapActivity
                // Loading is hidden in every case, whatever leftTimes is.
                apUnitMapActivity.hideLoading()
                apUnitMapActivity.showToast(error, 0)
                if (leftTimes > 0) {
                    ApHeartManager.refreshHeart()
                }
                Unit
            }
        }
    }
}
