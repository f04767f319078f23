package com.draratec.torralin.home.account.feedback.list

import androidx.recyclerview.widget.DiffUtil
import com.draratec.torralin.common.network.model.Feedback

/** The native feedback list's diff: one feedback per id; a changed reply or text rebinds its row. */
class FeedbackItemCallback : DiffUtil.ItemCallback<Feedback>() {
    override fun areItemsTheSame(oldItem: Feedback, newItem: Feedback) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Feedback, newItem: Feedback) = oldItem == newItem
}
