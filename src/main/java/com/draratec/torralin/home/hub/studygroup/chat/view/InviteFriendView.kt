/*
 * A tip bubble for inviting friends. Its text follows hasInviteTask, and setMeeting moves its end
 * margin depending on whether a meeting is shown.
 */
package com.draratec.torralin.home.hub.studygroup.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import util.AppProvider
import density.DensityUtils
import app.util.MiscUtils
import com.draratec.torralin.common.kts.getFormattedString
import com.draratec.torralin.common.kts.getStringFromRes
import com.draratec.torralin.home.databinding.ViewInviteFriendBinding
import com.draratec.torralin.strings.R

class InviteFriendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding: ViewInviteFriendBinding

    /**
     * Each assignment rewrites the tip. True gives the formatted extra text with "15" and the
     * super AI label, while false gives the plain bubble text.
     */
    var hasInviteTask: Boolean = false
        set(value) {
            field = value
            if (value) {
                binding.tvInviteTips.text =
                    getFormattedString(R.string.group_study_invite_dialog_content_extra, "15", MiscUtils.getSuperAiLabel(context))
            } else {
                binding.tvInviteTips.text = getStringFromRes(R.string.group_setting_bubble_text)
            }
        }

    init {
        binding = ViewInviteFriendBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setMeeting(tag: Boolean) {
        // The cast needs the view to already have margin layout params from its parent; otherwise
        // it throws. For example, tag true gives an 18 dp end margin, and false gives 8 dp.
        binding.root.layoutParams = (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginEnd = DensityUtils.dpToPx(AppProvider.getApp(), if (tag) 18 else 8)
        }
    }

}
