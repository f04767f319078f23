/*
 * A ConstraintLayout that shows a vertical list of message hints. setData submits a new list to
 * the adapter, which diffs the items with HintDiffCallback.
 */
package com.draratec.torralin.home.ask.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.draratec.torralin.common.network.response.MessageHint
import com.draratec.torralin.home.ask.main.AskHomeActionCallback as HomeActionCallback
import com.draratec.torralin.home.databinding.ViewFunctionMenuBinding
import list.adapter.MultiTypeListAdapter
import list.adapter.MultiTypeListAdapter.Companion.submitList
import ui.prompt.HintDiffCallback
import ui.prompt.MenuPromptAdapter

class FunctionMenuWindow(context: Context, attrs: AttributeSet?) : ConstraintLayout(context,attrs) {
    val adapter = MultiTypeListAdapter<Any>(HintDiffCallback())

    var itemClick: ((MessageHint) -> Unit)? = null

    init {
        // The binding's layout is inflated into this view, so its recyclerView becomes a child of
        // the window.
        ViewFunctionMenuBinding.inflate(LayoutInflater.from(context),this).let {
            // MessageHint rows are drawn by MenuPromptAdapter, with an AskHomeActionCallback built
            // on this view and kind 2.
            adapter.register(MessageHint::class.java,MenuPromptAdapter(HomeActionCallback(this, 2)))
            it.recyclerView.adapter = adapter
            it.recyclerView.layoutManager = LinearLayoutManager(context)
        }
    }
    fun setData(data: List<MessageHint>) {
        adapter.submitList(data)
    }


    companion object{
        const val DEFAULT_STATE = 0
    }
}
