/*
 * Renders one category as a rounded card with a title and a nested list of subjects that can be
 * collapsed. The subjects setter always keeps the full list but hands it to the adapter only while
 * expanded. setExpand shows or hides the list and resubmits either the stored subjects or an empty
 * list, so the two calls can come in either order. Tapping the arrow passes categoryId to
 * expandClick and rotates the arrow, but does not change isExpand; the owner has to call
 * setExpand.
 */
package com.draratec.torralin.home.hub.ap.list.view.category

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import list.adapter.MultiTypeListAdapter
import list.adapter.MultiTypeListAdapter.Companion.submitList
import com.draratec.torralin.common.R
import com.draratec.torralin.common.kts.dpToPx
import com.draratec.torralin.common.kts.resolveColor
import com.draratec.torralin.common.network.model.ApSubject
import com.draratec.torralin.home.databinding.ViewApCategoryBinding
import app.subject.ApSubjectAdapter
import app.subject.ApSubjectDiffCallback
import app.touch.DebouncedClickListener

class ApCategoryView(
    context: Context,
    attrs: AttributeSet? = null,
) : CardView(context, attrs) {

    private val binding: ViewApCategoryBinding =
        ViewApCategoryBinding.inflate(LayoutInflater.from(context), this)

    var categoryName:String = ""
        set(value) {
            field = value
            binding.tvCategory.text = value
        }

    private val subjectAdapter = MultiTypeListAdapter<ApSubject>(ApSubjectDiffCallback())

    /**
     * While collapsed, the list is stored but an empty list is submitted; a later setExpand(true)
     * brings the stored subjects back.
     */
    var subjects: List<ApSubject> = listOf()
        set(value) {
            field = value
            subjectAdapter.submitList(if (!isExpand) {
               listOf()
            } else {
                value
            })
        }

    var categoryId = 0L

    var expandClick: ((Long) -> Unit)? = null

    /**
     * Starts collapsed, so subjects assigned before any setExpand call are not shown.
     */
    private var isExpand = false

    init {
        setCardBackgroundColor(resolveColor(R.color.color_212121))
        cardElevation = 0F
        // Converts 16 dp to pixels for the corner radius.
        radius = dpToPx(16F).toFloat()
        subjectAdapter.register(ApSubject::class.java, ApSubjectAdapter())
        binding.recyclerViewSubject.apply {
            adapter = subjectAdapter
            layoutManager = LinearLayoutManager(context)
        }
        // A rotation of exactly -180 animates to 0, and any other angle animates from 0 to -180; a
        // tap arriving mid-animation, for example at -90, therefore starts again from 0.
        binding.ivExpand.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                expandClick?.invoke(categoryId)

                // Toggle the arrow between 0 and -180 degrees
                ObjectAnimator.ofFloat(binding.ivExpand, "rotation",
                    if (binding.ivExpand.rotation == -180F) -180F else 0F,
                    if (binding.ivExpand.rotation == -180F) 0F else -180F).apply {
                    duration = 300
                    start()
                }
            }
        })
    }

    fun setExpand(expand:Boolean) {
        isExpand = expand
        // GONE also removes the list's space from the card, so a collapsed card shrinks to its
        // header.
        binding.recyclerViewSubject.visibility = if (isExpand) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (isExpand) {
            subjectAdapter.submitList(subjects)
        } else {
            subjectAdapter.submitList(listOf())
        }
    }
}
