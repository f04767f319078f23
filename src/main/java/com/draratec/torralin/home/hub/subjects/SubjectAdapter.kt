/*
 * Binds Subject items into rows of a MultiType list, showing each subject's icon, name string and
 * a selection mark when it is chosen. Taps are passed to onItemClick. A full bind goes through
 * bindItem, while a partial update carrying a Bundle only toggles the mark and leaves the rest of
 * the row alone.
 */
package com.draratec.torralin.home.hub.subjects

import com.drakeet.multitype.ItemViewDelegate
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.touch.DebouncedClickListener
import com.draratec.torralin.home.hub.subjects.SubjectClick
import com.draratec.torralin.home.databinding.ItemSelectSubjectBinding
import com.draratec.torralin.splash.welcome.step.Subject
import list.adapter.BindingViewHolder

class SubjectAdapter(val onItemClick: SubjectClick) : ItemViewDelegate<Subject, BindingViewHolder<ItemSelectSubjectBinding>>() {

    /**
     * Sets up every part of the row, and a new click listener replaces the old one on each call,
     * so the callback gets the item from the most recent full bind.
     */
    fun bindItem(holder: BindingViewHolder<ItemSelectSubjectBinding>, item: Subject) {
        holder.binding.run {
            subjectIv.setImageResource(item.icon)
            // item.name is a string resource id, resolved through the text view's own context.
            subjectTv.text = subjectTv.context.getString(item.name)
            selectIv.visibility = if (item.chosen) View.VISIBLE else View.GONE
            root.setOnClickListener(object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    onItemClick(item)
                }
            })
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemSelectSubjectBinding>, item: Subject) {
        // The casts are to the declared parameter types, so this simply forwards to bindItem.
        bindItem(holder as BindingViewHolder<ItemSelectSubjectBinding>, item as Subject)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<ItemSelectSubjectBinding> {
        return BindingViewHolder(
            ItemSelectSubjectBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSelectSubjectBinding>,
        item: Subject,
        payloads: List<Any>
    ) {
        // Empty payloads means a full rebind. Otherwise only the first payload is read, and it
        // acts only if it is a Bundle holding "isChoose". For example, a Bundle with
        // isChoose=false hides selectIv and keeps the icon, text and listener. Any other payload
        // type, or a Bundle without that key, changes nothing.
        if (payloads.isEmpty()) {
            bindItem(holder as BindingViewHolder<ItemSelectSubjectBinding>, item as Subject)
        } else {
            val binding = (holder as BindingViewHolder<ItemSelectSubjectBinding>).binding
            (payloads[0] as? Bundle)?.let {
                if (it.containsKey("isChoose")) {
                    binding.selectIv.visibility = if (it.getBoolean("isChoose")) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
