/*
 * Tells DiffUtil how ApCategory lists change. Items match by id. Contents match when the name, the
 * expand flag and the ordered subject ids are all equal. A change in the expand flag yields a
 * payload that ApCategoryAdapter applies without a full rebind.
 */
package app.category

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.draratec.torralin.common.network.model.ApCategory

class ApCategoryDiffCallback : DiffUtil.ItemCallback<ApCategory>() {
    override fun areItemsTheSame(
        oldItem: ApCategory,
        newItem: ApCategory,
    ): Boolean =
        oldItem.id == newItem.id


    override fun areContentsTheSame(
        oldItem: ApCategory,
        newItem: ApCategory,
    ): Boolean =
        oldItem.name == newItem.name
                && oldItem.isExpand == newItem.isExpand
                && oldItem.subjects.size == newItem.subjects.size
                && run {
            // The size check above runs first, so indexing oldItem.subjects stays in range.
            // Reordering the subjects counts as a change, but edits to fields other than a
            // subject's id do not.
            for (index in newItem.subjects.indices) {
                if (oldItem.subjects[index].id != newItem.subjects[index].id) {
                    return@run false
                }
            }
            true
        }

    override fun getChangePayload(oldItem: ApCategory, newItem: ApCategory): Any? {
        // A Bundle is returned only when it is not empty; otherwise null requests a full bind. It only ever carries the expand flag.
        val bundle = Bundle()
        if (oldItem.isExpand != newItem.isExpand) {
            bundle.putBoolean("extra_expand", newItem.isExpand)
        }

        return if (bundle.isEmpty) null else bundle
    }

}
