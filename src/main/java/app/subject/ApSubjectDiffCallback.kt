package app.subject

import androidx.recyclerview.widget.DiffUtil
import com.draratec.torralin.common.network.model.ApSubject

/** Subjects are the same row by id; a changed name, unit list or progress redraws it. */
class ApSubjectDiffCallback : DiffUtil.ItemCallback<ApSubject>() {
    override fun areItemsTheSame(oldItem: ApSubject, newItem: ApSubject): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ApSubject, newItem: ApSubject): Boolean = oldItem == newItem
}
