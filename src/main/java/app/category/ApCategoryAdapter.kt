/*
 * Binds ApCategory items to an inflated ItemApCategoryBinding as one view type in a MultiType
 * list. A full bind pushes the category's id, name, subjects, expand flag and the shared expand
 * click handler into the root view. A partial bind reads the Bundle payload that
 * ApCategoryDiffCallback builds and updates only the expand state, so a toggle does not rebind the
 * subjects.
 */
package app.category

import com.drakeet.multitype.ItemViewDelegate
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.category.ExpandClickHandler
import com.draratec.torralin.common.network.model.ApCategory
import com.draratec.torralin.home.databinding.ItemApCategoryBinding
import list.adapter.BindingViewHolder

class ApCategoryAdapter(
    private val expandClickHandler: ExpandClickHandler
) : ItemViewDelegate<ApCategory, BindingViewHolder<ItemApCategoryBinding>> () {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): BindingViewHolder<ItemApCategoryBinding> {
        // The root is inflated against parent for its layout params but is not attached, because
        // the list adds item views itself.
        return BindingViewHolder(
            ItemApCategoryBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )

    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemApCategoryBinding>,
        item: ApCategory,
    ) {
        val binding = holder.binding
        binding.root.setCategoryId(item.id)
        binding.root.setCategoryName(item.name)
        binding.root.setSubjects(item.subjects)
        binding.root.setExpand(item.isExpand)
        binding.root.setExpandClick(expandClickHandler)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemApCategoryBinding>,
        item: ApCategory,
        payloads: List<Any>,
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        } else {
            // Only the first payload is read, and an empty payload list falls back to the full
            // bind. A payload that is not a Bundle, or lacks the key, changes nothing.
            val payload = payloads[0]
            if (payload is Bundle) {
                if (payload.containsKey("extra_expand")) {
                    val expand = payload.getBoolean("extra_expand")
                    holder.binding.root.setExpand(expand)
                }
            }
        }
    }


}
