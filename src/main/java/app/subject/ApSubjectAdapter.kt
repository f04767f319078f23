/*
 * MultiType delegate for subject rows. It inflates ItemApSubjectBinding without attaching it to
 * the parent. On bind, it copies the subject's fields onto the root view's properties.
 */
package app.subject

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate
import com.draratec.torralin.common.network.model.ApSubject
import com.draratec.torralin.home.databinding.ItemApSubjectBinding
import list.adapter.BindingViewHolder

/** One subject row of an AP category: its name, its units and how many of its levels are finished. */
class ApSubjectAdapter : ItemViewDelegate<ApSubject, BindingViewHolder<ItemApSubjectBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<ItemApSubjectBinding> =
        BindingViewHolder(ItemApSubjectBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemApSubjectBinding>, item: ApSubject) {
        holder.binding.root.apply {
            subjectId = item.id
            subjectName = item.name
            units = item.units.joinToString("\n")
            // Progress is set only when levelCount is positive. For example, finish 3 of 12 levels
            // is passed as (3, 12), while a levelCount of 0 skips the call.
            if (item.levelCount > 0) setProgress(item.finish, item.levelCount)
        }
    }
}
