/*
 * Wraps an optional item view in a newly built match-parent FrameLayout, which becomes the
 * ViewHolder's itemView. The companion builds the frame before the superclass constructor runs.
 * ViewAttacher then places the view as the frame's child, detaching it from any earlier parent
 * first. The init block exposes the same frame through frameLayout.
 */
package ui.holder

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import recycler.Attachable

class FrameViewHolder(itemView: View?, parent: ViewGroup) :
    RecyclerView.ViewHolder(buildFrame(itemView, parent)), Attachable {
    val frameLayout: FrameLayout

    companion object {
        private const val ZERO = 0
        private fun buildFrame(itemView: View?, parent: ViewGroup): FrameLayout {
            val flContainer = FrameLayout(parent.context)
            flContainer.setLayoutParams(
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            ViewAttacher.attachView(itemView, flContainer)
            return flContainer
        }
    }

    // Makes the view the group's only child, centered if it has no layout params; a null view clears the group.
    object ViewAttacher {
        fun attachView(view: View?, group: ViewGroup) {
            if (view == null) {
                group.removeAllViews()
            } else if (group.childCount != 1 || group.getChildAt(0) != view) {
                val viewParent: ViewParent? = view.parent
                // A view may have only one parent, so it is removed from its old one before
                // addView.
                if (viewParent is ViewGroup) {
                    viewParent.removeView(view)
                }
                if (view.layoutParams == null) {
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.gravity = Gravity.CENTER
                    view.layoutParams = params
                }
                // Clearing first means the view ends up as the only child, even when the group
                // held other views.
                group.removeAllViews()
                group.addView(view)
            }
        }
    }

    init {
        frameLayout = this.itemView as FrameLayout
    }
}
