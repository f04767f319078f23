/*
 * Renders each SelectionItem as a grade row in a multi-type list. The row shows the label from
 * SubjectCatalog.gradeLabel and a check icon whose visibility follows the item's selected flag. A
 * full bind sets the text, the icon and a click listener that passes the bound item to
 * onGradeClick. A partial bind with a Bundle payload only toggles the icon.
 */
package com.draratec.torralin.home.hub.grade

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.drakeet.multitype.ItemViewDelegate
import com.draratec.torralin.home.databinding.ItemSelectGradeBinding
import com.draratec.torralin.splash.welcome.step.SelectionItem
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import list.adapter.BindingViewHolder
import app.touch.DebouncedClickListener

class GradeAdapter(
    private val onGradeClick: (item: SelectionItem) -> Unit
) : ItemViewDelegate<SelectionItem, BindingViewHolder<ItemSelectGradeBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemSelectGradeBinding>, d: SelectionItem) {
        bindGrade(holder, d)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSelectGradeBinding>,
        d: SelectionItem,
        payloads: List<Any>
    ) {
        // An empty payload list means a full rebind. Otherwise only the first payload is read, and
        // anything but a Bundle holding "isChoose" leaves the row as it was last bound.
        if (payloads.isEmpty()) {
            bindGrade(holder, d)
        } else {
            when(val payload = payloads[0]) {
                is Bundle -> {
                    if (payload.containsKey("isChoose")) {
                        val isChoose = payload.getBoolean("isChoose")
                        holder.binding.selectIv.isVisible = isChoose
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<ItemSelectGradeBinding> {
        return BindingViewHolder(ItemSelectGradeBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    private fun bindGrade(holder: BindingViewHolder<ItemSelectGradeBinding>, d: SelectionItem) {
        with(holder.binding) {
            gradeTv.text = SubjectCatalog.gradeLabel(d.nameRes, false)
            selectIv.visibility = if (d.selected) View.VISIBLE else View.GONE
            // The listener is replaced on each bind, so a recycled row reports the item it now
            // shows, not the one it held earlier.
            root.setOnClickListener(
                object : DebouncedClickListener(200) {
                    override fun onDebouncedClick(view: View) {
                        onGradeClick.invoke(d)
                    }
                }
            )
        }
    }
}
