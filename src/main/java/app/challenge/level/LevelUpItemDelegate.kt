/*
 * Renders the level-up row of the level list with ItemLevelUpBinding. It shows the item's icon and
 * ties the next-level text to the onNextLevelClick callback supplied at construction.
 */
package app.challenge.level

import com.drakeet.multitype.ItemViewDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draratec.torralin.home.databinding.ItemLevelUpBinding
import list.adapter.BindingViewHolder

class LevelUpItemDelegate (val onNextLevelClick: () -> Unit) :
    ItemViewDelegate<LevelItem, BindingViewHolder<ItemLevelUpBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<ItemLevelUpBinding> {
        return BindingViewHolder(
            ItemLevelUpBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )

    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemLevelUpBinding>, item: LevelItem) {
        holder as BindingViewHolder<ItemLevelUpBinding>
        item as LevelItem
        holder.binding.apply {

            // A new listener is set on each bind. Kind 0 makes DelegateClickListener cast this
            // delegate back and invoke onNextLevelClick, with clicks debounced.
            nextLevelTv.setOnClickListener(DelegateClickListener(this@LevelUpItemDelegate, 0))

            levelIv.setImageResource(item.iconRes)
        }
    }
}
