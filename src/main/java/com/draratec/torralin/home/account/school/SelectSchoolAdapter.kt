/*
 * Binds each School to a list row, with updates diffed by ItemDiffCallback. A localAdd row is the
 * typed-name entry: it shows "Add <name>" and hides the location and the enrolled count.
 */
package com.draratec.torralin.home.account.school

import androidx.core.view.isVisible
import list.adapter.BindingViewHolder
import app.diff.ItemDiffCallback
import com.draratec.torralin.common.binder.BaseQuickDiffBindingAdapter
import com.draratec.torralin.common.network.model.School
import com.draratec.torralin.home.databinding.ActivitySelectSchoolItemBinding

class SelectSchoolAdapter : BaseQuickDiffBindingAdapter<School, ActivitySelectSchoolItemBinding>(ItemDiffCallback()) {

    override fun bindItem(holder: BindingViewHolder<ActivitySelectSchoolItemBinding>, item: School): Unit = with(holder) {
        // Blank parts are dropped, so city "Austin" with an empty state shows just "Austin"; if
        // both are blank, the description is hidden.
        val loca = listOf(item.schoolCity ?: "", item.schoolState ?: "").filter { it.isNotBlank() }
        binding.let { binding ->
            binding.tvName.text = if (item.localAdd) "Add ${item.schoolName}" else item.schoolName
            binding.tvDesc.text = loca.joinToString(", ")
            binding.tvNumber.text = item.enrolledNum.toString()
            binding.tvDesc.isVisible = !item.localAdd && loca.isNotEmpty()
            binding.tvNumber.isVisible = !item.localAdd
        }
    }
}
