package com.draratec.torralin.reward

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.draratec.torralin.home.databinding.ViewStudyGroupTaskBinding

/**
 * The Earn tab's study-group block: the create-group, invite-friends and study-group task rows.
 */
class StudyGroupTaskView(c: Context, attrs: AttributeSet?) : ConstraintLayout(c, attrs) {
    val binding = ViewStudyGroupTaskBinding.inflate(LayoutInflater.from(c), this)

    /** The invite-friends row pressed: the host's step (the Earn tab sets it). */
    var onInviteClick: () -> Unit = {}
}
