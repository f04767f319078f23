/*
 * The bottom input bar of the study group chat. It holds a text field that may start with a
 * highlighted mention span, a picked-image attachment, a send button with an entry animation, and
 * a super AI toggle. The owner's callbacks handle sending, picking images, speech and the camera.
 * updateSendButton must be called after the text or image changes to keep the send button in step.
 */
package com.draratec.torralin.home.hub.studygroup.chat.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.studygroup.meetinguser.QuavaRoMarker
import com.blankj.utilcode.util.KeyboardUtils
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.home.account.pack.SuperAiPackDialogs
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog
import com.draratec.torralin.home.databinding.ViewStudyGroupBottomBinding
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity

class StudyGroupBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    companion object {
        /**
         * When super AI is enabled, the new state is the inverse of the toggle and is saved.
         * Otherwise, an off toggle opens the pack-limit dialog for VIP users or the ready dialog
         * for others, and the state is forced off. For example, if it is disabled while the toggle
         * is on, superAIOpen becomes false, the toggle follows, and false is saved.
         */
        internal fun onSuperAIToggleClick(view: StudyGroupBottomView, activity: StudyGroupChatActivity, v: View) {
            if (AuthManager.isSuperAiEnabled()) {
                view.superAIOpen = !view.binding.superaiToggleView.toggle
                AuthManager.saveSuperAiState(view.superAIOpen, true)
            } else {
                if (!view.binding.superaiToggleView.toggle) {
                    if (UserInfoUtils.isCurrentUserVip()) {
                        SuperAiPackDialogs.showSuperAiPackLimit(activity)
                    } else {
                        view.superAIReadyDialog.show(
                            activity.supportFragmentManager,
                            view.superAIReadyDialog.getLogTag()
                        )
                    }
                }
                view.superAIOpen = false
                AuthManager.saveSuperAiState(view.binding.superaiToggleView.toggle, true)
            }
        }
    }

    val binding = ViewStudyGroupBottomBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Created once on first use and reused for every show.
     */
    private val superAIReadyDialog by lazy { SuperAIReadyDialog() }
    val imageUri
        get() = binding.inputAttachView.imageUri

    /**
     * The setter mirrors the value onto the toggle view so the flag and the switch never disagree.
     */
    var superAIOpen: Boolean = false
        set(value) {
            field = value
            binding.superaiToggleView.toggle = value
        }

    var sendMessage: ((String) -> Unit)? = null
    var selectImage: (() -> Unit)? = null
    var speech: (() -> Unit)? = null
    var cameraClick: (() -> Unit)? = null
    var groupId: String = ""

     /**
      * Inserts the marker's prefix at position 0, with the highlight and marker spans both
      * covering it. Exclusive-exclusive bounds keep text typed at either edge outside the spans.
      * If a marker span already exists, nothing is inserted, so repeated calls add only one
      * mention.
      */
     fun insertMentionIfAbsent() {
        if (hasMentionSpan()) {
            return
        }

        var marker = QuavaRoMarker()
        val displayText = SpannableString(marker.prefix)


        // 高亮 Span
        displayText.setSpan(
            marker.highlightSpan,
            0,
            displayText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 标记 Span
        displayText.setSpan(
            marker,
            0,
            displayText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val editable = binding.edit.text
        editable?.insert(0, displayText)

        KeyboardUtils.showSoftInput(binding.edit)
    }

     /**
      * Looks for a QuavaRoMarker span anywhere in the text; with no text it returns false.
      */
     fun hasMentionSpan(): Boolean {
        val editable = binding.edit.text
        val spans =
            editable?.getSpans(0, editable.length, QuavaRoMarker::class.java) ?: return false
        return spans.isNotEmpty()
    }

    /** Drops the picked picture from the input. */
    fun clearSelectedImage() {
        // Clears the attachment directly, so the attach view's clearImageClick callback is not
        // run.
        binding.inputAttachView.imageUri = null
        binding.inputAttachView.setGone()
        updateSendButton()
    }

     fun updateSendButton() {
        // With a mention present, its first 11 characters are not counted, so an input holding
        // only the mention counts as empty.
        var trim: String = binding.edit.text.toString()
        if (hasMentionSpan()) {
            trim = trim.drop(11)
        }
        trim = trim.trim()

        // Read before the change, this tells whether the button is appearing now or was already
        // shown.
        val visible = binding.sendCl.visibility == View.VISIBLE

        // For example, with empty text and no image the button hides and nothing more happens.
        // With "hi" typed while the button was hidden, it shows and the animation plays.
        binding.sendCl.visibility =
            if (trim.isEmpty() && imageUri == null){ View.GONE } else {View.VISIBLE}
        if (trim.isEmpty() && imageUri == null) {
            return
        }

        // While the animation is running, it is left alone and not restarted.
        if (binding.sendLottie.isAnimating) {
            return
        }

        // A newly shown button plays the animation; an already visible one swaps to the static
        // icon.
        if (!visible) {
            binding.sendLottie.setVisible()
            binding.sendLottie.playAnimation()
        } else {
            binding.sendLottie.setGone()
            binding.sendIv.setVisible()
        }

    }

    /** The answer AI picked to be asked: the input starts with its mention. */
    fun reset() = insertMentionIfAbsent()
}
