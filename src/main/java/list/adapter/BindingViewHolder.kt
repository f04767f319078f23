package list.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A view holder that keeps the item's binding, so adapters reach its views through typed fields. */
open class BindingViewHolder<VB : ViewBinding>(vb: VB) : RecyclerView.ViewHolder(vb.root) {
    val binding: VB = vb
}
