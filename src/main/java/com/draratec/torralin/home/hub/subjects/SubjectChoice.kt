package com.draratec.torralin.home.hub.subjects

import androidx.recyclerview.widget.DiffUtil
import com.draratec.torralin.splash.welcome.step.Subject

/** What a tap on a subject row hands on: the tapped subject. */
typealias SubjectClick = (Subject) -> Unit

/** Whether the subject is picked (the subject's own isChoose flag). */
var Subject.chosen: Boolean
    get() = isChoose
    set(value) {
        isChoose = value
    }

/** Subjects are the same row by key; a changed pick redraws it. */
class SubjectDiffCallback : DiffUtil.ItemCallback<Subject>() {
    override fun areItemsTheSame(oldItem: Subject, newItem: Subject): Boolean = oldItem.key == newItem.key

    override fun areContentsTheSame(oldItem: Subject, newItem: Subject): Boolean = oldItem.isChoose == newItem.isChoose
}
